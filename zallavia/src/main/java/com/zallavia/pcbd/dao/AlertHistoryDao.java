/*
 * Declares saving, lookup and deletion of AlertHistory records scoped by cloudId and cloud name.
 * Lookups go by ObjectId or by user, device name and a startOfDay to endOfDay long range, and
 * deletions go per user name or per Device.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AlertHistory;
import com.zallavia.pcbd.domain.Device;

import java.util.List;

import org.bson.types.ObjectId;

public interface AlertHistoryDao {

	void saveAlertHistory(int cloudId, String cloudName, AlertHistory alertHistory);

	List<AlertHistory> getAllAlertHistory(int cloudId, String cloudName);

	AlertHistory getAlertHistory(int cloudId, String cloudName, ObjectId alertHistoryId);
	
	List<AlertHistory> getAllAlertHistoryForJobType(int cloudId, String cloudName, String userName, String deviceName, long startOfDay, long endOfDay); 
	
	void deleteAlertHistoryForUser(int cloudId, String cloudName, String userName);
	
	public void deleteAlertHistoryForDevice(int cloudId, Device device);

}
