/*
 * Holds one user account of a cloud as a document in USER: login names and ids, role and feature
 * flags, the policy assigned for each product, times, and migration state. Spring Data MongoDB
 * maps each @Field member under its Java name, except newOdbUser, which is stored as isNewOdbUser,
 * and maps the ObjectId key under _id. setUserName is the one setter with a side effect: it
 * refreshes userNameLowerCase. Every boolean and number is primitive, so a new User, or a document
 * missing a field, gives false or 0.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A user of a cloud, kept in USER: the account, its flags and the names of its policies.
 */
@Document(collection = "USER")
public class User {

	/**
	 * Stored as the constant's name, such as "IN_PROGRESS", so renaming a constant leaves stored
	 * documents that no longer convert.
	 */
	public enum MIGRATION_STATUS {IN_PROGRESS, COMPLETED}

	/**
	 * The document key. Queries name it userId; DBRefs to a user (user.$id) hold it.
	 */
	@Id
	@Field
	private ObjectId userId;

	/**
	 * Keeps the case as entered, for example "UserOne"; the index here serves exact-case queries.
	 */
	@Field
	@Indexed
	private String userName;

	/**
	 * The lower-case copy of userName that the name lookups compare with; setUserName fills it.
	 */
	@Field
	@Indexed
	private String userNameLowerCase;

	/**
	 * Indexed for lookups by email and stored as given: unlike userName it gets no lower-case
	 * copy, so an exact query must match its case.
	 */
	@Field
	@Indexed
	private String emailId;

	@Field
	private String displayName;

	@Field
	private String aadLoginId;

	@Field
	private String odbLoginId;

	@Field
	private String destOdbLoginId;

	@Field
	private String department;

	@Field
	private String location;

	/**
	 * accountStatus, active and deleted are separate flags; nothing in this class ties one to
	 * another, so each must be set on its own.
	 */
	@Field
	private boolean accountStatus;

	@Field
	private boolean active;

	@Field
	private boolean deleted;

	/**
	 * The admin kinds are independent booleans, and this class does not stop several of them from
	 * being true at once.
	 */
	@Field
	private boolean admin;

	@Field
	private boolean readOnlyAdmin;

	/**
	 * An admin of some policies only.
	 */
	@Field
	private boolean delegatedAdmin;

	@Field
	private boolean superAdmin;

	@Field
	private boolean guest;

	@Field
	private boolean localUser;

	/**
	 * Each feature flag defaults to false, so a user built with new has sharing, backup and sync
	 * off until a setter turns them on.
	 */
	@Field
	private boolean shareEnabled;

	@Field
	private boolean backupEnabled;

	@Field
	private boolean syncEnabled;

	@Field
	private boolean serverBackupEnabled;

	@Field
	private boolean onedriveBkpEnabled;

	@Field
	private boolean exchangeBkpEnabled;

	@Field
	private boolean gmailBkpEnabled;

	@Field
	private boolean gdriveBkpEnabled;

	/**
	 * A SharePoint site kept as a user: its id and the login id of the group it belongs to.
	 */
	@Field
	private boolean site;

	@Field
	private String siteId;

	@Field
	private String groupLoginId;

	@Field
	private boolean softBlockEnabled;

	@Field
	private boolean failedMailBox;

	/**
	 * The stored key is isNewOdbUser while the property is newOdbUser; Spring Data translates
	 * property names in its own queries, but hand-written query documents and raw updates must use
	 * isNewOdbUser.
	 */
	@Field("isNewOdbUser")
	private boolean newOdbUser;

	@Field
	private boolean backupTargetAssigned;

	/**
	 * 0 is both the default and what a document lacking the field reads as, so 0 cannot be told
	 * apart from no code stored.
	 */
	@Field
	private int backupTargetErrorCode;

	/**
	 * The backup policy; syncPolicyName, odbPolicyName and the per-product names below hold the others.
	 */
	@Field
	private String policyName;

	/**
	 * Each product has its own policy name field; a null field means no name was stored for that
	 * product.
	 */
	@Field
	private String syncPolicyName;

	@Field
	private String odbPolicyName;

	@Field
	private String oneDrivePolicyName;

	@Field
	private String exchangePolicyName;

	@Field
	private String spPolicyName;

	@Field
	private String gmailPolicyName;

	@Field
	private String gdrivePolicyName;

	@Field
	private String serverBackupPolicyName;

	/**
	 * Epoch milliseconds, like the other times.
	 */
	@Field
	private long policyModifiedTime;

	/**
	 * Pairs with syncPolicyName in the same way that policyModifiedTime pairs with policyName.
	 */
	@Field
	private long syncPolicyModifiedTime;

