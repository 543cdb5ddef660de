/*
 * Declares storage for several folder lists scoped by cloudId: excluded, global excluded,
 * exceptions to exclusions, SQL backup and offline excluded folders. Most kinds have a path lookup
 * and a save. Deletion is declared only for excluded folders, by a list of ObjectIds, and for
 * offline folders, by a list of paths.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExceptionsToExclusionsFolders;
import com.zallavia.pcbd.domain.ExcludedFolders;
import com.zallavia.pcbd.domain.GlobalExcludedFolders;
import com.zallavia.pcbd.domain.OfflineExcludedFolders;
import com.zallavia.pcbd.domain.SQLBackupFolders;

import java.util.List;

import org.bson.types.ObjectId;

public interface ExcludedFoldersDao {

	void saveExcludedFolders(int cloudId, ExcludedFolders excludedFolders);

	List<ExcludedFolders> getAllExcludedFolders(int cloudId);

	ExcludedFolders getExcludedFoldersByPath(int cloudId, String path);

	/**
	 * Deletes by a list of ObjectIds, whereas removeOfflineFoldersByPath deletes by folder path
	 * Strings.
	 */
	void deleteExcludedFolder(int cloudId, List<ObjectId> idList);

	/**
	 * Global folders have only a read-all; no save or delete is declared for them.
	 */
	List<GlobalExcludedFolders> getAllGlobalExcludedFolders(int cloudId);

	ExceptionsToExclusionsFolders getExceptionsToExclusions(int cloudId, String path);

	void saveExceptionsToExclusionsFolders(int cloudId, ExceptionsToExclusionsFolders exceptionsToExclusionsFolders);

	SQLBackupFolders getSqlBackupFolders(int cloudId, String path);

	void saveSqlBackupFolders(int cloudId, SQLBackupFolders sqlBackupFolders);

	List<OfflineExcludedFolders> getAllOfflineExcludedFolders(int cloudId);

	OfflineExcludedFolders getOfflineFoldersByPath(int cloudId, String path);

	void saveOfflineExcludedFolders(int cloudId, OfflineExcludedFolders offlineExcludedFolders);

	void removeOfflineFoldersByPath(int cloudId, List<String> folderPathList);

}
