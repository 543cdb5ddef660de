/*
 * Reads and writes the access-control documents that link a user to a mini cloud through the
 * userFK and miniCloudFK ids. It also handles the mini-cloud group mappings, which point at a mini
 * cloud through a database reference. Every method gets the MongoTemplate for the given customer
 * or cloud id from the factory utils and runs a single save, find or remove, so calls share no
 * state beyond the injected factory objects. Lookups select by user, by mini cloud, by both, or by
 * mini cloud while excluding one user. Deletes work both by document and by query.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.UserMiniCloudMappingDao;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.UserCloudAccessControl;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class UserMiniCloudMappingDaoImpl implements UserMiniCloudMappingDao {
    
    /**
     * Field names of the user and mini-cloud ids in UserCloudAccessControl documents; some later
     * methods spell the same names out as literals.
     */
    private static final String USER_FK = "userFK";
    private static final String MINI_CLOUD_FK = "miniCloudFK";

    ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

    /**
     * Set through its setter; every method reads a MongoTemplate from it, so it must be set before
     * any call.
     */
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

    /**
     * @return the paracloudSessionFactoryUtils
     */
    public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
        return paracloudSessionFactoryUtils;
    }

    /**
     * @param paracloudSessionFactoryUtils
     *            the paracloudSessionFactoryUtils to set
     */
    public void setParacloudSessionFactoryUtils(
            ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
        this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
    }

    public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
	return paracloudMongoFactoryUtils;
    }

    public void setParacloudMongoFactoryUtils(
	    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
	this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
    }

    @Override
    public void saveMiniCloud(int customerId, String userAuthSchema,
            UserCloudAccessControl userCloudAccessControl) {

	paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).save(userCloudAccessControl);
    }

    @Override
    public UserCloudAccessControl getMiniCloudByName(int customerId, String userAuthSchema,ObjectId userId,ObjectId miniCloudId) {

	Criteria criteria = new Criteria();
        // Both ids must match. findOne returns the first such document or null, so only one
        // mapping comes back even if several are stored.
        criteria.andOperator(Criteria.where(USER_FK).is(userId),
                Criteria.where(MINI_CLOUD_FK).is(miniCloudId));
        Query query = new Query(criteria);
	MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
	return mongoForCloud.findOne(query, UserCloudAccessControl.class);
    }

    @Override
    public void deleteUserCloudAccessControlMapping(int customerId,
            String userAuthSchema, UserCloudAccessControl userCloudAccessControl) {
	paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).remove(userCloudAccessControl);

    }

    @Override
    public List<UserCloudAccessControl> getAccessControlMappingsByUser(int customerId,String userAuthSchema,ObjectId userId) {
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where(USER_FK).is(userId));
        Query query = new Query(criteria);
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
	// secondaryPreferred lets this read be served by a secondary replica member when one is
	// available, so the result may not yet show very recent writes.
	paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
	MongoOperations mongoForCloud = paracloudMongoTemplate;
        return mongoForCloud.find(query,UserCloudAccessControl.class);
    }

	@Override
	public List<UserCloudAccessControl> getAccessControlMappingsByMiniCloud(int customerId, String userAuthSchema,
			ObjectId miniCloudId) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(MINI_CLOUD_FK).is(miniCloudId));
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		return mongoForCloud.find(query, UserCloudAccessControl.class);

	}

	@Override
	public void deleteUserCloudAccessControlMappingWithUserFK(int customerId, String userAuthSchema, ObjectId userFK) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_FK).is(userFK));
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		// Removes every access mapping of the user across all mini clouds in one query.
		mongoForCloud.remove(query, UserCloudAccessControl.class);
		
	}

	@Override
	public List<MiniCloudGroupMapping> getGroupMappingsByMiniCloud(int cloudId, ObjectId miniCloudId) {
		Criteria criteria = new Criteria();
		// miniCloud is stored as a database reference, so its $id field is matched against the
		// mini cloud id.
		criteria.andOperator(Criteria.where("miniCloud.$id").is(miniCloudId));
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoForCloud.find(query, MiniCloudGroupMapping.class);
	}

	@Override
	public void deleteGroupMCMapping(int cloudId, MiniCloudGroupMapping miniCloudGroupMapping) {

		
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoForCloud.remove(miniCloudGroupMapping);
	}

	@Override
	public void deleteUserAccessForMinicloud(int cloudId, ObjectId mcId) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("miniCloudFK").is(mcId));
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// findAllAndRemove returns the removed documents, which are ignored here; the effect is
		// that every access mapping for the mini cloud is deleted.
		mongoForCloud.findAllAndRemove(query, UserCloudAccessControl.class);
	}
	
	
	@Override
	public void deleteUserAccessForMinicloudExceptOwner(int cloudId, ObjectId mcId, ObjectId userId) {

		Criteria criteria = new Criteria();
		// ne excludes the given user. For mini cloud M with mappings for users A (passed in), B
		// and C, only the B and C mappings are removed.
		criteria.andOperator(Criteria.where("miniCloudFK").is(mcId), Criteria.where("userFK").ne(userId));
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoForCloud.findAllAndRemove(query, UserCloudAccessControl.class);
	}
	
	@Override
	public List<UserCloudAccessControl> getAllUserAccessForMinicloudExceptOwner(int cloudId, ObjectId mcId,
			ObjectId userId) {
		Criteria criteria = new Criteria();
		// Uses the same filter as deleteUserAccessForMinicloudExceptOwner, so it lists exactly the
		// documents that method would remove at that moment.
		criteria.andOperator(Criteria.where("miniCloudFK").is(mcId), Criteria.where("userFK").ne(userId));
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoForCloud.find(query, UserCloudAccessControl.class);
	}

}
