/*
 * Declares storage operations for identity-provider settings, authorization tokens,
 * service-account JSON files and MSAppSetting details, each taking the int cloudId first.
 * IdentityProviderSettings are read as one entry per cloud or, by String aadCredId, as one entry
 * among the list getAllAADCredentials returns. Authorization tokens are saved as a whole
 * AADAuthorizationToken, while updateRefreshToken and updateGroupDeltaNextLink take single String
 * values.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AADAuthorizationToken;
import com.zallavia.pcbd.domain.IdentityProviderSettings;
import com.zallavia.pcbd.domain.MSAppSetting;

import java.io.FileNotFoundException;
import java.util.List;

import org.bson.types.ObjectId;

public interface AADDao {

	IdentityProviderSettings getAADCredentials(int cloudId);

	void saveAADCredentials(int cloudId, IdentityProviderSettings aadCredentials);

	void saveAADAuthorizationtoken(int cloudId, AADAuthorizationToken aadAuthorizationToken);

	void removeAADCredentials(int cloudId);

	AADAuthorizationToken getAADAuthorizationtoken(int cloudId);

	/**
	 * Both refreshToken and accessToken are plain Strings, so swapping them still compiles.
	 */
	void updateRefreshToken(int cloudId, String refreshToken, String accessToken);

	void updateGroupDeltaNextLink(int cloudId, String groupDeltaNextLink);

	List<IdentityProviderSettings> getAllAADCredentials(int cloudId);

	void removeAADCredentials(int cloudId, ObjectId id);

	IdentityProviderSettings getAADCredentials(int cloudId, String aadCredId);

	/**
	 * Takes the id as a String, whereas the matching removeAADCredentials overload takes an
	 * ObjectId.
	 */
	void deleteAADCredentials(int cloudId, String aadCredId);
	
	IdentityProviderSettings getCrashPlanIDPCredentials(int cloudId);
	
	boolean saveJsonFile(int cloudId,String fileName,String filePath,long lastModifiedTime);

	boolean getServiceAccountJson(int cloudId,String destinationPath,String fileName) throws FileNotFoundException;
	
	IdentityProviderSettings getGworkspaceSettings(int cloudId);
	
	MSAppSetting getMSAppSettingsDetails(int cloudId);
}
