/*
 * Declares reads, writes and deletions for AuditHistory and UnusualDataActivityHistory records.
 * Each paged list that takes offset and rows has a long count method with the same filters minus
 * paging, so one page and the total come from separate calls. The MC methods bound time with
 * String dates, while the duration and UAD methods use long startDate and endDate with a
 * skipValue.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AuditHistory;
import com.zallavia.pcbd.domain.UnusualDataActivityHistory;

import java.util.List;
import java.util.Set;

public interface AuditHistoryDao {

	/**
	 * Has no offset or rows parameters, unlike getAuditsByIndex.
	 */
	List<AuditHistory> getAllAuditsInDesc(int cloudId, String cloudName);

	List<AuditHistory> getAllAuditsByUser(int cloudId, String cloudName, String user, int offset, int rows);

	List<AuditHistory> getAllAuditsByDevice(int cloudId, String cloudName, String device, int offset, int rows);

	List<AuditHistory> getAllAuditsByDeviceAndUser(int cloudId, String cloudName, String device, String user, int offset, int rows);

	void saveAudit(int cloudId, String cloudName, AuditHistory audit);

    void deleteRecordsBasedOnTimeStamp(int cloudId, String cloudName, long timeStamp);

	List<AuditHistory> getAuditsByIndex(int cloudId, String cloudName, int offset, int rows);
	
	/**
	 * Returns a boxed Long, while the count methods in this interface return primitive long.
	 */
	Long getLatestTimeStampEntry(int cloudId, String cloudName);

	void deleteRecordsForUser(int cloudId, String cloudName, String userName);

	/**
	 * startDate and endDate bound the time window. skipValue picks the page of rows.
	 */
	List<AuditHistory> getAllAuditsForUsersAndDuration(int cloudId, String user, long startDate, long endDate, int skipValue);

	long getAllAuditsCountByDeviceAndUser(int cloudId, String cloudName, String device, String user);

	long getAllAuditsCountByUser(int cloudId, String cloudName, String user);
	
	long getAllAuditsCountByDevice(int cloudId, String cloudName, String device);

	long getAuditsCountByIndex(int cloudId,String cloudName);
	
	/**
	 * Omits cloudName, unlike both saveAudit overloads.
	 */
	void saveAuditHistory(int cloudId, AuditHistory audit);

	List<AuditHistory> getAuditsByDeviceAndUserForSyncFailedFiles(
			int cloudId, String cloudName, String device,
			String user, int offset, int rows);

	List<AuditHistory> getAllAuditsByMC(int cloudId, List<String> mcList,	String startDate, String toDate, int offset, int rows);

	List<AuditHistory> getAuditsByMCIndex(int cloudId, String startDate, String toDate, int offset, int rows);
	
	long getAllAuditsCountByMC(int cloudId, List<String> mcList, String startDate, String toDate);

	long getAuditsCountByMCIndex(int cloudId, String startDate, String toDate);

	List<AuditHistory> getAllMCAuditHistory(int cloudId, List<String> mcList,	String fromDate, String toDate);

	long getAuditHistoryTotalCountForSyncFailedFiles(int cloudId,
			String cloudName, String device, String user);

	/**
	 * The three trailing booleans sit side by side, so a swapped pair still compiles;
	 * getUnusualActivityCount takes the same three in the same order.
	 */
	List<UnusualDataActivityHistory> getAllUnusualActivitiesForDevice(int cloudId, String cloudName, String device, String user,
			int offset, int rows, boolean isActiveDetailsOnly, boolean OnlyRansomewarepossibilities, boolean isAuditHistory);
	
	long getUnusualActivityCount(int cloudId, String cloudName, String deviceName, String userName, boolean active, boolean onlyRansomewarepossibilities, boolean isAuditHistory);

	/**
	 * Overload of saveAudit chosen by the static type of the record argument: an AuditHistory
	 * picks the earlier form, and an UnusualDataActivityHistory picks this one.
	 */
	void saveAudit(int cloudId, String cloudName, UnusualDataActivityHistory audit);

	/**
	 * cloudId comes second here and in the two update methods below, after the String id or
	 * deviceUUID.
	 */
	UnusualDataActivityHistory getEventBasedOnId(String id, int cloudId);

	void updateUnusualActivityaction(String id, int cloudId, boolean active);

	void updateAllUnusualActivities(String deviceUUID, int cloudId, boolean active);


	List<UnusualDataActivityHistory> getAllAuditsForUAD(int cloudId, String user, long startDate,
			long endDate, int skipValue);

	void deleteUnusualActivityRecordsBasedOnTimeStamp(int cloudId, String cloudName, long timeStamp);

	Set<String> getAllSuperAdmins(int cloudId);

}
