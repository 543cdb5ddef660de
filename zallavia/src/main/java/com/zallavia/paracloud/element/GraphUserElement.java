package com.zallavia.paracloud.element;

/**
 * The settings of the users found through Microsoft Graph as the portal sends them: the default
 * OneDrive and Exchange policies and whether new users are taken in on their own.
 */
public class GraphUserElement {

	private String defaultOdbPolicyName;

	private String defaultExchangePolicyName;

	private boolean odbAutoMigrationEnabled;

	private boolean exAutoMigrationEnabled;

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
}
