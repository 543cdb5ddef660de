/*
 * Declares a lookup of a cloud's per-device capacity-savings records that belong to one batch.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.DeviceCapacitySavingsBatch;

import java.util.List;

public interface DeviceCapacitySavingsDao {

	public List<DeviceCapacitySavingsBatch> getDeviceCapacitySavingsByBatchId(int cloudId,
			String batchId, String productType);
}
