/*
 * Logs which user opened a shared file, in which cloud and when, with one document per access in
 * SHARED_FILE_IMAGE_HISTORY.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps SHARED_FILE_IMAGE_HISTORY: one access to a shared file. sharedImageId holds the shared
 * file image's id as a hex string.
 */
@Document(collection = "SHARED_FILE_IMAGE_HISTORY")
public class SharedFileImageHistory {

	@Id
	@Field
	private ObjectId id;

	/**
	 * An ObjectId written as hex text is 24 characters; to match it against an ObjectId key, first
	 * convert it with new ObjectId(sharedImageId), because in a query a string never equals an
	 * ObjectId.
	 */
	@Field
	private String sharedImageId;

	@Field
	private String cloudName;

	@Field
	private String userName;

	/**
	 * Primitive long, so a missing value reads as 0.
	 */
	@Field
	private long accessTimeStamp;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getSharedImageId() {
		return sharedImageId;
	}

	public void setSharedImageId(String sharedImageId) {
		this.sharedImageId = sharedImageId;
	}

	public String getCloudName() {
		return cloudName;
	}

	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getAccessTimeStamp() {
		return accessTimeStamp;
	}

	public void setAccessTimeStamp(long accessTimeStamp) {
		this.accessTimeStamp = accessTimeStamp;
	}
}
