package com.zallavia.pcbd.domain;

import java.io.Serializable;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Snapshot of a device's most recent backup figures, looked up by deviceUUID.
 */
@Document(collection = "LATEST_DEVICE_BACKUP_INFO")
public class LatestDeviceBackupInfo implements Serializable {
	/**
	 * Keep at 1L so previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Field
	private ObjectId id;
	
	/**
	 * The size fields are primitives and read 0 when absent. A stored 0 therefore cannot be told
	 * apart from a value that was never written.
	 */
	@Field
	private long storageUtilized;
	
	/**
	 * The stored key is the field name isDecoupled, while the accessors use the bean name
	 * decoupled. Queries must use isDecoupled.
	 */
	@Field
	@Indexed
	private boolean isDecoupled;
	
	@Field
	private long createdTimeStamp;

	@Field
	@Indexed
	private String deviceUUID;
	
	@Field
	private long latestVersionsSize;
	
	@Field
	private long storageUtilizedInCloud;

	/**
	 * @return the latestVersionsSize
	 */
	public long getLatestVersionsSize() {
		return latestVersionsSize;
	}

	/**
	 * @param latestVersionsSize the latestVersionsSize to set
	 */
	public void setLatestVersionsSize(long latestVersionsSize) {
		this.latestVersionsSize = latestVersionsSize;
	}

	/**
	 * @return the deviceUUID
	 */
	public String getDeviceUUID() {
		return deviceUUID;
	}

	/**
	 * @param deviceUUID the deviceUUID to set
	 */
	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}

	/**
	 * @return the storageUtilized
	 */
	public long getStorageUtilized() {
		return storageUtilized;
	}

	/**
	 * @param storageUtilized the storageUtilized to set
	 */
	public void setStorageUtilized(long storageUtilized) {
		this.storageUtilized = storageUtilized;
	}

	/**
	 * @return the isDecoupled
	 */
	public boolean isDecoupled() {
		return isDecoupled;
	}

	/**
	 * @param isDecoupled the isDecoupled to set
	 */
	public void setDecoupled(boolean isDecoupled) {
		this.isDecoupled = isDecoupled;
	}

	/**
	 * @return the createdTimeStamp
	 */
	public long getCreatedTimeStamp() {
		return createdTimeStamp;
	}

	/**
	 * @param createdTimeStamp the createdTimeStamp to set
	 */
	public void setCreatedTimeStamp(long createdTimeStamp) {
		this.createdTimeStamp = createdTimeStamp;
	}

	public long getStorageUtilizedInCloud() {
		return storageUtilizedInCloud;
	}

	public void setStorageUtilizedInCloud(long storageUtilizedInCloud) {
		this.storageUtilizedInCloud = storageUtilizedInCloud;
	}
	
	
}
