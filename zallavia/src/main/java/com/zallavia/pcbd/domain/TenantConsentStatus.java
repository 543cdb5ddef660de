/*
 * Tracks per-tenant setup progress in TENANT_CONSENT_STATUS: the tenant id, whether it was
 * updated, consent for three separate apps, and whether assets are configured. Each flag is set on
 * its own, and nothing here checks or orders the steps.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "TENANT_CONSENT_STATUS")
public class TenantConsentStatus {

	@Id
	@Field
	private ObjectId id;

	private String tenantId;
	private boolean tenantIdUpdated;
	private boolean msAppConsented;
	private boolean ewsAppConsented;
	private boolean ssoAppConsented;
	private boolean assetsConfigured;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public boolean isSsoAppConsented() {
		return ssoAppConsented;
	}

	public void setSsoAppConsented(boolean ssoAppConsented) {
		this.ssoAppConsented = ssoAppConsented;
	}

	public boolean isAssetsConfigured() {
		return assetsConfigured;
	}

	public void setAssetsConfigured(boolean assetsConfigured) {
		this.assetsConfigured = assetsConfigured;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public boolean isTenantIdUpdated() {
		return tenantIdUpdated;
	}

	public void setTenantIdUpdated(boolean tenantIdUpdated) {
		this.tenantIdUpdated = tenantIdUpdated;
	}

	public boolean isMsAppConsented() {
		return msAppConsented;
	}

	public void setMsAppConsented(boolean msAppConsented) {
		this.msAppConsented = msAppConsented;
	}

	public boolean isEwsAppConsented() {
		return ewsAppConsented;
	}

	public void setEwsAppConsented(boolean ewsAppConsented) {
		this.ewsAppConsented = ewsAppConsented;
	}

}
