/*
 * A mutable bean that Spring Data MongoDB fills field by field, each stored key named after its
 * field; the accessors add no checks or conversion.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps BACKUP_STATISTICS: the size of one backed-up file by user, device and extension, summed
 * per group in the backup statistics report.
 */
@Document(collection = "BACKUP_STATISTICS")
public class BackUpImageStatistics {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String userName;

	@Field
	private String deviceName;

	@Field
	private String fileExtension;

	/**
	 * Primitive long, so every row adds a plain number to a group's sum, and a row missing the key
	 * counts as 0 rather than null.
	 */
	@Field
	private long size;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
