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
 * Device and device-backup-overview persistence. Every method takes the tenant id first; only some
 * also take a database name, so same-named methods that differ by that argument are separate
 * overloads.
 */
public interface DeviceDao {

	/**
	 * The overload at 321 takes no product type. The overload is chosen at compile time from the
	 * argument count and types.
	 */
	List<Device> getAll(int tenantId, String databaseName, String productType);

	List<Device> getAllSinceTimeStamp(int tenantId, String databaseName, long timestamp);

	Device saveUUID(int tenantId, String databaseName, Device device);

	Device register(int tenantId, String databaseName, Device device);

	Device getDeviceInfoByUUID(int tenantId, String databaseName, String UUID);

	/**
	 * Takes and returns a whole Device. The void overload below takes only the device UUID.
	 */
	Device blockUnblockDevice(int tenantId, String databaseName, Device device, boolean isBlocked);

	Device updateDeviceInfo(int tenantId, String databaseName, Device device);

	List<Device> getAllDevicesByUUID(int tenantId, String databaseName, String UUID);

	/**
	 * The boolean narrows the count by the active flag. The overload at 43 has no such filter
	 * parameter.
	 */
	long getDeviceCount(int tenantId, String databaseName, boolean active);

	long getDeviceCount(int tenantId, String databaseName);

	void deleteAllDeviceByUser(int tenantId, String databaseName, User user);

	List<Device> getAllDeviceByUser(int tenantId, String databaseName, User user);

	long getDeviceCountOfUser(int tenantId, String databaseName, User user);

	/**
	 * One of three getDeviceByName overloads; this one adds agent type and OS name. The other two
	 * take only a name, or a user id and product type.
	 */
	Device getDeviceByName(int tenantId, String databaseName, String deviceName, String agentType,
			String osName);

	List<Device> getDeviceByNameForBackup(int tenantId, String databaseName, String deviceName, String osType);

	List<Device> getActiveDeviceByName(int tenantId, String databaseName, String username, String deviceName);

	List<Device> getActiveDeviceByNameAndUser(int tenantId, String databaseName, String deviceName, String userId);

	void updateDeviceDecoupled(int tenantId, String databaseName, String deviceUUID);

	/**
	 * The duration is in minutes, as the parameter name says. The overload at 135 is the same call
	 * without a database name.
	 */
	List<Device> getActiveDevicesForNoBackup(int tenantId, String databaseName, int durationInMin);

	/**
	 * This method is used to get device from by deviceName. The intention is to check first
	 * registration.
	 * 
	 * @param tenantId
	 * @param deviceName
	 * @return
	 */
	Device getDeviceByName(int tenantId, String databaseName, String deviceName);
	
	Device getDeviceByNameAndUser(int tenantId, String databaseName,String deviceName) ;
	
	/**
	 * Mark device as blocked.
	 * 
	 * @param tenantId
	 * @param deviceUUID
	 */
	void blockUnblockDevice(int tenantId, String databaseName, String deviceUUID, boolean isBlocked);
	
	
	/**
	 * Identifies the user by ObjectId, whereas most lookups here use a user name.
	 */
	Device getDeviceByNameForUserId(int tenantId, String databaseName, String deviceName, ObjectId userId, String productType);
	
	/**
	 * This method used to get all Devices for Users
	 * 
	 * @param users
	 * @return
	 */
	Map<String, List<Device>> getAllDeviceByUser(int tenantId, List<User> users);
	
	Map<String, List<Device>> getAllDevicesByUserName(int tenantId);
	
	List<Device> getAllDeviceByUserName(int tenantId, String userName);
	
	List<Device> getAllDeviceByUserNameAndOstype(int tenantId, String userName, String productType);
	
	/**
	 * Takes a page size but no page number or offset parameter.
	 */
	List<Device> getAllWithPagination(int tenantId, int pageSize, String productType);
	
	List<Device> findDeviceByNames(int tenantId, List<String> deviceNames, String productType);
	
	List<Device> getAllDeviceByUserName(int tenantId, String userName, List<String> policyNames, String productType);
	
	long getAllDeviceByUserIdAndPolicyName(int tenantId, ObjectId id, String policyName);

	/**
	 * Same name as 113 and 143. 109 and 113 return maps keyed by String; 143 returns a plain list
	 * for one User.
	 */
	Map<String, List<Device>> getAllDevicesByUser(int tenantId);

	void updateDevice(int tenantId, Device device);

	Map<String, List<Device>> getAllDevicesByUser(int tenantId, int pageSize);
	
	/**
	 * The result is an untyped Object[]. The element order and types are fixed only by the
	 * implementation and its callers, not by this signature. The same holds for 207 and 366.
	 */
	Object[] getCloudOverView(int tenantId, boolean isUser, List<String> policyIds, String productType);
	
