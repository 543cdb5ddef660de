/*
 * A mutable bean mapped by Spring Data MongoDB for one request record; the accessors only pass
 * values through.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps CRAWL_STATISTIC: one crawl request of a device.
 */
@Document(collection = "CRAWL_STATISTIC")
public class CrawlStatistic {

	@Id
	@Field
	private ObjectId id;

	/**
	 * A bare int whose codes are not defined here; 0 is both the default and a possible stored
	 * value, so an unset type cannot be told apart from type 0.
	 */
	@Field
	private int requestType;

	@Field
	private long timeOfRequest;

	@Field
	private String fileType;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public long getTimeOfRequest() {
		return timeOfRequest;
	}

	public void setTimeOfRequest(long timeOfRequest) {
		this.timeOfRequest = timeOfRequest;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
