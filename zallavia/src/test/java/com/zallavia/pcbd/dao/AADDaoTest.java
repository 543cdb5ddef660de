/*
 * Exercises AADDao against cloud 1's Mongo database in three areas. It saves identity provider
 * settings, finds them, deletes them by hex string and removes them by ObjectId. It replaces both
 * values of the stored authorization token in one call. It copies service account JSON files
 * between local folders and a GridFS bucket. Assertions read back through the DAO, and some
 * inspect raw collections through cloudTemplate to see what was actually written.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.AADAuthorizationToken;
import com.zallavia.pcbd.domain.IdentityProviderSettings;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AADDaoTest extends LibraryContextTest {

	/**
	 * Only the client id is set, because it is the value the assertions use to tell records apart.
	 */
	private static IdentityProviderSettings settings(String clientId) {
		IdentityProviderSettings settings = new IdentityProviderSettings();
		settings.setClientId(clientId);
		return settings;
	}

	@Test
	void storesFindsAndRemovesIdentityProviderSettingsById() {
		AADDao dao = bean(AADDao.class);
		IdentityProviderSettings first = settings("c1");
		IdentityProviderSettings second = settings("c2");
		dao.saveAADCredentials(CLOUD, first);
		dao.saveAADCredentials(CLOUD, second);
		// Written straight into CRASHPLAN_IDP_CRED through the template, so
		// getCrashPlanIDPCredentials is expected to read that collection.
		cloudTemplate().save(settings("crashplan"), "CRASHPLAN_IDP_CRED");

		// saveAADCredentials is expected to fill in the id of the object passed, since it is read
		// back from second here.
		assertEquals("c2", dao.getAADCredentials(CLOUD, second.getId().toHexString()).getClientId());
		assertEquals("crashplan", dao.getCrashPlanIDPCredentials(CLOUD).getClientId());
		dao.deleteAADCredentials(CLOUD, second.getId().toHexString());
		assertNull(dao.getAADCredentials(CLOUD, second.getId().toHexString()));
		// removeAADCredentials takes the ObjectId itself while deleteAADCredentials takes its hex
		// string. After both calls, nothing remains.
		dao.removeAADCredentials(CLOUD, first.getId());
		assertTrue(dao.getAllAADCredentials(CLOUD).isEmpty());
	}

	@Test
	void updatesBothTokensOfTheStoredToken() {
		AADDao dao = bean(AADDao.class);
		AADAuthorizationToken token = new AADAuthorizationToken();
		token.setAccessToken("a0");
		token.setRefreshToken("r0");
		dao.saveAADAuthorizationtoken(CLOUD, token);

		// The new values come refresh first, then access, so r1 lands in the refresh token and a1
		// in the access token.
		dao.updateRefreshToken(CLOUD, "r1", "a1");
		AADAuthorizationToken stored = dao.getAADAuthorizationtoken(CLOUD);
		assertEquals("a1", stored.getAccessToken());
		assertEquals("r1", stored.getRefreshToken());
	}

	@Test
	void keepsOneServiceAccountFilePerNameInGridFs(@TempDir Path dir) throws Exception {
		AADDao dao = bean(AADDao.class);
		Path in = Files.createDirectories(dir.resolve("in"));
		Path out = Files.createDirectories(dir.resolve("out"));
		// Version 1 is written, then version 2 under the same name, so the bucket must replace the
		// file rather than add a second one.
		Files.writeString(in.resolve("account.json"), "{\"v\":1}");
		assertTrue(dao.saveJsonFile(CLOUD, "account.json", in.toString(), 1L));
		Files.writeString(in.resolve("account.json"), "{\"v\":2}");
		assertTrue(dao.saveJsonFile(CLOUD, "account.json", in.toString(), 2L));

		// GridFS keeps one metadata document per file in the .files collection, so a count of 1
		// means one stored file for the name.
		assertEquals(1, cloudTemplate().getCollection("GOOGLE_SERVICE_ACCOUNTS.files").countDocuments());
		assertTrue(dao.getServiceAccountJson(CLOUD, out.toString(), "account.json"));
		assertEquals("{\"v\":2}", Files.readString(out.resolve("account.json")));
		// An unknown name returns false rather than throwing.
		assertFalse(dao.getServiceAccountJson(CLOUD, out.toString(), "other.json"));
		// a missing local file keeps the stored copy
		assertFalse(dao.saveJsonFile(CLOUD, "account.json", dir.resolve("missing").toString(), 3L));
		assertEquals(1, cloudTemplate().getCollection("GOOGLE_SERVICE_ACCOUNTS.files").countDocuments());
	}
}
