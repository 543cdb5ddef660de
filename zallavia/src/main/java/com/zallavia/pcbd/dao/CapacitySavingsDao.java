/*
 * Declares a lookup of a cloud's capacity-savings batches, filtered by product, status, batch id
 * and action.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CPBackupBatch;

import java.util.List;

public interface CapacitySavingsDao {

	public List<CPBackupBatch> getAllCapacitySavingsBatches(int cloudId, String productType, 
			List<String> statusList, String batchId, String action);
}
