/*
 * Tests that a device backup policy mapping saved together with its device can be found again by
 * that device. A device with no mapping gives null, and the list of all mappings holds the single
 * one saved.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupPolicyMapping;

import org.junit.jupiter.api.Test;

class DeviceBackupPolicyMappingDaoTest extends LibraryContextTest {

	@Test
	void savesAMappingWithItsDeviceAndFindsItByThatDevice() {
		DeviceBackupPolicyMappingDao dao = bean(DeviceBackupPolicyMappingDao.class);
		Device device = new Device();
		device.setDeviceUUID("d1");
		DeviceBackupPolicyMapping mapping = new DeviceBackupPolicyMapping();
		mapping.setDevice(device);
		mapping.setLastUpdatedTimeStamp(7L);
		dao.saveDeviceBackupPolicyMapping(CLOUD, mapping);
		// A separate device saved straight to the cloud template, with no mapping that refers to
		// it.
		Device other = new Device();
		cloudTemplate().save(other);

		DeviceBackupPolicyMapping found = dao.getDevicePolicyMap(CLOUD, device);
		assertEquals(mapping.getId(), found.getId());
		assertEquals("d1", found.getDevice().getDeviceUUID());
		assertNull(dao.getDevicePolicyMap(CLOUD, other));
		assertEquals(1, dao.getAllDeviceBackupPolicyMapings(CLOUD).size());
	}
}
