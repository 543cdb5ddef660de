/*
 * Stores a snapshot of restore progress as a MongoDB document in RESTORE_PROGRESS_EVENT. It holds
 * overall file and size counters, counters for the folder currently being processed, and a
 * separate rapid-restore status with its own counters. Snapshots are identified by userName,
 * deviceUUID and batchId. Members are plain getters and setters, so any percentage or remaining
 * count must be computed by callers.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "RESTORE_PROGRESS_EVENT")
public class RestoreProgressEvents {
	
	@Id
	@Field
	private ObjectId id;

	@Field
	@Indexed
	private String userName;

	@Field
	private String subject;

	@Field
	private String folderName;
	
	@Field
	private long totalsize;
	
	@Field
	private long size;
	
	/**
	 * Nothing keeps restoredFiles at or below totalNoOfFilesForRestore; setters store any value,
	 * negatives included.
	 */
	@Field
	private long restoredFiles;
	
	@Field
	private long totalNoOfFilesForRestore;
	
	/**
	 * This per-folder pair is also unchecked. A caller dividing restoredFilesForFolder by
	 * totalNoOfRestoreFilesForFolder must guard against a total of 0. That is the value before its
	 * setter runs: with 0 restored of 0 total, a long division by zero throws ArithmeticException.
	 */
	@Field
	private long restoredFilesForFolder;
	
	@Field
	private String currentFolderPath;
	
	@Field
	private long totalNoOfRestoreFilesForFolder;
	
	@Field
	private String deviceUUID;
	
	/**
	 * Held as a String rather than an ObjectId, so batch matching is plain text comparison.
	 */
	@Field
	private String batchId;
	
	/**
	 * The rapid-restore fields are separate from the general counters above. They stay null or 0
	 * unless set, and no code here keeps them in step with restoredFiles.
	 */
	@Field
	private String rapidRestoreStatus;
	
	@Field
	private long noOfRapidRestoredFiles;
	
	@Field
	private String currentRapidRestoreFile;
	
	/**
	 * A separate long from totalsize; the class does not relate the two values or require either
	 * to bound size.
	 */
	@Field
	private long totalRestorableSize;
	
	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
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
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @param subject
	 *            the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}



	public long getTotalsize() {
		return totalsize;
	}

	public void setTotalsize(long totalsize) {
		this.totalsize = totalsize;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getRestoredFiles() {
		return restoredFiles;
	}

	public void setRestoredFiles(long restoredFiles) {
		this.restoredFiles = restoredFiles;
	}

	public long getTotalNoOfFilesForRestore() {
		return totalNoOfFilesForRestore;
	}

	public void setTotalNoOfFilesForRestore(long totalNoOfFilesForRestore) {
		this.totalNoOfFilesForRestore = totalNoOfFilesForRestore;
	}

	public long getRestoredFilesForFolder() {
		return restoredFilesForFolder;
	}

	public void setRestoredFilesForFolder(long restoredFilesForFolder) {
		this.restoredFilesForFolder = restoredFilesForFolder;
	}

	public String getCurrentFolderPath() {
		return currentFolderPath;
	}

	public void setCurrentFolderPath(String currentFolderPath) {
		this.currentFolderPath = currentFolderPath;
	}

	public long getTotalNoOfRestoreFilesForFolder() {
		return totalNoOfRestoreFilesForFolder;
	}

	public void setTotalNoOfRestoreFilesForFolder(long totalNoOfRestoreFilesForFolder) {
		this.totalNoOfRestoreFilesForFolder = totalNoOfRestoreFilesForFolder;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getRapidRestoreStatus() {
		return rapidRestoreStatus;
	}

	public void setRapidRestoreStatus(String rapidRestoreStatus) {
		this.rapidRestoreStatus = rapidRestoreStatus;
	}

	public long getNoOfRapidRestoredFiles() {
		return noOfRapidRestoredFiles;
	}

	public void setNoOfRapidRestoredFiles(long noOfRapidRestoredFiles) {
		this.noOfRapidRestoredFiles = noOfRapidRestoredFiles;
	}

	public String getCurrentRapidRestoreFile() {
		return currentRapidRestoreFile;
	}

	public void setCurrentRapidRestoreFile(String currentRapidRestoreFile) {
		this.currentRapidRestoreFile = currentRapidRestoreFile;
	}

	public long getTotalRestorableSize() {
		return totalRestorableSize;
	}

	public void setTotalRestorableSize(long totalRestorableSize) {
		this.totalRestorableSize = totalRestorableSize;
	}

}
