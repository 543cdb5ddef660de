/*
 * Holds one saved notification of a cloud as a document in NOTIFICATIONS: a type name, the
 * policies and users it concerns, and a time stamp. Spring Data MongoDB writes each @Field member
 * under its Java name and the ObjectId under _id, and both name lists become BSON arrays.
 */
package com.zallavia.pcbd.domain;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps NOTIFICATIONS, the saved notifications of a cloud.
 */
@Document(collection = "NOTIFICATIONS")
public class Notifications {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String notificationsType;

	/**
	 * Both name lists are taken in and handed out as the same list objects, so edits made through
	 * a getter change this entity directly.
	 */
	@Field
	private List<String> policyNames;

	@Field
	private List<String> userNames;

	/**
	 * Primitive, so a document without this field reads back as 0, not null.
	 */
	@Field
	private long timeStamp;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getNotificationsType() {
		return notificationsType;
	}

	public void setNotificationsType(String notificationsType) {
		this.notificationsType = notificationsType;
	}

	public List<String> getPolicyNames() {
		return policyNames;
	}

	public void setPolicyNames(List<String> policyNames) {
		this.policyNames = policyNames;
	}

	public List<String> getUserNames() {
		return userNames;
	}

	public void setUserNames(List<String> userNames) {
		this.userNames = userNames;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
