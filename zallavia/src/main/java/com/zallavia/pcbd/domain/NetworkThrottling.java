/*
 * Maps one throttling rule in the NETWORK_THROTTLING collection, holding a rule name, a privacy
 * gateway name, start and end times as text, upload and download speeds, and a throttle type. The
 * class stores these values only, and any time parsing or speed enforcement happens in its
 * callers.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "NETWORK_THROTTLING")
public class NetworkThrottling {

  @Id @Field private ObjectId id;

  @Field private String networkThrottlingName;

  @Field private String privacyGatewayName;

  /**
   * Times are Strings with no parsing here, so their format and any comparison depend on the
   * caller.
   */
  @Field private String startTime;

  @Field private String endTime;

  /**
   * Boxed Long, so a document without a speed loads as null. The setters take a primitive long, so
   * once a value is set through them it can no longer be cleared to null.
   */
  @Field private Long uploadSpeed;

  @Field private Long downloadSpeed;
  
  @Field private String throttleType;

  public ObjectId getId() {
    return id;
  }

  public void setId(ObjectId id) {
    this.id = id;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getNetworkThrottlingName() {
    return networkThrottlingName;
  }

  public void setNetworkThrottlingName(String networkThrottlingName) {
    this.networkThrottlingName = networkThrottlingName;
  }

  public Long getUploadSpeed() {
    return uploadSpeed;
  }

  public void setUploadSpeed(long uploadSpeed) {
    this.uploadSpeed = uploadSpeed;
  }

  public Long getDownloadSpeed() {
    return downloadSpeed;
  }

  public void setDownloadSpeed(long downloadSpeed) {
    this.downloadSpeed = downloadSpeed;
  }

  /**
   * Prints only the id after a header line; names, times and speeds are left out of the output.
   */
  @Override
  public String toString() {
    // The header ends in a newline, so the id appears on the second line, preceded by a tab and
    // its label.
    StringBuilder sb = new StringBuilder("NetworkThrottling: \n");
    sb.append("\t networkThrottlingId\t\t").append(this.id);

    return sb.toString();
  }

  public String getPrivacyGatewayName() {
    return privacyGatewayName;
  }

  public void setPrivacyGatewayName(String privacyGatewayName) {
    this.privacyGatewayName = privacyGatewayName;
  }

	public String getThrottleType() {
		return throttleType;
	}

	public void setThrottleType(String throttleType) {
		this.throttleType = throttleType;
	}
  
  
}
