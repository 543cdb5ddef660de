/*
 * Declares the storage contract for device records and for the records kept alongside them:
 * per-device backup overviews, latest backup info, user-device access control, blacklisted users,
 * mail backup batches and folder-to-UUID mappings. Every method takes an int scope key first,
 * named cloudId, accId or tenantId. No method here spans more than one key. Many lookups come as
 * overloads that differ only by an extra cloudName, policy or product type String, a skip offset
 * or a limit, and Java chooses among them by argument types alone.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.DeviceElement;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.EventHub;
import com.zallavia.pcbd.domain.GmailBlackListUser;
import com.zallavia.pcbd.domain.LatestDeviceBackupInfo;
import com.zallavia.pcbd.domain.MailBackupBatch;
import com.zallavia.pcbd.domain.O365BlackListUser;
import com.zallavia.pcbd.domain.OdbFolderNameTODeviceUUIDMapping;
import com.zallavia.pcbd.domain.ReportQueryElement;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserDeviceAccessControl;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;

/**
 * No default methods are declared, so every implementing class must supply each method, and any
 * new declaration here breaks each implementation until it is added there.
 */
public interface DeviceDao {

	/**
	 * The two-argument overload getAll(cloudId, cloudName) drops the policyType filter; both share
	 * the same leading parameters, so argument count alone picks one.
	 */
	List<Device> getAll(int cloudId, String cloudName, String policyType);

	/**
	 * The long timeStamp carries no unit in its signature, so callers and the implementation must
	 * agree on one.
	 */
	List<Device> getAllSinceTimeStamp(int cloudId, String cloudName, long timeStamp);

	/**
	 * Both saveUUID and register take and return a Device, so callers should continue with the
	 * returned instance instead of assuming the argument was changed in place.
	 */
	Device saveUUID(int cloudId, String cloudName, Device device);

	Device register(int cloudId, String cloudName, Device device);

	/**
	 * Has exactly the same parameter list as getDeviceFromDbInfoByUUID, so only the name tells
	 * them apart; read the implementation before replacing one with the other.
	 */
	Device getDeviceInfoByUUID(int cloudId, String cloudName, String deviceUUID);

	/**
	 * One boolean carries both directions through a single method; the overload keyed by a device
	 * UUID String returns nothing instead of a Device.
	 */
	Device blockUnblockDevice(int cloudId, String cloudName, Device device, boolean isBlocked);

	Device updateDeviceInfo(int cloudId, String cloudName, Device device);

	/**
	 * Returns a List where getDeviceInfoByUUID returns one Device, so callers must handle zero or
	 * several records for one UUID.
	 */
	List<Device> getAllDevicesByUUID(int cloudId, String cloudName, String deviceUUID);

	/**
	 * The boolean narrows the count by the blocked flag. The overload at 43 has no such filter
	 * parameter.
	 */
	long getDeviceCount(int cloudId, String cloudName, boolean blocked);

	long getDeviceCount(int cloudId, String cloudName);

	/**
	 * Takes the whole User; deleteAllDeviceByUserName is keyed by a name String, and the
	 * mark-as-inactive and mark-as-deleted methods are separate declarations that this one does
	 * not imply.
	 */
	void deleteAllDeviceByUser(int cloudId, String cloudName, User user);

	List<Device> getAllDeviceByUser(int cloudId, String cloudName, User user);

	long getDeviceCountOfUser(int cloudId, String cloudName, User user);

	/**
	 * Four Strings run in a row (cloudName, deviceName, userName, deviceUUID), so swapping any two
	 * still compiles; check their order at each call site.
	 */
	Device getDeviceByName(int cloudId, String cloudName, String deviceName, String userName,
			String deviceUUID);

	List<Device> getDeviceByNameForBackup(int cloudId, String cloudName, String deviceName, String userName);

	List<Device> getActiveDeviceByName(int cloudId, String cloudName, String deviceName, String userName);

	/**
	 * Has the same parameter list as getActiveDeviceByName; only the name separates the two.
	 */
	List<Device> getActiveDeviceByNameAndUser(int cloudId, String cloudName, String deviceName, String userName);

	void updateDeviceDecoupled(int accId, String cloudName, String deviceUUID);

	/**
	 * The trailing int is a skip offset, while the overload taking two ints reads its second int
	 * as durationInMin, so a similar int shape carries a different meaning.
	 */
	List<Device> getActiveDevicesForNoBackup(int accId, String cloudName, int skipValue);

