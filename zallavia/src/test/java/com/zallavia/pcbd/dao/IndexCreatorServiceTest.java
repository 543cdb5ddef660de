/*
 * Runs the index creation twice on the cloud template and compares the index lists Mongo reports,
 * so the second run must reuse the existing indexes rather than add copies.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.dao.impl.IndexCreatorService;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.junit.jupiter.api.Test;

class IndexCreatorServiceTest extends LibraryContextTest {

	@Test
	void createsTheIndexesOnceAndASecondRunAddsNothing() {
		IndexCreatorService service = bean(IndexCreatorService.class);
		service.createIndexes(cloudTemplate());
		List<Document> first = indexes("BACKUP_BATCH");
		// The compound key keeps its field order, so the JSON text must match exactly.
		assertThat(first).extracting(index -> index.get("key", Document.class).toJson())
				.contains("{\"userName\": 1, \"deviceName\": 1, \"jobType\": 1}", "{\"deviceUUID\": 1}");

		service.createIndexes(cloudTemplate());
		assertThat(indexes("BACKUP_BATCH")).hasSameSizeAs(first);
		assertThat(indexes("DEVICE")).extracting(index -> index.getString("name")).contains("deviceUUID_1");
	}

	/**
	 * Reads the collection's indexes straight from the driver, not through the service.
	 */
	private static List<Document> indexes(String collection) {
		return cloudTemplate().getCollection(collection).listIndexes().into(new ArrayList<>());
	}
}
