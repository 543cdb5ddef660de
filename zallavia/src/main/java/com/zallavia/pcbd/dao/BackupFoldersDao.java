/*
 * Declares how BackupFolders records are saved, read and deleted. Every call is scoped by a
 * numeric id and a cloudName string. Records are read one at a time or in bulk by folder path, and
 * deleted in bulk by ObjectId.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupFolders;

import java.util.List;

import org.bson.types.ObjectId;

public interface BackupFoldersDao {

	void saveBackupFolders(int cloudId, String cloudName, BackupFolders backupFolders);

	BackupFolders getBackupFolders(int cloudId, String cloudName, String folderPath);

	List<BackupFolders> getAllBackupFolders(int cloudId, String cloudName);

	List<BackupFolders> getBackupFolderPaths(int cloudId, String cloudName, List<String> folderPaths);

	/**
	 * Deletion takes a list of ObjectIds, while every lookup here goes by folder path string.
	 */
	void deleteBackupFoldersForPolicyId(int cloudId, String cloudName, List<ObjectId> idList);

}
