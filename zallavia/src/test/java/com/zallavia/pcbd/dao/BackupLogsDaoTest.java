/*
 * Tests that BackupLogsDao.saveBackupLog creates a log under the batch id it is given, and that a
 * second save with the same id updates that one document. The restart id is replaced and the new
 * failed files are placed ahead of the ones already stored.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupLog;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class BackupLogsDaoTest extends LibraryContextTest {

	/**
	 * The failed files are copied into an ArrayList so the log holds a mutable list, which List.of
	 * alone would not give.
	 */
	private static BackupLog log(ObjectId id, String restartId, String... failedFiles) {
		BackupLog log = new BackupLog();
		log.setId(id);
		log.setRestartId(restartId);
		log.setDeviceUUID("dev-1");
		log.setFailedFiles(new ArrayList<>(List.of(failedFiles)));
		return log;
	}

	@Test
	void createsTheLogUnderTheBatchIdThenMergesNewFailedFilesBeforeTheStoredOnes() {
		BackupLogsDao dao = bean(BackupLogsDao.class);
		ObjectId batchId = new ObjectId();

		dao.saveBackupLog(CLOUD, "", log(batchId, "r1", "a.txt"));
		BackupLog stored = cloudTemplate().findById(batchId, BackupLog.class);
		assertEquals("r1", stored.getRestartId());
		assertEquals("dev-1", stored.getDeviceUUID());
		assertEquals(List.of("a.txt"), stored.getFailedFiles());

		// Same batch id again: r2 replaces r1, b.txt goes before a.txt, and there is still one
		// stored log.
		dao.saveBackupLog(CLOUD, "", log(batchId, "r2", "b.txt"));
		stored = cloudTemplate().findById(batchId, BackupLog.class);
		assertEquals("r2", stored.getRestartId());
		assertEquals(List.of("b.txt", "a.txt"), stored.getFailedFiles());
		assertEquals(1, cloudTemplate().findAll(BackupLog.class).size());
	}
}
