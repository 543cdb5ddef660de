/*
 * Links one Device to one BackupPolicy in the DEVICE_BACKUP_POLICY_MAPPING collection, storing
 * both as MongoDB DBRefs that hold the target's collection and id rather than a copy, plus an
 * optional last-update time.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.pcbd.util.mongodb.CascadeSave;

import javax.persistence.Column;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "DEVICE_BACKUP_POLICY_MAPPING")
public class DeviceBackupPolicyMapping

{

    @Id
    @Field
    private ObjectId id;

    /**
     * A DBRef is built from the Device's id, so the Device must have an id when this mapping is
     * saved. On read, Spring Data loads the referenced document.
     */
    @DBRef
    @CascadeSave
    @Indexed
    private Device device;

    @DBRef
    @CascadeSave
    @Indexed
    private BackupPolicy backupPolicy;

    @Column(name = "LAST_UPDATED_TIMESTAMP", nullable = true)
    private Long lastUpdatedTimeStamp;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public BackupPolicy getBackupPolicy() {
        return backupPolicy;
    }

    public void setBackupPolicy(BackupPolicy backupPolicy) {
        this.backupPolicy = backupPolicy;
    }


    public Long getLastUpdatedTimeStamp() {
        return lastUpdatedTimeStamp;
    }

    public void setLastUpdatedTimeStamp(Long lastUpdatedTimeStamp) {
        this.lastUpdatedTimeStamp = lastUpdatedTimeStamp;
    }
}
