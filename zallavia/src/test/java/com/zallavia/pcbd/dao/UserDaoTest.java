/*
 * Integration tests for UserDao against the cloud database, with one case on a second cloud
 * database and one on the main database. Users are saved through the DAO itself, so the reads
 * check what saveUser and the update calls wrote. The cases cover case-insensitive name lookups,
 * leaving deleted users out of lists, paging, policy fields per product, migration and
 * target-error state, and the blacklist.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.zallavia.LibraryContextTest;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.domain.BlackListUser;
import com.zallavia.pcbd.domain.PstBatch;
import com.zallavia.pcbd.domain.User;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.MongoTemplate;

class UserDaoTest extends LibraryContextTest {

	private final UserDao dao = bean(UserDao.class);

	private User user(String name, boolean deleted) {
		User user = new User();
		user.setUserName(name);
		user.setEmailId(name.toLowerCase() + "@example.com");
		user.setDeleted(deleted);
		user.setActive(true);
		return dao.saveUser(CLOUD, "cloud", user);
	}

	/**
	 * Keeps list order, so the list assertions also check the DAO's sort.
	 */
	private static List<String> names(List<User> users) {
		return users.stream().map(User::getUserName).collect(Collectors.toList());
	}

	@Test
	void savesUsersAndFindsThemByNameIgnoringCase() {
		User saved = user("Ann.Lee", false);

		assertNotNull(saved.getLastModifiedTimestamp());
		assertEquals(saved.getUserId(), dao.getUserInfoByName(CLOUD, "ann.lee").getUserId());
		assertEquals("Ann.Lee", dao.getUserByName(CLOUD, "ANN.LEE").getUserName());
		// annxlee must not match Ann.Lee, so the dot in the name is matched literally, not as a
		// pattern; the next check passes on the email alone.
		assertNull(dao.getUserByName(CLOUD, "annxlee"));
		assertEquals("Ann.Lee", dao.getUserById(CLOUD, saved.getUserId()).getUserName());
		assertTrue(dao.checkUserExistByUserNameOrEmail(CLOUD, "nobody", "ann.lee@example.com"));
		assertNull(dao.getUserInfoByName(CLOUD, "nobody"));
	}

	@Test
	void listsLeaveDeletedUsersOutAndPageByTheDisplayCount() {
		for (int i = 0; i < 25; i++) {
			// Two-digit names make the name order equal the loop order, so the pages are expected
			// to start at u00 and hold exactly u20 to u24 after.
			user(String.format("u%02d", i), false);
		}
		user("gone", true);

		List<User> first = dao.getAllUsers(CLOUD, 0);
		assertEquals(20, first.size());
		assertEquals("u00", first.get(0).getUserName());
		assertEquals(List.of("u20", "u21", "u22", "u23", "u24"), names(dao.getAllUsers(CLOUD, 1)));
		// A negative page returns every non-deleted user (25), and the overload without a page
		// also returns the deleted one (26). The overload with the extra name argument does not
		// find the deleted user.
		assertEquals(25, dao.getAllUsers(CLOUD, -99).size());
		assertEquals(26, dao.getAllUsers(CLOUD).size());
		assertNull(dao.getUserInfoByName(CLOUD, "cloud", "gone"));
		assertEquals(25, dao.getAllUsersCount(CLOUD));
	}

	@Test
	void policyListsMatchTheOfficePolicyOnlyForAnOfficeProduct() {
		User backup = user("backup", false);
		User office = user("office", false);
		backup.setPolicyName("P1");
		office.setOdbPolicyName("P1");
		dao.updateUser(CLOUD, "cloud", backup);
		dao.updateUser(CLOUD, "cloud", office);

		// With the backup product only the user whose backup policy is P1 is listed. With ODB both
		// are, including the one holding P1 as its OneDrive policy.
		assertEquals(List.of("backup"), names(dao.getAllUsersByPolicyNames(CLOUD, List.of("P1"), "backup")));
		assertEquals(2, dao.getAllUsersByPolicyNames(CLOUD, List.of("P1"), "ODB").size());
	}

	@Test
	void theOneDrivePolicyIsReadUnderTheKeyThatItsUpdateWrites() {
		user("Alice", false);
		// The update writes the policy for Alice, and each of the three reads that follow must
		// find her under that same name.
		dao.updateODBUserPolicy(CLOUD, "OdbGold", "Alice", "ODB");

		assertEquals(1, dao.getODBBackupPolicyMappedUserCountbyPolicyName(CLOUD, "OdbGold", "ODB"));
		assertEquals(List.of("Alice"), names(dao.getUsersByOneDrivePolicyName(CLOUD, "OdbGold")));
		assertEquals(List.of("Alice"), names(dao.getAllUsersByPolicyNamesAndPolicyType(CLOUD, List.of("OdbGold"), false, 0, 0, "ODB")));
	}

	@Test
	void updatesChangeOnlyTheNamedFields() {
		User ann = user("ann", false);

		// Each call writes only its own field, so the email set at save time survives. The
		// modified time is expected to be positive even though 0 is passed.
		dao.updateUserPolicy(CLOUD, "P1", ann.getUserId(), "backupPolicy", 0L);
		dao.updateUserPolicy(CLOUD, "S1", ann.getUserId(), "syncPolicy", 0L);
		dao.blockUnblockUser(CLOUD, "ANN", false);

		User stored = dao.getUserById(CLOUD, ann.getUserId());
		assertEquals("P1", stored.getPolicyName());
		assertEquals("S1", stored.getSyncPolicyName());
		assertFalse(stored.isActive());
		assertEquals("ann@example.com", stored.getEmailId());
		assertTrue(stored.getPolicyModifiedTime() > 0);
	}

	@Test
	void startingAMigrationTwiceChangesNothingTheSecondTime() {
		user("ann", false);

		// The first call returns true. A repeat for the same user and a call for an unknown user
		// both return false, and only one user is queued for migration.
		assertTrue(dao.startMigration(CLOUD, "ann", "odb-1"));
		assertFalse(dao.startMigration(CLOUD, "ann", "odb-1"));
		assertFalse(dao.startMigration(CLOUD, "nobody", "odb-1"));
		assertEquals(1, dao.getUsersForDataMigration(CLOUD).size());
	}

	@Test
	void aTargetErrorBlacklistsTheUserOnce() {
		user("ann", false);

		// A value of 0 adds no blacklist entry. The value 3, sent twice, adds exactly one entry
		// with response code 404, and that user is then listed as having no backup target.
		dao.updateTargetStatus(CLOUD, false, 0, "ann");
		assertTrue(dao.getAllBlockedListUser(CLOUD).isEmpty());
		dao.updateTargetStatus(CLOUD, false, 3, "ann");
		dao.updateTargetStatus(CLOUD, false, 3, "ann");

		List<BlackListUser> blocked = dao.getAllBlockedListUser(CLOUD);
		assertEquals(1, blocked.size());
		assertEquals("404", blocked.get(0).getResponseCode());
		assertEquals(1, dao.getAllBackupTargetNotAssignedUser(CLOUD).size());
	}

	@Test
	void aTargetErrorInAnotherCloudBlacklistsTheUserThere() {
		ParacloudMongoFactoryUtils factory = bean(ParacloudMongoFactoryUtils.class);
		// The cloud 2 database is dropped first so it starts empty, then set on the factory. The
		// finally block clears it again so later tests do not reach it.
		try (MongoClient client = MongoClients.create(System.getProperty("mongo.uri"))) {
			MongoTemplate second = new MongoTemplate(client, "zallavia002");
			second.getDb().drop();
			factory.setMongoTemplate002(second);

			dao.updateTargetStatus(2, false, 3, "ann");
			assertEquals(1, dao.getAllBlockedListUser(2).size());
			assertTrue(dao.getAllBlockedListUser(CLOUD).isEmpty());
		} finally {
			factory.setMongoTemplate002(null);
		}
	}

	@Test
	void productTypesSelectTheirBackupFlag() {
		User mail = user("mail", false);
		mail.setExchangeBkpEnabled(true);
		dao.updateUser(CLOUD, "cloud", mail);
		User endpoint = user("endpoint", false);
		endpoint.setBackupEnabled(true);
		dao.updateUser(CLOUD, "cloud", endpoint);

		// OBA and office select users with the Exchange backup flag, BACKUP selects the backup
		// flag, and an empty type returns both users.
		assertEquals(List.of("mail"), names(dao.getAllUsersForProductType(CLOUD, "OBA")));
		assertEquals(List.of("mail"), names(dao.getAllUsersForProductType(CLOUD, "office")));
		assertEquals(List.of("endpoint"), names(dao.getAllUsersForProductType(CLOUD, "BACKUP")));
		assertEquals(2, dao.getAllUsersForProductType(CLOUD, "").size());
	}

	@Test
	void pstBatchesGoToTheMainDatabase() {
		// The batch is stored in the main database rather than the cloud one, and the returned
		// string is its id.
		String id = dao.savePstBatch(new PstBatch());

		assertEquals(1, mainTemplate().findAll(PstBatch.class).size());
		assertEquals(id, mainTemplate().findAll(PstBatch.class).get(0).getId().toString());
	}
}
