/*
 * Holds one backup summary per record as a Spring Data MongoDB document in the
 * DEVICE_BACKUP_OVERVIEW collection. It combines backup timing and status, storage and file
 * counts, user and account details, device and client details, and the names of the policies that
 * apply. The class has no logic: every field has a plain getter and setter. Spring Data reads and
 * writes the fields directly, so each Java field name is the key stored in MongoDB. Fields are
 * declared in several places between the accessors, and their position has no effect on the
 * mapping.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "DEVICE_BACKUP_OVERVIEW")
public class DeviceBackupOverView {

    /**
     * Mapped to MongoDB's _id key. When a document is saved with a null id, Spring Data generates
     * an ObjectId and sets it here, and saving again with that id replaces the same document
     * instead of inserting a new one.
     */
    @Id
    @Field
    private ObjectId id;
    /**
     * The first and last backup start and end times are Strings, unlike the long times further
     * down. Any MongoDB sort or range query on them compares text character by character, not
     * numbers or dates.
     */
    @Field
    private String firstBkpStartTime;
    @Field
    private String firstBkpEndTime;
    @Field
    private String lastBkpStartTime;
    @Field
    private String lastBkpEndTime;
    /**
     * lastSuccessfulBkp, lastBkpStatus and reason are free-form Strings that this class never
     * checks. By default Spring Data leaves a null value out of the saved document.
     */
    @Field
    private String lastSuccessfulBkp;
    @Field
    private String lastBkpStatus;
    @Field
    private String reason;
    /**
     * Sizes and counts are primitive longs: an unset field is written as 0, and a document lacking
     * the key reads back as 0, so zero cannot be told apart from never recorded.
     */
    @Field
    private long storageUtilized;
    @Field
    private long noOfSuccessfulRestores;
    @Field
    private long noOfSuccessfulBackups;
    /**
     * totalNoOfFiles and noOfFilesRemaining are Strings, so arithmetic such as total minus
     * remaining needs parsing first, and text ordering puts "9" after "10".
     */
    @Field
    private String totalNoOfFiles;
    @Field
    private String noOfFilesRemaining;
    /**
     * These numeric times sit alongside the String lastSuccessfulBkp and lastBkp fields above, and
     * nothing here keeps the two forms in step. Code updating one form has to update the other
     * itself.
     */
    @Field
    private long lastSuccessfulBackupStartTime;
    @Field
    private long lastSuccessfulBackupEndTime;
    /**
     * Cloud and Pg storage are stored apart from storageUtilized, and no total is derived here, so
     * each holds exactly what was last set.
     */
    @Field
    private long storageUtilizedInCloud;
    @Field
    private long storageUtilizedInPg;
    @Field
    private long lastHeardTime;
    @Field
    private long policyUpdatedTime;
    @Field
    @Indexed
    private String userName;
    /**
     * Because fields are mapped directly, the stored key is isUserActive, not the bean name
     * userActive implied by isUserActive() and setUserActive(). The same holds for isUserDeleted,
     * isDeviceBolcked and isDeviceDeleted, so renaming any of these fields orphans the values
     * already stored.
     */
    @Field
    private boolean isUserActive;
    @Field
    private boolean isUserDeleted;
    @Field
    private String emailId;
    @Field
    private String location;
    @Field
    private String department;
    /**
     * A boolean, so it reads as false both when set false and when a document lacks the key.
     */
    @Field
    private boolean accountStatus;
    @Field
    private String policyName;
    @Field
    private String deviceName;
    @Field
    private String osType;
    @Field
    private String osVersion;
    /**
     * deviceUUID also gets its own index. The index is not unique, so more than one overview
     * document may carry the same deviceUUID.
     */
    @Field
    @Indexed
    private String deviceUUID;
    @Field
    private boolean isDeviceBolcked;
    @Field
    private boolean isDeviceDeleted;
    @Field
    private String clientVersion;
    /**
     * Stored as a String like the other date fields above, so its format is whatever the writer
     * supplied.
     */
    @Field
    private String epaInstallationDate;

    @Field
    private String displayName;

    @Field
    private String deviceDisplayName;

    @Field
    private String deviceType;
    
    /**
     * Per-service policy names sit beside policyName, as do gmailPolicyName and gdrivePolicyName
     * further down. Each is an independent String that stays null until set.
     */
    @Field
    private String spPolicyName;
    
    @Field
    private String exchangePolicyName;
    
    @Field
    private String oneDrivePolicyName;

    public long getCpActualFileSize() {
        return cpActualFileSize;
    }

    public void setCpActualFileSize(long cpActualFileSize) {
        this.cpActualFileSize = cpActualFileSize;
    }

    public long getCpCompressedStorage() {
        return cpCompressedStorage;
    }

    public void setCpCompressedStorage(long cpCompressedStorage) {
        this.cpCompressedStorage = cpCompressedStorage;
    }

    /**
     * Two size figures stored side by side. Neither is computed from the other, so a ratio such as
     * cpCompressedStorage / cpActualFileSize needs a guard for 0, the value when unset.
     */
    @Field
    private long cpActualFileSize;
    
    @Field
    private long cpCompressedStorage;
    

    
    
    
    
    
    
    public String getSpPolicyName() {
		return spPolicyName;
	}

	public void setSpPolicyName(String spPolicyName) {
		this.spPolicyName = spPolicyName;
	}

	public String getExchangePolicyName() {
		return exchangePolicyName;
	}

	public void setExchangePolicyName(String exchangePolicyName) {
		this.exchangePolicyName = exchangePolicyName;
	}

	public String getOneDrivePolicyName() {
		return oneDrivePolicyName;
	}

	public void setOneDrivePolicyName(String oneDrivePolicyName) {
		this.oneDrivePolicyName = oneDrivePolicyName;
	}

	public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isStorageLimitMailSent() {
        return storageLimitMailSent;
    }

    public void setStorageLimitMailSent(boolean storageLimitMailSent) {
        this.storageLimitMailSent = storageLimitMailSent;
    }

    /**
     * A persisted flag, false in a new object or a document without the key. Nothing in this class
     * resets it, so code that sets it true must clear it as well.
     */
    @Field
    private boolean storageLimitMailSent;
    
	@Field
	private long totalSizeToUpload;

	public long getTotalSizeToUpload() {
		return totalSizeToUpload;
	}

	public void setTotalSizeToUpload(long totalSizeToUpload) {
		this.totalSizeToUpload = totalSizeToUpload;
	}

	public long getFirstFullBkpTotalSizeOfFiles() {
		return firstFullBkpTotalSizeOfFiles;
	}

	public void setFirstFullBkpTotalSizeOfFiles(long firstFullBkpTotalSizeOfFiles) {
		this.firstFullBkpTotalSizeOfFiles = firstFullBkpTotalSizeOfFiles;
	}

	public long getFirstFullBkpNoOfFiles() {
		return firstFullBkpNoOfFiles;
	}

	public void setFirstFullBkpNoOfFiles(long firstFullBkpNoOfFiles) {
		this.firstFullBkpNoOfFiles = firstFullBkpNoOfFiles;
	}

	public long getLastSucessfulBkpTotalSizeOfFiles() {
		return lastSucessfulBkpTotalSizeOfFiles;
	}

	public void setLastSucessfulBkpTotalSizeOfFiles(long lastSucessfulBkpTotalSizeOfFiles) {
		this.lastSucessfulBkpTotalSizeOfFiles = lastSucessfulBkpTotalSizeOfFiles;
	}

	public long getLastSucessfulBkpNoOfFiles() {
		return lastSucessfulBkpNoOfFiles;
	}

	public void setLastSucessfulBkpNoOfFiles(long lastSucessfulBkpNoOfFiles) {
		this.lastSucessfulBkpNoOfFiles = lastSucessfulBkpNoOfFiles;
	}

	public long getCurrentlyRunningBkpTotalSizeOfFiles() {
		return currentlyRunningBkpTotalSizeOfFiles;
	}

	public void setCurrentlyRunningBkpTotalSizeOfFiles(long currentlyRunningBkpTotalSizeOfFiles) {
		this.currentlyRunningBkpTotalSizeOfFiles = currentlyRunningBkpTotalSizeOfFiles;
	}

	public long getCurrentlyRunningBkpNoOfFiles() {
		return currentlyRunningBkpNoOfFiles;
	}

	public void setCurrentlyRunningBkpNoOfFiles(long currentlyRunningBkpNoOfFiles) {
		this.currentlyRunningBkpNoOfFiles = currentlyRunningBkpNoOfFiles;
	}
	
    /**
     * Three size and file-count pairs for the first full backup, the last successful one and the
     * currently running one. Each pair is set separately, so with no run in progress the
     * currentlyRunning pair still holds its last written values, or 0.
     */
    @Field
    private long firstFullBkpTotalSizeOfFiles;
    
    @Field
    private long firstFullBkpNoOfFiles;
    
    @Field
    private long lastSucessfulBkpTotalSizeOfFiles;
    
    @Field
    private long lastSucessfulBkpNoOfFiles;
    
    @Field
    private long currentlyRunningBkpTotalSizeOfFiles;
    
    @Field
    private long currentlyRunningBkpNoOfFiles;

	public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public long getLastHeardTime() {
        return lastHeardTime;
    }

    public void setLastHeardTime(long lastHeardTime) {
        this.lastHeardTime = lastHeardTime;
    }

    public long getPolicyUpdatedTime() {
        return policyUpdatedTime;
    }

    public void setPolicyUpdatedTime(long policyUpdatedTime) {
        this.policyUpdatedTime = policyUpdatedTime;
    }

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId id) {
        this.id = id;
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

    public long getStorageUtilized() {
        return storageUtilized;
    }

    public void setStorageUtilized(long storageUtilized) {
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

    public String getFirstBkpEndTime() {
        return firstBkpEndTime;
    }

    public void setFirstBkpEndTime(String firstBkpEndTime) {
        this.firstBkpEndTime = firstBkpEndTime;
    }

    public long getStorageUtilizedInCloud() {
        return storageUtilizedInCloud;
    }

    public void setStorageUtilizedInCloud(long storageUtilizedInCloud) {
        this.storageUtilizedInCloud = storageUtilizedInCloud;
    }

    public String getLastBkpEndTime() {
        return lastBkpEndTime;
    }

    public void setLastBkpEndTime(String lastBkpEndTime) {
        this.lastBkpEndTime = lastBkpEndTime;
    }

    public long getLastSuccessfulBackupStartTime() {
        return lastSuccessfulBackupStartTime;
    }

    public void setLastSuccessfulBackupStartTime(long lastSuccessfulBackupStartTime) {
        this.lastSuccessfulBackupStartTime = lastSuccessfulBackupStartTime;
    }

    public long getLastSuccessfulBackupEndTime() {
        return lastSuccessfulBackupEndTime;
    }

    public void setLastSuccessfulBackupEndTime(long lastSuccessfulBackupEndTime) {
        this.lastSuccessfulBackupEndTime = lastSuccessfulBackupEndTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isUserActive() {
        return isUserActive;
    }

    public void setUserActive(boolean isUserActive) {
        this.isUserActive = isUserActive;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public boolean isAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(boolean accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getEpaInstallationDate() {
        return epaInstallationDate;
    }

    public void setEpaInstallationDate(String epaInstallationDate) {
        this.epaInstallationDate = epaInstallationDate;
    }

    public boolean isUserDeleted() {
        return isUserDeleted;
    }

    public void setUserDeleted(boolean isUserDeleted) {
        this.isUserDeleted = isUserDeleted;
    }

    public boolean isDeviceBolcked() {
        return isDeviceBolcked;
    }

    public void setDeviceBolcked(boolean isDeviceBolcked) {
        this.isDeviceBolcked = isDeviceBolcked;
    }

    public boolean isDeviceDeleted() {
        return isDeviceDeleted;
    }

    public void setDeviceDeleted(boolean isDeviceDeleted) {
        this.isDeviceDeleted = isDeviceDeleted;
    }

    /**
     * Read through isDecoupled(); a document without this key maps to false.
     */
    @Field
    private boolean decoupled;

    public boolean isDecoupled() {
        return decoupled;
    }

    public void setDecoupled(boolean decoupled) {
        this.decoupled = decoupled;
    }

    public long getStorageUtilizedInPg() {
        return storageUtilizedInPg;
    }

    public void setStorageUtilizedInPg(long storageUtilizedInPg) {
        this.storageUtilizedInPg = storageUtilizedInPg;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceDisplayName() {
        return deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }
    
    
    @Field
    private String gmailPolicyName;
    
    public String getGmailPolicyName() {
		return gmailPolicyName;
	}

	public void setGmailPolicyName(String gmailPolicyName) {
		this.gmailPolicyName = gmailPolicyName;
	}

	public String getGdrivePolicyName() {
		return gdrivePolicyName;
	}

	public void setGdrivePolicyName(String gdrivePolicyName) {
		this.gdrivePolicyName = gdrivePolicyName;
	}

	@Field
    private String gdrivePolicyName;
    
    

}
