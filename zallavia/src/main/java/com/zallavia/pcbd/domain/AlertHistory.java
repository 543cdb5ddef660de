/*
 * Records one alert history entry in ALERT_HISTORY: references to a User and a Device, batch start
 * and end timestamps, an action string and a job type. The user, the device and jobType are
 * indexed for lookups.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.pcbd.util.mongodb.CascadeSave;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * This is the domain class for alert history data.
 *  
 */
@Document(collection = "ALERT_HISTORY")
public class AlertHistory {
	public enum STATUS {STARTED, COMPLETED,FAILED}
	
	@Id
	@Field
	private ObjectId id;
	
	/**
	 * Stored as a DBRef, so this document keeps a reference to the separately stored User rather
	 * than an embedded copy, and the index is built on that reference.
	 */
	@DBRef
	@CascadeSave
	@Indexed
	private User user;
	
	/**
	 * Uses the same DBRef storage as user, pointing at a Device document.
	 */
	@DBRef
	@CascadeSave
	@Indexed
	private Device device;
	
	@Field
	private long batchStartTimestamp;
	
	@Field
	private long batchEndTimestamp;

	@Field
	private String action;
	
	@Field
	@Indexed
	private String jobType;

	/**
	 * There is no setter for id; Spring Data MongoDB fills the field directly when it inserts the
	 * entity.
	 */
	public ObjectId getId() {
		return id;
	}
	public String getJobType() {
		return jobType;
	}
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public long getBatchStartTimestamp() {
		return batchStartTimestamp;
	}
	public void setBatchStartTimestamp(long batchStartTimestamp) {
		this.batchStartTimestamp = batchStartTimestamp;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		this.device = device;
	}
	public long getBatchEndTimestamp() {
		return batchEndTimestamp;
	}
	public void setBatchEndTimestamp(long batchEndTimestamp) {
		this.batchEndTimestamp = batchEndTimestamp;
	}
	

	/**
	 * Prints only the id, so two unsaved entries both end in "null".
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder("AlertHistory: \n");
		sb.append("\t AlertHistoryId\t\t").append(id);
		return sb.toString();
	}
}
