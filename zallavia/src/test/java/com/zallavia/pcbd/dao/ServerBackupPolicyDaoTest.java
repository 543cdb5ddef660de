/*
 * Covers the server backup policy DAO against the cloud database. It saves policies with their
 * folders and reads them back by name, deletes folders by id, and blocks a policy by type. It also
 * pages with the cloud's page size of 20 and counts users mapped to policies. Folders are stored
 * directly so that their ids exist before a policy refers to them.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.BackupFolders;
import com.zallavia.pcbd.domain.ServerBackupPolicy;
import com.zallavia.pcbd.domain.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerBackupPolicyDaoTest extends LibraryContextTest {

	private final ServerBackupPolicyDao dao = bean(ServerBackupPolicyDao.class);

	/**
	 * Saves a policy with only a name through the DAO, so its id is set.
	 */
	private ServerBackupPolicy policy(String name) {
		ServerBackupPolicy policy = new ServerBackupPolicy();
		policy.setPolicyName(name);
		dao.saveServerBackupPolicy(CLOUD, policy);
		return policy;
	}

	/**
	 * Stored through cloudTemplate instead of the DAO, giving the folder an id before any policy
	 * lists it.
	 */
	private BackupFolders folder(String path) {
		BackupFolders folder = new BackupFolders();
		folder.setFolderPath(path);
		cloudTemplate().save(folder);
		return folder;
	}

	@Test
	void savesAPolicyWithItsFoldersAndReadsItBack() {
		BackupFolders data = folder("D:\\Data");
		ServerBackupPolicy policy = new ServerBackupPolicy();
		policy.setPolicyName("FileServers");
		policy.setBackupFolders(new ArrayList<>(List.of(data)));
		dao.saveServerBackupPolicy(CLOUD, policy);

		// Both the overload with the extra demo argument and the plain one find FileServers.
		// MailServers was never saved, so it gives null.
		ServerBackupPolicy stored = dao.getServerBackupPolicy(CLOUD, "demo", "FileServers");
		assertEquals(policy.getId(), stored.getId());
		assertEquals("D:\\Data", stored.getBackupFolders().get(0).getFolderPath());
		assertEquals(policy.getId(), dao.getServerBackupPolicy(CLOUD, "FileServers").getId());
		assertNull(dao.getServerBackupPolicy(CLOUD, "MailServers"));
		// The path lookup returns the folder record stored through cloudTemplate.
		assertEquals(data.getBackupFolderId(), dao.getBackupFolders(CLOUD, "D:\\Data").getBackupFolderId());
	}

	@Test
	void deletesTheFoldersWithTheGivenIds() {
		BackupFolders data = folder("D:\\Data");
		BackupFolders logs = folder("D:\\Logs");

		// Only the id of D:\Data is passed, so the lookup for it is null and D:\Logs keeps its
		// record.
		dao.deleteServerBackupFoldersForPolicyId(CLOUD, List.of(data.getBackupFolderId()));

		assertNull(dao.getBackupFolders(CLOUD, "D:\\Data"));
		assertEquals(logs.getBackupFolderId(), dao.getBackupFolders(CLOUD, "D:\\Logs").getBackupFolderId());
	}

	@Test
	void blocksOnlyForTheServerTypeAndKeepsTheNameTaken() {
		policy("FileServers");
		policy("MailServers");

		// Blocking with type backup leaves both policies listed. With type server, FileServers
		// drops out of the listing and the count, but the name check still reports it as taken.
		dao.blockSereverBackupPolicy(CLOUD, "FileServers", "backup");
		assertEquals(2, dao.loadAllServerPolicies(CLOUD).size());

		dao.blockSereverBackupPolicy(CLOUD, "FileServers", "server");
		assertEquals(1, dao.loadAllServerPolicies(CLOUD).size());
		assertEquals(1, dao.loadAllServerBackupPoliciesCount(CLOUD));
		assertTrue(dao.checkIfServerBackupPolicyNameExists(CLOUD, "FileServers"));
		assertFalse(dao.checkIfServerBackupPolicyNameExists(CLOUD, "WebServers"));
	}

	@Test
	void pagesByTheCloudsDisplayCountAndCountsMappedUsers() {
		// 22 policies at 20 per page leave 20 on page 0 and 2 on page 1.
		for (int i = 0; i < 22; i++) {
			policy("S" + i);
		}
		List<String> names = List.of("S1", "S2", "S3");

		assertEquals(20, dao.getAllServerBackupPoliciesByPagination(CLOUD, 0).size());
		assertEquals(2, dao.getAllServerBackupPoliciesByPagination(CLOUD, 1).size());
		// Limited to S1, S2 and S3, all three fit on page 0, and the count agrees.
		assertEquals(3, dao.getAllServerBackupPoliciesByPagination(CLOUD, names, 0).size());
		assertEquals(3, dao.loadAllServerBackupPoliciesCount(CLOUD, names));

		// Users are mapped to S1, S2 and S9. S2's user is marked deleted and S9 lies outside the
		// names, so only S1 is counted, giving 1.
		for (String name : new String[] { "S1", "S2", "S9" }) {
			User user = new User();
			user.setUserName("admin-" + name);
			user.setServerBackupPolicyName(name);
			user.setDeleted("S2".equals(name));
			cloudTemplate().save(user);
		}
		assertEquals(1, dao.loadAllServerBackupPoliciesMappingCount(CLOUD, names));
	}
}
