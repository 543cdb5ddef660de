/*
 * Stores one file-server location with its user name and password as a document in
 * LOCAL_FILE_SYSTEM_DETAILS; every method reads or replaces one field.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "LOCAL_FILE_SYSTEM_DETAILS")
public class LocalFileSystem {
	private String fileServerPath;
	@Id
	@Field
	private ObjectId id;
	@Field
	private String fileServerUserName;
	@Field
	private String fileServerPassword;

	@Field
	public String getFileServerPath() {
		return fileServerPath;
	}

	public void setFileServerPath(String fileServerPath) {
		this.fileServerPath = fileServerPath;
	}

	public String getFileServerUserName() {
		return fileServerUserName;
	}

	public void setFileServerUserName(String fileServerUserName) {
		this.fileServerUserName = fileServerUserName;
	}

	public String getFileServerPassword() {
		return fileServerPassword;
	}

	public void setFileServerPassword(String fileServerPassword) {
		this.fileServerPassword = fileServerPassword;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

}
