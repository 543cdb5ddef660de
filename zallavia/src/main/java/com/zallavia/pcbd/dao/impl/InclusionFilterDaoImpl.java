/*
 * Saves, finds and removes inclusion filters by filterName in a cloud's Mongo database, and reads
 * filter templates from that same database. Every method first asks paracloudMongoFactoryUtils for
 * the cloudId's template. The collections used follow the mapped classes, not the
 * bkpCollectionName argument.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.InclusionFilterDao;
import com.zallavia.pcbd.domain.FilterTemplate;
import com.zallavia.pcbd.domain.InclusionFilter;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class InclusionFilterDaoImpl implements InclusionFilterDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	
	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveInclusionFilter(int cloudId, String bkpCollectionName,	InclusionFilter inclusionFilter) 
	{
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
		mongoTemplate.save(inclusionFilter);

	}

	@Override
	public InclusionFilter getInclusionFilter(int cloudId, String bkpCollectionName, String filterName) 
	{
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
		// Exact match on filterName. Returns null when no filter has that name, and only the first
		// filter when names repeat.
		return mongoTemplate.findOne(new Query(Criteria.where("filterName").is(filterName)), InclusionFilter.class);
		
	}

	@Override
	public boolean removeInclusionFilter(int cloudId, String filterName) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
		// findAndRemove deletes at most one matching document and returns it, so a second filter
		// with the same name stays in place.
		InclusionFilter inclusionFilter = mongoTemplate.findAndRemove(new Query(Criteria.where("filterName").is(filterName)), InclusionFilter.class);
		// true means a filter was removed; false means no filter had that name.
		if (inclusionFilter != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public List<InclusionFilter> getAllInclusionFilters(int cloudId, String bkpCollectionName)
	{
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
		return mongoTemplate.findAll(InclusionFilter.class);
		
	}

	@Override
	public List<FilterTemplate> getAllFilterTemplates(int cloudId) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
		// Returns every FilterTemplate in the cloud's database, or an empty list.
		return mongoTemplate.findAll(FilterTemplate.class);
		
	}

	@Override
	public FilterTemplate getFilterTemplateByName(int cloudId, String filterName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
		// Same exact filterName match as for inclusion filters, returning null when nothing
		// matches.
		return mongoTemplate.findOne(new Query(Criteria.where("filterName").is(filterName)), FilterTemplate.class);
	}

}
