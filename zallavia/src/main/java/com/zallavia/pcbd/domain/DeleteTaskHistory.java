/*
 * Maps a document of the DELETED_FILES_IMAGE collection that holds one server-side delete time
 * next to its ObjectId, read and written through plain getters and setters.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The DeleteTaskHistory javaBean maps the fields for db table DELETED_FILES_IMAGE
 */
@Document(collection = "DELETED_FILES_IMAGE")
public class DeleteTaskHistory {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Held as a primitive long, so a new instance reports 0 until setDeleteServerTime is called.
	 */
	@Field
	private long deleteServerTime;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	/**
	 * @return the deleteServerTime
	 */
	public long getDeleteServerTime() {
		return deleteServerTime;
	}

	/**
	 * @param deleteServerTime
	 *            the deleteServerTime to set
	 */
	public void setDeleteServerTime(long deleteServerTime) {
		this.deleteServerTime = deleteServerTime;
	}

	@Override
	public String toString() {
		// The text starts with " ,lastDeleteServerTime=" and leaves out the id, so a delete time
		// of 1500 gives " ,lastDeleteServerTime=1500".
		StringBuilder deleteTaskHistoryStringRepresentation = new StringBuilder().append(" ,lastDeleteServerTime=")
				.append(deleteServerTime);
		return deleteTaskHistoryStringRepresentation.toString();
	}
}
