/*
 * Maps one document of the RESTORE_EVENT MongoDB collection to a mutable bean, which Spring Data
 * fills and reads through its fields. Each field is stored under its own Java name, because no
 * @Field annotation sets a name. When a document lacks a primitive field, the value stays at the
 * Java default, false or 0. A missing String or object field stays null. The nested FileInfo is
 * mapped as an embedded value of this document. Apart from the STATUS enum, the class is plain
 * accessors with no validation.
 */
package com.zallavia.pcbd.domain;

import com.pg.domain.FileInfo;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "RESTORE_EVENT")
public class RestoreEvents {
	@Id
	@Field
	private ObjectId id;
	@Field()
	private String actionBy;
	@Field()
	private String actionOnDeviceUUID;
	/**
	 * The startup check treats null, empty or whitespace-only text here as "no destination", which
	 * is one of its conditions for a running PST restore.
	 */
	@Field
	private String destinationDeviceUUID;
	@Field
	private String destinationPath;
	@Field
	private FileInfo fileInfo;
	@Field
	private boolean inPlaceRestore;
	/**
	 * Stored as a long; with no value in the document it reads as 0, and no unit or meaning is
	 * applied in this class.
	 */
	@Field
	private long restoreDataBefore;
	@Field
	private boolean restoreAllVersions;
	@Field
	private String status;
	/**
	 * Marked for an index in MongoDB, so queries that filter on user name can use it.
	 */
	@Field
	@Indexed
	private String userName;
	@Field
	private String officePolicyName;
	@Field
	private boolean suspendBackup;
	@Field
	private boolean device;
	@Field
	private boolean restoreDeletedFiles;
	@Field
	private String destinationUserIdForOneDriveRestore;
	@Field
	private boolean restoreLinks;
	
	@Field
	private String componentName;

	@Field
	private boolean globalSearch;
	
	/**
	 * A null event type is one of the conditions the startup check needs before it reports a PST
	 * restore as running.
	 */
	@Field
	private String eventType;

	/**
	 * The second indexed field; since it is primitive, a document without it reads as false.
	 */
	@Field
	@Indexed
	private boolean msRestore;
	
	/**
	 * Start and end dates are kept as free-form strings; nothing here parses them or checks their
	 * order.
	 */
	@Field
	private String startDate;
	
	@Field
	private String endDate;
	
	/**
	 * The status field is a plain String, so nothing in this class limits it to QUEUE or STARTED.
	 */
	public enum STATUS {
		QUEUE, STARTED
	};
	
	@Field
	private String restorePointId;

	public String getRestorePointId() {
		return restorePointId;
	}

	public void setRestorePointId(String restorePointId) {
		this.restorePointId = restorePointId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean isMsRestore() {
		return msRestore;
	}

	public void setMsRestore(boolean msRestore) {
		this.msRestore = msRestore;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public boolean isRestoreLinks() {
		return restoreLinks;
	}

	public void setRestoreLinks(boolean restoreLinks) {
		this.restoreLinks = restoreLinks;
	}

	public boolean isDevice() {
		return device;
	}

	public void setDevice(boolean device) {
		this.device = device;
	}

	public boolean isSuspendBackup() {
		return suspendBackup;
	}

	public void setSuspendBackup(boolean suspendBackup) {
		this.suspendBackup = suspendBackup;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOfficePolicyName() {
		return officePolicyName;
	}

	public void setOfficePolicyName(String officePolicyName) {
		this.officePolicyName = officePolicyName;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getActionBy() {
		return actionBy;
	}

	public void setActionBy(String actionBy) {
		this.actionBy = actionBy;
	}

	public String getActionOnDeviceUUID() {
		return actionOnDeviceUUID;
	}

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

	public boolean isRestoreDeletedFiles() {
		return restoreDeletedFiles;
	}

	public void setRestoreDeletedFiles(boolean restoreDeletedFiles) {
		this.restoreDeletedFiles = restoreDeletedFiles;
	}

	public String getDestinationUserIdForOneDriveRestore() {
		return destinationUserIdForOneDriveRestore;
	}

	public void setDestinationUserIdForOneDriveRestore(String destinationUserIdForOneDriveRestore) {
		this.destinationUserIdForOneDriveRestore = destinationUserIdForOneDriveRestore;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public boolean isGlobalSearch() {
		return globalSearch;
	}

	public void setGlobalSearch(boolean globalSearch) {
		this.globalSearch = globalSearch;
	}
}
