/*
 * Spring Data MongoDB entity that maps only the document id. Other stored keys are ignored on read
 * and lost if the object is saved back.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps EXTERNAL_STORAGE_BACKUP_FILE_IMAGE, kept in each cloud's database.
 */
@Document(collection = "EXTERNAL_STORAGE_BACKUP_FILE_IMAGE")
public class ExternalStorageBackupFileImage {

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
