/*
 * Covers the sync backup image DAO across three collections. A user with a sync collection writes
 * to it, a mini cloud with one writes to its own, and otherwise writes go to BACKUP. The tests
 * check writes, reads of a file's latest version, folder and subfolder queries, crawl time
 * windows, and how the latest version of each file decides whether it is listed as present or
 * deleted. They also cover pruning of older children, restoring a deleted folder and
 * case-insensitive lookup of mini cloud roots.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.User;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bson.Document;
import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class SyncBackUpImageDAOTest extends LibraryContextTest {

	private final SyncBackUpImageDAO dao = bean(SyncBackUpImageDAO.class);

	/**
	 * alice and projects get their sync collections in the constructor, while a plain User has
	 * none and falls back to BACKUP.
	 */
	private final User alice = new User();
	private final MiniCloud projects = new MiniCloud();

	SyncBackUpImageDAOTest() {
		alice.setUserName("alice");
		alice.setSyncDestinationCollection("SYNC_ALICE");
		projects.setSyncDestinationCollection("SYNC_PROJECTS");
	}

	/**
	 * The user name is set to alice whatever user is passed, so the user argument only picks the
	 * collection. The time goes into both the modified and crawl start times, and only status
	 * DELETED makes a record not present.
	 */
	private BackUpImage image(User user, MiniCloud miniCloud, String path, String name, long time, String status) {
		BackUpImage image = new BackUpImage();
		image.setUserName("alice");
		image.setDevicePath(path);
		image.setFileName(name);
		image.setLastServerModifiedTime(time);
		image.setCrawlStartTimestamp(time);
		image.setStatus(status);
		image.setPresent(!"DELETED".equals(status));
		dao.saveToBackUpImageDB(CLOUD, null, image, user, miniCloud);
		return image;
	}

	/**
	 * Counts documents straight from the named collection, bypassing the DAO.
	 */
	private long count(String collection) {
		return cloudTemplate().getCollection(collection).countDocuments();
	}

	@Test
	void storesImagesInTheSyncCollectionOfTheUserOrMiniCloudAndReadsTheLatest() {
		// Two alice versions go to SYNC_ALICE, the projects file to SYNC_PROJECTS and the plain
		// user's file to BACKUP.
		image(alice, null, "/docs", "a.txt", 1, "ADDED");
		image(alice, null, "/docs", "a.txt", 2, "MODIFIED");
		image(null, projects, "/mc", "b.txt", 1, "ADDED");
		User plain = new User();
		BackUpImage plainImage = image(plain, null, "/docs", "c.txt", 1, "ADDED");

		assertEquals(2, count("SYNC_ALICE"));
		assertEquals(1, count("SYNC_PROJECTS"));
		assertEquals(1, count("BACKUP"));
		// ALICE finds the record stored as alice, and the one returned has modified time 2, the
		// newer version. A null user name drops that filter for the mini cloud read, while bob
		// finds nothing.
		assertEquals(2, dao.getBackUpImageDBRecordByDevicePath(CLOUD, "ALICE", null, "/docs", "a.txt", alice, null)
				.getLastServerModifiedTime());
		assertEquals("b.txt", dao.getBackUpImageDBRecordByDevicePath(CLOUD, null, null, "/mc", "b.txt", null, projects)
				.getFileName());
		assertNull(dao.getBackUpImageDBRecordByDevicePath(CLOUD, "bob", null, "/docs", "a.txt", alice, null));
		// Without a sync collection, BACKUP is read only where the cloud asks for it (not cloud 1).
		assertNull(dao.getBackUpImageDBRecordByDevicePath(CLOUD, null, null, "/docs", "c.txt", plain, null));
		// a user without a sync collection has the revision removed from the default collection
		dao.deleteBackUpImageRevision(CLOUD, plainImage, plain, null);
		assertEquals(0, count("BACKUP"));
	}

	@Test
	void latestExistingFilesAreInTheFolderAndItsSubfoldersOnly() {
		// Of the four folders, /docsx only shares a prefix with /docs and /old/docs only contains
		// it. Both are left out, and time 10 is after every crawl.
		image(alice, null, "/docs", "a.txt", 1, "ADDED");
		image(alice, null, "/docs/sub", "b.txt", 1, "ADDED");
		image(alice, null, "/docsx", "c.txt", 1, "ADDED");
		image(alice, null, "/old/docs", "d.txt", 1, "ADDED");

		List<BackUpImage> latest = dao.getLatestExistingFileRecordsBeforeCurrentTimeStamp(CLOUD, "alice", null, 10, "/docs", alice, null);
		assertEquals(Set.of("/docs", "/docs/sub"), latest.stream().map(BackUpImage::getDevicePath).collect(Collectors.toSet()));
	}

	@Test
	void syncRecordsOfAFolderAreThoseCrawledBetweenTheTwoTimes() {
		User plain = new User();
		// Crawl times 5, 15 and 25 against the window 10 to 20 keep only in.txt. late.txt falls
		// outside even though it sits in a subfolder.
		image(plain, null, "/docs", "early.txt", 5, "ADDED");
		image(plain, null, "/docs", "in.txt", 15, "ADDED");
		image(plain, null, "/docs/sub", "late.txt", 25, "ADDED");

		assertEquals(List.of("in.txt"), dao.getRecordsBetweenTimeStampsForFolderForSync(CLOUD, "alice", null, 10, 20, "dev-1", "/docs", true)
				.stream().map(BackUpImage::getFileName).collect(Collectors.toList()));
	}

	@Test
	void theLatestVersionOfEachFileDecidesWhetherItIsListedAsPresentOrDeleted() {
		// The latest a.txt is DELETED and the latest b.txt is ADDED, the reverse of their first
		// versions.
		BackUpImage kept = image(alice, null, "/docs", "a.txt", 1, "ADDED");
		image(alice, null, "/docs", "a.txt", 2, "DELETED");
		image(alice, null, "/docs", "b.txt", 1, "DELETED");
		BackUpImage current = image(alice, null, "/docs", "b.txt", 2, "ADDED");

		// Only b.txt, through its newer record, is listed as present, and only a.txt is listed as
		// deleted.
		List<BackUpImage> present = dao.getAllPresentRecordsForBasePath(CLOUD, "alice", null, 10, "/docs", alice, null);
		assertEquals(1, present.size());
		assertEquals(current.getId(), present.get(0).getId());
		List<BackUpImage> deleted = dao.getDeletedBackupImagesByUser(CLOUD, "alice", alice);
		assertEquals(1, deleted.size());
		assertEquals("a.txt", deleted.get(0).getFileName());

		// Both files appear once. The a.txt entry carries the id of its first record and is marked
		// not present, as its latest version is.
		List<BackUpImage> children = dao.getLatestChildrenByFolder(CLOUD, "alice", null, "/docs", 0, alice, null, true);
		assertEquals(2, children.size());
		BackUpImage a = children.stream().filter(i -> "a.txt".equals(i.getFileName())).findFirst().get();
		assertEquals(kept.getId(), a.getId());
		assertFalse(a.isPresent());

		assertEquals(1, dao.getCountOfVersionsForFile(CLOUD, kept, alice, null));
		assertEquals(current.getId(), dao.getOldestRevision(CLOUD, current, alice, null).getId());
	}

	@Test
	void childIdsKeepOneRecordPerUserPathAndNameAndRemoveTheRest() {
		// All three go to BACKUP because neither a user nor a mini cloud is given.
		BackUpImage older = image(null, null, "/docs", "a.txt", 1, "ADDED");
		BackUpImage newer = image(null, null, "/docs", "a.txt", 2, "ADDED");
		BackUpImage other = image(null, null, "/docs", "b.txt", 1, "ADDED");

		// Only the newer a.txt and b.txt are returned, and the older a.txt document is removed
		// from BACKUP, leaving 2.
		List<ObjectId> ids = dao.getChildrenIdByFolder(CLOUD, "alice", null, "/docs", 0);

		assertEquals(List.of(newer.getId(), other.getId()), ids);
		assertEquals(2, count("BACKUP"));
		assertEquals(0, cloudTemplate().getCollection("BACKUP").countDocuments(new Document("_id", older.getId())));
	}

	@Test
	void restoringADeletedFolderMakesItsPathExistAgain() {
		// A deleted folder record leaves /docs reported as missing. Restoring it by id brings the
		// path back and sets its status to ADDED.
		BackUpImage folder = image(alice, null, "/docs", "old", 1, "DELETED");
		assertFalse(dao.isDestinationPathExists(CLOUD, "alice", null, "/docs", alice, null));

		dao.updateDeletedFolder(CLOUD, folder.getId(), alice, null);

		assertTrue(dao.isDestinationPathExists(CLOUD, "alice", null, "/docs", alice, null));
		assertEquals("ADDED", dao.getBackUpImageDBRecordByDevicePath(CLOUD, null, null, "/docs", "old", alice, null)
				.getStatus());
	}

	@Test
	void miniCloudRootsAreFoundByNameIgnoringCase() {
		// Saved through the overload that takes no user, with the root's name held in the file
		// name and the mini cloud flag set.
		BackUpImage root = new BackUpImage();
		root.setDevicePath("ZallaVia");
		root.setFileName("Projects");
		root.setMiniCloud(true);
		dao.saveToBackUpImageDB(CLOUD, root, null, projects);

		// PROJECTS matches the stored Projects, and Other matches no root.
		assertTrue(dao.isPathMiniCloud(CLOUD, "PROJECTS", null, projects));
		assertFalse(dao.isPathMiniCloud(CLOUD, "Other", null, projects));
	}
}
