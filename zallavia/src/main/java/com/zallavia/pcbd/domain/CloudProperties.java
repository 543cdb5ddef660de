/*
 * Maps one document of the MongoDB collection CLOUD_PROPERTIES onto a mutable bean of settings:
 * filesystem paths, service URLs, default policy names, retention periods, size and count limits,
 * credentials, and many on/off switches for reports, dashboard tiles and login rules. Every field
 * carries @Field without an explicit name, so Spring Data stores each one under its Java field
 * name, and renaming a field changes the key it is read from. Each accessor reads or writes
 * exactly one field, with no validation, conversion or side effect, so no call order is needed. A
 * few fields have initializers, and those values hold for new instances and for loaded documents
 * that lack the key.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The annotation binds the class to the collection name "CLOUD_PROPERTIES". Nothing here limits
 * that collection to a single document, so any code that expects exactly one settings record must
 * enforce that itself. The class declares no constructor, so Spring Data uses the implicit
 * no-argument one and then fills the fields. Instances are not synchronized, so a copy shared
 * between threads gives no visibility guarantee for values set after publication.
 */
@Document(collection = "CLOUD_PROPERTIES")
public class CloudProperties {
	
	@Id
	@Field
	private ObjectId id;

	/**
	 * The path is held exactly as stored, with no trimming or trailing-separator normalisation.
	 * Code that appends a file name to it must supply the separator, and it gets null when the
	 * document has no such key.
	 */
	@Field
	private String blusyncDownloadPath;

	@Field 
	private String mntParacloudPath; 

	/**
	 * This folder, together with the bin directory and the two thumbnail entries that follow, are
	 * independent String fields. Setting one never derives or updates another, so a relocated
	 * scripts folder needs each related path changed separately.
	 */
	@Field
	private String cloudScriptsFolder; 

	@Field 
	private String scriptsBinDir; 

	@Field
	private String scriptsVideoThumbnail; 

	@Field 
	private String scriptsGeneralThumbnail; 

	/**
	 * The value is kept as a plain String name, with no check that it exists on disk or is
	 * non-empty.
	 */
	@Field
	private String cloudFileName; 

	@Field 
	private String cloudType; 

	/**
	 * The URL is separate from solrServerUrl further down. The two are stored under different
	 * keys, so a change to one does not affect the other.
	 */
	@Field
	private String solrUrl; 

	/**
	 * The address is held verbatim. Nothing here checks its format, so an empty string or
	 * malformed address passes through unchanged.
	 */
	@Field
	private String supportMail;
	
	/**
	 * The switch loads as false when the document lacks the key, because primitive booleans
	 * default to false and the converter leaves absent keys untouched. Its accessor uses the get
	 * prefix rather than is, which JavaBeans accepts for booleans.
	 */
	@Field
	private boolean sslAuthEnabled;
	
	@Field
	private boolean azureVM;
	
	@Field
	private boolean localAD;

	/**
	 * When the key is absent the value is 0, so any reader that uses it as a page size or row cap
	 * receives zero, not a built-in fallback.
	 */
	@Field
	private int reportRows; 
	
	@Field
	private boolean emailToAdminOnly; 
	
	/**
	 * The int cap has no minimum. Zero or a negative value is stored and returned exactly as
	 * given.
	 */
	@Field
	private int maxCrawlHit; 
	
	/**
	 * This default policy name and the ODB, Exchange, SharePoint, sync, guest, O365, Gmail and
	 * Gdrive ones later on are separate Strings. Each can be null independently when its key is
	 * missing.
	 */
	@Field
	private String defaultBkpPolicyName; 
	
	@Field
	private String defaultOdbPolicyName; 
	
	@Field
	private String defaultExchangePolicyName; 
	
	@Field
	private String defaultSharepointPolicyName; 
	
	@Field
	private String defaultSyncPolicyName;
	
	/**
	 * The value is kept as a plain boolean flag in the document, not as a driver read-preference
	 * object. It loads as false when absent.
	 */
	@Field
	private boolean mongoReadPreference;
	
	/**
	 * This limit and ebmsWriteDelayLimit after it are plain ints with no range check. Either one
	 * reads as 0 for documents that predate the key.
	 */
	@Field
	private int writeConcernLimit;
	
	@Field
	private int ebmsWriteDelayLimit;
	
	/**
	 * The stored key is "isCrawlEnabled", and two setters write this field: setIsCrawlEnabled and
	 * setCrawlEnabled. Under JavaBeans naming the first pairs with getIsCrawlEnabled as property
	 * "isCrawlEnabled", while the second forms a separate write-only property "crawlEnabled".
	 */
	@Field
	private boolean isCrawlEnabled;
	
	/**
	 * The count is an int that defaults to 0, so a zero result is also what a document without the
	 * key produces.
	 */
	@Field
	private int noOfMultiADConfig;
	
	@Field
	private String emailBkpGroupName;
	
	@Field
	private String emailSyncGroupName;
	
	@Field
	private String bkpGroupEmail;
	
	@Field
	private String syncGroupEmail;
	
	/**
	 * Like isCrawlEnabled, this field is reachable through two setters, setIsDomainCheckEnabled
	 * and setDomainCheckEnabled. Both assign the same field, so whichever runs last wins.
	 */
	@Field
	private boolean isDomainCheckEnabled;
	
	@Field
	private boolean canAdminRestoreAll;
	
	/**
	 * The retry count is stored as given. A value of 0 is what a missing key produces, so a reader
	 * that loops this many times would make no retries in that case.
	 */
	@Field
	private int chunkUpdateMaxRetry;
	
	@Field
	private String clientMailName; 
	
	@Field
	private String clientSupportMailName; 
	
	/**
	 * This field also has two setters, setIsShareFileNameEnabled and setShareFileNameEnabled, and
	 * both assign the same value.
	 */
	@Field
	private boolean isShareFileNameEnabled;
	
	@Field
	private String adfsUrl;
	
	@Field
	private String adGroupName;
	
	/**
	 * The delay is an int whose unit appears neither in the name nor in this class, unlike
	 * mailDelayInSecs and clamAvScanDelayInSec.
	 */
	@Field
	private int bulkEmailDelay;
	
	@Field
	private String mailTemplatePath;
	
	@Field
	private String defaultGuestBkpPolicyName;
	
	@Field
	private String defaultGuestSyncPolicyName;
	
	@Field
	private boolean deviceQueryCheckEnabled;
	
	/**
	 * The value is a day count stored as an int. It is 0 for documents without the key, and
	 * negative values are kept as given.
	 */
	@Field
	private int daysToWaitForNextBackup;
  
	@Field
	private boolean canUserChangePassword;
	
	@Field
	private boolean passwordChangeEnforce;
	
	@Field
	private boolean canAdminChangeUserPassword;
	
	@Field 
	private boolean canDelegatedAdminChangeUserPassword;
	
	@Field
	private String supportParacloudUrl;
	
	@Field
	private boolean showLatestBkpInfo;
	
	@Field 
	private boolean showCurrentlyRunningReports;
	
	@Field
	private boolean showSupportPage;
	
	/**
	 * The field has two setters, setIsAdminDeleteBackupFile and setAdminDeleteBackupFile. The
	 * getter is getIsAdminDeleteBackupFile, so only the first setter pairs with it as one bean
	 * property.
	 */
	@Field
	private boolean isAdminDeleteBackupFile; 
	
	@Field 
	private boolean hideStorageSizeInCloud;
	
	@Field 
	private boolean hideStorageSizeOnServer;
	
	@Field 
	private boolean hideCompressedSize;	
	
	/**
	 * This URL is independent of solrUrl above. Each is read and written only through its own
	 * accessors.
	 */
	@Field
	private String solrServerUrl; 
	
	/**
	 * The exclusion list is a single String. Any splitting into separate extensions happens
	 * outside this class, and the text is returned unchanged, including null.
	 */
	@Field
	private String searchExclusionExtName; 
	
	@Field
	private String dnsUserName;
	
	/**
	 * The password is held as a plain String. This class applies no masking or encoding, so any
	 * encryption has to happen before the setter or after the getter. The class does not override
	 * toString, so Object.toString prints only the class name and hash.
	 */
	@Field
	private String dnsPassword;
	
	@Field
	private String adEmailConfig;
	
	@Field
	private String defaultO365PolicyName;

	/**
	 * Like dnsPassword, this value is written to the document exactly as the setter received it.
	 */
	@Field
	private String dbBackupPassword;
	
	@Field
	private boolean portalSSOEnable;
	
	@Field 
	private boolean portalSSOutEnable;
	
	@Field
	private boolean enableRecaptcha;
	
	@Field
	private boolean userLeftOrgForShell; 
	
	@Field
	private boolean searchEnabled;
	
	@Field
	private boolean winDeviceDisplayNameUpdate;
	
	@Field
	private boolean macDeviceDisplayNameUpdate; 
	
	/**
	 * The value is an int count of days. A caller that converts it to milliseconds must widen to
	 * long first: 365 days is 31,536,000,000 ms, well above Integer.MAX_VALUE of 2,147,483,647.
	 */
	@Field
	private int daysToKeepAuditLog; 
	
	/**
	 * The field is a long because KB counts outgrow int quickly. For example, 1 TiB is
	 * 1,073,741,824 KB, which still fits in an int, but 4 TiB is 4,294,967,296 KB, which does not.
	 */
	@Field
	private long storageLimitInKb;
	
	@Field
	private String extensionsToPdfView;
	
	@Field
	private boolean eyeOption;

	/**
	 * This flag and the other dashboard-tile flags (flip*, active*, total* for the default tiles
	 * and for the Onedrive, Sharepoint, Exchange, Gmail and Gdrive variants) are separate
	 * booleans. None is derived from another, and all read as false when their key is missing.
	 */
	@Field
	private boolean flipTotalCompletedBackups;
	
	@Field
	private boolean flipTotalActualStorageUtilized;
	
	@Field
	private boolean googleAuthenticator;
	
	@Field
	private boolean totalCompletedBackups;
	
	@Field
	private boolean totalActualStorageUtilized;
	
	@Field
	private boolean complexPassword;
	
	@Field 
	private boolean showBackupOverview;
	
	@Field
	private boolean showFailedBackupHistory; 
	
	@Field
	private boolean showSystemsWithoutBackups;
	
	@Field
	private boolean showRestoreHistory; 
	
	@Field
	private boolean showStorageUtilizationReport; 
	
	@Field
	private boolean showDeviceHeartbeatReport;
	
	@Field
	private boolean showUserBackupSummary;
	
	@Field
	private boolean showBackupHistory;
	
	@Field
	private boolean showAuditHistory;
	
	@Field
	private boolean hideDashboard;
	
	@Field
	private boolean policyEdit;
	
	@Field
	private boolean brevityLogging; 
	
	@Field
	private boolean localSolr;
	
	/**
	 * Unlike the other fields, this one is public. Code can read or assign it directly as well as
	 * through isGlobalCheckForLocalStorage and setGlobalCheckForLocalStorage, and both routes act
	 * on the same stored value.
	 */
	@Field
	public boolean globalCheckForLocalStorage;
	
	@Field
	private boolean softBlockEnabled;
	
	@Field
	private boolean overridePolicySettings;
	
	@Field
	private boolean allowEndUserTocontrolRestore;
	
	@Field
	private boolean onlySyncFromEndpoint;
	
	/**
	 * The name is kept as a String, with no check that a matching policy exists.
	 */
	@Field
	private String noBackupPolicyName;
	
