package com.zallavia.paracloud.element;

/**
 * A licence key file stored in GridFS: its name and the last modified time kept in its metadata.
 */
public class LicenseKeyFileElement {

	private String fileName;

	private long lastModifiedTime;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}
}
