/*
 * Maps one document of the PADDLE_DETAILS collection through Spring Data MongoDB, holding two
 * URLs, an API key and an env string behind plain accessors. The ObjectId is stored as _id and is
 * filled in on first insert while null; every other key is the Java field name.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "PADDLE_DETAILS")
public class PaddleDetails {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String paddleUrl;

	@Field
	private String cpEndPointUrl;

	@Field
	private String paddleApiKey;
	
	/**
	 * env is free text; nothing here stops several documents from sharing the same value.
	 */
	@Field
	private String env;


	public String getEnv() {
		return env;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getPaddleUrl() {
		return paddleUrl;
	}

	public void setPaddleUrl(String paddleUrl) {
		this.paddleUrl = paddleUrl;
	}

	public String getPaddleApiKey() {
		return paddleApiKey;
	}

	public void setPaddleApiKey(String paddleApiKey) {
		this.paddleApiKey = paddleApiKey;
	}

	public String getCpEndPointUrl() {
		return cpEndPointUrl;
	}

	public void setCpEndPointUrl(String cpEndPointUrl) {
		this.cpEndPointUrl = cpEndPointUrl;
	}

}
