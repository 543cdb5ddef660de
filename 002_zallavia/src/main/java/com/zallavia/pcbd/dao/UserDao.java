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

/**
 * This is the data access contract for users, sites, policies and tenant consent records. Nearly
 * every method takes the numeric tenant id as its first argument. The exceptions are savePstBatch,
 * savePstBatchDetail, checkandChangePolicyRelatedBackup, updateExcessSMBLicense and
 * resetTenantStatus. These take a tenant name, a Cloud object, or no tenant argument at all.
 */
public interface UserDao {

	public User saveUser(int tenantId, String source, User user);

	/**
	 * getAllUsers has ten overloads, and the compiler picks one purely from the argument types. A
	 * two-argument call with a bare null, as in getAllUsers(1, null), matches both the String form
	 * and the List<ObjectId> form, so it does not compile. Cast the null to pick one. A
	 * three-argument call with null last can only resolve to the List<String> form.
	 */
	public List<User> getAllUsers(int tenantId, String productType, boolean report);

	public User getUserInfo(int tenantId, String userName);

	public User getUserInfoByName(int tenantId, String userName, String productType);

	public User getUserDetailsbyMail(int tenantId, String userName, String email);

	public User updateUser(int tenantId, String source, User user);

	public void deleteUser(int tenantId, String source, User user);

	public void deleteUsers(int tenantId, String deviceId, List<String> userNames);

	public List<User> getAllUsers(int tenantId, String deviceId, List<String> userNames);

	/**
	 * This count has a two-argument and a three-argument form. The extra boolean report parameter
	 * is what separates them.
	 */
	public long countOfPresentUsers(int tenantId, String productType);

	public long countOfPresentUsers(int tenantId, String productType, boolean report);

	public long countOfPresentServerUsers(int tenantId, String productType, boolean report);

	public long countOfPresentSyncUsers(int tenantId, String productType, boolean report);

	public long countOfPresentBackupUsers(int tenantId, String productType, boolean other, boolean isLargeCustomer);

	public long countOfPresentBackupServerUsers(int tenantId, String productType, boolean other, boolean isLargeCustomer);

	public List<User> getAllAdmins(int tenantId, String domain);

	public List<User> getAllDelegatedAdmins(int tenantId, String domain);

	public List<User> getAllShareEnabledActiveUsers(int tenantId, String deviceId);

	public void saveFailedLogin(int tenantId, String source, FailedLogin failedLogin);

	public List<User> searchUsers(int tenantId, List<String> strings, boolean report);

	/**
	 * This overload and the day-count form below differ only in the third argument. Passing true
	 * or false selects this one and passing an int such as 30 selects the other, so a literal
	 * cannot silently land on the wrong form.
	 */
	public List<User> getUsersNotConnectedToDevice(int tenantId, List<ObjectId> enabledUserIds, boolean enabled);

	public void updateUserPolicy(int tenantId, String productType, ObjectId userObjectId, String bkpPolicy, long l);

	public List<User> getUsersNotConnectedToDevice(int tenantId, List<ObjectId> enabledUserIds, int days);

	public List<User> getAllDeletedUsersById(int tenantId, String productType, List<ObjectId> ids);

	public List<User> getAllActiveUsers(int tenantId);

	public List<User> getAllUsers(int tenantId, List<ObjectId> ids);


	public boolean checkIfEmailAlreadyExists(int tenantId, String email);

	public List<User> getAllUsersForNames(int tenantId, List<String> namesAsString);

	public User getUserByName(int tenantId, String name);

	public User getAdminUserWithServerBackupEnabled(int tenantId);

	public List<User> searchUsersByEmail(int tenantId, List<String> strings);

	public User getUserDetailsForEmail(int tenantId, String email);

	public void updateUserLoggedInTime(int tenantId, String source);

	/**
	 * This form omits the product type that the three-argument getUserInfoByName takes. Arity
	 * alone decides which one is called.
	 */
	public User getUserInfoByName(int tenantId, String userName);

	public boolean checkUserExistByUserNameOrEmail(int tenantId, String userName, String email);

	public List<User> getAllActiveLdapUser(int tenantId);

	public User getUserByUserNameOrEmail(int tenantId, String userName);

	public User getOneADUser(int tenantId, String source);

	public List<User> searchUserbyUsernameOrDisplaynameOrEmailId(int tenantId, List<String> strings, boolean report);

	public List<User> getAllUsersByPolicyNames(int tenantId, List<String> policies, String productType);

