/*
 * Reads and writes backup and restore batch records in per-cloud MongoDB stores, along with backup
 * attempts, backup logs, policies, overview snapshots and restore history. Every method first asks
 * paracloudMongoFactoryUtils for the MongoTemplate of the given cloudId, so the same call with
 * another cloudId reads or writes a different store. Most finders build a list of Criteria through
 * small helpers (user, device, status, date range) and AND them together. The result then goes to
 * getListOfBackupBatch or getCountOfBackupBatch, which sort by batchEndTimestamp descending and
 * page with the cloud's report display record count from registry. Report methods return
 * positional Object[] arrays whose slot meanings are fixed here, and getBackupLog both reads and
 * prunes BackupLog documents.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.mongodb.ReadPreference;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant.ZALLAVIA_PRODUCT_TYPE;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.BackupOverviewElement;
import com.zallavia.pcbd.dao.BackupBatchDao;
import com.zallavia.pcbd.domain.ArchiveBackupBatch;
import com.zallavia.pcbd.domain.BackupAttempt;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.BackupLog;
import com.zallavia.pcbd.domain.BackupOverView;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.CPBackupBatch;
import com.zallavia.pcbd.domain.DeleteRestoreBatch;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.RestoreHistory;
import com.zallavia.pcbd.domain.RestoreProgressEvents;
import com.zallavia.pcbd.domain.RwSampleFileInfo;
import com.zallavia.pcbd.domain.RwSampleFileInfoNames;
import com.zallavia.pcbd.domain.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * Instances keep only the injected registry and factory helpers plus a fixed limit of one, with no
 * per-request state, so a single instance can serve calls for any cloud.
 */
public class BackupBatchDaoImpl implements BackupBatchDao{
	/**
	 * Per-cloud settings source: getReportDisplayRecords() from it is the page size behind every
	 * limit and every skip offset below, so changing that value shifts both how many rows a page
	 * holds and where each page starts.
	 */
	@Autowired
	CloudConfigRegistry                        registry;
	
	public static final String USER_NAME        = "userName"; 
	/**
	 * These status and job-type strings are matched against stored field values with exact
	 * equality in queries, so they must equal what the writers store, including letter case.
	 */
	private static final String STATUS_STARTED  = "STARTED"; 
	private static final String STATUS_FAILED  = "FAILED"; 
	private static final String JOB_TYPE  = "jobType"; 
	private static final String BACK_UP  = "BACKUP"; 
	private static final String STATUS  = "status"; 
	private static final String BATCH_END_TIME_STAMP  = "batchEndTimestamp"; 
	private static final String BATCH_START_TIME_STAMP  = "batchStartTimestamp"; 
	private static final String DEVICEUUID  = "deviceUUID"; 
	private static final String RESTORE  = "RESTORE"; 
	private static final String  COMPLETED  = "COMPLETED"; 
	private static final String  COUNT  = "count"; 
	private static final String  BACKUP_BATCH  = "BACKUP_BATCH"; 
	
	/**
	 * Used as the query limit for every latest or earliest lookup; paired with a sort on a
	 * timestamp, it makes the query return the single extreme record.
	 */
	int                           limitOne  = 1;
	
	private static Logger logger = LogManager.getLogger(BackupBatchDaoImpl.class);

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	/**
	 * Supplies the MongoTemplate for a cloudId; it must be set through its setter before any data
	 * method runs, because every method dereferences it first.
	 */
	ParacloudMongoFactoryUtils   paracloudMongoFactoryUtils;

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(
			ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * MongoTemplate.save inserts when the entity has no id and replaces the whole stored document
	 * when the id already exists, so callers must pass a fully populated batch.
	 */
	@Override
	public void saveBackupBatch(int cloudId, String cloudName,BackupBatch backupBatch) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(backupBatch);
	}