	/**
	 * The value is stored as a String rather than a boolean or number. The getter returns whatever
	 * text the document holds, or null when the key is missing.
	 */
	@Field
	private String autoExpireUsers;
	
	public int getDownloadRetentionDays() {
		// The field returned here is declared further down with the initializer 365. A method may
		// refer to a field declared later in the class, and the initializer has already run by the
		// time any instance method is called.
		return downloadRetentionDays;
	}

	public void setDownloadRetentionDays(int downloadRetentionDays) {
		this.downloadRetentionDays = downloadRetentionDays;
	}

	@Field
	private boolean showUserConsentFieldInPolicies; 
	
	@Field
	private boolean flipNotProtectedTile;
	
	/**
	 * The report type is a free-form String, with no set of allowed values enforced here.
	 */
	@Field
	private String tile8ReportType;
	
	@Field
	private boolean flipUsersTile;
	
	@Field
	private boolean activeUsers;
	
	@Field
	private boolean flipDevicesTile;
	
	@Field
	private boolean activeDevices;
	
	@Field
	private String oneDriveBackupType;
	
	/**
	 * The delay is held in seconds as a long. Callers that sleep in milliseconds must multiply by
	 * 1,000, so 30 becomes 30,000 ms.
	 */
	@Field
	private long mailDelayInSecs;
	
	/**
	 * The initializer makes the switch true both for new instances and for loaded documents
	 * without this key. Only a document that explicitly stores false turns it off.
	 */
	@Field
	private boolean allowPasswordReset = true;
	
	/**
	 * The delay is in seconds. At 0, which is also the value when the key is absent, no delay is
	 * configured.
	 */
	@Field
	private int clamAvScanDelayInSec;
	
	@Field
	private boolean showIncompleteBackupHistory;
	
	/**
	 * The field is declared as a boolean, and its accessors isNumOfChunksToCheckPgOverloadLimit
	 * and setNumOfChunksToCheckPgOverloadLimit use that type.
	 */
	@Field
	private boolean numOfChunksToCheckPgOverloadLimit;
	
	/**
	 * The expiry is in minutes. For example, 15 means 900 seconds. When the key is missing the
	 * value is 0.
	 */
	@Field
	private int accessCodeExpiryTimeInMins;
	
	@Field
	private boolean multifactorAuthWithAccessCode;
	
	/**
	 * The true initializer applies to new instances and to documents lacking the key, so turning
	 * this off requires an explicit false in storage.
	 */
	@Field
	private boolean forceChangePasswordAtFirstTimeLogin=true;
	
	/**
	 * This field also defaults to true through its initializer, with the same effect on documents
	 * missing the key as forceChangePasswordAtFirstTimeLogin.
	 */
	@Field
	private boolean forceSessionLogoutAfterChangepassword=true;
	
	/**
	 * The explicit false matches Java's default for boolean fields, so the initializer changes no
	 * behaviour. It also leaves absent keys reading as false.
	 */
	@Field
	private boolean autoBlockSoftBlockedUsers=false;
	
	/**
	 * The day count defaults to 0. Whether it is consulted depends on readers of
	 * autoBlockSoftBlockedUsers outside this class.
	 */
	@Field
	private int daysToBlockSoftBlockedUsers;
	
	@Field
	private boolean logUnaccessedFiles=false;

	//Ransomware
	@Field
	private boolean OnlyRansomewarepossibilities;
	
	/**
	 * The percentage is an int with no 0 to 100 check. A value such as 150 or -5 is stored and
	 * returned unchanged.
	 */
	@Field
	private int ransomwareDetectionPercentage;
	
	@Field
	private int noOfDaysToKeepRansomwareEvents;
	
	@Field
	private boolean showMultipleLoginWarning;
	
	@Field
	private boolean allowUserLevelFolderExclusions;

	public int getRansomwareDetectionPercentage() {
		// The getter sits before the declarations of several later fields, which Java permits
		// inside method bodies.
		return ransomwareDetectionPercentage;
	}
	
	public void setRansomwareDetectionPercentage(int ransomwareDetectionPercentage) {
		this.ransomwareDetectionPercentage = ransomwareDetectionPercentage;
	}

	
	public int getNoOfDaysToKeepRansomwareEvents() {
		// This returns the day count as stored, or 0 when the document has no such key.
		return noOfDaysToKeepRansomwareEvents;
	}
	
	public void setNoOfDaysToKeepRansomwareEvents(int noOfDaysToKeepRansomwareEvents) {
		this.noOfDaysToKeepRansomwareEvents = noOfDaysToKeepRansomwareEvents;
	}
	
	/**
	 * The count is a long, so values above 2,147,483,647 survive without truncation.
	 */
	@Field
	private long ransomwareDetectionFilesCount;
	
	@Field
	private boolean showSmtpSettings; 
	
	/**
	 * As with autoBlockSoftBlockedUsers, the explicit false here equals the Java default.
	 */
	@Field
	private boolean showBackupCompletionReport=false;
	
	@Field
	private boolean restoreBlockedDevices=false;
	
	/**
	 * Both this day count and daysToDeleteTmpChunk read as 0 for documents without the key, and
	 * any negative value is stored as given.
	 */
	@Field
	private int daysToDeleteLocalSyncFilesAndFolders;
	
	@Field
	private int daysToDeleteTmpChunk;
	
	@Field
	private int numOfHitsToDBForContentChunkCheck;
	
	@Field
	private boolean showpreview=false;
	
	/**
	 * The address is one String. There is no format check and no support for several addresses
	 * beyond what the text itself holds.
	 */
	@Field
	private String superAdminIPAddress;
	
	@Field
	private boolean allowAgentUpdateWithoutDeviceUUID;
	
	/**
	 * The switch is false when absent, so older documents read it as disabled.
	 */
	@Field
	private boolean httpEnabled;
	
	@Field
	private boolean addWaterMark;
	
	/**
	 * The watermark text is independent of addWaterMark, so it can be non-null while that flag is
	 * false.
	 */
	@Field
	private String waterMarkText;
	
	@Field
	private boolean canUserRestoreDeletedFiles;
	
	@Field
	private boolean activeUsersOnedrive;

	@Field
	private boolean activeDevicesOnedrive;
	
	@Field
	private boolean flipUsersTileOnedrive; 
	
	@Field
	private boolean flipDevicesTileOnedrive;  
	
	@Field
	private boolean totalCompletedBackupsOnedrive; 

	@Field
	private boolean totalActualStorageUtilizedOnedrive; 
	
	@Field
	private boolean flipTotalCompletedBackupsOnedrive;  
	
	@Field
	private boolean flipTotalActualStorageUtilizedOnedrive;  
	
	@Field
	private boolean totalActualStorageUtilizedSharepoint; 

	@Field
	private boolean flipTotalActualStorageUtilizedSharepoint; 
	
	@Field
	private boolean activeUsersExchange; 

	@Field
	private boolean activeDevicesExchange; 

	@Field
	private boolean flipUsersTileExchange;  

	@Field
	private boolean flipDevicesTileExchange;  

	@Field
	private boolean totalCompletedBackupsExchange; 
	
	@Field
	private boolean totalActualStorageUtilizedExchange; 

	@Field
	private boolean flipTotalCompletedBackupsExchange; 

	@Field
	private boolean flipTotalActualStorageUtilizedExchange;

	@Field
	private boolean enablePointInTime;
	
	/**
	 * The names are packed into one String. Any delimiter handling belongs to the code that reads
	 * it.
	 */
	@Field
	private String solrMultiShardCloudNames;
	
	/**
	 * With its capital H, the field is stored under the key "HostedSetup", while its accessors
	 * getHostedSetup and setHostedSetup expose bean property "hostedSetup". Mapping by field name
	 * is why the key keeps the capital.
	 */
	@Field
	private String HostedSetup; 
	
	@Field
	private String storageProvider;
	
    @Field
	private boolean showAccessCodeOnFirstLogin;
	
    /**
     * The thread count is 0 when the key is absent. This class provides no fallback, so a caller
     * must choose one itself.
     */
    @Field
	private int searchJobThreads;
    
	/**
	 * The limit is a per-minute count. For example, 60 allows an average of one call per second.
	 */
	@Field
	private int allowedLoginApiCallsPerMin;
	
    /**
     * The period is in months, while the two fields after it are in days. A caller comparing them
     * must convert to a common unit first.
     */
    @Field
	private int noOfMonthsToCancelFreemiumPack;
	
    @Field
	private int noOfDaysToCancelSuspendedSubscription;
	
    @Field
	private int noOfDaysToStartSendingMailForFreemiumCancel;
	
	@Field
	private int failedSearchRecLimit;
	
	@Field
	private boolean blobFuseEnabled;
	
	@Field
	private String clientId;

	/**
	 * The secret is kept as a plain String, like the other credentials in this class, with no
	 * transformation here.
	 */
	@Field
	private String clientSecret;
	
	@Field
	private String scope;
	
	@Field
	private String tenantId;
	
	/**
	 * The endpoint template is held as raw text. No placeholder substitution, such as inserting
	 * tenantId, happens in this class.
	 */
	@Field
	private String tokenEndpointTemplete;
	
	@Field
	private String grantType;
	
	/**
	 * The true initializer means documents without this key load with multi-tenancy on, and only
	 * an explicit false turns it off.
	 */
	@Field
	private boolean multiTenancy = true;
	
	/**
	 * @return the graphAppName
	 */
	public String getGraphAppName() {
		// The field read here is declared just below these accessors. The order of members does
		// not affect the mapping.
		return graphAppName;
	}

	/**
	 * @param graphAppName the graphAppName to set
	 */
	public void setGraphAppName(String graphAppName) {
		this.graphAppName = graphAppName;
	}

	@Field
	private String graphAppName;
	
	@Field
	private boolean flipUsersTileGmail; 
	
	@Field
	private boolean flipDevicesTileGmail; 
	
	@Field
	private boolean flipTotalCompletedBackupsGmail; 
	
	@Field
	private boolean flipTotalActualStorageUtilizedGmail; 
	
	@Field
	private String defaultGmailPolicyName;
	
	@Field
	private String defaultGdrivePolicyName;
	
	@Field
	private boolean activeUsersGmail; 
	
	@Field
	private boolean activeDevicesGmail; 
	
	@Field
	private boolean totalCompletedBackupsGmail; 
	
	@Field
	private boolean totalActualStorageUtilizedGmail;
	
	@Field
	private boolean flipTotalCompletedBackupsGdrive;
	
	@Field
	private boolean flipDevicesTileGdrive;
	
	@Field
	private boolean flipUsersTileGdrive;
	
	@Field
	private boolean flipTotalActualStorageUtilizedGdrive;
	
	@Field
	private boolean totalCompletedBackupsGdrive;
	
	@Field
	private boolean activeDevicesGdrive;
	
	@Field
	private boolean activeUsersGdrive;
		
	@Field
	private boolean totalActualStorageUtilizedGdrive;
	
	/**
	 * The field name begins with two capitals, so the document key is "CPasIDP" exactly. The
	 * setter uses this. because its parameter has the same name.
	 */
	@Field
	private boolean CPasIDP;
	
	@Field
	private boolean conversationalAI;
	
	
	
	public String getSmbEmailId() {
		// The field read here is declared just after this accessor pair, which makes no difference
		// to the mapping.
		return smbEmailId;
	}

