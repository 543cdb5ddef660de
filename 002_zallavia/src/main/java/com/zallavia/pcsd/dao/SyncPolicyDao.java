package com.zallavia.pcsd.dao;

import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.List;

import org.bson.types.ObjectId;

public interface SyncPolicyDao {

	public void saveSyncPolicy(int tenantId, String deviceUUID, SyncPolicy syncPolicy);

	public SyncPolicy getSyncPolicy(int tenantId, String deviceUUID, String hashKey);

	public List<SyncPolicy> getAllSyncPolicy(int tenantId, String deviceUUID);

	public List<SyncPolicy> getSyncPolicyForFilterId(int tenantId, String deviceUUID, ObjectId filterId);

	/**
	 * The name check is per tenant, not per device.
	 */
	public boolean checkIfSyncPolicyNameExists(int tenantId, String syncPolicyName);

	/**
	 * This pages by page number; the overload below takes a list of policy names and a page size.
	 */
	List<SyncPolicy> getAllSyncPoliciesWithPagination(int tenantId, int pageNo);

	long getSyncPoliciesCount(int tenantId);

	/**
	 * Counts only policies whose names appear in policyNames.
	 */
	long getSyncPoliciesForPolicyNameCount(int tenantId, List<String> policyNames);

	List<SyncPolicy> getAllSyncPoliciesWithPagination(int tenantId, List<String> policyNames, int pageSize);

}