	/**
	 * 0 until set, which reads as the start of the epoch rather than as no value.
	 */
	@Field
	private long lastLoggedInTime;

	/**
	 * saveUser stores epoch milliseconds as text; the status updates store a number.
	 */
	@Field
	private String lastModifiedTimestamp;

	/**
	 * Null when no migration has been recorded, a third state beside the two constants.
	 */
	@Field
	private MIGRATION_STATUS migrationStatus;

	@Field
	private String migratedFolderName;

	/**
	 * The collection that holds this user's sync images, when they are kept apart.
	 */
	@Field
	private String syncDestinationCollection;

	public ObjectId getUserId() {
		return userId;
	}

	/**
	 * If this is left null before the first save, Spring Data MongoDB generates an ObjectId and
	 * writes it back into this field.
	 */
	public void setUserId(ObjectId userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Also recomputes userNameLowerCase, so "UserOne" gives "userone"; toLowerCase() without a
	 * Locale follows the JVM's default locale.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
		// A null name clears the copy as well, instead of throwing on toLowerCase().
		this.userNameLowerCase = userName == null ? null : userName.toLowerCase();
	}

	public String getUserNameLowerCase() {
		return userNameLowerCase;
	}

	/**
	 * Sets the copy alone, so calling it after setUserName with another value leaves the two out
	 * of step; Spring Data fills fields directly when reading, so a loaded user carries the stored
	 * copy, not a recomputed one.
	 */
	public void setUserNameLowerCase(String userNameLowerCase) {
		this.userNameLowerCase = userNameLowerCase;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getAadLoginId() {
		return aadLoginId;
	}

	public void setAadLoginId(String aadLoginId) {
		this.aadLoginId = aadLoginId;
	}

	public String getOdbLoginId() {
		return odbLoginId;
	}

	public void setOdbLoginId(String odbLoginId) {
		this.odbLoginId = odbLoginId;
	}

	public String getDestOdbLoginId() {
		return destOdbLoginId;
	}

	public void setDestOdbLoginId(String destOdbLoginId) {
		this.destOdbLoginId = destOdbLoginId;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(boolean accountStatus) {
		this.accountStatus = accountStatus;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public boolean isReadOnlyAdmin() {
		return readOnlyAdmin;
	}

	public void setReadOnlyAdmin(boolean readOnlyAdmin) {
		this.readOnlyAdmin = readOnlyAdmin;
	}

	public boolean isDelegatedAdmin() {
		return delegatedAdmin;
	}

	public void setDelegatedAdmin(boolean delegatedAdmin) {
		this.delegatedAdmin = delegatedAdmin;
	}

	public boolean isSuperAdmin() {
		return superAdmin;
	}

	public void setSuperAdmin(boolean superAdmin) {
		this.superAdmin = superAdmin;
	}

	public boolean isGuest() {
		return guest;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}

	public boolean isLocalUser() {
		return localUser;
	}

	public void setLocalUser(boolean localUser) {
		this.localUser = localUser;
	}

	public boolean isShareEnabled() {
		return shareEnabled;
	}

	public void setShareEnabled(boolean shareEnabled) {
		this.shareEnabled = shareEnabled;
	}

	public boolean isBackupEnabled() {
		return backupEnabled;
	}

	public void setBackupEnabled(boolean backupEnabled) {
		this.backupEnabled = backupEnabled;
	}

	public boolean isSyncEnabled() {
		return syncEnabled;
	}

	public void setSyncEnabled(boolean syncEnabled) {
		this.syncEnabled = syncEnabled;
	}

	public boolean isServerBackupEnabled() {
		return serverBackupEnabled;
	}

	public void setServerBackupEnabled(boolean serverBackupEnabled) {
		this.serverBackupEnabled = serverBackupEnabled;
	}

	public boolean isOnedriveBkpEnabled() {
		return onedriveBkpEnabled;
	}

	public void setOnedriveBkpEnabled(boolean onedriveBkpEnabled) {
		this.onedriveBkpEnabled = onedriveBkpEnabled;
	}

	public boolean isExchangeBkpEnabled() {
		return exchangeBkpEnabled;
	}

	public void setExchangeBkpEnabled(boolean exchangeBkpEnabled) {
		this.exchangeBkpEnabled = exchangeBkpEnabled;
	}

	public boolean isGmailBkpEnabled() {
		return gmailBkpEnabled;
	}

	public void setGmailBkpEnabled(boolean gmailBkpEnabled) {
		this.gmailBkpEnabled = gmailBkpEnabled;
	}

	public boolean isGdriveBkpEnabled() {
		return gdriveBkpEnabled;
	}

	public void setGdriveBkpEnabled(boolean gdriveBkpEnabled) {
		this.gdriveBkpEnabled = gdriveBkpEnabled;
	}

	public boolean isSite() {
		return site;
	}

	public void setSite(boolean site) {
		this.site = site;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getGroupLoginId() {
		return groupLoginId;
	}

	public void setGroupLoginId(String groupLoginId) {
		this.groupLoginId = groupLoginId;
	}

	public boolean isSoftBlockEnabled() {
		return softBlockEnabled;
	}

	public void setSoftBlockEnabled(boolean softBlockEnabled) {
		this.softBlockEnabled = softBlockEnabled;
	}

	public boolean isFailedMailBox() {
		return failedMailBox;
	}

	public void setFailedMailBox(boolean failedMailBox) {
		this.failedMailBox = failedMailBox;
	}

	/**
	 * Named for the property, so frameworks that follow getters see newOdbUser, not the stored key
	 * isNewOdbUser.
	 */
	public boolean isNewOdbUser() {
		return newOdbUser;
	}

	public void setNewOdbUser(boolean newOdbUser) {
		this.newOdbUser = newOdbUser;
	}

	public boolean isBackupTargetAssigned() {
		return backupTargetAssigned;
	}

	public void setBackupTargetAssigned(boolean backupTargetAssigned) {
		this.backupTargetAssigned = backupTargetAssigned;
	}

	public int getBackupTargetErrorCode() {
		return backupTargetErrorCode;
	}

	public void setBackupTargetErrorCode(int backupTargetErrorCode) {
		this.backupTargetErrorCode = backupTargetErrorCode;
	}

	public String getPolicyName() {
		return policyName;
	}

	/**
	 * Does not update policyModifiedTime, which has to be set separately.
	 */
	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getSyncPolicyName() {
		return syncPolicyName;
	}

	/**
	 * Likewise leaves syncPolicyModifiedTime as it was.
	 */
	public void setSyncPolicyName(String syncPolicyName) {
		this.syncPolicyName = syncPolicyName;
	}

	public String getOdbPolicyName() {
		return odbPolicyName;
	}

	public void setOdbPolicyName(String odbPolicyName) {
		this.odbPolicyName = odbPolicyName;
	}

	public String getOneDrivePolicyName() {
		return oneDrivePolicyName;
	}

	public void setOneDrivePolicyName(String oneDrivePolicyName) {
		this.oneDrivePolicyName = oneDrivePolicyName;
	}

	public String getExchangePolicyName() {
		return exchangePolicyName;
	}

	public void setExchangePolicyName(String exchangePolicyName) {
		this.exchangePolicyName = exchangePolicyName;
	}

	public String getSpPolicyName() {
		return spPolicyName;
	}

	public void setSpPolicyName(String spPolicyName) {
		this.spPolicyName = spPolicyName;
	}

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

	public String getServerBackupPolicyName() {
		return serverBackupPolicyName;
	}

	public void setServerBackupPolicyName(String serverBackupPolicyName) {
		this.serverBackupPolicyName = serverBackupPolicyName;
	}

	public long getPolicyModifiedTime() {
		return policyModifiedTime;
	}

	public void setPolicyModifiedTime(long policyModifiedTime) {
		this.policyModifiedTime = policyModifiedTime;
	}

	public long getSyncPolicyModifiedTime() {
		return syncPolicyModifiedTime;
	}

	public void setSyncPolicyModifiedTime(long syncPolicyModifiedTime) {
		this.syncPolicyModifiedTime = syncPolicyModifiedTime;
	}

	public long getLastLoggedInTime() {
		return lastLoggedInTime;
	}

	public void setLastLoggedInTime(long lastLoggedInTime) {
		this.lastLoggedInTime = lastLoggedInTime;
	}

	/**
	 * Returns the text as stored; to compare times, parse it with Long.parseLong, which throws on
	 * a null or non-numeric value.
	 */
	public String getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	public void setLastModifiedTimestamp(String lastModifiedTimestamp) {
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public MIGRATION_STATUS getMigrationStatus() {
		return migrationStatus;
	}

	/**
	 * A null status is left out of the saved document.
	 */
	public void setMigrationStatus(MIGRATION_STATUS migrationStatus) {
		this.migrationStatus = migrationStatus;
	}

	public String getMigratedFolderName() {
		return migratedFolderName;
	}

	public void setMigratedFolderName(String migratedFolderName) {
		this.migratedFolderName = migratedFolderName;
	}

	public String getSyncDestinationCollection() {
		return syncDestinationCollection;
	}

	public void setSyncDestinationCollection(String syncDestinationCollection) {
		this.syncDestinationCollection = syncDestinationCollection;
	}
}
