/*
 * Maps a server backup policy onto a MongoDB document in the SERVER_BACKUP_POLICY collection,
 * adding server-specific settings to the fields inherited from Policy. Lombok's @Data generates
 * the accessors, and the list fields marked @DBRef hold references to documents in their own
 * collections rather than embedded copies. Callers read and write this object through those
 * generated accessors; it has no logic of its own.
 */
package com.zallavia.pcbd.domain;

import java.util.ArrayList;
import java.util.Map;

import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper set, equals and hashCode also compare the inherited Policy fields, so two
 * policies that differ only in a base field are not equal.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@Document("SERVER_BACKUP_POLICY")
public class ServerBackupPolicy extends Policy{

 

	/**
	 * The single constant pairs the enum name SERVER with the display string "Server", which
	 * getProductType returns.
	 */
	public enum TYPE {    
		SERVER("Server");
		private final String productType;
		TYPE(String productType) {
			this.productType = productType;
		}
		public String getProductType() {
			return productType;
		}
	}
	
	@Field
	private String destination;
	@Field
	private boolean vssEnabled;
	/**
	 * Spring Data stores only references here, so each referenced document must already be saved
	 * on its own before this policy is written.
	 */
	@DBRef
	private ArrayList<BackupFolders> backupFolders;
	@DBRef
	private ArrayList<Schedule> schedules;
	/**
	 * Starts as an empty list, so callers can add to it at once; the other reference lists stay
	 * null until they are set.
	 */
	@DBRef
	private ArrayList<CalloutScript> calloutScripts 
		= new ArrayList<CalloutScript>();
	
	/**
	 * Lombok strips the leading "is" from boolean fields, so this field's setter is
	 * setStatisticsCollectorEnabled. The stored key keeps the full field name.
	 */
	@Field 
	private boolean isStatisticsCollectorEnabled; 
	
	@Field 
	private String statisticsRefresh; 
	
	@Field 
	private int crawlLimit;
	
	@Field
	private boolean legalHoldEnabled = false;
	
	@Field
	private boolean backupSystemFilesEnabled = false;
	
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
	
	@Field
	private boolean fullBackupEnabled;
	
	@Field
	private boolean alwaysFullBackupEnabled;
	
	@Field
	private long fullBackupStartDate;
	
	@Field
    private boolean canBackupHiddenFiles;
	
	@Field
	private boolean sqlbkpEnabled;
	
	@DBRef
	private ArrayList<ExcludedFolders> excludedFolders;
	
	@DBRef
	private ArrayList<ExceptionsToExclusionsFolders> exceptionsToExclusions;
	
	@Field
	private boolean isBlocked;
	
	@Field
	private Map<String,String> emailsRestriction;
	
	@Field
	private int cpuThrottling;
	
	@Field
	private Map<String,Boolean> menuOptions;
	
	@Field
	private String daysToWaitForNextBackup;
	
	@Field
	private int noOfDevicesAllowed;
	
	@Field
	private boolean canAdminRestore;

	@Field
	private long noOfDaysToKeepDeviceNotHeard;
	
	@Field
	private long noOfDaysToKeepDeletedFiles;
	
	@Field
	private boolean clientDedup;
	
	@Field
	private long maxFileSizeForBkpBatch;
	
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
	
	@Field
	private boolean userConsentEnabled;
	
	@Field
	private String userConsentDisplayText;

	@Field
	private int numberOfThreadsAllowedForBackup;

	/**
	 * New policies start active unless this is cleared explicitly.
	 */
	@Field
	private boolean active = true;
	
	@DBRef
	private ArrayList<SQLBackupFolders> sqlBackupFolders;
	
	@Field
	private boolean logUnaccessedFiles = false;
	@Field
	private boolean rwDetectionEnabled = false;
	@Field
	private boolean backupFilesWithoutExtension = true;
	
	@Field
	private boolean applyFilterToExceptionsToExclusion = true;

	@Field
	private boolean autoUpdateAgent;
	
	@Field
	private String serverUserName;
	
	@Field
	private String serverPassword;

	@DBRef
	private ArrayList<NoBkpSchedule> noBkpSchedules;
	
	@Field
	private String policyType;

	@Field
	private long noOfDaysToKeepUserDeviceNotActive;

}
