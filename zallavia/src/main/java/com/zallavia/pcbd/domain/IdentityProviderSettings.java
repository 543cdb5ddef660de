/*
 * Persists one identity-provider configuration as a MongoDB document. It holds login and
 * application credentials, redirect URIs, default policy names per workload, tenant and
 * group-mapping lists, and two sets of backup metadata. There is no logic here: every method reads
 * or replaces one field, so callers must do any validation or defaulting. The two list fields
 * start empty rather than null.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.paracloud.element.GroupMapping;
import com.zallavia.paracloud.element.googleWorkspaceBackupMetaData;
import com.zallavia.paracloud.element.microsoft365BackupMetaData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Id;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "IDENTITY_PROVIDER_SETTINGS")
public class IdentityProviderSettings implements Serializable {
	/**
	 * Kept at 1 for Java serialization; changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException, and serializing also needs GroupMapping and the two
	 * metadata types to be serializable when those fields are non-null.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * Null on a new instance until setId supplies a value or one is assigned on insert.
	 */
	@Id
	@Field
	private ObjectId id;
	
	/**
	 * This field and the two policy names below have no access modifier, so any class in
	 * com.zallavia.pcbd.domain can read and write them directly without the setters.
	 */
	@Field
	String adminMail;
	
	@Field
	String defaultGmailPolicyName;
	
	@Field
	String defaultGdrivePolicyName;
	
	/**
	 * Stored apart from clientId; nothing in this class links the two, so each caller picks which
	 * one its flow reads.
	 */
	@Field
	private String clientIdForLogin;
	
	@Field
	private String clientId;
	
	@Field
	private String secretKey;
	
	/**
	 * The stored key is tenentId, taken from the field name, so queries against the collection
	 * must use that exact spelling.
	 */
	@Field
	private String tenentId;

	/**
	 * The three redirect URIs are independent strings; each setter accepts any value, null
	 * included, and nothing relates one to another.
	 */
	@Field
	private String redirectURI;

	@Field
	private String endpointRedirectURI;

	@Field
	private String portalRedirectURI;

	/**
	 * Free text; no set of allowed modes is defined or checked here.
	 */
	@Field
	private String loginMode;

	/**
	 * Starts as an empty ArrayList so a new instance never returns null here, but setTenants can
	 * later replace it with null.
	 */
	@Field
	private List<String> tenants = new ArrayList<>();

	@Field
	private String defaultBkpPolicyName;

	@Field
	private String defaultSyncPolicyName;
	
	@Field
	private String defaultOdbPolicyName;

	@Field
	private String defaultExchangePolicyName;
	
	@Field
	private String defaultSharepointPolicyName;
	
	@Field
	private boolean manyToManyMappingEnabled;

	@Field
	private List<GroupMapping> groupMapping = new ArrayList<>();
	
	@Field
	private String apiToken;

	/**
	 * The field shares its name with its type; Java keeps type and variable names apart, and
	 * inside this class the bare name in an expression refers to the field.
	 */
	@Field
	private microsoft365BackupMetaData microsoft365BackupMetaData;
	
	@Field
	private googleWorkspaceBackupMetaData googleWorkspaceBackupMetaData;

	/**
	 * A second client id and secret kept apart from clientId and secretKey; nothing here ties one
	 * pair to the other.
	 */
	@Field
	private String groupClientId;

	@Field
	private String groupClientSecret;

	public String getAdminMail() {
		return adminMail;
	}
	public void setAdminMail(String adminMail) {
		this.adminMail = adminMail;
	}
	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}
	
	/**
	 * @return the defaultGmailPolicyName
	 */
	public String getDefaultGmailPolicyName() {
		return defaultGmailPolicyName;
	}
	
	/**
	 * @param defaultGmailPolicyName the defaultGmailPolicyName to set
	 */
	public void setDefaultGmailPolicyName(String defaultGmailPolicyName) {
		this.defaultGmailPolicyName = defaultGmailPolicyName;
	}

	
	/**
	 * @return the defaultGdrivePolicyName
	 */
	public String getDefaultGdrivePolicyName() {
		return defaultGdrivePolicyName;
	}
	
	/**
	 * @param defaultGdrivePolicyName the defaultGdrivePolicyName to set
	 */
	public void setDefaultGdrivePolicyName(String defaultGdrivePolicyName) {
		this.defaultGdrivePolicyName = defaultGdrivePolicyName;
	}

	public String getClientIdForLogin() {
		return clientIdForLogin;
	}

	/**
	 * @param clientIdForLogin
	 *            the clientIdForLogin to set
	 */
	public void setClientIdForLogin(String clientIdForLogin) {
		this.clientIdForLogin = clientIdForLogin;
	}
	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}
	
	/**
	 * @param clientId the clientId to set
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	/**
	 * @return the secretKey
	 */
	public String getSecretKey() {
		return secretKey;
	}
	
	/**
	 * @param secretKey the secretKey to set
	 */
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	
	/**
	 * @return the tenentId
	 */
	public String getTenentId() {
		return tenentId;
	}
	
	/**
	 * @param tenentId the tenentId to set
	 */
	public void setTenentId(String tenentId) {
		this.tenentId = tenentId;
	}
	/**
	 * @return the redirectURI
	 */
	public String getRedirectURI() {
		return redirectURI;
	}
	/**
	 * @param redirectURI the redirectURI to set
	 */
	public void setRedirectURI(String redirectURI) {
		this.redirectURI = redirectURI;
	}
	/**
	 * @return the endpointRedirectURI
	 */
	public String getEndpointRedirectURI() {
		return endpointRedirectURI;
	}
	/**
	 * @param endpointRedirectURI the endpointRedirectURI to set
	 */
	public void setEndpointRedirectURI(String endpointRedirectURI) {
		this.endpointRedirectURI = endpointRedirectURI;
	}
	/**
	 * @return the portalRedirectURI
	 */
	public String getPortalRedirectURI() {
		return portalRedirectURI;
	}
	/**
	 * @param portalRedirectURI the portalRedirectURI to set
	 */
	public void setPortalRedirectURI(String portalRedirectURI) {
		this.portalRedirectURI = portalRedirectURI;
	}
	/**
	 * @return the loginMode
	 */
	public String getLoginMode() {
		return loginMode;
	}
	/**
	 * @param loginMode the loginMode to set
	 */
	public void setLoginMode(String loginMode) {
		this.loginMode = loginMode;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes tenants changes
	 * this object and what the next save writes.
	 */
	public List<String> getTenants() {
		return tenants;
	}

	/**
	 * Keeps the caller's list reference as is; later edits to that list show up here, and passing
	 * null makes getTenants return null.
	 */
	public void setTenants(List<String> tenants) {
		this.tenants = tenants;
	}

	public String getDefaultBkpPolicyName() {
		return defaultBkpPolicyName;
	}

	public void setDefaultBkpPolicyName(String defaultBkpPolicyName) {
		this.defaultBkpPolicyName = defaultBkpPolicyName;
	}


	public String getDefaultSyncPolicyName() {
		return defaultSyncPolicyName;
	}

	public void setDefaultSyncPolicyName(String defaultSyncPolicyName) {
		this.defaultSyncPolicyName = defaultSyncPolicyName;
	}

	public String getDefaultOdbPolicyName() {
		return defaultOdbPolicyName;
	}

	public void setDefaultOdbPolicyName(String defaultOdbPolicyName) {
		this.defaultOdbPolicyName = defaultOdbPolicyName;
	}

	public String getDefaultExchangePolicyName() {
		return defaultExchangePolicyName;
	}

	public void setDefaultExchangePolicyName(String defaultExchangePolicyName) {
		this.defaultExchangePolicyName = defaultExchangePolicyName;
	}
	
	public String getDefaultSharepointPolicyName() {
		return defaultSharepointPolicyName;
	}
	
	public void setDefaultSharepointPolicyName(String defaultSharepointPolicyName) {
		this.defaultSharepointPolicyName = defaultSharepointPolicyName;
	}

	/**
	 * Like getTenants, hands out the stored list itself, so edits by the caller change what is
	 * saved.
	 */
	public List<GroupMapping> getGroupMapping() {
		return groupMapping;
	}

	public void setGroupMapping(List<GroupMapping> groupMapping) {
		this.groupMapping = groupMapping;
	}
	
	public boolean isManyToManyMappingEnabled() {
		return manyToManyMappingEnabled;
	}

	public void setManyToManyMappingEnabled(boolean manyToManyMappingEnabled) {
		this.manyToManyMappingEnabled = manyToManyMappingEnabled;
	}

	/**
	 * @return the apiToken
	 */
	public String getApiToken() {
		return apiToken;
	}

	/**
	 * @param apiToken the apiToken to set
	 */
	public void setApiToken(String apiToken) {
		this.apiToken = apiToken;
	}

	public microsoft365BackupMetaData getMicrosoft365BackupMetaData() {
		return microsoft365BackupMetaData;
	}

	public void setMicrosoft365BackupMetaData(microsoft365BackupMetaData microsoft365BackupMetaData) {
		this.microsoft365BackupMetaData = microsoft365BackupMetaData;
	}

	public googleWorkspaceBackupMetaData getGoogleWorkspaceBackupMetaData() {
		return googleWorkspaceBackupMetaData;
	}

	public void setGoogleWorkspaceBackupMetaData(googleWorkspaceBackupMetaData googleWorkspaceBackupMetaData) {
		this.googleWorkspaceBackupMetaData = googleWorkspaceBackupMetaData;
	}

	public String getGroupClientId() {
		return groupClientId;
	}

	public void setGroupClientId(String groupClientId) {
		this.groupClientId = groupClientId;
	}

	public String getGroupClientSecret() {
		return groupClientSecret;
	}

	public void setGroupClientSecret(String groupClientSecret) {
		this.groupClientSecret = groupClientSecret;
	}
	
	
}
