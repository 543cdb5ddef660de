/*
 * Maps a BLUVAULT document holding an id, a name and an embedded map of string properties, through
 * accessors that store and return the objects given.
 */
package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "BLUVAULT")
public class BluVault {

	@Id
	@Field
	private ObjectId id;
	
	@Field
	private String bluVaultName;
	
	@Field
	private Map<String, String> componentsProperties;
	
	

	public Map<String, String> getComponentsProperties() {
		return componentsProperties;
	}

	public void setComponentsProperties(Map<String, String> componentsProperties) {
		this.componentsProperties = componentsProperties;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getBluVaultName() {
		return bluVaultName;
	}

	public void setBluVaultName(String bluVaultName) {
		this.bluVaultName = bluVaultName;
	}
	
	/**
	 * Prints only the id, under the label bluvaultmapping, and leaves out the name and properties;
	 * with no id set, StringBuilder appends the text null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("BluVault: \n");
		sb.append("\t bluvaultmapping\t\t").append(id);
		return sb.toString();
	}
	
	
}
