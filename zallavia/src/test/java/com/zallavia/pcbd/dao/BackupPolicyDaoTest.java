/*
 * Tests BackupPolicyDao: reading policies by name and timestamp, blocking, paging by the display
 * count, lookups by pack subscription and by filter id, lite loading of nested schedules and
 * filters, and a single thread size setting per cloud name. Policies are saved through the DAO
 * under cloud name "demo", while schedules are saved straight through cloudTemplate().
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.paracloud.element.PackElement;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.InclusionFilter;
import com.zallavia.pcbd.domain.NoBkpSchedule;
import com.zallavia.pcbd.domain.OPWS;
import com.zallavia.pcbd.domain.Schedule;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BackupPolicyDaoTest extends LibraryContextTest {

	/**
	 * Fetched as each test instance is created; JUnit makes a new instance per test by default.
	 */
	private final BackupPolicyDao dao = bean(BackupPolicyDao.class);

	private BackupPolicy policy(String name) {
		BackupPolicy policy = new BackupPolicy();
		policy.setPolicyName(name);
		dao.saveBackupPolicy(CLOUD, "demo", policy);
		return policy;
	}

	@Test
	void savesAndReadsAPolicyByName() {
		BackupPolicy policy = new BackupPolicy();
		policy.setPolicyName("Laptops");
		policy.setMaxVersions(5);
		policy.setLastModifiedTimestamp(100L);
		dao.saveBackupPolicy(CLOUD, "demo", policy);

		assertEquals(5, dao.getBackupPolicy(CLOUD, "demo", "Laptops").getMaxVersions());
		assertNull(dao.getBackupPolicy(CLOUD, "demo", "Servers"));
		// With a stored timestamp of 100, this overload returns true for 100 and false for 99.
		assertTrue(dao.getBackupPolicy(CLOUD, "demo", "Laptops", 100L));
		assertFalse(dao.getBackupPolicy(CLOUD, "demo", "Laptops", 99L));
	}

	@Test
	void blockedPoliciesLeaveTheListsButKeepTheirName() {
		BackupPolicy laptops = policy("Laptops");
		laptops.setLastModifiedTimestamp(100L);
		dao.saveBackupPolicy(CLOUD, "demo", laptops);
		policy("Desktops");

		// After the block, both lists and the count see only Desktops, but the name check still
		// finds Laptops. The timestamp check that was true before now returns false.
		dao.blockPolicy(CLOUD, "Laptops", "backupPolicy");

		assertEquals(1, dao.getAllBackupPolicies(CLOUD).size());
		assertEquals(1, dao.loadAllBackupPoliciesCount(CLOUD));
		assertEquals(1, dao.loadAllBackupPolicies(CLOUD).size());
		assertTrue(dao.checkIfBackupPolicyNameExists(CLOUD, "Laptops"));
		assertFalse(dao.getBackupPolicy(CLOUD, "demo", "Laptops", 100L));
		assertEquals(List.of("Desktops"), dao.getAllPolicyDetailFromPolicyName(CLOUD, List.of("Laptops", "Desktops"))
				.stream().map(BackupPolicy::getPolicyName).toList());
	}

	@Test
	void pagesByTheCloudsDisplayCount() {
		for (int i = 0; i < 23; i++) {
			policy("P" + i);
		}
		List<String> names = List.of("P1", "P2", "P3", "Q");

		// 23 policies with a display count of 20 gives pages of 20 and 3.
		assertEquals(20, dao.getAllBackupPoliciesByPagination(CLOUD, 0).size());
		assertEquals(3, dao.getAllBackupPoliciesByPagination(CLOUD, 1).size());
		// Q does not exist, so the named set has three policies: one page of 3, an empty page 1
		// and a count of 3.
		assertEquals(3, dao.getAllBackupPoliciesByPagination(CLOUD, names, 0).size());
		assertEquals(0, dao.getAllBackupPoliciesByPagination(CLOUD, names, 1).size());
		assertEquals(3, dao.loadAllBackupPoliciesCount(CLOUD, names));
	}

	@Test
	void findsPoliciesByTheSubscriptionOfABaseOrAddonPack() {
		PackElement addon = new PackElement();
		addon.setSubscriptionId("sub-addon");
		PackElement base = new PackElement();
		base.setSubscriptionId("sub-base");
		base.setSubscriptionActive(true);
		base.setAddons(List.of(addon));
		BackupPolicy msp = policy("MSP");
		msp.setPacks(List.of(base));
		dao.saveBackupPolicy(CLOUD, "demo", msp);
		policy("Plain");

		// The base subscription and its addon's subscription both lead to MSP, and an unknown one
		// gives null.
		assertEquals("MSP", dao.getBackupPolicyForSubscriptionIdMsp(CLOUD, "sub-base").getPolicyName());
		assertEquals("MSP", dao.getBackupPolicyForSubscriptionIdMsp(CLOUD, "sub-addon").getPolicyName());
		assertNull(dao.getBackupPolicyForSubscriptionIdMsp(CLOUD, "sub-other"));
		// Only MSP has an active subscription; Plain has no packs.
		assertEquals(1, dao.getMspBackupPoliciesForActiveSubscription(CLOUD).size());
	}

	@Test
	void loadsLitePoliciesWithTheirSchedulesAndFilters() {
		Schedule schedule = new Schedule();
		schedule.setScheduleName("nightly");
		// The schedule and the pause are saved to their own collections before the policy refers
		// to them. The filter is never saved on its own.
		cloudTemplate().save(schedule);
		NoBkpSchedule pause = new NoBkpSchedule();
		pause.setScheduleName("office hours");
		cloudTemplate().save(pause);
		InclusionFilter filter = new InclusionFilter();
		filter.setFilterName("docs");
		BackupPolicy policy = new BackupPolicy();
		policy.setPolicyName("Laptops");
		policy.setMaxVersions(3);
		policy.setSchedules(new ArrayList<>(List.of(schedule)));
		policy.setNoBkpSchedules(new ArrayList<>(List.of(pause)));
		policy.setInclusionFilter(new ArrayList<>(List.of(filter)));
		dao.saveBackupPolicy(CLOUD, "demo", policy);

		// The policy is found by the id of the filter inside it.
		assertEquals(List.of(policy.getId()), dao.getBackupPolicyForFilterId(CLOUD, "demo", filter.getId())
				.stream().map(BackupPolicy::getId).toList());
		// The lite load keeps maxVersions and the nested schedule, pause schedule and filter
		// names.
		List<BackupPolicy> lite = dao.loadLiteBackupPolicies(CLOUD);
		assertEquals(1, lite.size());
		assertEquals(3, lite.get(0).getMaxVersions());
		assertEquals("nightly", lite.get(0).getSchedules().get(0).getScheduleName());
		assertEquals("office hours", lite.get(0).getNoBkpSchedules().get(0).getScheduleName());
		assertEquals("docs", lite.get(0).getInclusionFilter().get(0).getFilterName());
	}

	@Test
	void loadsLitePoliciesSavedWithoutSchedulesOrFilters() {
		policy("Plain");

		// The lite load also copes with a policy saved with none of these lists set.
		assertEquals(List.of("Plain"), dao.loadLiteBackupPolicies(CLOUD).stream().map(BackupPolicy::getPolicyName).toList());
	}

	@Test
	void keepsOneThreadSizeSettingPerCloudName() {
		// With nothing saved for a cloud name, the thread size reads as 0.
		assertEquals(0, dao.getThreadSize(CLOUD, "demo"));
		OPWS opws = new OPWS();
		opws.setThreadSize(4L);
		dao.saveOPWS(CLOUD, "demo", opws);
		opws.setThreadSize(8L);
		dao.saveOPWS(CLOUD, "demo", opws);

		assertEquals(8, dao.getThreadSize(CLOUD, "demo"));
		// Saving the same OPWS twice leaves one document in OPWS_DEMO holding the later value of
		// 8, and another cloud name still reads 0.
		assertEquals(1, cloudTemplate().getCollection("OPWS_DEMO").countDocuments());
		assertEquals(0, dao.getThreadSize(CLOUD, "other"));
	}
}
