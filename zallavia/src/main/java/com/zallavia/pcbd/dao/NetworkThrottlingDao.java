/*
 * Declares storage and queries for network throttling rules within a cloud: saving, fetching by
 * name, id, list of names, pgName or type, deleting by id, and listing the ObjectIds mapped to a
 * rule.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.NetworkThrottling;

import java.util.List;

import org.bson.types.ObjectId;

public interface NetworkThrottlingDao {
	public void saveNetworkThrottling(int cloudId,String cloudName,NetworkThrottling networkThrottling);
	public NetworkThrottling getNetworkThrottling(int cloudId,String cloudName,String name);
	public List<NetworkThrottling> getAllNetworkThrottling(int cloudId,String cloudName);
	 public List<NetworkThrottling> getNetworkThrottlings(int cloudId,String cloudName,List<String> names);
	/**
	 * Takes the rule's id as an ObjectId, while deleteThrottle and getNetworkThrottle take a
	 * throttle id as a String.
	 */
	public List<ObjectId> getNetworkThrottlingMappedValue(int cloudId,String cloudName,ObjectId networkThrottlingId);
	public List<NetworkThrottling> getNetworkThrottlingsForPG(int cloudId,String cloudName,String pgName);
	public void deleteThrottle(int cloudId,String cloudName,String throttleId);
	public List<NetworkThrottling> getNetworkThrottlingsByType(int cloudId,String cloudName,String pgName,String type);
	NetworkThrottling getNetworkThrottle(int cloudId, String cloudName, String throttleId);
}
