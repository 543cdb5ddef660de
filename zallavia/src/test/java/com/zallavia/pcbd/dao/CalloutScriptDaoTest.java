/*
 * Tests that the callout script DAO stores scripts under a cloud and the name "demo", finds one
 * only when both the script name and the argument list match in order, and deletes by backup
 * folder id. Each script is written through the DAO itself and then read back.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.CalloutScript;

import java.util.List;

import org.junit.jupiter.api.Test;

class CalloutScriptDaoTest extends LibraryContextTest {

	private final CalloutScriptDao dao = bean(CalloutScriptDao.class);

	/**
	 * Saves through the DAO. The tests compare the backup folder id this object holds after saving
	 * with the one on the record read back, so the helper returns the same instance.
	 */
	private CalloutScript script(String name, String... args) {
		CalloutScript script = new CalloutScript();
		script.setScriptName(name);
		script.setScriptArgs(List.of(args));
		dao.saveCalloutScript(CLOUD, "demo", script);
		return script;
	}

	@Test
	void findsAScriptByNameAndArgumentsInOrder() {
		CalloutScript stop = script("stop.bat", "-db", "sales");
		script("stop.bat", "-db", "hr");

		assertEquals(stop.getBackupFolderId(),
				dao.getCalloutScript(CLOUD, "demo", "stop.bat", List.of("-db", "sales")).getBackupFolderId());
		// The same two arguments in reverse order find nothing, so argument order is part of the
		// match.
		assertNull(dao.getCalloutScript(CLOUD, "demo", "stop.bat", List.of("sales", "-db")));
		assertNull(dao.getCalloutScript(CLOUD, "demo", "start.bat", List.of("-db", "sales")));
		assertEquals(2, dao.getAllCalloutScript(CLOUD, "demo").size());
	}

	@Test
	void deletesOnlyTheScriptsWithTheGivenIds() {
		CalloutScript stop = script("stop.bat");
		CalloutScript start = script("start.bat");

		// The id list holds only stop's id, and start.bat must survive as the single script left.
		dao.deleteCalloutScriptForPolicyId(CLOUD, "demo", List.of(stop.getBackupFolderId()));

		List<CalloutScript> left = dao.getAllCalloutScript(CLOUD, "demo");
		assertEquals(1, left.size());
		assertEquals(start.getBackupFolderId(), left.get(0).getBackupFolderId());
	}
}
