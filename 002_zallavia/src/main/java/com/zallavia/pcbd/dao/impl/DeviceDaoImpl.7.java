package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.DistinctIterable;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.ReportQueryElement;
import com.zallavia.pcbd.domain.User;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

/**
 * Reads device backup overview and user documents from the per-cloud MongoDB database selected by
 * cloudId. Report queries page through the registry's reportDisplayRecords for that cloud.
 */
public class DeviceDaoImpl implements DeviceDao {

  Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  @Autowired
  CloudConfigRegistry registry;

  /**
   * Returns each user name once across active, non-deleted, unblocked devices, optionally narrowed
   * to devices under the given policies.
   */
  @Override
  public List<String> getUniqueUserNamesInDevice(int cloudId, List<String> policyNameList) {

    List<String> userNames = new ArrayList<String>();
    try {
      Criteria criteria = new Criteria();

      // An empty or null policy list means no policy filter. Otherwise a device matches if either
      // its backup policy or its OneDrive policy is in the list.
      if (CollectionUtils.isEmpty(policyNameList)) {

        criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
            Criteria.where("isUserActive").is(true), Criteria.where("isDeviceBolcked").is(false));

      } else {
        Criteria orCriteria = new Criteria();
        orCriteria.orOperator(Criteria.where("policyName").in(policyNameList),
            Criteria.where("odbPolicyName").in(policyNameList));
        criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
            Criteria.where("isUserActive").is(true), Criteria.where("isDeviceBolcked").is(false),
            orCriteria);
      }

      Query query = new Query(criteria);
      // The distinct runs on the raw collection with the rendered query document, so field names
      // here must match the stored names exactly, including isDeviceBolcked.
      DistinctIterable<String> distStr = paracloudMongoFactoryUtils
          .getParacloudMongoTemplate(cloudId).getCollection("DEVICE_BACKUP_OVERVIEW")
          .distinct("userName", query.getQueryObject(), String.class);

