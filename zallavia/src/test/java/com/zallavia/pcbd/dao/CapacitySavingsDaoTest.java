/*
 * Tests the filtered read of capacity-savings backup batches. Each batch is saved straight through
 * the cloud template. The DAO is then queried with a product type, a status list, a batch id and a
 * job type. Blank or null filters are skipped, and every remaining filter must match.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.paracloud.constant.CPHelperConstant.ZALLAVIA_PRODUCT_TYPE;
import com.zallavia.pcbd.domain.CPBackupBatch;

import java.util.List;

import org.junit.jupiter.api.Test;

class CapacitySavingsDaoTest extends LibraryContextTest {

	private final CapacitySavingsDao dao = bean(CapacitySavingsDao.class);

	private CPBackupBatch batch(String productType, String jobType, String status) {
		CPBackupBatch batch = new CPBackupBatch();
		batch.setProductType(productType);
		batch.setJobType(jobType);
		batch.setStatus(status);
		cloudTemplate().save(batch);
		return batch;
	}

	@Test
	void readsTheBatchesThatMatchEveryGivenFilter() {
		CPBackupBatch odbPlan = batch("ONEDRIVE", "PLAN", "COMPLETED");
		batch("ONEDRIVE", "APPLY", "STARTED");
		batch("SHAREPOINT", "PLAN", "COMPLETED");
		batch("EXCHANGE", "APPLY", "COMPLETED");

		// The ODB product-type constant matches the batch stored as ONEDRIVE, and the job type
		// "plan" matches the stored PLAN, so case is ignored. Of the four batches, only odbPlan
		// passes all three filters.
		List<CPBackupBatch> found = dao.getAllCapacitySavingsBatches(CLOUD, ZALLAVIA_PRODUCT_TYPE.ODB.getProductType(), List.of("COMPLETED"), null, "plan");
		assertEquals(1, found.size());
		assertEquals(odbPlan.getId(), found.get(0).getId());
		// The id filter takes the ObjectId as a hex string, with every other filter null.
		assertEquals(odbPlan.getId(), dao.getAllCapacitySavingsBatches(CLOUD, null, null, odbPlan.getId().toHexString(), null).get(0).getId());
	}

	@Test
	void leavesOutBlankFiltersAndTakesProductNamesOrDeviceTypes() {
		batch("ONEDRIVE", "PLAN", "COMPLETED");
		batch("EXCHANGE", "APPLY", "COMPLETED");
		batch("SHAREPOINT", "APPLY", "FAILED");

		// An empty string, an empty list and a single space all count as absent, so all three
		// batches come back.
		assertEquals(3, dao.getAllCapacitySavingsBatches(CLOUD, "", List.of(), " ", "").size());
		// OUTLOOK finds the one EXCHANGE batch, and "sharepoint" in lower case finds the
		// SHAREPOINT one.
		assertEquals(1, dao.getAllCapacitySavingsBatches(CLOUD, "OUTLOOK", null, null, null).size());
		assertEquals(1, dao.getAllCapacitySavingsBatches(CLOUD, ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType(), null, null, "APPLY").size());
		assertEquals(1, dao.getAllCapacitySavingsBatches(CLOUD, "sharepoint", null, null, null).size());
		assertEquals(2, dao.getAllCapacitySavingsBatches(CLOUD, null, null, null, "apply").size());
	}
}
