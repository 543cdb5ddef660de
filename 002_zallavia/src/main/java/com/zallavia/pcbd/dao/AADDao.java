package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AADAuthorizationToken;
import com.zallavia.pcbd.domain.IdentityProviderSettings;
import com.zallavia.pcbd.domain.MSAppSetting;

import java.io.FileNotFoundException;
import java.util.List;

import org.bson.types.ObjectId;

/**
 * Store for identity-provider settings and tokens. Every method is scoped by the tenant id passed
 * first.
 */
public interface AADDao {

	IdentityProviderSettings getAADCredentials(int tenantId);

	void saveAADCredentials(int tenantId, IdentityProviderSettings credentials);

	void saveAADAuthorizationtoken(int tenentId, AADAuthorizationToken token);

	void removeAADCredentials(int tenentId);

	AADAuthorizationToken getAADAuthorizationtoken(int tenantId);

	/**
	 * Both objectId and accountId are plain Strings, so swapping them still compiles.
	 */
	void updateRefreshToken(int tenantId, String objectId, String accountId);

	void updateGroupDeltaNextLink(int tenantId, String deltaNextLink);

	List<IdentityProviderSettings> getAllAADCredentials(int tenantId);

	/**
	 * This overload of removeAADCredentials is picked by the extra ObjectId argument. The int-only
	 * form takes no account id.
	 */
	void removeAADCredentials(int tenantId, ObjectId accId);

	IdentityProviderSettings getAADCredentials(int tenantId, String objectId);

	void deleteAADCredentials(int tenantId, String objectId);
	
	IdentityProviderSettings getCrashPlanIDPCredentials(int tenantId);
	
	boolean saveJsonFile(int tenantId,String path,String fieName,long time);

	/**
	 * FileNotFoundException is checked, so every caller must catch or declare it.
	 */
	boolean getServiceAccountJson(int tenantId,String path,String fieldValue) throws FileNotFoundException;
	
	IdentityProviderSettings getGworkspaceSettings(int tenantId);
	
	MSAppSetting getMSAppSettingsDetails(int tenantId);
}
