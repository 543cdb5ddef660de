/*
 * A mutable bean mapped by Spring Data MongoDB that holds only an id and a name; no unique index
 * is declared on name, so a lookup by name can meet duplicates.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A cloud storage type in CLOUD_STORAGE_TYPE, looked up by name.
 */
@Document(collection = "CLOUD_STORAGE_TYPE")
public class CloudStorageType {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String name;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
