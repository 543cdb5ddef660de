/*
 * Declares saving, loading by batch id and deleting of backup activity history, each scoped by
 * cloud id, cloud name and user name.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupAHBatch;

/**
 * The backup activity history of a user's batches.
 */
public interface BackupAHDao {

	public void saveBackupActivityHistory(int cloudId, String cloudName, String userName, BackupAHBatch backupAHBatch);

	public BackupAHBatch loadAllFiles(int cloudId, String batchID, String cloudName, String userName);

	public void deleteAllActivityForUser(int cloudId, String cloudName, String userName);
}
