/*
 * Declares persistence of a cloud's notification settings: a NotificationsType saved and read back
 * as a single value, plus saved Notifications records that can be listed, fetched by id, updated
 * and deleted.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Notifications;
import com.zallavia.pcbd.domain.NotificationsType;

import java.util.List;

public interface NotificationsDao {

	public void saveNotificationsType(int cloudId, String cloudName, NotificationsType notificationsType);

	/**
	 * Returns a single NotificationsType, not Notifications records; those come from
	 * getSavedNotifications or getSavedNotificationsForId.
	 */
	public NotificationsType getNotifications(int cloudId, String cloudName);

	public void saveNotifications(int cloudId, String cloudName, Notifications notifications);

	public List<Notifications> getSavedNotifications(int cloudId, String cloudName);

	/**
	 * Update goes by String notificationId, while delete below goes by notification name.
	 */
	public void updateNotification(int cloudId, String cloudName, String notificationId, Notifications notifications);

	public void deleteNotification(int cloudId, String cloudName, String notificationId);

	Notifications getSavedNotificationsForId(int cloudId, String cloudName, String id);

	
}
