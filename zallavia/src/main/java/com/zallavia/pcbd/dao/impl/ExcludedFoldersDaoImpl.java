/*
 * Reads and writes the folder lists of one cloud: excluded folders, exceptions to exclusions, SQL
 * backup folders, and global and offline excluded folders. Each call picks that cloud's Mongo
 * template through paracloudMongoFactoryUtils by cloudId. Path lookups match the folderPath field
 * exactly, and removals are done in bulk, either by _id or by folderPath.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.ExcludedFoldersDao;
import com.zallavia.pcbd.domain.ExceptionsToExclusionsFolders;
import com.zallavia.pcbd.domain.ExcludedFolders;
import com.zallavia.pcbd.domain.GlobalExcludedFolders;
import com.zallavia.pcbd.domain.OfflineExcludedFolders;
import com.zallavia.pcbd.domain.SQLBackupFolders;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class ExcludedFoldersDaoImpl implements ExcludedFoldersDao{
	
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(
			ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}
	
	/**
	 * Must be injected through its setter before any data method is called, since every method
	 * below dereferences it to get the template for the cloudId.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}


	@Override
	public void saveExcludedFolders(int cloudId, ExcludedFolders excludedFolders) 
	{
	
		 // MongoTemplate.save inserts the document when it has no id and otherwise replaces the
		 // stored document with the same id, so saving a loaded object again updates it rather
		 // than duplicating it.
		 paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(excludedFolders);
	}
	

	
	@Override
	public void saveExceptionsToExclusionsFolders(int cloudId, ExceptionsToExclusionsFolders exceptionsToExclusionsFolders) 
	{
		
		 paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(exceptionsToExclusionsFolders);
	}
	
	@Override
	public void saveSqlBackupFolders(int cloudId, SQLBackupFolders sqlBackupFolders) 
	{
		
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(sqlBackupFolders);
	}

	@Override
	public List<ExcludedFolders> getAllExcludedFolders(int cloudId) 
	{
			// Returns every ExcludedFolders document with no filter or sort, or an empty list when
			// there are none.
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAll(ExcludedFolders.class);
	}

	@Override
	public ExcludedFolders getExcludedFoldersByPath(int cloudId, String path)
	{
	
			// Exact match on folderPath. findOne returns null when nothing matches, and when
			// several documents share the path it returns only the first one the server yields.
			Query query =  new Query(Criteria.where("folderPath").is(path));
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, ExcludedFolders.class);
		
	}
	
	@Override
	public ExceptionsToExclusionsFolders getExceptionsToExclusions(int cloudId, String path) 
	{
		
			Query query =  new Query(Criteria.where("folderPath").is(path));
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, ExceptionsToExclusionsFolders.class);
		
	}
	
	@Override
	public SQLBackupFolders getSqlBackupFolders(int cloudId, String path) 
	{
		
			Query query =  new Query(Criteria.where("folderPath").is(path));
			return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, SQLBackupFolders.class);
		
	}
	
	@Override
	public void deleteExcludedFolder(int cloudId, List<ObjectId> idList)
	{
		// The andOperator wraps a single condition, so the query is just _id in idList. An empty
		// list matches nothing and removes nothing.
		Criteria c=new Criteria();
		c.andOperator(Criteria.where("_id").in(idList));
		MongoTemplate template =paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// findAllAndRemove loads the matching documents before deleting them, and the returned
		// list is discarded here.
		template.findAllAndRemove(new Query(c), ExcludedFolders.class);
		
	}

	@Override
	public List<GlobalExcludedFolders> getAllGlobalExcludedFolders(int cloudId) 
	{
		// An empty Query has no criteria, so find returns every GlobalExcludedFolders document,
		// the same as findAll would.
		Query query= new Query();
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, GlobalExcludedFolders.class);
	
	}
	
	@Override
	public List<OfflineExcludedFolders> getAllOfflineExcludedFolders(int cloudId) 
	{
		Query query= new Query();
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, OfflineExcludedFolders.class);
	
	}
	
	@Override
	public void saveOfflineExcludedFolders(int cloudId, OfflineExcludedFolders offlineExcludedFolders)
	{
		 paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(offlineExcludedFolders);
	}

	@Override
	public OfflineExcludedFolders getOfflineFoldersByPath(int cloudId, String path) 
	{
		Query query =  new Query(Criteria.where("folderPath").is(path));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, OfflineExcludedFolders.class);
	
	}

	@Override
	public void removeOfflineFoldersByPath(int cloudId, List<String> folderPathList)
	{
		// Removes every offline entry whose folderPath equals any string in the list. For example,
		// ["C:/a", "C:/b"] deletes the documents for both paths and leaves the others.
		Query query =  new Query(Criteria.where("folderPath").in(folderPathList));
		MongoTemplate template =paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		template.findAllAndRemove(query , OfflineExcludedFolders.class);
	
	}	
}
