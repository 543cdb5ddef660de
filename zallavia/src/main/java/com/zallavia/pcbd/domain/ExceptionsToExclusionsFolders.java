package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A folder backed up although it lies under an excluded folder, stored in EXCEPTIONS_TO_EXCLUSIONS_FOLDERS. Policies refer to it through DBRefs.
 */
@Document(collection = "EXCEPTIONS_TO_EXCLUSIONS_FOLDERS")
public class ExceptionsToExclusionsFolders {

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
