package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AuthorizationTokens;
import com.zallavia.pcbd.domain.OTPValidation;
import com.zallavia.pcbd.domain.User;

import java.util.List;

/**
 * Tokens are stored per tenant and user UUID, and most lookups need both.
 */
public interface AuthorizationDao 
{
	public void saveNewDeviceToTable(int tenentId, String userUUID, AuthorizationTokens token);

	void updateTokenForDevice(int tenantId, String userUUID, AuthorizationTokens token);

	AuthorizationTokens getAuthorizationTokenForDevice(int tenantId, String userUUID, String deviceUUID);

	AuthorizationTokens getAuthorizationTokenDetailsForToken(int tenantId, String userUUID, String token);
	
	AuthorizationTokens getAuthorizationTokenForUserName(int tenantId, String userUUID, String userId);

	List<AuthorizationTokens> getLimitedValiditoryTokens(int tenantId, String userUUID);

	void deleteRowFromTable(int tenantId, String userUUID, AuthorizationTokens authorizationToken);

	void deleteRowsFromTable(int tenantId, String userUUID, List<AuthorizationTokens> tokens);

	void deleteAllTokensForUser(int tenantId, String userUUID, User user);

	List<AuthorizationTokens> getAuthorizationTokenByUser(int tenantId, String userUUID, User user);

	AuthorizationTokens getLatestAuthorizationTokenByUserAndType(int tenantId, String userUUID, User user, int tokenType);

	/**
	 * Returns a list for the token type, bounded by the deviceCount argument.
	 */
	List<AuthorizationTokens> getLatestAuthorizationTokensByUserAndType(int tenantId, String userUUID, User user, int tokenType, int deviceCount);

	/**
	 * Differs from the four-argument getLatestAuthorizationTokenByUserAndType only by the trailing
	 * tokenIndex. Dropping that argument silently selects the other overload.
	 */
	AuthorizationTokens getLatestAuthorizationTokenByUserAndType(int tenantId, String userUUID, User user, int tokenType, int tokenIndex);

	List<AuthorizationTokens> getAllValidTokensForUser(int tenantId, String userUUID, User user);

	/**
	 * Boxed Long return, so the type allows null. Check before unboxing.
	 */
	Long getLatestValidTokenDate(int tenantId, String userUUID);

	void deleteAllLimitedValiditoryPeriodTokens(int tenantId);

	void deleteToken(int tenantId, User user, int tokenType);

	void deleteAuthTokenByUserAndUniqueID(int tenantId, User user, String uniqueId);

	void updateOTPForUniqueId(int tenantId, OTPValidation otp);

	OTPValidation getOTPForUniqueId(int tenantId,  String uniqueId);

	void deleteOTPForUniqueId(int tenantId, String uniqueId);

	List<AuthorizationTokens> getAuthorizationTokensForUserName(int tenantId, String userUUID, String userId);

	/**
	 * Overload of deleteToken keyed by the token string. The other overload is keyed by user and
	 * token type.
	 */
	void deleteToken(int tenentId, String token);
}
