/*
 * Spring Data MongoDB entity holding one set of Microsoft Graph app credentials and tokens. The
 * accessors store and return each string exactly as given.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The Microsoft Graph tokens of a cloud in MSG_TOKENS: the app's client id and secret and the
 * tokens that the refresh grant renews.
 */
@Document(collection = "MSG_TOKENS")
public class MSGTokens {

	@Id
	@Field
	private ObjectId id;

	/**
	 * A plain ObjectId value, not a DBRef, so loading this entity does not fetch the user.
	 */
	@Field
	private ObjectId userId;

	@Field
	private String clientId;

	@Field
	private String clientSecret;

	@Field
	private String accessToken;

	/**
	 * Held apart from accessToken, so replacing one leaves the other as it was; after a refresh
	 * grant, a caller updates both if both were renewed.
	 */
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

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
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
