/*
 * Holds one restore request as a Spring Data MongoDB document in the RESTORE_EVENT collection,
 * together with one policy object that exists only in memory. Every member is a plain field with a
 * getter and a setter. No method checks, converts or derives a value, so callers must keep related
 * fields consistent themselves. Primitive fields that were never set read as false or 0. The same
 * holds after loading a stored document that lacks them.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "RESTORE_EVENT")
public class RestoreEvents {

	/**
	 * The ObjectId is stored as the document's _id; Spring Data MongoDB generates one on insert
	 * when it is still null.
	 */
	@Id
	@Field
	private ObjectId id;

	@Field
	private String actionBy;

	@Field
	private String actionOnDeviceUUID;
	
	@Field
	private String destinationDeviceUUID;

	@Field
	private String destinationPath;
	
	@Field
	private FileInfo fileInfo;
	
	@Field
	private boolean inPlaceRestore;
	
	/**
	 * A plain long that reads 0 until set; this class attaches no unit or range to it.
	 */
	@Field
	private long restoreDataBefore;
	
	@Field
	private boolean restoreAllVersions;
	
	/**
	 * Free text; no fixed set of allowed status values is enforced here, and the same goes for
	 * eventType.
	 */
	@Field
	private String status;
	
	@Field
	private String officePolicyName;
	
	@Transient
	private OfficeBackupPolicy oneDriveBackupPolicy;
	
	@Field
	private boolean suspendBackup;
	
	/**
	 * Reads 0 when unset or absent from the document; no lower or upper bound is enforced.
	 */
	@Field
	private int noOfThreads;

	@Field
	private boolean restoreDeletedFiles;
	
	@Field
	private boolean overwriteNewerFiles;
	
	@Field
	private String eventType;
	
	@Field
	private boolean scanRestoreFiles;
	
	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public boolean isSuspendBackup() {
		return suspendBackup;
	}

	public void setSuspendBackup(boolean suspendBackup) {
		this.suspendBackup = suspendBackup;
	}

	/**
	 * The accessor pair is named for OfficeBackupPolicy while the field is oneDriveBackupPolicy;
	 * both refer to the same transient field.
	 */
	public OfficeBackupPolicy getOfficeBackupPolicy() {
		return oneDriveBackupPolicy;
	}

	public void setOfficeBackupPolicy(OfficeBackupPolicy oneDriveBackupPolicy) {
		this.oneDriveBackupPolicy = oneDriveBackupPolicy;
	}

	public String getOfficePolicyName() {
		return officePolicyName;
	}

	public void setOfficePolicyName(String officePolicyName) {
		this.officePolicyName = officePolicyName;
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
	 * @return the actionBy
	 */
	public String getActionBy() {
		return actionBy;
	}

	/**
	 * @param actionBy
	 *            the actionBy to set
	 */
	public void setActionBy(String actionBy) {
		this.actionBy = actionBy;
	}

	/**
	 * @return the actionOnDeviceUUID
	 */
	public String getActionOnDeviceUUID() {
		return actionOnDeviceUUID;
	}

	/**
	 * @param actionOnDeviceUUID
	 *            the actionOnDeviceUUID to set
	 */
	public void setActionOnDeviceUUID(String actionOnDeviceUUID) {
		this.actionOnDeviceUUID = actionOnDeviceUUID;
	}

	public String getDestinationDeviceUUID() {
		return destinationDeviceUUID;
	}

	public void setDestinationDeviceUUID(String destinationDeviceUUID) {
		this.destinationDeviceUUID = destinationDeviceUUID;
	}

	public String getDestinationPath() {
		return destinationPath;
	}

	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	public boolean isInPlaceRestore() {
		return inPlaceRestore;
	}

	public void setInPlaceRestore(boolean inPlaceRestore) {
		this.inPlaceRestore = inPlaceRestore;
	}

	public long getRestoreDataBefore() {
		return restoreDataBefore;
	}

	public void setRestoreDataBefore(long restoreDataBefore) {
		this.restoreDataBefore = restoreDataBefore;
	}

	public boolean isRestoreAllVersions() {
		return restoreAllVersions;
	}

	public void setRestoreAllVersions(boolean restoreAllVersions) {
		this.restoreAllVersions = restoreAllVersions;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getNoOfThreads() {
		return noOfThreads;
	}

	public void setNoOfThreads(int noOfThreads) {
		this.noOfThreads = noOfThreads;
	}

	public boolean isRestoreDeletedFiles() {
		return restoreDeletedFiles;
	}

	public void setRestoreDeletedFiles(boolean restoreDeletedFiles) {
		this.restoreDeletedFiles = restoreDeletedFiles;
	}

	public boolean isOverwriteNewerFiles() {
		return overwriteNewerFiles;
	}

	public void setOverwriteNewerFiles(boolean overwriteNewerFiles) {
		this.overwriteNewerFiles = overwriteNewerFiles;
	}

	public boolean isScanRestoreFiles() {
		return scanRestoreFiles;
	}

	public void setScanRestoreFiles(boolean scanRestoreFiles) {
		this.scanRestoreFiles = scanRestoreFiles;
	}
}