	public List<String> getUserNamesByBackupPoliciesAdmin(int tenantId, List<String> policies);

	public List<User> searchUsersForPolicyAdmin(int tenantId, List<String> policies, List<String> strings);

	public List<User> searchUsersForPolicyAdmin(int tenantId, List<String> policies, List<String> strings , boolean report);

	public List<User> getAllUsersByBackupPoliciesAdmin(int tenantId, List<String> policies);

	public boolean checkPolicyMappedToUsers(int tenantId, String productType, String policyName);

	public List<User> getAllReadOnlyAdmins(int tenantId);

	public List<User> getAllReadOnlyAdminsForPolicyName(int tenantId, List<String> policies);

	public void deleteUsersByName(int tenantId, List<String> users);

	/**
	 * The two licence flags are boxed Boolean, so the signature accepts null for them. Every other
	 * boolean parameter here is primitive and cannot be null.
	 */
	public void updateAADUserInfo(int tenantId, String groupName, Boolean licenceEnabled, Boolean licenceAdded);

	public List<User> getAllUsers(int tenantId);

	public List<User> getAllUsersForProductType(int tenantId, String productType);

	public void saveAudit(int tenantId, String type, AuditHistory auditHistory);

	public User getUserByUserNameOrEmail(int tenantId, String userName, String productType);

	
	public List<User> getAllOneDriveBkpEnabledUsers(int tenantId);

	/**
	 * This form identifies the user by an accountId String and takes no size. The ObjectId
	 * overload further down also takes a long size, and the different arity keeps the two from
	 * clashing.
	 */
	public void updateODBUserPolicy(int tenantId, String productType, String accountId, String bkpPolicy);


	public long countOfPresentODBBackupUsers(int tenantId, String productType, boolean active);



	public List<User> getAllDeletedUsers(int tenantId);

	

	/**
	 * This api will fetch all the black list user
	 * 
	 * @param tenantId - This param is the customerId
	 * @return - return List of user.
	 */
	public List<BlackListUser> getAllBlockedListUser(int tenantId);

	
	public List<User> getAllLdapUser(int tenantId);

	
	/**
	 * This method will return back up policy object by policy name
	 * @param tenantId
	 * @param policyName
	 * @return BackupPolicy
	 */
	public BackupPolicy getBackupPolicyByPolicyName(int tenantId,String policyName);

	public SyncPolicy getSyncPolicyByPolicyName(int tenantId, String policyName);

	public List<BackupPolicy> getAllBackupPolicies(int tenantId);

	public void updateBackupPolicyModifiedTime(int tenantId, String policyName);

    public void updateSyncPolicyModifiedTime(int tenantId, String policyName);

	public List<User> getUsersByBackupPolicyName(int tenantId, String policyName);

	public List<User> getUsersBySyncPolicyName(int tenantId, String policyName);

	public long getBackupPolicyMappedUserCountbyPolicyName(int tenantId, String policyName);

    public long getSyncPolicyMappedUserCountbyPolicyName(int tenantId, String policyName);

	public List<User> getAllUsers(int tenantId, int page);

	public User getUserByUserName(int tenantId, String userName);

	public List<User> getAllActiveUsers(int tenantId, int page);

	/**
	 * This is the only getAllUsers overload that takes both a page and an orderBy String. The
	 * other paged forms take a page number alone or a page plus items per page.
	 */
	public List<User> getAllUsers(int tenantId,String productType, int page, boolean active, String orderBy);

	public OfficeBackupPolicy getOfficeBackupPolicyByPolicyName(int tenantId, String policyName);
	
	public long getODBBackupPolicyMappedUserCountbyPolicyName(int tenantId, String productType, String policyName);

	
	public void updateODBUserPolicy(int tenantId, String productType, ObjectId userObjectId, String bkpPolicy, long size);

	
	public boolean checkOfficePolicyMappedToUsers(int tenantId, String productType, String name);

	
	public User getUserByAADLoginId(int tenantId, String oDBAADLoginId);

	public List<O365BlackListUser> getAllO365BlockedListUser(int tenantId);

	
	public User getUserByUserNameOrAADLoginId(int tenantId, String oDBAADLoginId);

	public long getUsersCountInPolicyNames(int tenantId ,List<String> policyNames, List<String> names);


	/**
	 * The two int arguments are a page number followed by a page size. Swapping them still
	 * compiles, because both are int.
	 */
	public List<User> getAllUsers(int tenantId, int curPage, int itemsPerPage);


