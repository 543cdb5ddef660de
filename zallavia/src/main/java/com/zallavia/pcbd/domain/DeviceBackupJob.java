package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A backup job of a device. status is free text such as completed; backupSizeOnDiskInBytes is
 * what the job stored, summed per status for the raw data usage.
 */
@Document(collection = "DEVICE_BACKUP_JOB")
public class DeviceBackupJob {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String deviceUUID;

	@Field
	private String status;

	@Field
	private long backupSizeOnDiskInBytes;

	@Field
	private long lastUpdatedTimeStamp;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getBackupSizeOnDiskInBytes() {
		return backupSizeOnDiskInBytes;
	}

	public void setBackupSizeOnDiskInBytes(long backupSizeOnDiskInBytes) {
		this.backupSizeOnDiskInBytes = backupSizeOnDiskInBytes;
	}

	public long getLastUpdatedTimeStamp() {
		return lastUpdatedTimeStamp;
	}

	public void setLastUpdatedTimeStamp(long lastUpdatedTimeStamp) {
		this.lastUpdatedTimeStamp = lastUpdatedTimeStamp;
	}
}
