/*
 * Maps a document of the AD_MIGRATION_INFO collection that holds an ObjectId key and a last lookup
 * date.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "AD_MIGRATION_INFO")
public class AdMigrationInfo {
	
	@Id
	@Field
	private ObjectId id;
	
	/**
	 * Kept as a free-form String, so no date format or ordering is enforced here; callers must
	 * agree on one format.
	 */
	@Field
	private String lastLookupDate;

	public String getLastLookupDate() {
		return lastLookupDate;
	}

	public void setLastLookupDate(String lastLookupDate) {
		this.lastLookupDate = lastLookupDate;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}
}
