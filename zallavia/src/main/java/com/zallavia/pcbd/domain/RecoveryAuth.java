package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps RECOVERY_AUTH, kept in the main database. The latest record of a user is the one with
 * the newest id.
 */
@Document(collection = "RECOVERY_AUTH")
public class RecoveryAuth {

	@Id
	@Field
	private ObjectId id;

	@Field
	private int userId;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
