/*
 * Tests that saving a deleted user also writes cleanup entries to the DELETE_CHUNK_DETAIL
 * collection. It also tests that removing by a list of names deletes only the users that exist.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ChunkDetail;
import com.zallavia.pcbd.domain.DeletedUser;

import java.util.List;

import org.junit.jupiter.api.Test;

class DeletedUserDaoTest extends LibraryContextTest {

	private final DeletedUserDao dao = bean(DeletedUserDao.class);

	private void deleted(String name, List<String> devices) {
		DeletedUser user = new DeletedUser();
		user.setUserName(name);
		user.setDeviceUUIDs(devices);
		user.setOdbDriveid("drive-" + name);
		dao.saveDeletedUser(CLOUD, "cloud", user);
	}

	@Test
	void savesDeletedUsersAndOneCleanupEntryPerDevice() {
		// ann has two devices and bob has none. Exactly two cleanup entries result: the first
		// carries ann's drive id and the second her user name.
		deleted("ann", List.of("dev-1", "dev-2"));
		deleted("bob", null);

		assertEquals(2, dao.getAllDeletedUsers(CLOUD, "cloud").size());
		List<ChunkDetail> entries = cloudTemplate().findAll(ChunkDetail.class, "DELETE_CHUNK_DETAIL");
		assertEquals(2, entries.size());
		assertEquals("drive-ann", entries.get(0).getDriveId());
		assertEquals("ann", entries.get(1).getUserName());
	}

	@Test
	void removesOnlyTheNamedUsers() {
		deleted("ann", null);
		deleted("bob", null);

		// "nobody" matches no stored user and is passed over, while bob stays.
		dao.removeDeletedUser(CLOUD, List.of("ann", "nobody"));

		assertEquals("bob", dao.getAllDeletedUsers(CLOUD, "cloud").get(0).getUserName());
		dao.removeDeletedUser(CLOUD, List.of("bob"));
		assertTrue(dao.getAllDeletedUsers(CLOUD, "cloud").isEmpty());
	}
}
