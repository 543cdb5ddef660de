/*
 * Stores and queries MongoDB documents for device actions, backup and restore batches, backup
 * attempts, restore events and progress, and per-device backup overviews. Nearly every method gets
 * a per-cloud MongoTemplate from paracloudMongoFactoryUtils by cloudId, while msgMongoTemplate
 * writes to separate per-policy collections named "BACKUP_BATCH_" plus the upper-cased policy
 * name. Both templates come in through setters and must be set before any method that uses them
 * runs. The main flow is updateBackupBatchForStopAndPauseBkp. It loads the latest backup batch for
 * a device and may record a pending action. It then sets a status from the error code, saves the
 * batch, and fans out to updateBackBatch, updateOverViewStatus, the attempt helpers and
 * updateBatchStatusInOdServer. The date-history and count methods build their results only from
 * reads, through small criteria helpers.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.mongodb.client.result.DeleteResult;
import com.mongodb.client.result.UpdateResult;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.element.DeviceElement;
import com.zallavia.pcbd.dao.EventHubDao;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class EventHubDaoImpl implements EventHubDao {

	private static Logger logger = LogManager.getLogger(EventHubDaoImpl.class);
	
	/**
	 * Source of the per-cloud templates. It is null until setParacloudMongoFactoryUtils is called,
	 * and every cloudId-based method dereferences it first.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	/**
	 * Passed to query.limit together with a sort, so each "first" or "latest" lookup returns the
	 * single document that comes first in the sort order.
	 */
	int limitOne=1;

	/**
	 * Field names as stored in the documents and fixed values compared against them. Renaming any
	 * of them stops queries from matching existing data.
	 */
	private static final String ACTION_TO_USER_NAME = "actionToUserName";
	private static final String ACTION_TO_DEVICEUUID = "actionToDeviceUUID";
	private static final String ACTION_STATUS = "actionStatus";
	private static final String ACTION = "action";
	private static final String USER_NAME = "userName";
	private static final String JOB_TYPE = "jobType";
	private static final String BACK_UP = "BACKUP";
	private static final String STATUS_2 = "status";
	private static final String BATCH_START_TIME_STAMP = "batchStartTimestamp";
	private static final String DEVICEUUID = "deviceUUID";
	private static final String RESTORE = "RESTORE";
	private static final String COMPLETED = "COMPLETED";
	private static final String COUNT = "count";
	public static final String CHUNK_DETAIL = "CHUNK_DETAIL";
	
	/**
	 * Not chosen by cloudId. It is used only for the "BACKUP_BATCH_<POLICY>" collections in
	 * updateBatchStatusInOdServer, deleteBatchFromOdServer, saveBatchDetails and resumeBackup.
	 */
	private MongoOperations msgMongoTemplate;

	/**
	 * Returns the per-policy template, not one of the per-cloud templates.
	 */
	public MongoOperations getMongoTemplate() {
		return msgMongoTemplate;
	}
	
	public void setMsgMongoTemplate(MongoOperations msgMongoTemplate) {
		this.msgMongoTemplate = msgMongoTemplate;
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveAction(int cloudId,String cloudName, EventHub eventHub) {
		// save inserts the action when it has no id and replaces the stored document when it has
		// one.
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(eventHub);
	}

	@Override
	public void changeStatus(int cloudId,String cloudName, EventHub eventHub) {
		// Matches on user, device and action name. updateFirst changes actionStatus on only the
		// first match, and nothing is created when no document matches.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(ACTION_TO_USER_NAME).is(eventHub.getActionToUserName()),
				Criteria.where(ACTION_TO_DEVICEUUID).is(eventHub.getActionToDeviceUUID()),
				Criteria.where(ACTION).is(eventHub.getAction()));
		Query query = new Query(criteria);
		Update update = new Update();
		update.set(ACTION_STATUS, eventHub.getActionStatus());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.updateFirst(query, update, EventHub.class);
	}

	@Override
	public void deleteAction(int cloudId,String cloudName, EventHub eventHub) {
		// Uses the same three-field match as changeStatus, but remove deletes every matching
		// document, not just the first.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(ACTION_TO_USER_NAME).is(eventHub.getActionToUserName()),
				Criteria.where(ACTION_TO_DEVICEUUID).is(eventHub.getActionToDeviceUUID()),
				Criteria.where(ACTION).is(eventHub.getAction()));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query, EventHub.class);
	}

	@Override
	public List<EventHub> getActionsByUserNameAndActionByDeviceUUID(int cloudId,String cloudName, EventHub eventHub) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(ACTION_TO_USER_NAME).is(eventHub.getActionToUserName()),
				Criteria.where(ACTION_TO_DEVICEUUID).is(eventHub.getActionToDeviceUUID()));
		Query query = new Query(criteria);
		return mongoTemplate.find(query, EventHub.class);
	}

	@Override
	public boolean checkActionIsPresent(int cloudId,String cloudName, EventHub eventHub) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(ACTION_TO_USER_NAME).is(eventHub.getActionToUserName()),
				Criteria.where(ACTION_TO_DEVICEUUID).is(eventHub.getActionToDeviceUUID()),
				Criteria.where(ACTION).is(eventHub.getAction()));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return Optional.ofNullable(mongoTemplate.findOne(query, EventHub.class)).isPresent();
	}

	@Override
	public void deleteAllActionByDeviceUUID(int cloudId, EventHub eventHub) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(ACTION_TO_USER_NAME).is(eventHub.getActionToUserName()),
				Criteria.where(ACTION_TO_DEVICEUUID).is(eventHub.getActionToDeviceUUID()));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query, EventHub.class);
	}

	@Override
	public void deleteActionBasedOnBackupBatchStatus(int cloudId, String deviceUUID,
			String action) {
		logger.debug("deleteActionBasedOnBackupBatchStatus......"+deviceUUID+action);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(ACTION_TO_DEVICEUUID).is(deviceUUID), Criteria.where(ACTION).is(action));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query, EventHub.class);
	}
	/**
	 * Loads the most recent BACKUP batch for the device, ordered by batchEndTimestamp descending,
	 * and returns at once when there is none. Codes "1207", "1209", "1311" and "1310" set the
	 * batch to ABORTED, and "1992" and "1208" set it to PAUSED. Any other code is only stored as
	 * the batch's errorCode. After the save, the abort codes and the office-product pause or abort
	 * codes drive further batch, overview and attempt updates.
	 */
	@Override
	public void updateBackupBatchForStopAndPauseBkp(int cloudId, String actionToDeviceUUID,String errorCode,String status,String policyName) {
		logger.debug("......."+actionToDeviceUUID+"........"+errorCode+"......."+status);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(actionToDeviceUUID), Criteria.where(JOB_TYPE).is(BACK_UP));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, "batchEndTimestamp"));
		query.limit(limitOne);//limited by 1
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		BackupBatch backupBatch = mongoTemplate.findOne(query,BackupBatch.class);
		if (backupBatch == null) {
			return;
		}
		String prevErrorCode = backupBatch.getErrorCode();
		boolean officeProduct = false;
		// The office-product flag comes from the device name containing one of three fixed
		// substrings. A batch with a null device name throws here.
		if(backupBatch.getDeviceName().contains("Microsoft Exchange")||backupBatch.getDeviceName().contains("Microsoft OneDrive")||backupBatch.getDeviceName().contains("Microsoft SharePoint"))
		{	
			officeProduct = true;
		}
		String currentStatus= backupBatch.getStatus();
		logger.debug(officeProduct+"......statuscheck222...."+currentStatus);
		backupBatch.setErrorCode(errorCode);
		logger.debug(officeProduct+"......errorcode...."+errorCode);
		logger.debug(backupBatch.getStatus()+"...updateBackupBatchForStopAndPauseBkp...."+backupBatch.getErrorCode());
		
		// While the batch is SCANNING, stores an action named after the status argument, keyed by
		// the device and the batch's user. This happens only when an identical action is not
		// already present.
		if(backupBatch != null && backupBatch.getStatus().equals("SCANNING"))
		{
			logger.debug("..........");
			//saveAction 
			EventHub eventHub=new EventHub();
			eventHub.setActionToDeviceUUID(actionToDeviceUUID);
			eventHub.setActionToUserName(backupBatch.getUserName());
			eventHub.setAction(status);
			boolean eventHubPresent = checkActionIsPresent(cloudId, "", eventHub);
			if(!eventHubPresent) {
				logger.debug("..saving action....");
				saveAction(cloudId, "", eventHub);
			}else {
				logger.debug("event is alredy present....");
			}
		}
		logger.debug(officeProduct+"......statuscheck1...."+currentStatus);
		// A null errorCode throws here. Every later comparison uses this trimmed value, so " 1209"
		// is handled as "1209".
		errorCode = errorCode.trim();
		if(errorCode.trim().equals("1207") || errorCode.trim().equals("1209")||errorCode.trim().equals("1311")||errorCode.trim().equals("1310"))
		{
			backupBatch.setBatchEndTimestamp(System.currentTimeMillis());
			backupBatch.setStatus("ABORTED");
		}
		// For "1208" and "1992" the overview is updated immediately, before the batch itself is
		// saved below.
		if(errorCode.trim().equals("1992")||errorCode.trim().equals("1208"))
		{
			backupBatch.setStatus("PAUSED");
		    backupBatch.setBatchEndTimestamp(System.currentTimeMillis());
			if(errorCode.equals("1208"))
			{
				updateOverViewStatus(cloudId,actionToDeviceUUID,"PAUSED",1208);
			}
			if(errorCode.equals("1992")) {
				updateOverViewStatus(cloudId, actionToDeviceUUID, "PAUSED", 1992);
			}
		}
		// Writes the whole loaded batch back by id, including the new errorCode and any status or
		// end timestamp set above.
		mongoTemplate.save(backupBatch);
		logger.debug(officeProduct+"......statuscheck2...."+currentStatus);
		// The follow-up for the abort codes runs only when the device still has a FULL_BACKUP or
		// START_BACKUP action, or when the batch belongs to an office product.
		if (errorCode.equals("1207")||errorCode.equals("1209")||errorCode.trim().equals("1311")||errorCode.trim().equals("1310")) {
			EventHub eventHub = getEventActionBasedOnBackupBatchStatus(cloudId, actionToDeviceUUID);
			logger.debug(officeProduct+"......statuscheck3...."+eventHub);
			if (eventHub != null || officeProduct) {
				logger.debug(officeProduct+"......statuscheck4...."+currentStatus);
				// Office product caught while SCANNING or QUEUED. Each code rewrites the batch's
				// status, errorCode and end time through updateBackBatch and sets the overview to
				// ABORTED. For "1311" and "1310" it then blocks the calling thread for 20 seconds.
				if (officeProduct && (currentStatus.equalsIgnoreCase("SCANNING") || currentStatus.equalsIgnoreCase("QUEUED"))) {
					try {
						if (errorCode.equals("1209")) {
							updateBackBatch(cloudId, backupBatch.getId(), "ABORTED", 1209);
							updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1209);
						}
						if(errorCode.equals("1311")) {
							logger.debug("...currentstatus....."+errorCode);
							updateBackBatch(cloudId, backupBatch.getId(), "ABORTED", 1311);
							updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1311);
							Thread.sleep(TimeUnit.SECONDS.toMillis(20));
						}
						if(errorCode.equals("1310")) {
							logger.debug("...currentstatus....."+errorCode);
							updateBackBatch(cloudId, backupBatch.getId(), "ABORTED", 1310);
							updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1310);
							Thread.sleep(TimeUnit.SECONDS.toMillis(20));
						}
						if(errorCode.equals("1208")) {
							updateOverViewStatus(cloudId, actionToDeviceUUID, "PAUSED", 1208);
						}
						logger.debug(errorCode + "........updateBatchAttempt.status........" + backupBatch.getStatus());
						if (!backupBatch.getStatus().equals("STARTED")) {
							logger.debug(
									backupBatch.getErrorCode() + ".........attempt vla........" + backupBatch.getStatus());
							// Fetches the newest attempt whose batchId is this batch's id string.
							// Its errorCode and end time are then updated, and its status is set
							// to ABORTED only for "1209".
							BackupAttempt existingBackupAttempt = getLastBackupAttemptById(cloudId,
									backupBatch.getId().toString());
							if (existingBackupAttempt != null) {
								existingBackupAttempt.setErrorCode(backupBatch.getErrorCode());
								existingBackupAttempt.setBatchEndTimestamp(System.currentTimeMillis());
								if (errorCode.equals("1209"))
								{
									existingBackupAttempt.setStatus("ABORTED");
								}
								saveBackupAttempt(cloudId, existingBackupAttempt);
							}
						}
					} catch (Exception e) {
						logger.trace("Error failed to save BackupAttempt ..." + e);
						logger.error("Error failed to save BackupAttempt ..." + e);
						if (e instanceof InterruptedException) {
							Thread.currentThread().interrupt();
						}
					}

				} else {
					if (errorCode.equals("1207")) {
						updateBackBatch(cloudId,backupBatch.getId(),"ABORTED",1207);
						updateOverViewStatus(cloudId,actionToDeviceUUID,"ABORTED",1207);
					}
					if (errorCode.equals("1209")) {
						updateBackBatch(cloudId, backupBatch.getId(), "ABORTED", 1209);
						updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1209);
					}
					if(errorCode.equals("1311")) {
						updateBackBatch(cloudId, backupBatch.getId(), "ABORTED", 1311);
						updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1311);
					}
					if(errorCode.equals("1310")) {
						updateBackBatch(cloudId, backupBatch.getId(), "ABORTED", 1310);
						updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1310);
					}
					BackupAttempt lastBackupAttemptById = getLastBackupAttemptById(cloudId,
							backupBatch.getId().toString());
					BackupAttempt bkpAttempt = lastBackupAttemptById;
					if (bkpAttempt != null) {
						bkpAttempt.setErrorCode(backupBatch.getErrorCode());
						logger.debug(bkpAttempt.getStatus()+"Size...attempt1....." + bkpAttempt.getUploadedSize());
						logger.debug("Size...batch1....." + backupBatch.getUploadedSize());
						
						// Copies the batch's in-memory status, which is ABORTED for the four abort
						// codes. The "1209" line below sets the same value.
						bkpAttempt.setStatus(backupBatch.getStatus());
						if (errorCode.equals("1209"))
							bkpAttempt.setStatus("ABORTED");
						bkpAttempt.setBatchEndTimestamp(System.currentTimeMillis());

						// The three-argument overload saves the attempt without logging its id.
						saveBackupAttempt(cloudId, "", bkpAttempt);
					}

				}
			}
		}
		// Office products with "1208" or "1209". An attempt is recorded only when the batch was
		// not SCANNING or QUEUED when loaded. The per-policy batch is then marked PAUSED and the
		// overview updated.
		if (officeProduct && (errorCode.equals("1208") || errorCode.equals("1209"))) {
			if (!currentStatus.equalsIgnoreCase("SCANNING") && !currentStatus.equalsIgnoreCase("QUEUED")) {
				BackupAttempt lastBkpAttempt = new BackupAttempt();
				logger.debug("....errrocode testing..."+prevErrorCode);
				// A non-empty previous code other than "0" creates a fresh attempt copied from the
				// batch. For example, a previous "1208" followed by a new "1209" inserts a new
				// attempt. A previous "0" or an empty code updates the newest existing attempt
				// instead.
				if (!StringUtils.isEmpty(prevErrorCode) && !prevErrorCode.equalsIgnoreCase("0")) {

					lastBkpAttempt = new BackupAttempt();
					// copyProperties copies every property with a matching name and type from the
					// batch. Clearing the id afterwards makes save insert a new attempt instead of
					// overwriting the batch-shaped id.
					BeanUtils.copyProperties(backupBatch, lastBkpAttempt);
					lastBkpAttempt.setId(null);
					lastBkpAttempt.setBatchStartTimestamp(System.currentTimeMillis());
					lastBkpAttempt.setErrorCode(backupBatch.getErrorCode());
					lastBkpAttempt.setUploadedSize(backupBatch.getUploadedSize());
					lastBkpAttempt.setStatus(backupBatch.getStatus());
					lastBkpAttempt.setBatchId(backupBatch.getId().toString());
					lastBkpAttempt.setBatchEndTimestamp(System.currentTimeMillis());
					lastBkpAttempt.setUploadedFiles(backupBatch.getUploadedFiles());
					lastBkpAttempt.setUploadedSize(backupBatch.getUploadedSize());
				} else {
					lastBkpAttempt = getLastBackupAttemptById(cloudId, backupBatch.getId().toString());
					if (lastBkpAttempt != null) {
						lastBkpAttempt.setStatus(backupBatch.getStatus());
						lastBkpAttempt.setErrorCode(backupBatch.getErrorCode());
					}
				}
				if (lastBkpAttempt != null) {
					saveBackupAttempt(cloudId, lastBkpAttempt);
				}
			}
			// Runs for both office codes, whatever the loaded status. A null policyName throws in
			// toUpperCase.
			updateBatchStatusInOdServer(backupBatch.getId(), policyName);
			// Only "1208" and "1209" reach this block, giving PAUSED for "1208" and ABORTED for
			// "1209".
			if (errorCode.equals("1209")) {
				updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1209);
			} else if (errorCode.equals("1208")) {
				updateOverViewStatus(cloudId, actionToDeviceUUID, "PAUSED", 1208);
			}else if (errorCode.equals("1311")) {
				updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1311);
			}else if (errorCode.equals("1310")) {
				updateOverViewStatus(cloudId, actionToDeviceUUID, "ABORTED", 1310);
			}
		}
	}
	
	/**
	 * Sets status to PAUSED on the document with this id in the policy's collection. When no
	 * document matches, the modified count logged below is 0 and no error is raised.
	 */
	public void updateBatchStatusInOdServer(ObjectId id, String policyName)
	{
		Criteria criteria = Criteria.where("id").is(id);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set(STATUS_2, "PAUSED");
		UpdateResult updateFirst = msgMongoTemplate.updateFirst(query, update, ODBBackupBatch.class, "BACKUP_BATCH_" + policyName.toUpperCase());
		logger.debug(updateFirst.getModifiedCount()+"... paused successfully.... "+policyName+"..."+id);
	}
	
	@Override
	public void saveBackupAttempt(int cloudId, BackupAttempt attempt) 
	{
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(attempt);
		logger.debug("....attempt id...."+attempt.getId().toString());
	}

	/**
	 * Same save as the two-argument version. cloudName does not take part.
	 */
	public void saveBackupAttempt(int cloudId, String cloudName, BackupAttempt attempt) 
	{
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(attempt);
	}

	/**
	 * Newest attempt for a batch, sorting by id descending. batchId is the batch's ObjectId in
	 * string form, as set by callers such as resumeBackup.
	 */
	public BackupAttempt getLastBackupAttemptById(int cloudId, String batchId) 
	{
		Criteria criteria1 = Criteria.where("batchId").is(batchId);
		Query query = new Query(criteria1);
		query.with(Sort.by(Sort.Direction.DESC, "id"));
		query.limit(limitOne);//limited by 1
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query,BackupAttempt.class);
	}

	/**
	 * Reads the batch first, so a missing id writes nothing. Otherwise it sets the status, the
	 * errorCode as text (1209 becomes "1209") and the end timestamp to now, on the first match.
	 */
	public void updateBackBatch(int cloudId,ObjectId backupBatchId,String status,int errorCode)
	{		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = Criteria.where("id").is(backupBatchId);
		Query query = new Query(criteria);
		BackupBatch backupBatch = mongoTemplate.findOne(query, BackupBatch.class);
		if(backupBatch != null)
		{
			Update update = new Update();
			update.set("status", status);
			update.set("errorCode", ""+errorCode);
			update.set("batchEndTimestamp", System.currentTimeMillis());
			mongoTemplate.updateFirst(query, update, BackupBatch.class);
		}
	}
	
	/**
	 * Sets lastBkpStatus and reason on the first overview for the device. There is no upsert, so a
	 * device without an overview is left unchanged, with a modified count of 0.
	 */
	public void updateOverViewStatus(int cloudId,String actionToDeviceUUID,String status,int errorCode)
	{
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(actionToDeviceUUID));
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("lastBkpStatus", status);
		update.set("reason", ""+errorCode);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		UpdateResult updateFirst = mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);
		logger.debug(status+"....updated overview....."+actionToDeviceUUID+"....."+updateFirst.getModifiedCount());
	}
	
	/**
	 * First action for the device named FULL_BACKUP or START_BACKUP, or null when there is none.
	 * The stop/pause flow uses it to tell whether a backup request is still outstanding.
	 */
	public EventHub getEventActionBasedOnBackupBatchStatus(int cloudId, String deviceUUID) {
		Criteria andCriteria = new Criteria();
		Criteria criteria = new Criteria();
		criteria.orOperator(Criteria.where(ACTION).is("FULL_BACKUP"), Criteria.where(ACTION).is("START_BACKUP"));
		Criteria devUUIDCriteria = Criteria.where(ACTION_TO_DEVICEUUID).is(deviceUUID);
		andCriteria.andOperator(devUUIDCriteria, criteria);

		Query query = new Query(andCriteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, EventHub.class);
	}

	@Override
	public RestoreEvents getRestoreEventsByDestUUIDAndFolder(int cloudId, String deviceUUID,
			String destinationFolder) {
		Criteria criteria = new Criteria();
		if(!StringUtils.isEmpty(destinationFolder)) {
		criteria.andOperator(Criteria.where("destinationDeviceUUID").is(deviceUUID),
				Criteria.where("destinationPath").is(destinationFolder));
		}else {
			criteria.andOperator(Criteria.where("destinationDeviceUUID").is(deviceUUID));
		}
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, RestoreEvents.class);
	}

	@Override
	public void deleteRestoreEventsByDestUUID(int cloudId, String deviceUUID) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("actionOnDeviceUUID").is(deviceUUID));
		Query query = new Query(criteria);
		RestoreEvents restoreEvents = mongoTemplate.findOne(query, RestoreEvents.class);
		if(restoreEvents != null) {
		criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(restoreEvents.getDestinationDeviceUUID())); //To delete from DestUUID
		query = new Query(criteria);
		mongoTemplate.findAndRemove(query, RestoreProgressEvents.class);
		
		criteria = new Criteria();
		criteria.andOperator(Criteria.where("actionOnDeviceUUID").is(deviceUUID)); //To delete from sourceUUID
		query = new Query(criteria);
		mongoTemplate.findAndRemove(query, RestoreEvents.class);
		updateBackupBatchForStopRestore(cloudId,deviceUUID,"1207");
		}
	}

	@Override
	public void saveRestoreEvents(int cloudId, RestoreEvents restoreEvents) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(restoreEvents);
	}

	@Override
	public void deleteRestoreEvents(int cloudId, RestoreEvents restoreEvents) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(restoreEvents);

	}

	@Override
	public MailBackupBatch getMailBackupBatch(int cloudId, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where(STATUS_2).is("STARTED"),Criteria.where(JOB_TYPE).is(RESTORE));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), MailBackupBatch.class);		
	}
	
	
	@Override
	public BackupBatch getBackupBatch(int cloudId, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where(STATUS_2).is("STARTED"),Criteria.where(JOB_TYPE).is(RESTORE));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), BackupBatch.class);
		
	}

	@Override
	public void updateBackupBatchForStopRestore(int cloudId, String actionToDeviceUUID, String errorCode,String status) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(actionToDeviceUUID), Criteria.where(JOB_TYPE).is(RESTORE));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, "batchEndTimestamp"));
		query.limit(limitOne);//limited by 1
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		BackupBatch backupBatch = mongoTemplate.findOne(query,BackupBatch.class);
		if(backupBatch != null)
		{
			logger.debug("......backupBatch...."+backupBatch.getErrorCode());
			backupBatch.setErrorCode(errorCode);
			logger.debug("......backupBatch...."+backupBatch.getErrorCode());
			mongoTemplate.save(backupBatch);
		}
		
	}	
	
	/**
	 * Method get the RestoreEvents by destination device UUID only
	 * @param cloudId
	 * @param deviceUUID
	 * @return
	 */
	@Override
	public RestoreEvents getRestoreEventsByDestUUIDAndFolder(int cloudId, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("destinationDeviceUUID").is(deviceUUID));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, RestoreEvents.class);
	}
	

	/**
	 * Method get the RestoreEventsBySourceUUID
	 * @param cloudId
	 * @param deviceUUID
	 * @return
	 */
	@Override
	public RestoreEvents getRestoreEventsBySourceUUID(int cloudId, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("actionOnDeviceUUID").is(deviceUUID)); 
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, RestoreEvents.class);
	}

	/**
	 * Method get the RestoreProgress by device UUID
	 * @param cloudId
	 * @param deviceUUID
	 */
	@Override
	public RestoreProgressEvents getRestoreProgressByEvents(int cloudId,String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, RestoreProgressEvents.class);
	}
	
	/**
	 * Method get the RestoreProgress by batch ID
	 * @param cloudId
	 * @param batchId
	 */
	@Override
	public RestoreProgressEvents getRestoreProgressByBatchID(int cloudId, String batchId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("batchId").is(batchId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, RestoreProgressEvents.class);
	}
	
	/**
	 * Method remove the RestoreProgressEvents by device UUID
	 * @param cloudId
	 * @param deviceUUID
	 */
	@Override
	public void removeRestoreProgress(int cloudId,String deviceUUID) {
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID));
		Query query = new Query(criteria);
		paracloudMongoTemplate.findAndRemove(query,RestoreProgressEvents.class);
		
	}
	
	/**
	 * Method remove the RestoreProgressEvents by ID
	 * @param cloudId
	 * @param id
	 */
	@Override
	public void removeRestoreProgressById(int cloudId, ObjectId id) {
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(id));
		Query query = new Query(criteria);
		paracloudMongoTemplate.findAndRemove(query,RestoreProgressEvents.class);
		
	}
	
	/**
	 *Method is get the RestoreProgressEvent from @DeviceUUID 
	 * 
	 */
	@Override
	public RestoreProgressEvents getRestoreEventProgressByUUID(int cloudId, String deviceUUID) {
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID));
		Query query = new Query(criteria);
		return paracloudMongoTemplate.findOne(query,RestoreProgressEvents.class);
	}
	
	@Override
	public void updateBackupBatchForStopRestore(int cloudId, String actionToDeviceUUID, String errorCode) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(actionToDeviceUUID), Criteria.where(JOB_TYPE).is(RESTORE));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, "batchEndTimestamp"));
		query.limit(limitOne);//limited by 1
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		BackupBatch backupBatch = mongoTemplate.findOne(query,BackupBatch.class);
		if(backupBatch != null)
		{
			logger.debug("......backupBatch...."+backupBatch.getErrorCode());
			backupBatch.setStatus("STOPPED");
			backupBatch.setErrorCode(errorCode);
			logger.debug("......backupBatch...."+backupBatch.getErrorCode());
			mongoTemplate.save(backupBatch);
		}
		
	}
	
	@Override
	public RestoreEvents getRestoreEventForBatchId(int cloudId, String batchId) {
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(batchId));
		Query query = new Query(criteria);
		return paracloudMongoTemplate.findOne(query,RestoreEvents.class);
	}

	/**
	 * Method delete the Batch from OD Server
	 */
	@Override
	public void deleteBatchFromOdServer(String deviceUUID,String policyName) {
		// findAndRemove deletes only the first document for the device in the policy's collection.
		Query query = new Query(Criteria.where(DEVICEUUID).is(deviceUUID));
		msgMongoTemplate.findAndRemove(query, ODBBackupBatch.class, "BACKUP_BATCH_" + policyName.toUpperCase());
	}

	/**
	 * Method delete EventHub based on deviceUUID
	 * @param cloudId,deviceUUID,action
	 */
	@Override
	public void deleteEventHubForDeviceUUID(int cloudId,String deviceUUID, String action) {
		Criteria andCriteria = new Criteria();
		Criteria criteria = new Criteria();
		criteria.orOperator(Criteria.where(ACTION).is("FULL_BACKUP"), Criteria.where(ACTION).is("START_BACKUP"),Criteria.where(ACTION).is("STOP_BACKUP"));
		Criteria devUUIDCriteria = Criteria.where(ACTION_TO_DEVICEUUID).is(deviceUUID);
		andCriteria.andOperator(devUUIDCriteria, criteria);
		Query query = new Query(andCriteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		DeleteResult remove = mongoTemplate.remove(query, EventHub.class);
		logger.debug("...removed eventhub.... "+action+"....."+deviceUUID+"......"+remove.getDeletedCount());
	}

	/**
	 * Method used to save batch to OD Server based on PolicyName
	 */
	@Override
	public String saveBatchDetails(int cloudId, ODBBackupBatch backupBatch,String policyName,long batchStartTime) {
		// Overwrites the batch's start time with the given value before saving. The returned
		// string is the id that save assigns or keeps.
		backupBatch.setBatchStartTimestamp(batchStartTime);
		ODBBackupBatch batch = msgMongoTemplate.save(backupBatch, "BACKUP_BATCH_"+policyName.toUpperCase());
		logger.debug(batch+"...dao... "+backupBatch);
		logger.debug("...dao1... "+batch.getId());
		if ("STARTED".equalsIgnoreCase(backupBatch.getStatus())) {
		}
		return batch.getId().toString();
	}

	@Override
	public void saveBackupBatch(int cloudId, BackupBatch backupBatch) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(backupBatch);
	}

	private String getDateInFormat(Long batchStartTimestamp) {
		// Formats an epoch-millisecond value as day, abbreviated month, four-digit year and
		// 24-hour time, in the default locale and time zone. A null argument throws when it is
		// unboxed.
		SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		Date dateD = new Date(batchStartTimestamp);
		return df2.format(dateD);
	}

	@Override
	public void updateBackupOverview(int cloudId,String policyName,String deviceUUID,DeviceElement device,BackupBatch backupBatch,int errorCode)
	{
	}

	/**
	 * Returns the count before the slash: "12/40" gives 12, and an empty or null value becomes
	 * "0/0" and gives 0. A non-numeric first part throws NumberFormatException.
	 */
	long getActualUploadedFiles(String uploadedFiles) {
		if ((StringUtils.isEmpty(uploadedFiles))) {
			uploadedFiles = "0/0"; // uploadedfiles
		}
		String[] parts = uploadedFiles.split("/");
		return Long.parseLong(parts[0]);

	}

	@Override
	public void updateDeviceBackupOverView(int cloudId, DeviceBackupOverView overView) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(overView);
	}
	
	@Override
	public Long getFirstBackupEndDate(int cloudId, String userName, String deviceUUID) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Long bkpEndTime=null;
		Criteria criteria = new Criteria();
		Criteria criteria1 =new Criteria();
		criteria1.andOperator(Criteria.where(JOB_TYPE).is("BACKUP"), Criteria.where(STATUS_2).is(COMPLETED));
		
		List<Criteria> list = new ArrayList<Criteria>();
		list.add(criteria1);
		addUserNameCriteria(cloudId, userName, list);
		if (!StringUtils.isEmpty(deviceUUID)) {
			Criteria criteria4 = Criteria.where(DEVICEUUID).is(deviceUUID);
			list.add(criteria4);
		}

		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.ASC, BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		BackupBatch backupBatch = mongoTemplate.findOne(query,BackupBatch.class);
		if(backupBatch!=null) {
		bkpEndTime = backupBatch.getBatchEndTimestamp();
		}
		return bkpEndTime;
	}
	
	/**
	 * Adds a userName filter only for a non-empty name, so an empty name widens the query to all
	 * users.
	 */
	private void addUserNameCriteria(int cloudId, String userName, List<Criteria> list) {
		if (!StringUtils.isEmpty(userName)) {
			logger.debug(" NEWQUERY to avoid in query ...................");
			if (!StringUtils.isEmpty(userName)) {
				Criteria criteria3 = Criteria.where(USER_NAME).is(userName);
				list.add(criteria3);
				logger.debug(" NEWQUERY to avoid in query userName..................."+userName);
			}
			logger.debug(" end of NEWQUERY to avoid in query  for backupbatch...................");
		}

	}

	/**
	 * Collect the dates from a device or summary of backup batches
	 */
	@Override
	public Object[] getBackupDateHistoryElement(int cloudId, String cloudName, String userName, String deviceUUID) 
	{
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[7];
		
		BackupBatch lastSuccessfulBatch = getLastSuccessfulWithoutTemplate(cloudId, cloudName, userName, deviceUUID,mongoTemplate);
		
		if(lastSuccessfulBatch!=null)
			arr[0] = lastSuccessfulBatch.getBatchEndTimestamp();
		else
			arr[0] = null;
		
		BackupBatch firstBkpBatch=getFirstBackupWithoutTemplate(cloudId, userName, deviceUUID,mongoTemplate);
		
		if(firstBkpBatch!=null)
			arr[1] = firstBkpBatch.getBatchStartTimestamp();
		else
			arr[1] = null;
		
		BackupBatch lastBkpBatch = getLastBackupOnlyWithoutTemplate(cloudId, userName, deviceUUID,mongoTemplate);/** Last Backup(successful/fail) Status and ErrorCode **/
		if(lastBkpBatch!=null)
		{
			arr[2] = lastBkpBatch.getStatus();
			arr[3] = lastBkpBatch.getErrorCode();
			arr[4] = lastBkpBatch.getBatchStartTimestamp();
			setSummaryValues(lastBkpBatch,arr);
		}
		else
		{
			arr[2] = null;
			arr[3] = null;
			arr[4] = null;
			arr[5] = new Integer(0);
			arr[6] = new Integer(0);
		}
		
		return arr;
	}
	
	/**
	 * Earliest BACKUP batch of any status, with optional user and device filters.
	 */
	private BackupBatch getFirstBackupWithoutTemplate(int cloudId, String userName, String deviceUUID,MongoTemplate mongoTemplate) {
		Criteria criteria = new Criteria();
		Criteria criteria1 =Criteria.where(JOB_TYPE).is(BACK_UP);
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		addDeviceUUIDCriteria(cloudId, deviceUUID, list);
		list.add(criteria1);

		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.ASC, BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		return mongoTemplate.findOne(query,BackupBatch.class); 
	}

	private void addDeviceUUIDCriteria(int cloudId, String deviceUUID, List<Criteria> list) {
		if (!StringUtils.isEmpty(deviceUUID)) {
			Criteria criteria4 = Criteria.where(DEVICEUUID).is(deviceUUID);
			list.add(criteria4);
		}

	}

	/**
	 * Shared filter for completed backups. Empty user or device arguments drop those conditions.
	 */
	private Criteria getBackupBatchCriteria(int cloudId, String cloudName, String userName, String deviceUUID) {
		Criteria criteria = new Criteria();
		Criteria criteria1 =Criteria.where(JOB_TYPE).is(BACK_UP);
		Criteria criteria2 =Criteria.where("status").is(COMPLETED);
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		addDeviceUUIDCriteria(cloudId, deviceUUID, list);
		list.add(criteria1);
		list.add(criteria2);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		return criteria;
	}
	
