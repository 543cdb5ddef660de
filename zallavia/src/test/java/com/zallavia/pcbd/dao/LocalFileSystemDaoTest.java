/*
 * Saves file server details twice through the DAO and checks that the second save replaces the
 * first rather than adding a record, so the cloud holds a single set of details.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.LocalFileSystem;

import org.junit.jupiter.api.Test;

class LocalFileSystemDaoTest extends LibraryContextTest {

	@Test
	void keepsOneFileServerWhoseDetailsASecondSaveReplaces() {
		LocalFileSystemDao dao = bean(LocalFileSystemDao.class);
		dao.saveLocalFileSystemDetails(CLOUD, fileSystem("//nas/a", "anna"));
		dao.saveLocalFileSystemDetails(CLOUD, fileSystem("//nas/b", "bob"));

		LocalFileSystem stored = dao.getLocalFileSystemDetails(CLOUD);
		assertThat(stored.getFileServerPath()).isEqualTo("//nas/b");
		assertThat(stored.getFileServerUserName()).isEqualTo("bob");
		// The read above could pick either record if two existed; the count proves that only one
		// does.
		assertThat(cloudTemplate().findAll(LocalFileSystem.class)).hasSize(1);
	}

	private static LocalFileSystem fileSystem(String path, String user) {
		LocalFileSystem fileSystem = new LocalFileSystem();
		fileSystem.setFileServerPath(path);
		fileSystem.setFileServerUserName(user);
		fileSystem.setFileServerPassword("secret");
		return fileSystem;
	}
}
