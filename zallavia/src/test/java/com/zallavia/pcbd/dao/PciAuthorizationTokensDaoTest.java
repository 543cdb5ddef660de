/*
 * Tests PciAuthorizationTokensDao. Per-user tokens are saved, updated, and found by user id, by
 * service account, or by the user name of a user not deleted, in any case. The ODB backup token is
 * refreshed against a local HTTP token endpoint. The class compiles and starts that endpoint once,
 * points the dao's token URL at it, and on teardown sets the URL back from zallavia.properties.
 * Tests that change the URL restore it afterwards.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.dao.impl.PciAuthorizationTokensDaoImpl;
import com.zallavia.pcbd.domain.MSGTokens;
import com.zallavia.pcbd.domain.PciAuthorizationTokens;
import com.zallavia.pcbd.domain.Proxy;
import com.zallavia.pcbd.domain.User;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Properties;

import javax.tools.ToolProvider;

import org.bson.types.ObjectId;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PciAuthorizationTokensDaoTest extends LibraryContextTest {

	/**
	 * Shared by all tests; its port is read again wherever a test rebuilds the token URL.
	 */
	private static HttpServer tokenServer;

	/** Compiles and starts the stand-in of the token endpoint, stubs/token-server, on a free port. */
	@BeforeAll
	static void startTokenServer() throws Exception {
		Path classes = Files.createTempDirectory("token-server");
		// Compiles TokenServer.java, found by a path relative to the working directory, into a
		// temp directory. A nonzero compiler result fails the setup.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(),
				Path.of("../stubs/token-server/TokenServer.java").toString());
		assertEquals(0, rc);
		// Loads the compiled class and calls its static start(int) with 0. The port actually bound
		// is then taken from getAddress().
		Class<?> server = new URLClassLoader(new URL[] { classes.toUri().toURL() }).loadClass("TokenServer");
		tokenServer = (HttpServer) server.getMethod("start", int.class).invoke(null, 0);
		bean(PciAuthorizationTokensDaoImpl.class)
				.setTokenUrl("http://localhost:" + tokenServer.getAddress().getPort() + "/common/oauth2/token");
	}

	@AfterAll
	static void stopTokenServer() throws Exception {
		tokenServer.stop(0);
		Properties settings = new Properties();
		// Reads the configured token URL from the zallavia.properties resource on the classpath.
		try (InputStream in = PciAuthorizationTokensDaoTest.class.getResourceAsStream("/zallavia.properties")) {
			settings.load(in);
		}
		bean(PciAuthorizationTokensDaoImpl.class).setTokenUrl(settings.getProperty("pciAuthorizationTokens.tokenUrl"));
	}

	private static MSGTokens msgTokens(String refreshToken) {
		MSGTokens tokens = new MSGTokens();
		tokens.setClientId("app-1");
		tokens.setClientSecret("secret");
		tokens.setAccessToken("a0");
		tokens.setRefreshToken(refreshToken);
		return tokens;
	}

	private static PciAuthorizationTokens tokens(ObjectId userId, boolean serviceAccount, String accessToken) {
		PciAuthorizationTokens tokens = new PciAuthorizationTokens();
		tokens.setUserId(userId);
		tokens.setServiceAccount(serviceAccount);
		tokens.setAccessToken(accessToken);
		return tokens;
	}

	@Test
	void storesAndUpdatesTheTokensOfAUser() {
		PciAuthorizationTokensDao dao = bean(PciAuthorizationTokensDao.class);
		ObjectId userId = new ObjectId();
		// Two records are saved, one for a user and one for a service account. After the user's is
		// deleted, one remains.
		dao.savePciAuthorizationTokens(CLOUD, "", tokens(userId, false, "a1"));
		dao.savePciAuthorizationTokens(CLOUD, "", tokens(new ObjectId(), true, "service"));

		dao.updatePciAuthorizationTokensForUserId(CLOUD, "", userId, "a2", "r2");
		PciAuthorizationTokens stored = dao.getPciAuthorizationTokensForUserId(CLOUD, "", userId);
		assertEquals("a2", stored.getAccessToken());
		assertEquals("r2", stored.getRefreshToken());
		assertEquals("service", dao.getPciAuthorizationTokensForServiceAccount(CLOUD, "").getAccessToken());
		dao.deletePciAuthorizationTokensForUserId(CLOUD, "", userId);
		assertEquals(1, dao.getAllPciAuthorizationTokens(CLOUD, "").size());
	}

	@Test
	void findsTheTokensOfAUserThatIsNotDeletedByWholeNameInAnyCase() {
		PciAuthorizationTokensDao dao = bean(PciAuthorizationTokensDao.class);
		User bob = new User();
		bob.setUserName("bob.smith");
		User gone = new User();
		gone.setUserName("gone");
		gone.setDeleted(true);
		cloudTemplate().save(bob);
		cloudTemplate().save(gone);
		// Tokens are tied to users through the ids the User objects received on save.
		dao.savePciAuthorizationTokens(CLOUD, "", tokens(bob.getUserId(), false, "bob"));
		dao.savePciAuthorizationTokens(CLOUD, "", tokens(gone.getUserId(), false, "gone"));

		// The upper-case lookup finds bob.smith. "bobxsmith" misses, so the dot matches only
		// itself and the whole name must match. A deleted user's tokens are not found.
		assertEquals("bob", dao.getPciAuthorizationTokensForUserName(CLOUD, "BOB.SMITH").getAccessToken());
		assertNull(dao.getPciAuthorizationTokensForUserName(CLOUD, "bobxsmith"));
		assertNull(dao.getPciAuthorizationTokensForUserName(CLOUD, "gone"));
	}

	@Test
	void refreshesTheBackupTokenAtTheTokenEndpointAndStoresWhatItAnswered() {
		PciAuthorizationTokensDao dao = bean(PciAuthorizationTokensDao.class);
		// With no MSGTokens stored, the refresh reports false.
		assertFalse(dao.updateTokenForODBBackup(CLOUD));
		dao.saveMSGTokens(CLOUD, msgTokens("r0"));

		// The endpoint's answer replaced the access and refresh tokens. The second dot-separated
		// part of the access token, Base64url-decoded, is JSON with the client id as appid. The
		// stored client secret is unchanged.
		assertTrue(dao.updateTokenForODBBackup(CLOUD));
		MSGTokens stored = dao.getMSGTokens(CLOUD);
		String payload = stored.getAccessToken().split("\\.")[1];
		assertEquals("app-1", new JSONObject(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getString("appid"));
		assertEquals(stored.getAccessToken(), dao.getAccessTokenForODBBackup(CLOUD));
		assertNotEquals("r0", stored.getRefreshToken());
		assertEquals("secret", stored.getClientSecret());

		// The endpoint answers 400 to a refresh token used before: nothing changes.
		dao.saveMSGTokens(CLOUD, msgTokens("r0"));
		// The refresh fails and the saved a0/r0 pair stays as a single MSGTokens document.
		assertFalse(dao.updateTokenForODBBackup(CLOUD));
		assertEquals("a0", dao.getAccessTokenForODBBackup(CLOUD));
		assertEquals(1, cloudTemplate().findAll(MSGTokens.class).size());

		// Another error status (404 at an unknown path) changes nothing either.
		String tokenUrl = "http://localhost:" + tokenServer.getAddress().getPort() + "/common/oauth2/";
		bean(PciAuthorizationTokensDaoImpl.class).setTokenUrl(tokenUrl + "unknown");
		assertFalse(dao.updateTokenForODBBackup(CLOUD));
		assertEquals("r0", dao.getMSGTokens(CLOUD).getRefreshToken());
		bean(PciAuthorizationTokensDaoImpl.class).setTokenUrl(tokenUrl + "token");
	}

	@Test
	void refreshesThroughTheStoredProxy() {
		PciAuthorizationTokensDao dao = bean(PciAuthorizationTokensDao.class);
		dao.saveMSGTokens(CLOUD, msgTokens("r-proxy"));
		// The token host can't be resolved: only the proxy, here the endpoint itself, reaches it.
		bean(PciAuthorizationTokensDaoImpl.class).setTokenUrl("http://token.invalid/common/oauth2/token");
		Proxy proxy = new Proxy();
		proxy.setHost("localhost");
		proxy.setPort(Integer.toString(tokenServer.getAddress().getPort()));
		// The proxy points at the endpoint's own host and port, so the refresh can succeed only if
		// the dao reads this proxy.
		bean(SettingsDao.class).saveProxy(CLOUD, proxy, false);

		boolean updated = dao.updateTokenForODBBackup(CLOUD);
		// The URL is restored before the assertion, so a failing assertion still leaves later
		// tests pointed at the endpoint.
		bean(PciAuthorizationTokensDaoImpl.class)
				.setTokenUrl("http://localhost:" + tokenServer.getAddress().getPort() + "/common/oauth2/token");
		assertTrue(updated);
		assertNotEquals("a0", dao.getAccessTokenForODBBackup(CLOUD));
	}
}