	/**
	 * This method is used to get device from by deviceName. The intention is to check first
	 * registration.
	 * 
	 * @param accId
	 * @param deviceName
	 * @return
	 */
	Device getDeviceByName(int accId, String cloudName, String deviceName);
	
	/**
	 * Unlike the other name lookups it takes no cloudName, and deviceName comes before userName.
	 */
	Device getDeviceByNameAndUser(int accId, String deviceName,String userName) ;
	
	/**
	 * Mark device as blocked.
	 * 
	 * @param accId
	 * @param deviceUUID
	 */
	void blockUnblockDevice(int accId, String cloudName, String deviceUUID, boolean toBlock);
	
	
	/**
	 * Names the user by ObjectId instead of a user-name String; otherwise its parameters follow
	 * the five-argument getDeviceByName.
	 */
	Device getDeviceByNameForUserId(int cloudId, String cloudName, String deviceName, ObjectId userId, String deviceUUID);
	
	/**
	 * This method used to get all Devices for Users
	 * 
	 * @param users
	 * @return
	 */
	Map<String, List<Device>> getAllDeviceByUser(int cloudId, List<User> users);
	
	/**
	 * Groups devices in a Map keyed by String; getAllDevicesByUser(int) has an identical signature
	 * under another name.
	 */
	Map<String, List<Device>> getAllDevicesByUserName(int cloudId);
	
	List<Device> getAllDeviceByUserName(int cloudId, String userName);
	
	List<Device> getAllDeviceByUserNameAndOstype(int cloudId, String userName, String osType);
	
	/**
	 * Paged by skipValue with no limit parameter, so the page size is set inside the
	 * implementation; the same holds for every other skip-only method here.
	 */
	List<Device> getAllWithPagination(int accId, int skipValue, String policyType);
	
	List<Device> findDeviceByNames(int accId, List<String> deviceName, String policyType);
	
	/**
	 * Overloads getAllDeviceByUserName(int, String) by adding a list of device names and a policy
	 * type.
	 */
	List<Device> getAllDeviceByUserName(int accId, String userName, List<String> deviceName, String policyType);
	
	/**
	 * Returns a long rather than a List, so callers get a number, not devices.
	 */
	long getAllDeviceByUserIdAndPolicyName(int cloudId, ObjectId userId, String type);

	Map<String, List<Device>> getAllDevicesByUser(int cloudId);

	void updateDevice(int accId, Device device);

	Map<String, List<Device>> getAllDevicesByUser(int accId, int skipValue);
	
	/**
	 * Returns an untyped Object[] whose slot order and types are fixed only by the implementation,
	 * so each caller's casts must match it; getODBCloudOverView and getGmailCloudOverView return
	 * the same untyped shape.
	 */
	Object[] getCloudOverView(int cloudId, boolean isMSPEnv, List<String> policyNames, String productType);
	
	List<Device> getAllActiveDevices(int cloudId);
	
	/**
	 * Takes productVersion before deviceUUID, the reverse of updateClientVersionInOverview. Both
	 * are Strings, so a swapped call still compiles. The overview copy has its own separate update
	 * method.
	 */
	void updateClientVersion(int cloudId, String productVersion, String deviceUUID);
	
	List<Device> getAllDevicesByName(int cloudId, String deviceName);
	
	List<Device> getAllActiveDevices(int cloudId, int skipValue);
	
	void markAllDevicesAsInActiveForUser(int cloudId, String cloudName, User user);
	
	void deleteAllDeviceByUserName(int cloudId, String cloudName, String userName);
	
	Device getDeviceById(int cloudId, ObjectId deviceId);
	
	List<Device> getAllDeletedDevices(int cloudId, String cloudName);
	
	void markAllDevicesAsDeletedForUser(int cloudId, String cloudName, User user);
	
	List<Device> getActiveDevicesForNoBackup(int accId, int durationInMin);
	
	/**
	 * Keyed by the overview's ObjectId, not by a device UUID; the sibling method also sets a long
	 * policyModifiedTime in the same call.
	 */
	void updateLastHeardTime(int cloudId, ObjectId overviewId);
	
	void updateLastHeardTimeAndPolicyModifiedTime(int cloudId, ObjectId overviewId, long policyModifiedTime);
	
	void updateClientServiceVersion(int cloudId, String serviceVersion, String deviceUUID);
	
	List<Device> getAllDevicesByUser(int cloudId, User user);
	
	void deleteDeviceByDeviceUUID(int cloudId, String deviceUUID) ;
	
	void deleteDeviceBackupOverviewById(int cloudId, ObjectId objectId);
	
