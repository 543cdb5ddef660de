/*
 * Declares group operations keyed by a cloud id: saving a group together with a list of user
 * strings, finding groups by name, user or search text, listing, deleting, and saving a mini cloud
 * group mapping.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Group;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserGroup;

import java.util.List;

public interface UserGroupDao {

	void saveGroup(int cloudId, Group group, List<String> users);
	
	List<UserGroup> getAllUsersForGroup(int cloudId, String groupName, String inputGroupId);
	
	void deleteGroup(int cloudId, Group group);
	
	Group getGroupByName(int cloudId, String groupName);
	
	List<Group> getAllGroups(int cloudId);

	/**
	 * Overload of getAllGroups that adds an int skip value for reading past an offset.
	 */
	public List<Group> getAllGroups(int cloudId, int skipValue);
	
	void saveMCGroupMapping(int cloudId, MiniCloudGroupMapping miniCloudGroupMapping);

	public List<Group> searchGroups(int cloudId, String inputGroupName);

	public Group getUserGroup(int cloudId, User user);

	
}
