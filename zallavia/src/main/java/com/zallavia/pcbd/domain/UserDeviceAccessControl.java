/*
 * Maps one document of USER_DEVICE_MAPPING, which pairs one user document with one device document
 * by their ObjectIds.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection="USER_DEVICE_MAPPING")
public class UserDeviceAccessControl {
	
	@Id
    @Field
    private ObjectId id;
	
	/**
	 * A plain ObjectId, not a DBRef, so loading this record does not load the user; the caller
	 * must look it up separately.
	 */
	@Field
	private ObjectId userFK;
	
	@Field
	private ObjectId deviceFK;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public ObjectId getUserFK() {
		return userFK;
	}

	public void setUserFK(ObjectId userFK) {
		this.userFK = userFK;
	}

	public ObjectId getDeviceFK() {
		return deviceFK;
	}

	public void setDeviceFK(ObjectId deviceFK) {
		this.deviceFK = deviceFK;
	}
     

}
