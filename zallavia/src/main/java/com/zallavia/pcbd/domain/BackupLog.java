/*
 * A mutable bean mapped by Spring Data MongoDB. Its failure list starts empty, so a new instance
 * can be appended to through the getter without calling the setter first.
 */
package com.zallavia.pcbd.domain;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The failed files of a backup batch, kept in BACKUP_LOG under the batch's own id.
 */
@Document(collection = "BACKUP_LOG")
public class BackupLog {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String restartId;

	/**
	 * The getter returns this list itself, so adding to it changes the object, and that reaches
	 * the database only when the whole document is saved again; setFailedFiles(null) leaves a null
	 * list.
	 */
	@Field
	private List<String> failedFiles = new ArrayList<>();

	@Field
	private String deviceUUID;

	public ObjectId getId() {
		return id;
	}
	public void setId(ObjectId id) {
		this.id = id;
	}
	public String getRestartId() {
		return restartId;
	}
	public void setRestartId(String restartId) {
		this.restartId = restartId;
	}
	public List<String> getFailedFiles() {
		return failedFiles;
	}
	public void setFailedFiles(List<String> failedFiles) {
		this.failedFiles = failedFiles;
	}
	public String getDeviceUUID() {
		return deviceUUID;
	}
	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}
}
