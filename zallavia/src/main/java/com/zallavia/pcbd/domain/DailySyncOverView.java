package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps DAILY_SYNC_OVERVIEW. Every total is a primitive long, so a counter that was never written
 * reads back as 0 rather than null.
 */
@Document(collection = "DAILY_SYNC_OVERVIEW")
public class DailySyncOverView {

	@Id
	@Field
	private ObjectId id;

	@Field
	private long totalFilesShared;

	@Field
	private long totalFilesDownloaded;

	@Field
	private long totalSizeUploaded;

	@Field
	private long totalSizeDownloaded;

	@Field
	private long totalUsers;

	/**
	 * The overview date is stored as a plain number, so sorting and range queries on it compare
	 * numerically.
	 */
	@Field
	private long overViewDate;

	public long getOverViewDate() {
		return overViewDate;
	}

	public void setOverViewDate(long overViewDate) {
		this.overViewDate = overViewDate;
	}

	/**
	 * @return the totalFilesShared
	 */
	public long getTotalFilesShared() {
		return totalFilesShared;
	}

	/**
	 * @param totalFilesShared
	 *            the totalFilesShared to set
	 */
	public void setTotalFilesShared(long totalFilesShared) {
		this.totalFilesShared = totalFilesShared;
	}

	/**
	 * @return the totalFilesDownloaded
	 */
	public long getTotalFilesDownloaded() {
		return totalFilesDownloaded;
	}

	/**
	 * @param totalFilesDownloaded
	 *            the totalFilesDownloaded to set
	 */
	public void setTotalFilesDownloaded(long totalFilesDownloaded) {
		this.totalFilesDownloaded = totalFilesDownloaded;
	}

	/**
	 * @return the totalSizeUploaded
	 */
	public long getTotalSizeUploaded() {
		return totalSizeUploaded;
	}

	/**
	 * @param totalSizeUploaded
	 *            the totalSizeUploaded to set
	 */
	public void setTotalSizeUploaded(long totalSizeUploaded) {
		this.totalSizeUploaded = totalSizeUploaded;
	}

	/**
	 * @return the totalSizeDownloaded
	 */
	public long getTotalSizeDownloaded() {
		return totalSizeDownloaded;
	}

	/**
	 * @param totalSizeDownloaded
	 *            the totalSizeDownloaded to set
	 */
	public void setTotalSizeDownloaded(long totalSizeDownloaded) {
		this.totalSizeDownloaded = totalSizeDownloaded;
	}

	/**
	 * @return the totalUsers
	 */
	public long getTotalUsers() {
		return totalUsers;
	}

	/**
	 * @param totalUsers
	 *            the totalUsers to set
	 */
	public void setTotalUsers(long totalUsers) {
		this.totalUsers = totalUsers;
	}
}
