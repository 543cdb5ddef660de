/*
 * Stores consolidated images and their revisions in the cloud's Mongo store, then checks the
 * FileRevisionDao lookups built on them: newest revision, counts, per-image aggregations, path
 * filters, the storage-place switch and deletion by path. The image helper saves through the
 * template, so each image has an id before a revision points at it. The revision helper saves
 * through the DAO under the name cloud, the same name the reads use.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.FileRevision;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class FileRevisionDaoTest extends LibraryContextTest {

	private static ConsolidatedImage image(String path, String user) {
		ConsolidatedImage image = new ConsolidatedImage();
		image.setDevicePath(path);
		image.setUserName(user);
		cloudTemplate().save(image);
		return image;
	}

	/**
	 * The tests rely on the highest lastModifiedTime being the newest revision of an image.
	 */
	private static FileRevision revision(ConsolidatedImage image, String status, long time) {
		FileRevision revision = new FileRevision();
		revision.setConsolidatedImage(image);
		revision.setStatus(status);
		revision.setLastModifiedTime(time);
		bean(FileRevisionDao.class).saveRevision(CLOUD, "cloud", revision);
		return revision;
	}

	private static Set<ObjectId> ids(List<FileRevision> revisions) {
		return revisions.stream().map(FileRevision::getId).collect(Collectors.toSet());
	}

	@Test
	void storesRevisionsAndReturnsTheNewestOfAnImage() {
		FileRevisionDao dao = bean(FileRevisionDao.class);
		ConsolidatedImage image = image("/docs", "ann");
		revision(image, "ADDED", 1);
		FileRevision present = revision(image, "ADDED", 2);
		FileRevision deleted = revision(image, "DELETED", 3);

		// With times 1, 2 and 3, the newest revision is the DELETED one at 3, while the newest
		// present one is the ADDED one at 2.
		assertEquals(deleted.getId(), dao.getLatestRevision(CLOUD, "cloud", image.getId()).getId());
		assertEquals(present.getId(), dao.getLatestPresentRevision(CLOUD, "cloud", image.getId()).getId());
		assertEquals(2, dao.getCountOfVersionsForFile(CLOUD, image.getId()));
		// A limit of 2 caps the list, and -1 returns all three revisions.
		assertEquals(2, dao.getAllRevisions(CLOUD, "cloud", image.getId(), 2).size());
		assertEquals(3, dao.getAllRevisions(CLOUD, "cloud", image.getId(), -1).size());
		// An image with no revisions gives null rather than throwing.
		assertNull(dao.getLatestRevision(CLOUD, "cloud", new ObjectId()));
	}

	@Test
	void aggregationsKeepTheLastMatchingRevisionOfEachImage() {
		FileRevisionDao dao = bean(FileRevisionDao.class);
		ConsolidatedImage a = image("/a", "ann");
		ConsolidatedImage b = image("/b", "ann");
		revision(a, "ADDED", 1);
		FileRevision lastOfA = revision(a, "ADDED", 2);
		revision(a, "DELETED", 3);
		FileRevision lastOfB = revision(b, "ADDED", 5);
		revision(b, "RESTORED", 6);

		// For a, the ADDED revision at 2 is kept over the later DELETED one at 3; for b, the ADDED
		// one at 5 is kept over the RESTORED one at 6.
		List<FileRevision> latest = dao.getLatestByRevisionsByConsoIds(CLOUD, "cloud", List.of(a.getId(), b.getId()), "ann");
		assertEquals(Set.of(lastOfA.getId(), lastOfB.getId()), ids(latest));
		assertEquals(Set.of(lastOfB.getId()), ids(dao.getAllLatestFileRevisionsImagesByIndexes(CLOUD, "cloud", "ADDED", 2, 0, 10)));
		// counts images holding an ADDED revision, not revisions
		assertEquals(2L, dao.getCountOfAllFileRevisionsHavingStatus(CLOUD, "cloud", "ADDED"));
		// Both images hold an ADDED revision, so both ids come back in the page that starts at 0
		// with size 10.
		assertEquals(Set.of(a.getId(), b.getId()), Set.copyOf(dao.getLatestFileRevisionConsolidatedIds(CLOUD, "cloud", "ADDED", 0, 10)));
	}

	@Test
	void pathsWithRevisionsAfterATimeOrOtherThanTheGivenOnes() {
		FileRevisionDao dao = bean(FileRevisionDao.class);
		ConsolidatedImage image = image("/docs", "ann");
		FileRevision older = revision(image, "ADDED", 1);
		FileRevision newer = revision(image, "ADDED", 5);
		older.setfSPath("/docs/a.txt");
		newer.setfSPath("/docs/b.txt");
		cloudTemplate().save(older);
		cloudTemplate().save(newer);

		List<String> paths = List.of("/docs/a.txt", "/docs/b.txt");
		// Only b.txt has a revision after time 2 (at 5); the id form keeps the paths of revisions
		// not in the given list, here a.txt.
		assertEquals(List.of("/docs/b.txt"), dao.getRevisionsAccordingToFilePath(CLOUD, "cloud", paths, 2L));
		assertEquals(List.of("/docs/a.txt"), dao.getRevisionsAccordingToFilePath(CLOUD, "cloud", paths, List.of(newer.getId())));
	}

	@Test
	void movingARevisionToExternalStorageTakesItOutOfBlukrypt() {
		FileRevisionDao dao = bean(FileRevisionDao.class);
		ConsolidatedImage image = image("/docs/sub", "ann");
		image.setFileName("a.txt");
		cloudTemplate().save(image);
		FileRevision revision = revision(image, "ADDED", 1);

		// The user name matches in any case, and /docs covers the image under /docs/sub; with a
		// null user, the path and file name alone decide.
		assertTrue(dao.isFilesInBlukrypt(CLOUD, "ANN", "/docs", null));
		assertTrue(dao.isFilesInBlukrypt(CLOUD, null, "/docs/sub", "a.txt"));
		assertFalse(dao.isFilesInBlukrypt(CLOUD, "bob", "/docs", null));

		dao.updateExternalStorageStatusOfFile(CLOUD, "cloud", revision.getId(), "AZURE");

		assertEquals("AZURE", dao.getRevision(CLOUD, "cloud", revision.getId().toHexString()).getStoragePlace());
		// Once the revision's storage place is AZURE, the same lookup finds nothing.
		assertFalse(dao.isFilesInBlukrypt(CLOUD, "ann", "/docs", null));
	}

	@Test
	void deletingByPathRemovesTheImagesAndTheirRevisions() {
		FileRevisionDao dao = bean(FileRevisionDao.class);
		ConsolidatedImage docs = image("/Docs", "ann");
		ConsolidatedImage other = image("/Docs/sub", "ann");
		revision(docs, "ADDED", 1);
		FileRevision kept = revision(other, "ADDED", 1);

		// The lookup matches both /Docs and /Docs/sub as a case-insensitive prefix, but the delete
		// removes only the image at /Docs and its revision.
		assertEquals(2, dao.getAllRevisionsAccordingToFilePath(CLOUD, "cloud", "/docs").size());
		dao.deleteAllRevisionsAccordingToFilePath(CLOUD, "/docs");

		assertEquals(Set.of(kept.getId()), ids(cloudTemplate().findAll(FileRevision.class)));
		assertEquals(1, cloudTemplate().findAll(ConsolidatedImage.class).size());
	}
}
