package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.MiniCloudElement;
import com.zallavia.pcbd.domain.MiniCloud;

import java.util.List;

import org.bson.types.ObjectId;

public interface MiniCloudDao {

	public MiniCloud saveMiniCloud(int customerId, String userName, MiniCloud miniCloud);

	/**
	 * Overloaded: with a user name this returns a single MiniCloud, without one it returns a list.
	 */
	public MiniCloud getMiniCloudByName(int customerId, String userName, String miniCloudName);

	public List<MiniCloud> getMiniCloudByName(int customerId, String miniCloudName);
	
	public MiniCloud getMiniCloudByID(int customerId, String loggedInUser,ObjectId objectId);

	public List<MiniCloud> getAllMiniCloud(int customerId, String createdBy);

	public long getMiniCloudCount(int customerId, String createdBy);

	public void deleteMiniCloud(int customerId, String userName, MiniCloud miniCloud);

	public List<MiniCloud> getAllActiveMiniCloudsForSync(int customerId);

	public void updateOwnershipForMC(int customerId, String oldOwner, String newOwner);

	public void deleteUserCloudAccessControlMappingForUser(int customerId, MiniCloud minicloud);

	public List<MiniCloud> getAllMiniCloudForUser(int customerId, String loggedInUser);

	public void deleteGroupMappingForMC(int customerId, MiniCloud minicloud);	
	
	/**
	 * Takes the element type rather than the MiniCloud domain object that saveMiniCloud takes.
	 */
	public void updateMiniCloud(int customerId, MiniCloudElement minicloud);
	
	public void updateMiniCloudforQuota(int customerId, String miniCloudName, boolean allowUpload);
	
	public String findDestinationCollection(int customerId);
}