	public void setSmbEmailId(String smbEmailId) {
		this.smbEmailId = smbEmailId;
	}

	@Field
	private String smbEmailId;
	
	/**
	 * @return the cppProvisioningEmailId
	 */
	public String getCppProvisioningEmailId() {
		return cppProvisioningEmailId;
	}

	/**
	 * @param cppProvisioningEmailId the cppProvisioningEmailId to set
	 */
	public void setCppProvisioningEmailId(String cppProvisioningEmailId) {
		this.cppProvisioningEmailId = cppProvisioningEmailId;
	}

	/**
	 * @return the eCommerceId
	 */
	public String geteCommerceId() {
		// The accessors geteCommerceId and seteCommerceId keep a lowercase e after get and set, so
		// JavaBeans derives the property name "eCommerceId", which matches the field and the
		// stored key.
		return eCommerceId;
	}

	/**
	 * @param eCommerceId the eCommerceId to set
	 */
	public void seteCommerceId(String eCommerceId) {
		this.eCommerceId = eCommerceId;
	}

	@Field
	private String cppProvisioningEmailId;
	
	@Field
	private String eCommerceId;
	
	
	
	public int getDaysToKeepServerLogs() {
		return daysToKeepServerLogs;
	}

	public void setDaysToKeepServerLogs(int daysToKeepServerLogs) {
		this.daysToKeepServerLogs = daysToKeepServerLogs;
	}

	/**
	 * The initializer keeps server logs for 7 days, which is 168 hours, both for new instances and
	 * for documents without this key.
	 */
	@Field
	private int daysToKeepServerLogs=7;
	
	@Field
	private boolean techsupportaccess;
	
	
	/**
	 * The initializer 365 applies when the key is missing. The accessors for this field sit much
	 * earlier in the class.
	 */
	@Field
	private int downloadRetentionDays=365;

	/**
	 * The size is in MB as a long. A caller converting to bytes needs long arithmetic: 2,048 MB is
	 * 2,147,483,648 bytes, one more than Integer.MAX_VALUE.
	 */
	@Field
	private long sizeAllowedForZipDownloadInMB;
	
	/**
	 * This file cap and the folder cap below are longs defaulting to 0, so a missing key yields a
	 * zero limit, not an unlimited one.
	 */
	@Field
	private long noOfFilesAllowedForZipDownload;

	/**
	 * @return the noOfFoldersAllowedForZipDownload
	 */
	public long getNoOfFoldersAllowedForZipDownload() {
		return noOfFoldersAllowedForZipDownload;
	}

	/**
	 * @param noOfFoldersAllowedForZipDownload the noOfFoldersAllowedForZipDownload to set
	 */
	public void setNoOfFoldersAllowedForZipDownload(long noOfFoldersAllowedForZipDownload) {
		this.noOfFoldersAllowedForZipDownload = noOfFoldersAllowedForZipDownload;
	}

	@Field
	private long noOfFoldersAllowedForZipDownload;

	/**
	 * The initializer sets the limit to 32 MB, which is 33,554,432 bytes under the binary factor
	 * of 1,048,576 per MB, and documents lacking the key keep that value.
	 */
	@Field
	private int maxSizeAllowedForscanInMB = 32;

	/**
	 * The explicit 0 is the same value an int field would get anyway. A missing key therefore also
	 * reads as 0.
	 */
	@Field
	private int maxItemsAllowedInPstExportWhileSearch = 0;
	
	/**
	 * The initializer keeps reports for 5 minutes, which is 300 seconds or 300,000 ms.
	 */
	@Field
	private int noOfMinutesToKeepReports=5;

	/**
	 * @return the noOfMinutesToKeepReports
	 */
	public int getNoOfMinutesToKeepReports() {
		return noOfMinutesToKeepReports;
	}

	/**
	 * @param noOfMinutesToKeepReports the noOfMinutesToKeepReports to set
	 */
	public void setNoOfMinutesToKeepReports(int noOfMinutesToKeepReports) {
		this.noOfMinutesToKeepReports = noOfMinutesToKeepReports;
	}
	
	/**
	 * The period is in hours as a long. For example, 24 means 86,400 seconds.
	 */
	@Field
	private long noOfHourstoKeepSASUrl;
	
	@Field
	private String paddleUrl;
	
	/**
	 * @return the paddleUrl
	 */
	public String getPaddleUrl() {
		return paddleUrl;
	}

	/**
	 * @param paddleUrl the paddleUrl to set
	 */
	public void setPaddleUrl(String paddleUrl) {
		this.paddleUrl = paddleUrl;
	}

	/**
	 * @return the paddleApiKey
	 */
	public String getPaddleApiKey() {
		return paddleApiKey;
	}

	/**
	 * @param paddleApiKey the paddleApiKey to set
	 */
	public void setPaddleApiKey(String paddleApiKey) {
		this.paddleApiKey = paddleApiKey;
	}

	/**
	 * The key is held as a plain String and returned by getPaddleApiKey exactly as stored.
	 */
	@Field
	private String paddleApiKey;

	/**
	 * The initializer makes this switch true for new instances and for documents without the key,
	 * so only a stored false disables it.
	 */
	@Field
	private boolean validateAuthToken = true;
	
	/**
	 * @return the validateAuthToken
	 */
	public boolean isValidateAuthToken() {
		return validateAuthToken;
	}

	/**
	 * @param validateAuthToken the validateAuthToken to set
	 */
	public void setValidateAuthToken(boolean validateAuthToken) {
		this.validateAuthToken = validateAuthToken;
	}

	/**
	 * The frequency is an int that defaults to 0, with no lower bound enforced by the setter.
	 */
	@Field
	private int pgOverLoadLimitFreqCheck;
	
	/**
	 * @return the pgOverLoadLimitFreqCheck
	 */
	public int getPgOverLoadLimitFreqCheck() {
		return pgOverLoadLimitFreqCheck;
	}

	/**
	 * @param pgOverLoadLimitFreqCheck the pgOverLoadLimitFreqCheck to set
	 */
	public void setPgOverLoadLimitFreqCheck(int pgOverLoadLimitFreqCheck) {
		this.pgOverLoadLimitFreqCheck = pgOverLoadLimitFreqCheck;
	}

	/**
	 * @return the failedSearchRecLimit
	 */
	public int getFailedSearchRecLimit() {
		return failedSearchRecLimit;
	}

	/**
	 * @param failedSearchRecLimit the failedSearchRecLimit to set
	 */
	public void setFailedSearchRecLimit(int failedSearchRecLimit) {
		this.failedSearchRecLimit = failedSearchRecLimit;
	}

	/**
	 * @return the searchJobThreads
	 */
	public int getSearchJobThreads() {
		return searchJobThreads;
	}

	/**
	 * @param searchJobThreads the searchJobThreads to set
	 */
	public void setSearchJobThreads(int searchJobThreads) {
		this.searchJobThreads = searchJobThreads;
	}

	/**
	 * @return the solrMultiShardCloudNames
	 */
	public String getSolrMultiShardCloudNames() {
		return solrMultiShardCloudNames;
	}

	/**
	 * @param solrMultiShardCloudNames the solrMultiShardCloudNames to set
	 */
	public void setSolrMultiShardCloudNames(String solrMultiShardCloudNames) {
		this.solrMultiShardCloudNames = solrMultiShardCloudNames;
	}

	/**
	 * @return the canUserRestoreDeletedFiles
	 */
	public boolean isCanUserRestoreDeletedFiles() {
		return canUserRestoreDeletedFiles;
	}

	/**
	 * @param canUserRestoreDeletedFiles the canUserRestoreDeletedFiles to set
	 */
	public void setCanUserRestoreDeletedFiles(boolean canUserRestoreDeletedFiles) {
		this.canUserRestoreDeletedFiles = canUserRestoreDeletedFiles;
	}

	public String getDefaultOdbPolicyName() {
		// This returns the stored name or null. No fallback to defaultBkpPolicyName happens here.
		return defaultOdbPolicyName;
	}

	public void setDefaultOdbPolicyName(String defaultOdbPolicyName) {
		this.defaultOdbPolicyName = defaultOdbPolicyName;
	}

	public String getDefaultExchangePolicyName() {
		return defaultExchangePolicyName;
	}

	public void setDefaultExchangePolicyName(String defaultExchangePolicyName) {
		this.defaultExchangePolicyName = defaultExchangePolicyName;
	}

	public String getDefaultSharepointPolicyName() {
		return defaultSharepointPolicyName;
	}

	public void setDefaultSharepointPolicyName(String defaultSharepointPolicyName) {
		this.defaultSharepointPolicyName = defaultSharepointPolicyName;
	}

	/**
	 * @return the mailDelayInSecs
	 */
	public long getMailDelayInSecs() {
		// The delay comes back in the seconds unit given by the field name.
		return mailDelayInSecs;
	}

	/**
	 * @param mailDelayInSecs the mailDelayInSecs to set
	 */
	public void setMailDelayInSecs(long mailDelayInSecs) {
		this.mailDelayInSecs = mailDelayInSecs;
	}
	 
	 public String getAutoExpireUsers() {
		return autoExpireUsers;
	}

	public void setAutoExpireUsers(String autoExpireUsers) {
		this.autoExpireUsers = autoExpireUsers;
	}

	/**
	 * @return the softBlockEnabled
	 */
	public boolean isSoftBlockEnabled() {
		return softBlockEnabled;
	}

	/**
	 * @param softBlockEnabled the softBlockEnabled to set
	 */
	public void setSoftBlockEnabled(boolean softBlockEnabled) {
		this.softBlockEnabled = softBlockEnabled;
	}

	public String getDefaultO365PolicyName() {
		return defaultO365PolicyName;
	}

	public void setDefaultO365PolicyName(String defaultO365PolicyName) {
		this.defaultO365PolicyName = defaultO365PolicyName;
	}

	public boolean isHideCompressedSize() {
		return hideCompressedSize;
	}

	public String getSolrServerUrl() {
		return solrServerUrl;
	}

	public void setSolrServerUrl(String solrServerUrl) {
		this.solrServerUrl = solrServerUrl;
	}

	public void setHideCompressedSize(boolean hideCompressedSize) {
		this.hideCompressedSize = hideCompressedSize;
	}

	public boolean isHideStorageSizeInCloud() {
		return hideStorageSizeInCloud;
	}

	public void setHideStorageSizeInCloud(boolean hideStorageSizeInCloud) {
		this.hideStorageSizeInCloud = hideStorageSizeInCloud;
	}


	/**
	 * Because of the get prefix, this pairs with setIsAdminDeleteBackupFile as JavaBeans property
	 * "isAdminDeleteBackupFile". setAdminDeleteBackupFile writes the same field under a different
	 * property name.
	 */
	public boolean getIsAdminDeleteBackupFile() {
		return isAdminDeleteBackupFile;
	}

	public void setIsAdminDeleteBackupFile(boolean isAdminDeleteBackupFile) {
		this.isAdminDeleteBackupFile = isAdminDeleteBackupFile;
	}
	
	public boolean isShowLatestBkpInfo() {
		return showLatestBkpInfo;
	}

	public void setShowLatestBkpInfo(boolean showLatestBkpInfo) {
		this.showLatestBkpInfo = showLatestBkpInfo;
	}

	public String getSupportParacloudUrl() {
		return supportParacloudUrl;
	}

	public void setSupportParacloudUrl(String supportParacloudUrl) {
		this.supportParacloudUrl = supportParacloudUrl;
	}

