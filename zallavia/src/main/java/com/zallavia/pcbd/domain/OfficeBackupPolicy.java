/*
 * Stores one backup policy as a document in the OFFICE_BACKUP_POLICY collection through Spring
 * Data MongoDB, with no logic beyond plain accessors and a short toString. Most settings are
 * stored as scalar keys named after the Java fields. Schedules, folder lists, gateways and
 * inclusion filters are stored as DBRef links to documents in their own collections. Every setter
 * stores its argument as given and every getter returns the held value or reference. So no value
 * is range-checked, and the collections handed out are this policy's own lists and maps.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.pcbd.util.mongodb.CascadeSave;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Each Field annotation without a value stores its key under the Java field name. Renaming a field
 * here therefore makes existing documents load that setting as its Java default.
 */
@Document(collection = "OFFICE_BACKUP_POLICY")
public class OfficeBackupPolicy {
	public enum TYPE{SHAREPOINT,ODB,EXCHANGE}

	/**
	 * The ObjectId maps to the document's _id; while it is null, Spring Data fills in a generated
	 * id when the policy is first inserted.
	 */
	@Id
	@Field
	private ObjectId id;

	/**
	 * Declares an ascending index without a unique constraint, so nothing at the database level
	 * stops two policies from sharing a name.
	 */
	@Field
	@Indexed
	private String policyName;

	@Field
	private String osType;

	@Field
	private String description;

	/**
	 * Map keys become field names of an embedded sub-document. By default Spring's converter
	 * rejects a key containing a dot unless a dot replacement is configured, and the same holds
	 * for menuOptions and outlookFilters.
	 */
	@Field
	private Map<String, String> emailsRestriction;

	@Field
	private Map<String, Boolean> menuOptions;

	/**
	 * Starts as an empty list, so a new policy returns an empty list here rather than null. The
	 * disabled list below follows the same rule, unlike every other list field, which stays null
	 * until set or loaded.
	 */
	@Field
	private ArrayList<String> endpointUiPreferences = new ArrayList<String>();

	@Field
	private ArrayList<String> endpointDisabledUiPreferences = new ArrayList<String>();

	@Field
	private boolean isShareEnabled;

	@Field
	private boolean isComplexPassword;

	@Field
	private boolean shareExpireDateEnable;

	@Field
	private boolean legalHoldEnabled = false;

	@Field
	private boolean isAllowDownload;

	@Field
	private boolean webBasedLogin;

	@Field
	private String policyRefresh;

	/**
	 * DBRef stores only a reference to each Schedule document, not a copy. Each referenced
	 * schedule must already have an id when this policy is saved, and reading the policy resolves
	 * every reference with a further lookup.
	 */
	@DBRef
	private List<Schedule> schedules;

	/**
	 * Primitive numeric settings such as this one start at 0 on a new policy, so 0 cannot be told
	 * apart from a value never set; the setters accept any value, including negatives.
	 */
	@Field
	private int maxVersions;

	/**
	 * Held as text rather than a number, so any size comparison needs the caller to parse it
	 * first.
	 */
	@Field
	private String maxFileSize;

	@Field
	private int userSizeAllowed;

	@Field
	private String msAppBluKrypt;

	/**
	 * backupFolders, privacyGateways and excludedFolders are references in the same way as
	 * schedules, with the same need for saved targets. The gateway list is typed ArrayList, so its
	 * setter accepts no other List implementation.
	 */
	@DBRef
	private List<BackupFolders> backupFolders;

	@DBRef
	private ArrayList<PrivacyGateway> privacyGateways;

	@DBRef
	private List<ExcludedFolders> excludedFolders;

	/**
	 * A plain embedded list of strings, unlike the two reference lists of InclusionFilter that
	 * follow.
	 */
	@Field
	private ArrayList<String> filterInclusionName;

	/**
	 * Both inclusion filter lists carry the project's CascadeSave marker in addition to DBRef,
	 * which the schedule, folder and gateway references do not; both stay null until set or
	 * loaded.
	 */
	@DBRef
	@CascadeSave
	private ArrayList<InclusionFilter> inclusionFilter;

	@DBRef
	@CascadeSave
	private ArrayList<InclusionFilter> searchInclusionFilter;

	@Field
	private boolean isHighSecureShareEnabled;

