/*
 * Tests BackupBatchDao queries over batches stored with cloudTemplate(): status and job type
 * lists, date range filters, counts, prefix search, the failed batch log lookup and capacity
 * batches. batch() derives the device name and UUID from the user name, so a test can address
 * ann's device as "ann-uuid". ends() reduces a result to its end timestamps, so the order and
 * contents of a page can be checked as one list.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.BackupLog;
import com.zallavia.pcbd.domain.CPBackupBatch;

import java.util.List;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class BackupBatchDaoTest extends LibraryContextTest {

	/**
	 * Saves the batch directly, without the DAO, so only its query methods are under test.
	 */
	private static BackupBatch batch(String user, String jobType, String status, long start, long end) {
		BackupBatch batch = new BackupBatch();
		batch.setUserName(user);
		batch.setDeviceName(user + "-pc");
		batch.setDeviceUUID(user + "-uuid");
		batch.setJobType(jobType);
		batch.setStatus(status);
		batch.setBatchStartTimestamp(start);
		batch.setBatchEndTimestamp(end);
		cloudTemplate().save(batch);
		return batch;
	}

	private static List<Long> ends(List<BackupBatch> batches) {
		return batches.stream().map(BackupBatch::getBatchEndTimestamp).collect(Collectors.toList());
	}

	@Test
	void storesABatchAndReadsItBackByItsIdString() {
		BackupBatchDao dao = bean(BackupBatchDao.class);
		BackupBatch batch = new BackupBatch();
		batch.setUserName("ann");
		batch.setStatus("STARTED");
		// An empty cloud name is accepted, and the save gives the batch the id read back below.
		dao.saveBackupBatch(CLOUD, "", batch);

		assertEquals("ann", dao.getBackupBatch(CLOUD, "", batch.getId().toString()).getUserName());
		// A freshly made id that no batch has gives null.
		assertNull(dao.getBackupBatch(CLOUD, "", new ObjectId().toString()));
	}

	@Test
	void statusListKeepsBackupsOfThatStatusNewestFirstInPagesOfTheDisplayCount() {
		BackupBatchDao dao = bean(BackupBatchDao.class);
		for (int i = 1; i <= 25; i++) {
			batch("ann", "BACKUP", "COMPLETED", i, i);
		}
		batch("ann", "RESTORE", "COMPLETED", 100, 100);
		batch("ann", "BACKUP", "FAILED", 100, 100);

		// Completed backups end at 1..25, and the completed restore and failed backup end at 100.
		// Page 0 holds 20 starting at 25, so the restore is not listed, and page 1 holds the last
		// five, newest first.
		List<BackupBatch> first = dao.getAllBackupBatchForStatus(CLOUD, "COMPLETED", 0);
		assertEquals(20, first.size());
		assertEquals(25L, first.get(0).getBatchEndTimestamp());
		assertEquals(List.of(5L, 4L, 3L, 2L, 1L), ends(dao.getAllBackupBatchForStatus(CLOUD, "COMPLETED", 1)));
	}

	@Test
	void dateRangesMatchOnTheEndTimeOrOnTheWholeRunAndFailedMeansInterrupted() {
		BackupBatchDao dao = bean(BackupBatchDao.class);
		batch("ann", "BACKUP", "COMPLETED", 50, 150);
		batch("ann", "BACKUP", "COMPLETED", 120, 180);
		batch("ann", "BACKUP", "COMPLETED", 150, 250);
		batch("bob", "BACKUP", "INTERRUPTED", 110, 190);

		// the report's list: ended inside the range, any device when none is named, newest first
		assertEquals(List.of(180L, 150L), ends(dao.getAllBackupBatchForExcelWithoutPagination(CLOUD, "ann", "", 100L, 200L)));
		// With no user or device, the ends inside 100..200 are 150, 180 and 190, so the count is
		// 3. The run ending at 250 is left out.
		assertEquals(3, dao.getAllBackupBatchCount(CLOUD, null, null, 100L, 200L));
		// the job type list: started and ended inside the range
		assertEquals(List.of(190L, 180L), ends(dao.getAllBackupBatchForJobType(CLOUD, null, null, "BACKUP", null, 100L, 200L, 0)));
		// The status is given as "failed" but matches bob's INTERRUPTED batch, and nothing else.
		assertEquals(List.of(190L), ends(dao.getAllBackupBatchForStatus(CLOUD, "failed", 100L, 200L, (String) null, null)));
	}

	@Test
	void countsCompletedRestoresAndBackupsOfOneDevice() {
		BackupBatchDao dao = bean(BackupBatchDao.class);
		batch("ann", "BACKUP", "COMPLETED", 1, 2);
		batch("ann", "BACKUP", "COMPLETED", 3, 4);
		batch("ann", "BACKUP", "FAILED", 5, 6);
		batch("ann", "RESTORE", "COMPLETED", 7, 8);
		batch("bob", "BACKUP", "COMPLETED", 1, 2);

		// ann's device has one completed restore and two completed backups. The failed backup and
		// bob's batch are not counted.
		assertArrayEquals(new Object[] { 1L, 2L }, dao.getCountForJobType(CLOUD, "ann-uuid", "ann"));
		// A device with no batches gives nulls rather than zeros.
		assertArrayEquals(new Object[] { null, null }, dao.getCountForJobType(CLOUD, "cat-uuid", "cat"));
		// the seven-slot history finds the device by its UUID: last completed end, first start
		Object[] history = dao.getBackupDateHistoryElement(CLOUD, "cloud", "ann", "ann-uuid");
		// The last completed end is 4. The failed backup ending at 6 and the restore ending at 8
		// do not count.
		assertEquals(4L, history[0]);
		assertEquals(1L, history[1]);
	}

	@Test
	void searchTextIsALiteralPrefix() {
		batch("a.b", "BACKUP", "COMPLETED", 1, 1);
		batch("axb", "BACKUP", "COMPLETED", 2, 2);

		// If "a." were read as a pattern its dot would also match axb, but only a.b is returned.
		List<BackupBatch> found = bean(BackupBatchDao.class).getAllBackupBatchForStatus(CLOUD, "COMPLETED", "FAILED", 0, "a.");
		assertEquals(List.of("a.b"), found.stream().map(BackupBatch::getUserName).collect(Collectors.toList()));
	}

	@Test
	void restoreCountIsNotCappedAtThePageSize() {
		for (int i = 1; i <= 25; i++) {
			batch("ann", "RESTORE", "COMPLETED", i, i);
		}

		// All 25 restores are counted, though a list page holds 20.
		assertEquals(25, bean(BackupBatchDao.class).getAllRestoreCountForStatus(CLOUD, "COMPLETED"));
	}

	@Test
	void successfulBackupsAreTheCompletedBackupsWithErrorCodeZero() {
		BackupBatchDao dao = bean(BackupBatchDao.class);
		// Of six batches, three are completed backups with error code "0". The "1207" one, the
		// failed one and the restore are left out, giving 3.
		for (String[] row : new String[][] { { "BACKUP", "COMPLETED", "0" }, { "BACKUP", "COMPLETED", "0" },
				{ "BACKUP", "COMPLETED", "0" }, { "BACKUP", "COMPLETED", "1207" }, { "BACKUP", "FAILED", "0" },
				{ "RESTORE", "COMPLETED", "0" } }) {
			BackupBatch batch = new BackupBatch();
			batch.setJobType(row[0]);
			batch.setStatus(row[1]);
			batch.setErrorCode(row[2]);
			dao.saveBackupBatch(CLOUD, "", batch);
		}

		assertEquals(3L, dao.getNoOfSuccessfulBackups(CLOUD, ""));
	}

	@Test
	void aFailedBatchWithoutALogBorrowsTheDevicesLogOfAnotherFailedBatchAndOthersAreDeleted() {
		BackupBatchDao dao = bean(BackupBatchDao.class);
		// Both batches failed on ann-uuid, but only the earlier one has a log, stored under its
		// batch id.
		BackupBatch earlier = batch("ann", "BACKUP", "FAILED", 1, 2);
		BackupBatch current = batch("ann", "BACKUP", "FAILED", 3, 4);
		BackupLog earlierLog = new BackupLog();
		earlierLog.setId(earlier.getId());
		earlierLog.setDeviceUUID("ann-uuid");
		earlierLog.setFailedFiles(List.of("a.txt"));
		cloudTemplate().save(earlierLog);
		// This log is on the same device but belongs to no batch.
		BackupLog strayLog = new BackupLog();
		strayLog.setDeviceUUID("ann-uuid");
		cloudTemplate().save(strayLog);

		// The current batch has no log of its own, so it gets the earlier batch's failed files.
		assertEquals(List.of("a.txt"), dao.getBackupLog(CLOUD, "", current, "ann-uuid").getFailedFiles());
		// After the lookup only the earlier batch's log remains; the stray device log was deleted.
		assertEquals(List.of(earlier.getId()), cloudTemplate().findAll(BackupLog.class).stream().map(BackupLog::getId).collect(Collectors.toList()));

		// the borrowed log is not given when its own batch completed
		earlier.setStatus("COMPLETED");
		cloudTemplate().save(earlier);
		// Once the earlier batch is completed, its log is no longer given for the current one.
		assertNull(dao.getBackupLog(CLOUD, "", current, "ann-uuid"));
	}

	@Test
	void capacityBatchesAreListedPerProductInPagesAndStoppingChangesOnlyTheLatest() {
		BackupBatchDao dao = bean(BackupBatchDao.class);
		for (int i = 1; i <= 22; i++) {
			CPBackupBatch cp = new CPBackupBatch();
			// Even numbers make 11 ONEDRIVE batches and odd numbers make 11 OUTLOOK batches. The
			// uploaded size and both timestamps all carry i.
			cp.setProductType(i % 2 == 0 ? "ONEDRIVE" : "OUTLOOK");
			cp.setStatus("STARTED");
			cp.setUploadedSize(String.valueOf(i));
			cp.setBatchStartTimestamp(i);
			cp.setBatchEndTimestamp(i);
			cloudTemplate().save(cp);
		}

		// "ODB" selects the 11 ONEDRIVE batches, newest first, so the first has uploaded size
		// "22".
		List<BackupBatch> odb = dao.getAllCPBackupBatchForDeviceWithPagination(CLOUD, "ODB", 0);
		assertEquals(11, odb.size());
		assertEquals("22", odb.get(0).getUploadedSize());
		// An empty product lists all 22. The first page holds 20, and page 1 holds the two oldest,
		// ends 2 and 1.
		assertEquals(20, dao.getAllCPBackupBatchForDeviceWithPagination(CLOUD, "", 0).size());
		assertEquals(List.of(2L, 1L), ends(dao.getAllCPBackupBatchForDeviceWithPagination(CLOUD, "", 1)));

		// Only the newest OUTLOOK batch, number 21, becomes PAUSED and takes the error code
		// checked below.
		dao.stopCapacitySavings(CLOUD, "OUTLOOK", "pause");
		List<CPBackupBatch> paused = cloudTemplate().find(
				org.springframework.data.mongodb.core.query.Query.query(
						org.springframework.data.mongodb.core.query.Criteria.where("status").is("PAUSED")),
				CPBackupBatch.class);
		assertEquals(1, paused.size());
		assertEquals("21", paused.get(0).getUploadedSize());
		assertEquals("1992", paused.get(0).getErrorCode());
	}
}
