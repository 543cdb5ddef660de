package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps ETISALAT_USER. User names are stored in lowercase, as the lookup lowercases the name.
 */
@Document(collection = "ETISALAT_USER")
public class EtisalatUser {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String userName;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
