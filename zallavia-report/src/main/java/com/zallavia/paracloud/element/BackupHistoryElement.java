package com.zallavia.paracloud.element;

/**
 * One row of the backup history report, made from one backup batch: who and which device, when it
 * ran (formatted times), the files it uploaded ("done/total") and its status as the remark.
 */
public class BackupHistoryElement {

	private String userName;

	private String deviceName;

	private String startTime;

	private String endTime;

	private String uploadedFiles;

	private String action;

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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUploadedFiles() {
		return uploadedFiles;
	}

	public void setUploadedFiles(String uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