	/**
	 * Returns one overview for a UUID; getAllDeviceBkpOverviewsForDeviceUUID returns a List for
	 * the same key, and getDeviceBkpOverviewForDeviceUUIDAndPolicy adds a policy-name filter.
	 */
	DeviceBackupOverView getDeviceBkpOverviewForDeviceUUID(int cloudId, String deviceUUID);
	
	void updateUserInfoInDeviceBkpOverview(int cloudId, User user);
	
	void updatedeviceInfoInDeviceBkpOverview(int cloudId, Device device);

	/**
	 * The ODB and Gmail variants take the same arguments plus a policyType String.
	 */
	void updatePolicyNameInDeviceBkpOverview(int cloudId, String userName, String policyName);
	
	void deleteAllDeviceBkpoverviewByUser(int cloudId, User user);
	
	void markUserAndDeviceAsDeleteInDeviceBkpOverview(int cloudId, User user);
	
	/**
	 * The overloads differ by the second argument: a String user name selects the per-user form,
	 * an int selects the skip-paged form, and a further int adds a limit.
	 */
	List<DeviceBackupOverView> getAllOverviews(int cloudId);
	
	List<DeviceBackupOverView> getAllOverviews(int cloudId, String userName);
	
	List<DeviceBackupOverView> getAllOverviews(int cloudId, int skipValue);
	
