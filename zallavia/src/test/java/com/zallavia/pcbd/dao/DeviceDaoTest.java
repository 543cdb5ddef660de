/*
 * Covers the device DAO against devices and backup overviews that are mostly saved straight
 * through the template. The device helper always sets the same user name and uses the type for
 * both device and OS type. The tests trace registration into a backup collection, renaming,
 * blocking and unblocking, paging and counting by policy type, name search, deletion together with
 * the overview, per-user type listing, policy overview pages, blacklist entries and overview size
 * updates.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.CollectionDetails;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.GmailBlackListUser;
import com.zallavia.pcbd.domain.O365BlackListUser;
import com.zallavia.pcbd.domain.User;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

class DeviceDaoTest extends LibraryContextTest {

	private final DeviceDao dao = bean(DeviceDao.class);

	/**
	 * Saves through the template, so no DAO logic runs on these devices; the deleted flag lets the
	 * tests see which queries skip deleted devices.
	 */
	private Device device(String uuid, String name, String type, boolean deleted) {
		Device device = new Device();
		device.setDeviceUUID(uuid);
		device.setDeviceName(name);
		device.setUserName("alice");
		device.setDeviceType(type);
		device.setOsType(type);
		device.setDeleted(deleted);
		cloudTemplate().save(device);
		return device;
	}

	private DeviceBackupOverView overview(String uuid, String userName) {
		DeviceBackupOverView overview = new DeviceBackupOverView();
		overview.setDeviceUUID(uuid);
		overview.setUserName(userName);
		overview.setUserActive(true);
		cloudTemplate().save(overview);
		return overview;
	}

	/**
	 * Reads the overview back from the store by UUID, so assertions see persisted values and not
	 * the in-memory object.
	 */
	private DeviceBackupOverView storedOverview(String uuid) {
		return cloudTemplate().findOne(Query.query(Criteria.where("deviceUUID").is(uuid)), DeviceBackupOverView.class);
	}

	@Test
	void registersDevicesInABackupCollectionAndReadsThemUnderTheirDisplayName() {
		Device first = new Device();
		first.setDeviceUUID("u1");
		first.setDeviceName("LAPTOP-1");
		dao.register(CLOUD, "c", first);
		// An empty device is registered as well. Both registrations are expected to land in
		// BACKUP_2, and the collection details record should count two entities.
		Device second = dao.register(CLOUD, "c", new Device());
		dao.updateDevDisplayName(CLOUD, "Alice's laptop", "u1");

		assertEquals("BACKUP_2", second.getDestCollection());
		assertEquals(2, cloudTemplate().findOne(new Query(), CollectionDetails.class).getEntityCount());
		// After the rename, the read gives the new name as deviceName and the registered name as
		// displayName.
		Device read = dao.getDeviceInfoByUUID(CLOUD, "c", "u1");
		assertEquals("Alice's laptop", read.getDeviceName());
		assertEquals("LAPTOP-1", read.getDisplayName());
		assertEquals("BACKUP_2", read.getDestCollection());
		assertNull(dao.getDeviceInfoByUUID(CLOUD, "c", "missing"));
		assertNull(dao.getDeviceByUserName(CLOUD, "bob"));
	}

	@Test
	void blockingADeviceFlagsItsOverviewAndUnblockingReactivatesIt() {
		User alice = new User();
		alice.setUserName("alice");
		alice.setActive(true);
		cloudTemplate().save(alice);
		Device device = device("u1", "pc", "BACKUP", false);
		DeviceBackupOverView overview = overview("u1", "alice");
		// The overview starts inactive and with a first backup start time. Blocking keeps that
		// time, and unblocking should set userActive back to true and clear the time.
		overview.setUserActive(false);
		overview.setFirstBkpStartTime("t0");
		cloudTemplate().save(overview);

		dao.blockUnblockDevice(CLOUD, "c", "u1", true);
		assertTrue(cloudTemplate().findById(device.getId(), Device.class).isBlocked());
		assertTrue(storedOverview("u1").isDeviceBolcked());
		assertEquals("t0", storedOverview("u1").getFirstBkpStartTime());

		// Unblocking uses the overload that takes the re-read Device instead of its UUID.
		dao.blockUnblockDevice(CLOUD, "c", cloudTemplate().findById(device.getId(), Device.class), false);
		assertFalse(cloudTemplate().findById(device.getId(), Device.class).isBlocked());
		DeviceBackupOverView unblocked = storedOverview("u1");
		assertFalse(unblocked.isDeviceBolcked());
		assertTrue(unblocked.isUserActive());
		assertNull(unblocked.getFirstBkpStartTime());
	}

	@Test
	void pagesAndCountsTheDevicesOfAPolicyType() {
		for (int i = 0; i < 25; i++) {
			device("b" + i, "pc" + i, "BACKUP", false);
		}
		device("gone", "old", "BACKUP", true);
		device("o1", "alice", "ONEDRIVE", false);
		device("o2", "bob", "ONEDRIVE", false);

		// Pages hold 20 devices, so the 25 live backup devices give 20 and then 5, and the deleted
		// device is never counted. The odb type picks the two devices of the other type, and ALL
		// adds them to the backup devices for 27.
		assertEquals(20, dao.getAllWithPagination(CLOUD, 0, null).size());
		assertEquals(5, dao.getAllWithPagination(CLOUD, 1, null).size());
		assertEquals(2, dao.getAllWithPagination(CLOUD, 0, "odb").size());
		assertEquals(25, dao.getAllDeviceCount(CLOUD, null));
		assertEquals(27, dao.getAllDeviceCount(CLOUD, "ALL"));
	}

	@Test
	void findsDevicesByPartOfTheirNameTakenLiterally() {
		device("u1", "Laptop-01", "BACKUP", false);
		device("u2", "mylaptop", "BACKUP", false);
		device("u3", "a.b", "BACKUP", false);
		device("u4", "axb", "BACKUP", false);

		// The term is trimmed and matched anywhere in the name regardless of case, so it finds
		// both laptop names; the dot in a.b is literal and does not match axb.
		assertEquals(2, dao.findDeviceByNames(CLOUD, List.of(" lap "), null).size());
		List<Device> dotted = dao.findDeviceByNames(CLOUD, List.of("a.b"), null);
		assertEquals("a.b", dotted.get(0).getDeviceName());
		assertEquals(1, dotted.size());
		// The per-user search matches only at the start of the name, so mylaptop is left out.
		List<Device> prefixed = dao.getAllDeviceByUserName(CLOUD, "alice", List.of("lap"), null);
		assertEquals("Laptop-01", prefixed.get(0).getDeviceName());
		assertEquals(1, prefixed.size());
	}

	@Test
	void readsLiveDevicesByIdAndDeletesADeviceWithItsOverview() {
		Device live = device("u1", "pc", "BACKUP", false);
		Device deleted = device("u2", "old", "BACKUP", true);
		overview("u1", "alice");

		// Of the two ids, only the live device is returned.
		assertEquals(1, dao.getAllDevicesByIds(CLOUD, List.of(live.getId().toHexString(), deleted.getId().toHexString())).size());
		// alice has no User record; blocking must still flag the overview
		dao.blockUnblockDevice(CLOUD, "c", "u1", true);
		assertTrue(storedOverview("u1").isDeviceBolcked());
		// Deleting by UUID removes the device and its overview together.
		dao.deleteDeviceByDeviceUUID(CLOUD, "u1");
		assertNull(cloudTemplate().findById(live.getId(), Device.class));
		assertNull(storedOverview("u1"));
	}

	@Test
	void listsOnlyTheGivenUsersGoogleDevices() {
		device("g1", "alice-mail", "Gmail", false);
		device("d1", "alice-drive", "Google Drive", false);
		// The second pair is moved to another user after the helper saved it, so the listing has
		// to filter by user as well as by type.
		for (Device bobs : List.of(device("g2", "bob-mail", "Gmail", false), device("d2", "bob-drive", "Google Drive", false))) {
			bobs.setUserName("bob");
			cloudTemplate().save(bobs);
		}

		assertEquals(List.of("g1"), dao.getDevicesForUserForType(CLOUD, "alice", 0, "Gmail", "false").stream().map(Device::getDeviceUUID).toList());
		assertEquals(List.of("d1"), dao.getDevicesForUserForType(CLOUD, "alice", 0, "Google Drive", "false").stream().map(Device::getDeviceUUID).toList());
	}

	@Test
	void policyOverviewPageLeavesOutDeletedUsersAndDevices() {
		for (String uuid : List.of("live", "userGone", "deviceGone")) {
			DeviceBackupOverView overview = overview(uuid, "alice");
			overview.setPolicyName("Laptops");
			overview.setUserDeleted(uuid.equals("userGone"));
			overview.setDeviceDeleted(uuid.equals("deviceGone"));
			cloudTemplate().save(overview);
		}

		// Of three overviews under the same policy, those flagged user-deleted or device-deleted
		// are left out.
		assertEquals(List.of("live"), dao.getDeviceBkpOverviewForPolicyNames(CLOUD, List.of("Laptops"), false, 0, 0)
				.stream().map(DeviceBackupOverView::getDeviceUUID).toList());
	}

	@Test
	void keepsOneBlackListEntryPerUserAndProduct() {
		O365BlackListUser office = new O365BlackListUser();
		office.setUserName("bob");
		dao.saveO365BlackListUser(CLOUD, office);
		GmailBlackListUser gmail = new GmailBlackListUser();
		gmail.setUserName("bob");
		dao.saveGmailBlackListUser(CLOUD, gmail);
		// Clearing the id makes the second save a fresh entity, yet only one entry per user name
		// remains.
		gmail.setId(null);
		dao.saveGmailBlackListUser(CLOUD, gmail);

		assertEquals(1, cloudTemplate().count(new Query(), GmailBlackListUser.class));
		assertEquals(1, cloudTemplate().count(new Query(), O365BlackListUser.class));
		dao.removeGmailBlackListUser(CLOUD, "bob");
		assertEquals(0, cloudTemplate().count(new Query(), GmailBlackListUser.class));
	}

	@Test
	void listsUsersOfLiveActiveDevicesAndAddsToTheStoredSizes() {
		overview("a1", "alice");
		overview("a2", "alice");
		overview("b1", "bob");
		// Updating b1's status with true takes its user out of the listing, and the two overviews
		// of the other user collapse to one name.
		dao.updateDeviceStatusInOverview(CLOUD, "b1", true);

		assertEquals(List.of("alice"), dao.getUniqueUserNamesInDevice(CLOUD));
		// Sizes add to the stored values: utilized becomes 10 + 5 = 15, the cloud size stays 20
		// when the second call passes null, and the last size stays 3.
		dao.updateSizeDeviceBackupOverView(CLOUD, "a2", 10L, 20L, null, 3L);
		dao.updateSizeDeviceBackupOverView(CLOUD, "a2", 5L, null);
		DeviceBackupOverView sized = storedOverview("a2");
		assertEquals(15, sized.getStorageUtilized());
		assertEquals(20, sized.getStorageUtilizedInCloud());
		assertEquals(3, sized.getStorageUtilizedInPg());
	}
}
