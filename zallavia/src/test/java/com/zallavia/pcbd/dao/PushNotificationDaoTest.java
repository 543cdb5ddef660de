/*
 * Saves three push notifications for alice and bob through the DAO. It then checks the list for
 * each user, which is empty for an unknown user, and the single lookup by action status and user,
 * which gives null when nothing matches.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.PushNotification;

import org.junit.jupiter.api.Test;

class PushNotificationDaoTest extends LibraryContextTest {

	/**
	 * Resolved through the inherited bean lookup when each test instance is built, so every test
	 * uses the DAO from the shared context.
	 */
	private final PushNotificationDao dao = bean(PushNotificationDao.class);

	private PushNotification save(String userName, int action) {
		PushNotification notification = new PushNotification();
		notification.setActionByUserName(userName);
		notification.setAction(action);
		dao.saveNotification(CLOUD, "cloud", notification);
		return notification;
	}

	@Test
	void findsNotificationsByUserAndByUserAndStatus() {
		save("alice", 1);
		PushNotification done = save("alice", 2);
		save("bob", 3);

		assertEquals(2, dao.getNotificationsForUser(CLOUD, "alice").size());
		assertTrue(dao.getNotificationsForUser(CLOUD, "carol").isEmpty());
		// alice holds actions 1 and 2, so status 2 finds the second notification saved. Status 3
		// belongs only to bob, so the lookup for alice is null.
		assertEquals(done.getId(), dao.getNotificationsForStatus(CLOUD, 2, "alice").getId());
		assertNull(dao.getNotificationsForStatus(CLOUD, 3, "alice"));
	}
}
