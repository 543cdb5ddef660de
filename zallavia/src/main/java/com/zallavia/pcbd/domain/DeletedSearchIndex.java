package com.zallavia.pcbd.domain;

import java.io.Serializable;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The DeletedSearchIndex javaBean maps the fields for db table
 * DELETED_SEARCH_INDEX_HELPER
 */
@Document(collection = "DELETED_SEARCH_INDEX_HELPER")
public class DeletedSearchIndex implements Serializable {
	
	/**
	 * Identifies the serialized form. A class change that breaks compatibility needs a new value.
	 */
	private static final long serialVersionUID = -3748964523806272249L;

	@Id
	@Field
	private ObjectId id;
	
	@Field
	private String cloudName;
	
	/**
	 * folderDelete, deviceDelete and userDelete are independent booleans, all false by default.
	 * Nothing in this class stops more than one of them being set.
	 */
	@Field
	private boolean folderDelete;
	
	@Field
	private String devicePath;

	
	@Field
	private boolean deviceDelete;
	
	@Field
	private boolean userDelete;
	
	@Field
	private String userName;
	
	/**
	 * Defaults to 0 when unset. cloudName is stored separately and is not derived from this value.
	 */
	@Field
	private int cloudId;
	
	/**
	 * backup, odbBackup and sync are separate flags, and nothing in this class ties them together.
	 */
	@Field
	private boolean backup;
	
	@Field
	private boolean odbBackup;
	
	/**
	 * The device is recorded twice, by ObjectId here and by UUID string below, and the two are set
	 * independently.
	 */
	@Field
	private ObjectId deviceId;
	
	@Field
	private String deviceUUID;
	
	@Field
	private boolean sync;
	
	/**
	 * @return the sync
	 */
	public boolean isSync() {
		return sync;
	}

	/**
	 * @param sync the sync to set
	 */
	public void setSync(boolean sync) {
		this.sync = sync;
	}
	
	/**
	 * @return the deviceId
	 */
	public ObjectId getDeviceId() {
		return deviceId;
	}
	
	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(ObjectId deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @return the deviceUUID
	 */
	public String getDeviceUUID() {
		return deviceUUID;
	}

	/**
	 * @param deviceUUID
	 *            the deviceUUID to set
	 */
	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}
	
	/**
	 * @param backup the backup to set
	 */
	public void setBackup(boolean backup) {
		this.backup = backup;
	}
	
	/**
	 * @return the backup
	 */
	public boolean isBackup() {
		return backup;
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
	 * @return the cloudId
	 */
	public int getCloudId() {
		return cloudId;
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
	 * @param cloudId
	 *            the cloudId to set
	 */
	public void setCloudId(int cloudId) {
		this.cloudId = cloudId;
	}

	/**
	 * @return the cloudName
	 */
	public String getCloudName() {
		return cloudName;
	}

	/**
	 * @param cloudName
	 *            the cloudName to set
	 */
	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}    
    
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the odbBackup
	 */
	public boolean isOdbBackup() {
		return odbBackup;
	}

	/**
	 * @param odbBackup the odbBackup to set
	 */
	public void setOdbBackup(boolean odbBackup) {
		this.odbBackup = odbBackup;
	}

	/**
	 * @return the folderDelete
	 */
	public boolean isFolderDelete() {
		return folderDelete;
	}

	/**
	 * @param folderDelete the folderDelete to set
	 */
	public void setFolderDelete(boolean folderDelete) {
		this.folderDelete = folderDelete;
	}

	/**
	 * @return the devicePath
	 */
	public String getDevicePath() {
		return devicePath;
	}

	/**
	 * @param devicePath the devicePath to set
	 */
	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

	/**
	 * @return the deviceDelete
	 */
	public boolean isDeviceDelete() {
		return deviceDelete;
	}

	/**
	 * @param deviceDelete the deviceDelete to set
	 */
	public void setDeviceDelete(boolean deviceDelete) {
		this.deviceDelete = deviceDelete;
	}

	/**
	 * @return the userDelete
	 */
	public boolean isUserDelete() {
		return userDelete;
	}

	/**
	 * @param userDelete the userDelete to set
	 */
	public void setUserDelete(boolean userDelete) {
		this.userDelete = userDelete;
	}
	
	
}
