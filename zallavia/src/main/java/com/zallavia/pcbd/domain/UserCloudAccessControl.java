/*
 * Maps one user to one mini cloud through plain ObjectId foreign keys rather than DBRefs, so
 * queries compare userFK and miniCloudFK directly. The accessors only read and write the three
 * fields.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Mapped to USER_MINI_CLOUD_MAPPING. Each document pairs one userFK with one miniCloudFK.
 */
@Document(collection = "USER_MINI_CLOUD_MAPPING")
public class UserCloudAccessControl {

	@Id
	@Field
	private ObjectId id;

	/**
	 * This is a bare id, not a reference, so loading a mapping leaves the user itself unloaded.
	 */
	@Field
	private ObjectId userFK;

	@Field
	private ObjectId miniCloudFK;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public ObjectId getUserFK() {
		return userFK;
	}

	public void setUserFK(ObjectId userFK) {
		this.userFK = userFK;
	}

	public ObjectId getMiniCloudFK() {
		return miniCloudFK;
	}

	public void setMiniCloudFK(ObjectId miniCloudFK) {
		this.miniCloudFK = miniCloudFK;
	}
}
