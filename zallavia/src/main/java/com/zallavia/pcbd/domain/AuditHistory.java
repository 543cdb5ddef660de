/*
 * Stores one audit entry in AUDIT_HISTORY: who acted, the action, the object acted on and the
 * object used, a timestamp, a file path, extra info, an integer action type, the isMiniCloud flag
 * with mcName, and file counters. Indexes cover the timestamp, isMiniCloud, mcName, and the pair
 * of acting user and object used. The accessors only store and return values.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * This is the domain class for Audit data.
 */
@Document(collection = "AUDIT_HISTORY")
@CompoundIndexes({ @CompoundIndex(name = "actionByUserName_1_actionUsingObject_1", def = "{'actionByUserName' : 1, 'actionUsingObject':1}") })
public class AuditHistory {
	@Id
	@Field
	private ObjectId id;

	// The compound index leads with actionByUserName, so a query on actionByUserName alone, or on
	// it together with actionUsingObject, can use it; a filter on actionUsingObject alone cannot.
	@Field
	private String actionByUserName;
	@Field
	private String action;
	@Field
	private String actionOnObject;
	@Field
	private String actionUsingObject;
	// Single-field index on timestamp; the value is stored as given, with no unit or clock applied
	// in this class.
	@Field
	@Indexed
	private long timestamp;
	@Field
	private String fileCompletePath;
	@Field
	private String additionalInfo;
	@Field
	private int actionType;
	@Field
	@Indexed
	private boolean isMiniCloud;
	@Field
	@Indexed
	private String mcName;
	
	@Field
	private long numberOfFilesDeleted;
	
	@Field
	private long numberOfNewFiles;
	
	@Field
	private long numberOfFilesInfected;
	
	// totalNumberOfFiles is a String, unlike the four long counters beside it, so it is stored and
	// sorted as text: "100" sorts before "20".
	@Field
	private String totalNumberOfFiles;
	
	@Field
	private long numberOfFilesmodified;
	
	// Because the field is named isMiniCloud, the stored key is isMiniCloud, while the accessors
	// drop the prefix as isMiniCloud() and setMiniCloud().
	public boolean isMiniCloud() {
		return isMiniCloud;
	}

	public void setMiniCloud(boolean isMiniCloud) {
		this.isMiniCloud = isMiniCloud;
	}

	public String getMcName() {
		return mcName;
	}

	public void setMcName(String mcName) {
		this.mcName = mcName;
	}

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

	public String getActionByUserName() {
		return actionByUserName;
	}

	public void setActionByUserName(String actionByUserName) {
		this.actionByUserName = actionByUserName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionOnObject() {
		return actionOnObject;
	}

	// The parameter is named actionOnUserName, but its value is stored in actionOnObject, the only
	// field this setter changes.
	public void setActionOnObject(String actionOnUserName) {
		this.actionOnObject = actionOnUserName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getFileCompletePath() {
		return fileCompletePath;
	}

	public void setFileCompletePath(String fileCompletePath) {
		this.fileCompletePath = fileCompletePath;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public long getNumberOfFilesInfected() {
		return numberOfFilesInfected;
	}

	public void setNumberOfFilesInfected(long numberOfFilesInfected) {
		this.numberOfFilesInfected = numberOfFilesInfected;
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

	public String getTotalNumberOfFiles() {
		return totalNumberOfFiles;
	}

	public void setTotalNumberOfFiles(String totalNumberOfFiles) {
		this.totalNumberOfFiles = totalNumberOfFiles;
	}

	public long getNumberOfFilesmodified() {
		return numberOfFilesmodified;
	}

	public void setNumberOfFilesmodified(long numberOfFilesmodified) {
		this.numberOfFilesmodified = numberOfFilesmodified;
	}
}
