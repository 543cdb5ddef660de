/*
 * Builds and runs one MongoDB query over a cloud's capacity-savings batches, adding a filter only
 * for each argument that is supplied and recognised. The cloud id selects the MongoTemplate from
 * the factory. Caller-facing product and action names are translated into the values stored in the
 * batch documents.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.pcbd.dao.CapacitySavingsDao;
import com.zallavia.pcbd.domain.CPBackupBatch;
import com.zallavia.pcbd.domain.Device;

import io.micrometer.common.util.StringUtils;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class CapacitySavingsDaoImpl implements CapacitySavingsDao {

	private static Logger logger = LogManager.getLogger(CapacitySavingsDaoImpl.class);

	@Autowired
	private ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	private static final String STATUS = "status";
	private static final String ID = "_id";
	private static final String PRODUCT_TYPE = "productType";
	private static final String JOB_TYPE = "jobType";

	@Override
	public List<CPBackupBatch> getAllCapacitySavingsBatches(int cloudId, String productType, 
			List<String> statusList, String batchId, String action) {
		logger.info(
				"DAO: Fetching capacity savings batches for cloudId={}, productType={}, status={}, batchId={}", cloudId,
				productType, statusList, batchId);
		Query query = new Query();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();

		// A null or empty status list leaves status unfiltered; with no filters at all, every
		// batch is returned.
		if (statusList != null && !statusList.isEmpty()) {
			criteria.and(STATUS).in(statusList);
		}

		// A non-blank batchId must be a valid ObjectId hex string, otherwise the ObjectId
		// constructor throws IllegalArgumentException.
		if (StringUtils.isNotBlank(batchId)) {
			criteria.and(ID).is(new ObjectId(batchId));
		}
		
		logger.info("PRODUCT_TYPE={},STATUS={},ACTION={}",productType,statusList,action);
		// action is matched case-insensitively against each job type's label, but the stored value
		// is the constant name, so an APPLY match filters jobType = "APPLY"; an unrecognised
		// action adds no jobType filter.
		if(StringUtils.isNotBlank(action)) {
			if(CPHelperConstant.CAPACITY_SAVINGS_JOBTYPE.APPLY.getJobType().equalsIgnoreCase(action)) {
				criteria.and(JOB_TYPE).is(CPHelperConstant.CAPACITY_SAVINGS_JOBTYPE.APPLY.name());
			}else if(CPHelperConstant.CAPACITY_SAVINGS_JOBTYPE.PLAN.getJobType().equalsIgnoreCase(action)){
				criteria.and(JOB_TYPE).is(CPHelperConstant.CAPACITY_SAVINGS_JOBTYPE.PLAN.name());
			}
		}
		// Both the product-type label and the Device.TYPE name are accepted, so "outlook" in any
		// case filters on the Exchange type string; a blank or unknown productType leaves product
		// type unfiltered.
		if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equalsIgnoreCase(productType)||Device.TYPE.OUTLOOK.name().equalsIgnoreCase(productType)) {
			criteria.and(PRODUCT_TYPE).is(Device.TYPE.EXCHANGE.toString());
		} else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equalsIgnoreCase(productType)||Device.TYPE.ONEDRIVE.name().equalsIgnoreCase(productType) ) {
			criteria.and(PRODUCT_TYPE).is(Device.TYPE.ONEDRIVE.name());
		} else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equalsIgnoreCase(productType)||Device.TYPE.SHAREPOINT.name().equalsIgnoreCase(productType)) {
			criteria.and(PRODUCT_TYPE).is(Device.TYPE.SHAREPOINT.name());
		}

		query.addCriteria(criteria);
		
		// Reads prefer a secondary member when one is available, so a batch written moments ago
		// may not appear yet; the preference is set on the returned template itself.
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

		return mongoTemplate.find(query, CPBackupBatch.class);
	}

}
