/*
 * Maps one sync policy document in the SYNC_POLICY collection, adding sync, sharing, download,
 * device and cleanup settings to the fields inherited from Policy. No @Field gives a name, so each
 * stored key equals the Java field name. The DAO's string queries, such as the one on isBlocked,
 * depend on that. The class holds plain state behind getters and setters and checks nothing
 * itself.
 */
package com.zallavia.pcsd.domain;

import com.zallavia.pcbd.domain.Policy;

import java.util.Map;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "SYNC_POLICY")
public class SyncPolicy extends Policy {
  @Field
  private boolean isSyncEnableAutomatic;
  @Field
  private String syncInterval;
  @Field
  private boolean isShareEnabled;
  @Field
  private boolean isComplexPasswordRequired;
  @Field
  private boolean expiredDate;
  @Field
  private boolean isPreventDownloadEnabled;
  @Field
  private boolean isHighSecureShareEnabled;
  /**
   * Primitive ints start at 0, so a policy built without setting them carries 0 days and 0
   * devices.
   */
  @Field
  private int noOfDaysToPurgeFile;
  /**
   * Policies with isBlocked true are left out of the DAO's listing, paging and counting queries. A
   * new object starts unblocked because the primitive defaults to false.
   */
  @Field
  private boolean isBlocked;
  @Field
  private int noOfDevicesAllowed;
  /**
   * Stored as an embedded document whose keys are this map's string keys and whose values are the
   * booleans.
   */
  @Field
  private Map<String, Boolean> menuOptions;
  @Field
  private Map<String, String> emailsRestriction;
  @Field
  private boolean enableAVScan;
  @Field
  private boolean clientDedup;
  @Field
  private long noOfDaysToKeepUserDeviceNotActive;
  /**
   * Unlike the other flags, active starts as true, so a newly built policy is active until
   * setActive(false) is called.
   */
  @Field
  private boolean active = true;

  public boolean isShareEnabled() {
    return isShareEnabled;
  }

  public void setShareEnabled(boolean isShareEnabled) {
    this.isShareEnabled = isShareEnabled;
  }

  public boolean isComplexPasswordRequired() {
    return isComplexPasswordRequired;
  }

  public void setComplexPasswordRequired(boolean isComplexPasswordRequired) {
    this.isComplexPasswordRequired = isComplexPasswordRequired;
  }

  /**
   * Uses the get prefix where the other boolean getters use is.
   */
  public boolean getExpiredDate() {
    return expiredDate;
  }

  public void setExpiredDate(boolean expiredDate) {
    this.expiredDate = expiredDate;
  }

  public boolean isPreventDownloadEnabled() {
    return isPreventDownloadEnabled;
  }

  public void setPreventDownloadEnabled(boolean isPreventDownloadEnabled) {
    this.isPreventDownloadEnabled = isPreventDownloadEnabled;
  }

  public boolean isHighSecureShareEnabled() {
    return isHighSecureShareEnabled;
  }

  public void setHighSecureShareEnabled(boolean isHighSecureShareEnabled) {
    this.isHighSecureShareEnabled = isHighSecureShareEnabled;
  }

  public boolean isSyncEnableAutomatic() {
    return isSyncEnableAutomatic;
  }

  public void setSyncEnableAutomatic(boolean isSyncEnableAutomatic) {
    this.isSyncEnableAutomatic = isSyncEnableAutomatic;
  }

  public String getSyncInterval() {
    return syncInterval;
  }

  public void setSyncInterval(String syncInterval) {
    this.syncInterval = syncInterval;
  }

  /**
   * The accessor drops the is prefix, but the stored key still comes from the field name
   * isBlocked.
   */
  public boolean isBlocked() {
    return isBlocked;
  }

  public void setBlocked(boolean isBlocked) {
    this.isBlocked = isBlocked;
  }

  public int getNoOfDaysToPurgeFile() {
    return noOfDaysToPurgeFile;
  }

  public void setNoOfDaysToPurgeFile(int noOfDaysToPurgeFile) {
    this.noOfDaysToPurgeFile = noOfDaysToPurgeFile;
  }

  public Map<String, Boolean> getMenuOptions() {
    return menuOptions;
  }

  /**
   * Keeps the caller's map itself, so later changes to that map show up in this policy and in what
   * gets saved.
   */
  public void setMenuOptions(Map<String, Boolean> menuOptions) {
    this.menuOptions = menuOptions;
  }

  public int getNoOfDevicesAllowed() {
    return noOfDevicesAllowed;
  }

  public void setNoOfDevicesAllowed(int noOfDevicesAllowed) {
    this.noOfDevicesAllowed = noOfDevicesAllowed;
  }

  public Map<String, String> getEmailsRestriction() {
    return emailsRestriction;
  }

  /**
   * Like menuOptions, the map passed in is held rather than copied.
   */
  public void setEmailsRestriction(Map<String, String> emailsRestriction) {
    this.emailsRestriction = emailsRestriction;
  }

  public boolean isEnableAVScan() {
    return enableAVScan;
  }

  public void setEnableAVScan(boolean enableAVScan) {
    this.enableAVScan = enableAVScan;
  }

  public boolean isClientDedup() {
    return clientDedup;
  }

  public void setClientDedup(boolean clientDedup) {
    this.clientDedup = clientDedup;
  }

  public long getNoOfDaysToKeepUserDeviceNotActive() {
    return noOfDaysToKeepUserDeviceNotActive;
  }

  public void setNoOfDaysToKeepUserDeviceNotActive(long noOfDaysToKeepUserDeviceNotActive) {
    this.noOfDaysToKeepUserDeviceNotActive = noOfDaysToKeepUserDeviceNotActive;
  }

  /**
   * Returns true for a new policy unless setActive(false) has been called, since the field is
   * initialised to true.
   */
  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }
  
}
