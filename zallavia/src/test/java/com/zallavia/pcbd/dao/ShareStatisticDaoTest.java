/*
 * Saves one share statistic through the DAO and confirms through cloudTemplate that the cloud
 * database holds it under the id the save set on the object.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ShareStatistic;

import org.junit.jupiter.api.Test;

class ShareStatisticDaoTest extends LibraryContextTest {

	@Test
	void savesStatisticsInTheCloudDatabase() {
		ShareStatistic statistic = new ShareStatistic();
		bean(ShareStatisticDao.class).saveShareStatistic(CLOUD, "cloud", statistic);

		assertEquals(statistic.getId(), cloudTemplate().findAll(ShareStatistic.class).get(0).getId());
	}
}
