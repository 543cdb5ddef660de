/*
 * Covers server log records in the cloud database and support log files in the main database.
 * Server logs are saved with their id returned as text, found by timestamp, listed and deleted by
 * id. Support files are stored directly, listed and deleted by their hex id.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ServerLogs;
import com.zallavia.pcbd.domain.Support;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class SupportDaoTest extends LibraryContextTest {

	private final SupportDao dao = bean(SupportDao.class);

	@Test
	void savesServerLogsAndFindsAndDeletesThemAgain() {
		ServerLogs logs = new ServerLogs();
		logs.setTimeStamp(1000L);
		// The save returns the new id as text, and it matches the id set on the logs object.
		String id = dao.saveServerLogs(CLOUD, "cloud", logs);

		assertEquals(logs.getId().toString(), id);
		assertEquals(id, dao.getServerLogFilesBytimeStamp(CLOUD, 1000L).getId().toString());
		assertNull(dao.getServerLogFilesBytimeStamp(CLOUD, 2000L));
		assertEquals(1, dao.getAllServerLogFiles().size());
		// The first delete finds the record and gives true. The repeat finds none and gives false.
		assertTrue(dao.deleteServerLogsFromDBById(new ObjectId(id)));
		assertTrue(dao.getAllServerLogFiles().isEmpty());
		assertFalse(dao.deleteServerLogsFromDBById(new ObjectId(id)));
	}

	@Test
	void savingReturnsTheIdOfTheSavedLogsWhenOthersShareTheirTimeStamp() {
		// Both records share timestamp 1000, so the id returned for the second save must be its
		// own and not the first record's.
		ServerLogs first = new ServerLogs();
		first.setTimeStamp(1000L);
		dao.saveServerLogs(CLOUD, "cloud", first);
		ServerLogs second = new ServerLogs();
		second.setTimeStamp(1000L);
		String id = dao.saveServerLogs(CLOUD, "cloud", second);

		assertEquals(second.getId().toString(), id);
	}

	@Test
	void listsSupportLogFilesAndDeletesOneByItsTextId() {
		assertTrue(dao.getAllLogFiles().isEmpty());
		Support kept = new Support();
		Support deleted = new Support();
		mainTemplate().save(kept);
		mainTemplate().save(deleted);

		// The id is passed as hex text, and only that file is removed.
		dao.deleteLogFile(deleted.getId().toHexString());

		assertEquals(kept.getId(), dao.getAllLogFiles().get(0).getId());
		assertEquals(1, dao.getAllLogFiles().size());
	}
}