	public String getBlusyncDownloadPath() {
		return blusyncDownloadPath;
	}

	public String getMntParacloudPath() {
		return mntParacloudPath;
	}

	public String getCloudScriptsFolder() {
		return cloudScriptsFolder;
	}

	public String getScriptsBinDir() {
		return scriptsBinDir;
	}

	public String getScriptsVideoThumbnail() {
		return scriptsVideoThumbnail;
	}

	public String getScriptsGeneralThumbnail() {
		return scriptsGeneralThumbnail;
	}

	public String getCloudFileName() {
		return cloudFileName;
	}

	public String getCloudType() {
		return cloudType;
	}

	public String getSolrUrl() {
		return solrUrl;
	}

	public String getSupportMail() {
		return supportMail;
	}

	/**
	 * JavaBeans allows get as well as is for a boolean getter, so the property name here is
	 * "sslAuthEnabled".
	 */
	public boolean getSslAuthEnabled() {
		return sslAuthEnabled;
	}

	public boolean getAzureVM() {
		return azureVM;
	}

	public boolean getLocalAD() {
		return localAD;
	}

	public int getReportRows() {
		return reportRows;
	}

	public boolean getEmailToAdminOnly() {
		return emailToAdminOnly;
	}

	public int getMaxCrawlHit() {
		return maxCrawlHit;
	}

	public String getDefaultBkpPolicyName() {
		return defaultBkpPolicyName;
	}

	public String getDefaultSyncPolicyName() {
		return defaultSyncPolicyName;
	}

	public boolean getMongoReadPreference() {
		return mongoReadPreference;
	}

	public int getWriteConcernLimit() {
		return writeConcernLimit;
	}

	public int getEbmsWriteDelayLimit() {
		return ebmsWriteDelayLimit;
	}

	/**
	 * This getter pairs with setIsCrawlEnabled under the name "isCrawlEnabled", which is also the
	 * stored key.
	 */
	public boolean getIsCrawlEnabled() {
		return isCrawlEnabled;
	}

	public int getNoOfMultiADConfig() {
		return noOfMultiADConfig;
	}

	public String getEmailBkpGroupName() {
		return emailBkpGroupName;
	}

	public String getEmailSyncGroupName() {
		return emailSyncGroupName;
	}

	public String getBkpGroupEmail() {
		return bkpGroupEmail;
	}

	public String getSyncGroupEmail() {
		return syncGroupEmail;
	}

	public boolean getIsDomainCheckEnabled() {
		return isDomainCheckEnabled;
	}

	public boolean getCanAdminRestoreAll() {
		return canAdminRestoreAll;
	}

	public int getChunkUpdateMaxRetry(){
		// The retry count comes back as stored, so 0 for documents without the key.
		return chunkUpdateMaxRetry;
	}
	public String getClientMailName() {
		return clientMailName;
	}
	public String getClientSupportMailName() {
		return clientSupportMailName;
	}

	public boolean getIsShareFileNameEnabled() {
		return isShareFileNameEnabled;
	}

	public String getAdfsUrl() {
		return adfsUrl;
	}

	public String getAdGroupName() {
		return adGroupName;
	}

	public void setBlusyncDownloadPath(String blusyncDownloadPath) {
		this.blusyncDownloadPath = blusyncDownloadPath;
	}

	public void setMntParacloudPath(String mntParacloudPath) {
		this.mntParacloudPath = mntParacloudPath;
	}

	public void setCloudScriptsFolder(String cloudScriptsFolder) {
		this.cloudScriptsFolder = cloudScriptsFolder;
	}

	public void setScriptsBinDir(String scriptsBinDir) {
		this.scriptsBinDir = scriptsBinDir;
	}

	public void setScriptsVideoThumbnail(String scriptsVideoThumbnail) {
		this.scriptsVideoThumbnail = scriptsVideoThumbnail;
	}

	public void setScriptsGeneralThumbnail(String scriptsGeneralThumbnail) {
		this.scriptsGeneralThumbnail = scriptsGeneralThumbnail;
	}

	public void setCloudFileName(String cloudFileName) {
		this.cloudFileName = cloudFileName;
	}

	public void setCloudType(String cloudType) {
		this.cloudType = cloudType;
	}

	public void setSolrUrl(String solrUrl) {
		this.solrUrl = solrUrl;
	}

	public void setSupportMail(String supportMail) {
		this.supportMail = supportMail;
	}

	public void setSslAuthEnabled(boolean sslAuthEnabled) {
		this.sslAuthEnabled = sslAuthEnabled;
	}

	public void setAzureVM(boolean azureVM) {
		this.azureVM = azureVM;
	}

	public void setLocalAD(boolean localAD) {
		this.localAD = localAD;
	}

	public void setReportRows(int reportRows) {
		this.reportRows = reportRows;
	}

	public void setEmailToAdminOnly(boolean emailToAdminOnly) {
		this.emailToAdminOnly = emailToAdminOnly;
	}
	public void setMaxCrawlHit(int maxCrawlHit) {
		// The setter stores any int, including zero and negatives, with no clamping.
		this.maxCrawlHit= maxCrawlHit;
	}
	public void setDefaultBkpPolicyName(String defaultBkpPolicyName) {
		this.defaultBkpPolicyName = defaultBkpPolicyName;
	}
	public void setDefaultSyncPolicyName(String defaultSyncPolicyName) {
		this.defaultSyncPolicyName = defaultSyncPolicyName;
	}

	public void setMongoReadPreference(boolean mongoReadPreference) {
		this.mongoReadPreference = mongoReadPreference;
	}

	public void setWriteConcernLimit(int writeConcernLimit) {
		this.writeConcernLimit = writeConcernLimit;
	}

	public void setEbmsWriteDelayLimit(int ebmsWriteDelayLimit) {
		this.ebmsWriteDelayLimit = ebmsWriteDelayLimit;
	}

	public void setIsCrawlEnabled(boolean isCrawlEnabled) {
		this.isCrawlEnabled = isCrawlEnabled;
	}

	public void setNoOfMultiADConfig(int noOfMultiADConfig) {
		this.noOfMultiADConfig = noOfMultiADConfig;
	}

	public void setEmailBkpGroupName(String emailBkpGroupName) {
		this.emailBkpGroupName = emailBkpGroupName;
	}

	public void setEmailSyncGroupName(String emailSyncGroupName) {
		this.emailSyncGroupName = emailSyncGroupName;
	}

	public void setBkpGroupEmail(String bkpGroupEmail) {
		this.bkpGroupEmail = bkpGroupEmail;
	}
	public void setSyncGroupEmail(String syncGroupEmail) {
		this.syncGroupEmail = syncGroupEmail;
	}

	public void setIsDomainCheckEnabled(boolean isDomainCheckEnabled) {
		this.isDomainCheckEnabled = isDomainCheckEnabled;
	}

	public void setCanAdminRestoreAll(boolean canAdminRestoreAll) {
		this.canAdminRestoreAll = canAdminRestoreAll;
	}

	public void setChunkUpdateMaxRetry(int chunkUpdateMaxRetry){
		this.chunkUpdateMaxRetry = chunkUpdateMaxRetry;
	}

	public void setClientMailName(String clientMailName) {
		this.clientMailName = clientMailName;
	}

	public void setClientSupportMailName(String clientSupportMailName) {
		this.clientSupportMailName = clientSupportMailName;
	}

	public void setIsShareFileNameEnabled(boolean isShareFileNameEnabled) {
		this.isShareFileNameEnabled = isShareFileNameEnabled;
	}

	public void setAdfsUrl(String adfsUrl) {
		this.adfsUrl = adfsUrl;
	}

	public void setAdGroupName(String adGroupName) {
		this.adGroupName = adGroupName;
	}

	public int getBulkEmailDelay() {
		return bulkEmailDelay;
	}

	public void setBulkEmailDelay(int bulkEmailDelay) {
		this.bulkEmailDelay = bulkEmailDelay;
	}

	public String getMailTemplatePath() {
		return mailTemplatePath;
	}

	public void setMailTemplatePath(String mailTemplatePath) {
		this.mailTemplatePath = mailTemplatePath;
	}

	public String getDefaultGuestBkpPolicyName() {
		return defaultGuestBkpPolicyName;
	}

	public String getDefaultGuestSyncPolicyName() {
		return defaultGuestSyncPolicyName;
	}

	public void setDefaultGuestBkpPolicyName(String defaultGuestBkpPolicyName) {
		this.defaultGuestBkpPolicyName = defaultGuestBkpPolicyName;
	}

	public void setDefaultGuestSyncPolicyName(String defaultGuestSyncPolicyName) {
		this.defaultGuestSyncPolicyName = defaultGuestSyncPolicyName;
	}


	public boolean isDeviceQueryCheckEnabled() {
		return deviceQueryCheckEnabled;
	}

	public void setDeviceQueryCheckEnabled(boolean deviceQueryCheckEnabled) {
		this.deviceQueryCheckEnabled = deviceQueryCheckEnabled;
	}

	public int getDaysToWaitForNextBackup() {
		return daysToWaitForNextBackup;
	}

	public void setDaysToWaitForNextBackup(int daysToWaitForNextBackup) {
		this.daysToWaitForNextBackup = daysToWaitForNextBackup;
	}

	public boolean isCanUserChangePassword() {
		return canUserChangePassword;
	}

	public void setCanUserChangePassword(boolean canUserChangePassword) {
		this.canUserChangePassword = canUserChangePassword;
	}

	public boolean isPasswordChangeEnforce() {
		return passwordChangeEnforce;
	}

	public void setPasswordChangeEnforce(boolean passwordChangeEnforce) {
		this.passwordChangeEnforce = passwordChangeEnforce;
	}

	public boolean isCanAdminChangeUserPassword() {
		return canAdminChangeUserPassword;
	}

	public void setCanAdminChangeUserPassword(boolean canAdminChangeUserPassword) {
		this.canAdminChangeUserPassword = canAdminChangeUserPassword;
	}

	public String getDnsUserName() {
		return dnsUserName;
	}

	public void setDnsUserName(String dnsUserName) {
		this.dnsUserName = dnsUserName;
	}

	public String getDnsPassword() {
		return dnsPassword;
	}

	public void setDnsPassword(String dnsPassword) {
		// The password is stored exactly as passed. The setter neither hashes nor encrypts it.
		this.dnsPassword = dnsPassword;
	}

	public String getAdEmailConfig() {
		return adEmailConfig;
	}

	public void setAdEmailConfig(String adEmailConfig) {
		this.adEmailConfig = adEmailConfig;
	}

	public String getDbBackupPassword() {
		return dbBackupPassword;
	}

	public void setDbBackupPassword(String dbBackupPassword) {
		// Like setDnsPassword, this setter stores the text unchanged.
		this.dbBackupPassword = dbBackupPassword;
	}

	public boolean isPortalSSOEnable() {
		return portalSSOEnable;
	}

	public void setPortalSSOEnable(boolean portalSSOEnable) {
		this.portalSSOEnable = portalSSOEnable;
	}

	public boolean isEnableRecaptcha() {
		return enableRecaptcha;
	}

	public void setEnableRecaptcha(boolean enableRecaptcha) {
		this.enableRecaptcha = enableRecaptcha;
	}

	public boolean isUserLeftOrgForShell() {
		return userLeftOrgForShell;
	}

	public void setUserLeftOrgForShell(boolean userLeftOrgForShell) {
		this.userLeftOrgForShell = userLeftOrgForShell;
	}

