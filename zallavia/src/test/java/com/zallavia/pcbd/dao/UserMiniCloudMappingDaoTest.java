/*
 * Tests for UserMiniCloudMappingDao, which stores access rows linking a user id to a mini-cloud
 * id. The rows are looked up or deleted by row, by user, by mini cloud, or by mini cloud except
 * one owner. One test covers group mappings found through their mini-cloud reference.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Group;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.UserCloudAccessControl;

import java.util.List;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class UserMiniCloudMappingDaoTest extends LibraryContextTest {

	private final UserMiniCloudMappingDao dao = bean(UserMiniCloudMappingDao.class);

	/**
	 * Fresh ids for each test instance; access rows only hold them as references, so no user or
	 * mini cloud is stored.
	 */
	private final ObjectId owner = new ObjectId();
	private final ObjectId other = new ObjectId();
	private final ObjectId mc = new ObjectId();
	private final ObjectId otherMc = new ObjectId();

	/**
	 * Saves through the DAO and returns the row, whose id the lookups compare.
	 */
	private UserCloudAccessControl access(ObjectId user, ObjectId miniCloud) {
		UserCloudAccessControl access = new UserCloudAccessControl();
		access.setUserFK(user);
		access.setMiniCloudFK(miniCloud);
		dao.saveMiniCloud(CLOUD, null, access);
		return access;
	}

	@Test
	void storesAccessRowsAndFindsThemByUserAndMiniCloud() {
		UserCloudAccessControl ownerAccess = access(owner, mc);
		access(other, mc);
		access(owner, otherMc);

		assertEquals(ownerAccess.getId(), dao.getMiniCloudByName(CLOUD, null, owner, mc).getId());
		// other has a row for mc and owner has one for otherMc, but the pair other and otherMc was
		// never stored.
		assertNull(dao.getMiniCloudByName(CLOUD, null, other, otherMc));
		assertEquals(2, dao.getAccessControlMappingsByUser(CLOUD, null, owner).size());
		assertEquals(2, dao.getAccessControlMappingsByMiniCloud(CLOUD, null, mc).size());
	}

	@Test
	void exceptOwnerListsAndRemovesEveryOtherUserOfThatMiniCloudOnly() {
		access(owner, mc);
		access(other, mc);
		access(other, otherMc);

		// Only other's row for mc is listed; its row for otherMc belongs to another mini cloud and
		// is not.
		List<UserCloudAccessControl> others = dao.getAllUserAccessForMinicloudExceptOwner(CLOUD, mc, owner);
		assertEquals(1, others.size());
		assertEquals(other, others.get(0).getUserFK());

		dao.deleteUserAccessForMinicloudExceptOwner(CLOUD, mc, owner);
		assertEquals(owner, dao.getAccessControlMappingsByMiniCloud(CLOUD, null, mc).get(0).getUserFK());
		assertEquals(1, dao.getAccessControlMappingsByMiniCloud(CLOUD, null, mc).size());
		assertEquals(1, dao.getAccessControlMappingsByMiniCloud(CLOUD, null, otherMc).size());
	}

	@Test
	void deletesByRowByUserAndByMiniCloud() {
		UserCloudAccessControl ownerAccess = access(owner, mc);
		access(other, mc);
		access(other, otherMc);
		access(owner, otherMc);

		// Traced over the four rows: the row delete removes owner-mc, and the user delete removes
		// both of other's rows. The mini-cloud delete then removes owner-otherMc, which leaves mc
		// empty as well.
		dao.deleteUserCloudAccessControlMapping(CLOUD, null, ownerAccess);
		assertNull(dao.getMiniCloudByName(CLOUD, null, owner, mc));

		dao.deleteUserCloudAccessControlMappingWithUserFK(CLOUD, null, other);
		assertTrue(dao.getAccessControlMappingsByUser(CLOUD, null, other).isEmpty());

		dao.deleteUserAccessForMinicloud(CLOUD, otherMc);
		assertTrue(dao.getAccessControlMappingsByMiniCloud(CLOUD, null, otherMc).isEmpty());
		assertTrue(dao.getAccessControlMappingsByMiniCloud(CLOUD, null, mc).isEmpty());
	}

	@Test
	void groupMappingsAreFoundAndDeletedThroughTheMiniCloudReference() {
		MiniCloud miniCloud = new MiniCloud();
		cloudTemplate().save(miniCloud);
		MiniCloud another = new MiniCloud();
		cloudTemplate().save(another);
		Group group = new Group();
		cloudTemplate().save(group);
		MiniCloudGroupMapping mapping = new MiniCloudGroupMapping();
		mapping.setMiniCloud(miniCloud);
		mapping.setGroup(group);
		cloudTemplate().save(mapping);
		MiniCloudGroupMapping anotherMapping = new MiniCloudGroupMapping();
		anotherMapping.setMiniCloud(another);
		// This mapping has no group and points at the other mini cloud, so it must survive the
		// delete below.
		cloudTemplate().save(anotherMapping);

		List<MiniCloudGroupMapping> found = dao.getGroupMappingsByMiniCloud(CLOUD, miniCloud.getId());
		assertEquals(1, found.size());
		assertEquals(group.getId(), found.get(0).getGroup().getId());

		dao.deleteGroupMCMapping(CLOUD, found.get(0));
		assertTrue(dao.getGroupMappingsByMiniCloud(CLOUD, miniCloud.getId()).isEmpty());
		assertEquals(1, dao.getGroupMappingsByMiniCloud(CLOUD, another.getId()).size());
	}
}
