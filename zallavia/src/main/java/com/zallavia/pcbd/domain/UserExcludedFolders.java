package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A folder that one user excludes from backup, as UserExcludedFoldersDao keeps it.
 */
@Document(collection = "USER_EXCLUDED_FOLDERS")
public class UserExcludedFolders {

	@Id
	@Field
	private ObjectId id;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}
}
