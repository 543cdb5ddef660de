package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.FilterTemplate;
import com.zallavia.pcbd.domain.InclusionFilter;

import java.util.List;

/**
 * Filter methods take a collection name; the template methods take only the customer id.
 */
public interface InclusionFilterDao {
	public void saveInclusionFilter(int customerId,String collectionName,InclusionFilter inclusionFilter);
	
	public InclusionFilter getInclusionFilter(int customerId,String collectionName,String filterId);
	
	public List<InclusionFilter> getAllInclusionFilters(int customerId,String collectionName);
	
    /**
     * Takes no filter id, so it is not tied to one filter; the outcome comes back as a boolean.
     */
    public boolean removeInclusionFilter(int customerId,String collectionName);
    
    public List<FilterTemplate> getAllFilterTemplates(int customerId);
    
    public FilterTemplate getFilterTemplateByName(int customerId,String filterName);
}
