/*
 * Maps one document of the MongoDB collection USER_DEFINED_FOLDERS through Spring Data. Each
 * document holds a folder path and its folder type, tied to a user name and a device UUID. The
 * getters and setters only read and write the fields and check no values.
 */
package com.zallavia.pcbd.domain;

import java.io.Serializable;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The compound index orders userName before deviceUUID, so MongoDB can use it for queries on
 * userName alone or on both fields, but not on deviceUUID alone.
 */
@Document(collection = "USER_DEFINED_FOLDERS")
@CompoundIndex(name = "usrname_devuuid", def = "{'userName' : 1, 'deviceUUID' : 1}")
public class UserDefinedFolders implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Spring Data maps this field to the document's _id, and MongoDB assigns one on insert when it
	 * is null.
	 */
	@Id
	@Field
	private ObjectId id;

	@Field
	private String folderPath;

	@Field
	private String deviceUUID;

	@Field
	private String userName;

	@Field
	private String folderType;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFolderType() {
		return folderType;
	}

	public void setFolderType(String folderType) {
		this.folderType = folderType;
	}

}
