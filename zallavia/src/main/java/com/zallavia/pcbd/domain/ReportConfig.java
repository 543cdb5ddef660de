/*
 * Keeps report settings in REPORT_CONFIG as a single map with one entry per scheduler.
 */
package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps REPORT_CONFIG. properties is keyed by scheduler name.
 */
@Document(collection = "REPORT_CONFIG")
public class ReportConfig {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Values are typed as Object, so readers check and cast each entry to the type they expect.
	 */
	@Field
	private Map<String, Object> properties;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}
}
