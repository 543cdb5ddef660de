/*
 * Saves one report config through the DAO, which takes the cloud as its second argument here. It
 * then lists configs and looks one up by scheduler name.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ReportConfig;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ReportConfigDaoTest extends LibraryContextTest {

	@Test
	void savesConfigsAndFindsOneByTheSchedulerNameItsPropertiesHold() {
		ReportConfigDao dao = bean(ReportConfigDao.class);
		ReportConfig config = new ReportConfig();
		// The scheduler name is matched against this properties map. The key daily finds the
		// config, while weekly is absent and gives null.
		config.setProperties(Map.of("daily", "pdf"));
		dao.saveReportConfig(config, CLOUD);

		assertEquals(1, dao.getReportConfig(CLOUD).size());
		assertEquals(config.getId(), dao.getReportConfigBySchedulerName(CLOUD, "daily").getId());
		assertNull(dao.getReportConfigBySchedulerName(CLOUD, "weekly"));
	}
}
