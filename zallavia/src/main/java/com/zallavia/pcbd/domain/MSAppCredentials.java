/*
 * Holds one set of cloud-application settings as a document in MS_APP_CREDENTIALS. These are a
 * provider name with identity and credential strings, a storage endpoint and container, a throttle
 * limit, and the redirect, resource and token URLs of a client flow. Each method reads or replaces
 * one field with no checks.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "MS_APP_CREDENTIALS")
public class MSAppCredentials {

	/**
	 * Null on a new instance; an ObjectId is assigned on insert when none has been set.
	 */
	@Id
	@Field
	private ObjectId id;
	
	
	
	@Field
	private String provider;

	@Field
	private String identity;

	@Field
	private String credential;
	
	@Field
	private String endPointUrl;

	@Field
	private String containerName;

	/**
	 * A boxed Long, so it is null when never set or when the stored document lacks it; unboxing
	 * that into a long throws NullPointerException.
	 */
	@Field
	private Long throttleLimit;

	/**
	 * The three client URLs are separate strings; nothing here checks that they agree with each
	 * other or with endPointUrl.
	 */
	@Field
	private String clientRedirectUri;

	@Field
	private String clientResourceUrl;

	@Field
	private String clientTokenUrl;

	public String getContainerName() {
		return containerName;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}

	/**
	 * @return the provider
	 */
	public String getProvider() {
		return provider;
	}

	/**
	 * @param provider
	 *            the provider to set
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * @return the identity
	 */
	public String getIdentity() {
		return identity;
	}

	/**
	 * @param identity
	 *            the identity to set
	 */
	public void setIdentity(String identity) {
		this.identity = identity;
	}

	/**
	 * @return the credential
	 */
	public String getCredential() {
		return credential;
	}

	/**
	 * @param credential
	 *            the credential to set
	 */
	public void setCredential(String credential) {
		this.credential = credential;
	}

	public String getEndPointUrl() {
		return endPointUrl;
	}

	public void setEndPointUrl(String endPointUrl) {
		this.endPointUrl = endPointUrl;
	}

	public Long getThrottleLimit() {
		return throttleLimit;
	}

	public void setThrottleLimit(Long throttleLimit) {
		this.throttleLimit = throttleLimit;
	}

	public String getClientRedirectUri() {
		return clientRedirectUri;
	}

	public void setClientRedirectUri(String clientRedirectUri) {
		this.clientRedirectUri = clientRedirectUri;
	}

	public String getClientResourceUrl() {
		return clientResourceUrl;
	}

	public void setClientResourceUrl(String clientResourceUrl) {
		this.clientResourceUrl = clientResourceUrl;
	}

	public String getClientTokenUrl() {
		return clientTokenUrl;
	}

	public void setClientTokenUrl(String clientTokenUrl) {
		this.clientTokenUrl = clientTokenUrl;
	}

}
