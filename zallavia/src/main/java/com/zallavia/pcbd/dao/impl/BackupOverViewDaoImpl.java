/*
 * Stores and reads backup overview documents in the Mongo database of one cloud. Each method asks
 * the injected factory for that cloud's MongoTemplate and then runs a single operation on it.
 * Per-user overviews are found by deviceUserName. Per-device overviews are saved separately and
 * summed to give the cloud's total storage.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackupOverViewDao;
import com.zallavia.pcbd.domain.BackupOverView;
import com.zallavia.pcbd.domain.DeviceBackupOverView;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class BackupOverViewDaoImpl implements BackupOverViewDao {

    /**
     * Set through the setter. It is null until then, so calling any method earlier throws a
     * NullPointerException.
     */
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

    public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
        return paracloudMongoFactoryUtils;
    }

    public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
        this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
    }

    @Override
    public void saveBackupOverView(int cloudId, BackupOverView backupOverView) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	// save inserts the document when it has no id, and otherwise replaces the stored document with
	// the same id.
	mongoTemplate.save(backupOverView);
    }

    @Override
    public BackupOverView getBackupOverView(final int cloudId, final String deviceUserName) {
	Criteria criteria = new Criteria();
	// The andOperator holds a single condition. findOne returns the first document whose
	// deviceUserName equals the argument, or null when there is none.
	criteria.andOperator(Criteria.where("deviceUserName").is(deviceUserName));
	Query query = new Query(criteria);
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return mongoTemplate.findOne(query, BackupOverView.class);
    }

    @Override
    public void saveDeviceBackupOverView(int cloudId, DeviceBackupOverView backupOverView) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	// Writes the per-device documents that getTotalStorageUtilized later adds up.
	mongoTemplate.save(backupOverView);
    }

    /**
     * The storage that the cloud's devices use: the sum of their overviews' storageUtilized.
     */
    @Override
    public long getTotalStorageUtilized(int cloudId) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	// Loads every device overview of the cloud into memory. An empty collection gives 0, and
	// overviews of 100 and 250 give 350.
	return mongoTemplate.findAll(DeviceBackupOverView.class).stream().mapToLong(DeviceBackupOverView::getStorageUtilized).sum();
    }
}
