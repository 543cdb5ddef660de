package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.UserCloudAccessControl;

import java.util.List;

import org.bson.types.ObjectId;

public interface UserMiniCloudMappingDao {

	void saveMiniCloud(int customerId, String userAuthSchema, UserCloudAccessControl userCloudAccessControl);

	/**
	 * Looks up by a user id and a mini cloud id. Both are ObjectId, so passing them swapped
	 * compiles.
	 */
	UserCloudAccessControl getMiniCloudByName(int customerId, String userAuthSchema, ObjectId userId, ObjectId miniCloudId);

	void deleteUserCloudAccessControlMapping(int customerId, String userAuthSchema,
			UserCloudAccessControl userCloudAccessControl);

	List<UserCloudAccessControl> getAccessControlMappingsByUser(int customerId, String userAuthSchema, ObjectId userId);
	
	List<UserCloudAccessControl> getAccessControlMappingsByMiniCloud(int customerId, String userAuthSchema, ObjectId miniCloudId);

	/**
	 * Removes mappings by user id alone, unlike deleteUserCloudAccessControlMapping, which takes a
	 * whole mapping object.
	 */
	void deleteUserCloudAccessControlMappingWithUserFK(int customerId, String userAuthSchema, ObjectId userFK);
	
	List<MiniCloudGroupMapping> getGroupMappingsByMiniCloud(int cloudId, ObjectId miniCloudId);
	
	void deleteGroupMCMapping(int cloudId, MiniCloudGroupMapping miniCloudGroupMapping);

	void deleteUserAccessForMinicloud(int cloudId, ObjectId mcId);

	/**
	 * The owner id passed here is the one whose access is kept.
	 */
	void deleteUserAccessForMinicloudExceptOwner(int cloudId, ObjectId mcId,
			ObjectId userId);

	/**
	 * The id left out of the result is the one passed as userId.
	 */
	List<UserCloudAccessControl> getAllUserAccessForMinicloudExceptOwner(int cloudId, ObjectId mcId,
			ObjectId userId);

	
}
