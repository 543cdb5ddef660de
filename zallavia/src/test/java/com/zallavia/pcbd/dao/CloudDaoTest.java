/*
 * Tests the cloud DAO across two stores, the shared main template and the cloud template. Creating
 * a cloud reuses plugin records already stored under the same name and saves the new ones. Saving
 * credentials replaces the old set in both stores and inside the cloud document, and reads find
 * credentials kept in either store. Field updates touch only the cloud with the given id. Making a
 * cloud unlimited raises the overload limit of its privacy gateways. License key files are kept as
 * one GridFS file per name.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.CloudCredentials;
import com.zallavia.pcbd.domain.CloudPluginDetails;
import com.zallavia.pcbd.domain.PrivacyGateway;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CloudDaoTest extends LibraryContextTest {

	private static Cloud cloud(int cloudId, String name) {
		Cloud cloud = new Cloud();
		cloud.setCloudId(cloudId);
		cloud.setCloudName(name);
		return cloud;
	}

	private static CloudPluginDetails plugin(String name) {
		CloudPluginDetails plugin = new CloudPluginDetails();
		plugin.setPluginName(name);
		return plugin;
	}

	private static CloudCredentials credentials(String identity, String credential) {
		CloudCredentials credentials = new CloudCredentials();
		credentials.setIdentity(identity);
		credentials.setCredential(credential);
		return credentials;
	}

	@Test
	void createsACloudOnTheStoredPluginsAndFindsItByItsNameInAnyCase() {
		CloudDao dao = bean(CloudDao.class);
		CloudPluginDetails stored = plugin("backup");
		mainTemplate().save(stored);
		Cloud cloud = cloud(CLOUD, "acme");
		// The first plugin has the same name as the one already stored, and the second is new.
		cloud.getCloudPluginDetails().addAll(List.of(plugin("backup"), plugin("sync")));

		dao.createNewCloud(cloud);

		// The cloud was saved as acme and is looked up as ACME, so the name match ignores case.
		Cloud found = dao.getCloudDetails("ACME");
		assertEquals(CLOUD, found.getCloudId());
		// The cloud points at the stored plugin's id, and only two plugins exist afterwards, so
		// "backup" was not saved a second time.
		assertEquals(stored.getId(), found.getCloudPluginDetails().get(0).getId());
		assertEquals("sync", found.getCloudPluginDetails().get(1).getPluginName());
		assertEquals(2, mainTemplate().findAll(CloudPluginDetails.class).size());
		assertEquals(1, dao.getAllClouds().size());
	}

	@Test
	void aNewIdentityReplacesAllCredentialsInBothStoresAndInTheCloud() {
		CloudDao dao = bean(CloudDao.class);
		dao.saveCloud(cloud(CLOUD, "acme"));
		// This credential sits in the main store before the call. The next assertion expects it
		// gone, with id1 as the only identity left.
		mainTemplate().save(credentials("old", "x"));

		dao.saveCloudCredentials(CLOUD, credentials("id1", "c1"));
		assertEquals(List.of("id1"), mainTemplate().findAll(CloudCredentials.class).stream().map(CloudCredentials::getIdentity).toList());
		assertEquals(1, cloudTemplate().findAll(CloudCredentials.class).size());
		assertEquals("id1", dao.getCloudDetails("acme").getCloudCredentials().get(0).getIdentity());

		// Same identity with a new secret: the main store still holds one record, so a known
		// identity is updated in place.
		dao.saveCloudCredentials(CLOUD, credentials("id1", "c2"));
		assertEquals("c2", dao.getCloudCredentials(CLOUD, "id1").getCredential());
		assertEquals(1, mainTemplate().findAll(CloudCredentials.class).size());

		// Create refuses an identity that already exists, edit refuses an unknown one, and
		// deleting unknown SIEM credentials reports false.
		assertFalse(dao.createCloudCredentials(CLOUD, credentials("id1", "c3")));
		assertFalse(dao.editCloudCredentials(CLOUD, credentials("unknown", "c3")));
		assertFalse(dao.deleteSIEMCredentialsFromDB("unknown"));
		// Only an edit of a known identity succeeds, and the new secret also reaches the
		// credentials embedded in the cloud.
		assertTrue(dao.editCloudCredentials(CLOUD, credentials("id1", "c4")));
		assertEquals("c4", dao.getCloudDetails("acme").getCloudCredentials().get(0).getCredential());
	}

	@Test
	void readsCredentialsFromTheTenantStoreFirstThenTheSharedOne() {
		CloudDao dao = bean(CloudDao.class);
		mainTemplate().save(credentials("shared", "s"));
		cloudTemplate().save(credentials("tenant", "t"));

		assertEquals("s", dao.getCloudCredentials(CLOUD, "shared").getCredential());
		assertEquals("t", dao.getCloudCredentials(CLOUD, "tenant").getCredential());
		assertNull(dao.getCloudCredentials(CLOUD, "none"));
	}

	@Test
	void updatesOnlyTheNamedFieldsOfTheCloudWithTheId() {
		CloudDao dao = bean(CloudDao.class);
		dao.saveCloud(cloud(CLOUD, "acme"));
		dao.saveCloud(cloud(2, "other"));

		// The limit and percentage updates go by cloud id, and updateCloud(String) goes by name.
		dao.updateLimitReached(CLOUD, true);
		dao.updateUsedPercentage(CLOUD, 42.5);
		dao.updateCloud("acme");

		Cloud acme = dao.getCloudDetails("acme");
		assertTrue(acme.isCloudSizeLimitReached());
		assertEquals(42.5, acme.getUsedPercentage());
		assertTrue(acme.getValidityPeriod() > 0);
		assertEquals("acme", acme.getCloudName());
		// The other cloud keeps its defaults, including a validity period of 0, while acme's
		// validity period becomes positive.
		Cloud other = dao.getCloudDetails("other");
		assertFalse(other.isCloudSizeLimitReached());
		assertEquals(0, other.getValidityPeriod());
	}

	@Test
	void anUnlimitedCloudLiftsTheOverloadLimitOfItsGateways() {
		CloudDao dao = bean(CloudDao.class);
		PrivacyGateway gateway = new PrivacyGateway();
		gateway.setComponentsProperties(Map.of("pgOverloadLimit", "10"));
		cloudTemplate().save(gateway);
		Cloud cloud = cloud(CLOUD, "acme");

		// With isUnlimited left unset, the gateway limit stays at "10". After it is set to 1, the
		// same call rewrites the limit to "50". The cloud is never saved beforehand, yet exactly
		// one cloud exists after the two updates.
		dao.updateCloud("acme", cloud);
		assertEquals("10", cloudTemplate().findAll(PrivacyGateway.class).get(0).getComponentsProperties().get("pgOverloadLimit"));

		cloud.setIsUnlimited(1);
		dao.updateCloud("acme", cloud);
		assertEquals("50", cloudTemplate().findAll(PrivacyGateway.class).get(0).getComponentsProperties().get("pgOverloadLimit"));
		assertEquals(1, dao.getAllClouds().size());
	}

	@Test
	void keepsOneLicenseKeyFilePerNameInGridFs(@TempDir Path dir) throws Exception {
		CloudDao dao = bean(CloudDao.class);
		Path in = Files.createDirectories(dir.resolve("in"));
		Path out = Files.createDirectories(dir.resolve("out"));
		Files.writeString(in.resolve("license.key"), "first");
		// saveFile reads the named file from the given folder and stores it with the given
		// modified time. Saving the same name a second time replaces the first file, and a name
		// with no file in the folder returns false.
		assertTrue(dao.saveFile(CLOUD, "license.key", in.toString(), 100L));
		Files.writeString(in.resolve("license.key"), "second");
		assertTrue(dao.saveFile(CLOUD, "license.key", in.toString(), 200L));
		assertFalse(dao.saveFile(CLOUD, "missing.key", in.toString(), 300L));

		// Only one entry remains for license.key, and it carries the later time 200.
		assertEquals(1, dao.getLicenseKeyList(CLOUD).size());
		assertEquals(200L, dao.getLicenseKeyList(CLOUD).get(0).getLastModifiedTime());
		// Fetching license.key writes the second content into the output folder, while an unknown
		// name returns false.
		assertTrue(dao.getLicenseKeyFile(CLOUD, out.toString(), "license.key"));
		assertEquals("second", Files.readString(out.resolve("license.key")));
		assertFalse(dao.getLicenseKeyFile(CLOUD, out.toString(), "other.key"));
	}
}
