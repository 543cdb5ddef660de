/*
 * Saves one release for minor group server, moves its version through the update call and reads it
 * back by minor group. All the calls take no cloud argument.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Release;

import org.junit.jupiter.api.Test;

class ReleaseDaoTest extends LibraryContextTest {

	@Test
	void savesReleasesAndUpdatesTheServerVersionOfOneMinorGroup() {
		ReleaseDao dao = bean(ReleaseDao.class);
		Release release = new Release();
		release.setProductMinorGroup("server");
		release.setProductVersion("1.0");
		dao.saveRelease(release);

		// The new version comes first and the minor group second. The server release goes from 1.0
		// to 2.0 and the list of current versions still holds one record, so the release is
		// changed in place. An unknown group such as client gives null.
		dao.updateServerUpgradeVersion("2.0", "server");

		assertEquals("2.0", dao.getReleaseFromReleaseMinorVersion("server").getProductVersion());
		assertEquals(1, dao.getAllCurrentVersions().size());
		assertNull(dao.getReleaseFromReleaseMinorVersion("client"));
	}
}
