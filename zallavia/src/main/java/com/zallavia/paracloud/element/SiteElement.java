package com.zallavia.paracloud.element;

/**
 * The SharePoint settings as the portal sends them: the default policy of new sites and whether
 * new sites are taken in on their own.
 */
public class SiteElement {

	private String defaultSPPolicyName;

	private boolean autoMigrationEnabled;

	public String getDefaultSPPolicyName() {
		return defaultSPPolicyName;
	}

	public void setDefaultSPPolicyName(String defaultSPPolicyName) {
		this.defaultSPPolicyName = defaultSPPolicyName;
	}

	public boolean isAutoMigrationEnabled() {
		return autoMigrationEnabled;
	}

	public void setAutoMigrationEnabled(boolean autoMigrationEnabled) {
		this.autoMigrationEnabled = autoMigrationEnabled;
	}
}
