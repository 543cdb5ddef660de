/*
 * Tests the list of backup chunks kept for deletion. Entries added by chunk name or saved as whole
 * images appear in one list, repeats are kept, and deleting an entry removes only that record.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DeletedBackUpImage;

import java.util.List;

import org.junit.jupiter.api.Test;

class DeleteExternalStorageDaoTest extends LibraryContextTest {

	@Test
	void keepsChunksForDeletionUntilEachIsDeletedById() {
		DeleteExternalStorageDao dao = bean(DeleteExternalStorageDao.class);
		dao.insertBackupFileForDeletion(CLOUD, "chunk-1", "alice", "md5-1");
		// The same chunk inserted twice yields two entries, so the list below holds three.
		dao.insertBackupFileForDeletion(CLOUD, "chunk-1", "alice", "md5-1");
		DeletedBackUpImage saved = new DeletedBackUpImage();
		saved.setFileName("chunk-2");
		dao.saveImageToBackUpDao(CLOUD, "cloud", saved);

		List<DeletedBackUpImage> all = dao.getAllDeletedBackupImages(CLOUD);
		assertEquals(3, all.size());
		assertEquals("md5-1", all.get(0).getMd5());

		// Deletes the first listed entry, the one with md5-1, and leaves two.
		dao.deleteBackupFile(CLOUD, all.get(0));
		assertEquals(2, dao.getAllDeletedBackupImages(CLOUD).size());
	}
}