	public boolean isSearchEnabled() {
		return searchEnabled;
	}

	public void setSearchEnabled(boolean searchEnabled) {
		this.searchEnabled = searchEnabled;
	}

	public String getSearchExclusionExtName() {
		return searchExclusionExtName;
	}

	public void setSearchExclusionExtName(String searchExclusionExtName) {
		this.searchExclusionExtName = searchExclusionExtName;
	}

	public boolean isWinDeviceDisplayNameUpdate() {
		return winDeviceDisplayNameUpdate;
	}

	public void setWinDeviceDisplayNameUpdate(boolean winDeviceDisplayNameUpdate) {
		this.winDeviceDisplayNameUpdate = winDeviceDisplayNameUpdate;
	}

	public boolean isMacDeviceDisplayNameUpdate() {
		return macDeviceDisplayNameUpdate;
	}

	public void setMacDeviceDisplayNameUpdate(boolean macDeviceDisplayNameUpdate) {
		this.macDeviceDisplayNameUpdate = macDeviceDisplayNameUpdate;
	}

	public int getDaysToKeepAuditLog() {
		return daysToKeepAuditLog;
	}

	public void setDaysToKeepAuditLog(int daysToKeepAuditLog) {
		// The day count is stored without a range check, so a negative number is kept as given.
		this.daysToKeepAuditLog = daysToKeepAuditLog;
	}

	public ObjectId getId() {
		// This is null for an instance that has never been saved or loaded.
		return id;
	}

	public void setId(ObjectId id) {
		// Setting an id to match an existing document makes the next save replace that document.
		this.id = id;
	}



	public void setCrawlEnabled(boolean isCrawlEnabled){
		// This setter writes the same field as setIsCrawlEnabled, so the two are interchangeable.
		this.isCrawlEnabled = isCrawlEnabled;
	}

	public void setDomainCheckEnabled(boolean isDomainCheckEnabled){
		// This assigns the same field as setIsDomainCheckEnabled.
		this.isDomainCheckEnabled = isDomainCheckEnabled;
	}

	public void setShareFileNameEnabled(boolean isShareFileNameEnabled){
		// This writes the same field as setIsShareFileNameEnabled.
		this.isShareFileNameEnabled = isShareFileNameEnabled;
	}

	public void setAdminDeleteBackupFile(boolean isAdminDeleteBackupFile){
		// This assigns the same field as setIsAdminDeleteBackupFile.
		this.isAdminDeleteBackupFile = isAdminDeleteBackupFile;
	}

	public long getStorageLimitInKb() {
		return storageLimitInKb;
	}

	public void setStorageLimitInKb(long storageLimitInKb) {
		// The setter accepts any long, including 0 and negative values.
		this.storageLimitInKb = storageLimitInKb;
	}

		public boolean isHideDashboard() {
			return hideDashboard;
		}

		public void setHideDashboard(boolean hideDashboard) {
			this.hideDashboard = hideDashboard;
		}

		public String getExtensionsToPdfView() {
			return extensionsToPdfView;
		}

		public void setExtensionsToPdfView(String extensionsToPdfView) {
			this.extensionsToPdfView = extensionsToPdfView;
		}

		public boolean isEyeOption() {
			return eyeOption;
		}

		public void setEyeOption(boolean eyeOption) {
			this.eyeOption = eyeOption;
		}
	
	
		
		public boolean isFlipTotalCompletedBackups() {
			return flipTotalCompletedBackups;
		}

		public void setFlipTotalCompletedBackups(boolean flipTotalCompletedBackups) {
			this.flipTotalCompletedBackups = flipTotalCompletedBackups;
		}

		public boolean isFlipTotalActualStorageUtilized() {
			return flipTotalActualStorageUtilized;
		}

		public void setFlipTotalActualStorageUtilized(boolean flipTotalActualStorageUtilized) {
			this.flipTotalActualStorageUtilized = flipTotalActualStorageUtilized;
		}
		
		
		public boolean isGoogleAuthenticator() {
			return googleAuthenticator;
		}
		
		public void setGoogleAuthenticator(boolean googleAuthenticator) {
			this.googleAuthenticator = googleAuthenticator;
		}

		public boolean isTotalCompletedBackups() {
			return totalCompletedBackups;
		}

		public void setTotalCompletedBackups(boolean totalCompletedBackups) {
			this.totalCompletedBackups = totalCompletedBackups;
		}

		public boolean isTotalActualStorageUtilized() {
			return totalActualStorageUtilized;
		}

		public void setTotalActualStorageUtilized(boolean totalActualStorageUtilized) {
			this.totalActualStorageUtilized = totalActualStorageUtilized;
		}
		
		public boolean isComplexPassword() {
			return complexPassword;
		}

		public void setComplexPassword(boolean complexPassword) {
			this.complexPassword = complexPassword;
		}

		public boolean isShowBackupOverview() {
			return showBackupOverview;
		}

		public void setShowBackupOverview(boolean showBackupOverview) {
			this.showBackupOverview = showBackupOverview;
		}

		public boolean isShowFailedBackupHistory() {
			return showFailedBackupHistory;
		}

		public void setShowFailedBackupHistory(boolean showFailedBackupHistory) {
			this.showFailedBackupHistory = showFailedBackupHistory;
		}

		public boolean isShowSystemsWithoutBackups() {
			return showSystemsWithoutBackups;
		}

		public void setShowSystemsWithoutBackups(boolean showSystemsWithoutBackups) {
			this.showSystemsWithoutBackups = showSystemsWithoutBackups;
		}

		public boolean isShowRestoreHistory() {
			return showRestoreHistory;
		}

		public void setShowRestoreHistory(boolean showRestoreHistory) {
			this.showRestoreHistory = showRestoreHistory;
		}

		public boolean isShowStorageUtilizationReport() {
			return showStorageUtilizationReport;
		}

		public void setShowStorageUtilizationReport(boolean showStorageUtilizationReport) {
			this.showStorageUtilizationReport = showStorageUtilizationReport;
		}

		public boolean isShowDeviceHeartbeatReport() {
			return showDeviceHeartbeatReport;
		}

		public void setShowDeviceHeartbeatReport(boolean showDeviceHeartbeatReport) {
			this.showDeviceHeartbeatReport = showDeviceHeartbeatReport;
		}

		public boolean isShowUserBackupSummary() {
			return showUserBackupSummary;
		}

		public void setShowUserBackupSummary(boolean showUserBackupSummary) {
			this.showUserBackupSummary = showUserBackupSummary;
		}
		
		public boolean isPortalSSOutEnable() {
			return portalSSOutEnable;
		}

		public void setPortalSSOutEnable(boolean portalSSOutEnable) {
			this.portalSSOutEnable = portalSSOutEnable;
		}
		
		public boolean isShowBackupHistory() {
			return showBackupHistory;
		}

		public void setShowBackupHistory(boolean showBackupHistory) {
			this.showBackupHistory = showBackupHistory;
		}

		public boolean isPolicyEdit() {
			return policyEdit;
		}

		public void setPolicyEdit(boolean policyEdit) {
			this.policyEdit = policyEdit;
		}

		public boolean isShowCurrentlyRunningReports() {
			return showCurrentlyRunningReports;
		}

		public void setShowCurrentlyRunningReports(boolean showCurrentlyRunningReports) {
			this.showCurrentlyRunningReports = showCurrentlyRunningReports;
		}

		/**
		 * @return the showSupportPage
		 */
		public boolean isShowSupportPage() {
			return showSupportPage;
		}

		/**
		 * @param showSupportPage the showSupportPage to set
		 */
		public void setShowSupportPage(boolean showSupportPage) {
			this.showSupportPage = showSupportPage;
		}

		/**
		 * @return the showAuditHistory
		 */
		public boolean isShowAuditHistory() {
			return showAuditHistory;
		}

		/**
		 * @param showAuditHistory the showAuditHistory to set
		 */
		public void setShowAuditHistory(boolean showAuditHistory) {
			this.showAuditHistory = showAuditHistory;
		}

		/**
		 * @return the brevityLogging
		 */
		public boolean isBrevityLogging() {
			return brevityLogging;
		}

		/**
		 * @param brevityLogging the brevityLogging to set
		 */
		public void setBrevityLogging(boolean brevityLogging) {
			this.brevityLogging = brevityLogging;
		}

		public boolean isGlobalCheckForLocalStorage() {
			// This reads the public field, which code outside the class can also read directly.
			return globalCheckForLocalStorage;
		}

		public void setGlobalCheckForLocalStorage(boolean globalCheckForLocalStorage) {
			// Assigning the public field directly has the same effect as this setter.
			this.globalCheckForLocalStorage = globalCheckForLocalStorage;
		}

		public boolean isLocalSolr() {
			return localSolr;
		}

		public boolean isOverridePolicySettings() {
			return overridePolicySettings;
		}

		public void setOverridePolicySettings(boolean overridePolicySettings) {
			this.overridePolicySettings = overridePolicySettings;
		}

		public boolean isAllowEndUserTocontrolRestore() {
			return allowEndUserTocontrolRestore;
		}

		public void setAllowEndUserTocontrolRestore(boolean allowEndUserTocontrolRestore) {
			this.allowEndUserTocontrolRestore = allowEndUserTocontrolRestore;
		}

		/**
		 * @return the onlySyncFromEndpoint
		 */
		public boolean isOnlySyncFromEndpoint() {
			return onlySyncFromEndpoint;
		}

		/**
		 * @param onlySyncFromEndpoint the onlySyncFromEndpoint to set
		 */
		public void setOnlySyncFromEndpoint(boolean onlySyncFromEndpoint) {
			this.onlySyncFromEndpoint = onlySyncFromEndpoint;
		}

		public String getNoBackupPolicyName() {
			return noBackupPolicyName;
		}

		public void setNoBackupPolicyName(String noBackupPolicyName) {
			this.noBackupPolicyName = noBackupPolicyName;
		}

		public void setLocalSolr(boolean localSolr) {
			this.localSolr = localSolr;
		}
		public boolean isShowUserConsentFieldInPolicies() {
			return showUserConsentFieldInPolicies;
		}

		public void setShowUserConsentFieldInPolicies(boolean showUserConsentFieldInPolicies) {
			this.showUserConsentFieldInPolicies = showUserConsentFieldInPolicies;
		}

		/**
		 * @return the flipNotProtectedTile
		 */
		public boolean isFlipNotProtectedTile() {
			return flipNotProtectedTile;
		}

		/**
		 * @param flipNotProtectedTile the flipNotProtectedTile to set
		 */
		public void setFlipNotProtectedTile(boolean flipNotProtectedTile) {
			this.flipNotProtectedTile = flipNotProtectedTile;
		}

		/**
		 * @return the tile8ReportType
		 */
		public String getTile8ReportType() {
			// This returns the raw String, or null when the key is absent.
			return tile8ReportType;
		}

		/**
		 * @param tile8ReportType the tile8ReportType to set
		 */
		public void setTile8ReportType(String tile8ReportType) {
			this.tile8ReportType = tile8ReportType;
		}

		/**
		 * @return the flipUsersTile
		 */
		public boolean isFlipUsersTile() {
			return flipUsersTile;
		}

		/**
		 * @param flipUsersTile the flipUsersTile to set
		 */
		public void setFlipUsersTile(boolean flipUsersTile) {
			this.flipUsersTile = flipUsersTile;
		}

