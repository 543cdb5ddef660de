/*
 * Maps one USER_SYNC_OVERVIEW document, which holds only its id and a storage-utilized figure.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection="USER_SYNC_OVERVIEW")
public class UserSyncOverView {
	
	@Id
	@Field
	private ObjectId id;
	
	/**
	 * A primitive double, so a stored document without this field loads as 0.0 rather than null.
	 */
	@Field
	private double storageUtilized;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public double getStorageUtilized() {
		return storageUtilized;
	}

	public void setStorageUtilized(double storageUtilized) {
		this.storageUtilized = storageUtilized;
	}
	
	
	
	

}
