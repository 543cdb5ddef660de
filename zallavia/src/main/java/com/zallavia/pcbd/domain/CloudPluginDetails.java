package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A plugin of a cloud, stored once per pluginName in CLOUD_PLUGIN_DETAILS and referenced from Cloud.
 */
@Document(collection = "CLOUD_PLUGIN_DETAILS")
public class CloudPluginDetails {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String pluginName;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getPluginName() {
		return pluginName;
	}

	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}
}
