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
	void saveAction(int cloudId,String cloudName,EventHub eventHub);

	/**
	 * <p>
	 * {@code changeStatus} method changes the status of specified action along with the description.
	 * </p>
	 * 
	 * @param eventHub
	 */
	void changeStatus(int cloudId,String cloudName,EventHub eventHub);

	List<EventHub> getActionsByUserNameAndActionByDeviceUUID(int cloudId,String cloudName,EventHub eventHub);

	/**
	 * <p>
	 * {@code deleteAction} method will delete the event from db based on deviceName.
	 * </p>
	 * 
	 * @param eventHub
	 */
	void deleteAction(int cloudId,String cloudName,EventHub eventHub);

	boolean checkActionIsPresent(int cloudId,String cloudName,EventHub eventHub);

	void deleteAllActionByDeviceUUID(int cloudId,EventHub eventHub);

	/**
	 * This interfaces s used to delete the eventhub collection based on batchstatus, 
	 * we will pass the deviceUUID and action.
	 * @param action
	 */
	void deleteActionBasedOnBackupBatchStatus(int cloudId,String deviceUUID, String action);

	/** 
	 * This interface is used to update the eventHub for the stop_bkp and pause bkp functionality.
	 * @param errorCode
	 * @param status
	 * @param policyName
	 */
	void updateBackupBatchForStopAndPauseBkp(int cloudId,String actionToDeviceUUID, String errorCode, String status, String policyName);

	/**
	 * Overload of 520, which omits the folder name.
	 */
	RestoreEvents getRestoreEventsByDestUUIDAndFolder(int cloudId,String deviceUUID, String destinationFolder);

	/**
	 * This method is to used to save restore events
	 * 
	 * @param restoreEvents
	 */
	void saveRestoreEvents(int cloudId,RestoreEvents restoreEvents);

	void deleteRestoreEvents(int cloudId,RestoreEvents restoreEvents);

	void deleteRestoreEventsByDestUUID(int cloudId,String deviceUUID);

	MailBackupBatch getMailBackupBatch(int cloudId,String deviceUUID);

	/**
	 * Overload of 528, which omits the batch status.
	 */
	void updateBackupBatchForStopRestore(int cloudId,String actionToDeviceUUID, String errorCode, String status);

	RestoreEvents getRestoreEventsByDestUUIDAndFolder(int cloudId,String deviceUUID);

	RestoreProgressEvents getRestoreProgressByEvents(int cloudId,String deviceUUID);
	
	void removeRestoreProgress(int cloudId,String deviceUUID);

	RestoreProgressEvents getRestoreEventProgressByUUID(int cloudId,String deviceUUID);

	void updateBackupBatchForStopRestore(int cloudId,String actionToDeviceUUID, String errorCode);

	void removeRestoreProgressById(int cloudId,ObjectId id);

	RestoreEvents getRestoreEventsBySourceUUID(
			int cloudId,
			String deviceUUID);

	RestoreEvents getRestoreEventForBatchId(int cloudId,String batchId);

	/**
	 * Method for ODB to get batch status using deviceUUID
	 * @param deviceUUID
	 * @return
	 */
	BackupBatch getBackupBatch(int cloudId,String deviceUUID);

	/**
	 * Along with resumeBackup at 581, this is one of only two methods here without a tenant id. It
	 * is keyed by device UUID and socket id alone.
	 */
	void deleteBatchFromOdServer(String deviceUUID, String policyName);

	/**
	 * This method is for removing old device's actions. 
	 */
	void deleteEventHubForDeviceUUID(int cloudId,String deviceUUID, String action);

	/**
	 * Returns a String. Here the tenant database name follows the batch object rather than the
	 * tenant id.
	 */
	String saveBatchDetails(int cloudId,ODBBackupBatch backupBatch, String policyName,
			long batchStartTime);

	void saveBackupBatch(int cloudId,BackupBatch backupBatch);

	void saveBackupAttempt(int cloudId, BackupAttempt attempt);

	void updateBackupOverview(int cloudId, String policyName, String deviceUUID, DeviceElement device,
			BackupBatch backupBatch, int errorCode);

	void updateDeviceBackupOverView(int cloudId, DeviceBackupOverView overView);

	/**
	 * Get history of backup first date 
	 * @param userName
	 * @return
	 */
	Long getFirstBackupEndDate(int cloudId,String userName, String deviceUUID);

	/**
	 * Get backup history of backupsize, backupfile size,
	 *   Last Falure date 
	 * @param cloudName
	 * @return
	 */
	Object[] getBackupDateHistoryElement(int cloudId,String cloudName, String userName, String deviceUUID);

	/**
	 * Returns an untyped Object[]. The element positions are fixed by the implementation and
	 * callers, not by the type.
	 */
	Object[] getCountForJobType(int cloudId,String deviceUUID, String userName);

	/**
	 * Takes no tenant id. The Device and Cloud objects are passed in directly instead.
	 */
	void resumeBackup(String policyName, Device device, Cloud cloudFinal);

	OfficeBackupPolicy getOfficeBackupPolicyForNameAndType(int cloudId,String policyName,String policyType);

	void removeRestoreProgressbyBatchID(int cloudId, String batchId);

	RestoreProgressEvents getRestoreProgressByBatchID(int cloudId, String batchId);
	
	ApiGateWayProperties getApiGateWayProperties(int cloudId);
	
}
