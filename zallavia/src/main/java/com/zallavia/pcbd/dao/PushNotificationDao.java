/*
 * Declares storage calls for push notifications, each scoped by an int cloud id. Saving also takes
 * a cloud name, while reads filter by user or by status.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.PushNotification;

import java.util.List;

public interface PushNotificationDao {

    public void saveNotification(int cloudId, String cloudName,
            PushNotification notification);

    public List<PushNotification> getNotificationsForUser(int cloudId, String user);
    
    public PushNotification getNotificationsForStatus(int cloudId, int status,
            String userName);

}
