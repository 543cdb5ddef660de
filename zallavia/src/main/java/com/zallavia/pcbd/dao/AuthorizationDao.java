/*
 * Declares storage for AuthorizationTokens, found by device UUID, token string, user name or a
 * User with an int client type, and for OTPValidation entries keyed by a unique id. Each method
 * takes cloudId first; most token methods add cloudName, while the OTP methods and several deletes
 * omit it.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AuthorizationTokens;
import com.zallavia.pcbd.domain.OTPValidation;
import com.zallavia.pcbd.domain.User;

import java.util.List;

public interface AuthorizationDao 
{
	public void saveNewDeviceToTable(int cloudId, String cloudName, AuthorizationTokens authorizationTokens);

	void updateTokenForDevice(int cloudId, String cloudName, AuthorizationTokens authorizationTokens);

	AuthorizationTokens getAuthorizationTokenForDevice(int cloudId, String cloudName, String devUUId);

	AuthorizationTokens getAuthorizationTokenDetailsForToken(int cloudId, String cloudName, String token);
	
	AuthorizationTokens getAuthorizationTokenForUserName(int cloudId, String cloudName, String userName);

	List<AuthorizationTokens> getLimitedValiditoryTokens(int cloudId, String cloudName);

	/**
	 * Removes one record; deleteRowsFromTable below takes a list of the same type.
	 */
	void deleteRowFromTable(int cloudId, String cloudName, AuthorizationTokens authorizationTokens);

	void deleteRowsFromTable(int cloudId, String cloudName, List<AuthorizationTokens> authorizationTokensList);

	void deleteAllTokensForUser(int cloudId, String cloudName, User user);

	List<AuthorizationTokens> getAuthorizationTokenByUser(int cloudId, String cloudName, User user);

	AuthorizationTokens getLatestAuthorizationTokenByUserAndType(int cloudId, String cloudName, User user, int clientType);

	/**
	 * Returns a list for the token type, bounded by the offset argument.
	 */
	List<AuthorizationTokens> getLatestAuthorizationTokensByUserAndType(int cloudId, String cloudName, User user, int clientType, int offset);

	/**
	 * Differs from the four-argument getLatestAuthorizationTokenByUserAndType only by the trailing
	 * row. Dropping that argument silently selects the other overload.
	 */
	AuthorizationTokens getLatestAuthorizationTokenByUserAndType(int cloudId, String cloudName, User user, int clientType, int row);

	List<AuthorizationTokens> getAllValidTokensForUser(int cloudId, String cloudName, User user);

	/**
	 * Returns a boxed Long rather than a primitive.
	 */
	Long getLatestValidTokenDate(int cloudId, String cloudName);

	void deleteAllLimitedValiditoryPeriodTokens(int cloudId);

	/**
	 * Overload keyed by User and clientType; the two-argument deleteToken removes by token String
	 * instead.
	 */
	void deleteToken(int cloudId, User user, int clientType);

	void deleteAuthTokenByUserAndUniqueID(int cloudId, User user, String devUUId);

	/**
	 * Takes the whole OTPValidation, while the get and delete methods below take the uniqueId
	 * String.
	 */
	void updateOTPForUniqueId(int cloudId, OTPValidation otpValidataion);

	OTPValidation getOTPForUniqueId(int cloudId,  String uniqueId);

	void deleteOTPForUniqueId(int cloudId, String uniqueId);

	/**
	 * Returns a list, whereas getAuthorizationTokenForUserName with the same parameters returns a
	 * single record.
	 */
	List<AuthorizationTokens> getAuthorizationTokensForUserName(int cloudId, String cloudName, String userName);

	void deleteToken(int cloudId, String token);
}
