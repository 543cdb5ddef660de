/*
 * Describes one file share stored as a document in the SHARED_FILE_IMAGE collection through Spring
 * Data MongoDB. It records who shared the file, from which cloud, device path and file name. It
 * also holds the access options: password, validity window, download or view permission, two-way
 * sharing and authenticator use. The class has no behaviour of its own, since every accessor reads
 * or overwrites a single field. Keeping related fields consistent, such as a flag and the value it
 * goes with, is left to the code that fills the object before saving it.
 */
package com.zallavia.pcbd.domain;

import javax.persistence.Column;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The compound index orders by devicePath, then fileName, then cloudName, so lookups filtering on
 * devicePath alone or on devicePath with fileName can use it too. It is not declared unique, so
 * several share documents for the same path, file and cloud may coexist.
 */
@Document(collection = "SHARED_FILE_IMAGE")
@CompoundIndexes(value = { @CompoundIndex(name = "devicePath_1_fileName_1_cloudName_1", def = "{'devicePath':1, 'fileName':1,'cloudName' : 1 }") })
public class SharedFileImage {
	// Maps to the Mongo _id key; when it is left null on insert, a new ObjectId is generated and
	// Spring Data writes it back into this field.
	@Id
	@Field
	private ObjectId id;

	// share parameters

	@Field
	private String userName;
	@Field
	private String cloudName;
	@Field
	private String miniCloudName;
	@Field
	private String devicePath;
	@Field
	private String fileName;
	@Field
	private String key12;
	@Field
	private String key14;
	@Field
	private String key18;
	@Field
	private String key20;
	// The explicit false initializers on this and the other flags match Java's default, and they
	// also mean a stored document lacking the key reads back as false.
	@Field
	private boolean passwordProtected = false;
	@Field
	private String passwordHash;
	// Stored as a raw long with no unit or clock enforced here; an object never given a value
	// holds 0.
	@Field
	private long sharedTimeStamp;
	@Field
	private boolean sharedForDownload = false;
	// enableValidity and validUntil are independent fields: setting one does not touch the other,
	// and validUntil stays 0 unless assigned.
	@Field
	private boolean enableValidity = false;
	@Field
	private long validUntil;
	// The persisted key is the field name isDownload, even though the accessor pair is
	// isDownload/setDownload. The same holds for isView and isTwoWayShareEnabled, so queries must
	// use the key with the is prefix.
	@Field
	private boolean isDownload = false;
	@Field
	private boolean isView = false;
	// Carries no @Field annotation, yet Spring Data MongoDB still persists it under the key
	// deviceUUID, since the mapper stores every non-transient field.
	private String deviceUUID;
	
	@Field
    private String productType;
	
	@Field
	private boolean isTwoWayShareEnabled;
	
	@Field
	private boolean googleAuthIsEnabled;
	
	@Field
	private String secretkey;
	
	@Field
	private String toEmailList;
	
	@Field
	private String downloadLink;
	
	@Field
	private boolean linkExpiryAlertsEnabled;
	
	@Field
	private boolean shareLatestVersion=false;
	
	// Holds a bare ObjectId with no reference annotation, so loading this object does not load the
	// document it points at.
	@Field
	private ObjectId backupImageId;
	
	@Field
	private String destinationCollection;
	
	@Field
    private String timeZone;
	
	 // A single String rather than a list, so any ids held here share one value whose format is
	 // decided by the code that sets it.
	 @Field
     private String sharedBackupImageIds;
	
	@Field
    private boolean folder = false;
	
	
	public boolean isLinkExpiryAlertsEnabled() {
        return linkExpiryAlertsEnabled;
    }

    // The parameter name differs from the field, but the call simply overwrites
    // linkExpiryAlertsEnabled with the given value.
    public void setLinkExpiryAlertsEnabled(boolean downloadLinkExpiryNotification) {
        this.linkExpiryAlertsEnabled = downloadLinkExpiryNotification;
    }

    public boolean isTwoWayShareEnabled() {
        return isTwoWayShareEnabled;
    }

    public void setTwoWayShareEnabled(boolean isTwoWayShareEnabled) {
        this.isTwoWayShareEnabled = isTwoWayShareEnabled;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Column(name = "SHARED_TIMESTAMP", nullable = false)
	public long getSharedTimeStamp() {
		return sharedTimeStamp;
	}

	public void setSharedTimeStamp(long sharedTimeStamp) {
		this.sharedTimeStamp = sharedTimeStamp;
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

	public String getCloudName() {
		return cloudName;
	}

	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getMiniCloudName() {
		return miniCloudName;
	}

	public void setMiniCloudName(String miniCloudName) {
		this.miniCloudName = miniCloudName;
	}

	public String getDevicePath() {
		return devicePath;
	}

	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getKey12() {
		return key12;
	}

	public void setKey12(String key12) {
		this.key12 = key12;
	}

	public String getKey14() {
		return key14;
	}

	public void setKey14(String key14) {
		this.key14 = key14;
	}

	public String getKey18() {
		return key18;
	}

	public void setKey18(String key18) {
		this.key18 = key18;
	}

	public String getKey20() {
		return key20;
	}

	public void setKey20(String key20) {
		this.key20 = key20;
	}

	public boolean isPasswordProtected() {
		return passwordProtected;
	}

	public void setPasswordProtected(boolean passwordProtected) {
		this.passwordProtected = passwordProtected;
	}

	public boolean isSharedForDownload() {
		return sharedForDownload;
	}

	public void setSharedForDownload(boolean sharedForDownload) {
		this.sharedForDownload = sharedForDownload;
	}

	public String getPasswordHash() {
		return passwordHash;
	}

	public void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}

	public long getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(long validUntil) {
		this.validUntil = validUntil;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	public boolean isView() {
		return isView;
	}

	public void setView(boolean isView) {
		this.isView = isView;
	}

	public boolean isGoogleAuthIsEnabled() {
		return googleAuthIsEnabled;
	}

	public void setGoogleAuthIsEnabled(boolean googleAuthIsEnabled) {
		this.googleAuthIsEnabled = googleAuthIsEnabled;
	}

	public String getSecretkey() {
		return secretkey;
	}

	public void setSecretkey(String secretkey) {
		this.secretkey = secretkey;
	}

	public String getToEmailList() {
		return toEmailList;
	}

	public void setToEmailList(String toEmailList) {
		this.toEmailList = toEmailList;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public boolean isShareLatestVersion() {
		return shareLatestVersion;
	}

	public void setShareLatestVersion(boolean shareLatestVersion) {
		this.shareLatestVersion = shareLatestVersion;
	}

	public ObjectId getBackupImageId() {
		return backupImageId;
	}

	public void setBackupImageId(ObjectId backupImageId) {
		this.backupImageId = backupImageId;
	}

	public String getDestinationCollection() {
		return destinationCollection;
	}

	public void setDestinationCollection(String destinationCollection) {
		this.destinationCollection = destinationCollection;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public boolean isEnableValidity() {
        return enableValidity;
    }

    public void setEnableValidity(boolean enableValidity) {
        this.enableValidity = enableValidity;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public String getSharedBackupImageIds() {
        return sharedBackupImageIds;
    }

    public void setSharedBackupImageIds(String sharedBackupImageIds) {
        this.sharedBackupImageIds = sharedBackupImageIds;
    }

}
