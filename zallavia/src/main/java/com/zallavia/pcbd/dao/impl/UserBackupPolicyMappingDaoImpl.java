/*
 * Reads and writes the documents linking each user to a backup policy and a sync policy, in the
 * MongoTemplate that paracloudMongoFactoryUtils returns for each cloud id, so that field must be
 * set before any call. Methods taking a user name first resolve the user by a case-insensitive
 * exact match, then find mappings through their user reference. updateBackupPolicy writes the
 * last-updated stamps that isPolicyModified compares with a caller's value. The
 * getBackupPolicyElements overloads return a three-slot array of mappings, users and policy names,
 * the first paged by the configured display size.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.PCHelperConstant;
import com.zallavia.pcbd.dao.UserBackupPolicyMappingDao;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserBackupPolicyMapping;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class UserBackupPolicyMappingDaoImpl implements UserBackupPolicyMappingDao {

	Logger logger = LoggerFactory.getLogger(UserBackupPolicyMappingDaoImpl.class);
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	private static final String USER_NAME = "userName";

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
	 * Finds every mapping whose backupPolicy or syncPolicy reference has the given id and restamps
	 * it with the current time, which isPolicyModified later compares. Each mapping gets its own
	 * System.currentTimeMillis() call, so stamps across mappings can differ by a few milliseconds.
	 */
	@Override
	public void updateBackupPolicy(int cloudId, String cloudName, ObjectId id, String policyType) {

		Criteria criteria = null;
		// Only "backupPolicy", compared without case, selects the backup reference; any other
		// policyType, null included, selects the sync reference.
		if ("backupPolicy".equalsIgnoreCase(policyType)) {
			criteria = Criteria.where("backupPolicy.$id").is(id);
		} else {
			criteria = Criteria.where("syncPolicy.$id").is(id);
		}
		Query whereQuery = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<UserBackupPolicyMapping> userBackupPolicyMappings = paracloudMongoTemplate.find(whereQuery,
				UserBackupPolicyMapping.class);
		if (!CollectionUtils.isEmpty(userBackupPolicyMappings)) {
			for (UserBackupPolicyMapping backupPolicyMapping : userBackupPolicyMappings) {
				if ("backupPolicy".equalsIgnoreCase(policyType)) {
					backupPolicyMapping.setLastUpdatedTimeStamp(System.currentTimeMillis());
					BackupPolicy backupPolicy = backupPolicyMapping.getBackupPolicy();
					// For a backup policy with legal hold enabled, the mapped user loses admin
					// status and is saved before the mapping itself.
					if (backupPolicy.isLegalHoldEnabled()) {
						User user = backupPolicyMapping.getUser();
						user.setAdmin(false);
						paracloudMongoTemplate.save(user);
					}
				} else {
					backupPolicyMapping.setLastUpdatedSyncTimeStamp(System.currentTimeMillis());
				}
				paracloudMongoTemplate.save(backupPolicyMapping);
			}
		}
	}

	@Override
	public void saveUserBackupPolicyMapping(int cloudId, String cloudName,
			UserBackupPolicyMapping userBackupPolicyMapping) {

		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(userBackupPolicyMapping);
	}

	/**
	 * Returns true only when the stored stamp for the chosen side equals lastModifiedTimeVal:
	 * stored 1700 and passed 1700 give true, while passed 1699 gives false. An unknown user, a
	 * missing mapping or differing stamps give false, and a null stored stamp or null argument
	 * throws NullPointerException on unboxing.
	 */
	@Override
	public Boolean isPolicyModified(int cloudId, String cloudName, String userName, Long lastModifiedTimeVal, String policyType) {

		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		User user = getUser(cloudId, userName);
		if (user != null) {
			logger.debug("####ispolicy modified new query......");
			criteria.andOperator(Criteria.where("user").is(user));
			Query whereQuery = new Query(criteria);
			UserBackupPolicyMapping backupPolicyMapping = paracloudMongoTemplate.findOne(whereQuery,
					UserBackupPolicyMapping.class);
			if (backupPolicyMapping != null) {
				if ("backupPolicy".equalsIgnoreCase(policyType)) {
					if (backupPolicyMapping.getLastUpdatedTimeStamp().longValue() == lastModifiedTimeVal.longValue()) {

						return true;
					}
				} else {
					if (backupPolicyMapping.getLastUpdatedSyncTimeStamp().longValue() == lastModifiedTimeVal
							.longValue()) {
						return true;
					}
				}
			}
		}
		logger.debug("false UserBackupPolicyMappingDaoImpl .... false.....  ");
		return false;

	}
	/**
	 * String.valueOf turns a null name into the text "null", so a null argument looks up a user
	 * literally named null, in any case, rather than failing.
	 */
	private User getUser(int cloudId, String userName) {
		// case-insensitive exact match; the name is quoted so it is not read as a pattern
		Criteria criteria = Criteria.where(USER_NAME).regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i");
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, User.class);
	}
	/**
	 * Runs the same case-insensitive, quoted exact-name query as getUser.
	 */
	private User getUserForName(int cloudId, String userName) {
		Criteria criteria = Criteria.where(USER_NAME).regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i");
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, User.class);
	}

	/**
	 * Returns null when no user matches the name; otherwise findOne returns one mapping
	 * referencing that user, or null if the user has none.
	 */
	@Override
	public UserBackupPolicyMapping getUserBackupPolicyMapping(int cloudId, String userName) {

	
		User user = getUserForName(cloudId, userName);
		if (user == null) {
			return null;
		}
		Criteria criteria = Criteria.where("user").is(user);

		Query whereQuery = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(whereQuery,
				UserBackupPolicyMapping.class);
	}
	
	/**
	 * new ObjectId throws IllegalArgumentException when userId is not a valid 24-character hex
	 * string.
	 */
	@Override
	public UserBackupPolicyMapping getUserBackupPolicyMappingForUserId(int cloudId,String userId) {

		// The reference holds the user's ObjectId, which a hex string does not match.
		Criteria criteria = Criteria.where("user.$id").is(new ObjectId(userId));

		Query whereQuery = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.findOne(whereQuery,
				UserBackupPolicyMapping.class);
	}

	/**
	 * Returns every mapping for the cloud without a filter; cloudName plays no part in the query.
	 */
	@Override
	public List<UserBackupPolicyMapping> getAllMappings(int cloudId, String cloudName) {

		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAll(UserBackupPolicyMapping.class);
	}

	/**
	 * Follows the same policyType rule as updateBackupPolicy, but parses id from hex first, so an
	 * invalid id string throws IllegalArgumentException.
	 */
	@Override
	public List<UserBackupPolicyMapping> getUsersListForPolicy(int cloudId, String cloudName, String id, String policyType) {
		ObjectId objectId = new ObjectId(id);
		Criteria criteria;
		if ("backupPolicy".equalsIgnoreCase(policyType)) {
			criteria = Criteria.where("backupPolicy.$id").is(objectId);
		} else {
			criteria = Criteria.where("syncPolicy.$id").is(objectId);
		}
		Query whereQuery = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(whereQuery,
				UserBackupPolicyMapping.class);
	}

	/**
	 * Returns one entry per non-null input user, keyed by exact user name, with null as the value
	 * when that user has no mapping. For example, users alice and bob with only alice mapped give
	 * {alice=m1, bob=null}.
	 */
	@Override
	public Map<String, UserBackupPolicyMapping> getAllMappings(int cloudId, List<User> users) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		Map<String, UserBackupPolicyMapping> backupPolicyMappings = new HashMap<>();
		Map<String, UserBackupPolicyMapping> queryBackupPolicyMappings = new HashMap<>();
		List<ObjectId> userIdList = new ArrayList<>();
		for (User user : users) {
			if (user == null) {
				continue;
			}
			userIdList.add(user.getUserId());
		}
		Criteria criteria = new Criteria();
		Query query;
		// userIdList only tells whether any non-null user was passed. When none was, the query has
		// no filter and every mapping is loaded, yet only input users' names end up in the result.
		if (!CollectionUtils.isEmpty(userIdList)) {
			criteria.andOperator(Criteria.where("user").in(users));
			query = new Query(criteria);
		} else {
			query = new Query();
		}

		List<UserBackupPolicyMapping> userBackupPolicyMappingList = mongoTemplate.find(query,
				UserBackupPolicyMapping.class);
		for (UserBackupPolicyMapping mapping : userBackupPolicyMappingList) {
			User user = mapping.getUser();
			if (user != null) {
				// If two mappings share a user name, the later one in query order overwrites the
				// earlier.
				queryBackupPolicyMappings.put(user.getUserName(), mapping);
			}
		}

		for (User user : users) {
			if (user == null) {
				continue;
			}
			String userName = user.getUserName();
			backupPolicyMappings.put(userName, queryBackupPolicyMappings.get(userName));
		}
		return backupPolicyMappings;
	}

	/**
	 * Fills slot 0 with one page of mappings that have the chosen policy field, slot 1 with users
	 * for the same page, and slot 2 with all policy names of that type. A policyType other than
	 * the two known names leaves both the filter and slot 2 empty, and a null policyType throws
	 * NullPointerException.
	 */
	@Override
	public Object[] getBackupPolicyElements(int cloudId, int skipValue, String policyType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[3];
		Criteria criteria = new Criteria();
		if (policyType.equalsIgnoreCase("syncPolicy")) {
			criteria.andOperator(Criteria.where("syncPolicy").exists(true));
		} else if (policyType.equalsIgnoreCase("backupPolicy")) {
			criteria.andOperator(Criteria.where("backupPolicy").exists(true));
		}
		Query query = new Query(criteria);
		// Page size comes from getReportDisplayRecords(). With a size of 25, skipValue 2 skips 50
		// records and returns records 51 to 75, while skipValue 0 starts at the first record.
		query.limit(PCHelperConstant.getReportDisplayRecords());
		logger.debug(" SKIP VALUE .... " + skipValue);
		if (skipValue != 0) {
			query.skip((skipValue * PCHelperConstant.getReportDisplayRecords()));
		}
		List<UserBackupPolicyMapping> userBkpPolicyMappingList = mongoTemplate.find(query,
				UserBackupPolicyMapping.class);
		arr[0] = userBkpPolicyMappingList;
		// Slot 1 is an empty list unless isLocalAD() is true, in which case it holds enabled users
		// not mapped on this page.
		if (!PCHelperConstant.isLocalAD()) {
			arr[1] = new ArrayList<User>();
		} else {
			List<User> userList = getUserList(skipValue, mongoTemplate, userBkpPolicyMappingList, policyType);
			arr[1] = userList;
		}
		List<String> policyList = new ArrayList<>();
		logger.debug("policy type:" + policyType);
		if ("backupPolicy".equalsIgnoreCase(policyType)) {
			List<BackupPolicy> bpList = mongoTemplate.findAll(BackupPolicy.class);

			for (BackupPolicy backupPolicy : bpList) {
				policyList.add(backupPolicy.getPolicyName());
			}
		} else if ("syncPolicy".equalsIgnoreCase(policyType)) {
			List<SyncPolicy> spList = mongoTemplate.findAll(SyncPolicy.class);
			for (SyncPolicy syncPolicy : spList) {
				policyList.add(syncPolicy.getPolicyName());
			}
		}
		logger.debug("mapping policy list:" + policyList);
		arr[2] = policyList;
		return arr;
	}

	/**
	 * Looks up mappings for the named users, capped at 25 results, and always leaves slot 1 empty.
	 * Unlike the paged overload, any policyType other than backupPolicy, null included, lists sync
	 * policy names in slot 2.
	 */
	@Override
	public Object[] getBackupPolicyElements(int cloudId, List<String> userNames, String policyType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[3];
		List<User> users = getUserList(mongoTemplate, userNames, cloudId);
		Criteria criteria = new Criteria();
		if (!CollectionUtils.isEmpty(users)) {
			criteria.andOperator(Criteria.where("user").in(users));
		} else {
			// no matching users: filter on a fixed id instead of leaving the query unrestricted
			List<ObjectId> userIdList = new ArrayList<>();
			userIdList.add(new ObjectId("557fff0b0cf2a8dc425d638e"));
			criteria.andOperator(Criteria.where("user.$id").in(userIdList));
		}

		Query query = new Query(criteria);
		query.limit(25);
		List<UserBackupPolicyMapping> userBkpPolicyMappingList = mongoTemplate.find(query,
				UserBackupPolicyMapping.class);
		arr[0] = userBkpPolicyMappingList;
		arr[1] = new ArrayList<User>();
		List<String> policyList = new ArrayList<>();
		if ("backupPolicy".equalsIgnoreCase(policyType)) {
			List<BackupPolicy> bpList = mongoTemplate.findAll(BackupPolicy.class);
			for (BackupPolicy backupPolicy : bpList) {
				policyList.add(backupPolicy.getPolicyName());
			}
		} else {
			List<SyncPolicy> spList = mongoTemplate.findAll(SyncPolicy.class);
			for (SyncPolicy syncPolicy : spList) {
				policyList.add(syncPolicy.getPolicyName());
			}
		}
		arr[2] = policyList;
		return arr;
	}

	/**
	 * Resolves names one query at a time and skips names with no user. The counter breaks after
	 * the name at index 25, so at most 26 names are looked up: 30 names give lookups for the first
	 * 26 only.
	 */
	private List<User> getUserList(MongoTemplate mongoTemplate, List<String> userNames, int cloudId) {
		List<User> userList = new ArrayList<>();
		int i = 0;
		for (String userName : userNames) {
			User userObj = getUser(cloudId, userName);
			if (userObj != null) {
				userList.add(userObj);
			}
			if (i >= 25) {
				break;
			}
			i++;
		}

		return userList;
	}

	/**
	 * Selects active users whose backupEnabled flag, or syncEnabled when policyType is syncPolicy,
	 * is true, with the same page size and skip as the mapping page. Only users named in the given
	 * mapping page are excluded, matched by exact name, so users mapped on other pages can still
	 * appear.
	 */
	private List<User> getUserList(int skipValue, MongoTemplate mongoTemplate,
			List<UserBackupPolicyMapping> userBkpPolicyMappingList, String policyType) {
		List<Criteria> list = new ArrayList<>();
		if (!CollectionUtils.isEmpty(userBkpPolicyMappingList)) {
			List<String> userNameList = new ArrayList<>();
			for (UserBackupPolicyMapping mapping : userBkpPolicyMappingList) {
				if (mapping == null || mapping.getUser() == null) {
					continue;
				}
				userNameList.add(mapping.getUser().getUserName());
			}
			list.add(Criteria.where("active").is(true));
			list.add(Criteria.where(USER_NAME).nin(userNameList));
		} else {
			list.add(Criteria.where("active").is(true));
		}
		logger.debug("Policy Type inside get Users>>>>>>>>>>>>>>>" + policyType);
		Criteria criteria = new Criteria();
		if (policyType.equalsIgnoreCase("syncPolicy")) {
			list.add(Criteria.where("syncEnabled").is(true));
		} else {
			list.add(Criteria.where("backupEnabled").is(true));
		}
		Query query = new Query(criteria.andOperator(list.toArray(new Criteria[list.size()]))); 
		query.limit(PCHelperConstant.getReportDisplayRecords());
		if (skipValue != 0) {
			query.skip((skipValue * PCHelperConstant.getReportDisplayRecords()));
		}

		return mongoTemplate.find(query, User.class);
	}

	/**
	 * Maps each user name to its backup policy name, skipping mappings without a user or backup
	 * policy; a repeated user name keeps the last mapping read.
	 */
	@Override
	public Map<String, String> getAllMappings(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Map<String, String> backupPolicyMappings = new HashMap<>();
		List<UserBackupPolicyMapping> userBackupPolicyMappingList = mongoTemplate.findAll(UserBackupPolicyMapping.class);
		for (UserBackupPolicyMapping mapping : userBackupPolicyMappingList) {
			if (mapping == null) {
				continue;
			}
			User user = mapping.getUser();
			if (user != null && mapping.getBackupPolicy() != null) {
				backupPolicyMappings.put(user.getUserName(), mapping.getBackupPolicy().getPolicyName());
			}
		}
		return backupPolicyMappings;
	}
	
	/**
	 * Does nothing when no user matches the name; otherwise removes every mapping that references
	 * the user, not just the first.
	 */
	@Override
	public void deletePolicyMappingForUser(int cloudId, String cloudName,String userName) {
		
		User user = getUser(cloudId, userName);
		if (user == null) {
			return;
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("user").is(user));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		mongoTemplate.remove(query, UserBackupPolicyMapping.class);
	}

	/**
	 * Matches mappings whose backupPolicy reference is one of the given policies; the method
	 * applies no legal-hold test itself, and an empty list matches nothing under the $in operator.
	 */
	@Override
	public List<UserBackupPolicyMapping> getAllLegalHoldUserMappings(int cloudId, String cloudName,
			List<BackupPolicy> policies) {

		Criteria criteria = Criteria.where("backupPolicy").in(policies);

		Query whereQuery = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(whereQuery,
				UserBackupPolicyMapping.class);
	}

	/**
	 * Works like getAllMappings(int) but reads the sync policy name, skipping mappings without a
	 * user or sync policy.
	 */
	@Override
	public Map<String, String> getAllSyncMappings(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Map<String, String> syncPolicyMappings = new HashMap<>();
		List<UserBackupPolicyMapping> userBackupPolicyMappingList = mongoTemplate.findAll(UserBackupPolicyMapping.class);
		for (UserBackupPolicyMapping mapping : userBackupPolicyMappingList) {
			if (mapping == null) {
				continue;
			}
			User user = mapping.getUser();
			if (user != null && mapping.getSyncPolicy() != null) {
				syncPolicyMappings.put(user.getUserName(), mapping.getSyncPolicy().getPolicyName());
			}
		}
		return syncPolicyMappings;
	}
}
