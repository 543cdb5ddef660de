/*
 * Plain mapping holder for a token pair: its getters and setters only read and write the three
 * fields, with no checks, defaults or copying.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The identity provider's token of a cloud, one document in AAD_AUTHORIZATION_TOKEN, keyed as the
 * token response names them.
 */
@Document(collection = "AAD_AUTHORIZATION_TOKEN")
public class AADAuthorizationToken {

	@Id
	@Field
	private ObjectId id;

	@Field("access_token")
	private String accessToken;

	@Field("refresh_token")
	private String refreshToken;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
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