	@Field
	private String searchAlgoForPg;

	@Field
	private boolean isBlocked;

	@Field
	private int purgeDeletedFilesOlderThan;

	@Field
	private int purgeDeletedMailsOlderThan;

	@Field
	private int deletedMailsOlderThan;

	@Field
	private double nwFromClientToPGMB;

	@Field
	private String dedup;

	@Field
	private boolean isContentIndexEnabled;

	@Field
	private boolean isInPlaceMailArchiveEnabled;

	@Field
	private boolean isContactsEnabled;

	@Field
	private boolean isTasksEnabled;

	@Field
	private boolean canAdminRestore;

	/**
	 * Starts true on a new policy, as does active below, while primitive flags without an
	 * initializer start false.
	 */
	@Field
	private boolean downloadAgent = true;

	@Field
	private long noOfDaysToKeepDeletedFiles;

	@Field
	private String filterType;

	@Field
	private String searchFilterType;

	@Field
	private boolean canAdminDelete;

	@Field
	private boolean backupAllVersions;

	@Field
	private long noOfDaysToKeepUserDeviceNotActive;

	@Field
	private int  noOfDevicesAllowed;

	public boolean isBackupAllVersions() {
		return backupAllVersions;
	}

	public void setBackupAllVersions(boolean backupAllVersions) {
		this.backupAllVersions = backupAllVersions;
	}

	@Field
	private boolean active=true;
	/**
	 * Held as a String; nothing in this class converts it to TYPE or checks it against TYPE's
	 * constants.
	 */
	@Field
	private String policyType;
	@Field
	private boolean compressionEnabled;
	@Field
	private boolean createMailLinkEnabled;
	@Field
	private boolean createLinkEnabled;
	@Field
	private boolean cpThresHoldFlagEnabled;
	@Field
	private boolean cpPurgeFilesOlderThanEnabled;
	@Field
	private boolean cpPurgeFilesSizeGTThanFlagEnabled;
	@Field
	private long threshholdLimit;
	@Field
	private int purgeFilesOlderThan;
	@Field
	private int purgeFilesSizeGTThan;
	@Field
	private boolean isCalendarEnabled;
	
	@Field
	private int crawlVersions;
	
	@Field
	private boolean msStorageBackupEnabled;
	
	/**
	 * The explicit value keeps the stored key isPermissionEnabled while the Java field drops the
	 * prefix. Renaming the Java field alone leaves stored data readable, but changing this value
	 * would leave the flag in existing documents unread.
	 */
	@Field(value="isPermissionEnabled")
	private boolean permissionEnabled;
	
	/**
	 * A plain long with no auditing annotation, and no setter here updates it. Code that changes a
	 * policy has to set it itself.
	 */
	@Field
	private long lastModifiedTimestamp;

	@Field
	private Map<String, String> outlookFilters;
	
	public boolean isCpThresHoldFlagEnabled() {
		return cpThresHoldFlagEnabled;
	}

	public void setCpThresHoldFlagEnabled(boolean cpThresHoldFlagEnabled) {
		this.cpThresHoldFlagEnabled = cpThresHoldFlagEnabled;
	}

	public boolean isCpPurgeFilesOlderThanEnabled() {
		return cpPurgeFilesOlderThanEnabled;
	}

	public void setCpPurgeFilesOlderThanEnabled(boolean cpPurgeFilesOlderThanEnabled) {
		this.cpPurgeFilesOlderThanEnabled = cpPurgeFilesOlderThanEnabled;
	}

	public boolean isCpPurgeFilesSizeGTThanFlagEnabled() {
		return cpPurgeFilesSizeGTThanFlagEnabled;
	}

	public void setCpPurgeFilesSizeGTThanFlagEnabled(boolean cpPurgeFilesSizeGTThanFlagEnabled) {
		this.cpPurgeFilesSizeGTThanFlagEnabled = cpPurgeFilesSizeGTThanFlagEnabled;
	}
	
	public boolean isMsStorageBackupEnabled() {
		return msStorageBackupEnabled;
	}

	public void setMsStorageBackupEnabled(boolean msStorageBackupEnabled) {
		this.msStorageBackupEnabled = msStorageBackupEnabled;
	}

	public int getCrawlVersions() {
		return crawlVersions;
	}

