/*
 * Maps a small settings record to the GMAIL_PROPERTIES MongoDB collection: a default policy name,
 * an auto-migration switch and a modification time, each with a plain getter and setter and no
 * logic.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "GMAIL_PROPERTIES")
public class GmailProperties {

    @Id
    @Field
    private ObjectId id;
    
    /**
     * Held as plain text, not a DBRef, so nothing is resolved on load and nothing here checks that
     * a policy with this name exists.
     */
    @Field
    private String defaultGmailPolicyName;
    
    @Field
    private boolean autoMigrationEnabled;
    
    /**
     * Changes only through its setter, so callers must update it themselves whenever they change
     * the other fields.
     */
    @Field
    private long propertiesModifiedTime;

    
    public long getPropertiesModifiedTime() {
        return propertiesModifiedTime;
    }

    public void setPropertiesModifiedTime(long propertiesModifiedTime) {
        this.propertiesModifiedTime = propertiesModifiedTime;
    }

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId id) {
        this.id = id;
    }

    public boolean isAutoMigrationEnabled() {
        return autoMigrationEnabled;
    }

    public void setAutoMigrationEnabled(boolean autoMigrationEnabled) {
        this.autoMigrationEnabled = autoMigrationEnabled;
    }

    public String getDefaultGmailPolicyName() {
        return defaultGmailPolicyName;
    }

    public void setDefaultGmailPolicyName(String defaultGmailPolicyName) {
        this.defaultGmailPolicyName = defaultGmailPolicyName;
    }
    
    
}
