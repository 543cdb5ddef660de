/*
 * Saves share statistics as documents in the MongoDB database chosen by customer id. Both the
 * session and Mongo factory utilities are injected through setters, but the save path goes only
 * through the Mongo one, which must be set before saveShareStatistic is called.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.ShareStatisticDao;
import com.zallavia.pcbd.domain.ShareStatistic;

public class ShareStatisticDaoImpl implements ShareStatisticDao {

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveShareStatistic(int customerId, String customerName, ShareStatistic shareStatistic) {
		// Each call writes one document: save inserts a statistic without an id and replaces a
		// stored one with the same id, so saving the same object again does not add a duplicate.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).save(shareStatistic);
	}

}
