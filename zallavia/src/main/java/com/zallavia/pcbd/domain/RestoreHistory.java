/*
 * Stores one restore batch as a MongoDB document in RESTORE_HISTORY. It pairs a user and device
 * with the user and device that ran the restore, and adds the batch start and end times, a file
 * count, a size and the source and destination folders. Members are only getters and setters, and
 * nothing links or validates the fields against each other.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "RESTORE_HISTORY")
public class RestoreHistory {
	@Field
	private ObjectId id;

	@Field
	private String userName;

	@Field
	private String deviceName;
	
	@Field
	private String deviceUUID;

	@Field
	private String restoreByUserName;

	@Field
	private String restoreByDeviceName;
	
	@Field
	private String restoreByDeviceUUID;

	/**
	 * The start and end values are independent longs; nothing requires end to be at or after
	 * start, and both read 0 until set.
	 */
	@Field
	private long batchStartTimestamp;

	@Field
	private long batchEndTimestamp;

	/**
	 * A long that stays 0 until set, so a record saved without it cannot be told apart from an
	 * empty batch.
	 */
	@Field
	private long noOfFiles;

	@Field
	private String restoreFolder;
	
	/**
	 * Kept as a String, so sizes cannot be summed or compared numerically without parsing them
	 * first.
	 */
	@Field
	private String restoredSize;

	@Field
	private String destFolder;
	
	/**
	 * The flag is set independently of destFolder; the class does not tie it to whether destFolder
	 * is filled or differs from restoreFolder.
	 */
	@Field
	private boolean restoredInDiffPath;
	
	@Field
	private boolean pstRestore;
	
	/**
	 * Stored whether or not pstRestore is true; readers should check the flag before relying on
	 * it.
	 */
	@Field
	private String pstFileName;

	public String getPstFileName() {
		return pstFileName;
	}

	public void setPstFileName(String pstFileName) {
		this.pstFileName = pstFileName;
	}

	public boolean isPstRestore() {
		return pstRestore;
	}

	public void setPstRestore(boolean pstRestore) {
		this.pstRestore = pstRestore;
	}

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

	public String getRestoreByUserName() {
		return restoreByUserName;
	}

	public void setRestoreByUserName(String restoreByUserName) {
		this.restoreByUserName = restoreByUserName;
	}

	public String getRestoreByDeviceName() {
		return restoreByDeviceName;
	}

	public void setRestoreByDeviceName(String restoreByDeiveceName) {
		this.restoreByDeviceName = restoreByDeiveceName;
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

	public long getNoOfFiles() {
		return noOfFiles;
	}

	public void setNoOfFiles(long noOfFiles) {
		this.noOfFiles = noOfFiles;
	}

	public String getRestoreFolder() {
		return restoreFolder;
	}

	public void setRestoreFolder(String restoreFolder) {
		this.restoreFolder = restoreFolder;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getRestoreByDeviceUUID() {
		return restoreByDeviceUUID;
	}

	public void setRestoreByDeviceUUID(String restoreByDeviceUUID) {
		this.restoreByDeviceUUID = restoreByDeviceUUID;
	}

	public String getRestoredSize() {
		return restoredSize;
	}

	public void setRestoredSize(String restoredSize) {
		this.restoredSize = restoredSize;
	}

	public String getDestFolder() {
		return destFolder;
	}

	public void setDestFolder(String destFolder) {
		this.destFolder = destFolder;
	}

	public boolean isRestoredInDiffPath() {
		return restoredInDiffPath;
	}

	public void setRestoredInDiffPath(boolean restoredInDiffPath) {
		this.restoredInDiffPath = restoredInDiffPath;
	}

}
