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

/**
 * Every method takes the organisation id first. Most also take a database name, but some (for
 * example getAllLongBackupBatches, saveBackupOverView, getPrevLastBackup) take none and work from
 * the org id and their other arguments only.
 */
public interface BackupBatchDao {

	public void saveBackupBatch(int orgId, String mongoDbName,
			BackupBatch backupBatch);

	public List<BackupBatch> getAllBackupBatch(int orgId, String mongoDbName);

	public BackupBatch getBackupBatch(int orgId, String mongoDbName,
			String batchId);

	/**
	 * This overload differs from the next one only by the type of its third argument. A String
	 * picks this one, and an int or Integer picks the int overload below.
	 */
	public List<BackupBatch> getAllBackupBatchForStatus(int orgId, String mongoDbName, String status);

	public List<BackupBatch> getAllBackupBatchForStatus(int orgId, String mongoDbName,int available);

	/**
	 * Passing a bare null as status is ambiguous with the List<String> overload at 212 and will
	 * not compile. Cast it to String or List<String>.
	 */
	public List<BackupBatch> getAllBackupBatchForStatus(int orgId, String mongoDbName,
			Long startDate, Long endDate,String status, String jobType, int skip);

	public List<BackupBatch> getAllBackupBatch(int orgId, String mongoDbName,
			String uuid, Long startDate, Long endDate);

	public List<BackupBatch> getAllBackupBatchForJobType(int orgId, String mongoDbName,
			String backupJobType,String status,String deviceUuid);

	public List<BackupBatch> getAllBackupBatchForJobType(int orgId, String mongoDbName,
			String backupJobType,String status,String deviceUuid, Long startDate, Long endDate, int skip);

	/**
	 * The return type is a boxed Long. Unboxing into a primitive long throws NullPointerException
	 * if null comes back; the same applies to the other Long counts here.
	 */
	public Long getNoOfRestoresDone(int orgId, String mongoDbName,Long startDate,Long endDate);
	public List<BackupBatch> getAllLongBackupBatches(int orgId, int matchNo);

	public Long getNoOfBackupsDone(int orgId, String mongoDbName,Long startDate,
			Long endDate);

	public List<BackupBatch> getBackupBatchesMoreThanWeek(int orgId, String mongoDbName);

	public List<BackupBatch> getListOfRestoresInitiated(int orgId, String mongoDbName, Long startDate,
			Long endDate);

	//Last devices backup
	public List<BackupBatch> getLastBackup(int orgId, String mongoDbName,String uuid,
			String deviceUuid);
	
	public List<BackupBatch> getLastBackupReport(int orgId, String mongoDbName,String uuid,
			String deviceUuid);

	//Device/user Not backup 
	public List<BackupBatch> getNoBackup(int orgId, String mongoDbName,String uuid,String deviceUuid,int availpa,int page);

	public BackupBatch getLastSuccessfullBackup(int orgId, String mongoDbName,String uuid,String deviceUuid);
	
	public BackupBatch getFirstBackup(int orgId, String mongoDbName,String uuid,String deviceUuid);

	public List<BackupBatch> getAllBackupBatchForDevice(int orgId, String mongoDbName,String uuid,String deviceUuid);

	public Long getNoOfSuccessfulBackups(int orgId, String mongoDbName);

	public Long getNoOfRestoresDoneForUser(int orgId, String mongoDbName, Long startDate,
			Long endDate, User user);

	public Long getNoOfBackupsDoneForUser(int orgId, String mongoDbName,Long startDate,
			Long endDate, User user);

	/**
	 * Returns a single batch, unlike the List-returning getLastBackup that also takes a
	 * deviceUuid.
	 */
	public BackupBatch getLastBackup(int orgId, String mongoDbName, String uuid);

	public BackupBatch getLastBackupOnly(int orgId, String mongoDbName, User olduser, Device oldDevice);
		
	/**
	 * The Object[] element types are not fixed by the signature, so callers cast each element. The
	 * overload at 100 takes uuid strings instead of User and Device.
	 */
	public Object[] getBackupDateHistoryElement(int orgId, String mongoDbName, User olduser, Device oldDevice);


	public Object[] getBSDeviceInfoElement(int orgId, String mongoDbName, Device device, User user);

	public Object[] getCloudOverviewElement(int orgId, String mongoDbName); 

	public void saveBackupOverView(int orgId,
			List<BackupOverviewElement> overViewElement);

