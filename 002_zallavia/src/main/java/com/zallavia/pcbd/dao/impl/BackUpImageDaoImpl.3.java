package com.zallavia.pcbd.dao.impl;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.group;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.match;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.newAggregation;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.project;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.sort;

import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.ExternalStorageFileImage;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

/**
 * DAO for backup revisions. Every call resolves its MongoTemplate from cloudId, so each cloud is
 * queried in its own store. A few methods run native SQL through a Hibernate session on a BACKUP
 * table instead.
 */
public class BackUpImageDaoImpl implements BackUpImageDao {

    Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);
    ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
    int limitOne = 1;

    @Override
    public List<BackUpImage> getLatestFiles(int cloudId, String cloudName, ObjectId deviceId, String devicePath, String fileName,
	    boolean isExtrnalStorage) {

	Device device = getDeviceForId(cloudId, deviceId) ;

	logger.error("##Start Trying to restore using user .........." + devicePath);

	    List<Long> consolidatedTimeStamps = new ArrayList<Long>();
	    //Executing query for DevicePath AND Operation
	    Criteria pathLikeCriteria = new Criteria();
	    // The first pass matches files sitting directly in the requested folder.
	    pathLikeCriteria.andOperator(Criteria.where("devicePath").is(devicePath));
	    List<Long> listOfObjectIds = getLatestTimeStampForDevicePath(cloudId, device, pathLikeCriteria);
	    consolidatedTimeStamps.addAll(listOfObjectIds);
	    logger.error("##End Trying to get devicepath list andoperator .........." + listOfObjectIds.size());

	    //Executing Query for DevicePath Regex
	    pathLikeCriteria = new Criteria();
	    // Pattern.quote makes characters such as "." or "(" in the path match literally. The
	    // trailing "/" limits the match to descendants, so "/a/b" matches "/a/b/c" but not
	    // "/a/bc". Matching ignores case. A null devicePath becomes the text "null" through
	    // String.valueOf.
	    pathLikeCriteria.andOperator(Criteria.where("devicePath").regex("^"+Pattern.quote(String.valueOf(devicePath))+"/",  "i"));
	    listOfObjectIds = getLatestTimeStampForDevicePath(cloudId, device, pathLikeCriteria);
	   	    // The exact pass and the prefix pass cannot return the same path, because an exact
	   	    // path never starts with itself plus "/".
	   	    consolidatedTimeStamps.addAll(listOfObjectIds);
	    logger.error("##End Trying to get devicepath regex list  .........." + listOfObjectIds.size());

	    List<BackUpImage> resList = getBackupImagesForRestoreForLatestModifiedTime(cloudId, consolidatedTimeStamps, device);
	    
	    // The storage-place filter is applied only for external-storage restores.
	    if (isExtrnalStorage)
		resList = getFilteredBackupImageListForStoragePlaceExists(resList);
	    return resList;

    }

    private List<BackUpImage> getBackupImagesForRestoreForLatestModifiedTime(int cloudId, List<Long> listOfObjectIds, Device device) {
	
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		MongoCollection<Document> collection = mongoTemplate.getCollection("BACKUP");

	Bson searchQuery;
	// The lookup matches timestamp values, not file identities. Any revision on this device whose
	// lastServerModifiedTime equals one of the collected values is selected, whatever its file. An
	// empty list gives an empty $in, which matches nothing.
	searchQuery = Filters.and(Filters.eq("lastServerModifiedTime", new Document("$in", listOfObjectIds)),
		Filters.eq("device.$id", device.getId()));
	List<BackUpImage> bkpList  = new ArrayList<BackUpImage>();
	FindIterable<Document> find = collection.find(searchQuery);
		MongoCursor<Document> cursor = find.iterator();

		if (cursor.hasNext()) {
		        Document next = cursor.next();
		        BackUpImage backUpImage = mongoTemplate.getConverter().read(BackUpImage.class, next);
		        bkpList.add(backUpImage);
		}
		logger.debug("Converted final list ................... " + bkpList.size());

		cursor.close();
	
	return bkpList;
    }

    /**
     * Returns one Long per (fileName, devicePath) group: the highest lastServerModifiedTime among
     * present revisions of that device under the path. For example, revisions of a.txt at 100 and
     * 250 give 250.
     */
    private List<Long> getLatestTimeStampForDevicePath(int cloudId, Device device, Criteria pathLikeCriteria) {

	
	Criteria criteria = new Criteria();
	// Revisions with present=false are excluded here, so a deleted newer revision does not hide an
	// older present one.
	criteria.andOperator(Criteria.where("device").is(device), pathLikeCriteria, Criteria.where("present").is(true));

	TypedAggregation<BackUpImage> aggregation = null;
	aggregation = newAggregation(BackUpImage.class, match(criteria),
		group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),
		project("fileName", "devicePath", "lastServerModifiedTime"));

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	AggregationResults<Document> result = mongoTemplate.aggregate(aggregation, Document.class);
	List<Document> stateStatsList = result.getMappedResults();
	List<Long> listOfObjectIds = new ArrayList<Long>();
	for (Document dbObject : stateStatsList) {
	    // The cast requires the field to be stored as a 64-bit integer. A value stored as a 32-bit
	    // int would throw ClassCastException.
	    listOfObjectIds.add((Long) dbObject.get("lastServerModifiedTime"));
	}
	return listOfObjectIds;
    }


    /**
     * Runs the given grouping aggregation, then fetches full BackUpImage documents whose
     * lastServerModifiedTime is in the resulting list. The fetch is restricted to the device when
     * one is given.
     */
    private List<BackUpImage> getBackupImagesForRestore(int cloudId, TypedAggregation<BackUpImage> aggregation, Device device,
	    Criteria pathLikeCriteria) {
	Query query;

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	logger.error("$$Before Aggregation .......");
	AggregationResults<Document> result = mongoTemplate.aggregate(aggregation, Document.class);
	List<Document> stateStatsList = result.getMappedResults();
	List<Long> listOfObjectIds = new ArrayList<Long>();
	for (Document dbObject : stateStatsList) {
	    listOfObjectIds.add((Long) dbObject.get("lastServerModifiedTime"));
	}
	logger.error("$$End of Aggregation ......." + listOfObjectIds.size());
	Criteria criteria = new Criteria();
	query = null;
	// With a device, both branches build the same filter and differ only in the order of the
	// terms.
	if (device != null && pathLikeCriteria != null) {
	    criteria.andOperator(Criteria.where("device").is(device), Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
	    query = new Query(criteria);

	}
	// If only deviceid is present in request
	else if (device != null) {
	    criteria.andOperator(Criteria.where("lastServerModifiedTime").in(listOfObjectIds), Criteria.where("device").is(device));
	    query = new Query(criteria);

	} else if (pathLikeCriteria == null) {
	    criteria.andOperator(Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
	    query = new Query(criteria);

	}
	mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return  mongoTemplate.find(query, BackUpImage.class);
	

    }

    /**
     * The match covers every revision of the device, present or not. The present flag is only
     * passed to the filtering step afterwards.
     */
    @Override
    public List<BackUpImage> getLatestFiles(int cloudId, String cloudName, Device device, boolean present) {
	
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("device").is(device));

	TypedAggregation<BackUpImage> aggregation = null;
	aggregation = newAggregation(BackUpImage.class,
		match(criteria),
		group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),
		sort(Direction.DESC, "fileName", "devicePath", "lastServerModifiedTime"),
		project("fileName", "devicePath", "lastServerModifiedTime"));

	
	List<BackUpImage> resList = getBackupImagesForRestore(cloudId, aggregation, device, null);
	resList = getFilteredBackupImageList(resList, present);
	return resList;

    }

    @Override
    public List<BackUpImage> getAllLatestFiles(int cloudId, String cloudName, ObjectId deviceId) {

	Device device = getDeviceForId(cloudId, deviceId) ;
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("device").is(device));

	TypedAggregation<BackUpImage> aggregation = null;
	aggregation = newAggregation(BackUpImage.class,
		match(criteria),
		group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),
		sort(Direction.DESC, "fileName", "devicePath", "lastServerModifiedTime"),
		project("fileName", "devicePath", "lastServerModifiedTime"));
	
	List<BackUpImage> list = getBackupImagesForRestore(cloudId, aggregation, device, null);
	list = getFilteredBackupImageList(list);
	return list;
    }

    @Override
	public List<BackUpImage> getBaseFolders(int cloudId, String cloudName, ObjectId deviceId) {
		return new ArrayList<BackUpImage>();
	}

	@Override
    public Long getTotalSizeUsed(int cloudId, String cloudName) {
	Long totalSizeUsed = 0L;
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	List<DeviceBackupOverView> deviceBackupOverViewList = mongoTemplate.findAll(DeviceBackupOverView.class);
	for (DeviceBackupOverView deviceBackupOverView : deviceBackupOverViewList) {
	    // Null entries in the overview collection are skipped rather than failing the sum.
	    if (deviceBackupOverView != null) {
		totalSizeUsed = totalSizeUsed + deviceBackupOverView.getStorageUtilized();
	    }
	}
	logger.debug(" TOTAL Size in cloud ............... " + totalSizeUsed);
	return totalSizeUsed;
    }

    @Override
    public void deleteRevision(int cloudId, String cloudName, BackUpImage backUpImage) {
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("backUpImage.$id").is(backUpImage.getId()));
	Query query = new Query(criteria);
	// findAndRemove deletes at most one matching ExternalStorageFileImage.
	query.limit(limitOne);

	MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	// The external-storage record pointing at this revision is removed before the revision itself.
	paracloudMongoTemplate.findAndRemove(query, ExternalStorageFileImage.class);

	criteria = new Criteria();
	criteria.andOperator(Criteria.where("id").is(backUpImage.getId()));
	query = new Query(criteria);
	query.limit(limitOne);
	logger.debug(" %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%   " + backUpImage.getId());
	// The revision is removed by the id of the passed entity.
	paracloudMongoTemplate.remove(backUpImage);

    }

    @Override
    public List<BackUpImage> getAllOlderRevisionsExcludingCurrentRevision(int cloudId, String cloudName, String deletedStatus, long timestamp) {

	// Selects every revision older than the given timestamp that is not the newest revision of its
	// (FILE_NAME, DEVICE_PATH). For example, a.txt at 10, 20 and 30 with timestamp 25 returns 10
	// and 20. The newest, 30, is kept even when it is older than the timestamp.
	String sql = "select r1.* from BACKUP r1 where r1.REVISION_ID NOT IN "
		+ "(select r.REVISION_ID from BACKUP r INNER JOIN (select FILE_NAME,DEVICE_PATH,REVISION_STATUS, max(SERVER_TIMESTAMP) as MAX_SERVER_TIMESTAMP from BACKUP group by FILE_NAME,DEVICE_PATH) rmax on r.FILE_NAME=rmax.FILE_NAME and r.DEVICE_PATH=rmax.DEVICE_PATH  "
		+ "and r.SERVER_TIMESTAMP = rmax.MAX_SERVER_TIMESTAMP ) " + "and r1.SERVER_TIMESTAMP <:timestamp ;";

	org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(sql)
		.addEntity(BackUpImage.class);
	query.setParameter("timestamp", timestamp);
	return query.list();
    }

    @Override
    public List<Device> getAllBackedUpDevice(int cloudId, String cloudName) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("blocked").is(false));
	Query query = new Query(criteria);
	List<Device> list = mongoTemplate.find(query, Device.class);
	List<Device> existingDeviceList = new ArrayList<Device>();
	List<DeviceBackupOverView> deviceBackupOverViews = mongoTemplate.findAll(DeviceBackupOverView.class);
	// Overviews are keyed by deviceUUID. If two share a UUID, the later one wins, which does not
	// affect the membership test below.
	Map<String, DeviceBackupOverView> overViewMap = new HashMap<String, DeviceBackupOverView>();
	for(DeviceBackupOverView overView : deviceBackupOverViews){
		overViewMap.put(overView.getDeviceUUID(), overView);
	}
	for(Device device : list){
				DeviceBackupOverView bkpOverView = overViewMap.get(device.getDeviceUUID());
				// A device is listed only if it is unblocked and has a backup overview.
				if(bkpOverView!=null){
			    existingDeviceList.add(device);
		    }
		}
	return existingDeviceList;
    }


	@Override
	public List<BackUpImage> getLatestFiles(int cloudId, String cloudName) {
	
	Criteria criteria = new Criteria();

	TypedAggregation<BackUpImage> aggregation = null;
	aggregation = newAggregation(BackUpImage.class, match(criteria),
		group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),
		sort(Direction.DESC, "fileName", "devicePath", "lastServerModifiedTime"),
		project("fileName", "devicePath", "lastServerModifiedTime"));

	// Passing null device and path makes the restore lookup match by timestamp across all devices.
	List<BackUpImage> resList = getBackupImagesForRestore(cloudId, aggregation, null, null);
	resList = getFilteredBackupImageList(resList);
	return resList;
    }

	@Override
	public List<BackUpImage> getAllLatestFiles(int cloudId, String cloudName) {
	
	Criteria criteria = new Criteria();

	TypedAggregation<BackUpImage> aggregation = null;
	aggregation = newAggregation(BackUpImage.class,
		match(criteria),
		group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),
		sort(Direction.DESC, "fileName", "devicePath", "lastServerModifiedTime"),
		project("fileName", "devicePath", "lastServerModifiedTime"));

	List<BackUpImage> resList = getBackupImagesForRestore(cloudId, aggregation, null, null);
	resList = getFilteredBackupImageList(resList);
	return resList;
    }

	@Override
	public List<Object[]> getAllRevisionsStartingFrom(int cloudId, String cloudName, List<String> deviceUUIDs,
			List<String> fileNames, List<String> devicePaths, boolean present, int versionOffset) {
		return new ArrayList<Object[]>();

	}
	
	@Override
    public Long getCountOfAllLatestRevisions(int cloudId, String cloudName, String status, long revisionCount) {
		// Counts latest revisions of files that have more than revisionCount revisions whose
		// status differs from status. With revisionCount 3, a file with 5 such revisions counts
		// and one with 3 does not.
		String sql = "select count(*) "
			+ "from BACKUP b INNER JOIN "
			+ "(select REVISION_ID,FILE_NAME, DEVICE_PATH, DEVICE_FK, max(SERVER_TIMESTAMP) as MAX_SERVER_TIMESTAMP,count(REVISION_ID) as REVISION_COUNT "
			+ "from BACKUP where REVISION_STATUS!=:status group by FILE_NAME,DEVICE_PATH,DEVICE_FK ) "
			+ "bmax on b.REVISION_ID =bmax.REVISION_ID " + " and b.SERVER_TIMESTAMP = bmax.MAX_SERVER_TIMESTAMP  " + "and bmax.REVISION_COUNT>:revisionCount";

	org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(sql);
	query.setParameter("status", status);
	query.setParameter("revisionCount", revisionCount);
	// The cast requires count(*) to arrive from the driver as a BigInteger.
	return ((BigInteger) query.uniqueResult()).longValue();
    }

	@Override
	public List<BackUpImage> getAllLatestFiles(int cloudId, String cloudName, String status, long revisionCount, int offset, int limit) {
		String sql = "select b.* " + "from BACKUP b INNER JOIN "
		+ "(select REVISION_ID,FILE_NAME, DEVICE_PATH, DEVICE_FK," + " max(SERVER_TIMESTAMP) as MAX_SERVER_TIMESTAMP,count(REVISION_ID) as REVISION_COUNT"
		+ " from BACKUP where REVISION_STATUS!=:status group by FILE_NAME,DEVICE_PATH,DEVICE_FK ) bmax "
		+ "on b.SERVER_TIMESTAMP = bmax.MAX_SERVER_TIMESTAMP" + " and bmax.REVISION_COUNT>:revisionCount";

	org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(sql)
		.addEntity(BackUpImage.class);
	query.setParameter("status", status);
	query.setParameter("revisionCount", revisionCount);

	// offset and limit page the SQL result: offset is the first row index, and limit is the
	// maximum number of rows returned.
	query.setFirstResult(offset);
	query.setMaxResults(limit);
	return query.list();
    }

	@Override
	public List<BackUpImage> getAllBackups(int cloudId, String cloudName, List<Long> backupIds) {	
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("id").in(backupIds));

	Query query = new Query(criteria);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	// Newest revision first.
	query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
	return mongoTemplate.find(query, BackUpImage.class);
    }

    @Override
    public List<BackUpImage> getVersionsForNullPath(int cloudId, String cloudName, String fileName, ObjectId deviceId) {
	
	// The device must exist, or device.getDeviceUUID() throws NullPointerException.
	Device device = getDeviceForId(cloudId, deviceId);
	Criteria criteria = new Criteria();
	// This method matches the stored deviceUUID field rather than the device reference. In
	// MongoDB, is(null) matches both a null devicePath and a missing devicePath.
	criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()), Criteria.where("devicePath").is(null),
		Criteria.where("fileName").is(fileName));

	Query query = new Query(criteria);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
	String destCollection = device.getDestCollection();
	// The query goes to the device's own destination collection, not to the default collection for
	// BackUpImage.
	return mongoTemplate.find(query, BackUpImage.class, destCollection);
    }

    @Override
    public long getCountOfBackupDevices(int cloudId, String cloudName) {
	
	Criteria criteria = new Criteria();
	// The count is taken over DeviceBackupOverView, not Device, and leaves out blocked overviews
	// and those of type ONEDRIVE.
	criteria.andOperator(Criteria.where("blocked").is(false), Criteria.where("deviceType").ne("ONEDRIVE"));
	Query query = new Query(criteria);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return mongoTemplate.count(query, DeviceBackupOverView.class);
    }

    @Override
    public Integer validateBackupDevice(int cloudId, String cloudName, String deviceUUID) {
		DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, deviceUUID);
		if (deviceBackupOverView != null) {
			// Callers get 1 when an overview exists and null, not 0, when it does not.
			return new Integer(1);
		}
		return null;
    }
    
	private DeviceBackupOverView getDeviceBkpOverviewForDeviceUUID(int cloudId, String deviceUUID) {
		
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
		Query query = new Query(criteria);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, DeviceBackupOverView.class);
	
	}

    @Override
    public BackUpImage getBackUpImageForFileWithNullPath(int cloudId, String cloudName, String fileName, String deviceUUID) {

	Device deviceObj = getDeviceForDeviceUUID(cloudId, deviceUUID);
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("device").is(deviceObj), Criteria.where("devicePath").is(null), Criteria.where("fileName").is(fileName));
	Query query = new Query(criteria);
	// Sorting newest first with a limit of one returns the latest revision of a file that has no
	// device path.
	query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
	query.limit(limitOne);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return mongoTemplate.findOne(query, BackUpImage.class);
    }

    @Override
    public List<BackUpImage> getAllFilesForDeviceId(int cloudId, String cloudName, ObjectId deviceId) {
	
	Device device = getDeviceForId(cloudId, deviceId);
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("device").is(device));
	Query query = new Query(criteria);
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	List<BackUpImage> backupList = mongoTemplate.find(query, BackUpImage.class);
        backupList = getFilteredBackupImageList(backupList);
	return backupList;
    }

    @Override
    public List<BackUpImage> getAllFilesForExternalStorageUpload(int cloudId, String cloudName, ObjectId deviceId,
	    List<Long> alreadyBackedUpIds) {

	Device device = getDeviceForId(cloudId, deviceId);
	Criteria criteria = new Criteria();
	List<Criteria> list = new ArrayList<Criteria>();
	// CollectionUtils.isEmpty covers both null and empty, so the id exclusion is added only when
	// there are ids to exclude.
	if (!CollectionUtils.isEmpty(alreadyBackedUpIds)) {
	    Criteria idCriteria = Criteria.where("id").nin(alreadyBackedUpIds);
	    list.add(idCriteria);
	}
	Criteria deviceCriteria = Criteria.where("device").is(device);
	list.add(deviceCriteria);

	// When no ids are given, the AND holds only the device criterion.
	criteria.andOperator(list.toArray(new Criteria[list.size()]));

	Query query = new Query(criteria);
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	List<BackUpImage> backupList = mongoTemplate.find(query, BackUpImage.class);
	backupList = getFilteredBackupImageListWithoutFolders(backupList);
	return backupList;
    }
}
