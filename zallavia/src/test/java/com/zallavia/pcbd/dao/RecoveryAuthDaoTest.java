/*
 * Saves recovery records for users 5 and 6 through DAO calls that take no cloud argument. It reads
 * them back through mainTemplate, checking which record counts as latest before and after a
 * delete.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.RecoveryAuth;

import org.junit.jupiter.api.Test;

class RecoveryAuthDaoTest extends LibraryContextTest {

	private final RecoveryAuthDao dao = bean(RecoveryAuthDao.class);

	private RecoveryAuth save(int userId) {
		RecoveryAuth auth = new RecoveryAuth();
		auth.setUserId(userId);
		dao.saveRecoveryAuth(auth);
		return auth;
	}

	@Test
	void givesTheLatestRecordOfAUserUntilItIsDeleted() {
		RecoveryAuth first = save(5);
		RecoveryAuth second = save(5);
		save(6);

		// User 5 has two records, and the one saved later is the latest. Once that one is deleted
		// the earlier one becomes latest. Unknown user 7 gives null, and the total of 2 shows that
		// only the deleted record went.
		assertEquals(second.getId(), dao.getLatestRecoveryAuth(5).getId());
		dao.deleteRecoveryAuth(second);
		assertEquals(first.getId(), dao.getLatestRecoveryAuth(5).getId());
		assertNull(dao.getLatestRecoveryAuth(7));
		assertEquals(2, mainTemplate().findAll(RecoveryAuth.class).size());
	}
}
