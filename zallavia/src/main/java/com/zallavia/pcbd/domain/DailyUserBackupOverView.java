package com.zallavia.pcbd.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.springframework.data.annotation.Transient;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps DAILY_USER_BACKUP_OVERVIEW. User name, device UUID, storage date and device name are each
 * indexed for lookups.
 */
@Document(collection = "DAILY_USER_BACKUP_OVERVIEW")
public class DailyUserBackupOverView implements Serializable {

	/**
	 * An incompatible change to the class needs a new value here, or instances serialized earlier
	 * will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Field
	private ObjectId id;

	/**
	 * Both utilisation figures are longs that default to 0. The string fields further down are
	 * separate values, and nothing in this class derives them from these longs.
	 */
	@Field
	private long storageUtilizedInPg;

	@Field
	private long storageUtilizedInCloud;

	@Field
	@Indexed
	private String userName;

	@Field
	@Indexed
	private String deviceUUID;

	@Field
	@Indexed
	private long storageDate;

	@Field
	@Indexed
	private String deviceName;

	@Transient
	private String storageUsedInPg;

	@Transient
	private String storageUsedInCloud;

	/**
	 * Starts as an empty map so callers can add entries straight away. The setter replaces the
	 * whole map, and passing null leaves it null.
	 */
	@Transient
	private Map<String, Long> blukryptStorageUtilized = new HashMap<>();

	/**
	 * @return the blukryptStorageUtilized
	 */
	public Map<String, Long> getBlukryptStorageUtilized() {
		return blukryptStorageUtilized;
	}

	/**
	 * @param blukryptStorageUtilized the blukryptStorageUtilized to set
	 */
	public void setBlukryptStorageUtilized(Map<String, Long> blukryptStorageUtilized) {
		this.blukryptStorageUtilized = blukryptStorageUtilized;
	}

	public String getStorageUsedInPg() {
		return storageUsedInPg;
	}

	public void setStorageUsedInPg(String storageUsedInPg) {
		this.storageUsedInPg = storageUsedInPg;
	}

	public String getStorageUsedInCloud() {
		return storageUsedInCloud;
	}

	public void setStorageUsedInCloud(String storageUsedInCloud) {
		this.storageUsedInCloud = storageUsedInCloud;
	}

	/**
	 * @return the storageDate
	 */
	public long getStorageDate() {
		return storageDate;
	}

	/**
	 * @param storageDate the storageDate to set
	 */
	public void setStorageDate(long storageDate) {
		this.storageDate = storageDate;
	}

	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}

	/**
	 * @return the storageUtilizedInPg
	 */
	public long getStorageUtilizedInPg() {
		return storageUtilizedInPg;
	}

	/**
	 * @param storageUtilizedInPg the storageUtilizedInPg to set
	 */
	public void setStorageUtilizedInPg(long storageUtilizedInPg) {
		this.storageUtilizedInPg = storageUtilizedInPg;
	}

	/**
	 * @return the storageUtilizedInCloud
	 */
	public long getStorageUtilizedInCloud() {
		return storageUtilizedInCloud;
	}

	/**
	 * @param storageUtilizedInCloud the storageUtilizedInCloud to set
	 */
	public void setStorageUtilizedInCloud(long storageUtilizedInCloud) {
		this.storageUtilizedInCloud = storageUtilizedInCloud;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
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
	 * @return the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
