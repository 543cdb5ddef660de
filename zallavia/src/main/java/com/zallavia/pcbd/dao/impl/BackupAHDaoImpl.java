package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackupAHDao;
import com.zallavia.pcbd.domain.BackupAHBatch;

import org.bson.types.ObjectId;

/**
 * Keeps the backup activity history batches of each user in the cloud's database.
 */
public class BackupAHDaoImpl implements BackupAHDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * Each user's activity history is kept in a collection of its own, named after the user.
	 */
	private static String collectionName(String userName) {
		return "BACKUP_ACTIVITY_HISTORY_" + userName;
	}

	@Override
	public void saveBackupActivityHistory(int cloudId, String cloudName, String userName, BackupAHBatch backupAHBatch) {
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(backupAHBatch, collectionName(userName));
	}

	/**
	 * The batch whose id is batchID, or null when the user has none with that id.
	 */
	@Override
	public BackupAHBatch loadAllFiles(int cloudId, String batchID, String cloudName, String userName) {
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findById(new ObjectId(batchID),
				BackupAHBatch.class, collectionName(userName));
	}

	@Override
	public void deleteAllActivityForUser(int cloudId, String cloudName, String userName) {
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).dropCollection(collectionName(userName));
	}
}