		/**
		 * @return the activeUsers
		 */
		public boolean isActiveUsers() {
			return activeUsers;
		}

		/**
		 * @param activeUsers the activeUsers to set
		 */
		public void setActiveUsers(boolean activeUsers) {
			this.activeUsers = activeUsers;
		}

		/**
		 * @return the flipDevicesTile
		 */
		public boolean isFlipDevicesTile() {
			return flipDevicesTile;
		}

		/**
		 * @param flipDevicesTile the flipDevicesTile to set
		 */
		public void setFlipDevicesTile(boolean flipDevicesTile) {
			this.flipDevicesTile = flipDevicesTile;
		}

		/**
		 * @return the activeDevices
		 */
		public boolean isActiveDevices() {
			return activeDevices;
		}

		/**
		 * @param activeDevices the activeDevices to set
		 */
		public void setActiveDevices(boolean activeDevices) {
			this.activeDevices = activeDevices;
		}
		
		/**
		 * @return the oneDriveBackupType
		 */
		public String getOneDriveBackupType() {
			return oneDriveBackupType;
		}

		/**
		 * @param oneDriveBackupType the oneDriveBackupType to set
		 */
		public void setOneDriveBackupType(String oneDriveBackupType) {
			this.oneDriveBackupType = oneDriveBackupType;
		}

		public boolean isAllowPasswordReset() {
			return allowPasswordReset;
		}

		public void setAllowPasswordReset(boolean allowPasswordReset) {
			// Passing false here overrides the true initializer for this instance only. It reaches
			// storage only when the object is saved.
			this.allowPasswordReset = allowPasswordReset;
		}

		public int getClamAvScanDelayInSec() {
			return clamAvScanDelayInSec;
		}

		public void setClamAvScanDelayInSec(int clamAvScanDelayInSec) {
			this.clamAvScanDelayInSec = clamAvScanDelayInSec;
		}
		
		public boolean isShowIncompleteBackupHistory() {
			return showIncompleteBackupHistory;
		}

		public void setShowIncompleteBackupHistory(boolean showIncompleteBackupHistory) {
			this.showIncompleteBackupHistory = showIncompleteBackupHistory;
		}

		/**
		 * @return the numOfChunksToCheckPgOverloadLimit
		 */
		public boolean isNumOfChunksToCheckPgOverloadLimit() {
			return numOfChunksToCheckPgOverloadLimit;
		}

		/**
		 * @param numOfChunksToCheckPgOverloadLimit the numOfChunksToCheckPgOverloadLimit to set
		 */
		public void setNumOfChunksToCheckPgOverloadLimit(boolean numOfChunksToCheckPgOverloadLimit) {
			this.numOfChunksToCheckPgOverloadLimit = numOfChunksToCheckPgOverloadLimit;
		}

		public int getAccessCodeExpiryTimeInMins() {
			return accessCodeExpiryTimeInMins;
		}

		public void setAccessCodeExpiryTimeInMins(int accessCodeExpiryTimeInMins) {
			// The setter takes minutes and stores them without conversion.
			this.accessCodeExpiryTimeInMins = accessCodeExpiryTimeInMins;
		}

		/**
		 * @return the multifactorAuthWithAccessCode
		 */
		public boolean isMultifactorAuthWithAccessCode() {
			return multifactorAuthWithAccessCode;
		}

		/**
		 * @param multifactorAuthWithAccessCode the multifactorAuthWithAccessCode to set
		 */
		public void setMultifactorAuthWithAccessCode(boolean multifactorAuthWithAccessCode) {
			this.multifactorAuthWithAccessCode = multifactorAuthWithAccessCode;
		}

		public boolean isForceChangePasswordAtFirstTimeLogin() {
			return forceChangePasswordAtFirstTimeLogin;
		}

		public void setForceChangePasswordAtFirstTimeLogin(boolean forceChangePasswordAtFirstTimeLogin) {
			this.forceChangePasswordAtFirstTimeLogin = forceChangePasswordAtFirstTimeLogin;
		}

		public boolean isForceSessionLogoutAfterChangepassword() {
			return forceSessionLogoutAfterChangepassword;
		}

		public void setForceSessionLogoutAfterChangepassword(boolean forceSessionLogoutAfterChangepassword) {
			this.forceSessionLogoutAfterChangepassword = forceSessionLogoutAfterChangepassword;
		}

		public boolean isAutoBlockSoftBlockedUsers() {
			return autoBlockSoftBlockedUsers;
		}

		public void setAutoBlockSoftBlockedUsers(boolean autoBlockSoftBlockedUsers) {
			this.autoBlockSoftBlockedUsers = autoBlockSoftBlockedUsers;
		}

		public int getDaysToBlockSoftBlockedUsers() {
			return daysToBlockSoftBlockedUsers;
		}

		public void setDaysToBlockSoftBlockedUsers(int daysToBlockSoftBlockedUsers) {
			this.daysToBlockSoftBlockedUsers = daysToBlockSoftBlockedUsers;
		}

		public boolean isLogUnaccessedFiles() {
			return logUnaccessedFiles;
		}

		public void setLogUnaccessedFiles(boolean logUnaccessedFiles) {
			this.logUnaccessedFiles = logUnaccessedFiles;
		}

		/**
		 * @return the OnlyRansomewarepossibilities
		 */
		public boolean isOnlyRansomewarepossibilities() {
			return OnlyRansomewarepossibilities;
		}

		/**
		 * @param onlyRansomewarepossibilities the OnlyRansomewarepossibilities to set
		 */
		public void setOnlyRansomewarepossibilities(boolean onlyRansomewarepossibilities) {
			// The field begins with a capital O, so the plain assignment without this. refers to
			// the field and not to the lowercase parameter.
			OnlyRansomewarepossibilities = onlyRansomewarepossibilities;
		}

		public boolean isHideStorageSizeOnServer() {
			return hideStorageSizeOnServer;
		}

		public void setHideStorageSizeOnServer(boolean hideStorageSizeOnServer) {
			this.hideStorageSizeOnServer = hideStorageSizeOnServer;
		}

		/**
		 * @return the allowUserLevelFolderExclusions
		 */
		public boolean isAllowUserLevelFolderExclusions() {
			return allowUserLevelFolderExclusions;
		}

		/**
		 * @param allowUserLevelFolderExclusions the allowUserLevelFolderExclusions to set
		 */
		public void setAllowUserLevelFolderExclusions(boolean allowUserLevelFolderExclusions) {
			this.allowUserLevelFolderExclusions = allowUserLevelFolderExclusions;
		}

		public boolean isShowMultipleLoginWarning() {
			return showMultipleLoginWarning;
		}

		public void setShowMultipleLoginWarning(boolean showMultipleLoginWarning) {
			this.showMultipleLoginWarning = showMultipleLoginWarning;
		}

		public long getRansomwareDetectionFilesCount() {
			return ransomwareDetectionFilesCount;
		}

		public void setRansomwareDetectionFilesCount(long ransomwareDetectionFilesCount) {
			// The long parameter keeps counts above the int range intact.
			this.ransomwareDetectionFilesCount = ransomwareDetectionFilesCount;
		}
		
		/**
		 * @return the showSmtpSettings
		 */
		public boolean isShowSmtpSettings() {
			return showSmtpSettings;
		}

		/**
		 * @param showSmtpSettings the showSmtpSettings to set
		 */
		public void setShowSmtpSettings(boolean showSmtpSettings) {
			this.showSmtpSettings = showSmtpSettings;
		}
		
		/**
		 * @return the showBackupCompletionReport
		 */
		public boolean isShowBackupCompletionReport() {
			return showBackupCompletionReport;
		}

		/**
		 * @param showBackupCompletionReport the showBackupCompletionReport to set
		 */
		public void setShowBackupCompletionReport(boolean showBackupCompletionReport) {
			this.showBackupCompletionReport = showBackupCompletionReport;
		}
		
		public boolean isRestoreBlockedDevices() {
			return restoreBlockedDevices;
		}

		public void setRestoreBlockedDevices(boolean restoreBlockedDevices) {
			this.restoreBlockedDevices = restoreBlockedDevices;
		}
		
		/**
		 * @return the daysToDeleteLocalSyncFilesAndFolders
		 */
		public int getDaysToDeleteLocalSyncFilesAndFolders() {
			return daysToDeleteLocalSyncFilesAndFolders;
		}

		/**
		 * @param daysToDeleteLocalSyncFilesAndFolders the daysToDeleteLocalSyncFilesAndFolders to set
		 */
		public void setDaysToDeleteLocalSyncFilesAndFolders(int daysToDeleteLocalSyncFilesAndFolders) {
			this.daysToDeleteLocalSyncFilesAndFolders = daysToDeleteLocalSyncFilesAndFolders;
		}

		/**
		 * @return the daysToDeleteTmpChunk
		 */
		public int getDaysToDeleteTmpChunk() {
			return daysToDeleteTmpChunk;
		}

		/**
		 * @param daysToDeleteTmpChunk the daysToDeleteTmpChunk to set
		 */
		public void setDaysToDeleteTmpChunk(int daysToDeleteTmpChunk) {
			this.daysToDeleteTmpChunk = daysToDeleteTmpChunk;
		}

		/**
		 * @return the numOfHitsToDBForContentChunkCheck
		 */
		public int getNumOfHitsToDBForContentChunkCheck() {
			return numOfHitsToDBForContentChunkCheck;
		}

		/**
		 * @param numOfHitsToDBForContentChunkCheck the numOfHitsToDBForContentChunkCheck to set
		 */
		public void setNumOfHitsToDBForContentChunkCheck(int numOfHitsToDBForContentChunkCheck) {
			this.numOfHitsToDBForContentChunkCheck = numOfHitsToDBForContentChunkCheck;
		}
		
		public boolean isShowpreview() {
			return showpreview;
		}

		public void setShowpreview(boolean showpreview) {
			this.showpreview = showpreview;
		}

		public String getSuperAdminIPAddress() {
			return superAdminIPAddress;
		}

		public void setSuperAdminIPAddress(String superAdminIPAddress) {
			// The setter stores the text with no format check.
			this.superAdminIPAddress = superAdminIPAddress;
		}

		/**
		 * @return the allowAgentUpdateWithoutDeviceUUID
		 */
		public boolean isAllowAgentUpdateWithoutDeviceUUID() {
			return allowAgentUpdateWithoutDeviceUUID;
		}

		/**
		 * @param allowAgentUpdateWithoutDeviceUUID the allowAgentUpdateWithoutDeviceUUID to set
		 */
		public void setAllowAgentUpdateWithoutDeviceUUID(boolean allowAgentUpdateWithoutDeviceUUID) {
			this.allowAgentUpdateWithoutDeviceUUID = allowAgentUpdateWithoutDeviceUUID;
		}
		
		public boolean isAddWaterMark() {
			return addWaterMark;
		}

		public void setAddWaterMark(boolean addWaterMark) {
			this.addWaterMark = addWaterMark;
		}

		public String getWaterMarkText() {
			return waterMarkText;
		}

		public void setWaterMarkText(String waterMarkText) {
			// The text is stored even when addWaterMark is false.
			this.waterMarkText = waterMarkText;
		}
		
		public boolean isActiveUsersOnedrive() {
			return activeUsersOnedrive;
		}

		public void setActiveUsersOnedrive(boolean activeUsersOnedrive) {
			this.activeUsersOnedrive = activeUsersOnedrive;
		}

