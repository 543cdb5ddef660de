/*
 * Reads and deletes per-user daily backup overview documents in the Mongo database of a given
 * cloud, which it gets from the injected factory on each call. Lookups can go by a list of user
 * names, one exact user name, or a case-insensitive user name with a device UUID as the fallback.
 * The two user lookups return their results newest storageDate first. Deletes go by user name or
 * by device UUID.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.DailyUserBackupOverviewDao;
import com.zallavia.pcbd.domain.DailyUserBackupOverView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class DailyUserBackupOverviewDaoImpl implements DailyUserBackupOverviewDao {

  Logger logger = LogManager.getLogger(DailyUserBackupOverviewDaoImpl.class);

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  /**
   * Field name that both user lookups sort on, in descending order.
   */
  private static final String STORAGE_DATE = "storageDate";

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
          ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public List<DailyUserBackupOverView> getDailyUserBackupOverview(int cloudId, List<String> userNameList) {
    Criteria criteria = new Criteria();
    List<DailyUserBackupOverView> list = new ArrayList<>();
    // A null or empty name list skips the database entirely and returns the empty ArrayList
    // created above, so callers never get null.
    if (!CollectionUtils.isEmpty(userNameList)) {
      criteria.andOperator(Criteria.where("userName").in(userNameList));
      logger.debug(userNameList.size() + " ...usersize ....");
      Query query = new Query(criteria);
      // The newest storageDate comes first, so a user with several days of overviews sees the
      // latest day at the head of the list.
      query.with(Sort.by(Sort.Direction.DESC, STORAGE_DATE));
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
      list = mongoTemplate.find(query, DailyUserBackupOverView.class);
      logger.debug("total overviews count ................. " + list.size());
    }
    return list;
  }

  @Override
  public void deleteDailyUserBackupOverviewByUserName(int cloudId, String userName) {
    Criteria criteria = new Criteria();
    // remove deletes every document whose userName matches exactly; if none match, nothing is
    // removed and no error is raised.
    criteria.andOperator(Criteria.where("userName").is(userName));
    logger.debug("Deleting Daily UserBackupOverView for User Name :" + userName);
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.remove(query, DailyUserBackupOverView.class);
  }

  @Override
  public void deleteDailyUserBackupOverviewByDeviceUUID(int cloudId, String deviceUUID) {
    Criteria criteria = new Criteria();
    // Every overview with this device UUID is removed, whichever user it belongs to.
    criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
    logger.debug("Deleting Daily UserBackupOverView for DeviceUUID :" + deviceUUID);
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.remove(query, DailyUserBackupOverView.class);

  }

  @Override
  public List<DailyUserBackupOverView> getDailyUserAndDeviceBackupOverview(int cloudId , String userName, String deviceUUID) {
    Criteria criteria = new Criteria();
    // StringUtils.isEmpty treats both null and "" as empty, so a blank user name falls through to
    // the device UUID branch. When a user name is given, the device UUID is ignored.
    if(!StringUtils.isEmpty(userName)) {
      // Pattern.quote makes regex characters literal, and the ^ and $ anchors force a whole-value
      // match, so "John.Doe" matches "john.doe" but not "johnXdoe" or "john.doe2". Unlike the
      // other lookups, this result is not sorted.
      criteria.andOperator(Criteria.where("userName").regex(Pattern.compile("^" + Pattern.quote(userName) + "$", Pattern.CASE_INSENSITIVE)));
    }  else {
      criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
    }
   
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<DailyUserBackupOverView> list = mongoTemplate.find(query, DailyUserBackupOverView.class);
    logger.debug("total overviews count ................. " + list.size());
    return list;
  }

  @Override
  public List<DailyUserBackupOverView> getDailyUserBackupOverview(int cloudId, String userName) {
    Criteria criteria = new Criteria();
    List<DailyUserBackupOverView> list = new ArrayList<>();
    // A null or empty name returns an empty list without a query. Otherwise the name must match
    // case-sensitively, unlike the regex lookup above.
    if (!StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where("userName").is(userName));
      logger.debug(userName + " ...user ....");
      Query query = new Query(criteria);
      query.with(Sort.by(Sort.Direction.DESC, STORAGE_DATE));
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
      list = mongoTemplate.find(query, DailyUserBackupOverView.class);
      logger.debug("total overviews count ................. " + list.size());
    }
    return list;
  }
}
