/*
 * Loads every per-device capacity-savings record of one batch from a cloud's
 * DEVICE_CAPACITY_SAVINGS_BATCH collection. A blank batch id is rejected before any database work.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.element.DeviceCapacitySavingsBatch;
import com.zallavia.pcbd.dao.DeviceCapacitySavingsDao;

import io.micrometer.common.util.StringUtils;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class DeviceCapacitySavingsDaoImpl implements DeviceCapacitySavingsDao {

	private static Logger logger = LogManager.getLogger(DeviceCapacitySavingsDaoImpl.class);

	@Autowired
	private ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	private static final String BATCH_ID = "batchId";
	private static final String DEVICE_CAPACITY_SAVINGS_BATCH = "DEVICE_CAPACITY_SAVINGS_BATCH";

	@Override
	public List<DeviceCapacitySavingsBatch> getDeviceCapacitySavingsByBatchId(int cloudId,
			String batchId, String productType) {
		logger.info(
				"DAO: Fetching devices capacity savings for batches for cloudId={}, productType={}, batchId={}",
				cloudId, productType, batchId);

		// A null, empty or whitespace-only batchId fails here with IllegalArgumentException
		// instead of running a query.
		if (StringUtils.isBlank(batchId)) {
			throw new IllegalArgumentException("batchId is required");
		}

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		Query query = new Query();
		// batchId is compared as a plain string here, unlike the ObjectId conversion
		// CapacitySavingsDaoImpl applies to batch ids.
		query.addCriteria(Criteria.where(BATCH_ID).is(batchId));

		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

		// The collection is named explicitly rather than taken from the entity mapping;
		// secondary-preferred reads may miss very recent writes.
		return mongoTemplate.find(query, DeviceCapacitySavingsBatch.class,
				DEVICE_CAPACITY_SAVINGS_BATCH);
	}
}
