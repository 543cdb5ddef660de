package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExceptionsToExclusionsFolders;
import com.zallavia.pcbd.domain.ExcludedFolders;
import com.zallavia.pcbd.domain.GlobalExcludedFolders;
import com.zallavia.pcbd.domain.OfflineExcludedFolders;
import com.zallavia.pcbd.domain.SQLBackupFolders;

import java.util.List;

import org.bson.types.ObjectId;

public interface ExcludedFoldersDao {

	void saveExcludedFolders(int tenantId, ExcludedFolders paracloudLocalExcludedFolders);

	List<ExcludedFolders> getAllExcludedFolders(int tenantId);

	ExcludedFolders getExcludedFoldersByPath(int tenantId, String path);

	/**
	 * Takes a list of ObjectIds, so one call can cover several entries despite the singular name.
	 */
	void deleteExcludedFolder(int tenantId, List<ObjectId> paracloudLocalExcludedFolderId);

	List<GlobalExcludedFolders> getAllGlobalExcludedFolders(int tenantId);

	/**
	 * This getter and getSqlBackupFolders take the tenant database name and return a single
	 * object, not a list.
	 */
	ExceptionsToExclusionsFolders getExceptionsToExclusions(int tenantId, String tenantDbName);

	void saveExceptionsToExclusionsFolders(int tenantId, ExceptionsToExclusionsFolders exceptionsToExclusionsFolders);

	SQLBackupFolders getSqlBackupFolders(int tenantId, String tenantDbName);

	void saveSqlBackupFolders(int tenantId, SQLBackupFolders sqlBackupFolders);

	List<OfflineExcludedFolders> getAllOfflineExcludedFolders(int tenantId);

	OfflineExcludedFolders getOfflineFoldersByPath(int tenantId, String path);

	void saveOfflineExcludedFolders(int tenantId, OfflineExcludedFolders paracloudLocalOfflineExcludedFolders);

	/**
	 * Removes entries by a list of paths, whereas deleteExcludedFolder works by a list of ids.
	 */
	void removeOfflineFoldersByPath(int tenantId, List<String> paracloudLocalOfflineFoldersPath);

}
