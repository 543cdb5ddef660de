/*
 * Spring Data MongoDB entity holding a failure counter and the latest reason for a user and
 * product type. The accessors store values as given.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Why the backup of a user's product last failed, and how many times in a row; one entry per user
 * and product type.
 */
@Document(collection = "FAILED_REASON")
public class FailedReason {

	@Id
	@Field
	private ObjectId id;

	/**
	 * The index is not unique and covers userName alone, so callers, not the database, keep one
	 * entry per user and product.
	 */
	@Field
	@Indexed
	private String userName;

	@Field
	private String productType;

	/**
	 * A primitive int that starts at 0 in a new object; the setter accepts any value, including
	 * negatives, so counting is left to callers.
	 */
	@Field
	private int failCount;

	@Field
	private String reason;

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

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public int getFailCount() {
		return failCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
