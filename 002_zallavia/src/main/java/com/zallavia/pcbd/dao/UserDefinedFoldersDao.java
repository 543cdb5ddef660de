package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.UserDefinedFolders;

import java.util.List;

public interface UserDefinedFoldersDao {
	
	/**
	 * Folders are keyed by client, prefix, user id and device id together.
	 */
	public void saveUserDefinedFolders(int clientID, String modelDBPrefix, UserDefinedFolders userDefinedFolders);
	public List<UserDefinedFolders> getAllUserDefinedInclusionFolders(int clientID, String modelDBPrefix, String userId, String deviceId);
	/**
	 * Removing a single folder needs both its path and its name, on top of the user and device
	 * keys.
	 */
	public void deleteUserDefinedFolder(int clientID, String modelDBPrefix, String userId, String deviceId, String folderPath, String folderName);
	public void deleteUserDefinedFoldersForUser(int clientID, String modelDBPrefix, String userId, String deviceId);
	public List<UserDefinedFolders> getAllUserDefinedExclusionFolders(int clientID, String modelDBPrefix, String userId, String deviceId);
	/**
	 * Same four keys as the inclusion and exclusion getters.
	 */
	public List<UserDefinedFolders> getAllUserDefinedFolders(int clientId, String modelDBPrefix, String userId, String deviceId);
	
}
