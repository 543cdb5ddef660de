/*
 * Maps a record of client connection settings, seven string fields plus an id, to the
 * GOOGLE_DRIVE_SETTINGS MongoDB collection. Each field has one plain getter and setter that store
 * and return the value unchanged.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Each URL field is held as raw text with no parsing or validation, so a malformed value fails
 * only where a caller uses it.
 */
@Document(collection = "GOOGLE_DRIVE_SETTINGS")
public class GoogleDriveSettings {

    @Id
    @Field
    private ObjectId id;
    
    @Field
    private String clientId;
    
    @Field
    private String clientRedirectURI;
    
    /**
     * Stored exactly as passed to the setter; this class applies no encoding or transformation
     * before Spring Data writes it.
     */
    @Field
    private String clientSecretKey;
    
    @Field
    private String clientResourceURL;
    
    @Field
    private String userInfoURL;
    
    /**
     * A single String, so how several scopes are separated within it is left entirely to whoever
     * sets it.
     */
    @Field
    private String scope;
    
    @Field
    private String clientTokenURL;
    
    
    public String getClientTokenURL() {
        return clientTokenURL;
    }

    public void setClientTokenURL(String clientTokenURL) {
        this.clientTokenURL = clientTokenURL;
    }

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientRedirectURI() {
        return clientRedirectURI;
    }

    public void setClientRedirectURI(String clientRedirectURI) {
        this.clientRedirectURI = clientRedirectURI;
    }

    public String getClientSecretKey() {
        return clientSecretKey;
    }

    public void setClientSecretKey(String clientSecretKey) {
        this.clientSecretKey = clientSecretKey;
    }

    public String getClientResourceURL() {
        return clientResourceURL;
    }

    public void setClientResourceURL(String clientResourceURL) {
        this.clientResourceURL = clientResourceURL;
    }

    public String getUserInfoURL() {
        return userInfoURL;
    }

    public void setUserInfoURL(String userInfoURL) {
        this.userInfoURL = userInfoURL;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

	
}
