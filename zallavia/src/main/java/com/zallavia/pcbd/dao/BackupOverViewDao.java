package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupOverView;
import com.zallavia.pcbd.domain.DeviceBackupOverView;

/**
 * Every operation takes a cloudId; this interface fixes no format for deviceUserName.
 */
public interface BackupOverViewDao {
	void saveBackupOverView(int cloudId, BackupOverView backupOverView);
	BackupOverView getBackupOverView(int cloudId, String deviceUserName);
	
	void saveDeviceBackupOverView(int cloudId, DeviceBackupOverView backupOverView);
	public long getTotalStorageUtilized(int cloudId);
}
