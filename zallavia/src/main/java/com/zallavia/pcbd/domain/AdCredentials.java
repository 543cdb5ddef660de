/*
 * Maps one document of the AD_CREDENTIALS collection to eight properties: an ObjectId key and
 * seven strings for the URL, base, user DN, password, CN, group name and product type. The setters
 * store values as given, with no trimming or checks.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "AD_CREDENTIALS")
public class AdCredentials {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String userDn;

	@Field
	private String adPassword;

	@Field
	private String adUrl;

	@Field
	private String adBase;

	@Field
	private String adCn;

	@Field
	private String adGroupName;

	@Field
	private String adProductType;

	public String getAdGroupName() {
		return adGroupName;
	}

	public void setAdGroupName(String adGroupName) {
		this.adGroupName = adGroupName;
	}

	public String getAdProductType() {
		return adProductType;
	}

	public void setAdProductType(String adProductType) {
		this.adProductType = adProductType;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getUserDn() {
		return userDn;
	}

	public void setUserDn(String userDn) {
		this.userDn = userDn;
	}

	public String getAdPassword() {
		return adPassword;
	}

	public void setAdPassword(String adPassword) {
		this.adPassword = adPassword;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getAdBase() {
		return adBase;
	}

	public void setAdBase(String adBase) {
		this.adBase = adBase;
	}

	public String getAdCn() {
		return adCn;
	}

	public void setAdCn(String adCn) {
		this.adCn = adCn;
	}
}
