package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackupAHDao;
import com.zallavia.pcbd.domain.BackupAHBatch;

/**
 * Every method here leaves storage untouched: the save and delete methods do nothing, and
 * loadAllFiles always returns null.
 */
public class BackupAHDaoImpl implements BackupAHDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveBackupActivityHistory(int cloudId, String cloudName, String userName, BackupAHBatch backupAHBatch) {
	}

	@Override
	public BackupAHBatch loadAllFiles(int cloudId, String batchID, String cloudName, String userName) {
		return null;
	}

	@Override
	public void deleteAllActivityForUser(int cloudId, String cloudName, String userName) {
	  }
}
