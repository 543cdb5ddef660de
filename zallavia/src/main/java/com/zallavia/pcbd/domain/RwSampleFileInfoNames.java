/*
 * Keeps one ransomware sample's file name per document in RW_SAMPLE_FILE_NAMES, mapped by Spring
 * Data MongoDB.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A ransomware sample file known by its name, kept in RW_SAMPLE_FILE_NAMES.
 */
@Document(collection = "RW_SAMPLE_FILE_NAMES")
public class RwSampleFileInfoNames {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Stored as given, with no change of case or path, so a lookup by name matches only the exact
	 * same string.
	 */
	@Field
	private String fileName;

	public ObjectId getId() {
		return id;
	}
	public void setId(ObjectId id) {
		this.id = id;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
