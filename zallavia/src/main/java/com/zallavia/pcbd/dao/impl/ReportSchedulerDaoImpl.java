/*
 * Reads, saves and deletes ReportScheduler documents, each call first fetching the Mongo template
 * for its cloud id from the factory set through setParacloudMongoFactoryUtils, which must run
 * before any other method. Queries select by schedulerName, by a list of names, by both
 * schedulerName and displayName, by id, or by nothing at all. Save and delete let failures reach
 * the caller, while the lookups log them and return null instead.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.ReportSchedulerDao;
import com.zallavia.pcbd.domain.ReportScheduler;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Lookups here catch any exception, log it and return null. So null means failure, and an empty
 * list or a null single result from Mongo means no match.
 */
public class ReportSchedulerDaoImpl implements ReportSchedulerDao{

	private ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	private static Logger logger = LogManager.getLogger(ReportSchedulerDaoImpl.class);
	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}
	@Override
	public List<ReportScheduler> getReportScheduler(int cloudId,String schedulerName) {
		try{
			Criteria criteria = new Criteria();
			// Wrapping a single criterion in andOperator matches the same documents as that
			// criterion alone; a null schedulerName matches documents whose field is null or
			// absent.
			criteria.andOperator(Criteria.where("schedulerName").is(schedulerName));
			final Query query = new Query(criteria);
			// Several schedulers may share a name, so all matches come back as a list.
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, ReportScheduler.class);
		}catch(Exception e){
			// The trace line logs the exception's toString and the error line only its message; no
			// stack trace is logged.
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
		}
		return null;
	}
	@Override
	public List<ReportScheduler> getReportSchedulerNames(int cloudId,List<String> schedulerNames) {
		try{
			Criteria criteria = new Criteria();
			// An empty schedulerNames list matches no documents.
			criteria.andOperator(Criteria.where("schedulerName").in(schedulerNames));
			final Query query = new Query(criteria);	   
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, ReportScheduler.class);		    
		}catch(Exception e){
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
		}
		return null;
	}
	@Override
	public void saveReportScheduler(int cloudId, ReportScheduler reportScheduler) {		
		// Not wrapped in try, so a failed save propagates. Save inserts when the id is null and
		// otherwise replaces the document with that id.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(reportScheduler);
	}
	@Override
	public ReportScheduler getReportSchedulerById(int cloudId, ObjectId objectId) {
		try{
			Criteria criteria = new Criteria();
			// Spring Data maps the id property to _id, so this matches by ObjectId.
			criteria.andOperator(Criteria.where("id").is(objectId));
			final Query query = new Query(criteria);	   
			// Ids are unique in a Mongo collection, so at most one scheduler can match.
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, ReportScheduler.class);		    
		}catch(Exception e){
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
		}
		return null;
	}
	@Override
	public void deleteReportSchedulerById(int cloudId, ObjectId objectId) {
		try{
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("id").is(objectId));
			final Query query = new Query(criteria);	   
			// Removes at most one document. A missing id removes nothing and is not reported.
			paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAndRemove(query, ReportScheduler.class);		    
		}catch(Exception e){
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
			// Unlike the lookups, a failed delete is rethrown after logging so the caller sees it;
			// only unchecked exceptions can reach here, which is why the method needs no throws
			// clause.
			throw e;
		}
	}
	@Override
	public List<ReportScheduler> getAllReportScheduler(int cloudId) {
		try{
			Criteria criteria = new Criteria();
			// Empty criteria match every scheduler.
			final Query query = new Query(criteria);	   
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, ReportScheduler.class);		    
		}catch(Exception e){
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
		}
		return null;
	}
	@Override
	public ReportScheduler getReportSchedulerByDisplyName(int cloudId,String schedulerName,String displayName) {
		try{
			// A null schedulerName or displayName matches schedulers whose field is null or
			// absent.
			Criteria criteria = new Criteria();
			// Both schedulerName and displayName must match. If several documents match, only one
			// is returned.
			criteria.andOperator(Criteria.where("schedulerName").is(schedulerName),Criteria.where("displayName").is(displayName));
			final Query query = new Query(criteria);
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, ReportScheduler.class);
		}catch(Exception e){
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
		}
		return null;
	}
}
