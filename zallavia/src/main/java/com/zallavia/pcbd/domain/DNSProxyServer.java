/*
 * Maps only _id; other stored keys are skipped on read, and because save replaces the whole
 * document, saving a loaded instance keeps only the id.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps DNS_PROXY_SERVER, kept in each cloud's database.
 */
@Document(collection = "DNS_PROXY_SERVER")
public class DNSProxyServer {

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
