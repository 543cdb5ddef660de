package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class BackUpImageDaoImpl implements BackUpImageDao {

	
	Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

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

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	/**
	 * Used as the query limit when only the newest matching image is wanted.
	 */
	int limitOne = 1;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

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
	
	private MongoOperations mongoOps;

	@Override
	public void saveImageToBackUpDao(int cloudId, final String cloudName,
			BackUpImage backUpImage,Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String destCollection = device.getDestCollection();
		// an existing image is saved back into the collection that already holds it
		if(backUpImage.getId() != null) {
			List<String> bkpCollectionList = getBackupCollectionList(device);

			Criteria criteria = new Criteria();
			criteria.andOperator(new Criteria[] {
					Criteria.where("id").is(backUpImage.getId())
				});

			Query query = new Query(criteria);
			// The first collection in list order that holds this id becomes the target; if none
			// holds it, the device's destCollection is kept.
			for (String dest : bkpCollectionList) {
				BackUpImage backUpImageObj = mongoTemplate.findOne(query,BackUpImage.class,dest);
				if (backUpImageObj != null) {
					destCollection = dest;
					break;
				}
			}
		}
		
		// With no collection name the image goes to the default collection mapped for BackUpImage.
		if(StringUtils.isNotEmpty(destCollection)) {
			mongoTemplate.save(backUpImage,destCollection);
		} else {
			mongoTemplate.save(backUpImage);
		}
	}

	@Override
	public void saveImageToBackUp(int cloudId, BackUpImage backUpImage, boolean isWriteConcernReplicaSafe) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(backUpImage);
	}

	@Override
	public void removeListOfEntriesFromTable(int cloudId, String cloudName,
			final List<String> backUpImagePathList, Device device) {


		
		// concat_ws joins devicePath and fileName with '/', so each entry in the list must be the
		// full path, e.g. devicePath "docs" and fileName "a.txt" match only "docs/a.txt".
		String namedQuery = "delete from BackUpImage backUpImage where concat_ws('/',backUpImage.backUpImageUQ.devicePath,backUpImage.backUpImageUQ.fileName) in (:pathList) and backUpImage.backUpImageUQ.device.deviceId=:device";
		
		org.hibernate.Query query = paracloudSessionFactoryUtils
				.getParacloudSession(cloudId).getCurrentSession()
				.createQuery(namedQuery);

		
		query.setParameterList("pathList", backUpImagePathList);

		query.executeUpdate();
		


	}
	
	@Override
	public BackUpImage getBackUpImageForFile(int cloudId, String cloudName,
			String fileName, String devicePath, String deviceUUID, boolean readPreferenceStamus) {
		Device device = getDeviceForDeviceUUID(cloudId, deviceUUID);
		
		Criteria criteria = new Criteria();
		// Without a devicePath the file is matched by name alone, anywhere on the device.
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
		if(readPreferenceStamus){
			mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		}
		List<String> queryTablesList = getBackupCollectionList(device);
		for(String dest: queryTablesList){
			// Each collection is searched in list order and the first one with a match wins, so
			// the sort picks the newest image only within that collection.
			BackUpImage backUpImageObj =mongoTemplate.findOne(query, BackUpImage.class, dest);
			if(backUpImageObj != null) {
				return backUpImageObj;
			}
		}
		// Null when no backup collection of the device holds a match.
		return  null;
	}
	
	@Override
	public List<BackUpImage> getListOfEntriesExceptGivenListFromTable(
			int cloudId, String cloudName,
			final List<String> backUpImagePathList, Device device) {
		
		// Returns the rows whose joined devicePath/fileName is not in the list, using the same '/'
		// joining as the delete above.
		String namedQuery = "from BackUpImage backUpImage where concat_ws('/',backUpImage.backUpImageUQ.devicePath,backUpImage.backUpImageUQ.fileName) not in (:pathList) and backUpImage.backUpImageUQ.device.deviceId=:device";
			
		org.hibernate.Query query = paracloudSessionFactoryUtils
				.getParacloudSession(cloudId).getCurrentSession()
				.createQuery(namedQuery);

		query.setParameterList("pathList", backUpImagePathList);
		return query.list();
	}

	@Override
	public List<BackUpImage> getAllBackUpDataForDevice(int cloudId,
			String cloudName, Device inputDevice) {
		Device device = getDeviceForId(cloudId, inputDevice.getId());

		Criteria criteria = new Criteria();
		// The device is reloaded by id and matched as an embedded reference; with no collection
		// name only the default BackUpImage collection is searched.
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

	@Override
	public List<BackUpImage> getChildrenByFolder(int cloudId, String cloudName, String folderPath, Device device, boolean restoreDeletedFile) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Reads go to a secondary when one is available, so recent writes may not be visible yet.
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		List<BackUpImage> backupImageList= getAggregatedBackupImages(cloudId, mongoTemplate, folderPath, device, restoreDeletedFile);
		backupImageList = getFilteredBackupImageListByGrouping(backupImageList, restoreDeletedFile);	
		return backupImageList;
	}

	private List<BackUpImage> getAggregatedBackupImages(int cloudId, MongoTemplate mongoTemplate, String folderPath,
			Device device, boolean restoreDeletedFile) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();
		Criteria orCriteria = new Criteria();
		// A document with no isSync field counts the same as isSync false.
		orCriteria.orOperator(Criteria.where(IS_SYNC).is(false), Criteria.where(IS_SYNC).exists(false));
		// SharePoint list items are never returned as folder children.
		Criteria notSharePointListItem = Criteria.where(BACKUP_IMAGE_TYPE).ne("SHAREPOINT_LIST_ITEM");

		criteria.andOperator(Criteria.where(DEVICE_UUID)
                .is(deviceUUID), Criteria.where(DEVICE_PATH)
                .is(folderPath), orCriteria, notSharePointListItem);
		Query query = new Query(criteria);

		List<String> bkpCollectionList = getBackupCollectionList(device);
		List<BackUpImage> stateStatsList=new ArrayList<>();
		// Results from all collections are concatenated without removing duplicates; the caller
		// groups them afterwards.
		for(String dest: bkpCollectionList){
			List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
			stateStatsList.addAll(result);
		}
		return stateStatsList;
	}

	@Override
	public List<BackUpImage> getBaseChildrenByDevice(int cloudId, String cloudName, Device device, boolean isrestoreDeletedFile) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

		 List<ObjectId> listOfBackupIds = new ArrayList<>();
		 logger.debug("**********isrestoredelete***********"+isrestoreDeletedFile);
		// Outlook devices collect their root ids through a separate aggregation.
		if (!StringUtils.isEmpty(device.getDeviceType()) && device.getDeviceType().equalsIgnoreCase(Device.TYPE.OUTLOOK.name())) {
			logger.debug("**********outlook***********"+isrestoreDeletedFile);
			listOfBackupIds=getAggregatedBackupIdsFoOutLookrRoot(cloudId, mongoTemplate, device,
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
			// The same id list is queried in every collection, and an id found in more than one
			// collection is added once per collection.
			criteria2.andOperator(new Criteria[] {Criteria.where("id").in(listOfBackupIds)});
			Query query1 = new Query(criteria2);
			List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class, dest);
			if (!CollectionUtils.isEmpty(list)) {
				backupList.addAll(list);
			}
		}
       
		logger.debug("@@@before filtering backup list ........... " + backupList.size());
		backupList = getFilteredListForDevice(backupList, device);
		// When this check is enabled the list is grouped here and, for non-mail devices, grouped
		// again below.
		if(isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("@@@Before getFilteredListForDevice........... " + backupList.size());
			backupList = getFilteredBackupImageListByGrouping(backupList, isrestoreDeletedFile);
			logger.debug("@@@After getFilteredListForDevice........... " + backupList.size());
		}
		logger.debug(isrestoreDeletedFile+"..@@@before getFilteredBackupImageListByGrouping ........... "+ backupList.size());
		// Gmail devices return before any further grouping; unless deleted files are requested,
		// only images still present are kept.
		if (!StringUtils.isEmpty(device.getDeviceType()) && device.getDeviceType().equalsIgnoreCase(Device.TYPE.GMAIL.name())) {
			if(!isrestoreDeletedFile) {
				backupList = backupList.stream().filter(img -> img.isPresent()).collect(Collectors.toList());
			}
			return backupList;
		}
		if (!StringUtils.isEmpty(device.getDeviceType()) && device.getDeviceType().equalsIgnoreCase(Device.TYPE.OUTLOOK.name())) {
			// Every Outlook image is marked present on the returned objects before the mail
			// grouping runs.
			backupList.stream().forEach(image -> image.setPresent(true));
			backupList=getFilteredBackupImageListByGroupingForMail(backupList, isrestoreDeletedFile);
		}else {
			backupList = getFilteredBackupImageListByGrouping(backupList,isrestoreDeletedFile);
		}
		return backupList;
	}

	@Override
	public List<BackUpImage> getBaseChildrenByDeviceandTimeStamp(int cloudId, String cloudName, Device device,
			String serverModifiedTime) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		// Long.parseLong throws NumberFormatException for a null or non-numeric timestamp; it is
		// not caught here.
		Long modifiedTime = Long.parseLong(serverModifiedTime);
		// The root ids are gathered with deleted files included, so the time filter below decides
		// what is returned.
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
					// The bound is inclusive: with a timestamp of 1000, an image modified at 1000
					// is kept and one at 1001 is dropped.
					if (backUpImage.getLastServerModifiedTime() <= modifiedTime) {
						backupList.add(backUpImage);
					}
				}
			}
		}
		// An empty result skips all filtering and returns a new empty list.
		if (!CollectionUtils.isEmpty(backupList)) {
			logger.debug("@@@before filtering backup list ........... " + backupList.size());
			backupList = getFilteredListForDevice(backupList, device);
			if(isDeviceQueryCheckEnabled(cloudId)) {
				logger.debug("@@@Before getFilteredListForDevice........... " + backupList.size());
				backupList = getFilteredBackupImageListByGrouping(backupList, true);
				logger.debug("@@@After getFilteredListForDevice........... " + backupList.size());
			}
			// Grouping always runs here with deleted files included, even when it already ran
			// above.
			backupList = getFilteredBackupImageListByGrouping(backupList, true);
			return backupList;
		} else {
			return new ArrayList<>();
		}

	}

	@Override
	public List<BackUpImage> getChildrenByFolderandModifiedTimeStampForAgent(int cloudId, String cloudName,
			String folderPath, Device device, boolean isExternalStorage,String serverModifiedTime ) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Long.parseLong throws NumberFormatException for a null or non-numeric timestamp; it is
		// not caught here.
		Long modifiedTimeStamp = Long.parseLong(serverModifiedTime);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		List<BackUpImage> backupList = new ArrayList<>();
		List<ObjectId> listOfBackupIds=getAggregatedBackupIdsForAgentRestore(cloudId, mongoTemplate, folderPath, device,
				isExternalStorage,true);
		Criteria criteria2 = new Criteria();
		criteria2.andOperator(new Criteria[] {Criteria.where("id").in(listOfBackupIds)});
		Query query1 = new Query(criteria2);
		// Results come back newest first within each collection, not across collections.
		query1.with(Sort.by(Sort.Direction.DESC, new String[] { LAST_SERVER_MODIFIED_TIME }));
	
		List<String> bkpCollectionList = getBackupCollectionList(device);
		for(String dest:bkpCollectionList) {
			List<BackUpImage> list = mongoTemplate.find(query1,BackUpImage.class, dest);
				if (!CollectionUtils.isEmpty(list)) {
				for(BackUpImage backUpImage: list) {
					// Same inclusive bound as above: only images modified at or before the
					// timestamp are kept.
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
	
	@Override
	public List<BackUpImage> getRestBackupFilesForGivenPathfromBackupImage(int cloudId, String cloudName,
			String folderPath, Device device, boolean isExternalStorage, String serverModifiedTime,boolean isrestoreDeletedFile) {
		List<BackUpImage> list = new ArrayList<>();
		List<BackUpImage> bkpImages= new ArrayList<>();
		// Zero means no time filter; a null or empty timestamp leaves it at zero, and so does "0".
		long modifiedTime=0;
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
			// The chunkFiles field is not loaded, so the returned images have it unset.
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
			// Only an exact "OUTLOOK" type, ignoring case, takes the mail grouping; all other
			// types keep only the latest version of each file.
			if (device.getDeviceType().equalsIgnoreCase("OUTLOOK")) {
				list = getFilteredBackupImageListByGroupingForMail(bkpImages, isrestoreDeletedFile);
			}
			else {
				list = getFilteredLatestVersionBackupImageList(bkpImages, isrestoreDeletedFile);
			}
			logger.debug("....count of list after ..."+list.size());
			logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");
		} catch (Exception e) {
			// Any failure in this method, including a non-numeric timestamp or a device with no
			// type, makes it return null rather than an empty list, so callers must check for
			// null.
			logger.trace(""+e);
			logger.error(" Exception while getting filefrom backupimage:"+ e.getMessage());
			list =null;
		}

		return list;
	}

	
}
