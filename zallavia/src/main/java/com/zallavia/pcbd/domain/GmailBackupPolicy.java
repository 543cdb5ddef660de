/*
 * Maps one backup policy record to a document in the GSUITE_BACKUP_POLICY MongoDB collection
 * through Spring Data annotations, with a bean-style getter and setter for every stored field.
 * Scalar settings and string maps are stored inline, while schedules, folders, gateways and
 * inclusion filters are stored as references to documents in other collections. The class holds
 * state only: no method checks ranges, ties one setting to another or copies the lists and maps it
 * hands out. Callers therefore own validation, and apart from the two preference lists that start
 * empty, any object-typed field may be null.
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
 * With no constructor declared, Spring Data builds instances through the implicit no-arg
 * constructor, so the field initializers run first. Any key missing from a stored document then
 * leaves its field at that initial value or at the Java default (false, 0 or null).
 */
@Document(collection = "GSUITE_BACKUP_POLICY")
public class GmailBackupPolicy {

    
    /**
     * Two product kinds, each carrying a display label separate from its constant name. For
     * example, GOOGLEDRIVE.name() gives "GOOGLEDRIVE" while getProductType() gives "Google Drive",
     * so code that persists or compares these must pick one form and keep to it.
     */
    public enum TYPE {
        GMAIL("Gmail"), GOOGLEDRIVE("Google Drive");

        private final String productType;

        TYPE(String productType) {
            this.productType = productType;
        }

        public String getProductType() {
            return productType;
        }
    }



    /**
     * Stored as _id; it stays null on a new policy until it is set by hand or assigned by Spring
     * Data when the policy is first inserted.
     */
    @Id
    @Field
    private ObjectId id;

    @Field
    @Indexed
    private String policyName;

    @Field
    private String osType;

    @Field
    private String description;

    /**
     * String maps such as this one, menuOptions and filters are stored as embedded subdocuments
     * keyed by the map keys. Spring Data rejects map keys containing a dot unless a replacement
     * character is configured.
     */
    @Field
    private Map<String,String> emailsRestriction;

    @Field
    private Map<String, Boolean> menuOptions;

    /**
     * Starts as an empty list, unlike the other collection fields, so a fresh policy returns an
     * empty list here rather than null. The setter can still replace it with null.
     */
    @Field
    private ArrayList<String> endpointUiPreferences = new ArrayList<String>();

    @Field
    private ArrayList<String> endpointDisabledUiPreferences = new ArrayList<String>();

    /**
     * Because the field name keeps its "is" prefix, the stored key is isShareEnabled while the
     * accessors are isShareEnabled() and setShareEnabled(). The same split applies to the other
     * is-prefixed booleans, such as isBlocked and isCalendarEnabled.
     */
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

    @DBRef
    private List<Schedule> schedules;

    @Field
    private int maxVersions;

    @Field
    private String maxFileSize;

    @Field
    private int userSizeAllowed;

    @Field
    private String msAppBluKrypt;

    /**
     * Stored as references like schedules, so the same save-first rule holds for backupFolders,
     * privacyGateways and excludedFolders.
     */
    @DBRef
    private List<BackupFolders> backupFolders;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList, and callers
     * holding another List type must copy it first.
     */
    @DBRef
    private ArrayList<PrivacyGateway> privacyGateways;

    @DBRef
    private List<ExcludedFolders> excludedFolders;

    /**
     * A plain list of strings stored inline, separate from the referenced InclusionFilter
     * documents below; nothing here keeps the two in step.
     */
    @Field
    private ArrayList<String> filterInclusionName;

    /**
     * Referenced like the lists above, but also tagged with the project's CascadeSave annotation,
     * which the plain references do not carry. searchInclusionFilter below uses the same element
     * type and tag but is kept as a separate list.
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

    /**
     * The purge and retention counts are plain ints or longs with no range check. Zero is both the
     * Java default and what an absent key reads as, so code that interprets them cannot tell an
     * unset value from an explicit zero.
     */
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
     * Defaults to true, so a new policy, or a stored document without this key, reads as enabled.
     * Its setter sits further down, apart from this field and its getter.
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

    public boolean isBackupAllVersions() {
        return backupAllVersions;
    }

    public void setBackupAllVersions(boolean backupAllVersions) {
        this.backupAllVersions = backupAllVersions;
    }

    @Field
    private long noOfDaysToKeepUserDeviceNotActive;

    @Field
    private Map<String, String> filters;

    @Field
    private int noOfDevicesAllowed;

    // Field for Active field of policy

    @Field
    private boolean active = true;
    
    /**
     * A free-form String; nothing here limits it to TYPE's constant names or display labels.
     */
    @Field
    private String policyType;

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

    public int getCrawlVersions() {
        return crawlVersions;
    }

    public void setCrawlVersions(int crawlVersions) {
        this.crawlVersions = crawlVersions;
    }

    @Field
    private boolean compressionEnabled;

    @Field
    private boolean createMailLinkEnabled;

    @Field
    private boolean createLinkEnabled;
    
    /**
     * The three cp flags and the matching numbers (threshholdLimit, purgeFilesOlderThan,
     * purgeFilesSizeGTThan) are stored independently. Nothing here clears or ignores a number when
     * its flag is false, so readers must check the flag before using the number.
     */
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

    public boolean isCalendarEnabled() {
        return isCalendarEnabled;
    }

    public void setCalendarEnabled(boolean isCalendarEnabled) {
        this.isCalendarEnabled = isCalendarEnabled;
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

    /**
     * Never updated automatically: there is no auditing annotation, and only its own setter writes
     * it. Callers must set it on each change they want recorded.
     */
    @Field
    private long lastModifiedTimestamp;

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
     * Returns the live list, not a copy, so adding to it changes this policy directly, and the
     * change is persisted on the next save; the same holds for every collection and map getter
     * here.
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
     * Summarises only id and policyName, so a logged policy shows none of its settings or
     * referenced documents. A null id or name is appended as the text "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OfficeBackupPolicy: \n");
        sb.append("\t backupPolicyId\t\t").append(this.getId());
        sb.append("\t policyName\t\t").append(this.getPolicyName());
        return sb.toString();
    }
    public Map<String,String> getEmailsRestriction() {
        return emailsRestriction;
    }

    public void setEmailsRestriction(Map<String,String> emailsRestriction) {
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

    /**
     * Starts true for a new object and for stored documents without the key. Unlike the
     * is-prefixed booleans, its stored key is simply active.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the same list instance that Spring Data filled from the stored references, or null
     * when none were stored and none were set.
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

    public long getNoOfDaysToKeepUserDeviceNotActive() {
        return noOfDaysToKeepUserDeviceNotActive;
    }

    public void setNoOfDaysToKeepUserDeviceNotActive(long noOfDaysToKeepUserDeviceNotActive) {
        this.noOfDaysToKeepUserDeviceNotActive = noOfDaysToKeepUserDeviceNotActive;
    }

	/**
	 * Returns the live map, or null if it was never set; unlike the two preference lists, it has
	 * no empty default.
	 */
	public Map<String, String> getFilters() {
		return filters;
	}

	public void setFilters(Map<String, String> filters) {
		this.filters = filters;
	}
}
