package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.FixedLengthBlockExtensions;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.OPWS;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGatewayBackupPolicyMapping;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Every method takes the organisation id first. Several lookups and name checks take no database
 * name.
 */
public interface BackupPolicyDao {

	public void saveBackupPolicy(int orgId, String mongoDbName,
			BackupPolicy backupPolicy);

	public BackupPolicy getBackupPolicy(int orgId, String mongoDbName,
			String policyName);
	
	public BackupPolicy getBackupPolicyForDevice(int orgId, String mongoDbName,
			String uuid);

	/**
	 * Differs from the BackupPolicy-returning getBackupPolicy only by the long policyId. It
	 * returns a boxed Boolean, which throws on unboxing if null.
	 */
	public Boolean getBackupPolicy(int orgId, String mongoDbName,
			String policyName, long policyId);

	public void deletePGNWTMappings(int orgId, String mongoDbName,
			List<Integer> listOfDelMappings);

	public List<PrivacyGatewayBackupPolicyMapping> getPrivGatewayBackupPolicyMappings(int orgId, String mongoDbName,
			Long policyId);

	public List<BackupPolicy> getBackupPolicyForFilterId(int orgId, String mongoDbName,ObjectId filterId);

	public void saveOPWS(int orgId, String mongoDbName, OPWS opws);

	/**
	 * The second argument is an environment profile, not a database name.
	 */
	public long getThreadSize(int orgId, String envProfile);

	public List<BackupPolicy> getAllLegalHoldBackupPolicies(int orgId, String mongoDbName);	

	public void updatePolicyModifiedTime(int orgId, ObjectId orgBrMappingId);
	
	public boolean checkIfBackupPolicyNameExists(int orgId, String name);

	public boolean checkIfODBBackupPolicyNameExists(int orgId, String polciyName);

	public void blockPolicy(int orgId, String mongoDbName, String policyName);

	public List<BackupPolicy> loadAllBackupPolicies(int orgId);

	public List<BackupPolicy> loadLiteBackupPolicies(int orgId);

	public List<BackupPolicy> getAllBackupPolicies(int orgId);
	
	public void blockOfficePolicy(int orgId, String mongoDbName,String policyName);
	
	/**
	 * Use the count overload with the same listObject as the paged call at 311 or 317, so page
	 * totals match the listed rows.
	 */
	public long loadAllBackupPoliciesCount(int orgId);

	public List<BackupPolicy> getAllBackupPoliciesByPagination(int orgId, int skip);

	public List<OfficeBackupPolicy> getAllOfficePolicies(int orgId);

	/**
	 * Pairs with getAllBackupPoliciesByPagination at 317, which takes the same listObject filter.
	 */
	public long loadAllBackupPoliciesCount(int orgId, List<String> listObject);
	
	public List<BackupPolicy> getAllBackupPoliciesByPagination(int orgId, List<String> listObject, int skip);

	public long loadAllBackupPoliciesMappingCount(int orgId, List<String> listObject);

	public long loadAllOfficeBackupPoliciesMappingCount(int orgId, List<String> listObject,
			String mongoDbName);

	public void deleteBackupPolicyFromDB(int orgId, String policyName);

	public List<BackupPolicy> getAllPolicyDetailFromPolicyName(int orgId, List<String> selectedPolicyList);

	public BackupPolicy getBackupPolicyForSubscriptionIdMsp(int orgId, String subscriptionId);

	public List<BackupPolicy> getMspBackupPoliciesForActiveSubscription(int orgId);

	public FixedLengthBlockExtensions getFixedLenghtBlockExtensions(int orgId);
	
	public void blockGmailPolicy(int orgId, String mongoDbName,String policyName);
	
	public boolean checkIfGmailBackupPolicyNameExists(int orgId, String name);
	
	public List<GmailBackupPolicy> getAllGmailPolicies(int orgId);	
}
