/*
 * Checks the settings DAO for proxies, OneDrive folder names, sample file records and workspace
 * identity settings, all in the cloud database. Proxies are added through a save call that has an
 * edit flag, and they are edited or removed by host. The other settings are added per call and
 * read back by count or by a single getter.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.IdentityProviderSettings;
import com.zallavia.pcbd.domain.OdbFolderName;
import com.zallavia.pcbd.domain.Proxy;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsDaoTest extends LibraryContextTest {

	/**
	 * Builds an unsaved proxy with the given host and port and a fixed user name.
	 */
	private static Proxy proxy(String host, String port) {
		Proxy proxy = new Proxy();
		proxy.setHost(host);
		proxy.setPort(port);
		proxy.setUserName("u");
		return proxy;
	}

	@Test
	void storesTheFirstProxyAndReplacesItOnlyWhenAskedToEdit() {
		SettingsDao dao = bean(SettingsDao.class);
		// With nothing stored, both the single getter and the list getter give null rather than an
		// empty list.
		assertNull(dao.getProxy(CLOUD));
		assertNull(dao.getAllProxy(CLOUD));

		// Without the edit flag the first save succeeds. A second save returns false and leaves h1
		// in place.
		assertTrue(dao.saveProxy(CLOUD, proxy("h1", "8080"), false));
		assertFalse(dao.saveProxy(CLOUD, proxy("h2", "9090"), false));
		assertEquals("h1", dao.getProxy(CLOUD).getHost());

		// With the edit flag set, the stored proxy is replaced, so one record with port 9090
		// remains.
		assertTrue(dao.saveProxy(CLOUD, proxy("h2", "9090"), true));
		List<Proxy> proxies = dao.getAllProxy(CLOUD);
		assertEquals(1, proxies.size());
		assertEquals("9090", proxies.get(0).getPort());
	}

	@Test
	void editsAndRemovesProxiesByHost() {
		SettingsDao dao = bean(SettingsDao.class);
		// Stored directly, with two records sharing host h2 so that the remove count can be
		// checked.
		cloudTemplate().save(proxy("h1", "1"));
		cloudTemplate().save(proxy("h2", "2"));
		cloudTemplate().save(proxy("h2", "3"));

		// The edit call matches by host: none matches nothing and returns false, while h1 gets
		// port 5.
		assertFalse(dao.editProxy(CLOUD, proxy("none", "4")));
		assertTrue(dao.editProxy(CLOUD, proxy("h1", "5")));
		assertEquals("5", dao.getSpecificProxy(CLOUD, "h1").getPort());
		// The return value is the number removed: both h2 records, leaving h1 as the only proxy.
		assertEquals(2, dao.removeProxy(CLOUD, "h2"));
		assertEquals(1, dao.getAllProxy(CLOUD).size());
	}

	@Test
	void keepsFolderNamesSampleFilesAndWorkspaceSettingsPerCloud() {
		SettingsDao dao = bean(SettingsDao.class);
		// Each folder name save adds a record rather than replacing the last, so there are 2.
		dao.saveODBFolderName(CLOUD, "samples");
		dao.saveODBFolderName(CLOUD, "samples2");
		assertEquals(2, cloudTemplate().findAll(OdbFolderName.class).size());

		dao.saveRWSampleFiles(CLOUD, new RwSampleFileInfo());
		dao.saveRWSampleFiles(CLOUD, new RwSampleFileInfo());
		assertEquals(2, dao.getRWSampleFilesCount(CLOUD));

		IdentityProviderSettings settings = new IdentityProviderSettings();
		settings.setAdminMail("admin@acme.com");
		dao.saveGoogleWorkspaceSettings(CLOUD, settings);
		assertEquals("admin@acme.com", dao.getGoogleWorkspaceSettings(CLOUD).getAdminMail());
		// The id is passed as hex text, and afterwards the getter gives null.
		dao.removeGoogleWorkspaceSettings(CLOUD, settings.getId().toHexString());
		assertNull(dao.getGoogleWorkspaceSettings(CLOUD));
	}
}
