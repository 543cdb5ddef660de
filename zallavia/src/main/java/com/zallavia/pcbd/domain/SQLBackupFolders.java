package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A folder that the SQL backup of a policy covers, stored in SQL_BACKUP_FOLDERS. Policies refer to it through DBRefs.
 */
@Document(collection = "SQL_BACKUP_FOLDERS")
public class SQLBackupFolders {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String folderPath;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

}
