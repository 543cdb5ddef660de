/*
 * Maps one backup policy document in the MongoDB collection BACKUP_POLICY and adds backup,
 * sharing, retention, command and agent settings to what Policy supplies, including the id and
 * policy name that toString prints. Scalar settings, the maps and the packs list are stored inline
 * with @Field. The folder, schedule, callout-script and no-backup-schedule lists are @DBRef links
 * to documents kept elsewhere. Setters store what they are given without checks or copies, and
 * getters hand back the same objects. Only getPacks and toString do more than that, and no call
 * order is required.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.paracloud.element.PackElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "BACKUP_POLICY")
public class BackupPolicy extends Policy {

	/**
	 * Holds the single constant SERVER; policyType below is a String, so this class never checks
	 * it against the enum.
	 */
	public enum TYPE {
		SERVER,;
	}

	@Field
	private String destination;

	@Field
	private boolean vssEnabled;

	@DBRef
	private ArrayList<BackupFolders> backupFolders;

	@DBRef
	private ArrayList<Schedule> schedules;
	
	/**
	 * Starts as an empty list, so a newly built policy returns an empty list instead of null;
	 * setCalloutScripts(null) still brings null back.
	 */
	@DBRef
	private ArrayList<CalloutScript> calloutScripts = new ArrayList<CalloutScript>();
	
	/**
	 * The stored key keeps the is prefix while the setter drops it
	 * (setStatisticsCollectorEnabled); isShareEnabled, isComplexPassword, isAllowDownload,
	 * isHighSecureShareEnabled and isBlocked follow the same pattern.
	 */
	@Field
	private boolean isStatisticsCollectorEnabled;
	
	/**
	 * Held as text that this class neither parses nor checks; the same is true of
	 * fullBackupSchedule and daysToWaitForNextBackup.
	 */
	@Field
	private String statisticsRefresh;
	
	/**
	 * No range is enforced, and the value is 0 when never set.
	 */
	@Field
	private int crawlLimit;

	/**
	 * Initializing to false matches the primitive default, so removing the initializer would not
	 * change the starting value.
	 */
	@Field
	private boolean legalHoldEnabled = false;
	
	@Field
	private boolean backupSystemFilesEnabled = false;
	
	/**
	 * Kept apart from the schedules list and from fullBackupEnabled, and nothing here keeps the
	 * three consistent.
	 */
	@Field
	private String fullBackupSchedule;
	
	@Field
	private boolean isShareEnabled;
	
	@Field
	private boolean isComplexPassword;
	
	@Field
	private boolean shareExpireDateEnable;
	
	@Field
	private boolean isAllowDownload;
	

	@Field
	private boolean isHighSecureShareEnabled;

	/**
	 * autoUpdateAgent, canAdminRestore and menuOptions, used by these accessors, are declared
	 * further down. Java lets methods read instance fields declared after them.
	 */
	public boolean isAutoUpdateAgent() {
		return autoUpdateAgent;
	}

	public void setAutoUpdateAgent(boolean autoUpdateAgent) {
		this.autoUpdateAgent = autoUpdateAgent;
	}

	public boolean isCanAdminRestore() {
		return canAdminRestore;
	}

	public void setCanAdminRestore(boolean canAdminRestore) {
		this.canAdminRestore = canAdminRestore;
	}

	/**
	 * Returns the stored map itself, or null if none was set, so changes a caller makes to it
	 * change this policy.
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

	public boolean isHighSecureShareEnabled() {
		return isHighSecureShareEnabled;
	}

	public void setHighSecureShareEnabled(boolean isHighSecureShareEnabled) {
		this.isHighSecureShareEnabled = isHighSecureShareEnabled;
	}

	/**
	 * Returns the live list, so adding a script through it alters the policy that will be saved.
	 */
	public ArrayList<CalloutScript> getCalloutScripts() {
		return calloutScripts;
	}

	public void setCalloutScripts(ArrayList<CalloutScript> calloutScripts) {
		this.calloutScripts = calloutScripts;
	}

	public String getFullBackupSchedule() {
		return fullBackupSchedule;
	}

	public void setFullBackupSchedule(String fullBackupSchedule) {
		this.fullBackupSchedule = fullBackupSchedule;
	}

	public boolean isLegalHoldEnabled() {
		return legalHoldEnabled;
	}

	public void setLegalHoldEnabled(boolean legalHoldEnabled) {
		this.legalHoldEnabled = legalHoldEnabled;
	}

	public boolean isBackupSystemFilesEnabled() {
		return backupSystemFilesEnabled;
	}

	public void setBackupSystemFilesEnabled(boolean backupSystemFilesEnabled) {
		this.backupSystemFilesEnabled = backupSystemFilesEnabled;
	}

	public int getCrawlLimit() {
		return crawlLimit;
	}

	public void setCrawlLimit(int crawlLimit) {
		this.crawlLimit = crawlLimit;
	}

	public String getStatisticsRefresh() {
		return statisticsRefresh;
	}

	public void setStatisticsRefresh(String statisticsRefresh) {
		this.statisticsRefresh = statisticsRefresh;
	}

	public boolean isStatisticsCollectorEnabled() {
		return isStatisticsCollectorEnabled;
	}

	public void setStatisticsCollectorEnabled(boolean isStatisticsCollectorEnabled) {
		this.isStatisticsCollectorEnabled = isStatisticsCollectorEnabled;
	}

	/**
	 * Can return null on a new policy because backupFolders has no initializer. The same holds for
	 * schedules, excludedFolders, exceptionsToExclusions, sqlBackupFolders and noBkpSchedules.
	 */
	public ArrayList<BackupFolders> getBackupFolders() {
		return backupFolders;
	}

	public void setBackupFolders(ArrayList<BackupFolders> backupFolders) {
		this.backupFolders = backupFolders;
	}

	public ArrayList<Schedule> getSchedules() {
		return schedules;
	}

	public void setSchedules(ArrayList<Schedule> schedules) {
		this.schedules = schedules;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public boolean isVssEnabled() {
		return vssEnabled;
	}

	public void setVssEnabled(boolean vssEnabled) {
		this.vssEnabled = vssEnabled;
	}

	/**
	 * fullBackupEnabled and alwaysFullBackupEnabled are separate flags, and the class accepts any
	 * combination of the two.
	 */
	public boolean isFullBackupEnabled() {
		return fullBackupEnabled;
	}

	public void setFullBackupEnabled(boolean fullBackupEnabled) {
		this.fullBackupEnabled = fullBackupEnabled;
	}

	/**
	 * Returns 0 when never set; the class does not fix the unit of this long.
	 */
	public long getFullBackupStartDate() {
		return fullBackupStartDate;
	}

	public void setFullBackupStartDate(long fullBackupStartDate) {
		this.fullBackupStartDate = fullBackupStartDate;
	}

	public ArrayList<ExcludedFolders> getExcludedFolders() {
		return excludedFolders;
	}

	public void setExcludedFolders(ArrayList<ExcludedFolders> excludedFolders) {
		this.excludedFolders = excludedFolders;
	}

	/**
	 * Prints only the id and policy name inherited from Policy, both after the header line. For id
	 * X and name N the second line is \t backupPolicyId\t\tX\t policyName\t\tN, with no final
	 * newline.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("BackupPolicy: \n");
		sb.append("\t backupPolicyId\t\t").append(this.getId());
		sb.append("\t policyName\t\t").append(this.getPolicyName());
		return sb.toString();
	}

	public boolean isCanBackupHiddenFiles() {
		return canBackupHiddenFiles;
	}

	public void setCanBackupHiddenFiles(boolean canBackupHiddenFiles) {
		this.canBackupHiddenFiles = canBackupHiddenFiles;
	}

	public boolean isBlocked() {
		return isBlocked;
	}

	public void setBlocked(boolean isBlocked) {
		this.isBlocked = isBlocked;
	}

	/**
	 * The setter's parameter is named emailRestrictions, but it fills emailsRestriction, whose
	 * name is the stored key.
	 */
	public Map<String, String> getEmailsRestriction() {
		return emailsRestriction;
	}

	public void setEmailsRestriction(Map<String, String> emailRestrictions) {
		this.emailsRestriction = emailRestrictions;
	}

	public int getCpuThrottling() {
		return cpuThrottling;
	}

	public void setCpuThrottling(int cpuThrottling) {
		this.cpuThrottling = cpuThrottling;
	}

	@Field
	private boolean fullBackupEnabled;

	@Field
	private boolean alwaysFullBackupEnabled;

	@Field
	private long fullBackupStartDate;

	@Field
	private boolean canBackupHiddenFiles;

	/**
	 * sqlbkpEnabled is independent of sqlBackupFolders, so the list can be filled while the flag
	 * is false.
	 */
	@Field
	private boolean sqlbkpEnabled;

	@DBRef
	private ArrayList<ExcludedFolders> excludedFolders;

	@DBRef
	private ArrayList<ExceptionsToExclusionsFolders> exceptionsToExclusions;

	@Field
	private boolean isBlocked;

	@Field
	private Map<String, String> emailsRestriction;

	@Field
	private int cpuThrottling;
	
	/**
	 * An embedded map whose Boolean values can be null as well as true or false, so callers that
	 * unbox them must handle null.
	 */
	@Field
	private Map<String, Boolean> menuOptions;

	public String getDaysToWaitForNextBackup() {
		return daysToWaitForNextBackup;
	}

	public void setDaysToWaitForNextBackup(String daysToWaitForNextBackup) {
		this.daysToWaitForNextBackup = daysToWaitForNextBackup;
	}

	public int getNoOfDevicesAllowed() {
		return noOfDevicesAllowed;
	}

	public void setNoOfDevicesAllowed(int noOfDevicesAllowed) {
		this.noOfDevicesAllowed = noOfDevicesAllowed;
	}

	@Field
	private String daysToWaitForNextBackup;

	@Field
	private int noOfDevicesAllowed;

	public ArrayList<ExceptionsToExclusionsFolders> getExceptionsToExclusions() {
		return exceptionsToExclusions;
	}

	public void setExceptionsToExclusions(ArrayList<ExceptionsToExclusionsFolders> exceptionsToExclusions) {
		this.exceptionsToExclusions = exceptionsToExclusions;
	}

	public boolean isAlwaysFullBackupEnabled() {
		return alwaysFullBackupEnabled;
	}

	public void setAlwaysFullBackupEnabled(boolean alwaysFullBackupEnabled) {
		this.alwaysFullBackupEnabled = alwaysFullBackupEnabled;
	}

	@Field
	private boolean canAdminRestore;

	/**
	 * noOfDaysToKeepDeviceNotHeard, noOfDaysToKeepDeletedFiles and
	 * noOfDaysToKeepUserDeviceNotActive are longs that default to 0, and none is range checked.
	 */
	@Field
	private long noOfDaysToKeepDeviceNotHeard;

	@Field
	private long noOfDaysToKeepDeletedFiles;

	@Field
	private boolean clientDedup;

	/**
	 * This class fixes no unit or limit, and the value is 0 when unset.
	 */
	@Field
	private long maxFileSizeForBkpBatch;

	/**
	 * Each of the three commands has its own enabled flag and continue flag. The setters write
	 * them independently, so a command string can be present while its enabled flag is false.
	 */
	@Field
	private String preScanCommand;

	@Field
	private String preBackupCommand;

	@Field
	private String postBackupCommand;

	@Field
	private boolean continueOnPreScan;

	@Field
	private boolean continueOnPreBkp;

	@Field
	private boolean continueOnPostBkp;

	@Field
	private boolean preScanCommandEnabled;

	@Field
	private boolean preBackupCommandEnabled;

	@Field
	private boolean postBackupCommandEnabled;

	@Field
	private boolean canAdminDelete;

	/**
	 * The display text is stored whether or not userConsentEnabled is true.
	 */
	@Field
	private boolean userConsentEnabled;

	@Field
	private String userConsentDisplayText;

	/**
	 * 0 when unset; the class does not require a positive value.
	 */
	@Field
	private int numberOfThreadsAllowedForBackup;
	/**
	 * Defaults to true on a newly built policy, unlike most flags here, which start false.
	 */
	@Field
	private boolean active = true;

	@DBRef
	private ArrayList<SQLBackupFolders> sqlBackupFolders;

	@Field
	private boolean logUnaccessedFiles = false;

	@Field
	private boolean rwDetectionEnabled = false;
	
	/**
	 * backupFilesWithoutExtension and applyFilterToExceptionsToExclusion also start true on a new
	 * policy, so turning them off takes a setter call with false.
	 */
	@Field
	private boolean backupFilesWithoutExtension = true;
	
	@Field
	private boolean applyFilterToExceptionsToExclusion = true;

	@Field
	private boolean autoUpdateAgent;
	
	/**
	 * serverUserName and serverPassword are inline String fields returned as stored; toString
	 * prints neither.
	 */
	@Field
	private String serverUserName;
	
	@Field
	private String serverPassword;

	@Field
	private List<PackElement> packs;
	
	/**
	 * A second schedule list, distinct from schedules; both are references and both can be null.
	 */
	@DBRef
	private ArrayList<NoBkpSchedule> noBkpSchedules;

	@Field
	private String policyType;
	
	@Field
	private long noOfDaysToKeepUserDeviceNotActive;
	
	public long getNoOfDaysToKeepUserDeviceNotActive() {
		return noOfDaysToKeepUserDeviceNotActive;
	}

	public void setNoOfDaysToKeepUserDeviceNotActive(long noOfDaysToKeepUserDeviceNotActive) {
		this.noOfDaysToKeepUserDeviceNotActive = noOfDaysToKeepUserDeviceNotActive;
	}

	public boolean isCanAdminDelete() {
		return canAdminDelete;
	}

	public void setCanAdminDelete(boolean canAdminDelete) {
		this.canAdminDelete = canAdminDelete;
	}

	public boolean isSqlbkpEnabled() {
		return sqlbkpEnabled;
	}

	public void setSqlbkpEnabled(boolean sqlbkpEnabled) {
		this.sqlbkpEnabled = sqlbkpEnabled;
	}

	public long getNoOfDaysToKeepDeviceNotHeard() {
		return noOfDaysToKeepDeviceNotHeard;
	}

	public void setNoOfDaysToKeepDeviceNotHeard(long noOfDaysToKeepDeviceNotHeard) {
		this.noOfDaysToKeepDeviceNotHeard = noOfDaysToKeepDeviceNotHeard;
	}

	public long getNoOfDaysToKeepDeletedFiles() {
		return noOfDaysToKeepDeletedFiles;
	}

	public void setNoOfDaysToKeepDeletedFiles(long noOfDaysToKeepDeletedFiles) {
		this.noOfDaysToKeepDeletedFiles = noOfDaysToKeepDeletedFiles;
	}

	public boolean isClientDedup() {
		return clientDedup;
	}

	public void setClientDedup(boolean clientDedup) {
		this.clientDedup = clientDedup;
	}

	public long getMaxFileSizeForBkpBatch() {
		return maxFileSizeForBkpBatch;
	}

	public void setMaxFileSizeForBkpBatch(long maxFileSizeForBkpBatch) {
		this.maxFileSizeForBkpBatch = maxFileSizeForBkpBatch;
	}

	public String getPreScanCommand() {
		return preScanCommand;
	}

	public void setPreScanCommand(String preScanCommand) {
		this.preScanCommand = preScanCommand;
	}

	public String getPreBackupCommand() {
		return preBackupCommand;
	}

	public void setPreBackupCommand(String preBackupCommand) {
		this.preBackupCommand = preBackupCommand;
	}

	public String getPostBackupCommand() {
		return postBackupCommand;
	}

	public void setPostBackupCommand(String postBackupCommand) {
		this.postBackupCommand = postBackupCommand;
	}

	public boolean isContinueOnPreScan() {
		return continueOnPreScan;
	}

	public void setContinueOnPreScan(boolean continueOnPreScan) {
		this.continueOnPreScan = continueOnPreScan;
	}

	public boolean isContinueOnPreBkp() {
		return continueOnPreBkp;
	}

	public void setContinueOnPreBkp(boolean continueOnPreBkp) {
		this.continueOnPreBkp = continueOnPreBkp;
	}

	public boolean isContinueOnPostBkp() {
		return continueOnPostBkp;
	}

	public void setContinueOnPostBkp(boolean continueOnPostBkp) {
		this.continueOnPostBkp = continueOnPostBkp;
	}

	public boolean isPreScanCommandEnabled() {
		return preScanCommandEnabled;
	}

	public void setPreScanCommandEnabled(boolean preScanCommandEnabled) {
		this.preScanCommandEnabled = preScanCommandEnabled;
	}

	public boolean isPreBackupCommandEnabled() {
		return preBackupCommandEnabled;
	}

	public void setPreBackupCommandEnabled(boolean preBackupCommandEnabled) {
		this.preBackupCommandEnabled = preBackupCommandEnabled;
	}

	public boolean isPostBackupCommandEnabled() {
		return postBackupCommandEnabled;
	}

	public void setPostBackupCommandEnabled(boolean postBackupCommandEnabled) {
		this.postBackupCommandEnabled = postBackupCommandEnabled;
	}

	public boolean isUserConsentEnabled() {
		return userConsentEnabled;
	}

	public void setUserConsentEnabled(boolean userConsentEnabled) {
		this.userConsentEnabled = userConsentEnabled;
	}

	public String getUserConsentDisplayText() {
		return userConsentDisplayText;
	}

	public void setUserConsentDisplayText(String userConsentDisplayText) {
		this.userConsentDisplayText = userConsentDisplayText;
	}

	public int getNumberOfThreadsAllowedForBackup() {
		return numberOfThreadsAllowedForBackup;
	}

	public void setNumberOfThreadsAllowedForBackup(int numberOfThreadsAllowedForBackup) {
		this.numberOfThreadsAllowedForBackup = numberOfThreadsAllowedForBackup;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public ArrayList<SQLBackupFolders> getSqlBackupFolders() {
		return sqlBackupFolders;
	}

	public void setSqlBackupFolders(ArrayList<SQLBackupFolders> sqlBackupFolders) {
		this.sqlBackupFolders = sqlBackupFolders;
	}

	public boolean isLogUnaccessedFiles() {
		return logUnaccessedFiles;
	}

	public void setLogUnaccessedFiles(boolean logUnaccessedFiles) {
		this.logUnaccessedFiles = logUnaccessedFiles;
	}

	public boolean isRwDetectionEnabled() {
		return rwDetectionEnabled;
	}

	public void setRwDetectionEnabled(boolean rwDetectionEnabled) {
		this.rwDetectionEnabled = rwDetectionEnabled;
	}

	public boolean isBackupFilesWithoutExtension() {
		return backupFilesWithoutExtension;
	}

	public void setBackupFilesWithoutExtension(boolean backupFilesWithoutExtension) {
		this.backupFilesWithoutExtension = backupFilesWithoutExtension;
	}

	public boolean isApplyFilterToExceptionsToExclusion() {
		return applyFilterToExceptionsToExclusion;
	}

	public void setApplyFilterToExceptionsToExclusion(boolean applyFilterToExceptionsToExclusion) {
		this.applyFilterToExceptionsToExclusion = applyFilterToExceptionsToExclusion;
	}

	public String getServerUserName() {
		return serverUserName;
	}

	public void setServerUserName(String serverUserName) {
		this.serverUserName = serverUserName;
	}

	public String getServerPassword() {
		return serverPassword;
	}

	public void setServerPassword(String serverPassword) {
		this.serverPassword = serverPassword;
	}	
	
	public ArrayList<NoBkpSchedule> getNoBkpSchedules() {
		return noBkpSchedules;
	}

	public void setNoBkpSchedules(ArrayList<NoBkpSchedule> noBkpSchedules) {
		this.noBkpSchedules = noBkpSchedules;
	}

	/**
	 * Falls back to a fresh empty ArrayList when packs is null but does not store it, so anything
	 * added to that list is lost. With packs null, getPacks().add(p) followed by getPacks() still
	 * gives an empty list; call setPacks to keep elements.
	 */
	public List<PackElement> getPacks() {
		return packs != null ? packs : new ArrayList<>();
	}

	/**
	 * Stores the caller's list itself; passing null brings back the empty-list fallback in
	 * getPacks.
	 */
	public void setPacks(List<PackElement> packs) {
		this.packs = packs;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}
	
	
}