	public List<User> getAllUsersByPolicyNames(int tenantId, List<String> policyName, boolean report, int page,
			int pageSize);
	
	public List<User> getAllUsersByPolicyNamesAndPolicyType(int tenantId, List<String> policyName, boolean report, int page,
			int pageSize,String policyType);

	public long getAllUsersCountByPolicyNames(int tenantId, List<String> policyNames, boolean report);

	public List<User> getUsersForDataMigration(int tenantId);

	public List<User> getUsersForDataMigration(int tenantId, int degree);

	public boolean startMigration(int tenantId, String source, String jobName);

	public void updateMigrationStatusAndFolderName(int tenantId, String userName, String junkFolderName);
	
	public List<User> getAllNewUserForOnedrive(int tenantId);
	
	public List<User> getAllFailedMailBox(int tenantId);
	
	public void updateMailBoxFailStatus(int tenantId, String userName, boolean mailFlag,int mailCount);

	public List<User> getUserByODBLoginIdOrEmailId(int tenantId, String oDBAADLoginId);

	public List<User> getUserByODBLoginId(int tenantId, String oDBAADLoginId);

	public void updateUserBkpTargetStatus(int tenantId, String userName, int targetId, boolean bkpDisabled,String location);

	public List<User> getAllBackupTargetNotAssignedUser(int id);

	public List<User> getAllUsers(int tenantId, String domain, int curPage, List<String> policyNames);


	/**
	 * All five list filters share the type List<String>, so only their position tells names,
	 * emails, devices and policy types apart. An argument placed in the wrong slot still compiles.
	 */
	public long getAllUsersCount(int tenantId, List<String> policyNames, List<String> names, List<String> emails,
			List<String> devices, List<String> policyTypes);


	public List<String> loadAllUsersEmailIds(int tenantId);

	public boolean updateODBId(int tenantId, String emailId, String oDBAADLoginId);
	
	public List<String> getAllUnMapedUserNames(int tenantId);


	public List<User> getAllUsersWithoutPagination(int tenantId, String productType, List<String> names);


	public void updateUserfailedMailBox(int id,String emailId,boolean mailSyncFail);


	public void blockUnblockUser(int tenantId, String userName, boolean block);


	public List<String> getUsersCountInNames(int tenantId, List<String> names);


	public long countOfPresentBackupUsersByPolicy(int tenantId, String policyName, boolean other, List<String> names);

	public List<String> getBkpUserNamesByBackupPolicies(int tenantId, List<String> policyNames);
	
	public List<String> getUserNamesByOfficePoliciesAdmin(int tenantId, List<String> policyNames);

	public List<User> getAllUsers(int tenantId, boolean active, boolean report, boolean block, int offset);


	public List<User> getAllUsersByPolicyType(int tenantId, boolean active, boolean report, boolean block, int offset,
			String productType);
	
	public List<User> searchUsersForReport(int tenantId, List<String> list);


	public List<User> getOfficeUsersNotConnectedToDevice(int tenantId, List<ObjectId> enabledUserIds, String productType);


	public boolean checkIfEmailAlreadyExistsAsUserName(int tenantId, String email);

	public List<User> getAllExchangeBkpEnabledUsers(int tenantId);

	/**
	 * The three product flags are positional booleans in the order exchange, OneDrive, SharePoint.
	 * A transposed pair still compiles.
	 */
	public void disabledOfficeLicense(int tenantId,String userName, boolean enbleExch, boolean enbleOdb, boolean enbleSharepoint);
	
	public List<User> getAllSoftBlockUsers(int tenantId, String productType, int censurId);

	public long getAllSoftBlockUsersCount(int tenantId, List<String> policyNames);


	/**
	 * Four List<String> filters come before the page number, and as above, their order is the only
	 * thing that distinguishes them.
	 */
	public List<User> getAllUsersForReadOnlyWithPagination(int tenantId, List<String> policyNames, List<String> userNames,
			List<String> deviceNames, List<String> emailIds, List<String> policyTypes, int page, boolean active, String orderBy);


	public List<User> getAllUsersBySyncPolicyNames(int tenantId, List<String> policyNames, int page, int pageSize);


	public long loadAllSyncPoliciesMappingCount(int tenantId, List<String> deviceNames);


	public long countOfPresentBackupUsersByPolicyByProductType(int tenantId, String policyName, boolean other,
			List<String> names, String productType);


	public long getUsersCountInPolicyNamesByProductType(int tenantId, List<String> policyNames, List<String> userNames,
			String productType);
	
