/*
 * Loads and saves the MongoProperties documents of a given cloud's MongoDB store and decides from
 * them whether the setup is hosted. Each call fetches the cloud's MongoTemplate afresh from the
 * factory, which must be set through the setter before use.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.MongoPropertiesDao;
import com.zallavia.pcbd.domain.MongoProperties;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class MongoPropertiesDaoImpl implements MongoPropertiesDao {
	private static final String HOSTED_SETUP="HostedSetup";
	private static Logger logger= LogManager
			.getLogger(PrivacyGateWayDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	@Override
	public List<MongoProperties> getAllMongoProperties(int cloudId) {
		logger.debug("loading all mongoProperties....");
		// Returns every MongoProperties document, or an empty list when the collection has none.
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAll(MongoProperties.class);
	}

	@Override
	public void updateMongoProperties(int cloudId,MongoProperties element) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// save replaces the document with the same id, or inserts it when the id is empty.
		mongoTemplate.save(element);
	}
	/**
	 * The below method is to return true set up is HOSTED and if it is Non Hosted returns false
	 * A missing HostedSetup field in the MongoProperties collection counts as a hosted setup.
	 * @return true for a hosted setup, false otherwise
	 */
	@Override
	public boolean checkHostedSetup(int cloudId) {
		//check the field HostedSetup exists in mongo or not
		Criteria fieldCheckCriteria = Criteria.where(HOSTED_SETUP).exists(true);
		Query fieldCheckQuery = new Query(fieldCheckCriteria);
		// True when any document has the field, even with a null value, since exists(true) only
		// tests presence.
		boolean hostedSetupFieldExists = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).exists(fieldCheckQuery, MongoProperties.class);
		if(hostedSetupFieldExists) {
			logger.debug("HostedSetup field exists in mongo getting the field value and loading all mongoProperties...");
			List<MongoProperties> mongoProperties =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAll(MongoProperties.class);
			// Only the first document from findAll is consulted and only the exact string "true"
			// counts, so "TRUE" or "false" give false, as does a first document lacking the field
			// while another has it.
			if(mongoProperties != null && mongoProperties.size()>0 && mongoProperties.get(0) != null && "true".equals(mongoProperties.get(0).getHostedSetup())){
			    logger.debug("process = {}, HostedSetup value = {}","getting mongo properties",mongoProperties.get(0).getHostedSetup());
			    
			   return true;
			}else {
				return false;
			}
		}else {
			logger.debug("HostedSetup field does not exists in mongo, hence considering it to be Hosted Setup and return true");
			return true;
		}       
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}
}
