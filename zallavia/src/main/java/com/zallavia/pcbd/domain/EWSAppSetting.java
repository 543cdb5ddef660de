package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The EWS app setting of a cloud, one document in EWS_APP_SETTING; its tenantId follows the
 * MSAppSetting's.
 */
@Document(collection = "EWS_APP_SETTING")
public class EWSAppSetting {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String tenantId;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
