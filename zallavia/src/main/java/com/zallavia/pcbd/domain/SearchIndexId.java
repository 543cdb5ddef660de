/*
 * A Serializable value holding a cloud id, a consolidated image id and a presence flag, with JPA
 * column names declared on its getters.
 */
package com.zallavia.pcbd.domain;

import java.io.Serializable;

import javax.persistence.Column;

public class SearchIndexId implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible class
	 * changes.
	 */
	private static final long serialVersionUID = 5809471359679356856L;
	private int cloudId;
	private long consolidatedImageId;
	private boolean present;

	
	@Column(name = "CLOUD_ID")
	public int getCloudId() {
		return cloudId;
	}

	public void setCloudId(int cloudId, String cloudName) {
		this.cloudId = cloudId;
	}

	@Column(name = "CONSOLIDATED_IMAGE_ID")
	public long getConsolidatedImageId() {
		return consolidatedImageId;
	}

	public void setConsolidatedImageId(long consolidatedImageId) {
		this.consolidatedImageId = consolidatedImageId;
	}

	@Column(name = "IS_PRESENT")
	public boolean isPresent() {
		return present;
	}

	public void setPresent(boolean present) {
		this.present = present;
	}
}
