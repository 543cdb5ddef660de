/*
 * Declares storage operations for named cloud credentials, each scoped by a cloud id: save, look
 * up by name, delete by name, create when absent, and list all for that cloud.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CloudCredentials;

import java.util.List;

public interface CloudCredentialDao {

	public void saveCloudCredentials(int cloudId, CloudCredentials cloudCredentials);

	public CloudCredentials getCloudCredentials(int cloudId, String cloudCredentialName);

	public boolean deleteCloudCredentials(int cloudId, String cloudCredentialName);

	public boolean createCloudCredentials(int cloudId, CloudCredentials cloudCredentials);

	public List<CloudCredentials> getAllCloudCredentials(int cloudId);
}
