/*
 * Saves and removes UserSyncOverView documents in the MongoDB database chosen by the customer id,
 * using the template supplied by the factory utils.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.UserSyncOverViewDao;
import com.zallavia.pcbd.domain.UserSyncOverView;

import org.springframework.data.mongodb.core.MongoTemplate;

public class UserSyncOverViewDaoImpl implements UserSyncOverViewDao {

	/**
	 * Set through its setter; both methods use it without a null check, so it must be set before
	 * either is called.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	@Override
	public void saveUserSyncOverViewToDB(int customerId, UserSyncOverView userSyncOverView) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		mongoTemplate.save(userSyncOverView);
	}

	@Override
	public void removeUserSyncOverViewToDB(int customerId, UserSyncOverView userSyncOverView) {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
			// remove deletes by the document's id, so the object needs the id it received when it
			// was saved.
			mongoTemplate.remove(userSyncOverView);
	}

	/**
	 * @return the paracloudMongoFactoryUtils
	 */
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	/**
	 * @param paracloudMongoFactoryUtils the paracloudMongoFactoryUtils to set
	 */
	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

}
