/*
 * Persists notification settings per cloud: a notification type document read back as a single
 * settings record, and individual notification entries that are saved, listed, looked up, partly
 * updated and removed by id. Each method fetches the cloud's MongoTemplate from the factory, which
 * must be set before use.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.NotificationsDao;
import com.zallavia.pcbd.domain.Notifications;
import com.zallavia.pcbd.domain.NotificationsType;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class NotificationsDaoImpl implements NotificationsDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveNotificationsType(int cloudId, String cloudName, NotificationsType notificationsType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// save inserts a new type document or replaces the one with the same id; it does not
		// replace other type documents.
		mongoTemplate.save(notificationsType);
	}

	@Override
	public NotificationsType getNotifications(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Every type document is loaded but only the first is returned, so the collection is read
		// as holding one settings record; null when it is empty.
		List<NotificationsType> notificationsTypes = mongoTemplate.findAll(NotificationsType.class);
		if (!notificationsTypes.isEmpty()) {
			return notificationsTypes.get(0);
		}
		return null;
	}

	@Override
	public void saveNotifications(int cloudId, String cloudName, Notifications notifications) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(notifications);
	}

	@Override
	public List<Notifications> getSavedNotifications(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findAll(Notifications.class);
	}

	@Override
	public void updateNotification(int cloudId, String cloudName, String notificationId, Notifications notifications) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(notificationId));
		Query query = new Query(criteria);
		// Only these four fields are overwritten; any other stored field is kept, and a null
		// getter value is written as null rather than skipped.
		Update updateObj = new Update();
		updateObj.set("notificationsType", notifications.getNotificationsType());
		updateObj.set("policyNames", notifications.getPolicyNames());
		updateObj.set("userNames", notifications.getUserNames());
		updateObj.set("timeStamp", notifications.getTimeStamp());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// updateFirst changes at most one document and raises no error when the id matches
		// nothing.
		mongoTemplate.updateFirst(query, updateObj, Notifications.class);

	}

	@Override
	public void deleteNotification(int cloudId, String cloudName, String notificationId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(notificationId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Removes the notification with this id; an unknown id removes nothing.
		mongoTemplate.remove(query, Notifications.class);
	}

	@Override
	public Notifications getSavedNotificationsForId(int cloudId, String cloudName, String id) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(id));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Returns null when no notification has this id.
		return mongoTemplate.findOne(query, Notifications.class);
	}

}
