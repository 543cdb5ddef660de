package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A named group of users. Members are kept as UserGroup documents and mini cloud links as
 * MiniCloudGroupMapping documents, both pointing here by reference.
 */
@Document(collection = "GROUP")
public class Group {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String groupName;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
