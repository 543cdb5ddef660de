/*
 * Keeps a folder name and the time it was last set in ODB_FOLDER_NAME, mapped by Spring Data
 * MongoDB with an ObjectId key.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A OneDrive sample backup folder name in ODB_FOLDER_NAME, with the time it was set.
 */
@Document(collection = "ODB_FOLDER_NAME")
public class OdbFolderName {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String folderName;

	/**
	 * A boxed Long, so it stays null when never set or absent from the document, unlike the
	 * primitive long times in other entities; unboxing a null throws NullPointerException.
	 */
	@Field
	private Long updatedTime;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public Long getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(Long updatedTime) {
		this.updatedTime = updatedTime;
	}
}
