/*
 * A plain bean holding a gateway name, a float size and a timestamp, with no mapping annotations.
 * The Long timestamp starts null, while the float size starts at 0.
 */
package com.zallavia.pcbd.domain;

public class PGInfo {
   
	private String gatewayName;
	private float sizeInMB;
	private Long timeStamp;

	public String getGatewayName() {
		return gatewayName;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public Long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public float getSizeInMB() {
		return sizeInMB;
	}

	public void setSizeInMB(float sizeInMB) {
		this.sizeInMB = sizeInMB;
	}


}
