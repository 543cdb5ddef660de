package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CloudStorageType;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSGTokens;
import com.zallavia.pcbd.domain.PciAuthorizationTokens;

import java.util.List;

import org.bson.types.ObjectId;

public interface PciAuthorizationTokensDao {
	
	/**
	 * Save and delete take a user name, while the lookup and update by user id take a collection
	 * name.
	 */
	public void savePciAuthorizationTokens(int customerId,String userName,PciAuthorizationTokens pciAuthorizationTokens);

	public PciAuthorizationTokens getPciAuthorizationTokensForUserId(int customerId,String collectionName, ObjectId userId);
	
	public void saveCloudStorageType(int customerId,String userName,CloudStorageType cloudStorageType);
	
	public CloudStorageType getCloudStorageTypeByName(int customerId,String collectionName, String cloudType);

	public PciAuthorizationTokens getPciAuthorizationTokensForServiceAccount(int customerId,String serviceAccount);

	public List<PciAuthorizationTokens> getAllPciAuthorizationTokens(int customerId,String userId);

	public void deletePciAuthorizationTokensForUserId(int customerId,String userName,ObjectId userId);
	
	public void updatePciAuthorizationTokensForUserId(int customerId,String collectionName,ObjectId userId,String serviceAccount,String accessToken);
	
	public PciAuthorizationTokens getPciAuthorizationTokensForUserName(int customerId,String userName);

	/**
	 * Takes only the customer id; no user or account argument selects the token.
	 */
	public String getAccessTokenForODBBackup(int customerId);
	
	/**
	 * Reports its outcome as a boolean.
	 */
	public boolean updateTokenForODBBackup(int customerId);
	
	public void saveMSGTokens(int customerId, MSGTokens msgtokens);
	
	/**
	 * MSGTokens can be read per customer or, through the next method, per user id.
	 */
	public MSGTokens getMSGTokens(int customerId);
	
	public MSGTokens getMSGTokensForUserId(int customerId,ObjectId userId);

	public MSAppSetting getMSAppSettingsDetails(int customerId);

}
