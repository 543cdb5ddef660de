package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The id is an ObjectId and is assigned when the document is saved.
 */
@Document(collection = "JOB_CONFIG")
public class JobConfig {
	
	@Id
	private ObjectId id;
	
	/**
	 * No initializer, so this is null until set. A present key can still map to a null Boolean.
	 */
	@Field
	private Map<String ,Boolean> job;
	
	@Field
	private String jobServerName;

	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}

	/**
	 * @return the job
	 */
	public Map<String, Boolean> getJob() {
		return job;
	}

	/**
	 * @param job the job to set
	 */
	public void setJob(Map<String, Boolean> job) {
		this.job = job;
	}

	/**
	 * @return the jobServerName
	 */
	public String getJobServerName() {
		return jobServerName;
	}

	/**
	 * @param jobServerName the jobServerName to set
	 */
	public void setJobServerName(String jobServerName) {
		this.jobServerName = jobServerName;
	}

	
	
}
