/*
 * Spring Data MongoDB entity for one key's validity window for a product type, with plain get/set
 * accessors.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps ENCRYPTION_KEY. The active key of a product type has endTimestamp 0.
 */
@Document(collection = "ENCRYPTION_KEY")
public class EncryptionKey {

	@Id
	@Field
	private ObjectId id;

	/**
	 * A plain string matched exactly by whatever queries it; no enum constrains its values here.
	 */
	@Field
	private String productType;

	/**
	 * Both timestamps are primitive longs, so a missing key reads as 0; the class does not check
	 * that start comes before end.
	 */
	@Field
	private long startTimestamp;

	@Field
	private long endTimestamp;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public long getStartTimestamp() {
		return startTimestamp;
	}

	public void setStartTimestamp(long startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	public long getEndTimestamp() {
		return endTimestamp;
	}

	public void setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
}
