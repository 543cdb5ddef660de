/*
 * Carries a device's identity, owner, type and state as mutable fields, each mapped by Spring
 * Data's @Field under its own Java name. Its getters and setters store and return values
 * unchanged.
 */
package com.zallavia.paracloud.element;

import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A device as handed to callers, filled from a Device by property name.
 */
public class DeviceElement {

	/**
	 * No method checks that the UUID is set or unique.
	 */
	@Field
	private String deviceUUID;

	@Field
	private String deviceName;

	@Field
	private String displayName;

	@Field
	private String userName;

	@Field
	private String deviceType;

	@Field
	private String osType;

	/**
	 * blocked and deleted start as false, so a device copied without them reads as neither blocked
	 * nor deleted.
	 */
	@Field
	private boolean blocked;

	@Field
	private boolean deleted;

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
}
