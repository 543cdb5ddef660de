/*
 * Declares the storage contract for backup policies and the records tied to them: privacy gateway
 * mappings, OPWS entries, legal hold, MSP subscription, Office and Gmail policies, and
 * fixed-length block extensions. Every method takes an int cloudId first. Listing comes in paged
 * and count pairs: the policyNames form of getAllBackupPoliciesByPagination takes a skipValue,
 * while the unfiltered form takes a pageNo. The standard, ODB and Gmail policies each have their
 * own name check returning boolean, and the standard, Office and Gmail policies each have their
 * own block method.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.FixedLengthBlockExtensions;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.OPWS;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGatewayBackupPolicyMapping;

import java.util.List;

import org.bson.types.ObjectId;

public interface BackupPolicyDao {

	public void saveBackupPolicy(int cloudId, String cloudName,
			BackupPolicy backupPolicy);

	public BackupPolicy getBackupPolicy(int cloudId, String cloudName,
			String policyName);
	
	public BackupPolicy getBackupPolicyForDevice(int cloudId, String cloudName,
			String deviceUUID);

	/**
	 * Differs from the BackupPolicy-returning getBackupPolicy only by the long lastModifiedTime. It
	 * returns a boxed Boolean, which throws on unboxing if null.
	 */
	public Boolean getBackupPolicy(int cloudId, String cloudName,
			String policyName, long lastModifiedTime);

	/**
	 * Takes integer ids, while getPrivGatewayBackupPolicyMappings selects mappings by a Long
	 * backupPolicyId, so the two calls are keyed differently.
	 */
	public void deletePGNWTMappings(int cloudId, String cloudName,
			List<Integer> existIdList);

	public List<PrivacyGatewayBackupPolicyMapping> getPrivGatewayBackupPolicyMappings(int cloudId, String cloudName,
			Long backupPolicyId);

	public List<BackupPolicy> getBackupPolicyForFilterId(int cloudId, String cloudName,ObjectId id);

	public void saveOPWS(int cloudId, String cloudName, OPWS opws);

	public long getThreadSize(int cloudId, String cloudName);

	public List<BackupPolicy> getAllLegalHoldBackupPolicies(int cloudId, String cloudName);	

	public void updatePolicyModifiedTime(int cloudId, ObjectId objectId);
	
	public boolean checkIfBackupPolicyNameExists(int cloudId, String policyName);

	public boolean checkIfODBBackupPolicyNameExists(int cloudId, String policyName);

	public void blockPolicy(int cloudId, String policyName, String policyType);

	/**
	 * loadAllBackupPolicies, loadLiteBackupPolicies and getAllBackupPolicies share the parameter
	 * list (int cloudId) and the return type, so only the implementations tell what each one
	 * loads.
	 */
	public List<BackupPolicy> loadAllBackupPolicies(int cloudId);

	public List<BackupPolicy> loadLiteBackupPolicies(int cloudId);

	public List<BackupPolicy> getAllBackupPolicies(int cloudId);
	
	public void blockOfficePolicy(int cloudId, String policyName,String policyType);
	
	/**
	 * Use the count overload with the same policyNames as the paged call at 311 or 317, so page
	 * totals match the listed rows.
	 */
	public long loadAllBackupPoliciesCount(int cloudId);

	public List<BackupPolicy> getAllBackupPoliciesByPagination(int cloudId, int pageNo);

	public List<OfficeBackupPolicy> getAllOfficePolicies(int cloudId);

	/**
	 * Pairs with getAllBackupPoliciesByPagination at 317, which takes the same policyNames filter.
	 */
	public long loadAllBackupPoliciesCount(int cloudId, List<String> policyNames);
	
	public List<BackupPolicy> getAllBackupPoliciesByPagination(int cloudId, List<String> policyNames, int skipValue);

	public long loadAllBackupPoliciesMappingCount(int cloudId, List<String> policyNames);

	/**
	 * Takes the same policyNames as loadAllBackupPoliciesMappingCount plus a policyType string
	 * that selects among Office policy kinds.
	 */
	public long loadAllOfficeBackupPoliciesMappingCount(int cloudId, List<String> policyNames,
			String policyType);

	public void deleteBackupPolicyFromDB(int cloudId, String policyName);

	public List<BackupPolicy> getAllPolicyDetailFromPolicyName(int cloudId, List<String> policyNames);

	public BackupPolicy getBackupPolicyForSubscriptionIdMsp(int cloudId, String subscriptionId);

	public List<BackupPolicy> getMspBackupPoliciesForActiveSubscription(int cloudId);

	public FixedLengthBlockExtensions getFixedLenghtBlockExtensions(int cloudId);
	
	public void blockGmailPolicy(int cloudId, String policyName,String policyType);
	
	public boolean checkIfGmailBackupPolicyNameExists(int cloudId, String policyName);
	
	public List<GmailBackupPolicy> getAllGmailPolicies(int cloudId);	
}
