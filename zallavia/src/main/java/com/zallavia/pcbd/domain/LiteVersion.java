/*
 * Spring Data MongoDB entity that maps only the document id. Other stored keys are skipped on read
 * and dropped if the object is saved back.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps LITE_VERSION, kept in each cloud's database.
 */
@Document(collection = "LITE_VERSION")
public class LiteVersion {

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
