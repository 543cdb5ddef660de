/*
 * Names one report scheduler in REPORT_SCHEDULER by a schedulerName and a displayName, mapped by
 * Spring Data MongoDB.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps REPORT_SCHEDULER. schedulerName and displayName together name one scheduler.
 */
@Document(collection = "REPORT_SCHEDULER")
public class ReportScheduler {

	@Id
	@Field
	private ObjectId id;

	/**
	 * The same name keys this scheduler's entry in ReportConfig.properties, so renaming it here
	 * orphans that entry.
	 */
	@Field
	private String schedulerName;

	@Field
	private String displayName;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getSchedulerName() {
		return schedulerName;
	}

	public void setSchedulerName(String schedulerName) {
		this.schedulerName = schedulerName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
