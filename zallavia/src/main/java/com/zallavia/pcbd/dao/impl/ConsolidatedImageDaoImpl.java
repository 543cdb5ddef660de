/*
 * Reads and writes ConsolidatedImage records, plus a few related sync-overview, file-revision and
 * shared-file documents, in MongoDB through Spring Data's MongoTemplate. Every data method first
 * asks the injected ParacloudMongoFactoryUtils for the template of the given cloudId, so the
 * factory must be set before any call, and each call then runs against that cloud's data. Most
 * lookups build a Criteria from the field-name constants, sort newest first by modifiedTime, and
 * return either the first match or the full list. User names are matched as whole strings,
 * ignoring case, through an anchored and quoted regex. Many methods drop the user filter when the
 * name is null or empty. Folder scoping mostly goes through folderPathCriteria, which matches a
 * folder and everything below it.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.result.UpdateResult;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.element.MiniCloudElement;
import com.zallavia.paracloud.element.MiniCloudElementList;
import com.zallavia.pcbd.dao.ConsolidatedImageDao;
import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.DailySyncOverView;
import com.zallavia.pcbd.domain.FileRevision;
import com.zallavia.pcbd.domain.SyncOverView;
import com.zallavia.pcbd.domain.UsersSharedFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.ComparisonOperators;
import org.springframework.data.mongodb.core.aggregation.StringOperators;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

@SuppressWarnings("deprecation")
public class ConsolidatedImageDaoImpl implements ConsolidatedImageDao {
	/**
	 * Used for debug traces of lookups and for the errors that deleteUserSharedFileImage logs and
	 * does not rethrow.
	 */
	Logger logger = LogManager.getLogger(ConsolidatedImageDaoImpl.class);
	/**
	 * Source of the per-cloud MongoTemplate. Every data method dereferences it without a check, so
	 * the setter below must run before the first query.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	/**
	 * Result cap for single-record lookups. Combined with the descending modifiedTime sort, it
	 * makes findOne return the most recently modified match.
	 */
	int limitOne = 1;
	/*
	 * Constants for ConsolidatedImage Db Column
	 */
	private static final String DEVICE_PATH = "devicePath";
	private static final String FILE_NAME = "fileName";
	private static final String USER_NAME = "userName";
	private static final String MODIFIED_TIME = "modifiedTime";
	private static final String FOLDER = "folder";
	private static final String PRESENT = "present";
	private static final String MINI_CLOUD = "miniCloud";
	/**
	 * Every time-window query compares this field with strict gt/lt bounds, so a record crawled
	 * exactly at a bound is never included.
	 */
	private static final String CRAWL_START_TIME_STAMP = "crawlStartTimestamp";
	private static final String REG_ID = "regID";
	/**
	 * Refers to the id inside the consolidatedImage reference held by FileRevision documents.
	 * getChildrenIdByFolder uses it to find the revisions of a duplicate image before removing
	 * that image.
	 */
	private static final String CONSOLIDATED_IMAGE_ID = "consolidatedImage.$id";

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	/**
	 * Injection point for the template factory; no data method works until it has been called with
	 * a non-null value.
	 */
	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * Pattern.quote wraps the text in \Q...\E, so characters such as '.', '(' or '+' in names
	 * match literally in MongoDB's PCRE regexes. For example, "a.b" becomes "\Qa.b\E", which
	 * matches "a.b" but not "axb". A null input is returned as null.
	 */
	private static String quoteRegex(String value) {
		return value == null ? null : Pattern.quote(value);
	}

	/**
	 * Matches the folder itself, or any devicePath that starts with the folder followed by '/',
	 * ignoring case. With "ZallaVia/Docs", both "ZallaVia/Docs" and "zallavia/docs/2020" match,
	 * but "ZallaVia/Docs2" does not, because the '/' is required. Only the prefix branch ignores
	 * case; the exact branch is case-sensitive.
	 */
	private static Criteria folderPathCriteria(String folderPath) {
		return new Criteria().orOperator(Criteria.where(DEVICE_PATH).is(folderPath),
				Criteria.where(DEVICE_PATH).regex("^" + quoteRegex(folderPath) + "/", "i"));
	}

	@Override
	public void saveToConsolidatedImageDB(int cloudId, String cloudName,
			ConsolidatedImage consolidatedImage) {
		// save inserts the image when it has no id and replaces the stored document with the same
		// id otherwise.
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(consolidatedImage);
	}

	@Override
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePath(
			int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName) {
		// Returns the newest record whose devicePath and fileName both equal the arguments
		// exactly, or null when none matches.
		Criteria criteria = new Criteria();
		// StringUtils.isEmpty is true for both null and "", and in either case the query is not
		// limited to any user.
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName));
		} else {
			// The ^ and $ anchors force a whole-name match while "i" ignores case, so "bob"
			// matches "Bob" but not "bobby".
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName));
		}
		Query query = new Query(criteria);
		// When several records share the same path and name, the descending modifiedTime sort plus
		// the limit of one picks the most recently modified one.
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getConsolidatedImageDBRecordByOnlyDevicePath(
			int cloudId, String userName, String cloudName,
			final String devicePath) {
		// Lists every record stored directly in devicePath, newest first. Entries in subfolders
		// are left out because the path is compared for equality.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathWithoutRegex(
			int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName) {
		// Same lookup as the first one, except the user name is compared exactly and
		// case-sensitively, so "Bob" and "bob" count as different users here.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName));
		} else {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(USER_NAME).is(userName));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getMiniCloudRecordIfExists(int cloudId,
			String fileName) {
		// Finds a present folder record whose name equals fileName ignoring case, at any
		// devicePath and for any user. With no sort, which of several matches is returned is not
		// defined.
		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"),
				Criteria.where(FOLDER).is(true),
				Criteria.where(PRESENT).is(true));
		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getMiniCloudRecordIfExistsWithoutRegex(int cloudId,
			String fileName) {
		// Exact, case-sensitive variant of getMiniCloudRecordIfExists, with the same folder and
		// present conditions.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(FILE_NAME).is(fileName),
				Criteria.where(FOLDER).is(true),
				Criteria.where(PRESENT).is(true));
		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}


	@Override
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForRestore(
			int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName) {
		// Looks for a deleted record (present false) at devicePath that is not a mini cloud; when
		// several match, the newest one is returned.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(MINI_CLOUD).is(false),
					Criteria.where(PRESENT).is(false));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(MINI_CLOUD).is(false),
					Criteria.where(PRESENT).is(false));
		}

		// This $or is placed next to the $and built above, so a record must satisfy both. Its
		// regex branch compares the name ignoring case, and its second branch compares it exactly.
		criteria.orOperator(
				Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"),
				Criteria.where(FILE_NAME).is(fileName));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForDeletedRecord(
			int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName, final boolean present) {
		// The caller chooses the present value, so the same query finds deleted records (false) or
		// existing ones (true). The newest match is returned.
		Criteria criteria = new Criteria();

		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(present));

		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(present));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForPresentRecord(
			int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName) {
		// Applies the same filter as getExistingConsolidatedImageDBRecordByDevicePath: exact path
		// and name, present true, newest first.
		Criteria criteria = new Criteria();

		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(true));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(true));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePath(
			int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName) {
		// Returns the newest present record with this exact path and name, or null. The user
		// filter applies only when a name is given.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(true));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(true));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolder(
			int cloudId, String userName, String cloudName, long startTimeStamp,
			long endTimeStamp, String regID, String folderToSyncList,
			boolean exists) {

		// Returns records at folderToSyncList or below it that were crawled strictly between the
		// two timestamps, have the requested present state and carry a regID other than the one
		// passed. For example, start 100 and end 200 include a crawl at 150 but not crawls at 100
		// or 200.
		Criteria criteria = new Criteria();
		Criteria pathLikeCriteria = folderPathCriteria(folderToSyncList);

		if (StringUtils.isEmpty(userName)) {
			// In MongoDB, $ne also matches documents that have no regID field at all, so such
			// records are included too.
			criteria.andOperator(
					Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
					Criteria.where(REG_ID).ne(regID),
					Criteria.where(PRESENT).is(exists), pathLikeCriteria);
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
					Criteria.where(REG_ID).ne(regID),
					Criteria.where(PRESENT).is(exists), pathLikeCriteria);
		}

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderForSync(
			int cloudId, String userName, String cloudName, long startTimeStamp,
			long endTimeStamp, String regID, String folderToSyncList,
			boolean exists) {

		// Builds the same query as getRecordsBetweenTimeStampsForFolder: strict crawl-time bounds,
		// a regID exclusion, the present state and the folder subtree scope.
		Criteria criteria = new Criteria();
		Criteria pathLikeCriteria = folderPathCriteria(folderToSyncList);

		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(
					Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
					Criteria.where(REG_ID).ne(regID),
					Criteria.where(PRESENT).is(exists), pathLikeCriteria);
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
					Criteria.where(REG_ID).ne(regID),
					Criteria.where(PRESENT).is(exists), pathLikeCriteria);
		}

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	/**
	 * API is used to get the list of minicloud records crawled between the
	 * given time stamps under the given path.
	 */

	@Override
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderForMC(
			int cloudId, long startTimeStamp, long endTimeStamp, String regID,
			String folderToSyncList, boolean exists) {
		// Unlike the per-user variants, this query has no user filter, requires miniCloud true and
		// applies no sort, so the list comes back in whatever order MongoDB returns.
		Criteria criteria = new Criteria();
		Criteria pathLikeCriteria = folderPathCriteria(folderToSyncList);

		criteria.andOperator(
				Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
				Criteria.where(MINI_CLOUD).is(true),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
				Criteria.where(REG_ID).ne(regID),
				Criteria.where(PRESENT).is(exists), pathLikeCriteria);

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllRecordsBeforeCurrentTimeStamp(
			int cloudId, String userName, String cloudName, long curTimeStamp,
			String folderPath) {
		// The user filter is always applied here, with no empty-name branch. A null name is
		// concatenated into the pattern as the text "null".
		Criteria criteria = new Criteria();
		// Equality on devicePath limits the result to direct children of folderPath. The ForPath
		// variant below uses folderPathCriteria and covers the whole subtree instead.
		Criteria pathcriteria = Criteria.where(DEVICE_PATH).is(folderPath);

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
				pathcriteria);

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllRecordsBeforeCurrentTimeStampForPath(
			int cloudId, String userName, String cloudName, long curTimeStamp,
			String folderPath) {
		Criteria criteria = new Criteria();
		// Has no present filter, so both deleted and existing records under folderPath and below,
		// crawled before curTimeStamp, are returned.
		Criteria pathLikeCriteria = folderPathCriteria(folderPath);

		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(
					Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
					pathLikeCriteria);
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
					pathLikeCriteria);

		}

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	/**
	 * Returns one mini cloud record at devicePath whose name matches fileName, checked both
	 * ignoring case and exactly. With no sort, which of several matches comes back is not defined.
	 */
	@Override
	/*
	 * API is used to get the record for a mini cloud Folder.
	 */
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForMiniCloud(
			int cloudId, String cloudName, final String devicePath,
			final String fileName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
				Criteria.where(MINI_CLOUD).is(true));
		criteria.orOperator(
				Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"),
				Criteria.where(FILE_NAME).is(fileName));

		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	/**
	 * API return the mini cloud details without regular expression
	 */
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForMiniCloudWithOutRegex(
			int cloudId, String cloudName, final String devicePath,
			final String fileName) {
		Criteria criteria = new Criteria();
		// A one-member $or reduces to that single exact fileName condition, which is combined with
		// the path and miniCloud conditions.
		criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
				Criteria.where(MINI_CLOUD).is(true));
		criteria.orOperator(Criteria.where(FILE_NAME).is(fileName));

		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	/**
	 * API is used to get the list of the user's records crawled between the
	 * given time stamps outside the given folder
	 */
	@Override
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsExceptFolder(
			int cloudId, String userName, String cloudName, long startTimeStamp,
			long endTimeStamp, String regID, String folderToSyncList) {
		// A record qualifies only when its devicePath both differs from the folder and does not
		// start with the folder followed by '/'. The user, the strict crawl window and the regID
		// exclusion apply as in the other time-window queries.
		Criteria criteria = new Criteria();

		// The orOperator call gives pathcriteria a one-member $or that holds exactly when the
		// not-regex holds, so the two path tests are combined as an AND. With "ZallaVia/Docs",
		// "ZallaVia/Pics" qualifies, while "ZallaVia/Docs" and "zallavia/docs/a" do not.
		Criteria pathcriteria = Criteria.where(DEVICE_PATH).ne(folderToSyncList);
		Criteria pathLikeCriteria = Criteria.where(DEVICE_PATH).not()
				.regex("^" + quoteRegex(folderToSyncList) + "/", "i");

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
				Criteria.where(REG_ID).ne(regID),
				pathcriteria.orOperator(pathLikeCriteria));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePath(
			int cloudId, String userName, String cloudName,
			String relativedevicePathAndFileNameAppended) {
		Criteria criteria = new Criteria();
		// $expr compares a value computed from two fields, devicePath concatenated with fileName,
		// against the given string. No separator is inserted, so devicePath "ZallaVia/a/" with
		// fileName "b.txt" matches "ZallaVia/a/b.txt", while devicePath "ZallaVia/a" with the same
		// name yields "ZallaVia/ab.txt".
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.expr(ComparisonOperators.valueOf(StringOperators.Concat.valueOf(DEVICE_PATH)
						.concatValueOf(FILE_NAME)).equalToValue(relativedevicePathAndFileNameAppended)));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// findOne after the descending sort gives the newest match, or null when nothing matches;
		// the result is logged before being returned.
		ConsolidatedImage image = mongoTemplate.findOne(query,
				ConsolidatedImage.class);
		logger.debug(relativedevicePathAndFileNameAppended
				+ " ^^^^^^^^^^^^^^^^^^^^^^^^^^^^   " + image);

		return image;
	}

	/**
	 * API is used to get the list of the user's records whose file name
	 * matches the given pattern, filtered by the present flag
	 */
	@Override
	public List<ConsolidatedImage> getAllPresentRecordsWithGivenFileName(
			int cloudId, String userName, String cloudName, String fileName,
			boolean isPresent) {

		// fileName is used as a raw regex that is neither anchored nor quoted and is
		// case-sensitive, so callers pass a pattern. For example, "\.jpg$" finds names ending in
		// .jpg, and an unescaped '.' matches any character.
		Criteria criteria = new Criteria();

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(PRESENT).is(isPresent),
				Criteria.where(FILE_NAME).regex(fileName));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllDeletedFilesBetweenTimeStamps(
			int cloudId, String userName, String cloudName,
			long lastSuccessfulDeleteTimeStamp, long currentDeleteTimeStamp) {
		// Returns the user's deleted records crawled strictly after the last successful delete run
		// and strictly before the current one, newest first.
		Criteria criteria = new Criteria();

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(PRESENT).is(false),
				Criteria.where(CRAWL_START_TIME_STAMP).gt(
						lastSuccessfulDeleteTimeStamp),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(
						currentDeleteTimeStamp));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllExistingFileRecordsBeforeCurrentTimeStamp(
			int cloudId, String userName, String cloudName, long curTimeStamp,
			String folderPath) {
		// Returns only files (folder false) that are present, at folderPath or below it, and were
		// crawled before curTimeStamp.
		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(FOLDER).is(false),
				Criteria.where(PRESENT).is(true),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
				folderPathCriteria(folderPath));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public double getTotalSizeByPath(int cloudId, String userName,
			String cloudName, String path) {
		return 0;
	}

	@Override
	public long getFileCountOfFileType(int cloudId, String cloudName,
			String fileType) {
		// Counts present records of every user whose file name contains a match of the raw
		// fileType regex. The sort set below does not change a count.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(PRESENT).is(true),
				Criteria.where(FILE_NAME).regex(fileType));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		return mongoTemplate.count(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getChildrenByFolder(int cloudId,
			String userName, String cloudName, String folderPath) {
		// Returns the user's present direct children of folderPath. Contents of subfolders are
		// excluded because devicePath is compared for equality.
		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(DEVICE_PATH).is(folderPath),
				Criteria.where(PRESENT).is(true));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllExistingRecordsBeforeCurrentTimeStamp(
			int cloudId, String userName, String cloudName, long curTimeStamp,
			String folderPath) {
		// Returns both files and folders that are present under folderPath, including subfolders,
		// and were crawled before curTimeStamp. An empty user name drops the user filter.
		Criteria criteria = new Criteria();
		Criteria pathLikeCriteria = folderPathCriteria(folderPath);

		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(PRESENT).is(true),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
					pathLikeCriteria);
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(PRESENT).is(true),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
					pathLikeCriteria);
		}

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getExistingDBRecordByDevicePath(int cloudId,
			String userName, String cloudName, String devicePath,
			String fileName) {
		// Applies the same filter as getExistingConsolidatedImageDBRecordByDevicePath and likewise
		// returns the newest present match or null.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(true));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).is(fileName),
					Criteria.where(PRESENT).is(true));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllConsolidatedImageDBRecordByDevicePaths(
			int cloudId, String userName, String cloudName,
			List<String> completePathList) {
		return null;
	}

	@Override
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsByPath(
			int cloudId, String userName, String cloudName, long startTimeStamp,
			long endTimeStamp, boolean present, String folderPath) {
		// The user filter is always applied. The query covers folderPath and below, uses the
		// present state chosen by the caller and keeps crawl times strictly between the bounds.
		Criteria criteria = new Criteria();

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
				Criteria.where(PRESENT).is(present),
				folderPathCriteria(folderPath));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllPresentRecords(int cloudId,
			String userName, String cloudName, long curTimeStamp) {
		// Returns every present record of the user crawled before curTimeStamp, at any path.
		Criteria criteria = new Criteria();

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
				Criteria.where(PRESENT).is(true));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllPresentRecordsForBasePath(int cloudId,
			String userName, String cloudName, long curTimeStamp,
			String folderPath) {
		// Returns present records in folderPath and its whole subtree crawled before curTimeStamp.
		// An empty user name drops the user filter.
		Criteria criteria = new Criteria();

		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(
					Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
					Criteria.where(PRESENT).is(true),
					folderPathCriteria(folderPath));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
					Criteria.where(PRESENT).is(true),
					folderPathCriteria(folderPath));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}
	/**
	 * Present Files and folders, they are not existing in miniclouds folder and not present in base 
	 */
	
	@Override
	public List<ConsolidatedImage> getAllPresentRecordsForBasePathExceptMiniclouds(
			int cloudId, String userName, String cloudName, long curTimeStamp,
			String folderPath, List<String> miniclouds) {
		// The path rule drops only the top-level entries named in miniclouds. For folderPath
		// "ZallaVia" and miniclouds ["MC1"], an entry at "ZallaVia" named "MC1" is excluded and
		// one named "Notes" is kept. "ZallaVia/MC1/x.txt" is kept through the prefix branch if its
		// own miniCloud flag is false. An empty list excludes nothing, because $nin [] matches
		// every name.
		Criteria criteria = new Criteria();
		Criteria andCriteria=new Criteria();
		Criteria pathLikeCriteria =new Criteria();

		//devicepath  = ZallaVia AND      fileName not in  ( Minicloud1, minicloud2....)
		 andCriteria.andOperator(
				 Criteria.where(DEVICE_PATH).is(folderPath),
				 Criteria.where(FILE_NAME).nin(miniclouds));
		 
		 // or case (devicePath like ZallaVia/.....)
		 
		 pathLikeCriteria.orOperator(
				 andCriteria,
				 Criteria.where(DEVICE_PATH).regex("^"+quoteRegex(folderPath)+"/", "i"));
		 


		// The path rule is ANDed with a user match, miniCloud false, present true and a crawl time
		// before curTimeStamp. No sort is applied.
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(MINI_CLOUD).is(false),
				Criteria.where(PRESENT).is(true),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
				pathLikeCriteria
			);
		
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}
	
	
	
	/**
	 * Get all records for folder except miniclouds
	 */
	@Override
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderExceptMiniclouds(
			int cloudId, String userName, String cloudName, long startTimeStamp,
			long endTimeStamp, String regID, String folderToSyncList,
			List<String> miniclouds, boolean exist) {
		// Uses the same path rule as getAllPresentRecordsForBasePathExceptMiniclouds, applied to
		// folderToSyncList. It adds the caller's present state, a strict crawl-time window and a
		// regID different from the one passed.
		Criteria criteria = new Criteria();
		Criteria andCriteria=new Criteria();
		Criteria pathLikeCriteria =new Criteria();

		//devicepath  = ZallaVia AND      fileName not in  ( Minicloud1, minicloud2....)
		 andCriteria.andOperator(
				 Criteria.where(DEVICE_PATH).is(folderToSyncList),
				 Criteria.where(FILE_NAME).nin(miniclouds));
		 
		 // or case (devicePath like ZallaVia/.....)
		 
		 pathLikeCriteria.orOperator(
				 andCriteria,
				 Criteria.where(DEVICE_PATH).regex("^"+quoteRegex(folderToSyncList)+"/", "i"));
		 

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(PRESENT).is(exist),
				Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
				Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
				Criteria.where(MINI_CLOUD).is(false),
				Criteria.where(REG_ID).ne(regID),
				pathLikeCriteria
					);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getSearchResultForFile(int cloudId,
			String userName, String cloudName, String fileName,
			String filePath, int start, int rows,
			MiniCloudElementList cloudElementList) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder
				.append("select * from CONSOLIDATED_IMAGE c where c.IS_PRESENT=:present and (c.DEVICE_PATH like :filePath or c.DEVICE_PATH like :filePaths ) and (c.FILE_NAME like :fileName) ");
		for (MiniCloudElement miniCloudElement : cloudElementList
				.getMiniClouds()) {
			stringBuilder
					.append(" AND (c.DEVICE_PATH not like :minicloudPath"
							+ miniCloudElement.getId()
							+ " or c.DEVICE_PATH not like :minicloudPaths"
							+ miniCloudElement.getId()).append(")");
		}
		return null;
	}
	
	@Override
	public List<ObjectId> getSearchResultIdsForFile(int cloudId,
			String userName, String cloudName, String fileName,
			String filePath, int start, int rows, MiniCloudElementList cloudElementList) {
		// Returns the ids of the user's present records whose path and name contain the given
		// texts. start, rows and cloudElementList do not enter the query.
		logger.debug(filePath + " $%@#$%@#%#%@#%@#@# inside search filter ...."+fileName);
		List<ObjectId> objectIdList = new ArrayList<ObjectId>();
		Criteria criteria = new Criteria();
		// Path and name are quoted but not anchored, so they match as case-sensitive substrings.
		// filePath "Docs" matches "ZallaVia/Docs/2020", and fileName "rep" matches "report.pdf".
		Criteria pathLikeCriteria = Criteria.where(DEVICE_PATH).regex(quoteRegex(filePath));
		Criteria fileNameLikeCriteria = Criteria.where(FILE_NAME).regex(quoteRegex(fileName));
		criteria.andOperator(Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(PRESENT).is(true),
				pathLikeCriteria,
				fileNameLikeCriteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Full documents are loaded and only their ids are kept, in the order MongoDB returns
		// them, since no sort is set.
		List<ConsolidatedImage> list = mongoTemplate
				.find(Query.query(criteria), ConsolidatedImage.class);
		for(ConsolidatedImage consolidatedImage : list){
			logger.debug(consolidatedImage.getId() + " output list  ... "+consolidatedImage.getFileName());
			objectIdList.add(consolidatedImage.getId());
		}
		logger.debug("END OF  $%@#$%@#%#%@#%@#@# inside search filter ...."+objectIdList.size());
		return objectIdList;
	}

	@Override
	public List<ConsolidatedImage> getAllSharedFilesByDevicePath(int cloudId,
			String userName, String cloudName, String folderPath,
			boolean sharedByMe) {
		Criteria criteria = new Criteria();
		// Returns the user's present files (not folders) under folderPath and below that carry a
		// sharedTimeStamp field. The field only has to exist; its value is not checked.
		Criteria pathLikeCriteria = folderPathCriteria(folderPath);

		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(FOLDER).is(false),
				Criteria.where("sharedTimeStamp").exists(true),
				Criteria.where(PRESENT).is(true), pathLikeCriteria);
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllSharedFilesInBaseFolder(int cloudId,
			String userName, String cloudName, String folderPath) {
		// Returns the user's present files directly in folderPath; folders and subfolder contents
		// are left out.
		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(DEVICE_PATH).is(folderPath),
				Criteria.where(FOLDER).is(false),
				Criteria.where(PRESENT).is(true));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ObjectId> getChildrenIdByFolder(int cloudId, String userName,
			String cloudName, String folderPath, int skip) {
		// Returns ids of present direct children of folderPath in pages of 5000. It also deletes
		// any duplicate records it finds within the page it reads.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
					Criteria.where(PRESENT).is(true));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(folderPath),
					Criteria.where(PRESENT).is(true));
		}

		Query query = new Query(criteria);
		// Sorting by modifiedTime, then devicePath, then fileName gives a repeatable order for
		// paging and puts the newest record of any duplicate group first.
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME, DEVICE_PATH,
				FILE_NAME));
		// skip counts pages, not documents. skip 2 starts at document 10000 and reads up to
		// document 14999, while skip 0 starts at the beginning.
		query.limit(5000);
		if (skip != 0) {
			query.skip((skip * 5000));
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		List<ConsolidatedImage> list = mongoTemplate.find(query,
				ConsolidatedImage.class);
		List<ObjectId> consolidatedList = new ArrayList<ObjectId>();
		List<ObjectId> deleteconsolidatedList = new ArrayList<ObjectId>();
		HashedMap map = new HashedMap();
		logger.debug(userName + "...." + folderPath + ".....getChildrenIdByFolder..."+list.size());
		// keep the first record per user/path/file and collect later duplicates for removal
		for (ConsolidatedImage consolidatedImage : list) {
			// The key joins user, path and name without separators. The first record seen with a
			// given key, which is the newest after the sort, is kept; any later record with the
			// same key is queued for deletion.
			String uniqueUserPath = consolidatedImage.getUserName() + consolidatedImage.getDevicePath()+consolidatedImage.getFileName();
			// containsValue scans the stored keys, so each check takes time linear in the number
			// of records already kept from this page.
			if (map.containsValue(uniqueUserPath)) {
				deleteconsolidatedList.add(consolidatedImage.getId());
			} else {
				map.put(consolidatedImage.getId(), uniqueUserPath);
				consolidatedList.add(consolidatedImage.getId());
			}
		}

		
		// For each duplicate, the FileRevision documents that reference it through
		// consolidatedImage.$id are removed first, and then the duplicate image itself.
		if (!CollectionUtils.isEmpty(deleteconsolidatedList)) {
			for(ObjectId cc : deleteconsolidatedList){
				logger.debug("....delete id..... "+cc);

				criteria = new Criteria();
				criteria.andOperator(
						Criteria.where(CONSOLIDATED_IMAGE_ID).in(cc)
						);
				query = new Query(criteria);
				mongoTemplate.remove(query, FileRevision.class);
				
				criteria = new Criteria();
				criteria.andOperator(
						Criteria.where("id").in(cc)
						);
				query = new Query(criteria);
				mongoTemplate.findAndRemove(query, ConsolidatedImage.class);
			}
		}
		// Only the kept ids are returned; removed duplicates are not in the list.
		return consolidatedList;
	}
	
	@Override
	public List<ConsolidatedImage> getDeletedChildrenByFolder(int cloudId,
			String userName, String cloudName, String folderPath) {
		// Returns deleted records (present false) under folderPath including its subfolders, not
		// only its direct children.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(folderPathCriteria(folderPath),
					Criteria.where(PRESENT).is(false));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					folderPathCriteria(folderPath),
					Criteria.where(PRESENT).is(false));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public Boolean isDestinationPathExists(int cloudId, String userName,
			String cloudName, String path) {
		// Returns true when at least one present record has devicePath equal to path, meaning
		// something lies directly inside that folder. It never returns null.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(PRESENT).is(true),
					Criteria.where(DEVICE_PATH).is(path));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(PRESENT).is(true),
					Criteria.where(DEVICE_PATH).is(path));
		}
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		ConsolidatedImage consolidatedImage = mongoTemplate.findOne(query,
				ConsolidatedImage.class);
		if (consolidatedImage != null)
			return true;
		return false;
	}

	@Override
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathISPresent(
			int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName) {
		// Always filters by user. Path and name must match exactly and present must be true;
		// findOne after the sort returns the newest match or null.
		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(DEVICE_PATH).is(devicePath),
				Criteria.where(FILE_NAME).is(fileName),
				Criteria.where(PRESENT).is(true));
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllMySharedFiles(int cloudId,
			String cloudName, String userName) {
		// sharedBy is compared exactly and case-sensitively, unlike the userName regex used
		// elsewhere. Any present record whose sharedBy equals the name is returned, whoever owns
		// it.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("sharedBy").exists(true),
				Criteria.where("sharedBy").is(userName),
				Criteria.where(PRESENT).is(true));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public List<ObjectId> getChildrenIdByFolder(int cloudId, String userName,
			String cloudName, String folderPath, List<String> miniCloudNames,
			int skip) {
		// Returns ids of the user's present entries directly in folderPath whose names appear in
		// miniCloudNames, in pages of 5000 like the other overload. Unlike that overload, it
		// applies no sort and removes no duplicates.
		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
				Criteria.where(DEVICE_PATH).is(folderPath),
				Criteria.where(PRESENT).is(true),
				Criteria.where(FILE_NAME).in(miniCloudNames));

		Query query = new Query(criteria);
		query.limit(5000);
		if (skip != 0) {
			logger.debug(" check skip is working");
			query.skip((skip * 5000));
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		List<ConsolidatedImage> list = mongoTemplate.find(query,
				ConsolidatedImage.class);
		List<ObjectId> consolidatedList = new ArrayList<ObjectId>();
		for (ConsolidatedImage consolidatedImage : list) {
			consolidatedList.add(consolidatedImage.getId());
		}
		return consolidatedList;
	}

	@Override
	public List<ObjectId> getChildrenIdByFolderForMC(int cloudId,
			String cloudName, String folderPath, List<String> miniCloudNames,
			int skip) {
		// Runs the same page query as the overload above, but with no user filter.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
				Criteria.where(PRESENT).is(true),
				Criteria.where(FILE_NAME).in(miniCloudNames));

		Query query = new Query(criteria);
		query.limit(5000);
		if (skip != 0) {
			logger.debug(" check skip is working");
			query.skip((skip * 5000));
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		List<ConsolidatedImage> list = mongoTemplate.find(query,
				ConsolidatedImage.class);
		List<ObjectId> consolidatedList = new ArrayList<ObjectId>();
		for (ConsolidatedImage consolidatedImage : list) {
			consolidatedList.add(consolidatedImage.getId());
		}
		return consolidatedList;
	}

	@Override
	public void deleteConsolidatedImage(int cloudId, String devicePath,
			String fileName) {
		// Removes at most one mini cloud record at devicePath whose name matches fileName ignoring
		// case, because findAndRemove deletes only the first match.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
				Criteria.where(MINI_CLOUD).is(true));
		criteria.orOperator(
				Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"),
				Criteria.where(FILE_NAME).is(fileName));

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		mongoTemplate.findAndRemove(query, ConsolidatedImage.class);
	}

	@Override
	public void deleteConsolidatedImage(int cloudId,
			ConsolidatedImage consolidatedImage) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Deletes the stored document that has this image's id.
		mongoTemplate.remove(consolidatedImage);
	}

	@Override
	public boolean isPathMiniCloud(int cloudId, final String fileName) {
		// Only the top-level folder "ZallaVia" is checked; a mini cloud with the same name at
		// another path does not count.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DEVICE_PATH).is("ZallaVia"),
				Criteria.where(MINI_CLOUD).is(true));
		criteria.orOperator(
				Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"),
				Criteria.where(FILE_NAME).is(fileName));

		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		ConsolidatedImage consolidatedImage = mongoTemplate.findOne(query,
				ConsolidatedImage.class);
		if (consolidatedImage != null)
			return true;
		return false;
	}

	@Override
	public void deleteUserSharedFileImage(int cloudId, String fileName,
			String devicePath) {
		// Finds images by exact name and path for every user, then deletes the UsersSharedFile
		// entries that reference any of them. The images themselves stay in place.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(FILE_NAME).is(fileName),
				Criteria.where(DEVICE_PATH).is(devicePath));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		Query query = new Query(criteria);

		List<ConsolidatedImage> fileImages = mongoTemplate.find(query,
				ConsolidatedImage.class);
		// The set removes repeated ids before they go into the in query.
		Set<ObjectId> imageObjectIds = new HashSet<ObjectId>();
		for (ConsolidatedImage fileImage : fileImages) {
			imageObjectIds.add(fileImage.getId());
		}
		logger.debug(" deleteUserSharedFileImages .............. "
				+ imageObjectIds.size());
		// When no image matched, no remove is issued.
		if (!CollectionUtils.isEmpty(imageObjectIds)) {
			try {
				criteria = new Criteria();
				criteria.andOperator(Criteria.where("consolidatedImageId").in(
						imageObjectIds));
				query = new Query(criteria);
				mongoTemplate.remove(query, UsersSharedFile.class);
			} catch (Exception e) {
				logger.trace(" Exception  :" + e);
				logger.error(" Exception  :" + e.getMessage());
			}
		}
	}
	
	@Override
	public SyncOverView getSyncOverview(int cloudId) {
		// An empty query returns the first SyncOverView document found, or null when there is
		// none; no ordering is applied.
		Query query = new Query();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, SyncOverView.class);
	}

	@Override
	public void saveSyncOverview(int cloudId, SyncOverView syncOverview) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// save replaces the stored overview when its id is set and inserts a new one otherwise, so
		// saving an object read through getSyncOverview updates that same document.
		mongoTemplate.save(syncOverview);
	}

	@Override
	public List<DailySyncOverView> getDailySyncOverView(int cloudId,
			Long fromDate, Long endDate) {

		Criteria criteria = new Criteria();
		// Both bounds are inclusive: from 10 to 20 returns entries dated 10, 15 and 20.
		criteria.andOperator(Criteria.where("overViewDate").gte(fromDate),
				Criteria.where("overViewDate").lte(endDate));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, DailySyncOverView.class);
	}

	@Override
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePathForFolder(
			int cloudId, String userName, String cloudName, String devicePath,
			String fileName) {
		// Returns the newest present record at devicePath whose name matches ignoring case, so
		// "Photos" also finds "photos".
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"),
					Criteria.where(PRESENT).is(true));
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"),
					Criteria.where(PRESENT).is(true));
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}

	@Override
	public List<ConsolidatedImage> getAllConsolidatedImages(int cloudId,
			List<ObjectId> consIdList) {
		// Spring maps the id property to MongoDB's _id. An empty list matches no records.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").in(consIdList));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	@Override
	public ConsolidatedImage getAllConsolidatedImageById(int cloudId, ObjectId consId) {
		// Returns the single record with this _id, or null when there is none.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(consId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}
	
	@Override
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePathForFolderLatest(
			int cloudId, String userName, String cloudName, String devicePath,
			String fileName) {
		// Unlike the ForFolder variant, this query has no present filter, so a deleted record is
		// returned when it is the newest match.
		Criteria criteria = new Criteria();
		if (StringUtils.isEmpty(userName)) {
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"));
					
		} else {
			criteria.andOperator(
					Criteria.where(USER_NAME).regex("^"+quoteRegex(userName)+"$", "i"),
					Criteria.where(DEVICE_PATH).is(devicePath),
					Criteria.where(FILE_NAME).regex("^"+quoteRegex(fileName)+"$", "i"));
					
		}
		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ConsolidatedImage.class);
	}
	
	@Override
	public void updateDeletedFolder(int cloudId, ObjectId consId) {
		// Sets present back to true on the record with consId; updateFirst changes at most one
		// document.
		Criteria criteria = Criteria.where("id").is(consId);
		Query query = new Query(criteria);
		Update update = new Update();		
		update.set("present", true);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		UpdateResult updateFirst = paracloudMongoTemplate.updateFirst(query, update, ConsolidatedImage.class);
		// The result is only logged. A modified count of 0 means no record had that id or its
		// present flag was already true.
		logger.debug("... updateDeletedFolder .... "+updateFirst.getModifiedCount()+"...."+updateFirst.wasAcknowledged());
	}
	
}
