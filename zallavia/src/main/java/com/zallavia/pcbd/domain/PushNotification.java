/*
 * Records a push notification in PUSH_NOTIFICATION: the user who acted and the action taken,
 * mapped by Spring Data MongoDB.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps PUSH_NOTIFICATION. action is a plain int status code.
 */
@Document(collection = "PUSH_NOTIFICATION")
public class PushNotification {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String actionByUserName;

	/**
	 * Primitive int, so an unset action, or a document without one, reads as 0, the same as an
	 * action stored as 0.
	 */
	@Field
	private int action;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getActionByUserName() {
		return actionByUserName;
	}

	public void setActionByUserName(String actionByUserName) {
		this.actionByUserName = actionByUserName;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
