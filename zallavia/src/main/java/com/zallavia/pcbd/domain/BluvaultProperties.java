/*
 * A mutable bean mapped by Spring Data MongoDB that holds default properties as a string-to-string
 * map.
 */
package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The default properties that a new BluVault gets, one document in BLUVAULT_PROPERTIES.
 */
@Document(collection = "BLUVAULT_PROPERTIES")
public class BluvaultProperties {

	@Id
	@Field
	private ObjectId id;

	/**
	 * Null until set; the getter returns the map itself, so changes made through it persist only
	 * on the next save.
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
