/*
 * Declares per-cloud operations on folders excluded for a user: save a record, list those for a
 * user and app principal, delete one by folder path, or delete all of a user's records.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.UserExcludedFolders;

import java.util.List;

public interface UserExcludedFoldersDao {

	void saveUserExcludedFolders(int cloudId, String cloudName, UserExcludedFolders userExcludedFolders);

	List<UserExcludedFolders> getAllUserExcludedFolders(int cloudId, String cloudName, String userName,
			String appPrincipalName);

	void deleteUserExcludedFolder(int cloudId, String cloudName, String userName, String appPrincipalName,
			String folderPath);

	void deleteUserExcludedFoldersForUser(int cloudId, String cloudName, String userName);

}
