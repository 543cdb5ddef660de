/*
 * Checks that BackupAHDao keeps activity history batches per user name: a batch is loaded only
 * under the user it was saved for, and deleting one user's activity leaves the other's batch
 * readable.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupAHBatch;

import org.junit.jupiter.api.Test;

class BackupAHDaoTest extends LibraryContextTest {

	@Test
	void keepsEachUsersActivityHistoryApart() {
		BackupAHDao dao = bean(BackupAHDao.class);
		BackupAHBatch anna = new BackupAHBatch();
		BackupAHBatch bob = new BackupAHBatch();
		dao.saveBackupActivityHistory(CLOUD, "c", "anna", anna);
		dao.saveBackupActivityHistory(CLOUD, "c", "bob", bob);
		// The batch id is read after the save because saving is what gives the batch its id.
		String annaBatch = anna.getBackupAHBatchId().toHexString();

		assertThat(dao.loadAllFiles(CLOUD, annaBatch, "c", "anna")).isNotNull();
		// The right batch id under the wrong user gives null.
		assertThat(dao.loadAllFiles(CLOUD, annaBatch, "c", "bob")).isNull();
		dao.deleteAllActivityForUser(CLOUD, "c", "anna");
		assertThat(dao.loadAllFiles(CLOUD, annaBatch, "c", "anna")).isNull();
		assertThat(dao.loadAllFiles(CLOUD, bob.getBackupAHBatchId().toHexString(), "c", "bob")).isNotNull();
	}
}
