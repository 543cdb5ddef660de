package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps CLOUD_SETTINGS, the cloud-wide settings document. A dedupStartTime of 0 means no cutoff
 * for chunk reuse.
 */
@Document(collection = "CLOUD_SETTINGS")
public class CloudSettings {

	@Id
	@Field
	private ObjectId id;

	@Field
	private long dedupStartTime;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public long getDedupStartTime() {
		return dedupStartTime;
	}

	public void setDedupStartTime(long dedupStartTime) {
		this.dedupStartTime = dedupStartTime;
	}
}
