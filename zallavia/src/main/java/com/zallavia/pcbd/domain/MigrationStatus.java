/*
 * Spring Data MongoDB entity mapping only the id and the user name. Other stored keys are ignored
 * on read.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps MIGRATION_STATUS, one document per migrated user.
 */
@Document(collection = "MIGRATION_STATUS")
public class MigrationStatus {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Neither indexed nor unique here, so this mapping does not enforce one document per user.
	 */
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