	@Override
	public void saveRestoreHistory(int cloudId, String cloudName,RestoreHistory restoreHistory) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(restoreHistory);
	}

	@Override
	public void saveArchiveBackupBatch(int cloudId,ArchiveBackupBatch archiveBackupBatch) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(archiveBackupBatch);
	}

	/**
	 * Looks a batch up by id with a limit of one and returns the first hit, or null when nothing
	 * matches, so callers must null-check the result.
	 */
	@Override
	public BackupBatch getBackupBatch(int cloudId, String cloudName,String backupBatchId) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupBatchId));
		Query query = new Query(criteria);
		query.limit(limitOne);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		List<BackupBatch> backupBatchList = mongoTemplate.find(query,BackupBatch.class);

		if (!CollectionUtils.isEmpty(backupBatchList)) {
			return backupBatchList.get(0);
		}
		return null;
	}
	
	@Override
	public List<BackupBatch> getAllBackupBatch(int cloudId,String cloudName) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findAll(BackupBatch.class);
	}
	
	/**
	 * Returns one page of BACKUP batches with the given status, newest batchEndTimestamp first;
	 * the page size comes from the cloud registry.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status,int skipValue) {
		
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),Criteria.where(STATUS).is(status));
		Query query = new Query(criteria);
		query.limit(this.registry.get(cloudId).getReportDisplayRecords()); 
		
		logger.debug(" SKIP VALUE .... "+skipValue);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
		
		// A skipValue of 0 means the first page; otherwise the skip is the page index times the
		// page size, e.g. page size 25 and skipValue 2 skip 50 rows and return rows 51 to 75.
		if(skipValue!=0)
		{
			query.skip(skipValue*this.registry.get(cloudId).getReportDisplayRecords());	
		}
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupBatch.class);
	}

	/**
	 * Matches BACKUP batches whose status is either given value, WAITING_FOR_BACKUP or QUEUED; no
	 * limit or skip is applied, so every match is returned.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, String otherStatus,int skipValue,String searchValue) {
		Criteria criteria1 = new Criteria();
		Criteria criteria = new Criteria();
		criteria1.orOperator(Criteria.where(STATUS).is(status),Criteria.where(STATUS).is(otherStatus),Criteria.where(STATUS).is(BackupBatch.STATUS.WAITING_FOR_BACKUP.toString()),Criteria.where(STATUS).is(BackupBatch.STATUS.QUEUED.toString()));
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),criteria1);
		if(!StringUtils.isEmpty(searchValue)){
			Criteria userOrDeviceName = new Criteria();
			// Case-insensitive prefix match on userName or deviceName; Pattern.quote makes regex
			// characters in the search text literal, so "ab" matches "Abby" and "ab-laptop" but
			// not "lab".
			userOrDeviceName.orOperator(Criteria.where(USER_NAME).regex(Pattern.compile("^"+Pattern.quote(searchValue),Pattern.CASE_INSENSITIVE)),Criteria.where("deviceName").regex(Pattern.compile("^"+Pattern.quote(searchValue),Pattern.CASE_INSENSITIVE)));
			// The existing status and job clause is moved into criteria1 and a fresh criteria ANDs
			// it with the name clause, so the search narrows the status filter instead of
			// replacing it.
			criteria1 = new Criteria();
			criteria1 = criteria;
			criteria = new Criteria();
			criteria.andOperator(criteria1,userOrDeviceName);
		}

		Query query = new Query(criteria);
		logger.debug(searchValue+" SKIP VALUE .... "+skipValue);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupBatch.class);
	}

	/**
	 * Lists capacity batches whose status is the given one or PAUSED, restricted to the product
	 * whose type name matches productType.
	 */
	@Override
	public List<CPBackupBatch> getAllCapacityBackupBatchForStatus(int cloudId, String status,String searchValue,String productType) {
		Criteria criteria = new Criteria();
		Query query = new Query(criteria);
		Criteria orcriteria = new Criteria();
		orcriteria.orOperator(Criteria.where(STATUS).is(status),Criteria.where(STATUS).is("PAUSED"));
		logger.debug("....product Type....."+productType);
		// Exchange maps to stored productType OUTLOOK, ODB to ONEDRIVE and SharePoint to
		// SHAREPOINT; the status OR is only attached inside one of these branches.
		if(ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equalsIgnoreCase(productType)) {
			criteria.andOperator(orcriteria,Criteria.where("productType").is(Device.TYPE.OUTLOOK.name()));
		}else if(ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equalsIgnoreCase(productType)) {
			criteria.andOperator(orcriteria,Criteria.where("productType").is(Device.TYPE.ONEDRIVE.name()));
		}else if(ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equalsIgnoreCase(productType)) {
			criteria.andOperator(orcriteria,Criteria.where("productType").is(Device.TYPE.SHAREPOINT.name()));
		}
		logger.debug(status+"producttype...."+productType);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,CPBackupBatch.class);
	}

	/**
	 * Returns one page of RESTORE batches with the given status; unlike the backup variant there
	 * is no sort, so row order across pages is whatever the server returns.
	 */
	@Override
	public List<BackupBatch> getAllRestoreBackupBatchForStatus(int cloudId,String status,int skipValue) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(RESTORE),Criteria.where(STATUS).is(status));
		Query query = new Query(criteria);
		query.limit(this.registry.get(cloudId).getReportDisplayRecords());
		logger.debug(" SKIP VALUE .... "+skipValue);
		if(skipValue!=0)
		{
			query.skip(skipValue*this.registry.get(cloudId).getReportDisplayRecords());	
		}
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		return  mongoTemplate.find(query,BackupBatch.class);
	}
	
	
	/**
	 * Counts BACKUP batches in either status; unlike the list variant that takes a search value,
	 * WAITING_FOR_BACKUP and QUEUED batches are not counted here.
	 */
	@Override
	public long getAllBackupBatchCountForStatus(int cloudId, String status, String otherStatus) {
		Criteria criteria1 = new Criteria();
		Criteria criteria = new Criteria();
		criteria1.orOperator(Criteria.where(STATUS).is(status),Criteria.where(STATUS).is(otherStatus));
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),criteria1);

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query,BackupBatch.class);
	}
	@Override
	public long getAllRestoreCountForStatus(int cloudId, String status) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(RESTORE),Criteria.where(STATUS).is(status));
		Query query = new Query(criteria);
				MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return  mongoTemplate.count(query,BackupBatch.class);
	}
	
	/**
	 * Returns every BACKUP batch in either status with no paging or sort.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, String otherStatus) {
		Criteria criteria1 = new Criteria();
		Criteria criteria = new Criteria();
		criteria1.orOperator(Criteria.where(STATUS).is(status),Criteria.where(STATUS).is(otherStatus));
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),criteria1);

		Query query = new Query(criteria);
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		return mongoTemplate.find(query,BackupBatch.class);
	}

	/**
	 * Filters BACKUP batches by optional user and device, by a batchEndTimestamp range, and by
	 * status, then returns one sorted page.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, Long fromDate,Long endDate, String userName, String deviceName, int skipValue) {

		 Criteria criteria = new Criteria();
		 Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		 Criteria criteria2 = new Criteria();
		 List<Criteria> list = new ArrayList<Criteria>();
		 // Each helper appends a clause only when its value is non-empty, so a blank userName or
		 // deviceName widens the search to all users or devices.
		 addUserNameCriteria(cloudId, userName, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 
		 list.add(criteria1);
			
			addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
		 
		 // A requested status of FAILED (any case) is queried as the stored value INTERRUPTED;
		 // e.g. status "failed" returns INTERRUPTED batches and never documents stored as FAILED.
		 if(STATUS_FAILED.equalsIgnoreCase(status)){
				criteria2 = Criteria.where(STATUS).is("INTERRUPTED");
		 }
		 else{
		 criteria2 = Criteria.where(STATUS).is(status);
		 }
		
		 list.add(criteria2);
		 
		
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		boolean limit=false;
		if(StringUtils.isEmpty(userName) && StringUtils.isEmpty(deviceName))
		{
			limit=true;
		}
		 
		 // The call always passes true, so results are always paged by the registry page size
		 // regardless of which filters were given.
		 return getListOfBackupBatch(cloudId,criteria,skipValue,true);
		 
	}
	
	
	/**
	 * Same as the single-user variant, but matches any of the given user names through $in; a null
	 * or empty list drops the user filter.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, Long fromDate,Long endDate, List<String> userNames, String deviceName, int skipValue) {

		 Criteria criteria = new Criteria();
		
		 Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		 Criteria criteria2 = new Criteria();
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserListNamesCriteria(cloudId, userNames, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);

		 list.add(criteria1);
			
			addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
		 
		 if(STATUS_FAILED.equalsIgnoreCase(status)){
				criteria2 = Criteria.where(STATUS).is("INTERRUPTED");
		 }
		 else{
		 criteria2 = Criteria.where(STATUS).is(status);
		 }
		
		 list.add(criteria2);
		 
		
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		boolean limit=false;
		if(CollectionUtils.isEmpty(userNames) && StringUtils.isEmpty(deviceName))
		{
			limit=true;
		}
		 
		 return getListOfBackupBatch(cloudId,criteria,skipValue,true);
		 
	}
	
	
	/**
	 * Counts the same set that the single-user list variant pages through, with the same
	 * FAILED-to-INTERRUPTED mapping, so totals and pages agree.
	 */
	@Override
	public long getBackupBatchCountForStatus(int cloudId, String status, Long fromDate,Long endDate, String userName, String deviceName) {

		 Criteria criteria = new Criteria();
		 Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		 Criteria criteria2 = new Criteria();
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserNameCriteria(cloudId, userName, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 
		 list.add(criteria1);
			
			addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
		 
		 if(STATUS_FAILED.equalsIgnoreCase(status)){
				criteria2 = Criteria.where(STATUS).is("INTERRUPTED");
		 }
		 else{
		 criteria2 = Criteria.where(STATUS).is(status);
		 }
		
		 list.add(criteria2);
		 
		 criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		 return getCountOfBackupBatch(cloudId,criteria);
		 
	}
	
	

	/**
	 * Shared pager: sorts by batchEndTimestamp descending and, only when limit is true, applies
	 * limit and skip; e.g. page size 20 and skipValue 3 skip 60 and return at most 20 rows.
	 */
	private List<BackupBatch> getListOfBackupBatch(int cloudId, Criteria criteria,int skipValue,boolean limit) {
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
		if(limit){
			query.limit(this.registry.get(cloudId).getReportDisplayRecords());
			
			if(skipValue!=0)
			{
				query.skip(skipValue*this.registry.get(cloudId).getReportDisplayRecords());	
			}
		}
		logger.debug("query.....find."+query.toString());
		logger.debug("criteria...find..."+criteria.toString());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupBatch.class);
	}
	
	
	
	
	/**
	 * Pager for BackupAttempt; the skip is applied even when limit is false, so with limit false,
	 * skipValue 2 and page size 25 the first 50 attempts are skipped and all the rest returned.
	 */
	private List<BackupAttempt> getListOfBackupAttempt(int cloudId, Criteria criteria,int skipValue,boolean limit) {
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
		if(limit){
			query.limit(this.registry.get(cloudId).getReportDisplayRecords());
		}
		
		if(skipValue!=0)
		{
			query.skip(skipValue*this.registry.get(cloudId).getReportDisplayRecords());	
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupAttempt.class);
	}
	
	
	
	/**
	 * Counting counterpart of the pager, so the list and count methods can share one Criteria and
	 * report consistent totals.
	 */
	private long getCountOfBackupBatch(int cloudId, Criteria criteria) {
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug("query.....count."+query.toString());
		logger.debug("criteria...count..."+criteria.toString());
		return mongoTemplate.count(query,BackupBatch.class);
	}
	
	
	
	/**
	 * Unsorted, unpaged fetch; callers that use it sort the returned list in memory themselves.
	 */
	private List<BackupBatch> getListOfBackupBatch(int cloudId, Criteria criteria) {
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupBatch.class);
	}
	
	/**
	 * Adds four ANDed bounds so both timestamps must fall inside the range; e.g. range 100 to 200
	 * matches a batch running 120 to 180 but not one running 50 to 150.
	 */
	private void addStartAndEndDateBetweenCriteria(Long fromDate, Long endDate,List<Criteria> list) {
		
		Criteria criteria5  = Criteria.where(BATCH_START_TIME_STAMP).gte(fromDate);
		Criteria criteria6  = Criteria.where(BATCH_START_TIME_STAMP).lte(endDate);
		list.add(criteria5);
		list.add(criteria6);
		
		Criteria criteria7 = Criteria.where(BATCH_END_TIME_STAMP).gte(fromDate);
		Criteria criteria8 = Criteria.where(BATCH_END_TIME_STAMP).lte(endDate);
		list.add(criteria7);
		list.add(criteria8);
		
	}
	
	
	/**
	 * Adds one OR clause: the batch matches when its start or its end lies inside the range; e.g.
	 * range 100 to 200 matches 50 to 150 and 150 to 250, but not 50 to 250.
	 */
	private void addStartOrEndDateBetweenCriteria(Long fromDate, Long endDate,List<Criteria> list) {
		
		Criteria criteria5  = Criteria.where(BATCH_START_TIME_STAMP).gte(fromDate);
		Criteria criteria6  = Criteria.where(BATCH_START_TIME_STAMP).lte(endDate);
		Criteria criteria7 = new Criteria();
		criteria7.andOperator(criteria5,criteria6);
		
		Criteria criteria8 = Criteria.where(BATCH_END_TIME_STAMP).gte(fromDate);
		Criteria criteria9  = Criteria.where(BATCH_END_TIME_STAMP).lte(endDate);
		Criteria criteria10 = new Criteria();
		criteria10.andOperator(criteria8,criteria9);
		Criteria criteria11 = new Criteria();
		criteria11.orOperator(criteria7,criteria10);
		list.add(criteria11);
	}
	
	
	/**
	 * Exact, case-sensitive deviceName match; null or empty names add no clause.
	 */
	private void addDeviceNameCriteria(int cloudId, String deviceName, List<Criteria> list) {
		if(!StringUtils.isEmpty(deviceName)){
			
			 Criteria criteria4 = Criteria.where("deviceName").is(deviceName);
			 list.add(criteria4);
		}
	}
	/**
	 * Appends a STARTED status clause and returns that same instance so the caller can later
	 * remove it from the list by equality.
	 */
	private Criteria addCurrentRunningBackups(int cloudId, List<Criteria> list) {
		Criteria criteria12 = Criteria.where(STATUS).is(STATUS_STARTED);
		list.add(criteria12);
		return criteria12;
	}
	
	
	
	
	/**
	 * Returns every BACKUP batch for the optional user and device whose batchEndTimestamp lies in
	 * the range, sorted newest first and never paged.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatch(int cloudId, String userName, String deviceName, Long fromDate, Long endDate) {
		 Criteria criteria = new Criteria();
		 Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserNameCriteria(cloudId, userName, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 list.add(criteria2);
		 
		 
			
			addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		 return getListOfBackupBatch(cloudId,criteria,0,false);
	}
	
	
	/**
	 * Applies the same user, device, job type and end-date clauses to the BackupAttempt
	 * collection, so those fields must exist on attempt documents for the filter to match.
	 */
	@Override
	public List<BackupAttempt> getAllBackupAttempt(int cloudId, String userName, String deviceName, Long fromDate, Long endDate) {
		 Criteria criteria = new Criteria();
		 Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserNameCriteria(cloudId, userName, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 list.add(criteria2);
		 
		 
			
			addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		 return getListOfBackupAttempt(cloudId, criteria,0,false);
	}

	/**
	 * Null or empty userName adds nothing; otherwise it adds an exact userName match.
	 */
	private void addUserNameCriteria(int cloudId, String userName, List<Criteria> list) {
		if(!StringUtils.isEmpty(userName))
		{
			if(!StringUtils.isEmpty(userName))
			{
				Criteria criteria3 = Criteria.where(USER_NAME).is(userName);
				list.add(criteria3);
			}
		}
	}
	/**
	 * Uses $in so a batch matches if its userName equals any list entry; an empty list adds no
	 * clause.
	 */
	private void addUserListNamesCriteria(int cloudId, List<String> userNames, List<Criteria> list) {
		if(!CollectionUtils.isEmpty(userNames))
		{
				Criteria criteria3 = Criteria.where(USER_NAME).in(userNames);
				list.add(criteria3);
		}
	}
	/**
	 * Lists batches of the given jobType for an optional device and status, fetched unsorted and
	 * then sorted in memory.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForJobType(int cloudId, String cloudName, String deviceName, String jobType, String status) {

		List<Criteria> list = new ArrayList<Criteria>();
		 
		 Criteria criteria = new Criteria();
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 Criteria criteria2 = Criteria.where(JOB_TYPE).is(jobType);
		 list.add(criteria2);
		 if(!StringUtils.isEmpty(status))
				{
			 Criteria criteria1 = Criteria.where(STATUS).is(status);
			 list.add(criteria1);
				}
		 
		 criteria.andOperator(list.toArray(new Criteria[list.size()]));
		 
		 List<BackupBatch> batchlist = getListOfBackupBatch(cloudId,criteria);
		 // Sorts newest batchEndTimestamp first in memory; the comparator compares values from
		 // getBatchEndTimestamp, so every batch needs that value set for the sort to work.
		 batchlist.sort(Comparator.comparing(BackupBatch::getBatchEndTimestamp).reversed());
		 return batchlist;
		
	}
	/**
	 * Counts the same set the preceding list method returns, through the shared counter.
	 */
	@Override
	public long getCountBackupBatchForJobType(int cloudId, String cloudName, String deviceName, String jobType, String status) {

		List<Criteria> list = new ArrayList<Criteria>();
		 
		 Criteria criteria = new Criteria();
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 Criteria criteria2 = Criteria.where(JOB_TYPE).is(jobType);
		 list.add(criteria2);
		 if(!StringUtils.isEmpty(status))
				{
			 Criteria criteria1 = Criteria.where(STATUS).is(status);
			 list.add(criteria1);
				}
		 
		 criteria.andOperator(list.toArray(new Criteria[list.size()]));
		 return getCountOfBackupBatch(cloudId,criteria);
	}
	
	/**
	 * Returns one page of batches of the given jobType whose start and end both fall in the range,
	 * filtered by optional user, device and status.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForJobType(int cloudId, String deviceName, String userName, String jobType,String status, Long fromDate, Long endDate, int skipValue) {

		Criteria criteria = new Criteria();
		 Criteria criteria1 = Criteria.where(JOB_TYPE).is(jobType);
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserNameCriteria(cloudId, userName, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 list.add(criteria1);
		 if(!StringUtils.isEmpty(status))
			{
		 Criteria criteria2 = Criteria.where(STATUS).is(status);
		 list.add(criteria2);
			}
		
		boolean limit=false;
		if(StringUtils.isEmpty(userName) && StringUtils.isEmpty(deviceName))
		{
			limit=true;
		}
		// Requires the batch to lie wholly inside the range; a batch that started before fromDate
		// is excluded even if it ended inside it.
		addStartAndEndDateBetweenCriteria(fromDate, endDate, list);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		// The call always passes true, so this method always pages.
		return getListOfBackupBatch(cloudId,criteria,skipValue,true);
	}
	
	/**
	 * Count that mirrors the preceding paged list, using the same fully-inside date rule.
	 */
	@Override
	public long getCountBackupBatchForJobType(int cloudId, String deviceName, String userName, String jobType,String status, Long fromDate, Long endDate) {

		Criteria criteria = new Criteria();
		 Criteria criteria1 = Criteria.where(JOB_TYPE).is(jobType);
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserNameCriteria(cloudId, userName, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 list.add(criteria1);
		 if(!StringUtils.isEmpty(status))
			{
		 Criteria criteria2 = Criteria.where(STATUS).is(status);
		 list.add(criteria2);
			}
		
		addStartAndEndDateBetweenCriteria(fromDate, endDate, list);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		return getCountOfBackupBatch(cloudId,criteria);
	}
	
	
	
	/**
	 * Delegates to the template overload; the result counts every completed RESTORE batch in the
	 * cloud.
	 */
	@Override
	public Long getNoOfRestoresDone(int cloudId, String cloudName, Long startDate, Long endDate) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getNoOfRestoresDone(mongoTemplate);
	}

	/**
	 * Counts batches with jobType RESTORE and status COMPLETED; count returns a primitive long
	 * that is boxed into a Long.
	 */
	private Long getNoOfRestoresDone(MongoTemplate mongoTemplate) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(RESTORE),Criteria.where(STATUS).is(COMPLETED));
		Query query = new Query(criteria);
		return (Long) mongoTemplate.count(query,BackupBatch.class);
	}
	
	
	/**
	 * Groups completed batches of one user and device by jobType; slot 0 gets the RESTORE count
	 * and slot 1 the BACKUP count.
	 */
	@Override
	public Object[] getCountForJobType(int cloudId,String deviceUUID, String userName) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr   = new Object[2];

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).is(userName),Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where(STATUS).is(COMPLETED));
		TypedAggregation<BackupBatch> aggregation = Aggregation.newAggregation(
				BackupBatch.class,
				Aggregation.match(criteria),
				Aggregation.group(JOB_TYPE).count().as(COUNT),
				Aggregation.project(COUNT,JOB_TYPE)
				);

		final AggregationResults<Document> result = mongoTemplate.aggregate(aggregation,Document.class);

		final List<Document> stateStatsList = result.getMappedResults();

		// Each result row carries the grouped jobType under _id; a job type with no completed
		// batches leaves its slot null rather than zero.
		for (Document dbObject : stateStatsList) {

			final String jobType = (String) dbObject.get("_id");
			if(jobType.equalsIgnoreCase(RESTORE)){
				arr[0] = Long.valueOf(dbObject.get(COUNT).toString());
			}
			if(jobType.equalsIgnoreCase(BACK_UP)){
				arr[1] =  Long.valueOf(dbObject.get(COUNT).toString());
			}

		}

		return arr;
	}
	
	
	@Override
	public Long getNoOfBackupsDone(int cloudId, String cloudName, Long startDate, Long endDate) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getNoOfBackupsDone(mongoTemplate);
		
	}

	private Long getNoOfBackupsDone(MongoTemplate mongoTemplate) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),Criteria.where(STATUS).is(COMPLETED));
		Query query = new Query(criteria);
		return (Long) mongoTemplate.count(query,BackupBatch.class);
	}

	/**
	 * Collects BACKUP batches still in STARTED status whose batchStartTimestamp is at least
	 * 86400000 ms (24 hours) before the server's current time.
	 */
	@Override
	public List<BackupBatch> getAllLongBackupBatches(int cloudId,int skipValue) {
		List<BackupBatch> list = new ArrayList<BackupBatch>();

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		// Queries the raw collection named BACKUP_BATCH and converts each document with the
		// template's converter; the $where JavaScript runs per document on the server against the
		// server clock, which MongoDB cannot serve from an index.
		MongoCollection<Document> collection = mongoTemplate.getCollection(BACKUP_BATCH);
		// started backups running for at least a day
		Bson searchQuery = Filters.and(Filters.eq("$where", "new Date().getTime() - this.batchStartTimestamp >= 86400000"), Filters.eq(JOB_TYPE, BACK_UP), Filters.eq(STATUS, STATUS_STARTED));
		FindIterable<Document> find = collection.find(searchQuery);
		try (MongoCursor<Document> cursor = find.iterator()) {
			while (cursor.hasNext()) {
				Document next = cursor.next();
				// Converting through the template's converter gives the same field mapping that
				// the typed finders apply.
				BackupBatch backupBatch = mongoTemplate.getConverter().read(BackupBatch.class, next);
				list.add(backupBatch);
			}
		}
		return list;
	}
	
	
	/**
	 * Same raw-collection approach with a 604800000 ms (seven day) threshold; no status filter is
	 * applied, so finished batches are returned too.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<BackupBatch> getBackupBatchesMoreThanWeek(int cloudId, String cloudName) {
		
		List<BackupBatch> list = new ArrayList<BackupBatch>();
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		MongoCollection<Document> collection =  mongoTemplate.getCollection(BACKUP_BATCH);
		// backups started at least a week ago
		Bson searchQuery = Filters.and(
				Filters.eq("$where","new Date().getTime() - this.batchStartTimestamp >= 604800000"),
					    Filters.eq("jobType","BACKUP")
					);
		FindIterable<Document> find = collection.find(searchQuery);
		try (MongoCursor<Document> cursor = find.iterator()) {
			while (cursor.hasNext()) 
			{
				Document next = cursor.next();
				BackupBatch backupBatch = mongoTemplate.getConverter().read(BackupBatch.class, next);
			
				list.add(backupBatch);
			}
		}
		return list;
	}

	/**
	 * Returns every RESTORE batch; no date bound is applied.
	 */
	@Override
	public List<BackupBatch> getListOfRestoresInitiated(int cloudId, String cloudName, Long startDate, Long endDate) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(RESTORE));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupBatch.class);
	}

	/**
	 * Returns at most one completed BACKUP batch for the optional user and device, the one with
	 * the latest batchStartTimestamp, wrapped in a list that is empty when none exists.
	 */
	@Override
	public List<BackupBatch> getLastBackup(int cloudId, String cloudName, String userName, String deviceName) {

		Criteria criteria = new Criteria();

		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		Criteria criteria2 = Criteria.where(STATUS).is(COMPLETED);
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		addDeviceNameCriteria(cloudId, deviceName, list);
		list.add(criteria1);
		list.add(criteria2);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupBatch.class);
	}
	
	/**
	 * Like getLastBackup but with no status clause, so the latest batch is returned whatever its
	 * outcome.
	 */
	@Override
	public List<BackupBatch> getLastBackupReport(int cloudId, String cloudName, String userName, String deviceName) {

		Criteria criteria = new Criteria();

		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		List<Criteria> list = new ArrayList<Criteria>();
		list.add(criteria1);
		addUserNameCriteria(cloudId, userName, list);
		addDeviceNameCriteria(cloudId, deviceName, list);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query,BackupBatch.class);
	}

	/**
	 * Returns the latest BACKUP batch of any status for the user, or null; an empty userName makes
	 * it the latest backup across all users.
	 */
	@Override
	public BackupBatch getLastBackup(int cloudId, String cloudName, String userName) {
		
		Criteria criteria = new Criteria();

		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		list.add(criteria1);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return  mongoTemplate.findOne(query,BackupBatch.class);

	
	}

	@Override
	public List<BackupBatch> getNoBackup(int cloudId,String cloudName, String userName,String deviceName, int skipValue,	int noOfDays) {
		return new ArrayList<BackupBatch>();
	}

	@Override
	public List<BackupBatch> getNoBackup(int cloudId) {
		return new ArrayList<BackupBatch>();
	}

	/**
	 * Latest completed backup for the user and deviceName, or null when none exists.
	 */
	@Override
	public BackupBatch getLastSuccessfullBackup(int cloudId, String cloudName,String userName, String deviceName) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return	getLastSuccessfulWithoutTemplate(cloudId, cloudName, userName,deviceName, mongoTemplate);
	}

	/**
	 * Reuses the caller's template so that report builders issuing several lookups do not resolve
	 * it again each time.
	 */
	private BackupBatch getLastSuccessfulWithoutTemplate(int cloudId,
			String cloudName, String userName, String deviceName,
			MongoTemplate mongoTemplate) {
		
		
		Criteria criteria = getBackupBatchCriteria(cloudId,  cloudName, userName, deviceName);

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		List<BackupBatch> list = mongoTemplate.find(query,BackupBatch.class);
		if(!CollectionUtils.isEmpty(list))
			return list.get(0);
		else
			return null; 
	}
	/**
	 * Builds the ANDed clauses for completed BACKUP batches with optional user and deviceName
	 * matches.
	 */
	private Criteria getBackupBatchCriteria(int cloudId, String cloudName, String userName, String deviceName) {
		
		Criteria criteria = new Criteria();

		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		Criteria criteria2 = Criteria.where(STATUS).is(COMPLETED);
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		addDeviceNameCriteria(cloudId, deviceName, list);
		list.add(criteria1);
		list.add(criteria2);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		return criteria;
	}
		

	@Override
	public BackupBatch getFirstBackup(int cloudId, String cloudName,String userName, String deviceName) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getFirstBackupWithoutTemplate(cloudId, userName, deviceName,
				mongoTemplate);
	}

	/**
	 * Earliest BACKUP batch of any status by batchStartTimestamp for the user and deviceName, or
	 * null when none exists.
	 */
	private BackupBatch getFirstBackupWithoutTemplate(int cloudId,
			String userName, String deviceName, MongoTemplate mongoTemplate) {
		Criteria criteria = new Criteria();
		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		addDeviceNameCriteria(cloudId, deviceName, list);
		list.add(criteria1);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.ASC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		return  mongoTemplate.findOne(query,BackupBatch.class);
		
	}
	@Override
	public BackupBatch getLastBackupOnly(int cloudId, String cloudName,User user,Device device) {
		
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getLastBackupOnlyWithoutTemplate(cloudId, user.getUserName(), device.getDeviceUUID(),
				mongoTemplate);
	}
	
	/**
	 * Latest BACKUP batch of any status for the user, matched on deviceUUID rather than
	 * deviceName; empty inputs drop their clause.
	 */
	private BackupBatch getLastBackupOnlyWithoutTemplate(int cloudId,
			String userName, String deviceUUID, MongoTemplate mongoTemplate) {
		Criteria criteria = new Criteria();
		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		List<Criteria> list = new ArrayList<Criteria>();
		if(!StringUtils.isEmpty(userName))
		{
			Criteria criteria3 = Criteria.where(USER_NAME).is(userName);
			list.add(criteria3);
		}
		if(!StringUtils.isEmpty(deviceUUID))
		{
			Criteria criteria4 = Criteria.where(DEVICEUUID).is(deviceUUID);
			list.add(criteria4);
		}
		list.add(criteria1);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		return  mongoTemplate.findOne(query,BackupBatch.class);
	}

	/**
	 * Fills a nine-slot array: 0 last successful end time, 1 first start, 7 first end, 8 first
	 * status, 2 to 4 last status, error code and start time, 5 and 6 file totals.
	 */
	@Override
	public Object[] getBackupDateHistoryElement(int cloudId, String cloudName,User user, Device device) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[9];

		// The last-successful and first lookups match on the device's name, while the last-backup
		// lookup further down matches on its UUID, so two devices sharing a name share slots 0, 1,
		// 7 and 8.
		BackupBatch lastSuccessfulBatch = getLastSuccessfulWithoutTemplate(cloudId, cloudName, user.getUserName(), device.getDeviceName(), mongoTemplate);
		
		if(lastSuccessfulBatch != null){
			arr[0] = lastSuccessfulBatch.getBatchEndTimestamp();
		}else{
			arr[0] = null;
		}
		
		BackupBatch firstBkpBatch = getFirstBackupWithoutTemplate(cloudId,user.getUserName(), device.getDeviceName(), mongoTemplate);
		
		if(firstBkpBatch != null){
			arr[1] = firstBkpBatch.getBatchStartTimestamp();
			arr[7] = firstBkpBatch.getBatchEndTimestamp();
			arr[8] = firstBkpBatch.getStatus();
		}else{
			arr[1] = null;
			arr[7] =null;
		}


		BackupBatch lastBkpBatch = getLastBackupOnlyWithoutTemplate(cloudId,user.getUserName(), device.getDeviceUUID(), mongoTemplate);
		if(lastBkpBatch != null){
			arr[2] = lastBkpBatch.getStatus();
			arr[3] =  lastBkpBatch.getErrorCode();
			arr[4] =  lastBkpBatch.getBatchStartTimestamp();
			setSummaryValues(lastBkpBatch, arr);
			
		}else{
			arr[2] = null;
			arr[3] = null;
			arr[4] =  null;
			// With no last backup, slots 5 and 6 hold Integer zero; when a batch exists,
			// setSummaryValues writes Strings there, so callers must accept both types.
			arr[5] =  new Integer(0);
			arr[6] =  new Integer(0);
		}
		
		return arr;	
	}

	
	/**
	 * Finds the earliest completed backup by start time for the user and optional deviceUUID and
	 * returns its end time, or null when there is none.
	 */
	@Override
	public Long getFirstBackupEndDate(int cloudId, String userName,String deviceUUID) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Long bkpEndTime = null;
		Criteria criteria = new Criteria();
		Criteria criteria1 = new Criteria();
		criteria1.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),Criteria.where(STATUS).is(COMPLETED));
		List<Criteria> list = new ArrayList<Criteria>();
		list.add(criteria1);
		addUserNameCriteria(cloudId, userName, list);
		if(!StringUtils.isEmpty(deviceUUID))
		{
			Criteria criteria4 = Criteria.where(DEVICEUUID).is(deviceUUID);
			list.add(criteria4);
		}
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.ASC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		BackupBatch backupBatch = mongoTemplate.findOne(query,BackupBatch.class);
		if(backupBatch != null){
			bkpEndTime = backupBatch.getBatchEndTimestamp();
		}
		return bkpEndTime;
	}
	
	/**
	 * Computes file totals; e.g. totalNoOfFiles "120" and uploadedFiles "45/120" give total 120
	 * and remaining 120 minus 45, which is 75.
	 */
	private void setSummaryValues(BackupBatch backupBatch, Object[] arr) {
		Integer totalNoOfFiles = 0;
		Integer noOfFilesRemaining = 0;
		if (backupBatch != null) {
			if (!StringUtils.isEmpty(backupBatch.getTotalNoOfFiles())) {
				totalNoOfFiles = Integer.parseInt(backupBatch.getTotalNoOfFiles());
			}

			String uploadedFiles = backupBatch.getUploadedFiles();
			// An empty uploadedFiles is treated as nothing uploaded yet; e.g. total 120 becomes
			// "0/120", so remaining is 120.
			if (StringUtils.isEmpty(uploadedFiles)) {
				uploadedFiles = "0" + "/" + totalNoOfFiles;
			}
			String[] parts = uploadedFiles.split("/");

			// If parsing fails, such as a value without a slash or a non-number, the error is
			// logged and remaining stays 0 instead of the exception propagating.
			try {
				Integer actualNoOfFiles = Integer.parseInt(parts[1]);
				Integer noOfFilesBackedup = Integer.parseInt(parts[0]);

				noOfFilesRemaining = actualNoOfFiles - noOfFilesBackedup;
			} catch (Exception e) {
				logger.trace(" Exception  :" + e);
				logger.error(" Exception  :" + e.getMessage());
			}
		}

		// Both slots are written as Strings.
		arr[5] = totalNoOfFiles.toString();
		arr[6] = noOfFilesRemaining.toString();
	}
	
	/**
	 * Returns every BACKUP batch for the optional user and deviceUUID, newest end time first, with
	 * no paging.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForDevice(int cloudId, String cloudName, String userName, String deviceUUID) {

		Criteria criteria = new Criteria();

		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);

		List<Criteria> list = new ArrayList<Criteria>();
		if (!StringUtils.isEmpty(userName)) {
			Criteria criteria2 = Criteria.where(USER_NAME).is(userName);
			list.add(criteria2);
		}
		if (!StringUtils.isEmpty(deviceUUID)) {
			Criteria criteria3 = Criteria.where(DEVICEUUID).is(deviceUUID);
			list.add(criteria3);
		}
		list.add(criteria1);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		Query query = new Query(criteria);
		
		query.with(Sort.by(Sort.Direction.DESC,"batchEndTimestamp"));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// secondaryPreferred reads from a replica secondary when one is available, so just-written
		// batches may not appear yet.
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		
		return mongoTemplate.find(query, BackupBatch.class);
	}
	
	/**
	 * All attempts of one batch in ascending batchEndTimestamp order, so the last element is the
	 * most recent attempt.
	 */
	@Override
	public List<BackupAttempt> getAllBackupAttemptById(int cloudId, String batchId) {

		Criteria criteria1 = Criteria.where("batchId").is(batchId);


		Query query = new Query(criteria1);
		
		query.with(Sort.by(Sort.Direction.ASC,"batchEndTimestamp"));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, BackupAttempt.class);
	}

	/**
	 * Only completed backups whose errorCode is "0" are counted.
	 */
	@Override
	public Long getNoOfSuccessfulBackups(int cloudId, String cloudName) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),Criteria.where(STATUS).is(COMPLETED),Criteria.where("errorCode").is("0"));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return (Long) mongoTemplate.count(query,BackupBatch.class);

	}

	/**
	 * Counts completed restores for the user's userName; the user argument must be non-null
	 * because its name is read directly.
	 */
	@Override
	public Long getNoOfRestoresDoneForUser(int cloudId,String cloudName, Long startDate, Long endDate,User user) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).is(user.getUserName()),Criteria.where(JOB_TYPE).is(RESTORE),Criteria.where(STATUS).is(COMPLETED));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return (Long) mongoTemplate.count(query,BackupBatch.class);   
	}
	
	/**
	 * Paged device history: the page size comes from the registry, and a page size of 0 leaves the
	 * query unlimited.
	 */
	@Override
	  public List<BackupBatch> getAllBackupBatchForDeviceWithPagination(int cloudId, String cloudName, String userName, String deviceUUID,int pageNo) {
			Criteria criteria = new Criteria();
			Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
			List<Criteria> list = new ArrayList<Criteria>();
			if (!StringUtils.isEmpty(userName)) {
				Criteria criteria2 = Criteria.where(USER_NAME).is(userName);
				list.add(criteria2);
			}
			if (!StringUtils.isEmpty(deviceUUID)) {
				Criteria criteria3 = Criteria.where(DEVICEUUID).is(deviceUUID);
				list.add(criteria3);
			}
			list.add(criteria1);
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
			Query query = new Query(criteria);
			if(pageNo!=0)
			{
				// e.g. page size 25 and pageNo 4 skip 100 records, so the page starts at record
				// 101.
				query.skip(pageNo*this.registry.get(cloudId).getReportDisplayRecords());
			}
			if(this.registry.get(cloudId).getReportDisplayRecords()!=0)
			{	query.limit(this.registry.get(cloudId).getReportDisplayRecords());
			}
			query.with(Sort.by(Sort.Direction.DESC,"batchEndTimestamp"));
			
			
			
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			
			return mongoTemplate.find(query, BackupBatch.class);
	  }

	/**
	 * Lists capacity batches for a product, accepting either the product name or the device type
	 * name, and returns them as BackupBatch copies.
	 */
	@Override
	public List<BackupBatch> getAllCPBackupBatchForDeviceWithPagination(int cloudId,String productType, int pageNo) {
		Query query = new Query();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		if(ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equalsIgnoreCase(productType) || Device.TYPE.OUTLOOK.name().equalsIgnoreCase(productType)) {
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.OUTLOOK.name()));		
		}else if(ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equalsIgnoreCase(productType) || Device.TYPE.ONEDRIVE.name().equalsIgnoreCase(productType)) {
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.ONEDRIVE.name()));			
			
		}else if(ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equalsIgnoreCase(productType) || Device.TYPE.SHAREPOINT.name().equalsIgnoreCase(productType)) {
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.SHAREPOINT.name()));			
		
		}
		if(pageNo!=0)
		{
			query.skip(pageNo*this.registry.get(cloudId).getReportDisplayRecords());
		}
		if(this.registry.get(cloudId).getReportDisplayRecords()!=0)
		{
			query.limit(this.registry.get(cloudId).getReportDisplayRecords());
		}
		query.with(Sort.by(Sort.Direction.DESC,"batchEndTimestamp"));
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		
		// addCriteria attaches the product clause to the query already carrying skip, limit and
		// sort; when productType matches no branch the criteria object is left empty.
		List<CPBackupBatch> list = mongoTemplate.find(query.addCriteria(criteria), CPBackupBatch.class);
		
		List<BackupBatch> backupBatchs = new ArrayList<BackupBatch>();
		
		for (CPBackupBatch cpBackupBatch : list) {
			BackupBatch backupBatch = new BackupBatch();
			// Bean properties are copied by name, then uploadedSize is set explicitly from the
			// source batch.
			org.springframework.beans.BeanUtils.copyProperties(cpBackupBatch, backupBatch);
			backupBatch.setUploadedSize(cpBackupBatch.getUploadedSize());
			backupBatchs.add(backupBatch);
		}
		return backupBatchs;
	}
	
	
	/**
	 * Pages BACKUP batches for the given users, an optional status reason and an optional end-date
	 * range, reading from a secondary when one is available.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchWithPagination(int cloudId,String cloudName, List<String> userNames, int pageNo,String reason, boolean isPagination,long fromDate,long endDate) {
			Criteria criteria = new Criteria();
			Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
			List<Criteria> list = new ArrayList<Criteria>();
			if (!CollectionUtils.isEmpty(userNames)) {
				Criteria criteria3 = Criteria.where(USER_NAME).in(userNames);
				list.add(criteria3);
			}
			if(!StringUtils.isEmpty(reason))
			{
				// Asking for STOPPED also returns ABORTED batches; any other reason is matched
				// exactly.
				if(reason.equalsIgnoreCase("STOPPED")){
					Criteria criteria2 = Criteria.where("status").is(reason);
					Criteria criteria3 = Criteria.where("status").is("ABORTED");
					Criteria criteria4 =  new Criteria();
					criteria4.orOperator(criteria2,criteria3);
					list.add(criteria4);
				}else
				{
					Criteria criteria2 = Criteria.where("status").is(reason);
					list.add(criteria2);
				}
			}
			list.add(criteria1);
			// The date clause is added only when both bounds are non-zero; either one being 0
			// turns the date filter off.
			if (fromDate != 0 && endDate != 0) {
				logger.debug("fromDate "+fromDate+"endDate "+endDate);
				addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
			}
			
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
			Query query = new Query(criteria);
			// With isPagination false the query returns every match, still sorted newest first.
			if(Boolean.TRUE.equals(isPagination)) {
				if(pageNo!=0)
				{
					query.skip(pageNo*this.registry.get(cloudId).getReportDisplayRecords());
				}
				if(this.registry.get(cloudId).getReportDisplayRecords()!=0)
				{	query.limit(this.registry.get(cloudId).getReportDisplayRecords());
				}
			}
			query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			return mongoTemplate.find(query, BackupBatch.class);
	  }

	/**
	 * Counts completed backups for the user's userName.
	 */
	@Override
	public Long getNoOfBackupsDoneForUser(int cloudId,String cloudName, Long startDate, Long endDate,
			User user) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).is(user.getUserName()),Criteria.where(JOB_TYPE).is(BACK_UP),Criteria.where(STATUS).is(COMPLETED));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return (Long) mongoTemplate.count(query,BackupBatch.class);   
	}
	
	
	
	
	/**
	 * Fills a six-slot array: 0 last successful end, 1 first start, 2 storage utilized, 3 the
	 * user's BackupPolicy, 4 the Office policy, 5 the Google Workspace policy.
	 */
	@Override
	  public Object[] getBSDeviceInfoElement(int cloudId, String cloudName, Device device,User user) {
	
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[6];
	    String userName =  user.getUserName();
	    String deviceName =  device.getDeviceName();
	    BackupBatch lastSuccessfulBatch = getLastSuccessfulWithoutTemplate(cloudId,cloudName,userName,deviceName,mongoTemplate);
		if(lastSuccessfulBatch != null){
			arr[0] = lastSuccessfulBatch.getBatchEndTimestamp();
		}else{
			arr[0] = null;
		}
		 BackupBatch firstBkpBatch = getFirstBackupWithoutTemplate(cloudId,userName,deviceName,mongoTemplate);
		
		if(firstBkpBatch != null){
			arr[1] = firstBkpBatch.getBatchStartTimestamp();
		}else{
			arr[1] = null;
		}
		DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId,device.getDeviceUUID());
		if(deviceBackupOverView!=null)
		{
			
			// Slot 2 is left null when the device has no overview record.
			long storageUsed = deviceBackupOverView.getStorageUtilized();
			arr[2] = storageUsed;
		}
		
		if(!StringUtils.isEmpty(user.getPolicyName()))
		{
			 BackupPolicy policy=getBackupPolicy(mongoTemplate,user.getPolicyName());
			 arr[3] = policy;
		}else
		{
			arr[3] = null;
		}
		
		OfficeBackupPolicy officeBackupPolicy = null;
		GmailBackupPolicy  gsuiteBackupPolicy = null;
		
		// The device type is compared with the enum names, so SHAREPOINT, OUTLOOK and ONEDRIVE
		// devices use the user's SharePoint, Exchange and OneDrive policy names respectively.
		if (device.getDeviceType().equalsIgnoreCase(Device.TYPE.SHAREPOINT.name()))
			officeBackupPolicy = getOfficePolicy(cloudId,user.getSpPolicyName(), OfficeBackupPolicy.TYPE.SHAREPOINT.toString());
		if (device.getDeviceType().equalsIgnoreCase(Device.TYPE.OUTLOOK.name()))
			officeBackupPolicy = getOfficePolicy(cloudId,user.getExchangePolicyName(), OfficeBackupPolicy.TYPE.EXCHANGE.toString());
		if (device.getDeviceType().equalsIgnoreCase(Device.TYPE.ONEDRIVE.name()))
			officeBackupPolicy = getOfficePolicy(cloudId,user.getOneDrivePolicyName(), OfficeBackupPolicy.TYPE.ODB.toString());
		
		if(officeBackupPolicy != null)
		{
			arr[4] = officeBackupPolicy;
		}else
		{
			arr[4] = null;
		}
		
		// For Gmail and Google Drive the device type is compared with the product string from
		// getProduct(), not the enum name.
		if (device.getDeviceType().equalsIgnoreCase(Device.TYPE.GMAIL.getProduct()))
			gsuiteBackupPolicy = getGsuitePolicy(cloudId,user.getGmailPolicyName(), GmailBackupPolicy.TYPE.GMAIL.getProductType());
		
		if (device.getDeviceType().equalsIgnoreCase(Device.TYPE.GOOGLEDRIVE.getProduct()))
			gsuiteBackupPolicy = getGsuitePolicy(cloudId,user.getGdrivePolicyName(), GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType());
		
		
		if(gsuiteBackupPolicy != null)
		{
			arr[5] = gsuiteBackupPolicy;
		}else
		{
			arr[5] = null;
		}
		
		return arr;	
		
	}

	/**
	 * Maps the policy type to the stored values "ODB", "Exchange" or "Sharepoint"; an unknown type
	 * adds an empty clause, so the match rests on policyName alone.
	 */
	private OfficeBackupPolicy getOfficePolicy(int cloudId, String policyName, String policyType) {
		Criteria policyTypeCriteria = new Criteria();
		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("ODB");
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Exchange");
		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("policyName").is(policyName), policyTypeCriteria);
		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.findOne(query, OfficeBackupPolicy.class);
	}
	
	/**
	 * Returns the first BackupPolicy with that exact name, or null when none matches.
	 */
	private BackupPolicy getBackupPolicy(MongoTemplate mongoTemplate,String policyName)
	{
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("policyName").is(policyName));
		return mongoTemplate.findOne(new Query(criteria),BackupPolicy.class);
		
	}
	
	/**
	 * Looks up a device overview by deviceUUID and returns the first match or null.
	 */
	private DeviceBackupOverView getDeviceBkpOverviewForDeviceUUID(
			int cloudId, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
		Query query = new Query(criteria);
		return	paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query,DeviceBackupOverView.class);
	}

	/**
	 * Loads the device by id, then its overview by UUID; returns 0 when either record is missing.
	 */
	public long getStorageUsed(int cloudId, MongoTemplate mongoTemplate,String cloudName, ObjectId userId, ObjectId deviceId) {
		Long totalSizeUsed = 0L;
		Criteria criteria = Criteria.where("id").is(deviceId);
		Query query = new Query(criteria);
		Device  device =  mongoTemplate.findOne(query, Device.class);
		if(device != null){
			DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId,device.getDeviceUUID());
			if(deviceBackupOverView != null){
				totalSizeUsed = deviceBackupOverView.getStorageUtilized();
			}
			
		}	
		return totalSizeUsed;
	}

	/**
	 * Counts devices whose blocked field is false.
	 */
	private Long getDeviceCount(MongoTemplate mongoTemplate) {
		
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		return (Long) mongoTemplate.count(query,Device.class);
	}

	/**
	 * Counts users whose active field is true.
	 */
	private long getUsersCount(MongoTemplate mongoTemplate) {
		Criteria criteria = Criteria.where("active").is(true);
		Query query = new Query(criteria);
		return mongoTemplate.count(query,User.class);
	}
	/**
	 * Sums storageUtilized over all unblocked devices, running one overview lookup per device, so
	 * the cost grows with the device count; devices without an overview add nothing.
	 */
	private Long getTotalSizeUsed(int cloudId) {
		MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Long totalSizeUsed = 0L;
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		List<Device>   deviceList =  mongoTemplate.find(query, Device.class);
		for (Device device : deviceList) {
			if(device != null){
				DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId,device.getDeviceUUID());
				if(deviceBackupOverView != null){
					totalSizeUsed = totalSizeUsed + deviceBackupOverView.getStorageUtilized();
				}
			}
			
		}
		
		return totalSizeUsed;
	}
	
	/**
	 * Fills a five-slot cloud summary: 0 completed restores, 1 completed backups, 2 unblocked
	 * devices, 3 active users, 4 total storage scaled by 1024; timings go to the debug log.
	 */
	@Override
	public Object[] getCloudOverviewElement(int cloudId,String cloudName) {
		
		long startTime = System.currentTimeMillis();
		logger.debug("  Before start of getCloudOverviewElement ...... "+startTime);
	
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[5];
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("status").is(COMPLETED));
		TypedAggregation<BackupBatch> aggregation = Aggregation.newAggregation(
				BackupBatch.class,
				Aggregation.match(criteria),
				Aggregation.group("jobType").count().as(COUNT),
				Aggregation.project(COUNT,JOB_TYPE)
				);

		final AggregationResults<BasicDBObject> result = mongoTemplate.aggregate(aggregation,BasicDBObject.class);
		final List<BasicDBObject> stateStatsList = result.getMappedResults();

		// The same grouping as getCountForJobType, but across all users; a missing job type leaves
		// its slot null.
		for (BasicDBObject dbObject : stateStatsList) {

			final String jobType = (String) dbObject.get("_id");
			if(jobType.equalsIgnoreCase(RESTORE)){
				arr[0] = Long.valueOf(dbObject.get(COUNT).toString());
			}
			if(jobType.equalsIgnoreCase(BACK_UP)){
				arr[1] =  Long.valueOf(dbObject.get(COUNT).toString());
			}

		}
		logger.debug(System.currentTimeMillis()+"  After backup restore count...... "+(System.currentTimeMillis()-startTime));

		// query to total count devices
		Long deviceCount = getDeviceCount(mongoTemplate);
		if(deviceCount != null){
			arr[2] = deviceCount;
		}else{
			arr[2] = 0;
		}
		logger.debug(System.currentTimeMillis()+"  After device count...... "+(System.currentTimeMillis()-startTime));
		
		//query to find total count for active users
		Long usersCount = getUsersCount(mongoTemplate);
		if(usersCount != null){
			arr[3] = usersCount;
		}else{
			arr[3] = 0;
		}
		logger.debug(System.currentTimeMillis()+"  After users count...... "+(System.currentTimeMillis()-startTime));
		
		//get the storage used for each device and give total sum
		Long totalBackupSize = getTotalSizeUsed(cloudId);
		if(totalBackupSize==null)
			totalBackupSize=0L;
			
		// The summed storage is multiplied by 1024; e.g. a sum of 500 is stored as 512000.
		totalBackupSize=totalBackupSize*1024;
		arr[4] = totalBackupSize;
		logger.debug(System.currentTimeMillis()+"  End of getCloudOverviewElement ...... "+(System.currentTimeMillis()-startTime));
		return arr;	
	}
	
	/**
	 * Drops the whole overview collection, then saves one document per element, each stamped with
	 * the same job time; afterwards the collection holds exactly the given elements.
	 */
	@Override
	public void saveBackupOverView(int cloudId,
			List<BackupOverviewElement> backupOverviewElementsList) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.dropCollection(BackupOverView.class);
		Long currentmills=System.currentTimeMillis();
		for(BackupOverviewElement element:backupOverviewElementsList){
			BackupOverView backupOverview = new BackupOverView();
			BeanUtils.copyProperties(element, backupOverview);
			backupOverview.setOverviewJobTime(String.valueOf(currentmills));
			mongoTemplate.save(backupOverview);
		}
		
	}
	
	/**
	 * Reads overview documents, paged unless loadAll is true, and copies each into a
	 * BackupOverviewElement; no sort is applied.
	 */
	@Override
	public List<BackupOverviewElement> getAllBackupOverivew(int cloudId,String cloudName, int skipValue,boolean loadAll) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		Query query = new Query(criteria);
		if(!loadAll){
			query.limit(this.registry.get(cloudId).getReportDisplayRecords());
			
			logger.debug(" SKIP VALUE .... "+skipValue);
			if(skipValue!=0)
			{
				query.skip(skipValue*this.registry.get(cloudId).getReportDisplayRecords());	
			}
		}
	
		List<BackupOverView> list =  mongoTemplate.find(query,BackupOverView.class);
		
		List<BackupOverviewElement> backupOverviewElementsList = new ArrayList<BackupOverviewElement>();
		for(BackupOverView backupOverview:list){
			BackupOverviewElement element = new BackupOverviewElement();
			
			BeanUtils.copyProperties(backupOverview, element);
			backupOverviewElementsList.add(element);
		}
		
		return backupOverviewElementsList;
	}
	
	/**
	 * Two-slot variant of the cloud overview: 0 active users, 1 total storage multiplied by 1024.
	 */
	@Override
	public Object[] getCloudOverviewElementForSize(int cloudId, String cloudName) {
		
		long startTime = System.currentTimeMillis();
		logger.debug("  Before start of getCloudOverviewElement size...... "+startTime);
	
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[2];
		
		
		Long usersCount = getUsersCount(mongoTemplate);
		if(usersCount != null){
			arr[0] = usersCount;
		}else{
			arr[0] = 0;
		}
		logger.debug(System.currentTimeMillis()+"  After users count...... "+(System.currentTimeMillis()-startTime));
		
		//get the storage used for each device and give total sum
		Long totalBackupSize = getTotalSizeUsed(cloudId);
		if(totalBackupSize==null)
			totalBackupSize=0L;
			
		totalBackupSize=totalBackupSize*1024;
		arr[1] = totalBackupSize;
		logger.debug(System.currentTimeMillis()+"  End of getCloudOverviewElementForSize ...... "+(System.currentTimeMillis()-startTime));
		return arr;	
	}
	
	/**
	 * Seven-slot history keyed only by deviceUUID: 0 last successful end, 1 first start, 2 to 4
	 * last status, error code and start, 5 and 6 file totals.
	 */
	@Override
	  public Object[] getBackupDateHistoryElement(int cloudId, String cloudName,String userName, String deviceUUID) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[7];

		BackupBatch lastSuccessfulBatch = findBackupByDeviceUUID(cloudId, userName, deviceUUID, true, Sort.Direction.DESC, mongoTemplate);
		
		if(lastSuccessfulBatch != null){
			arr[0] = lastSuccessfulBatch.getBatchEndTimestamp();
		}else{
			arr[0] = null;
		}
		
		// The first-backup lookup passes completedOnly false, so the earliest batch of any status
		// supplies slot 1.
		BackupBatch firstBkpBatch = findBackupByDeviceUUID(cloudId, userName, deviceUUID, false, Sort.Direction.ASC, mongoTemplate);
		
		if(firstBkpBatch != null){
			arr[1] = firstBkpBatch.getBatchStartTimestamp();
		}else{
			arr[1] = null;
		}


		BackupBatch lastBkpBatch = getLastBackupOnlyWithoutTemplate(cloudId,userName, deviceUUID, mongoTemplate);
		
		if(lastBkpBatch != null){
			arr[2] = lastBkpBatch.getStatus();
			arr[3] =  lastBkpBatch.getErrorCode();
			arr[4] =  lastBkpBatch.getBatchStartTimestamp();
			setSummaryValues(lastBkpBatch, arr);
			
		}else{
			arr[2] = null;
			arr[3] = null;
			arr[4] =  null;
			arr[5] =  new Integer(0);
			arr[6] =  new Integer(0);
		}

		
		return arr;	
	}
	
	/**
	 * Takes the first backup by start time in the given direction, matched on deviceUUID. An empty
	 * userName or deviceUUID removes that filter.
	 */
	private BackupBatch findBackupByDeviceUUID(int cloudId, String userName, String deviceUUID,
			boolean completedOnly, Sort.Direction direction, MongoTemplate mongoTemplate) {
		// Builds ANDed clauses for optional user and device, job type BACKUP and, when
		// completedOnly is set, status COMPLETED, then takes the single record at the requested
		// end of the start-time order.
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		if(!StringUtils.isEmpty(deviceUUID)) {
			list.add(Criteria.where(DEVICEUUID).is(deviceUUID));
		}
		list.add(Criteria.where(JOB_TYPE).is(BACK_UP));
		if(completedOnly) {
			list.add(Criteria.where(STATUS).is(COMPLETED));
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		query.with(Sort.by(direction,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		return mongoTemplate.findOne(query,BackupBatch.class);
	}

	/**
	 * Deletes every BackupBatch of the user in that cloud.
	 */
	public void deleteRecordsForUser(int cloudId,String cloudname,String userName){
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).is(userName));
		Query query = new Query(criteria);
		mongoTemplate.remove(query, BackupBatch.class);
	}
	/**
	 * Sets status and errorCode on the passed batch and saves it, replacing the stored document
	 * that has the batch's own id.
	 */
	public void updateBackupBatch(int cloudId,String objectId,String status,String errorCode,BackupBatch batch){
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(objectId));
		
		batch.setStatus(status);
		batch.setErrorCode(errorCode);
		mongoTemplate.save(batch);
	}
	
	
	/**
	 * Marks every STARTED batch of the user and device as FAILED, saving each one separately.
	 */
	public void updateBackupBatch(int cloudId, String deviceUUID, String userName){
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName), Criteria.where("deviceUUID").is(deviceUUID),Criteria.where(STATUS).is(STATUS_STARTED));

		List<BackupBatch> list = mongoTemplate.find(Query.query(criteria),BackupBatch.class );

		if(!CollectionUtils.isEmpty(list)){
		
			for(BackupBatch backupBatch:list){
				backupBatch.setStatus("FAILED");
				mongoTemplate.save(backupBatch);
			}		
			
		}

	}

	/**
	 * Returns the BackupLog whose id equals the batch id; for a FAILED batch with no log it may
	 * return another log of the device, and every call prunes that device's other logs.
	 */
	@Override
	public BackupLog getBackupLog(int cloudId, String cloudName,BackupBatch backupBacth, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupBacth.getId()));
		Query query = new Query(criteria);
		logger.debug("Before Getting backup log>>>>>>>>>>>");
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		BackupLog backupLog = mongoTemplate.findOne(query, BackupLog.class);
		
		BackupBatch backupBatch1=null;
		// The fallback runs only when no log exists and the batch status is FAILED; getStatus is
		// read unguarded, so the batch must carry a status.
		if(backupLog==null && backupBacth.getStatus().equalsIgnoreCase(STATUS_FAILED)) {
			logger.debug("backupLog is null and previous status is failed so get previous one>>>>>>>>>>>>");
			backupLog = getPreviousLog(cloudId,backupBacth.getId(),deviceUUID );
			if(backupLog!=null) {
				backupBatch1 = getBackupBatch(cloudId, cloudName, backupLog.getId().toString());
				// The fallback log is kept only if the batch with the log's id also failed; if
				// that batch is missing the log is kept, and if it has any other status the log is
				// dropped.
				if(backupBatch1!=null && !backupBatch1.getStatus().equalsIgnoreCase(STATUS_FAILED)) {
					logger.debug("previous backup is completed so set null for backup log>>>>>>>>>>>>");
					backupLog=null;
				}
			}
			
		
		}
		ObjectId objectId;
		if(backupBatch1!=null) {
			objectId = backupBatch1.getId();
		}else {
			objectId =	backupBacth.getId();
		}
		
		// Removes every log of the device except the kept id: the fallback batch's id when one was
		// loaded, otherwise the current batch's id, so at most one log per device remains.
		deletePreviousLogs(cloudId, objectId, deviceUUID);
		return backupLog;
	}

	/**
	 * Finds a log of the device whose id differs from the given one; there is no sort, so with
	 * several candidates whichever the server returns first is used.
	 */
	public BackupLog getPreviousLog(int cloudId,ObjectId objectId,String deviceUUID) {
		
		
	
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where("id").ne(objectId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, BackupLog.class);
	}
	/**
	 * Deletes all logs of the device except the one with the given id.
	 */
	private void deletePreviousLogs(int cloudId,ObjectId objectId,String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where("id").ne(objectId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		 mongoTemplate.remove(query, BackupLog.class);
	}
	
	/**
	 * Returns non-SYNC batches that lie wholly inside the range (start at or after startTime, end
	 * at or before endTime), with no sort.
	 */
	public List<BackupBatch> getAllBackupBatchBtwTimestamps(int cloudId, String cloudName,long startTime,long endTime,int skipValue,int recordsCount, String sortParam, String sortDirection) {
	
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("batchStartTimestamp").gte(startTime),Criteria.where("batchEndTimestamp").lte(endTime),Criteria.where("jobType").ne("SYNC"));
		Query query = new Query(criteria);
		if(skipValue != 0)
		{
			// e.g. recordsCount 50 and skipValue 3 skip 150; a recordsCount of 0 sets no limit and
			// makes the skip 0.
			query.skip(skipValue*recordsCount);	
		}
		
		if(recordsCount != 0){
			query.limit(recordsCount);
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<BackupBatch> list =  mongoTemplate.find(query,BackupBatch.class);
		logger.debug("total backupbatch count with limits................. "+list.size());
		return list;
	
	}
	
	/**
	 * Counts the same set the preceding method pages through.
	 */
	public long getAllBackupBatchBtwTimestampsCount(int cloudId, String cloudName,long startTime,long endTime) {
		
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("batchStartTimestamp").gte(startTime),Criteria.where("batchEndTimestamp").lte(endTime),Criteria.where("jobType").ne("SYNC"));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		long totalCount =  mongoTemplate.count(query,BackupBatch.class);
		logger.debug("total backupbatch count ................. "+totalCount);
		return totalCount;
	
	}

	/**
	 * Builds both per-field range clauses and their OR, but only the batchEndTimestamp range is
	 * appended to the list.
	 */
	private void addStartDateAndEndDateBetweenCriteria(Long fromDate, Long endDate, List<Criteria> list) {
	
	
		Criteria criteria5  = Criteria.where(BATCH_START_TIME_STAMP).gte(fromDate);
		Criteria criteria6  = Criteria.where(BATCH_START_TIME_STAMP).lte(endDate);
		Criteria criteria7 = Criteria.where(BATCH_END_TIME_STAMP).gte(fromDate);
		Criteria criteria8 = Criteria.where(BATCH_END_TIME_STAMP).lte(endDate);

		Criteria criteria9 = new Criteria();
		criteria9.andOperator(criteria5,criteria6);
		Criteria criteria10 = new Criteria();
		criteria10.andOperator(criteria7,criteria8);
		Criteria criteria11 = new Criteria();
		criteria11.orOperator(criteria9,criteria10);
	
		// So a batch matches when its end falls in range; e.g. range 100 to 200 matches start 50
		// and end 150, but not start 150 and end 250.
		list.add(criteria10);
}
	
	/**
	 * Latest completed backup for the user and device by start time, or null.
	 */
	@Override
	public BackupBatch getPrevLastBackup(int cloudId, Device device, User user) {
		Criteria criteria = new Criteria();

		// A null device makes the clause deviceUUID equal to null, which in MongoDB matches
		// documents whose deviceUUID is null or missing.
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),
		 Criteria.where(USER_NAME).is(user.getUserName()),Criteria.where(DEVICEUUID).is(device != null ? device.getDeviceUUID() : null),Criteria.where(STATUS).is(
				COMPLETED)); // search for when last backup success
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));

		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<BackupBatch> bkplist = mongoTemplate.find(query, BackupBatch.class);
		if (!CollectionUtils.isEmpty(bkplist)) {
			return bkplist.get(0);
		}
		return null;
	}
	

	/**
	 * Deletes every BackupBatch with the device's UUID.
	 */
	@Override
	public void deleteRecordsForDevice(int cloudId, Device device) {
		MongoTemplate mongoTemplate =paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(device.getDeviceUUID()));
		Query query = new Query(criteria);
		mongoTemplate.remove(query, BackupBatch.class);
	}
	
	/**
	 * Returns up to 100 BACKUP batches of the device started at or after the given time, newest
	 * first; skipValue here is a raw row offset, not a page index.
	 */
	@Override
	public List<BackupBatch> getLastBatchsBydeviceUUIDAndSkipvalue(int cloudId,String deviceUUID,int skipValue,long firstCompltedBatchEndTime) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where(BATCH_START_TIME_STAMP).gte(firstCompltedBatchEndTime)); // search for all backups after last completed backup
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
		query.skip(skipValue);
		query.limit(100);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, BackupBatch.class);
	}
	
	/**
	 * Earliest completed backup of the device by start time, or null.
	 */
	@Override
	public BackupBatch getFirstCompletedBackupBatch(int cloudId,String deviceUUID) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(JOB_TYPE).is(BACK_UP),
			    Criteria.where(DEVICEUUID).is(deviceUUID),Criteria.where(STATUS).is(COMPLETED)); // search for the first successful backup
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.ASC,BATCH_START_TIME_STAMP));
		query.limit(limitOne); 
		List<BackupBatch> list = mongoTemplate.find(query,BackupBatch.class);
		if(!CollectionUtils.isEmpty(list)){
			return list.get(0);
		}
		return null;
	}

	/**
	 * Deletes all batches whose id is in the list; an empty list matches nothing.
	 */
	@Override
	public void deletedBackupBatchByIDs(int cloudId, List<String> backupBatchIds) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").in(backupBatchIds));
		Query query = new Query(criteria);
		mongoTemplate.remove(query, BackupBatch.class);

	}
	
	/**
	 * Returns any one batch of the user, with no sort, so which one comes back is not defined.
	 */
	@Override
	public BackupBatch getBackupBatchByUserName(int cloudId,String userName) {
		Criteria criteria = new Criteria();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		criteria.andOperator(Criteria.where(USER_NAME).is(userName));
		Query query = new Query(criteria);
		return mongoTemplate.findOne(query, BackupBatch.class);		
	
	}

	/**
	 * Same filters as getAllBackupBatch, but the caller decides whether to page.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatch(int cloudId, String userName, String deviceName, Long fromDate, Long endDate, int skipValue, boolean limit) {
		 Criteria criteria = new Criteria();
			 Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
			 List<Criteria> list = new ArrayList<Criteria>();
			 addUserNameCriteria(cloudId, userName, list);
			 addDeviceNameCriteria(cloudId, deviceName, list);
			 list.add(criteria2);
	
				addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
				criteria.andOperator(list.toArray(new Criteria[list.size()]));
			
			 return getListOfBackupBatch(cloudId,criteria,skipValue,limit);

	}
	
	/**
	 * Counts what the preceding method lists.
	 */
	@Override
	public long getAllBackupBatchCount(int cloudId, String userName, String deviceName, Long fromDate, Long endDate) {
		 Criteria criteria = new Criteria();
			 Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
			 List<Criteria> list = new ArrayList<Criteria>();
			 addUserNameCriteria(cloudId, userName, list);
			 addDeviceNameCriteria(cloudId, deviceName, list);
			 list.add(criteria2);
	
				addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
				criteria.andOperator(list.toArray(new Criteria[list.size()]));
			
			 return getCountOfBackupBatch(cloudId,criteria);

	}

	/**
	 * Same criteria as getAllBackupBatch with caller-controlled paging; the date range is logged
	 * at debug level.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForExcel(int cloudId, String userName, String deviceName, Long fromDate,
			Long endDate, int skipValue, boolean limit) {
		 Criteria criteria = new Criteria();
			 Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
			 List<Criteria> list = new ArrayList<Criteria>();
			 addUserNameCriteria(cloudId, userName, list);
			 addDeviceNameCriteria(cloudId, deviceName, list);
			 list.add(criteria2);
	
				addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
				logger.debug("...fromDate.."+fromDate +"...endDate.."+ endDate);
				criteria.andOperator(list.toArray(new Criteria[list.size()]));
			
			 return getListOfBackupBatch(cloudId,criteria,skipValue,limit);

	}
	
	
	/**
	 * Unpaged variant sorted in memory, newest end time first.
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForExcelWithoutPagination(int cloudId, String userName, String deviceName, Long fromDate,
			Long endDate) {
		 Criteria criteria = new Criteria();
			 Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
			 List<Criteria> list = new ArrayList<Criteria>();
			 addUserNameCriteria(cloudId, userName, list);
			 addDeviceNameCriteria(cloudId, deviceName, list);
			 list.add(criteria2);
	
				addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
				logger.debug("...fromDate.."+fromDate +"...endDate.."+ endDate);
				criteria.andOperator(list.toArray(new Criteria[list.size()]));
			
				 List<BackupBatch> batchlist = getListOfBackupBatch(cloudId,criteria);
				 batchlist.sort(Comparator.comparing(BackupBatch::getBatchEndTimestamp).reversed());
				 return batchlist;

	}

	/**
	 * Count for the export: unlike the list variants, it excludes batches still in STARTED status.
	 */
	@Override
	public long getAllBackupBatchCountForExcel(int cloudId, String userName, String deviceName, Long fromDate, Long endDate) {
		 Criteria criteria = new Criteria();
			 Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
			 List<Criteria> list = new ArrayList<Criteria>();
			 addUserNameCriteria(cloudId, userName, list);
			 addDeviceNameCriteria(cloudId, deviceName, list);
			 // andOperator is called on criteria2 itself, so the job-type clause now also carries
			 // the not-STARTED condition.
			 list.add(criteria2.andOperator(Criteria.where(STATUS).ne(STATUS_STARTED)));
	
				addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
				criteria.andOperator(list.toArray(new Criteria[list.size()]));
			
			 return getCountOfBackupBatch(cloudId,criteria);

	}
	/**
	 * Counts BACKUP batches for the optional user and device with no date bound.
	 */
	@Override
	public long getCountOfBackupHistoryWithoutTime(int cloudId, String userName, String deviceName) {
		Criteria criteria = new Criteria();
		Criteria criteria2 = Criteria.where(JOB_TYPE).is(BACK_UP);
		List<Criteria> list = new ArrayList<Criteria>();
		addUserNameCriteria(cloudId, userName, list);
		addDeviceNameCriteria(cloudId, deviceName, list);
		list.add(criteria2);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		return getCountOfBackupBatch(cloudId,criteria);
	}
	
	/**
	 * Counts capacity batches of one product; a productType matching none of the three leaves the
	 * criteria empty.
	 */
	@Override
	public long getCountOfCPBackupHistory(int cloudId,String productType) {
		Criteria criteria = new Criteria();
		if (ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equalsIgnoreCase(productType)) {
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.OUTLOOK.name()));
		} else if (ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equalsIgnoreCase(productType)) {
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.ONEDRIVE.name()));
		} else if (ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equalsIgnoreCase(productType)) {
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.SHAREPOINT.name()));
		}
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug(productType+"...query.....count."+query.toString());
		logger.debug("criteria...count..."+criteria.toString());
		return mongoTemplate.count(query,CPBackupBatch.class);
		
	}
	
	/**
	 * Finds one restore history record by its id.
	 */
	@Override
	public RestoreHistory getRestoreHistoryById(int cloudId, ObjectId objectId) {
		Criteria criteria = new Criteria();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		criteria.andOperator(Criteria.where("id").is(objectId));
		Query query = new Query(criteria);
		return mongoTemplate.findOne(query, RestoreHistory.class);
	}

	/**
	 * Latest attempt of a batch by batchEndTimestamp, or null.
	 */
	@Override
	public BackupAttempt getLastBackupAttemptById(int cloudId, String batchId) {
		Criteria criteria1 = Criteria.where("batchId").is(batchId);


		Query query = new Query(criteria1);
		
		query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, BackupAttempt.class);
	}
	
	/**
	 * Latest RESTORE batch for the device by batchEndTimestamp, or null.
	 */
	@Override
	public BackupBatch getLastRestoreBatch(int cloudId, String actionToDeviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICEUUID).is(actionToDeviceUUID),Criteria.where(JOB_TYPE).is(RESTORE));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query,BackupBatch.class);
	}

	@Override
	public void deleteRestoredFilesCollById(int cloudId, String restoreBatchId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The collection name is RESTORE, an underscore and the id; e.g. id "abc" drops the
		// collection "RESTORE_abc".
		String collectionName = getRestoreFileCollectionName(restoreBatchId);
		mongoTemplate.dropCollection(collectionName);
	}
	private String getRestoreFileCollectionName(String restoreId) {
		return RESTORE + "_" + restoreId;
	}

	/**
	 * Inserts the attempt or replaces the stored one with the same id.
	 */
	@Override
	public void saveBackupAttempt(int cloudId, String cloudName, BackupAttempt attempt) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		mongoTemplate.save(attempt);
		
	}

	/**
	 * The record's id is the restore batch id, so saving again for the same batch replaces the
	 * earlier record instead of adding a second one.
	 */
	@Override
	public void saveRestoreDetailsForDelFolders(int cloudId, ObjectId restoreBatchId, String deviceUUID) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		DeleteRestoreBatch deleteRestoreBatch = new DeleteRestoreBatch();
		deleteRestoreBatch.setId(restoreBatchId);
		deleteRestoreBatch.setDeviceUUID(deviceUUID);
		mongoTemplate.save(deleteRestoreBatch);
	}

	/*
	 * Fetches the batches of the given jobType that started or ended within the
	 * date range. Running batches that started before fromDate are removed from
	 * that result and, if currentRunningBackups is true, appended at the end.
	 */
	@Override
	public Collection<? extends BackupBatch> getAllBackupBatchForJobTypeWithStartOrEndTime(int cloudId,
			String deviceName, String userName, String jobType, String status, Long fromDate, Long endDate,
			boolean currentRunningBackups) {
		// The running-backups query and the date query share the user, device, job type and status
		// clauses in list; the STARTED clause is added for one and removed before the other is
		// built.
		List<BackupBatch> queriedBackupBatches = new ArrayList<>();
		Criteria currentBackupRunningCriteria = new Criteria();
		Criteria onDateCriteria = new Criteria();
		Criteria criteria1 = Criteria.where(JOB_TYPE).is(jobType);
		List<Criteria> list = new ArrayList<Criteria>();
		logger.debug("jobType entered for backupBatch report={}", jobType);
		logger.debug("date entered for backupBatch report={}", fromDate);
		logger.debug("is current running backup enabled={}", currentRunningBackups);
		addUserNameCriteria(cloudId, userName, list);
		addDeviceNameCriteria(cloudId, deviceName, list);
		logger.debug("userName entered for backupBatch reprort={}", userName);
		logger.debug("deviceName entered for backupBatch reprort={}", deviceName);
		list.add(criteria1);
		if (!StringUtils.isEmpty(status)) {
			Criteria criteria2 = Criteria.where(STATUS).is(status);
			list.add(criteria2);
		}

		boolean limit = false;
		// fromDate must be non-null because the later filter unboxes it when comparing start
		// times.
		if (StringUtils.isEmpty(userName) && StringUtils.isEmpty(deviceName)) {
			limit = true;
		}
		// If a status was also given, the running query ANDs it with STARTED, so any status other
		// than STARTED makes the running list empty.
		Criteria criteriatoDelete = addCurrentRunningBackups(cloudId, list);
		currentBackupRunningCriteria.andOperator(list.toArray(new Criteria[list.size()]));
		// List.remove drops the first element equal to the returned clause, so a status argument
		// of STARTED is removed instead, with the same effect.
		list.remove(criteriatoDelete);
		Query currentBackupRunningQuery = new Query(currentBackupRunningCriteria);
		// The date clause is added only after the running query was built, so running batches are
		// found regardless of their dates.
		addStartOrEndDateBetweenCriteria(fromDate, endDate, list);

		onDateCriteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query onDateQuery = new Query(onDateCriteria);
		logger.debug("The onDateQuery formed={} ", onDateQuery.toString());
		logger.debug("The currentBackupRunningQuery formed={} ", currentBackupRunningQuery.toString());
		onDateQuery.with(Sort.by(Sort.Direction.DESC, BATCH_END_TIME_STAMP));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<BackupBatch> onDateBackupBatchList = mongoTemplate.find(onDateQuery, BackupBatch.class);
		logger.debug("onDateQuery executed, onDateBackupBatchList size={}", onDateBackupBatchList.size());
		currentBackupRunningQuery.with(Sort.by(Sort.Direction.DESC, BATCH_END_TIME_STAMP));
		List<BackupBatch> currentBackupRunningBackupBatchList = mongoTemplate.find(currentBackupRunningQuery,
				BackupBatch.class);
		logger.debug("currentBackupRunningQuery executed, currentBackupRunningBackupBatchList size={}",
				currentBackupRunningBackupBatchList.size());
		// Keeps running batches that began before fromDate; e.g. with fromDate 1000, a batch
		// started at 500 qualifies and one started at 1200 does not.
		List<BackupBatch> currentBackupRunningNotOnDateList = currentBackupRunningBackupBatchList.stream()
				.filter(batch -> batch.getBatchStartTimestamp() < fromDate).collect(Collectors.toList());
		logger.debug("currentBackupRunningNotOnDateList executed, currentBackupRunningNotOnDateList size={}",
				currentBackupRunningNotOnDateList.size());
		// Those early-starting running batches are removed from the dated list by id so they are
		// not listed twice.
		onDateBackupBatchList.removeIf(onDateList -> currentBackupRunningNotOnDateList.stream()
				.anyMatch(currentRunningDateList -> currentRunningDateList.getId().equals(onDateList.getId())));
		queriedBackupBatches.addAll(onDateBackupBatchList);

		// When the flag is set they are appended after the dated results, so they appear at the
		// end rather than in end-time order.
		if (currentRunningBackups) {
			queriedBackupBatches.addAll(currentBackupRunningNotOnDateList);
		}

		return queriedBackupBatches;
	}
	
	/**
	 * Unpaged list of one job type filtered by user, device, status and product, with start and
	 * end both inside the range, sorted newest end time first.
	 */
	@Override
	public Collection<? extends BackupBatch> getAllBackupBatchForJobTypeWOPagination(int cloudId,
			String deviceName, String userName, String jobType, String status, Long fromDate, Long endDate, String productType) {

		logger.debug(".....search for productType ...."+productType);
		 Criteria criteria = new Criteria();
			 Criteria criteria1 = Criteria.where(JOB_TYPE).is(jobType);
			 List<Criteria> list = new ArrayList<Criteria>();
			 addUserNameCriteria(cloudId, userName, list);
			 addDeviceNameCriteria(cloudId, deviceName, list);
			 list.add(criteria1);
			 
			 if(!StringUtils.isEmpty(productType)) {
				 logger.debug(".....search for productType regex1...."+productType);
				 // Microsoft products are chosen by a regex on deviceName; the regex is
				 // unanchored, so "Microsoft Exchange" anywhere in the name matches. Gmail and
				 // Google Drive use an exact deviceType match.
				 if(ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equals(productType)) {
					 Criteria criteria4 = Criteria.where("deviceName").regex("(Microsoft Exchange)");
					 list.add(criteria4);
				 }else if(ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equals(productType)) {
					 Criteria criteria4 = Criteria.where("deviceName").regex("(Microsoft OneDrive)");
					 list.add(criteria4);
				 }else if(ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equals(productType)) {
					 Criteria criteria4 = Criteria.where("deviceName").regex("(Microsoft SharePoint)");
					 list.add(criteria4);
				 }else if(ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType().equals(productType)) {
						Criteria criteria4 = Criteria.where("deviceType").is(ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType());
						list.add(criteria4);
				 }else if(ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType().equals(productType)) {
						Criteria criteria4 = Criteria.where("deviceType").is(ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType());
						list.add(criteria4);
				 }
				 else if(ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().equals(productType)) {
					 // BACKUP means none of the other products: every Microsoft name pattern and
					 // both Google device types are excluded.
					 Criteria criteria4 = new Criteria().andOperator(Criteria.where("deviceName").not().regex("(Microsoft OneDrive)"),
							 										 Criteria.where("deviceName").not().regex("(Microsoft SharePoint)"),
							 										 Criteria.where("deviceName").not().regex("(Microsoft Exchange)"),
							 										 Criteria.where("deviceType").not().regex(ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()),
							 										 Criteria.where("deviceType").not().regex(ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType())
							 				);
					 list.add(criteria4);
				 }
			 }
				if(!StringUtils.isEmpty(status))
				{
			 Criteria criteria2 = Criteria.where(STATUS).is(status);
			 list.add(criteria2);
				}
			
			boolean limit=false;
			if(StringUtils.isEmpty(userName) && StringUtils.isEmpty(deviceName))
			{
				limit=true;
			}
			addStartAndEndDateBetweenCriteria(fromDate, endDate, list);
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
			
			Query query = new Query(criteria);
			query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			return mongoTemplate.find(query,BackupBatch.class);
	}
	
	/*
	 * To search all backups in between the specified range
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, Long fromDate, Long endDate, String userName, String deviceName) {
		 // Same filters and FAILED-to-INTERRUPTED mapping as the paged variant, but every match is
		 // returned, sorted in memory by end time.
		 Criteria criteria = new Criteria();
		 Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		 Criteria criteria2 = new Criteria();
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserNameCriteria(cloudId, userName, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 
		 list.add(criteria1);
			
			addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
		 
		 if(STATUS_FAILED.equalsIgnoreCase(status)){
				criteria2 = Criteria.where(STATUS).is("INTERRUPTED");
		 }
		 else{
		 criteria2 = Criteria.where(STATUS).is(status);
		 }
		
		 list.add(criteria2);
		 
		
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		boolean limit=false;
		if(StringUtils.isEmpty(userName) && StringUtils.isEmpty(deviceName))
		{
			limit=true;
		}
		 List<BackupBatch> batchlist = getListOfBackupBatch(cloudId,criteria);
		 batchlist.sort(Comparator.comparing(BackupBatch::getBatchEndTimestamp).reversed());
		 return batchlist;
	}

	/*
	 * To search all backups in between the specified range for multi users
	 */
	@Override
	public List<BackupBatch> getAllBackupBatchForStatus(int cloudId, String status, Long fromDate, Long endDate, List<String> userNames, String deviceName) {
		 // Multi-user form of the preceding method using $in on userName, also unpaged and sorted
		 // in memory.
		 Criteria criteria = new Criteria();
		 Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		 Criteria criteria2 = new Criteria();
		 List<Criteria> list = new ArrayList<Criteria>();
		 addUserListNamesCriteria(cloudId, userNames, list);
		 addDeviceNameCriteria(cloudId, deviceName, list);
		 
		 list.add(criteria1);
			
			addStartDateAndEndDateBetweenCriteria(fromDate, endDate, list);
		 
		 if(STATUS_FAILED.equalsIgnoreCase(status)){
				criteria2 = Criteria.where(STATUS).is("INTERRUPTED");
		 }
		 else{
		 criteria2 = Criteria.where(STATUS).is(status);
		 }
		
		 list.add(criteria2);
		 
		
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		
		boolean limit=false;
		if(CollectionUtils.isEmpty(userNames) && StringUtils.isEmpty(deviceName))
		{
			limit=true;
		}
		 List<BackupBatch> batchlist = getListOfBackupBatch(cloudId,criteria);
		 batchlist.sort(Comparator.comparing(BackupBatch::getBatchEndTimestamp).reversed());
		 return batchlist;
	}
	
	/**
	 * Latest completed backup of the device by start time, or null.
	 */
	@Override
	public BackupBatch getLastSuccessfullBackup(int cloudId, String deviceUUID) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = getBackupBatchCriteria(cloudId,  deviceUUID);

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
		query.limit(limitOne);
		List<BackupBatch> list = mongoTemplate.find(query,BackupBatch.class);
		if(!CollectionUtils.isEmpty(list))
			return list.get(0);
		else
			return null; 
	}

	/**
	 * Builds the ANDed clauses for completed BACKUP batches of exactly this deviceUUID, with no
	 * empty check.
	 */
	private Criteria getBackupBatchCriteria(int cloudId, String deviceUUID) {
		Criteria criteria = new Criteria();

		Criteria criteria1 = Criteria.where(JOB_TYPE).is(BACK_UP);
		Criteria criteria2 = Criteria.where(STATUS).is(COMPLETED);
		Criteria criteria3 = Criteria.where(DEVICEUUID).is(deviceUUID);
		List<Criteria> list = new ArrayList<Criteria>();
		list.add(criteria1);
		list.add(criteria2);
		list.add(criteria3);
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		return criteria;
	}

	/**
	 * Counts completed backups of the device by loading every match and taking the list size.
	 */
	@Override
	public int getSuccessFullBackupBatchCount(int cloudId, String cloudName, String deviceUUID) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = getBackupBatchCriteria(cloudId,  deviceUUID);

		Query query = new Query(criteria);
		List<BackupBatch> list = mongoTemplate.find(query,BackupBatch.class);
		if(!CollectionUtils.isEmpty(list))
			return list.size();
		else
			return  0; 
	}

	/**
	 * Returns the file name of every stored RwSampleFileInfoNames record.
	 */
	@Override
	public List<String> getRWSampleFilesList(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<RwSampleFileInfoNames> list = mongoTemplate.findAll(RwSampleFileInfoNames.class);
		List<String> md5List = new ArrayList<>();
		for (RwSampleFileInfoNames rw : list) {
			md5List.add(rw.getFileName());
		}
		return md5List;
	}

	/**
	 * Returns the MD5 checksum of every stored RwSampleFileInfo record.
	 */
	@Override
	public List<String> getRWSampleList(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<RwSampleFileInfo> list = mongoTemplate.findAll(RwSampleFileInfo.class);
		List<String> md5List = new ArrayList<>();
		for (RwSampleFileInfo rw : list) {
			md5List.add(rw.getMd5Checksum());
		}
		return md5List;
	}

	/**
	 * Finds the latest capacity batch of the product and sets its status from the action text;
	 * productType must be non-null since equalsIgnoreCase is called on it.
	 */
	@Override
	public void stopCapacitySavings(int cloudId, String productType, String status) {
		CPBackupBatch backupBatch = null;
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		if(productType.equalsIgnoreCase(Device.TYPE.SHAREPOINT.name())){	
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.SHAREPOINT.name()));
			}
		else if(productType.equalsIgnoreCase(Device.TYPE.ONEDRIVE.name())){	
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.ONEDRIVE.name()));
			}
		else if(productType.equalsIgnoreCase(Device.TYPE.OUTLOOK.name())){
			criteria.andOperator(Criteria.where("productType").is(Device.TYPE.OUTLOOK.name()));
			}
			Query query = Query.query(criteria);
			query.with(Sort.by(Sort.Direction.DESC,BATCH_START_TIME_STAMP));
			query.limit(limitOne);
			backupBatch = mongoTemplate.findOne(query, CPBackupBatch.class);
			logger.debug("... before batch exists...."+productType);
			if(backupBatch != null) {
				logger.debug("...batch exists...."+backupBatch.getStatus());
				criteria = new Criteria();
				criteria.andOperator(Criteria.where("id").is(backupBatch.getId()));

				query = new Query(criteria);
				Update update = new Update();
				// Checks run in order and are case-sensitive: text containing "stop" sets ABORTED
				// first, then "pause" sets PAUSED, then "start" sets STARTED, each with its own
				// error code.
				if(status.contains("stop")) {
					update.set(STATUS, "ABORTED");
					update.set("errorCode", "1207");
				}else if(status.contains("pause")) {
					update.set(STATUS, "PAUSED");
					update.set("errorCode", "1992");
				}else if(status.contains("start")) {
					update.set(STATUS, "STARTED");
					update.set("errorCode", "0");
				}
				// The end timestamp is set to now even when no action matched, so the update then
				// touches only batchEndTimestamp.
				update.set("batchEndTimestamp", System.currentTimeMillis());
				mongoTemplate.updateFirst(query, update, CPBackupBatch.class);
			}
	}

	/**
	 * Selects by deviceUUID alone and returns the restore history with the latest
	 * batchEndTimestamp.
	 */
	@Override
	public RestoreHistory getRestoreHistoryByIdorUUID(int cloudId, ObjectId objectId, String deviceUUID) {
		Criteria criteria = new Criteria();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		criteria.andOperator(Criteria.where(DEVICEUUID).is(deviceUUID));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,BATCH_END_TIME_STAMP));
		query.limit(limitOne);
		return mongoTemplate.findOne(query, RestoreHistory.class);
	}

	/**
	 * Finds the progress events record for the batchId.
	 */
	@Override
	public RestoreProgressEvents getRestoreEventProgressBatchId(int cloudId,   String batchId,
			String loginUserName) {
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("batchId").is(batchId));
		Query query = new Query(criteria);
		return paracloudMongoTemplate.findOne(query, RestoreProgressEvents.class);
	}

	
	/**
	 * Maps the type to the stored Gmail or Google Drive policy type; an unknown type adds an empty
	 * clause, so the match rests on policyName alone.
	 */
	private GmailBackupPolicy getGsuitePolicy(int cloudId, String policyName, String policyType) {
		Criteria policyTypeCriteria = new Criteria();
		if (GmailBackupPolicy.TYPE.GMAIL.getProductType().toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GMAIL.getProductType());
		} else if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType());
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("policyName").is(policyName), policyTypeCriteria);
		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.findOne(query, GmailBackupPolicy.class);
	}

}