      if (distStr != null) {
        userNames = IteratorUtils.toList(distStr.iterator());
      }
      logger.debug(distStr + "..or... " + userNames.size());
    } catch (Exception e) {
      logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
      logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
    }

    return userNames;
  }

  /**
   * Same as the policy variant with no policy filter.
   */
  @Override
  public List<String> getUniqueUserNamesInDevice(int cloudId) {

    List<String> userNames = new ArrayList<String>();
    try {
      Criteria criteria = new Criteria();

      criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
          Criteria.where("isUserActive").is(true), Criteria.where("isDeviceBolcked").is(false));

      Query query = new Query(criteria);

      DistinctIterable<String> distStr = paracloudMongoFactoryUtils
          .getParacloudMongoTemplate(cloudId).getCollection("DEVICE_BACKUP_OVERVIEW")
          .distinct("userName", query.getQueryObject(), String.class);
      if (distStr != null) {
        userNames = IteratorUtils.toList(distStr.iterator());
      }
      logger.debug(distStr + "..... " + userNames.size());
    } catch (Exception e) {
      logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
      logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
    }

    return userNames;
  }

  /**
   * Counts users, not devices, with at least one completed full backup on an active, non-deleted,
   * unblocked device.
   */
  @Override
  public long getCountFullBkpCompleted(int cloudId, List<String> policyNameList) {
    try {

      Criteria criteria = new Criteria();
      Criteria orCriteria = new Criteria();
      // A device counts as having completed its full backup when either end time is set. A null
      // firstBkpEndTime still qualifies if lastSuccessfulBackupEndTime is non-zero.
      orCriteria.orOperator(Criteria.where("firstBkpEndTime").ne(null),
          Criteria.where("lastSuccessfulBackupEndTime").ne(0L));

      if (CollectionUtils.isEmpty(policyNameList)) {
        criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
            Criteria.where("isUserActive").is(true), Criteria.where("isDeviceBolcked").is(false),
            orCriteria);
      } else {
        Criteria policyCriteria = new Criteria();
        policyCriteria.orOperator(Criteria.where("policyName").in(policyNameList),
            Criteria.where("odbPolicyName").in(policyNameList));
        criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
            Criteria.where("isUserActive").is(true), Criteria.where("isDeviceBolcked").is(false),
            orCriteria, policyCriteria);
      }

      Query query = new Query(criteria);
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

      List<DeviceBackupOverView> overViews = mongoTemplate.find(query, DeviceBackupOverView.class);

      // The result counts distinct users, not devices. A user with three qualifying devices adds
      // 1. All documents from every matching device are loaded into memory to build this set.
      Set<String> userSet = new HashSet<>();
      for (DeviceBackupOverView overView : overViews) {
        userSet.add(overView.getUserName());
      }
      return userSet.size();
    } catch (Exception e) {
      logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
      logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
    }

    // Reached only when the query throws, so a failure and "no users" both return 0.
    return 0;
  }

  @Override
  public List<DeviceBackupOverView> getAllBkpOverviews(int cloudId) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    Criteria criteria = new Criteria();

    // $ne also matches documents that have no osType field, so those are included.
    criteria.andOperator(Criteria.where("osType").ne("ONEDRIVE"));

    Query query = new Query(criteria);

    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  /**
   * Returns one page of overview records, filtered by product type and active users. The filters
   * come from the first applicable of: policy names, user and device, user only, or all.
   */
  @Override
  public List<DeviceBackupOverView> getDeviceBackupOVerviewList(int cloudId,
      ReportQueryElement reportQueryElement) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    String productType = reportQueryElement.getProductType();
    Criteria criteria = new Criteria();
    Criteria productCriteria = new Criteria();
    if (!StringUtils.isEmpty(productType)) {
      if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equals(productType))
        productCriteria.orOperator(Criteria.where("osType").is("OUTLOOK"));
      else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equals(productType))
        productCriteria.orOperator(Criteria.where("osType").is("ONEDRIVE"));
      else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
          .equals(productType))
        productCriteria.orOperator(Criteria.where("osType").is("SHAREPOINT"));
      else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().equals(productType))
        productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
      else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType().equals(productType))
        productCriteria.andOperator(Criteria.where("deviceType").is("SERVER"));
    } else
      productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));

    List<String> policyNames = reportQueryElement.getPolicyNames();

    if (!CollectionUtils.isEmpty(policyNames)) {
      logger.debug("........policymnames.....");

      Criteria criteria1 = new Criteria();
      criteria1.orOperator(Criteria.where("policyName").in(policyNames),
          Criteria.where("odbPolicyName").in(policyNames));
      // Policy names take precedence over user and device name, so a request carrying both is
      // filtered by policy alone.
      criteria.andOperator(productCriteria, criteria1, Criteria.where("isUserActive").is(true));
    } else if (!StringUtils.isEmpty(reportQueryElement.getUserName())
        && !StringUtils.isEmpty(reportQueryElement.getDeviceName())) {
      logger.debug(
          "........username and devicename....." + reportQueryElement.getUserName() + "...dev.."
              + reportQueryElement.getDeviceName());
      criteria.andOperator(productCriteria,
          Criteria.where("userName").is(reportQueryElement.getUserName()),
          Criteria.where("deviceName").is(reportQueryElement.getDeviceName()),
          Criteria.where("isUserActive").is(true));
    } else if (!StringUtils.isEmpty(reportQueryElement.getUserName())
        && StringUtils.isEmpty(reportQueryElement.getDeviceName())) {
      logger.debug("........username only ....." + reportQueryElement.getUserName());
      criteria.andOperator(productCriteria,
          Criteria.where("userName").is(reportQueryElement.getUserName()),
          Criteria.where("isUserActive").is(true));
    } else {
      logger.debug("........all users .....");
      criteria.andOperator(productCriteria, Criteria.where("isUserActive").is(true));
    }

    Query query = new Query(criteria);
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    if (reportQueryElement.getSkipValue() != 0) {
      // Pages are numbered from zero and the skip is page index times page size. With 50 records
      // per page, skipValue 2 skips 100 records and returns records 101 to 150; skipValue 0 starts
      // at the first record.
      query.skip(reportQueryElement.getSkipValue() * registry.get(cloudId).getReportDisplayRecords());
    }

    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceName(int cloudId,
      String userName, String deviceName, int skipValue) {

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(userName),
        Criteria.where("deviceName").is(deviceName));
    Query query = new Query(criteria);
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    if (skipValue != 0) {
      query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    }

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFormDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int cloudId, String userName,
      int skipValue) {

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(userName));
    Query query = new Query(criteria);
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    if (skipValue != 0) {
      // Here skipValue is applied as a raw number of records to skip, not multiplied by the page
      // size; only the limit comes from the registry.
      query.skip(skipValue);
    }

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFormDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  @Override
  public List<DeviceBackupOverView> getLastAgentHeardDeviceBkpOverviews(int cloudId,
      ReportQueryElement reportQueryElement) {

    Criteria searchcriteria = new Criteria();
    Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
    Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
    String productType = reportQueryElement.getProductType();
    Criteria policyCriteria = new Criteria();

    // The product type is compared case-insensitively here, to pick the device type. The
    // policy-name field below uses a case-sensitive comparison against a different constant set.
    if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(reportQueryElement.getProductType()))
      policyCriteria
          .andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
    else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString()
        .equalsIgnoreCase(reportQueryElement.getProductType()))
      policyCriteria
          .andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
    else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString()
        .equalsIgnoreCase(reportQueryElement.getProductType()))
      policyCriteria
          .andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
    else
      policyCriteria.orOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()),
          Criteria.where("deviceType").exists(false));

    if (!CollectionUtils.isEmpty(reportQueryElement.getPolicyNames())) {
      Criteria policyNameCriteria = new Criteria();
      // Each product keeps its policy in its own field. SERVER or an unmatched type leaves
      // policyNameCriteria empty.
      if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equals(productType))
        policyNameCriteria
            .andOperator(Criteria.where("spPolicyName").in(reportQueryElement.getPolicyNames()));
      else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equals(productType))
        policyNameCriteria.andOperator(
            Criteria.where("oneDrivePolicyName").in(reportQueryElement.getPolicyNames()));
      else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equals(productType))
        policyNameCriteria.orOperator(
            Criteria.where("exchangePolicyName").in(reportQueryElement.getPolicyNames()));
      else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().equals(productType))
        policyNameCriteria
            .orOperator(Criteria.where("policyName").in(reportQueryElement.getPolicyNames()));

      // This filters on the deleted flags rather than isUserActive, unlike the other report
      // queries, and it applies no paging.
      searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, policyNameCriteria,
          policyCriteria);
    } else if (!StringUtils.isEmpty(reportQueryElement.getUserName())) {
      if (StringUtils.isNotEmpty(reportQueryElement.getDeviceName())) {
        searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted,
            Criteria.where("userName").is(reportQueryElement.getUserName()),
            Criteria.where("deviceName").is(reportQueryElement.getDeviceName()), policyCriteria);
      } else {
        searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted,
            Criteria.where("userName").is(reportQueryElement.getUserName()), policyCriteria);
      }
    } else {
      searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, policyCriteria);
    }

    Query query = new Query(searchcriteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFormDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  @Override
  public List<DeviceBackupOverView> getAllDeviceBackupOVerviewList(int cloudId,
      ReportQueryElement reportQueryElement) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    Criteria criteria = new Criteria();

    List<String> policyNames = reportQueryElement.getPolicyNames();

    // Only the policy and user/device branches skip the isUserActive condition. The all-users
    // branch alone adds it. This list is neither paged nor filtered by product.
    if (!CollectionUtils.isEmpty(policyNames)) {
      logger.debug("........policymnames.....");

      Criteria criteria1 = new Criteria();
      criteria1.orOperator(Criteria.where("policyName").in(policyNames),
          Criteria.where("odbPolicyName").in(policyNames));
      criteria.andOperator(criteria1);
    } else if (!StringUtils.isEmpty(reportQueryElement.getUserName())
        && !StringUtils.isEmpty(reportQueryElement.getDeviceName())) {
      logger.debug(
          "........username and devicename....." + reportQueryElement.getUserName() + "...dev.."
              + reportQueryElement.getDeviceName());
      criteria.andOperator(Criteria.where("userName").is(reportQueryElement.getUserName()),
          Criteria.where("deviceName").is(reportQueryElement.getDeviceName()));
    } else if (!StringUtils.isEmpty(reportQueryElement.getUserName())
        && StringUtils.isEmpty(reportQueryElement.getDeviceName())) {
      logger.debug("........username only ....." + reportQueryElement.getUserName());
      criteria.andOperator(Criteria.where("userName").is(reportQueryElement.getUserName()));
    } else {
      logger.debug("........all users .....");
      criteria.andOperator(Criteria.where("isUserActive").is(true));
    }

    Query query = new Query(criteria);
    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  /**
   * Counts the full match for the same filters as the storage report list, ignoring paging and
   * product type, so callers can compute the page count.
   */
  @Override
  public long getCountStorageUtilizeReport(int cloudId, ReportQueryElement reportQueryElement) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    Criteria criteria = new Criteria();

    List<String> policyNames = reportQueryElement.getPolicyNames();

    if (!CollectionUtils.isEmpty(policyNames)) {
      logger.debug("........policymnames.....");

      Criteria criteria1 = new Criteria();
      criteria1.orOperator(Criteria.where("policyName").in(policyNames),
          Criteria.where("odbPolicyName").in(policyNames));
      criteria.andOperator(criteria1, Criteria.where("isUserActive").is(true));
    } else if (!StringUtils.isEmpty(reportQueryElement.getUserName())
        && !StringUtils.isEmpty(reportQueryElement.getDeviceName())) {
      logger.debug(
          "........username and devicename....." + reportQueryElement.getUserName() + "...dev.."
              + reportQueryElement.getDeviceName());
      criteria.andOperator(Criteria.where("userName").is(reportQueryElement.getUserName()),
          Criteria.where("deviceName").is(reportQueryElement.getDeviceName()),
          Criteria.where("isUserActive").is(true));
    } else if (!StringUtils.isEmpty(reportQueryElement.getUserName())
        && StringUtils.isEmpty(reportQueryElement.getDeviceName())) {
      logger.debug("........username only ....." + reportQueryElement.getUserName());
      criteria.andOperator(Criteria.where("userName").is(reportQueryElement.getUserName()),
          Criteria.where("isUserActive").is(true));
    } else {
      logger.debug("........all users .....");
      criteria.andOperator(Criteria.where("isUserActive").is(true));
    }

    Query query = new Query(criteria);
    return mongoTemplate.count(query, DeviceBackupOverView.class);
  }

  @Override
  public List<DeviceBackupOverView> getAllDeviceBkpOverviewsForDeviceUUID(int cloudId,
      String deviceUUID) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
    Query query = new Query(criteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  @Override
  public List<DeviceBackupOverView> getAllDeviceBkpOverviewsForPolicyNames(int cloudId,
      List<String> policyNames) {

    Criteria criteria = new Criteria();
    // Matches policyName only. Devices linked solely through odbPolicyName are not returned.
    criteria.andOperator(Criteria.where("policyName").in(policyNames));
    Query query = new Query(criteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  public User getUserInfo(int cloudId, String userId) {
    Query query = new Query(Criteria.where("userId").is(userId));
    // Returns null when no user has this userId.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, User.class);
  }

  public User getUserByName(int cloudId, String userName) {
    Criteria criteria = new Criteria();
    // exact, case-insensitive match on the literal user name
    criteria.andOperator(Criteria.where("userName")
        .regex(Pattern.compile("^" + Pattern.quote(userName) + "$", Pattern.CASE_INSENSITIVE)));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    // Returns null when no user matches.
    return paracloudMongoTemplate.findOne(query, User.class);
  }

}
