/*
 * Stores and queries file shares (SharedFileImage), external restore images and the access history
 * of shares (SharedFileImageHistory) through the injected MongoOperations, which must be set
 * before any call. Shares are found by four key fields, by id, or by cloud, device path and file
 * name. History entries point back to a share by its id as text in sharedImageId, so
 * deleteSharedFileImage and the per-file history reads first find the shares and then query
 * history by their ids. User names match as a whole value, case-insensitively, and history reads
 * return newest entries first.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.SharedFileImageDao;
import com.zallavia.pcbd.domain.ExternalRestoreFileImage;
import com.zallavia.pcbd.domain.SharedFileImage;
import com.zallavia.pcbd.domain.SharedFileImageHistory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class SharedFileImageDaoImpl implements SharedFileImageDao {

	private static Logger logger = LogManager
			.getLogger(SharedFileImageDaoImpl.class);

	/**
	 * Set through setMongoOps; every method uses it and none checks it for null.
	 */
	private MongoOperations mongoOps;
	private static final String CLOUD_NAME = "cloudName";
	private static final String USER_NAME = "userName";
	private static final String ACCESS_TIME_STAMP = "accessTimeStamp";
	private static final String FILE_NAME = "fileName";
	private static final String DEVICE_PATH = "devicePath";

	/**
	 * Gives the per-cloud page size used by the cloudId-based history reads.
	 */
	@Autowired
	CloudConfigRegistry registry;

	public MongoOperations getMongoOps() {
		return mongoOps;
	}

	public void setMongoOps(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	@Override
	public void saveFileImage(SharedFileImage fileImage) {

		mongoOps.save(fileImage);
	}

	@Override
	public void saveExternalRestoreFileImage(
			ExternalRestoreFileImage externalRestoreFileImage) {
		mongoOps.save(externalRestoreFileImage);

	}

	@Override
	public SharedFileImage getSharedFileImage(String cloudName, String key12,
			String key14, String key18, String key20) {
		Criteria criteria = new Criteria();
		// A share is found by all four key fields together; findOne returns the first match or
		// null when none matches.
		criteria.andOperator(Criteria.where("key12").is(key12),
				Criteria.where("key14").is(key14),
				Criteria.where("key18").is(key18),
				Criteria.where("key20").is(key20));
		Query query = new Query(criteria);

		return mongoOps.findOne(query, SharedFileImage.class);
	}

	@Override
	public SharedFileImage getSharedFileImageById(ObjectId sharedFileImageId,
			String cloudName) {

		Criteria criteria = new Criteria();
		// Both the id and the cloud must match, so an id stored under another cloud gives null.
		criteria.andOperator(Criteria.where("id").is(sharedFileImageId),
				Criteria.where(CLOUD_NAME).is(cloudName));
		Query query = new Query(criteria);
		return mongoOps.findOne(query, SharedFileImage.class);
	}

	@Override
	public SharedFileImage getSharedFileImageByCloud(String cloudName,
			String miniCloudName, String devicePath, String fileName) {
		List<Criteria> list = new ArrayList<>();

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
				Criteria.where(FILE_NAME).is(fileName),
				Criteria.where(CLOUD_NAME).is(cloudName));
		list.add(criteria);

		// The mini cloud narrows the match only when it is given; with null or "" the file's share
		// in any mini cloud can match, and findOne returns the first one found.
		if (!StringUtils.isEmpty(miniCloudName)) {
			Criteria mcCriteria = Criteria.where("miniCloudName").is(
					miniCloudName);
			list.add(mcCriteria);
		}
		Query query = new Query(new Criteria().andOperator(list.toArray(new Criteria[list.size()])));

		return mongoOps.findOne(query, SharedFileImage.class);
	}

	@Override
	public SharedFileImage getSharedFileImageByCloudAndDeviceUUID(
			String cloudName, String deviceUUID, String devicePath,
			String fileName) {
		List<Criteria> list = new ArrayList<>();

		Criteria criteria = new Criteria();
		// All four fields must match; when none does the result is null.
		criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
				Criteria.where(FILE_NAME).is(fileName),
				Criteria.where(CLOUD_NAME).is(cloudName),
				Criteria.where("deviceUUID").is(deviceUUID));
		list.add(criteria);

		Query query = new Query(criteria);

		return mongoOps.findOne(query, SharedFileImage.class);
	}

	@Override
	public void deleteFileImage(SharedFileImage fileImage) {

		mongoOps.remove(fileImage);
	}

	@Override
	public List<SharedFileImage> getAllSharedFileImages(String cloudName,
			String userName, List<String> miniclouds) {

		Criteria criteria = new Criteria();
		// The regex is anchored at both ends, so "ann" matches "Ann" but not "Anna", and
		// Pattern.quote makes characters such as '.' or '+' in the name match literally.
		// String.valueOf turns a null name into the text "null". An empty miniclouds list matches
		// no share, so the result is empty.
		criteria.andOperator(Criteria
				.where(USER_NAME)
				.regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
				Criteria.where(CLOUD_NAME).is(cloudName),
				Criteria.where("miniCloudName").in(miniclouds));

		Query query = new Query(criteria);

		return mongoOps.find(query, SharedFileImage.class);
	}

	@Override
	public List<SharedFileImage> getAllSharedFileImages(String cloudName,
			String userName) {

		// Every share of the cloud, whoever made it; userName does not narrow the result.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CLOUD_NAME).is(cloudName));

		Query query = new Query(criteria);
		return mongoOps.find(query, SharedFileImage.class);
	}

	@Override
	public void deleteSharedFileImage(String cloudName, String fileName,
			String devicePath) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CLOUD_NAME).is(cloudName),
				Criteria.where(FILE_NAME).is(fileName),
				Criteria.where(DEVICE_PATH).is(devicePath));
		Query query = new Query(criteria);
		// The shares are read before removal because their ids are needed afterwards to find their
		// history.
		List<SharedFileImage> fileImages = mongoOps.find(query,
				SharedFileImage.class);

		Set<String> imageIds = new HashSet<String>();
		for (SharedFileImage fileImage : fileImages) {
			// Ids are kept as text because history entries hold the share id as a string in
			// sharedImageId; the set drops repeats.
			imageIds.add(fileImage.getId().toString());
		}
		logger.debug(" delete sharedfile images .............. "
				+ imageIds.size());
		// With no matching share nothing is removed and no history query runs.
		if (!CollectionUtils.isEmpty(imageIds)) {
			// Removes with the same query that found the ids, so the removed shares are the ones
			// whose history is cleared below, unless the collection changes between the two calls.
			mongoOps.remove(query, SharedFileImage.class);

			try {
				// remove the access history of the deleted images
				criteria = new Criteria();
				criteria.andOperator(Criteria.where("sharedImageId").in(
						imageIds));
				query = new Query(criteria);
				mongoOps.remove(query, SharedFileImageHistory.class);
			} catch (Exception e) {
				logger.trace(" Exception  :" + e);
				logger.error(" Exception  :" + e.getMessage());
			}
		}

	}

	@Override
	public void deleteSharedFileImages(List<ObjectId> idList) {

		Criteria criteria = new Criteria();
		// Every share whose id is in the list is removed; an empty list removes none.
		criteria.andOperator(Criteria.where("id").in(idList));

		Query query = new Query(criteria);
		mongoOps.remove(query, SharedFileImage.class);

	}

	/**
	 * The access history of one user on the shares of one file. The history keys each entry by the
	 * share's id as a string, so the shares of the file are looked up first.
	 */
	private Criteria fileAccessCriteria(String cloudName, String devicePath, String fileName,
			String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CLOUD_NAME).is(cloudName),
				Criteria.where(FILE_NAME).is(fileName),
				Criteria.where(DEVICE_PATH).is(devicePath));
		List<String> imageIds = new ArrayList<String>();
		// When the file has no shares the id list is empty, in() then matches nothing, and the
		// history read returns an empty list or a count of zero.
		for (SharedFileImage fileImage : mongoOps.find(new Query(criteria), SharedFileImage.class)) {
			imageIds.add(fileImage.getId().toString());
		}
		criteria = new Criteria();
		criteria.andOperator(Criteria.where(CLOUD_NAME).is(cloudName),
				Criteria.where("sharedImageId").in(imageIds),
				Criteria.where(USER_NAME)
						.regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
		return criteria;
	}

	@Override
	public void saveShareAH(SharedFileImageHistory sharedFileImageHistory) {

		mongoOps.save(sharedFileImageHistory);
	}

	@Override
	public List<SharedFileImageHistory> getAllShareAH(int cloudId,
			String cloudName, String devicePath, String fileName,
			String userName, int skipValue) {

		Query query = new Query(fileAccessCriteria(cloudName, devicePath, fileName, userName));
		// Pages count from 0: with a page size of 25, skipValue 3 skips 75 entries and returns
		// entries 76 to 100; skipValue 0 returns the first 25.
		if (skipValue != 0) {
			query.skip(skipValue
					* registry.get(cloudId).getReportDisplayRecords());
		}
		query.limit(registry.get(cloudId).getReportDisplayRecords());
		// Newest access first, so page 0 holds the latest entries.
		query.with(Sort.by(Sort.Direction.DESC, new String[] {
				ACCESS_TIME_STAMP, }));
		return mongoOps.find(query, SharedFileImageHistory.class);
	}

	@Override
	public void updateSharedFileImage(SharedFileImage sharedFileImage) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("key12").is(
				sharedFileImage.getKey12()), Criteria.where("key14").is(
				sharedFileImage.getKey14()), Criteria.where("key18").is(
				sharedFileImage.getKey18()), Criteria.where("key20").is(
				sharedFileImage.getKey20()));
		Query query = new Query(criteria);
		Update update = new Update();
		// Only these five fields are overwritten; others such as toEmailList keep their stored
		// values. findAndModify changes the first share matching the four keys and does nothing
		// when none matches.
		update.set("validUntil",
				sharedFileImage.getValidUntil());
		update.set("passwordHash",
				sharedFileImage.getPasswordHash());
		update.set("isDownload", sharedFileImage.isDownload());
		update.set("isView", sharedFileImage.isView());
		update.set("passwordProtected",
				sharedFileImage.isPasswordProtected());

		mongoOps.findAndModify(query, update, SharedFileImage.class);
	}

	/**
	 * update send email batch receipient list & download link
	 */
	@Override
	public void updateSharedFileImageTOMailList(
			SharedFileImage sharedFileImage) {

		Criteria criteria = new Criteria();
		// Matches on the stored id; every field other than the recipient list and the link keeps
		// its stored value.
		criteria.andOperator(Criteria.where("_id").is(sharedFileImage.getId()));
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("toEmailList", sharedFileImage.getToEmailList());
		update.set("downloadLink", sharedFileImage.getDownloadLink());
		mongoOps.findAndModify(query, update, SharedFileImage.class);

	}

	@Override
	public List<SharedFileImage> getAllMySharedFileImages(String cloudName,
			String userName) {

		Criteria criteria = new Criteria();
		// The same whole-name, case-insensitive match as the other reads, limited to one cloud and
		// without paging.
		criteria.andOperator(Criteria
				.where(USER_NAME)
				.regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
				Criteria.where(CLOUD_NAME).is(cloudName));
		Query query = new Query(criteria);
		return mongoOps.find(query, SharedFileImage.class);
	}

	@Override
	public List<SharedFileImageHistory> getAllShareAH(String cloudName,
			String userName, long startDay, long endDay, int skipValue) {

		Criteria criteria = new Criteria();
		// A null or empty user name drops the user filter and returns entries of every user in the
		// cloud; both day bounds are inclusive.
		if (!StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria
					.where(USER_NAME)
					.regex("^" + Pattern.quote(userName) + "$", "i"),
					Criteria.where(CLOUD_NAME).is(cloudName),
					Criteria.where(ACCESS_TIME_STAMP).gte(startDay),
					Criteria.where(ACCESS_TIME_STAMP).lte(endDay));
		} else {
			criteria.andOperator(Criteria.where(CLOUD_NAME).is(cloudName),
					Criteria.where(ACCESS_TIME_STAMP).gte(startDay),
					Criteria.where(ACCESS_TIME_STAMP).lte(endDay));
		}
		Query query = new Query(criteria);

		// Pages have a fixed size of 1000: skipValue 2 skips 2000 entries and returns entries 2001
		// to 3000, and skipValue 0 returns the first 1000.
		if (skipValue != 0) {
			query.skip(skipValue * 1000);
			query.limit(1000);
		} else {
			query.limit(1000);
		}

		query.with(Sort.by(Sort.Direction.DESC, ACCESS_TIME_STAMP));

		return mongoOps.find(query, SharedFileImageHistory.class);
	}

	@Override
	public List<SharedFileImageHistory> getAllShareAH(int cloudId,
			String cloudName, String userName, int skipValue) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria
				.where(USER_NAME)
				.regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
				Criteria.where(CLOUD_NAME).is(cloudName));

		Query query = new Query(criteria);

		// The same page arithmetic as the per-file read, with the page size taken from the
		// registry for this cloud.
		if (skipValue != 0) {
			query.skip(skipValue
					* registry.get(cloudId).getReportDisplayRecords());
		}
		query.limit(registry.get(cloudId).getReportDisplayRecords());

		query.with(Sort.by(Sort.Direction.DESC, new String[] {
				ACCESS_TIME_STAMP, }));

		return mongoOps.find(query, SharedFileImageHistory.class);
	}

	@Override
	public long getAllShareAH(String cloudName, String devicePath,
			String fileName, String userName) {

		Query query = new Query(fileAccessCriteria(cloudName, devicePath, fileName, userName));
		// Counts every history entry of the user on the file's shares, with no paging.
		return mongoOps.count(query, SharedFileImageHistory.class);

	}

	@Override
	public long getAllShareAH(String cloudName, String userName) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria
				.where(USER_NAME)
				.regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
				Criteria.where(CLOUD_NAME).is(cloudName));

		Query query = new Query(criteria);

		query.with(Sort.by(Sort.Direction.DESC, new String[] {
				ACCESS_TIME_STAMP, }));

		// Counts all of the user's history entries in the cloud, with no paging or date range.
		return mongoOps.count(query, SharedFileImageHistory.class);
	}

	@Override
	public List<SharedFileImage> getAllSharedFilesWithLinkExpiry() {

		Criteria criteria = new Criteria();
		// Returns shares whose linkExpiryAlertsEnabled flag is true, across every cloud and user.
		criteria.andOperator(Criteria.where("linkExpiryAlertsEnabled").is(true));
		Query query = new Query(criteria);

		return mongoOps.find(query, SharedFileImage.class);
	}

}
