/*
 * Declares storage for deleted-user records: save one per call, list all for a cloud, and remove
 * several at once by user name.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeletedUser;

import java.util.List;

public interface DeletedUserDao {

	public void saveDeletedUser(int cloudId, String cloudName, DeletedUser deletedUser);

	public List<DeletedUser> getAllDeletedUsers(int cloudId, String cloudName);

	public void removeDeletedUser(int cloudId, List<String> userNames);
}
