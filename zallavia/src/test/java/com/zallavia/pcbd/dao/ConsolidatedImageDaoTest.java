/*
 * Tests the consolidated image DAO, which keeps records per user, device path and file name along
 * with crawl timestamps and presence flags. The helper saves each image through the DAO and sets
 * both its modified time and its crawl start timestamp from one number, so tests rank records by
 * that number. The tests cover finding the newest record, folder children with removal of
 * duplicates, time-window and prefix queries on folder paths, and restoring a deleted folder.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.dao.impl.ConsolidatedImageDaoImpl;
import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.FileRevision;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ConsolidatedImageDaoTest extends LibraryContextTest {

	/**
	 * modifiedTime is stored as a string and crawlStartTimestamp as a long, both from time.
	 * present starts as true.
	 */
	private static ConsolidatedImage image(String user, String path, String name, long time) {
		ConsolidatedImage image = new ConsolidatedImage();
		image.setUserName(user);
		image.setDevicePath(path);
		image.setFileName(name);
		image.setModifiedTime(Long.toString(time));
		image.setCrawlStartTimestamp(time);
		image.setPresent(true);
		bean(ConsolidatedImageDao.class).saveToConsolidatedImageDB(CLOUD, "cloud", image);
		return image;
	}

	private static Set<String> names(List<ConsolidatedImage> images) {
		return images.stream().map(ConsolidatedImage::getFileName).collect(Collectors.toSet());
	}

	@Test
	void storesImagesAndFindsTheNewestByPathAndName() {
		ConsolidatedImageDao dao = bean(ConsolidatedImageDao.class);
		image("Ann", "/docs", "a.txt", 1);
		ConsolidatedImage newer = image("Ann", "/docs", "a.txt", 2);
		image("Bob", "/docs", "a.txt", 3);

		// Two Ann records exist for /docs/a.txt, and the one with time 2 wins. The lookup name
		// "ann" matches the stored "Ann".
		assertEquals(newer.getId(), dao.getConsolidatedImageDBRecordByDevicePath(CLOUD, "ann", "cloud", "/docs", "a.txt").getId());
		// A null user matches any user, and here returns Bob's record with time 3, the newest of
		// the three.
		assertEquals("Bob", dao.getConsolidatedImageDBRecordByDevicePath(CLOUD, null, "cloud", "/docs", "a.txt").getUserName());
		assertNull(dao.getConsolidatedImageDBRecordByDevicePath(CLOUD, "ann", "cloud", "/docs", "b.txt"));
		ConsolidatedImageDaoImpl impl = bean(ConsolidatedImageDaoImpl.class);
		// The implementation also takes the path and the name joined with no separator, as in
		// /docsa.txt.
		assertEquals(newer.getId(), impl.getConsolidatedImageDBRecordByDevicePath(CLOUD, "ann", "cloud", "/docsa.txt").getId());
		assertNull(impl.getConsolidatedImageDBRecordByDevicePath(CLOUD, "ann", "cloud", "/docsb.txt"));
		assertEquals(newer.getId(), dao.getAllConsolidatedImageById(CLOUD, newer.getId()).getId());
	}

	@Test
	void childrenOfAFolderKeepOneRecordPerUserPathAndNameAndDropTheRest() {
		ConsolidatedImageDao dao = bean(ConsolidatedImageDao.class);
		image("ann", "/docs", "a.txt", 1);
		ConsolidatedImage kept = image("ann", "/docs", "a.txt", 2);
		ConsolidatedImage other = image("ann", "/docs", "b.txt", 1);
		image("ann", "/docs/sub", "c.txt", 1);
		FileRevision revision = new FileRevision();
		revision.setConsolidatedImage(cloudTemplate().findAll(ConsolidatedImage.class).get(0));
		cloudTemplate().save(revision);
		FileRevision secondRevision = new FileRevision();
		secondRevision.setConsolidatedImage(revision.getConsolidatedImage());
		cloudTemplate().save(secondRevision);

		// The user is given as ANN, so case is ignored. Of the two a.txt records only the newer id
		// comes back, and c.txt in /docs/sub is not a direct child. Afterwards three records
		// remain, and both revisions linked to the record that findAll returned first are gone.
		assertEquals(Set.of(kept.getId(), other.getId()), Set.copyOf(dao.getChildrenIdByFolder(CLOUD, "ANN", "cloud", "/docs", 0)));
		assertEquals(3, cloudTemplate().findAll(ConsolidatedImage.class).size());
		assertTrue(cloudTemplate().findAll(FileRevision.class).isEmpty());
		// With 1 as the last argument, the same folder yields an empty list.
		assertTrue(dao.getChildrenIdByFolder(CLOUD, "ann", "cloud", "/docs", 1).isEmpty());
	}

	@Test
	void recordsOfAFolderBetweenTwoCrawlsExcludeTheEndsAndTheOwnDevice() {
		ConsolidatedImageDao dao = bean(ConsolidatedImageDao.class);
		image("ann", "/docs", "edge.txt", 10);
		image("ann", "/docs", "in.txt", 15);
		image("ann", "/DOCS/sub", "sub.txt", 15);
		image("ann", "/docsx", "sibling.txt", 15);
		ConsolidatedImage own = image("ann", "/docs", "own.txt", 15);
		// own.txt is tagged with device dev-1 and saved again, so queries that leave out that
		// device skip it.
		own.setRegID("dev-1");
		dao.saveToConsolidatedImageDB(CLOUD, "cloud", own);

		// The bounds 10 and 20 leave out edge.txt at exactly 10, include the /DOCS/sub record
		// despite its case, and skip /docsx. own.txt is dropped because of dev-1.
		assertEquals(Set.of("in.txt", "sub.txt"),
				names(dao.getRecordsBetweenTimeStampsForFolder(CLOUD, "ann", "cloud", 10, 20, "dev-1", "/docs", true)));
		// With the flag set to false, the same window returns nothing.
		assertTrue(dao.getRecordsBetweenTimeStampsForFolder(CLOUD, "ann", "cloud", 10, 20, "dev-1", "/docs", false).isEmpty());
		assertEquals(Set.of("in.txt", "sub.txt"),
				names(dao.getRecordsBetweenTimeStampsForFolderForSync(CLOUD, "ann", "cloud", 10, 20, "dev-1", "/docs", true)));
	}

	@Test
	void folderRecordsAreTheFolderAndItsSubfoldersButNotLookalikes() {
		ConsolidatedImageDao dao = bean(ConsolidatedImageDao.class);
		image("ann", "/docs", "in.txt", 1);
		image("ann", "/docs/sub", "sub.txt", 1);
		image("ann", "/docsx", "sibling.txt", 1);
		image("ann", "/old/docs", "elsewhere.txt", 1);

		// Matching /docs keeps the folder and its subfolders. It leaves out /docsx, which only
		// shares the prefix, and /old/docs, which contains the path in the middle.
		assertEquals(Set.of("in.txt", "sub.txt"), names(dao.getAllPresentRecordsForBasePath(CLOUD, "ann", "cloud", 5, "/docs")));
		assertEquals(Set.of("in.txt", "sub.txt"),
				names(dao.getAllExistingFileRecordsBeforeCurrentTimeStamp(CLOUD, "ann", "cloud", 5, "/docs")));
	}

	@Test
	void aDeletedFolderIsRestoredAndThenCountsAsExisting() {
		ConsolidatedImageDao dao = bean(ConsolidatedImageDao.class);
		// Stored as file "sub" under /docs and then marked as a folder that is not present. While
		// it is marked this way, /docs does not count as an existing destination.
		ConsolidatedImage folder = image("ann", "/docs", "sub", 1);
		folder.setPresent(false);
		folder.setFolder(true);
		dao.saveToConsolidatedImageDB(CLOUD, "cloud", folder);
		assertFalse(dao.isDestinationPathExists(CLOUD, "ann", "cloud", "/docs"));

		// Restoring sets both present and folder on the stored record. After that the destination
		// check passes even with the user given as ANN.
		dao.updateDeletedFolder(CLOUD, folder.getId());

		ConsolidatedImage stored = dao.getAllConsolidatedImageById(CLOUD, folder.getId());
		assertTrue(stored.isPresent() && stored.isFolder());
		assertTrue(dao.isDestinationPathExists(CLOUD, "ANN", "cloud", "/docs"));
	}
}
