package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A device of a cloud: a computer, a server, or a mailbox, drive or site backed up for a user.
 */
@Document(collection = "DEVICE")
public class Device {

	public enum TYPE {
		BACKUP, SERVER, OUTLOOK, EXCHANGE, ONEDRIVE, SHAREPOINT, GMAIL, GOOGLEDRIVE
	}

	@Id
	@Field
	private ObjectId id;

	@Field
	@Indexed
	private String deviceUUID;

	@Field
	private String deviceType;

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

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