	public void updateTargetStatus(int tenantId, boolean active, int targetId, String bkpLocation);
	
	/**
	 * This method retrieves the list of users based on the policy type
	 *
	 * @param tenantId - customer id, productType - odb or oba or sharepoint
	 * @return - <code>List<User></code> - Returns the list of paracloudusers
	 */
	public List<User> getUsers(int tenantId ,String productType) ;

	public List<User> getActiveOneDriveUsers(int tenantId);

	public List<User> getActiveExchangeUsers(int tenantId);

	public long countOfPresentOnedriveUsers(int tenantId, boolean other);

	public long countOfPresentExchangeUsers(int tenantId, boolean other);

	/**
	 * This api will fetch user whose ODB backup is disabled.
	 * 
	 * @param tenantId - This param is the customerId
	 * @return - list of users
	 */
	public List<User> getBlockedOneDriveUsers(int tenantId);

	/**
	 * This api will fetch user whose OBA backup is disabled.
	 * 
	 * @param tenantId - This param is the customerId
	 * @return - list of users
	 */
	public List<User> getBlockedExchangeUsers(int tenantId);
	
	public void updateAdInfoForUser(int tenantId, String source, boolean createByAad, String displayName, String adGuid,String domain);

	/**
	 * This and the six-argument updateUserInfo further down share a name but take their arguments
	 * in a different order. Here the String comes second; in the other form it comes fourth, after
	 * two booleans.
	 */
	public void updateUserInfo(int tenantId, String source, boolean identityV2,boolean createByAad);

	public void updateUserInfoLicense(int tenantId, String type, boolean enableOdb, boolean enableExch);

	public List<User> getBackupPolicyMappedUserSbyPolicyName(int tenantId, String policyName);

	public List<User> getAllBlockedUsers(int tenantId);

	public List<User> getSyncPolicyMappedUsersbyPolicyName(int tenantId, String policyName);

	public long countOfUsersWithSpecifiedCollectionName(int tenantId, String collectionName);

	public String findDestinationCollection(int tenantId);

	public String savePstBatch(PstBatch pstBatch);

	public void savePstBatchDetail(PstBatchDetail pstBatchDetail);

	public User getSiteByName(int tenantId, String userName);

	public List<User> getExistingSites(int tenantId);

	/**
	 * This declaration has no public modifier, but interface methods are implicitly public. Its
	 * access is therefore the same as every other method here.
	 */
	void createSite(int tenantId, User siteUser);

	public long counofPresentActiveSites(int tenantId);

	public List<User> getExistingSites(int tenantId, int page);

	public User createUserSite(int tenantId, String siteDisplayName,String parentGroupLoginId);

	public List<User> getActiveSPSites(int tenantId);

	public List<User> getBlockedSPSites(int tenantId);

	public void updateSiteMapping(int paraTenantId,String groupName,String siteId);

	public void updateUserPolicyMapping(int tenantId, String source, String policyName);

	public void removeUserbyID(int tenantId,String id);

	public List<User> getAllUsers(int tenantId, String productType);

	public void blockOrUnblockUser(int customerId, String source, boolean block, boolean enabled);

	public List<User> getUsersByOneDrivePolicyName(int tenantId, String policyName);

	public void saveSPProperties(int tenantId, SiteElement siteElement);

	public SharePointProperties getSPProperties(int tenantId);

	public String getDeviceIdForUserSite(int paraTenantId, String siteId);
	
	/**
	 * Of the six arguments, four are booleans: blocked, enabled, enableExch and enableOdb. A
	 * transposed pair of these still compiles.
	 */
	public void updateUserInfo(int customerId, boolean blocked, boolean enabled, String userName, boolean enableExch, boolean enableOdb);

	/**
	 * Get users based on id
	 * @param tenantId - customer id
	 * @param id - userobject id
	 */

	public User getUserById(int tenantId, ObjectId id);

	public List<User> getAllBackupUsersForNamesForPolicyMap(int tenantId, List<String> usernamesAsString, String productType);

	public List<User> getAllUsersForDelegatedAdminWithNamesAndPolicyMap(int tenantId, List<String> usernamesAsString, List<String> policyNames,
			String productType);

	public long getAllUsersCount(int customerId);

	public long countOfPresentSite(int tenantId, boolean other);

	/**
	 * A Set result holds each super admin name at most once. The Set contract defines no iteration
	 * order, so callers must not rely on one.
	 */
	public Set<String> getAllSuperAdmins(int customerId);
	
	public void deleteSPToken(int tenantId, String userName);

