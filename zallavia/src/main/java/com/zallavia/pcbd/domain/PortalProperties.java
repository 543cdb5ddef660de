/*
 * Maps one document of the PORTAL_PROPERTIES collection: a component name plus a map of that
 * component's settings, whose values are typed Object so any stored value can sit under a key.
 */
package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection="PORTAL_PROPERTIES")
public class PortalProperties {
	
	@Id@Field
	private ObjectId id;
	
	@Field
	private String componentName;
	
	/**
	 * Values keep whatever type the mapper reads them as, so callers must cast each value they
	 * take out.
	 */
	@Field
	private Map<String,Object> componentsProperties;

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

	public Map<String,Object> getComponentsProperties() {
		return componentsProperties;
	}

	public void setComponentsProperties(Map<String,Object> componentsProperties) {
		this.componentsProperties = componentsProperties;
	}


	
	

}
