/*
 * Tests reads and deletes of daily user backup overviews saved straight into the cloud template.
 * Lists for one user or several come back sorted by storage date, newest first, and an empty name
 * or empty list returns nothing. The user-or-device lookup matches the user name in any case and
 * uses the device when the user is null.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DailyUserBackupOverView;

import java.util.List;

import org.junit.jupiter.api.Test;

class DailyUserBackupOverviewDaoTest extends LibraryContextTest {

	@Test
	void listsAUsersDailyOverviewsNewestFirst() {
		DailyUserBackupOverviewDao dao = bean(DailyUserBackupOverviewDao.class);
		overview("anna", "d1", 100);
		overview("anna", "d1", 300);
		overview("bob", "d2", 200);

		// anna alone gives 300 then 100. Adding bob puts his 200 between them, so the whole
		// combined list is sorted, not each user's part.
		assertThat(dao.getDailyUserBackupOverview(CLOUD, "anna")).extracting(DailyUserBackupOverView::getStorageDate).containsExactly(300L, 100L);
		assertThat(dao.getDailyUserBackupOverview(CLOUD, List.of("anna", "bob"))).extracting(DailyUserBackupOverView::getStorageDate)
				.containsExactly(300L, 200L, 100L);
		assertThat(dao.getDailyUserBackupOverview(CLOUD, "")).isEmpty();
		assertThat(dao.getDailyUserBackupOverview(CLOUD, List.of())).isEmpty();
	}

	@Test
	void matchesTheUserInAnyCaseElseTheDeviceAndDeletesEither() {
		DailyUserBackupOverviewDao dao = bean(DailyUserBackupOverviewDao.class);
		overview("Anna", "d1", 100);
		overview("bob", "d2", 200);

		// With a user given, only Anna's record comes back, even though d2 belongs to bob.
		assertThat(dao.getDailyUserAndDeviceBackupOverview(CLOUD, "ANNA", "d2")).extracting(DailyUserBackupOverView::getUserName).containsExactly("Anna");
		assertThat(dao.getDailyUserAndDeviceBackupOverview(CLOUD, null, "d2")).extracting(DailyUserBackupOverView::getUserName).containsExactly("bob");
		dao.deleteDailyUserBackupOverviewByUserName(CLOUD, "Anna");
		dao.deleteDailyUserBackupOverviewByDeviceUUID(CLOUD, "d2");
		// One delete goes by user name and one by device UUID, and together they empty the
		// collection.
		assertThat(cloudTemplate().findAll(DailyUserBackupOverView.class)).isEmpty();
	}

	private static void overview(String user, String device, long date) {
		DailyUserBackupOverView overview = new DailyUserBackupOverView();
		overview.setUserName(user);
		overview.setDeviceUUID(device);
		overview.setStorageDate(date);
		cloudTemplate().save(overview);
	}
}
