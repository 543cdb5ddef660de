/*
 * Declares persistence for several kinds of backup policy: office and Gmail policies filtered by a
 * policyType string, device-bound policies, privacy-gateway mappings, OPWS settings and
 * MSAppBluKrypt records. Every method takes cloudId first. The office and Gmail groups each pair a
 * pagination method taking a page number with a count method, so a caller can work out how many
 * pages exist.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.OPWS;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGatewayBackupPolicyMapping;

import java.util.List;

import org.bson.types.ObjectId;

public interface OfficeBackupPolicyDao {

	public abstract void saveOfficeBackupPolicy(int cloudId, OfficeBackupPolicy backupPolicy);

	public OfficeBackupPolicy getOfficeBackupPolicy(int cloudId, String policyName, String policyType);

	public List<OfficeBackupPolicy> loadAllOneDriveBackupPolicies(int cloudId, String policyType);

	public BackupPolicy getBackupPolicyForDevice(int cloudId, String cloudName, String deviceUUID);

	/**
	 * Returns a boxed Boolean rather than a primitive, so a caller that unboxes it must allow for
	 * null.
	 */
	public abstract Boolean getBackupPolicy(int cloudId, String cloudName, String policyName,
			long lastModifiedTime);

	/**
	 * existIdList holds Integer ids, while getPrivGatewayBackupPolicyMappings takes a Long
	 * backupPolicyId, so ids must be converted between the two.
	 */
	public abstract void deletePGNWTMappings(int cloudId, String cloudName, List<Integer> existIdList);

	public List<PrivacyGatewayBackupPolicyMapping> getPrivGatewayBackupPolicyMappings(int cloudId, String cloudName, Long backupPolicyId);

	public List<BackupPolicy> getBackupPolicyForFilterId(int cloudId, String cloudName, ObjectId id);

	public void saveOPWS(int cloudId, String cloudName, OPWS opws);

	public long getThreadSize(int cloudId, String cloudName);

	public List<BackupPolicy> getAllLegalHoldBackupPolicies(int cloudId, String cloudName);

	public void updatePolicyModifiedTime(int cloudId, ObjectId objectId);

	public boolean checkIfBackupPolicyNameExists(int cloudId, String policyName);

	public void blockPolicy(int cloudId, String policyName, String policyType);

	public List<BackupPolicy> loadAllBackupPolicies(int cloudId);
	
	public MSAppBluKrypt getMSAppBluKrypt(int cloudId, String msAppBluKrypt);
	
	/**
	 * pagNum is a page number, not a skip count like the skipValue used by other DAOs.
	 * getOfficeBkpPoliciesCount with the same policyType gives the total to page over.
	 */
	public List<OfficeBackupPolicy> getAllOfficePoliciesWithPagination(int cloudId, int pagNum, String policyType);

	public long getOfficeBkpPoliciesCount(int cloudId, String policyType);
	
	/**
	 * Narrows the count to policyNames. Pair it with the policyNames form of
	 * getAllOfficePoliciesWithPagination, which takes no policyType, so counts and pages cover the
	 * same set.
	 */
	public long getOfficeBkpPoliciesCount(int cloudId, List<String> policyNames, String policyType);
	
	public List<OfficeBackupPolicy> getAllOfficePoliciesWithPagination(int cloudId, List<String> policyNames, int pagNum);

	public List<OfficeBackupPolicy> loadAllOneDriveBackupPolicies(int cloudId);

	public List<OfficeBackupPolicy> loadAllOfficePoliciesBasedOnType(int cloudId, String policyType);
	
	public OfficeBackupPolicy getOfficeBackupPolicyForDeviceUUID(int cloudId, String deviceUUID);
	
	
	/**
	 * Gmail counterpart of the office pagination; getGmailBkpPoliciesCount with the same
	 * policyType gives its total.
	 */
	public abstract List<GmailBackupPolicy> getAllGmailPoliciesWithPagination(int cloudId, int pagNum, String policyType);

	public GmailBackupPolicy getGmailBackupPolicy(int cloudId, String policyName, String policyType);

	public long getGmailBkpPoliciesCount(int cloudId, String policyType);

	public void saveGmailBackupPolicy(int cloudId, GmailBackupPolicy backupPolicy);

	public List<GmailBackupPolicy> loadAllGmailBackupPolicies(int cloudId, String policyType);
}
