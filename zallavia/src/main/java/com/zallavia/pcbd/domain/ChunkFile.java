package com.zallavia.pcbd.domain;

import org.springframework.data.mongodb.core.mapping.Field;

/**
 * One stored piece of a backed-up file, embedded in the chunkFiles list of BackUpImage and of
 * the per-user backup file collections. uploadedTimeStamp and size are stored as 64-bit values.
 */
public class ChunkFile {

	@Field
	private String fileId;

	@Field
	private String fileName;

	@Field
	private String fSPath;

	@Field
	private long uploadedTimeStamp;

	@Field
	private String cloudStoragePath;

	@Field
	private long size;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getfSPath() {
		return fSPath;
	}

	public void setfSPath(String fSPath) {
		this.fSPath = fSPath;
	}

	public long getUploadedTimeStamp() {
		return uploadedTimeStamp;
	}

	public void setUploadedTimeStamp(long uploadedTimeStamp) {
		this.uploadedTimeStamp = uploadedTimeStamp;
	}

	public String getCloudStoragePath() {
		return cloudStoragePath;
	}

	public void setCloudStoragePath(String cloudStoragePath) {
		this.cloudStoragePath = cloudStoragePath;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
