/*
 * Declares storage of inclusion filters, which are saved, fetched by name and listed per cloudId
 * and backup collection name, plus read access to filter templates. removeInclusionFilter takes no
 * collection name and returns a boolean.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.FilterTemplate;
import com.zallavia.pcbd.domain.InclusionFilter;

import java.util.List;

public interface InclusionFilterDao {
	public void saveInclusionFilter(int cloudId,String bkpCollectionName,InclusionFilter inclusionFilter);
	
	public InclusionFilter getInclusionFilter(int cloudId,String bkpCollectionName,String filterName);
	
	public List<InclusionFilter> getAllInclusionFilters(int cloudId,String bkpCollectionName);
	
    public boolean removeInclusionFilter(int cloudId,String filterName);
    
    public List<FilterTemplate> getAllFilterTemplates(int cloudId);
    
    public FilterTemplate getFilterTemplateByName(int cloudId,String filterName);
}