	List<Device> getAllActiveDevices(int tenantId);
	
	void updateClientVersion(int tenantId, String tenantDbName, String clientVersion);
	
	List<Device> getAllDevicesByName(int tenantId, String deviceName);
	
	List<Device> getAllActiveDevices(int tenantId, int pageSize);
	
	void markAllDevicesAsInActiveForUser(int tenantId, String tenantDbName, User user);
	
	void deleteAllDeviceByUserName(int tenantId, String tenantDbName, String username);
	
	Device getDeviceById(int tenantId, ObjectId deviceId);
	
	List<Device> getAllDeletedDevices(int tenantId, String tenantDbName);
	
	void markAllDevicesAsDeletedForUser(int tenantId, String tenantDbName, User user);
	
	List<Device> getActiveDevicesForNoBackup(int tenantId, int durationInMin);
	
	void updateLastHeardTime(int tenantId, ObjectId deviceId);
	
	void updateLastHeardTimeAndPolicyModifiedTime(int tenantId, ObjectId deviceId, long lastModifiedpolicyTime);
	
	void updateClientServiceVersion(int tenantId, String tenantDbName, String clientServiceVersion);
	
	List<Device> getAllDevicesByUser(int tenantId, User user);
	
	/**
	 * Keyed only by UUID, with no database name parameter.
	 */
	void deleteDeviceByDeviceUUID(int tenantId, String uuid) ;
	
	void deleteDeviceBackupOverviewById(int tenantId, ObjectId id);
	
	DeviceBackupOverView getDeviceBkpOverviewForDeviceUUID(int tenantId, String deviceUUID);
	
	void updateUserInfoInDeviceBkpOverview(int tenantId, User user);
	
	void updatedeviceInfoInDeviceBkpOverview(int tenantId, Device device);

	void updatePolicyNameInDeviceBkpOverview(int tenantId, String policyId, String policyName);
	
	void deleteAllDeviceBkpoverviewByUser(int tenantId, User user);
	
	void markUserAndDeviceAsDeleteInDeviceBkpOverview(int tenantId, User user);
	
	List<DeviceBackupOverView> getAllOverviews(int tenantId);
	
	/**
	 * A String second argument selects this user-name overload. An int selects the page-size
	 * overload at 165, and two ints select the paged overload at 231.
	 */
	List<DeviceBackupOverView> getAllOverviews(int tenantId, String userName);
	
	List<DeviceBackupOverView> getAllOverviews(int tenantId, int pageSize);
	
