/*
 * Links a device, by its deviceUUID string, to a folder name in
 * ODB_FOLDER_NAME_TO_DEVICE_UUID_MAPPING; the folder name is found by querying on deviceUUID.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The OneDrive folder name under which a device's files are kept, one mapping per deviceUUID.
 */
@Document(collection = "ODB_FOLDER_NAME_TO_DEVICE_UUID_MAPPING")
public class OdbFolderNameTODeviceUUIDMapping {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Indexed so a lookup by deviceUUID does not scan the collection; the index is not declared
	 * unique, so keeping one mapping per device rests with the code that writes these documents.
	 */
	@Indexed
	@Field
	private String deviceUUID;

	@Field
	private String folderName;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
}