	public List<User> getAllSPSites(int customerId);

	public List<User> getAllSPSitesForDelegatedAdmin(int customerId, List<String> userNames);
	
	public void deleteMailToken(int tenantId,String userName);

	/**
	 * This overload and the productType form below are keyed by a tenant name String instead of
	 * the numeric tenant id used elsewhere. They are told apart by arity: two booleans here, one
	 * product type string there.
	 */
	public void checkandChangePolicyRelatedBackup(String tenantName, String userName, boolean isExchangeEnabled,
			boolean isOneDriveEnabled);

	/**
	 * This method is used to update the user policy for the given product type.
	 * @param tenantName
	 * @param userName
	 * @param productType
	 */
	public void checkandChangePolicyRelatedBackup(String tenantName, String userName, String productType);
	
	public List<User> getAllBlockedNotDeletedUsers(int tenantId);

	public User getUserBySiteId(int tenantId, String id);

	public FailedReason getFailedReason(int tenantId, String userName, String productType);

	public List<User> getActiveGmailUsers(int tenantId, String domain);

	public List<User> getBlockedGmailUsers(int tenantId, String domain);

	public long getGmailBackupPolicyMappedUserCountbyPolicyName(int tenantId, String domain, String policyName);

	
	public long countOfPresentGmailBackupUsers(int tenantId, String productType, boolean other);
	
	public void updateGmailUserPolicy(int tenantId, String domain, String user, String plan);


	public GmailBackupPolicy getGmailBackupPolicy(int tenantId, String domain, String bkpPolicy);
	
	public boolean checkGmailPolicyMappedToUsers(int tenantId, String productType, String name);

	/**
	 * The second argument is a product type here but a domain in the four-String overload. With
	 * the same type in that position, swapping the two values still compiles. The two forms also
	 * differ in how the user is identified: an ObjectId plus a long here, a user String there.
	 */
	public void updateGmailUserPolicy(int tenantId, String productType, ObjectId userObjectId, String bkp, long pid);

	public long countOfPresentGdriveBackupUsers(int tenantId, String productType, boolean other);

	public GmailProperties getGmailProperties(int tenantId);

	public List<User> getUsersByBackupGmailPolicyName(int paraTenantId, String name);

	public void updateGsuiteDeviceFailStatus(int id, String emailId, int failCount, String reason);

	public List<User> getAllBkpEnabledUsersBasedOntype(int tenantId, String productType);

	public List<User> getExistingGraphUsers(int tenantId, String productType);

	public void createGraphUser(int tenantId, User user,String productType);

	public void saveMSGraphUserProperties(int tenantId, GraphUserElement graphUserElement);

	public User createUserFromMSGraph(int paraTenantId, String loginId, String displayName, String source) ;

	public MSGraphUserProperties getMSGraphUserProperties(int paraTenantId);
	
	public List<UserDeviceComments> getComments(int tenantId,String deviceId,String commentType,int page);
	
	public boolean saveComments(int tenantId, UserDeviceComments comment);

	public List<User> getUsersByBackupGDrivePolicyName(int tenantId, String policyName);

	/**
	 * The two consent flags are positional booleans, exchange first and SharePoint second.
	 */
	public TenantConsentStatus saveTenantStatus(int tenantId, TenantConsentStatus tenantStatus, boolean isExchConsent,
			boolean isSharepointConsent);

	public TenantConsentStatus findTenantConsentStatus(int tenantId);

	public boolean isDeviceRegistered(int tenantId);
	
	public void removeMSGraphFromDiscovery(int tenantId, String primaryMail, String graphType); 

	public void updateSMBUserLicense(int paraTenantId, User user);

	public List<OfficeBackupPolicy> getAllLegalHoldOfficePolicies(int tenantId);

	public List<GmailBackupPolicy> getAllLegalHoldGmailBkpPolicies(int tenantId);

	public List<BackupPolicy> getAllLegalHoldBackupPolicies(int tenantId);

	/**
	 * The two counts are long, and the tenant is given as a Cloud object rather than as an id.
	 */
	public void updateExcessSMBLicense(Cloud cloud, long total, long license, String azureAdId);

	public MSAppSetting getMSAppSettingsDetails(int paraTenantId);
	
	public GmailBackupPolicy getGoogleWorkspaceBackupPolicyByPolicyName(int tenantId, String bkpPolicy);

	public void updateTenantStatusDeviceConfigured(int tenantId);

	public void resetTenantStatus(Cloud tenantInfo, TenantConsentStatus consentStatus);

}
