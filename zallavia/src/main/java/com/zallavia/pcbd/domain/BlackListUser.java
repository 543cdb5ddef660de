/*
 * Maps one entry of the MongoDB collection BLACK_LIST_USER, pairing a user name and local host
 * with a response code and two long time values; its accessors only store and return fields.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "BLACK_LIST_USER")
public class BlackListUser {

	@Id
	@Field
	private ObjectId id;
	
	@Field
	@Indexed
	private String userName;
	
	@Field
	@Indexed
	private String localHost;
	
	@Field
	private String responseCode;
	
	/**
	 * blackListedTime and waitTime are raw longs with no unit fixed here; the class computes no
	 * expiry from them, and both are 0 when unset.
	 */
	@Field
	private long blackListedTime;
	
	@Field
	private long waitTime;
	
	public long getBlackListedTime() {
		return blackListedTime;
	}
	public void setBlackListedTime(long blackListedTime) {
		this.blackListedTime = blackListedTime;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getLocalHost() {
		return localHost;
	}
	public void setLocalHost(String localHost) {
		this.localHost = localHost;
	}
	public ObjectId getId() {
		return id;
	}
	public void setId(ObjectId id) {
		this.id = id;
	}
	public long getWaitTime() {
		return waitTime;
	}
	public void setWaitTime(long waitTime) {
		this.waitTime = waitTime;
	}
	
	
	
}
