package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.CrawlStatistic;

import org.junit.jupiter.api.Test;

/**
 * Only saveEntry goes through Mongo; the reads use Hibernate and are not tested here.
 */
class CrawlStatisticDaoTest extends LibraryContextTest {

	@Test
	void savesEntriesInTheCloudDatabase() {
		CrawlStatistic statistic = new CrawlStatistic();
		statistic.setFileType("docx");
		bean(CrawlStatisticDao.class).saveEntry(CLOUD, "cloud", statistic);

		assertEquals("docx", cloudTemplate().findAll(CrawlStatistic.class).get(0).getFileType());
	}
}
