package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.DeviceElement;
import com.zallavia.pcbd.domain.ApiGateWayProperties;
import com.zallavia.pcbd.domain.BackupAttempt;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.EventHub;
import com.zallavia.pcbd.domain.MailBackupBatch;
import com.zallavia.pcbd.domain.ODBBackupBatch;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.RestoreEvents;
import com.zallavia.pcbd.domain.RestoreProgressEvents;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * This interface class is used to retrieve the Action details from database.
 * 
 */
public interface EventHubDao {
	
	/**
	 * saveAction method is used to store the command details in the database for
	 * .agent.
	 * 
	 * @param eventHub
	 */
	void saveAction(int tenantId,String tenantDbName,EventHub eventHub);

	/**
	 * <p>
	 * {@code changeStatus} method changes the status of specified action along with the description.
	 * </p>
	 * 
	 * @param eventHub
	 */
	void changeStatus(int tenantId,String tenantDbName,EventHub eventHub);

	List<EventHub> getActionsByUserNameAndActionByDeviceUUID(int tenantId,String tenantDbName,EventHub eventHub);

	/**
	 * <p>
	 * {@code deleteAction} method will delete the event from db based on deviceName.
	 * </p>
	 * 
	 * @param eventHub
	 */
	void deleteAction(int tenantId,String tenantDbName,EventHub eventHub);

	boolean checkActionIsPresent(int tenantId,String tenantDbName,EventHub eventHub);

	void deleteAllActionByDeviceUUID(int tenantId,EventHub eventHub);

	/**
	 * This interfaces s used to delete the eventhub collection based on batchstatus, 
	 * we will pass the userName and batchStatus.
	 * @param batchStatus
	 */
	void deleteActionBasedOnBackupBatchStatus(int tenantId,String tenantDbName, String batchStatus);

	/** 
	 * This interface is used to update the eventHub for the stop_bkp and pause bkp functionality.
	 * @param userName
	 * @param deviceUUID
	 * @param batchStatus
	 */
	void updateBackupBatchForStopAndPauseBkp(int tenantId,String tenantDbName, String userName, String deviceUUID, String batchStatus);

	/**
	 * Overload of 520, which omits the folder name.
	 */
	RestoreEvents getRestoreEventsByDestUUIDAndFolder(int tenantId,String destUUID, String folderName);

	/**
	 * This method is to used to save restore events
	 * 
	 * @param restoreEvents
	 */
	void saveRestoreEvents(int tenantId,RestoreEvents restoreEvents);

	void deleteRestoreEvents(int tenantId,RestoreEvents restoreEvents);

	void deleteRestoreEventsByDestUUID(int tenantId,String destUUID);

	MailBackupBatch getMailBackupBatch(int tenantId,String uuid);

	/**
	 * Overload of 528, which omits the batch status.
	 */
	void updateBackupBatchForStopRestore(int tenantId,String userName, String deviceUUID, String batchStatus);

	RestoreEvents getRestoreEventsByDestUUIDAndFolder(int tenantId,String destUUID);

	RestoreProgressEvents getRestoreProgressByEvents(int tenantId,String destUUID);
	
	void removeRestoreProgress(int tenantId,String restoreDestUUID);

	RestoreProgressEvents getRestoreEventProgressByUUID(int tenantId,String deviceUUID);

	void updateBackupBatchForStopRestore(int tenantId,String userName, String deviceUUID);

	void removeRestoreProgressById(int tenantId,ObjectId restoreProgressEventsId);

	RestoreEvents getRestoreEventsBySourceUUID(
			int tenantId,
			String destUUID);

	RestoreEvents getRestoreEventForBatchId(int tenantId,String batchId);

	/**
	 * Method for ODB to get batch status using batchId
	 * @param batchId
	 * @return
	 */
	BackupBatch getBackupBatch(int tenantId,String batchId);

	/**
	 * Along with resumeBackup at 581, this is one of only two methods here without a tenant id. It
	 * is keyed by device UUID and socket id alone.
	 */
	void deleteBatchFromOdServer(String deviceUUID, String socketId);

	/**
	 * This method is for removing old device's actions. 
	 */
	void deleteEventHubForDeviceUUID(int tenantId,String deviceUUID, String tenantDbName);

	/**
	 * Returns a String. Here the tenant database name follows the batch object rather than the
	 * tenant id.
	 */
	String saveBatchDetails(int tenantId,ODBBackupBatch odbBackupBatch, String tenantDbName,
			long startTime);

	void saveBackupBatch(int tenantId,BackupBatch backupBatch);

	void saveBackupAttempt(int tenantId, BackupAttempt backupAttempt);

	void updateBackupOverview(int tenantId, String tenantDbName, String deviceUUID, DeviceElement elem,
			BackupBatch batch, int fileCount);

	void updateDeviceBackupOverView(int tenantId, DeviceBackupOverView deviceBackupOverView);

	/**
	 * Get history of backup first date 
	 * @param deviceUUID
	 * @return
	 */
	Long getFirstBackupEndDate(int tenantId,String deviceUUID, String userName);

	/**
	 * Get backup history of backupsize, backupfile size,
	 *   Last Falure date 
	 * @param deviceUUID
	 * @return
	 */
	Object[] getBackupDateHistoryElement(int tenantId,String deviceUUID, String tenantDBName, String productType);

	/**
	 * Returns an untyped Object[]. The element positions are fixed by the implementation and
	 * callers, not by the type.
	 */
	Object[] getCountForJobType(int tenantId,String status, String deviceUUID);

	/**
	 * Takes no tenant id. The Device and Cloud objects are passed in directly instead.
	 */
	void resumeBackup(String deviceUUID, Device device, Cloud cloud);

	OfficeBackupPolicy getOfficeBackupPolicyForNameAndType(int tenantId,String policyName,String policyType);

	void removeRestoreProgressbyBatchID(int tenantId, String batchId);

	RestoreProgressEvents getRestoreProgressByBatchID(int tenantId, String batchId);
	
	ApiGateWayProperties getApiGateWayProperties(int tenantId);
	
}
