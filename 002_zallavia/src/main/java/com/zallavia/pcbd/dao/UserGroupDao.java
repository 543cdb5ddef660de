package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Group;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserGroup;

import java.util.List;

public interface UserGroupDao {

	/**
	 * The member user names are passed separately from the Group object.
	 */
	void saveGroup(int clientID, Group group, List<String> userNamesList);
	
	List<UserGroup> getAllUsersForGroup(int clientID, String groupName, String userName);
	
	void deleteGroup(int clientID, Group group);
	
	Group getGroupByName(int clientID, String groupName);
	
	List<Group> getAllGroups(int clientID);

	/**
	 * Paged form of getAllGroups. The unpaged overload takes only the client id.
	 */
	public List<Group> getAllGroups(int clientID, int pageNo);
	
	void saveMCGroupMapping(int clientID, MiniCloudGroupMapping miniCloudGroupMapping);

	public List<Group> searchGroups(int clientID, String keyword);

	/**
	 * Returns a single Group for the user.
	 */
	public Group getUserGroup(int clientID, User user);

	
}
