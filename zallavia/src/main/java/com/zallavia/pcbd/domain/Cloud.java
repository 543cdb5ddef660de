package com.zallavia.pcbd.domain;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * One document per cloud (tenant) in CLOUD. cloudId is the number that picks the cloud's own
 * database through ParacloudMongoFactoryUtils; the name lookups lowercase the name they are given.
 */
@Document(collection = "CLOUD")
public class Cloud {

	@Id
	@Field
	private ObjectId id;

	@Field
	private int cloudId;

	@Field
	private String cloudName;

	/**
	 * 1 means the cloud has no storage limit.
	 */
	@Field
	private int isUnlimited;

	/**
	 * Epoch milliseconds; updateCloud(String) sets it to the current time.
	 */
	@Field
	private long validityPeriod;

	@Field
	private boolean cloudSizeLimitReached;

	@Field
	private double usedPercentage;

	/**
	 * Embedded copies of the shared store's credentials.
	 */
	@Field
	private List<CloudCredentials> cloudCredentials = new ArrayList<>();

	/**
	 * References to stored plugin documents; createNewCloud swaps in the stored instances before
	 * the save.
	 */
	@DBRef
	private List<CloudPluginDetails> cloudPluginDetails = new ArrayList<>();

	/**
	 * References to stored customisable entries, kept like cloudPluginDetails.
	 */
	@DBRef
	private List<CloudCustomisableDetails> cloudCustomisableDetails = new ArrayList<>();

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public int getCloudId() {
		return cloudId;
	}

	public void setCloudId(int cloudId) {
		this.cloudId = cloudId;
	}

	public String getCloudName() {
		return cloudName;
	}

	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}

	public int getIsUnlimited() {
		return isUnlimited;
	}

	public void setIsUnlimited(int isUnlimited) {
		this.isUnlimited = isUnlimited;
	}

	public long getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(long validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public boolean isCloudSizeLimitReached() {
		return cloudSizeLimitReached;
	}

	public void setCloudSizeLimitReached(boolean cloudSizeLimitReached) {
		this.cloudSizeLimitReached = cloudSizeLimitReached;
	}

	public double getUsedPercentage() {
		return usedPercentage;
	}

	public void setUsedPercentage(double usedPercentage) {
		this.usedPercentage = usedPercentage;
	}

	public List<CloudCredentials> getCloudCredentials() {
		return cloudCredentials;
	}

	public void setCloudCredentials(List<CloudCredentials> cloudCredentials) {
		this.cloudCredentials = cloudCredentials;
	}

	public List<CloudPluginDetails> getCloudPluginDetails() {
		return cloudPluginDetails;
	}

	public void setCloudPluginDetails(List<CloudPluginDetails> cloudPluginDetails) {
		this.cloudPluginDetails = cloudPluginDetails;
	}

	public List<CloudCustomisableDetails> getCloudCustomisableDetails() {
		return cloudCustomisableDetails;
	}

	public void setCloudCustomisableDetails(List<CloudCustomisableDetails> cloudCustomisableDetails) {
		this.cloudCustomisableDetails = cloudCustomisableDetails;
	}
}
