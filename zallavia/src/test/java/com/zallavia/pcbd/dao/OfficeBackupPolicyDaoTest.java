/*
 * Tests OfficeBackupPolicyDao. On save, a policy name gets the prefix of its type (ODB_, EX_,
 * SP_), unless the name already carries that prefix or is STATISTICS_ODB_POLICY, and lookups
 * accept the type in upper or lower case. Other tests cover an unsaved inclusion filter saved with
 * its policy, paging and counting of unblocked policies, the SharePoint policy reached from a
 * device through its user, and a BluKrypt found by name. The policy helper saves through the dao,
 * so its names are prefixed.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.InclusionFilter;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.query.Query;

class OfficeBackupPolicyDaoTest extends LibraryContextTest {

	private final OfficeBackupPolicyDao dao = bean(OfficeBackupPolicyDao.class);

	private OfficeBackupPolicy policy(String name, String type) {
		OfficeBackupPolicy policy = new OfficeBackupPolicy();
		policy.setPolicyName(name);
		policy.setPolicyType(type);
		dao.saveOfficeBackupPolicy(CLOUD, policy);
		return policy;
	}

	@Test
	void savesAPolicyWithItsUnsavedInclusionFilterAndReadsItBack() {
		InclusionFilter filter = new InclusionFilter();
		filter.setFilterName("docs");
		OfficeBackupPolicy policy = new OfficeBackupPolicy();
		policy.setPolicyName("Finance");
		policy.setPolicyType("ODB");
		policy.setInclusionFilter(new ArrayList<>(List.of(filter)));
		dao.saveOfficeBackupPolicy(CLOUD, policy);

		// Policy "Finance" of type ODB is read back as ODB_Finance with type "odb". The filter got
		// its id during that save and is stored once, as its own document.
		OfficeBackupPolicy stored = dao.getOfficeBackupPolicy(CLOUD, "ODB_Finance", "odb");
		assertEquals(policy.getId(), stored.getId());
		assertNotNull(filter.getId());
		assertEquals(filter.getId(), stored.getInclusionFilter().get(0).getId());
		assertEquals("docs", stored.getInclusionFilter().get(0).getFilterName());
		assertEquals(1, cloudTemplate().count(new Query(), InclusionFilter.class));
	}

	@Test
	void prefixesNamesByTypeAndFindsThemByType() {
		policy("Sales", "Exchange");
		policy("EX_Legal", "Exchange");
		policy("Sales", "Sharepoint");
		policy("STATISTICS_ODB_POLICY", "ODB");

		assertNotNull(dao.getOfficeBackupPolicy(CLOUD, "EX_Sales", "EXCHANGE"));
		assertNotNull(dao.getOfficeBackupPolicy(CLOUD, "EX_Legal", "EXCHANGE"));
		// EX_Sales exists only as an Exchange policy, so asking for it as SharePoint finds
		// nothing.
		assertNull(dao.getOfficeBackupPolicy(CLOUD, "EX_Sales", "SHAREPOINT"));
		assertNotNull(dao.getOfficeBackupPolicy(CLOUD, "SP_Sales", "SHAREPOINT"));
		assertNotNull(dao.getOfficeBackupPolicy(CLOUD, "STATISTICS_ODB_POLICY", "ODB"));
		assertEquals(2, dao.loadAllOfficePoliciesBasedOnType(CLOUD, "exchange").size());
		// With the type "unknown" the call returns all four policies, so an unrecognized type
		// applies no filter.
		assertEquals(4, dao.loadAllOneDriveBackupPolicies(CLOUD, "unknown").size());
	}

	@Test
	void pagesAndCountsUnblockedPoliciesOfAType() {
		// There are 23 ODB policies, one Exchange policy and one blocked ODB policy. Pages hold
		// 20, so page 0 has 20 and page 1 has the last 3.
		for (int i = 0; i < 23; i++) {
			policy("P" + i, "ODB");
		}
		policy("Mail", "Exchange");
		OfficeBackupPolicy blocked = new OfficeBackupPolicy();
		blocked.setPolicyName("ODB_Old");
		blocked.setPolicyType("ODB");
		blocked.setBlocked(true);
		dao.saveOfficeBackupPolicy(CLOUD, blocked);

		assertEquals(20, dao.getAllOfficePoliciesWithPagination(CLOUD, 0, "ODB").size());
		assertEquals(3, dao.getAllOfficePoliciesWithPagination(CLOUD, 1, "ODB").size());
		assertEquals(23, dao.getOfficeBkpPoliciesCount(CLOUD, "ODB"));
		// An unrecognized type counts every unblocked policy: the 23 ODB policies plus Mail.
		assertEquals(24, dao.getOfficeBkpPoliciesCount(CLOUD, "other"));
		List<String> names = List.of("ODB_P1", "ODB_P2", "ODB_Old", "EX_Mail");
		// Of the four names, only ODB_P1 and ODB_P2 are unblocked ODB policies, giving 2. The
		// paged name query skips only the blocked ODB_Old and ignores type, giving 3.
		assertEquals(2, dao.getOfficeBkpPoliciesCount(CLOUD, names, "ODB"));
		assertEquals(3, dao.getAllOfficePoliciesWithPagination(CLOUD, names, 0).size());
	}

	@Test
	void findsTheSharePointPolicyOfADevicesUser() {
		policy("Sites", "Sharepoint");
		User user = new User();
		// The user name differs from the device's only in case, so the match from device to user
		// ignores case.
		user.setUserName("Alice@Example.com");
		user.setSpPolicyName("SP_Sites");
		cloudTemplate().save(user);
		Device device = new Device();
		device.setDeviceUUID("uuid-1");
		device.setUserName("alice@example.com");
		cloudTemplate().save(device);

		assertEquals("SP_Sites", dao.getOfficeBackupPolicyForDeviceUUID(CLOUD, "uuid-1").getPolicyName());
		assertNull(dao.getOfficeBackupPolicyForDeviceUUID(CLOUD, "uuid-2"));
	}

	@Test
	void findsABluKryptByName() {
		MSAppBluKrypt krypt = new MSAppBluKrypt();
		krypt.setName("krypt-eu");
		krypt.setHost("krypt.local");
		cloudTemplate().save(krypt);

		assertEquals("krypt.local", dao.getMSAppBluKrypt(CLOUD, "krypt-eu").getHost());
		assertNull(dao.getMSAppBluKrypt(CLOUD, "krypt-us"));
	}
}
