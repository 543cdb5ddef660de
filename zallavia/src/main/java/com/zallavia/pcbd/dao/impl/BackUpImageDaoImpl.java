package com.zallavia.pcbd.dao.impl;
import com.mongodb.DBRef;
import com.mongodb.ReadPreference;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.KeyValueElement;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackUpImageStatistics;
import com.zallavia.pcbd.domain.ChunkFile;
import com.zallavia.pcbd.domain.CloudProperties;
import com.zallavia.pcbd.domain.DeletedBackupFile;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.ExternalStorageFileImage;
import com.zallavia.pcbd.domain.FileInfo;
import com.zallavia.pcbd.domain.LatestDeviceBackupInfo;
import com.zallavia.pcbd.domain.MailPreview;
import com.zallavia.pcbd.domain.ReBackUpImage;
import com.zallavia.pcbd.domain.User;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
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

import static org.springframework.data.mongodb.core.aggregation.Aggregation.group;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.match;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.newAggregation;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.project;
import static org.springframework.data.mongodb.core.aggregation.Aggregation.sort;

/**
 * Reads backup images from the collection named by each device's destCollection, using the Mongo
 * template for the given cloud id.
 *
 * DAO for backup revisions. Every call resolves its MongoTemplate from cloudId, so each cloud is
 * queried in its own store. A few methods run native SQL through a Hibernate session on a BACKUP
 * table instead.
 *
 * Reads and deletes backup image records in per-cloud Mongo databases. One device's images can be
 * spread over several backup collections.
 *
 * Reads and groups backup image records for a device, a folder or a mail view,
 * and collects the matching object ids from the device's backup collections.
 *
 * Backup image lookups and grouping helpers that work against the Mongo collections
 * for a device's folders and files.
 *
 * Mongo reads of BackUpImage records for paged mail listing. The template comes per cloudId and
 * the collection per device destCollection.
 */
