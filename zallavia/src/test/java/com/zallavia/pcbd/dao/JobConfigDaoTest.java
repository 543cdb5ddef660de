/*
 * Reads job configurations: with none stored the result is null, and with two servers saved, one
 * is returned when no name is given, while the named lookup finds only the matching server.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.JobConfig;

import org.junit.jupiter.api.Test;

class JobConfigDaoTest extends LibraryContextTest {

	@Test
	void readsTheJobConfigOfAServer() {
		JobConfigDao dao = bean(JobConfigDao.class);
		assertThat(dao.getJobConfig(CLOUD)).isNull();
		for (String server : new String[] { "job1", "job2" }) {
			JobConfig config = new JobConfig();
			config.setJobServerName(server);
			cloudTemplate().save(config);
		}

		assertThat(dao.getJobConfig(CLOUD)).isNotNull();
		assertThat(dao.getJobConfigByServerName(CLOUD, "job2").getJobServerName()).isEqualTo("job2");
		// A server name with no entry gives null.
		assertThat(dao.getJobConfigByServerName(CLOUD, "job3")).isNull();
	}
}
