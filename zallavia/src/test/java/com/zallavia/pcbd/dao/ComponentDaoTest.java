/*
 * Tests how the component DAO stores generic component property maps and describes vaults and
 * privacy gateways as Components. Updates are keyed by component name. A vault lookup by name
 * falls back to the first stored vault. Both the vault and the gateway reads return an empty
 * Components object, not null, when nothing is stored.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BluVault;
import com.zallavia.pcbd.domain.Components;
import com.zallavia.pcbd.domain.PrivacyGateway;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

class ComponentDaoTest extends LibraryContextTest {

	/**
	 * Each record has a single property "k", so records are told apart by its value.
	 */
	private static Components components(String name, String value) {
		Components components = new Components();
		components.setComponentName(name);
		components.setComponentsProperties(Map.of("k", value));
		return components;
	}

	private static BluVault vault(String name, String value) {
		BluVault vault = new BluVault();
		vault.setBluVaultName(name);
		vault.setComponentsProperties(Map.of("k", value));
		return vault;
	}

	@Test
	void storesComponentsAndUpdatesOnlyThePropertiesOfTheNamedOne() {
		ComponentDao dao = bean(ComponentDao.class);
		dao.saveComponentProperties(components("a", "1"), CLOUD);
		dao.saveComponentProperties(components("b", "2"), CLOUD);

		// Only component a changes, from 1 to 9. Component b, queried directly by componentName,
		// keeps 2.
		dao.updateComponentProperties(components("a", "9"), CLOUD);
		Query byName = new Query(Criteria.where("componentName").is("a"));
		assertEquals("9", cloudTemplate().findOne(byName, Components.class).getComponentsProperties().get("k"));
		byName = new Query(Criteria.where("componentName").is("b"));
		assertEquals("2", cloudTemplate().findOne(byName, Components.class).getComponentsProperties().get("k"));
	}

	@Test
	void describesTheNamedVaultElseTheFirstElseNothing() {
		ComponentDao dao = bean(ComponentDao.class);
		// Calling getComponentName on the result while no vault is stored shows that an object is
		// returned even when empty.
		assertNull(dao.getComponentProperties("v2", CLOUD).getComponentName());
		cloudTemplate().save(vault("v1", "1"));
		cloudTemplate().save(vault("v2", "2"));

		assertEquals("2", dao.getComponentProperties("v2", CLOUD).getComponentsProperties().get("k"));
		// The unknown name "none" falls back to v1, the first vault saved.
		assertEquals("v1", dao.getComponentProperties("none", CLOUD).getComponentName());
	}

	@Test
	void describesTheFirstPrivacyGatewayOrNothing() {
		ComponentDao dao = bean(ComponentDao.class);
		// With no gateway stored, an empty Components is returned rather than null.
		assertNull(dao.getPrivacyGatewayComponents(CLOUD).getComponentName());
		PrivacyGateway gateway = new PrivacyGateway();
		gateway.setGatewayName("pg1");
		gateway.setComponentsProperties(Map.of("k", "1"));
		cloudTemplate().save(gateway);

		// The gateway name is reported as the component name, and its property map is carried
		// over.
		Components components = dao.getPrivacyGatewayComponents(CLOUD);
		assertEquals("pg1", components.getComponentName());
		assertEquals("1", components.getComponentsProperties().get("k"));
	}
}
