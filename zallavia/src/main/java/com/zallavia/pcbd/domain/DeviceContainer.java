/*
 * Spring Data MongoDB entity tying a device, by its deviceUUID string, to a named and typed
 * container and an optional Group. The accessors copy values through unchecked.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A named container of a given type on a device, optionally tied to a group by reference.
 */
@Document(collection = "DEVICE_CONTAINER")
public class DeviceContainer {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String deviceUUID;

	@Field
	private String containerName;

	@Field
	private String containerType;

	@DBRef
	private Group group;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getContainerName() {
		return containerName;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	public String getContainerType() {
		return containerType;
	}

	public void setContainerType(String containerType) {
		this.containerType = containerType;
	}

	public Group getGroup() {
		return group;
	}

	public void setGroup(Group group) {
		this.group = group;
	}
}
