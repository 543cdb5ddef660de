package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A folder that a backup policy backs up, stored in BACKUP_FOLDERS. Policies refer to it through
 * DBRefs. The id property is backupFolderId, so queries on backupFolderId match the stored _id.
 */
@Document(collection = "BACKUP_FOLDERS")
public class BackupFolders {

	@Id
	@Field
	private ObjectId backupFolderId;

	@Field
	private String folderPath;

	public ObjectId getBackupFolderId() {
		return backupFolderId;
	}

	public void setBackupFolderId(ObjectId backupFolderId) {
		this.backupFolderId = backupFolderId;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

}
