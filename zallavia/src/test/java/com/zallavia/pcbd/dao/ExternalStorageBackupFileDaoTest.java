/*
 * Tests the external-storage backup-file DAO. Backup files go to a collection named from the cloud
 * and user ids, and chunk details are spread over buckets hashed from the md5. The dedup lookup
 * filters chunk details by dedup type, user, reference count and a cutoff time, and a backup
 * image's chunk list can be replaced.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackupFile;
import com.zallavia.pcbd.domain.ChunkDetail;
import com.zallavia.pcbd.domain.ChunkFile;
import com.zallavia.pcbd.domain.CloudSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExternalStorageBackupFileDaoTest extends LibraryContextTest {

	private static ChunkFile chunk(String path) {
		ChunkFile chunk = new ChunkFile();
		chunk.setCloudStoragePath(path);
		return chunk;
	}

	/**
	 * All details share one md5, so they land in the same bucket and compete in the dedup lookups;
	 * the reference count and creation time decide which detail may be reused.
	 */
	private static ChunkDetail chunkDetail(String user, Integer refCount, long created) {
		ChunkDetail detail = new ChunkDetail();
		detail.setMd5("md5-1");
		detail.setUserName(user);
		detail.setRefCount(refCount);
		detail.setChunkCreatedTime(created);
		return detail;
	}

	@Test
	void storesBackupFilesPerCloudAndUser() {
		ExternalStorageBackupFileDao dao = bean(ExternalStorageBackupFileDao.class);
		BackupFile file = new BackupFile();
		file.setFilePath("C:\\Users\\a");
		file.setFileName("a.txt");
		dao.saveBackupFileInfo(CLOUD, "c1", "u1", file);

		assertEquals("a.txt", dao.getBackupFile(CLOUD, "c1", "u1", file.getId().toHexString()).getFileName());
		// The ids c1 and u1 appear upper-cased in the collection name.
		assertEquals(1, cloudTemplate().findAll(BackupFile.class, "PRIVACY_GATEWAY_OD_C1_U1").size());
		// forward slashes are looked up as backslashes; a malformed id gives null
		assertEquals(1, dao.getBackupFilesForGivenPathAndFileName(CLOUD, "c1", "u1", "C:/Users/a", "a.txt").size());
		assertNull(dao.getBackupFile(CLOUD, "c1", "u1", "not-an-id"));
		// An unknown user's collection counts zero.
		assertEquals(0, dao.getCountOfTheTable(CLOUD, "c1", "someone-else"));
	}

	@Test
	void softDeleteAndSingleChunkListing() {
		ExternalStorageBackupFileDao dao = bean(ExternalStorageBackupFileDao.class);
		BackupFile one = new BackupFile();
		one.setChunkFiles(List.of(chunk("s/1")));
		BackupFile two = new BackupFile();
		two.setChunkFiles(List.of(chunk("s/2"), chunk("s/1")));
		dao.saveBackupFileInfo(CLOUD, "c1", "u1", one);
		dao.saveBackupFileInfo(CLOUD, "c1", "u1", two);
		// The third file has no chunks, the second has two, and only the first has exactly one.
		dao.saveBackupFileInfo(CLOUD, "c1", "u1", new BackupFile());

		dao.markBackupFiletoDelete(CLOUD, "c1", "u1", one.getId().toHexString());

		// Marking for delete sets the deleted flag and leaves the record readable.
		assertTrue(dao.getBackupFile(CLOUD, "c1", "u1", one.getId().toHexString()).isDeleted());
		List<BackupFile> singles = dao.getBackupFiles(CLOUD, "c1", "u1", 0);
		// Page 0 returns only the file with a single chunk, even though that file is marked
		// deleted.
		assertEquals(List.of(one.getId()), singles.stream().map(BackupFile::getId).toList());
		// Both files whose chunk lists include s/1 are counted.
		assertEquals(2, dao.getchunkFileCountForGivenPath(CLOUD, "c1", "u1", "s/1"));
	}

	@Test
	void chunkDetailsGoToTheirHashedBucketAndOnlyTheRefCountIsUpdated() {
		ExternalStorageBackupFileDao dao = bean(ExternalStorageBackupFileDao.class);
		ChunkDetail detail = chunkDetail("ann", 1, 10);
		dao.saveChunkDetail(CLOUD, detail);
		// The bucket suffix is the hash of the md5 string's bytes, taken modulo 16 and made
		// positive, so it is a value from 0 to 15.
		String bucket = "CHUNK_DETAIL_" + Math.abs(Arrays.hashCode("md5-1".getBytes()) % 16);
		assertEquals(1, cloudTemplate().findAll(ChunkDetail.class, bucket).size());

		detail.setRefCount(5);
		detail.setUserName("changed");
		dao.updateChunkDetail(CLOUD, detail);
		ChunkDetail stored = dao.getChunkDetailForMd5(CLOUD, "md5-1");
		assertEquals(5, stored.getRefCount());
		// Only the reference count is written back; the changed user name is not stored.
		assertEquals("ann", stored.getUserName());
	}

	@Test
	void dedupLookupFollowsTheDedupTypeAndTheReuseRules() {
		ExternalStorageBackupFileDao dao = bean(ExternalStorageBackupFileDao.class);
		dao.saveChunkDetail(CLOUD, chunkDetail("ann", 0, 10));
		ChunkDetail live = chunkDetail("ann", 2, 20);
		dao.saveChunkDetail(CLOUD, live);

		// Disabled dedup finds nothing. An empty dedup type ignores the user, and USER matches the
		// user regardless of case. The detail with count zero is not the one returned, and the
		// last flag set to false or another user under USER gives null.
		assertNull(dao.getChunkDetailForMd5(CLOUD, "md5-1", "disabled", "ann", true, true));
		assertEquals(live.getId(), dao.getChunkDetailForMd5(CLOUD, "md5-1", "", "bob", true, true).getId());
		assertEquals(live.getId(), dao.getChunkDetailForMd5(CLOUD, "md5-1", "USER", "ANN", true, true).getId());
		assertNull(dao.getChunkDetailForMd5(CLOUD, "md5-1", "USER", "ANN", true, false));
		assertNull(dao.getChunkDetailForMd5(CLOUD, "md5-1", "USER", "bob", true, true));

		// chunks created at or before the dedup start time are not reused
		CloudSettings settings = new CloudSettings();
		settings.setDedupStartTime(20);
		cloudTemplate().save(settings);
		assertNull(dao.getChunkDetailForMd5(CLOUD, "md5-1", "GLOBAL", "ann", true, true));
		// a restore of a disabled-dedup chunk still finds it, cutoff or not
		assertEquals(2, dao.getChunkDetailListForMd5(CLOUD, "md5-1", "GLOBAL", "ann", true, true).size());
		assertNotNull(dao.getChunkDetailForMd5ForRestore(CLOUD, "md5-1", "DISABLED", "ann", false, true));
	}

	@Test
	void chunksOfABackupImageAreReplaced() {
		ExternalStorageBackupFileDao dao = bean(ExternalStorageBackupFileDao.class);
		BackUpImage image = new BackUpImage();
		image.setChunkFiles(new ArrayList<>(List.of(chunk("old"))));
		cloudTemplate().save(image);

		// The stored chunk is replaced rather than appended to, and the true argument marks the
		// image compressed.
		dao.saveChunksForBackup(CLOUD, image.getId(), List.of(chunk("new1"), chunk("new2")), true);

		BackUpImage stored = dao.getBackupImageForId(CLOUD, image.getId().toHexString());
		assertEquals(List.of("new1", "new2"), stored.getChunkFiles().stream().map(ChunkFile::getCloudStoragePath).toList());
		assertTrue(stored.isCompressed());
	}
}
