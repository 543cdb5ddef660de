/*
 * Upserts backup log documents by id in the cloud chosen by cloudId. The failed-file list is
 * cumulative: the stored failed files are appended to the incoming log's list before the update is
 * built. The merged list then replaces the stored one, so earlier failures are kept across saves.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackupLogsDao;
import com.zallavia.pcbd.domain.BackupLog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class BackupLogsDaoImpl implements BackupLogsDao  {

	   /**
	    * Used only for debug messages.
	    */
	   private static Logger logger = LogManager
				.getLogger(BackupLogsDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}
	/**
	 * saves the failed files, restart id and device of a backup log, merged with the failed files already stored.
	 */
	@Override
	public void saveBackupLog(int cloudId, String cloudName, BackupLog backupLog) {
		logger.debug("Before Saving backup log>>>>>");
		
		// Matching on id means the upsert below changes the stored log with that id. If no such
		// log exists, it creates one.
		Criteria criteria = Criteria.where("id").is(backupLog.getId());

		Query query = new Query(criteria);
		// Must run before the Update is built, because it appends the stored failed files to
		// backupLog's own list. Stored [a] with incoming [b] gives [b, a]. Duplicates are kept, so
		// stored [a] with incoming [a] gives [a, a].
		getBackupLogforId(cloudId, cloudName, backupLog);
		
		// Only restartId, failedFiles and deviceUUID are set; other fields of an existing log keep
		// their stored values.
		Update update = new Update();
		update.set("restartId", backupLog.getRestartId());
		update.set("failedFiles", backupLog.getFailedFiles());
		update.set("deviceUUID", backupLog.getDeviceUUID());
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.upsert(query, update, BackupLog.class);
	}
	
	private void getBackupLogforId(int cloudId, String cloudName, BackupLog backupLog) {
		logger.debug("Before Saving backup log>>>>>");
		Criteria criteria = Criteria.where("id").is(backupLog.getId());

		Query query = new Query(criteria);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		// With no stored log, the incoming failed-file list is left as it is.
		BackupLog existingBackupLog = mongoTemplate.findOne(query, BackupLog.class);
		
		if(existingBackupLog != null) {
			// Modifies the caller's BackupLog in place rather than a copy.
			backupLog.getFailedFiles().addAll(existingBackupLog.getFailedFiles());
		}
    }

}
