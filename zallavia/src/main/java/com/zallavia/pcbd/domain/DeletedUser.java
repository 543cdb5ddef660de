/*
 * Spring Data MongoDB entity holding what cleanup needs for one removed user. The accessors store
 * and return values as given, with no checks.
 */
package com.zallavia.pcbd.domain;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A removed user whose data is still to be cleaned up: the user's devices and OneDrive drive.
 */
@Document(collection = "DELETED_USER")
public class DeletedUser {

	@Id
	@Field
	private ObjectId id;

	/**
	 * The index is not unique, so several entries may share a user name; it only spares lookups a
	 * collection scan.
	 */
	@Field
	@Indexed
	private String userName;

	/**
	 * The setter keeps the list reference it is given, and the getter returns that same list, so a
	 * caller's later changes to it show in this object.
	 */
	@Field
	private List<String> deviceUUIDs;

	@Field
	private String odbDriveid;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<String> getDeviceUUIDs() {
		return deviceUUIDs;
	}

	public void setDeviceUUIDs(List<String> deviceUUIDs) {
		this.deviceUUIDs = deviceUUIDs;
	}

	public String getOdbDriveid() {
		return odbDriveid;
	}

	public void setOdbDriveid(String odbDriveid) {
		this.odbDriveid = odbDriveid;
	}
}
