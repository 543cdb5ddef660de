/*
 * Stores default policy names for two workloads, two auto-migration switches and a modification
 * time as a document in MS_GRAPH_USER_PROPERTIES. Each method reads or sets one field. Nothing
 * here updates propertiesModifiedTime when another field changes, so callers must set it
 * themselves.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "MS_GRAPH_USER_PROPERTIES")
public class MSGraphUserProperties {

	@Id
	@Field
	private ObjectId id;

	/**
	 * These names match fields in IdentityProviderSettings but live in a separate collection;
	 * nothing here copies values between the two.
	 */
	@Field
	private String defaultOdbPolicyName;

	@Field
	private String defaultExchangePolicyName;
	
	/**
	 * Primitive booleans, so both switches read false on a new instance and when the stored
	 * document lacks the key.
	 */
	@Field
	private boolean odbAutoMigrationEnabled;
	
	@Field
	private boolean exAutoMigrationEnabled;
	
	/**
	 * A primitive long, so 0 means it was never set; the unit is whatever callers write, since no
	 * conversion happens here.
	 */
	@Field
	private long propertiesModifiedTime;

	
	public boolean isOdbAutoMigrationEnabled() {
		return odbAutoMigrationEnabled;
	}

	public void setOdbAutoMigrationEnabled(boolean odbAutoMigrationEnabled) {
		this.odbAutoMigrationEnabled = odbAutoMigrationEnabled;
	}

	public boolean isExAutoMigrationEnabled() {
		return exAutoMigrationEnabled;
	}

	public void setExAutoMigrationEnabled(boolean exAutoMigrationEnabled) {
		this.exAutoMigrationEnabled = exAutoMigrationEnabled;
	}
	
	public long getPropertiesModifiedTime() {
		return propertiesModifiedTime;
	}

	public void setPropertiesModifiedTime(long propertiesModifiedTime) {
		this.propertiesModifiedTime = propertiesModifiedTime;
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
	 * @return the defaultOdbPolicyName
	 */
	public String getDefaultOdbPolicyName() {
		return defaultOdbPolicyName;
	}

	/**
	 * @param defaultOdbPolicyName
	 *            the defaultOdbPolicyName to set
	 */
	public void setDefaultOdbPolicyName(String defaultOdbPolicyName) {
		this.defaultOdbPolicyName = defaultOdbPolicyName;
	}

	/**
	 * @return the defaultExchangePolicyName
	 */
	public String getDefaultExchangePolicyName() {
		return defaultExchangePolicyName;
	}

	/**
	 * @param defaultExchangePolicyName
	 *            the defaultExchangePolicyName to set
	 */
	public void setDefaultExchangePolicyName(String defaultExchangePolicyName) {
		this.defaultExchangePolicyName = defaultExchangePolicyName;
	}

}
