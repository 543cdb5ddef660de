package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.NetworkThrottling;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Throttles are scoped by tenant and user. They are looked up by name, by id string, or by
 * ObjectId.
 */
public interface NetworkThrottlingDao {
	public void saveNetworkThrottling(int tenantId,String userName,NetworkThrottling networkThrottle);
	public NetworkThrottling getNetworkThrottling(int tenantId,String username,String throttleName);
	public List<NetworkThrottling> getAllNetworkThrottling(int tenantId,String username);
	 public List<NetworkThrottling> getNetworkThrottlings(int tenantId,String username,List<String> listOfThrottlesNames);
	/**
	 * Returns the ObjectIds mapped to one throttle id.
	 */
	public List<ObjectId> getNetworkThrottlingMappedValue(int tenantId,String username,ObjectId throttleId);
	public List<NetworkThrottling> getNetworkThrottlingsForPG(int tenantId,String username,String pgName);
	public void deleteThrottle(int tenantId,String username,String throttleName);
	public List<NetworkThrottling> getNetworkThrottlingsByType(int tenantId,String username,String type,String attachmentType);
	/**
	 * Takes the throttle id as a String, unlike the ObjectId used above.
	 */
	NetworkThrottling getNetworkThrottle(int tenantId, String userName, String throttleId);
}
