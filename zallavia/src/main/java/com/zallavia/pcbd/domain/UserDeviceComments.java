/*
 * Persists comments left on a device, keyed by an indexed device id string so lookups by device
 * avoid a full scan. Each document also carries a free-text kind, the text and a timestamp, with
 * plain accessors.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A comment left on a device; commentType tells the kinds of comment apart.
 */
@Document(collection = "USER_DEVICE_COMMENTS")
public class UserDeviceComments {

	@Id
	@Field
	private ObjectId id;

	/**
	 * This is a string, not an ObjectId or DBRef, so queries compare it as text.
	 */
	@Field
	@Indexed
	private String deviceId;

	@Field
	private String commentType;

	@Field
	private String comment;

	/**
	 * Epoch milliseconds; set when the comment is saved without one.
	 */
	@Field
	private long timestamp;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * The field is a primitive long, so an unset timestamp reads as 0, never null.
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
