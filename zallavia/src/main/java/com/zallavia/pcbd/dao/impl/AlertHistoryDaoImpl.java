/*
 * Stores, lists and deletes alert-history records in each cloud's MongoDB database, reached
 * through the MongoTemplate that paracloudMongoFactoryUtils returns for a cloudId, so the setter
 * must run before use. getAllAlertHistoryForJobType collects conditions in a list and joins them
 * with AND: job type BACKUP, optional user and device filters, and a date window. The user and
 * device filters first look up matching User and Device documents, then match alerts that refer to
 * one of them. Results come back sorted by batch end time, newest first.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.AlertHistoryDao;
import com.zallavia.pcbd.domain.AlertHistory;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.User;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class AlertHistoryDaoImpl implements AlertHistoryDao {

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  int limitOne = 1;

  private static final String USER_NAME = "userName";

  private static final String BATCH_END_TIME_STAMP = "batchEndTimestamp";

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public void saveAlertHistory(int cloudId, String cloudName, AlertHistory alertHistory) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.save(alertHistory);

  }

  @Override
  public List<AlertHistory> getAllAlertHistory(int cloudId, String cloudName) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findAll(AlertHistory.class);

  }

  @Override
  public AlertHistory getAlertHistory(int cloudId, String cloudName, ObjectId alertHistoryId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(alertHistoryId));
    Query query = new Query(criteria);
    query.limit(limitOne);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(query, AlertHistory.class);

  }

  /**
   * Example: startOfDay 1000 and endOfDay 2000 keep a backup that started at 1200 and ended at
   * 1900, but drop one that started at 900 or ended at 2100, because both timestamps must fall
   * inside the window.
   */
  @Override
  public List<AlertHistory> getAllAlertHistoryForJobType(int cloudId, String cloudName,
      String userName, String deviceName, long startOfDay, long endOfDay) {
    Criteria criteria = new Criteria();
    Criteria jobTypeCriteria = Criteria.where("jobType").is("BACKUP");
    List<Criteria> list = new ArrayList<>();
    list.add(jobTypeCriteria);
    addUsersCriteria(cloudId, userName, list);
    addDeviceCriteria(cloudId, deviceName, list);
    addStartAndEndDateBetweenCriteria(startOfDay, endOfDay, list);
    criteria.andOperator(list.toArray(new Criteria[list.size()]));
    return getListOfAlertHistory(cloudId, criteria);
  }

  /**
   * An empty or null name adds no condition. Otherwise the name is resolved to User documents;
   * when it matches no user the in-list is empty, so the whole query returns nothing.
   */
  private void addUsersCriteria(int cloudId, String userName, List<Criteria> list) {
    if (!StringUtils.isEmpty(userName)) {
      List<User> users = getUsersForName(cloudId, userName);
      Criteria userCriteria = Criteria.where("user").in(users);
      list.add(userCriteria);
    }

  }

  private List<User> getUsersForName(int cloudId, String userName) {
    Criteria criteria = new Criteria();
    // Pattern.quote escapes regex characters, and the anchors plus the i flag make this a
    // whole-name, case-insensitive match: a.b finds A.B but not axb or a.bc.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + Pattern.quote(userName) + "$", "i"));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, User.class);

  }

  /**
   * Same pattern as addUsersCriteria: skipped for an empty name, and a name matching no device
   * yields an empty result.
   */
  private void addDeviceCriteria(int cloudId, String deviceName, List<Criteria> list) {
    if (!StringUtils.isEmpty(deviceName)) {
      List<Device> devices = getDevicesForName(cloudId, deviceName);
      Criteria deviceCriteria = Criteria.where("device").in(devices);
      list.add(deviceCriteria);
    }

  }

  private List<Device> getDevicesForName(int cloudId, String deviceName) {
    Criteria criteria = new Criteria();
    // Unlike user names, device names match exactly and case-sensitively.
    criteria.andOperator(Criteria.where("deviceName").is(deviceName));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, Device.class);

  }

  private List<AlertHistory> getListOfAlertHistory(int cloudId, Criteria criteria) {
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, BATCH_END_TIME_STAMP));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, AlertHistory.class);
  }

  /**
   * Adds four bounds, all inclusive, so a batch must both start and end within [fromDate,
   * endDate]; a batch that crosses either edge of the window is excluded.
   */
  private void addStartAndEndDateBetweenCriteria(Long fromDate, Long endDate,
      List<Criteria> list) {
    Criteria batchStartFromCriteria = Criteria.where("batchStartTimestamp").gte(fromDate);
    Criteria batchStartToCriteria = Criteria.where("batchStartTimestamp").lte(endDate);
    list.add(batchStartFromCriteria);
    list.add(batchStartToCriteria);
    Criteria batchEndFromCriteria = Criteria.where(BATCH_END_TIME_STAMP).gte(fromDate);
    Criteria batchEndToCriteria = Criteria.where(BATCH_END_TIME_STAMP).lte(endDate);
    list.add(batchEndFromCriteria);
    list.add(batchEndToCriteria);
  }

  @Override
  public void deleteAlertHistoryForUser(int cloudId, String cloudName, String userName) {
    // Only the first user matching the name is used. If none matches, nothing is deleted.
    Query query = new Query(Criteria.where(USER_NAME).regex("^" + Pattern.quote(userName) + "$", "i"));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    User user = mongoTemplate.findOne(query, User.class);
    if (user == null) {
      return;
    }
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("user").is(user));
    Query removeQuery = new Query(criteria);
    // remove deletes every alert history that refers to that user, not just the first one.
    mongoTemplate.remove(removeQuery, AlertHistory.class);

  }

  @Override
  public void deleteAlertHistoryForDevice(int cloudId, Device device) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("device").is(device));
    Query removeQuery = new Query(criteria);
    // Deletes every alert history whose device equals the given one; no lookup by name happens
    // here, so the passed Device must match the stored value.
    mongoTemplate.remove(removeQuery, AlertHistory.class);

  }

}
