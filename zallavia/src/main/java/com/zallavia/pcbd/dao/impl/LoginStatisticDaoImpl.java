/*
 * Persists login statistic entries into the MongoDB database of the given cloud through the
 * template that the injected factory utility returns.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.LoginStatisticDao;
import com.zallavia.pcbd.domain.LoginStatistic;

public class LoginStatisticDaoImpl implements LoginStatisticDao {
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveLoginStatistic(int cloudId, String cloudName, LoginStatistic loginStatistic) {
		// save inserts a new document, or replaces the one with the same id. The cloud name
		// argument takes no part.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(loginStatistic);
	}
}
