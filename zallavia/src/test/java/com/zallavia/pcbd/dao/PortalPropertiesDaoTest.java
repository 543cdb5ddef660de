/*
 * Tests PortalPropertiesDao: a single PortalProperties record, branding items looked up by file
 * name, deletion of GridFS files from the branding bucket or, for emails.xml, from the custom
 * email template bucket, and removal of one sample-file record by id. Buckets are opened directly
 * on the template's database to upload files and to check what the dao removed.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.PortalProperties;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class PortalPropertiesDaoTest extends LibraryContextTest {

	private static PortalBrandingItem item(String fileName) {
		PortalBrandingItem item = new PortalBrandingItem();
		item.setFileName(fileName);
		return item;
	}

	private static GridFSBucket bucket(String name) {
		// Opens a GridFS bucket by name on the database of cloudTemplate().
		return GridFSBuckets.create(cloudTemplate().getDb(), name);
	}

	@Test
	void storesPortalPropertiesAndBrandingItems() {
		PortalPropertiesDao dao = bean(PortalPropertiesDao.class);
		assertNull(dao.getPortalProperties(CLOUD));
		PortalProperties properties = new PortalProperties();
		properties.setComponentName("portal");
		dao.savePortalProperties(CLOUD, properties);
		assertEquals("portal", dao.getPortalProperties(CLOUD).getComponentName());

		dao.saveBrandingItem(CLOUD, item("logo.png"));
		dao.saveBrandingItem(CLOUD, item("favicon.ico"));
		assertEquals("logo.png", dao.getBrandingItem(CLOUD, "logo.png").getFileName());
		assertNull(dao.getBrandingItem(CLOUD, "none.png"));
		assertEquals(2, dao.getBrandingItems(CLOUD).size());
	}

	@Test
	void deletesABrandingFileFromItsBucketTheMailTemplateFromItsOwn() {
		PortalPropertiesDao dao = bean(PortalPropertiesDao.class);
		bucket("PORTAL_BRANDING_ITEMS").uploadFromStream("logo.png", new ByteArrayInputStream(new byte[] { 1 }));
		bucket("CUSTOM_EMAIL_TEMPLATE").uploadFromStream("emails.xml", new ByteArrayInputStream(new byte[] { 2 }));

		// Returns true when a file was deleted. The second call on logo.png finds nothing and
		// returns false.
		assertTrue(dao.deleteBrandingItem(CLOUD, "logo.png"));
		assertNull(bucket("PORTAL_BRANDING_ITEMS").find().first());
		assertFalse(dao.deleteBrandingItem(CLOUD, "logo.png"));
		// emails.xml sits in its own bucket, and the dao removes it from there.
		assertTrue(dao.deleteBrandingItem(CLOUD, "emails.xml"));
		assertNull(bucket("CUSTOM_EMAIL_TEMPLATE").find().first());
	}

	@Test
	void removesOneSampleFileRecordById() {
		PortalPropertiesDao dao = bean(PortalPropertiesDao.class);
		RwSampleFileInfo kept = new RwSampleFileInfo();
		RwSampleFileInfo removed = new RwSampleFileInfo();
		cloudTemplate().save(kept);
		cloudTemplate().save(removed);

		// Removal takes the hex id string, and only that record goes, as the id comparison shows.
		dao.removeRWSampleFilesCount(CLOUD, removed.getId().toHexString());
		assertEquals(1, dao.getRWSampleFilesCount(CLOUD).size());
		assertEquals(kept.getId(), dao.getRWSampleFilesCount(CLOUD).get(0).getId());
	}
}
