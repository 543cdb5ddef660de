package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AuditHistory;
import com.zallavia.pcbd.domain.UnusualDataActivityHistory;

import java.util.List;
import java.util.Set;

/**
 * Most paged queries have a count method with the same filters minus the paging arguments. Use the
 * pair together so page totals match the rows returned.
 */
public interface AuditHistoryDao {

	List<AuditHistory> getAllAuditsInDesc(int tenantId, String userName);

	List<AuditHistory> getAllAuditsByUser(int tenantId, String userName, String deviceName, int startIndex, int maxResult);

	List<AuditHistory> getAllAuditsByDevice(int tenantId, String userName, String deviceUUID, int startIndex, int maxResult);

	List<AuditHistory> getAllAuditsByDeviceAndUser(int tenantId, String userName, String deviceUUID, String searchString, int startIndex, int maxResult);

	void saveAudit(int tenantId, String userName, AuditHistory act);

    void deleteRecordsBasedOnTimeStamp(int tenantId, String userName, long timeStamp);

	List<AuditHistory> getAuditsByIndex(int tenantId, String userName, int index, int maxResults);
	
	/**
	 * The return type is a boxed Long, so null is allowed. Unboxing it into a long without a check
	 * throws.
	 */
	Long getLatestTimeStampEntry(int tenantId, String userUUID);

	void deleteRecordsForUser(int tenantId, String userName, String userUUID);

	/**
	 * lastPolledTime and selectedPollEndTime bound the time window. maxResult caps the rows.
	 */
	List<AuditHistory> getAllAuditsForUsersAndDuration(int tenantId, String userName, long lastPolledTime, long selectedPollEndTime, int maxResult);

	long getAllAuditsCountByDeviceAndUser(int tenantId, String userName, String deviceUUID, String searchString);

	long getAllAuditsCountByUser(int tenantId, String userName, String deviceName);
	
	long getAllAuditsCountByDevice(int tenantId, String userName, String deviceUUID);

	long getAuditsCountByIndex(int tenantId,String userName);
	
	/**
	 * Unlike saveAudit, this takes no user name, only the tenant.
	 */
	void saveAuditHistory(int tenantId, AuditHistory act);

	List<AuditHistory> getAuditsByDeviceAndUserForSyncFailedFiles(
			int tenantId, String userName, String deviceUUID,
			String searchString, int startIndex, int maxResult);

	List<AuditHistory> getAllAuditsByMC(int tenantId, List<String> mcs,	String user, String deviceName, int inPageNo, int inPageSize);

	List<AuditHistory> getAuditsByMCIndex(int tenantId, String mc, String userName, int inPageNo, int inPageSize);
	
	long getAllAuditsCountByMC(int tenantId, List<String> mcs, String user, String deviceName);

	long getAuditsCountByMCIndex(int tenantId, String MC, String user);

	List<AuditHistory> getAllMCAuditHistory(int tenantId, List<String> mcs,	String user, String deviceName);

	long getAuditHistoryTotalCountForSyncFailedFiles(int tenantId,
			String user, String deviceName, String action);

	List<UnusualDataActivityHistory> getAllUnusualActivitiesForDevice(int tenantId, String user, String deviceName, String filePath,
			int pageNo, int pageSize, boolean actioned, boolean unactioned, boolean anomaly);
	
	long getUnusualActivityCount(int tenantId, String user, String deviceName, String filePath, boolean actioned, boolean unactioned, boolean anomaly);

	/**
	 * saveAudit is overloaded on the record type. A bare null as the third argument does not
	 * compile, because both overloads match.
	 */
	void saveAudit(int tenantId, String userName, UnusualDataActivityHistory act);

	UnusualDataActivityHistory getEventBasedOnId(String eventId, int tenantId);

	void updateUnusualActivityaction(String eventId, int tenantId, boolean ignore);

	void updateAllUnusualActivities(String userName, int tenantId, boolean ignore);


	/**
	 * Takes a page number but no page size, unlike the other paged queries here.
	 */
	List<UnusualDataActivityHistory> getAllAuditsForUAD(int tenentId, String userUUID, long lastPolledTime,
			long selectedPollEndTime, int inPageNo);

	void deleteUnusualActivityRecordsBasedOnTimeStamp(int tenentId, String userUUID, long timeStamp);

	Set<String> getAllSuperAdmins(int tenantId);

}
