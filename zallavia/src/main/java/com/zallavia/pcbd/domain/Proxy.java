/*
 * Stores the address and credentials of an HTTP proxy in PROXY: host, port, user name and
 * password, all as plain strings.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * An HTTP proxy of a cloud in PROXY, looked up by host.
 */
@Document(collection = "PROXY")
public class Proxy {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String host;

	/**
	 * Kept as text such as "8080", so callers parse it to a number before opening a connection and
	 * must handle a null or non-numeric value.
	 */
	@Field
	private String port;

	@Field
	private String userName;

	@Field
	private String password;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
