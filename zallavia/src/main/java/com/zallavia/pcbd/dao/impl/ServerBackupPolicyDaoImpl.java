/*
 * Implements the server backup policy queries against a cloud's MongoDB database, fetched from
 * paracloudMongoFactoryUtils in each query method. Listing and counting methods see only policies
 * whose isBlocked is false, while name lookups and the existence check also return blocked ones.
 * Paging takes its page size from the cloud's configuration in registry.
 * paracloudMongoFactoryUtils carries no @Autowired and is set through its setter, so it must be
 * set before any data method runs.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.ServerBackupPolicyDao;
import com.zallavia.pcbd.domain.BackupFolders;
import com.zallavia.pcbd.domain.ServerBackupPolicy;
import com.zallavia.pcbd.domain.User;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class ServerBackupPolicyDaoImpl implements ServerBackupPolicyDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	private static final String POLICY_NAME="policyName";
	private static final String DELETED = "deleted";

	/**
	 * Supplies per-cloud settings; only the two paging methods use it, for the page size.
	 */
	@Autowired
	CloudConfigRegistry registry;
	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public ServerBackupPolicy getServerBackupPolicy(int cloudId, String cloudName, String policyName) {

		Query query = new Query(Criteria.where(POLICY_NAME).is(policyName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, ServerBackupPolicy.class);
	}
	
	@Override
	public boolean checkIfServerBackupPolicyNameExists(int cloudId, String policyName) {
		Query query = new Query(Criteria.where(POLICY_NAME).is(policyName));
		List<ServerBackupPolicy> list = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
				ServerBackupPolicy.class);
		// Any policy with this name counts, blocked or not; all matches are loaded just to test
		// for emptiness.
		if (!CollectionUtils.isEmpty(list))
			return true;
		else
			return false;
	}

	@Override
	public List<ServerBackupPolicy> getAllServerBackupPoliciesByPagination(int cloudId, List<String> policyNames, int skipValue) {
		Criteria criteria = new Criteria();
		// Names are combined with the not-blocked rule; an empty policyNames list matches no
		// policy.
		criteria.andOperator(Criteria.where("isBlocked").is(false), Criteria.where(POLICY_NAME).in(policyNames));
		Query query = new Query(criteria);
		
		// skipValue is a zero-based page index: with getReportDisplayRecords() at 20, skipValue 2
		// skips 40 and the limit returns policies 41 to 60; the cast makes the product a long
		// before multiplying.
		if (skipValue != 0) {
			query.skip((long) skipValue * registry.get(cloudId).getReportDisplayRecords());
		}
		// A page size of 0 means no limit, so every remaining match is returned.
		if (registry.get(cloudId).getReportDisplayRecords() != 0) {
			query.limit(registry.get(cloudId).getReportDisplayRecords());
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	    return  mongoTemplate.find(query, ServerBackupPolicy.class);
	}
	

	@Override
	public List<ServerBackupPolicy> getAllServerBackupPoliciesByPagination(int cloudId, int pageNo) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false));
		Query query = new Query(criteria);
		
		// pageNo is zero-based: pageNo 1 with a page size of 25 skips 25 and returns policies 26
		// to 50.
		if (pageNo != 0) {
			query.skip(pageNo * registry.get(cloudId).getReportDisplayRecords());
		}
		if (registry.get(cloudId).getReportDisplayRecords() != 0) {
			query.limit(registry.get(cloudId).getReportDisplayRecords());
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	    return  mongoTemplate.find(query, ServerBackupPolicy.class);
	}
	

	@Override
	public long loadAllServerBackupPoliciesCount(int cloudId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Uses the same not-blocked filter as the page queries, so it gives the total for paging.
		return mongoTemplate.count(query, ServerBackupPolicy.class);
	}

	@Override
	public long loadAllServerBackupPoliciesCount(int cloudId,
			List<String> policyNames) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), Criteria.where(POLICY_NAME)
				.in(policyNames));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, ServerBackupPolicy.class);
	}

	/*
	 * Fetches a server backup policy by its name.
	 * */
	@Override
	public ServerBackupPolicy getServerBackupPolicy(int cloudId, String policyName) {
		Criteria criteria = new Criteria();
		// A one-clause $and matches like a plain name equality; blocked policies are returned too,
		// and only the first match if names repeat.
		criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), ServerBackupPolicy.class);
	}
	
	/*
	 * Saves the server backup policy.
	 * */
	@Override
	public void saveServerBackupPolicy(int cloudId,
			ServerBackupPolicy serverBackupPolicy) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
			// save inserts when the policy has no id and replaces the whole stored document when
			// it has one.
			mongoTemplate.save(serverBackupPolicy);	
	}
	
	@Override
	public BackupFolders getBackupFolders(int cloudId, String folderPath) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Returns null when no folder has exactly this path.
		return mongoTemplate.findOne(
				new Query(Criteria.where("folderPath").is(folderPath)), BackupFolders.class);
	}
	
	/*
	 * Removes the backup folders of a server policy whose backupFolderId is in the given list.
	 * */
	@Override
	public void deleteServerBackupFoldersForPolicyId(int cloudId, List<ObjectId> idList) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("backupFolderId").in(idList));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Deletes every BackupFolders document whose backupFolderId is in idList; an empty list
		// deletes nothing, and the removed documents that findAllAndRemove returns are discarded.
		mongoTemplate.findAllAndRemove(new Query(criteria), BackupFolders.class);
	
	}

	@Override
	public void blockSereverBackupPolicy(int cloudId, String policyName,
			String policyType) {
		Query query = new Query(Criteria.where(POLICY_NAME).is(policyName));
		// Blocking is a flag only: the document stays, and the listing and count methods stop
		// seeing it.
		Update update = new Update();
		update.set("isBlocked", true);
		update.set("lastModifiedTimestamp", System.currentTimeMillis());
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		// Only a policyType equal, ignoring case, to the SERVER product type's string updates
		// anything; other types return silently, and only the first policy with the name is
		// flagged.
		if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.toString().equalsIgnoreCase(policyType)){
			paracloudMongoTemplate.updateFirst(query, update, ServerBackupPolicy.class);
		}
	
	}
	
	@Override
	public List<ServerBackupPolicy> loadAllServerPolicies(int cloudId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find( query, ServerBackupPolicy.class);
	
	}

	@Override
	public long loadAllServerBackupPoliciesMappingCount(int cloudId, List<String> policyNames) {
		Criteria criteria =new Criteria();
		// Counts User documents not marked deleted whose serverBackupPolicyName is any of
		// policyNames, that is, users mapped to those policies.
		criteria.andOperator(Criteria.where(DELETED).is(false),Criteria.where("serverBackupPolicyName").in(policyNames));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
		.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(new Query(criteria), User.class);	
		
	}

}
