/*
 * Exercises the device-container DAO against stored data. Containers are registered through the
 * DAO, which gives them the ids the lookups later compare against, while groups are saved straight
 * to the template and the DAO only resolves references to them. The tests cover lookup by device,
 * name, type and id, the group filters, the uniqueness check used when an element is edited, and
 * deletion by an element's hex id.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.paracloud.element.DeviceContainerElement;
import com.zallavia.pcbd.domain.DeviceContainer;
import com.zallavia.pcbd.domain.Group;

import java.util.List;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class DeviceContainerDaoTest extends LibraryContextTest {

	private final DeviceContainerDao dao = bean(DeviceContainerDao.class);

	/**
	 * Registers through the DAO rather than the template, so the returned container carries the id
	 * the DAO stored; a null group leaves the container without a group.
	 */
	private DeviceContainer container(String uuid, String name, String type, Group group) {
		DeviceContainer container = new DeviceContainer();
		container.setDeviceUUID(uuid);
		container.setContainerName(name);
		container.setContainerType(type);
		container.setGroup(group);
		dao.registerDeviceContainer(container, CLOUD);
		return container;
	}

	private Group group(String name) {
		Group group = new Group();
		group.setGroupName(name);
		cloudTemplate().save(group);
		return group;
	}

	/**
	 * Builds an unsaved element whose id is a hex string, or is null or empty for a container that
	 * has not been stored yet.
	 */
	private DeviceContainerElement element(String id, String name, String type) {
		DeviceContainerElement element = new DeviceContainerElement();
		element.setId(id);
		element.setContainerName(name);
		element.setContainerType(type);
		return element;
	}

	@Test
	void registersContainersAndFindsThemByDeviceNameTypeAndId() {
		DeviceContainer docs = container("dev-1", "Docs", "FOLDER", null);
		container("dev-1", "Mail", "PST", null);
		container("dev-2", "Docs", "FOLDER", null);

		assertEquals(2, dao.getAllDeviceContainers("dev-1", CLOUD).size());
		assertEquals(docs.getId(), dao.getDeviceContainer(CLOUD, "dev-1", "Docs", "FOLDER").getId());
		// Device and name match but the type does not, so all three fields must match for a hit.
		assertNull(dao.getDeviceContainer(CLOUD, "dev-1", "Docs", "PST"));
		assertEquals("Docs", dao.getDeviceContainerByID(CLOUD, docs.getId()).getContainerName());
		assertNull(dao.getDeviceContainerByID(CLOUD, new ObjectId()));
		// An unknown device gives an empty list, not null.
		assertTrue(dao.getAllDeviceContainers("dev-3", CLOUD).isEmpty());
	}

	@Test
	void groupQueriesMatchTheReferencedGroupAndOptionallyTheDevice() {
		Group sales = group("Sales");
		Group staff = group("Staff");
		container("dev-1", "A", "FOLDER", sales);
		container("dev-2", "B", "FOLDER", sales);
		container("dev-1", "C", "FOLDER", staff);

		List<DeviceContainer> forSales = dao.getAllDeviceContainersForGroup(CLOUD, sales);
		assertEquals(2, forSales.size());
		// The group comes back with its name filled in, so the stored reference is resolved when
		// the container is read.
		assertEquals("Sales", forSales.get(0).getGroup().getGroupName());
		List<DeviceContainer> byDevice = dao.getAllDeviceContainersByGroup(CLOUD, "dev-1", sales);
		assertEquals(1, byDevice.size());
		assertEquals("A", byDevice.get(0).getContainerName());
	}

	@Test
	void uniquenessIsPerCloudAndIgnoresTheEditedContainerItself() {
		DeviceContainer docs = container("dev-1", "Docs", "FOLDER", null);

		// Same name and type as the stored container: no id and a foreign id both count as a
		// clash, the container's own id does not, and an empty id with a different type is unique.
		assertFalse(dao.isContainerUnique(CLOUD, element(null, "Docs", "FOLDER")));
		assertFalse(dao.isContainerUnique(CLOUD, element(new ObjectId().toHexString(), "Docs", "FOLDER")));
		assertTrue(dao.isContainerUnique(CLOUD, element(docs.getId().toHexString(), "Docs", "FOLDER")));
		assertTrue(dao.isContainerUnique(CLOUD, element("", "Docs", "PST")));
	}

	@Test
	void deleteRemovesOnlyTheContainerWithTheElementsId() {
		DeviceContainer docs = container("dev-1", "Docs", "FOLDER", null);
		DeviceContainer mail = container("dev-1", "Mail", "PST", null);

		assertTrue(dao.deleteContainer(CLOUD, element(docs.getId().toHexString(), null, null)));

		assertNull(dao.getDeviceContainerByID(CLOUD, docs.getId()));
		assertEquals(mail.getId(), dao.getAllDeviceContainers("dev-1", CLOUD).get(0).getId());
	}
}
