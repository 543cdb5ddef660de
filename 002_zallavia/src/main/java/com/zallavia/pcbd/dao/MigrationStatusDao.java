package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.MigrationStatus;

import java.util.List;

public interface MigrationStatusDao {

	/**
	 * Paged by start index only; getAllMigrationStatusWithoutPagination returns the whole set.
	 */
	public List<MigrationStatus> getAllMigrationStatus(int customerId, int startIndex);

	public void saveMigrationStatus(int customerId, MigrationStatus migrationStatus);

	public long countAllMigratedUsers(int customerId);
	
	public List<MigrationStatus> getAllMigrationStatusWithoutPagination(int customerId);
	
}
