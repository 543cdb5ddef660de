/*
 * Holds one run as a mutable document mapped by Spring Data MongoDB. The STATUS enum names some
 * in-progress states, but the stored status stays a plain string. Counts and sizes are kept as
 * strings and timestamps as primitive longs, and the accessors pass values through without
 * checking them.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * One backup or restore run of a device (jobType BACKUP or RESTORE), kept in BACKUP_BATCH. A
 * batch's log (BackupLog) and its attempts (BackupAttempt, by batchId) refer to it by its id.
 */
@Document(collection = "BACKUP_BATCH")
public class BackupBatch {
	/**
	 * Nothing ties this enum to the status field, so a status is stored and compared by its name()
	 * text, and strings outside the enum are accepted as well.
	 */
	public enum STATUS {STARTED, SCANNING, QUEUED, WAITING_FOR_BACKUP}

	@Id
	@Field
	private ObjectId id;

	@Field
	private String userName;

	@Field
	private String deviceName;

	@Field
	private String deviceUUID;

	@Field
	private String deviceType;

	/**
	 * Plain text too; the class does not restrict it to any set of job names.
	 */
	@Field
	private String jobType;

	/**
	 * Free text, such as COMPLETED, FAILED, ABORTED or one of the STATUS values.
	 */
	@Field
	private String status;

	@Field
	private String errorCode;

	@Field
	private long batchStartTimestamp;

	/**
	 * Stays 0 until set, so a batch whose end was never recorded reads back 0 rather than null.
	 */
	@Field
	private long batchEndTimestamp;

	@Field
	private String uploadedSize;

	/**
	 * Read as "done/total", for example "40/100".
	 */
	@Field
	private String uploadedFiles;

	/**
	 * Text, not a number, so a query sort or comparison on it goes character by character: "100"
	 * sorts before "40".
	 */
	@Field
	private String totalNoOfFiles;

	public ObjectId getId() {
		return id;
	}
	public void setId(ObjectId id) {
		this.id = id;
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
	public String getJobType() {
		return jobType;
	}
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public long getBatchStartTimestamp() {
		return batchStartTimestamp;
	}
	public void setBatchStartTimestamp(long batchStartTimestamp) {
		this.batchStartTimestamp = batchStartTimestamp;
	}
	public long getBatchEndTimestamp() {
		return batchEndTimestamp;
	}
	public void setBatchEndTimestamp(long batchEndTimestamp) {
		this.batchEndTimestamp = batchEndTimestamp;
	}
	public String getUploadedSize() {
		return uploadedSize;
	}
	public void setUploadedSize(String uploadedSize) {
		this.uploadedSize = uploadedSize;
	}
	public String getUploadedFiles() {
		return uploadedFiles;
	}
	public void setUploadedFiles(String uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
	}
	public String getTotalNoOfFiles() {
		return totalNoOfFiles;
	}
	public void setTotalNoOfFiles(String totalNoOfFiles) {
		this.totalNoOfFiles = totalNoOfFiles;
	}
}
