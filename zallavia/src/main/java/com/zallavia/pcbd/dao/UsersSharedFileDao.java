/*
 * Declares storage of user shared-file records per customer id, read by user name or by shared
 * file image id, and removed singly, by one image id, or by a list of image ids.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.UsersSharedFile;

import java.util.List;

import org.bson.types.ObjectId;

public interface UsersSharedFileDao {

	void saveUsersSharedFile(int customerId, UsersSharedFile usersSharedFile);

	List<UsersSharedFile> getUsersSharedFile(int customerId,String userName);

	List<UsersSharedFile> getAllUsersSharedFile(int customerId, ObjectId sharedFileImageId);

	void removeUserSharedFile(int customerId, UsersSharedFile usersSharedFile);

	void removeUsersSharedFileBySharedFileImageId(int customerId, ObjectId sharedFileImageId);

	void removeUsersSharedFilesBySharedFileImageIds(int customerId, List<ObjectId> sharedFileImageIds);	
	
}
