/*
 * Tests registering device backup jobs, fetching one by device and id, paging ongoing jobs by
 * status newest first, and summing the disk size of completed jobs.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DeviceBackupJob;

import java.util.List;

import org.junit.jupiter.api.Test;

class DeviceBackupJobDaoTest extends LibraryContextTest {

	private final DeviceBackupJobDao dao = bean(DeviceBackupJobDao.class);

	/**
	 * Registers through the DAO, so the returned job holds the id used for later lookups.
	 */
	private DeviceBackupJob job(String deviceUUID, String status, long size, long updated) {
		DeviceBackupJob job = new DeviceBackupJob();
		job.setDeviceUUID(deviceUUID);
		job.setStatus(status);
		job.setBackupSizeOnDiskInBytes(size);
		job.setLastUpdatedTimeStamp(updated);
		dao.registerJob(job, CLOUD);
		return job;
	}

	@Test
	void registersAJobAndFindsItOnlyForItsDevice() {
		DeviceBackupJob job = job("d1", "STARTED", 0, 1);

		assertEquals("STARTED", dao.getDeviceBackupJob(CLOUD, "d1", job.getId()).getStatus());
		// The right id with the wrong device returns null.
		assertNull(dao.getDeviceBackupJob(CLOUD, "d2", job.getId()));
	}

	@Test
	void listsJobsByStatusNewestFirstPagedPerDeviceOrForAll() {
		// 22 "Started" jobs for d1 get times 0 to 21. Page 0 holds 20 of them, starting with time
		// 21, and page 1 holds the last 2. The status match ignores case. The COMPLETED job at 200
		// is left out.
		for (int i = 0; i < 22; i++) {
			job("d1", "Started", 0, i);
		}
		job("d2", "STARTED", 0, 100);
		job("d1", "COMPLETED", 0, 200);

		List<DeviceBackupJob> page0 = dao.getAllOngoingBackupJobs(CLOUD, "d1", 0, "started");
		assertEquals(20, page0.size());
		assertEquals(21, page0.get(0).getLastUpdatedTimeStamp());
		assertEquals(2, dao.getAllOngoingBackupJobs(CLOUD, "d1", 1, "started").size());
		// The device value ALL searches every device, where d2's job at 100 comes first.
		assertEquals(100, dao.getAllOngoingBackupJobs(CLOUD, "ALL", 0, "started").get(0).getLastUpdatedTimeStamp());
	}

	@Test
	void rawDataUsageSumsOnlyTheCompletedJobs() {
		// With no jobs the sum is 0. Afterwards 500 plus 250 gives 750, and the failed job's 20 is
		// left out.
		assertEquals(0, dao.getRawDataUsage(CLOUD));
		job("d1", "completed", 500, 1);
		job("d2", "completed", 250, 2);
		job("d1", "failed", 20, 3);

		assertEquals(750, dao.getRawDataUsage(CLOUD));
	}
}
