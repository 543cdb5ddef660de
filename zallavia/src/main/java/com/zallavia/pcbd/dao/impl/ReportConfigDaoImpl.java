/*
 * Reads and writes ReportConfig documents through the Mongo template the factory returns for each
 * cloud id, so setParacloudMongoFactoryUtils must be called before any other method. Both lookups
 * log any exception and return null, while save lets exceptions reach the caller.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.ReportConfigDao;
import com.zallavia.pcbd.domain.ReportConfig;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class ReportConfigDaoImpl implements ReportConfigDao{

	private ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	private static Logger logger = LogManager.getLogger(ReportConfigDaoImpl.class);
	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * Returns null, not an empty list, when the query throws. Callers must handle both.
	 */
	@Override
	public List<ReportConfig> getReportConfig(int cloudId) {		
		logger.debug("ReportConfigDaoImp start fetching");
		try{
		    final Query query = new Query();	   
		    // An empty Query has no criteria, so every ReportConfig in that cloud's template is
		    // returned; no match gives an empty list, not null.
		    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, ReportConfig.class);		    
		}catch(Exception e){
			// Trace logs the exception's toString and error logs only its message; neither logs
			// the stack trace.
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
		}
		return null;
	}

	@Override
	public void saveReportConfig(ReportConfig reportConfig, int cloudId) {
		logger.debug("ReportConfigDaoImp Saving Started");
		// A failed save propagates. Spring Data save inserts when the id is null and otherwise
		// replaces the document with that id.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(reportConfig);		
		logger.debug("ReportConfigDaoImp Saving Finished");		
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	@Override
	public ReportConfig getReportConfigBySchedulerName(int cloudId,String schedulerName) {
		logger.debug("ReportConfigDaoImp start fetching for schedulerName :"+schedulerName);	
		try{
			Criteria criteria = new Criteria();
			// Matches a config whose properties contain the key schedulerName. For example "daily"
			// becomes "properties.daily". A dot in the name would address a nested field.
			criteria.andOperator(Criteria.where("properties."+schedulerName).exists(true));
		    final Query query = new Query(criteria);	   
		    // findOne gives null when no config holds the key, so null here means either no match
		    // or a caught failure.
		    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, ReportConfig.class);		    
		}catch(Exception e){
			logger.trace("EXCEPTION" + e);
			logger.error("EXCEPTION" + e.getMessage());
		}
		return null;
	}

}
