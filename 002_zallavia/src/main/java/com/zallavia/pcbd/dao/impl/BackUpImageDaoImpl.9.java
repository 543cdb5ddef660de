package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

// Backup image lookups and grouping helpers that work against the Mongo collections
// for a device's folders and files.
public class BackUpImageDaoImpl implements BackUpImageDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);
	/**
	 * Reduces a mixed list of folder and file versions to one entry per folder and one per file.
	 * With restoreDeletedFiles, a file whose latest version is deleted is represented by its last
	 * present version instead.
	 */
	private List<BackUpImage> getFilteredBackupImageListByGroupingForMail(List<BackUpImage> backUpImages,
			boolean restoreDeletedFiles) {
		logger.debug(restoreDeletedFiles + "...Inside grouping backup images..." + backUpImages.size());
		List<BackUpImage> fileBackUpImages;
		List<BackUpImage>  folderBackUpImages = new ArrayList<>();
		
		folderBackUpImages = backUpImages.stream().filter(f -> f.isFolder()).collect(Collectors.toList());
		
		fileBackUpImages = new ArrayList<>();
		fileBackUpImages = backUpImages.stream().filter(f -> (!f.isFolder())).collect(Collectors.toList());
		// From here on backUpImages holds files only, because the folders were split off above and
		// are handled separately.
		backUpImages = fileBackUpImages;
		Comparator<BackUpImage> compareByName = new Comparator<BackUpImage>() {
			@Override
			public int compare(BackUpImage o1, BackUpImage o2) {
				return o1.getFileName().compareTo(o2.getFileName());
			}
		};

		// Folders are keyed by name alone, so same-named folders under different paths collapse
		// into the single most recently modified one. A null file name makes the grouping throw.
		Map<String, List<BackUpImage>> map1 = folderBackUpImages.stream().filter(p -> p.isFolder())
				.collect(Collectors.groupingBy(BackUpImage::getFileName));
		List<BackUpImage> filteredFolderBackUpImages = new ArrayList<>();
		// Keeps the newest version per key by lastServerModifiedTime; any group with more than one
		// entry needs that time set on each entry, or the sort throws.
		map1.entrySet().stream().forEach(p -> filteredFolderBackUpImages.add(p.getValue().stream() 
				.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)
				.reversed())
				.findFirst().get()));

		List<BackUpImage> filteredfolderBackUpImages = new ArrayList<>();
		List<BackUpImage> delefolderBackUpImages = new ArrayList<>();

		// Only folders whose newest version is present are returned; a folder whose newest version
		// is deleted is dropped, even when restoring deleted files.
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
		// Files without a device path never enter the main list and can only come back through the
		// restore matching below. Every odItemId here must be non-null.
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

			// Root-level files with no device path are matched by name; each name contributes its
			// newest present version, or null when every version is deleted.
			backUpImages.stream().filter(p -> p.getDevicePath() == null).collect(Collectors.toList()).stream()
					.collect(Collectors.groupingBy(BackUpImage::getFileName)).entrySet().stream()
					.forEach(p -> deltedBackUpImages.add(p.getValue().stream() 
							.sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime)
							.reversed())
							.filter(p1 -> p1.isPresent())
							.findFirst().orElse(null)));

			
			// Files with a path are grouped by path and then by odItemId, keeping the newest
			// present version per item, or null if there is none.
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

			// For each file whose newest version is deleted, every candidate with the same name
			// and path is returned in its place, flagged as not present. One deleted entry can
			// pull in several candidates.
			for (BackUpImage bkpimage : deletedBackUpImagesList) {
				logger.debug(filteredBackUpImagesList.size() + "...trying file...." + bkpimage.getFileName());
				for (BackUpImage bkpimage1 : deltedBackUpImages) {
					if (bkpimage1 == null) {

						continue;
					}

					// Null names and paths are replaced by "" on the objects themselves so the
					// equals checks below cannot throw; callers see the changed values.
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

					if (bkpimage.getFileName().equals(bkpimage1.getFileName())
							&& bkpimage.getDevicePath().equals(bkpimage1.getDevicePath())) {

						bkpimage1.setPresent(false);
						filteredBackUpImagesList.add(bkpimage1);
					}
				}
			}
		}
		// Newest sentDate first; a pair where either date is missing compares as equal.
		Comparator<BackUpImage> reverseComparator = (c1, c2) -> {
			if (c1.getSentDate() != null && c2.getSentDate() != null) {
				return c2.getSentDate().compareTo(c1.getSentDate());
			} else {
				return 0;
			}
		};

		Collections.sort(filteredBackUpImagesList, reverseComparator);
		List<BackUpImage> overAllList = new ArrayList<>();
		// Folders come first in name order, followed by files in sentDate order.
		overAllList.addAll(filteredfolderBackUpImages);
		overAllList.addAll(filteredBackUpImagesList);

		return overAllList;
	}

    /**
     * Returns present folders sitting exactly at folderPath in the device's destination
     * collection, newest sentDate first. Returns an empty list rather than null when nothing
     * matches.
     */
    private List<BackUpImage> getOnlyFolder(int cloudId,  String folderPath, Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Secondary reads can lag behind recent writes, so very new entries may be missing.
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

	@Override
	public BackUpImage getMailBackUpImageInfo(int cloudId, Device device, ObjectId backupId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Criteria criteria = new Criteria();
		// Matching on deviceUUID as well as id means a backupId that belongs to another device
		// yields null.
		criteria.andOperator(Criteria.where("id").is(backupId), Criteria.where("deviceUUID").is(device.getDeviceUUID()));
		
		Query query1 = new Query(criteria);
		logger.debug(backupId.toString()+"...val..."+device.getDeviceUUID()+"..."+device.getDestCollection());
		return mongoTemplate.findOne(query1, BackUpImage.class, device.getDestCollection());

	}

	@Override
	public long getTotalMails(int cloudId, String devicePath, Device device) {
		Criteria criteria = new Criteria();
		// Counts present non-folder entries directly at devicePath, not those in subfolders.
		criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
				Criteria.where("folder").is(false), Criteria.where("devicePath").is(devicePath),
				Criteria.where("present").is(true));

		Query query = new Query(criteria);

		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.count(query, BackUpImage.class, device.getDestCollection());
	}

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
					// A fresh list on each attempt stops results from a failed attempt from
					// carrying into the retry.
					List<BackUpImage> backupImages = new ArrayList<>();

					logger.error("##getting folders recursive device path: .........." + devicePath);

					Criteria pathLikeCriteria = new Criteria();

					// A null or empty path means the root, which matches folders that have no
					// devicePath field at all.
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

					// The second pass matches the embedded device document instead of deviceUUID
					// and has no present filter, so it can add deleted folders as well as entries
					// already found by the first pass.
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
						// The wait also happens after the third failure, so giving up takes an
						// extra minute.
						Thread.sleep(60000);
					} catch (InterruptedException e1) {
						logger.debug("InterruptedException" + e1.getMessage());
						logger.debug("InterruptedException" + e1);

					}
					logger.trace("" + e);

					logger.error("Exception while getting latest files:" + e.getMessage());

					// After the third failure the method returns null rather than an empty list.
					if (retryCount == 3) {
						return null;
					}
				}
			} while (retry && retryCount < 3);
		} catch (Exception e) {

			// A failure outside the retry loop is only logged, and the method returns whatever
			// resList holds at that point.
			logger.debug("" + e.getMessage());
			logger.debug("" + e);
		}
		logger.debug("result list size>>>>" + resList.size());
		return resList;
	}

	/**
	 * Same lookup as getLatestFoldersRecursiveWithoutStatus, except the first query has no present
	 * filter, so deleted folders are returned too.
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
	 * Returns every entry directly at devicePath, both files and folders and both present and
	 * deleted, minus the given ids. Only the device's destination collection is searched, and a
	 * null or empty ids list excludes nothing.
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
			// pageNumber is zero-based, so page 2 with 50 records skips 100. Skip and limit apply
			// to each collection separately, so up to recordsCount entries per collection are
			// gathered before filtering.
			query.skip(pageNumber * recordsCount);
			// A recordsCount of 0 gives limit 0, which MongoDB treats as no limit.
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
			list = getFilteredLatestVersionBackupImageList(bkpImages,true);
			logger.debug("....count of list after ..." + list.size());
			
			logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");
			return list;
		} catch (Exception e) {

			logger.trace("" + e);
			logger.error(" Exception while getting filefrom backupimage:" + e.getMessage());
			// Any failure returns null rather than an empty list.
			return null;
		}

	}
	
}
