/*
 * Saves 45 migration statuses and checks the paged reads, the count and the unpaged list against
 * the userName order.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.MigrationStatus;

import java.util.List;

import org.junit.jupiter.api.Test;

class MigrationStatusDaoTest extends LibraryContextTest {

	@Test
	void pagesStatusesByUserNameWithTheCloudsDisplayCount() {
		MigrationStatusDao dao = bean(MigrationStatusDao.class);
		// Saved out of order: the pages are sorted by userName.
		for (int i = 44; i >= 0; i--) {
			MigrationStatus status = new MigrationStatus();
			status.setUserName(String.format("user%02d", i));
			dao.saveMigrationStatus(CLOUD, status);
		}

		// Pages hold 20 entries: page 0 is user00 to user19, a negative page such as -99 gives
		// page 0, page 1 starts at user20, and page 2 holds the last 5.
		List<MigrationStatus> first = dao.getAllMigrationStatus(CLOUD, 0);
		assertEquals(20, first.size());
		assertEquals("user00", first.get(0).getUserName());
		assertEquals("user00", dao.getAllMigrationStatus(CLOUD, -99).get(0).getUserName());
		assertEquals("user20", dao.getAllMigrationStatus(CLOUD, 1).get(0).getUserName());
		assertEquals(5, dao.getAllMigrationStatus(CLOUD, 2).size());
		assertEquals(45, dao.countAllMigratedUsers(CLOUD));
		List<MigrationStatus> all = dao.getAllMigrationStatusWithoutPagination(CLOUD);
		assertEquals(45, all.size());
		// The unpaged list keeps the same order, with user44 last.
		assertEquals("user44", all.get(44).getUserName());
	}
}
