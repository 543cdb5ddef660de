/*
 * Checks the excluded-folders DAO across its folder kinds: excluded, offline, exceptions to
 * exclusions, SQL backup and global folders. Each kind is kept apart, so a path saved as one kind
 * is not found as another.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ExceptionsToExclusionsFolders;
import com.zallavia.pcbd.domain.ExcludedFolders;
import com.zallavia.pcbd.domain.GlobalExcludedFolders;
import com.zallavia.pcbd.domain.OfflineExcludedFolders;
import com.zallavia.pcbd.domain.SQLBackupFolders;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExcludedFoldersDaoTest extends LibraryContextTest {

	private final ExcludedFoldersDao dao = bean(ExcludedFoldersDao.class);

	/**
	 * Both helpers save through the DAO, which sets the id that the tests compare against.
	 */
	private ExcludedFolders excluded(String path) {
		ExcludedFolders folder = new ExcludedFolders();
		folder.setFolderPath(path);
		dao.saveExcludedFolders(CLOUD, folder);
		return folder;
	}

	private OfflineExcludedFolders offline(String path) {
		OfflineExcludedFolders folder = new OfflineExcludedFolders();
		folder.setFolderPath(path);
		dao.saveOfflineExcludedFolders(CLOUD, folder);
		return folder;
	}

	@Test
	void savesFindsAndDeletesExcludedFolders() {
		ExcludedFolders temp = excluded("C:\\Temp");
		ExcludedFolders cache = excluded("C:\\Cache");

		assertEquals(temp.getId(), dao.getExcludedFoldersByPath(CLOUD, "C:\\Temp").getId());
		// The path lookup is case sensitive, so the lowercase temp path finds nothing.
		assertNull(dao.getExcludedFoldersByPath(CLOUD, "C:\\temp"));

		// Deletion takes a list of ids and leaves the other folder in place.
		dao.deleteExcludedFolder(CLOUD, List.of(temp.getId()));
		List<ExcludedFolders> left = dao.getAllExcludedFolders(CLOUD);
		assertEquals(1, left.size());
		assertEquals(cache.getId(), left.get(0).getId());
	}

	@Test
	void removesOfflineFoldersByPath() {
		offline("C:\\Temp");
		offline("C:\\Cache");
		OfflineExcludedFolders logs = offline("C:\\Logs");

		// The Mail path is not stored and is skipped; only the matching paths are removed.
		dao.removeOfflineFoldersByPath(CLOUD, List.of("C:\\Temp", "C:\\Cache", "C:\\Mail"));

		assertNull(dao.getOfflineFoldersByPath(CLOUD, "C:\\Temp"));
		assertEquals(logs.getId(), dao.getOfflineFoldersByPath(CLOUD, "C:\\Logs").getId());
		assertEquals(1, dao.getAllOfflineExcludedFolders(CLOUD).size());
	}

	@Test
	void keepsExceptionsSqlAndGlobalFoldersApart() {
		ExceptionsToExclusionsFolders exception = new ExceptionsToExclusionsFolders();
		exception.setFolderPath("C:\\Temp\\Keep");
		dao.saveExceptionsToExclusionsFolders(CLOUD, exception);
		SQLBackupFolders sql = new SQLBackupFolders();
		sql.setFolderPath("D:\\SQL");
		dao.saveSqlBackupFolders(CLOUD, sql);
		GlobalExcludedFolders global = new GlobalExcludedFolders();
		global.setFolderPath("C:\\Windows");
		// Global folders are saved straight through the template; the DAO only reads them.
		cloudTemplate().save(global);

		assertEquals(exception.getId(), dao.getExceptionsToExclusions(CLOUD, "C:\\Temp\\Keep").getId());
		// The SQL folder's path is not found among the exceptions, and with no excluded folder
		// saved that list is empty.
		assertNull(dao.getExceptionsToExclusions(CLOUD, "D:\\SQL"));
		assertEquals(sql.getId(), dao.getSqlBackupFolders(CLOUD, "D:\\SQL").getId());
		assertEquals("C:\\Windows", dao.getAllGlobalExcludedFolders(CLOUD).get(0).getFolderPath());
		assertEquals(0, dao.getAllExcludedFolders(CLOUD).size());
	}
}
