/*
 * Tests for SyncPolicyDao. Policies are saved through the DAO and found by name whether blocked or
 * not. They are listed, counted and paged with blocked ones left out, with or without a list of
 * names. One test finds policies by an inclusion filter they refer to.
 */
package com.zallavia.pcsd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.InclusionFilter;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SyncPolicyDaoTest extends LibraryContextTest {

	private final SyncPolicyDao dao = bean(SyncPolicyDao.class);

	/**
	 * Saves through the DAO and returns the same object, so a later save of it updates that
	 * policy.
	 */
	private SyncPolicy policy(String name, boolean blocked) {
		SyncPolicy policy = new SyncPolicy();
		policy.setPolicyName(name);
		policy.setBlocked(blocked);
		dao.saveSyncPolicy(CLOUD, null, policy);
		return policy;
	}

	@Test
	void savesPoliciesAndFindsThemByNameBlockedOnesIncluded() {
		SyncPolicy open = policy("open", false);
		open.setSyncInterval("60");
		dao.saveSyncPolicy(CLOUD, null, open);
		policy("blocked", true);

		assertEquals("60", dao.getSyncPolicy(CLOUD, null, "open").getSyncInterval());
		assertTrue(dao.getSyncPolicy(CLOUD, null, "blocked").isBlocked());
		assertNull(dao.getSyncPolicy(CLOUD, null, "none"));
		assertTrue(dao.checkIfSyncPolicyNameExists(CLOUD, "blocked"));
		assertFalse(dao.checkIfSyncPolicyNameExists(CLOUD, "none"));
		// The count is 1: the re-save of open added no row, and the blocked policy is not counted.
		assertEquals(1, dao.getSyncPoliciesCount(CLOUD));
	}

	@Test
	void listsLeaveBlockedPoliciesOutAndPageByTheCloudsDisplayCount() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 25; i++) {
			policy("p" + i, false);
			names.add("p" + i);
		}
		policy("blocked", true);

		assertEquals(25, dao.getAllSyncPolicy(CLOUD, null).size());
		assertEquals(20, dao.getAllSyncPoliciesWithPagination(CLOUD, 0).size());
		assertEquals(5, dao.getAllSyncPoliciesWithPagination(CLOUD, 1).size());

		List<String> some = Arrays.asList("p1", "p2", "blocked", "none");
		// Of the four names only p1 and p2 count; blocked is left out and none does not exist.
		assertEquals(2, dao.getSyncPoliciesForPolicyNameCount(CLOUD, some));
		assertEquals(2, dao.getAllSyncPoliciesWithPagination(CLOUD, some, 0).size());
		// The 25 names give the same 20 and 5 split as the unfiltered pages.
		assertEquals(5, dao.getAllSyncPoliciesWithPagination(CLOUD, names, 1).size());
		assertEquals(0, dao.getSyncPoliciesForPolicyNameCount(CLOUD, new ArrayList<String>()));
	}

	@Test
	void findsPoliciesThatReferToAnInclusionFilter() {
		InclusionFilter filter = new InclusionFilter();
		cloudTemplate().save(filter);
		InclusionFilter other = new InclusionFilter();
		cloudTemplate().save(other);
		SyncPolicy withFilter = new SyncPolicy();
		withFilter.setPolicyName("filtered");
		// The filter sits second in the list, so the lookup must match any element, not just the
		// first.
		withFilter.setInclusionFilter(new ArrayList<InclusionFilter>(Arrays.asList(other, filter)));
		dao.saveSyncPolicy(CLOUD, null, withFilter);
		policy("plain", false);

		List<SyncPolicy> found = dao.getSyncPolicyForFilterId(CLOUD, null, filter.getId());
		assertEquals(1, found.size());
		assertEquals("filtered", found.get(0).getPolicyName());
	}
}
