package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.UserCloudAccessControl;

import java.util.List;

import org.bson.types.ObjectId;

public interface UserMiniCloudMappingDao {

	void saveMiniCloud(int clientID, String modelDBPrefix, UserCloudAccessControl userCloudAccessControl);

	/**
	 * Looks up by a user id and a mini cloud id. Both are ObjectId, so passing them swapped
	 * compiles.
	 */
	UserCloudAccessControl getMiniCloudByName(int clientID, String modelDBPrefix, ObjectId userId, ObjectId miniCloudId);

	void deleteUserCloudAccessControlMapping(int clientID, String modelDBPrefix,
			UserCloudAccessControl userCloudAccessControl);

	List<UserCloudAccessControl> getAccessControlMappingsByUser(int clientID, String modelDBPrefix, ObjectId userId);
	
	List<UserCloudAccessControl> getAccessControlMappingsByMiniCloud(int clientID, String modelDBPrefix, ObjectId miniCloudId);

	/**
	 * Removes mappings by user id alone, unlike deleteUserCloudAccessControlMapping, which takes a
	 * whole mapping object.
	 */
	void deleteUserCloudAccessControlMappingWithUserFK(int clientID, String modelDBPrefix, ObjectId userId);
	
	List<MiniCloudGroupMapping> getGroupMappingsByMiniCloud(int clientID, ObjectId miniCloudId);
	
	void deleteGroupMCMapping(int clientID, MiniCloudGroupMapping miniCloudGroupMapping);

	void deleteUserAccessForMinicloud(int clientID, ObjectId miniCloudId);

	/**
	 * The owner id passed here is the one whose access is kept.
	 */
	void deleteUserAccessForMinicloudExceptOwner(int clientID, ObjectId miniCloudId,
			ObjectId ownerId);

	/**
	 * The id left out of the result is the one passed as loggedInUserId.
	 */
	List<UserCloudAccessControl> getAllUserAccessForMinicloudExceptOwner(int clientID, ObjectId miniCloudId,
			ObjectId loggedInUserId);

	
}
