/*
 * Maps one gateway document in the PRIVACY_GATEWAY collection. Policy refers to these documents
 * through a DBRef list, so a policy loads the gateway state current at read time. Each accessor
 * only reads or replaces one field.
 */
package com.zallavia.pcbd.domain;

import java.util.Map;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "PRIVACY_GATEWAY")
public class PrivacyGateway {

	@Id@Field
	private ObjectId id;
	private String gatewayName;
	private String type;
	private String productType;
	private Map<String, String> componentsProperties;
	@Field
	private long noOfThreadsUsed;
	/**
	 * The field keeps the is prefix, which becomes its stored key, while its accessors are
	 * isActive and setActive.
	 */
	@Field
	private boolean isActive;
	@Field
	private String alias;
	

	
	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	@Field
	public String getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	@Field
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Field
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public Map<String, String> getComponentsProperties() {
		return componentsProperties;
	}

	public void setComponentsProperties(Map<String, String> componentsProperties) {
		this.componentsProperties = componentsProperties;
	}

	public long getNoOfThreadsUsed() {
		return noOfThreadsUsed;
	}

	public void setNoOfThreadsUsed(long noOfThreadsUsed) {
		this.noOfThreadsUsed = noOfThreadsUsed;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	
}
