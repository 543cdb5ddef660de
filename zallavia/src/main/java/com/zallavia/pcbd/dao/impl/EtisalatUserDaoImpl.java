/*
 * Looks up a user by name in a per-cloud MongoDB template, allowing the read to go to a secondary
 * member. The name is lower-cased before the match, so stored names must be lower case to be
 * found.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.EtisalatUserDao;
import com.zallavia.pcbd.domain.EtisalatUser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class EtisalatUserDaoImpl implements EtisalatUserDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	

	Logger logger = LogManager.getLogger(EtisalatUserDaoImpl.class);

	/**
	 * Exposed only through its getter and setter; the lookup below uses the factory template
	 * instead.
	 */
	private MongoOperations mongoOps;

	public MongoOperations getMongoOps() {
		return mongoOps;
	}

	public void setMongoOps(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}
	// Read from secondary
	@Override
	public EtisalatUser getUserInfoByName(int cloudId,String userName) {
		// toLowerCase throws NullPointerException for a null name, before any query runs.
		Query query = new Query(Criteria.where("userName").is(userName.toLowerCase()));
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// secondaryPreferred lets the read use a secondary when one is available, so a user saved
		// moments ago may not be found yet.
		paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		return paracloudMongoTemplate.findOne(query, EtisalatUser.class);
	}


}
