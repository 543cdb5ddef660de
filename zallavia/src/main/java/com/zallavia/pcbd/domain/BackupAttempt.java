/*
 * Records one attempt as a separate mutable document that repeats the batch fields it shares with
 * BackupBatch, plus a link back to that batch. Spring Data MongoDB maps each annotated field under
 * its own name, and the accessors only pass values through.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * One attempt of a backup batch, kept in BACKUP_ATTEMPT. A batch that is paused and resumed has
 * several; batchId holds the batch's id as a string. Its other fields carry the same names as
 * the batch's, so a batch's values are copied over property by property.
 */
@Document(collection = "BACKUP_ATTEMPT")
public class BackupAttempt {

	@Id
	@Field
	private ObjectId id;

	/**
	 * A String, not an ObjectId, so a query that passes the batch's ObjectId finds nothing here;
	 * compare it with the id's toString() form, the 24-character hex string.
	 */
	@Field
	private String batchId;

	@Field
	private String userName;

	@Field
	private String deviceName;

	@Field
	private String deviceUUID;

	@Field
	private String jobType;

	@Field
	private String status;

	@Field
	private String errorCode;

	/**
	 * Primitive longs, so an attempt whose end was never set reads back with batchEndTimestamp 0
	 * instead of null.
	 */
	@Field
	private long batchStartTimestamp;

	@Field
	private long batchEndTimestamp;

	/**
	 * uploadedSize and uploadedFiles are text, so sorting or comparing them in a query goes
	 * character by character: "9" sorts after "10".
	 */
	@Field
	private String uploadedSize;

	@Field
	private String uploadedFiles;

	public ObjectId getId() {
		return id;
	}
	public void setId(ObjectId id) {
		this.id = id;
	}
	public String getBatchId() {
		return batchId;
	}
	public void setBatchId(String batchId) {
		this.batchId = batchId;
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
}
