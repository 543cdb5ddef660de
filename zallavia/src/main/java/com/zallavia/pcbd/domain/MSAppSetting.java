package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The Microsoft app setting of a cloud, one document in MS_APP_SETTING (a copy goes to
 * C2C_APP_SETTING).
 */
@Document(collection = "MS_APP_SETTING")
public class MSAppSetting {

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
