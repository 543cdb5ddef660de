package com.zallavia.paracloud.element;

/**
 * A privacy gateway as the caller gives it; its properties are copied onto PrivacyGateway.
 */
public class PrivacyGatewayElement {

	private String gatewayName;

	private String type;

	private boolean active;

	public String getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
