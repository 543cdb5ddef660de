/*
 * Records one administrative action as a document in SUPER_ADMIN_AUDIT_HISTORY. It holds who
 * acted, which action, on and with which object, and when. It also holds an optional file path,
 * free-form extra text, a numeric action type, and whether the action concerned a mini cloud and
 * which one. The class is a plain holder: callers build entries through the setters and save them
 * as they stand.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "SUPER_ADMIN_AUDIT_HISTORY")
@CompoundIndexes(value = { @CompoundIndex(name = "actionByUserName_1_actionUsingObject_1", def = "{'actionByUserName' : 1, 'actionUsingObject':1}") })
public class SuperAdminAuditHistory {

	@Id
	@Field
	private ObjectId id;
	@Field
	private String actionByUserName;
	@Field
	private String action;
	@Field
	private String actionOnObject;
	@Field
	private String actionUsingObject;
	@Indexed
	@Field
	private long timestamp;
	@Field
	private String fileCompletePath;
	@Field
	private String additionalInfo;
	// An int code whose meaning is set by callers; if never set, it reads 0.
	@Field
	private int actionType;
	// Stored under the key isMiniCloud, while the accessors are named isMiniCloud and
	// setMiniCloud.
	@Indexed
	@Field
	private boolean isMiniCloud;
	@Indexed
	@Field
	private String mcName;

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

	// Despite the parameter name, this writes actionOnObject.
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

}
