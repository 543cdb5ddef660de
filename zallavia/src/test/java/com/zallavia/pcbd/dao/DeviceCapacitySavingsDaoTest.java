/*
 * Checks that savings records inserted as raw documents into the batch collection are read back by
 * batch id. Two documents share b1 and one has b2, and each lookup returns only the documents of
 * its own batch.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zallavia.LibraryContextTest;

import org.bson.Document;
import org.junit.jupiter.api.Test;

class DeviceCapacitySavingsDaoTest extends LibraryContextTest {

	@Test
	void readsTheSavingsOfOneBatchAndRequiresABatchId() {
		DeviceCapacitySavingsDao dao = bean(DeviceCapacitySavingsDao.class);
		cloudTemplate().insert(new Document("batchId", "b1"), "DEVICE_CAPACITY_SAVINGS_BATCH");
		cloudTemplate().insert(new Document("batchId", "b1"), "DEVICE_CAPACITY_SAVINGS_BATCH");
		cloudTemplate().insert(new Document("batchId", "b2"), "DEVICE_CAPACITY_SAVINGS_BATCH");

		assertEquals(2, dao.getDeviceCapacitySavingsByBatchId(CLOUD, "b1", "backup").size());
		assertEquals("b2", dao.getDeviceCapacitySavingsByBatchId(CLOUD, "b2", "backup").get(0).getBatchId());
		// A batch id made only of a space is rejected with IllegalArgumentException instead of
		// giving an empty list.
		assertThrows(IllegalArgumentException.class, () -> dao.getDeviceCapacitySavingsByBatchId(CLOUD, " ", "backup"));
	}
}
