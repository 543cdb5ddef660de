/*
 * Checks that the user lookup by name lowercases its argument: a user stored in lowercase is found
 * through a capitalized name, and an unknown name gives null.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.EtisalatUser;

import org.junit.jupiter.api.Test;

class EtisalatUserDaoTest extends LibraryContextTest {

	@Test
	void findsAUserByItsNameInLowercase() {
		EtisalatUser user = new EtisalatUser();
		user.setUserName("alice");
		cloudTemplate().save(user);
		EtisalatUserDao dao = bean(EtisalatUserDao.class);

		assertEquals(user.getId(), dao.getUserInfoByName(CLOUD, "Alice").getId());
		assertNull(dao.getUserInfoByName(CLOUD, "bob"));
	}
}
