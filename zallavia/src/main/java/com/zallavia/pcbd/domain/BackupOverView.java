/*
 * Stores one row of backup summary data per MongoDB document in the BACKUP_OVERVIEW collection.
 * The row covers the user and device, the policy, the times of the first, last and last successful
 * backup, the last status and its reason, storage used and file counts. Four long counters record
 * how many devices, users, successful restores and successful backups there are. All other fields,
 * including dates and file counts, are kept as Strings, so they must be formatted before they are
 * set. The class has no logic beyond its accessors.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Spring Data MongoDB reads and writes instances in the BACKUP_OVERVIEW collection; the class
 * declares no index other than the default one on _id.
 */
@Document(collection = "BACKUP_OVERVIEW")
public class BackupOverView {
  /**
   * Maps to _id; it is null on a new object until Spring Data assigns an ObjectId on first save.
   */
  @Id
  @Field
  private ObjectId id;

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
  @Field
  private String epaInstallationDate;
  /**
   * Dates and times in this class are Strings, so any MongoDB sort or range query on them compares
   * text character by character, not by date.
   */
  @Field
  private String firstBkpStartTime;
  @Field
  private String lastBkpStartTime;
  @Field
  private String lastSuccessfulBkp;
  @Field
  private String lastBkpStatus;
  @Field
  private String reason;
  @Field
  private String storageUtilized;
  /**
   * File counts are Strings as well, so ordering them in a query is lexical: "9" sorts after "10".
   */
  @Field
  private String totalNoOfFiles;
  @Field
  private String noOfFilesRemaining;
  @Field
  private String overviewJobTime;
  /**
   * Unlike the String counts above, these counters are primitive longs, so they are never null and
   * start at 0 on a new object.
   */
  @Field
  private long noOfDevicesConnected;
  @Field
  private long noOfUsersConnected;
  @Field
  private long noOfSuccessfulRestores;
  @Field
  private long noOfSuccessfulBackups;
  /**
   * Stored separately from displayName and userId, with its own accessor pair just below.
   */
  @Field
  private String deviceUserName;


  public String getDeviceUserName() {
	return deviceUserName;
}

public void setDeviceUserName(String deviceUserName) {
	this.deviceUserName = deviceUserName;
}

public String getOverviewJobTime() {
    return overviewJobTime;
  }

  public void setOverviewJobTime(String overviewJobTime) {
    this.overviewJobTime = overviewJobTime;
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

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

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

  public String getLastBkpStartTime() {
    return lastBkpStartTime;
  }

  public void setLastBkpStartTime(String lastBkpStartTime) {
    this.lastBkpStartTime = lastBkpStartTime;
  }

  public String getLastBkpStatus() {
    return lastBkpStatus;
  }

  public void setLastBkpStatus(String lastBkpStatus) {
    this.lastBkpStatus = lastBkpStatus;
  }

  public String getStorageUtilized() {
    return storageUtilized;
  }

  public void setStorageUtilized(String storageUtilized) {
    this.storageUtilized = storageUtilized;
  }

  public String getLastSuccessfulBkp() {
    return lastSuccessfulBkp;
  }

  public void setLastSuccessfulBkp(String lastSuccessfulBkp) {
    this.lastSuccessfulBkp = lastSuccessfulBkp;
  }

  public String getFirstBkpStartTime() {
    return firstBkpStartTime;
  }

  public void setFirstBkpStartTime(String firstBkpStartTime) {
    this.firstBkpStartTime = firstBkpStartTime;
  }

}