/**
 * Latest completed backup by start time. The one-item list is reduced to its first element, or
 * null when empty.
 */
private BackupBatch getLastSuccessfulWithoutTemplate(int cloudId, String cloudName, String userName, String deviceUUID,MongoTemplate mongoTemplate) {
		
		Criteria criteria =  getBackupBatchCriteria(cloudId, cloudName, userName, deviceUUID);
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		List<BackupBatch> list1 = mongoTemplate.find(query,BackupBatch.class);
		if(!CollectionUtils.isEmpty(list1)){
			return list1.get(0);
		}
		return null;
	}
	
	/**
	 * For example, totalNoOfFiles "40" and uploadedFiles "12/40" give "40" and "28". An empty
	 * uploadedFiles becomes "0/40" and gives "28"? No: it gives "40" remaining. Text without a
	 * slash, or non-numeric parts, is logged and leaves the remaining count at "0". A non-numeric
	 * totalNoOfFiles throws, because it is parsed outside the try.
	 */
	private void setSummaryValues(BackupBatch backupBatch, Object[] arr) 
	{
		Integer totalNoOfFiles = 0;
		Integer noOfFilesRemaining = 0;
		if (backupBatch != null) {
			if (!StringUtils.isEmpty(backupBatch.getTotalNoOfFiles())) {
				totalNoOfFiles = Integer.parseInt(backupBatch.getTotalNoOfFiles());
			}
			String uploadedFiles = backupBatch.getUploadedFiles();
			if ((StringUtils.isEmpty(uploadedFiles))) {
				uploadedFiles = "0/" + totalNoOfFiles;// uploadedfiles - (actual file upload / total file upload)
			}
			String[] parts = uploadedFiles.split("/");
			try {
				Integer actualNoOfFiles = Integer.parseInt(parts[1]);
				Integer noOfFilesBackedup = Integer.parseInt(parts[0]);
				noOfFilesRemaining = actualNoOfFiles - noOfFilesBackedup;
			} catch (Exception e) {
				logger.trace(" Exception  :" + e);
				logger.error(" Exception  :" + e.getMessage());
			}
		}
		
		arr[5]	= totalNoOfFiles.toString();
		arr[6]	= noOfFilesRemaining.toString();
	}
	
	/**
	 * Latest BACKUP batch of any status, with the same optional user and device filters as the
	 * other helpers.
	 */
	private BackupBatch getLastBackupOnlyWithoutTemplate(int cloudId, String userName,String deviceUUID,MongoTemplate mongoTemplate) {
		Criteria criteria = new Criteria();
		Criteria criteria1 =Criteria.where(JOB_TYPE).is(BACK_UP);

		List<Criteria> list = new ArrayList<Criteria>();

		if (!StringUtils.isEmpty(userName)) {
			Criteria criteria3 = Criteria.where(USER_NAME).is(userName);
			list.add(criteria3);
			logger.debug(" user from controller..................."+userName);
		}
		if (!StringUtils.isEmpty(deviceUUID)) {
			Criteria criteria4 = Criteria.where(DEVICEUUID).is(deviceUUID);
			list.add(criteria4);
			logger.debug("device from controller...");
		}

		
		list.add(criteria1);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		return mongoTemplate.findOne(query,BackupBatch.class); // batchStartTimestamp to fetch the latest record.
	}
	
	/**
	 * Aggregated query to count based on group by
	 */
	@Override
	public Object[] getCountForJobType(int cloudId, String deviceUUID,String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[2];
		Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where(USER_NAME).is(userName),
                        Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where(STATUS_2).is(COMPLETED));
    TypedAggregation<BackupBatch> aggregation =
                    Aggregation.newAggregation(BackupBatch.class, Aggregation.match(criteria),
    Aggregation.group("jobType").count().as(COUNT),
                                    Aggregation.project(COUNT,JOB_TYPE));

    AggregationResults<BasicDBObject> result = mongoTemplate.aggregate(aggregation,BasicDBObject.class);
    List<BasicDBObject> stateStatsList = result.getMappedResults();
    String jobType;
                    for (BasicDBObject dbObject : stateStatsList) {
                    	jobType = (String) dbObject.get(("_id"));
                    	if(jobType.equalsIgnoreCase(RESTORE)) {
                    	arr[0] =Long.valueOf((dbObject.get(COUNT).toString()));
                    	}
                    	if(jobType.equalsIgnoreCase(BACK_UP)) {
                    	arr[1] = Long.valueOf((dbObject.get(COUNT).toString()));
                    	}
                    }
    return arr;
	}

	/**
	 * Unlike the helper above, it always filters on both userName and deviceUUID, even when either
	 * is empty.
	 */
	public BackupBatch getLastBackupOnly(int cloudId, String userName, String deviceUUID) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).is(userName),
				Criteria.where(DEVICEUUID).is(deviceUUID), Criteria.where(JOB_TYPE).is(BACK_UP));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, BATCH_START_TIME_STAMP));
		query.limit(limitOne);

		return mongoTemplate.findOne(query,BackupBatch.class);
	}

	@Override
	public void resumeBackup(String policyName,Device device,Cloud cloudFinal) {
		int cloudId = cloudFinal.getCloudId();
		BackupBatch backupBatch = getLastBackupOnly(cloudId, device.getUserName(), device.getDeviceUUID());
		if (backupBatch == null) {
			return;
		}
		ObjectId batchId = backupBatch.getId();
		Criteria criteria = Criteria.where("id").is(batchId);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set(STATUS_2, COMPLETED);
		UpdateResult updateFirst = msgMongoTemplate.updateFirst(query, update, ODBBackupBatch.class, "BACKUP_BATCH_" + policyName.toUpperCase());
		logger.debug(updateFirst.getModifiedCount()+"... paused changed to COMPLETED successfully.... "+policyName+"..."+batchId);
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		backupBatch.setStatus(BackupBatch.STATUS.STARTED.toString());
		backupBatch.setErrorCode("0");
		mongoTemplate.save(backupBatch);
		BackupAttempt lastBkpAttempt = new BackupAttempt();
		BeanUtils.copyProperties(backupBatch, lastBkpAttempt);
		lastBkpAttempt.setId(null);
		lastBkpAttempt.setBatchStartTimestamp(System.currentTimeMillis());
		lastBkpAttempt.setErrorCode(backupBatch.getErrorCode());
		lastBkpAttempt.setUploadedSize(backupBatch.getUploadedSize());
		lastBkpAttempt.setStatus(backupBatch.getStatus());
		lastBkpAttempt.setBatchId(backupBatch.getId().toString());
		lastBkpAttempt.setBatchEndTimestamp(System.currentTimeMillis());
		lastBkpAttempt.setUploadedFiles(backupBatch.getUploadedFiles());
		lastBkpAttempt.setUploadedSize(backupBatch.getUploadedSize());
		saveBackupAttempt(cloudId, lastBkpAttempt);
	}	

	@Override
	public OfficeBackupPolicy getOfficeBackupPolicyForNameAndType(int cloudId, String policyName,String policyType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("policyName").is(policyName),
				Criteria.where("policyType").is(policyType));
		Query query = new Query(criteria);
		return mongoTemplate.findOne(query, OfficeBackupPolicy.class);
	}
	
	
	@Override
	public void removeRestoreProgressbyBatchID(int cloudId,String batchId) {
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("batchId").is(batchId));
		Query query = new Query(criteria);
		paracloudMongoTemplate.findAndRemove(query,RestoreProgressEvents.class);
		
	}

	@Override
	public ApiGateWayProperties getApiGateWayProperties(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findAll(ApiGateWayProperties.class).get(0);
	}


}
