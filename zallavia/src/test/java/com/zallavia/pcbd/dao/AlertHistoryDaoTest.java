/*
 * Tests AlertHistoryDao on cloud 1. Helpers save users and devices straight through the template,
 * then save alerts that refer to them through the DAO. The tests read alerts back whole and by a
 * user, device and time range, and delete them per device or per user. The range query is expected
 * to keep only BACKUP alerts whose start and end both lie inside, match the user name ignoring
 * case, and sort by end time, newest first.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.AlertHistory;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.User;

import java.util.List;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class AlertHistoryDaoTest extends LibraryContextTest {

	/**
	 * The field initializer calls bean() for each test instance, building the shared context on
	 * first use.
	 */
	private final AlertHistoryDao dao = bean(AlertHistoryDao.class);

	private User user(String name) {
		User user = new User();
		user.setUserName(name);
		// Saved first so that the alert's user reference has an id to point at.
		cloudTemplate().save(user);
		return user;
	}

	private Device device(String name) {
		Device device = new Device();
		device.setDeviceName(name);
		cloudTemplate().save(device);
		return device;
	}

	private AlertHistory alert(User user, Device device, String jobType, long start, long end) {
		AlertHistory alert = new AlertHistory();
		alert.setUser(user);
		alert.setDevice(device);
		alert.setJobType(jobType);
		alert.setBatchStartTimestamp(start);
		alert.setBatchEndTimestamp(end);
		// Saving through the DAO gives the alert the id that getAlertHistory uses below.
		dao.saveAlertHistory(CLOUD, "cloud", alert);
		return alert;
	}

	private static List<Long> ends(List<AlertHistory> alerts) {
		return alerts.stream().map(AlertHistory::getBatchEndTimestamp).collect(Collectors.toList());
	}

	@Test
	void savesAlertsAndReadsThemBack() {
		User ann = user("ann");
		AlertHistory alert = alert(ann, device("laptop"), "BACKUP", 100, 150);

		assertEquals(1, dao.getAllAlertHistory(CLOUD, "cloud").size());
		assertEquals("ann", dao.getAlertHistory(CLOUD, "cloud", alert.getId()).getUser().getUserName());
		// A fresh ObjectId matches nothing, so the lookup returns null rather than throwing.
		assertNull(dao.getAlertHistory(CLOUD, "cloud", new ObjectId()));
	}

	@Test
	void jobTypeQueryKeepsBackupBatchesWhollyInsideTheRangeNewestFirst() {
		User ann = user("Ann");
		User bob = user("bob");
		Device laptop = device("laptop");
		alert(ann, laptop, "BACKUP", 100, 150);
		alert(ann, laptop, "BACKUP", 120, 190);
		// This batch starts at 90, before the range's 100, so it is left out although its end lies
		// inside.
		alert(ann, laptop, "BACKUP", 90, 150);
		alert(ann, laptop, "RESTORE", 100, 150);
		alert(bob, device("desktop"), "BACKUP", 100, 160);

		// Empty name and device filter nothing. The BACKUP batches starting at 100 or later end at
		// 150, 190 and 160, and sort to 190, 160, 150.
		assertEquals(List.of(190L, 160L, 150L), ends(dao.getAllAlertHistoryForJobType(CLOUD, "cloud", "", "", 100, 200)));
		// ANN matches the user saved as Ann, and laptop drops the desktop alert of the other user.
		assertEquals(List.of(190L, 150L), ends(dao.getAllAlertHistoryForJobType(CLOUD, "cloud", "ANN", "laptop", 100, 200)));
		assertTrue(dao.getAllAlertHistoryForJobType(CLOUD, "cloud", "nobody", "", 100, 200).isEmpty());
	}

	@Test
	void deletesTheAlertsOfOneUserOrOneDevice() {
		User ann = user("ann");
		Device laptop = device("laptop");
		Device desktop = device("desktop");
		alert(ann, laptop, "BACKUP", 1, 2);
		alert(ann, desktop, "BACKUP", 1, 2);
		alert(user("bob"), desktop, "BACKUP", 1, 2);

		// Only the laptop alert goes, and the two desktop alerts remain.
		dao.deleteAlertHistoryForDevice(CLOUD, laptop);
		assertEquals(2, dao.getAllAlertHistory(CLOUD, "cloud").size());
		dao.deleteAlertHistoryForUser(CLOUD, "cloud", "ANN");
		assertEquals("bob", dao.getAllAlertHistory(CLOUD, "cloud").get(0).getUser().getUserName());
		// An alert with no user must survive a user deletion for a name that matches nobody, so
		// the count stays at 2.
		alert(null, laptop, "BACKUP", 1, 2);
		dao.deleteAlertHistoryForUser(CLOUD, "cloud", "nobody");
		assertEquals(2, dao.getAllAlertHistory(CLOUD, "cloud").size());
	}
}
