/*
 * Spring Data MongoDB entity joining one MiniCloud and one Group through references, with plain
 * accessors.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Gives a group access to a mini cloud. Both sides are references, matched by "group.$id" and
 * "miniCloud.$id".
 */
@Document(collection = "MINI_CLOUD_GROUP_MAPPING")
public class MiniCloudGroupMapping {

	@Id
	@Field
	private ObjectId id;

	@DBRef
	private MiniCloud miniCloud;

	@DBRef
	private Group group;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public MiniCloud getMiniCloud() {
		return miniCloud;
	}

	public void setMiniCloud(MiniCloud miniCloud) {
		this.miniCloud = miniCloud;
	}

	public Group getGroup() {
		return group;
	}

	public void setGroup(Group group) {
		this.group = group;
	}
}
