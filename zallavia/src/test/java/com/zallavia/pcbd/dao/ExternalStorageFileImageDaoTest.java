/*
 * Exercises the DAO for external storage file images against the cloud's Mongo template. One test
 * saves images singly and as a list, and checks that an unsaved backup image hanging off one image
 * is stored along with it. The other test looks images up by device, and by device, path and name
 * together.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.ExternalStorageFileImage;

import java.util.List;

import org.bson.types.ObjectId;

import org.junit.jupiter.api.Test;

class ExternalStorageFileImageDaoTest extends LibraryContextTest {

	@Test
	void savesImagesAndCascadesTheirUnsavedBackupImage() {
		ExternalStorageFileImageDao dao = bean(ExternalStorageFileImageDao.class);
		BackUpImage backup = new BackUpImage();
		backup.setFileName("report.docx");
		ExternalStorageFileImage image = image("report.docx");
		image.setBackUpImage(backup);

		// The backup image has no id yet, so this save must store it too and give it one.
		dao.saveExternalStorageImage(CLOUD, "c", image);
		dao.saveExternalStorageImages(CLOUD, "c", List.of(image("a.txt"), image("b.txt")));

		assertThat(backup.getId()).isNotNull();
		// Exactly one backup image exists, so the list save of a.txt and b.txt, which carry none,
		// adds none.
		assertThat(cloudTemplate().findAll(BackUpImage.class)).extracting(BackUpImage::getFileName).containsExactly("report.docx");
		ExternalStorageFileImage stored = cloudTemplate().findById(image.getId(), ExternalStorageFileImage.class);
		assertThat(stored.getBackUpImage().getFileName()).isEqualTo("report.docx");
		assertThat(cloudTemplate().findAll(ExternalStorageFileImage.class)).hasSize(3);
	}

	@Test
	void findsTheImagesOfADeviceAndOneByItsPath() {
		ExternalStorageFileImageDao dao = bean(ExternalStorageFileImageDao.class);
		ObjectId laptop = new ObjectId();
		ExternalStorageFileImage report = image("report.docx");
		report.setDeviceId(laptop);
		report.setfSPath("/docs");
		ExternalStorageFileImage other = image("report.docx");
		other.setDeviceId(new ObjectId());
		other.setfSPath("/docs");
		dao.saveExternalStorageImages(CLOUD, "c", List.of(report, other));

		// Both images share a name and path but sit on different devices, so filtering by device
		// keeps only the laptop's image; below, a wrong path gives null.
		assertThat(dao.getExternalStorageFileImages(CLOUD, "c", laptop)).extracting(ExternalStorageFileImage::getId).containsExactly(report.getId());
		assertThat(dao.getExternalStorageFileImage(CLOUD, "c", "/docs", "report.docx", laptop).getId()).isEqualTo(report.getId());
		assertThat(dao.getExternalStorageFileImage(CLOUD, "c", "/other", "report.docx", laptop)).isNull();
	}

	private static ExternalStorageFileImage image(String name) {
		ExternalStorageFileImage image = new ExternalStorageFileImage();
		image.setFileName(name);
		return image;
	}
}
