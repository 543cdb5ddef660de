package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.CloudProperties;
import com.zallavia.pcbd.domain.DeletedBackupFile;
import com.zallavia.pcbd.domain.Device;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

/**
 * Reads and groups backup image records for a device, a folder or a mail view,
 * and collects the matching object ids from the device's backup collections.
 */
public class BackUpImageDaoImpl implements BackUpImageDao {

	Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;


	private MongoOperations mongoOps;

	
	/**
	 * Returns one image per distinct lastServerModifiedTime, in ascending time order.
	 */
	private List<BackUpImage> getFilteredBackupImageListForVersions(
			List<BackUpImage> backUpImages) {

		logger.debug("Inside grouping backup images For versions");
		List<BackUpImage> iterateList = new ArrayList<>();
		// Images with the same lastServerModifiedTime collapse to one, the first in list order. A
		// null time makes groupingBy throw. The grouping map has no order, so the result is sorted
		// ascending by time afterwards.
		backUpImages.stream().collect(Collectors.toList()).stream()
				.collect(Collectors.groupingBy(BackUpImage::getLastServerModifiedTime)).entrySet().stream()
				.forEach(p -> iterateList.add(p.getValue().stream().findFirst().get()));

		List<BackUpImage> filteredBackUpImages = iterateList.stream()
				.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)).collect(Collectors.toList());

		return filteredBackUpImages;
	}

	/**
	 * This method returns true if device query check is enabled globally
	 */
	public boolean isDeviceQueryCheckEnabled(int cloudId) {

		List<CloudProperties> cloudProps = mongoOps.findAll(CloudProperties.class);
		if (cloudProps != null && !cloudProps.isEmpty()) {
			return cloudProps.get(0).isDeviceQueryCheckEnabled();
		}
		return false;

	}

	/**
	 * Deletes by id. Without a device the default BackUpImage collection is used; with one, the
	 * device's destination collection.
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

	/**
	 * Saved to the default DeletedBackupFile collection whatever the device is.
	 */
	@Override
	public void saveDeletedBackupFileInDB(int cloudId, String cloudName, DeletedBackupFile deletedBackupFile,
			Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug("deletedBackupFile saving in db");
		mongoTemplate.save(deletedBackupFile);

	}

	/**
	 * Folder records of the device whose devicePath equals folderName exactly, read from the
	 * device's destination collection.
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
	 * First folder entry for this user and device, or null if none matches.
	 */
	@Override
	public DeletedBackupFile getDeletedBkpFileByUserAndDeviceUUID(int cloudId, String userName, String deviceUUID) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName), Criteria.where("deviceUUID").is(deviceUUID),
				Criteria.where("folder").is(true));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		DeletedBackupFile deletedBkpFile = mongoTemplate.findOne(query, DeletedBackupFile.class);
		return deletedBkpFile;
	}

	/**
	 * First deleted-file record for the user, or null.
	 */
	@Override
	public DeletedBackupFile getDeletedBkpFileByUserName(int cloudId, String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		DeletedBackupFile deletedBkpFile = mongoTemplate.findOne(query, DeletedBackupFile.class);
		return deletedBkpFile;
	}

	/**
	 * Matches on userName only, inside the device's destination collection. Returns null when
	 * nothing matches.
	 */
	@Override
	public BackUpImage getBackupimgaeByUserNameAndDevice(int cloudId, String userName, Device device) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String destCollection = device.getDestCollection();
		BackUpImage backUpImage = mongoTemplate.findOne(query, BackUpImage.class, destCollection);
		return backUpImage;
	}

	/**
	 * Root listing for a device. Ids are collected first, then their images are loaded from every
	 * backup collection, filtered by device and grouped.
	 */
	@Override
	public List<BackUpImage> getBaseChildrenByDevice(int cloudId, String cloudName, final Device device, int skipValue,
			int recordsCount, boolean isrestoreDeletedFile, boolean isMail, boolean isSortDisabled) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The read preference is set on the template itself, so later queries through it also read
		// from secondaries when available and may see slightly older data.
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

		List<ObjectId> listOfBackupIds = getAggregatedBackupIdsForRoot(cloudId, mongoTemplate, device,
				isrestoreDeletedFile);

		List<String> bkpCollectionList = getBackupCollectionList(device);
		List<BackUpImage> backupList = new ArrayList<>();
		// The same id list is looked up in every backup collection of the device. Each
		// collection's results are sorted on their own and appended, so the combined list is not
		// in one global order.
		for (String dest : bkpCollectionList) {
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("id").in(listOfBackupIds));

			Query query1 = new Query(criteria);
			if (isMail) {
				query1.with(Sort.by(Sort.Direction.DESC, "sentDate"));
			} else {

				query1.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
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
	 * Lists one folder. For mail, subfolders sorted by name fill the page first and the remaining
	 * slots hold messages newest first. Otherwise files are listed newest first.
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
			// skipValue is a page index, not a record offset: page 2 with 20 records skips 40. A
			// zero skip or zero count leaves the query unpaged.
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
				// A full page of folders is returned without any files.
				if (backupImageFolderList.size() == recordsCount) {
					backupImageFolderList = getFilteredBackupImageListByGroupingForMail(backupImageFolderList,
							isrestoreDeletedFile);
					backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));
					return backupImageFolderList;
				}
				backupImageFolderList = getFilteredBackupImageListByGroupingForMail(backupImageFolderList,
						isrestoreDeletedFile);
				backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));

				// Slots on this page not filled by folders go to files, so the file query below
				// asks for only that many.
				recordsCount = recordsCount - backupImageFolderList.size();

			}

			// Counts every matching folder; the paged query above had skip and limit applied.
			query1 = new Query(criteria);
			query1.with(Sort.by(Sort.Direction.ASC, "fileName"));

			long count = mongoTemplate.count(query1, BackUpImage.class, device.getDestCollection());
			logger.debug(recordsCount + "...total folders count..." + count);
			if (count > 0) {
				// Number of pages the folders fill, at least one, so file paging starts after
				// them. With 45 folders and 15 slots left, rem is 3 and skipValue 3 becomes 0.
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
			// Uses the skipValue and recordsCount as adjusted by the mail folder pass above.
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

		// Folders always come before files in the returned list.
		List<BackUpImage> overAllList = new ArrayList<BackUpImage>();
		overAllList.addAll(backupImageFolderList);
		overAllList.addAll(backupImageList);
		return overAllList;

	}

	/**
	 * For each record at folderPath in any backup collection, the image matching its name, path
	 * and time is looked up, and its id is kept when found.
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
		for (BackUpImage dbObject : stateStatsList) {
			String fileName = ((BackUpImage) dbObject).getFileName();
			String devicePath = ((BackUpImage) dbObject).getDevicePath();
			Long lastServerModifiedTime = ((BackUpImage) dbObject).getLastServerModifiedTime();
			BackUpImage backUpImage = getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
					lastServerModifiedTime);

			if (backUpImage != null) {
				// Ids found here and in the device-query pass below go into one list, so an id may
				// appear twice. The later $in match returns each document once.
				listOfObjectIds.add(backUpImage.getId());
			}
		}

		if (isDeviceQueryCheckEnabled(cloudId)) {
			logger.debug("INSIDE getAggregatedBackupIds for device query...................");
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(folderPath),
					Criteria.where("present").is(true));
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
					Criteria.where("devicePath").is(folderPath));

			// Keeps only the newest lastServerModifiedTime per fileName and devicePath pair. The
			// projection brings the grouped keys back as top-level fields so they can be read by
			// name below.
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
				// The grouped maximum is read as a Long, the type the stored times map to.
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
	 * Mail variant of the id lookup: only records with folder false, so mail folders themselves
	 * are left out.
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
		for (BackUpImage dbObject : stateStatsList) {
			String fileName = ((BackUpImage) dbObject).getFileName();
			String devicePath = ((BackUpImage) dbObject).getDevicePath();
			Long lastServerModifiedTime = ((BackUpImage) dbObject).getLastServerModifiedTime();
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

}
