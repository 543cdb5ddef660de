package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.OPWS;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGatewayBackupPolicyMapping;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * The public and abstract modifiers on these methods are implicit in an interface and change
 * nothing.
 */
public interface OfficeBackupPolicyDao {

	public abstract void saveOfficeBackupPolicy(int customerId, OfficeBackupPolicy officeBackupPolicy);

	public OfficeBackupPolicy getOfficeBackupPolicy(int customerId, String policyName, String cloudDirectory);

	public List<OfficeBackupPolicy> loadAllOneDriveBackupPolicies(int customerId, String userName);

	public BackupPolicy getBackupPolicyForDevice(int customerId, String loggedInUser, String instanceId);

	/**
	 * Returns a boxed Boolean, so the type permits null and unboxing it without a check can throw
	 * NullPointerException.
	 */
	public abstract Boolean getBackupPolicy(int customerId, String collectionName, String serviceAccountType,
			long timeStamp);

	public abstract void deletePGNWTMappings(int customerId, String pgName, List<Integer> instanceIds);

	public List<PrivacyGatewayBackupPolicyMapping> getPrivGatewayBackupPolicyMappings(int customerId, String policyId, Long tenantId);

	public List<BackupPolicy> getBackupPolicyForFilterId(int customerId, String userName, ObjectId objectId);

	public void saveOPWS(int customerId, String userName, OPWS opws);

	public long getThreadSize(int customerId, String userName);

	public List<BackupPolicy> getAllLegalHoldBackupPolicies(int customerId, String collectionName);

	public void updatePolicyModifiedTime(int customerId, ObjectId policyId);

	public boolean checkIfBackupPolicyNameExists(int customerId, String policyName);

	public void blockPolicy(int customerId, String loggedInUser, String policyName);

	public List<BackupPolicy> loadAllBackupPolicies(int customerId);
	
	public MSAppBluKrypt getMSAppBluKrypt(int customerId, String appName);
	
	/**
	 * Two paged overloads exist: this one filters by user name, the one further down by a list of
	 * collections, and their argument orders differ as well.
	 */
	public List<OfficeBackupPolicy> getAllOfficePoliciesWithPagination(int customerId, int startIndex, String userName);

	/**
	 * Counts come in matching overloads, one by user name and one by a list of collections plus
	 * user name.
	 */
	public long getOfficeBkpPoliciesCount(int customerId, String userName);
	
	public long getOfficeBkpPoliciesCount(int customerId, List<String> collections, String userName);
	
	public List<OfficeBackupPolicy> getAllOfficePoliciesWithPagination(int customerId, List<String> collections, int startIndex);

	/**
	 * Overload of the lookup above without the user name argument.
	 */
	public List<OfficeBackupPolicy> loadAllOneDriveBackupPolicies(int customerId);

	public List<OfficeBackupPolicy> loadAllOfficePoliciesBasedOnType(int customerId, String userName);
	
	public OfficeBackupPolicy getOfficeBackupPolicyForDeviceUUID(int customerId, String deviceUuid);
	
	
	public abstract List<GmailBackupPolicy> getAllGmailPoliciesWithPagination(int customerId, int startIndex, String userName);

	public GmailBackupPolicy getGmailBackupPolicy(int customerId, String policyName, String cloudDirectory);

	public long getGmailBkpPoliciesCount(int customerId, String userName);

	public void saveGmailBackupPolicy(int customerId, GmailBackupPolicy gmailBackupPolicy);

	public List<GmailBackupPolicy> loadAllGmailBackupPolicies(int customerId, String userName);
}
