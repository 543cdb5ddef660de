/*
 * Drives the MiniCloudDao against the cloud's Mongo store. Mini clouds saved through the DAO are
 * found by name, id and owner, soft-deleted, handed to new owners with access entries, and updated
 * from a MiniCloudElement. Backup collections are chosen by their entity counts. The helpers save
 * users and group mappings straight through the template and read access entries by the mini
 * cloud's id, so each step is checked apart from the DAO's own reads.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.paracloud.element.MiniCloudElement;
import com.zallavia.pcbd.domain.CollectionDetails;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserCloudAccessControl;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

class MiniCloudDaoTest extends LibraryContextTest {

	private final MiniCloudDao dao = bean(MiniCloudDao.class);

	private MiniCloud miniCloud(String name, String owner) {
		MiniCloud miniCloud = new MiniCloud();
		miniCloud.setMiniCloudName(name);
		miniCloud.setOwner(owner);
		// The saved mini cloud is returned with its id set, for later lookups.
		return dao.saveMiniCloud(CLOUD, null, miniCloud);
	}

	private User user(String name) {
		User user = new User();
		user.setUserName(name);
		user.setActive(true);
		cloudTemplate().save(user);
		return user;
	}

	/**
	 * Reads access entries directly by miniCloudFK, so the DAO's own filters play no part.
	 */
	private List<UserCloudAccessControl> access(MiniCloud miniCloud) {
		return cloudTemplate().find(new Query(Criteria.where("miniCloudFK").is(miniCloud.getId())),
				UserCloudAccessControl.class);
	}

	@Test
	void savesMiniCloudsAndFindsThemByNameIdAndOwner() {
		MiniCloud projects = miniCloud("Projects", "alice");
		miniCloud("Shared", "ALICE");
		miniCloud("Other", "bob");

		assertEquals(projects.getId(), dao.getMiniCloudByName(CLOUD, null, "Projects").getId());
		assertEquals(1, dao.getMiniCloudByName(CLOUD, "Projects").size());
		// The name match is case-sensitive, unlike the owner match below, where Alice finds both
		// alice's and ALICE's mini clouds.
		assertNull(dao.getMiniCloudByName(CLOUD, null, "projects"));
		assertEquals("Projects", dao.getMiniCloudByID(CLOUD, null, projects.getId()).getMiniCloudName());
		assertEquals(3, dao.getAllMiniCloud(CLOUD, null).size());
		assertEquals(3, dao.getMiniCloudCount(CLOUD, null));
		assertEquals(2, dao.getAllMiniCloudForUser(CLOUD, "Alice").size());
	}

	@Test
	void deletionIsSoftAndHidesTheMiniCloudFromNameListAndCountLookups() {
		MiniCloud projects = miniCloud("Projects", "alice");
		miniCloud("Shared", "alice");

		// The delete only marks the status: the mini cloud stays in the store and is still found
		// by id.
		dao.deleteMiniCloud(CLOUD, null, projects);

		assertNull(dao.getMiniCloudByName(CLOUD, null, "Projects"));
		assertTrue(dao.getMiniCloudByName(CLOUD, "Projects").isEmpty());
		assertEquals(1, dao.getAllMiniCloud(CLOUD, null).size());
		assertEquals(1, dao.getMiniCloudCount(CLOUD, null));
		assertEquals(1, dao.getAllMiniCloudForUser(CLOUD, "alice").size());
		assertEquals("DELETED", dao.getMiniCloudByID(CLOUD, null, projects.getId()).getStatus());
		// Only the undeleted Shared mini cloud is offered for sync.
		assertEquals(1, dao.getAllActiveMiniCloudsForSync(CLOUD).size());
	}

	@Test
	void ownershipChangeGivesTheNewOwnerAccessAndResetKeepsOnlyTheOwner() {
		User alice = user("Alice");
		User bob = user("bob");
		MiniCloud projects = miniCloud("Projects", "alice");
		MiniCloudGroupMapping mapping = new MiniCloudGroupMapping();
		mapping.setMiniCloud(projects);
		cloudTemplate().save(mapping);

		// The owner is stored as BOB, but the user lookup finds bob regardless of case and gives
		// him an access entry.
		dao.updateOwnershipForMC(CLOUD, "BOB", "Projects");
		// An unknown mini cloud name changes nothing.
		dao.updateOwnershipForMC(CLOUD, "alice", "Unknown");
		MiniCloud stored = dao.getMiniCloudByName(CLOUD, null, "Projects");
		assertEquals("BOB", stored.getOwner());
		assertEquals(bob.getUserId(), access(projects).get(0).getUserFK());

		UserCloudAccessControl aliceAccess = new UserCloudAccessControl();
		aliceAccess.setUserFK(alice.getUserId());
		aliceAccess.setMiniCloudFK(projects.getId());
		cloudTemplate().save(aliceAccess);
		// Only the in-memory object changes: the reset takes the owner from its argument, not from
		// the store, so alice's entry stays while bob's goes.
		stored.setOwner("alice");
		dao.deleteUserCloudAccessControlMappingForUser(CLOUD, stored);
		List<UserCloudAccessControl> left = access(projects);
		assertEquals(1, left.size());
		assertEquals(alice.getUserId(), left.get(0).getUserFK());
		// An owner with no active user gets no access entry, and a reset then leaves none.
		dao.updateOwnershipForMC(CLOUD, "carol", "Projects");
		assertEquals(1, access(projects).size());
		// The stored owner is now carol, who matches no user, so no entry survives.
		dao.deleteUserCloudAccessControlMappingForUser(CLOUD, dao.getMiniCloudByName(CLOUD, null, "Projects"));
		assertTrue(access(projects).isEmpty());

		dao.deleteGroupMappingForMC(CLOUD, projects);
		assertTrue(cloudTemplate().findAll(MiniCloudGroupMapping.class).isEmpty());
	}

	@Test
	void updatesCopyOnlyTheSettingsOfTheNamedMiniCloud() {
		MiniCloud projects = miniCloud("Projects", "alice");
		MiniCloudElement element = new MiniCloudElement();
		element.setMiniCloudName("Projects");
		element.setMcDisabled(true);
		element.setMcQuota(500);
		element.setMcDisableDate(1700000000000L);
		element.setMcDisabledNotification(true);

		dao.updateMiniCloud(CLOUD, element);
		// Sets allowUpload on the named mini cloud.
		dao.updateMiniCloudforQuota(CLOUD, "Projects", true);

		MiniCloud stored = dao.getMiniCloudByID(CLOUD, null, projects.getId());
		assertTrue(stored.isMcDisabled());
		assertEquals(500, stored.getMcQuota());
		assertEquals(1700000000000L, stored.getMcDisableDate());
		assertTrue(stored.isMcDisabledNotification());
		assertTrue(stored.isAllowUpload());
		// The owner is not set on the element, and it stays as saved.
		assertEquals("alice", stored.getOwner());
		element.setMiniCloudName("Unknown");
		// An unknown name updates nothing and creates no new mini cloud.
		dao.updateMiniCloud(CLOUD, element);
		assertEquals(1, dao.getMiniCloudCount(CLOUD, null));
	}

	@Test
	void destinationCollectionFillsAnOpenCollectionOrStartsTheNextOne() {
		// With no details stored, the first call starts BACKUP_2 and the second reuses it; each
		// call counts one entity, hence the count of 2.
		assertEquals("BACKUP_2", dao.findDestinationCollection(CLOUD));
		assertEquals("BACKUP_2", dao.findDestinationCollection(CLOUD));
		CollectionDetails open = cloudTemplate().findOne(new Query(), CollectionDetails.class);
		assertEquals(2, open.getEntityCount());

		// With the count pushed to 100000, the next call passes over the open collection and
		// starts BACKUP_3 in a second details record.
		cloudTemplate().updateFirst(new Query(), new Update().set("entityCount", 100000L),
				CollectionDetails.class);
		assertEquals("BACKUP_3", dao.findDestinationCollection(CLOUD));
		assertEquals(2, cloudTemplate().count(new Query(), CollectionDetails.class));
	}
}
