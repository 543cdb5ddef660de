package com.zallavia.pcbd.dao;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A branding item of the portal in PORTAL_BRANDING_ITEMS, looked up by file name.
 */
@Document(collection = "PORTAL_BRANDING_ITEMS")
public class PortalBrandingItem {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String fileName;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