	void updateDeviceStatusInOverview(int tenantId, String deviceUUID, boolean isBlocked);
	
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int tenantId, String userName);
	
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameForProductType(int tenantId, String userName,
			String productType);

	void updateDeviceName(int tenantId, String uuid, String deviceName);
	
    /**
     * The third argument is a single String. The overload at 235 instead takes a boolean flag plus
     * page number and page size.
     */
    List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(int tenantId, List<String> policyIds, String runningBackupUuids);
	
	/**
	 * The first String here is the user name. In the four-argument overload at 280 the first
	 * String is the device UUID.
	 */
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceName(int tenantId, String userName, String deviceName);
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceNameForProductType(
      int tenantId, String userName, String deviceName,
      String productType);
	
	void updateClientVersionInOverview(int tenantId, String uuid, String clientVersion);
	
	List<Device> getAllActiveDeviceByUserName(int tenantId, String userName);
	
	List<Device> findDeviceByUserNames(int tenantId, List<String> userNames);
	
	void blockOldDeviceBkpInfo(int tenantId, String deviceUUID);
	
	void saveLatestDeviceBkpInfo(int tenantId, LatestDeviceBackupInfo latestDeviceBackupInfo);
	
	LatestDeviceBackupInfo getLatestDeviceBkpInfo(int tenantId, String deviceUUID);
	
	List<DeviceBackupOverView> getDeviceBkpOverviewForUserNames(int tenantId, List<String> userNames);
	
	List<Device> getDeviceByUserName(int tenantId, String userName);
	
	List<LatestDeviceBackupInfo> getAllLatestDeviceBkpInfo(int tenantId, String userName);
	
	List<Device> getAllDevices(int tenantId);
	
	void deleteLatestBkpInfoBuDeviceUUID(int tenantId, String deviceUUID);
	
	Device getOneDriveDeviceforUser(int tenantId, String userName);
	
	Object[] getODBCloudOverView(int tenantId, String productType);
	
	long getDeviceBackupOverviewCountByDeviceUUID(int tenantId, String deviceUUID);
	
	List<Device> getAllUserByDeviceName(int tenantId, String deviceName);
	
	Device getDeviceByUserNameAndDeviceName(int tenantId, String userName, String deviceName);
	
	void updateODBPolicyNameInDeviceBkpOverview(int tenantId, String oldUser, String newUser, String policyName);
	
	void saveO365BlackListUser(int tenantId, O365BlackListUser blackListUser);

	void removeO365BlackListUser(int tenantId, String userId);
	
	List<UserDeviceAccessControl> getUserDeviceAccessControl(int tenantId, ObjectId userId);
	
	void saveUserDeviceAccessControl(int tenantId, UserDeviceAccessControl userDeviceAccessControl);
	
	void deleteUserDeviceAccess(int tenantId, ObjectId adminId, ObjectId userId);
	
	List<UserDeviceAccessControl> getUserDeviceAccessControlByUserID(int tenantId, ObjectId id);
	
	List<Device> getAllDevicesByIds(int tenantId, List<String> deviceIds);
	
	List<DeviceBackupOverView> getAllOverviews(int tenantId, int currentPageNumber, int pageSize);
	
	long getCountAllOverviews(int tenantId, List<String> policyIds, String userName);

	List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(int tenantId, List<String> policyIds,
			boolean flag, int currentPageNumber, int pageSize);
	
	long getDeviceBkpOverviewCountForUserNames(int tenantId, List<String> userNames);

	long getAllDeviceCount(int tenantId, String tenantDbName);

	void updateDevDisplayName(int tenantId, String uuid, String deviceName);

	void updateDevDisplayNameInOverview(int tenantId, String uuid, String deviceName);

	List<Device> getDevicesByUserName(int tenantId, String userName);

	Device getUsersWithoutOutlookDevices(int tenantId, String userName);

	List<DeviceBackupOverView> getAllODBOverviews(int tenantId);

	/**
	 * The sizes are boxed Long values, so the signature allows null for any of them. 254 adds the
	 * two atl file sizes.
	 */
	void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long full, Long incr);

	void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long full, Long incr,
			Long full_atl_file_size, Long incr_atl_file_size);

	List<Device> getAllBackupDeviceByUserName(int tenantId, String userName);

	List<Device> getAllOfficeDevicesByUserName(int tenantId, String userName);
	
	
	void saveMailBackupBatch(int tenantId,MailBackupBatch mailBackupBatch,EventHub eventHub);

	  MailBackupBatch getMailBackupBatch(int tenantId,String uuid);
	  
	  List<Device> getAllOneDriveDeviceByUserName(int tenantId, String userName);
	
	  List<ObjectId> loadAllDeviceUserIds(int tenantId, boolean isController);

	  /**
	   * Overload of 274, which takes no list argument.
	   */
	  List<String> getUniqueUserNamesInDevice(int tenantId, List<String> oFFICE365);

	  long getCountFullBkpCompleted(int tenantId, List<String> oFFICE365);

	  List<String> getUniqueUserNamesInDevice(int tenantId);
	  
	  List<DeviceBackupOverView> getAllBkpOverviews(int tenantId);
	  
	  List<DeviceBackupOverView> getDeviceBackupOVerviewList(int tenantId, ReportQueryElement reportQueryElement);
	  
	  /**
	   * The parameter order is deviceUUID and then userName, unlike 178, which starts with
	   * userName. Swapped strings still compile, so check the order at call sites.
	   */
	  List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceName(int tenantId, String deviceUUID, String userName, int lastAgentHeardTime);
	  
	  List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int tenantId, String userName, int lastAgentHeardTime);
	  
	  List<DeviceBackupOverView> getLastAgentHeardDeviceBkpOverviews(int tenantId, ReportQueryElement reportQueryElement);
	  
	  List<DeviceBackupOverView> getCPMgmtDeviceBkpOverviews(int tenantId, ReportQueryElement reportQueryElement,
	      String productType);

	  List<DeviceBackupOverView> getAllDeviceBackupOVerviewList(int tenantId, ReportQueryElement reportQueryElement);

	  long getCountStorageUtilizeReport(int tenantId, ReportQueryElement pke);
	  
	  long getCountDeviceAccessControl(int tenantId);

	  List<DeviceBackupOverView> getAllDeviceBkpOverviewsForDeviceUUID(int tenantId, String uuid);
	  
	  List<DeviceBackupOverView> getAllDeviceBkpOverviewsForPolicyNames(int tenantId, List<String> policyIds);

	  List<Device> getAllUserDeviceAccessControl(int tenantId);

	  List<DeviceBackupOverView> getAllOverViewWithPagination(int tenantId, int currentPageNumber, List<String> oFFICE365);

	  void updateUserStatusInDeviceBkpOverview(int tenantId, String userName, Boolean status);

	  void saveOdbFolderNameTODeviceUUIDMapping(int tenantId, OdbFolderNameTODeviceUUIDMapping odbFolderNameTODeviceUUIDMapping);

    List<DeviceBackupOverView> getAllOverviewsBasedOnProductType(int tenantId, String productType);

    List<String> getUniqueUserNamesInDeviceByProductType(int tenantId, String productType);

    List<String> getUniqueUserNamesInDeviceByProductType(int tenantId, List<String> oFFICE365, String productType);

    long getCountFullBkpCompletedByProductType(int tenantId, List<String> oFFICE365, String productType);
    
    void updatedeviceToken(int tenantId,String deviceUUID);
    
    /**
     * Returns DeviceElement rather than Device, unlike 364 and the other device getters here.
     */
    List<DeviceElement> getAllBlockedDevices(int tenantId);
    
    Device getSPDeviceforUser(int tenantId,String userName);
    
    /**
     * Two-argument form of 25, with no product type.
     */
    List<Device> getAll(int tenantId,String databaseName);
    
    List<Device> getAllOfficeDevicesByUserNameForDelete(int tenantId, String userName);
    
    List<DeviceBackupOverView> getAllOverviewsForProductType(int tenantId, String deviceUUID);
    
    /**
     * The read-only and regular paged variants share a parameter list, so only the method name
     * tells them apart.
     */
    List<Device> getAllDevicesForReadOnlyWithPaginationForType(int tenantId, int pageSize,String uuid,String productType) ;
    
    List<Device> getAllDevicesWithPaginationForType(int tenantId, int pageSize,String uuid,String productType) ;

    List<Device> getDevicesForUserForType(int tenantId, String userName, int pageSize,String uuid,String productType);
    
    long getAllReadOnlyAdminDeviceCountForType(int tenantId, String uuid);

    long getAllDeviceCountForType(int tenantId, String uuid);

    Device getSPDeviceForUserName(int tenantId, String userName);

    List<Device> getAllQuarantinedDevices(int tenantId, String tenantDbName);
    
    DeviceBackupOverView getDeviceBkpOverviewForDeviceUUIDAndPolicy(int tenantId, String deviceUUID,List<String> policyIds);

    Device getDeviceFromDbInfoByUUID(int tenantId, String tenantDbName, String serverDeviceUUID);

    List<Device> getAllDevicesForReadOnlyWithOutPaginationForType(int tenantId, String productType);

    List<Device> getAllDevicesWithOutPaginationForType(int tenantId, String productType);

    List<Device> getDevicesForUserWithOutPaginationForType(int tenantId, String userName, String productType);
    
    void updateOsVersion(int tenantId, String uuid, String osVersion, String osName);

    void updateOsVersionInOverview(int tenantId,String uuid,String osVersion, String osName);

    /**
     * Overload of 201 that adds a uuid argument.
     */
    List<Device> getAllDevices(int tenantId, String uuid);

    void deleteODToken(int tenantId, String tenantDbName);

    /**
     * Returns a Set, so each value appears at most once and the type promises no order.
     */
    Set<String> getFullBkpCompletedByProductType(int tenantId, List<String> oFFICE365, String uuid);
    
    List<Device> getAllDevicesForReadOnlyWithPaginationForTypeForUser(int tenantId, String userId,List<String> policyNames);
    
    List<UserDeviceAccessControl> getAllDeviceAccessControl(int tenantId);
    List<Device> getAllBlockedNotDeletedDevices(int tenantId);

	Object[] getGmailCloudOverView(int tenantId, String userName);

	void updateGmailPolicyNameInDeviceBkpOverview(int tenantId, String oldUser, String newUser, String policyName);

	void saveGmailBlackListUser(int tenantId, GmailBlackListUser blackListUser);

	void removeGmailBlackListUser(int tenantId, String userName);

	void deleteCapacitySavingsEntriesByDeviceUUID(int tenantId, Device device);

	Device getUsersWithoutDevicesBasedOnProductType(int tenantId, String tenantDbName, String productType);

	List<Device> getAllDeletedDevicesOsTypeNotLikeGmailGdrive(int tenantId,String productType);

	List<Device> getDeviceByUserNameAndOsTypeNotLikeGmailGdrive(int tenantId, String tenantDbName);

	List<Device> getDeviceByUserNameAndOsType(int tenantId, String tenantDbName);

	Device getDevicebyUserName(int tenantId, String tenantDbName);
	
	/**
	 * The limit is passed as a String, not a number.
	 */
	void updatePgOverLoadLimit(int tenantId, String  pgOverLoadLimit);

}
