package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.FileInfo;
import com.zallavia.pcbd.domain.LatestDeviceBackupInfo;
import com.zallavia.pcbd.domain.ReBackUpImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * Reads and deletes backup image records in per-cloud Mongo databases. One device's images can be
 * spread over several backup collections.
 */
public class BackUpImageDaoImpl implements BackUpImageDao {

	Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	int limitOne=1;
	
	
	@Override
	public List<BackUpImage> getContainerChildren(int cloudId,
			String containerName, Device device) {
		logger.debug("getVersionsForServerBackup(int cloudId, String containerName, Device device) > BEGIN");
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("device").is(device), Criteria
				.where("containerName").is(containerName));

		// Groups by file name and path and keeps the newest lastServerModifiedTime, so each file
		// appears once with its latest time.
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
		
		// A non-empty dest selects the named collection. Otherwise the default collection for
		// BackUpImage is used.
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

	@Override
	public List<BackUpImage> getAllFilesForDevice(int cloudId, String cloudName,
			Device device) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(
				device.getDeviceUUID()));
		final Query query = new Query(criteria);
		// The limit applies to each collection separately, so the list can hold up to 500 entries
		// for each backup collection of the device.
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
		// Collections are searched in list order, and the first match wins. null means the id is
		// in none of them.
		for(String dest :bkpCollectionList) {
			 image = mongoTemplate.findOne(query,
					BackUpImage.class,
					dest);
			if (image != null)
				return image;
		}
		return null;
	}

	@Override
	public BackUpImage getBackupImageForDevicePath(int cloudId,
			String cloudName, String fileName, String devicePath) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("devicePath").is(devicePath),
				Criteria.where("fileName").is(fileName));
		final Query query = new Query(criteria);
		// Descending time with a limit of one returns the newest version of the file from the
		// default BackUpImage collection.
		query.with(Sort.by(Sort.Direction.DESC,"lastServerModifiedTime"));
				query.limit( limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, BackUpImage.class);
	}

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
		
		// Devices can share a collection. The set stops the same collection from being queried
		// twice, which would return its files twice.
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

	@Override
	public List<ReBackUpImage> getFilesForReBackup(int cloudId, String deviceId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceId").is(deviceId));
		final Query query = new Query(criteria);
		// At most 500 rebackup entries are returned per call.
		query.limit(500);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ReBackUpImage.class);
	}

	@Override
	public void deleteFileInRebackupAndBackup(int cloudId, ObjectId backupId) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupId));
		final Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		String pgCollectionName = "backup_pg".toUpperCase();
		ReBackUpImage rebkp = mongoTemplate.findOne(query, ReBackUpImage.class);
		if (null != rebkp && !StringUtils.isEmpty(rebkp.getDeviceId())) {

			// new ObjectId throws IllegalArgumentException when deviceId is not a valid hex id. A
			// rebackup entry without a device, or whose device is not found, leaves every
			// collection untouched.
			Device device = getDeviceForDeviceId(cloudId, new ObjectId(rebkp.getDeviceId()));
			if (device != null) {
				logger.debug("device.getDestCollection()..."
						+ device.getDestCollection());
				BackUpImage bkpImage = mongoTemplate.findOne(query,
						BackUpImage.class, device.getDestCollection());
				// The usage counters are lowered by the file's size before the file is removed,
				// while its size can still be read.
				if (bkpImage != null) {
					updateDeleteFileSizeDeviceBackupOverView(cloudId,
							device.getDeviceUUID(), -(bkpImage.getSize()));
					mongoTemplate.remove(query, BackUpImage.class,
							device.getDestCollection());

				}
				mongoTemplate.remove(query, ReBackUpImage.class);
				logger.debug(backupId + "...File deleted in PG and "
						+ device.getDestCollection() + "...Collection...");
				// The same id query is applied to the rebackup entry, the device's backup
				// collection and BACKUP_PG.
				mongoTemplate.remove(query, FileInfo.class, pgCollectionName);

			}
		}

	}

	/**
	 * Adds size to the device counters. Callers pass a negative size to decrement, and a null size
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

			// updateFirst changes only the first matching overview document for the device.
			mongoTemplate.updateFirst(query, update,DeviceBackupOverView.class);

			// latestVersionsSize is adjusted only on the record that is not decoupled.
			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
					Criteria.where("isDecoupled").is(false));
			query = new Query(criteria);

			update.inc("latestVersionsSize", size);
			mongoTemplate.updateFirst(query, update,LatestDeviceBackupInfo.class);

		}

	}

	@Override
	public List<BackUpImage> getLatestFoldersRecursive(int cloudId,
			String cloudName, Device device, String devicePath) {
		List<BackUpImage> resList = new ArrayList<BackUpImage>();
		try {
			String deviceUUID = device.getDeviceUUID();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
					.getParacloudMongoTemplate(cloudId); mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
			boolean retry;
			int retryCount = 0;
			do {
				retry = false;
				try {
					List<BackUpImage> backupImages = new ArrayList<BackUpImage>();
					logger.debug("##getting folders recursive device path: .........."
							+ devicePath);
					Criteria pathLikeCriteria = new Criteria();
					// An empty devicePath selects root entries, which are stored without a
					// devicePath field. A stored empty string would not match.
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
					// Grouping keeps one entry per path and file name, which also collapses
					// duplicates found by both the UUID query and the device query.
					resList = getFilteredBackupImageListByGrouping(
							backupImages, true);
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
					}

					logger.trace("" + e);
					logger.error("Exception while getting latest files:"
							+ e.getMessage());
					// The sleep runs before this check, so a third failure still waits 60 s before
					// returning. The whole call can block for about three minutes. Callers must
					// tell null (all attempts failed) apart from an empty list (no folders).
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
					
					// Unlike getLatestFoldersRecursive, no per-file latest selection is done.
					// Every version with the requested present flag is returned, one entry per
					// document found in each collection.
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
		// Entries with a devicePath are grouped by path, then by file name. Those without one were
		// grouped by file name alone above, because groupingBy rejects a null key.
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
		// The newest entry decides the state. Present ones go straight to the result, and deleted
		// ones are held back for the restore step below.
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
			// A candidate can be null when a file has no present version at all. An empty or
			// missing path on both sides counts as the same root location.
			if (filteredBackUpImage != null
					&& (deletedfile.getFileName().equals(filteredBackUpImage
			.getFileName())
					&& ((StringUtils.isEmpty(deletedfile.getDevicePath()) && StringUtils
							.isEmpty(filteredBackUpImage.getDevicePath()) || (deletedfile
							.getDevicePath() != null && deletedfile
					.getDevicePath().equals(
									filteredBackUpImage.getDevicePath())))))) {
				// This mutates an object from the input list. The caller gets the older present
				// version with the present flag cleared, so it can be restored while still showing
				// as deleted.
				filteredBackUpImage.setPresent(false);
				filteredBackUpImagesList.add(filteredBackUpImage);
				restored = true;
				break;
			}
			}
			// With no present version to fall back on, the deleted entry itself is returned.
			if(!restored)
			{
				filteredBackUpImagesList.add(deletedfile);
			}
		}
		}
		return filteredBackUpImagesList;

	}


	/**
	 * Keeps one image per path, file name and modification time, for times up to and including
	 * modifiedTime. With times 100, 200 and 300 and a cutoff of 250, one image stamped 100 and one
	 * stamped 200 come back. A modifiedTime of 0 always yields an empty list.
	 */
	private List<BackUpImage> getBackupImagesModifiedUpTo(List<BackUpImage> backUpImages,long modifiedTime) {
		logger.debug("Inside grouping backup images");
		List<BackUpImage> iterateList = new ArrayList<>();

		// groupingBy rejects null keys, so every image that passes the filter needs a non-null
		// devicePath, fileName and lastServerModifiedTime.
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

}
