/*
 * Spring Data MongoDB maps each annotated field of this mutable bean to a key of the same name,
 * and the accessors only pass values through, so nothing here checks a token or its expiry; that
 * is left to the code that queries or fills it.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A sign-in token of a user's device or client in AUTHORIZATION_TOKENS. modifiedTime orders the
 * tokens (newest first); validitoryPeriod is the expiry instant in epoch milliseconds.
 */
@Document(collection = "AUTHORIZATION_TOKENS")
public class AuthorizationTokens {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Kept as a DBRef, so the stored token points at a separate User document, and saving a token
	 * does not save changes made to that User.
	 */
	@DBRef
	private User user;

	/**
	 * The device's UUID.
	 */
	@Field
	private String uniqueId;

	@Field
	private String token;

	@Field
	private int clientType;

	/**
	 * Primitive long, so a document missing this key reads back as 0 rather than null.
	 */
	@Field
	private long modifiedTime;

	@Field
	private long validitoryPeriod;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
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

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public long getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(long modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public long getValiditoryPeriod() {
		return validitoryPeriod;
	}

	public void setValiditoryPeriod(long validitoryPeriod) {
		this.validitoryPeriod = validitoryPeriod;
	}
}
