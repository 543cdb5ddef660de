/*
 * Declares the data-access contract for customer users and the records tied to them: backup, sync,
 * Office and Gmail policies, SharePoint sites, Graph users, tenant consent, audit and comment
 * entries. Most methods take an int cloudId first, which scopes the call to one customer;
 * savePstBatch, savePstBatchDetail, checkandChangePolicyRelatedBackup, updateExcessSMBLicense and
 * resetTenantStatus do not. Names are heavily overloaded, and getAllUsers alone has ten parameter
 * lists, so the variant that runs is chosen only by argument count and static types. Many
 * signatures place several booleans or Strings side by side, and the compiler cannot catch a
 * swapped pair.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.GraphUserElement;
import com.zallavia.paracloud.element.SiteElement;
import com.zallavia.pcbd.domain.AuditHistory;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.BlackListUser;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.FailedLogin;
import com.zallavia.pcbd.domain.FailedReason;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.GmailProperties;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSGraphUserProperties;
import com.zallavia.pcbd.domain.O365BlackListUser;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PstBatch;
import com.zallavia.pcbd.domain.PstBatchDetail;
import com.zallavia.pcbd.domain.SharePointProperties;
import com.zallavia.pcbd.domain.TenantConsentStatus;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserDeviceComments;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.List;
import java.util.Set;

import org.bson.types.ObjectId;

public interface UserDao {

	/**
	 * saveUser and updateUser both take cloudId and cloudName together and hand back a User, so a
	 * caller wanting the stored state reads the returned value; whether it is the argument object
	 * itself is left to the implementation.
	 */
	public User saveUser(int cloudId, String cloudName, User user);

	/**
	 * The String here is a productType and the boolean is report, while getAllUsers(int, String)
	 * and getAllUsers(int, String, List) take a cloudName in that same position; a cloud name
	 * passed here still compiles.
	 */
	public List<User> getAllUsers(int cloudId, String productType, boolean report);

	/**
	 * The user id arrives as a String, whereas getUserById takes an ObjectId; the two are separate
	 * names, not overloads of one another.
	 */
	public User getUserInfo(int cloudId, String userId);

	/**
	 * Overloaded by getUserInfoByName(int, String), which drops cloudName; with three arguments
	 * the middle String is the cloud name and the last is the user name.
	 */
	public User getUserInfoByName(int cloudId, String cloudName, String userName);

	/**
	 * userName and emailId are both Strings, so their order is enforced only by position.
	 */
	public User getUserDetailsbyMail(int cloudId, String userName, String emailId);

	public User updateUser(int cloudId, String cloudName, User user);

	/**
	 * Four removal paths exist: a whole User here, a list of String ids in deleteUsers, a list of
	 * names in deleteUsersByName, and one String id in removeUserbyID.
	 */
	public void deleteUser(int cloudId, String cloudName, User user);

	public void deleteUsers(int cloudId, String cloudName, List<String> userIdList);

	public List<User> getAllUsers(int cloudId, String cloudName, List<String> userIdlist);

	/**
	 * The two-argument form has no active filter; the three-argument overload adds one, so both
	 * counts are reachable under the same name.
	 */
	public long countOfPresentUsers(int cloudId, String cloudName);

	public long countOfPresentUsers(int cloudId, String cloudName, boolean active);

	public long countOfPresentServerUsers(int cloudId, String cloudName, boolean active);

	public long countOfPresentSyncUsers(int cloudId, String cloudName, boolean active);

	/**
	 * isLargeCustomer follows active and both are booleans, so swapping them compiles;
	 * countOfPresentBackupServerUsers has the same pair in the same order.
	 */
	public long countOfPresentBackupUsers(int cloudId, String cloudName, boolean active, boolean isLargeCustomer);

	public long countOfPresentBackupServerUsers(int cloudId, String cloudName, boolean active, boolean isLargeCustomer);

	public List<User> getAllAdmins(int cloudId, String cloudName);

	public List<User> getAllDelegatedAdmins(int cloudId, String cloudName);

	public List<User> getAllShareEnabledActiveUsers(int cloudId, String cloudName);

	public void saveFailedLogin(int cloudId, String cloudName, FailedLogin failedLogin);

	public List<User> searchUsers(int cloudId, List<String> list, boolean report);

	/**
	 * This overload and the paged one share a name and the first two parameters; a boolean third
	 * argument selects this one, an int selects the one taking skipValue.
	 */
	public List<User> getUsersNotConnectedToDevice(int cloudId, List<ObjectId> existingUserIDList, boolean backup);

	/**
	 * Same parameter shape as updateODBUserPolicy(int, String, ObjectId, String, long) and the
	 * ObjectId form of updateGmailUserPolicy; only the method name tells them apart.
	 */
	public void updateUserPolicy(int cloudId, String policyName, ObjectId userId, String policyType, long updatedTimeStamp);

	public List<User> getUsersNotConnectedToDevice(int cloudId, List<ObjectId> existingUserIdList, int skipValue);

	public List<User> getAllDeletedUsersById(int cloudId, String cloudName, List<ObjectId> userIds);

	public List<User> getAllActiveUsers(int cloudId);

	/**
	 * Takes ObjectId keys, while getAllUsers(int, String, List) takes String ids with a cloud
	 * name; since List element types vanish at runtime, the differing arity is what lets both
	 * overloads exist.
	 */
	public List<User> getAllUsers(int cloudId, List<ObjectId> userIds);


	public boolean checkIfEmailAlreadyExists(int cloudId, String emailId);

	public List<User> getAllUsersForNames(int cloudId, List<String> usersNames);

	public User getUserByName(int cloudId, String userName);

	public User getAdminUserWithServerBackupEnabled(int cloudId);

	public List<User> searchUsersByEmail(int cloudId, List<String> list);

	public User getUserDetailsForEmail(int cloudId, String email);

	public void updateUserLoggedInTime(int cloudId, String userName);

	public User getUserInfoByName(int cloudId, String userName);

	/**
	 * Returns only a boolean; getUserByUserNameOrEmail(int, String, String) takes the same pair of
	 * values and returns the User itself.
	 */
	public boolean checkUserExistByUserNameOrEmail(int cloudId, String userName, String emailId);

	public List<User> getAllActiveLdapUser(int cloudId);

	/**
	 * Takes one String where the three-argument overload takes userName and emailId separately;
	 * with two Strings the second is the email.
	 */
	public User getUserByUserNameOrEmail(int cloudId, String userName);

	public User getOneADUser(int cloudId, String cloudName);

	public List<User> searchUserbyUsernameOrDisplaynameOrEmailId(int cloudId, List<String> list, boolean report);

	public List<User> getAllUsersByPolicyNames(int cloudId, List<String> policyNames, String productType);

	public List<String> getUserNamesByBackupPoliciesAdmin(int cloudId, List<String> backupPoliciesAdmin);

	/**
	 * The overload that follows adds a report flag at the end; without it this three-list form is
	 * chosen.
	 */
	public List<User> searchUsersForPolicyAdmin(int cloudId, List<String> list, List<String> backupPoliciesAdmin);

	public List<User> searchUsersForPolicyAdmin(int cloudId, List<String> list, List<String> backupPoliciesAdmin , boolean report);

	public List<User> getAllUsersByBackupPoliciesAdmin(int cloudId, List<String> backupPoliciesAdmin);

	public boolean checkPolicyMappedToUsers(int cloudId, String policyName, String policyType);

	public List<User> getAllReadOnlyAdmins(int cloudId);

	public List<User> getAllReadOnlyAdminsForPolicyName(int cloudId, List<String> policyNames);

	public void deleteUsersByName(int cloudId, List<String> userNames);

	/**
	 * bkpEnabled and syncEnabled are boxed Boolean, so null is accepted at compile time, unlike
	 * the primitive flags of updateUserInfoLicense.
	 */
	public void updateAADUserInfo(int cloudId, String userName, Boolean bkpEnabled, Boolean syncEnabled);

	public List<User> getAllUsers(int cloudId);

	public List<User> getAllUsersForProductType(int cloudId, String productType);

	public void saveAudit(int cloudId, String cloudName, AuditHistory audit);

	public User getUserByUserNameOrEmail(int cloudId, String userName, String emailId);

	
	public List<User> getAllOneDriveBkpEnabledUsers(int cloudId);

	/**
	 * This form identifies the user by a userName String and takes no size. The ObjectId
	 * overload further down also takes a long size, and the different arity keeps the two from
	 * clashing.
	 */
	public void updateODBUserPolicy(int cloudId, String policyName, String userName, String productType);


	public long countOfPresentODBBackupUsers(int cloudId, String cloudName, boolean active);



	public List<User> getAllDeletedUsers(int cloudId);

	

	/**
	 * This api will fetch all the black list user
	 * 
	 * @param cloudId - This param is the customerId
	 * @return - return List of user.
	 */
	public List<BlackListUser> getAllBlockedListUser(int cloudId);

	
	public List<User> getAllLdapUser(int cloudId);

	
	/**
	 * This method will return back up policy object by policy name
	 * @param cloudId
	 * @param policyName
	 * @return BackupPolicy
	 */
	public BackupPolicy getBackupPolicyByPolicyName(int cloudId,String policyName);

	public SyncPolicy getSyncPolicyByPolicyName(int cloudId, String policyName);

	public List<BackupPolicy> getAllBackupPolicies(int cloudId);

	public void updateBackupPolicyModifiedTime(int cloudId, String policyName);

    public void updateSyncPolicyModifiedTime(int cloudId, String policyName);

	public List<User> getUsersByBackupPolicyName(int cloudId, String policyName);

	public List<User> getUsersBySyncPolicyName(int cloudId, String policyName);

	public long getBackupPolicyMappedUserCountbyPolicyName(int cloudId, String policyName);

    public long getSyncPolicyMappedUserCountbyPolicyName(int cloudId, String policyName);

	/**
	 * Paged by skipValue alone, with no page length parameter; getAllUsers(int, int, int) adds an
	 * explicit limit. Two int arguments select this form, three select that one.
	 */
	public List<User> getAllUsers(int cloudId, int skipValue);

	public User getUserByUserName(int cloudId, String userName);

	public List<User> getAllActiveUsers(int cloudId, int skipValue);

	/**
	 * active filters the set and orderBy is a free String, so a misspelt sort key is not caught by
	 * the compiler.
	 */
	public List<User> getAllUsers(int cloudId,String cloudName, int skipValue, boolean active, String orderBy);

	public OfficeBackupPolicy getOfficeBackupPolicyByPolicyName(int cloudId, String policyName);
	
	public long getODBBackupPolicyMappedUserCountbyPolicyName(int cloudId, String policyName, String productType);

	
	public void updateODBUserPolicy(int cloudId, String policyName, ObjectId userId, String policyType, long updatedTimeStamp);

	
	public boolean checkOfficePolicyMappedToUsers(int cloudId, String policyName, String productType);

	
	public User getUserByAADLoginId(int cloudId, String aadLoginId);

	public List<O365BlackListUser> getAllO365BlockedListUser(int cloudId);

	
	public User getUserByUserNameOrAADLoginId(int cloudId, String userName);

	public long getUsersCountInPolicyNames(int cloudId ,List<String> userNamesList, List<String> policyNames);


	public List<User> getAllUsers(int cloudId, int skipValue, int limit);


	/**
	 * skipValue and limit are adjacent ints, so transposing them compiles.
	 * getAllUsersCountByPolicyNames takes the same policyNames and isODBBackupEnabled without
	 * paging, which suits it to a total for these pages.
	 */
	public List<User> getAllUsersByPolicyNames(int cloudId, List<String> policyNames, boolean isODBBackupEnabled, int skipValue,
			int limit);
	
	/**
	 * report precedes the paging ints and policyType comes last, whereas getAllUsersByPolicyNames
	 * puts isODBBackupEnabled in that boolean slot.
	 */
	public List<User> getAllUsersByPolicyNamesAndPolicyType(int cloudId, List<String> policyNames, boolean report, int skipValue,
			int limit,String policyType);

	public long getAllUsersCountByPolicyNames(int cloudId, List<String> policyNames, boolean isODBBackupEnabled);

	public List<User> getUsersForDataMigration(int cloudId);

	public List<User> getUsersForDataMigration(int cloudId, int skipValue);

	/**
	 * Returns a boolean outcome, as does updateODBId with the same userName and destOdbId
	 * arguments; updateMigrationStatusAndFolderName returns nothing.
	 */
	public boolean startMigration(int cloudId, String userName, String destOdbId);

	public void updateMigrationStatusAndFolderName(int cloudId, String userName, String migratedFolderName);
	
	public List<User> getAllNewUserForOnedrive(int cloudId);
	
	public List<User> getAllFailedMailBox(int cloudId);
	
	public void updateMailBoxFailStatus(int cloudId, String userName, boolean failMailBox,int mailCount);

	public List<User> getUserByODBLoginIdOrEmailId(int cloudId, String odbLoginId);

	public List<User> getUserByODBLoginId(int cloudId, String odbLoginId);

	/**
	 * Carries the same facts as updateTargetStatus in another order: here userName, error code,
	 * assigned flag, then odbLoginId; there the flag, error code, then userName, with no
	 * odbLoginId.
	 */
	public void updateUserBkpTargetStatus(int cloudId, String userName, int backupTargetErrorCode, boolean backupTargetAssigned,String odbLoginId);

	public List<User> getAllBackupTargetNotAssignedUser(int cloudId);

	public List<User> getAllUsers(int cloudId, String cloudName, int skipValue, List<String> policyNames);


	/**
	 * The five lists run policyNames, userNames, emailIds, deviceNames, policyTypes;
	 * getAllUsersForReadOnlyWithPagination takes deviceNames before emailIds, so copying an
	 * argument list between the two swaps those filters without a compile error.
	 */
	public long getAllUsersCount(int cloudId, List<String> policyNames, List<String> userNames, List<String> emailIds,
			List<String> deviceNames, List<String> policyTypes);


	public List<String> loadAllUsersEmailIds(int cloudId);

	public boolean updateODBId(int cloudId, String userName, String destOdbId);
	
	public List<String> getAllUnMapedUserNames(int cloudId);


	public List<User> getAllUsersWithoutPagination(int cloudId, String cloudName, List<String> policyNames);


	public void updateUserfailedMailBox(int cloudId,String userName,boolean failedMailBox);


	/**
	 * One boolean sets the state here, while blockOrUnblockUser splits it into block and
	 * softBlock.
	 */
	public void blockUnblockUser(int cloudId, String userName, boolean blockOrUnblock);


	/**
	 * Returns a List<String> rather than a long; a caller wanting a number takes its size.
	 */
	public List<String> getUsersCountInNames(int cloudId, List<String> userNamesList);


	public long countOfPresentBackupUsersByPolicy(int cloudId, String cloudName, boolean active, List<String> policyNames);

	public List<String> getBkpUserNamesByBackupPolicies(int cloudId, List<String> backupPoliciesAdmin);
	
	public List<String> getUserNamesByOfficePoliciesAdmin(int cloudId, List<String> officePoliciesAdmin);

	/**
	 * The three booleans run backupEnabled, syncEnabled, isODBBackupEnabled;
	 * getAllUsersByPolicyType repeats them and appends productType.
	 */
	public List<User> getAllUsers(int cloudId, boolean backupEnabled, boolean syncEnabled, boolean isODBBackupEnabled, int skipValue);


	public List<User> getAllUsersByPolicyType(int cloudId, boolean backupEnabled, boolean syncEnabled, boolean isODBBackupEnabled, int skipValue,
			String productType);
	
	public List<User> searchUsersForReport(int cloudId, List<String> list);


	public List<User> getOfficeUsersNotConnectedToDevice(int cloudId, List<ObjectId> existingUserIDList, String productType);


	/**
	 * Identical signature to checkIfEmailAlreadyExists, so only the name decides which check runs.
	 */
	public boolean checkIfEmailAlreadyExistsAsUserName(int cloudId, String emailId);

	public List<User> getAllExchangeBkpEnabledUsers(int cloudId);

	/**
	 * Flags run onedrive, exchange, sharepoint, while checkandChangePolicyRelatedBackup takes
	 * exchange before onedrive, so the same two values go in opposite orders.
	 */
	public void disabledOfficeLicense(int cloudId,String userName, boolean onedriveEnabled, boolean exchangeEnabled, boolean sharepointEnabled);
	
	public List<User> getAllSoftBlockUsers(int cloudId, String cloudName, int skipValue);

	public long getAllSoftBlockUsersCount(int cloudId, List<String> policyNames);


	public List<User> getAllUsersForReadOnlyWithPagination(int cloudId, List<String> policyNames, List<String> userNames,
			List<String> deviceNames, List<String> emailIds, List<String> policyTypes, int skipValue, boolean active, String orderBy);


	public List<User> getAllUsersBySyncPolicyNames(int cloudId, List<String> policyNames, int skipValue, int limit);


	public long loadAllSyncPoliciesMappingCount(int cloudId, List<String> policyNames);


	public long countOfPresentBackupUsersByPolicyByProductType(int cloudId, String cloudName, boolean active,
			List<String> policyNames, String productType);


	public long getUsersCountInPolicyNamesByProductType(int cloudId, List<String> userNamesList, List<String> policyNames,
			String productType);
	
	public void updateTargetStatus(int cloudId, boolean targetAssigned, int backupTargetErrorCode, String userName);
	
	/**
	 * This method retrieves the list of users based on the policy type
	 *
	 * @param cloudId - customer id, productType - odb or oba or sharepoint
	 * @return - <code>List<User></code> - Returns the list of paracloudusers
	 */
	public List<User> getUsers(int cloudId ,String productType) ;

	public List<User> getActiveOneDriveUsers(int cloudId);

	public List<User> getActiveExchangeUsers(int cloudId);

	public long countOfPresentOnedriveUsers(int cloudId, boolean active);

	public long countOfPresentExchangeUsers(int cloudId, boolean active);

	/**
	 * This api will fetch user whose ODB backup is disabled.
	 * 
	 * @param cloudId - This param is the customerId
	 * @return - list of users
	 */
	public List<User> getBlockedOneDriveUsers(int cloudId);

	/**
	 * This api will fetch user whose OBA backup is disabled.
	 * 
	 * @param cloudId - This param is the customerId
	 * @return - list of users
	 */
	public List<User> getBlockedExchangeUsers(int cloudId);
	
	public void updateAdInfoForUser(int cloudId, String userName, boolean accountStatus, String department, String displayName,String location);

	/**
	 * Shares softBlockEnabled then active with the six-argument overload, which moves userName
	 * after them and adds exchange and onedrive flags.
	 */
	public void updateUserInfo(int cloudId, String userName, boolean softBlockEnabled,boolean active);

	public void updateUserInfoLicense(int cloudId, String userName, boolean backupEnabled, boolean syncEnabled);

	public List<User> getBackupPolicyMappedUserSbyPolicyName(int cloudId, String policyName);

	public List<User> getAllBlockedUsers(int cloudId);

	public List<User> getSyncPolicyMappedUsersbyPolicyName(int cloudId, String policyName);

	public long countOfUsersWithSpecifiedCollectionName(int cloudId, String collectionName);

	public String findDestinationCollection(int cloudId);

	/**
	 * savePstBatch and savePstBatchDetail take no cloudId; savePstBatch returns a String while
	 * savePstBatchDetail returns nothing.
	 */
	public String savePstBatch(PstBatch pstBatch);

	public void savePstBatchDetail(PstBatchDetail pstBatchDetail);

	/**
	 * Sites travel as User objects; getSiteByName, getExistingSites, createSite, createUserSite
	 * and getUserBySiteId all use that type.
	 */
	public User getSiteByName(int cloudId, String siteName);

	public List<User> getExistingSites(int cloudId);

	/**
	 * Declared without public, but interface methods are implicitly public, so it is as visible as
	 * the rest.
	 */
	void createSite(int cloudId, User siteUser);

	public long counofPresentActiveSites(int cloudId);

	/**
	 * skipValue picks a page; the one-argument overload takes no paging argument.
	 */
	public List<User> getExistingSites(int cloudId, int skipValue);

	public User createUserSite(int cloudId, String siteDisplayName,String parentGroupLoginId);

	public List<User> getActiveSPSites(int cloudId);

	public List<User> getBlockedSPSites(int cloudId);

	public void updateSiteMapping(int cloudId,String siteName,String siteId);

	public void updateUserPolicyMapping(int cloudId, String userName, String policyName);

	public void removeUserbyID(int cloudId,String id);

	public List<User> getAllUsers(int cloudId, String cloudName);

	public void blockOrUnblockUser(int cloudId, String userName, boolean block, boolean softBlock);

	public List<User> getUsersByOneDrivePolicyName(int cloudId, String policyName);

	public void saveSPProperties(int cloudId, SiteElement siteElement);

	public SharePointProperties getSPProperties(int cloudId);

	public String getDeviceIdForUserSite(int cloudId, String siteId);
	
	/**
	 * Of the six arguments, four are booleans: softBlockEnabled, active, exchangeEnabled and onedriveEnabled. A
	 * transposed pair of these still compiles.
	 */
	public void updateUserInfo(int cloudId, boolean softBlockEnabled, boolean active, String userName, boolean exchangeEnabled, boolean onedriveEnabled);

	/**
	 * Get users based on id
	 * @param tenantId - customer id
	 * @param id - userobject id
	 */

	public User getUserById(int cloudId, ObjectId id);

	public List<User> getAllBackupUsersForNamesForPolicyMap(int cloudId, List<String> userNames, String productType);

	public List<User> getAllUsersForDelegatedAdminWithNamesAndPolicyMap(int cloudId, List<String> userNames, List<String> policyNames,
			String productType);

	public long getAllUsersCount(int cloudId);

	public long countOfPresentSite(int cloudId, boolean active);

	/**
	 * The result is a Set, so a name can appear at most once, unlike the List results elsewhere.
	 */
	public Set<String> getAllSuperAdmins(int cloudId);
	
	public void deleteSPToken(int cloudId, String userName);

	public List<User> getAllSPSites(int cloudId);

	public List<User> getAllSPSitesForDelegatedAdmin(int cloudId, List<String> siteNames);
	
	public void deleteMailToken(int cloudId,String userName);

	/**
	 * Identifies the user by cloudName and userName, not cloudId; the overload below replaces the
	 * two product flags with one productType String.
	 */
	public void checkandChangePolicyRelatedBackup(String cloudName, String userName, boolean isExchangeEnabled,
			boolean isOneDriveEnabled);

	/**
	 * This method is used to update the user policy for the given product type.
	 * @param cloudName
	 * @param userName
	 * @param productType
	 */
	public void checkandChangePolicyRelatedBackup(String cloudName, String userName, String productType);
	
	public List<User> getAllBlockedNotDeletedUsers(int cloudId);

	public User getUserBySiteId(int cloudId, String siteId);

	public FailedReason getFailedReason(int cloudId, String userName, String productType);

	public List<User> getActiveGmailUsers(int cloudId, String cloudName);

	public List<User> getBlockedGmailUsers(int cloudId, String cloudName);

	public long getGmailBackupPolicyMappedUserCountbyPolicyName(int cloudId, String policyName, String productType);

	
	public long countOfPresentGmailBackupUsers(int cloudId, String cloudName, boolean active);
	
	/**
	 * Mirrors updateODBUserPolicy: this userName form takes no timestamp, and the ObjectId form
	 * adds a long updatedTimeStamp, keeping the arities apart.
	 */
	public void updateGmailUserPolicy(int cloudId, String policyName, String userName, String productType);


	public GmailBackupPolicy getGmailBackupPolicy(int cloudId, String policyName, String policyType);
	
	public boolean checkGmailPolicyMappedToUsers(int cloudId, String policyName, String productType);

	public void updateGmailUserPolicy(int cloudId, String policyName, ObjectId userId, String productType, long updatedTimeStamp);

	public long countOfPresentGdriveBackupUsers(int cloudId, String cloudName, boolean active);

	public GmailProperties getGmailProperties(int cloudId);

	public List<User> getUsersByBackupGmailPolicyName(int cloudId, String policyName);

	public void updateGsuiteDeviceFailStatus(int cloudId, String userName, int failCount, String reason);

	public List<User> getAllBkpEnabledUsersBasedOntype(int cloudId, String productType);

	public List<User> getExistingGraphUsers(int cloudId, String productType);

	public void createGraphUser(int cloudId, User user,String productType);

	public void saveMSGraphUserProperties(int cloudId, GraphUserElement graphUserElement);

	/**
	 * Returns the User it builds, whereas createGraphUser receives a ready User and returns
	 * nothing.
	 */
	public User createUserFromMSGraph(int cloudId, String loginId, String displayName, String productType) ;

	public MSGraphUserProperties getMSGraphUserProperties(int cloudId);
	
	/**
	 * Paged by skipValue; the matching saveComments reports its outcome as a boolean.
	 */
	public List<UserDeviceComments> getComments(int cloudId,String deviceId,String commentType,int skipValue);
	
	public boolean saveComments(int cloudId, UserDeviceComments comment);

	public List<User> getUsersByBackupGDrivePolicyName(int cloudId, String policyName);

	/**
	 * isExchConsent and isSharepointConsent follow the status object, both booleans, exchange
	 * first.
	 */
	public TenantConsentStatus saveTenantStatus(int cloudId, TenantConsentStatus tenantStatus, boolean isExchConsent,
			boolean isSharepointConsent);

	public TenantConsentStatus findTenantConsentStatus(int cloudId);

	public boolean isDeviceRegistered(int cloudId);
	
	public void removeMSGraphFromDiscovery(int cloudId, String primaryMail, String graphType); 

	public void updateSMBUserLicense(int cloudId, User user);

	public List<OfficeBackupPolicy> getAllLegalHoldOfficePolicies(int cloudId);

	public List<GmailBackupPolicy> getAllLegalHoldGmailBkpPolicies(int cloudId);

	public List<BackupPolicy> getAllLegalHoldBackupPolicies(int cloudId);

	/**
	 * total and license are adjacent longs, and the tenant comes in as a Cloud object rather than
	 * a cloudId.
	 */
	public void updateExcessSMBLicense(Cloud cloud, long total, long license, String azureAdId);

	public MSAppSetting getMSAppSettingsDetails(int cloudId);
	
	public GmailBackupPolicy getGoogleWorkspaceBackupPolicyByPolicyName(int cloudId, String policyName);

	public void updateTenantStatusDeviceConfigured(int cloudId);

	/**
	 * Takes the Cloud and a TenantConsentStatus together, whereas findTenantConsentStatus and
	 * saveTenantStatus key on a cloudId.
	 */
	public void resetTenantStatus(Cloud cloud, TenantConsentStatus consentStatus);

}
