package com.zallavia.pcbd.domain;

import com.zallavia.pcsd.domain.SyncPolicy;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The backup policy and the sync policy of one user, with the times they were last changed.
 */
@Document(collection = "USER_BACKUP_POLICY_MAPPING")
public class UserBackupPolicyMapping {

	@Id
	@Field
	private ObjectId id;

	/**
	 * References to the documents, not copies; queries match on user.$id, backupPolicy.$id and syncPolicy.$id.
	 */
	@DBRef
	@Indexed
	private User user;

	@DBRef
	private BackupPolicy backupPolicy;

	@DBRef
	private SyncPolicy syncPolicy;

	/**
	 * Epoch milliseconds of the last change of the backup policy; the sync one beside it.
	 */
	@Field
	private Long lastUpdatedTimeStamp;

	@Field
	private Long lastUpdatedSyncTimeStamp;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public BackupPolicy getBackupPolicy() {
		return backupPolicy;
	}

	public void setBackupPolicy(BackupPolicy backupPolicy) {
		this.backupPolicy = backupPolicy;
	}

	public SyncPolicy getSyncPolicy() {
		return syncPolicy;
	}

	public void setSyncPolicy(SyncPolicy syncPolicy) {
		this.syncPolicy = syncPolicy;
	}

	public Long getLastUpdatedTimeStamp() {
		return lastUpdatedTimeStamp;
	}

	public void setLastUpdatedTimeStamp(Long lastUpdatedTimeStamp) {
		this.lastUpdatedTimeStamp = lastUpdatedTimeStamp;
	}

	public Long getLastUpdatedSyncTimeStamp() {
		return lastUpdatedSyncTimeStamp;
	}

	public void setLastUpdatedSyncTimeStamp(Long lastUpdatedSyncTimeStamp) {
		this.lastUpdatedSyncTimeStamp = lastUpdatedSyncTimeStamp;
	}
}
