/*
 * Spring Data MongoDB entity with just an id mapped. Reads skip other stored keys, and saving the
 * object replaces the document, dropping them.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps LOGIN_STATISTIC, kept in each cloud's database.
 */
@Document(collection = "LOGIN_STATISTIC")
public class LoginStatistic {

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
