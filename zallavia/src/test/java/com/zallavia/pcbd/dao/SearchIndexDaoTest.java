/*
 * Adds a file to be indexed and a delete index through DAO calls that take no cloud argument. The
 * index list is read back through the DAO, and the delete index is read straight from the main
 * database through mainTemplate.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DeletedSearchIndex;
import com.zallavia.pcbd.domain.SearchIndex;
import com.zallavia.pcbd.domain.SearchIndexId;

import java.util.List;

import org.junit.jupiter.api.Test;

class SearchIndexDaoTest extends LibraryContextTest {

	@Test
	void addsFilesToBeIndexedAndDeleteIndicesToTheMainDatabase() {
		SearchIndexDao dao = bean(SearchIndexDao.class);
		// The composite id holds the cloud and consolidated image id 7, and the stored index
		// returns 7 unchanged.
		SearchIndexId id = new SearchIndexId();
		id.setCloudId(CLOUD, "cloud");
		id.setConsolidatedImageId(7);
		SearchIndex index = new SearchIndex();
		index.setId(id);
		dao.addFileToBeIndexed(index);
		DeletedSearchIndex deleted = new DeletedSearchIndex();
		deleted.setUserName("alice");
		dao.addDeleteIndex(deleted);

		List<SearchIndex> all = dao.loadAllSearchIndex();
		assertEquals(1, all.size());
		assertEquals(7, all.get(0).getId().getConsolidatedImageId());
		assertEquals("alice", mainTemplate().findAll(DeletedSearchIndex.class).get(0).getUserName());
	}
}
