/*
 * Holds one overview row as mutable fields with plain getters and setters, mapped to a MongoDB
 * document through Spring Data's @Field. No method checks or converts its input: each setter
 * stores the value as given and each getter returns it unchanged, so nulls and empty strings pass
 * straight through. The times and file counts are kept as text, while the device, user, restore
 * and backup counts are long values. Any parsing or formatting of them falls to the code that
 * fills or reads the row.
 */
package com.zallavia.paracloud.element;

import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A row of the backup overview, copied by property name to and from BackupOverView and filled from
 * a DeviceBackupOverView; userId holds the user name there. deviceActive, userActive and the
 * backup times decide whether the device counts as protected.
 */
public class BackupOverviewElement {

	@Field
	private String displayName;

	@Field
	private String userId;

	@Field
	private String emailId;

	@Field
	private String deviceName;

	@Field
	private String policyName;

	/**
	 * The dates and times from here through overviewJobTime are strings. Comparing or sorting them
	 * orders by characters rather than by time, unless the stored format keeps both orders alike.
	 */
	@Field
	private String epaInstallationDate;

	@Field
	private String firstBkpStartTime;

	@Field
	private String firstBkpEndTime;

	@Field
	private String currentBkpStartTime;

	@Field
	private String lastBkpStartTime;

	@Field
	private String lastBkpEndTime;

	@Field
	private String lastSuccessfulBkp;

	@Field
	private String lastBkpStatus;

	@Field
	private String reason;

	@Field
	private String storageUtilized;

	/**
	 * File counts are text too, unlike the connection and result counts below. Arithmetic on them
	 * needs a parse, which fails on a null or non-numeric value.
	 */
	@Field
	private String totalNoOfFiles;

	@Field
	private String noOfFilesRemaining;

	@Field
	private String overviewJobTime;

	/**
	 * The long counts start at 0 on a new object, so a row whose count was never set cannot be
	 * told apart from one with a real count of zero.
	 */
	@Field
	private long noOfDevicesConnected;

	@Field
	private long noOfUsersConnected;

	@Field
	private long noOfSuccessfulRestores;

	@Field
	private long noOfSuccessfulBackups;

	@Field
	private String deviceUserName;

	/**
	 * Both flags start as false, so a row built without setting them reports the device and the
	 * user as inactive.
	 */
	@Field
	private boolean deviceActive;

	@Field
	private boolean userActive;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getEpaInstallationDate() {
		return epaInstallationDate;
	}

	public void setEpaInstallationDate(String epaInstallationDate) {
		this.epaInstallationDate = epaInstallationDate;
	}

	public String getFirstBkpStartTime() {
		return firstBkpStartTime;
	}

	public void setFirstBkpStartTime(String firstBkpStartTime) {
		this.firstBkpStartTime = firstBkpStartTime;
	}

	public String getFirstBkpEndTime() {
		return firstBkpEndTime;
	}

	public void setFirstBkpEndTime(String firstBkpEndTime) {
		this.firstBkpEndTime = firstBkpEndTime;
	}

	public String getCurrentBkpStartTime() {
		return currentBkpStartTime;
	}

	public void setCurrentBkpStartTime(String currentBkpStartTime) {
		this.currentBkpStartTime = currentBkpStartTime;
	}

	public String getLastBkpStartTime() {
		return lastBkpStartTime;
	}

	public void setLastBkpStartTime(String lastBkpStartTime) {
		this.lastBkpStartTime = lastBkpStartTime;
	}

	public String getLastBkpEndTime() {
		return lastBkpEndTime;
	}

	public void setLastBkpEndTime(String lastBkpEndTime) {
		this.lastBkpEndTime = lastBkpEndTime;
	}

	public String getLastSuccessfulBkp() {
		return lastSuccessfulBkp;
	}

	public void setLastSuccessfulBkp(String lastSuccessfulBkp) {
		this.lastSuccessfulBkp = lastSuccessfulBkp;
	}

	public String getLastBkpStatus() {
		return lastBkpStatus;
	}

	public void setLastBkpStatus(String lastBkpStatus) {
		this.lastBkpStatus = lastBkpStatus;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getStorageUtilized() {
		return storageUtilized;
	}

	public void setStorageUtilized(String storageUtilized) {
		this.storageUtilized = storageUtilized;
	}

	public String getTotalNoOfFiles() {
		return totalNoOfFiles;
	}

	public void setTotalNoOfFiles(String totalNoOfFiles) {
		this.totalNoOfFiles = totalNoOfFiles;
	}

	public String getNoOfFilesRemaining() {
		return noOfFilesRemaining;
	}

	public void setNoOfFilesRemaining(String noOfFilesRemaining) {
		this.noOfFilesRemaining = noOfFilesRemaining;
	}

	public String getOverviewJobTime() {
		return overviewJobTime;
	}

	public void setOverviewJobTime(String overviewJobTime) {
		this.overviewJobTime = overviewJobTime;
	}

	public long getNoOfDevicesConnected() {
		return noOfDevicesConnected;
	}

	public void setNoOfDevicesConnected(long noOfDevicesConnected) {
		this.noOfDevicesConnected = noOfDevicesConnected;
	}

	public long getNoOfUsersConnected() {
		return noOfUsersConnected;
	}

	public void setNoOfUsersConnected(long noOfUsersConnected) {
		this.noOfUsersConnected = noOfUsersConnected;
	}

	public long getNoOfSuccessfulRestores() {
		return noOfSuccessfulRestores;
	}

	public void setNoOfSuccessfulRestores(long noOfSuccessfulRestores) {
		this.noOfSuccessfulRestores = noOfSuccessfulRestores;
	}

	public long getNoOfSuccessfulBackups() {
		return noOfSuccessfulBackups;
	}

	public void setNoOfSuccessfulBackups(long noOfSuccessfulBackups) {
		this.noOfSuccessfulBackups = noOfSuccessfulBackups;
	}

	public String getDeviceUserName() {
		return deviceUserName;
	}

	public void setDeviceUserName(String deviceUserName) {
		this.deviceUserName = deviceUserName;
	}

	public boolean isDeviceActive() {
		return deviceActive;
	}

	public void setDeviceActive(boolean deviceActive) {
		this.deviceActive = deviceActive;
	}

	public boolean isUserActive() {
		return userActive;
	}

	public void setUserActive(boolean userActive) {
		this.userActive = userActive;
	}
}
