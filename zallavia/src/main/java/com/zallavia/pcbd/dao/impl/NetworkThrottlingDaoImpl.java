/*
 * Stores and queries network throttling rules per cloud, mostly through that cloud's MongoDB
 * store, with one read from a relational mapping table through a Hibernate session. Rules are
 * found by name, by id, by privacy gateway name, and by gateway plus throttle type; deletion
 * removes the document outright. Both factories are set through setters and looked up by cloudId
 * on each call.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ObjectIdType;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.NetworkThrottlingDao;
import com.zallavia.pcbd.domain.NetworkThrottling;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class NetworkThrottlingDaoImpl implements NetworkThrottlingDao {

	/**
	 * The session factory serves only the SQL mapping query; the Mongo factory serves every other
	 * method.
	 */
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(
			ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveNetworkThrottling(int cloudId, String cloudName,NetworkThrottling networkThrottling) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(networkThrottling);
	}

	@Override
	public NetworkThrottling getNetworkThrottling(int cloudId, String cloudName,String name) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// findOne returns the first rule with this exact name, or null when none exists.
		return mongoTemplate.findOne(new Query(Criteria.where(
				"networkThrottlingName").is(name)),
				NetworkThrottling.class);
	}

	@Override
	public List<NetworkThrottling> getAllNetworkThrottling(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// No filter: every rule in the cloud's store is returned.
		return mongoTemplate.findAll(NetworkThrottling.class);
	}
	
	@Override
	public List<NetworkThrottling> getNetworkThrottlings(int cloudId, String cloudName,List<String> names) {
		// Matches rules whose name equals any entry of names; an empty list yields an empty
		// result.
		Criteria criteria =Criteria.where("networkThrottlingName").in(names);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(new Query(
				criteria),
				NetworkThrottling.class);

	}

	@Override
	public List<ObjectId> getNetworkThrottlingMappedValue(int cloudId, String cloudName,ObjectId networkThrottlingId) {	
		String sqlQuery = "select MGP_ID  from MACHINE_GROUP_NWT_MAPPING where NWT_ID =:networkThrottlingId "; 
		// This mapping is read from the relational store, not Mongo. getCurrentSession needs a
		// session bound to the current context, so callers must run inside one.
		// MGP_ID holds the group's ObjectId as its hex string; addScalar reads it back as an ObjectId.
		org.hibernate.Query query =  paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(sqlQuery)
				.addScalar("MGP_ID", ObjectIdType.INSTANCE);
		// Binds the id to the named :networkThrottlingId placeholder, so it is not concatenated
		// into the SQL text.
		query.setParameter("networkThrottlingId", networkThrottlingId);
		// One ObjectId per mapping row; an empty list when the throttle has no groups mapped.
		return query.list();
	}

	@Override
	public List<NetworkThrottling> getNetworkThrottlingsForPG(int cloudId, String cloudName,String pgName) {
		// in with a single value behaves like an equality test on privacyGatewayName.
		Criteria criteria = Criteria.where("privacyGatewayName").in(pgName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(new Query(criteria),	NetworkThrottling.class);
	}

	
	/**
	 * Deletes network throttle with the given id
	 *
	 * @param cloudId
	 * @param cloudName
	 * @param throttleId
	 */
	@Override
	public void deleteThrottle(int cloudId, String cloudName,String throttleId) {		
		Criteria criteria = new Criteria();
		// "id" maps to the document's _id; with one value the in test works as equality.
		criteria.andOperator(Criteria.where("id")
				.in(throttleId));
		Query query = new Query(criteria);
		// remove deletes every matching document and does nothing when no rule has this id.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).remove(query,NetworkThrottling.class);	
	}

	/**
	 * Gives Network throttle details based on given id
	 * 
	 * @param cloudId 
	 * @param cloudName 
	 * @param throttleId
	 * @return the matching network throttle, or null if none exists
	 */
	@Override
	public NetworkThrottling getNetworkThrottle(int cloudId, String cloudName,String throttleId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").in(throttleId));
		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.findOne(query,NetworkThrottling.class);
	
	}

	@Override
	public List<NetworkThrottling> getNetworkThrottlingsByType(int cloudId, String cloudName,String pgName, String type) {
		Criteria criteria = new Criteria();
		// Both the gateway name and the throttle type must match exactly, and all such rules are
		// returned.
		criteria.andOperator(Criteria.where("privacyGatewayName")
				.is(pgName), Criteria.where("throttleType").is(type));
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(new Query(criteria), NetworkThrottling.class);
	}

	

}
