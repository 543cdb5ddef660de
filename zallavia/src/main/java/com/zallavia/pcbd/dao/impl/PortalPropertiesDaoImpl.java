/*
 * Stores and reads per-cloud portal settings, branding item records and sample-file records
 * through the MongoTemplate that paracloudMongoFactoryUtils returns for the cloudId.
 * deleteBrandingItem works on GridFS buckets in that same database rather than on mapped
 * documents, and picks the bucket from the file name. getBrandingItem and deleteBrandingItem catch
 * every exception and return null or false. The other methods let exceptions reach the caller, and
 * the factory must be set through its setter before any call.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.model.GridFSFile;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.PortalBrandingItem;
import com.zallavia.pcbd.dao.PortalPropertiesDao;
import com.zallavia.pcbd.domain.PortalProperties;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class PortalPropertiesDaoImpl implements PortalPropertiesDao {

	 /**
	  * GridFS bucket name used for every branding file except emails.xml.
	  */
	 public static final String PORTAL_BRANDING_COLLECTION_NAME = "PORTAL_BRANDING_ITEMS";
	 /**
	  * GridFS bucket name used for emails.xml.
	  */
	 public static final String CUSTOM_MAILS_COLLECTION_NAME = "CUSTOM_EMAIL_TEMPLATE";
	  
	 private static final String ZALLAVIA001_DB = "zallavia001";
	 private static final String ZALLAVIA_DB = "zallavia";

	private static Logger logger = LogManager.getLogger(PortalPropertiesDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}
	
	@Override
    public PortalProperties getPortalProperties(int cloudId) {
    	// An empty Criteria matches any document, so this returns the first PortalProperties
    	// document or null.
    	Criteria criteria = new Criteria();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    	return mongoTemplate.findOne(new Query(criteria), PortalProperties.class);
    }

    @Override
    public void savePortalProperties(int cloudId,PortalProperties portalPropertes) {
    	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    	// save inserts the document, or replaces the stored one that has the same id.
    	mongoTemplate.save(portalPropertes);
    }
    
    @Override
	public void saveBrandingItem(int cloudId, PortalBrandingItem brandingItems) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    	mongoTemplate.save(brandingItems);
	}

    @Override
	public PortalBrandingItem getBrandingItem(int cloudId, String fileName) {
		try {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			Criteria criteria = Criteria.where("fileName").is(fileName);
			// Returns the first item with this fileName; a failure also yields null, so callers
			// cannot tell it apart from a missing item.
			return mongoTemplate.findOne(new Query(criteria), PortalBrandingItem.class);
		} catch (Exception e) {
			logger.error("failed to get......" + e.getMessage());
			return null;
		}
	}
    
    @Override
	public List<RwSampleFileInfo> getRWSampleFilesCount(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findAll(RwSampleFileInfo.class);
	}

	@Override
	public void removeRWSampleFilesCount(int cloudId, String id) {
		// new ObjectId throws IllegalArgumentException for a string that is not a valid ObjectId,
		// and nothing here catches it.
		ObjectId objectId = new ObjectId(id);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Query query = new Query(Criteria.where("id").is(objectId));
		// The collection name is given explicitly, and every document whose id matches is removed.
		mongoTemplate.remove(query, RwSampleFileInfo.class, "RW_SAMPLE_FILES");
	}
    
    @Override
    public List<PortalBrandingItem> getBrandingItems(int cloudId) {
    	logger.debug("....getLicenseKeyList.....");
    	List<PortalBrandingItem> brandingItemList = new ArrayList<>();
    	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    	// findAll's list replaces the empty list created above.
    	brandingItemList = mongoTemplate.findAll(PortalBrandingItem.class);
    	return brandingItemList;
    }
    
    @Override
	public boolean deleteBrandingItem(int cloudId,String fileName) {
		logger.debug("..........fileName........"+fileName);
		 try {
			 MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			 MongoDatabase db = mongoTemplate.getDb();
			 String collectionName = PORTAL_BRANDING_COLLECTION_NAME;
			 // The comparison ignores case, so "EMAILS.XML" also goes to the mail template bucket;
			 // a null fileName throws here and ends in the catch, returning false.
			 if(fileName.equalsIgnoreCase("emails.xml")) {
				 collectionName = CUSTOM_MAILS_COLLECTION_NAME;
			 } 
			 logger.debug("...removing from..Coll..."+collectionName);
			 
			 GridFSBucket gridFSBucket = GridFSBuckets.create(db, collectionName);
			 // Only the first file with this name is found, so when several share a name each call
			 // deletes one of them.
			 GridFSFile existingFile = gridFSBucket.find(new Document("filename", fileName)).first();

			 if (existingFile != null) {
                 // GridFS delete removes the file's metadata together with its chunks.
                 gridFSBucket.delete(existingFile.getObjectId());
                 logger.debug("Existing file deleted: " + fileName);
                 return true;
             } else {
            	 logger.debug("No existing file to delete.");
            	 return false;
             }
			 
		 }catch(Exception e) {
			 logger.debug("failed to remove existing data"+ e);
			 logger.error("failed to remove existing data......"+ e.getMessage());
			 return false;
		 }
		 
	}

}
