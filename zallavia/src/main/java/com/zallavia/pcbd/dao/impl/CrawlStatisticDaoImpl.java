/*
 * Counts, lists and records crawl statistics for one cloud. Every HQL call goes through
 * getCurrentSession, so a Hibernate session must already be bound to the current context for that
 * cloud. The cloudName parameters do not take part in choosing the session or template.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.CrawlStatisticDao;
import com.zallavia.pcbd.domain.CrawlStatistic;

import java.util.List;

import org.hibernate.Query;

/**
 * Reads go through HQL on the cloud's current Hibernate session, and saveEntry writes through that
 * cloud's Mongo template, which gives the entry its id, and through that same session.
 */
public class CrawlStatisticDaoImpl implements CrawlStatisticDao {

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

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
	public long getCountSinceTimeStamp(int cloudId, String cloudName,
			long prevTimeStamp, int requestType) {
		// Counts entries of one request type that are strictly newer than prevTimeStamp. With
		// prevTimeStamp 1000, an entry at 1000 is left out and one at 1001 is counted.
		String namedQuery = "select count(*) from CrawlStatistic cs where cs.requestType=:requestType and cs.timeOfRequest>:timeOfRequest";
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession().createQuery(namedQuery);
		query.setParameter("requestType", requestType);
		query.setParameter("timeOfRequest", prevTimeStamp);
		// An HQL count yields a single Long row, 0 when nothing matches, so the cast and
		// uniqueResult hold.
		return (Long) query.uniqueResult();
	}

	@Override
	public List<String> getDescFilesTypeList(int cloudId, String cloudName) {
		// Without wildcards, not like acts as not-equal, so the exact types folder and deletedFile
		// are dropped, and each remaining type appears once. Rows with a null fileType also fail
		// both tests and are left out.
		String namedQuery = "select DISTINCT cs.fileType from CrawlStatistic cs where cs.fileType not like :folder and cs.fileType not like :deletedFile";
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession().createQuery(namedQuery);
		query.setParameter("folder", "folder");
		query.setParameter("deletedFile", "deletedFile");
		return query.list();
	}

	@Override
	public void saveEntry(int cloudId, String cloudName,
			CrawlStatistic crawlStatistic) {

		// The two stores are written one after the other, with no shared transaction. If the
		// Hibernate save fails, the Mongo document stays written.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(crawlStatistic);
		paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession().save(crawlStatistic);
	}

	@Override
	public List<CrawlStatistic> getAllStatisticsByDesc(int cloudId,
			String cloudName) {
		// Newest first by timeOfRequest, loading every row with no limit.
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession().createQuery("from CrawlStatistic cs order by cs.timeOfRequest Desc");

		return query.list();
	}
}