		public boolean isActiveDevicesOnedrive() {
			return activeDevicesOnedrive;
		}

		public void setActiveDevicesOnedrive(boolean activeDevicesOnedrive) {
			this.activeDevicesOnedrive = activeDevicesOnedrive;
		}

		public boolean isFlipUsersTileOnedrive() {
			return flipUsersTileOnedrive;
		}

		public void setFlipUsersTileOnedrive(boolean flipUsersTileOnedrive) {
			this.flipUsersTileOnedrive = flipUsersTileOnedrive;
		}

		public boolean isFlipDevicesTileOnedrive() {
			return flipDevicesTileOnedrive;
		}

		public void setFlipDevicesTileOnedrive(boolean flipDevicesTileOnedrive) {
			this.flipDevicesTileOnedrive = flipDevicesTileOnedrive;
		}

		public boolean isTotalCompletedBackupsOnedrive() {
			return totalCompletedBackupsOnedrive;
		}

		public void setTotalCompletedBackupsOnedrive(boolean totalCompletedBackupsOnedrive) {
			this.totalCompletedBackupsOnedrive = totalCompletedBackupsOnedrive;
		}

		public boolean isTotalActualStorageUtilizedOnedrive() {
			return totalActualStorageUtilizedOnedrive;
		}

		public void setTotalActualStorageUtilizedOnedrive(boolean totalActualStorageUtilizedOnedrive) {
			this.totalActualStorageUtilizedOnedrive = totalActualStorageUtilizedOnedrive;
		}

		public boolean isFlipTotalCompletedBackupsOnedrive() {
			return flipTotalCompletedBackupsOnedrive;
		}

		public void setFlipTotalCompletedBackupsOnedrive(boolean flipTotalCompletedBackupsOnedrive) {
			this.flipTotalCompletedBackupsOnedrive = flipTotalCompletedBackupsOnedrive;
		}

		public boolean isFlipTotalActualStorageUtilizedOnedrive() {
			return flipTotalActualStorageUtilizedOnedrive;
		}

		public void setFlipTotalActualStorageUtilizedOnedrive(boolean flipTotalActualStorageUtilizedOnedrive) {
			this.flipTotalActualStorageUtilizedOnedrive = flipTotalActualStorageUtilizedOnedrive;
		}

		/**
		 * @param totalActualStorageUtilizedSharepoint the totalActualStorageUtilizedSharepoint to set
		 */
		public void setTotalActualStorageUtilizedSharepoint(boolean totalActualStorageUtilizedSharepoint) {
			// Here the setter comes before its getter. The order of methods does not affect the
			// mapping.
			this.totalActualStorageUtilizedSharepoint = totalActualStorageUtilizedSharepoint;
		}

		public boolean isTotalActualStorageUtilizedSharepoint() {
			return totalActualStorageUtilizedSharepoint;
		}		

		public boolean isFlipTotalActualStorageUtilizedSharepoint() {
			return flipTotalActualStorageUtilizedSharepoint;
		}

		public void setFlipTotalActualStorageUtilizedSharepoint(boolean flipTotalActualStorageUtilizedSharepoint) {
			this.flipTotalActualStorageUtilizedSharepoint = flipTotalActualStorageUtilizedSharepoint;
		}

		public boolean isActiveUsersExchange() {
			return activeUsersExchange;
		}

		public void setActiveUsersExchange(boolean activeUsersExchange) {
			this.activeUsersExchange = activeUsersExchange;
		}

		public boolean isActiveDevicesExchange() {
			return activeDevicesExchange;
		}

		public void setActiveDevicesExchange(boolean activeDevicesExchange) {
			this.activeDevicesExchange = activeDevicesExchange;
		}

		public boolean isFlipUsersTileExchange() {
			return flipUsersTileExchange;
		}

		public void setFlipUsersTileExchange(boolean flipUsersTileExchange) {
			this.flipUsersTileExchange = flipUsersTileExchange;
		}

		public boolean isFlipDevicesTileExchange() {
			return flipDevicesTileExchange;
		}

		public void setFlipDevicesTileExchange(boolean flipDevicesTileExchange) {
			this.flipDevicesTileExchange = flipDevicesTileExchange;
		}

		public boolean isTotalCompletedBackupsExchange() {
			return totalCompletedBackupsExchange;
		}

		public void setTotalCompletedBackupsExchange(boolean totalCompletedBackupsExchange) {
			this.totalCompletedBackupsExchange = totalCompletedBackupsExchange;
		}

		public boolean isTotalActualStorageUtilizedExchange() {
			return totalActualStorageUtilizedExchange;
		}

		public void setTotalActualStorageUtilizedExchange(boolean totalActualStorageUtilizedExchange) {
			this.totalActualStorageUtilizedExchange = totalActualStorageUtilizedExchange;
		}

		public boolean isFlipTotalCompletedBackupsExchange() {
			return flipTotalCompletedBackupsExchange;
		}

		public void setFlipTotalCompletedBackupsExchange(boolean flipTotalCompletedBackupsExchange) {
			this.flipTotalCompletedBackupsExchange = flipTotalCompletedBackupsExchange;
		}

		public boolean isFlipTotalActualStorageUtilizedExchange() {
			return flipTotalActualStorageUtilizedExchange;
		}

		public void setFlipTotalActualStorageUtilizedExchange(boolean flipTotalActualStorageUtilizedExchange) {
			this.flipTotalActualStorageUtilizedExchange = flipTotalActualStorageUtilizedExchange;
		}

		public boolean isEnablePointInTime() {
			return enablePointInTime;
		}

		public void setEnablePointInTime(boolean enablePointInTime) {
			this.enablePointInTime = enablePointInTime;
		}


		public boolean isHttpEnabled() {
			return httpEnabled;
		}

		public void setHttpEnabled(boolean httpEnabled) {
			this.httpEnabled = httpEnabled;
		}
		
		public String getHostedSetup() {
			return HostedSetup;
		}

		public void setHostedSetup(String hostedSetup) {
			// The assignment uses the capitalised field name, which differs from the parameter
			// only in case.
			HostedSetup = hostedSetup;
		}
		
		public String getStorageProvider() {
			return storageProvider;
		}

		public void setStorageProvider(String storageProvider) {
			this.storageProvider = storageProvider;
		}

		public boolean isShowAccessCodeOnFirstLogin() {
			return showAccessCodeOnFirstLogin;
		}

		public void setShowAccessCodeOnFirstLogin(boolean showAccessCodeOnFirstLogin) {
			this.showAccessCodeOnFirstLogin = showAccessCodeOnFirstLogin;
		}

		public int getAllowedLoginApiCallsPerMin() {
			return allowedLoginApiCallsPerMin;
		}

		public void setAllowedLoginApiCallsPerMin(int allowedLoginApiCallsPerMin) {
			// The setter stores any int, including 0.
			this.allowedLoginApiCallsPerMin = allowedLoginApiCallsPerMin;
		}

		public int getNoOfMonthsToCancelFreemiumPack() {
			return noOfMonthsToCancelFreemiumPack;
		}

		public void setNoOfMonthsToCancelFreemiumPack(int noOfMonthsToCancelFreemiumPack) {
			this.noOfMonthsToCancelFreemiumPack = noOfMonthsToCancelFreemiumPack;
		}

		public int getNoOfDaysToCancelSuspendedSubscription() {
			return noOfDaysToCancelSuspendedSubscription;
		}

		public void setNoOfDaysToCancelSuspendedSubscription(int noOfDaysToCancelSuspendedSubscription) {
			this.noOfDaysToCancelSuspendedSubscription = noOfDaysToCancelSuspendedSubscription;
		}

		public int getNoOfDaysToStartSendingMailForFreemiumCancel() {
			return noOfDaysToStartSendingMailForFreemiumCancel;
		}

		public void setNoOfDaysToStartSendingMailForFreemiumCancel(int noOfDaysToStartSendingMailForFreemiumCancel) {
			// The value is in days and is stored unchanged.
			this.noOfDaysToStartSendingMailForFreemiumCancel = noOfDaysToStartSendingMailForFreemiumCancel;
		}

		public boolean isBlobFuseEnabled() {
			return blobFuseEnabled;
		}

		public void setBlobFuseEnabled(boolean blobFuseEnabled) {
			this.blobFuseEnabled = blobFuseEnabled;
		}

		/**
		 * @return the multiTenancy
		 */
		public boolean isMultiTenancy() {
			return multiTenancy;
		}

		/**
		 * @param multiTenancy the multiTenancy to set
		 */
		public void setMultiTenancy(boolean multiTenancy) {
			// Passing false here overrides the true initializer for this instance.
			this.multiTenancy = multiTenancy;
		}

		/**
		 * @return the clientId
		 */
		public String getClientId() {
			return clientId;
		}

		/**
		 * @param clientId the clientId to set
		 */
		public void setClientId(String clientId) {
			this.clientId = clientId;
		}

		/**
		 * @return the clientSecret
		 */
		public String getClientSecret() {
			return clientSecret;
		}

		/**
		 * @param clientSecret the clientSecret to set
		 */
		public void setClientSecret(String clientSecret) {
			// The secret is stored unchanged and is returned by getClientSecret exactly as given.
			this.clientSecret = clientSecret;
		}

		/**
		 * @return the scope
		 */
		public String getScope() {
			return scope;
		}

		/**
		 * @param scope the scope to set
		 */
		public void setScope(String scope) {
			this.scope = scope;
		}

		/**
		 * @return the tenantId
		 */
		public String getTenantId() {
			return tenantId;
		}

		/**
		 * @param tenantId the tenantId to set
		 */
		public void setTenantId(String tenantId) {
			this.tenantId = tenantId;
		}

		/**
		 * @return the tokenEndpointTemplete
		 */
		public String getTokenEndpointTemplete() {
			return tokenEndpointTemplete;
		}

		/**
		 * @param tokenEndpointTemplete the tokenEndpointTemplete to set
		 */
		public void setTokenEndpointTemplete(String tokenEndpointTemplete) {
			// The template is stored as given, with no validation of its placeholders.
			this.tokenEndpointTemplete = tokenEndpointTemplete;
		}

		/**
		 * @return the grantType
		 */
		public String getGrantType() {
			return grantType;
		}

		/**
		 * @param grantType the grantType to set
		 */
		public void setGrantType(String grantType) {
			this.grantType = grantType;
		}

		/**
		 * @return the flipUsersTileGmail
		 */
		public boolean isFlipUsersTileGmail() {
			return flipUsersTileGmail;
		}

		/**
		 * @param flipUsersTileGmail the flipUsersTileGmail to set
		 */
		public void setFlipUsersTileGmail(boolean flipUsersTileGmail) {
			this.flipUsersTileGmail = flipUsersTileGmail;
		}

		/**
		 * @return the flipDevicesTileGmail
		 */
		public boolean isFlipDevicesTileGmail() {
			return flipDevicesTileGmail;
		}

		/**
		 * @param flipDevicesTileGmail the flipDevicesTileGmail to set
		 */
		public void setFlipDevicesTileGmail(boolean flipDevicesTileGmail) {
			this.flipDevicesTileGmail = flipDevicesTileGmail;
		}

		/**
		 * @return the flipTotalCompletedBackupsGmail
		 */
		public boolean isFlipTotalCompletedBackupsGmail() {
			return flipTotalCompletedBackupsGmail;
		}

