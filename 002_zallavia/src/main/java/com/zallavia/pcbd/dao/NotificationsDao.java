package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Notifications;
import com.zallavia.pcbd.domain.NotificationsType;

import java.util.List;

/**
 * Notification types and saved notifications are kept per tenant and user name.
 */
public interface NotificationsDao {

	public void saveNotificationsType(int tenantId, String username, NotificationsType notification);

	public NotificationsType getNotifications(int tenantId, String username);

	public void saveNotifications(int tenantId, String username, Notifications notification);

	public List<Notifications> getSavedNotifications(int tenantId, String username);

	/**
	 * Update goes by String id, while delete below goes by notification name.
	 */
	public void updateNotification(int tenantId, String username, String id, Notifications notification);

	public void deleteNotification(int tenantId, String username, String notificationName);

	Notifications getSavedNotificationsForId(int tenantId, String userName, String snotificationId);

	
}
