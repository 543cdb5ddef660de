/*
 * Records files to be indexed and deleted-index entries, and reads back every pending index entry.
 * All calls go through one injected MongoOperations rather than a per-customer template, and
 * mongoOps must be set before use.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.pcbd.dao.SearchIndexDao;
import com.zallavia.pcbd.domain.DeletedSearchIndex;
import com.zallavia.pcbd.domain.SearchIndex;

import java.util.List;

import org.springframework.data.mongodb.core.MongoOperations;

public class SearchIndexDaoImpl implements SearchIndexDao {
	private MongoOperations mongoOps;

	public MongoOperations getMongoOps() {
		return mongoOps;
	}

	public void setMongoOps(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	@Override
	public void addFileToBeIndexed(SearchIndex index) {
		mongoOps.save(index);
	}
	
	@Override
	public List<SearchIndex> loadAllSearchIndex() {
		// findAll loads the whole collection into memory at once.
		return mongoOps.findAll(SearchIndex.class);
	}
	
	@Override
	public void addDeleteIndex(DeletedSearchIndex index) {
		mongoOps.save(index);
	}

}
