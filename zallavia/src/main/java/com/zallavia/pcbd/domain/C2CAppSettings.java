/*
 * Maps a C2C_APP_SETTING document that holds the client id, redirect URI, portal URL, secret key,
 * resource URL, token URL and tenant id as separate strings. Every accessor stores or returns its
 * value unchanged, with no checks on URL format or emptiness.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "C2C_APP_SETTING")
public class C2CAppSettings {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String clientId;

	@Field
	private String clientRedirectURI;

	@Field
	private String portalURL;

	/**
	 * getClientSecretKey returns this value as stored. The class adds no toString, so printing an
	 * instance gives the default Object form.
	 */
	@Field
	private String clientSecretKey;

	@Field
	private String clientResourceURL;
	
	/**
	 * clientTokenURL and tenantId sit beside the other settings, and nothing here builds a token
	 * request from them.
	 */
	@Field
	private String clientTokenURL;
	
	@Field
	private String tenantId;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getClientTokenURL() {
		return clientTokenURL;
	}

	public void setClientTokenURL(String clientTokenURL) {
		this.clientTokenURL = clientTokenURL;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientRedirectURI() {
		return clientRedirectURI;
	}

	public void setClientRedirectURI(String clientRedirectURI) {
		this.clientRedirectURI = clientRedirectURI;
	}

	public String getPortalURL() {
		return portalURL;
	}

	public void setPortalURL(String portalURL) {
		this.portalURL = portalURL;
	}

	public String getClientSecretKey() {
		return clientSecretKey;
	}

	public void setClientSecretKey(String clientSecretKey) {
		this.clientSecretKey = clientSecretKey;
	}

	public String getClientResourceURL() {
		return clientResourceURL;
	}

	public void setClientResourceURL(String clientResourceURL) {
		this.clientResourceURL = clientResourceURL;
	}	
}
