/*
 * Saves backup file images through the DAO both singly and as a list under the same cloud and
 * name, then lists them by that same pair, so both save paths must write where the read looks.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ExternalStorageBackupFileImage;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The delete goes through Hibernate and is not tested here.
 */
class ExternalStorageBackupFileImageDaoTest extends LibraryContextTest {

	@Test
	void savesImagesOneByOneAndAsAList() {
		ExternalStorageBackupFileImageDao dao = bean(ExternalStorageBackupFileImageDao.class);
		dao.saveExternalStorageBackupFileImage(CLOUD, "backup", new ExternalStorageBackupFileImage());
		dao.saveExternalStorageBackupFileImages(CLOUD, "backup",
				List.of(new ExternalStorageBackupFileImage(), new ExternalStorageBackupFileImage()));

		// One single save plus a list of two gives three.
		assertEquals(3, dao.getExternalStorageBackupFileImages(CLOUD, "backup").size());
	}
}
