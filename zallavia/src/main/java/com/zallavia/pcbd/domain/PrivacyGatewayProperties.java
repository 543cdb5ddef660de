/*
 * Holds one map of component properties in PRIVACY_GATEWAY_PROPERTIES, used to seed a new privacy
 * gateway.
 */
package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The default properties that a new privacy gateway gets, one document in
 * PRIVACY_GATEWAY_PROPERTIES.
 */
@Document(collection = "PRIVACY_GATEWAY_PROPERTIES")
public class PrivacyGatewayProperties {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Saved as an embedded document whose keys become field names and whose values are strings;
	 * the getter returns the live map, so copy it before changing values for one gateway.
	 */
	@Field
	private Map<String, String> componentsProperties;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public Map<String, String> getComponentsProperties() {
		return componentsProperties;
	}

	public void setComponentsProperties(Map<String, String> componentsProperties) {
		this.componentsProperties = componentsProperties;
	}
}
