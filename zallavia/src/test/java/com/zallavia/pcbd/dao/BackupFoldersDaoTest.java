/*
 * Tests BackupFoldersDao for the cloud name "demo": folders are saved by path, found singly or by
 * a list of paths, and deleted by id.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupFolders;

import java.util.List;

import org.junit.jupiter.api.Test;

class BackupFoldersDaoTest extends LibraryContextTest {

	/**
	 * Fetched as each test instance is created; JUnit makes a new instance per test by default.
	 */
	private final BackupFoldersDao dao = bean(BackupFoldersDao.class);

	private BackupFolders folder(String path) {
		BackupFolders folder = new BackupFolders();
		folder.setFolderPath(path);
		dao.saveBackupFolders(CLOUD, "demo", folder);
		return folder;
	}

	@Test
	void savesAndFindsFoldersByPath() {
		BackupFolders docs = folder("C:\\Docs");
		folder("C:\\Media");

		assertEquals(docs.getBackupFolderId(), dao.getBackupFolders(CLOUD, "demo", "C:\\Docs").getBackupFolderId());
		assertNull(dao.getBackupFolders(CLOUD, "demo", "C:\\Mail"));
		assertEquals(2, dao.getAllBackupFolders(CLOUD, "demo").size());
		// Of the two paths asked for, only the one that was saved is returned.
		assertEquals(1, dao.getBackupFolderPaths(CLOUD, "demo", List.of("C:\\Docs", "C:\\Mail")).size());
	}

	@Test
	void deletesOnlyTheFoldersWithTheGivenIds() {
		BackupFolders docs = folder("C:\\Docs");
		BackupFolders media = folder("C:\\Media");

		// The method is given folder ids, and removes only the matching folder.
		dao.deleteBackupFoldersForPolicyId(CLOUD, "demo", List.of(docs.getBackupFolderId()));

		List<BackupFolders> left = dao.getAllBackupFolders(CLOUD, "demo");
		assertEquals(1, left.size());
		assertEquals(media.getBackupFolderId(), left.get(0).getBackupFolderId());
	}
}
