/*
 * Tests that crawl statuses saved for a cloud can be read by poll id, either as the status string
 * or as the full record. An unknown poll reads as null. Deleting before a timestamp removes only
 * the older entries.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.CrawlStatus;

import org.junit.jupiter.api.Test;

class CrawlStatusDAOTest extends LibraryContextTest {

	@Test
	void keepsCrawlStatusesByPollAndDropsTheOlderOnes() {
		CrawlStatusDAO dao = bean(CrawlStatusDAO.class);
		dao.saveCrawlStatusToDB(CLOUD, "c", crawl("poll-1", "DONE", 100));
		dao.saveCrawlStatusToDB(CLOUD, "c", crawl("poll-2", "RUNNING", 300));

		assertThat(dao.getCrawlStatus(CLOUD, "c", "poll-2")).isEqualTo("RUNNING");
		assertThat(dao.getCrawlResult(CLOUD, "c", "poll-1").getStatus()).isEqualTo("DONE");
		assertThat(dao.getCrawlStatus(CLOUD, "c", "poll-3")).isNull();

		// A cutoff of 200 removes poll-1, saved at 100, and keeps poll-2, saved at 300. Reading
		// poll-1 afterwards gives null rather than an empty record.
		dao.deleteCrawlStatusListBeforeTimestamp(CLOUD, 200);
		assertThat(dao.getCrawlResult(CLOUD, "c", "poll-1")).isNull();
		assertThat(dao.getCrawlStatus(CLOUD, "c", "poll-2")).isEqualTo("RUNNING");
	}

	private static CrawlStatus crawl(String pollId, String status, long timestamp) {
		CrawlStatus crawl = new CrawlStatus();
		crawl.setPollId(pollId);
		crawl.setStatus(status);
		crawl.setCrawlStatusTimestamp(timestamp);
		return crawl;
	}
}
