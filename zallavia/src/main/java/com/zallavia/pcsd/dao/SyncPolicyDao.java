/*
 * Declares the storage operations for sync policies: save, fetch by name or filter id, check that
 * a name exists, list with paging, and count. Each method is keyed by a cloud id, and some also
 * take a cloud name.
 */
package com.zallavia.pcsd.dao;

import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.List;

import org.bson.types.ObjectId;

public interface SyncPolicyDao {

	public void saveSyncPolicy(int cloudId, String cloudName, SyncPolicy syncPolicy);

	public SyncPolicy getSyncPolicy(int cloudId, String cloudName, String policyName);

	public List<SyncPolicy> getAllSyncPolicy(int cloudId, String cloudName);

	public List<SyncPolicy> getSyncPolicyForFilterId(int cloudId, String cloudName, ObjectId id);

	/**
	 * This check takes no cloud name, unlike the save and fetch methods above.
	 */
	public boolean checkIfSyncPolicyNameExists(int cloudId, String syncPolicyName);

	/**
	 * The paginated lists each pair with a count method taking the same filter, so callers can
	 * work out how many pages there are.
	 */
	List<SyncPolicy> getAllSyncPoliciesWithPagination(int cloudId, int pagNum);

	long getSyncPoliciesCount(int cloudId);

	long getSyncPoliciesForPolicyNameCount(int cloudId, List<String> policyNames);

	List<SyncPolicy> getAllSyncPoliciesWithPagination(int cloudId, List<String> policyNames, int pagNum);

}
