package com.zallavia.paracloud.element;

import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The capacity savings of one device in a backup batch, read from
 * DEVICE_CAPACITY_SAVINGS_BATCH by batchId.
 */
public class DeviceCapacitySavingsBatch {

	@Field
	private String batchId;

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
}
