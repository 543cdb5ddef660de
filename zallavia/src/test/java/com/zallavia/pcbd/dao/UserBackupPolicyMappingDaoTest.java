/*
 * Integration tests that run UserBackupPolicyMappingDao against the cloud database. Users and
 * backup policies are stored directly through cloudTemplate, while each mapping goes through the
 * DAO's own save, so the reads see what that save wrote. The tests cover lookups by user name and
 * id, the name-to-policy maps, the policy-modified checks before and after a policy update, paging
 * of policy elements, and deletion by user name.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserBackupPolicyMapping;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UserBackupPolicyMappingDaoTest extends LibraryContextTest {

	private final UserBackupPolicyMappingDao dao = bean(UserBackupPolicyMappingDao.class);

	/**
	 * Stores the user directly, without the DAO; the admin flag is set so the legal-hold test can
	 * see it cleared.
	 */
	private User user(String name) {
		User user = new User();
		user.setUserName(name);
		user.setAdmin(true);
		user.setActive(true);
		user.setBackupEnabled(true);
		cloudTemplate().save(user);
		return user;
	}

	private BackupPolicy policy(String name, boolean legalHold) {
		BackupPolicy policy = new BackupPolicy();
		policy.setPolicyName(name);
		policy.setLegalHoldEnabled(legalHold);
		cloudTemplate().save(policy);
		return policy;
	}

	/**
	 * Saves through the DAO under test with fixed stamps of 10 and 20, the values the
	 * isPolicyModified checks later pass in.
	 */
	private UserBackupPolicyMapping map(User user, BackupPolicy policy, SyncPolicy sync) {
		UserBackupPolicyMapping mapping = new UserBackupPolicyMapping();
		mapping.setUser(user);
		mapping.setBackupPolicy(policy);
		mapping.setSyncPolicy(sync);
		mapping.setLastUpdatedTimeStamp(10L);
		mapping.setLastUpdatedSyncTimeStamp(20L);
		dao.saveUserBackupPolicyMapping(CLOUD, "cloud", mapping);
		return mapping;
	}

	@Test
	void savesMappingsAndFindsThemByUser() {
		User ann = user("Ann");
		user("Bob");
		map(ann, policy("P1", false), null);

		// The mapping is stored for Ann yet found with lower-case ann, so the lookup by name
		// ignores case.
		assertEquals("P1", dao.getUserBackupPolicyMapping(CLOUD, "ann").getBackupPolicy().getPolicyName());
		assertEquals("Ann", dao.getUserBackupPolicyMappingForUserId(CLOUD, ann.getUserId().toHexString()).getUser().getUserName());
		assertNull(dao.getUserBackupPolicyMapping(CLOUD, "bob"));
		assertNull(dao.getUserBackupPolicyMapping(CLOUD, "nobody"));
		assertEquals(Map.of("Ann", "P1"), dao.getAllMappings(CLOUD));

		Map<String, UserBackupPolicyMapping> byUser = dao.getAllMappings(CLOUD, dao.getAllMappings(CLOUD, "cloud").stream()
				.map(UserBackupPolicyMapping::getUser).toList());
		assertEquals(1, byUser.size());

		// A mapping with no backup or sync policy is left out of both name maps: the backup map
		// still holds only Ann, and the sync map stays empty.
		map(user("Cy"), null, null);
		assertEquals(Map.of("Ann", "P1"), dao.getAllMappings(CLOUD));
		assertEquals(Map.of(), dao.getAllSyncMappings(CLOUD));
	}

	@Test
	void aPolicyChangeRefreshesTheStampsOfItsMappingsAndALegalHoldDropsTheAdmin() {
		User ann = user("ann");
		BackupPolicy held = policy("Held", true);
		map(ann, held, null);

		// With the stamps as saved, the backup check at 10 and the sync check at 20 both report a
		// change, and the upper-case name still finds ann.
		assertTrue(dao.isPolicyModified(CLOUD, "cloud", "ANN", 10L, "backupPolicy"));
		assertTrue(dao.isPolicyModified(CLOUD, "cloud", "ann", 20L, "syncPolicy"));
		assertFalse(dao.isPolicyModified(CLOUD, "cloud", "nobody", 10L, "backupPolicy"));

		// Updating the held policy turns the backup check at 10 to false and leaves the sync check
		// alone. Because the policy has legal hold, it also clears ann's admin flag.
		dao.updateBackupPolicy(CLOUD, "cloud", held.getId(), "backupPolicy");

		assertFalse(dao.isPolicyModified(CLOUD, "cloud", "ann", 10L, "backupPolicy"));
		assertTrue(dao.isPolicyModified(CLOUD, "cloud", "ann", 20L, "syncPolicy"));
		assertFalse(cloudTemplate().findById(ann.getUserId(), User.class).isAdmin());
	}

	@Test
	void policyElementsPageTheMappingsAndListThePolicyNames() {
		BackupPolicy policy = policy("P1", false);
		policy("P2", false);
		for (int i = 0; i < 22; i++) {
			map(user("u" + i), policy, null);
		}

		Object[] first = dao.getBackupPolicyElements(CLOUD, 0, "backupPolicy");
		// Twenty-two mappings split as 20 on page 0 and 2 on page 1; slot 2 lists both policy
		// names, P2 included although it has no mappings.
		assertEquals(20, ((List<?>) first[0]).size());
		assertTrue(((List<?>) first[1]).isEmpty());
		assertEquals(Arrays.asList("P1", "P2"), first[2]);
		assertEquals(2, ((List<?>) dao.getBackupPolicyElements(CLOUD, 1, "backupPolicy")[0]).size());

		// Deleting U0 removes u0's mapping despite the case difference, so 22 becomes 21. A
		// mapping without a user is then added, and deleting an unknown name removes nothing,
		// which gives 22.
		dao.deletePolicyMappingForUser(CLOUD, "cloud", "U0");
		assertEquals(21, dao.getAllMappings(CLOUD, "cloud").size());
		map(null, policy, null);
		dao.deletePolicyMappingForUser(CLOUD, "cloud", "nobody");
		assertEquals(22, dao.getAllMappings(CLOUD, "cloud").size());
	}
}
