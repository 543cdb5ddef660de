/*
 * Returns every LiteVersion document in the MongoDB database of the requested cloud, using the
 * template that the injected factory utility selects for that cloud ID.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.LiteVersionDao;
import com.zallavia.pcbd.domain.LiteVersion;

import java.util.List;

public class LiteVersionDaoImpl implements LiteVersionDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public List<LiteVersion> getProperties(int cloudId) {

		// findAll applies no filter and no sort, so an empty collection yields an empty list
		// rather than null.
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAll(
				LiteVersion.class);

	}

}
