package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A folder excluded from offline backup, stored in OFFLINE_EXCLUDED_FOLDERS; lookups and removals go by the exact folderPath.
 */
@Document(collection = "OFFLINE_EXCLUDED_FOLDERS")
public class OfflineExcludedFolders {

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