		/**
		 * @param flipTotalCompletedBackupsGmail the flipTotalCompletedBackupsGmail to set
		 */
		public void setFlipTotalCompletedBackupsGmail(boolean flipTotalCompletedBackupsGmail) {
			this.flipTotalCompletedBackupsGmail = flipTotalCompletedBackupsGmail;
		}

		/**
		 * @return the flipTotalActualStorageUtilizedGmail
		 */
		public boolean isFlipTotalActualStorageUtilizedGmail() {
			return flipTotalActualStorageUtilizedGmail;
		}

		/**
		 * @param flipTotalActualStorageUtilizedGmail the flipTotalActualStorageUtilizedGmail to set
		 */
		public void setFlipTotalActualStorageUtilizedGmail(boolean flipTotalActualStorageUtilizedGmail) {
			this.flipTotalActualStorageUtilizedGmail = flipTotalActualStorageUtilizedGmail;
		}

		/**
		 * @return the defaultGmailPolicyName
		 */
		public String getDefaultGmailPolicyName() {
			return defaultGmailPolicyName;
		}

		/**
		 * @param defaultGmailPolicyName the defaultGmailPolicyName to set
		 */
		public void setDefaultGmailPolicyName(String defaultGmailPolicyName) {
			// The name is stored as given, so null or empty values are kept.
			this.defaultGmailPolicyName = defaultGmailPolicyName;
		}
		
		/**
		 * @return the defaultGdrivePolicyName
		 */
		public String getDefaultGdrivePolicyName() {
			return defaultGdrivePolicyName;
		}

		/**
		 * @param defaultGdrivePolicyName the defaultGdrivePolicyName to set
		 */
		public void setDefaultGdrivePolicyName(String defaultGdrivePolicyName) {
			this.defaultGdrivePolicyName = defaultGdrivePolicyName;
		}

		/**
		 * @return the activeUsersGmail
		 */
		public boolean isActiveUsersGmail() {
			return activeUsersGmail;
		}

		/**
		 * @param activeUsersGmail the activeUsersGmail to set
		 */
		public void setActiveUsersGmail(boolean activeUsersGmail) {
			this.activeUsersGmail = activeUsersGmail;
		}

		/**
		 * @return the activeDevicesGmail
		 */
		public boolean isActiveDevicesGmail() {
			return activeDevicesGmail;
		}

		/**
		 * @param activeDevicesGmail the activeDevicesGmail to set
		 */
		public void setActiveDevicesGmail(boolean activeDevicesGmail) {
			this.activeDevicesGmail = activeDevicesGmail;
		}

		/**
		 * @return the totalCompletedBackupsGmail
		 */
		public boolean isTotalCompletedBackupsGmail() {
			return totalCompletedBackupsGmail;
		}

		/**
		 * @param totalCompletedBackupsGmail the totalCompletedBackupsGmail to set
		 */
		public void setTotalCompletedBackupsGmail(boolean totalCompletedBackupsGmail) {
			this.totalCompletedBackupsGmail = totalCompletedBackupsGmail;
		}

		/**
		 * @return the totalActualStorageUtilizedGmail
		 */
		public boolean isTotalActualStorageUtilizedGmail() {
			return totalActualStorageUtilizedGmail;
		}

		/**
		 * @param totalActualStorageUtilizedGmail the totalActualStorageUtilizedGmail to set
		 */
		public void setTotalActualStorageUtilizedGmail(boolean totalActualStorageUtilizedGmail) {
			this.totalActualStorageUtilizedGmail = totalActualStorageUtilizedGmail;
		}

		/**
		 * @return the flipTotalCompletedBackupsGdrive
		 */
		public boolean isFlipTotalCompletedBackupsGdrive() {
			return flipTotalCompletedBackupsGdrive;
		}

		/**
		 * @param flipTotalCompletedBackupsGdrive the flipTotalCompletedBackupsGdrive to set
		 */
		public void setFlipTotalCompletedBackupsGdrive(boolean flipTotalCompletedBackupsGdrive) {
			this.flipTotalCompletedBackupsGdrive = flipTotalCompletedBackupsGdrive;
		}

		/**
		 * @return the flipDevicesTileGdrive
		 */
		public boolean isFlipDevicesTileGdrive() {
			return flipDevicesTileGdrive;
		}

		/**
		 * @param flipDevicesTileGdrive the flipDevicesTileGdrive to set
		 */
		public void setFlipDevicesTileGdrive(boolean flipDevicesTileGdrive) {
			this.flipDevicesTileGdrive = flipDevicesTileGdrive;
		}

		/**
		 * @return the flipUsersTileGdrive
		 */
		public boolean isFlipUsersTileGdrive() {
			return flipUsersTileGdrive;
		}

		/**
		 * @param flipUsersTileGdrive the flipUsersTileGdrive to set
		 */
		public void setFlipUsersTileGdrive(boolean flipUsersTileGdrive) {
			this.flipUsersTileGdrive = flipUsersTileGdrive;
		}

		/**
		 * @return the flipTotalActualStorageUtilizedGdrive
		 */
		public boolean isFlipTotalActualStorageUtilizedGdrive() {
			return flipTotalActualStorageUtilizedGdrive;
		}

		/**
		 * @param flipTotalActualStorageUtilizedGdrive the flipTotalActualStorageUtilizedGdrive to set
		 */
		public void setFlipTotalActualStorageUtilizedGdrive(boolean flipTotalActualStorageUtilizedGdrive) {
			this.flipTotalActualStorageUtilizedGdrive = flipTotalActualStorageUtilizedGdrive;
		}

		/**
		 * @return the totalCompletedBackupsGdrive
		 */
		public boolean isTotalCompletedBackupsGdrive() {
			return totalCompletedBackupsGdrive;
		}

		/**
		 * @param totalCompletedBackupsGdrive the totalCompletedBackupsGdrive to set
		 */
		public void setTotalCompletedBackupsGdrive(boolean totalCompletedBackupsGdrive) {
			this.totalCompletedBackupsGdrive = totalCompletedBackupsGdrive;
		}

		/**
		 * @return the activeDevicesGdrive
		 */
		public boolean isActiveDevicesGdrive() {
			return activeDevicesGdrive;
		}

		/**
		 * @param activeDevicesGdrive the activeDevicesGdrive to set
		 */
		public void setActiveDevicesGdrive(boolean activeDevicesGdrive) {
			this.activeDevicesGdrive = activeDevicesGdrive;
		}

		/**
		 * @return the activeUsersGdrive
		 */
		public boolean isActiveUsersGdrive() {
			return activeUsersGdrive;
		}

		/**
		 * @param activeUsersGdrive the activeUsersGdrive to set
		 */
		public void setActiveUsersGdrive(boolean activeUsersGdrive) {
			this.activeUsersGdrive = activeUsersGdrive;
		}

		/**
		 * @return the totalActualStorageUtilizedGdrive
		 */
		public boolean isTotalActualStorageUtilizedGdrive() {
			return totalActualStorageUtilizedGdrive;
		}

		/**
		 * @param totalActualStorageUtilizedGdrive the totalActualStorageUtilizedGdrive to set
		 */
		public void setTotalActualStorageUtilizedGdrive(boolean totalActualStorageUtilizedGdrive) {
			this.totalActualStorageUtilizedGdrive = totalActualStorageUtilizedGdrive;
		}

		public boolean isCPasIDP() {
			return CPasIDP;
		}

		public void setCPasIDP(boolean CPasIDP) {
			// The parameter shares the field's name, so this. is needed to reach the field.
			this.CPasIDP = CPasIDP;
		}



		public boolean isCanDelegatedAdminChangeUserPassword() {
			return canDelegatedAdminChangeUserPassword;
		}

		public void setCanDelegatedAdminChangeUserPassword(boolean canDelegatedAdminChangeUserPassword) {
			this.canDelegatedAdminChangeUserPassword = canDelegatedAdminChangeUserPassword;
		}

		public boolean isConversationalAI() {
			return conversationalAI;
		}

		public void setConversationalAI(boolean conversationalAI) {
			this.conversationalAI = conversationalAI;
		}

		/**
		 * @return the techsupportaccess
		 */
		public boolean isTechsupportaccess() {
			return techsupportaccess;
		}

		/**
		 * @param techsupportaccess the techsupportaccess to set
		 */
		public void setTechsupportaccess(boolean techsupportaccess) {
			// The setter only assigns the field and does not save it. Persisting the change needs
			// a separate save of the whole object.
			this.techsupportaccess = techsupportaccess;
		}

		/**
		 * @return the sizeAllowedForZipDownloadInMB
		 */
		public long getSizeAllowedForZipDownloadInMB() {
			return sizeAllowedForZipDownloadInMB;
		}

		/**
		 * @param sizeAllowedForZipDownloadInMB the sizeAllowedForZipDownloadInMB to set
		 */
		public void setSizeAllowedForZipDownloadInMB(long sizeAllowedForZipDownloadInMB) {
			// The setter takes MB as a long and does not convert to bytes.
			this.sizeAllowedForZipDownloadInMB = sizeAllowedForZipDownloadInMB;
		}

		/**
		 * @return the noOfFilesAllowedForZipDownload
		 */
		public long getNoOfFilesAllowedForZipDownload() {
			return noOfFilesAllowedForZipDownload;
		}

		/**
		 * @param noOfFilesAllowedForZipDownload the noOfFilesAllowedForZipDownload to set
		 */
		public void setNoOfFilesAllowedForZipDownload(long noOfFilesAllowedForZipDownload) {
			this.noOfFilesAllowedForZipDownload = noOfFilesAllowedForZipDownload;
		}

		/**
		 * @return the maxSizeAllowedForscanInMB
		 */
		public int getMaxSizeAllowedForscanInMB() {
			return maxSizeAllowedForscanInMB;
		}

		/**
		 * @param maxSizeAllowedForscanInMB the maxSizeAllowedForscanInMB to set
		 */
		public void setMaxSizeAllowedForscanInMB(int maxSizeAllowedForscanInMB) {
			// Calling this replaces the 32 MB initializer for this instance only.
			this.maxSizeAllowedForscanInMB = maxSizeAllowedForscanInMB;
		}
		
		/**
		 * @return the maxItemsAllowedInPstExportWhileSearch
		 */
		public int getMaxItemsAllowedInPstExportWhileSearch() {
			return maxItemsAllowedInPstExportWhileSearch;
		}

		/**
		 * @param maxItemsAllowedInPstExportWhileSearch the maxItemsAllowedInPstExportWhileSearch to set
		 */
		public void setMaxItemsAllowedInPstExportWhileSearch(int maxItemsAllowedInPstExportWhileSearch) {
			// The setter stores any int, including 0, which is also the value from the
			// initializer.
			this.maxItemsAllowedInPstExportWhileSearch = maxItemsAllowedInPstExportWhileSearch;
		}

		/**
		 * @return the noOfHourstoKeepSASUrl
		 */
		public long getNoOfHourstoKeepSASUrl() {
			// This returns the hour count as a long, or 0 when the document has no such key.
			return noOfHourstoKeepSASUrl;
		}

		/**
		 * @param noOfHourstoKeepSASUrl the noOfHourstoKeepSASUrl to set
		 */
		public void setNoOfHourstoKeepSASUrl(long noOfHourstoKeepSASUrl) {
			// The setter stores hours unchanged. A caller that needs seconds multiplies by 3,600,
			// so 2 hours becomes 7,200.
			this.noOfHourstoKeepSASUrl = noOfHourstoKeepSASUrl;
		}
		
		

}
