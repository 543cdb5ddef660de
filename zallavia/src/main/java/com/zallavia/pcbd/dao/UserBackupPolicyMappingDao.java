/*
 * Declares the per-cloud operations on the records that link a user to a backup policy and a sync
 * policy. Callers pick records by user name, user id, policy id or a list of users, and a
 * policyType string chooses whether backup or sync data is meant. Several lookups return maps
 * keyed by user name. getBackupPolicyElements returns an untyped three-slot array, which the
 * implementation fills with mappings, users and policy names.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserBackupPolicyMapping;

import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;

public interface UserBackupPolicyMappingDao {

	public void updateBackupPolicy(int cloudId,String cloudName, ObjectId id,String policyType);

	public void saveUserBackupPolicyMapping(int cloudId,String cloudName, UserBackupPolicyMapping userBackupPolicyMapping);

	public Boolean isPolicyModified(int cloudId, String cloudName, String userName, Long lastModifiedTimeVal, String policyType);

	public UserBackupPolicyMapping getUserBackupPolicyMapping(int cloudId, String userName);

	public List<UserBackupPolicyMapping> getAllMappings(int cloudId, String cloudName);

	public List<UserBackupPolicyMapping> getUsersListForPolicy(int cloudId, String cloudName, String id, String policyType);

	public Map<String, UserBackupPolicyMapping> getAllMappings(int cloudId, List<User> users);

	public Map<String, String> getAllMappings(int cloudId);

	Map<String, String> getAllSyncMappings(int cloudId);

	public Object[] getBackupPolicyElements(int cloudId, int skipValue, String policyType);

	public Object[] getBackupPolicyElements(int cloudId, List<String> userNames, String policyType);

	public void deletePolicyMappingForUser(int cloudId, String cloudName, String userName);

	public List<UserBackupPolicyMapping> getAllLegalHoldUserMappings(int cloudId, String cloudName,
			List<BackupPolicy> policies);

	public UserBackupPolicyMapping getUserBackupPolicyMappingForUserId(int cloudId, String userId);
}
