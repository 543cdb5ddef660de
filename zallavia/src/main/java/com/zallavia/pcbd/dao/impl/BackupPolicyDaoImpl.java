/*
 * Reads and writes backup-policy data in MongoDB, one database per cloud, by asking the factory
 * for the template tied to a cloud id at the start of each call. Most lookups match on the stored
 * policy name and skip blocked policies, and "blocking" means setting the isBlocked flag together
 * with a fresh lastModifiedTimestamp rather than deleting. Separate methods cover Office, Gmail
 * and sync policies in the same way, and count the User documents mapped to a set of policy names.
 * A lite loader groups policies with an aggregation and then resolves their schedule and filter
 * references with extra queries. The cloud registry supplies the page size used for paged
 * listings.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.mongodb.DBRef;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.BackupPolicyDao;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.FixedLengthBlockExtensions;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.InclusionFilter;
import com.zallavia.pcbd.domain.NoBkpSchedule;
import com.zallavia.pcbd.domain.OPWS;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGatewayBackupPolicyMapping;
import com.zallavia.pcbd.domain.Schedule;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class BackupPolicyDaoImpl implements BackupPolicyDao {

  private static Logger logger = LogManager.getLogger(BackupPolicyDaoImpl.class);

  /**
   * Must be set through the setter before any data method runs, since every method gets its
   * per-cloud template from it.
   */
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
  private static final String POLICY_NAME = "policyName";
  private static final String DELETED = "deleted";

  /**
   * Injected registry of per-cloud settings; only the paged listings read it, for the number of
   * records per page.
   */
  @Autowired
  CloudConfigRegistry registry;
  /**
   * @return the paracloudMongoFactoryUtils
   */
  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  /**
   * @param paracloudMongoFactoryUtils
   *          the paracloudMongoFactoryUtils to set
   */
  public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public void saveBackupPolicy(int cloudId, String cloudName, BackupPolicy backupPolicy) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.save(backupPolicy);
  }

  @Override
  public BackupPolicy getBackupPolicy(int cloudId, String cloudName, String policyName) {

    Criteria criteria = new Criteria();

    // Matches on name only, so blocked policies are returned too; when several share the name,
    // only the first one found is returned.
    criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName));

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(new Query(criteria), BackupPolicy.class);
  }

  @Override
  public List<BackupPolicy> getAllBackupPolicies(int cloudId) {

    Criteria criteria = new Criteria();

    // Only unblocked policies are listed; documents whose isBlocked is missing or not false are
    // left out.
    criteria.andOperator(Criteria.where("isBlocked").is(false));

    Query query = new Query(criteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, BackupPolicy.class);
  }

  @Override
  public List<BackupPolicy> getAllBackupPoliciesByPagination(int cloudId, int pageNo) {

    Criteria criteria = new Criteria();

    criteria.andOperator(Criteria.where("isBlocked").is(false));

    Query query = new Query(criteria);
    // Pages are zero-based: with 25 records per page, page 2 skips 2 * 25 = 50 documents and
    // returns the next 25.
    if (pageNo != 0) {
      query.skip(pageNo * registry.get(cloudId).getReportDisplayRecords());
    }
    // A page size of 0 sets no limit, and the skip above is then 0 too, so every unblocked policy
    // comes back in one list.
    if (registry.get(cloudId).getReportDisplayRecords() != 0) {
      query.limit(registry.get(cloudId).getReportDisplayRecords());
    }
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, BackupPolicy.class);
  }

  @Override
  public BackupPolicy getBackupPolicyForDevice(int cloudId, String cloudName, String deviceUUID) {

    return null;
  }

  @Override
  public Boolean getBackupPolicy(int cloudId, String cloudName, String policyName, long lastModifiedTime) {
    Criteria criteria = new Criteria();
    // Both values must match exactly, so the result is true only while the stored policy still
    // carries the given timestamp; any later update through updatePolicyModifiedTime or a block
    // changes it and makes this false.
    criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName),
        Criteria.where("lastModifiedTimestamp").is(lastModifiedTime));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    BackupPolicy backupPolicy = mongoTemplate.findOne(new Query(criteria), BackupPolicy.class);
    if (backupPolicy != null) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void deletePGNWTMappings(int cloudId, String cloudName, List<Integer> existIdList) {
  }

  @Override
  public List<PrivacyGatewayBackupPolicyMapping> getPrivGatewayBackupPolicyMappings(int cloudId, String cloudName,
      Long backupPolicyId) {
    return null;
  }

  @Override
  public List<BackupPolicy> getBackupPolicyForFilterId(int cloudId, String cloudName, ObjectId id) {
    Criteria criteria = new Criteria();
    // Matches policies whose inclusionFilter DBRef (or any element of it, when it is a list)
    // points at the given filter id.
    criteria.andOperator(Criteria.where("inclusionFilter.$id").is(id));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(new Query(criteria), BackupPolicy.class);
  }

  @Override
  public void saveOPWS(int cloudId, String cloudName, OPWS opws) {
    // The collection name is built per cloud and uppercased, so cloudName "east" gives
    // "OPWS_EAST".
    String tableName = "opws_" + cloudName;
    tableName = tableName.toUpperCase();
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Creates the collection on first use so the reads below have a collection to query.
    if (!mongoTemplate.collectionExists(tableName)) {
      mongoTemplate.createCollection(tableName);
    }
    // Insert only if collection doesn't contain records
    List<OPWS> list = mongoTemplate.findAll(OPWS.class, tableName);
    // The collection is treated as holding a single settings document: when one exists, only
    // threadSize is copied onto the first document, and other fields of the passed object are
    // ignored; otherwise the whole object is inserted.
    if (!CollectionUtils.isEmpty(list)) {
      Query query = new Query();
      Update update = new Update();
      update.set("threadSize", opws.getThreadSize());
      mongoTemplate.updateFirst(query, update, OPWS.class, tableName);
    } else {
      mongoTemplate.insert(opws, tableName);
    }
  }

  @Override
  public long getThreadSize(int cloudId, String cloudName) {
    // Uses the same uppercased per-cloud name as saveOPWS so both methods read and write the same
    // collection.
    String tableName = "opws_" + cloudName;
    tableName = tableName.toUpperCase();
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    if (!mongoTemplate.collectionExists(tableName)) {
      mongoTemplate.createCollection(tableName);
    }
    Query query = new Query();
    OPWS opws = mongoTemplate.findOne(query, OPWS.class, tableName);
    // Returns the stored thread size, or 0 when nothing has been saved yet for this cloud.
    if (opws != null) {
      return opws.getThreadSize();
    }
    return 0L;
  }

  @Override
  public List<BackupPolicy> getAllLegalHoldBackupPolicies(int cloudId, String cloudName) {
    Criteria criteria = new Criteria();
    // Returns blocked policies as well, since only the legal-hold flag is checked.
    criteria.andOperator(Criteria.where("legalHoldEnabled").is(true));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(new Query(criteria), BackupPolicy.class);
  }

  @Override
  public void updatePolicyModifiedTime(int cloudId, ObjectId objectId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(objectId));
    Query query = new Query(criteria);
    Update update = new Update();
    update.set("lastModifiedTimestamp", System.currentTimeMillis());
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Sets the timestamp to the current clock time; the old document returned by findAndModify is
    // discarded, and an id with no match changes nothing.
    mongoTemplate.findAndModify(query, update, BackupPolicy.class);
  }

  @Override
  public boolean checkIfBackupPolicyNameExists(int cloudId, String policyName) {

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("policyName").is(policyName));
    Query query = new Query(criteria);
    List<BackupPolicy> list = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
        BackupPolicy.class);
    // Any policy with the name counts, blocked or not, so a blocked policy's name is still
    // reported as taken.
    if (!CollectionUtils.isEmpty(list)) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void blockPolicy(int cloudId, String policyName, String policyType) {
    Criteria criteria = Criteria.where(POLICY_NAME).is(policyName);
    Query query = new Query(criteria);
    Update update = new Update();
    update.set("isBlocked", true);
    update.set("lastModifiedTimestamp", System.currentTimeMillis());
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // Only "backupPolicy" in any letter case updates a backup policy; every other value, null
    // included, blocks a SyncPolicy of that name instead.
    if ("backupPolicy".equalsIgnoreCase(policyType)) {
      // updateFirst blocks just one document even if several share the name.
      paracloudMongoTemplate.updateFirst(query, update, BackupPolicy.class);
    } else {
      paracloudMongoTemplate.updateFirst(query, update, SyncPolicy.class);

    }
  }

  @Override
  public List<BackupPolicy> loadAllBackupPolicies(int cloudId) {

    Criteria criteria = new Criteria();

    criteria.andOperator(Criteria.where("isBlocked").is(false));

    Query query = new Query(criteria);

    // Only these six fields are loaded; every other field of the returned policies keeps the value
    // the mapped class gives it when absent.
    query.fields().include("id");

    query.fields().include(POLICY_NAME);

    query.fields().include("maxVersions");

    query.fields().include("schedules");

    query.fields().include("inclusionFilter");
    
    query.fields().include("userConsentEnabled");

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackupPolicy.class);
  }

  @Override
  public long loadAllBackupPoliciesCount(int cloudId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("isBlocked").is(false));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Uses the same unblocked filter as getAllBackupPolicies, so the count matches the size of
    // that list.
    return mongoTemplate.count(query, BackupPolicy.class);
  }

  @Override
  public List<BackupPolicy> loadLiteBackupPolicies(int cloudId) {

    List<BackupPolicy> backupPolicyList = new ArrayList<>();

    try {

      Criteria criteria = new Criteria();

      criteria.andOperator(Criteria.where(POLICY_NAME).exists(true));

      // Groups on the five fields, so policies with identical values collapse into one entry. The
      // project stage lifts the group key fields back to top level for reading below. Blocked
      // policies are included, because the match only requires policyName to exist.
      TypedAggregation<BackupPolicy> agg = Aggregation.newAggregation(BackupPolicy.class,
          new AggregationOperation[] {Aggregation.match(criteria),
          Aggregation.group(POLICY_NAME, "maxVersions", "schedules", "inclusionFilter", "noBkpSchedules"),
          Aggregation.project(POLICY_NAME, "maxVersions", "schedules", "inclusionFilter", "noBkpSchedules")});

      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

      // Results come back as raw documents so the DBRef lists can be read without mapping them to
      // policy objects.
      AggregationResults<BasicDBObject> result = mongoTemplate.aggregate(agg, BasicDBObject.class);

      List<BasicDBObject> stateStatsList = result.getMappedResults();

      for (BasicDBObject policy : stateStatsList) {
        BackupPolicy backupPolicy = new BackupPolicy();

        backupPolicy.setPolicyName(policy.getString(POLICY_NAME));

        ArrayList<Schedule> schedulesList = new ArrayList<>();
        ArrayList<NoBkpSchedule> noBkpschedulesList = new ArrayList<>();
        ArrayList<InclusionFilter> inclusionFilters = new ArrayList<>();
        // The raw values are cast unchecked to DBRef lists; a missing field becomes an empty list
        // so the lookups below simply find nothing.
        List<DBRef> schedules = policy.get("schedules") != null
            ? (List<DBRef>) policy.get("schedules") : new ArrayList<>();
        List<DBRef> noBkpschedules = policy.get("noBkpSchedules") != null
            ? (List<DBRef>) policy.get("noBkpSchedules") : new ArrayList<>();
        ArrayList<DBRef> filters = policy.get("inclusionFilter") != null
            ? (ArrayList<DBRef>) policy.get("inclusionFilter") : new ArrayList<>();

        // Each group costs one query per schedule and per no-backup schedule, plus one query for
        // all its filters, so load grows with the number of references.
        getFiltersAndSchedules(criteria, mongoTemplate, schedulesList, inclusionFilters, schedules, filters);
        getNoBkpSchedules(criteria, mongoTemplate, noBkpschedulesList, noBkpschedules);

        backupPolicy.setInclusionFilter(inclusionFilters);

        backupPolicy.setSchedules(schedulesList);

        // A group without maxVersions keeps the default value of the new policy object.
        if (policy.get("maxVersions") != null) {
          backupPolicy.setMaxVersions(policy.getInt("maxVersions"));
        }

        backupPolicy.setNoBkpSchedules(noBkpschedulesList);

        backupPolicyList.add(backupPolicy);

      }

    } catch (Exception e) {
      // Any failure stops the loop, and the policies built so far are still returned rather than
      // an error.
      logger.trace("Error failed to load loadLiteBackupPolicies ..." + e);
      logger.error("Error failed to load loadLiteBackupPolicies  ..." + e.getMessage());
    }
    return backupPolicyList;
  }

  /**
   * Schedules are resolved one by one in reference order; a reference whose document no longer
   * exists adds a null entry to the list.
   */
  private void getFiltersAndSchedules(Criteria criteria, MongoTemplate mongoTemplate, List<Schedule> schedulesList,
      List<InclusionFilter> inclusionFilters, List<DBRef> schedules, List<DBRef> filters) {
    for (DBRef sch : schedules) {
      Criteria criteria1 = new Criteria();
      criteria1.andOperator(Criteria.where("id").is(sch.getId()));
      Query query1 = new Query(criteria1);
      Schedule schedule = mongoTemplate.findOne(query1, Schedule.class);
      schedulesList.add(schedule);
    }

    Criteria criteria1 = new Criteria();
    // References without an id are dropped before the lookup; if none remain, the $in list is
    // empty and no filters are added.
    List<Object> collect = filters.stream()
        .filter(line -> Objects.nonNull(line.getId()))
        .map(line -> line.getId()).collect(Collectors.toList());
    criteria1.andOperator(Criteria.where("id").in(collect));
    Query query1 = new Query(criteria1);
    // Filters come back in database order, not in the order of the references.
    inclusionFilters.addAll(mongoTemplate.find(query1, InclusionFilter.class));
  }

  @Override
  public boolean checkIfODBBackupPolicyNameExists(int cloudId, String policyName) {
    Criteria criteria = new Criteria();

    criteria.andOperator(Criteria.where("policyName").is(policyName));
    Query query = new Query(criteria);
    // Checks the Office policy collection by name across every policy type, so a name used by any
    // Office type counts as taken.
    List<OfficeBackupPolicy> list = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
        OfficeBackupPolicy.class);
    if (!CollectionUtils.isEmpty(list)) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void blockOfficePolicy(int cloudId, String policyName, String policyType) {
    Criteria policyTypeCriteria = new Criteria();

    // The requested type is compared case-insensitively with the enum names, and the stored value
    // written into the criteria is the fixed spelling "ODB", "Exchange" or "Sharepoint".
    if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = Criteria.where("policyType").is("ODB");

    } else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = Criteria.where("policyType").is("Exchange");

    } else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");

    }

    Criteria criteria = new Criteria();
    // Name and type must both match, so the same name may exist under other Office types without
    // being blocked.
    criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName), policyTypeCriteria);
    Query query = new Query(criteria);
    Update update = new Update();
    update.set("isBlocked", true);
    update.set("lastModifiedTimestamp", System.currentTimeMillis());
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    paracloudMongoTemplate.updateFirst(query, update, OfficeBackupPolicy.class);

  }

  @Override
  public List<OfficeBackupPolicy> getAllOfficePolicies(int cloudId) {
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Returns every Office policy, blocked ones included.
    return paracloudMongoTemplate.findAll(OfficeBackupPolicy.class);
  }

  @Override
  public long loadAllBackupPoliciesCount(int cloudId, List<String> policyNames) {
    Criteria criteria = new Criteria();
    // Counts with the same filter as the list paged by getAllBackupPoliciesByPagination below, so
    // the two together give page contents and total.
    criteria.andOperator(Criteria.where("isBlocked").is(false), Criteria.where("policyName").in(policyNames));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(query, BackupPolicy.class);
  }

  @Override
  public List<BackupPolicy> getAllBackupPoliciesByPagination(int cloudId, List<String> policyNames, int skipValue) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("isBlocked").is(false), Criteria.where("policyName").in(policyNames));
    Query query = new Query(criteria);
    // skipValue is a page number, not a record count: with 20 records per page, skipValue 3 skips
    // 60 documents.
    if (skipValue != 0) {
      query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    }
    if (registry.get(cloudId).getReportDisplayRecords() != 0) {
      query.limit(registry.get(cloudId).getReportDisplayRecords());
    }

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, BackupPolicy.class);
  }

  @Override
  public long loadAllBackupPoliciesMappingCount(int cloudId, List<String> policyNames) {
    Criteria criteria = new Criteria();
    // Counts users, not policies: each non-deleted User whose policyName is in the list adds one,
    // giving how many users are mapped to those policies.
    criteria.andOperator(Criteria.where(DELETED).is(false), Criteria.where(POLICY_NAME).in(policyNames));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(new Query(criteria), User.class);
  }

  @Override
  public long loadAllOfficeBackupPoliciesMappingCount(int cloudId, List<String> policyNames,
      String policyType) {
    Criteria policyTypeCriteria = new Criteria();

    // Each type checks its own enabled flag and its own policy-name field on the User; EXCHANGE,
    // for example, needs exchangeBkpEnabled true and exchangePolicyName in the list.
    if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = policyTypeCriteria.andOperator(Criteria.where("onedriveBkpEnabled").is(true),
          Criteria.where("oneDrivePolicyName").in(policyNames));

    } else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = policyTypeCriteria.andOperator(Criteria.where("exchangeBkpEnabled").is(true),
          Criteria.where("exchangePolicyName").in(policyNames));

    } else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = policyTypeCriteria.andOperator(Criteria.where("site").is(true),
          Criteria.where("spPolicyName").in(policyNames));
    }

    Criteria criteria = new Criteria();
    // Deleted users are never counted, whatever the type.
    criteria.andOperator(Criteria.where(DELETED).is(false), policyTypeCriteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(new Query(criteria), User.class);
  }

  private void getNoBkpSchedules(Criteria criteria, MongoTemplate mongoTemplate, List<NoBkpSchedule> noBkpschedulesList,
      List<DBRef> noBkpschedules) {
    // Same one-query-per-reference lookup as for schedules; a missing document adds a null entry.
    for (DBRef sch : noBkpschedules) {
      Criteria criteria1 = new Criteria();
      criteria1.andOperator(Criteria.where("id").is(sch.getId()));
      Query query1 = new Query(criteria1);
      NoBkpSchedule schedule = mongoTemplate.findOne(query1, NoBkpSchedule.class);
      noBkpschedulesList.add(schedule);
    }
  }

  @Override
  public void deleteBackupPolicyFromDB(int cloudId, String policyName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName));
    Query query = new Query(criteria);
    // Removes every policy with the name, blocked or not, and findAllAndRemove loads each removed
    // document before deleting it.
    paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId)
        .findAllAndRemove(query, BackupPolicy.class);
  }

  @Override
  public List<BackupPolicy> getAllPolicyDetailFromPolicyName(int cloudId, List<String> policyNames) {
    Criteria criteria = new Criteria();
    // Blocked policies are left out even when their names are passed.
    criteria.andOperator(Criteria.where("isBlocked").is(false), Criteria.where("policyName").in(policyNames));
    Query query = new Query(criteria);

    return paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId)
        .find(query, BackupPolicy.class);
  }

  @Override
  public BackupPolicy getBackupPolicyForSubscriptionIdMsp(int cloudId, String subscriptionId) {

    // Dotted paths reach into the packs array, so a policy matches when any pack, or any add-on of
    // a pack, carries the subscription id.
    Criteria basePackCriteria = new Criteria()
        .andOperator(
            Criteria.where("packs.subscriptionId").is(subscriptionId));

    Criteria addonPackCriteria = new Criteria()
        .andOperator(
            Criteria.where("packs.addons.subscriptionId").is(subscriptionId));

    Criteria criteria = new Criteria().orOperator(basePackCriteria, addonPackCriteria);

    Query query = Query.query(criteria);

    // Only the first matching policy is returned when several hold the subscription id.
    return paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId)
        .findOne(query, BackupPolicy.class);
  }

  @Override
  public List<BackupPolicy> getMspBackupPoliciesForActiveSubscription(int cloudId) {

    // A policy is returned when at least one of its packs is marked active.
    Criteria criteria = new Criteria()
        .andOperator(Criteria.where("packs.subscriptionActive").is(true));

    Query query = Query.query(criteria);

    return paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId)
        .find(query, BackupPolicy.class);
  }

  @Override
  public FixedLengthBlockExtensions getFixedLenghtBlockExtensions(int cloudId) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Query query = new Query();
    // Returns the first document of the collection, or null when it is empty.
    return mongoTemplate.findOne(query, FixedLengthBlockExtensions.class);
  }

  @Override
  public void blockGmailPolicy(int cloudId, String policyName, String policyType) {
    Criteria policyTypeCriteria = new Criteria();

    // Unlike the Office variant, the two checks are separate ifs; the product type string from the
    // enum is both the value compared with the input and the value stored in the criteria.
    if(GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GMAIL.getProductType());

    }

    if(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {

      policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType());

    }

    Criteria criteria = new Criteria();
    // When the input matches neither product type, no type condition is built and only the name
    // narrows the query.
    criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName), policyTypeCriteria);
    Query query = new Query(criteria);
    Update update = new Update();
    update.set("isBlocked", true);
    update.set("lastModifiedTimestamp", System.currentTimeMillis());
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // Only the first matching Gmail policy is blocked, with the timestamp refreshed as in the
    // other block methods.
    paracloudMongoTemplate.updateFirst(query, update, GmailBackupPolicy.class);
  }

  @Override
  public boolean checkIfGmailBackupPolicyNameExists(int cloudId, String policyName) {
    Criteria criteria = new Criteria();

    criteria.andOperator(Criteria.where("policyName").is(policyName));
    Query query = new Query(criteria);
    List<GmailBackupPolicy> list = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
        GmailBackupPolicy.class);
    // Matches on name only, so a name used by either Gmail or Google Drive policies counts as
    // taken.
    if (!CollectionUtils.isEmpty(list)) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public List<GmailBackupPolicy> getAllGmailPolicies(int cloudId) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Query query = new Query();
    // An empty query returns every Gmail policy, blocked ones included.
    return mongoTemplate.find(query, GmailBackupPolicy.class);
  }

}
