/*
 * Declares the data access operations for server backup policies. These cover lookups by name,
 * paged listing and counting, saving, blocking, and removal of policy backup folders. There is
 * also a count of users mapped to a set of policies. Every method takes a cloud id as its first
 * argument.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupFolders;
import com.zallavia.pcbd.domain.ServerBackupPolicy;

import java.util.List;

import org.bson.types.ObjectId;

public interface ServerBackupPolicyDao {
	public ServerBackupPolicy getServerBackupPolicy(int cloudId, String cloudName,
			String policyName);

	public boolean checkIfServerBackupPolicyNameExists(int cloudId, String policyName);

	/**
	 * skipValue counts pages, not documents; the implementation multiplies it by the cloud's
	 * configured page size.
	 */
	public List<ServerBackupPolicy> getAllServerBackupPoliciesByPagination(int cloudId,
			List<String> policyNames, int skipValue);

	public List<ServerBackupPolicy> getAllServerBackupPoliciesByPagination(
			int cloudId, int pageNo);

	public long loadAllServerBackupPoliciesCount(int cloudId);

	public long loadAllServerBackupPoliciesCount(int cloudId,
			List<String> policyNames);

	ServerBackupPolicy getServerBackupPolicy(int cloudId, String policyName);

	public void saveServerBackupPolicy(int cloudId, ServerBackupPolicy serverBackupPolicy);

	BackupFolders getBackupFolders(int cloudId, String folderPath);

	void deleteServerBackupFoldersForPolicyId(
			int cloudId, List<ObjectId> idList);

	public void blockSereverBackupPolicy(int cloudId, String policyName,String policyType);

	public List<ServerBackupPolicy> loadAllServerPolicies(int cloudId);
	public long loadAllServerBackupPoliciesMappingCount(
			int cloudId, List<String> policyNames);
}
