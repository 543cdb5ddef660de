package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

/**
 * Reads backup images from the collection named by each device's destCollection, using the Mongo
 * template for the given cloud id.
 */
public class BackUpImageDaoImpl implements BackUpImageDao {

	Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	/**
	 * Collects ids of the latest non-sync root-level images of a device, one per file name, from
	 * its backup collection. When device queries are enabled, a second pass also matches by device
	 * reference.
	 */
	private List<ObjectId> getAggregatedBackupIdsForRoot(int cloudId, MongoTemplate mongoTemplate, Device device,
			boolean restoreDeletedFiles) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();

		logger.debug("----------ID-----------*************************8" + device.getDeviceName());

		// Matches images that are not sync entries
		Criteria criteria1 = new Criteria();
		// A missing isSync field counts as not sync, so older records without the flag are still
		// matched.
		criteria1.orOperator(Criteria.where("isSync").is(false), Criteria.where("isSync").exists(false));

		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").exists(false),
				criteria1);

		TypedAggregation<BackUpImage> aggregation;
		List<Document> resultList = new ArrayList<>();

		List<String> bkpCollectionList = getBackupCollectionList(device);
		for (String dest : bkpCollectionList) {
			// Gives one row per root file name with its newest lastServerModifiedTime. The group
			// key ends up in _id, which is why the loop below reads the file name from _id.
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
					// lastServerModifiedTime must be stored as a 64-bit integer for this cast to
					// succeed.
					Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");

					// The lookup may return null; such file names add no id.
					BackUpImage backUpImage = getBackUpImageForFileForRoot(cloudId, mongoTemplate, fileName, device,
							lastServerModifiedTime);

					if (backUpImage != null) {
						listOfObjectIds.add(backUpImage.getId());
						logger.debug(fileName + "----------ID------------" + backUpImage.getId());
					}
				}
			}
		}
		// This second pass matches on the embedded device reference instead of the UUID. Its ids
		// are appended after the UUID results without de-duplication.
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
	 * Same flow as getAggregatedBackupIdsForRoot, but the first pass matches root-level folders
	 * with status ADDED instead of non-sync images.
	 */
	private List<ObjectId> getAggregatedBackupIdsFoOutLookrRoot(int cloudId, MongoTemplate mongoTemplate, Device device,
			boolean restoreDeletedFiles) {

		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();

		logger.debug("----------ID-----------*************************8" + device.getDeviceName());

		Criteria criteria1 = new Criteria();

		// The first pass keeps only root folders whose status is ADDED. The device-reference pass
		// below does not repeat the folder and status filters.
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
		// Unlike the unpaged variant, this match has no isSync condition.
		Criteria criteria = new Criteria();
		String deviceUUID = device.getDeviceUUID();
		logger.debug("----------ID-----------*************************8" + device.getDeviceName());

		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").exists(false));

		TypedAggregation<BackUpImage> aggregation = null;
		List<Document> resultList = new ArrayList<>();
		List<String> bkpCollectionList = getBackupCollectionList(device);
		for (String dest : bkpCollectionList) {
			// skipValue is a page index, not a record offset: skipValue 2 with recordsCount 50
			// skips 100 grouped rows and returns the next 50. Page 0 leaves out the skip stage.
			// Skip and limit follow the group stage, so they count distinct file names, not stored
			// images.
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
		// This device-reference pass has no skip or limit, so one page can return more than
		// recordsCount ids.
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
	 * Yields at most one collection, the device's destCollection. If that is null or empty, the
	 * list is empty, no query runs, and callers return empty results.
	 */
	private List<String> getBackupCollectionList(Device device) {
		List<String> bkpCollectionList = new ArrayList<>();
		if (StringUtils.isNotEmpty(device.getDestCollection())) {
			bkpCollectionList.add(device.getDestCollection());
		}
		return bkpCollectionList;
	}

	/**
	 * Keeps images that belong to the given device. Null entries are skipped.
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
	 * An empty id list matches no documents.
	 */
	private List<BackUpImage> getAllLatestBackup(MongoOperations mongoTemplate,
			List<ObjectId> listOfBackupIds) {
		Criteria criteria = new Criteria();

		criteria.andOperator(Criteria.where("id").in(listOfBackupIds));
		Query query = new Query(criteria);
		return mongoTemplate.find(query, BackUpImage.class);
	}

	/**
	 * Returns null when no device has this id. The miss is logged at debug level only.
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

	@Override
	public List<BackUpImage> getVersions(int cloudId, String cloudName, String fileName, String devicePath,
			Device device, boolean readPreference) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		List<BackUpImage> versions = getAggregatedBackupImagesForVersions(cloudId, mongoTemplate, devicePath, fileName,
				device);

		return versions;

	}

	/**
	 * Matches every stored record of one file in one folder, without grouping, so each version
	 * gives one row.
	 */
	private List<BackUpImage> getAggregatedBackupImagesForVersions(int cloudId, MongoTemplate mongoTemplate,
			String folderPath, String fileName, Device device) {
		Criteria criteria = new Criteria();

		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
				Criteria.where("devicePath").is(folderPath), Criteria.where("fileName").is(fileName));

		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.project("fileName", "devicePath", "lastServerModifiedTime"));

		return getBackupIMagesForVersions(cloudId, mongoTemplate, device, aggregation);
	}

	private List<BackUpImage> getBackupIMagesForVersions(int cloudId, MongoTemplate mongoTemplate, Device device,
			TypedAggregation<BackUpImage> aggregation) {
		AggregationResults<Document> result;
		List<Document> stateStatsList = new ArrayList<>();
		List<BackUpImage> backupImages = new ArrayList<>();
		List<String> queryTablesList = getBackupCollectionList(device);
		// Any exception is logged and swallowed. The caller then gets whatever images were
		// gathered so far, unfiltered, or an empty list.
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
				// With no group stage, fileName and devicePath are plain projected fields. A null
				// in either throws here, and the catch below handles it.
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
	 * Returns the raw matches from the device's collection, with no version filtering applied.
	 */
	@Override
	public List<BackUpImage> getVersionsFilesToDelete(int cloudId, String cloudName, String fileName, String devicePath,
			Device device) {
		String deviceUUID = device.getDeviceUUID();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Reads may be served by a secondary, so very recent writes may not be visible yet.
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
		// devicePath is used as an unanchored regular expression. It matches any path that
		// contains it, and regex metacharacters in the path keep their meaning.
		Criteria pathLikeCriteria = Criteria.where("devicePath").regex(devicePath);

		// getDeviceForId returns null for an unknown id, and the next statement dereferences the
		// device, so the id must exist.
		Device device = getDeviceForId(cloudId, deviceId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()), pathLikeCriteria);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Query query = new Query(criteria);
		List<BackUpImage> bkplist = mongoTemplate.find(query, BackUpImage.class);

		// This pass filters on the path pattern alone, with no device condition, and appends to
		// the first result.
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

		Device device = getDeviceForId(cloudId, deviceId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("device").is(device), Criteria.where("present").is(true));

		// Keeps the newest time for each fileName and devicePath pair, so the same name in two
		// folders gives two rows.
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(BackUpImage.class,
				Aggregation.match(criteria),

				Aggregation.group("fileName", "devicePath").max("lastServerModifiedTime").as("lastServerModifiedTime"),

				Aggregation.sort(Sort.Direction.DESC, "fileName", "devicePath", "lastServerModifiedTime"),
				Aggregation.project("fileName", "devicePath", "lastServerModifiedTime"));

		List<BackUpImage> resList = getBackupImagesForRestore(cloudId, aggregation, device, null);

		// Only the value 1 selects the storage-place filter. Any other value takes the default
		// filter.
		if (isExternalStorage == 1) {
			resList = getFilteredBackupImageListOnlyStoragePlaceExists(resList);
		} else {
			resList = getFilteredBackupImageList(resList);
		}

		return resList;
	}

}
