/*
 * Records an action in the EVENT_HUB collection. Each record holds who acted, the target user and
 * device, the action and its status, an odStatus, a blukryptName, a device type and a last-update
 * time. The nested enum lists three odStatus values, but the field is a plain String, so stored
 * values are never checked against the enum.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "EVENT_HUB")
@CompoundIndexes({
    // Despite its name, this index covers actionToUserName, actionToDeviceUUID and action. Queries
    // filtering on the first one or two of these keys can still use it as a prefix.
    @CompoundIndex(name = "userName_1_deviceUUID_1_action_1", def = "{'actionToUserName' : 1, 'actionToDeviceUUID':1, 'action':1}") })
public class EventHub {

    @Id
    @Field
    private ObjectId id;
    @Field
    private String actionBy;
    @Field
    private String actionToUserName;
    @Field
    private String actionToDeviceUUID;
    @Field
    private String action;
    @Field
    private String actionStatus;
    @Field
    private String odStatus;
    @Field
    private String blukryptName;
    // A primitive long, so it is 0 when never set.
    @Field
    private long lastUpdatedTime;

    // deviceType has its own index, so queries filtering on it alone can use it.
    @Indexed
    @Field
	private String deviceType; 
	
	// An enum value becomes stored text through name(), so ODSTATUS.RESTORE_STARTED.name() gives
	// "RESTORE_STARTED". valueOf on any other string throws IllegalArgumentException.
	public enum ODSTATUS {
		STARTED, PROCESSED,RESTORE_STARTED
	}

    
    public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getBlukryptName() {
        return blukryptName;
    }


    public void setBlukryptName(String blukryptName) {
        this.blukryptName = blukryptName;
    }


    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }


    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }


    public String getOdStatus() {
        return odStatus;
    }


    public void setOdStatus(String odStatus) {
        this.odStatus = odStatus;
    }


    public ObjectId getId() {
        return id;
    }


    public void setId(ObjectId id) {
        this.id = id;
    }


    public String getActionBy() {
        return actionBy;
    }


    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }


    public String getActionToUserName() {
        return actionToUserName;
    }


    public void setActionToUserName(String actionToUserName) {
        this.actionToUserName = actionToUserName;
    }


    public String getActionToDeviceUUID() {
        return actionToDeviceUUID;
    }


    public void setActionToDeviceUUID(String actionToDeviceUUID) {
        this.actionToDeviceUUID = actionToDeviceUUID;
    }


    public String getAction() {
        return action;
    }


    public void setAction(String action) {
        this.action = action;
    }


    public String getActionStatus() {
        return actionStatus;
    }


    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

}
