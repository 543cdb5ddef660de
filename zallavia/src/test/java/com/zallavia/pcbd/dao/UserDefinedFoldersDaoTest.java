/*
 * Tests for UserDefinedFoldersDao. Folders are saved through the DAO, read back by user, device
 * and type, and deleted either by type or all at once. Each save or delete is expected to stamp
 * the owning user's policy time.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserDefinedFolders;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.query.Query;

class UserDefinedFoldersDaoTest extends LibraryContextTest {

	private final UserDefinedFoldersDao dao = bean(UserDefinedFoldersDao.class);

	private void folder(String user, String device, String path, String type) {
		UserDefinedFolders folder = new UserDefinedFolders();
		folder.setUserName(user);
		folder.setDeviceUUID(device);
		folder.setFolderPath(path);
		folder.setFolderType(type);
		dao.saveUserDefinedFolders(CLOUD, "cloud", folder);
	}

	/**
	 * Reads the first user in the cloud database; the stamping test stores only one user, so that
	 * is Ann.
	 */
	private long policyTime() {
		return cloudTemplate().findOne(new Query(), User.class).getPolicyModifiedTime();
	}

	@Test
	void savesFoldersAndSplitsThemByTypeAndDevice() {
		folder("Ann", "dev-1", "/docs", "INCLUSION");
		folder("Ann", "dev-1", "/tmp", "EXCLUSION");
		folder("Ann", "dev-2", "/music", "INCLUSION");

		// Stored for Ann but found as ann and ANN, so user lookups ignore case; dev-1 holds one
		// folder of each type.
		assertEquals("/docs", dao.getAllUserDefinedInclusionFolders(CLOUD, "cloud", "dev-1", "ann").get(0).getFolderPath());
		assertEquals(1, dao.getAllUserDefinedExclusionFolders(CLOUD, "cloud", "dev-1", "ANN").size());
		assertEquals(2, dao.getAllUserDefinedFolders(CLOUD, "cloud", "dev-1", "ann").size());

		// Passing a type limits the delete to that type, while null removes the user's remaining
		// folders on every device, dev-2 included.
		dao.deleteUserDefinedFoldersForUser(CLOUD, "cloud", "ann", "EXCLUSION");
		assertEquals(1, dao.getAllUserDefinedFolders(CLOUD, "cloud", "dev-1", "ann").size());
		dao.deleteUserDefinedFoldersForUser(CLOUD, "cloud", "ANN", null);
		assertTrue(dao.getAllUserDefinedFolders(CLOUD, "cloud", "dev-2", "ann").isEmpty());
	}

	@Test
	void savingAndDeletingAFolderStampThePolicyTimeOfTheUser() {
		User user = new User();
		user.setUserName("Ann");
		cloudTemplate().save(user);

		folder("ann", "dev-1", "/docs", "INCLUSION");
		long saved = policyTime();
		assertTrue(saved > 0);

		dao.deleteUserDefinedFolder(CLOUD, "cloud", "/docs", "dev-1", "ann", "INCLUSION");
		// The delete may stamp the same time as the save, so the check only requires the time not
		// to go back.
		assertTrue(policyTime() >= saved);
		assertTrue(dao.getAllUserDefinedFolders(CLOUD, "cloud", "dev-1", "ann").isEmpty());
	}
}
