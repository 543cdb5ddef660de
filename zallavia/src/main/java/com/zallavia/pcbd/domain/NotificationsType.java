/*
 * Maps NOTIFICATIONS_TYPE with only its _id key, so when a stored document is read into this
 * class, any other fields it carries are left out.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps NOTIFICATIONS_TYPE, the notification settings document of a cloud.
 */
@Document(collection = "NOTIFICATIONS_TYPE")
public class NotificationsType {

	@Id
	@Field
	private ObjectId id;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}
}
