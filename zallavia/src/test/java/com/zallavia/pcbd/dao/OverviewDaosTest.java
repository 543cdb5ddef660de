/*
 * Tests two overview daos. Backup overviews are found by device user name and device overview
 * storage is summed. A user sync overview is saved and then removed again.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupOverView;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.UserSyncOverView;

import org.junit.jupiter.api.Test;

/**
 * BackupOverViewDao and UserSyncOverViewDao.
 */
class OverviewDaosTest extends LibraryContextTest {

	@Test
	void backupOverviewIsFoundByItsUserAndDeviceOverviewsAddUpTheStorage() {
		BackupOverViewDao dao = bean(BackupOverViewDao.class);
		BackupOverView overview = new BackupOverView();
		overview.setDeviceUserName("anna");
		overview.setStorageUtilized("5 GB");
		dao.saveBackupOverView(CLOUD, overview);
		// Device overviews of 300 and 200 give a total of 500. The "5 GB" string of the backup
		// overview plays no part in that sum.
		dao.saveDeviceBackupOverView(CLOUD, device(300));
		dao.saveDeviceBackupOverView(CLOUD, device(200));

		assertThat(dao.getBackupOverView(CLOUD, "anna").getStorageUtilized()).isEqualTo("5 GB");
		assertThat(dao.getBackupOverView(CLOUD, "bob")).isNull();
		assertThat(dao.getTotalStorageUtilized(CLOUD)).isEqualTo(500L);
	}

	@Test
	void userSyncOverviewIsSavedAndRemoved() {
		UserSyncOverViewDao dao = bean(UserSyncOverViewDao.class);
		UserSyncOverView overview = new UserSyncOverView();
		overview.setStorageUtilized(1.5);
		dao.saveUserSyncOverViewToDB(CLOUD, overview);
		assertThat(cloudTemplate().findAll(UserSyncOverView.class)).hasSize(1);

		// Removal takes the same object that was saved, after which the collection is empty.
		dao.removeUserSyncOverViewToDB(CLOUD, overview);
		assertThat(cloudTemplate().findAll(UserSyncOverView.class)).isEmpty();
	}

	private static DeviceBackupOverView device(long storage) {
		DeviceBackupOverView overview = new DeviceBackupOverView();
		overview.setStorageUtilized(storage);
		return overview;
	}
}
