/*
 * A mutable bean mapped by Spring Data MongoDB that pairs a component name with a string-to-string
 * map of properties; the accessors pass values through.
 */
package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A component (vault or gateway) of a cloud in COMPONENTS, with its string properties.
 */
@Document(collection = "COMPONENTS")
public class Components {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String componentName;

	/**
	 * Null until set, and the getter hands out the map itself. Each key becomes a field name in
	 * the stored document, so by default the mapper rejects a key that contains a dot.
	 */
	@Field
	private Map<String, String> componentsProperties;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public Map<String, String> getComponentsProperties() {
		return componentsProperties;
	}

	public void setComponentsProperties(Map<String, String> componentsProperties) {
		this.componentsProperties = componentsProperties;
	}
}
