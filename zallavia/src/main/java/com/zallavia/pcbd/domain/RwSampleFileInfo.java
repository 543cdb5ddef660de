/*
 * Keeps the MD5 checksum of one ransomware sample per document in RW_SAMPLE_FILES.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A ransomware sample file, known by its MD5 checksum, kept in RW_SAMPLE_FILES.
 */
@Document(collection = "RW_SAMPLE_FILES")
public class RwSampleFileInfo {

	@Id
	@Field
	private ObjectId id;

	/**
	 * An MD5 digest written in hex is 32 characters; matches are plain string comparisons, so
	 * stored and looked-up values need the same letter case.
	 */
	@Field
	private String md5Checksum;

	public ObjectId getId() {
		return id;
	}
	public void setId(ObjectId id) {
		this.id = id;
	}
	public String getMd5Checksum() {
		return md5Checksum;
	}
	public void setMd5Checksum(String md5Checksum) {
		this.md5Checksum = md5Checksum;
	}
}