public class BackUpImageDaoImpl implements BackUpImageDao {

	
	/**
	 * Instance logger. Most methods log counts and query inputs at debug level, and several log
	 * ordinary progress markers such as "##End ..." at error level, so error-level output on its
	 * own is not a reliable sign that something failed.
	 */
	Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);

	/**
	 * Hibernate session source used by the methods that run HQL or native SQL against the BACKUP
	 * table. Each of those calls asks it for the session factory of the given cloudId and then
	 * takes the factory's current session, so those methods run inside whatever session the
	 * factory treats as current for the calling context.
	 */
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

	/**
	 * Per-cloud configuration; the report methods read getReportDisplayRecords from it as the page
	 * size when they page users, devices or aggregated size rows. It is filled by annotation-based
	 * injection, unlike the other collaborators, which are set through setters.
	 */
	@Autowired
	CloudConfigRegistry registry;

	public MongoOperations getMongoOps() {
		return mongoOps;
	}

	public void setMongoOps(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(
			ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}

	/**
	 * Source of the MongoTemplate for a cloudId. Nearly every method asks it for the template at
	 * the start of the call rather than keeping one in a field, and several methods then switch
	 * that template's read preference to secondaryPreferred before querying.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	/**
	 * Limit of one used on single-record lookups; combined with a descending
	 * lastServerModifiedTime sort it makes a query return the newest version of a file.
	 */
	int limitOne = 1;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * Field and collection name constants. Most queries in this class spell the same names as
	 * string literals, so renaming a stored field means changing both the constant and every
	 * literal that repeats it.
	 */
	private static final String DEVICE = "device";
	
	private static final String FILE_NAME = "fileName";
	private static final String DEVICE_PATH = "devicePath";
	private static final String LAST_SERVER_MODIFIED_TIME = "lastServerModifiedTime";
	private static final String PRESENT = "present";
	private static final String BACKUP = "BACKUP";
	private static final String DEVICE_ID = "device.$id";
	private static final String BLOCKED = "blocked";
	private static final String STATUS = "status";
	private static final String USER_NAME = "userName";
	private static final String ACTIVE = "active";
	private static final String DEVICE_NAME = "deviceName";
	private static final String DELETED = "DELETED";
	private static final String ADDED = "ADDED";
	private static final String MD5_CHECK_SUM = "md5Checksum";
	private static final String END_MD5_GET_BACKUP_FILE_FOR_MD5_WITHOUT_USER_NAME = " @@@@ENDMD5 getBackupFileForMd5s without username ";
	private static final String FILE_EXTENSION = "fileExtension";
	private static final String COUNT = "count";

	private static final String DEVICE_UUID = "deviceUUID";

	private static final String FOLDER = "folder";

	public static final String BACKUP_PG = "backup_pg";

	public static final String IS_SYNC = "isSync";

	public static final String BACKUP_IMAGE_TYPE = "backupImageType";
	
	/**
	 * Shared Mongo operations set through setMongoOps. isDeviceQueryCheckEnabled reads
	 * CloudProperties from this object, not from a per-cloud template, so the device-query flag
	 * comes from whichever database this object points at.
	 */
	private MongoOperations mongoOps;

	/**
	 * Saves an image into the device's destCollection. For an image that already has an id it
	 * first searches the device's backup collections for that id and saves into the collection
	 * that holds it; because getBackupCollectionList yields at most destCollection, that search
	 * can only confirm the same name. save inserts a new document or replaces the one with the
	 * same id.
	 */
	@Override
	public void saveImageToBackUpDao(int cloudId, final String cloudName,
			BackUpImage backUpImage,Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String destCollection = device.getDestCollection();
		// an existing image is saved back into the collection that already holds it
		if(backUpImage.getId() != null) {
			// Only images that already carry an id are looked up; a new image without an id goes
			// straight to destCollection.
			List<String> bkpCollectionList = getBackupCollectionList(device);

			Criteria criteria = new Criteria();
			criteria.andOperator(new Criteria[] {
					Criteria.where("id").is(backUpImage.getId())
				});

			Query query = new Query(criteria);
			// The loop stops at the first collection that holds the id; when none does,
			// destCollection keeps the device's value.
			for (String dest : bkpCollectionList) {
				BackUpImage backUpImageObj = mongoTemplate.findOne(query,BackUpImage.class,dest);
				if (backUpImageObj != null) {
					destCollection = dest;
					break;
				}
			}
		}
		
		// An empty or null destCollection makes the save fall back to the collection mapped to
		// BackUpImage.
		if(StringUtils.isNotEmpty(destCollection)) {
			mongoTemplate.save(backUpImage,destCollection);
		} else {
			mongoTemplate.save(backUpImage);
		}
	}

	/**
	 * Saves into the collection mapped to BackUpImage whatever device the image belongs to, so
	 * images kept in a device's destCollection are not written there by this call.
	 */
	@Override
	public void saveImageToBackUp(int cloudId, BackUpImage backUpImage, boolean isWriteConcernReplicaSafe) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(backUpImage);
	}

	/**
	 * Deletes, through HQL on the current Hibernate session, every row of the given device whose
	 * devicePath and fileName joined by '/' appear in backUpImagePathList. For example devicePath
	 * "docs" and fileName "a.txt" become "docs/a.txt", which matches that list entry. The number
	 * of deleted rows that executeUpdate returns is not passed back.
	 */
	@Override
	public void removeListOfEntriesFromTable(int cloudId, String cloudName,
			final List<String> backUpImagePathList, Device device) {


		
		// concat_ws builds the joined path inside the query, so list entries must be written the
		// same way, path then '/' then name, with no extra leading slash.
		String namedQuery = "delete from BackUpImage backUpImage where concat_ws('/',backUpImage.backUpImageUQ.devicePath,backUpImage.backUpImageUQ.fileName) in (:pathList) and backUpImage.backUpImageUQ.device.deviceId=:device";
		
		org.hibernate.Query query = paracloudSessionFactoryUtils
				.getParacloudSession(cloudId).getCurrentSession()
				.createQuery(namedQuery);

		
		// pathList binds the whole Java list to the IN clause; device binds the device id and is
		// compared with the deviceId of the row's device reference.
		query.setParameterList("pathList", backUpImagePathList);
		query.setParameter("device", device.getId());
		query.executeUpdate();
		


	}
	
	/**
	 * Returns the newest record for a file of the device with the given UUID, or null. The device
	 * is loaded by UUID only to learn its destCollection; if no device has that UUID, the null
	 * device fails inside getBackupCollectionList. The query sorts by lastServerModifiedTime
	 * descending with a limit of one, so findOne yields the newest version.
	 */
	@Override
	public BackUpImage getBackUpImageForFile(int cloudId, String cloudName,
			String fileName, String devicePath, String deviceUUID, boolean readPreferenceStamus) {
		Device device = getDeviceForDeviceUUID(cloudId, deviceUUID);
		
		Criteria criteria = new Criteria();
		// With no devicePath the match ignores the path, so a file name found in several folders
		// returns the newest of them across all folders; with a path the match is exact on UUID,
		// path and name.
		if(StringUtils.isEmpty(devicePath)) {
			criteria.andOperator(new Criteria[] {
				    Criteria.where(DEVICE_UUID).is(deviceUUID),
				    Criteria.where(FILE_NAME).is(fileName)
				});
		} else {
			criteria.andOperator(new Criteria[] {
				    Criteria.where(DEVICE_UUID).is(deviceUUID),
				    Criteria.where(DEVICE_PATH).is(devicePath),
				    Criteria.where(FILE_NAME).is(fileName)
				});
		}

		Query query = new Query(criteria);
		//fetching latest modified object
		query.with(Sort.by(Sort.Direction.DESC, new String[] { LAST_SERVER_MODIFIED_TIME })).limit(limitOne);
		
		//read from the secondary when requested
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The read preference is set on the template object itself, so it applies to the later
		// reads made through that same template instance, not just to this query.
		if(readPreferenceStamus){
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		}
		List<String> queryTablesList = getBackupCollectionList(device);
		for(String dest: queryTablesList){
			BackUpImage backUpImageObj =mongoTemplate.findOne(query, BackUpImage.class, dest);
			if(backUpImageObj != null) {
				return backUpImageObj;
			}
		}
		return  null;
	}
	
	/**
	 * Returns the device's rows whose devicePath/fileName string is not in the list, the
	 * complement of what removeListOfEntriesFromTable deletes for the same list, read through HQL
	 * on the current Hibernate session.
	 */
	@Override
	public List<BackUpImage> getListOfEntriesExceptGivenListFromTable(
			int cloudId, String cloudName,
			final List<String> backUpImagePathList, Device device) {
		
		String namedQuery = "from BackUpImage backUpImage where concat_ws('/',backUpImage.backUpImageUQ.devicePath,backUpImage.backUpImageUQ.fileName) not in (:pathList) and backUpImage.backUpImageUQ.device.deviceId=:device";
			
		org.hibernate.Query query = paracloudSessionFactoryUtils
				.getParacloudSession(cloudId).getCurrentSession()
				.createQuery(namedQuery);

		query.setParameterList("pathList", backUpImagePathList);
		query.setParameter("device", device.getId());
		return query.list();
	}

	/**
	 * Returns every record in the collection mapped to BackUpImage whose device reference equals
	 * the device reloaded by id; the device's destCollection is not consulted here, and every
	 * version of every file comes back.
	 */
	@Override
	public List<BackUpImage> getAllBackUpDataForDevice(int cloudId,
			String cloudName, Device inputDevice) {
		Device device = getDeviceForId(cloudId, inputDevice.getId());

		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where(DEVICE).is(device) });

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, BackUpImage.class);
	}

	@Override
	public void removeEntryFromTable(int cloudId, String cloudName,
			BackUpImage backUpImage) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(backUpImage);
	}

	/**
	 * Lists a folder's direct children: every non-sync, non-SharePoint-list-item record under
	 * folderPath is read from the device's collection and then reduced to the newest version per
	 * path and name, with deleted entries handled by the grouping filter according to
	 * restoreDeletedFile.
	 */
	@Override
	public List<BackUpImage> getChildrenByFolder(int cloudId, String cloudName, String folderPath, Device device, boolean restoreDeletedFile) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		List<BackUpImage> backupImageList= getAggregatedBackupImages(cloudId, mongoTemplate, folderPath, device, restoreDeletedFile);
		backupImageList = getFilteredBackupImageListByGrouping(backupImageList, restoreDeletedFile);	
		return backupImageList;
	}

	/**
	 * Fetches every version, not just the newest, of each record whose devicePath equals
	 * folderPath; callers group them afterwards. isSync counts as false when it is stored as false
	 * or is missing, and records whose backupImageType is SHAREPOINT_LIST_ITEM are left out.
	 */
	private List<BackUpImage> getAggregatedBackupImages(int cloudId, MongoTemplate mongoTemplate, String folderPath,
			Device device, boolean restoreDeletedFile) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();
		Criteria orCriteria = new Criteria();
		orCriteria.orOperator(Criteria.where(IS_SYNC).is(false), Criteria.where(IS_SYNC).exists(false));
		Criteria notSharePointListItem = Criteria.where(BACKUP_IMAGE_TYPE).ne("SHAREPOINT_LIST_ITEM");

		criteria.andOperator(Criteria.where(DEVICE_UUID)
                .is(deviceUUID), Criteria.where(DEVICE_PATH)
                .is(folderPath), orCriteria, notSharePointListItem);
		Query query = new Query(criteria);

		List<String> bkpCollectionList = getBackupCollectionList(device);
		List<BackUpImage> stateStatsList=new ArrayList<>();
		for(String dest: bkpCollectionList){
			List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
			stateStatsList.addAll(result);
		}
		return stateStatsList;
	}

	/**
	 * Lists the top-level entries of a device, those with no devicePath. Outlook devices use the
	 * folder-only root aggregation and others the general one; both return ids of the newest
	 * record per file name, which are then loaded in full. After the ownership filter, Gmail
	 * results are returned without grouping, dropping non-present entries unless deleted files are
	 * requested; Outlook results go through the mail grouping; the rest through the path-and-name
	 * grouping.
	 */
	@Override
	public List<BackUpImage> getBaseChildrenByDevice(int cloudId, String cloudName, Device device, boolean isrestoreDeletedFile) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

		 List<ObjectId> listOfBackupIds = new ArrayList<>();
		 logger.debug("**********isrestoredelete***********"+isrestoreDeletedFile);
		// The device type is compared ignoring case; a null or empty type takes the general
		// branch.
		if (!StringUtils.isEmpty(device.getDeviceType()) && device.getDeviceType().equalsIgnoreCase(Device.TYPE.OUTLOOK.name())) {
			logger.debug("**********outlook***********"+isrestoreDeletedFile);
			listOfBackupIds=getAggregatedBackupIdsForOutlookRoot(cloudId, mongoTemplate, device,
					isrestoreDeletedFile);
		}
		else {
		 listOfBackupIds=getAggregatedBackupIdsForRoot(cloudId, mongoTemplate, device,
						isrestoreDeletedFile);
		
		}
		List<String> bkpCollectionList = getBackupCollectionList(device);
		List<BackUpImage> backupList = new ArrayList<>();
		for (String dest : bkpCollectionList) {
			Criteria criteria2 = new Criteria();
			// One $in query per collection loads the full records for the ids found; ids repeated
			// in the list still return each document once.
			criteria2.andOperator(new Criteria[] {Criteria.where("id").in(listOfBackupIds)});
			Query query1 = new Query(criteria2);
			List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class, dest);
			if (!CollectionUtils.isEmpty(list)) {
				backupList.addAll(list);
			}
		}
       
		logger.debug("@@@before filtering backup list ........... " + backupList.size());
		// Drops records that belong to another device: a record with a device reference must point
		// at this device's id, one without a reference must carry this deviceUUID.
		backupList = getFilteredListForDevice(backupList, device);
		if(isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("@@@Before getFilteredListForDevice........... " + backupList.size());
			backupList = getFilteredBackupImageListByGrouping(backupList, isrestoreDeletedFile);
			logger.debug("@@@After getFilteredListForDevice........... " + backupList.size());
		}
		logger.debug(isrestoreDeletedFile+"..@@@before getFilteredBackupImageListByGrouping ........... "+ backupList.size());
		if (!StringUtils.isEmpty(device.getDeviceType()) && device.getDeviceType().equalsIgnoreCase(Device.TYPE.GMAIL.name())) {
			if(!isrestoreDeletedFile) {
				backupList = backupList.stream().filter(img -> img.isPresent()).collect(Collectors.toList());
			}
			return backupList;
		}
		if (!StringUtils.isEmpty(device.getDeviceType()) && device.getDeviceType().equalsIgnoreCase(Device.TYPE.OUTLOOK.name())) {
			// Setting every Outlook record present before the mail grouping means the grouping
			// places all of them in its present list, so none of them is handled as a deleted
			// entry.
			backupList.stream().forEach(image -> image.setPresent(true));
			backupList=getFilteredBackupImageListByGroupingForMail(backupList, isrestoreDeletedFile);
		}else {
			backupList = getFilteredBackupImageListByGrouping(backupList,isrestoreDeletedFile);
		}
		return backupList;
	}

	/**
	 * Returns the top-level entries of a device as of serverModifiedTime: root ids are collected
	 * with deleted files included, the records are loaded, and only those stamped at or before the
	 * given time are kept before grouping. serverModifiedTime must be a decimal number, since
	 * Long.parseLong throws NumberFormatException otherwise. Because the ids already point at each
	 * file's newest version, a file whose newest version is later than the cutoff is dropped
	 * rather than shown in an earlier version.
	 */
	@Override
	public List<BackUpImage> getBaseChildrenByDeviceandTimeStamp(int cloudId, String cloudName, Device device,
			String serverModifiedTime) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Long modifiedTime = Long.parseLong(serverModifiedTime);
		List<ObjectId> listOfBackupIds = getAggregatedBackupIdsForRoot(cloudId, mongoTemplate, device, true);

		List<String> bkpCollectionList = getBackupCollectionList(device);
		List<BackUpImage> backupList = new ArrayList<>();
		for (String dest : bkpCollectionList) {
			Criteria criteria2 = new Criteria();
			criteria2.andOperator(new Criteria[] { Criteria.where("id").in(listOfBackupIds) });
			Query query1 = new Query(criteria2);
			List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class, dest);
			if (!CollectionUtils.isEmpty(list)) {
				for (BackUpImage backUpImage : list) {
					// Example: with a cutoff of 1000, a record stamped 1000 is kept and one
					// stamped 1001 is dropped.
					if (backUpImage.getLastServerModifiedTime() <= modifiedTime) {
						backupList.add(backUpImage);
					}
				}
			}
		}
		// With nothing at or before the cutoff a new empty list is returned without running the
		// filters.
		if (!CollectionUtils.isEmpty(backupList)) {
			logger.debug("@@@before filtering backup list ........... " + backupList.size());
			backupList = getFilteredListForDevice(backupList, device);
			if(isDeviceQueryCheckEnabled(cloudId)) {
				logger.debug("@@@Before getFilteredListForDevice........... " + backupList.size());
				backupList = getFilteredBackupImageListByGrouping(backupList, true);
				logger.debug("@@@After getFilteredListForDevice........... " + backupList.size());
			}
			backupList = getFilteredBackupImageListByGrouping(backupList, true);
			return backupList;
		} else {
			return new ArrayList<>();
		}

	}

	/**
	 * Agent restore listing of one folder as of serverModifiedTime: ids come from
	 * getAggregatedBackupIdsForAgentRestore, the records are loaded newest first, those stamped
	 * after the cutoff are dropped, and the rest are grouped with deleted files included. A
	 * non-numeric time throws NumberFormatException before any query.
	 */
	@Override
	public List<BackUpImage> getChildrenByFolderandModifiedTimeStampForAgent(int cloudId, String cloudName,
			String folderPath, Device device, boolean isExternalStorage,String serverModifiedTime ) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Long modifiedTimeStamp = Long.parseLong(serverModifiedTime);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		List<BackUpImage> backupList = new ArrayList<>();
		List<ObjectId> listOfBackupIds=getAggregatedBackupIdsForAgentRestore(cloudId, mongoTemplate, folderPath, device,
				isExternalStorage,true);
		Criteria criteria2 = new Criteria();
		criteria2.andOperator(new Criteria[] {Criteria.where("id").in(listOfBackupIds)});
		Query query1 = new Query(criteria2);
		query1.with(Sort.by(Sort.Direction.DESC, new String[] { LAST_SERVER_MODIFIED_TIME }));
	
		List<String> bkpCollectionList = getBackupCollectionList(device);
		for(String dest:bkpCollectionList) {
			List<BackUpImage> list = mongoTemplate.find(query1,BackUpImage.class, dest);
				if (!CollectionUtils.isEmpty(list)) {
				for(BackUpImage backUpImage: list) {
					if(backUpImage.getLastServerModifiedTime() <= modifiedTimeStamp) {
						backupList.add(backUpImage);
				}
			  }
			}
		}
		if(!CollectionUtils.isEmpty(backupList)) {
			backupList=getFilteredBackupImageListByGrouping(backupList, true);
			return backupList;
		}else {
		return new ArrayList<>();
		}
	}
	
	/**
	 * Lists a folder's files for restore, optionally as of serverModifiedTime. Every version under
	 * folderPath is read without its chunkFiles, versions after the cutoff are dropped, and the
	 * rest are reduced per file: Outlook devices through the mail grouping, others through
	 * getFilteredLatestVersionBackupImageList. A non-numeric time throws before the try block; any
	 * later exception is logged and turns the result into null.
	 */
	@Override
	public List<BackUpImage> getRestBackupFilesForGivenPathfromBackupImage(int cloudId, String cloudName,
			String folderPath, Device device, boolean isExternalStorage, String serverModifiedTime,boolean isrestoreDeletedFile) {
		List<BackUpImage> list = new ArrayList<>();
		List<BackUpImage> bkpImages= new ArrayList<>();
		long modifiedTime=0;
		// An empty time leaves modifiedTime at 0, which turns the time cutoff below off and keeps
		// every version.
		if(!StringUtils.isEmpty(serverModifiedTime)){
			modifiedTime=Long.parseLong(serverModifiedTime);
			
		}
		logger.debug("File list based on time stamp .................... " + modifiedTime);
		try {
			logger.debug("RESTORE-QUERY ..getBackupFilesForGivenPathfromBackupImage..........");

			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			Criteria criteria = new Criteria();
			criteria.andOperator(new Criteria[] { Criteria.where(DEVICE_UUID).is(device.getDeviceUUID()),
					Criteria.where(DEVICE_PATH).is(folderPath) });

			Query query = new Query(criteria);
			// chunkFiles is excluded from the loaded records, so callers receive no chunk list
			// from this method.
			query.fields().exclude("chunkFiles");
			List<String> queryTablesList = getBackupCollectionList(device);
			for (String dest : queryTablesList) {
				List<BackUpImage> results = mongoTemplate.find(query, BackUpImage.class, dest);
				if (!CollectionUtils.isEmpty(results)) {
					list.addAll(results);
				}
			}

			// Filtering the list with backed up time stamp
			if (modifiedTime != 0) {
				if (!CollectionUtils.isEmpty(list)) {
					for (BackUpImage backUpImage : list) {
						if (backUpImage.getLastServerModifiedTime() <= modifiedTime) {
							bkpImages.add(backUpImage);
						}
					}
				}

			}else {
				bkpImages.addAll(list);
			}
			logger.debug(device.getDeviceType()+"....count of list..."+bkpImages.size());
			// equalsIgnoreCase is called on the device type, so a device with no type throws here
			// and the catch below turns that into a null result.
			if (device.getDeviceType().equalsIgnoreCase("OUTLOOK")) {
				list = getFilteredBackupImageListByGroupingForMail(bkpImages, isrestoreDeletedFile);
			}
			else {
				list = getFilteredLatestVersionBackupImageList(bkpImages, isrestoreDeletedFile);
			}
			logger.debug("....count of list after ..."+list.size());
			logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");
		} catch (Exception e) {
			logger.trace(""+e);
			logger.error(" Exception while getting filefrom backupimage:"+ e.getMessage());
			list =null;
		}

		return list;
	}

	/**
	 * Finds, for each top-level file name of the device that is not a sync entry, the id of its
	 * newest record. An aggregation groups matching records by fileName with the maximum
	 * lastServerModifiedTime, and getBackUpImageForFileForRoot then fetches the record carrying
	 * exactly that time. Example: a.txt stamped 100 and 250 yields the group a.txt/250 and the id
	 * of the record stamped 250.
	 */
	private List<ObjectId> getAggregatedBackupIdsForRoot(int cloudId, MongoTemplate mongoTemplate, Device device,
			boolean restoreDeletedFiles) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();

		logger.debug("----------ID-----------*************************8" + device.getDeviceName());

		// Matches images that are not sync entries
		Criteria criteria1 = new Criteria();
		criteria1.orOperator(Criteria.where("isSync").is(false), Criteria.where("isSync").exists(false));

		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").exists(false),
				criteria1);

		TypedAggregation<BackUpImage> aggregation;
		List<Document> resultList = new ArrayList<>();

		List<String> bkpCollectionList = getBackupCollectionList(device);
		for (String dest : bkpCollectionList) {
			// The group key becomes _id, so the file name is read back from _id below, while the
			// maximum keeps the name lastServerModifiedTime.
			aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
					Aggregation.group("fileName").max("lastServerModifiedTime").as("lastServerModifiedTime"),
					 Aggregation.project("fileName", "lastServerModifiedTime"));

			
			AggregationResults<Document> result = mongoTemplate.aggregate(aggregation, dest, Document.class);
			List<Document> stateStatsList = result.getMappedResults();
			if (!CollectionUtils.isEmpty(stateStatsList)) {
				resultList.addAll(stateStatsList);
			}
		}

		List<ObjectId> listOfObjectIds = new ArrayList<>();

		logger.debug("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" + resultList.size());
		for (Document dbObject : resultList) {
			if (dbObject != null) {
				if (dbObject.get("_id") != null) {
					String fileName = dbObject.get("_id").toString();
					logger.debug("555555555%%%%%%%%%%%%%%%%" + fileName);
					// The cast requires lastServerModifiedTime to be stored as a 64-bit integer; a
					// value stored as a 32-bit integer or a double would throw ClassCastException
					// here.
					Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

					BackUpImage backUpImage = getBackUpImageForFileForRoot(cloudId, mongoTemplate, fileName, device,
							lastServerModifiedTime);

					if (backUpImage != null) {
						listOfObjectIds.add(backUpImage.getId());
						logger.debug(fileName + "----------ID------------" + backUpImage.getId());
					}
				}
			}
		}
		// Second pass for records that point at the Device document: the match uses the device
		// reference instead of deviceUUID and its ids are appended, so a file found by both passes
		// can contribute its id twice, which the later $in lookup tolerates.
		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("Inside device query.......");
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("device").is(device), Criteria.where("devicePath").exists(false),
					criteria1);

			TypedAggregation<BackUpImage> aggregationFordeviceUUID = Aggregation.newAggregation(BackUpImage.class,
					Aggregation.match(criteria), Aggregation.group("fileName").max("lastServerModifiedTime")
							.as("lastServerModifiedTime"),
					 Aggregation.project("fileName", "lastServerModifiedTime"));

			List<Document> stateStatsListForDeviceUUID = new ArrayList<>();
			for (String dest : bkpCollectionList) {
				AggregationResults<Document> resultForDeviceUUID = mongoTemplate.aggregate(aggregationFordeviceUUID,
						dest, Document.class);
				List<Document> results = resultForDeviceUUID.getMappedResults();
				if (!CollectionUtils.isEmpty(results)) {
					stateStatsListForDeviceUUID.addAll(results);
				}
			}

			for (Document dbObject : stateStatsListForDeviceUUID) {
				String fileName = dbObject.get("_id").toString();
				logger.debug("555555555%%%%%%%%%%%%%%%%" + fileName);
				Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

				BackUpImage backUpImage = getBackUpImageForFileForRoot(cloudId, mongoTemplate, fileName, device,
						lastServerModifiedTime);
				if (backUpImage != null) {
					listOfObjectIds.add(backUpImage.getId());
				}
			}
		}
		logger.debug("%%%%%%%%%%%%%%%%%%%%%" + listOfObjectIds.size());

		return listOfObjectIds;
	}

	/**
	 * Outlook variant of the root lookup: only top-level folder records with status ADDED are
	 * grouped by name, and the newest record id of each group is collected; the device-reference
	 * pass then works as in the general root lookup.
	 */
	private List<ObjectId> getAggregatedBackupIdsForOutlookRoot(int cloudId, MongoTemplate mongoTemplate, Device device,
			boolean restoreDeletedFiles) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();

		logger.debug("----------ID-----------*************************8" + device.getDeviceName());

		Criteria criteria1 = new Criteria();

		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("folder").is(true),
				Criteria.where("devicePath").exists(false), Criteria.where("status").is("ADDED"));

		TypedAggregation<BackUpImage> aggregation;
		List<Document> resultList = new ArrayList<>();

		List<String> bkpCollectionList = getBackupCollectionList(device);
		for (String dest : bkpCollectionList) {

			aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
					Aggregation.group("fileName").max("lastServerModifiedTime").as("lastServerModifiedTime"),
					Aggregation.project("fileName", "lastServerModifiedTime"));

			AggregationResults<Document> result = mongoTemplate.aggregate(aggregation, dest, Document.class);
			List<Document> stateStatsList = result.getMappedResults();
			if (!CollectionUtils.isEmpty(stateStatsList)) {
				resultList.addAll(stateStatsList);
			}
		}

		List<ObjectId> listOfObjectIds = new ArrayList<>();

		logger.debug("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" + resultList.size());
		for (Document dbObject : resultList) {
			if (dbObject != null) {
				if (dbObject.get("_id") != null) {
					String fileName = dbObject.get("_id").toString();
					logger.debug("555555555%%%%%%%%%%%%%%%%" + fileName);
					Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

					BackUpImage backUpImage = getBackUpImageForFileForRoot(cloudId, mongoTemplate, fileName, device,
							lastServerModifiedTime);

					if (backUpImage != null) {
						listOfObjectIds.add(backUpImage.getId());
						logger.debug(fileName + "----------ID------------" + backUpImage.getId());
					}
				}
			}
		}
		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("Inside device query.......");
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("device").is(device), Criteria.where("devicePath").exists(false),
					criteria1);

			TypedAggregation<BackUpImage> aggregationFordeviceUUID = Aggregation.newAggregation(BackUpImage.class,
					Aggregation.match(criteria), Aggregation.group("fileName").max("lastServerModifiedTime")
							.as("lastServerModifiedTime"),
					Aggregation.project("fileName", "lastServerModifiedTime"));

			List<Document> stateStatsListForDeviceUUID = new ArrayList<>();
			for (String dest : bkpCollectionList) {
				AggregationResults<Document> resultForDeviceUUID = mongoTemplate.aggregate(aggregationFordeviceUUID,
						dest, Document.class);
				List<Document> results = resultForDeviceUUID.getMappedResults();
				if (!CollectionUtils.isEmpty(results)) {
					stateStatsListForDeviceUUID.addAll(results);
				}
			}

			for (Document dbObject : stateStatsListForDeviceUUID) {
				String fileName = dbObject.get("_id").toString();
				logger.debug("555555555%%%%%%%%%%%%%%%%" + fileName);
				Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

				BackUpImage backUpImage = getBackUpImageForFileForRoot(cloudId, mongoTemplate, fileName, device,
						lastServerModifiedTime);
				if (backUpImage != null) {
					listOfObjectIds.add(backUpImage.getId());
				}
			}
		}
		logger.debug("%%%%%%%%%%%%%%%%%%%%%" + listOfObjectIds.size());

		return listOfObjectIds;
	}

	/**
	 * Paged ids of the latest root-level backup images of a device.
	 * 
	 * @param cloudId
	 * @param mongoTemplate
	 * @param device
	 * @param skipValue
	 * @param recordsCount
	 * @param isrestoreDeletedFile
	 */
	private List<ObjectId> getAggregatedBackupIdsForRoot(int cloudId, MongoTemplate mongoTemplate, Device device,
			int skipValue, int recordsCount, boolean isrestoreDeletedFile) {
		// Same lookup as the unpaged root version but without the sync condition, and with paging
		// applied to the grouped results inside each collection. skipValue counts pages, so
		// skipValue 2 with recordsCount 50 skips 100 groups and keeps the next 50. No sort
		// precedes the skip, so which groups land on a page follows the order in which the group
		// stage emits them.
		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();
		logger.debug("----------ID-----------*************************8" + device.getDeviceName());

		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").exists(false));

		TypedAggregation<BackUpImage> aggregation = null;
		List<Document> resultList = new ArrayList<>();
		List<String> bkpCollectionList = getBackupCollectionList(device);
		for (String dest : bkpCollectionList) {
			// skipValue 0 leaves out the skip stage; the limit stage is added either way. The
			// multiplication is done in long so a large page index cannot overflow int.
			if (skipValue != 0) {
				

				aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
						Aggregation.group("fileName").max("lastServerModifiedTime").as("lastServerModifiedTime"),
						Aggregation.project("fileName", "lastServerModifiedTime"), Aggregation.skip((long) skipValue * recordsCount),
						Aggregation.limit(recordsCount));
			} else {
				aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
						Aggregation.group("fileName").max("lastServerModifiedTime").as("lastServerModifiedTime"),
						Aggregation.project("fileName", "lastServerModifiedTime"), Aggregation.limit(recordsCount));

			}
			AggregationResults<Document> result = mongoTemplate.aggregate(aggregation, dest, Document.class);

			List<Document> stateStatsList = result.getMappedResults();
			if (!CollectionUtils.isEmpty(stateStatsList)) {
				resultList.addAll(stateStatsList);
			}

		}
		List<ObjectId> listOfObjectIds = new ArrayList<>();

		logger.debug("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" + resultList.size());
		for (Document dbObject : resultList) {
			if (dbObject != null) {
				if (dbObject.get("_id") != null) {
					String fileName = dbObject.get("_id").toString();
					logger.debug("555555555%%%%%%%%%%%%%%%%" + fileName);
					Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

					BackUpImage backUpImage = getBackUpImageForFileForRoot(cloudId, mongoTemplate, fileName, device,
							lastServerModifiedTime);
					if (backUpImage != null) {
						listOfObjectIds.add(backUpImage.getId());
						logger.debug("----------ID------------" + backUpImage.getId());
					}
				}
			}
		}
		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("Inside device query.......");
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("device").is(device), Criteria.where("devicePath").exists(false));
			TypedAggregation<BackUpImage> aggregationFordeviceUUID = Aggregation.newAggregation(BackUpImage.class,
					Aggregation.match(criteria), Aggregation.group("fileName").max("lastServerModifiedTime")
							.as("lastServerModifiedTime"),
					Aggregation.project("fileName", "lastServerModifiedTime"));

			List<Document> stateStatsListForDeviceUUID = new ArrayList<>();
			for (String dest : bkpCollectionList) {
				AggregationResults<Document> resultForDeviceUUID = mongoTemplate.aggregate(aggregationFordeviceUUID,
						dest, Document.class);
				List<Document> results = resultForDeviceUUID.getMappedResults(); 
				if (!CollectionUtils.isEmpty(results)) {
					stateStatsListForDeviceUUID.addAll(results);
				}
			}
			for (Document dbObject : stateStatsListForDeviceUUID) {
				String fileName = dbObject.get("_id").toString();
				logger.debug("555555555%%%%%%%%%%%%%%%%" + fileName);
				Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

				BackUpImage backUpImage = getBackUpImageForFileForRoot(cloudId, mongoTemplate, fileName, device,
						lastServerModifiedTime);
				if (backUpImage != null) {
					listOfObjectIds.add(backUpImage.getId());
				}
			}
		}

		return listOfObjectIds;
	}

	/**
	 * Returns the collections to search for a device: a list holding destCollection when it is
	 * non-empty, otherwise an empty list. Every loop over this list in the class therefore runs at
	 * most once, and for a device without destCollection those lookups find nothing and end with
	 * null, zero or an empty list.
	 */
	private List<String> getBackupCollectionList(Device device) {
		List<String> bkpCollectionList = new ArrayList<>();
		if (StringUtils.isNotEmpty(device.getDestCollection())) {
			bkpCollectionList.add(device.getDestCollection());
		}
		return bkpCollectionList;
	}

	/**
	 * Keeps only records owned by the device. Null entries are skipped; a record without a device
	 * reference is matched on deviceUUID, one with a reference on the referenced device's id. A
	 * record with neither a reference nor a deviceUUID throws NullPointerException at the equals
	 * call.
	 */
	private List<BackUpImage> getFilteredListForDevice(List<BackUpImage> backupList, Device device) {
		List<BackUpImage> filteredBackUpImages = new ArrayList<>();

		for (BackUpImage backUpImage : backupList) {
			if (backUpImage == null) {
				continue;
			}

			// Images without a device reference are matched by device UUID
			if (backUpImage.getDevice() == null) {
				if (backUpImage.getDeviceUUID().equals(device.getDeviceUUID())) {
					filteredBackUpImages.add(backUpImage);
				}
			} else if (backUpImage.getDevice().getId().equals(device.getId())) {
				filteredBackUpImages.add(backUpImage);
			}

		}

		return filteredBackUpImages;
	}

	/**
	 * Loads records by id from the collection mapped to BackUpImage, not from a device's
	 * destCollection.
	 */
	private List<BackUpImage> getAllLatestBackup(MongoOperations mongoTemplate,
			List<ObjectId> listOfBackupIds) {
		Criteria criteria = new Criteria();

		criteria.andOperator(Criteria.where("id").in(listOfBackupIds));
		Query query = new Query(criteria);
		return mongoTemplate.find(query, BackUpImage.class);
	}

	/**
	 * Loads a Device by ObjectId and returns null, after a debug log, when none exists. Many
	 * callers use the result directly, so an unknown id surfaces there as a NullPointerException.
	 */
	private Device getDeviceForId(int cloudId, ObjectId deviceId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(deviceId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Device device = mongoTemplate.findOne(query, Device.class);
		if (device == null) {
			logger.debug(" device does not exists ........... ");
		}
		return device;
	}

	/**
	 * Returns the versions of one file, oldest first, one per distinct lastServerModifiedTime, by
	 * way of getAggregatedBackupImagesForVersions.
	 */
	@Override
	public List<BackUpImage> getVersions(int cloudId, String cloudName, String fileName, String devicePath,
			Device device, boolean readPreference) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		return getAggregatedBackupImagesForVersions(cloudId, mongoTemplate, devicePath, fileName,
				device);

	}

	/**
	 * The aggregation only matches and projects, with no group stage, so it yields one row per
	 * stored version of the file; getBackupImagesForVersions turns each row back into a full
	 * record.
	 */
	private List<BackUpImage> getAggregatedBackupImagesForVersions(int cloudId, MongoTemplate mongoTemplate,
			String folderPath, String fileName, Device device) {
		Criteria criteria = new Criteria();

		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
				Criteria.where("devicePath").is(folderPath), Criteria.where("fileName").is(fileName));

		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.project("fileName", "devicePath", "lastServerModifiedTime"));

		return getBackupImagesForVersions(cloudId, mongoTemplate, device, aggregation);
	}

	/**
	 * For each projected row the full record is fetched again by device, path, name and exact time
	 * through getBackUpImageForFile, and the list is then cut to one record per timestamp in
	 * ascending order. Example: rows stamped 300, 100 and 300 give records at 100 and 300. On any
	 * exception, such as a row without devicePath failing at toString, the error is logged and the
	 * records gathered so far are returned, unfiltered if the filter had not run yet.
	 */
	private List<BackUpImage> getBackupImagesForVersions(int cloudId, MongoTemplate mongoTemplate, Device device,
			TypedAggregation<BackUpImage> aggregation) {
		AggregationResults<Document> result;
		List<Document> stateStatsList = new ArrayList<>();
		List<BackUpImage> backupImages = new ArrayList<>();
		List<String> queryTablesList = getBackupCollectionList(device);
		try {
			for (String dest : queryTablesList) {
				logger.debug("Before the aggregation....");
				result = mongoTemplate.aggregate(aggregation, dest, Document.class);
				logger.debug("After the aggregation......");
				List<Document> resultList = result.getMappedResults();
				if (!CollectionUtils.isEmpty(resultList)) {
					stateStatsList.addAll(resultList);
				}

			}
			logger.debug("result set:" + stateStatsList);
			for (Document dbObject : stateStatsList) {
				String fileName = dbObject.get("fileName").toString();
				String devicePath = dbObject.get("devicePath").toString();
				Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

				BackUpImage backUpImage = getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
						lastServerModifiedTime);
				if (backUpImage != null) {
					backupImages.add(backUpImage);
				}
			}

			backupImages = getFilteredBackupImageListForVersions(backupImages);

		} catch (Exception e) {
			logger.error("exception in getting the versions..", e);
		}

		return backupImages;
	}

	/**
	 * Returns every stored version of one file of the device, unfiltered and unsorted, reading
	 * from a secondary when one is available; callers decide which versions to delete.
	 */
	@Override
	public List<BackUpImage> getVersionsFilesToDelete(int cloudId, String cloudName, String fileName, String devicePath,
			Device device) {
		String deviceUUID = device.getDeviceUUID();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(devicePath),
				Criteria.where("fileName").is(fileName));
		Query query = new Query(criteria);

		List<BackUpImage> backUpImages = new ArrayList<>();
		List<String> bkpCollectionList = getBackupCollectionList(device);
		for (String dest : bkpCollectionList) {
			List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class, dest);
			if (!CollectionUtils.isEmpty(list)) {
				backUpImages.addAll(list);
			}
		}
		logger.debug("size before getFilteredBackupImageListForVersions " + backUpImages.size());
		return backUpImages;
	}

	@Override
	public List<BackUpImage> getAllVersionsOfChildren(int cloudId, String cloudName, String devicePath,
			ObjectId deviceId) {
		// The folder itself and its descendants match; characters in the path match literally.
		Criteria pathLikeCriteria = new Criteria().orOperator(Criteria.where("devicePath").is(devicePath),
				Criteria.where("devicePath").regex("^"+Pattern.quote(String.valueOf(devicePath))+"/", "i"));

		// The device is reloaded by id only for its UUID; an unknown id leaves device null and the
		// next statement throws NullPointerException.
		Device device = getDeviceForId(cloudId, deviceId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()), pathLikeCriteria);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Query query = new Query(criteria);
		// Reads from the collection mapped to BackUpImage rather than the device's destCollection,
		// and returns every version of every matching record, not only the newest.
		List<BackUpImage> bkplist = mongoTemplate.find(query, BackUpImage.class);

		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("Inside getAllVersionsOfChildren and device query");
			criteria = new Criteria();
			criteria.andOperator(pathLikeCriteria);
			query = new Query(criteria);
			bkplist.addAll(mongoTemplate.find(query, BackUpImage.class));
		}
		return bkplist;
	}

	/**
	 * Latest present files of a device.
	 * 
	 * @param cloudId
	 * @param cloudName
	 * @param deviceId
	 * @param isExternalStorage
	 */
	@Override
	public List<BackUpImage> getLatestFiles(int cloudId, String cloudName, ObjectId deviceId, int isExternalStorage) {

		// Finds the newest present version of each file of the device: the aggregation keeps only
		// records flagged present, groups them by fileName and devicePath with the maximum time,
		// and getBackupImagesForRestore loads the records whose times match those maxima.
		Device device = getDeviceForId(cloudId, deviceId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("device").is(device), Criteria.where("present").is(true));

		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(BackUpImage.class,
				Aggregation.match(criteria),

				Aggregation.group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),

				Aggregation.sort(Sort.Direction.DESC, "fileName", "devicePath", "lastServerModifiedTime"),
				Aggregation.project("fileName", "devicePath", "lastServerModifiedTime"));

		List<BackUpImage> resList = getBackupImagesForRestore(cloudId, aggregation, device, null);

		// isExternalStorage 1 keeps only present records that have a storagePlace; any other value
		// keeps every present record.
		if (isExternalStorage == 1) {
			resList = getFilteredBackupImageListOnlyStoragePlaceExists(resList);
		} else {
			resList = getFilteredBackupImageList(resList);
		}

		return resList;
	}

    /**
     * Finds the newest present version of each file at devicePath and below it for a device loaded
     * by id. Two aggregations, one for the exact path and one for paths that start with devicePath
     * followed by '/', supply the maximum times, and the records are then read from the BACKUP
     * collection by device id and time.
     */
    @Override
    public List<BackUpImage> getLatestFiles(int cloudId, String cloudName, ObjectId deviceId, String devicePath, String fileName,
	    boolean isExtrnalStorage) {

	Device device = getDeviceForId(cloudId, deviceId) ;

	logger.error("##Start Trying to restore using user .........." + devicePath);

	    List<Long> consolidatedTimeStamps = new ArrayList<Long>();
	    //Executing query for DevicePath AND Operation
	    Criteria pathLikeCriteria = new Criteria();
	    pathLikeCriteria.andOperator(Criteria.where("devicePath").is(devicePath));
	    List<Long> listOfObjectIds = getLatestTimeStampForDevicePath(cloudId, device, pathLikeCriteria);
	    consolidatedTimeStamps.addAll(listOfObjectIds);
	    logger.error("##End Trying to get devicepath list andoperator .........." + listOfObjectIds.size());

	    //Executing Query for DevicePath Regex
	    pathLikeCriteria = new Criteria();
	    // Pattern.quote makes regex characters in the path match literally and the "i" flag
	    // ignores case; "docs" matches "docs/a" and "Docs/a/b" but not "docs2". A null path
	    // becomes the text "null" through String.valueOf.
	    pathLikeCriteria.andOperator(Criteria.where("devicePath").regex("^"+Pattern.quote(String.valueOf(devicePath))+"/",  "i"));
	    listOfObjectIds = getLatestTimeStampForDevicePath(cloudId, device, pathLikeCriteria);
	   	    consolidatedTimeStamps.addAll(listOfObjectIds);
	    logger.error("##End Trying to get devicepath regex list  .........." + listOfObjectIds.size());

	    List<BackUpImage> resList = getBackupImagesForRestoreForLatestModifiedTime(cloudId, consolidatedTimeStamps, device);
	    
	    // For external storage only records with a storagePlace are kept; being present was
	    // already required by the aggregation.
	    if (isExtrnalStorage)
		resList = getFilteredBackupImageListForStoragePlaceExists(resList);
	    return resList;

    }

    /**
     * Reads straight from the BACKUP collection with the driver API and converts each document
     * with the template's converter. A record matches when its lastServerModifiedTime is one of
     * the given times and its device reference id equals the device id; an empty time list matches
     * nothing. The cursor is closed by try-with-resources even if a conversion throws.
     */
    private List<BackUpImage> getBackupImagesForRestoreForLatestModifiedTime(int cloudId, List<Long> listOfObjectIds, Device device) {
	
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		MongoCollection<Document> collection = mongoTemplate.getCollection("BACKUP");

	Bson searchQuery;
	searchQuery = Filters.and(Filters.eq("lastServerModifiedTime", new Document("$in", listOfObjectIds)),
		Filters.eq("device.$id", device.getId()));
	List<BackUpImage> bkpList  = new ArrayList<BackUpImage>();
	FindIterable<Document> find = collection.find(searchQuery);
		try (MongoCursor<Document> cursor = find.iterator()) {

			while (cursor.hasNext()) {
			        Document next = cursor.next();
			        BackUpImage backUpImage = mongoTemplate.getConverter().read(BackUpImage.class, next);
			        bkpList.add(backUpImage);
			}
			logger.debug("Converted final list ................... " + bkpList.size());

		}
	
	return bkpList;
    }

    /**
     * Returns the maximum lastServerModifiedTime of each fileName/devicePath group among the
     * device's present records that satisfy pathLikeCriteria. Only the times come back, not the
     * file keys, so callers have to match on time again to get the records.
     */
    private List<Long> getLatestTimeStampForDevicePath(int cloudId, Device device, Criteria pathLikeCriteria) {

	
	Criteria criteria = new Criteria();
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
	    listOfObjectIds.add((Long) dbObject.get("lastServerModifiedTime"));
	}
	return listOfObjectIds;
    }


    /**
     * Runs the given grouping aggregation on the collection mapped to BackUpImage, collects each
     * group's maximum time, and loads the records whose lastServerModifiedTime is one of those
     * times, limited to the device when one is given. The second query matches on time alone, so a
     * record of another file stamped with the same time as some group's maximum comes back as
     * well.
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
	if (device != null && pathLikeCriteria != null) {
	    criteria.andOperator(Criteria.where("device").is(device), Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
	    query = new Query(criteria);

	}
	// If only deviceid is present in request
	else if (device != null) {
	    criteria.andOperator(Criteria.where("lastServerModifiedTime").in(listOfObjectIds), Criteria.where("device").is(device));
	    query = new Query(criteria);

	} else if (pathLikeCriteria == null) {
	    // With neither a device nor path criteria the query matches on time alone across the whole
	    // collection, whatever device a record belongs to.
	    criteria.andOperator(Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
	    query = new Query(criteria);

	}
	mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return  mongoTemplate.find(query, BackUpImage.class);
	

    }

    /**
     * Newest version per file of the device, then kept only when its present flag equals the given
     * value; present false therefore lists files whose newest version is not present.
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
	// The filter compares each newest version's present flag with the argument after the database
	// step, so the aggregation itself does not look at present.
	resList = getFilteredBackupImageList(resList, present);
	return resList;

    }

    /**
     * Newest version per file of the device, keeping only those still present.
     */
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

	/**
	 * Sums storageUtilized over every DeviceBackupOverView document of the cloud, skipping null
	 * entries; blocked devices are counted as well.
	 */
	@Override
    public Long getTotalSizeUsed(int cloudId, String cloudName) {
	Long totalSizeUsed = 0L;
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	List<DeviceBackupOverView> deviceBackupOverViewList = mongoTemplate.findAll(DeviceBackupOverView.class);
	for (DeviceBackupOverView deviceBackupOverView : deviceBackupOverViewList) {
	    if (deviceBackupOverView != null) {
		totalSizeUsed = totalSizeUsed + deviceBackupOverView.getStorageUtilized();
	    }
	}
	logger.debug(" TOTAL Size in cloud ............... " + totalSizeUsed);
	return totalSizeUsed;
    }

    /**
     * Removes the first ExternalStorageFileImage whose backUpImage reference has this image's id,
     * and then the image itself, which remove locates by its id in the collection mapped to
     * BackUpImage.
     */
    @Override
    public void deleteRevision(int cloudId, String cloudName, BackUpImage backUpImage) {
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("backUpImage.$id").is(backUpImage.getId()));
	Query query = new Query(criteria);
	query.limit(limitOne);

	MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	paracloudMongoTemplate.findAndRemove(query, ExternalStorageFileImage.class);

	criteria = new Criteria();
	criteria.andOperator(Criteria.where("id").is(backUpImage.getId()));
	query = new Query(criteria);
	query.limit(limitOne);
	logger.debug(" %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%   " + backUpImage.getId());
	paracloudMongoTemplate.remove(backUpImage);

    }

    @Override
    public List<BackUpImage> getAllOlderRevisionsExcludingCurrentRevision(int cloudId, String cloudName, String deletedStatus, long timestamp) {

	// Native SQL: the inner query finds, per FILE_NAME and DEVICE_PATH, the rows at the maximum
	// SERVER_TIMESTAMP; the outer query returns every other row older than the timestamp
	// parameter. Example: a file with rows at 10, 20 and 30 and a timestamp of 25 yields the rows
	// at 10 and 20, while 30 stays as the current revision.
	String sql = "select r1.* from BACKUP r1 where r1.REVISION_ID NOT IN "
		+ "(select r.REVISION_ID from BACKUP r INNER JOIN (select FILE_NAME,DEVICE_PATH,REVISION_STATUS, max(SERVER_TIMESTAMP) as MAX_SERVER_TIMESTAMP from BACKUP group by FILE_NAME,DEVICE_PATH) rmax on r.FILE_NAME=rmax.FILE_NAME and r.DEVICE_PATH=rmax.DEVICE_PATH  "
		+ "and r.SERVER_TIMESTAMP = rmax.MAX_SERVER_TIMESTAMP ) " + "and r1.SERVER_TIMESTAMP <:timestamp ;";

	org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(sql)
		.addEntity(BackUpImage.class);
	query.setParameter("timestamp", timestamp);
	return query.list();
    }

    /**
     * Returns unblocked devices that have a DeviceBackupOverView with the same deviceUUID.
     */
    @Override
    public List<Device> getAllBackedUpDevice(int cloudId, String cloudName) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("blocked").is(false));
	Query query = new Query(criteria);
	List<Device> list = mongoTemplate.find(query, Device.class);
	List<Device> existingDeviceList = new ArrayList<Device>();
	List<DeviceBackupOverView> deviceBackupOverViews = mongoTemplate.findAll(DeviceBackupOverView.class);
	// The overviews are indexed by deviceUUID first, so each device is checked with a map lookup
	// instead of one query per device; a later overview with the same UUID replaces an earlier
	// one, which does not change the presence check.
	Map<String, DeviceBackupOverView> overViewMap = new HashMap<String, DeviceBackupOverView>();
	for(DeviceBackupOverView overView : deviceBackupOverViews){
		overViewMap.put(overView.getDeviceUUID(), overView);
	}
	for(Device device : list){
				DeviceBackupOverView bkpOverView = overViewMap.get(device.getDeviceUUID());
				if(bkpOverView!=null){
			    existingDeviceList.add(device);
		    }
		}
	return existingDeviceList;
    }


	@Override
	public List<BackUpImage> getLatestFiles(int cloudId, String cloudName) {
	
	// An empty Criteria matches every record, so this groups every file of every device in the
	// cloud.
	Criteria criteria = new Criteria();

	TypedAggregation<BackUpImage> aggregation = null;
	aggregation = newAggregation(BackUpImage.class, match(criteria),
		group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),
		sort(Direction.DESC, "fileName", "devicePath", "lastServerModifiedTime"),
		project("fileName", "devicePath", "lastServerModifiedTime"));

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
	
	/**
	 * Counts, through native SQL, latest revisions of files that have more than revisionCount
	 * revisions whose status differs from status. The inner query groups by file, path and device
	 * to get the maximum timestamp and the revision count, and the join keeps the row at that
	 * maximum.
	 */
	@Override
    public Long getCountOfAllLatestRevisions(int cloudId, String cloudName, String status, long revisionCount) {
		String sql = "select count(*) "
			+ "from BACKUP b INNER JOIN "
			+ "(select REVISION_ID,FILE_NAME, DEVICE_PATH, DEVICE_FK, max(SERVER_TIMESTAMP) as MAX_SERVER_TIMESTAMP,count(REVISION_ID) as REVISION_COUNT "
			+ "from BACKUP where REVISION_STATUS!=:status group by FILE_NAME,DEVICE_PATH,DEVICE_FK ) "
			+ "bmax on b.REVISION_ID =bmax.REVISION_ID " + " and b.SERVER_TIMESTAMP = bmax.MAX_SERVER_TIMESTAMP  " + "and bmax.REVISION_COUNT>:revisionCount";

	org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(sql);
	query.setParameter("status", status);
	query.setParameter("revisionCount", revisionCount);
	// The cast expects the driver to return count(*) as a BigInteger; uniqueResult returns the
	// single value of the count query.
	return ((BigInteger) query.uniqueResult()).longValue();
    }

	/**
	 * Page of BACKUP rows, mapped to BackUpImage, joined to per-file groups that have more than
	 * revisionCount revisions with a status other than status, matching rows on the group's
	 * maximum timestamp.
	 */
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

	// Hibernate applies offset as the index of the first row and limit as the page size.
	query.setFirstResult(offset);
	query.setMaxResults(limit);
	return query.list();
    }

	/**
	 * Loads records by id, newest first, from the collection mapped to BackUpImage.
	 */
	@Override
	public List<BackUpImage> getAllBackups(int cloudId, String cloudName, List<Long> backupIds) {	
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("id").in(backupIds));

	Query query = new Query(criteria);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
	return mongoTemplate.find(query, BackUpImage.class);
    }

    /**
     * Lists the versions of a top-level file of a device, newest first, from the device's
     * destCollection.
     */
    @Override
    public List<BackUpImage> getVersionsForNullPath(int cloudId, String cloudName, String fileName, ObjectId deviceId) {
	
	Device device = getDeviceForId(cloudId, deviceId);
	Criteria criteria = new Criteria();
	// is(null) matches records whose devicePath is stored as null or is missing altogether.
	criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()), Criteria.where("devicePath").is(null),
		Criteria.where("fileName").is(fileName));

	Query query = new Query(criteria);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
	String destCollection = device.getDestCollection();
	return mongoTemplate.find(query, BackUpImage.class, destCollection);
    }

    /**
     * Counts DeviceBackupOverView documents whose isDeviceBolcked is false and whose deviceType is
     * not ONEDRIVE; ne also counts documents that have no deviceType at all.
     */
    @Override
    public long getCountOfBackupDevices(int cloudId, String cloudName) {
	
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("isDeviceBolcked").is(false), Criteria.where("deviceType").ne("ONEDRIVE"));
	Query query = new Query(criteria);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return mongoTemplate.count(query, DeviceBackupOverView.class);
    }

    /**
     * Returns 1 when the device UUID has a DeviceBackupOverView and null otherwise, so callers
     * test the result for null rather than for a value.
     */
    @Override
    public Integer validateBackupDevice(int cloudId, String cloudName, String deviceUUID) {
		DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, deviceUUID);
		if (deviceBackupOverView != null) {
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

    /**
     * Newest record of a top-level file, matched through the device reference of the device found
     * by UUID and read from the collection mapped to BackUpImage.
     */
    @Override
    public BackUpImage getBackUpImageForFileWithNullPath(int cloudId, String cloudName, String fileName, String deviceUUID) {

	Device deviceObj = getDeviceForDeviceUUID(cloudId, deviceUUID);
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where("device").is(deviceObj), Criteria.where("devicePath").is(null), Criteria.where("fileName").is(fileName));
	Query query = new Query(criteria);
	query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
	query.limit(limitOne);

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return mongoTemplate.findOne(query, BackUpImage.class);
    }

    /**
     * All present records of the device in the mapped collection, every version included.
     */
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

    /**
     * Present, non-folder records of the device, leaving out the ids listed in alreadyBackedUpIds;
     * the nin condition is only added when that list is non-empty.
     */
    @Override
    public List<BackUpImage> getAllFilesForExternalStorageUpload(int cloudId, String cloudName, ObjectId deviceId,
	    List<Long> alreadyBackedUpIds) {

	Device device = getDeviceForId(cloudId, deviceId);
	Criteria criteria = new Criteria();
	List<Criteria> list = new ArrayList<Criteria>();
	// Conditions are collected in a list so andOperator receives only the ones that apply.
	if (!CollectionUtils.isEmpty(alreadyBackedUpIds)) {
	    Criteria idCriteria = Criteria.where("id").nin(alreadyBackedUpIds);
	    list.add(idCriteria);
	}
	Criteria deviceCriteria = Criteria.where("device").is(device);
	list.add(deviceCriteria);

	criteria.andOperator(list.toArray(new Criteria[list.size()]));

	Query query = new Query(criteria);
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	List<BackUpImage> backupList = mongoTemplate.find(query, BackUpImage.class);
	backupList = getFilteredBackupImageListWithoutFolders(backupList);
	return backupList;
    }

	
	/**
	 * Keeps present records of the device that are not folders, all versions included, from the
	 * mapped collection.
	 */
	@Override
	public List<BackUpImage> getBackedUpFolders(int cloudId, String cloudName,ObjectId deviceId) {
		Device device = getDeviceForId(cloudId,deviceId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("device").is(device));
		Query query = new Query(criteria);
		List<BackUpImage> backupList;
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		backupList = mongoTemplate.find(query, BackUpImage.class);
		backupList = getFilteredBackupImageListWithoutFolders(backupList);
		return backupList;
	}

	/**
	 * Up to 500 records of a user, read from dest when one is given and otherwise from the mapped
	 * collection. The name regex is quoted and anchored at both ends with case ignored, so "ann"
	 * matches "Ann" but not "anna".
	 */
	@Override
	public List<BackUpImage> getAllFilesForUserName(int cloudId, String cloudName,String userName,String dest) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
		Query query = new Query(criteria);
		query.limit(500);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		if(StringUtils.isNotEmpty(dest)){
			return mongoTemplate.find(query, BackUpImage.class,dest);
		}
		return mongoTemplate.find(query, BackUpImage.class);
	}

	/**
	 * Names of active users that are not already in existingUserNames; the nin condition is left
	 * out for an empty list.
	 */
	public List<String> getAllActiveUsers(int cloudId,List<String> existingUserNames) {
		Criteria criteria = new Criteria();
		if (!CollectionUtils.isEmpty(existingUserNames))
			criteria.andOperator(Criteria.where("active").is(true),
					Criteria.where("userName").nin(existingUserNames));
		else
			criteria.andOperator(Criteria.where("active").is(true));

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<User> list = mongoTemplate.find(query, User.class);
		List<String> userNames = new ArrayList<String>();
		for (User user : list) {
			userNames.add(user.getUserName());
		}
		return userNames;
	}

	/**
	 * Paged variant: skipValue counts pages of reportDisplayRecords users, and -99 turns paging
	 * off entirely.
	 */
	public List<String> getAllActiveUsers(int cloudId,List<String> existingUserNames,
			int skipValue) {
		Criteria criteria = new Criteria();
		if (!CollectionUtils.isEmpty(existingUserNames))
			criteria.andOperator(Criteria.where("active").is(true),
					Criteria.where("userName").nin(existingUserNames));
		else
			criteria.andOperator(Criteria.where("active").is(true));

		Query query = new Query(criteria);
		// -99 means no paging
		if(skipValue!=-99)
			query.limit(registry.get(cloudId).getReportDisplayRecords());
		// Example: with 25 records per page, skipValue 2 skips 50 users and returns up to the next
		// 25; skipValue 0 returns the first 25.
		if (skipValue != 0  && skipValue !=-99)
			query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<User> list = mongoTemplate.find(query, User.class);
		List<String> userNames = new ArrayList<String>();
		for (User user : list) {
			userNames.add(user.getUserName());
		}
		return userNames;
	}

	/**
	 * Builds report rows of [size, deviceName, userName] from backup sizes summed per user, device
	 * and present flag, keeping only present groups whose device still exists. Optional filters
	 * narrow by case-insensitive user name and by the ids of devices with the given name. Without
	 * either filter it appends zero-size rows for active users and unblocked devices that produced
	 * no row.
	 */
	@Override
	public List<Object[]> getDeviceHistoryElement(int cloudId,String cloudName,String userName,String deviceName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		List<Criteria> list = new ArrayList<Criteria>();
		if (!StringUtils.isEmpty(userName)) {
			Criteria userCriteria = Criteria.where("userName").regex(
					"^" + Pattern.quote(userName) + "$", "i");
			list.add(userCriteria);
		}
		if (!StringUtils.isEmpty(deviceName)) {

			List<ObjectId> idList = getDeviceIDsForName(cloudId,deviceName);
			Criteria deviceIdCriteria = Criteria.where("device.$id").in(idList);
			list.add(deviceIdCriteria);
		}
		if (!list.isEmpty()) {
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		}
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device", "present").sum("size").as("size"),
				Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
				Aggregation.project("size", "userName", "device","present"),
				Aggregation.sort(Sort.Direction.ASC, "userName"));

		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		List<String> existingUserNames = new ArrayList<String>();
		List<ObjectId> existingDeviceIds = new ArrayList<ObjectId>();
		// Each group row carries userName, device and present lifted out of the group key by the
		// projection; device is the stored reference whose id is used to load the Device.
		for (Document dbObject : stateStatsList) {
			Object[] arr = new Object[3];
			boolean isPresent = false;
			// present is read through its string form, so any stored value other than true,
			// including a missing one, drops the group.
			if(dbObject.get("present") != null)
				isPresent = Boolean.parseBoolean(dbObject.get("present").toString());
			if(!isPresent)
				continue;
			arr[0] = dbObject.get("size");
			String rowUserName = dbObject.get("userName").toString();
			arr[2] = rowUserName;
			DBRef dbRef = (DBRef) dbObject.get("device");
			// Images with no device reference, or whose device is gone, are left out.
			if (dbRef == null)
				continue;
			String deviceId = dbRef.getId().toString();
			// The device is loaded once per group row, so a report over many devices issues one
			// query per group.
			Device device = getDeviceForId(cloudId,deviceId);
			if (device == null)
				continue;
			String rowDeviceName = device.getDeviceName();
			arr[1] = rowDeviceName;
			// Users and devices of the rows are only remembered in the unfiltered report, where
			// they are used to leave those users and devices out of the zero-size rows below.
			if (StringUtils.isEmpty(deviceName)
					&& StringUtils.isEmpty(userName)){
				existingDeviceIds.add(device.getId());
				existingUserNames.add(rowUserName);
			}

			resultList.add(arr);
		}

		// without filters, also list active users and devices that have no backups
		if (StringUtils.isEmpty(deviceName)
				&& StringUtils.isEmpty(userName)) {
			// Active users absent from the rows get a row of size 0 with an empty device name;
			// then unblocked devices absent from the rows get a row of size 0 with their owner and
			// name.
			List<String> userNames = getAllActiveUsers(cloudId,existingUserNames);
			for (String userNameVal : userNames) {
				Object[] arr = new Object[3];
				arr[0] = new Long(0);
				arr[2] = userNameVal;
				arr[1] = "";
				resultList.add(arr);
			}

			List<Device> devices = getActiveDeviceNames(cloudId,existingDeviceIds);
			for (Device deviceNameVal : devices) {
				Object[] arr = new Object[3];
				arr[0] = new Long(0);
				arr[2] = deviceNameVal.getUserName();
				arr[1] = deviceNameVal.getDeviceName();
				resultList.add(arr);
			}
		}
		return resultList;
	}
	
	
	/**
	 * Report rows of [0, deviceName, userName, createdDate] for every unblocked device that has a
	 * user name, optionally limited to one device name matched exactly with case ignored; no sizes
	 * are computed.
	 */
	@Override
	public List<Object[]> getDeviceHistoryElement(int cloudId,String cloudName,String deviceName) {
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		if (!StringUtils.isEmpty(deviceName)) {
			criteria.andOperator(
					Criteria.where("deviceName").regex("^" + Pattern.quote(deviceName) + "$",
							"i"), Criteria.where("blocked").is(false));
		}else{
			criteria.andOperator(Criteria.where("blocked").is(false));
		}
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> deviceList = mongoTemplate.find(query, Device.class);
		for (Device device : deviceList) {
			if (device != null && !StringUtils.isEmpty(device.getUserName())) {
				Object[] arr = new Object[4];
				arr[0] = new Long(0);
				arr[2] = device.getUserName();
				arr[1] = device.getDeviceName();
				arr[3] = device.getDeviceCreatedDate();
				resultList.add(arr);
			}
		}
		return resultList;

	}

	/**
	 * User report rows of [size, deviceName, userName, createdDate]: sizes are summed per user,
	 * device and present flag, and a group is kept only when present, its device exists and is not
	 * blocked, and its user is active. Without a user filter, active users with no kept row are
	 * appended with size 0 and an empty device name and date.
	 */
	@Override
	public List<Object[]> getUserHistoryElement(int cloudId,String cloudName,String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		List<Criteria> list = new ArrayList<Criteria>();
		if (!StringUtils.isEmpty(userName)) {
			Criteria userCriteria = Criteria.where("userName").regex(
					"^" + Pattern.quote(userName) + "$", "i");
			list.add(userCriteria);
		}

		if (!list.isEmpty()) {
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		}
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device", "present").sum("size")
						.as("size"),
				Aggregation.project("size", "userName", "device","present"));

		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		List<String> existingUserNames = new ArrayList<String>();

		for (Document dbObject : stateStatsList) {
			Object[] arr = new Object[4];
			boolean isPresent = false;
			logger.debug("present object.."+dbObject.get("present"));
			if(dbObject.get("present") != null)
				isPresent = Boolean.parseBoolean(dbObject.get("present").toString());
			if(!isPresent)
				continue;
			arr[0] = dbObject.get("size");
			String rowUserName = dbObject.get("userName").toString();
			arr[2] = rowUserName;
			DBRef dbRef = (DBRef) dbObject.get("device");
			if (dbRef == null)
				continue;
			String deviceId = dbRef.getId().toString();
			Device device = getDeviceForId(cloudId,deviceId);
			// getUserInfoByName only returns active users, so groups of inactive users are dropped
			// here, and one user query runs per group row.
			User user = getUserInfoByName(cloudId,cloudName,rowUserName);
			if (user == null || device == null || device.isBlocked())
				continue;
			String rowDeviceName = device.getDeviceName();
			arr[1] = rowDeviceName;
			if (StringUtils.isEmpty(userName))
				existingUserNames.add(rowUserName);
			arr[3] = device.getDeviceCreatedDate();
			resultList.add(arr);
		}

		if (StringUtils.isEmpty(userName)) {
			List<String> userNames = getAllActiveUsers(cloudId,existingUserNames);
			for (String userNameVal : userNames) {
				Object[] arr = new Object[4];
				arr[0] = new Long(0);
				arr[2] = userNameVal;
				arr[1] = "";
				arr[3] = "";
				resultList.add(arr);
			}
		}
		return resultList;
	}
	
	
	/**
	 * Same report as the filtered variant, but users and devices are taken from the caller's maps
	 * instead of one query per row: deviceIdMap is keyed by the device id string and userMap by
	 * the user name exactly as stored in the images. The aggregation has no user filter, so
	 * userName only controls whether active users without rows are appended.
	 */
	@Override
	public List<Object[]> getUserHistoryElement(int cloudId,String cloudName,String userName,Map<String,User> userMap,Map<String,Device> deviceIdMap) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		List<Criteria> list = new ArrayList<Criteria>();
		if (!list.isEmpty()) {
			criteria.andOperator(list.toArray(new Criteria[list.size()]));
		}
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device", "present").sum("size")
						.as("size"),
				Aggregation.project("size", "userName", "device","present"));

		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		List<String> existingUserNames = new ArrayList<String>();

		for (Document dbObject : stateStatsList) {
			boolean isPresent= false;
			if (dbObject.get("present") != null)
				isPresent = Boolean.parseBoolean(dbObject.get("present")
						.toString());
			if (!isPresent)
				continue;
			Object[] arr = new Object[4];
			arr[0] = dbObject.get("size");
			String rowUserName = dbObject.get("userName").toString();
			arr[2] = rowUserName;
			DBRef dbRef = (DBRef) dbObject.get("device");
			if (dbRef == null)
				continue;
			String deviceId = dbRef.getId().toString();
			Device device = deviceIdMap.get(deviceId);
			User user = userMap.get(rowUserName);
			if (user == null || device == null || device.isBlocked())
				continue;
			String rowDeviceName = device.getDeviceName();
			arr[1] = rowDeviceName;
			if (StringUtils.isEmpty(userName))
				existingUserNames.add(rowUserName);
			arr[3] = device.getDeviceCreatedDate();
			resultList.add(arr);
		}

		if (StringUtils.isEmpty(userName)) {
			List<String> userNames = getAllActiveUsers(cloudId,existingUserNames);
			for (String userNameVal : userNames) {
				Object[] arr = new Object[4];
				arr[0] = new Long(0);
				arr[2] = userNameVal;
				arr[1] = "";
				arr[3] = "";
				resultList.add(arr);
			}
		}
		return resultList;
	}

	/**
	 * Active user by case-insensitive exact name; null when there is none or the user is inactive.
	 * String.valueOf turns a null name into the text "null", which is then matched literally.
	 */
	public User getUserInfoByName(int cloudId,String cloudName,String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").regex(
				"^" + Pattern.quote(String.valueOf(userName)) + "$", "i"), Criteria.where("active").is(true));
		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.findOne(query, User.class);

	}

	/**
	 * Unblocked devices, excluding the given ids when that list is non-empty.
	 */
	private List<Device> getActiveDeviceNames(int cloudId,List<ObjectId> existingIds) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria deviceCriteria = new Criteria();
		if (CollectionUtils.isEmpty(existingIds))
			deviceCriteria.andOperator(Criteria.where("blocked").is(false));
		else
			deviceCriteria.andOperator(Criteria.where("blocked").is(false),
					Criteria.where("id").nin(existingIds));
		Query query = new Query(deviceCriteria);
		return mongoTemplate.find(query, Device.class);

	}

	/**
	 * Storage report rows of [size, userName, deviceName], note the order differs from the history
	 * rows, summing the size of non-deleted records per user and device. Both filters are
	 * optional; only the unfiltered report is paged, where skipValue 0 returns the first
	 * reportDisplayRecords rows and skipValue n skips n pages.
	 */
	@Override
	public List<Object[]> getTotalSizeUsed(int cloudId,String cloudName,String userName, String deviceName,int skipValue) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		Criteria statusCriteria = Criteria.where("status").ne("DELETED");
		List<Criteria> list = new ArrayList<Criteria>();
		list.add(statusCriteria);
		if (!StringUtils.isEmpty(userName)) {
			Criteria userCriteria = Criteria.where("userName").regex(
					"^" + Pattern.quote(userName) + "$", "i");
			list.add(userCriteria);
		}
		if (!StringUtils.isEmpty(deviceName)) {
			List<ObjectId> idList = getDeviceIDsForName(cloudId,deviceName);
			Criteria deviceIdCriteria = Criteria.where("device.$id").in(idList);
			list.add(deviceIdCriteria);
		}
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device").sum("size").as("size"),
				Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
				Aggregation.project("size", "userName", "device"),
				Aggregation.sort(Sort.Direction.ASC, "userName"));
		// Unfiltered reports get a limit of one page of reportDisplayRecords groups; the filtered
		// aggregation built above has no limit.
		if (StringUtils.isEmpty(deviceName)
				&& StringUtils.isEmpty(userName)) {
			aggregation = Aggregation.newAggregation(
					BackUpImage.class,
					Aggregation.match(criteria),
					Aggregation.group("userName", "device").sum("size").as(
							"size"),
					Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
					Aggregation.project("size", "userName", "device"),
					Aggregation.sort(Sort.Direction.ASC, "userName"),
					Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));
		}
		// Example: with 20 rows per page, skipValue 3 skips 60 groups and returns the next 20.
		if (skipValue !=0 && StringUtils.isEmpty(deviceName)
				&& StringUtils.isEmpty(userName)) {
			aggregation = Aggregation.newAggregation(
					BackUpImage.class,
					Aggregation.match(criteria),
					Aggregation.group("userName", "device").sum("size").as(
							"size"),
					Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
					Aggregation.project("size", "userName", "device"),
					Aggregation.sort(Sort.Direction.ASC, "userName"),
					Aggregation.skip(skipValue* registry.get(cloudId).getReportDisplayRecords()),
					Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));
		}
		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		// Each group must carry a device reference, since its id is read without a null check;
		// groups whose device no longer exists are skipped.
		for (Document dbObject : stateStatsList) {
			Object[] arr = new Object[3];
			arr[0] = dbObject.get("size");
			arr[1] = dbObject.get("userName");
			DBRef dbRef = (DBRef) dbObject.get("device");
			String deviceId = dbRef.getId().toString();
			Device device = getDeviceForId(cloudId,deviceId);
			if(device == null)
				continue;
			arr[2] = device.getDeviceName();
			resultList.add(arr);
		}
		return resultList;

	}

	@Override
	public Long getTotalSizeUsedForUser(int cloudId,String userName) {
		return 0L;
	}

	/**
	 * Loads a Device by ObjectId, returning null when there is none; deleteFileInRebackupAndBackup
	 * uses it to find the collection of a rebackup entry.
	 */
	private Device getDeviceForDeviceId(int cloudId,ObjectId deviceId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(deviceId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, Device.class);

	}

	/**
	 * Removes one record by id, acting on the collection mapped to BackUpImage.
	 */
	@Override
	public void deleteBackupFile(int cloudId,String cloudName,ObjectId backupId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.findAndRemove(query, BackUpImage.class);
	}

	/**
	 * Returns the id of some present record of the user with the checksum, or null. No sort is
	 * applied, so when several records share the checksum the one returned follows the
	 * collection's natural order.
	 */
	@Override
	public ObjectId getBackupIDForDedupifiedFile(int cloudId, String cloudName, String userName,
			String md5checksum) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("present").is(true),Criteria.where("userName")
				.regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),Criteria.where("md5Checksum").is(md5checksum));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);

		if (!CollectionUtils.isEmpty(list)) {
			BackUpImage backUpImage = list.get(0);
			return backUpImage.getId();
		}

		return null;
	}

	@Override
	public List<BackUpImage> getBackupImageForMd5s(int cloudId,String userName, List<String> md5checksums) {
		return getBackupFileForMd5s(cloudId,userName, md5checksums);
	}

	
	/**
	 * Maps each checksum to the id of its earliest non-deleted record as found by
	 * getBackupFileForMd5s, skipping folders; one checksum can appear several times when more than
	 * one record matches its earliest time.
	 */
	@Override
	public List<KeyValueElement> getBackupImageForDedupifiedFiles(int cloudId, String cloudName,String userName,
			List<String> md5checksums) {
		List<BackUpImage> list = getBackupFileForMd5s(cloudId,userName, md5checksums);
		List<KeyValueElement> md5AndBackupIds = new ArrayList<KeyValueElement>();
		for (BackUpImage backUpImage : list) {
			if(backUpImage.isFolder())
				continue;
			KeyValueElement element = new KeyValueElement();
			element.setKey(backUpImage.getMd5Checksum());
			element.setValue(backUpImage.getId().toString());
			md5AndBackupIds.add(element);
		}
		return md5AndBackupIds;
	}

    /**
     * Finds, for each checksum, the user's earliest non-deleted record. Step one aggregates the
     * minimum lastServerModifiedTime per checksum; step two loads records of the user whose
     * checksum is in the list and whose time is one of those minima. Example: checksum A stamped
     * 100 and 300 and B stamped 200 give times 100 and 200 and return A at 100 and B at 200, plus
     * any A record stamped 200.
     */
    private List<BackUpImage> getBackupFileForMd5s(int cloudId, String userName, List<String> md5checksums) {
        // md5checksums must not be null, because its size is logged before any query runs.
        logger.debug(md5checksums.size() + " @@@@STARTMD5 getBackupFileForMd5s without username  ");
        
        Criteria criteria = new Criteria();
        
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"), Criteria.where("md5Checksum").in(md5checksums),
                Criteria.where("status").ne("DELETED"));
        
        TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(BackUpImage.class,
                Aggregation.match(criteria), Aggregation.group("md5Checksum")
                .min("lastServerModifiedTime").as("lastServerModifiedTime"),
                Aggregation.project("md5Checksum", "lastServerModifiedTime"));
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        
        AggregationResults<Document> result = mongoTemplate.aggregate(aggregation,
                Document.class);
        List<Document> stateStatsList = result.getMappedResults();
        
        List<Long> listOfObjectIds = new ArrayList<Long>();
        
        for (Document dbObject : stateStatsList) {
            listOfObjectIds.add((Long) dbObject.get("lastServerModifiedTime"));
        }
        logger.debug("TOTAL deduped files Size ..... " + listOfObjectIds.size());
        
        criteria = new Criteria();
        // Full records of this user and these checksums are fetched by the earliest times found
        // above. If no checksum matched, the $in list is empty and nothing is returned.
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
                Criteria.where("md5Checksum").in(md5checksums),
                Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
        
        Query query = new Query(criteria);
        
        List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);
        
        if (CollectionUtils.isEmpty(list)) {
            logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username " + 0);
        } else {
            logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username " + list.size());
        }
        return list;
    }
    
    /**
     * All records of the user with any of the given checksums, every version and status included.
     */
    @Override
    public List<BackUpImage> getBackupImageForMd5WithUserName(int cloudId, String userName, List<String> md5checksums) {
        logger.debug(" @@@@STARTMD5 with username !!!!! ");
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"), Criteria.where("md5Checksum").in(md5checksums));
        
        Query query = new Query(criteria);
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        
        List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);
        logger.debug(" @@@@ENDMD5 with username !!!!! ");
        return list;
    }
    
    /**
     * Newest record for a file of the device identified by UUID, from its destCollection; null
     * when no device has the UUID or no record matches.
     */
    @Override
    public BackUpImage getBackupImageForDeviceUUID(int cloudId, String cloudName, String fileName, String devicePath,
            String deviceUUID) {
        
        Device device = getDeviceForDeviceUUID(cloudId, deviceUUID);
        logger.debug(deviceUUID + "......" + devicePath + "..." + fileName + "....." + device);
        Criteria criteria;
        Query query;
        if (device != null) {
            criteria = new Criteria();
            criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(devicePath),
                    Criteria.where("fileName").is(fileName));
            
            query = new Query(criteria);
            
            query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
            query.limit(limitOne);
            
            List<String> bkpCollectionList = getBackupCollectionList(device);
            
            for (String dest : bkpCollectionList) {
                MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
                BackUpImage backUpImage = mongoTemplate.findOne(query, BackUpImage.class, dest);
                if (backUpImage != null)
                    return backUpImage;
            }
        }
        
        return null;
    }
    
    /**
     * First Device with the UUID, or null.
     */
    private Device getDeviceForDeviceUUID(int cloudId, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.findOne(query, Device.class);
    }
    
    /**
     * Unblocked devices with the given name. When the user exists the match is also restricted to
     * that user, using the stored spelling of the name because the user lookup ignores case; with
     * no such user, devices of every user with that name match.
     */
    private List<Device> getDeviceForDeviceNameAndUserName(int cloudId, String deviceName, String userName) {
        
        User user = getUserInfoByName(cloudId, "", userName);
        
        Criteria criteria = new Criteria();
        
        if (user != null) {
            criteria.andOperator(Criteria.where("deviceName").is(deviceName), Criteria.where("userName").is(user.getUserName()),
                    Criteria.where("blocked").is(false));
        } else {
            criteria.andOperator(Criteria.where("deviceName").is(deviceName), Criteria.where("blocked").is(false));
        }
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, Device.class);
    }
    
    /**
     * String-id variant used for ids read from DBRef values in aggregation rows; returns null when
     * no device matches.
     */
    private Device getDeviceForId(int cloudId, String deviceID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("id").is(deviceID));
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.findOne(query, Device.class);
    }
    
    /**
     * Adds up storageUtilized from the overview of each device matched by name and user; devices
     * without an overview add nothing, and no match gives 0.
     */
    @Override
    public long getStorageUsedForDevice(int cloudId, String cloudName, String deviceName, String userName) {
        
        Long total = 0L;
        
        List<Device> list = getDeviceForDeviceNameAndUserName(cloudId, deviceName, userName);
        
        for (Device device : list) {
            if (device != null) {
                DeviceBackupOverView backupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, device.getDeviceUUID());
                if (backupOverView != null) {
                    total = total + backupOverView.getStorageUtilized();
                }
                
            }
        }
        return total;
        
    }
    
    @Override
    public void saveBackupStatistics(int cloudId, String cloudName, BackUpImageStatistics imageStatistics) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.save(imageStatistics);
    }
    
    /**
     * Removes every statistics record of the user, comparing the name with case ignored.
     */
    @Override
    public void deleteStatisticsForUser(int cloudId, String cloudName, String userName) {
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.findAllAndRemove(query, BackUpImageStatistics.class);
        
    }
    
    /**
     * Statistic rows of [userName, fileExtension, size, deviceName, count], summing size and
     * counting records per user, extension and device name; the user filter ignores case and the
     * device filter is exact, each optional.
     */
    @Override
    public List<Object[]> getStatisticsForBackup(int cloudId, String cloudName, String userName, String deviceName) {
        List<Criteria> list = new ArrayList<Criteria>();
        if (!StringUtils.isEmpty(userName)) {
            Criteria userCriteria = Criteria.where("userName").regex("^" + Pattern.quote(userName) + "$", "i");
            list.add(userCriteria);
        }
        if (!StringUtils.isEmpty(deviceName)) {
            Criteria deviceCriteria = Criteria.where("deviceName").is(deviceName);
            list.add(deviceCriteria);
        }
        
        Criteria criteria = new Criteria();
        if (!list.isEmpty()) {
            criteria.andOperator(list.toArray(new Criteria[list.size()]));
        }
        
        TypedAggregation<BackUpImageStatistics> aggregation = Aggregation.newAggregation(BackUpImageStatistics.class,
                Aggregation.match(criteria),
                Aggregation.group("userName", "fileExtension", "deviceName").sum("size").as("size").count()
                .as("count"),
                Aggregation.project("userName", "fileExtension", "size", "deviceName", "count"));
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        AggregationResults<Document> result = mongoTemplate
                .aggregate(aggregation, Document.class);
        List<Document> stateStatsList = result.getMappedResults();
        
        List<Object[]> objectList = new ArrayList<Object[]>();
        for (Document dbObject : stateStatsList) {
            Object[] arr = new Object[5];
            arr[0] = dbObject.get("userName");
            arr[1] = dbObject.get("fileExtension");
            arr[2] = dbObject.get("size");
            arr[3] = dbObject.get("deviceName");
            arr[4] = dbObject.get("count");
            objectList.add(arr);
        }
        return objectList;
    }
    
    /**
     * Ids of devices with the given name; an empty name matches every device.
     */
    private List<ObjectId> getDeviceIDsForName(int cloudId, String deviceName) {
        
        Criteria criteria = new Criteria();
        if (!StringUtils.isEmpty(deviceName)) {
            criteria.andOperator(Criteria.where("deviceName").is(deviceName));
        }
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        List<Device> devices = mongoTemplate.find(query, Device.class);
        
        List<ObjectId> objectIds = new ArrayList<ObjectId>();
        
        for (Device device : devices) {
            objectIds.add(device.getId());
        }
        return objectIds;
    }
    
    /**
     * Records where a file's storage copy now lives and moves its lastServerModifiedTime to the
     * current time. Since most lookups here pick versions by maximum time, this record can become
     * the newest version of its file. Only the first match in the collection mapped to BackUpImage
     * is updated.
     */
    @Override
    public void updateAzureFileStatusinBackupImageTable(int cloudId, String cloudName, ObjectId backupId, String storagePlace) {
        
        Criteria criteria = Criteria.where("id").is(backupId);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("storagePlace", storagePlace);
        update.set("lastServerModifiedTime", System.currentTimeMillis());
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateFirst(query, update, BackUpImage.class);
        
    }
    
    /**
     * Fetches the record of one file version by device UUID, path, name and exact time from the
     * device's collection; with the device-query flag it also looks for a record that references
     * the device and has no deviceUUID. Returns null when nothing matches.
     */
    private BackUpImage getBackUpImageForFile(int cloudId, Device device, MongoTemplate mongoTemplate, String fileName,
            String devicePath, Long serverModifiedTime) {
        BackUpImage backUpImage = null;
        
        String deviceUUID = device.getDeviceUUID();
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(devicePath),
                Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime));
        
        Query query = new Query(criteria);
        query.limit(limitOne);
        
        List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
        
        List<String> bkpCollectionList = getBackupCollectionList(device);
        
        for (String dest : bkpCollectionList) {
            List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class, dest);
            
            if (!CollectionUtils.isEmpty(list)) {
                backUpImageList.addAll(list);
            }
        }
        
        // also match records that reference the device itself and carry no deviceUUID
        boolean isDeviceQueryCheckEnabled = isDeviceQueryCheckEnabled(cloudId);
        if (isDeviceQueryCheckEnabled) {
            logger.debug("Inside device query.........");
            criteria = new Criteria();
            criteria.andOperator(Criteria.where("device").is(device), Criteria.where("devicePath").is(devicePath),
                    Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime),
                    Criteria.where("deviceUUID").exists(false));
            query = new Query(criteria);
            query.limit(limitOne);
            
            for (String dest : bkpCollectionList) {
                List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class, dest);
                
                if (!CollectionUtils.isEmpty(list)) {
                    backUpImageList.addAll(list);
                }
            }
        }
        
        // UUID matches are added before reference matches, so get(0) prefers a record that carries
        // the deviceUUID; two records with the same key and time resolve to the first found.
        if (!CollectionUtils.isEmpty(backUpImageList)) {
            backUpImage = backUpImageList.get(0);
        }
        return backUpImage;
    }
    
    /**
     * Root-level counterpart of getBackUpImageForFile: the same lookup with devicePath required to
     * be absent rather than equal to a given path.
     */
    private BackUpImage getBackUpImageForFileForRoot(int cloudId, MongoTemplate mongoTemplate, String fileName,
            Device device, Long serverModifiedTime) {
        
        Criteria criteria = new Criteria();
        String deviceUUID = device.getDeviceUUID();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").exists(false),
                Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime));
        
        Query query = new Query(criteria);
        query.limit(limitOne);
        
        List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
        
        List<String> bkpCollectionList = getBackupCollectionList(device);
        
        for (String dest : bkpCollectionList) {
            List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
            if (!CollectionUtils.isEmpty(result)) {
                backUpImageList.addAll(result);
            }
        }
        
        logger.debug("getBackUpImageForFileForRoot backUpImageList size :" + backUpImageList.size());
        
        // also match records that reference the device itself and carry no deviceUUID
        boolean isDeviceQueryCheckEnabled = isDeviceQueryCheckEnabled(cloudId);
        if (isDeviceQueryCheckEnabled) {
            logger.debug("Inside getBackUpImageForFileForRoot for device QUERY");
            criteria = new Criteria();
            criteria.andOperator(Criteria.where("device").is(device), Criteria.where("devicePath").exists(false),
                    Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime),
                    Criteria.where("deviceUUID").exists(false));
            query = new Query(criteria);
            query.limit(limitOne);
            
            for (String dest : bkpCollectionList) {
                List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class, dest);
                
                if (!CollectionUtils.isEmpty(list)) {
                    backUpImageList.addAll(list);
                }
            }
        }
        
        if (!CollectionUtils.isEmpty(backUpImageList)) {
            logger.debug("<<<<<<<>>>>>>>>>>>>>>>>>>>>>" + backUpImageList.size());
            
            return backUpImageList.get(0);
        }
        return null;
        
    }
    
    /**
     * Adds up storageUtilized over the user's unblocked devices, using the user's stored name
     * after a case-insensitive lookup; 0 when the user does not exist or is inactive.
     */
    @Override
    public long getStorageUsedByUser(int cloudId, String userName) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Long totalSizeUsed = 0L;
        
        // get total size used for exisitng user
        User user = getUserInfoByName(cloudId, "", userName);
        if (user != null) {
            Criteria criteria = new Criteria();
            criteria.andOperator(Criteria.where("blocked").is(false), Criteria.where("userName").is(user.getUserName()));
            Query query = new Query(criteria);
            List<Device> list = mongoTemplate.find(query, Device.class);
            
            for (Device device : list) {
                DeviceBackupOverView backupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, device.getDeviceUUID());
                if (backupOverView != null) {
                    totalSizeUsed = totalSizeUsed + backupOverView.getStorageUtilized();
                }
                
            }
        }
        
        return totalSizeUsed;
        
    }

    /**
     * storageUtilized of the one device with this id, or 0 when the device or its overview is
     * missing.
     */
    @Override
    public long getTotalSizeUsedByUserForDevice(int cloudId, String userName, ObjectId deviceId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        long totalSizeUsed = 0L;

        Criteria criteria = Criteria.where("id").is(deviceId);
        Query query = new Query(criteria);
        Device device = mongoTemplate.findOne(query, Device.class);

        if (device != null) {
            DeviceBackupOverView backupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, device.getDeviceUUID());
            if (backupOverView != null) {
                totalSizeUsed = backupOverView.getStorageUtilized();
            }
        }

        return totalSizeUsed;
    }
    
    /**
     * Paged variant of the device report: rows as in the unpaged version, with skipValue counting
     * pages of reportDisplayRecords devices.
     */
    @Override
    public List<Object[]> getDeviceHistoryElement(int cloudId, String cloudName, String deviceName, int skipValue) {
        MongoTemplate mongoTemplate = null;

        List<Object[]> rows = new ArrayList<Object[]>();
        
        Criteria criteria = new Criteria();
        if (!StringUtils.isEmpty(deviceName)) {
            criteria.andOperator(Criteria.where("deviceName").regex("^" + Pattern.quote(deviceName) + "$", "i"), Criteria.where("blocked").is(false));
        } else {
            criteria.andOperator(Criteria.where("blocked").is(false));
        }
        Query query = new Query(criteria);
        
        logger.debug("   Skip value in getDeviceHistoryElement ... aggregation ... " + skipValue);
        // -99 turns paging off; otherwise the page size applies, and skipValue 1 with 10 per page
        // skips 10 devices.
        if (skipValue != -99) {
            query.limit(registry.get(cloudId).getReportDisplayRecords());
        }
        if (skipValue != 0 && skipValue != -99) {
            query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
        }
        
        mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        List<Device> deviceList = mongoTemplate.find(query, Device.class);
        
        for (Device device : deviceList) {
            if (device != null) {
                if (!StringUtils.isEmpty(device.getUserName())) {
                    Object[] row = new Object[4];
                    row[0] = new Long(0);
                    row[2] = device.getUserName();
                    row[1] = device.getDeviceName();
                    row[3] = device.getDeviceCreatedDate();
                    rows.add(row);
                }
            }
            
        }
        
        return rows;
    }
    
    /**
     * Paged user report. The aggregation is limited to one page and rebuilt with a skip of
     * skipValue pages unless skipValue is 0 or -1, so -1 also yields the first page. Rows need a
     * present group, an existing unblocked device and an active user. Without a user filter,
     * active users with no row are appended through getAllActiveUsers with the same skipValue,
     * where -99 rather than -1 turns paging off.
     */
    @Override
    public List<Object[]> getUserHistoryElement(int cloudId, String cloudName, String userName, int skipValue) {

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        List<Object[]> rows = new ArrayList<Object[]>();

        Criteria criteria = new Criteria();

        List<Criteria> list = new ArrayList<Criteria>();
        TypedAggregation<BackUpImage> aggregation;
        if (!StringUtils.isEmpty(userName)) {
            Criteria criteria2 = Criteria.where("userName").regex("^" + Pattern.quote(userName) + "$", "i");
            list.add(criteria2);
        }

        if (!list.isEmpty()) {
            criteria.andOperator(list.toArray(new Criteria[list.size()]));
        }

        aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
                Aggregation.group("userName", "device", "present").sum("size").as("size"),
                Aggregation.project("size", "userName", "device", "present"),
                Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));

        logger.debug("   Skip value in getUserHistoryElement ... aggregation ... " + skipValue);
        
        // Example: with 10 rows per page, skipValue 2 skips 20 groups and returns the next 10.
        if (skipValue != 0 && skipValue != -1) {
            aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
                    Aggregation.group("userName", "device", "present").sum("size").as("size"),
                    Aggregation.project("size", "userName", "device", "present"),
                    Aggregation.skip(skipValue * registry.get(cloudId).getReportDisplayRecords()),
                    Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));
        }

        AggregationResults<Document> result = mongoTemplate.aggregate(aggregation,
                Document.class);
        List<Document> stateStatsList = result.getMappedResults();

        List<String> existingUserNames = new ArrayList<String>();
        
        for (Document dbObject : stateStatsList) {
            boolean isPresent = false;
            if (dbObject.get("present") != null) {
                isPresent = Boolean.parseBoolean(dbObject.get("present").toString());
            }
            if (isPresent) {
                Object[] row = new Object[4];
                row[0] = dbObject.get("size");
                String rowUserName = dbObject.get("userName").toString();
                row[2] = rowUserName;
                
                DBRef dbRef = (DBRef) dbObject.get("device");
                
                if (dbRef != null) {
                    String deviceId = dbRef.getId().toString();
                    Device device = getDeviceForId(cloudId, deviceId);
                    
                    User user = getUserInfoByName(cloudId, cloudName, rowUserName);
                    
                    if (user != null) {
                        if (device != null) {
                            if (!device.isBlocked()) {
                                String rowDeviceName = device.getDeviceName();
                                row[1] = rowDeviceName;
                                if (StringUtils.isEmpty(userName)) {
                                    existingUserNames.add(rowUserName);
                                }
                                row[3] = device.getDeviceCreatedDate();
                                rows.add(row);
                            }
                        }
                    }
                }
            }
            
        }
        
        if (StringUtils.isEmpty(userName)) {
            List<String> userNames = getAllActiveUsers(cloudId, existingUserNames, skipValue);
            
            for (String string : userNames) {
                Object[] row = new Object[4];
                row[0] = new Long(0);
                row[2] = string;
                row[1] = "";
                row[3] = "";
                rows.add(row);
            }
        }
        return rows;
    }
    
    /**
     * Removes every record of the user, name compared with case ignored, from the collection
     * mapped to BackUpImage.
     */
    @Override
    public void deleteBackupImagesForUser(int cloudId, String cloudName, String userName) {
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.findAllAndRemove(query, BackUpImage.class);
    }

  /**
   * Agent listing of a folder's children: every non-sync version under folderPath is read, then
   * reduced per file by the mail rules for Outlook devices and by path and name for the rest. The
   * device type must be set, since equalsIgnoreCase is called on it.
   */
  @Override
  public List<BackUpImage> getChildrenByFolderForAgent(int cloudId, String cloudName,
      String folderPath, Device device, boolean isExternalStorage, boolean restoreDeletedFiles) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    List<BackUpImage> backupImageList = this.getAggregatedBackupImages(cloudId, mongoTemplate,
        folderPath, device, restoreDeletedFiles);
    logger.debug(".....DeviceType......." + device.getDeviceType());
    if (device.getDeviceType().equalsIgnoreCase("OUTLOOK"))
      backupImageList = getFilteredBackupImageListByGroupingForMail(backupImageList,
          restoreDeletedFiles);
    else
      backupImageList = getFilteredBackupImageListByGrouping(backupImageList, restoreDeletedFiles);
    return backupImageList;
  }

  /**
   * Collects ids for agent restore. Each record under folderPath is looked up again by its own
   * name, path and time through getBackUpImageForFile, so every version contributes an id; callers
   * reduce them to the newest later. Repeated ids are possible and are harmless to the later $in
   * query.
   */
  private List<ObjectId> getAggregatedBackupIdsForAgentRestore(int cloudId,
      MongoTemplate mongoTemplate, String folderPath, Device device, boolean isExternalStorage,
      boolean restoreDeletedFiles) {
    String deviceUUID = device.getDeviceUUID();
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath")
        .is(folderPath));
    Query query = new Query(criteria);
    List<BackUpImage> backupList = new ArrayList<>();
    List<String> bkpCollectionList = this.getBackupCollectionList(device);
    for (String dest : bkpCollectionList) {
      List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
      backupList.addAll(result);
    }
    List<ObjectId> listOfObjectIds = new ArrayList<>();
    for (BackUpImage image : backupList) {
      String fileName = image.getFileName();
      String devicePath = image.getDevicePath();
      Long lastServerModifiedTime = image.getLastServerModifiedTime();
      BackUpImage backUpImage =
          getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
              lastServerModifiedTime);
      if (backUpImage != null) {
        listOfObjectIds.add(backUpImage.getId());
      }
    }

    if (isDeviceQueryCheckEnabled(cloudId)) {
      logger.debug("Inside device query");
      // older records reference the device itself instead of its UUID
      criteria = new Criteria();
      criteria.andOperator(Criteria.where("device").is(device),
          Criteria.where("devicePath").is(folderPath), Criteria.where("deviceUUID").exists(false));
      TypedAggregation<BackUpImage> aggregationForDeviceUUID =
          Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
              Aggregation.group("devicePath", "fileName").max("lastServerModifiedTime")
                  .as("lastServerModifiedTime"),
              Aggregation.project("devicePath", "fileName", "lastServerModifiedTime"));

      List<Document> stateStatsListForDeviceUUID = new ArrayList<Document>();
      for (String dest : bkpCollectionList) {
        AggregationResults<Document> resultForDeviceUUID =
            mongoTemplate.aggregate(aggregationForDeviceUUID, dest, Document.class);
        List<Document> list = resultForDeviceUUID.getMappedResults();
        if (!CollectionUtils.isEmpty(list)) {
          stateStatsListForDeviceUUID.addAll(list);
        }
      }
      for (Document dbObject : stateStatsListForDeviceUUID) {
        String fileName = dbObject.get("fileName").toString();
        String devicePath = dbObject.get("devicePath").toString();
        Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");
        logger.debug("   get id .... " + dbObject + "fileName..." + fileName);
        BackUpImage backUpImage =
            getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
                lastServerModifiedTime);
        if (backUpImage != null) {
          listOfObjectIds.add(backUpImage.getId());
        }
      }
    }

    return listOfObjectIds;
  }

  /**
   * Keeps present records only.
   */
  private List<BackUpImage> getFilteredBackupImageList(List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if (backUpImage.isPresent()) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }

  /**
   * Keeps the newest version of each file and, when restoreDeletedFiles is set, also returns the
   * newest present version of each deleted file with its present flag turned off. Files are keyed
   * by fSPath when any record lacks a devicePath, otherwise by devicePath and fileName; grouping
   * rejects null keys, so the chosen key must be set on every record.
   */
  private List<BackUpImage> getFilteredLatestVersionBackupImageList(
      List<BackUpImage> backUpImages, boolean restoreDeletedFiles) {
    logger.debug("Inside grouping backup images....");
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    List<BackUpImage> filteredBackUpImagesList = new ArrayList<>();
    List<BackUpImage> deltedBackUpImages = new ArrayList<BackUpImage>();
    List<BackUpImage> deletedBackUpImagesList = new ArrayList<>();

    boolean anyDevicePathNull =
        backUpImages.stream().anyMatch(img -> img.getDevicePath() == null);

    if (anyDevicePathNull) {
      Map<String, List<BackUpImage>> fsMap =
          backUpImages.stream().collect(Collectors.groupingBy(BackUpImage::getfSPath));

      fsMap
          .values()
          .forEach(
              group -> group.stream()
                  .sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime).reversed())
                  .findFirst().ifPresent(img -> {
                    // Example: versions stamped 100 (present) and 200 (not present): the newest,
                    // 200, goes to the deleted list and is not returned; with restoreDeletedFiles
                    // the present one at 100 is added with present set to false. Without
                    // restoreDeletedFiles the file does not appear at all.
                    if (img.isPresent()) {
                      filteredBackUpImagesList.add(img);
                    } else {
                      deletedBackUpImagesList.add(img);
                    }
                  }));
      if (restoreDeletedFiles) {
        fsMap
            .values()
            .forEach(
                group -> group
                    .stream()
                    .sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime).reversed())
                    .filter(BackUpImage::isPresent).findFirst().ifPresent(deltedBackUpImages::add));

        // Deleted and present entries are matched by file name and fSPath; the present flag is
        // changed on the record object itself, so the caller's list sees the change as well.
        for (BackUpImage deleted : deletedBackUpImagesList) {
          for (BackUpImage present : deltedBackUpImages) {

            if (present != null && deleted.getFileName().equals(present.getFileName())
                && deleted.getfSPath().equals(present.getfSPath())) {
              present.setPresent(false);
              filteredBackUpImagesList.add(present);
            }
          }
        }
      }

    } else {
      Map<String, Map<String, List<BackUpImage>>> map =
          backUpImages.stream()
              .collect(
                  Collectors.groupingBy(BackUpImage::getDevicePath,
                      Collectors.groupingBy(BackUpImage::getFileName)));

      map.values()
          .forEach(
              fileMap -> fileMap
                  .values()
                  .forEach(
                      list -> list.stream()
                          .sorted(
                              Comparator.comparing(BackUpImage::getLastServerModifiedTime)
                                  .reversed()).findFirst().ifPresent(img -> {
                            if (img.isPresent()) {
                              filteredBackUpImagesList.add(img);
                            } else {
                              deletedBackUpImagesList.add(img);
                            }
                          })));

      if (restoreDeletedFiles) {
        map.values()
            .forEach(
                fileMap -> fileMap
                    .values()
                    .forEach(
                        list -> list
                            .stream()
                            .sorted(
                                Comparator.comparing(BackUpImage::getLastServerModifiedTime)
                                    .reversed()).filter(BackUpImage::isPresent).findFirst()
                            .ifPresent(deltedBackUpImages::add)));

        for (BackUpImage deleted : deletedBackUpImagesList) {
          for (BackUpImage present : deltedBackUpImages) {
            if (present != null && deleted.getFileName().equals(present.getFileName())
                && deleted.getDevicePath().equals(present.getDevicePath())) {
              present.setPresent(false);
              filteredBackUpImagesList.add(present);
            }
          }
        }

      }
    }
 
    return filteredBackUpImagesList;
  }

  @Override
  public List<Object[]> getTotalSizeUsed(int cloudId, String cloudName, String userName,
      String deviceName) {
    return null;
  }

  /**
   * Keeps records whose present flag equals the argument, comparing the two as the strings "true"
   * and "false".
   */
  private List<BackUpImage> getFilteredBackupImageList(List<BackUpImage> backUpImages, boolean present) {
    String presentString = String.valueOf(present);
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
    	String presentVal = String.valueOf(backUpImage.isPresent());
      if (presentVal.equals(presentString)) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }
   

  /**
   * Keeps present records that are not folders.
   */
  private List<BackUpImage> getFilteredBackupImageListWithoutFolders(
      List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if (backUpImage.isPresent() && !backUpImage.isFolder()) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }

  /**
   * Keeps present records whose storagePlace is set.
   */
  private List<BackUpImage> getFilteredBackupImageListOnlyStoragePlaceExists(List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if (backUpImage.isPresent() && backUpImage.getStoragePlace() != null) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }
  
  /**
   * Keeps records whose storagePlace is set, present or not.
   */
  private List<BackUpImage> getFilteredBackupImageListForStoragePlaceExists(List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if ( backUpImage.getStoragePlace() != null) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }

  
  /**
   * Saves the images in parallel, into destCollection when given and otherwise into the mapped
   * collection, and after each save lowers latestVersionsSize of the first non-decoupled
   * LatestDeviceBackupInfo of that image's device by the image size. Saves and counter updates run
   * in no fixed order across images, and a failure in one leaves the ones already done in place.
   */
  @Override
  public void saveBackupImageInBatch(int cloudId, List<BackUpImage> backUpImages,String destCollection) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    logger.debug("@@@@ INSERT in batcheslater .........."+backUpImages.size()+"..coll..."+destCollection);
    // parallelStream hands images to several threads; each counter change is a server-side $inc,
    // so concurrent updates add up instead of overwriting each other.
    backUpImages.parallelStream().forEach(bkpImage->{
      if(StringUtils.isEmpty(destCollection)) {
        mongoTemplate.save(bkpImage);
      }else {
        mongoTemplate.save(bkpImage,destCollection);
      }
    
      Criteria criteria = new Criteria();
      criteria.andOperator( Criteria.where("deviceUUID").is(bkpImage.getDeviceUUID()),
              Criteria.where("isDecoupled").is(false));

      Query query = new Query(criteria);
      Update update = new Update();

      // The increment is the negated size, so an image of 4096 bytes lowers the counter by 4096.
      update.inc("latestVersionsSize", -bkpImage.getSize());

      mongoTemplate.updateFirst(query, update, LatestDeviceBackupInfo.class);
    });
  }

  @Override
  public List<BackUpImage> getBackupImageForServerModifiedTime(int cloudId,
      List<Long> serverModifiedTimes) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("lastServerModifiedTime").in(serverModifiedTimes));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, BackUpImage.class);
  }

  /**
   * Removes from the given ids those that still have a latest backup image and returns the rest.
   */
  @Override
  public List<ObjectId> getListOfDeletedBackupIds(int cloudId,String userName,List<ObjectId> backupIds){
    // Returns the given ids that no longer have a record: records are loaded for the ids, the ids
    // found are collected, and those are removed from backupIds. Example: ids a, b and c with
    // records for a and c return [b].
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    logger.debug("backup ids List>>>>>>>>>>"+backupIds.size());
    List<BackUpImage> backupFileList = getAllLatestBackup(mongoTemplate, backupIds);
    logger.debug("backupFileList>>>>>>>>>>"+backupFileList.size());
    List<ObjectId> backupIdListFromBackupImage =  getListOfBackupIdStrings(backupFileList);
    // retainAll from Commons Collections returns a new collection of the found ids that also occur
    // in backupIds, leaving both inputs unchanged.
    Collection<ObjectId> retainedList = org.apache.commons.collections.CollectionUtils.retainAll(backupIdListFromBackupImage,backupIds);
    logger.debug(" retained backupFileList size>>>>>>>>>>"+retainedList.size());
    // removeAll changes the caller's list in place and that same list is returned, so backupIds
    // must be mutable.
    backupIds.removeAll(retainedList);
    logger.debug("backup ids List>>>>>>>>>>#############"+backupIds.size());
    return backupIds;
  }
  
  private List<ObjectId> getListOfBackupIdStrings(List<BackUpImage> backupFileList) {
    List<ObjectId> backupIdsFromBackupImage = new ArrayList<>();
    if(backupFileList!=null){
      for(BackUpImage backUpImage : backupFileList){      
        backupIdsFromBackupImage.add(backUpImage.getId());
      }
      
    }
    return backupIdsFromBackupImage;
  }
  
  /**
   * Returns the user's earliest non-deleted record with the checksum, or null: the aggregation
   * finds the minimum time, then findOne loads a record of the user with that checksum at that
   * time.
   */
  @Override
  public BackUpImage getParentBackupFileForMd5(int cloudId,String userName,String md5checksum) {
    logger.debug(md5checksum+" @@@@STARTMD5 getBackupFileForMd5s without username  ");
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").regex("^"+Pattern.quote(String.valueOf(userName))+"$", "i"),
        Criteria.where("md5Checksum").exists(true),
        Criteria.where("status").ne("DELETED"),
        Criteria.where("md5Checksum").is(md5checksum));    
    
    TypedAggregation<BackUpImage> aggregation =
        Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
            Aggregation.group("md5Checksum").min("lastServerModifiedTime")
                .as("lastServerModifiedTime"),
            Aggregation.project("md5Checksum", "lastServerModifiedTime"));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    AggregationResults<Document> result = mongoTemplate.aggregate(aggregation, Document.class);
    List<Document> stateStatsList = result.getMappedResults();
    List<Long> listOfObjectIds = new ArrayList<>();
    for (Document dbObject : stateStatsList) {
      listOfObjectIds.add((Long) dbObject.get("lastServerModifiedTime"));
    }
    logger.debug("TOTAL deduped files Size ..... "+listOfObjectIds.size());
    criteria = new Criteria();
    // This lookup matches this user's images with the checksum at the times found above. An empty
    // time list matches nothing and gives null.
    criteria.andOperator(Criteria.where("userName").regex("^"+Pattern.quote(String.valueOf(userName))+"$", "i"),
        Criteria.where("md5Checksum").is(md5checksum),
        Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
    Query query = new Query(criteria);
    BackUpImage backupFile =mongoTemplate.findOne(query, BackUpImage.class);
    if(backupFile!= null){
      logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username 0");
    }else {
      logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username "+backupFile);
    }
    return backupFile;
  }
  
  /**
   * Loads the record by id and then replaces it with the user's earliest non-deleted record
   * sharing its checksum, which may be the same record; null when the id is unknown or no such
   * record exists.
   */
  @Override
  public BackUpImage getBackupFileForID(int cloudId,ObjectId backupId,String userName){
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(backupId));
    Query query = new Query(criteria);
    BackUpImage backupFile = mongoTemplate.findOne(query, BackUpImage.class);
    if(backupFile != null){
      backupFile = getParentBackupFileForMd5(cloudId,userName,backupFile.getMd5Checksum());
    }
    return backupFile;
  }
  
  /**
   * Loads a record by id given as a string from the mapped collection.
   */
  @Override
  public BackUpImage getBackupFileForIDForValidate(int cloudId,String backupId){
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(backupId));
    Query query = new Query(criteria);
    return mongoTemplate.findOne(query, BackUpImage.class);

  }

  /**
   * Reads the chunk list of one record from a per-user collection. backupId must be a valid
   * ObjectId hex string, since new ObjectId throws IllegalArgumentException otherwise.
   */
  @Override
  public List<ChunkFile> getChunkFileNamesForId(int cloudId,String cloudName, String userName,
      String backupId) {
    // The name is privacy_gateway_od_ followed by the cloud name, '_' and the user name,
    // upper-cased; cloud name c1 and user u1 give PRIVACY_GATEWAY_OD_C1_U1.
    String tableName = "privacy_gateway_od_" + cloudName + "_" + userName;
    tableName = tableName.toUpperCase();
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // A missing per-user collection is created empty, so the call has that side effect even when
    // it then returns an empty list.
    if (!mongoTemplate.collectionExists(tableName)) {
      mongoTemplate.createCollection(tableName);
    }
    List<ChunkFile> chunkFiles = new ArrayList<ChunkFile>();
    MongoCollection<Document> collection = mongoTemplate.getCollection(tableName);
    Bson searchQuery = Filters.and(
        Filters.eq("_id", new ObjectId(backupId)));
    List<BackUpImage> bkpList = new ArrayList<BackUpImage>();
    FindIterable<Document> find = collection.find(searchQuery);
    try (MongoCursor<Document> cursor = find.iterator()) {
      // Only the first matching document is read; with no match an empty list comes back.
      if (cursor.hasNext()) {
        Document next = cursor.next();
        chunkFiles = getChunkFiles(next);
      }
      logger.debug("Converted final list ................... " + bkpList.size());
    }
    return chunkFiles;
  }
  
  /**
   * Converts the chunkFiles array of a raw document into ChunkFile objects. The array and each
   * chunk's fileId and fileName must be present, and uploadedTimeStamp and size must be absent or
   * stored as 64-bit integers for the casts; fSPath and cloudStoragePath are optional.
   */
  @SuppressWarnings("unchecked")
  private static List<ChunkFile> getChunkFiles(Document dbObject) {
    List<Document> list = (List<Document>) dbObject.get("chunkFiles");
    List<ChunkFile> chunkFiles = new ArrayList<ChunkFile>();
    for (Document chunk : list) {
      Object cloudStoragePath = chunk.get("cloudStoragePath");
      Object size = chunk.get("size");      
      ChunkFile chunkFile = new ChunkFile();
      chunkFile.setFileId(chunk.get("fileId").toString());
      chunkFile.setFileName(chunk.get("fileName").toString());
      if (chunk.get("fSPath") != null){
        chunkFile.setfSPath(chunk.get("fSPath").toString());
      }
      chunkFile.setUploadedTimeStamp((Long) chunk.get("uploadedTimeStamp"));
      if (cloudStoragePath != null)
        chunkFile.setCloudStoragePath(cloudStoragePath.toString());
      if (size != null)
        chunkFile.setSize((Long) size);
      chunkFiles.add(chunkFile);
    }
    return chunkFiles;
  }

  /**
   * Removes rebackup entries by id from the ReBackUpImage collection.
   */
  @Override
  public void removeReBkpByIds(int cloudId, List<ObjectId> removeReBkpByIds) {    
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").in(removeReBkpByIds));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.remove(query, ReBackUpImage.class);
  }
   
  /**
   * Loads a record by id from the device's destCollection; null when no record matches there.
   */
  @Override
  public BackUpImage getBackupFileForID(int cloudId, ObjectId backupId, Device device) {
    logger.debug("backupImage id" + backupId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(backupId));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    logger.debug("device" + device.getDestCollection());
    BackUpImage backUpImage = new BackUpImage();
    backUpImage = mongoTemplate.findOne(query, BackUpImage.class, device.getDestCollection());
    return backUpImage;
  }

  /**
   * Returns the id string of a record in the BACKUP collection with the checksum, or an empty
   * string. Only the first document the cursor yields is converted.
   */
  @Override
  public String getBackupIDForMd5(int cloudId, String userName, String md5checksum) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    String tableName = "BACKUP";
    List<BackUpImage> list = new ArrayList<BackUpImage>();
    String backupId = "";
    MongoCollection<Document> collection = mongoTemplate.getCollection(tableName);
    Bson searchQuery = Filters.and(
        Filters.eq("md5Checksum", md5checksum));

    List<BackUpImage> bkpList = new ArrayList<BackUpImage>();
    FindIterable<Document> find = collection.find(searchQuery);
    try (MongoCursor<Document> cursor = find.iterator()) {
      if (cursor.hasNext()) {
        Document next = cursor.next();
        BackUpImage backUpImage =
            mongoTemplate.getConverter().read(BackUpImage.class, next);
        if (backUpImage != null)
          list.add(backUpImage);

      }
      logger.debug("Converted final list ................... " + bkpList.size());
    }

    if (!CollectionUtils.isEmpty(list)) {
      Collections.sort(list, new Comparator<BackUpImage>() {
        @Override
        public int compare(BackUpImage c1, BackUpImage c2) {
          final long t1 = c2.getLastServerModifiedTime();
          final long t2 = c1.getLastServerModifiedTime();
          if (t1 < t2)
            return 1;
          if (t1 == t2)
            return 0;
          return -1;
        }
      });
    }

    if (!CollectionUtils.isEmpty(list)) {

      BackUpImage backupImage = list.get(0);
      backupId = backupImage.getId().toString();
    }
    return backupId;
  }
	
	
	/**
	 * Lists the newest present version of each file in a container: the grouping matches device
	 * and containerName, and the records are reloaded by their maximum times and filtered to
	 * present ones.
	 */
	@Override
	public List<BackUpImage> getContainerChildren(int cloudId,
			String containerName, Device device) {
		logger.debug("getVersionsForServerBackup(int cloudId, String containerName, Device device) > BEGIN");
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("device").is(device), Criteria
				.where("containerName").is(containerName));

		TypedAggregation<BackUpImage> aggregation = Aggregation
				.newAggregation(
						BackUpImage.class,
						new AggregationOperation[] {
						Aggregation.match(criteria),
						Aggregation.group("fileName", "devicePath").max(
								"lastServerModifiedTime").as(
								"lastServerModifiedTime"),
						Aggregation.sort(Sort.Direction.DESC, "fileName",
								"devicePath", "lastServerModifiedTime"),
						Aggregation.project("fileName", "devicePath",
								"lastServerModifiedTime") });

		List<BackUpImage> resList = getBackupImagesForRestore(cloudId,
				aggregation, null,null);

		resList = getFilteredBackupImageList(resList);
		return resList;
	}
	
	@Override
	public void bulkDeleteBackupFiles(int cloudId, String cloudName,
			List<ObjectId> backupIds, Device device, String dest) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").in(backupIds));
		final Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		
		if(StringUtils.isNotEmpty(dest)) {
		mongoTemplate.remove(query, BackUpImage.class , dest);	
		} else {
		mongoTemplate.remove(query, BackUpImage.class);
		}
		
		if (device == null) {
			if(StringUtils.isNotEmpty(dest)) {
				mongoTemplate.remove(query, BackUpImage.class , dest);	
			} else {
				mongoTemplate.remove(query, BackUpImage.class);
			}
		} else {
			mongoTemplate.remove(query, BackUpImage.class,
					device.getDestCollection());
		}
	}

	/**
	 * Up to 500 records of the device from its collection, in natural order and with every version
	 * included.
	 */
	@Override
	public List<BackUpImage> getAllFilesForDevice(int cloudId, String cloudName,
			Device device) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(
				device.getDeviceUUID()));
		final Query query = new Query(criteria);
		query.limit(500);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		
		List<String> bkpCollectionList = getBackupCollectionList(device);
		List<BackUpImage> backupList = new ArrayList<BackUpImage>();
		for(String dest :bkpCollectionList) {
			List<BackUpImage> backupImagesList = mongoTemplate.find(query,
					BackUpImage.class,
					dest);
			if (!CollectionUtils.isEmpty(backupImagesList)) {
				backupList.addAll(backupImagesList);
		}
	}
		return backupList;
	}

	/**
	 * Looks up a record by id string in the device's collection; null when not found.
	 */
	@Override
	public BackUpImage getBackupImageForDevice(int cloudId, String backupID,
			Device device) {
		BackUpImage image;
		logger.error("#$$$$$  inside getting device uuid for backupID>>>");
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupID));
		final Query query = new Query(criteria);

		List<String> bkpCollectionList = getBackupCollectionList(device);
		for(String dest :bkpCollectionList) {
			 image = mongoTemplate.findOne(query,
					BackUpImage.class,
					dest);
			if (image != null)
				return image;
		}
		return null;
	}

	/**
	 * Newest record with this path and name across all devices in the mapped collection.
	 */
	@Override
	public BackUpImage getBackupImageForDevicePath(int cloudId,
			String cloudName, String fileName, String devicePath) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("devicePath").is(devicePath),
				Criteria.where("fileName").is(fileName));
		final Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC,"lastServerModifiedTime"));
				query.limit( limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, BackUpImage.class);
	}

	/**
	 * First record of the file in destCollection, unsorted. With an empty devicePath the record
	 * must have no devicePath field; exists(false) does not match a record whose devicePath is
	 * stored as null.
	 */
	@Override
	public BackUpImage getBackupImageForFileName(int cloudId, String cloudName,
			String devicePath, String fileName, String deviceUUID,String destCollection) {
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(devicePath)) {
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
					Criteria.where("devicePath").exists(false),
					Criteria.where("fileName").is(fileName));
		} else {
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
					Criteria.where("devicePath").is(devicePath),
					Criteria.where("fileName").is(fileName));
		}

		final Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, BackUpImage.class,destCollection);
	}

	/**
	 * Present records shared by the user, read once from each distinct collection of the given
	 * devices.
	 */
	@Override
	public List<BackUpImage> getAllMyBackupSharedFiles(int cloudId,
			String cloudName, String userName, List<Device> deviceList) {
		List<BackUpImage> sharedFiles = new ArrayList<BackUpImage>();
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("sharedBy").exists(true), Criteria.where("sharedBy")
				.is(userName),Criteria.where("present").is(true));
		final Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		List<String> bkpCollectionList = new ArrayList<>();
		for(Device device :deviceList) {
			bkpCollectionList.addAll(getBackupCollectionList(device));
		}
		
		// The set drops repeated names when several devices share a destCollection, so no
		// collection is read twice.
		Set<String> set = bkpCollectionList.stream()
				.collect(Collectors.toSet());
		
		for(String dest :set) {
			
			List<BackUpImage> backupImagesList = mongoTemplate.find(query,
					BackUpImage.class,
					dest);
			if (!CollectionUtils.isEmpty(backupImagesList)) {
				sharedFiles.addAll(backupImagesList);
		}
		}
		
		return sharedFiles;
	}

	/**
	 * Up to 500 rebackup entries of the given device id string.
	 */
	@Override
	public List<ReBackUpImage> getFilesForReBackup(int cloudId, String deviceId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceId").is(deviceId));
		final Query query = new Query(criteria);
		query.limit(500);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ReBackUpImage.class);
	}

	/**
	 * Deletes a file listed for rebackup: finds the ReBackUpImage with the id, loads its device
	 * and, when the backup record exists in the device's collection, subtracts its size from the
	 * device's counters and removes it. It then removes the rebackup entry and the FileInfo with
	 * the same id from BACKUP_PG. Nothing is removed when the rebackup entry, its device id or its
	 * device is missing.
	 */
	@Override
	public void deleteFileInRebackupAndBackup(int cloudId, ObjectId backupId) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupId));
		final Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Upper-casing gives BACKUP_PG, the upper-cased form of the BACKUP_PG constant.
		String pgCollectionName = "backup_pg".toUpperCase();
		ReBackUpImage rebkp = mongoTemplate.findOne(query, ReBackUpImage.class);
		if (null != rebkp && !StringUtils.isEmpty(rebkp.getDeviceId())) {

			Device device = getDeviceForDeviceId(cloudId, new ObjectId(rebkp.getDeviceId()));
			if (device != null) {
				logger.debug("device.getDestCollection()..."
						+ device.getDestCollection());
				BackUpImage bkpImage = mongoTemplate.findOne(query,
						BackUpImage.class, device.getDestCollection());
				if (bkpImage != null) {
					// The size is passed negated, so a 500-byte record lowers storageUtilized by
					// 500; this runs before the remove, while the record and its size are still at
					// hand.
					updateDeleteFileSizeDeviceBackupOverView(cloudId,
							device.getDeviceUUID(), -(bkpImage.getSize()));
					mongoTemplate.remove(query, BackUpImage.class,
							device.getDestCollection());

				}
				// The rebackup entry is removed whether or not the backup record was found, as
				// long as the device exists.
				mongoTemplate.remove(query, ReBackUpImage.class);
				logger.debug(backupId + "...File deleted in PG and "
						+ device.getDestCollection() + "...Collection...");
				// FileInfo documents in BACKUP_PG share the id of the backup record and are
				// removed by it.
				mongoTemplate.remove(query, FileInfo.class, pgCollectionName);

			}
		}

	}

	/**
	 * Adds size to storageUtilized of the device's overview and then updates latestVersionsSize of
	 * its first non-decoupled LatestDeviceBackupInfo; a negative size reduces them. A null size
	 * changes nothing.
	 */
	private void updateDeleteFileSizeDeviceBackupOverView(int CloudId,
			String deviceUUID, Long size) {

		if (null != size) {

			Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
			Query query = new Query(criteria);
			Update update = new Update();

			update.inc("storageUtilized", size);

			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
					.getParacloudMongoTemplate(CloudId);

			mongoTemplate.updateFirst(query, update,DeviceBackupOverView.class);

			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
					Criteria.where("isDecoupled").is(false));
			query = new Query(criteria);

			update.inc("latestVersionsSize", size);
			mongoTemplate.updateFirst(query, update,LatestDeviceBackupInfo.class);

		}

	}

	/**
	 * Lists the present folders directly under devicePath, or at the top level when it is empty,
	 * reduced to the newest version per path and name.
	 */
	@Override
	public List<BackUpImage> getLatestFoldersRecursive(int cloudId,
			String cloudName, Device device, String devicePath) {
		List<BackUpImage> resList = new ArrayList<BackUpImage>();
		try {
			String deviceUUID = device.getDeviceUUID();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
					.getParacloudMongoTemplate(cloudId); mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			// Retry loop: an exception waits 60 seconds and tries again, and after the third
			// failure the method returns null, so callers must handle null as well as an empty
			// list. Two failures followed by a success return the result after about two minutes
			// of waiting.
			boolean retry;
			int retryCount = 0;
			do {
				retry = false;
				try {
					List<BackUpImage> backupImages = new ArrayList<BackUpImage>();
					logger.debug("##getting folders recursive device path: .........."
							+ devicePath);
					Criteria pathLikeCriteria = new Criteria();
					if (!StringUtils.isEmpty(devicePath)) {
						pathLikeCriteria.andOperator(
								Criteria.where("deviceUUID").is(deviceUUID),
								Criteria.where("devicePath").is(devicePath),
								Criteria.where("folder").is(true),
								Criteria.where("present").is(true));
					} else {
						pathLikeCriteria.andOperator(
								Criteria.where("deviceUUID").is(deviceUUID),
								Criteria.where("devicePath").exists(false),
								Criteria.where("folder").is(true),
								Criteria.where("present").is(true));
					}
					Query query = new Query(pathLikeCriteria);

					List<String> bkpCollectionList = getBackupCollectionList(device);
					for (String dest : bkpCollectionList) {
						List<BackUpImage> backupImagesList = mongoTemplate
								.find(query, BackUpImage.class,
						dest);
						if (!CollectionUtils.isEmpty(backupImagesList)) {
							backupImages.addAll(backupImagesList);
						}
					}
					// also match entries referenced by the device itself rather than its UUID
					if (isDeviceQueryCheckEnabled(cloudId)) {
						Criteria pathLikeCriteriaForDeviceUUID = new Criteria();
						if (!StringUtils.isEmpty(devicePath)) {
							pathLikeCriteriaForDeviceUUID
									.andOperator(
											Criteria.where("device").is(device),
											Criteria.where("devicePath").is(
													devicePath),
											Criteria.where("folder").is(true),
											Criteria.where("present").is(true));
						} else {
							pathLikeCriteriaForDeviceUUID
									.andOperator(
											Criteria.where("device").is(device),
											Criteria.where("devicePath")
													.exists(false),
											Criteria.where("folder").is(true),
											Criteria.where("present").is(true));
						}
						
						Query queryForDeviceUUID = new Query(pathLikeCriteriaForDeviceUUID);
						for (String dest : bkpCollectionList) {
							List<BackUpImage> backupImagesList = mongoTemplate
									.find(queryForDeviceUUID, BackUpImage.class,
							dest);
							if (!CollectionUtils.isEmpty(backupImagesList)) {
								backupImages.addAll(backupImagesList);
							}
						}
						logger.error("##End Trying to get devicepath list andoperator .........."
								+ backupImages.size());
					}
					// Grouping with restoreDeletedFiles true; both queries ask only for present
					// folders, so each newest version found is present and nothing is replaced.
					resList = getFilteredBackupImageListByGrouping(
							backupImages, true);
					logger.error("##End Result list after grouping.........."
							+ resList.size());
				} catch (Exception e) {
					retry = true;
					retryCount++;
					logger.debug("insode mongo db exception whule getting folder list so sleep and retry######");
					try {
						// An interrupt during the wait restores the thread's interrupt flag and
						// the loop carries on to its next attempt.
						Thread.sleep(60000);
					} catch (InterruptedException e1) {
						logger.debug("InterruptedException" + e1.getMessage());
						logger.debug("InterruptedException" + e1);
						Thread.currentThread().interrupt();
					}

					logger.trace("" + e);
					logger.error("Exception while getting latest files:"
							+ e.getMessage());
					if (retryCount == 3) {
						return null;
					}
				}
			} while (retry && (retryCount < 3));

		} catch (Exception e) {
			logger.debug("" + e.getMessage());
			logger.debug("exception:", e);
		}
		logger.debug("result list size>>>>" + resList.size());
		return resList;
	}

	/**
	 * Exchange variant: folders directly under devicePath, or at the top when it is empty, whose
	 * present flag equals present. Every version is returned without grouping, and there is no
	 * device-reference pass.
	 */
	@Override
	public List<BackUpImage> getLatestFoldersRecursiveForExchange(int cloudId,
			String cloudName, Device device, String devicePath, boolean present) {

		List<BackUpImage> resList = new ArrayList<BackUpImage>();
		try {
			String deviceUUID = device.getDeviceUUID();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
					.getParacloudMongoTemplate(cloudId);mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			boolean retry;
			int retryCount = 0;
			do {
				retry = false;
				try {
					List<BackUpImage> backupImages = new ArrayList<BackUpImage>();
					logger.debug("##getting folders recursive device path: .........."
							+ devicePath);
					Criteria pathLikeCriteria = new Criteria();
					if (!StringUtils.isEmpty(devicePath)) {
						pathLikeCriteria.andOperator(
								Criteria.where("deviceUUID").is(deviceUUID),
								Criteria.where("devicePath").is(devicePath),
								Criteria.where("folder").is(true),
								Criteria.where("present").is(present));
					} else {
						pathLikeCriteria
								.andOperator(
										Criteria.where("deviceUUID").is(
												deviceUUID),
										Criteria.where("devicePath").exists(
												false),
										Criteria.where("folder").is(true),
										Criteria.where("present").is(present));
					}
					Query query = new Query(pathLikeCriteria);
					
					List<String> bkpCollectionList = getBackupCollectionList(device);
					for (String dest : bkpCollectionList) {
						List<BackUpImage> backupImagesList = mongoTemplate
								.find(query, BackUpImage.class,
								dest);
						if (!CollectionUtils.isEmpty(backupImagesList)) {
							backupImages.addAll(backupImagesList);
						}
					}
					
					resList = backupImages;
					logger.error("##End Result list after grouping.........."
							+ resList.size());
				} catch (Exception e) {
					retry = true;
					retryCount++;
					logger.debug("insode mongo db exception whule getting folder list so sleep and retry######");
					try {
						Thread.sleep(60000);
					} catch (InterruptedException e1) {
						logger.debug("InterruptedException" + e1.getMessage());
						logger.debug("InterruptedException" + e1);
						Thread.currentThread().interrupt();
					}

					logger.trace("" + e);
					logger.error("Exception while getting latest files:"
							+ e.getMessage());
					if (retryCount == 3) {
						return null;
					}
				}
			} while (retry && (retryCount < 3));

		} catch (Exception e) {
			logger.debug("" + e.getMessage());
			logger.debug("exception:", e);
		}
		logger.debug("result list size>>>>" + resList.size());
		return resList;

	}

	/**
	 * Reduces records to the newest version per file, keyed by fileName for records without
	 * devicePath and by devicePath plus fileName otherwise. Present newest versions are returned;
	 * deleted ones are left out unless restoreDeletedFiles is set, in which case each is replaced
	 * by the newest present version of the same file with present set to false, or kept as it is
	 * when the file has no present version. fileName must be set on every record, because grouping
	 * rejects null keys.
	 */
	private List<BackUpImage> getFilteredBackupImageListByGrouping(
			List<BackUpImage> backUpImages,boolean restoreDeletedFiles) {
		logger.debug("Inside grouping backup images");
		logger.debug("Input backup image size: " + backUpImages.size());

		List<BackUpImage> filteredBackUpImages = new ArrayList<BackUpImage>();
		List<BackUpImage> filteredBackUpImagesList = new ArrayList<BackUpImage>();
		List<BackUpImage> deletedBackUpImagesList = new ArrayList<BackUpImage>();
		// keep the latest version per path and file name
		backUpImages
				.stream()
				.filter(p -> p.getDevicePath() == null)
				.collect(Collectors.groupingBy(BackUpImage::getFileName))
				.forEach(
						(fileName, list) -> filteredBackUpImages
								.add(list
										.stream()
										.sorted(Comparator
												.comparing(
														BackUpImage::getLastServerModifiedTime)
												.reversed()).findFirst()
										.orElse(null)));
		Map<String, Map<String, List<BackUpImage>>> bkupImages = backUpImages
				.stream()
				.filter(p -> p.getDevicePath() != null)
				.collect(
						Collectors.groupingBy(
								BackUpImage::getDevicePath,
								Collectors.groupingBy(BackUpImage::getFileName)));
		for (Map.Entry<String, Map<String, List<BackUpImage>>> entry : bkupImages
				.entrySet()) {
			entry.getValue()
					.forEach(
							(fileName, list) -> filteredBackUpImages
									.add(list
											.stream()
											.sorted(Comparator
													.comparing(
															BackUpImage::getLastServerModifiedTime)
													.reversed()).findFirst()
											.orElse(null)));
		}
		// Splits the newest versions into present ones, which go straight into the result, and
		// deleted ones, which wait for the restore step.
		for(BackUpImage filteredBackUpImage : filteredBackUpImages)
		{
			if (filteredBackUpImage.isPresent()) {	
				filteredBackUpImagesList.add(filteredBackUpImage);			
			}
			else
			{logger.debug("...DELETEDBKPIMAGE....."+filteredBackUpImage.getFileName());
				deletedBackUpImagesList.add(filteredBackUpImage);
				
			}
		}
		// a deleted entry is replaced by its latest present version, marked as not present
		if(restoreDeletedFiles)
		{
			// Candidate list: the newest present version of each file, or null for a file with no
			// present version; null entries are skipped in the matching loop.
			List<BackUpImage> deletedbackUpCandidates = new ArrayList<BackUpImage>();
			backUpImages
					.stream()
					.filter(p -> p.getDevicePath() == null)
					.collect(Collectors.groupingBy(BackUpImage::getFileName))
					.forEach(
							(fileName, list) -> deletedbackUpCandidates
									.add(list
											.stream()
											.sorted(Comparator
													.comparing(
															BackUpImage::getLastServerModifiedTime)
													.reversed())
											.filter(BackUpImage::isPresent)
											.findFirst().orElse(null)));
			Map<String, Map<String, List<BackUpImage>>> bkupNewImages = backUpImages
					.stream()
					.filter(p -> p.getDevicePath() != null)
					.collect(
							Collectors.groupingBy(
									BackUpImage::getDevicePath,
									Collectors.groupingBy(BackUpImage::getFileName)));
			for (Map.Entry<String, Map<String, List<BackUpImage>>> entry : bkupNewImages
					.entrySet()) {
				
				entry.getValue()
				.forEach(
						(fileName, list) -> deletedbackUpCandidates
								.add(list
										.stream()
										.sorted(Comparator
												.comparing(
														BackUpImage::getLastServerModifiedTime)
												.reversed())
										.filter(BackUpImage::isPresent)
										.findFirst().orElse(null)));
			}
		
		for(BackUpImage deletedfile :deletedBackUpImagesList)
		{
			boolean restored = false;
			for(BackUpImage filteredBackUpImage : deletedbackUpCandidates)
			{
			// A candidate matches a deleted entry when the file names are equal and the paths are
			// both empty or equal. Example: deleted docs/a.txt stamped 300 with a present
			// docs/a.txt at 200 puts the 200 version in the result with present false.
			if (filteredBackUpImage != null
					&& (deletedfile.getFileName().equals(filteredBackUpImage
			.getFileName())
					&& ((StringUtils.isEmpty(deletedfile.getDevicePath()) && StringUtils
							.isEmpty(filteredBackUpImage.getDevicePath()) || (deletedfile
							.getDevicePath() != null && deletedfile
					.getDevicePath().equals(
									filteredBackUpImage.getDevicePath())))))) {
				filteredBackUpImage.setPresent(false);
				filteredBackUpImagesList.add(filteredBackUpImage);
				restored = true;
				break;
			}
			}
			// A deleted file with no present version stays in the result as its deleted record.
			if(!restored)
			{
				filteredBackUpImagesList.add(deletedfile);
			}
		}
		}
		return filteredBackUpImagesList;

	}


	/**
	 * Returns one record per path, name and time among those stamped at or before modifiedTime; a
	 * modifiedTime of 0 returns an empty list because the filter rejects everything. Example:
	 * docs/a.txt stamped 100 twice and 200 once with a cutoff of 150 gives one record at 100.
	 * devicePath and fileName must be set, as grouping rejects null keys.
	 */
	private List<BackUpImage> getBackupImagesModifiedUpTo(List<BackUpImage> backUpImages,long modifiedTime) {
		logger.debug("Inside grouping backup images");
		List<BackUpImage> iterateList = new ArrayList<>();

		Map<String, Map<String, Map<Long, List<BackUpImage>>>> bkupImages = backUpImages
				.stream()
				.filter(image -> modifiedTime!=0 && image.getLastServerModifiedTime()<=modifiedTime)
				.collect(
						Collectors.groupingBy(
								BackUpImage::getDevicePath,
								Collectors.groupingBy(
										BackUpImage::getFileName,
										Collectors
												.groupingBy(BackUpImage::getLastServerModifiedTime))));
		for (Map.Entry<String, Map<String, Map<Long, List<BackUpImage>>>> entry : bkupImages
				.entrySet()) {
			entry.getValue().entrySet()
					.stream()
					.forEach(
							p -> p.getValue().entrySet().stream()
									.forEach(k -> iterateList.add(k.getValue().stream().findFirst().get())));
		}
		return iterateList;
	}

	
	/**
	 * One record per distinct lastServerModifiedTime, sorted oldest first; when two versions share
	 * a time the first of them in the input is kept. Example: times 300, 100 and 300 give two
	 * records, 100 then 300.
	 */
	private List<BackUpImage> getFilteredBackupImageListForVersions(
			List<BackUpImage> backUpImages) {

		logger.debug("Inside grouping backup images For versions");
		List<BackUpImage> iterateList = new ArrayList<>();
		backUpImages.stream().collect(Collectors.toList()).stream()
				.collect(Collectors.groupingBy(BackUpImage::getLastServerModifiedTime)).entrySet().stream()
				.forEach(p -> iterateList.add(p.getValue().stream().findFirst().get()));

		return iterateList.stream()
				.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)).collect(Collectors.toList());
	}

	/**
	 * This method returns true if device query check is enabled globally
	 */
	public boolean isDeviceQueryCheckEnabled(int cloudId) {

		// Reads the flag from the first CloudProperties document of mongoOps and returns false
		// when there is none; cloudId does not select the document.
		List<CloudProperties> cloudProps = mongoOps.findAll(CloudProperties.class);
		if (cloudProps != null && !cloudProps.isEmpty()) {
			return cloudProps.get(0).isDeviceQueryCheckEnabled();
		}
		return false;

	}

	/**
	 * Removes one record by id from the device's destCollection, or from the mapped collection
	 * when no device is given.
	 */
	@Override
	public void deleteBackupFile(int cloudId, String cloudName, BackUpImage backupImage, Device device) {

		logger.debug("backupImage id" + backupImage.getId());
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupImage.getId()));

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		logger.debug("device" + (device != null ? device.getDestCollection() : null));
		if (device == null) {
			mongoTemplate.remove(query, BackUpImage.class);
		} else {
			mongoTemplate.remove(query, BackUpImage.class, device.getDestCollection());
		}

	}

	@Override
	public void saveDeletedBackupFileInDB(int cloudId, String cloudName, DeletedBackupFile deletedBackupFile,
			Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug("deletedBackupFile saving in db");
		mongoTemplate.save(deletedBackupFile);

	}

	/**
	 * Folder records of the device whose devicePath equals folderName, every version, from its
	 * destCollection.
	 */
	@Override
	public List<BackUpImage> getVersionsForAllFolder(int cloudId, String folderName, Device device) {

		Criteria pathLikeCriteria = Criteria.where("devicePath").is(folderName);
		Criteria criteria = new Criteria();

		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()), Criteria.where("folder").is(true),
				pathLikeCriteria);

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String destCollection = device.getDestCollection();

		return mongoTemplate.find(query, BackUpImage.class, destCollection);
	}

	/**
	 * First DeletedBackupFile of the user and device UUID that is a folder; the user name is
	 * compared exactly.
	 */
	@Override
	public DeletedBackupFile getDeletedBkpFileByUserAndDeviceUUID(int cloudId, String userName, String deviceUUID) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName), Criteria.where("deviceUUID").is(deviceUUID),
				Criteria.where("folder").is(true));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, DeletedBackupFile.class);
	}

	@Override
	public DeletedBackupFile getDeletedBkpFileByUserName(int cloudId, String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, DeletedBackupFile.class);
	}

	/**
	 * First record of the user in the device's collection, exact name match, unsorted.
	 */
	@Override
	public BackUpImage getBackupimgaeByUserNameAndDevice(int cloudId, String userName, Device device) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String destCollection = device.getDestCollection();
		return mongoTemplate.findOne(query, BackUpImage.class, destCollection);
	}

	/**
	 * Paged listing of a device's top level: root ids come from the unpaged aggregation, and
	 * paging is applied when the records are loaded, newest first by lastServerModifiedTime or by
	 * sentDate for mail. recordsCount 0 means no limit. The page is cut before grouping, so the
	 * grouping can return fewer entries than recordsCount.
	 */
	@Override
	public List<BackUpImage> getBaseChildrenByDevice(int cloudId, String cloudName, final Device device, int skipValue,
			int recordsCount, boolean isrestoreDeletedFile, boolean isMail, boolean isSortDisabled) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

		List<ObjectId> listOfBackupIds = getAggregatedBackupIdsForRoot(cloudId, mongoTemplate, device,
				isrestoreDeletedFile);

		List<String> bkpCollectionList = getBackupCollectionList(device);
		List<BackUpImage> backupList = new ArrayList<>();
		for (String dest : bkpCollectionList) {
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("id").in(listOfBackupIds));

			Query query1 = new Query(criteria);
			if (isMail) {
				query1.with(Sort.by(Sort.Direction.DESC, "sentDate"));
			} else {

				query1.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
			}
			if (skipValue != 0) {
				// skipValue counts pages; skipValue 3 with recordsCount 20 skips 60 records,
				// computed in long so the product cannot overflow int.
				query1.skip((long) skipValue * recordsCount);
			}
			if (recordsCount != 0) {
				query1.limit(recordsCount);
			}
			List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class, dest);
			if (!CollectionUtils.isEmpty(list)) {
				backupList.addAll(list);
			}

		}

		logger.debug("@@@before filtering backup list ........... " + backupList.size());

		// filter using device
		backupList = getFilteredListForDevice(backupList, device);

		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("@@@Before getFilteredListForDevice........... " + backupList.size());
			backupList = getFilteredBackupImageListByGrouping(backupList, isrestoreDeletedFile);
			logger.debug("@@@After getFilteredListForDevice........... " + backupList.size());

		}

		backupList = getFilteredBackupImageListByGrouping(backupList, isrestoreDeletedFile);

		return backupList;

	}

	/**
	 * Paged folder listing. For mail it first reads the present subfolders of folderPath by name,
	 * page skipValue; a full page of folders is returned on its own, otherwise the remaining space
	 * is filled with mails and the page index is moved back to account for folder pages. Mail or
	 * file ids are then gathered for the folder, loaded newest first by sentDate or
	 * lastServerModifiedTime, paged and grouped, and folders come first in the result.
	 */
	@Override
	public List<BackUpImage> getChildrenByFolder(int cloudId, String cloudName, final String folderPath,
			final Device device, int skipValue, int recordsCount, boolean isMail, boolean isrestoreDeletedFile) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		List<BackUpImage> backupImageFolderList = new ArrayList<BackUpImage>();
		logger.debug(".....getchildrenByFolder...." + skipValue);
		if (isMail) {
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
					Criteria.where("devicePath").is(folderPath), Criteria.where("present").is(true),
					Criteria.where("folder").is(true));
			Query query1 = new Query(criteria);
			query1.with(Sort.by(Sort.Direction.ASC, "fileName"));
			if (skipValue != 0) {
				query1.skip(skipValue * recordsCount);
			}
			if (recordsCount != 0) {
				query1.limit(recordsCount);
			}
			List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class, device.getDestCollection());
			if (!CollectionUtils.isEmpty(list)) {
				backupImageFolderList.addAll(list);
			}
			if (!CollectionUtils.isEmpty(backupImageFolderList)) {
				if (backupImageFolderList.size() == recordsCount) {
					backupImageFolderList = getFilteredBackupImageListByGroupingForMail(backupImageFolderList,
							isrestoreDeletedFile);
					backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));
					return backupImageFolderList;
				}
				backupImageFolderList = getFilteredBackupImageListByGroupingForMail(backupImageFolderList,
						isrestoreDeletedFile);
				backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));

				// The page size for mails shrinks by the folders already taken; 10 per page with 3
				// folders leaves room for 7 mails.
				recordsCount = recordsCount - backupImageFolderList.size();

			}

			query1 = new Query(criteria);
			query1.with(Sort.by(Sort.Direction.ASC, "fileName"));

			long count = mongoTemplate.count(query1, BackUpImage.class, device.getDestCollection());
			logger.debug(recordsCount + "...total folders count..." + count);
			if (count > 0) {
				// The shift is the folder count divided by the reduced page size, at least one
				// page, and it is subtracted from skipValue before the mail query is paged.
				long rem = count / recordsCount;
				if (rem == 0) {
					rem = rem + 1;
				}
				logger.debug("...recordscount..." + rem);
				logger.debug("....new value ..." + (skipValue - rem));
				skipValue = skipValue - ((int) rem);
			}
		}

		List<ObjectId> listOfBackupIds = new ArrayList<ObjectId>();
		if (isMail) {
			listOfBackupIds = getAggregatedBackupIdsForMail(cloudId, mongoTemplate, folderPath, device,
					isrestoreDeletedFile);
		} else {
			listOfBackupIds = getAggregatedBackupIds(cloudId, mongoTemplate, folderPath, device, isrestoreDeletedFile);
		}

		List<BackUpImage> backupImageList = new ArrayList<BackUpImage>();
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").in(listOfBackupIds));
		Query query1 = new Query(criteria);
		if (isMail) {
			query1.with(Sort.by(Sort.Direction.DESC, "sentDate"));
		} else {
			query1.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
		}

		if (skipValue != 0) {
			query1.skip(skipValue * recordsCount);
		}
		if (recordsCount != 0) {
			query1.limit(recordsCount);
		}
		List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class, device.getDestCollection());
		if (!CollectionUtils.isEmpty(list)) {
			backupImageList.addAll(list);
		}
		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("BEFORE getFilteredBackupImageListByGrouping size " + backupImageList.size());
			backupImageList = getFilteredBackupImageListByGrouping(backupImageList, isrestoreDeletedFile);
			logger.debug("AFTER getFilteredBackupImageListByGrouping size " + backupImageList.size());
		}

		logger.debug("...without sorting..ismail or not........." + (isMail));

		if (isMail) {
			backupImageList = getFilteredBackupImageListByGroupingForMail(backupImageList, isrestoreDeletedFile);
		} else {
			backupImageList = getFilteredBackupImageListByGrouping(backupImageList, isrestoreDeletedFile);
		}

		List<BackUpImage> overAllList = new ArrayList<BackUpImage>();
		overAllList.addAll(backupImageFolderList);
		overAllList.addAll(backupImageList);
		return overAllList;

	}

	/**
	 * Ids of all versions under folderPath: each record is looked up again by its own name, path
	 * and time. With the device-query flag the newest version per name and path is looked up as
	 * well, so ids can repeat, which the later $in query tolerates.
	 */
	private List<ObjectId> getAggregatedBackupIds(int cloudId, MongoTemplate mongoTemplate, String folderPath,
			Device device, boolean restoreDeletedFile) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();
		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(folderPath));

		Query query = new Query(criteria);

		List<String> bkpCollectionList = getBackupCollectionList(device);

		List<BackUpImage> stateStatsList = new ArrayList<BackUpImage>();

		for (String dest : bkpCollectionList) {

			List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
			stateStatsList.addAll(result);
		}

		List<ObjectId> listOfObjectIds = new ArrayList<ObjectId>();
		for (BackUpImage image : stateStatsList) {
			String fileName = image.getFileName();
			String devicePath = image.getDevicePath();
			Long lastServerModifiedTime = image.getLastServerModifiedTime();
			BackUpImage backUpImage = getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
					lastServerModifiedTime);

			if (backUpImage != null) {
				listOfObjectIds.add(backUpImage.getId());
			}
		}

		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("INSIDE getAggregatedBackupIds for device query...................");
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(folderPath),
					Criteria.where("present").is(true));
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
					Criteria.where("devicePath").is(folderPath));

			TypedAggregation<BackUpImage> aggregationForDevice = Aggregation.newAggregation(BackUpImage.class,
					Aggregation.match(criteria),
					Aggregation.group("fileName", "devicePath").max("lastServerModifiedTime")
							.as("lastServerModifiedTime"),
					Aggregation.project("fileName", "devicePath", "lastServerModifiedTime"));

			List<Document> stateStatsListForDevice = new ArrayList<Document>();
			for (String dest : bkpCollectionList) {

				AggregationResults<Document> resultForDevice = mongoTemplate.aggregate(aggregationForDevice, dest,
						Document.class);

				List<Document> list = resultForDevice.getMappedResults();
				if (!CollectionUtils.isEmpty(list)) {
					stateStatsListForDevice.addAll(list);
				}

			}

			for (Document dbObject : stateStatsListForDevice) {
				String fileName = dbObject.get("fileName").toString();
				String devicePath = dbObject.get("devicePath").toString();
				Long lastServerModifiedTime = ((Long) dbObject.get("lastServerModifiedTime"));

				BackUpImage backUpImage = getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
						lastServerModifiedTime);

				if (backUpImage != null) {
					listOfObjectIds.add(backUpImage.getId());
				}
			}

		}
		return listOfObjectIds;
	}

	/**
	 * Mail counterpart of getAggregatedBackupIds, limited to non-folder records under folderPath.
	 */
	private List<ObjectId> getAggregatedBackupIdsForMail(int cloudId, MongoTemplate mongoTemplate, String folderPath,
			Device device, boolean restoreDeletedFile) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();
		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(folderPath),
				Criteria.where("folder").is(false));

		Query query = new Query(criteria);

		List<String> bkpCollectionList = getBackupCollectionList(device);

		List<BackUpImage> stateStatsList = new ArrayList<BackUpImage>();

		for (String dest : bkpCollectionList) {

			List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
			stateStatsList.addAll(result);
		}

		List<ObjectId> listOfObjectIds = new ArrayList<ObjectId>();
		for (BackUpImage image : stateStatsList) {
			String fileName = image.getFileName();
			String devicePath = image.getDevicePath();
			Long lastServerModifiedTime = image.getLastServerModifiedTime();
			BackUpImage backUpImage = getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
					lastServerModifiedTime);

			if (backUpImage != null) {
				listOfObjectIds.add(backUpImage.getId());
			}
		}

		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("INSIDE getAggregatedBackupIds for device query...................");
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(folderPath),
					Criteria.where("present").is(true), Criteria.where("folder").is(false));
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
					Criteria.where("devicePath").is(folderPath),Criteria.where("folder").is(false));

			TypedAggregation<BackUpImage> aggregationForDevice = Aggregation.newAggregation(BackUpImage.class,
					Aggregation.match(criteria),
					Aggregation.group("fileName", "devicePath").max("lastServerModifiedTime")
							.as("lastServerModifiedTime"),
					Aggregation.project("fileName", "devicePath", "lastServerModifiedTime"));

			List<Document> stateStatsListForDevice = new ArrayList<Document>();
			for (String dest : bkpCollectionList) {

				AggregationResults<Document> resultForDevice = mongoTemplate.aggregate(aggregationForDevice, dest,
						Document.class);

				List<Document> list = resultForDevice.getMappedResults();
				if (!CollectionUtils.isEmpty(list)) {
					stateStatsListForDevice.addAll(list);
				}

			}

			for (Document dbObject : stateStatsListForDevice) {
				String fileName = dbObject.get("fileName").toString();
				String devicePath = dbObject.get("devicePath").toString();
				Long lastServerModifiedTime = ((Long) dbObject.get("lastServerModifiedTime"));

				BackUpImage backUpImage = getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
						lastServerModifiedTime);

				if (backUpImage != null) {
					listOfObjectIds.add(backUpImage.getId());
				}
			}

		}
		return listOfObjectIds;
	}
	/**
	 * Mail grouping. Folders: newest version per fileName, kept when present, sorted by name.
	 * Mails with a devicePath: newest version per odItemId, and present ones are returned; deleted
	 * ones are not returned themselves, but with restoreDeletedFiles the newest present version
	 * matching by name and path is added with present false. Mails without a devicePath are left
	 * out of the main result. odItemId must be set on mails with a path and fileName on folders,
	 * because grouping rejects null keys.
	 */
	private List<BackUpImage> getFilteredBackupImageListByGroupingForMail(List<BackUpImage> backUpImages,
			boolean restoreDeletedFiles) {
		logger.debug(restoreDeletedFiles + "...Inside grouping backup images..." + backUpImages.size());
		List<BackUpImage> fileBackUpImages;
		List<BackUpImage>  folderBackUpImages = new ArrayList<>();
		
		folderBackUpImages = backUpImages.stream().filter(f -> f.isFolder()).collect(Collectors.toList());
		
		fileBackUpImages = new ArrayList<>();
		fileBackUpImages = backUpImages.stream().filter(f -> (!f.isFolder())).collect(Collectors.toList());
		backUpImages = fileBackUpImages;
		Comparator<BackUpImage> compareByName = new Comparator<BackUpImage>() {
			@Override
			public int compare(BackUpImage o1, BackUpImage o2) {
				return o1.getFileName().compareTo(o2.getFileName());
			}
		};

		Map<String, List<BackUpImage>> map1 = folderBackUpImages.stream().filter(p -> p.isFolder())
				.collect(Collectors.groupingBy(BackUpImage::getFileName));
		List<BackUpImage> filteredFolderBackUpImages = new ArrayList<>();
		map1.entrySet().stream().forEach(p -> filteredFolderBackUpImages.add(p.getValue().stream() 
				.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)
				.reversed())
				.findFirst().get()));

		List<BackUpImage> filteredfolderBackUpImages = new ArrayList<>();
		List<BackUpImage> delefolderBackUpImages = new ArrayList<>();

		for (BackUpImage filteredBackUpImage : filteredFolderBackUpImages) {
			if (filteredBackUpImage.isPresent()) {
				filteredfolderBackUpImages.add(filteredBackUpImage);
			} else {
				delefolderBackUpImages.add(filteredBackUpImage);
			}
		}
		Collections.sort(filteredfolderBackUpImages, compareByName);

		List<BackUpImage> filteredBackUpImages = new ArrayList<>();
		List<BackUpImage> filteredBackUpImagesList = new ArrayList<>();
		List<BackUpImage> deltedBackUpImages = new ArrayList<>();
		List<BackUpImage> deletedBackUpImagesList = new ArrayList<>();
		Map<String, List<BackUpImage>> map = backUpImages.stream().filter(p -> p.getDevicePath() != null)
				.collect(Collectors.groupingBy(BackUpImage::getOdItemId));
		int i = 0;
		map.entrySet().stream().forEach(p -> filteredBackUpImages.add(p.getValue().stream() 
				.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)
				.reversed())
				.findFirst().get()));

		for (BackUpImage filteredBackUpImage : filteredBackUpImages) {
			if (filteredBackUpImage.isPresent()) {
				i++;
				filteredBackUpImagesList.add(filteredBackUpImage);
			} else {
				deletedBackUpImagesList.add(filteredBackUpImage);
			}
		}
		logger.debug(deletedBackUpImagesList.size() + "...filtered list ..." + filteredBackUpImagesList.size());
		if (restoreDeletedFiles == true) {

			// Restore candidates: the newest present version per fileName among mails without a
			// path, and per devicePath and odItemId among the rest; groups with no present version
			// add null.
			backUpImages.stream().filter(p -> p.getDevicePath() == null).collect(Collectors.toList()).stream()
					.collect(Collectors.groupingBy(BackUpImage::getFileName)).entrySet().stream()
					.forEach(p -> deltedBackUpImages.add(p.getValue().stream() 
							.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)
							.reversed())
							.filter(p1 -> p1.isPresent())
							.findFirst().orElse(null)));

			
			Map<String, Map<String, List<BackUpImage>>> map2 = backUpImages.stream()
					.filter(p -> p.getDevicePath() != null).collect(Collectors.groupingBy(BackUpImage::getDevicePath,
							Collectors.groupingBy(BackUpImage::getOdItemId)));
			for (Map.Entry<String, Map<String, List<BackUpImage>>> entry : map2.entrySet()) {
				entry.getValue().entrySet().stream().forEach(p -> deltedBackUpImages.add(p.getValue().stream() 
						.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)
						.reversed())
						.filter(p1 -> p1.isPresent())
						.findFirst().orElse(null)));
			}

			logger.debug(deltedBackUpImages.size() + "...delelted new..." + deletedBackUpImagesList.size());

			for (BackUpImage bkpimage : deletedBackUpImagesList) {
				logger.debug(filteredBackUpImagesList.size() + "...trying file...." + bkpimage.getFileName());
				for (BackUpImage bkpimage1 : deltedBackUpImages) {
					if (bkpimage1 == null) {

						continue;
					}

					// Null names and paths are set to the empty string on the records themselves
					// so the equals checks below cannot fail; callers see those records changed
					// afterwards.
					if (StringUtils.isEmpty(bkpimage1.getFileName())) {
						bkpimage1.setFileName("");
					}
					if (StringUtils.isEmpty(bkpimage.getFileName())) {
						bkpimage.setFileName("");
					}
	
					if (StringUtils.isEmpty(bkpimage1.getDevicePath())) {
						bkpimage1.setDevicePath("");
					}
					if (StringUtils.isEmpty(bkpimage.getDevicePath())) {
						bkpimage.setDevicePath("");
					}

					// A deleted mail is matched by file name and path, not by odItemId. Example: a
					// deleted newest version stamped 500 and a present one at 400 with the same
					// name and path put the 400 version in the result with present false.
					if (bkpimage.getFileName().equals(bkpimage1.getFileName())
							&& bkpimage.getDevicePath().equals(bkpimage1.getDevicePath())) {

						bkpimage1.setPresent(false);
						filteredBackUpImagesList.add(bkpimage1);
					}
				}
			}
		}
		// Orders by sentDate, newest first; a pair where either date is missing compares as equal,
		// and Collections.sort is stable, so such pairs keep their input order relative to each
		// other.
		Comparator<BackUpImage> reverseComparator = (c1, c2) -> {
			if (c1.getSentDate() != null && c2.getSentDate() != null) {
				return c2.getSentDate().compareTo(c1.getSentDate());
			} else {
				return 0;
			}
		};

		Collections.sort(filteredBackUpImagesList, reverseComparator);
		List<BackUpImage> overAllList = new ArrayList<>();
		overAllList.addAll(filteredfolderBackUpImages);
		overAllList.addAll(filteredBackUpImagesList);

		return overAllList;
	}

    /**
     * Present folders directly under folderPath in the device's collection, sorted by sentDate
     * descending.
     */
    private List<BackUpImage> getOnlyFolder(int cloudId,  String folderPath, Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		 List<BackUpImage> backupImageList = new ArrayList<>();
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
				Criteria.where("devicePath").is(folderPath), Criteria.where("present").is(true),
				Criteria.where("folder").is(true));

		Query query1 = new Query(criteria);
		query1.with(Sort.by(Sort.Direction.DESC, new String[] { "sentDate" }));
		List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class, device.getDestCollection());
		if (!CollectionUtils.isEmpty(list)) {
			backupImageList.addAll(list);
		}
		return backupImageList;

	}

	/**
	 * Loads a mail by id from the device's collection and requires the same deviceUUID, so an id
	 * that belongs to another device returns null.
	 */
	@Override
	public BackUpImage getMailBackUpImageInfo(int cloudId, Device device, ObjectId backupId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupId), Criteria.where("deviceUUID").is(device.getDeviceUUID()));
		
		Query query1 = new Query(criteria);
		logger.debug(backupId.toString()+"...val..."+device.getDeviceUUID()+"..."+device.getDestCollection());
		return mongoTemplate.findOne(query1, BackUpImage.class, device.getDestCollection());

	}

	/**
	 * Counts present, non-folder records directly under devicePath in the device's collection.
	 */
	@Override
	public long getTotalMails(int cloudId, String devicePath, Device device) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
				Criteria.where("folder").is(false), Criteria.where("devicePath").is(devicePath),
				Criteria.where("present").is(true));

		Query query = new Query(criteria);

		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.count(query, BackUpImage.class, device.getDestCollection());
	}

	/**
	 * Folders directly under devicePath, or at the top when it is empty, reduced by the grouping
	 * with deleted ones replaced. The UUID pass asks for present folders, while the
	 * device-reference pass has no present condition, so deleted folders found there take part in
	 * the grouping.
	 */
	@Override
	public List<BackUpImage> getLatestFoldersRecursiveWithoutStatus(int cloudId, String cloudName, Device device,
			String devicePath) {
		List<BackUpImage> resList = new ArrayList<>();
		try {
			String deviceUUID = device.getDeviceUUID();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			int retryCount = 0;
			boolean retry = false;
			// On a Mongo failure, wait a minute and retry, giving up after three attempts
			do {

				try {
					retry = false;
					List<BackUpImage> backupImages = new ArrayList<>();

					logger.error("##getting folders recursive device path: .........." + devicePath);

					Criteria pathLikeCriteria = new Criteria();

					if (!StringUtils.isEmpty(devicePath)) {
						pathLikeCriteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
								Criteria.where("devicePath").is(devicePath),Criteria.where("folder").is(true),
								Criteria.where("present").is(true));
					} else {
						pathLikeCriteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
								Criteria.where("devicePath").exists(false),Criteria.where("folder").is(true),
								Criteria.where("present").is(true));
					}

					Query query = new Query(pathLikeCriteria);
					List<String> queryTablesList = getBackupCollectionList(device);

					for (String dest : queryTablesList) {
						List<BackUpImage> results = mongoTemplate.find(query, BackUpImage.class, dest);
						if (!CollectionUtils.isEmpty(results)) {
							backupImages.addAll(results);

						}

					}

					if(isDeviceQueryCheckEnabled(cloudId)) {
					Criteria pathLikeCriteria1 = new Criteria();

					if (!StringUtils.isEmpty(devicePath)) {
						pathLikeCriteria1.andOperator(Criteria.where("device").is(device),
								Criteria.where("devicePath").is(devicePath),Criteria.where("folder").is(true));
					} else {
						pathLikeCriteria1.andOperator(Criteria.where("device").is(device),
								Criteria.where("devicePath").exists(false),Criteria.where("folder").is(true));

					}

					Query query1 = new Query(pathLikeCriteria1);

					for (String dest : queryTablesList) {
						List<BackUpImage> results = mongoTemplate.find(query1, BackUpImage.class, dest);
						if (!CollectionUtils.isEmpty(results)) {
							backupImages.addAll(results);

						}

					}

					logger.error("##End Trying to get devicepath list andoperator .........." + backupImages.size());

					}

					resList = getFilteredBackupImageListByGrouping(backupImages, true);
					logger.error("##End Result list after grouping.........." + resList.size());
				} catch (Exception e) {
					retry = true;
					retryCount++;
					logger.debug("insode mongo db exception whule getting folder list so sleep and retry######");
					try {
						Thread.sleep(60000);
					} catch (InterruptedException e1) {
						logger.debug("InterruptedException" + e1.getMessage());
						logger.debug("InterruptedException" + e1);
						Thread.currentThread().interrupt();

					}
					logger.trace("" + e);

					logger.error("Exception while getting latest files:" + e.getMessage());

					if (retryCount == 3) {
						return null;
					}
				}
			} while (retry && retryCount < 3);
		} catch (Exception e) {

			logger.debug("" + e.getMessage());
			logger.debug("" + e);
		}
		logger.debug("result list size>>>>" + resList.size());
		return resList;
	}

	/**
	 * Same as getLatestFoldersRecursiveWithoutStatus except that the UUID pass also drops the
	 * present condition, so deleted folders from either pass reach the grouping and are handled as
	 * it describes.
	 */
	@Override
	public List<BackUpImage> getLatestFoldersRecursiveWithoutStatusAll(int cloudId, String cloudName, Device device,
			String devicePath) {
		List<BackUpImage> resList = new ArrayList<>();
		try {
			String deviceUUID = device.getDeviceUUID();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			int retryCount = 0;
			boolean retry = false;
			// On a Mongo failure, wait a minute and retry, giving up after three attempts
			do {

				try {
					retry = false;
					List<BackUpImage> backupImages = new ArrayList<>();

					logger.error("##getting folders recursive device path: .........." + devicePath);

					Criteria pathLikeCriteria = new Criteria();

					if (!StringUtils.isEmpty(devicePath)) {
						pathLikeCriteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
								Criteria.where("devicePath").is(devicePath),Criteria.where("folder").is(true));
					} else {
						pathLikeCriteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
								Criteria.where("devicePath").exists(false),Criteria.where("folder").is(true));
					}

					Query query = new Query(pathLikeCriteria);
					List<String> queryTablesList = getBackupCollectionList(device);

					for (String dest : queryTablesList) {
						List<BackUpImage> results = mongoTemplate.find(query, BackUpImage.class, dest);
						if (!CollectionUtils.isEmpty(results)) {
							backupImages.addAll(results);

						}

					}

					if(isDeviceQueryCheckEnabled(cloudId)) {
					Criteria pathLikeCriteria1 = new Criteria();

					if (!StringUtils.isEmpty(devicePath)) {
						pathLikeCriteria1.andOperator(Criteria.where("device").is(device),
								Criteria.where("devicePath").is(devicePath),Criteria.where("folder").is(true));
					} else {
						pathLikeCriteria1.andOperator(Criteria.where("device").is(device),
								Criteria.where("devicePath").exists(false),Criteria.where("folder").is(true));

					}

					Query query1 = new Query(pathLikeCriteria1);

					for (String dest : queryTablesList) {
						List<BackUpImage> results = mongoTemplate.find(query1, BackUpImage.class, dest);
						if (!CollectionUtils.isEmpty(results)) {
							backupImages.addAll(results);

						}

					}

					logger.error("##End Trying to get devicepath list andoperator .........." + backupImages.size());

					}

					resList = getFilteredBackupImageListByGrouping(backupImages, true);
					logger.error("##End Result list after grouping.........." + resList.size());
				} catch (Exception e) {
					retry = true;
					retryCount++;
					logger.debug("insode mongo db exception whule getting folder list so sleep and retry######");
					try {
						Thread.sleep(60000);
					} catch (InterruptedException e1) {
						logger.debug("InterruptedException" + e1.getMessage());
						logger.debug("InterruptedException" + e1);
						Thread.currentThread().interrupt();

					}
					logger.trace("" + e);

					logger.error("Exception while getting latest files:" + e.getMessage());

					if (retryCount == 3) {
						return null;
					}
				}
			} while (retry && retryCount < 3);
		} catch (Exception e) {

			logger.debug("" + e.getMessage());
			logger.debug("" + e);
		}
		logger.debug("result list size>>>>" + resList.size());
		return resList;
	}

	/**
	 * Records directly under devicePath of the device, every version, excluding the given ids when
	 * that list is non-empty.
	 */
	@Override
	public List<BackUpImage> getAllChildFilesOfFolder(int cloudId, String devicePath, Device device,
			List<ObjectId> ids) {

		Query query = null;
		Criteria criteria =  new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
				Criteria.where("devicePath").is(devicePath));
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		if (!CollectionUtils.isEmpty(ids)) {
			 Criteria andCreiteria =  new Criteria();
			
			 andCreiteria.andOperator(Criteria.where("id").nin(ids),criteria);
			query = new Query(andCreiteria );
			
		} else {
			
			query = new Query(criteria);
		}

		return mongoTemplate.find(query, BackUpImage.class, device.getDestCollection());
		
	}
	
	/**
	 * Search by name: records of the device whose fileName contains folderPath as literal text,
	 * case ignored, newest first, page pageNumber of recordsCount where pageNumber 0 is the first
	 * page. The page is cut before grouping, so versions are only compared within the page. Any
	 * exception is logged and null is returned.
	 */
	@Override
	public List<BackUpImage> getFilesForSearchStr(int cloudId, String cloudName, String folderPath, Device device,
			int recordsCount, int pageNumber) {
		List<BackUpImage> list =  new ArrayList<>();
		List<BackUpImage> bkpImages =  new ArrayList<>();
		try {
			logger.debug("SEARCH-QUERY ..getBackupFilesForGivenPathfromBackupImage..........");
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
					Criteria.where("fileName").regex(Pattern.quote(folderPath),"i"));
			Query query = new Query(criteria);
			query.with(Sort.by(Sort.Direction.DESC, new String[] { "lastServerModifiedTime" }));
			// The offset is pageNumber times recordsCount; page 2 of 25 skips 50 records.
			query.skip(pageNumber * recordsCount);
			query.limit(recordsCount);
			logger.debug("SEARCH-QUERY ..getBackupFilesForGivenPathfromBackupImage.........." + query.toString());

			List<String> queryTablesList = getBackupCollectionList(device);
			for (String dest : queryTablesList) {
				List<BackUpImage> results = mongoTemplate.find(query, BackUpImage.class, dest);
				logger.debug(results+".....queryyyy:"+dest);
				if (!CollectionUtils.isEmpty(results)) {
					list.addAll(results);

				}
			}

			bkpImages.addAll(list);
			logger.debug("....count of list..." + list.size());
			// Grouping with deleted files restored, keyed by fSPath when any result lacks a
			// devicePath.
			list = getFilteredLatestVersionBackupImageList(bkpImages,true);
			logger.debug("....count of list after ..." + list.size());
			
			logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");
			return list;
		} catch (Exception e) {

			logger.trace("" + e);
			logger.error(" Exception while getting filefrom backupimage:" + e.getMessage());
			return null;
		}

	}
  
  /**
   * Returns one page of mails in a folder for a cursor-style pager. curOperation is prev, next,
   * first or last, and skipValue is the offset of the page in mails, not in pages. The method
   * adjusts operation and direction, reads recordsCount mails by sentDate, refills the page when
   * grouping removes entries, and writes the next and previous offsets into nextCur and prevCur.
   * Folders are added only when the effective offset is 0, and the combined list is sorted by
   * sentDate, newest first.
   */
  @Override
  public List<BackUpImage> getMailChildrenByFolder(int cloudId, String cloudName,
      String folderPath, Device device, int skipValue, int recordsCount, boolean isrestoreDeletedFile,
      AtomicInteger nextCur, AtomicInteger prevCur, boolean desc, boolean incre12, String curOperation,
      boolean isSortDisabled)
  {
    MongoTemplate mongoTemplate = null;
    mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(com.mongodb.ReadPreference.secondaryPreferred());
    int orgSkipValue = skipValue;
    logger.debug(".....getchildrenByFolder...." + skipValue);
    boolean prev = "prev".equalsIgnoreCase(curOperation);
    boolean next = "next".equalsIgnoreCase(curOperation);

    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    // At offset 0 there is nothing before the page: prev becomes first and next becomes last.
    if (skipValue <= 0)
    {
      skipValue = 0;
      if (prev)
      {
        curOperation = "first";
        prev = false;
      }
      if (next)
      {
        curOperation = "last";
        next = false;
      }
    }
    // In ascending order prev and next swap meaning, so the operation is flipped before the offset
    // is adjusted.
    if (!desc)
    {
      if (prev)
      {
        curOperation = "next";
        next = true;
        prev = false;
      }
      else if (next)
      {
        next = false;
        prev = true;
        curOperation = "prev";
      }
    }
    // The caller's next cursor is kept so it can be restored or handed back as the previous cursor
    // at the end.
    int orgNextCur = nextCur.get();
    logger.debug(skipValue + ".....operation...." + curOperation + "...." + desc + "...reccoubnt..." + recordsCount);
    // A previous page starts one page earlier: offset 30 with 10 per page reads from 20.
    if (prev)
      skipValue = skipValue - recordsCount;
    logger.debug(isrestoreDeletedFile + ".....after cond prev...." + curOperation + "...." + desc);
    // first reads newest first and last reads oldest first, whatever desc was passed.
    if ("first".equalsIgnoreCase(curOperation))
      desc = true;
    if ("last".equalsIgnoreCase(curOperation))
      desc = false;
    logger.debug(skipValue + "###################Latest#############backupImageFolderList set to null test latest######################" + desc);
    List<BackUpImage> backupImageList = new ArrayList<BackUpImage>();
    Criteria criteria = new Criteria();
    String deviceUUID = device.getDeviceUUID();
    
    // Restoring deleted mail reads only records that are not present; otherwise every non-folder
    // record of the folder is read, present or not, and the grouping sorts them out.
    if(isrestoreDeletedFile){  
      Criteria fileCriteria = new Criteria();
      fileCriteria.andOperator(Criteria.where("folder").is(false),Criteria.where("present").is(false));
      if (!desc) {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),fileCriteria);
      } else {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),fileCriteria
           );
      }
    } else {   
      if (!desc) {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),Criteria.where("folder").is(false)
           );
      } else {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),Criteria.where("folder").is(false)
           );
      }
    }
   
    
    
    
    List<BackUpImage> folderList= new ArrayList<>();
    
    // Folders are read only when the effective offset is 0, with the caller's original skipValue
    // passed as the folder page index.
    if(skipValue==0){
 
        folderList = getFolderForMail(folderPath,device,orgSkipValue,recordsCount,mongoTemplate,isrestoreDeletedFile);
    
  }
    
    Query query = new Query(criteria);
    
    // With sorting disabled only last applies a sentDate order; the other operations read in
    // natural order.
    if(!isSortDisabled){
      logger.debug(isSortDisabled+"...isSortDisabled.."+device.getDestCollection());
      if (desc) {
        query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
       
      } else {
        query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
       
      }
    }else
    {
      logger.debug(isSortDisabled+"...isSortDisabled.."+device.getDestCollection());
      if ("last".equalsIgnoreCase(curOperation))
      {
        if (desc)
        {
          query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
         
        }
        else
        {
          query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
        
        }
      }
      
    }
  
    
   
    if (skipValue > 0){ 
      query.skip(skipValue);
    }
    query.limit(recordsCount);
    logger.debug(isSortDisabled+"...beforequery.."+device.getDestCollection());
    backupImageList = mongoTemplate.find(query, BackUpImage.class,
        device.getDestCollection());
   
    logger.debug("...endquery");
    // totalCount is the raw page size before grouping; it decides below whether more mails may
    // exist beyond this page.
    int totalCount = backupImageList.size();
    logger.debug(skipValue + "..without sort.immmediate bakuplist ...." + backupImageList.size());
  
    
    // Deleted mode keeps the newest versions that are not present; normal mode keeps present ones.
    // Both helpers put folders first and sort mails by sentDate.
    if(isrestoreDeletedFile) { 
      backupImageList = getFilteredBackupImageListByGroupingForMailForDeleted(backupImageList,isrestoreDeletedFile);
    } else {
      backupImageList = getFilteredBackupImageListByGroupingForMail(backupImageList,isrestoreDeletedFile);
    }
   
    if(isrestoreDeletedFile) {
      
      folderList = getFilteredBackupImageListByGroupingForMailForDeleted(folderList,isrestoreDeletedFile);
    } else { 
      folderList = getFilteredBackupImageListByGroupingForMail(folderList,isrestoreDeletedFile);
    }

    boolean allRecordsFound = false;
    // limit is how many entries grouping removed from the page, which is how many more are needed
    // to fill it.
    int limit = recordsCount-backupImageList.size();
   
    logger.debug("..incre and order lat..."+desc+"...folder.before limits..."+limit+"...."+recordsCount+"...."+backupImageList.size());
    logger.debug(totalCount+"..incre and order..."+recordsCount+"..."+limit);

    // A full raw page that lost entries in grouping is refilled. Example: 10 per page at offset 0
    // with first, grouping leaves 8, so limit is 2 and the refill reads 2 from offset 10; if both
    // survive, the page is full, the offset becomes 12 and nextCur is set to 12.
    if (totalCount == recordsCount  && limit>0)
    {
      
      if(skipValue <= 0){
        skipValue = recordsCount;

      }
      if(prev){
        skipValue = skipValue-limit;
      }
      
      logger.debug("....Before retrying assignedskip...."+skipValue+"...lim.."+limit);
    
      // Each pass reads limit more mails at the current offset, groups them with the normal mail
      // rules and appends them, then moves the offset forward for next, first and last, or back
      // for a prev page that is still short. It stops when a read returns nothing or the page
      // reaches recordsCount; otherwise limit shrinks by what was kept.
      do
      {
        List<BackUpImage> rembackupImageList;

        Query queryObj = new Query();
        queryObj.addCriteria(criteria);
        if(!isSortDisabled){
        if (desc)
        {
            queryObj.with(Sort.by(Sort.Direction.DESC, "sentDate"));
        }
        else
        {
          queryObj.with(Sort.by(Sort.Direction.ASC, "sentDate"));
        }
        }      
        if (skipValue > 0)
        {
          queryObj.skip(skipValue);
        }
      

        queryObj.limit(limit);

        logger.debug(backupImageList.size() + "..before rembackupImageList..limitvalue.." + limit);
      
      
        rembackupImageList = mongoTemplate.find(queryObj, BackUpImage.class, device.getDestCollection());
            
      
        logger.debug(desc + "......after querying...rembackupImageList..." + limit + ".....limit..." + rembackupImageList.size() + "...." + skipValue);
        
        List<BackUpImage> filteredRembackupImageList = getFilteredBackupImageListByGroupingForMail(rembackupImageList,isrestoreDeletedFile);
        logger.debug(backupImageList.size() + "......filteredRembackupImageList......" + filteredRembackupImageList.size());
        backupImageList.addAll(filteredRembackupImageList);
        logger.debug("....Before retrying ...."+skipValue+"...lim.."+limit);
        if("next".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        else if(prev && backupImageList.size()!=recordsCount){
          
          skipValue = skipValue-limit;
        }
        else if("first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        
        if (!CollectionUtils.isEmpty(rembackupImageList)
            && backupImageList.size() != recordsCount )
        {
          
          limit = limit-filteredRembackupImageList.size();
                  
        }
        else
        {
          allRecordsFound = true;
        }
        logger.debug(desc + "......inside remaining list...." + limit + "....filterd...." + filteredRembackupImageList.size() + "...." + skipValue);

      } while (!allRecordsFound);
    }
    
    else
    {
      logger.debug(totalCount + ".&&&&&&&&&&&&&&&&&&&&&&& records found &&&&&&&&&&&&&&&&&&&" + recordsCount + "..im..." + backupImageList.size() + "..." + curOperation);
      // No refill: a short raw page means the end was reached, so nextCur falls back to the
      // caller's offset, while a full page moves the offset one page forward for next, first and
      // last. Example: offset 20, next, 10 per page and 10 kept give an offset of 30.
      if(totalCount < recordsCount){
        logger.debug("set same skip...."+skipValue);
        nextCur.set(orgSkipValue);
      }
      if(backupImageList.size() == recordsCount && ("next".equalsIgnoreCase(curOperation) || "first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)))
        skipValue = skipValue+recordsCount;
    }
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);
    logger.debug( "...query order..."+desc+"...next..."+nextCur.get());
   
    
    // nextCur takes the final offset when anything was found, or the original offset after a short
    // page. For prev, prevCur takes the final offset and nextCur gets back the caller's value;
    // otherwise prevCur takes the caller's previous next cursor. Example: prev from 30 with 10 per
    // page reads from 20, so prevCur is 20 and nextCur stays as given.
    if(!CollectionUtils.isEmpty(backupImageList)){
      nextCur.set(skipValue);
    }
    if(totalCount < recordsCount){
      logger.debug("set same skip...."+skipValue);
      nextCur.set(orgSkipValue);
    }
    if(prev)
      prevCur.set(skipValue);
    else
      prevCur.set(orgNextCur);
      
    if(prev)
      nextCur.set(orgNextCur);
    
    logger.debug(nextCur.get()+ "...query result after filtering...." + backupImageList.size()+"...skip..."+skipValue+"..."+recordsCount);
    
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& after CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);

    logger.debug(nextCur.get()+"...query result prev and next .....");
      
    List<BackUpImage> overAllList = new ArrayList<>();
     overAllList.addAll(folderList);
     overAllList.addAll(backupImageList);
     
     // Folders and mails are merged and sorted by sentDate, newest first; an entry without a date
     // compares equal to any other.
     Comparator<BackUpImage> reverseComparator = (c1, c2) ->{
      if(c1.getSentDate() == null || c2.getSentDate() == null){
          return 0;
      }
      return c2.getSentDate().compareTo(c1.getSentDate());
     };
     
     Collections.sort(overAllList, reverseComparator);
 
    return overAllList;
  }
  
  
  /**
   * Gmail variant: folderPath is the ObjectId string of a label folder record, whose odItemId
   * selects mails through labelIds; on the first page subfolders are read under the label's
   * devicePath joined with its fileName. The paging and cursor handling follow
   * getMailChildrenByFolder except where noted below.
   */
  @Override
  public List<BackUpImage> getMailChildrenByFolderForGmail(int cloudId, String cloudName,
      String folderPath, Device device, int skipValue, int recordsCount, boolean isrestoreDeletedFile,
      AtomicInteger nextCur, AtomicInteger prevCur, boolean desc, boolean incre12, String curOperation,
      boolean sortDisabled )
  {
    MongoTemplate mongoTemplate = null;
    mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(com.mongodb.ReadPreference.secondaryPreferred());
    int orgSkipValue = skipValue;
    logger.debug(".....getchildrenByFolder...." + skipValue);
    boolean prev = "prev".equalsIgnoreCase(curOperation);
    boolean next = "next".equalsIgnoreCase(curOperation);

    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    if (skipValue <= 0)
    {
      skipValue = 0;
      if (prev)
      {
        curOperation = "first";
        prev = false;
      }
      if (next)
      {
        curOperation = "last";
        next = false;
      }
    }
    if (!desc)
    {
      if (prev)
      {
        curOperation = "next";
        next = true;
        prev = false;
      }
      else if (next)
      {
        next = false;
        prev = true;
        curOperation = "prev";
      }
    }
    int orgNextCur = nextCur.get();
    logger.debug(skipValue + ".....operation...." + curOperation + "...." + desc + "...reccoubnt..." + recordsCount);
    if (prev)
      skipValue = skipValue - recordsCount;
    logger.debug(isrestoreDeletedFile + ".....after cond prev...." + curOperation + "...." + desc);
    if ("first".equalsIgnoreCase(curOperation))
      desc = true;
    if ("last".equalsIgnoreCase(curOperation))
      desc = false;
    logger.debug(skipValue + "###################Latest#############backupImageFolderList set to null test latest######################" + desc);
    List<BackUpImage> backupImageList = new ArrayList<BackUpImage>();
    Criteria criteria = new Criteria();
    String deviceUUID = device.getDeviceUUID();
    // The label record must exist for this device: a folderPath that is not a valid ObjectId makes
    // the lookup throw, and a null result makes the next statement throw.
    BackUpImage labelBackupImage = getLabelIdsByFileNameAndDeviceUUID(device,folderPath,cloudId);
    String labelIds = labelBackupImage.getOdItemId();
    
    if(isrestoreDeletedFile){  
      Criteria fileCriteria = new Criteria();
      fileCriteria.andOperator(Criteria.where("folder").is(false),Criteria.where("present").is(false));
      if (!desc) {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("labelIds").in(labelIds),fileCriteria);
      } else {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("labelIds").in(labelIds),fileCriteria
           );
      }
    } else {   
      criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("labelIds").in(labelIds),Criteria.where("folder").is(false)
           );

    }
   
    
    
    
    List<BackUpImage> folderList= new ArrayList<>();
    
    if(skipValue==0){
 
        String devicePath = "";
        // Example: a label with devicePath "Work" and fileName "Clients" gives "Work/Clients"; a
        // label with no devicePath gives just its fileName.
        if(labelBackupImage.getDevicePath() != null && !labelBackupImage.getDevicePath().isEmpty()) {
          devicePath = labelBackupImage.getDevicePath()+"/"+labelBackupImage.getFileName();
        } else {
          devicePath = labelBackupImage.getFileName();
        }
        folderList = getFolderForMail(devicePath,device,orgSkipValue,recordsCount,mongoTemplate, isrestoreDeletedFile);
    
  }
    
    Query query = new Query(criteria);
    if(!sortDisabled){
      if (desc) {
        query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
       
      } else {
        query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
       
      }
    }else
    {
      // With sorting disabled the order is the reverse of desc, where the Outlook variant instead
      // sorts only for last.
      if (desc) 
        query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
      else
      query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
     
    }
  
    
   
    if (skipValue > 0){ 
      query.skip(skipValue);
    }
    query.limit(recordsCount);
    logger.debug("...beforequery.."+device.getDestCollection());
    backupImageList = mongoTemplate.find(query, BackUpImage.class,
        device.getDestCollection());
   
    logger.debug("...endquery");
    int totalCount = backupImageList.size();
    logger.debug(skipValue + "..without sort.immmediate bakuplist ...." + backupImageList.size());
  
    
    if(isrestoreDeletedFile) { 
      backupImageList = getFilteredBackupImageListByGroupingForMailForDeleted(backupImageList,isrestoreDeletedFile);
    } else {
      backupImageList = getFilteredBackupImageListByGroupingForMail(backupImageList,isrestoreDeletedFile);
    }
   
    if(isrestoreDeletedFile) {
      
      folderList = getFilteredBackupImageListByGroupingForMailForDeleted(folderList,isrestoreDeletedFile);
    } else { 
      folderList = getFilteredBackupImageListByGroupingForMail(folderList,isrestoreDeletedFile);
    }

    boolean allRecordsFound = false;
    int limit = recordsCount-backupImageList.size();
   
    logger.debug("..incre and order lat..."+desc+"...folder.before limits..."+limit+"...."+recordsCount+"...."+backupImageList.size());
    logger.debug(totalCount+"..incre and order..."+recordsCount+"..."+limit);

    if (totalCount == recordsCount  && limit>0)
    {
      
      if(skipValue <= 0){
        skipValue = recordsCount;

      }
      if(prev){
        skipValue = skipValue-limit;
      }
      
      logger.debug("....Before retrying assignedskip...."+skipValue+"...lim.."+limit);
    
      do
      {
        List<BackUpImage> rembackupImageList;

        Query queryObj = new Query();
        queryObj.addCriteria(criteria);
        
        // Refill reads sort by folder and then sentDate in the page direction, whether or not
        // sorting is disabled.
        if (desc)
        {
            queryObj.with(Sort.by(Sort.Direction.DESC, "folder").
                and(Sort.by(Sort.Direction.DESC, "sentDate")));
        }
        else
        {
          queryObj.with(Sort.by(Sort.Direction.ASC, "folder").
              and(Sort.by(Sort.Direction.ASC, "sentDate")));
        }
              
        if (skipValue > 0)
        {
          queryObj.skip(skipValue);
        }
      

        queryObj.limit(limit);

        logger.debug(backupImageList.size() + "..before rembackupImageList..limitvalue.." + limit);
      
      
        rembackupImageList = mongoTemplate.find(queryObj, BackUpImage.class, device.getDestCollection());
            
      
        logger.debug(desc + "......after querying...rembackupImageList..." + limit + ".....limit..." + rembackupImageList.size() + "...." + skipValue);
        
        List<BackUpImage> filteredRembackupImageList = getFilteredBackupImageListByGroupingForMail(rembackupImageList,isrestoreDeletedFile);
        logger.debug(backupImageList.size() + "......filteredRembackupImageList......" + filteredRembackupImageList.size());
        backupImageList.addAll(filteredRembackupImageList);
        logger.debug("....Before retrying ...."+skipValue+"...lim.."+limit);
        if("next".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        else if(prev && backupImageList.size()!=recordsCount){
          
          skipValue = skipValue-limit;
        }
        else if("first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        
        if (!CollectionUtils.isEmpty(rembackupImageList)
            && backupImageList.size() != recordsCount )
        {
          
          limit = limit-filteredRembackupImageList.size();
                  
        }
        else
        {
          allRecordsFound = true;
        }
        logger.debug(desc + "......inside remaining list...." + limit + "....filterd...." + filteredRembackupImageList.size() + "...." + skipValue);

      } while (!allRecordsFound);
    }
    
    else
    {
      logger.debug(totalCount + ".&&&&&&&&&&&&&&&&&&&&&&& records found &&&&&&&&&&&&&&&&&&&" + recordsCount + "..im..." + backupImageList.size() + "..." + curOperation);
      if(totalCount < recordsCount){
        logger.debug("set same skip...."+skipValue);
        nextCur.set(orgSkipValue);
      }
      if(backupImageList.size() == recordsCount && ("next".equalsIgnoreCase(curOperation) || "first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)))
        skipValue = skipValue+recordsCount;
    }
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);
    logger.debug( "...query order..."+desc+"...next..."+nextCur.get());
   
    
    if(!CollectionUtils.isEmpty(backupImageList)){
      nextCur.set(skipValue);
    }
    if(totalCount < recordsCount){
      logger.debug("set same skip...."+skipValue);
      nextCur.set(orgSkipValue);
    }
    if(prev)
      prevCur.set(skipValue);
    else
      prevCur.set(orgNextCur);
      
    if(prev)
      nextCur.set(orgNextCur);
    
    logger.debug(nextCur.get()+ "...query result after filtering...." + backupImageList.size()+"...skip..."+skipValue+"..."+recordsCount);
    
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& after CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);

    logger.debug(nextCur.get()+"...query result prev and next .....");
      
    List<BackUpImage> overAllList = new ArrayList<>();
     overAllList.addAll(folderList);
     overAllList.addAll(backupImageList);
     
     Comparator<BackUpImage> reverseComparator = (c1, c2) ->{
      if(c1.getSentDate() == null || c2.getSentDate() == null){
          return 0;
      }
      return c2.getSentDate().compareTo(c1.getSentDate());
     };
     
     Collections.sort(overAllList, reverseComparator);
 
    return overAllList;
  }  

    /**
     * Splits the images into folders and files, keeps the latest folder per name (sorted by name)
     * followed by the latest version of each file that is no longer present (sorted by sent date, newest first).
     */
    private List<BackUpImage> getFilteredBackupImageListByGroupingForMailForDeleted(
            List<BackUpImage> backUpImages, boolean restoreDeletedFiles) {
        logger.debug(restoreDeletedFiles+"...Inside getFilteredBackupImageListByGroupingForMailForDeleted..."+backUpImages.size());
        List<BackUpImage> folderBackUpImages = new ArrayList<BackUpImage>();
        folderBackUpImages = backUpImages.stream().filter(f -> f.isFolder())
                .collect(Collectors.toList());  
        List<BackUpImage> fileBackUpImages = new ArrayList<BackUpImage>();
        fileBackUpImages = backUpImages.stream().filter(f -> !f.isFolder())
                .collect(Collectors.toList());  
    
        backUpImages= fileBackUpImages;
    
        Comparator<BackUpImage> compareByName = new Comparator<BackUpImage>() {
            @Override
            public int compare(BackUpImage o1, BackUpImage o2) { 
                return o1.getFileName().compareTo(o2.getFileName());
            }
        };

        // Folders: newest version per fileName, kept whether present or not.
        Map<String, List<BackUpImage>> foldermap = folderBackUpImages.stream()
                .filter(p -> p.isFolder())
                .collect(Collectors.groupingBy(BackUpImage::getFileName));

        List<BackUpImage> filteredFolderBackUpImages = new ArrayList<BackUpImage>();

        foldermap.entrySet().stream()
                .forEach(p -> filteredFolderBackUpImages.add(p.getValue()
                        .stream()
                        .sorted(Comparator
                                .comparing(BackUpImage::getLastServerModifiedTime)
                                .reversed())
                        .findFirst().get()));

        List<BackUpImage> filteredfolderBackUpImages = new ArrayList<BackUpImage>();
        for (BackUpImage filteredBackUpImage : filteredFolderBackUpImages) {
            filteredfolderBackUpImages.add(filteredBackUpImage);
        }

        Collections.sort(filteredfolderBackUpImages, compareByName);
        List<BackUpImage> filteredBackUpImages = new ArrayList<BackUpImage>();
        List<BackUpImage> filteredBackUpImagesList = new ArrayList<BackUpImage>();
        List<BackUpImage> allBackUpImagesList = new ArrayList<BackUpImage>();
        List<BackUpImage> deletedBackUpImagesList = new ArrayList<BackUpImage>();
        
        // Mails with a devicePath are grouped by odItemId, and the newest version of each is kept
        // only when it is not present; mails without a path do not appear. Example: versions at
        // 100 present and 200 deleted keep the 200 record; versions at 100 deleted and 200 present
        // keep nothing.
        Map<String, List<BackUpImage>> map = backUpImages.stream()
                .filter(p -> p.getDevicePath() != null)
                .collect(Collectors.groupingBy(BackUpImage::getOdItemId));
        
        int i=0;
        map.entrySet().stream()
        .forEach(p -> filteredBackUpImages.add(p.getValue()
                .stream()
                .sorted(Comparator
                        .comparing(BackUpImage::getLastServerModifiedTime)
                        .reversed())
                .findFirst().get()));
        //keep only the records that are no longer present
        for (BackUpImage filteredBackUpImage : filteredBackUpImages) {
            
            if(!filteredBackUpImage.isPresent()) {
                i++;
                
                filteredBackUpImagesList.add(filteredBackUpImage);
            }
        }
      
        logger.debug(deletedBackUpImagesList.size()+"...filtered list ..."+filteredBackUpImagesList.size());
        Comparator<BackUpImage> reverseComparator = (c1, c2) -> {
            // Compare based on the sentDate field in descending order
            if (c1.getSentDate() != null && c2.getSentDate() != null) {
                return c2.getSentDate().compareTo(c1.getSentDate());
            }
            // A missing sentDate on either side counts as equal
            return 0;
        };
        Collections.sort(filteredBackUpImagesList,reverseComparator);

        List<BackUpImage> overAllList = new ArrayList<BackUpImage>();
        overAllList.addAll(filteredfolderBackUpImages);
        overAllList.addAll(filteredBackUpImagesList);
        return overAllList;
    }

    /**
     * A method to get a page of the folders directly under the given path, sorted by name.
     */
    private List<BackUpImage> getFolderForMail(String folderPath, Device device,
            int skipValue, int recordsCount, MongoTemplate mongoTemplate,
            boolean isrestoreDeletedFile) {

        List<BackUpImage> backupImageFolderList = new ArrayList<BackUpImage>();
        Criteria criteria = new Criteria();
        logger.debug(skipValue + "...getFolderForMail........"+isrestoreDeletedFile);
        // Restoring deleted mail lists folders whether present or not; otherwise only present
        // ones.
        if (isrestoreDeletedFile) {
            criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                    Criteria.where("devicePath").is(folderPath),
                    Criteria.where("folder").is(true));
        } 
        else {
            criteria.andOperator(
                    Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                    Criteria.where("devicePath").is(folderPath),
                    Criteria.where("folder").is(true),
                    Criteria.where("present").is(true));
        }
        Query query1 = new Query(criteria);
        // skipValue counts pages, so page 2 of 10 skips 20 folders. The query has no sort, so
        // pages follow natural order and only each fetched page is sorted by name afterwards.
        if (skipValue != 0) {
            query1.skip(skipValue * recordsCount);
        }
        if (recordsCount != 0) {
            query1.limit(recordsCount);
        }
        List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class,
                device.getDestCollection());

        if (!CollectionUtils.isEmpty(list)) {
            backupImageFolderList.addAll(list);
        }
        if (!CollectionUtils.isEmpty(backupImageFolderList)) {
            if (backupImageFolderList.size() == recordsCount) {
                backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));
                return backupImageFolderList;
            } else {
                logger.debug("...more folders to process....");
                backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));
            }
        }
        logger.debug(skipValue + "...getFolderForMail1........"+backupImageFolderList);
        return backupImageFolderList;

    }
    
    /**
     * Counts non-folder records directly under folderPath across the device's collections,
     * optionally only those stamped at or before restoreDataBefore, where 0 means no cutoff.
     * restoreDeletedFiles true counts status ADDED and false counts status DELETED. Errors are
     * logged and 0 is returned.
     */
    @Override
    public long getCountOfBackupFilesForGivenPathfromBackupImageForExchange(int cloudId,
            String cloudName,  String folderPath, Device device, boolean restoreDeletedFiles, long restoreDataBefore) {
        long totalCount = 0L;

        logger.debug(folderPath + "..gettign total count for  .................... ");
        try {
            logger.debug("RESTORE-QUERY ..getBackupFilesForGivenPathfromBackupImage..........");
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
            mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
            Criteria criteria = new Criteria();
            String status = "ADDED";
            if (!restoreDeletedFiles) {
                status = "DELETED";
            }
        
            if (restoreDataBefore != 0) {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("devicePath").is(folderPath),
                        Criteria.where("lastServerModifiedTime").lte(restoreDataBefore),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            } else {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("devicePath").is(folderPath),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            }
            Query query = new Query(criteria);
            //get the collection list
            List<String> queryTablesList = getBackupCollectionList(device);

            // getBackupCollectionList gives at most one collection, so the sum is that
            // collection's count, or 0 when the device has no destCollection.
            for (String dest : queryTablesList) {
                long count  = mongoTemplate.count(query,
                    BackUpImage.class, dest);
                //get the count from different collections
                totalCount = count + totalCount;
                
            }
            logger.debug("....count of list..."+totalCount);
            logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");

            return totalCount;
        } catch (Exception e) {
            logger.trace("" + e);
            logger.error(" Exception while getting filefrom backupimage:", e);
            return 0;
        }
    }

    /**
     * A method to get count of mails by filtering date and label
     */
    @Override
    public long getCountOfBackupFilesForGivenPathfromBackupImageForGmail(int cloudId,
            String cloudName,  String labelId, Device device, boolean restoreDeletedFiles, long restoreDataBefore) {
        long totalCount = 0L;
        logger.debug(labelId + "..gettign total count for  .................... ");
        try {
            logger.debug("RESTORE-QUERY ..getBackupFilesForGivenPathfromBackupImage..........");
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
            mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
            Criteria criteria = new Criteria();
            String status = "ADDED";
            if (!restoreDeletedFiles) {
                status = "DELETED";
            }
        
            // Same count with labelIds containing labelId in place of the folder path; lte keeps
            // records stamped exactly at restoreDataBefore.
            if (restoreDataBefore != 0) {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("labelIds").in(labelId),
                        Criteria.where("lastServerModifiedTime").lte(restoreDataBefore),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            } else {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("labelIds").in(labelId),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            }
            Query query = new Query(criteria);
            //get the collection list
            List<String> queryTablesList = getBackupCollectionList(device);

            for (String dest : queryTablesList) {
                long count  = mongoTemplate.count(query,
                    BackUpImage.class, dest);
                //get the count from different collections
                totalCount = count + totalCount;
                
            }
            logger.debug("....count of list..."+totalCount);
            logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");

            return totalCount;
        } catch (Exception e) {
            logger.trace("" + e);
            logger.error(" Exception while getting filefrom backupimage:", e);
            return 0;
        }
    }

    /**
     * A method to get mailpreview
     */
    @Override
    public MailPreview getMailPreviewById(int cloudId, ObjectId mailPreviewId) {
        // Reads the preview from the collection named MailPreview explicitly, while
        // getMailPreviewByMd5 uses the collection mapped to the MailPreview type.
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Criteria criteria = Criteria.where("id").is(mailPreviewId);
        Query query = new Query(criteria);

        logger.debug("Querying mailPreviewId with id: {}", mailPreviewId.toString());
        return mongoTemplate.findOne(query, MailPreview.class, "MailPreview");
    }
    
    @Override
    public MailPreview getMailPreviewByMd5(int cloudId, String mailPreviewMd5) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Query query = new Query(Criteria.where("md5Hash").is(mailPreviewMd5));

        logger.debug("Querying MailPreview with md5Hash: {}", mailPreviewMd5);
        return mongoTemplate.findOne(query, MailPreview.class);
    }

    /**
     * Loads a label folder record of the device by ObjectId; fileName holds that id in hex and an
     * invalid value makes new ObjectId throw IllegalArgumentException. Only odItemId, devicePath
     * and fileName are loaded besides the id, so other fields of the result are unset; null when
     * no folder matches.
     */
    @Override
    public BackUpImage getLabelIdsByFileNameAndDeviceUUID(Device device, String fileName,
            int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Criteria criteria = new Criteria()
                .andOperator(Criteria.where("_id").is(new ObjectId(fileName)),
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("folder").is(true));

        Query query = new Query(criteria);
        query.fields().include("odItemId");
        query.fields().include("devicePath");
        query.fields().include("fileName");

        logger.debug("Querying getLabelIdsByFileNameAndDeviceUUID: {}", query.toString());
        BackUpImage backUpImage = mongoTemplate.findOne(query, BackUpImage.class,
                device.getDestCollection());
        if (backUpImage != null) {
            logger.debug("Querying getLabelIdsByFileNameAndDeviceUUID: {}", backUpImage.getOdItemId());
            logger.debug("Querying getLabelIdsByFileNameAndDeviceUUID : {} ", backUpImage.getOdItemId());
        }
        return backUpImage;
    }


    /**
     * Loads any record by ObjectId from the device's collection, with no folder or device
     * condition; an invalid id string throws IllegalArgumentException.
     */
    @Override
    public BackUpImage getBackupImageByObjId(Device device, String backupImageObjId,
            int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Criteria criteria = Criteria.where("_id").is(new ObjectId(backupImageObjId));
        Query query = new Query(criteria);

        logger.info("Querying get fileName by ObjectId: {}", query.toString());
        return mongoTemplate.findOne(query, BackUpImage.class,
                device.getDestCollection());
    }

    /**
     * Returns the part after the last '/': "a/b/c.txt" gives "c.txt" and "a/" gives an empty
     * string; a null path throws NullPointerException.
     */
    public static String getFileName(String filePath) {
        int lastSlashIndex = filePath.lastIndexOf('/');
        if (lastSlashIndex == -1) {
            // If no '/' is found, the entire filePath is the fileName
            return filePath;
        } else {
            // Extract the substring from the last '/' to the end of the string
            return filePath.substring(lastSlashIndex + 1);
        }
    }

	
}
