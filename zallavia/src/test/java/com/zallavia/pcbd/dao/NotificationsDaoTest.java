/*
 * Covers NotificationsDao for CLOUD and "cloud". A NotificationsType document is absent until it
 * is saved. Notifications records are saved, replaced by id, listed and deleted. The notification
 * helper fills the type, policy names, user names and timestamp, so an update can be checked field
 * by field.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Notifications;
import com.zallavia.pcbd.domain.NotificationsType;

import java.util.List;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class NotificationsDaoTest extends LibraryContextTest {

	/**
	 * The dao is fetched when the test instance is constructed, before any test method runs.
	 */
	private final NotificationsDao dao = bean(NotificationsDao.class);

	private static Notifications notification(String type, long timeStamp) {
		Notifications notification = new Notifications();
		notification.setNotificationsType(type);
		notification.setPolicyNames(List.of("policy"));
		notification.setUserNames(List.of("alice"));
		notification.setTimeStamp(timeStamp);
		return notification;
	}

	@Test
	void keepsOneNotificationsTypeDocument() {
		assertNull(dao.getNotifications(CLOUD, "cloud"));
		NotificationsType type = new NotificationsType();
		dao.saveNotificationsType(CLOUD, "cloud", type);

		assertEquals(type.getId(), dao.getNotifications(CLOUD, "cloud").getId());
	}

	@Test
	void savesUpdatesAndDeletesNotificationsById() {
		Notifications saved = notification("backupFailed", 1L);
		dao.saveNotifications(CLOUD, "cloud", saved);
		String id = saved.getId().toHexString();

		// The first update overwrites the saved record. The second targets a fresh id that matches
		// nothing, and the count check below shows it neither changed that record nor inserted a
		// new one.
		dao.updateNotification(CLOUD, "cloud", id, notification("restoreFailed", 2L));
		dao.updateNotification(CLOUD, "cloud", new ObjectId().toHexString(), notification("other", 3L));

		Notifications read = dao.getSavedNotificationsForId(CLOUD, "cloud", id);
		assertEquals("restoreFailed", read.getNotificationsType());
		assertEquals(2L, read.getTimeStamp());
		assertEquals(List.of("alice"), read.getUserNames());
		assertEquals(1, dao.getSavedNotifications(CLOUD, "cloud").size());

		dao.deleteNotification(CLOUD, "cloud", id);
		assertTrue(dao.getSavedNotifications(CLOUD, "cloud").isEmpty());
	}
}
