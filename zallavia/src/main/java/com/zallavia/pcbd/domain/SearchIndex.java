package com.zallavia.pcbd.domain;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps SEARCH_INDEX: a file waiting to be indexed, keyed by its cloud, its consolidated image
 * and whether it is present (SearchIndexId). Also embedded in CrawlStatus.
 */
@Document(collection = "SEARCH_INDEX")
public class SearchIndex {

	@Id
	@Field
	private SearchIndexId id;

	public SearchIndexId getId() {
		return id;
	}

	public void setId(SearchIndexId id) {
		this.id = id;
	}
}
