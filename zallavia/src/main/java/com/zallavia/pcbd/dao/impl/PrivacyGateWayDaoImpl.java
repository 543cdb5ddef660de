/*
 * Stores and looks up privacy gateways, MS app BluKrypt records and BluVaults in a MongoDB
 * database chosen per cloud id, each call asking the factory for that cloud's MongoTemplate.
 * Gateways are matched by name and BluKrypt records by host. The two delete methods first gather
 * the policies that still refer to the record. They remove it only when none do and at least one
 * other record of that kind would remain; otherwise they return those policy names. Gateway
 * creation depends on a shared PrivacyGatewayProperties document, whose component properties are
 * copied into each new gateway.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.element.MSAppBluKryptElement;
import com.zallavia.paracloud.element.PrivacyGatewayElement;
import com.zallavia.pcbd.dao.PrivacyGateWayDao;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.BluVault;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.Policy;
import com.zallavia.pcbd.domain.PrivacyGateway;
import com.zallavia.pcbd.domain.PrivacyGatewayProperties;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.BeanUtils;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class PrivacyGateWayDaoImpl implements PrivacyGateWayDao {

	private static Logger logger = LogManager
			.getLogger(PrivacyGateWayDaoImpl.class);

	/**
	 * Supplies one MongoTemplate per cloud id; it must be injected through the setter before any
	 * data method is called, since each of them dereferences it.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	/**
	 * Document field that holds a gateway's name, used by every lookup and removal by name.
	 */
	private static final String GATEWY_NAME = "gatewayName";

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public List<PrivacyGateway> getAllGateways(int cloudId) {
		// findAll returns every gateway document of the cloud; deleteGateway relies on the size of
		// this list.
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.findAll(PrivacyGateway.class);
	}

	@Override
	public void saveorUpdateGateway(int cloudId, PrivacyGatewayElement element) {
		// Writes nothing at all unless a PrivacyGatewayProperties document exists with a non-empty
		// component property collection, because a new gateway takes its components from it.
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		final Criteria criteria1 = Criteria.where(GATEWY_NAME).is(
				element.getGatewayName());
		final Query query1 = new Query(criteria1);
		PrivacyGateway existingGateway = mongoTemplate.findOne(query1,
				PrivacyGateway.class);
		// An empty Query matches any document, so the first properties document found is the one
		// used.
		PrivacyGatewayProperties paracloudProperties = mongoTemplate.findOne(
				new Query(), PrivacyGatewayProperties.class);
		if (paracloudProperties != null
				&& !CollectionUtils.isEmpty(paracloudProperties
						.getComponentsProperties())) {
			if (existingGateway == null) {
				PrivacyGateway gateway = new PrivacyGateway();
				// BeanUtils copies the element's readable properties onto same-named writable ones
				// of the new gateway; the component properties are then set from the stored
				// properties document.
				BeanUtils.copyProperties(element, gateway);
				gateway.setComponentsProperties(paracloudProperties
						.getComponentsProperties());
				mongoTemplate.save(gateway);
			} else {
				// An existing gateway keeps its other stored fields and its component properties;
				// only the type and active flag follow the element.
				existingGateway.setType(element.getType());
				existingGateway.setActive(element.isActive());
				logger.debug("....org......" + existingGateway.isActive());
				mongoTemplate.save(existingGateway);
			}

		} else {
			logger.debug("BluvaultProperties is empty so don't save");
		}

	}

	@Override
	public void saveGateway(int cloudId, PrivacyGateway element) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// save inserts when the element has no id and replaces the document with that id
		// otherwise; unlike saveorUpdateGateway, no properties document is checked here.
		mongoTemplate.save(element);

	}

	@Override
	public void saveBluVault(int cloudId, BluVault element) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(element);
	}

	/**
	 * Returns the first gateway whose name equals gatewayname, or null when none matches.
	 */
	public PrivacyGateway getGateway(int cloudId, String gatewayname) {
		Criteria criteria = Criteria.where(GATEWY_NAME).is(gatewayname);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), PrivacyGateway.class);
	}

	@Override
	public List<String> deleteGateway(int cloudId, String gatewayName) {
		// Both the gateway and the full list are read before deciding, because the full count
		// guards against removing the last gateway.
		PrivacyGateway gateway = getGateway(cloudId, gatewayName);
		List<PrivacyGateway> gatewayList = getAllGateways(cloudId);
		List<String> mapedPolicies = new ArrayList<String>();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Matches policies whose privacyGateways array holds a value equal to the stored gateway
		// document.
		Criteria criteria = Criteria.where("privacyGateways").in(
				new Object[] { gateway });
		Query query = new Query(criteria);
		List<Policy> policies = new ArrayList<Policy>();
		List<BackupPolicy> backupPolicies = mongoTemplate.find(query,
				BackupPolicy.class);
		List<SyncPolicy> syncPolicies = mongoTemplate.find(query,
				SyncPolicy.class);
		// Backup policy names come first in the result, then sync policy names; for example, a
		// gateway used by two backup policies and one sync policy yields three names and stays in
		// place.
		policies.addAll(backupPolicies);
		policies.addAll(syncPolicies);
		// remove only if no policy uses it and it is not the last gateway
		if (CollectionUtils.isEmpty(policies) && gatewayList.size() > 1) {
			// Reached only with no referencing policy and at least two gateways; removal goes by
			// name, so every gateway with this name is deleted.
			criteria = Criteria.where(GATEWY_NAME).is(gatewayName);
			query = new Query(criteria);
			mongoTemplate.remove(query, PrivacyGateway.class);
		} else {
			for (Policy policy : policies)
				mapedPolicies.add(policy.getPolicyName());
		}
		// An empty list comes back both after removal and when the gateway is kept because it is
		// the only one.
		return mapedPolicies;
	}

	@Override
	public boolean isGateWayNameExist(int cloudId, String gatewayName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		Criteria criteria = Criteria.where(GATEWY_NAME).is(gatewayName);
		Query query = new Query(criteria);
		PrivacyGateway gateWay = mongoTemplate.findOne(query,
				PrivacyGateway.class);
		// StringUtils.isEmpty is true for null, so the result is false only when no gateway has
		// this name.
		if (StringUtils.isEmpty(gateWay)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isMSAppBluKryptExist(int cloudId, String host) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		Criteria criteria = Criteria.where("host").is(host);
		Query query = new Query(criteria);
		MSAppBluKrypt msAppBluKrypt = mongoTemplate.findOne(query,
				MSAppBluKrypt.class);
		// Same null test as the gateway check, applied to a BluKrypt record matched by host.
		if (StringUtils.isEmpty(msAppBluKrypt)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void saveorUpdateMSAppBlukrypt(int cloudId,
			MSAppBluKryptElement msAppBluKryptElement) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// The empty query matches any stored record, so the collection is treated as holding one
		// BluKrypt. Its first document is overwritten whatever its host, and a new one is inserted
		// only when none exists.
		Query query = new Query();
		MSAppBluKrypt existingKrypt = mongoTemplate.findOne(query,
				MSAppBluKrypt.class);

		if (existingKrypt == null) {
			MSAppBluKrypt gateway = new MSAppBluKrypt();
			BeanUtils.copyProperties(msAppBluKryptElement, gateway);
			mongoTemplate.save(gateway);
		} else {
			// The id is kept aside and restored so that save replaces the stored document by that
			// id, whatever the property copy did to it.
			ObjectId id = existingKrypt.getId();
			BeanUtils.copyProperties(msAppBluKryptElement, existingKrypt);
			existingKrypt.setId(id);
			mongoTemplate.save(existingKrypt);
		}

	}

	@Override
	public List<MSAppBluKrypt> getAllMSAppBlukrypt(int cloudId) {
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.findAll(MSAppBluKrypt.class);
	}

	@Override
	public List<String> deleteMSBluKrypt(int cloudId, String host) {
		MSAppBluKrypt gateway = getMSBluKrypt(cloudId, host);
		List<MSAppBluKrypt> gatewayList = getAllMSAppBlukrypt(cloudId);
		List<String> mapedPolicies = new ArrayList<String>();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Office backup policies refer to a BluKrypt by its host string, unlike gateway policies,
		// which hold the gateway itself; the host is read from the stored record.
		Criteria criteria = Criteria.where("msAppBluKrypt")
				.is(gateway.getHost());
		Query query = new Query(criteria);
		List<OfficeBackupPolicy> policies = new ArrayList<OfficeBackupPolicy>();
		List<OfficeBackupPolicy> backupPolicies = mongoTemplate.find(query,
				OfficeBackupPolicy.class);
		policies.addAll(backupPolicies);
		// Same rule as for gateways: the record is removed only with no referencing policy and at
		// least two records; otherwise the referencing policy names are returned.
		if (CollectionUtils.isEmpty(policies) && gatewayList.size() > 1) {
			criteria = Criteria.where("host").is(host);
			query = new Query(criteria);
			mongoTemplate.remove(query, MSAppBluKrypt.class);
		} else {
			for (OfficeBackupPolicy policy : policies)
				mapedPolicies.add(policy.getPolicyName());
		}
		return mapedPolicies;
	}

	/**
	 * Returns the first record whose host equals host, or null.
	 */
	public MSAppBluKrypt getMSBluKrypt(int cloudId, String host) {
		Criteria criteria = Criteria.where("host").is(host);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), MSAppBluKrypt.class);
	}

	@Override
	public PrivacyGateway getPrivacyGateway(int cloudId, String gatewayName) {
		Criteria criteria = Criteria.where(GATEWY_NAME).is(gatewayName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), PrivacyGateway.class);
	}

	@Override
	public BluVault getBluVault(int cloudId, String gatewayName) {
		// The name argument is matched against bluVaultName; returns null when no vault has it.
		Criteria criteria = Criteria.where("bluVaultName").is(gatewayName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), BluVault.class);
	}

}