	public void setCrawlVersions(int crawlVersions) {
		this.crawlVersions = crawlVersions;
	}

	/**
	 * The is-prefixed flags keep the prefix in the field, and so in the stored key, while their
	 * accessor pairs drop it. Here the key is isCalendarEnabled and the accessors are
	 * isCalendarEnabled and setCalendarEnabled; isBlocked, isShareEnabled and the others follow
	 * the same pattern.
	 */
	public boolean isCalendarEnabled() {
		return isCalendarEnabled;
	}

	public void setCalendarEnabled(boolean isCalendarEnabled) {
		this.isCalendarEnabled = isCalendarEnabled;
	}
	public boolean isPermissionEnabled() {
		return permissionEnabled;
	}

	public void setPermissionEnabled(boolean permissionEnabled) {
		this.permissionEnabled = permissionEnabled;
	}

	public int getPurgeFilesOlderThan() {
		return purgeFilesOlderThan;
	}

	public void setPurgeFilesOlderThan(int purgeFilesOlderThan) {
		this.purgeFilesOlderThan = purgeFilesOlderThan;
	}

	public int getPurgeFilesSizeGTThan() {
		return purgeFilesSizeGTThan;
	}

	public void setPurgeFilesSizeGTThan(int purgeFilesSizeGTThan) {
		this.purgeFilesSizeGTThan = purgeFilesSizeGTThan;
	}

	public long getThreshholdLimit() {
		return threshholdLimit;
	}

	public void setThreshholdLimit(long threshholdLimit) {
		this.threshholdLimit = threshholdLimit;
	}

	

	public boolean isCreateLinkEnabled() {
		return createLinkEnabled;
	}

	public void setCreateLinkEnabled(boolean createLinkEnabled) {
		this.createLinkEnabled = createLinkEnabled;
	}

	public boolean isCreateMailLinkEnabled() {
		return createMailLinkEnabled;
	}

	public void setCreateMailLinkEnabled(boolean createMailLinkEnabled) {
		this.createMailLinkEnabled = createMailLinkEnabled;
	}

	public boolean isCompressionEnabled() {
		return compressionEnabled;
	}

	public void setCompressionEnabled(boolean compressionEnabled) {
		this.compressionEnabled = compressionEnabled;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}

	public int getNoOfDevicesAllowed() {
		return noOfDevicesAllowed;
	}

	public void setNoOfDevicesAllowed(int noOfDevicesAllowed) {
		this.noOfDevicesAllowed = noOfDevicesAllowed;
	}

	public String getSearchFilterType() {
		return searchFilterType;
	}

	public void setSearchFilterType(String searchFilterType) {
		this.searchFilterType = searchFilterType;
	}

	public boolean isDownloadAgent() {
		return downloadAgent;
	}

	public boolean isInPlaceMailArchiveEnabled() {
		return isInPlaceMailArchiveEnabled;
	}

	public void setInPlaceMailArchiveEnabled(boolean isInPlaceMailArchiveEnabled) {
		this.isInPlaceMailArchiveEnabled = isInPlaceMailArchiveEnabled;
	}

	public boolean isContentIndexEnabled() {
		return isContentIndexEnabled;
	}

	public void setContentIndexEnabled(boolean isContentIndexEnabled) {
		this.isContentIndexEnabled = isContentIndexEnabled;
	}

	public String getDedup() {
		return dedup;
	}

	public boolean isContactsEnabled() {
		return isContactsEnabled;
	}

	public void setContactsEnabled(boolean isContactsEnabled) {
		this.isContactsEnabled = isContactsEnabled;
	}

	public boolean isTasksEnabled() {
		return isTasksEnabled;
	}

	public void setTasksEnabled(boolean isTasksEnabled) {
		this.isTasksEnabled = isTasksEnabled;
	}

	public void setDedup(String dedup) {
		this.dedup = dedup;
	}

	public int getDeletedMailsOlderThan() {
		return deletedMailsOlderThan;
	}

	public void setDeletedMailsOlderThan(int deletedMailsOlderThan) {
		this.deletedMailsOlderThan = deletedMailsOlderThan;
	}

	public double getNwFromClientToPGMB() {
		return nwFromClientToPGMB;
	}

	public void setNwFromClientToPGMB(double nwFromClientToPGMB) {
		this.nwFromClientToPGMB = nwFromClientToPGMB;
	}

