package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AlertHistory;
import com.zallavia.pcbd.domain.Device;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Alert records are addressed by tenant and user name. Device-level deletion takes a whole Device
 * rather than an id.
 */
public interface AlertHistoryDao {

	void saveAlertHistory(int tenentId, String userName, AlertHistory alertHistory);

	List<AlertHistory> getAllAlertHistory(int tenentId, String userName);

	AlertHistory getAlertHistory(int tenentId, String userName, ObjectId id);
	
	List<AlertHistory> getAllAlertHistoryForJobType(int tenentId, String userName, String deviceName, String jobType, long minTime, long maxTime); 
	
	void deleteAlertHistoryForUser(int tenantId, String userName, String userUUID);
	
	public void deleteAlertHistoryForDevice(int tenantId, Device device);

}
