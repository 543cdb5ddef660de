package com.zallavia.pcbd.domain;

import java.io.Serializable;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps REVISIONS: one version of a consolidated image. The image is stored as a DBRef, so
 * queries reach its id through "consolidatedImage.$id". The aggregations group on that DBRef.
 */
@Document(collection = "REVISIONS")
public class FileRevision implements Serializable {

	private static final long serialVersionUID = -2306318547413564187L;

	@Id
	@Field
	private ObjectId id;

	@DBRef
	private ConsolidatedImage consolidatedImage;

	@Field
	@Indexed
	private long lastModifiedTime;

	// A decimal string of epoch milliseconds, as on ConsolidatedImage.
	@Field
	private String modifiedTime;

	@Field
	private String status;

	@Field
	private String userName;

	// The id of the device that the revision came from.
	@Field
	private String deviceId;

	@Field
	private String devicePath;

	// Stored key is "fSPath"; the accessors are getfSPath and setfSPath.
	@Field
	private String fSPath;

	// Absent until the revision is moved to external storage.
	@Field
	private String storagePlace;

	@Field
	private boolean folder;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public ConsolidatedImage getConsolidatedImage() {
		return consolidatedImage;
	}

	public void setConsolidatedImage(ConsolidatedImage consolidatedImage) {
		this.consolidatedImage = consolidatedImage;
	}

	public long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(String modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDevicePath() {
		return devicePath;
	}

	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

	public String getfSPath() {
		return fSPath;
	}

	public void setfSPath(String fSPath) {
		this.fSPath = fSPath;
	}

	public String getStoragePlace() {
		return storagePlace;
	}

	public void setStoragePlace(String storagePlace) {
		this.storagePlace = storagePlace;
	}

	public boolean isFolder() {
		return folder;
	}

	public void setFolder(boolean folder) {
		this.folder = folder;
	}
}
