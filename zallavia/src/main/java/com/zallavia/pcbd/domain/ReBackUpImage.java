package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps REBACKUP: a backed-up file queued to be backed up again, keyed by the device's id as a
 * hex string.
 */
@Document(collection = "REBACKUP")
public class ReBackUpImage {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String deviceId;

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
}
