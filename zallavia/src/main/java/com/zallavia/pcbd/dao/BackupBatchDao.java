/*
 * Declares the storage contract for backup batches and their related records: restore history and
 * progress events, backup attempts and logs, overview elements, and archive and capacity batches.
 * Every method takes an int cloudId first. Many also take a cloudName, user, device or time range
 * to narrow the query. Paged list methods take a skipValue or pageNo, and several have a count
 * method with the same filters minus paging, so one page plus its total takes two calls. Overloads
 * often share a name and differ only in whether a user comes as a String, a List<String> or a User
 * object, so the argument types choose the query.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.BackupOverviewElement;
import com.zallavia.pcbd.domain.ArchiveBackupBatch;
import com.zallavia.pcbd.domain.BackupAttempt;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.BackupLog;
import com.zallavia.pcbd.domain.CPBackupBatch;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.RestoreHistory;
import com.zallavia.pcbd.domain.RestoreProgressEvents;
import com.zallavia.pcbd.domain.User;

import java.util.Collection;
import java.util.List;

import org.bson.types.ObjectId;

public interface BackupBatchDao {

	public void saveBackupBatch(int cloudId, String cloudName,
			BackupBatch backupBatch);

	public List<BackupBatch> getAllBackupBatch(int cloudId, String cloudName);

	public BackupBatch getBackupBatch(int cloudId, String cloudName,
			String backupBatchId);

	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, String otherStatus);

	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status,int skipValue);

	/**
	 * Adds a time range, user, device and skipValue to the status filter;
	 * getBackupBatchCountForStatus takes the same six filters in the same order, minus skipValue,
	 * so its total does not change with the page.
	 */
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status,
			Long fromDate, Long endDate,String userName, String deviceName, int skipValue);

	public List<BackupBatch> getAllBackupBatch(int cloudId, String userName,
			String deviceName, Long fromDate, Long endDate);

	public List<BackupBatch> getAllBackupBatchForJobType(int cloudId, String cloudName,
			String deviceName,String jobType,String status);

	/**
	 * The order here is deviceName then userName, the reverse of getAllBackupBatch, and both are
	 * String, so swapped arguments compile and filter on the wrong field; the seven-argument
	 * getCountBackupBatchForJobType takes the same filters in the same order.
	 */
	public List<BackupBatch> getAllBackupBatchForJobType(int cloudId, String deviceName,
			String userName,String jobType,String status, Long fromDate, Long endDate, int skipValue);

	/**
	 * Returns a boxed Long, so assigning it to a long unboxes it and throws NullPointerException
	 * if it is null; the same holds for every other Long-returning counter in this interface.
	 */
	public Long getNoOfRestoresDone(int cloudId, String cloudName,Long startDate,Long endDate);
	public List<BackupBatch> getAllLongBackupBatches(int cloudId, int skipValue);

	public Long getNoOfBackupsDone(int cloudId, String cloudName,Long startDate,
			Long endDate);

	public List<BackupBatch> getBackupBatchesMoreThanWeek(int cloudId, String cloudName);

	public List<BackupBatch> getListOfRestoresInitiated(int cloudId, String cloudName, Long startDate,
			Long endDate);

	//Last devices backup
	public List<BackupBatch> getLastBackup(int cloudId, String cloudName,String userName,
			String deviceName);
	
	public List<BackupBatch> getLastBackupReport(int cloudId, String cloudName,String userName,
			String deviceName);

	//Device/user Not backup 
	public List<BackupBatch> getNoBackup(int cloudId, String cloudName,String userName,String deviceName,int skipValue,int noOfDays);

	public BackupBatch getLastSuccessfullBackup(int cloudId, String cloudName,String userName,String deviceName);
	
	public BackupBatch getFirstBackup(int cloudId, String cloudName,String userName,String deviceName);

	public List<BackupBatch> getAllBackupBatchForDevice(int cloudId, String cloudName,String userName,String deviceUUID);

	public Long getNoOfSuccessfulBackups(int cloudId, String cloudName);

	public Long getNoOfRestoresDoneForUser(int cloudId, String cloudName, Long startDate,
			Long endDate, User user);

	public Long getNoOfBackupsDoneForUser(int cloudId, String cloudName,Long startDate,
			Long endDate, User user);

	/**
	 * Returns a single batch, unlike the List-returning getLastBackup that also takes a
	 * deviceName.
	 */
	public BackupBatch getLastBackup(int cloudId, String cloudName, String userName);

	public BackupBatch getLastBackupOnly(int cloudId, String cloudName, User user, Device device);
		
	/**
	 * Returns an untyped Object[], so callers read and cast each element by position, as with the
	 * other Object[] methods here; passing null for both user and device also matches the String
	 * overload, and the call will not compile without a cast.
	 */
	public Object[] getBackupDateHistoryElement(int cloudId, String cloudName, User user, Device device);


	public Object[] getBSDeviceInfoElement(int cloudId, String cloudName, Device device, User user);

	public Object[] getCloudOverviewElement(int cloudId, String cloudName); 

	public void saveBackupOverView(int cloudId,
			List<BackupOverviewElement> backupOverviewElementsList);

	public List<BackupOverviewElement> getAllBackupOverivew(int cloudId,
			String cloudName, int skipValue, boolean loadAll);

	public Object[] getCloudOverviewElementForSize(int cloudId, String cloudName);

	public Object[] getBackupDateHistoryElement(int cloudId, String cloudName,
			String userName, String deviceUUID);

	/**
	 * Takes deviceUUID before userName, the reverse of the String overload of
	 * getBackupDateHistoryElement, and both are String, so a swap compiles unnoticed.
	 */
	public Object[] getCountForJobType(int cloudId, String deviceUUID,
			String userName);

	public void deleteRecordsForUser(int cloudId, String cloudname, String userName);

	public void updateBackupBatch(int cloudId, String deviceUUID, String userName);

	public BackupLog getBackupLog(int cloudId, String cloudName, BackupBatch backupBacth, String deviceUUID);

	/**
	 * Paged by skipValue and recordsCount. Use getAllBackupBatchBtwTimestampsCount for the total.
	 */
	public List<BackupBatch> getAllBackupBatchBtwTimestamps(int cloudId,
			String cloudName, long startTime, long endTime, int skipValue, int recordsCount, String sortParam,String sortDirection);
	
	/**
	 * Takes the same cloudId, cloudName and time window as getAllBackupBatchBtwTimestamps without
	 * paging or sort parameters; startTime and endTime are primitive long, so unlike the Long
	 * filters elsewhere they cannot be null.
	 */
	public long getAllBackupBatchBtwTimestampsCount(int cloudId,
			String cloudName, long startTime, long endTime);

	public List<BackupBatch> getNoBackup(int cloudId);

	public Long getFirstBackupEndDate(int cloudId, String userName,
			String deviceUUID);
	
	public BackupBatch getPrevLastBackup(int cloudId, Device device, User user);	

	public void deleteRecordsForDevice(int cloudId, Device device);

	/**
	 * firstCompltedBatchEndTime is a primitive long, so a value must always be passed;
	 * getFirstCompletedBackupBatch is keyed by the same cloudId and deviceUUID pair.
	 */
	public List<BackupBatch> getLastBatchsBydeviceUUIDAndSkipvalue(int cloudId, String deviceUUID,
			int skipValue, long firstCompltedBatchEndTime);
	
	/**
	 * Returns the first completed backup for a tenant
	 * @param deviceUUID
	 * @return
	 */
	public BackupBatch getFirstCompletedBackupBatch(int cloudId, String deviceUUID);

	public void deletedBackupBatchByIDs(int cloudId, List<String> backupBatchIds);

	/**
	 * Returns the backup batch for a userName
	 * @param userName
	 * @return
	 */
	public BackupBatch getBackupBatchByUserName(int cloudId, String userName);
	
	/**
	 * The matching count at 160 takes no skipValue or limit flag, so it cannot reflect the flag.
	 */
	public List<BackupBatch> getAllBackupBatch(int cloudId, String userName,
			String deviceName, Long fromDate, Long endDate,int skipValue,boolean limit);
	
	/**
	 * The matching count at 163 takes no skipValue or limit flag, so it cannot reflect the flag.
	 */
	public List<BackupBatch> getAllBackupBatchForExcel(int cloudId, String userName,
			String deviceName, Long fromDate, Long endDate,int skipValue,boolean limit);
	
	/**
	 * Saved records are read back by ObjectId through getRestoreHistoryById, or by ObjectId plus
	 * deviceUUID through getRestoreHistoryByIdorUUID.
	 */
	public void saveRestoreHistory(int cloudId, String cloudName,
			RestoreHistory restoreHistory);

	public RestoreHistory getRestoreHistoryById(int cloudId, ObjectId objectId);

	public void saveArchiveBackupBatch(int cloudId,
			ArchiveBackupBatch archiveBackupBatch);

	/**
	 * Takes the same five filters, in the same order, as the seven-argument getAllBackupBatch
	 * minus skipValue and limit; getAllBackupBatchCountForExcel pairs the same way with
	 * getAllBackupBatchForExcel.
	 */
	public long getAllBackupBatchCount(int cloudId, String userName,
			String deviceName, Long fromDate, Long endDate);
	
	public long getAllBackupBatchCountForExcel(int cloudId, String userName,
			String deviceName, Long fromDate, Long endDate);

	public long getBackupBatchCountForStatus(int cloudId, String status,
			Long fromDate, Long endDate, String userName, String deviceName);

	/**
	 * Pairs with the five-argument getAllBackupBatchForJobType, with the same filters in the same
	 * order, while the overload below pairs with the paged eight-argument form.
	 */
	public long getCountBackupBatchForJobType(int cloudId, String cloudName,
			String deviceName, String jobType, String status);
	
	public long getCountBackupBatchForJobType(int cloudId, String deviceName,
			String userName, String jobType, String status,Long fromDate, Long endDate);

	public long getAllRestoreCountForStatus(int cloudId, String status);

	public List<BackupBatch> getAllRestoreBackupBatchForStatus(int cloudId, String status, int skipValue);

	public long getAllBackupBatchCountForStatus(int cloudId, String status,
			String otherStatus);

	public BackupBatch getLastRestoreBatch(int cloudId, String actionToDeviceUUID);

	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status,
			String otherStatus, int skipValue, String searchValue);

	public List<CPBackupBatch> getAllCapacityBackupBatchForStatus(int cloudId, String status,
			String searchValue, String productType);
	
	public long getCountOfBackupHistoryWithoutTime(int cloudId, String userName,
			String deviceName);

	public BackupAttempt getLastBackupAttemptById(int cloudId, String batchId);

	public List<BackupAttempt> getAllBackupAttemptById(int cloudId, String batchId);

	public List<BackupBatch> getAllBackupBatchForDeviceWithPagination(int cloudId, String cloudName,
			String userName, String deviceUUID, int pageNo);

	public List<BackupBatch> getAllCPBackupBatchForDeviceWithPagination(int cloudId,
			String productType, int pageNo);

	/**
	 * restoreBatchId is a String here but an ObjectId in saveRestoreDetailsForDelFolders, so a
	 * caller holding one form converts with ObjectId.toHexString or new ObjectId(String).
	 */
	public void deleteRestoredFilesCollById(int cloudId, String restoreBatchId);

	public void saveBackupAttempt(int cloudId, String cloudName, BackupAttempt attempt);

	public List<BackupAttempt> getAllBackupAttempt(int cloudId, String userName,
			String deviceName, Long fromDate, Long endDate);

	public void saveRestoreDetailsForDelFolders(int cloudId, ObjectId restoreBatchId, String deviceUUID);

	/**
	 * A bare null for userNames also matches the String userName overload with the same other
	 * parameters, so such a call needs a cast to String or List<String> to compile.
	 */
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, Long fromDate,
			Long endDate, List<String> userNames, String deviceName, int skipValue);

	public List<BackupBatch> getAllBackupBatchForExcelWithoutPagination(int cloudId, String userName, String deviceName,
			Long fromDate, Long endDate);

	/**
	 * Returns Collection<? extends BackupBatch>, which can be read or passed to addAll on a
	 * List<BackupBatch>, but the compiler rejects adding a BackupBatch to it; the StartOrEndTime
	 * variant below behaves the same.
	 */
	public Collection<? extends BackupBatch> getAllBackupBatchForJobTypeWOPagination(int cloudId, String deviceName,
			String userName, String jobType, String status, Long fromDate, Long endDate, String productType);
	
	public Collection<? extends BackupBatch> getAllBackupBatchForJobTypeWithStartOrEndTime(int cloudId, String deviceName,
			String userName, String jobType, String status, Long fromDate, Long endDate, boolean currentRunningBackups);
	
	/**
	 * A bare null for status is ambiguous with the List<String> overload at 227 and will not
	 * compile without a cast.
	 */
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, Long fromDate,
			Long endDate, String userName, String deviceName);

	/**
	 * The ambiguity with the String userName overload comes from the fifth argument: a bare null
	 * there fits both forms, while status is a String in both and does not decide between them.
	 */
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, Long fromDate,
			Long endDate, List<String> userNames, String deviceName);
	
	public BackupBatch getLastSuccessfullBackup(int cloudId, String deviceUUID);
	
	/**
	 * Combines a pageNo with an isPagination flag, and fromDate and endDate are primitive long, so
	 * a time window value must always be passed.
	 */
	public List<BackupBatch> getAllBackupBatchWithPagination(int cloudId, String cloudName,List<String>  userNames, int pageNo,
			String reason, boolean isPagination,long fromDate, long endDate);
	
	/**
	 * Shares only its name with the three-argument updateBackupBatch; this form identifies the
	 * batch by an objectId string and takes the status, errorCode and a BackupBatch, the other a
	 * deviceUUID and userName.
	 */
	public void updateBackupBatch(int cloudId, String objectId, String status, String errorCode,BackupBatch batch);
	
	public int getSuccessFullBackupBatchCount(int cloudId, String cloudName,String deviceUUID);

	public List<String> getRWSampleFilesList(int cloudId);

	public List<String> getRWSampleList(int cloudId);
	
	public long getCountOfCPBackupHistory(int cloudId, String productType);
	
    public void stopCapacitySavings(int cloudId, String productType, String status);
    
    public RestoreHistory getRestoreHistoryByIdorUUID(int cloudId, ObjectId objectId,String deviceUUID);
    
    /**
     * Keyed by a String batchId and a loginUserName, unlike the restore history lookups, which
     * take an ObjectId.
     */
    public RestoreProgressEvents getRestoreEventProgressBatchId(int cloudId, String batchId, String loginUserName);
}
