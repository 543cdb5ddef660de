/*
 * Keeps crawl status documents in a cloud's Mongo database, looked up by pollId. Each call gets
 * the cloud's MongoTemplate from the injected factory. Saving stores a status. Two readers return
 * either just its status string or the whole document, and old entries are pruned by
 * crawlStatusTimestamp.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.CrawlStatusDAO;
import com.zallavia.pcbd.domain.CrawlStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class CrawlStatusDAOImpl implements CrawlStatusDAO {

	Logger logger = LoggerFactory.getLogger(CrawlStatusDAOImpl.class);
	
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	/**
	 * Field name compared in deleteCrawlStatusListBeforeTimestamp.
	 */
	public static final String CRAWL_STATUS_TIMESTAMP ="crawlStatusTimestamp";
	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public String getCrawlStatus(int cloudId, String cloudName, String pollId) {
		CrawlStatus crawlStatusFromDB = null;
		String status =null;
		Criteria criteria = new Criteria();
		// Matches by pollId; if several documents share it, findOne returns only the first.
		criteria.andOperator(Criteria.where("pollId").is(pollId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		crawlStatusFromDB = mongoTemplate
				.findOne(query, CrawlStatus.class);
		// Null is returned both when no document matches and when the stored status is null, so
		// callers cannot tell these cases apart.
		if(crawlStatusFromDB!=null){
			status = crawlStatusFromDB.getStatus();
		}			
		return status;
	}

	@Override	
	public void saveCrawlStatusToDB(int cloudId, String cloudName,
			CrawlStatus crawlStatus) {		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Inserts when the status has no id, otherwise replaces the document with that id.
		mongoTemplate.save(crawlStatus);		
	}

	@Override
	public CrawlStatus getCrawlResult(int cloudId, String cloudName, String pollId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("pollId").is(pollId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Returns null when no document has this pollId.
		return mongoTemplate
				.findOne(query, CrawlStatus.class);
	}

	@Override
	public void deleteCrawlStatusListBeforeTimestamp(int cloudId,
			long timestamp) {		
		 Criteria criteria = new Criteria();
	 // Strictly less than: with timestamp 5000, an entry stamped 4999 is removed and one stamped
	 // 5000 is kept. remove deletes every match.
	 criteria.andOperator(Criteria.where(CRAWL_STATUS_TIMESTAMP).lt(timestamp));
	Query query = new Query(criteria);
				 MongoTemplate mongoTemplate =paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query, CrawlStatus.class);
	}	
	
}
