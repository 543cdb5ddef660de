package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A BluKrypt host that Microsoft 365 policies use, stored in MS_APP_BLUKRYPT. Office policies
 * name it in their msAppBluKrypt field; it is looked up by name or by host.
 */
@Document(collection = "MS_APP_BLUKRYPT")
public class MSAppBluKrypt {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String name;

	@Field
	private String host;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

}
