/*
 * Declares storage for authorization tokens and related settings. Per-user PciAuthorizationTokens
 * are keyed by cloudId, cloudName and an ObjectId userId. Alongside them are a service-account
 * record, cloud storage types, MSGTokens and MS app settings. Per-user tokens can be saved whole,
 * updated in place, read or deleted.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CloudStorageType;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSGTokens;
import com.zallavia.pcbd.domain.PciAuthorizationTokens;

import java.util.List;

import org.bson.types.ObjectId;

public interface PciAuthorizationTokensDao {
	
	public void savePciAuthorizationTokens(int cloudId,String cloudName,PciAuthorizationTokens pciAuthorizationTokens);

	public PciAuthorizationTokens getPciAuthorizationTokensForUserId(int cloudId,String cloudName, ObjectId userId);
	
	public void saveCloudStorageType(int cloudId,String cloudName,CloudStorageType cloudStorageType);
	
	public CloudStorageType getCloudStorageTypeByName(int cloudId,String cloudName, String name);

	public PciAuthorizationTokens getPciAuthorizationTokensForServiceAccount(int cloudId,String cloudName);

	public List<PciAuthorizationTokens> getAllPciAuthorizationTokens(int cloudId,String cloudName);

	public void deletePciAuthorizationTokensForUserId(int cloudId,String cloudName,ObjectId userId);
	
	/**
	 * Takes the new access and refresh tokens as plain strings, so replacing a pair needs no full
	 * PciAuthorizationTokens object.
	 */
	public void updatePciAuthorizationTokensForUserId(int cloudId,String cloudName,ObjectId userId,String accessToken,String refreshToken);
	
	public PciAuthorizationTokens getPciAuthorizationTokensForUserName(int cloudId,String userName);

	/**
	 * Takes only cloudId and hands back the access token as a String, while
	 * updateTokenForODBBackup reports its outcome as a boolean.
	 */
	public String getAccessTokenForODBBackup(int cloudId);
	
	public boolean updateTokenForODBBackup(int cloudId);
	
	public void saveMSGTokens(int cloudId, MSGTokens msgTokens);
	
	public MSGTokens getMSGTokens(int cloudId);
	
	public MSGTokens getMSGTokensForUserId(int cloudId,ObjectId userId);

	public MSAppSetting getMSAppSettingsDetails(int cloudId);

}
