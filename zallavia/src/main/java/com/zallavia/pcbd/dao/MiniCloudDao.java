/*
 * Declares persistence for MiniCloud records: saving, lookup by name or ObjectId, counting,
 * deletion, and updates to ownership, upload permission and access mappings. Every call is scoped
 * by a numeric id, and many also take a cloudName string.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.MiniCloudElement;
import com.zallavia.pcbd.domain.MiniCloud;

import java.util.List;

import org.bson.types.ObjectId;

public interface MiniCloudDao {

	/**
	 * Returns a MiniCloud instead of void, unlike the save methods of the other interfaces here.
	 */
	public MiniCloud saveMiniCloud(int cloudId, String cloudName, MiniCloud miniCloud);

	/**
	 * Overloaded: with a user name this returns a single MiniCloud, without one it returns a list.
	 */
	public MiniCloud getMiniCloudByName(int cloudId, String cloudName, String miniCloudName);

	public List<MiniCloud> getMiniCloudByName(int cloudId, String miniCloudName);
	
	public MiniCloud getMiniCloudByID(int cloudId, String cloudName,ObjectId id);

	public List<MiniCloud> getAllMiniCloud(int cloudId, String cloudName);

	/**
	 * Returns a primitive long, so it cannot come back null.
	 */
	public long getMiniCloudCount(int cloudId, String cloudName);

	public void deleteMiniCloud(int cloudId, String cloudName, MiniCloud cloud);

	public List<MiniCloud> getAllActiveMiniCloudsForSync(int cloudId);

	public void updateOwnershipForMC(int cloudId, String userName, String miniCloudName);

	public void deleteUserCloudAccessControlMappingForUser(int cloudId, MiniCloud miniCloud);

	public List<MiniCloud> getAllMiniCloudForUser(int cloudId, String userName);

	public void deleteGroupMappingForMC(int cloudId, MiniCloud miniCloud);	
	
	/**
	 * Takes the element type rather than the MiniCloud domain object that saveMiniCloud takes.
	 */
	public void updateMiniCloud(int cloudId, MiniCloudElement miniCloudElement);
	
	/**
	 * Besides the numeric id, takes only the mini cloud name and a boolean allowUpload.
	 */
	public void updateMiniCloudforQuota(int cloudId, String miniCloudName, boolean allowUpload);
	
	/**
	 * Takes only cloudId and returns a String.
	 */
	public String findDestinationCollection(int cloudId);
}
