/*
 * Spring Data MongoDB entity for one mini cloud's settings: owner, status, upload and disable
 * flags, a quota and its sync collection. Each accessor reads or writes a single field with no
 * checks. State changes such as disabling are therefore made by callers setting the matching
 * fields.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A shared folder space of a cloud, owned by one user. Deletion only sets status to DELETED.
 * Synced files of a mini cloud go to its syncDestinationCollection.
 */
@Document(collection = "MINI_CLOUD")
public class MiniCloud {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String miniCloudName;

	@Field
	private String owner;

	/**
	 * Free text that the class does not restrict, so spelling and case must match what queries
	 * compare against.
	 */
	@Field
	private String status;

	@Field
	private boolean allowUpload;

	@Field
	private boolean mcDisabled;

	/**
	 * A primitive long, so an absent key reads as 0; this class does not fix its unit.
	 */
	@Field
	private long mcQuota;

	/**
	 * A long rather than a Date, so it is stored as a plain number and is 0 when never set.
	 */
	@Field
	private long mcDisableDate;

	/**
	 * Independent of mcDisabled; setting one leaves the other unchanged.
	 */
	@Field
	private boolean mcDisabledNotification;

	@Field
	private String syncDestinationCollection;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getMiniCloudName() {
		return miniCloudName;
	}

	public void setMiniCloudName(String miniCloudName) {
		this.miniCloudName = miniCloudName;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isAllowUpload() {
		return allowUpload;
	}

	public void setAllowUpload(boolean allowUpload) {
		this.allowUpload = allowUpload;
	}

	public boolean isMcDisabled() {
		return mcDisabled;
	}

	public void setMcDisabled(boolean mcDisabled) {
		this.mcDisabled = mcDisabled;
	}

	public long getMcQuota() {
		return mcQuota;
	}

	public void setMcQuota(long mcQuota) {
		this.mcQuota = mcQuota;
	}

	public long getMcDisableDate() {
		return mcDisableDate;
	}

	public void setMcDisableDate(long mcDisableDate) {
		this.mcDisableDate = mcDisableDate;
	}

	public boolean isMcDisabledNotification() {
		return mcDisabledNotification;
	}

	public void setMcDisabledNotification(boolean mcDisabledNotification) {
		this.mcDisabledNotification = mcDisabledNotification;
	}

	public String getSyncDestinationCollection() {
		return syncDestinationCollection;
	}

	public void setSyncDestinationCollection(String syncDestinationCollection) {
		this.syncDestinationCollection = syncDestinationCollection;
	}
}
