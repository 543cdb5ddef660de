/*
 * Covers shared file records and their access history, both stored in the main database. Shares
 * are found by four keys, updated in their settings, deleted by path with their history, and
 * looked up by mini cloud. History is paged at 20 per page, newest first, by file or by user, and
 * can also be filtered by time range. The helpers build unsaved records with fixed cloud, path and
 * keys, so each test changes only what it checks.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.SharedFileImage;
import com.zallavia.pcbd.domain.SharedFileImageHistory;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SharedFileImageDaoTest extends LibraryContextTest {

	/**
	 * The file name is the key plus .txt and key12 is the key. key14, key18 and key20 are fixed,
	 * and a lookup must match all four.
	 */
	private static SharedFileImage share(String key, String user) {
		SharedFileImage image = new SharedFileImage();
		image.setCloudName("cloud");
		image.setUserName(user);
		image.setDevicePath("/docs");
		image.setFileName(key + ".txt");
		image.setKey12(key);
		image.setKey14("k14");
		image.setKey18("k18");
		image.setKey20("k20");
		return image;
	}

	/**
	 * Refers to a share by its id as text, with the access timestamp used for ordering and ranges.
	 */
	private static SharedFileImageHistory access(String imageId, String user, long time) {
		SharedFileImageHistory history = new SharedFileImageHistory();
		history.setSharedImageId(imageId);
		history.setCloudName("cloud");
		history.setUserName(user);
		history.setAccessTimeStamp(time);
		return history;
	}

	@Test
	void storesASharedFileAndFindsItByAllFourKeys() {
		SharedFileImageDao dao = bean(SharedFileImageDao.class);
		SharedFileImage image = share("a", "Ann");
		dao.saveFileImage(image);

		assertEquals(image.getId(), dao.getSharedFileImage("cloud", "a", "k14", "k18", "k20").getId());
		assertEquals(1, mainTemplate().findAll(SharedFileImage.class).size());
		// Changing only key20 finds nothing, so every key must match.
		assertNull(dao.getSharedFileImage("cloud", "a", "k14", "k18", "other"));
	}

	@Test
	void updateChangesOnlyTheShareSettings() {
		SharedFileImageDao dao = bean(SharedFileImageDao.class);
		dao.saveFileImage(share("a", "Ann"));
		// The change carries user Bob plus new validity, password and download settings. After the
		// update those three settings hold but the user is still Ann, so only the share settings
		// are copied.
		SharedFileImage change = share("a", "Bob");
		change.setValidUntil(99L);
		change.setPasswordProtected(true);
		change.setDownload(true);
		dao.updateSharedFileImage(change);

		SharedFileImage stored = dao.getSharedFileImage("cloud", "a", "k14", "k18", "k20");
		assertEquals(99L, stored.getValidUntil());
		assertTrue(stored.isPasswordProtected() && stored.isDownload());
		assertEquals("Ann", stored.getUserName());
	}

	@Test
	void deletingASharedFileRemovesItsAccessHistoryOnly() {
		SharedFileImageDao dao = bean(SharedFileImageDao.class);
		SharedFileImage image = share("a", "Ann");
		dao.saveFileImage(image);
		// One history entry points at the saved share's id and the other at an unrelated id.
		dao.saveShareAH(access(image.getId().toString(), "Ann", 1));
		dao.saveShareAH(access("other", "Ann", 2));

		// Deletion is by cloud, file name and device path, and it removes only history whose
		// shared image id is the deleted share's id.
		dao.deleteSharedFileImage("cloud", "a.txt", "/docs");

		assertNull(dao.getSharedFileImage("cloud", "a", "k14", "k18", "k20"));
		List<SharedFileImageHistory> left = mainTemplate().findAll(SharedFileImageHistory.class);
		assertEquals(List.of("other"), left.stream().map(SharedFileImageHistory::getSharedImageId).collect(Collectors.toList()));
	}

	@Test
	void accessHistoryIsPagedByTheCloudsDisplayCountNewestFirst() {
		SharedFileImageDao dao = bean(SharedFileImageDao.class);
		SharedFileImage image = share("a", "Ann");
		dao.saveFileImage(image);
		// Even timestamps are by ann and odd ones by Bob, 25 each, plus one ann access to another
		// share at 51.
		for (int i = 1; i <= 50; i++) {
			dao.saveShareAH(access(image.getId().toString(), i % 2 == 0 ? "ann" : "Bob", i));
		}
		dao.saveShareAH(access("other", "ann", 51));

		// the file's accesses by ann: the 25 even ones
		List<SharedFileImageHistory> first = dao.getAllShareAH(CLOUD, "cloud", "/docs", "a.txt", "ann", 0);
		// Page 0 holds 20 and starts at timestamp 50, the newest. Page 1 holds the other 5.
		assertEquals(20, first.size());
		assertEquals(50, first.get(0).getAccessTimeStamp());
		assertEquals(5, dao.getAllShareAH(CLOUD, "cloud", "/docs", "a.txt", "ann", 1).size());
		// The count overload takes no page, and Ann matches the stored ann, so it counts all 25.
		assertEquals(25, dao.getAllShareAH("cloud", "/docs", "a.txt", "Ann"));
		// by user, case-insensitive: those and the access to the other share
		assertEquals(20, dao.getAllShareAH(CLOUD, "cloud", "ANN", 0).size());
		// The user count spans all shares: 25 on this file plus 1 on the other, giving 26.
		assertEquals(26, dao.getAllShareAH("cloud", "Ann"));
	}

	@Test
	void accessHistoryByTimeRangeIncludesBothEndsAndAnEmptyUserMeansEveryone() {
		SharedFileImageDao dao = bean(SharedFileImageDao.class);
		// Timestamps run from 1 to 5, and only 3 is by Bob.
		for (int i = 1; i <= 5; i++) {
			dao.saveShareAH(access("id", i == 3 ? "Bob" : "Ann", i));
		}

		// The range 2 to 4 keeps both ends, newest first, and an empty user keeps all three.
		assertEquals(List.of(4L, 3L, 2L), times(dao.getAllShareAH("cloud", "", 2, 4, 0)));
		// ann matches the Ann entries at 4 and 2 and skips Bob's 3.
		assertEquals(List.of(4L, 2L), times(dao.getAllShareAH("cloud", "ann", 2, 4, 0)));
		assertFalse(dao.getAllShareAH("cloud", null, 2, 4, 0).isEmpty());
	}

	@Test
	void lookupByCloudMatchesTheMiniCloudWhenOneIsGiven() {
		SharedFileImageDao dao = bean(SharedFileImageDao.class);
		// Two copies of the same share that differ only in mini cloud name.
		for (String miniCloud : List.of("mc1", "mc2")) {
			SharedFileImage image = share("a", "Ann");
			image.setMiniCloudName(miniCloud);
			dao.saveFileImage(image);
		}

		// mc2 picks that copy and mc3 finds none. An empty mini cloud name drops that filter and
		// still finds a share at /docs.
		assertEquals("mc2", dao.getSharedFileImageByCloud("cloud", "mc2", "/docs", "a.txt").getMiniCloudName());
		assertNull(dao.getSharedFileImageByCloud("cloud", "mc3", "/docs", "a.txt"));
		assertEquals("/docs", dao.getSharedFileImageByCloud("cloud", "", "/docs", "a.txt").getDevicePath());
	}

	private static List<Long> times(List<SharedFileImageHistory> list) {
		return list.stream().map(SharedFileImageHistory::getAccessTimeStamp).collect(Collectors.toList());
	}
}
