/*
 * Stores and looks up backup folder documents in the MongoTemplate of the cloud chosen by cloudId,
 * which each call fetches from the injected factory. Lookups match on folderPath, either one path
 * at a time or a list of paths, and deletion matches on backupFolderId.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackupFoldersDao;
import com.zallavia.pcbd.domain.BackupFolders;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class BackupFoldersDaoImpl implements BackupFoldersDao {

	/**
	 * Must be set through the setter before any method runs; each method dereferences it.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveBackupFolders(int cloudId, String cloudName, BackupFolders backupFolders) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// save inserts a document without an id and replaces the stored document when the id
		// already exists.
		mongoTemplate.save(backupFolders);
		
		
	}

	@Override
	public BackupFolders getBackupFolders(int cloudId, String cloudName, String folderPath) {
		Criteria criteria = new Criteria();
		// Returns the first document with that folderPath, or null when none matches.
		criteria.andOperator(Criteria.where("folderPath").is(folderPath));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), BackupFolders.class);
	}

	@Override
	public List<BackupFolders> getAllBackupFolders(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Returns every backup folder document of the cloud, with no filter and no limit.
		return mongoTemplate.findAll(BackupFolders.class);
	}

	@Override
	public List<BackupFolders> getBackupFolderPaths(int cloudId, String cloudName, List<String> folderPaths) {
		Criteria criteria = new Criteria();
		// $in matches documents whose folderPath equals any listed path; an empty list matches
		// nothing.
		criteria.andOperator(Criteria.where("folderPath").in(folderPaths));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(new Query(criteria), BackupFolders.class);
		
	}

	@Override
	public void deleteBackupFoldersForPolicyId(int cloudId, String cloudName, List<ObjectId> idList) {
		Criteria criteria = new Criteria();
		// Matches on backupFolderId values, so only folders whose ids appear in idList are
		// deleted.
		criteria.andOperator(Criteria.where("backupFolderId").in(idList));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.findAllAndRemove(new Query(criteria), BackupFolders.class);// findAllAndRemove() deletes all matching records
	}
}
