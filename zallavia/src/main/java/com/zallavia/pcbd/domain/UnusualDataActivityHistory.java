/*
 * Records one unusual-activity alert for a device in UNUSUAL_DATA_ACTIVITY_HISTORY. It holds who
 * and which device, when, and the alert type. It counts infected, deleted, new and modified files,
 * with matching detected flags, and also carries a possible-ransomware flag, a batch id and
 * whether the alert is still active. The class only holds values: each setter writes one field and
 * nothing derives one field from another, so callers keep counts and flags consistent themselves.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Only timestamp and deviceUUID are indexed, so this class gives index support to queries by time
 * range or by device, and to no other filter such as userName or batchId.
 */
@Document(collection = "UNUSUAL_DATA_ACTIVITY_HISTORY")
public class UnusualDataActivityHistory {

	@Id
	@Field
	private ObjectId id;
	@Field
	private String userName;
	/**
	 * The stored key is actiontype with a lowercase t, unlike actionType in the audit history
	 * class, so queries against each collection must use its own spelling.
	 */
	@Field
	private int actiontype;
	@Field
	private String deviceName;
	@Field
	private String actionUsingObject;
	@Indexed
	@Field
	private long timestamp;
	@Field
	private String additionalInfo;

	@Field
	private String alertType;

	/**
	 * Counts are longs starting at 0, so a document saved without setting a count stores 0, which
	 * cannot be told apart from a real zero.
	 */
	@Field
	private long numberOfFilesInfected;

	/**
	 * Unlike the long counters, this total is a String, so it is stored and returned as text and
	 * cannot be compared numerically in a query without conversion.
	 */
	@Field
	private String totalNumberOfFiles;

	/**
	 * Starts false, so an alert saved without calling setActive(true) is stored as inactive.
	 */
	@Field
	private boolean active;

	@Field
	private long backupStartTimestamp;

	@Indexed
	@Field
	private String deviceUUID;

	@Field
	private String osType;

	@Field
	private boolean possibleRansomeware;

	@Field
	private String batchId;

	@Field
	private long numberOfFilesDeleted;
	@Field
	private long numberOfNewFiles;

	/**
	 * Each detected flag sits beside a count, but setting a count never sets its flag. For
	 * example, a record can hold numberOfFilesDeleted of 5 while deletedFilesDetected is still
	 * false.
	 */
	@Field
	private boolean encryptedFilesDetected;
	@Field
	private boolean deletedFilesDetected;
	@Field
	private boolean newFilesDetected;
	/**
	 * The key keeps the spelling numberOfFilesmodified with a lowercase m, and possibleRansomeware
	 * is stored as spelled. Renaming either field would change the stored key, and it would no
	 * longer match existing documents.
	 */
	@Field
	private long numberOfFilesmodified;
	@Field
	private boolean modifiedFilesDetected;

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getActionUsingObject() {
		return actionUsingObject;
	}

	public void setActionUsingObject(String actionUsingObject) {
		this.actionUsingObject = actionUsingObject;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getTotalNumberOfFiles() {
		return totalNumberOfFiles;
	}

	public void setTotalNumberOfFiles(String totalNumberOfFiles) {
		this.totalNumberOfFiles = totalNumberOfFiles;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public long getBackupStartTimestamp() {
		return backupStartTimestamp;
	}

	public void setBackupStartTimestamp(long backupStartTimestamp) {
		this.backupStartTimestamp = backupStartTimestamp;
	}

	public long getNumberOfFilesInfected() {
		return numberOfFilesInfected;
	}

	public void setNumberOfFilesInfected(long numberOfFilesInfected) {
		this.numberOfFilesInfected = numberOfFilesInfected;
	}

	public int getActiontype() {
		return actiontype;
	}

	public void setActiontype(int actiontype) {
		this.actiontype = actiontype;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public boolean isPossibleRansomeware() {
		return possibleRansomeware;
	}

	public void setPossibleRansomeware(boolean possibleRansomeware) {
		this.possibleRansomeware = possibleRansomeware;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public long getNumberOfFilesDeleted() {
		return numberOfFilesDeleted;
	}

	public void setNumberOfFilesDeleted(long numberOfFilesDeleted) {
		this.numberOfFilesDeleted = numberOfFilesDeleted;
	}

	public long getNumberOfNewFiles() {
		return numberOfNewFiles;
	}

	public void setNumberOfNewFiles(long numberOfNewFiles) {
		this.numberOfNewFiles = numberOfNewFiles;
	}

	public boolean isEncryptedFilesDetected() {
		return encryptedFilesDetected;
	}

	public void setEncryptedFilesDetected(boolean encryptedFilesDetected) {
		this.encryptedFilesDetected = encryptedFilesDetected;
	}

	public boolean isDeletedFilesDetected() {
		return deletedFilesDetected;
	}

	public void setDeletedFilesDetected(boolean deletedFilesDetected) {
		this.deletedFilesDetected = deletedFilesDetected;
	}

	public boolean isNewFilesDetected() {
		return newFilesDetected;
	}

	public void setNewFilesDetected(boolean newFilesDetected) {
		this.newFilesDetected = newFilesDetected;
	}

	public long getNumberOfFilesmodified() {
		return numberOfFilesmodified;
	}

	public void setNumberOfFilesmodified(long numberOfFilesmodified) {
		this.numberOfFilesmodified = numberOfFilesmodified;
	}

	public boolean isModifiedFilesDetected() {
		return modifiedFilesDetected;
	}

	public void setModifiedFilesDetected(boolean modifiedFilesDetected) {
		this.modifiedFilesDetected = modifiedFilesDetected;
	}

	
}
