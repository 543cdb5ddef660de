/*
 * Records one backup or restore batch as a document in MAIL_BACKUP_BATCH. It stores the user and
 * device it belongs to, start and end times, file and size counters, status, job type and error
 * code. The counters come in mixed types, some long and some String, so callers must convert
 * before comparing them. The policy object is held only in memory next to the stored policy name,
 * and toString reports just the id.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The second compound index serves queries that filter on jobType and then status, such as finding
 * all batches of one type in a given state.
 */
@Document(collection = "MAIL_BACKUP_BATCH")
@CompoundIndexes({
		@CompoundIndex(name = "user_1_device_1_jobType_1", def = "{'user' : 1, 'device':1, 'jobType':1}"),
		@CompoundIndex(name = "jobType_1_status_1", def = "{'jobType':1, 'status':1}") })
public class MailBackupBatch {

	@Id
	@Field
	private ObjectId id;
	// This field and the next three each get their own single-field index, separate from the
	// compound ones.
	@Field
	@Indexed
	private String userName;

	@Field
	@Indexed
	private String deviceName;

	@Field
	@Indexed
	private String restoreByUserName;

	@Field
	@Indexed
	private String deviceUUID;

	@Field
	private String backupId;

	@Field
	private boolean isFolder;

	@Field
	private long batchStartTimestamp;

	@Field
	private long batchEndTimestamp;

	@Field
	private long noOfFiles;

	// uploadedSize, uploadedFiles and totalNoOfFiles are Strings while noOfFiles and
	// totalSizeToUpload are longs; sums or comparisons need parsing first, and an unset string is
	// null rather than 0.
	@Field
	private String uploadedSize;

	@Field
	private String uploadedFiles;

	@Field
	private String totalNoOfFiles;

	@Field
	private String status;

	@Field
	private String jobType;

	@Field
	private String errorCode;
	
	// A String, unlike the long batch start and end times, so it is stored exactly as the caller
	// formats it.
	@Field
	private String crawlTimestamp;

	@Field
	private long totalSizeToUpload;

	@Field
	private String officePolicyName;

	// Marked @Transient, so it is never written; after a load it stays null until
	// setOfficeBackupPolicy is called, while officePolicyName is the value that persists.
	@Transient
	private OfficeBackupPolicy oneDriveBackupPolicy;

	public String getOfficePolicyName() {
		return officePolicyName;
	}

	public void setOfficePolicyName(String officePolicyName) {
		this.officePolicyName = officePolicyName;
	}

	public OfficeBackupPolicy getOfficeBackupPolicy() {
		return oneDriveBackupPolicy;
	}

	public void setOfficeBackupPolicy(OfficeBackupPolicy oneDriveBackupPolicy) {
		this.oneDriveBackupPolicy = oneDriveBackupPolicy;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	// The status field is a plain String, so setStatus accepts any text; this class does not
	// enforce these constants.
	public enum STATUS {
		STARTED, COMPLETED, FAILED, INTERRUPTED;
	};

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public long getBatchStartTimestamp() {
		return batchStartTimestamp;
	}

	public void setBatchStartTimestamp(long batchStartTimestamp) {
		this.batchStartTimestamp = batchStartTimestamp;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getBatchEndTimestamp() {
		return batchEndTimestamp;
	}

	public void setBatchEndTimestamp(long batchEndTimestamp) {
		this.batchEndTimestamp = batchEndTimestamp;
	}

	public long getNoOfFiles() {
		return noOfFiles;
	}

	public void setNoOfFiles(long noOfFiles) {
		this.noOfFiles = noOfFiles;
	}


	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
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
	
	// Prints only the id; with a null id the result is BackupBatch: followed by a newline, a tab,
	// backupBatchId, two tabs and null.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BackupBatch: \n");
		sb.append("\t backupBatchId\t\t").append(id);
		return sb.toString();
	}

	public String getCrawlTimestamp() {
		return crawlTimestamp;
	}

	public void setCrawlTimestamp(String crawlTimestamp) {
		this.crawlTimestamp = crawlTimestamp;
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

	public long getTotalSizeToUpload() {
		return totalSizeToUpload;
	}

	public void setTotalSizeToUpload(long totalSizeToUpload) {
		this.totalSizeToUpload = totalSizeToUpload;
	}

	public String getBackupId() {
		return backupId;
	}

	public void setBackupId(String backupId) {
		this.backupId = backupId;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public void setFolder(boolean isFolder) {
		this.isFolder = isFolder;
	}

	public String getRestoreByUserName() {
		return restoreByUserName;
	}

	public void setRestoreByUserName(String restoreByUserName) {
		this.restoreByUserName = restoreByUserName;
	}
}
