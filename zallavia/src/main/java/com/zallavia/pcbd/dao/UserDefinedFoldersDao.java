/*
 * Declares persistence operations for user-defined folders, each scoped by a cloud id and cloud
 * name; lookups also narrow by device UUID and user name, and deletes take a folder type string.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.UserDefinedFolders;

import java.util.List;

public interface UserDefinedFoldersDao {
	
	public void saveUserDefinedFolders(int cloudId, String cloudName, UserDefinedFolders userDefinedFolders);
	public List<UserDefinedFolders> getAllUserDefinedInclusionFolders(int cloudId, String cloudName, String deviceUUID, String userName);
	public void deleteUserDefinedFolder(int cloudId, String cloudName, String folderPath, String deviceUUID, String userName, String folderType);
	/**
	 * Unlike deleteUserDefinedFolder, its parameters carry no device UUID or folder path, only a
	 * user name and folder type.
	 */
	public void deleteUserDefinedFoldersForUser(int cloudId, String cloudName, String userName, String folderType);
	public List<UserDefinedFolders> getAllUserDefinedExclusionFolders(int cloudId, String cloudName, String deviceUUID, String userName);
	public List<UserDefinedFolders> getAllUserDefinedFolders(int cloudId, String cloudName, String deviceUUID, String userName);
	
}
