/*
 * Manages BluVault documents in each cloud's Mongo database, reached through a MongoTemplate that
 * the injected factory returns for a cloudId. Saving depends on a BluvaultProperties document in
 * the same database. Without one that holds component properties, nothing is written, and a newly
 * inserted vault takes its components from it. Vaults are matched by bluVaultName when saving or
 * checking existence, and by id when deleting. Only cloudId takes part in choosing the database.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.BluVaultDao;
import com.zallavia.pcbd.domain.BluVault;
import com.zallavia.pcbd.domain.BluvaultProperties;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class BluVaultDaoImpl implements BluVaultDao {

	private static Logger logger = LogManager.getLogger(BluVaultDaoImpl.class);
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
	public void saveBluVault(int cloudId, String cloudName, BluVault bluVaultMapping) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = Criteria.where("bluVaultName").is(bluVaultMapping.getBluVaultName());
		Query query = new Query(criteria);

		// Looks up a stored vault with the same name to decide between inserting and updating.
		BluVault existingBluVault = mongoTemplate.findOne(query, BluVault.class);
		// An empty Query matches any document, so this takes the first BluvaultProperties of the
		// cloud, or null when there is none.
		BluvaultProperties bluvaultProperties = mongoTemplate.findOne(new Query(), BluvaultProperties.class);
		// If there is no properties document, or its component list is null or empty, the whole
		// save is skipped and only a debug line is logged.
		if (bluvaultProperties != null && !CollectionUtils.isEmpty(bluvaultProperties.getComponentsProperties())) {
			if (existingBluVault == null) {
				// New vault: the caller's bean properties are copied onto a fresh object and its
				// components are then replaced by the cloud-wide ones. Components passed in by the
				// caller are therefore not kept on insert.
				BluVault bluVault = new BluVault();
				BeanUtils.copyProperties(bluVaultMapping, bluVault);
				bluVault.setComponentsProperties(bluvaultProperties.getComponentsProperties());
				mongoTemplate.save(bluVault);
			} else {
				// Existing vault: only the components come from the argument, and only when they
				// are non-empty. The argument's other fields are ignored, and an empty list keeps
				// the stored components.
				if (!CollectionUtils.isEmpty(bluVaultMapping.getComponentsProperties())) {
					existingBluVault.setComponentsProperties(bluVaultMapping.getComponentsProperties());
				}
				mongoTemplate.save(existingBluVault);
			}
		} else {
			logger.debug("BluvaultProperties is empty so don't save");
		}
	}

	@Override
	public void deleteBluVault(int cloudId, String cloudName, String ebmsId) {
		Criteria criteria = new Criteria();
	    // An in with a single value matches documents whose id equals ebmsId. remove deletes every
	    // match and does nothing when none exists.
	    criteria.andOperator(Criteria.where("id").in(ebmsId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query, BluVault.class);
		
	}

	@Override
	public List<BluVault> getAllBluVaults(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Returns every vault of the cloud; an empty collection gives an empty list.
		return mongoTemplate.findAll(BluVault.class);

	}

	@Override
	public boolean isBluVaultNameExist(int cloudId, String bluVaultName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = Criteria.where("bluVaultName").is(bluVaultName);
		Query query = new Query(criteria);
		BluVault bluVault = mongoTemplate.findOne(query, BluVault.class);
		// StringUtils.isEmpty takes any Object and is true for null, so false is returned only
		// when no vault with that name was found.
		if (StringUtils.isEmpty(bluVault)) {
			return false;
		}
		return true;	
	}

}
