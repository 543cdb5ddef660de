/*
 * Reads and writes migration status documents in the MongoDB database of a cloud, and every read
 * sorts by user name. The paged read takes its page size from the report display record count that
 * the config registry holds for that cloud. The registry is field-injected, while the factory
 * utility is set through its setter. Both must be present before the paged read runs.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.MigrationStatusDao;
import com.zallavia.pcbd.domain.MigrationStatus;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Migration status dao implementation
 *
 */
public class MigrationStatusDaoImpl implements MigrationStatusDao {

	private static final String USER_NAME = "userName";

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	@Autowired
	CloudConfigRegistry registry;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * Method to get all migration status objects
	 */
	@Override
	public List<MigrationStatus> getAllMigrationStatus(int cloudId, int skipValue) {

		Query query = new Query();
		// The same registry value sets the page size here and scales the offset below, so pages
		// never overlap or leave gaps.
		query.limit(registry.get(cloudId).getReportDisplayRecords());
		// 0 and -99 mean no page offset
		if(skipValue == 0 || skipValue == -99) {
		} else {
			// skipValue is a zero-based page index. For example, with 20 records per page,
			// skipValue 2 skips 40 documents and returns records 41 to 60, and skipValue 1 returns
			// records 21 to 40.
			query.skip((skipValue * (registry.get(cloudId).getReportDisplayRecords())));
		}
		// Skip and limit apply to this ascending userName order, so each page is a slice of the
		// sorted list.
		query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, MigrationStatus.class);
	}

	/**
	 * Method to save the migration status object
	 */
	@Override
	public void saveMigrationStatus(int cloudId, MigrationStatus migrationStatus) {
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(migrationStatus);
	}

	/**
	 * method to get the count of all migrated users
	 */
	@Override
	public long countAllMigratedUsers(int cloudId) {
		Query query = new Query();
		// An empty query counts every MigrationStatus document in the cloud's database.
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).count(query, MigrationStatus.class);
	}

	@Override
	public List<MigrationStatus> getAllMigrationStatusWithoutPagination(int cloudId) {
		Query query = new Query();
		query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, MigrationStatus.class);
	}
}
