/*
 * Stores one set of connector settings in the ODB_CONNECTOR_SETTINGS collection: a client id and
 * secret key, a redirect URI, portal, resource and token URLs, and an application name. Each value
 * is a String passed through its setter unchanged. There are no format checks on the URLs and no
 * toString override, so the class only carries data and callers decide which fields must be
 * present.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "ODB_CONNECTOR_SETTINGS")
public class ODBConnectorSetting {

    /**
     * Spring Data generates this id on insert when it is null. Nothing here limits the collection
     * to a single settings document.
     */
    @Id
    @Field
    private ObjectId id;

    @Field
    private String clientId;

    @Field
    private String clientRedirectURI;

    @Field
    private String portalURL;

    @Field
    private String clientSecretKey;

    @Field
    private String clientResourceURL;

    @Field
    private String clientTokenURL;

    /**
     * The application name is stored alongside the client values with no link to them beyond
     * sharing this document.
     */
    @Field
    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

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

    public String getPortalURL() {
        return portalURL;
    }

    public void setPortalURL(String portalURL) {
        this.portalURL = portalURL;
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

}
