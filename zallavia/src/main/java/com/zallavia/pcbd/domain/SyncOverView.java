/*
 * Holds a snapshot of overall sync totals in SYNC_OVERVIEW: files shared and downloaded, sizes
 * uploaded and downloaded, and the user count. The setters replace values rather than add to them,
 * so any running total must be computed before it is written.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "SYNC_OVERVIEW")
public class SyncOverView {

	@Id
	@Field
	private ObjectId id;

	@Field
	private long totalFilesShared;
	@Field
	private long totalFilesDownloaded;
	/**
	 * Sizes are longs with no unit fixed by this class, and every counter starts at 0 on a new
	 * object.
	 */
	@Field
	private long totalSizeUploaded;
	@Field
	private long totalSizeDownloaded;
	@Field
	private long totalUsers;

	public long getTotalFilesShared() {
		return totalFilesShared;
	}

	public void setTotalFilesShared(long totalFilesShared) {
		this.totalFilesShared = totalFilesShared;
	}

	public long getTotalFilesDownloaded() {
		return totalFilesDownloaded;
	}

	public void setTotalFilesDownloaded(long totalFilesDownloaded) {
		this.totalFilesDownloaded = totalFilesDownloaded;
	}

	public long getTotalSizeUploaded() {
		return totalSizeUploaded;
	}

	public void setTotalSizeUploaded(long totalSizeUploaded) {
		this.totalSizeUploaded = totalSizeUploaded;
	}

	public long getTotalSizeDownloaded() {
		return totalSizeDownloaded;
	}

	public void setTotalSizeDownloaded(long totalSizeDownloaded) {
		this.totalSizeDownloaded = totalSizeDownloaded;
	}

	public long getTotalUsers() {
		return totalUsers;
	}

	public void setTotalUsers(long totalUsers) {
		this.totalUsers = totalUsers;
	}

}
