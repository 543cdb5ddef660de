/*
 * Checks that the DAO returns every stored lite version of the cloud, and an empty list when none
 * exist.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.LiteVersion;

import org.junit.jupiter.api.Test;

class LiteVersionDaoTest extends LibraryContextTest {

	@Test
	void returnsEveryVersionOfTheCloud() {
		LiteVersionDao dao = bean(LiteVersionDao.class);
		assertTrue(dao.getProperties(CLOUD).isEmpty());

		cloudTemplate().save(new LiteVersion());
		cloudTemplate().save(new LiteVersion());

		// Two saved entries give two, with no filter applied.
		assertEquals(2, dao.getProperties(CLOUD).size());
	}
}
