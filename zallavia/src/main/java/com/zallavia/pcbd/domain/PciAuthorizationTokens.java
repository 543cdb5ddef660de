/*
 * Keeps one token pair in PCI_AUTHORIZATION_TOKENS, tied either to a user through userId or
 * flagged as the service account. Both tokens are kept as plain strings, exactly as set.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A user's or the service account's tokens in PCI_AUTHORIZATION_TOKENS.
 */
@Document(collection = "PCI_AUTHORIZATION_TOKENS")
public class PciAuthorizationTokens {

	@Id
	@Field
	private ObjectId id;

	/**
	 * The user's ObjectId, matching the userId key of a User document.
	 */
	@Field
	private ObjectId userId;

	/**
	 * Primitive, so an entry saved without setting it, or read from a document that lacks it,
	 * counts as a user's tokens (false).
	 */
	@Field
	private boolean serviceAccount;

	@Field
	private String accessToken;

	@Field
	private String refreshToken;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public ObjectId getUserId() {
		return userId;
	}

	public void setUserId(ObjectId userId) {
		this.userId = userId;
	}

	public boolean isServiceAccount() {
		return serviceAccount;
	}

	public void setServiceAccount(boolean serviceAccount) {
		this.serviceAccount = serviceAccount;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
