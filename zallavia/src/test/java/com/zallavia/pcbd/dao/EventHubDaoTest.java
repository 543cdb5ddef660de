/*
 * Tests the event-hub DAO on three things: actions aimed at a user's device; stopping, pausing and
 * resuming the latest backup batch along with its overview, its attempts and a server copy kept
 * through the main template; and restore events with their progress records. Batches come from a
 * helper that saves them straight to the store, so only the DAO calls under test change them.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupAttempt;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.EventHub;
import com.zallavia.pcbd.domain.ODBBackupBatch;
import com.zallavia.pcbd.domain.RestoreEvents;
import com.zallavia.pcbd.domain.RestoreProgressEvents;

import java.util.List;

import org.junit.jupiter.api.Test;

class EventHubDaoTest extends LibraryContextTest {

	/**
	 * Every batch has the same user, device name and device UUID dev-1 and starts with error code
	 * 0; the end timestamp decides which batch is the latest.
	 */
	private static BackupBatch batch(String jobType, String status, long end) {
		BackupBatch batch = new BackupBatch();
		batch.setUserName("ann");
		batch.setDeviceName("ann-pc");
		batch.setDeviceUUID("dev-1");
		batch.setJobType(jobType);
		batch.setStatus(status);
		batch.setErrorCode("0");
		batch.setBatchEndTimestamp(end);
		cloudTemplate().save(batch);
		return batch;
	}

	/**
	 * Builds an unsaved action for the same user and device, so several calls can each pass a
	 * fresh object for one stored action.
	 */
	private static EventHub action(String action) {
		EventHub eventHub = new EventHub();
		eventHub.setActionToUserName("ann");
		eventHub.setActionToDeviceUUID("dev-1");
		eventHub.setAction(action);
		return eventHub;
	}

	@Test
	void storesAnActionChangesItsStatusAndDeletesIt() {
		EventHubDao dao = bean(EventHubDao.class);
		EventHub start = action("START_BACKUP");
		start.setActionStatus("NEW");
		dao.saveAction(CLOUD, "", start);
		dao.saveAction(CLOUD, "", action("STOP_BACKUP"));

		// A fresh object with the same action and target but no id still changes the stored
		// START_BACKUP action's status, so the match is not by id.
		EventHub done = action("START_BACKUP");
		done.setActionStatus("DONE");
		dao.changeStatus(CLOUD, "", done);
		assertEquals("DONE", cloudTemplate().findById(start.getId(), EventHub.class).getActionStatus());
		// A null action name still returns both stored actions.
		assertEquals(2, dao.getActionsByUserNameAndActionByDeviceUUID(CLOUD, "", action(null)).size());

		dao.deleteAction(CLOUD, "", action("START_BACKUP"));
		assertFalse(dao.checkActionIsPresent(CLOUD, "", action("START_BACKUP")));
		assertTrue(dao.checkActionIsPresent(CLOUD, "", action("STOP_BACKUP")));
	}

	@Test
	void pausingOrStoppingTheLatestBackupSetsTheBatchItsOverviewAndItsLastAttempt() {
		EventHubDao dao = bean(EventHubDao.class);
		batch("BACKUP", "COMPLETED", 1);
		// End timestamp 2 makes this the latest batch, so the pause targets it and not the
		// completed batch.
		BackupBatch latest = batch("BACKUP", "STARTED", 2);
		DeviceBackupOverView overView = new DeviceBackupOverView();
		overView.setDeviceUUID("dev-1");
		cloudTemplate().save(overView);

		dao.updateBackupBatchForStopAndPauseBkp(CLOUD, "dev-1", "1992", "PAUSE_BACKUP", "policy");
		assertEquals("PAUSED", cloudTemplate().findById(latest.getId(), BackupBatch.class).getStatus());
		assertEquals("PAUSED", cloudTemplate().findById(overView.getId(), DeviceBackupOverView.class).getLastBkpStatus());

		// a stop aborts the batch and, with a backup action pending, also its last attempt
		BackupAttempt attempt = new BackupAttempt();
		attempt.setBatchId(latest.getId().toString());
		attempt.setStatus("STARTED");
		cloudTemplate().save(attempt);
		dao.saveAction(CLOUD, "", action("START_BACKUP"));
		// The stop code 1207 ends up as the error code of the batch and the attempt, and as the
		// overview's reason.
		dao.updateBackupBatchForStopAndPauseBkp(CLOUD, "dev-1", "1207", "STOP_BACKUP", "policy");

		BackupBatch stopped = cloudTemplate().findById(latest.getId(), BackupBatch.class);
		assertEquals("ABORTED", stopped.getStatus());
		assertEquals("1207", stopped.getErrorCode());
		assertEquals("1207", cloudTemplate().findById(overView.getId(), DeviceBackupOverView.class).getReason());
		BackupAttempt stoppedAttempt = cloudTemplate().findById(attempt.getId(), BackupAttempt.class);
		assertEquals("ABORTED", stoppedAttempt.getStatus());
		assertEquals("1207", stoppedAttempt.getErrorCode());
	}

	@Test
	void stoppingPausingOrResumingADeviceWithoutBatchesChangesNothing() {
		EventHubDao dao = bean(EventHubDao.class);
		Device device = new Device();
		device.setUserName("ann");
		device.setDeviceUUID("dev-1");
		Cloud cloud = new Cloud();
		cloud.setCloudId(CLOUD);

		// No batches exist, so neither the stop nor the resume may fail or create an attempt.
		dao.updateBackupBatchForStopAndPauseBkp(CLOUD, "dev-1", "1207", "STOP_BACKUP", "policy");
		dao.resumeBackup("policy", device, cloud);
		assertTrue(cloudTemplate().findAll(BackupAttempt.class).isEmpty());
	}

	@Test
	void pausingAnOfficeBackupWithoutAnAttemptAlsoPausesItsServerCopy() {
		BackupBatch batch = batch("BACKUP", "STARTED", 1);
		// With this device name, a pause that finds no attempt is expected to also pause the copy
		// stored under the same id in BACKUP_BATCH_POLICY.
		batch.setDeviceName("Microsoft OneDrive");
		cloudTemplate().save(batch);
		ODBBackupBatch serverCopy = new ODBBackupBatch();
		serverCopy.setId(batch.getId());
		serverCopy.setStatus("STARTED");
		mainTemplate().save(serverCopy, "BACKUP_BATCH_POLICY");

		bean(EventHubDao.class).updateBackupBatchForStopAndPauseBkp(CLOUD, "dev-1", "1208", "PAUSE_BACKUP", "policy");
		assertEquals("PAUSED", mainTemplate().findById(batch.getId(), ODBBackupBatch.class, "BACKUP_BATCH_POLICY").getStatus());
	}

	@Test
	void dateHistoryFindsTheBatchesOfTheDeviceByItsUUID() {
		batch("BACKUP", "COMPLETED", 5);

		Object[] history = bean(EventHubDao.class).getBackupDateHistoryElement(CLOUD, "", "ann", "dev-1");
		// The first element of the history is the batch's end timestamp, boxed as a Long.
		assertEquals(5L, history[0]);
	}

	@Test
	void deletingARestoreBySourceRemovesItsProgressAndStopsTheRestoreBatch() {
		EventHubDao dao = bean(EventHubDao.class);
		RestoreEvents restore = new RestoreEvents();
		restore.setActionOnDeviceUUID("dev-1");
		restore.setDestinationDeviceUUID("dev-2");
		dao.saveRestoreEvents(CLOUD, restore);
		RestoreProgressEvents progress = new RestoreProgressEvents();
		progress.setDeviceUUID("dev-2");
		cloudTemplate().save(progress);
		BackupBatch restoreBatch = batch("RESTORE", "STARTED", 1);
		// The two-argument lookup finds a restore by its destination alone.
		assertEquals(restore.getId(), dao.getRestoreEventsByDestUUIDAndFolder(CLOUD, "dev-2").getId());

		// Called with the source device's UUID. It is expected to remove the restore and its
		// destination's progress record, and to mark that device's RESTORE batch STOPPED with code
		// 1207.
		dao.deleteRestoreEventsByDestUUID(CLOUD, "dev-1");

		assertNull(dao.getRestoreEventsBySourceUUID(CLOUD, "dev-1"));
		assertNull(dao.getRestoreProgressByEvents(CLOUD, "dev-2"));
		BackupBatch stopped = cloudTemplate().findById(restoreBatch.getId(), BackupBatch.class);
		assertEquals("STOPPED", stopped.getStatus());
		assertEquals("1207", stopped.getErrorCode());
	}

	@Test
	void restoreByDestinationAndFolderMatchesTheDestinationPath() {
		EventHubDao dao = bean(EventHubDao.class);
		RestoreEvents restore = new RestoreEvents();
		restore.setDestinationDeviceUUID("dev-2");
		restore.setDestinationPath("D:/restore");
		dao.saveRestoreEvents(CLOUD, restore);

		assertEquals(restore.getId(), dao.getRestoreEventsByDestUUIDAndFolder(CLOUD, "dev-2", "D:/restore").getId());
		// The folder has to match the destination path exactly.
		assertNull(dao.getRestoreEventsByDestUUIDAndFolder(CLOUD, "dev-2", "D:/other"));
	}

	@Test
	void resumingMarksTheBatchStartedCompletesItsServerCopyAndAddsAnAttempt() {
		EventHubDao dao = bean(EventHubDao.class);
		BackupBatch paused = batch("BACKUP", "PAUSED", 1);
		ODBBackupBatch serverCopy = new ODBBackupBatch();
		serverCopy.setId(paused.getId());
		serverCopy.setStatus("PAUSED");
		mainTemplate().save(serverCopy, "BACKUP_BATCH_POLICY");
		Device device = new Device();
		device.setUserName("ann");
		device.setDeviceUUID("dev-1");
		Cloud cloud = new Cloud();
		cloud.setCloudId(CLOUD);

		// The attempt's device name has to come from the batch, since the Device passed here has
		// none set.
		dao.resumeBackup("policy", device, cloud);

		// Resuming sets the paused batch to STARTED but its server copy to COMPLETED, and adds one
		// attempt tied to the batch id as a string.
		assertEquals("STARTED", cloudTemplate().findById(paused.getId(), BackupBatch.class).getStatus());
		assertEquals("COMPLETED", mainTemplate().findById(paused.getId(), ODBBackupBatch.class, "BACKUP_BATCH_POLICY").getStatus());
		List<BackupAttempt> attempts = cloudTemplate().findAll(BackupAttempt.class);
		assertEquals(1, attempts.size());
		assertEquals(paused.getId().toString(), attempts.get(0).getBatchId());
		assertEquals("ann-pc", attempts.get(0).getDeviceName());
	}
}
