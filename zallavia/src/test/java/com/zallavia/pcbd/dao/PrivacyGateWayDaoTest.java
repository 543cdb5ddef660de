/*
 * Exercises the privacy gateway DAO against the cloud database that LibraryContextTest provides.
 * Helpers build unsaved gateway and BluKrypt elements, or save a gateway straight through
 * cloudTemplate so that policies can refer to it. Each test drives DAO calls and then reads the
 * stored state back. The first test needs a PrivacyGatewayProperties record to exist before an
 * element can create a gateway. The other two check that a delete call returns the names of
 * policies still using the record, and that the record is then kept.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.paracloud.element.MSAppBluKryptElement;
import com.zallavia.paracloud.element.PrivacyGatewayElement;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGateway;
import com.zallavia.pcbd.domain.PrivacyGatewayProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PrivacyGateWayDaoTest extends LibraryContextTest {

	/**
	 * Carries only the name, type and active flag, which are the fields the update test checks
	 * after saveorUpdateGateway.
	 */
	private static PrivacyGatewayElement element(String name, String type, boolean active) {
		PrivacyGatewayElement element = new PrivacyGatewayElement();
		element.setGatewayName(name);
		element.setType(type);
		element.setActive(active);
		return element;
	}

	/**
	 * Persists through cloudTemplate rather than the DAO, so the gateway has an id before a
	 * BackupPolicy lists it.
	 */
	private static PrivacyGateway gateway(String name) {
		PrivacyGateway gateway = new PrivacyGateway();
		gateway.setGatewayName(name);
		cloudTemplate().save(gateway);
		return gateway;
	}

	private static MSAppBluKryptElement krypt(String host) {
		MSAppBluKryptElement element = new MSAppBluKryptElement();
		element.setHost(host);
		return element;
	}

	@Test
	void createsAGatewayWithTheDefaultPropertiesThenChangesOnlyItsTypeAndState() {
		PrivacyGateWayDao dao = bean(PrivacyGateWayDao.class);
		// No PrivacyGatewayProperties record exists yet, and this first save leaves no gateway
		// named pg1.
		dao.saveorUpdateGateway(CLOUD, element("pg1", "local", true));
		assertFalse(dao.isGateWayNameExist(CLOUD, "pg1"));

		// Once these defaults with port 443 are stored, the same element call creates pg1 and
		// copies the defaults' component properties into it.
		PrivacyGatewayProperties defaults = new PrivacyGatewayProperties();
		defaults.setComponentsProperties(Map.of("port", "443"));
		cloudTemplate().save(defaults);
		dao.saveorUpdateGateway(CLOUD, element("pg1", "local", true));
		PrivacyGateway created = dao.getPrivacyGateway(CLOUD, "pg1");
		assertEquals("443", created.getComponentsProperties().get("port"));
		assertTrue(created.isActive());

		// The port is raised to 8443 through saveGateway. The element update that follows sets
		// type remote and active false but must leave 8443, and the count of 1 shows it changed
		// pg1 in place.
		created.setComponentsProperties(Map.of("port", "8443"));
		dao.saveGateway(CLOUD, created);
		dao.saveorUpdateGateway(CLOUD, element("pg1", "remote", false));
		PrivacyGateway updated = dao.getPrivacyGateway(CLOUD, "pg1");
		assertEquals("remote", updated.getType());
		assertFalse(updated.isActive());
		assertEquals("8443", updated.getComponentsProperties().get("port"));
		assertEquals(1, dao.getAllGateways(CLOUD).size());
	}

	@Test
	void deletesAGatewayOnlyWhenNoPolicyUsesItAndItIsNotTheLast() {
		PrivacyGateWayDao dao = bean(PrivacyGateWayDao.class);
		PrivacyGateway used = gateway("used");
		gateway("free");
		BackupPolicy policy = new BackupPolicy();
		policy.setPolicyName("daily");
		policy.setPrivacyGateways(new ArrayList<>(List.of(used)));
		cloudTemplate().save(policy);

		// The gateway used by policy daily is kept and daily is returned. The unused gateway free
		// gives an empty list and is removed, so only used remains.
		assertEquals(List.of("daily"), dao.deleteGateway(CLOUD, "used"));
		assertEquals(List.of(), dao.deleteGateway(CLOUD, "free"));
		assertEquals(List.of("used"), dao.getAllGateways(CLOUD).stream().map(PrivacyGateway::getGatewayName).toList());
		// With the policy removed, used is the only gateway left, and deleting it still leaves one
		// gateway.
		cloudTemplate().remove(policy);
		dao.deleteGateway(CLOUD, "used");
		assertEquals(1, dao.getAllGateways(CLOUD).size());
	}

	@Test
	void keepsOneBluKryptRecordAndDeletesItOnlyWhenUnused() {
		PrivacyGateWayDao dao = bean(PrivacyGateWayDao.class);
		// Saving hosts k1 and then k2 leaves one record whose host is k2, so the second save
		// replaces the first rather than adding a record.
		dao.saveorUpdateMSAppBlukrypt(CLOUD, krypt("k1"));
		dao.saveorUpdateMSAppBlukrypt(CLOUD, krypt("k2"));
		assertEquals(1, dao.getAllMSAppBlukrypt(CLOUD).size());
		assertTrue(dao.isMSAppBluKryptExist(CLOUD, "k2"));
		assertFalse(dao.isMSAppBluKryptExist(CLOUD, "k1"));

		// k3 is stored directly. Deleting k2 returns mail, the office policy naming it, and keeps
		// k2. Deleting the unused k3 returns an empty list, which leaves one record.
		MSAppBluKrypt other = new MSAppBluKrypt();
		other.setHost("k3");
		cloudTemplate().save(other);
		OfficeBackupPolicy policy = new OfficeBackupPolicy();
		policy.setPolicyName("mail");
		policy.setMsAppBluKrypt("k2");
		cloudTemplate().save(policy);
		assertEquals(List.of("mail"), dao.deleteMSBluKrypt(CLOUD, "k2"));
		assertEquals(List.of(), dao.deleteMSBluKrypt(CLOUD, "k3"));
		assertEquals(1, dao.getAllMSAppBlukrypt(CLOUD).size());
	}
}
