/*
 * Spring Data MongoDB entity recording one pending chunk-file deletion by file name, user name and
 * md5. Each field is stored under its own name, and the accessors pass values through without
 * checks.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps DELETED_BACKUP_IMAGE: a backup chunk file waiting for deletion.
 */
@Document(collection = "DELETED_BACKUP_IMAGE")
public class DeletedBackUpImage {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String fileName;

	@Field
	private String userName;

	/**
	 * Any string is stored here; nothing checks its length or hex form.
	 */
	@Field
	private String md5;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
