/*
 * Reads and writes component property sets for a cloud, where a Components value is a name plus
 * its properties. Properties for a named component come from the matching BluVault document,
 * falling back to the first stored vault. Privacy gateway properties come from the first
 * PrivacyGateway document. Both lookups return an empty Components rather than null when nothing
 * is found. Components documents are saved whole or updated in place by componentName, each
 * through the cloud's MongoTemplate from the injected factory.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.ComponentDao;
import com.zallavia.pcbd.domain.BluVault;
import com.zallavia.pcbd.domain.Components;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.PrivacyGateway;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class ComponentDaoImpl implements ComponentDao {

	private static Logger logger = LogManager.getLogger(ComponentDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	/**
	 * Field name used to match Components documents in updateComponentProperties.
	 */
	private static final String COMPONENT_NAME = "componentName";
	

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}
/*
 * (non-Javadoc)
 * @see com.zallavia.pcbd.dao.ComponentDao#getComponentProperties(java.lang.String, int)
 */
	@Override
	public Components getComponentProperties(String componetName,int cloudId) {

		// The component name is matched against a vault's bluVaultName, not against a Components
		// document.
		Criteria criteria = Criteria.where("bluVaultName").is(componetName);
		Query query = new   Query(criteria);
		logger.debug("BluVault Name"+componetName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		BluVault bluvalut = mongoTemplate.findOne(query, BluVault.class);
		// When no vault has this name, all vaults are loaded and the first is used. The result can
		// then carry another vault's name and properties.
		if(bluvalut == null){
			logger.debug("BluVault Name empty"+componetName);
			List<BluVault> bluVaults = mongoTemplate.findAll(BluVault.class);
			if(!CollectionUtils.isEmpty(bluVaults)){
				logger.debug("BluVault Name non empty"+componetName);
				// Removes every null element, so that get(0) picks the first non-null vault.
				bluVaults.removeAll(Collections.singleton(null));
				bluvalut = bluVaults.get(0);
			}
		}
       // A Components object is always returned; when no vault was found, its name and properties
       // stay as its constructor left them.
       Components components = new Components();
		// On an Object argument, StringUtils.isEmpty acts as a null check.
		if(!StringUtils.isEmpty(bluvalut)){
		  components.setComponentName(bluvalut.getBluVaultName());
		  components.setComponentsProperties(bluvalut.getComponentsProperties());
		}
		return components;
	}
/*
 * (non-Javadoc)
 * @see com.zallavia.pcbd.dao.ComponentDao#updateComponentProperties(com.zallavia.pcbd.domain.Components, int)
 */
	@Override
	public void updateComponentProperties(Components components, int cloudId) {
		// Only the componentsProperties field of the first document with this componentName
		// changes. When none matches, nothing is written, because updateFirst does not insert.
		Criteria criteria = Criteria.where(COMPONENT_NAME).is(components.getComponentName());
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("componentsProperties",components.getComponentsProperties());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.updateFirst(query, update, Components.class);	
	}
	/*
	 * (non-Javadoc)
	 * @see com.zallavia.pcbd.dao.ComponentDao#saveComponentProperties(com.zallavia.pcbd.domain.Components, int)
	 */
	@Override
	public void saveComponentProperties(Components components, int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Inserts a new document, or replaces the stored one when components carries an id.
		mongoTemplate.save(components);	
	}
	
	@Override
	public MSAppSetting getMSAppSettingsDetails(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The empty query returns the first MSAppSetting of the cloud, or null.
		return mongoTemplate.findOne(new Query(), MSAppSetting.class);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.zallavia.pcbd.dao.ComponentDao#getPrivacyGatewayComponents(int)
	 */
	@Override
	public Components getPrivacyGatewayComponents(int cloudId) {
		Query findGateway = new Query();
		// Every stored document has an _id, so any gateway matches and findOne returns the first,
		// or null when the collection is empty.
		findGateway.addCriteria(Criteria.where("_id").exists(true));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		PrivacyGateway privacyGateway= mongoTemplate.findOne(findGateway,
				PrivacyGateway.class);
		
		Components components = new Components();
		// Null check; with no gateway, the returned Components is left unfilled.
		if (!StringUtils.isEmpty(privacyGateway)) {
			components.setComponentName(privacyGateway.getGatewayName());
			components.setComponentsProperties(privacyGateway.getComponentsProperties());
		}
	    return components;
	}
	
}