	void updateDeviceStatusInOverview(int cloudId, String deviceUUID, boolean isBlocked);
	
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int cloudId, String userName);
	
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameForProductType(int cloudId, String userName,
			String productType);

	/**
	 * Here deviceUUID comes before deviceName, while updateDevDisplayName takes displayName before
	 * deviceUUID; all are Strings, so check the order at call sites.
	 */
	void updateDeviceName(int accId, String deviceUUID, String deviceName);
	
    List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(int cloudId, List<String> policyNames, String productType);
	
	/**
	 * A variant that adds an int skipValue exists, and the product-type variant takes productType
	 * as a fourth String.
	 */
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceName(int cloudId, String userName, String deviceName);
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceNameForProductType(
      int cloudId, String userName, String deviceName,
      String productType);
	
	void updateClientVersionInOverview(int cloudId, String deviceUUID, String productVersion);
	
	List<Device> getAllActiveDeviceByUserName(int cloudId, String userName);
	
	List<Device> findDeviceByUserNames(int cloudId, List<String> userNames);
	
	void blockOldDeviceBkpInfo(int cloudId, String deviceUUID);
	
	void saveLatestDeviceBkpInfo(int cloudId, LatestDeviceBackupInfo latestDeviceBackupInfo);
	
	LatestDeviceBackupInfo getLatestDeviceBkpInfo(int cloudId, String deviceUUID);
	
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNames(int cloudId, List<String> userNames);
	
	List<Device> getDeviceByUserName(int cloudId, String userName);
	
	/**
	 * Returns a List where getLatestDeviceBkpInfo returns one record, so several entries for one
	 * UUID can come back.
	 */
	List<LatestDeviceBackupInfo> getAllLatestDeviceBkpInfo(int cloudId, String deviceUUID);
	
	List<Device> getAllDevices(int cloudId);
	
	void deleteLatestBkpInfoBuDeviceUUID(int cloudId, String deviceUUID);
	
	Device getOneDriveDeviceforUser(int cloudId, String userName);
	
	Object[] getODBCloudOverView(int cloudId, String productType);
	
	long getDeviceBackupOverviewCountByDeviceUUID(int tenantId, String deviceUUID);
	
	List<Device> getAllUserByDeviceName(int tenantId, String deviceName);
	
	Device getDeviceByUserNameAndDeviceName(int tenantId, String userName, String deviceName);
	
	void updateODBPolicyNameInDeviceBkpOverview(int tenantId, String userName, String policyName, String policyType);
	
	/**
	 * Removal takes only a userName, not the saved object; the Gmail pair has the same shape.
	 */
	void saveO365BlackListUser(int tenantId, O365BlackListUser o365BlackListUser);

	void removeO365BlackListUser(int tenantId, String userName);
	
	List<UserDeviceAccessControl> getUserDeviceAccessControl(int tenantId, ObjectId deviceID);
	
	void saveUserDeviceAccessControl(int tenantId, UserDeviceAccessControl UserDeviceAccessControl);
	
	/**
	 * Both ObjectIds are required, device first and then user; they share a type, so swapping them
	 * compiles.
	 */
	void deleteUserDeviceAccess(int tenantId, ObjectId deviceId, ObjectId userId);
	
	List<UserDeviceAccessControl> getUserDeviceAccessControlByUserID(int tenantId, ObjectId userId);
	
	/**
	 * Ids arrive here as Strings, while getDeviceById takes an ObjectId.
	 */
	List<Device> getAllDevicesByIds(int tenantId, List<String> deviceIdlist);
	
	List<DeviceBackupOverView> getAllOverviews(int cloudId, int skipValue, int limit);
	
	long getCountAllOverviews(int cloudId, List<String> policyNames, String policyType);

	/**
	 * Overloads the three-argument form by replacing productType with a boolean and adding skip
	 * and limit ints.
	 */
	List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(int cloudId, List<String> policyNames,
			boolean isODBBackupEnabled, int skipValue, int limit);
	
	long getDeviceBkpOverviewCountForUserNames(int cloudId, List<String> userNames);

	long getAllDeviceCount(int accId, String policyType);

	void updateDevDisplayName(int cloudId, String displayName, String deviceUUID);

	void updateDevDisplayNameInOverview(int cloudId, String deviceUUID, String displayName);

	List<Device> getDevicesByUserName(int tenantId, String userName);

	Device getUsersWithoutOutlookDevices(int tenantId, String userName);

	List<DeviceBackupOverView> getAllODBOverviews(int tenantId);

	/**
	 * Sizes are boxed Long, so null is a legal argument; the wider overload takes four Longs in a
	 * row, which can be swapped without a compile error.
	 */
	void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long storageUtilized, Long latestVersionChange);

	void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long storageInPG, Long sizeInCloud,
			Long latestVersionChange, Long pgCompressedSize);

	List<Device> getAllBackupDeviceByUserName(int tenantId, String userName);

	List<Device> getAllOfficeDevicesByUserName(int tenantId, String userName);
	
	
	/**
	 * Saves a mail batch together with an EventHub; EventHubDao declares a getMailBackupBatch with
	 * the same parameter types as the getter that follows.
	 */
	void saveMailBackupBatch(int tenantId,MailBackupBatch backupBatch,EventHub eventHub);

	  MailBackupBatch getMailBackupBatch(int tenantId,String actionToDeviceUUID);
	  
	  List<Device> getAllOneDriveDeviceByUserName(int tenantId, String userName);
	
	  List<ObjectId> loadAllDeviceUserIds(int tenantId, boolean showBlockedDevicesBol);

	  List<String> getUniqueUserNamesInDevice(int cloudId, List<String> policyNameList);

	  long getCountFullBkpCompleted(int cloudId, List<String> policyNameList);

	  List<String> getUniqueUserNamesInDevice(int cloudId);
	  
	  List<DeviceBackupOverView> getAllBkpOverviews(int cloudId);
	  
	  /**
	   * Report queries take a ReportQueryElement whose fields only the implementation reads.
	   */
	  List<DeviceBackupOverView> getDeviceBackupOVerviewList(int cloudId, ReportQueryElement reportQueryElement);
	  
	  /**
	   * The parameters are userName and then deviceName, both Strings. Swapped strings still compile, so check the order at call sites.
	   */
	  List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceName(int cloudId, String userName, String deviceName, int skipValue);
	  
	  List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int cloudId, String userName, int skipValue);
	  
	  List<DeviceBackupOverView> getLastAgentHeardDeviceBkpOverviews(int cloudId, ReportQueryElement reportQueryElement);
	  
	  List<DeviceBackupOverView> getCPMgmtDeviceBkpOverviews(int cloudId, ReportQueryElement reportQueryElement,
	      String productType);

	  List<DeviceBackupOverView> getAllDeviceBackupOVerviewList(int cloudId, ReportQueryElement reportQueryElement);

	  long getCountStorageUtilizeReport(int cloudId, ReportQueryElement reportQueryElement);
	  
	  long getCountDeviceAccessControl(int tenantId);

	  List<DeviceBackupOverView> getAllDeviceBkpOverviewsForDeviceUUID(int cloudId, String deviceUUID);
	  
	  List<DeviceBackupOverView> getAllDeviceBkpOverviewsForPolicyNames(int cloudId, List<String> policyNames);

	  List<Device> getAllUserDeviceAccessControl(int cloudId);

	  List<DeviceBackupOverView> getAllOverViewWithPagination(int cloudId, int skipValue, List<String> policyNames);

	  void updateUserStatusInDeviceBkpOverview(int cloudId, String userName, Boolean isActive);

	  void saveOdbFolderNameTODeviceUUIDMapping(int cloudId, OdbFolderNameTODeviceUUIDMapping odb);

    List<DeviceBackupOverView> getAllOverviewsBasedOnProductType(int cloudId, String productType);

    List<String> getUniqueUserNamesInDeviceByProductType(int cloudId, String productType);

    List<String> getUniqueUserNamesInDeviceByProductType(int cloudId, List<String> policyNameList, String productType);

    /**
     * Has the same parameters as getFullBkpCompletedByProductType, which returns a Set of Strings
     * instead of a count.
     */
    long getCountFullBkpCompletedByProductType(int cloudId, List<String> policyNameList, String productType);
    
    void updatedeviceToken(int cloudId,String deviceUUID);
    
    /**
     * Returns DeviceElement, not Device, unlike every other device list in this interface.
     */
    List<DeviceElement> getAllBlockedDevices(int cloudId);
    
    /**
     * Has the same parameter list as getSPDeviceForUserName; only the name differs.
     */
    Device getSPDeviceforUser(int cloudId,String userName);
    
    List<Device> getAll(int cloudId,String cloudName);
    
    List<Device> getAllOfficeDevicesByUserNameForDelete(int tenantId, String userName);
    
    List<DeviceBackupOverView> getAllOverviewsForProductType(int cloudId, String productType);
    
    /**
     * Paging uses an int skip plus a String pagination argument; the WithOutPagination variants
     * drop both.
     */
    List<Device> getAllDevicesForReadOnlyWithPaginationForType(int cloudId, int skipValue,String type,String pagination) ;
    
    List<Device> getAllDevicesWithPaginationForType(int cloudId, int skipValue,String type,String pagination) ;

    List<Device> getDevicesForUserForType(int cloudId, String userName, int skipValue,String type,String pagination);
    
    long getAllReadOnlyAdminDeviceCountForType(int cloudId, String type);

    long getAllDeviceCountForType(int cloudId, String type);

    Device getSPDeviceForUserName(int cloudId, String userName);

    List<Device> getAllQuarantinedDevices(int cloudId, String cloudName);
    
    DeviceBackupOverView getDeviceBkpOverviewForDeviceUUIDAndPolicy(int cloudId, String deviceUUID,List<String> policyNames);

    Device getDeviceFromDbInfoByUUID(int cloudId, String cloudName, String deviceUUID);

    List<Device> getAllDevicesForReadOnlyWithOutPaginationForType(int cloudId, String type);

    List<Device> getAllDevicesWithOutPaginationForType(int cloudId, String type);

    List<Device> getDevicesForUserWithOutPaginationForType(int cloudId, String userName, String type);
    
    void updateOsVersion(int cloudId, String osType, String osVersion, String deviceUUID);

    void updateOsVersionInOverview(int cloudId,String osType,String osVersion, String deviceUUID);

    /**
     * Overload of 201 that adds a type argument.
     */
    List<Device> getAllDevices(int cloudId, String type);

    void deleteODToken(int cloudId, String deviceUUID);

    Set<String> getFullBkpCompletedByProductType(int cloudId, List<String> policyNameList, String productType);
    
    List<Device> getAllDevicesForReadOnlyWithPaginationForTypeForUser(int cloudId, String type,List<String> userNames);
    
    List<UserDeviceAccessControl> getAllDeviceAccessControl(int tenantId);
    List<Device> getAllBlockedNotDeletedDevices(int cloudId);

	Object[] getGmailCloudOverView(int cloudId, String productType);

	void updateGmailPolicyNameInDeviceBkpOverview(int cloudId, String userName, String policyName, String policyType);

	void saveGmailBlackListUser(int cloudId, GmailBlackListUser gmailBlackListUser);

	void removeGmailBlackListUser(int cloudId, String userName);

	/**
	 * Takes a whole Device rather than a UUID String.
	 */
	void deleteCapacitySavingsEntriesByDeviceUUID(int cloudId, Device device);

	Device getUsersWithoutDevicesBasedOnProductType(int cloudId, String userName, String deviceType);

	List<Device> getAllDeletedDevicesOsTypeNotLikeGmailGdrive(int cloudId,String cloudName);

	List<Device> getDeviceByUserNameAndOsTypeNotLikeGmailGdrive(int cloudId, String userName);

	List<Device> getDeviceByUserNameAndOsType(int cloudId, String userName);

	/**
	 * Differs from getDeviceByUserName only in the case of one letter and in returning one Device
	 * instead of a List; the return type shows which one is meant.
	 */
	Device getDevicebyUserName(int cloudId, String userName);
	
	/**
	 * The limit is passed as a String.
	 */
	void updatePgOverLoadLimit(int cloudId, String  overLoadLimit);

}
