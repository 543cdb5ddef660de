/*
 * Pairs a privacy gateway with a backup policy under an int id and a throttling name. It has no
 * mapping annotations and holds the two objects directly rather than their ids.
 */
package com.zallavia.pcbd.domain;

public class PrivacyGatewayBackupPolicyMapping {

	private int id;
	
	/**
	 * A plain string that nothing here checks against any NetworkThrottling.
	 */
	private String gatewayNwThrottlingName;
	private PrivacyGateway privacyGateway;
	private BackupPolicy backupPolicy;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public PrivacyGateway getPrivacyGateway() {
		return privacyGateway;
	}
	public void setPrivacyGateway(PrivacyGateway privacyGateway) {
		this.privacyGateway = privacyGateway;
	}
	public String getGatewayNwThrottlingName() {
		return gatewayNwThrottlingName;
	}
	public void setGatewayNwThrottlingName(String gatewayNwThrottlingName) {
		this.gatewayNwThrottlingName = gatewayNwThrottlingName;
	}
	public BackupPolicy getBackupPolicy() {
		return backupPolicy;
	}
	public void setBackupPolicy(BackupPolicy backupPolicy) {
		this.backupPolicy = backupPolicy;
	}
	
	
}
