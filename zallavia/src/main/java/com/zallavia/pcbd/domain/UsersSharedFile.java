/*
 * Maps one USERS_SHARED_FILE document, which records that a file image was shared with a user name
 * and when that happened.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "USERS_SHARED_FILE")
public class UsersSharedFile {

	@Id
	@Field
	private ObjectId id;
	
	@Field
	private String userName;

	@Field
	private ObjectId sharedFileImageId; // Image id of the file  sharedBy user

	/**
	 * A primitive long, so a document without this field loads with 0; the unit of the value is
	 * set by whoever calls the setter.
	 */
	@Field
	private long sharedTimestamp;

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
	
	public ObjectId getSharedFileImageId() {
		return sharedFileImageId;
	}
	public void setSharedFileImageId(ObjectId sharedFileImageId) {
		this.sharedFileImageId = sharedFileImageId;
	}

	public long getSharedTimestamp() {
		return sharedTimestamp;
	}

	public void setSharedTimestamp(long sharedTimestamp) {
		this.sharedTimestamp = sharedTimestamp;
	}

	/**
	 * The output shows only the id under the labels given here; the user name, image id and
	 * timestamp do not appear.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BackupBatch: \n");
		sb.append("\t backupBatchId\t\t").append(this.id);
		return sb.toString();
	}

}
