/*
 * Records device crawl history in a per-cloud MongoDB template and reads it back. Writes go
 * through save, and reads filter on regID, miniCloudId and crawl times, sorting by serverCrawlTime
 * descending and taking one record, so "latest" always means the highest server crawl time among
 * the matches. The cloudName parameters take no part in any query; only cloudId selects the
 * template.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.DeviceCrawlHistoryDao;
import com.zallavia.pcbd.domain.DeviceCrawlHistory;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

/**
 * Has no stereotype annotation, so both factories must be supplied through the setters before use.
 */
public class DeviceCrawlHistoryDaoImpl implements DeviceCrawlHistoryDao {
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	/**
	 * Page size for the latest-record lookups; findOne also returns one document, so this only
	 * keeps the limit explicit.
	 */
	int limitOne = 1;

	private static final String REG_ID = "regID";
	private static final String MINI_CLOUD_ID = "miniCloudId";
	private static final String SERVER_CRAWL_TIME = "serverCrawlTime";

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

	@Override
	public void registerDeviceForCrawl(int cloudId, String cloudName,
			DeviceCrawlHistory dch) {
		// Inserts the history record, or replaces the stored document with the same id, in the
		// chosen cloud.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(dch);
	}

	@Override
	public DeviceCrawlHistory getServerDetailsForTimeStamp(int cloudId,
			String cloudName, String crawlTime, String regID, String miniCloudId) {

		Criteria criteria = new Criteria();
		// Mongo equality is type-sensitive. miniCloudId and clientCrawlTime match only documents
		// that store the same type, here String.
		criteria.andOperator(
				Criteria.where(REG_ID).is(regID),
				Criteria.where(MINI_CLOUD_ID).is(miniCloudId),Criteria.where("clientCrawlTime")
						.is(crawlTime));

		Query query = new Query(criteria);
		// Several records can share the same client crawl time; sorting descending makes findOne
		// return the one the server saw last.
		query.with(Sort.by(Sort.Direction.DESC, SERVER_CRAWL_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, DeviceCrawlHistory.class);
	}

	@Override
	public DeviceCrawlHistory getServerLastCrawlServerTimeStampForRegID(
			int cloudId, String cloudName, String regID, int miniCloudId) {

		Criteria criteria = new Criteria();
		// The int is turned into its String form, for example 7 becomes "7", to match the type
		// stored in miniCloudId.
		criteria.andOperator(Criteria.where(REG_ID).is(regID),
				Criteria.where(MINI_CLOUD_ID).is(String.valueOf(miniCloudId)));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, SERVER_CRAWL_TIME));
		query.limit(limitOne);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, DeviceCrawlHistory.class);
	}

	@Override
	public long getCrawlRequestCountSinceTimeStamp(int cloudId,
			String cloudName, long prevTimeStamp) {

		Criteria criteria = new Criteria();
		// Strictly greater, so a record at exactly prevTimeStamp is not counted; the count covers
		// every device in the cloud.
		criteria.andOperator(Criteria.where(SERVER_CRAWL_TIME).gt(
				prevTimeStamp));

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, DeviceCrawlHistory.class);
	}

	@Override
	public DeviceCrawlHistory getLastServerDetailExcludingCurrentTimeStamp(
			int cloudId, String cloudName, long serverTimeStamp,
			String devUUID, String miniCloudId) {

		Criteria criteria = new Criteria();
		// The device identifier is matched against the regID field, the same field the other
		// lookups use for regID.
		criteria.andOperator(Criteria.where(REG_ID).is(devUUID),
				Criteria.where(MINI_CLOUD_ID).is(miniCloudId),
				Criteria.where(SERVER_CRAWL_TIME).ne(serverTimeStamp));

		Query query = new Query(criteria);
		// The sort is descending, so this returns the most recent record whose serverCrawlTime
		// differs from the given one.
		query.with(Sort.by(Sort.Direction.DESC, SERVER_CRAWL_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, DeviceCrawlHistory.class);
	}
	
	@Override
	public Long getLatestServerCrawlTimestamp(int cloudId, String cloudName){
		// An empty query with no criteria scans the whole collection, sorted newest first, and
		// keeps one record.
		Query query = new Query();
		
		query.with(Sort.by(Sort.Direction.DESC, SERVER_CRAWL_TIME));
		query.limit(limitOne);

		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		
		List<DeviceCrawlHistory> dchList = mongoTemplate.find(query, DeviceCrawlHistory.class);
		// Returns null when the collection is empty, so callers must handle a missing timestamp.
		if(!CollectionUtils.isEmpty(dchList)){
			DeviceCrawlHistory dch = dchList.get(0);
			return dch.getServerCrawlTime();
		}
		return null;
	}

}
