package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.UsersSharedFile;

import java.util.List;

import org.bson.types.ObjectId;

public interface UsersSharedFileDao {

	void saveUsersSharedFile(int clientID, UsersSharedFile usersSharedFile);

	/**
	 * The user id here is a String, while the other lookups take ObjectId.
	 */
	List<UsersSharedFile> getUsersSharedFile(int clientID,String userId);

	List<UsersSharedFile> getAllUsersSharedFile(int clientID, ObjectId usersMiniCloudFileInfoId);

	void removeUserSharedFile(int clientID, UsersSharedFile usersSharedFile);

	void removeUsersSharedFileBySharedFileImageId(int clientID, ObjectId sharedFileImageId);

	/**
	 * Bulk form of removeUsersSharedFileBySharedFileImageId, taking a list of ids instead of one.
	 */
	void removeUsersSharedFilesBySharedFileImageIds(int clientID, List<ObjectId> sharedFileImageIds);	
	
}
