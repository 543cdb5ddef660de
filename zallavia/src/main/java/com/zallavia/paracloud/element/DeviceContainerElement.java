package com.zallavia.paracloud.element;

/**
 * A device container as the callers hand it over. The id is the container's ObjectId as a hex
 * string, empty for a container not yet saved.
 */
public class DeviceContainerElement {

	private String id;

	private String containerName;

	private String containerType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
}
