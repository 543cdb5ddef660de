/*
 * Records a failed login in the given cloud's Mongo database. save inserts the FailedLogin, or
 * replaces the stored document with the same id if it already carries one.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.FailedLoginDao;
import com.zallavia.pcbd.domain.FailedLogin;

public class FailedLoginDaoImpl implements FailedLoginDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	
	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveFailedLogin(int cloudId, String customerName,
			FailedLogin failedLogin) {
		 paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(failedLogin);
		
	}

}
