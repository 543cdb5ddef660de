/*
 * Tests AuthorizationDao on cloud 1. Tokens for saved users carry a client type, a modified time
 * and a validity end, where 0 marks a token with no limit. They are saved through the DAO or
 * straight through the template, then looked up by user, name, token value, device and type.
 * Saving a type 2 (portal) token through saveNewDeviceToTable is expected to drop only the same
 * user's earlier type 2 tokens. One-time passwords are expected to be stored encrypted and read
 * back in plain text.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.AuthorizationTokens;
import com.zallavia.pcbd.domain.OTPValidation;
import com.zallavia.pcbd.domain.User;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

class AuthorizationDaoTest extends LibraryContextTest {

	private static User user(String name) {
		User user = new User();
		user.setUserName(name);
		cloudTemplate().save(user);
		return user;
	}

	private static AuthorizationTokens token(User user, String token, int clientType, long modifiedTime, long validUntil) {
		AuthorizationTokens tokens = new AuthorizationTokens();
		tokens.setUser(user);
		tokens.setToken(token);
		// Every token shares the device id dev-1, so the device lookup has to pick among several.
		tokens.setUniqueId("dev-1");
		tokens.setClientType(clientType);
		tokens.setModifiedTime(modifiedTime);
		tokens.setValiditoryPeriod(validUntil);
		return tokens;
	}

	private static List<String> tokens(List<AuthorizationTokens> list) {
		return list.stream().map(AuthorizationTokens::getToken).toList();
	}

	@Test
	void aNewPortalTokenReplacesTheUsersEarlierOnesOnly() {
		AuthorizationDao dao = bean(AuthorizationDao.class);
		User alice = user("alice");
		User bob = user("bob");
		// With no tokens stored yet, the latest date is null, not 0.
		assertNull(dao.getLatestValidTokenDate(CLOUD, ""));
		dao.saveNewDeviceToTable(CLOUD, "", token(alice, "agent", 1, 1, 0));
		dao.saveNewDeviceToTable(CLOUD, "", token(alice, "portal-1", 2, 2, 0));
		dao.saveNewDeviceToTable(CLOUD, "", token(bob, "portal-bob", 2, 3, 0));
		dao.saveNewDeviceToTable(CLOUD, "", token(alice, "portal-2", 2, 4, 0));

		// The agent token is kept, portal-1 is dropped by portal-2, and the second user's portal
		// token is untouched. The list is ordered newest modified first.
		assertEquals(List.of("portal-2", "agent"), tokens(dao.getAuthorizationTokenByUser(CLOUD, "", alice)));
		assertEquals("portal-bob", dao.getAuthorizationTokenDetailsForToken(CLOUD, "", "portal-bob").getToken());
		// Of all tokens on dev-1, the newest, modified at 4, is returned.
		assertEquals("portal-2", dao.getAuthorizationTokenForDevice(CLOUD, "", "dev-1").getToken());
		// This is the highest modified time among stored tokens, 4.
		assertEquals(4L, dao.getLatestValidTokenDate(CLOUD, ""));
	}

	@Test
	void findsTheNewestTokensOfAUserByWholeNameInAnyCaseAndByType() {
		AuthorizationDao dao = bean(AuthorizationDao.class);
		User alice = user("alice");
		for (int i = 1; i <= 3; i++) {
			cloudTemplate().save(token(alice, "agent-" + i, 1, i, 0));
		}
		cloudTemplate().save(token(alice, "portal", 2, 9, 0));

		// The type 2 token modified at 9 is the newest of any type. The name matches ignoring
		// case.
		assertEquals("portal", dao.getAuthorizationTokenForUserName(CLOUD, "", "ALICE").getToken());
		// Part of a name matches nothing.
		assertNull(dao.getAuthorizationTokenForUserName(CLOUD, "", "ali"));
		assertEquals("agent-3", dao.getLatestAuthorizationTokenByUserAndType(CLOUD, "", alice, 1).getToken());
		// Type 1 tokens come newest first, and the last argument caps the list at two.
		assertEquals(List.of("agent-3", "agent-2"), tokens(dao.getLatestAuthorizationTokensByUserAndType(CLOUD, "", alice, 1, 2)));
		assertEquals(List.of("portal", "agent-3", "agent-2", "agent-1"), tokens(dao.getAuthorizationTokensForUserName(CLOUD, "", "ALICE")));
	}

	@Test
	void removesOnlyExpiredLimitedPortalTokens() {
		AuthorizationDao dao = bean(AuthorizationDao.class);
		User alice = user("alice");
		long now = System.currentTimeMillis();
		cloudTemplate().save(token(alice, "expired", 2, 1, now - 1000));
		cloudTemplate().save(token(alice, "valid", 2, 2, now + 60000));
		cloudTemplate().save(token(alice, "expired-agent", 1, 3, now - 1000));
		cloudTemplate().save(token(alice, "unlimited", 1, 4, 0));

		// Three tokens have a nonzero validity end, expired or not, and the one with 0 is left
		// out.
		assertEquals(3, dao.getLimitedValiditoryTokens(CLOUD, "").size());
		// Only the expired type 2 token goes, while the expired type 1 token stays. What remains
		// sorts by modified time 4, 3, 2.
		dao.deleteAllLimitedValiditoryPeriodTokens(CLOUD);
		assertEquals(List.of("unlimited", "expired-agent", "valid"), tokens(dao.getAuthorizationTokenByUser(CLOUD, "", alice)));
	}

	@Test
	void storesTheOneTimePasswordEncryptedAndReadsItBackInPlain() {
		AuthorizationDao dao = bean(AuthorizationDao.class);
		OTPValidation otp = new OTPValidation();
		otp.setUniqueId("dev-1");
		otp.setToken("123456");
		dao.updateOTPForUniqueId(CLOUD, otp);

		Query byDevice = new Query(Criteria.where("uniqueId").is("dev-1"));
		String stored = cloudTemplate().findOne(byDevice, OTPValidation.class).getToken();
		// The raw stored value differs from what was saved, so the DAO transforms it on write.
		assertNotEquals("123456", stored);
		assertEquals("123456", dao.getOTPForUniqueId(CLOUD, "dev-1").getToken());

		cloudTemplate().updateFirst(byDevice, Update.update("token", "AAAAAAAAAAAAAAAAAAAAAAAAAAAA"), OTPValidation.class);
		// A value written straight through the template is expected back as stored.
		assertEquals("AAAAAAAAAAAAAAAAAAAAAAAAAAAA", dao.getOTPForUniqueId(CLOUD, "dev-1").getToken());
		// Deleting by device id leaves no one-time password to read.
		dao.deleteOTPForUniqueId(CLOUD, "dev-1");
		assertNull(dao.getOTPForUniqueId(CLOUD, "dev-1"));
	}
}
