package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The API gateway settings of a cloud, one document in API_GATEWAY_PROPERTIES.
 */
@Document(collection = "API_GATEWAY_PROPERTIES")
public class ApiGateWayProperties {

	@Id
	@Field
	private ObjectId id;

	public ObjectId getId() {
		return id;
	}
	public void setId(ObjectId id) {
		this.id = id;
	}
}
