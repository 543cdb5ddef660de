/*
 * Saves, reads and deletes a user's inclusion and exclusion folder records (UserDefinedFolders)
 * per device, getting the Mongo template for the cloud id from the injected factory on each call.
 * Saving a folder or deleting a single one then calls updateBackupPolicy, which stamps the
 * matching user's policyModifiedTime with the current time. Reads match the user name as a whole
 * value, case-insensitively, with regex characters in the name taken literally; the single-folder
 * delete matches it exactly instead.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.pcbd.dao.UserDefinedFoldersDao;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserDefinedFolders;

import java.util.List;
import java.util.regex.Pattern;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class UserDefinedFoldersDaoImpl implements UserDefinedFoldersDao {
	
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	/**
	 * Supplies the MongoTemplate for a cloud id; it must be set before any call.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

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

	private static final String USER_NAME = "userName";

	private static final String FOLDER_TYPE_2 = "folderType";

	@Override
	public void saveUserDefinedFolders(int cloudId, String cloudName,
			UserDefinedFolders userDefinedFolders) {
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(userDefinedFolders);
		// The user stamp runs after the save, so when the save throws no stamp is written.
		updateBackupPolicy(cloudId, cloudName, userDefinedFolders.getUserName());
	}

	public void updateBackupPolicy(int cloudId, String cloudName, String userName) {
		User user = getUser(cloudId, userName);
		// When no user matches, the folder change still stands and nothing is stamped.
		if (user != null) {
			// Sets policyModifiedTime to the current time in milliseconds and saves the whole user
			// record back.
			user.setPolicyModifiedTime(System.currentTimeMillis());
			paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(user);
		}

	}

	@Override
	public List<UserDefinedFolders> getAllUserDefinedInclusionFolders(
			int cloudId, String cloudName, String deviceUUID, String userName) {
		Criteria criteria = new Criteria();
		// Only INCLUSION records for this user and device; the type is compared as the text the
		// enum's toString gives.
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
				Criteria.where("deviceUUID").is(
						deviceUUID),
				Criteria.where(FOLDER_TYPE_2).is(
						CPHelperConstant.FOLDER_TYPE.INCLUSION.toString()));
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
				UserDefinedFolders.class);
	}

	@Override
	public List<UserDefinedFolders> getAllUserDefinedExclusionFolders(
			int cloudId, String cloudName, String deviceUUID, String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
				Criteria.where("deviceUUID").is(
						deviceUUID),
				Criteria.where(FOLDER_TYPE_2).is(
						CPHelperConstant.FOLDER_TYPE.EXCLUSION.toString()));
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
				UserDefinedFolders.class);
	}

	private User getUser(int cloudId, String userName) {
		// Matches on the user name alone; findOne returns the first match or null.
		Criteria criteria = Criteria.where(USER_NAME).regex(
				"^" + Pattern.quote(String.valueOf(userName)) + "$", "i");
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query,
				User.class);

	}

	@Override
	public void deleteUserDefinedFolder(int cloudId, String cloudName,
			String folderPath, String deviceUUID, String userName, String folderType) {

		Criteria criteria = new Criteria();
		// userName and folderType match exactly here, case included, so "Ann" does not remove a
		// record stored under "ann".
		criteria.andOperator(
				Criteria.where(USER_NAME).is(userName),
				Criteria.where("deviceUUID").is(
						deviceUUID),
				Criteria.where("folderPath").is(folderPath),
				Criteria.where(FOLDER_TYPE_2).is(folderType));
		Query query = new Query(criteria);
		// findAndRemove removes at most one record, the first match.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAndRemove(query,
				UserDefinedFolders.class);
		// The policy time is stamped even when no record matched.
		updateBackupPolicy(cloudId, cloudName, userName);

	}

	@Override
	public void deleteUserDefinedFoldersForUser(int cloudId, String cloudName,
			String userName, String folderType) {
		Criteria criteria = new Criteria();
		// Removes the user's folder records on all devices: of the given type, or of every type when
		// folderType is null. Unlike the single-folder delete, this does not stamp the policy time.
		Criteria userCriteria = Criteria.where(USER_NAME).regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i");
		if (folderType == null) {
			criteria.andOperator(userCriteria);
		} else {
			criteria.andOperator(userCriteria, Criteria.where(FOLDER_TYPE_2).is(folderType));
		}
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Removes every matching record, not only the first.
		mongoTemplate.remove(query, UserDefinedFolders.class);

	}

	@Override
	public List<UserDefinedFolders> getAllUserDefinedFolders(int cloudId,
			String cloudName, String deviceUUID, String userName) {
		Criteria criteria = new Criteria();
		// Records of both types for the device, inclusion and exclusion together.
		criteria.andOperator(
				Criteria.where(USER_NAME).regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
				Criteria.where("deviceUUID").is(
						deviceUUID));
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
				UserDefinedFolders.class);
	}
}
