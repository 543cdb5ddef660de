package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A named inclusion filter, stored in INCLUSION_FILTER. Policies refer to it through DBRefs that
 * carry CascadeSave, so an unsaved filter is saved together with its policy.
 */
@Document(collection = "INCLUSION_FILTER")
public class InclusionFilter {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String filterName;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

}
