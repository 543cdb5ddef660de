/*
 * Stores one tamper check result in TAMPER_DETAILS: the license key file name, whether tampering
 * was found, when, and which fields changed. There is no id accessor, so only the Mongo mapping
 * manages the id.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "TAMPER_DETAILS")
public class TamperDetails {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String licensekeyFileName;

	@Field
	private long tamperDetectedTime;

	@Field
	private boolean tamperDetected;

	/**
	 * A single String, so several changed field names have to share one value built by the caller.
	 */
	@Field
	private String modifiedFields;

	public String getLicensekeyFileName() {
		return licensekeyFileName;
	}

	public void setLicensekeyFileName(String licensekeyFileName) {
		this.licensekeyFileName = licensekeyFileName;
	}

	public long getTamperDetectedTime() {
		return tamperDetectedTime;
	}

	public void setTamperDetectedTime(long tamperDetectedTime) {
		this.tamperDetectedTime = tamperDetectedTime;
	}

	public boolean isTamperDetected() {
		return tamperDetected;
	}

	public void setTamperDetected(boolean tamperDetected) {
		this.tamperDetected = tamperDetected;
	}

	public String getModifiedFields() {
		return modifiedFields;
	}

	public void setModifiedFields(String modifiedFields) {
		this.modifiedFields = modifiedFields;
	}

}
