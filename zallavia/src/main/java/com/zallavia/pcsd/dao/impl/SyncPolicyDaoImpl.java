/*
 * Reads and writes sync policies in MongoDB, using a separate database per cloud. Every method
 * first asks paracloudMongoFactoryUtils for the MongoTemplate of the given cloudId, then runs a
 * Criteria query against SyncPolicy. The listing, paging and counting queries share the
 * isBlocked=false filter, so counts and pages agree. The name lookups and the filter lookup see
 * blocked policies too. Page size comes from the cloud's registry entry, and
 * paracloudMongoFactoryUtils must be set through its setter before any query runs.
 */
package com.zallavia.pcsd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcsd.dao.SyncPolicyDao;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class SyncPolicyDaoImpl implements SyncPolicyDao {
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
  /**
   * Stored key of the policy name, used as written in queries, so it has to match the document key
   * exactly.
   */
  private static final String SYNC_POLICY_NAME = "policyName";

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
                                            ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Autowired
  CloudConfigRegistry registry;

  @Override
  public void saveSyncPolicy(int cloudId, String cloudName, SyncPolicy syncPolicy) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // save inserts the policy when it has no id yet and otherwise replaces the stored document
    // with the same id.
    mongoTemplate.save(syncPolicy);

  }

  @Override
  public SyncPolicy getSyncPolicy(int cloudId, String cloudName, String policyName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(SYNC_POLICY_NAME).is(policyName));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // findOne returns the first document with this name, or null when there is none.
    return mongoTemplate.findOne(new Query(criteria), SyncPolicy.class);
  }

  @Override
  public List<SyncPolicy> getAllSyncPolicy(int cloudId, String cloudName) {
    Criteria criteria = new Criteria();
    // The key isBlocked matches the SyncPolicy field, which @Field stores under its Java name, so
    // renaming that field silently breaks this filter.
    criteria.andOperator(Criteria.where("isBlocked").is(false));
    Query query = new Query(criteria);
    MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongotemplate.find(query, SyncPolicy.class);
  }

  @Override
  public List<SyncPolicy> getAllSyncPoliciesWithPagination(int cloudId, int pagNum) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("isBlocked").is(false));
    Query query = new Query(criteria);
    // Pages are zero-based. With 20 records per page, pagNum 2 skips 40 and returns records 41 to
    // 60, while page 0 skips nothing.
    if (pagNum != 0) {
      query.skip(pagNum * registry.get(cloudId).getReportDisplayRecords());
    }
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongotemplate.find(query, SyncPolicy.class);
  }

  @Override
  public long getSyncPoliciesCount(int cloudId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("isBlocked").is(false));
    Query query = new Query(criteria);
    MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongotemplate.count(query, SyncPolicy.class);
  }

  @Override
  public List<SyncPolicy> getSyncPolicyForFilterId(int cloudId, String cloudName, ObjectId id) {
    Criteria criteria = new Criteria();
    // The $id path matches the id held inside the DBRef stored in inclusionFilter.
    criteria.andOperator(Criteria.where("inclusionFilter.$id").is(id));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(new Query(criteria), SyncPolicy.class);
  }

  @Override
  public boolean checkIfSyncPolicyNameExists(int cloudId, String syncPolicyName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(SYNC_POLICY_NAME).is(syncPolicyName));
    Query query = new Query(criteria);
    // Loads every policy with this name, blocked or not, and reports true when the list is
    // non-empty.
    List<SyncPolicy> list = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, SyncPolicy.class);
    if (!CollectionUtils.isEmpty(list)) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public long getSyncPoliciesForPolicyNameCount(int cloudId, List<String> policyNames) {
    Criteria criteria = new Criteria();
    // An empty policyNames list makes the $in clause match nothing, so the count comes back as 0.
    criteria.andOperator(Criteria.where("isBlocked").is(false),
        Criteria.where(SYNC_POLICY_NAME).in(policyNames));
    Query query = new Query(criteria);
    MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongotemplate.count(query, SyncPolicy.class);
  }

  @Override
  public List<SyncPolicy> getAllSyncPoliciesWithPagination(int cloudId, List<String> policyNames,
      int pagNum) {
    Criteria criteria = new Criteria();
    // Uses the same criteria as the count method above, so that count gives the total across these
    // pages.
    criteria.andOperator(Criteria.where("isBlocked").is(false),
        Criteria.where(SYNC_POLICY_NAME).in(policyNames));
    Query query = new Query(criteria);
    if (pagNum != 0) {
      // Skip and limit follow the same zero-based paging as the unfiltered version, e.g. 10 per
      // page and pagNum 3 gives records 31 to 40.
      query.skip(pagNum * registry.get(cloudId).getReportDisplayRecords());
    }
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongotemplate.find(query, SyncPolicy.class);
  }

}
