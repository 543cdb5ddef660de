package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.PushNotification;

import java.util.List;

public interface PushNotificationDao {

    public void saveNotification(int companyId, String currentTenant,
            PushNotification pushNotification);

    public List<PushNotification> getNotificationsForUser(int companyId, String currentTenant);
    
    /**
     * Returns a single notification despite the plural name. The status is a plain int code.
     */
    public PushNotification getNotificationsForStatus(int companyId, int status,
            String currentTenant);

}
