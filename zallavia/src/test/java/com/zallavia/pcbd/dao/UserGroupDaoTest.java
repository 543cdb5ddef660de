/*
 * Tests for UserGroupDao. Groups are saved through the DAO together with member names, which the
 * DAO resolves against users stored directly. The tests cover member replacement on a second save,
 * exact case-insensitive name lookup versus prefix search, paging by name, and group deletion
 * along with its mini-cloud mappings.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Group;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class UserGroupDaoTest extends LibraryContextTest {

	private final UserGroupDao dao = bean(UserGroupDao.class);

	private User user(String name, boolean active) {
		User user = new User();
		user.setUserName(name);
		user.setActive(active);
		cloudTemplate().save(user);
		return user;
	}

	/**
	 * Builds an unsaved group; saveGroup stores it and sets the id that later lookups use.
	 */
	private Group group(String name) {
		Group group = new Group();
		group.setGroupName(name);
		return group;
	}

	@Test
	void savesAGroupWithItsMembersAndReplacesThemOnTheNextSave() {
		User alice = user("Alice", true);
		User bob = user("bob", true);
		user("carol", false);
		Group sales = group("Sales");

		// Names are matched ignoring case, so alice and BOB find Alice and bob.
		dao.saveGroup(CLOUD, sales, Arrays.asList("alice", "BOB"));
		List<UserGroup> members = dao.getAllUsersForGroup(CLOUD, "Sales", null);
		assertEquals(2, members.size());
		assertEquals("Sales", dao.getUserGroup(CLOUD, alice).getGroupName());

		// The second save replaces the member list. Alice is dropped, and carol keeps a member row
		// whose user is null because she is inactive.
		dao.saveGroup(CLOUD, sales, Arrays.asList("bob", "carol"));
		members = dao.getAllUsersForGroup(CLOUD, null, sales.getId().toString());
		assertEquals(2, members.size());
		assertEquals(bob.getUserId(), members.get(0).getUser().getUserId());
		assertNull(members.get(1).getUser(), "an inactive user is not found");
		assertNull(dao.getUserGroup(CLOUD, alice));
		assertTrue(dao.getAllUsersForGroup(CLOUD, "sales", null).isEmpty(), "the name lookup is exact");
	}

	@Test
	void nameLookupIsExactIgnoringCaseAndSearchMatchesAPrefix() {
		dao.saveGroup(CLOUD, group("Admins"), List.of());
		dao.saveGroup(CLOUD, group("a.b"), List.of());
		dao.saveGroup(CLOUD, group("Sales"), List.of());

		assertEquals("Admins", dao.getGroupByName(CLOUD, "ADMINS").getGroupName());
		assertNull(dao.getGroupByName(CLOUD, "Admin"));
		// Pattern characters are matched literally: a*b finds nothing, and A.B finds a.b.
		assertNull(dao.getGroupByName(CLOUD, "a*b"));
		assertEquals("a.b", dao.getGroupByName(CLOUD, "A.B").getGroupName());
		// The search term is trimmed and matched as a case-insensitive prefix, so a finds Admins
		// and a.b but not Sales.
		assertEquals(2, dao.searchGroups(CLOUD, " a ").size());
		assertEquals(1, dao.searchGroups(CLOUD, "ad").size());
	}

	@Test
	void pagesGroupsByNameWithTheCloudsDisplayCount() {
		// Groups are saved in reverse so the page order proves sorting by name. Page 0 holds 20
		// from g00, page 1 holds 5 from g20, and a negative page returns all 25.
		for (int i = 24; i >= 0; i--) {
			dao.saveGroup(CLOUD, group(String.format("g%02d", i)), List.of());
		}

		List<Group> first = dao.getAllGroups(CLOUD, 0);
		assertEquals(20, first.size());
		assertEquals("g00", first.get(0).getGroupName());
		List<Group> second = dao.getAllGroups(CLOUD, 1);
		assertEquals(5, second.size());
		assertEquals("g20", second.get(0).getGroupName());
		assertEquals(25, dao.getAllGroups(CLOUD, -99).size());
		assertEquals(25, dao.getAllGroups(CLOUD).size());
	}

	@Test
	void deletingAGroupRemovesItsMiniCloudMappingsOnly() {
		Group sales = group("Sales");
		Group staff = group("Staff");
		dao.saveGroup(CLOUD, sales, List.of());
		dao.saveGroup(CLOUD, staff, List.of());
		MiniCloud miniCloud = new MiniCloud();
		cloudTemplate().save(miniCloud);
		for (Group group : Arrays.asList(sales, staff)) {
			MiniCloudGroupMapping mapping = new MiniCloudGroupMapping();
			mapping.setGroup(group);
			mapping.setMiniCloud(miniCloud);
			dao.saveMCGroupMapping(CLOUD, mapping);
		}

		// Only the Sales mapping goes with the group; the Staff mapping to the same mini cloud
		// stays.
		dao.deleteGroup(CLOUD, sales);

		assertNull(dao.getGroupByName(CLOUD, "Sales"));
		List<MiniCloudGroupMapping> left = cloudTemplate().findAll(MiniCloudGroupMapping.class);
		assertEquals(1, left.size());
		assertEquals(staff.getId(), left.get(0).getGroup().getId());
	}
}
