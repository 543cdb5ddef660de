package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * One document in SIEM_CREDENTIALS holds connection settings and secret values as plain String
 * fields. Every getter returns the value exactly as it was stored.
 */
@Document(collection = "SIEM_CREDENTIALS")
public class SIEMCredentials {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String cloudName;

	@Field
	private String provider;

	@Field
	private String identity;

	/**
	 * The credential is returned by its getter exactly as stored. Anything that logs or prints
	 * this object exposes the value.
	 */
	@Field
	private String credential;

	@Field
	private String endPointUrl;

	@Field
	private String containerName;

	/**
	 * This is a Long rather than a long, so a document without the field reads back as null.
	 * Unboxing it into a long without a null check throws NullPointerException.
	 */
	@Field
	private Long throttleLimit;

	/**
	 * The client fields and the ms-prefixed fields are two separate sets of redirect, resource and
	 * token endpoints. Setting one set does not fill in the other.
	 */
	@Field
	private String clientRedirectUri;

	@Field
	private String clientResourceUrl;

	@Field
	private String clientTokenUrl;

	@Field
	private String odbLoginId;

	@Field
	private String msClientId;

	@Field
	private String msClientRedirectURI;

	@Field
	private String portalURL;

	@Field
	private String msClientResourceURL;

	@Field
	private String msClientTokenURL;

	/**
	 * The secret key is held as a plain String and returned exactly as stored, the same as the
	 * credential field above.
	 */
	@Field
	private String msClientSecretKey;
	
	@Field
	private String msTenantId;
	
	@Field
	private String msAppName;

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

	public String getCloudName() {
		return cloudName;
	}

	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getCredential() {
		return credential;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

	public String getEndPointUrl() {
		return endPointUrl;
	}

	public void setEndPointUrl(String endPointUrl) {
		this.endPointUrl = endPointUrl;
	}

	public String getContainerName() {
		return containerName;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	public Long getThrottleLimit() {
		return throttleLimit;
	}

	public void setThrottleLimit(Long throttleLimit) {
		this.throttleLimit = throttleLimit;
	}

	/**
	 * @return the clientRedirectUri
	 */
	public String getClientRedirectUri() {
		return clientRedirectUri;
	}

	/**
	 * @param clientRedirectUri
	 *            the clientRedirectUri to set
	 */
	public void setClientRedirectUri(String clientRedirectUri) {
		this.clientRedirectUri = clientRedirectUri;
	}

	/**
	 * @return the clientResourceUrl
	 */
	public String getClientResourceUrl() {
		return clientResourceUrl;
	}

	/**
	 * @param clientResourceUrl
	 *            the clientResourceUrl to set
	 */
	public void setClientResourceUrl(String clientResourceUrl) {
		this.clientResourceUrl = clientResourceUrl;
	}

	/**
	 * @return the clientTokenUrl
	 */
	public String getClientTokenUrl() {
		return clientTokenUrl;
	}

	/**
	 * @param clientTokenUrl
	 *            the clientTokenUrl to set
	 */
	public void setClientTokenUrl(String clientTokenUrl) {
		this.clientTokenUrl = clientTokenUrl;
	}

	/**
	 * @return the odbLoginId
	 */
	public String getOdbLoginId() {
		return odbLoginId;
	}

	/**
	 * @param odbLoginId
	 *            the odbLoginId to set
	 */
	public void setOdbLoginId(String odbLoginId) {
		this.odbLoginId = odbLoginId;
	}

	/**
	 * @return the msClientId
	 */
	public String getMsClientId() {
		return msClientId;
	}

	/**
	 * @param msClientId
	 *            the msClientId to set
	 */
	public void setMsClientId(String msClientId) {
		this.msClientId = msClientId;
	}

	/**
	 * @return the msClientRedirectURI
	 */
	public String getMsClientRedirectURI() {
		return msClientRedirectURI;
	}

	/**
	 * @param msClientRedirectURI
	 *            the msClientRedirectURI to set
	 */
	public void setMsClientRedirectURI(String msClientRedirectURI) {
		this.msClientRedirectURI = msClientRedirectURI;
	}

	/**
	 * @return the portalURL
	 */
	public String getPortalURL() {
		return portalURL;
	}

	/**
	 * @param portalURL
	 *            the portalURL to set
	 */
	public void setPortalURL(String portalURL) {
		this.portalURL = portalURL;
	}

	/**
	 * @return the msClientResourceURL
	 */
	public String getMsClientResourceURL() {
		return msClientResourceURL;
	}

	/**
	 * @param msClientResourceURL
	 *            the msClientResourceURL to set
	 */
	public void setMsClientResourceURL(String msClientResourceURL) {
		this.msClientResourceURL = msClientResourceURL;
	}

	/**
	 * @return the msClientTokenURL
	 */
	public String getMsClientTokenURL() {
		return msClientTokenURL;
	}

	/**
	 * @param msClientTokenURL
	 *            the msClientTokenURL to set
	 */
	public void setMsClientTokenURL(String msClientTokenURL) {
		this.msClientTokenURL = msClientTokenURL;
	}

	/**
	 * @return the msClientSecretKey
	 */
	public String getMsClientSecretKey() {
		return msClientSecretKey;
	}

	/**
	 * @param msClientSecretKey the msClientSecretKey to set
	 */
	public void setMsClientSecretKey(String msClientSecretKey) {
		this.msClientSecretKey = msClientSecretKey;
	}

	/**
	 * @return the msTenantId
	 */
	public String getMsTenantId() {
		return msTenantId;
	}

	/**
	 * @param msTenantId the msTenantId to set
	 */
	public void setMsTenantId(String msTenantId) {
		this.msTenantId = msTenantId;
	}

	/**
	 * @return the msAppName
	 */
	public String getMsAppName() {
		return msAppName;
	}

	/**
	 * @param msAppName the msAppName to set
	 */
	public void setMsAppName(String msAppName) {
		this.msAppName = msAppName;
	}
}
