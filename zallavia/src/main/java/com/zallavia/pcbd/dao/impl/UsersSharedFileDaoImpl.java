/*
 * Keeps UsersSharedFile documents in the MongoDB database chosen by customer id; each document is
 * tied to a user name and to a shared file image id. Records are written one at a time and read
 * back by user name or by image id. Removal works on a single object, on every record for one
 * image id, or on every record for a list of image ids.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.UsersSharedFileDao;
import com.zallavia.pcbd.domain.UsersSharedFile;

import java.util.List;
import java.util.regex.Pattern;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class UsersSharedFileDaoImpl implements UsersSharedFileDao{
	
	
	 /**
	  * Set through its setter; every method takes its MongoTemplate from it per customer id.
	  */
	 ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	 
	/**
	 * @return the paracloudMongoFactoryUtils
	 */
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	/**
	 * @param paracloudMongoFactoryUtils the paracloudMongoFactoryUtils to set
	 */
	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveUsersSharedFile(int customerId, UsersSharedFile usersSharedFile) {
		
	    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		mongoTemplate.save(usersSharedFile);
		
	}

	@Override
	public List<UsersSharedFile> getUsersSharedFile(int customerId,String userName) {
		Criteria criteria = new Criteria();
	// A case-insensitive exact match with the name read literally: 'Bob' finds 'BOB' but not
	// 'Bobby'. A null name becomes the text null.
	criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
		Query query = new Query(criteria);
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		return mongoTemplate.find(query, UsersSharedFile.class);
	}

	@Override
	public List<UsersSharedFile> getAllUsersSharedFile(int customerId,ObjectId sharedFileImageId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("sharedFileImageId").is(sharedFileImageId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		return mongoTemplate.find(query, UsersSharedFile.class);
	}

	@Override
	public void removeUserSharedFile(int customerId,UsersSharedFile usersSharedFile) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		
		mongoTemplate.remove(usersSharedFile);
		
	}

	@Override
	public void removeUsersSharedFileBySharedFileImageId(int customerId,ObjectId sharedFileImageId) {
		
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("sharedFileImageId").is(sharedFileImageId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		// Removes every record with this image id in one query, rather than one document at a
		// time.
		mongoTemplate.remove(query, UsersSharedFile.class);
	}
	@Override
	public void removeUsersSharedFilesBySharedFileImageIds(int customerId,List<ObjectId> sharedFileImageIds) {
		
		Criteria criteria = new Criteria();
		// in matches any listed id, so for [id1, id2] every record of either image is removed; an
		// empty list matches and removes nothing.
		criteria.andOperator(Criteria.where("sharedFileImageId").in(sharedFileImageIds));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId);
		mongoTemplate.remove(query, UsersSharedFile.class);
	}

}
