package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeletedUser;

import java.util.List;

public interface DeletedUserDao {

	public void saveDeletedUser(int orgId, String mongoDbName, DeletedUser deletedUser);

	public List<DeletedUser> getAllDeletedUsers(int orgId, String mongoDbName);

	/**
	 * Takes a list of user names and no database name, unlike save and get.
	 */
	public void removeDeletedUser(int orgId, List<String> userNames);
}
