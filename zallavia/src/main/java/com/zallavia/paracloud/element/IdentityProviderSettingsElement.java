/*
 * Carries one default policy name per product, seven in all, as plain strings with getters and
 * setters that do no checking. The class has no MongoDB mapping annotations, so whatever stores it
 * decides the stored field names. A name left unset stays null, and nothing here tells an unset
 * name from an empty one.
 */
package com.zallavia.paracloud.element;

/**
 * The default policy names of an identity provider's settings, as CloudDao stores them on
 * CloudProperties.
 */
public class IdentityProviderSettingsElement {

	/**
	 * The backup and sync defaults sit beside the per-product Office 365 and Google names. Each
	 * field is independent, so setting one never fills another.
	 */
	private String defaultBkpPolicyName;

	private String defaultExchangePolicyName;

	private String defaultOdbPolicyName;

	private String defaultSharepointPolicyName;

	private String defaultSyncPolicyName;

	private String defaultGmailPolicyName;

	private String defaultGdrivePolicyName;

	public String getDefaultBkpPolicyName() {
		return defaultBkpPolicyName;
	}

	public void setDefaultBkpPolicyName(String defaultBkpPolicyName) {
		this.defaultBkpPolicyName = defaultBkpPolicyName;
	}

	public String getDefaultExchangePolicyName() {
		return defaultExchangePolicyName;
	}

	public void setDefaultExchangePolicyName(String defaultExchangePolicyName) {
		this.defaultExchangePolicyName = defaultExchangePolicyName;
	}

	public String getDefaultOdbPolicyName() {
		return defaultOdbPolicyName;
	}

	public void setDefaultOdbPolicyName(String defaultOdbPolicyName) {
		this.defaultOdbPolicyName = defaultOdbPolicyName;
	}

	public String getDefaultSharepointPolicyName() {
		return defaultSharepointPolicyName;
	}

	public void setDefaultSharepointPolicyName(String defaultSharepointPolicyName) {
		this.defaultSharepointPolicyName = defaultSharepointPolicyName;
	}

	public String getDefaultSyncPolicyName() {
		return defaultSyncPolicyName;
	}

	public void setDefaultSyncPolicyName(String defaultSyncPolicyName) {
		this.defaultSyncPolicyName = defaultSyncPolicyName;
	}

	public String getDefaultGmailPolicyName() {
		return defaultGmailPolicyName;
	}

	public void setDefaultGmailPolicyName(String defaultGmailPolicyName) {
		this.defaultGmailPolicyName = defaultGmailPolicyName;
	}

	public String getDefaultGdrivePolicyName() {
		return defaultGdrivePolicyName;
	}

	public void setDefaultGdrivePolicyName(String defaultGdrivePolicyName) {
		this.defaultGdrivePolicyName = defaultGdrivePolicyName;
	}
}
