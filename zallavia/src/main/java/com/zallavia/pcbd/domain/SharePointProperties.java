package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The SharePoint settings are stored in SP_PROPERTIES. autoMigrationEnabled reads false and
 * propertiesModifiedTime reads 0 when the stored document lacks them.
 */
@Document(collection = "SP_PROPERTIES")
public class SharePointProperties {

	@Id
	@Field
	private ObjectId id;

	/**
	 * The default policy name is kept as text only. No policy object is loaded or linked in this
	 * class.
	 */
	@Field
	private String defaultSPPolicyName;

	@Field
	private boolean autoMigrationEnabled;

	/**
	 * This is a plain long with no unit fixed in this class. Its setter stores whatever value the
	 * caller passes, unchanged.
	 */
	@Field
	private long propertiesModifiedTime;
	
	/**
	 * @return the propertiesModifiedTime
	 */
	public long getPropertiesModifiedTime() {
		return propertiesModifiedTime;
	}

	/**
	 * @param propertiesModifiedTime the propertiesModifiedTime to set
	 */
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
	 * @return the defaultSPPolicyName
	 */
	public String getDefaultSPPolicyName() {
		return defaultSPPolicyName;
	}

	/**
	 * @param defaultSPPolicyName
	 *            the defaultSPPolicyName to set
	 */
	public void setDefaultSPPolicyName(String defaultSPPolicyName) {
		this.defaultSPPolicyName = defaultSPPolicyName;
	}

	/**
	 * @return the autoMigrationEnabled
	 */
	public boolean isAutoMigrationEnabled() {
		return autoMigrationEnabled;
	}

	/**
	 * @param autoMigrationEnabled
	 *            the autoMigrationEnabled to set
	 */
	public void setAutoMigrationEnabled(boolean autoMigrationEnabled) {
		this.autoMigrationEnabled = autoMigrationEnabled;
	}
}
