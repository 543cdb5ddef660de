/*
 * Stores groups, their user memberships (UserGroup documents) and mini-cloud group links in
 * MongoDB, picking the database for each call from a cloud id through the factory utils. Saving a
 * group writes the Group document first and then rewrites its memberships. The old UserGroup
 * documents for that group are found by the group's id and deleted, and one new document is
 * written per user name, each resolved to an active User by a case-insensitive exact match.
 * Lookups query the group reference's $id field or the groupName field, and group listing can be
 * paged using the per-cloud record count from the config registry.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.UserGroupDao;
import com.zallavia.pcbd.domain.Group;
import com.zallavia.pcbd.domain.MiniCloudGroupMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class UserGroupDaoImpl implements UserGroupDao {

    /**
     * Injected through the setter, not autowired; every method asks it for the MongoTemplate of
     * the given cloud id, so it must be set before any call.
     */
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

    Logger logger = LogManager.getLogger(UserGroupDaoImpl.class);

    private static final String GROUP_NAME = "groupName";
    
    /**
     * Supplies the per-cloud page size, read only by the paged getAllGroups.
     */
    @Autowired
    CloudConfigRegistry registry;

    public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
	return paracloudMongoFactoryUtils;
    }

    public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
	this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;

    }

    @Override
    public void saveGroup(int cloudId, Group group, List<String> users) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	// The group is saved before its memberships so that a new group has its id assigned;
	// createUserGroup reads group.getId() straight away.
	mongoTemplate.save(group);
	createUserGroup(cloudId, group, users);
    }

    private void createUserGroup(int cloudId, Group group, List<String> users) {
	
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	
	// Get all the existing user group mappings and delete
	List<UserGroup> existingGroup = getAllUsersForGroup(cloudId, null, group.getId().toString());
	for(UserGroup userGroup : existingGroup){
	    mongoTemplate.remove(userGroup);
	}
	
	// Save all the new updates to DB
	for (String userName : users) {
	    UserGroup userGroup = new UserGroup();
	    userGroup.setGroup(group);
	    User user = getUserForName(mongoTemplate, userName);
	    userGroup.setUser(user);
	    mongoTemplate.save(userGroup);
	}
    }

   

    private User getUserForName(MongoTemplate mongoTemplate, String userName) {
	Criteria criteria = new Criteria();
		
	// Pattern.quote makes the name literal, and the anchors with the i flag make this a
	// case-insensitive exact match: 'Alice' finds 'alice' but not 'alice2'. String.valueOf turns a
	// null name into the text null. Only active users count, and findOne returns null when none
	// match.
	criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"), Criteria.where("active").is(true));
	
	Query query = new Query(criteria);
	return mongoTemplate.findOne(query, User.class);
    }

    @Override
    public List<UserGroup> getAllUsersForGroup(int cloudId, String groupName,
	    String inputGroupId) {
	
	String groupId = inputGroupId;
	Criteria criteria = new Criteria();
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	
	// With no id, the group is found by an exact, case-sensitive groupName, unlike getGroupByName.
	// If no such group exists, the id stays empty.
	if(StringUtils.isEmpty(groupId)){
	    criteria.andOperator(Criteria.where(GROUP_NAME).is(groupName));
	    Query query = new Query(criteria);
	    Group group = mongoTemplate.findOne(query, Group.class);
	    if (group != null) {
		groupId = group.getId().toString();
	    }
	}
	
	// No id and no matching group name give an empty list instead of a query.
	if(StringUtils.isEmpty(groupId)){
		return new ArrayList<UserGroup>();
	    }
	
	criteria = new Criteria();
	// group is stored as a database reference, so its $id field is compared. A string that is not
	// a valid 24-character hex ObjectId makes the constructor throw IllegalArgumentException.
	criteria.andOperator(Criteria.where("group.$id").is(new ObjectId(groupId)));
	Query query = new Query(criteria);
	return mongoTemplate.find(query, UserGroup.class);
    }

    @Override
    public void deleteGroup(int cloudId, Group group) {
	
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
	Criteria criteria = new Criteria();
	// Every mini-cloud mapping that refers to this group is removed, one by one, before the group
	// itself.
	criteria.andOperator(Criteria.where("group.$id").is(group.getId()));
	Query query = new Query(criteria);
	List<MiniCloudGroupMapping> list = mongoTemplate.find(query, MiniCloudGroupMapping.class);
	for(MiniCloudGroupMapping miniCloudGroupMapping : list){
	    mongoTemplate.remove(miniCloudGroupMapping);
	}
	
	mongoTemplate.remove(group);
    }

    @Override
    public Group getGroupByName(int cloudId, String groupName) {

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	Criteria criteria = new Criteria();
	// Anchored, quoted and case-insensitive, so 'Sales' finds 'SALES' but not 'Sales Team'.
	criteria.andOperator(Criteria.where(GROUP_NAME).regex(Pattern.compile("^" + Pattern.quote(String.valueOf(groupName)) + "$", Pattern.CASE_INSENSITIVE)));
	Query query = new Query(criteria);
	return mongoTemplate.findOne(query,Group.class);
    }

    @Override
    public List<Group> getAllGroups(int cloudId) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	return mongoTemplate.findAll(Group.class);
    }
    
    @Override
       public List<Group> getAllGroups(int cloudId, int skipValue) {
	   Query query = new Query();
	   // -99 means no paging
	   if (skipValue != -99) {
	       query.limit(registry.get(cloudId).getReportDisplayRecords());
	   }

	   if (skipValue != 0 && skipValue != -99) {
	       query.skip((skipValue) * registry.get(cloudId).getReportDisplayRecords());
	   }
	   
	   // Sorting by groupName gives the pages a fixed order, so each skip count refers to the same
	   // sequence.
	   query.with(Sort.by(Sort.Direction.ASC, GROUP_NAME));

	   MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	   return paracloudMongoTemplate.find(query,Group.class);

       }

    @Override
    public void saveMCGroupMapping(int cloudId,
	    MiniCloudGroupMapping miniCloudGroupMapping) {

	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	mongoTemplate.save(miniCloudGroupMapping);
    }
    
    @Override
    public List<Group> searchGroups(int cloudId, String inputGroupName ) {
	
	String groupName = inputGroupName;
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

	List<Group> groupList = new ArrayList<Group>();
	// Outer spaces are dropped and the regex is anchored only at the start, giving a
	// case-insensitive prefix search: ' eng' finds 'Engineering' and 'ENG-Ops'. A name that is
	// empty after trimming matches every group.
	groupName = groupName.trim();
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where(GROUP_NAME).regex(Pattern.compile("^" + Pattern.quote(groupName), Pattern.CASE_INSENSITIVE)));
	
	List<Group> userDbList = mongoTemplate.find(Query.query(criteria), Group.class);
	if (userDbList != null) {
	    for (Group groupObj : userDbList) {
		groupList.add(groupObj);
	    }
	}
	return groupList;
    }


    @Override
    public Group getUserGroup(int cloudId, User user) {

	logger.debug("Group getUserGroup(int cloudId, User user) > BEGIN");
	
	Group group = null;
	
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	
	// The whole User value is compared with the stored user field. Only the first matching
	// membership is used, and null is returned when there is none.
	Criteria criteria = Criteria.where("user").is(user);
	
	Query query = new Query(criteria);
	
	UserGroup userGroup = mongoTemplate.findOne(query, UserGroup.class);
	
	logger.debug("Group getUserGroup(int cloudId, User user) > BEFORE RETURN");
	
	if(userGroup != null){
	    group = userGroup.getGroup();
	}
	
	return group;
    }


    
}
