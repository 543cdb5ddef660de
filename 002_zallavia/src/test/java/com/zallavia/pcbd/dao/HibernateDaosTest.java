package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.MariaDbTest;
import com.zallavia.pcbd.domain.CrawlStatistic;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

/**
 * The DAO methods that run native SQL or HQL, through the context's proxied beans, on rows put
 * into cloud 1's MariaDB.
 */
class HibernateDaosTest extends MariaDbTest {

	@Test
	void schedulesDaoReadsThePoliciesMappedToASchedule() {
		ObjectId schedule = new ObjectId();
		sql().update("insert into BACKUP_POLICY_SCHEDULE_MAPPING values (7, ?), (8, ?), (9, ?)",
				schedule.toHexString(), schedule.toHexString(), new ObjectId().toHexString());

		List<BigInteger> policies = bean(SchedulesDao.class).getBackupPolicyMappedValue(CLOUD, "cloud", schedule);

		assertEquals(Set.of(BigInteger.valueOf(7), BigInteger.valueOf(8)), Set.copyOf(policies));
	}

	@Test
	void networkThrottlingDaoReadsTheGroupsMappedToAThrottling() {
		ObjectId throttling = new ObjectId();
		ObjectId group = new ObjectId();
		sql().update("insert into MACHINE_GROUP_NWT_MAPPING values (?, ?), (?, ?)", group.toHexString(),
				throttling.toHexString(), new ObjectId().toHexString(), new ObjectId().toHexString());

		assertEquals(List.of(group),
				bean(NetworkThrottlingDao.class).getNetworkThrottlingMappedValue(CLOUD, "cloud", throttling));
	}

	@Test
	void deleteTaskHistoryDaoGivesTheNewestRunOrNull() {
		DeleteTaskHistoryDao dao = bean(DeleteTaskHistoryDao.class);
		assertNull(dao.getLastSuccessfulDeleteOperationTime(CLOUD, "cloud"));

		sql().update("insert into DELETED_FILES_IMAGE values (?, 100), (?, 300), (?, 200)",
				new ObjectId().toHexString(), new ObjectId().toHexString(), new ObjectId().toHexString());

		assertEquals(300, dao.getLastSuccessfulDeleteOperationTime(CLOUD, "cloud").getDeleteServerTime());
	}

	@Test
	void crawlStatisticDaoCountsListsAndOrdersTheRequests() {
		crawl(1, 100, "docx");
		crawl(1, 200, "folder");
		crawl(2, 300, "deletedFile");
		crawl(1, 400, "docx");
		crawl(2, 500, "pdf");
		CrawlStatisticDao dao = bean(CrawlStatisticDao.class);

		// strictly later than the time, of the one request type
		assertEquals(2, dao.getCountSinceTimeStamp(CLOUD, "cloud", 100, 1));
		assertEquals(Set.of("docx", "pdf"), Set.copyOf(dao.getDescFilesTypeList(CLOUD, "cloud")));
		assertEquals(List.of(500L, 400L, 300L, 200L, 100L), dao.getAllStatisticsByDesc(CLOUD, "cloud").stream()
				.map(CrawlStatistic::getTimeOfRequest).toList());
	}

	@Test
	void externalStorageBackupFileImageDaoDeletesEveryImage() {
		sql().update("insert into EXTERNAL_STORAGE_BACKUP_FILE_IMAGE values (?), (?)", new ObjectId().toHexString(),
				new ObjectId().toHexString());

		bean(ExternalStorageBackupFileImageDao.class).deleteExternalStorageBackupFileImages(CLOUD, "dest");

		assertEquals(0, sql().queryForObject("select count(*) from EXTERNAL_STORAGE_BACKUP_FILE_IMAGE", Integer.class));
	}

	private static void crawl(int requestType, long time, String fileType) {
		sql().update("insert into CRAWL_STATISTIC values (?, ?, ?, ?)", new ObjectId().toHexString(), requestType,
				time, fileType);
	}
}
