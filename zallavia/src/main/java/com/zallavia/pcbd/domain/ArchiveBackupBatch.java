/*
 * Describes one archive backup batch in ARCHIVE_BACKUP_BATCH: the user and device it ran for, its
 * time span, its file counts and sizes, and outcome fields such as status and error code. The user
 * name, device name and device UUID are indexed for lookups by user or device. Its getters and
 * setters store and return values unchanged.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * This is the domain class for Batch data.
 *  
 */
@Document(collection = "ARCHIVE_BACKUP_BATCH")
public class ArchiveBackupBatch {
	/**
	 * status is a String, so callers convert with name() and valueOf(); nothing here limits the
	 * stored status to these three values.
	 */
	public enum STATUS {STARTED, COMPLETED,FAILED}
	
	@Id
	@Field
	private ObjectId id;
	
	/**
	 * Each of these three string fields gets its own single-field index, not a compound one.
	 */
	@Field
	@Indexed
	private String userName;
	
	@Field
	@Indexed
	private String deviceName;
	
	@Field
	@Indexed
	private String deviceUUID;
	
	@Field
	private long batchStartTimestamp;
	
	@Field
	private long batchEndTimestamp;

	/**
	 * noOfFiles is a long, while uploadedSize, uploadedFiles and totalNoOfFiles are Strings, so
	 * those three compare as text: in a MongoDB sort "9" comes after "10".
	 */
	@Field
	private long noOfFiles;
	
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
	
	@Field
	private String crawlTimestamp;
	
	/**
	 * The field keeps its "is" prefix, so the stored key is isFullBackup while the accessors are
	 * isFullBackup() and setFullBackup().
	 */
	@Field
	private boolean isFullBackup;
	
	@Field
	private String configuredBackupFolder;
	
	@Field
	private String diskSpaceDetails;

	/**
	 * As a primitive long it defaults to 0, so a batch saved without setTotalSizeToUpload stores 0
	 * rather than leaving the field out.
	 */
	@Field
	private long totalSizeToUpload;

	public long getTotalSizeToUpload() {
		return totalSizeToUpload;
	}
	public void setTotalSizeToUpload(long totalSizeToUpload) {
		this.totalSizeToUpload = totalSizeToUpload;
	}
	public String getJobType() {
		return jobType;
	}
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	
	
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


	/**
	 * Only the id is printed, for example "BackupBatch: \n\t backupBatchId\t\t" followed by the
	 * ObjectId in hex, or null before the first save.
	 */
	public String toString(){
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
	public boolean isFullBackup() {
		return isFullBackup;
	}
	public void setFullBackup(boolean isFullBackup) {
		this.isFullBackup = isFullBackup;
	}
	public String getConfiguredBackupFolder() {
		return configuredBackupFolder;
	}
	public void setConfiguredBackupFolder(String configuredBackupFolder) {
		this.configuredBackupFolder = configuredBackupFolder;
	}
	public String getDiskSpaceDetails() {
		return diskSpaceDetails;
	}
	public void setDiskSpaceDetails(String diskSpaceDetails) {
		this.diskSpaceDetails = diskSpaceDetails;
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
}