	public int getPurgeDeletedFilesOlderThan() {
		return purgeDeletedFilesOlderThan;
	}

	public void setPurgeDeletedFilesOlderThan(int purgeDeletedFilesOlderThan) {
		this.purgeDeletedFilesOlderThan = purgeDeletedFilesOlderThan;
	}

	public int getPurgeDeletedMailsOlderThan() {
		return purgeDeletedMailsOlderThan;
	}

	public void setPurgeDeletedMailsOlderThan(int purgeDeletedMailsOlderThan) {
		this.purgeDeletedMailsOlderThan = purgeDeletedMailsOlderThan;
	}

	public boolean isBlocked() {
		return isBlocked;
	}
	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}
	public void setBlocked(boolean isBlocked) {
		this.isBlocked = isBlocked;
	}

	public String getSearchAlgoForPg() {
		return searchAlgoForPg;
	}

	public void setSearchAlgoForPg(String searchAlgoForPg) {
		this.searchAlgoForPg = searchAlgoForPg;
	}

	public boolean isHighSecureShareEnabled() {
		return isHighSecureShareEnabled;
	}

	public void setHighSecureShareEnabled(boolean isHighSecureShareEnabled) {
		this.isHighSecureShareEnabled = isHighSecureShareEnabled;
	}

	public long getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	public void setLastModifiedTimestamp(long lastModifiedTimestamp) {
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the list itself, so adding to it changes this policy directly. The setter likewise
	 * keeps the caller's list rather than copying it, and a null argument replaces the initial
	 * empty list with null.
	 */
	public ArrayList<String> getEndpointUiPreferences() {
		return endpointUiPreferences;
	}

	public void setEndpointUiPreferences(ArrayList<String> endpointUiPreferences) {
		this.endpointUiPreferences = endpointUiPreferences;
	}

	public ArrayList<String> getEndpointDisabledUiPreferences() {
		return endpointDisabledUiPreferences;
	}

	public void setEndpointDisabledUiPreferences(ArrayList<String> endpointDisabledUiPreferences) {
		this.endpointDisabledUiPreferences = endpointDisabledUiPreferences;
	}

	public boolean isWebBasedLogin() {
		return webBasedLogin;
	}

	public void setWebBasedLogin(boolean webBasedLogin) {
		this.webBasedLogin = webBasedLogin;
	}

	public String getPolicyRefresh() {
		return policyRefresh;
	}

	public void setPolicyRefresh(String policyRefresh) {
		this.policyRefresh = policyRefresh;
	}

	/**
	 * Returns null until a map is set or loaded, and otherwise the held map itself.
	 */
	public Map<String, Boolean> getMenuOptions() {
		return menuOptions;
	}

	public void setMenuOptions(Map<String, Boolean> menuOptions) {
		this.menuOptions = menuOptions;
	}

	public boolean isShareExpireDateEnable() {
		return shareExpireDateEnable;
	}

	public void setShareExpireDateEnable(boolean shareExpireDateEnable) {
		this.shareExpireDateEnable = shareExpireDateEnable;
	}

	public boolean isShareEnabled() {
		return isShareEnabled;
	}

	public void setShareEnabled(boolean isShareEnabled) {
		this.isShareEnabled = isShareEnabled;
	}

	public boolean isComplexPassword() {
		return isComplexPassword;
	}

	public void setComplexPassword(boolean isComplexPassword) {
		this.isComplexPassword = isComplexPassword;
	}

	public boolean isAllowDownload() {
		return isAllowDownload;
	}

	public void setAllowDownload(boolean isAllowDownload) {
		this.isAllowDownload = isAllowDownload;
	}

	public boolean isLegalHoldEnabled() {
		return legalHoldEnabled;
	}

	public void setLegalHoldEnabled(boolean legalHoldEnabled) {
		this.legalHoldEnabled = legalHoldEnabled;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	/**
	 * Prints only the id and policyName, both on the line after the header. For example, an
	 * unsaved policy named Default gives the header, a newline, then tab, backupPolicyId, two
	 * tabs, null, tab, policyName, two tabs, Default.
	 */
	public String toString() {
		StringBuilder sb= new StringBuilder("OfficeBackupPolicy: \n");
		sb.append("\t backupPolicyId\t\t").append(getId());
		sb.append("\t policyName\t\t").append(getPolicyName());
		return sb.toString();
	}

	public Map<String, String> getEmailsRestriction() {
		return emailsRestriction;
	}

	public void setEmailsRestriction(Map<String, String> emailsRestriction) {
		this.emailsRestriction = emailsRestriction;
	}

	public boolean isCanAdminRestore() {
		return canAdminRestore;
	}

	public void setCanAdminRestore(boolean canAdminRestore) {
		this.canAdminRestore = canAdminRestore;
	}

	public void setDownloadAgent(boolean downloadAgent) {
		this.downloadAgent = downloadAgent;
	}
	public long getNoOfDaysToKeepDeletedFiles() {
		return noOfDaysToKeepDeletedFiles;
	}

	public void setNoOfDaysToKeepDeletedFiles(long noOfDaysToKeepDeletedFiles) {
		this.noOfDaysToKeepDeletedFiles = noOfDaysToKeepDeletedFiles;
	}

	public boolean isCanAdminDelete() {
		return canAdminDelete;
	}

	public void setCanAdminDelete(boolean canAdminDelete) {
		this.canAdminDelete = canAdminDelete;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns null until schedules are set or loaded; on a loaded policy the list holds the
	 * Schedule objects resolved from the stored references.
	 */
	public List<Schedule> getSchedules() {
		return schedules;
	}

	public void setSchedules(List<Schedule> schedules) {
		this.schedules = schedules;
	}

	public int getMaxVersions() {
		return maxVersions;
	}

	public void setMaxVersions(int maxVersions) {
		this.maxVersions = maxVersions;
	}

	public String getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(String maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	public int getUserSizeAllowed() {
		return userSizeAllowed;
	}

	public void setUserSizeAllowed(int userSizeAllowed) {
		this.userSizeAllowed = userSizeAllowed;
	}

	public String getMsAppBluKrypt() {
		return msAppBluKrypt;
	}

	public void setMsAppBluKrypt(String msAppBluKrypt) {
		this.msAppBluKrypt = msAppBluKrypt;
	}

	public List<BackupFolders> getBackupFolders() {
		return backupFolders;
	}

	public void setBackupFolders(List<BackupFolders> backupFolders) {
		this.backupFolders = backupFolders;
	}

	public ArrayList<PrivacyGateway> getPrivacyGateways() {
		return privacyGateways;
	}

	public void setPrivacyGateways(ArrayList<PrivacyGateway> privacyGateways) {
		this.privacyGateways = privacyGateways;
	}

	public List<ExcludedFolders> getExcludedFolders() {
		return excludedFolders;
	}

	public void setExcludedFolders(List<ExcludedFolders> excludedFolders) {
		this.excludedFolders = excludedFolders;
	}

	public ArrayList<String> getFilterInclusionName() {
		return filterInclusionName;
	}

	public void setFilterInclusionName(ArrayList<String> filterInclusionName) {
		this.filterInclusionName = filterInclusionName;
	}

	public ArrayList<InclusionFilter> getInclusionFilter() {
		return inclusionFilter;
	}

	public void setInclusionFilter(ArrayList<InclusionFilter> inclusionFilter) {
		this.inclusionFilter = inclusionFilter;
	}

	public ArrayList<InclusionFilter> getSearchInclusionFilter() {
		return searchInclusionFilter;
	}

	public void setSearchInclusionFilter(ArrayList<InclusionFilter> searchInclusionFilter) {
		this.searchInclusionFilter = searchInclusionFilter;
	}

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	/**
	 * Returns the held map itself, so changes made through it alter this policy; null until set or
	 * loaded.
	 */
	public Map<String, String> getOutlookFilters() {
		return outlookFilters;
	}

	public void setOutlookFilters(Map<String, String> outlookFilters) {
		this.outlookFilters = outlookFilters;
	}

	public long getNoOfDaysToKeepUserDeviceNotActive() {
		return noOfDaysToKeepUserDeviceNotActive;
	}

	public void setNoOfDaysToKeepUserDeviceNotActive(long noOfDaysToKeepUserDeviceNotActive) {
		this.noOfDaysToKeepUserDeviceNotActive = noOfDaysToKeepUserDeviceNotActive;
	}

}
