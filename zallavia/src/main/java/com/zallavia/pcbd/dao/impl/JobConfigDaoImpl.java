/*
 * Reads job configuration documents from the MongoDB database of a given cloud, using the template
 * that the injected factory utility returns for that cloud ID. One lookup applies no filter and
 * takes the first document. The other matches on the job server name. The factory utility must be
 * set through the setter before either lookup runs.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.JobConfigDao;
import com.zallavia.pcbd.domain.JobConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class JobConfigDaoImpl implements JobConfigDao {

	private ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	private static Logger logger = LogManager
			.getLogger(JobConfigDaoImpl.class);

	

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}



	@Override
	public JobConfig getJobConfig(int cloudId) {
		logger.debug("****** The get all job config method was called ****** ");
		
		// A query with no criteria matches every document, so findOne returns the first stored
		// JobConfig, or null when the collection is empty.
		Query query = new Query();
		
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.findOne(query, JobConfig.class);
		
	}
	/**
	 * Method used the fetch the job config entry by server name
	 * @param cloudId cloud ID
	 * @param serverName job server name
	 * @return JobConfig Object
	 */
	@Override
	public JobConfig getJobConfigByServerName(int cloudId, String serverName) {
		logger.debug("******JobConfigDaoImpl getJobConfigByServerName ****** "+cloudId+"....."+serverName);
		Criteria criteria = new Criteria();
		// With a single condition, the and-group matches exactly the documents whose jobServerName
		// equals the given name. findOne then returns the first of them, or null if none match.
		criteria.andOperator(
				Criteria.where("jobServerName").is(serverName)
				);
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, JobConfig.class);
	}

	
}