	public List<BackupOverviewElement> getAllBackupOverivew(int orgId,
			String mongoDbName, int matchNo, boolean isDeleted);

	public Object[] getCloudOverviewElementForSize(int orgId, String mongoDbName);

	public Object[] getBackupDateHistoryElement(int orgId, String mongoDbName,
			String uuid, String deviceUuid);

	public Object[] getCountForJobType(int orgId, String mongoDbName,
			String deviceUuid);

	public void deleteRecordsForUser(int orgId, String mongoDbName, String uuid);

	/**
	 * No batch id is passed here, so the arguments do not single out one batch. The overload at
	 * 235 takes a batchId and the batch itself.
	 */
	public void updateBackupBatch(int orgId, String mongoDbName, String status);

	public BackupLog getBackupLog(int orgId, String mongoDbName, BackupBatch backupBatch, String status);

	/**
	 * Paged by skip and limit. Use getAllBackupBatchBtwTimestampsCount for the total.
	 */
	public List<BackupBatch> getAllBackupBatchBtwTimestamps(int orgId,
			String mongoDb, long startTime, long endTime, int skip, int limit, String userName,String jobType);
	
	/**
	 * Takes neither userName nor jobType, so it cannot apply those filters. Its total can exceed
	 * what the filtered list call pages through.
	 */
	public long getAllBackupBatchBtwTimestampsCount(int orgId,
			String mongoDb, long startTime, long endTime);

	public List<BackupBatch> getNoBackup(int orgId);

	public Long getFirstBackupEndDate(int orgId, String mongoDbName,
			String deviceUuid);
	
	public BackupBatch getPrevLastBackup(int orgId, Device device, User user);	

	public void deleteRecordsForDevice(int orgId, Device device);

	public List<BackupBatch> getLastBatchsBydeviceUUIDAndSkipvalue(int orgId, String deviceUUID,
			int limitHours, long skipCount);
	
	/**
	 * Returns the first completed backup for a tenant
	 * @param tenantName
	 * @return
	 */
	public BackupBatch getFirstCompletedBackupBatch(int orgId, String tenantName);

	/**
	 * Ids are passed as strings here, while single-record lookups such as getRestoreHistoryById
	 * take ObjectId.
	 */
	public void deletedBackupBatchByIDs(int orgId, List<String> objectIds);

	/**
	 * Returns the backup batch for a userName
	 * @param userName
	 * @return
	 */
	public BackupBatch getBackupBatchByUserName(int orgId, String userName);
	
	/**
	 * The matching count at 160 takes no skip or flag, so it cannot reflect the flag.
	 */
	public List<BackupBatch> getAllBackupBatch(int orgId, String mongoDbName,
			String uuid, Long fromDate, Long toDate,int skip,boolean flag);
	
	/**
	 * The matching count at 163 takes no skip or flag, so it cannot reflect the flag.
	 */
	public List<BackupBatch> getAllBackupBatchForExcel(int orgId, String mongoDbName,
			String uuid, Long fromDate, Long toDate,int skip,boolean flag);
	
	/**
	 * The second argument is an environment profile, not a database name. The same holds for
	 * saveBackupAttempt.
	 */
	public void saveRestoreHistory(int orgId, String envProfile,
			RestoreHistory restoreHistory);

	public RestoreHistory getRestoreHistoryById(int orgId, ObjectId restoreHistory);

	public void saveArchiveBackupBatch(int orgId,
			ArchiveBackupBatch achiveBackupBatch);

	public long getAllBackupBatchCount(int orgId, String mongoDbName,
			String uuid, Long fromDate, Long toDate);
	
	public long getAllBackupBatchCountForExcel(int orgId, String mongoDbName,
			String uuid, Long fromDate, Long toDate);

	public long getBackupBatchCountForStatus(int orgId, String mongoDbName,
			Long fromDate, Long toDate, String availPa, String backupJobType);

	/**
	 * Takes the same filters as getAllBackupBatchForJobType at 40, so it can serve as that list's
	 * total.
	 */
	public long getCountBackupBatchForJobType(int orgId, String mongoDbName,
			String backupJobType, String status, String deviceUuid);
	
	/**
	 * Takes the same filters as the paged getAllBackupBatchForJobType at 43, without skip, so it
	 * can serve as that list's page total.
	 */
	public long getCountBackupBatchForJobType(int orgId, String mongoDbName,
			String backupJobType, String status, String deviceUuid,Long fromDate, Long toDate);

