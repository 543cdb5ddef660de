package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * An entry of the capacity management backup collections (CAPACITY_MGMT_BACKUP_SP, _ODB and
 * _OUTLOOK), which are always named explicitly.
 */
public class CMBackUpImage {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String deviceUUID;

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
}
