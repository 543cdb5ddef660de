/*
 * Maps PST_BATCH_DETAIL with only its ObjectId key; other fields of a stored entry are not read
 * into this class.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * One entry of a PST batch.
 */
@Document(collection = "PST_BATCH_DETAIL")
public class PstBatchDetail {

	@Id
	@Field
	private ObjectId id;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}
}
