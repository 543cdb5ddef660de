/*
 * Checks the crawl-history DAO's lookups over crawls registered through it, each keyed by
 * registration id, mini cloud id, client time and server time.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DeviceCrawlHistory;

import org.junit.jupiter.api.Test;

class DeviceCrawlHistoryDaoTest extends LibraryContextTest {

	private final DeviceCrawlHistoryDao dao = bean(DeviceCrawlHistoryDao.class);

	private void crawl(String regID, String miniCloudId, String clientTime, long serverTime) {
		DeviceCrawlHistory history = new DeviceCrawlHistory();
		history.setRegID(regID);
		history.setMiniCloudId(miniCloudId);
		history.setClientCrawlTime(clientTime);
		history.setServerCrawlTime(serverTime);
		dao.registerDeviceForCrawl(CLOUD, "cloud", history);
	}

	@Test
	void registersCrawlsAndFindsTheNewestForAClientTime() {
		// Two crawls share r1, mini cloud 5 and t1, so the client-time lookup should give the
		// newer server time 300; the per-registration lookup gives r1's newest, 400, while r2's
		// 500 only wins the cloud-wide latest.
		crawl("r1", "5", "t1", 100);
		crawl("r1", "5", "t1", 300);
		crawl("r1", "5", "t2", 400);
		crawl("r2", "5", "t1", 500);

		assertEquals(300, dao.getServerDetailsForTimeStamp(CLOUD, "cloud", "t1", "r1", "5").getServerCrawlTime());
		assertNull(dao.getServerDetailsForTimeStamp(CLOUD, "cloud", "t1", "r1", "6"));
		assertEquals(400, dao.getServerLastCrawlServerTimeStampForRegID(CLOUD, "cloud", "r1", 5).getServerCrawlTime());
		assertEquals(500L, dao.getLatestServerCrawlTimestamp(CLOUD, "cloud"));
	}

	@Test
	void countsLaterCrawlsAndFindsTheLastOtherCrawl() {
		// With no crawls stored, the latest timestamp is null rather than zero.
		assertNull(dao.getLatestServerCrawlTimestamp(CLOUD, "cloud"));
		crawl("r1", "5", "t1", 100);
		crawl("r1", "5", "t2", 200);
		crawl("r1", "5", "t3", 300);

		// Counting from 200 gives 1, so only the crawl at 300 is counted and the bound itself is
		// excluded.
		assertEquals(1, dao.getCrawlRequestCountSinceTimeStamp(CLOUD, "cloud", 200));
		// Excluding the current time 300 leaves 200 as the newest other crawl of r1.
		assertEquals(200, dao.getLastServerDetailExcludingCurrentTimeStamp(CLOUD, "cloud", 300, "r1", "5").getServerCrawlTime());
	}
}
