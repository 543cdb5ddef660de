/*
 * Saves and removes media images through the DAO and checks the summed size for user u1.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.MediaImage;

import org.junit.jupiter.api.Test;

class MediaImageDaoTest extends LibraryContextTest {

	@Test
	void savesAndRemovesImagesAndSumsTheirPositiveSizes() {
		MediaImageDao dao = bean(MediaImageDao.class);
		// With no images the sum is 0.0, not null.
		assertEquals(0.0, dao.getTotalSizeUsed(CLOUD, "u1"));
		MediaImage photo = image(dao, 2.5);
		image(dao, 1);
		image(dao, 0);

		// 2.5 + 1 + 0 = 3.5; removing the 2.5 image leaves 1.0.
		assertEquals(3.5, dao.getTotalSizeUsed(CLOUD, "u1"));
		dao.removeEntryFromTable(CLOUD, "u1", photo);
		assertEquals(1.0, dao.getTotalSizeUsed(CLOUD, "u1"));
	}

	private MediaImage image(MediaImageDao dao, double size) {
		MediaImage image = new MediaImage();
		image.setSize(size);
		dao.saveImage(CLOUD, "u1", image);
		return image;
	}
}
