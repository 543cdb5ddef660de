/*
 * Keeps an identifier and its one-time token in OTP_VALIDATION, mapped field for field by Spring
 * Data MongoDB.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A one-time password of a device or login in OTP_VALIDATION; token is stored encrypted.
 */
@Document(collection = "OTP_VALIDATION")
public class OTPValidation {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String uniqueId;

	/**
	 * Stored exactly as set: this class neither encrypts nor decrypts, so callers pass in the
	 * encrypted form and decrypt what they read.
	 */
	@Field
	private String token;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
