package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps SERVER_LOGS, kept in the main database. timeStamp is how a saved entry is found again.
 */
@Document(collection = "SERVER_LOGS")
public class ServerLogs {

	@Id
	@Field
	private ObjectId id;

	@Field
	private long timeStamp;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
