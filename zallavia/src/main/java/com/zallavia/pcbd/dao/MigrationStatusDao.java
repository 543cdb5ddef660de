/*
 * Declares migration-status storage per cloudId: a skipValue-paged list, an unpaged list, a save,
 * and a long count that bounds the paging.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.MigrationStatus;

import java.util.List;

public interface MigrationStatusDao {

	public List<MigrationStatus> getAllMigrationStatus(int cloudId, int skipValue);

	public void saveMigrationStatus(int cloudId, MigrationStatus migrationStatus);

	public long countAllMigratedUsers(int cloudId);
	
	public List<MigrationStatus> getAllMigrationStatusWithoutPagination(int cloudId);
	
}
