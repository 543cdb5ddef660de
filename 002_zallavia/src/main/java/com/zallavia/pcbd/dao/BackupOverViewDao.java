package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupOverView;
import com.zallavia.pcbd.domain.DeviceBackupOverView;

/**
 * Every operation takes a userId; this interface fixes no format for dateTime.
 */
public interface BackupOverViewDao {
	void saveBackupOverView(int userId, BackupOverView backupOverView);
	BackupOverView getBackupOverView(int userId, String dateTime);
	
	void saveDeviceBackupOverView(int userId, DeviceBackupOverView deviceBackupOverView);
	public long getTotalStorageUtilized(int userId);
}
