package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeletedSearchIndex;
import com.zallavia.pcbd.domain.SearchIndex;

import java.util.List;

/**
 * No method takes a cloudId or tenant, so these index calls are not split by company.
 */
public interface SearchIndexDao {

    void addFileToBeIndexed(SearchIndex index);

    List<SearchIndex> loadAllSearchIndex();
    
    void addDeleteIndex(DeletedSearchIndex index);

}
