/*
 * Saves a login statistic through the DAO and finds it, by the id the save assigned, as the only
 * entry in the cloud's store.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.LoginStatistic;

import org.junit.jupiter.api.Test;

class LoginStatisticDaoTest extends LibraryContextTest {

	@Test
	void savesStatisticsInTheCloudDatabase() {
		LoginStatistic statistic = new LoginStatistic();
		bean(LoginStatisticDao.class).saveLoginStatistic(CLOUD, "cloud", statistic);

		assertEquals(statistic.getId(), cloudTemplate().findAll(LoginStatistic.class).get(0).getId());
	}
}
