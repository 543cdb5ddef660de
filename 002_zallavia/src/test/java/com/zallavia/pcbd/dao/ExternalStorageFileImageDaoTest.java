package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.ExternalStorageFileImage;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExternalStorageFileImageDaoTest extends LibraryContextTest {

	@Test
	void savesImagesAndCascadesTheirUnsavedBackupImage() {
		ExternalStorageFileImageDao dao = bean(ExternalStorageFileImageDao.class);
		BackUpImage backup = new BackUpImage();
		backup.setFileName("report.docx");
		ExternalStorageFileImage image = image("report.docx");
		image.setBackUpImage(backup);

		dao.saveExternalStorageImage(CLOUD, "c", image);
		dao.saveExternalStorageImages(CLOUD, "c", List.of(image("a.txt"), image("b.txt")));

		assertThat(backup.getId()).isNotNull();
		assertThat(cloudTemplate().findAll(BackUpImage.class)).extracting(BackUpImage::getFileName).containsExactly("report.docx");
		ExternalStorageFileImage stored = cloudTemplate().findById(image.getId(), ExternalStorageFileImage.class);
		assertThat(stored.getBackUpImage().getFileName()).isEqualTo("report.docx");
		assertThat(cloudTemplate().findAll(ExternalStorageFileImage.class)).hasSize(3);
	}

	private static ExternalStorageFileImage image(String name) {
		ExternalStorageFileImage image = new ExternalStorageFileImage();
		image.setFileName(name);
		return image;
	}
}
