package com.zallavia.paracloud.element;

/**
 * A size sample of a privacy gateway, as stored in the *_TRENDS collections and read back as PGInfo.
 */
public class PGInfoElement {

	private String gatewayName;

	private float sizeInMB;

	private Long timeStamp;

	public String getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public float getSizeInMB() {
		return sizeInMB;
	}

	public void setSizeInMB(float sizeInMB) {
		this.sizeInMB = sizeInMB;
	}

	public Long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
