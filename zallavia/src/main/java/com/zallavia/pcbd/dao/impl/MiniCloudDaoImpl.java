/*
 * Reads and writes mini cloud records, their user access entries, group mappings and backup
 * collection bookkeeping in the MongoDB store chosen by cloudId. Each method fetches that cloud's
 * MongoTemplate from the Mongo factory, so nothing is cached between calls. Mini clouds are
 * soft-deleted by setting status to DELETED, and the name, owner and listing lookups exclude such
 * records. Ownership changes and access resets first save the mini cloud or clear its entries,
 * then call createMCAccessForUser, which resolves the owner name to an active user before writing
 * an access entry.
 */
package com.zallavia.pcbd.dao.impl;

import static org.springframework.data.mongodb.core.query.Criteria.where;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.MiniCloudElement;
import com.zallavia.pcbd.dao.MiniCloudDao;
import com.zallavia.pcbd.domain.CollectionDetails;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserCloudAccessControl;

import java.util.List;
import java.util.regex.Pattern;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class MiniCloudDaoImpl implements MiniCloudDao {

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	@Autowired
	CloudConfigRegistry registry;
	
	/**
	 * Soft-delete marker: status is set to DELETED instead of removing the document, and queries
	 * use ne(DELETED), which in MongoDB also matches documents that have no status field at all.
	 */
	private static final String STATUS = "status";
	private static final String DELETED = "DELETED";

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * save inserts when the mini cloud has no id and replaces the stored document with the same id
	 * otherwise; the passed object is returned, with its id filled in after an insert.
	 */
	@Override
	public MiniCloud saveMiniCloud(int cloudId,String cloudName, MiniCloud miniCloud) {
		MongoTemplate mongoTemplate;
		 	mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.save(miniCloud);
	}

	/**
	 * Exact, case-sensitive match on miniCloudName among non-deleted records; findOne returns only
	 * the first if several match, and null when none do.
	 */
	@Override
	public MiniCloud getMiniCloudByName(int cloudId,String cloudName, String miniCloudName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("miniCloudName")
				.is(miniCloudName), Criteria.where(STATUS).ne(DELETED));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, MiniCloud.class);
	}

	/**
	 * No status filter is applied here, so a soft-deleted mini cloud is still returned by id; "id"
	 * maps to the document's _id.
	 */
	@Override
	public MiniCloud getMiniCloudByID(int cloudId,String cloudName, ObjectId id) {
		Criteria criteria = new Criteria();

			criteria.andOperator(Criteria.where("id")
					.is(id));

			Query query = new Query(criteria);
			MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			return mongoTemplate.findOne(query, MiniCloud.class);
		}

	@Override
	public List<MiniCloud> getAllMiniCloud(int cloudId,String cloudName) {
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Query query = new Query(Criteria.where(STATUS).ne(DELETED));
		return mongoTemplate.find(query, MiniCloud.class);
		
	}

	@Override
	public List<MiniCloud> getAllActiveMiniCloudsForSync(int cloudId) {
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// MiniClouds marked DELETED are filtered out, so only active ones are returned.
		return mongoTemplate.find(new Query(Criteria.where(STATUS).ne(DELETED)), MiniCloud.class);
	}

	@Override
	public long getMiniCloudCount(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(STATUS).ne(DELETED));
		Query query = new Query(criteria);
		return mongoTemplate.count(query, MiniCloud.class);
	}

	/**
	 * Soft delete: the passed object is changed in place and saved back, so its access entries and
	 * group mappings stay until deleteUserCloudAccessControlMappingForUser or
	 * deleteGroupMappingForMC remove them.
	 */
	@Override
	public void deleteMiniCloud(int cloudId,String cloudName, MiniCloud cloud) {
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		cloud.setStatus(DELETED);
		mongoTemplate.save(cloud);
	}
	
	/**
	 * Only a non-deleted mini cloud with this exact name is changed, otherwise nothing happens.
	 * The owner is saved before the access entry is added and entries for earlier owners are kept;
	 * if userName matches no active user the owner still changes but no entry is added.
	 */
	@Override
	public void updateOwnershipForMC(int cloudId,String userName,String miniCloudName){
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		MiniCloud miniCloud = getMiniCloudByName(cloudId,"",miniCloudName);
		if(miniCloud!=null){
			miniCloud.setOwner(userName);
			mongoTemplate.save(miniCloud);
			createMCAccessForUser(cloudId,miniCloud.getId(),userName);
		}
	}
	
	/**
	 * Looks up the active user whose name matches userName ignoring case. The access entry takes
	 * that user's id; when no such user exists, no entry is written.
	 */
	public void createMCAccessForUser(int cloudId,ObjectId miniCloudId,String userName){
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);		
		UserCloudAccessControl accessControl=new UserCloudAccessControl();
		accessControl.setMiniCloudFK(miniCloudId);
		User user = getUserForName(mongoTemplate, userName);
		if (user == null) {
			return;
		}
		accessControl.setUserFK(user.getUserId());
		mongoTemplate.save(accessControl);		
	}
	
	/**
	 * Pattern.quote makes regex characters in the name literal and the ^...$ anchors force a
	 * whole-value match, with the i flag ignoring case, so "a.b" matches "A.B" but not "axb" or
	 * "a.bc"; inactive users never match.
	 */
	private User getUserForName(final MongoTemplate mongoTemplate,
			final String userName) {

		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where("userName").regex("^" + Pattern.quote(userName) + "$", "i"),
				Criteria.where("active").is(true));
		Query query = new Query(criteria);
		return mongoTemplate.findOne(query, User.class);

	}

	/**
	 * Removes every access entry linking this user to this mini cloud, whether one or several; no
	 * match is a no-op.
	 */
	public void deleteUserCloudAccessControlMappingWithUserFK(int cloudId,ObjectId userId, ObjectId miniCloudId){
		Criteria criteria = new Criteria();
		criteria.andOperator(where("userFK").is(userId),where("miniCloudFK").is(miniCloudId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query,UserCloudAccessControl.class);
	}
	
	/**
	 * Resets access so only the owner keeps an entry: all entries for the mini cloud are removed
	 * first, then one is recreated for getOwner(). In the reverse order the owner's fresh entry
	 * would be deleted too.
	 */
	@Override
	public void deleteUserCloudAccessControlMappingForUser(int cloudId,MiniCloud miniCloud){
		Criteria criteria = new Criteria();
		ObjectId miniCloudId = miniCloud.getId();
		criteria.andOperator(where("miniCloudFK").is(miniCloudId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);		
		mongoTemplate.remove(query,UserCloudAccessControl.class);
		createMCAccessForUser(cloudId,miniCloudId,miniCloud.getOwner());
	}

	/**
	 * Owner is compared as a whole, quoted value ignoring case as in getUserForName, so "Bob"
	 * finds mini clouds owned by "bob"; soft-deleted ones are excluded.
	 */
	@Override
	public List<MiniCloud> getAllMiniCloudForUser(int cloudId, String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("owner").regex("^" + Pattern.quote(userName) + "$", "i"),
				Criteria.where(STATUS).ne(DELETED));
				
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);		
		return mongoTemplate.find(query, MiniCloud.class);
	}
	
	/**
	 * Same filter as the three-argument getMiniCloudByName but returns every match, so duplicate
	 * names among non-deleted records all come back.
	 */
	@Override
	public List<MiniCloud> getMiniCloudByName(int cloudId, String miniCloudName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("miniCloudName")
				.is(miniCloudName), Criteria.where(STATUS).ne(DELETED));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, MiniCloud.class);
	}

	@Override
	public void deleteGroupMappingForMC(int cloudId,MiniCloud miniCloud) {
		Criteria criteria = new Criteria();
		ObjectId miniCloudId = miniCloud.getId();
		// miniCloud.$id matches the id inside each mapping's reference to the mini cloud, so every
		// group mapping pointing at it is removed.
		criteria.andOperator(Criteria.where("miniCloud.$id").is(miniCloudId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);		
		mongoTemplate.remove(query,MiniCloudGroupMapping.class);
		
	}

	/**
	 * Copies only the disable flag, quota, disable date and notification flag onto the non-deleted
	 * mini cloud found by name; other fields are kept, and an unknown name changes nothing.
	 */
	@Override
	public void updateMiniCloud(int cloudId, MiniCloudElement miniCloudElement) {
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		MiniCloud miniCloud = getMiniCloudByName(cloudId,"",miniCloudElement.getMiniCloudName());
		if(miniCloud!=null){
			miniCloud.setMcDisabled(miniCloudElement.isMcDisabled());
			miniCloud.setMcQuota(miniCloudElement.getMcQuota());
			miniCloud.setMcDisableDate(miniCloudElement.getMcDisableDate());
			miniCloud.setMcDisabledNotification(miniCloudElement.isMcDisabledNotification());
			mongoTemplate.save(miniCloud);
		}
		
	}
	
	/**
	 * Sets only allowUpload on the first document with this name; there is no status filter, so a
	 * soft-deleted record can be the one changed, and no match changes nothing.
	 */
	@Override
	public void updateMiniCloudforQuota(int cloudId,String miniCloudName, boolean allowUpload){
		Criteria criteria = Criteria.where("miniCloudName").is(miniCloudName);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("allowUpload", allowUpload);
		MongoTemplate mongoTemplate= paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.updateFirst(query, update, MiniCloud.class);
	}
	
	@Override
	public String findDestinationCollection(int cloudId) {
	    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	    
	    // Per-cloud limit on how many entities one backup collection record may account for.
	    long entitiesAllowed = registry.get(cloudId).getEntitiesAllowedPerCollection();

	    // Find a collection whose entityCount is still below the allowed limit
	    CollectionDetails collectionDetails = mongoTemplate.findOne(
	            new Query(where("entityCount").lt(entitiesAllowed)),
	            CollectionDetails.class);

	    String destinationCollectionName;

	    // When every record is at or above the limit, or none exist, a new record starts at
	    // entityCount 1. Example: two existing full records give count 2 and the name BACKUP_4;
	    // with no records the name is BACKUP_2.
	    if (collectionDetails == null) {
	        // No suitable collection found; create a new one
	        // Fetch the count of existing collections
	        long count = mongoTemplate.count(new Query(), CollectionDetails.class);

	        // Increment count by 2 for the next value
	        long destinationCollectionCount = count + 2;

	        // Create the new collection name with the incremented value
	        destinationCollectionName = "BACKUP_" + destinationCollectionCount;
	        collectionDetails = new CollectionDetails();
	        collectionDetails.setCollectionName(destinationCollectionName);
	        collectionDetails.setEntityCount(1L);
	        mongoTemplate.save(collectionDetails);
	    } else {
	        // Existing collection found; increment entityCount
	        destinationCollectionName = collectionDetails.getCollectionName();
	        // Claims one slot in the found record: with a limit of 1000 and entityCount 999 it
	        // becomes 1000, and the next lookup skips this record.
	        collectionDetails.setEntityCount(collectionDetails.getEntityCount() + 1);
	        mongoTemplate.save(collectionDetails);
	    }

	    return destinationCollectionName;
	}

	
}
