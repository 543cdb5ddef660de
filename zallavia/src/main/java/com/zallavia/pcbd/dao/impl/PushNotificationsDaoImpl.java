/*
 * Saves push notifications and reads them back by acting user name, each call using the
 * MongoTemplate that the Mongo factory returns for the cloud id. Only the Mongo factory takes part
 * in the reads and writes.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.PushNotificationDao;
import com.zallavia.pcbd.domain.PushNotification;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class PushNotificationsDaoImpl implements PushNotificationDao {

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	/**
	 * Must be set before any data method is called, since each one dereferences it.
	 */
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

	/**
	 * This is method implemented to save Notification
	 * 
	 */
	@Override
	public void saveNotification(final int cloudId, final String cloudName,
			PushNotification notification) {
		// The notification goes to the database chosen by cloudId alone; cloudName plays no part
		// in where it is stored.
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(notification);
	}

	/**
	 * This is method implemented to get Notification details based on user name
	 * 
	 */
	@Override
	public List<PushNotification> getNotificationsForUser(int cloudId,
			String user) {
		Criteria criteria = new Criteria();
		// An and with a single clause matches the same documents as that clause alone: every
		// notification whose actionByUserName equals user.
		criteria.andOperator(Criteria.where("actionByUserName").is(user));
		final Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, PushNotification.class);
	}

	@Override
	public PushNotification getNotificationsForStatus(int cloudId, int status,
			String userName) {
		Criteria criteria = new Criteria();
		// Both conditions must hold; findOne returns the first matching notification, or null when
		// the user has none with that action value.
		criteria.andOperator(Criteria.where("actionByUserName").is(userName),
				Criteria.where("action").is(status));
		final Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, PushNotification.class);
	}

}
