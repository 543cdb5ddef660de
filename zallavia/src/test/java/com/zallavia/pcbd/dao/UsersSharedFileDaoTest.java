/*
 * Tests UsersSharedFileDao saving shares of file ids under user names. Shares are found by user or
 * by file and removed one at a time, by file id, or by a list of file ids.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.UsersSharedFile;

import java.util.List;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class UsersSharedFileDaoTest extends LibraryContextTest {

	@Test
	void keepsSharesByUserAndByFile() {
		UsersSharedFileDao dao = bean(UsersSharedFileDao.class);
		ObjectId report = new ObjectId();
		ObjectId photo = new ObjectId();
		UsersSharedFile annaReport = share("Anna", report);
		dao.saveUsersSharedFile(CLOUD, annaReport);
		dao.saveUsersSharedFile(CLOUD, share("bob", report));
		dao.saveUsersSharedFile(CLOUD, share("anna.b", photo));

		// anna finds Anna but not anna.b, so the name match ignores case but must cover the whole
		// name.
		assertThat(dao.getUsersSharedFile(CLOUD, "anna")).extracting(UsersSharedFile::getUserName).containsExactly("Anna");
		assertThat(dao.getAllUsersSharedFile(CLOUD, report)).hasSize(2);

		dao.removeUserSharedFile(CLOUD, annaReport);
		assertThat(dao.getAllUsersSharedFile(CLOUD, report)).extracting(UsersSharedFile::getUserName).containsExactly("bob");
		dao.removeUsersSharedFileBySharedFileImageId(CLOUD, report);
		// The two removals clear bob's share of the report and anna.b's photo share, leaving
		// nothing.
		dao.removeUsersSharedFilesBySharedFileImageIds(CLOUD, List.of(photo));
		assertThat(cloudTemplate().findAll(UsersSharedFile.class)).isEmpty();
	}

	private static UsersSharedFile share(String user, ObjectId file) {
		UsersSharedFile share = new UsersSharedFile();
		share.setUserName(user);
		share.setSharedFileImageId(file);
		return share;
	}
}
