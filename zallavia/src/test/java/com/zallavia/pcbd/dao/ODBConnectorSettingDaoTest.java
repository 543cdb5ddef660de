/*
 * Tests ODBConnectorSettingDao's connector settings and its Microsoft app settings. Connector
 * settings are found by the hex of the id set on save, and an unknown id gives null. The MS app
 * setting is kept as one document, and each save of it also writes the C2C copy and the EWS
 * tenant. The storage API setting stays a single document whatever id the caller sets.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.EWSAppSetting;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSStorageAPISetting;
import com.zallavia.pcbd.domain.ODBConnectorSetting;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class ODBConnectorSettingDaoTest extends LibraryContextTest {

	private static MSAppSetting msApp(String tenantId) {
		MSAppSetting setting = new MSAppSetting();
		setting.setTenantId(tenantId);
		return setting;
	}

	@Test
	void storesConnectorSettingsAndFindsThemById() {
		ODBConnectorSettingDao dao = bean(ODBConnectorSettingDao.class);
		ODBConnectorSetting setting = new ODBConnectorSetting();
		setting.setAppName("odb");
		dao.saveODBConnectorSettingsToDB(CLOUD, setting);

		assertEquals("odb", dao.getConnectorSettingByConfigId(CLOUD, setting.getId().toHexString()).getAppName());
		assertNull(dao.getConnectorSettingByConfigId(CLOUD, new ObjectId().toHexString()));
		assertEquals(1, dao.getAllConnectorSettingImages(CLOUD).size());
	}

	@Test
	void keepsOneMicrosoftAppSettingUnderItsIdWithItsCopyAndTheEwsTenantInStep() {
		ODBConnectorSettingDao dao = bean(ODBConnectorSettingDao.class);
		EWSAppSetting ews = new EWSAppSetting();
		ews.setTenantId("t0");
		dao.saveEWSAppSettingsDetails(CLOUD, ews);
		dao.saveC2CAppSettingsDetails(CLOUD, msApp("c0"));
		dao.saveMSAppSettingsDetails(CLOUD, msApp("t1"));
		// The id of the first MS save is kept, to show that the second save overwrites that
		// document in place instead of creating another.
		ObjectId id = dao.getMSAppSettingsDetails(CLOUD).getId();

		dao.saveMSAppSettingsDetails(CLOUD, msApp("t2"));
		assertEquals(1, cloudTemplate().findAll(MSAppSetting.class).size());
		assertEquals("t2", dao.getMSAppSettingsDetailsByConfigId(CLOUD, id.toHexString()).getTenantId());
		// The MS save also rewrote the C2C setting with the same tenant and id, and changed the
		// EWS tenant, while the EWS document keeps its own id.
		assertEquals("t2", dao.getC2CAppSettingsDetails(CLOUD).getTenantId());
		assertEquals(id, dao.getC2CAppSettingsDetails(CLOUD).getId());
		assertEquals("t2", dao.getEwsAppSettingDetail(CLOUD).getTenantId());
		assertEquals(ews.getId(), dao.getEWAppSettingsDetailsByConfigId(CLOUD, ews.getId().toHexString()).getId());

		// Saving C2C directly still leaves one document in C2C_APP_SETTING, replacing the copy
		// written by the MS save.
		dao.saveC2CAppSettingsDetails(CLOUD, msApp("t3"));
		assertEquals(1, cloudTemplate().getCollection("C2C_APP_SETTING").countDocuments());
		assertEquals("t3", dao.getC2CAppSettingsDetails(CLOUD).getTenantId());
	}

	@Test
	void keepsASingleStorageApiSetting() {
		ODBConnectorSettingDao dao = bean(ODBConnectorSettingDao.class);
		assertNull(dao.getMSStorageAPISetting(CLOUD));
		dao.saveMSStorageAPISettingDetails(CLOUD, new MSStorageAPISetting());
		MSStorageAPISetting setting = new MSStorageAPISetting();
		// Even with a different id on the second save, one stored setting remains and it holds the
		// newer flag.
		setting.setId("other");
		setting.setMsScheduleEnabledForOdb(true);
		dao.saveMSStorageAPISettingDetails(CLOUD, setting);

		assertTrue(dao.getMSStorageAPISetting(CLOUD).isMsScheduleEnabledForOdb());
		assertEquals(1, cloudTemplate().findAll(MSStorageAPISetting.class).size());
	}
}