	public long getAllRestoreCountForStatus(int orgId, String mongoDbName);

	public List<BackupBatch> getAllRestoreBackupBatchForStatus(int orgId, String mongoDbName, int skip);

	public long getAllBackupBatchCountForStatus(int orgId, String mongoDbName,
			String availPa);

	public BackupBatch getLastRestoreBatch(int orgId, String mongoDbName);

	public List<BackupBatch> getAllBackupBatchForStatus(int orgId, String mongoDbName,
			String availPa, int startIndex, String userName);

	public List<CPBackupBatch> getAllCapacityBackupBatchForStatus(int orgId, String mongoDbName,
			String availPa, String userName);
	
	public long getCountOfBackupHistoryWithoutTime(int orgId, String mongoDbName,
			String userName);

	public BackupAttempt getLastBackupAttemptById(int orgId, String mongoDbName);

	public List<BackupAttempt> getAllBackupAttemptById(int orgId, String mongoDbName);

	public List<BackupBatch> getAllBackupBatchForDeviceWithPagination(int orgId, String mongoDbName,
			String uuid, String deviceUuid, int skip);

	public List<BackupBatch> getAllCPBackupBatchForDeviceWithPagination(int orgId,
			String deviceUuid, int skip);

	public void deleteRestoredFilesCollById(int orgId, String mongoDbName);

	public void saveBackupAttempt(int orgId, String envProfile, BackupAttempt backupAttempt);

	public List<BackupAttempt> getAllBackupAttempt(int orgId, String mongoDbName,
			String uuid, Long fromDate, Long toDate);

	public void saveRestoreDetailsForDelFolders(int orgId, ObjectId restoreId, String restoredFiles);

	public List<BackupBatch> getAllBackupBatchForStatus(int orgId, String mongoDbName, Long fromDate,
			Long toDate, List<String> statusList, String backupJobType, int skip);

	public List<BackupBatch> getAllBackupBatchForExcelWithoutPagination(int orgId, String mongoDbName, String uuid,
			Long fromDate, Long toDate);

	/**
	 * The wildcard type lets callers read elements as BackupBatch or addAll them elsewhere.
	 * Nothing but null can be added through this reference.
	 */
	public Collection<? extends BackupBatch> getAllBackupBatchForJobTypeWOPagination(int orgId, String mongoDbName,
			String backupJobType, String status, String deviceUuid, Long fromDate, Long toDate, String filterByJobType);
	
	public Collection<? extends BackupBatch> getAllBackupBatchForJobTypeWithStartOrEndTime(int orgId, String mongoDbName,
			String backupJobType, String status, String deviceUuid, Long fromDate, Long toDate, boolean startOrEndTime);
	
	/**
	 * A bare null for availPa is ambiguous with the List<String> overload at 227 and will not
	 * compile without a cast.
	 */
	public List<BackupBatch> getAllBackupBatchForStatus(int orgId, String mongoDbName, Long fromDate,
			Long toDate, String availPa, String backupJobType);

	public List<BackupBatch> getAllBackupBatchForStatus(int orgId, String mongoDbName, Long fromDate,
			Long toDate, List<String> availPa, String backupJobType);
	
	public BackupBatch getLastSuccessfullBackup(int orgId, String mongoDbName);
	
	public List<BackupBatch> getAllBackupBatchWithPagination(int orgId, String mongoDbName,List<String>  status, int skip,
			String backupType, boolean bStatus,long fromDate, long toDate);
	
	public void updateBackupBatch(int orgId, String mongoDbName, String batchId, String status,BackupBatch backupBatch);
	
	/**
	 * Returns int, unlike the other counts, which return long or Long.
	 */
	public int getSuccessFullBackupBatchCount(int orgId, String mongoDbName,String userName);

	public List<String> getRWSampleFilesList(int orgId);

	public List<String> getRWSampleList(int orgId);
	
	public long getCountOfCPBackupHistory(int orgId, String mongoDbName);
	
    public void stopCapacitySavings(int orgId, String mongoDbName, String deviceUUID);
    
    public RestoreHistory getRestoreHistoryByIdorUUID(int orgId, ObjectId restoreHistory,String deviceUUID);
    
    public RestoreProgressEvents getRestoreEventProgressBatchId(int orgId, String mongoDbName, String batchId);
}
