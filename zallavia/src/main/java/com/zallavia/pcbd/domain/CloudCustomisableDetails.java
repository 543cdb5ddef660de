package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A customisable entry of a cloud, stored once per name in CLOUD_CUSTOMISABLE_DETAILS and referenced
 * from Cloud.
 */
@Document(collection = "CLOUD_CUSTOMISABLE_DETAILS")
public class CloudCustomisableDetails {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String name;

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
}
