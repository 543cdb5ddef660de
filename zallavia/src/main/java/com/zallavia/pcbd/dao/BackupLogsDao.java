package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupLog;

/**
 * Stores the failed files of a backup batch's log.
 */
public interface BackupLogsDao {

	public void saveBackupLog(int cloudId, String cloudName, BackupLog backupLog);
}
