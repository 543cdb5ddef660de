package com.zallavia;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Base of the tests of the relational part: cloud 1's MariaDB (zallavia001, loaded with
 * zallavia-schema.sql; .ci/run starts it), reached through the context's own DataSource. Every
 * table is emptied before each test.
 */
public abstract class MariaDbTest extends LibraryContextTest {

	private static final String[] TABLES = { "BACKUP_POLICY_SCHEDULE_MAPPING", "MACHINE_GROUP_NWT_MAPPING",
			"DELETED_FILES_IMAGE", "CRAWL_STATISTIC", "EXTERNAL_STORAGE_BACKUP_FILE_IMAGE", "MEDIA",
			"AUTHORIZATION_TOKENS", "BACKUP", "DEVICE", "REVISIONS", "CONSOLIDATED_IMAGE" };

	protected static JdbcTemplate sql() {
		return new JdbcTemplate(context().getBean("dataSource001", DataSource.class));
	}

	@BeforeEach
	void emptyTables() {
		for (String table : TABLES) {
			sql().update("delete from " + table);
		}
	}
}
