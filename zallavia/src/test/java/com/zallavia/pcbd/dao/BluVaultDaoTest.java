/*
 * Tests BluVaultDao: a vault is created only once default properties exist, and it then takes
 * those defaults in place of the properties it was saved with. A later save with a non-empty map
 * replaces them, while an empty map keeps them; deletion is by hex id.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BluVault;
import com.zallavia.pcbd.domain.BluvaultProperties;

import java.util.Map;

import org.junit.jupiter.api.Test;

class BluVaultDaoTest extends LibraryContextTest {

	private static BluVault vault(String name, Map<String, String> properties) {
		BluVault vault = new BluVault();
		vault.setBluVaultName(name);
		vault.setComponentsProperties(properties);
		return vault;
	}

	@Test
	void createsAVaultWithTheDefaultPropertiesOnlyOnceDefaultsExist() {
		BluVaultDao dao = bean(BluVaultDao.class);
		dao.saveBluVault(CLOUD, "", vault("v1", Map.of("k", "mine")));
		// With no BluvaultProperties stored yet, the save leaves no vault named v1.
		assertFalse(dao.isBluVaultNameExist(CLOUD, "v1"));

		BluvaultProperties defaults = new BluvaultProperties();
		defaults.setComponentsProperties(Map.of("k", "default"));
		cloudTemplate().save(defaults);
		dao.saveBluVault(CLOUD, "", vault("v1", Map.of("k", "mine")));
		assertTrue(dao.isBluVaultNameExist(CLOUD, "v1"));
		// The new vault holds the default value, not the "mine" it was saved with.
		assertEquals("default", dao.getAllBluVaults(CLOUD, "").get(0).getComponentsProperties().get("k"));

		dao.saveBluVault(CLOUD, "", vault("v1", Map.of()));
		// An empty map keeps the stored properties.
		assertEquals("default", dao.getAllBluVaults(CLOUD, "").get(0).getComponentsProperties().get("k"));
		dao.saveBluVault(CLOUD, "", vault("v1", Map.of("k", "new")));
		// A non-empty map replaces them, and v1 is still the only vault.
		assertEquals("new", dao.getAllBluVaults(CLOUD, "").get(0).getComponentsProperties().get("k"));
		assertEquals(1, dao.getAllBluVaults(CLOUD, "").size());
	}

	@Test
	void deletesAVaultById() {
		BluVaultDao dao = bean(BluVaultDao.class);
		// Saved directly with null properties, so the defaults step does not apply to them.
		BluVault kept = vault("kept", null);
		BluVault deleted = vault("deleted", null);
		cloudTemplate().save(kept);
		cloudTemplate().save(deleted);

		// Takes the id as a hex string and removes only that vault.
		dao.deleteBluVault(CLOUD, "", deleted.getId().toHexString());
		assertEquals(kept.getId(), dao.getAllBluVaults(CLOUD, "").get(0).getId());
		assertEquals(1, dao.getAllBluVaults(CLOUD, "").size());
	}
}
