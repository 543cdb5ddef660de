package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.BackupOverviewElement;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.LatestDeviceBackupInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * Each method resolves the Mongo template for the given cloudId, so one DAO instance serves every
 * cloud's database.
 */
public class DeviceDaoImpl implements DeviceDao {

  Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  @Autowired
  CloudConfigRegistry registry;

  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceNameForProductType(
      int cloudId, String userName, String deviceName, String productType) {

    Criteria criteria = new Criteria();

    Criteria productCriteria = new Criteria();

    // An empty or unrecognised productType leaves productCriteria empty, so the query is not
    // narrowed by deviceType.
    if (!StringUtils.isEmpty(productType)) {
      productCriteria = new Criteria();

      if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equals(productType)) {
        productCriteria
            .andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
          .equals(productType)) {
        productCriteria
            .andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equals(productType)) {
        productCriteria
            .andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().equals(productType)) {
        productCriteria
            .andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType().equals(productType)) {
        productCriteria
            .andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
          .equals(productType)) {
        productCriteria
            .andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
      }
    }

    criteria.andOperator(
        Criteria.where("userName").is(userName),
        Criteria.where("deviceName").is(deviceName),
        productCriteria);
    final Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFormDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(
      int cloudId, List<String> policyNames, String productType) {

    Criteria fullcriteria = new Criteria();
    // Each product type pairs its deviceType with that product's own policy field. For a type not
    // listed below, only the two deleted flags filter the result.
    if (!StringUtils.isEmpty(productType)) {
      List<Criteria> list = new ArrayList<Criteria>();
      if (!StringUtils.isEmpty(productType)) {
        if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equals(productType)) {
          list.add(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
          list.add(Criteria.where("spPolicyName").in(policyNames));
        } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
            .equals(productType)) {
          list.add(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
          list.add(Criteria.where("exchangePolicyName").in(policyNames));
        } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equals(productType)) {
          list.add(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
          list.add(Criteria.where("oneDrivePolicyName").in(policyNames));
        } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().equals(productType)) {
          list.add(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
          list.add(Criteria.where("policyName").in(policyNames));
        } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType().equals(productType)) {
          list.add(Criteria.where("deviceType").is(Device.TYPE.SERVER.getProduct()));
          // SERVER shares the policyName field with BACKUP and is told apart only by deviceType.
          list.add(Criteria.where("policyName").in(policyNames));
        } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType().equals(productType)) {
          list.add(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
          list.add(Criteria.where("gmailPolicyName").in(policyNames));
        } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType().equals(productType)) {
          list.add(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
          list.add(Criteria.where("gdrivePolicyName").in(policyNames));
        }
      } else {
        list.add(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
        list.add(Criteria.where("policyName").in(policyNames));
      }
      Criteria criteria1 = new Criteria();
      list.add(Criteria.where("isUserDeleted").is(false));
      list.add(Criteria.where("isDeviceDeleted").is(false));
      logger.debug("...all device overviews for product type.." + productType);
      fullcriteria.andOperator(list.toArray(new Criteria[list.size()]));
      final Query query = new Query(criteria1);
    } else {
      fullcriteria.andOperator(
          Criteria.where("isUserDeleted").is(false),
          Criteria.where("isDeviceDeleted").is(false),
          Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()),
          Criteria.where("policyName").in(policyNames));
    }
    final Query query = new Query(fullcriteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFormDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(
      int cloudId, List<String> policyNames, boolean isODBBackupEnabled, int skipValue, int limit) {

    Criteria criteria = new Criteria();
    // With ODB backup enabled, a device matches on either policy field; otherwise only policyName
    // counts.
    if (isODBBackupEnabled) {
      criteria.orOperator(
          Criteria.where("policyName").in(policyNames), Criteria.where("odbPolicyName").in(policyNames));
    } else {
      criteria.andOperator(Criteria.where("policyName").in(policyNames));
    }
    Criteria criteria1 = new Criteria();
    Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
    Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
    criteria1.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, criteria1);
    final Query query = new Query(criteria);
    // Page size comes from the cloud's reportDisplayRecords. skipValue is a page index, so with 50
    // records and skipValue 2 the skip is 100 and rows 101 to 150 are returned; 0 or less gives
    // the first page.
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    logger.debug(" SKIP VALUE .... " + skipValue);
    if (skipValue > 0) {
      query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    }

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFormDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNames(int cloudId, List<String> userNames){
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").in(userNames));
    final Query query = new Query(criteria);
    MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFormDisplayName(
            mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  @Override
  public long getDeviceBkpOverviewCountForUserNames(int cloudId, List<String> userNames) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").in(userNames));
    final Query query = new Query(criteria);
    MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(query, DeviceBackupOverView.class);
  }

  @Override
  public List<Device> getAllActiveDeviceByUserName(int cloudId, String userName) {
    List<Device> list = new ArrayList<>();
    if (StringUtils.isNotEmpty(userName)) {
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

      Criteria criteria = new Criteria();

      Criteria criteria1 = new Criteria();
      // A device counts as not deleted when the flag is false or the field is absent entirely.
      criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
      criteria.andOperator(Criteria.where("userName").is(userName), 
              Criteria.where("blocked").is(false), criteria1);

      Query query = new Query(criteria);
      list = mongoTemplate.find(query, Device.class);
    }
    return getDevicesFormDisplayName(list);
  }

  @Override
  public List<Device> getDeviceByUserName(int cloudId, String userName) {
    List<Device> list = new ArrayList<>();
    if (StringUtils.isNotEmpty(userName)) {
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

      Criteria criteria = new Criteria();
      criteria.andOperator(Criteria.where("userName").is(userName));

      Query query = new Query(criteria);
      list = mongoTemplate.find(query, Device.class);
    }
    if (!CollectionUtils.isEmpty(list)) {
      return getDevicesFormDisplayName(list);
    }
    // The method returns null, not an empty list, both when userName is empty and when nothing
    // matches.
    return null;
  }

  @Override
  public Device getDevicebyUserName(int cloudId, String userName) {
    List<Device> list = getDeviceByUserName(cloudId, userName);
    if (!CollectionUtils.isEmpty(list)) {
      // Without a sort, "first" is whatever order the database returns.
      return list.get(0);
    }
    return null;
  }

  @Override
  public List<Device> findDeviceByUserNames(int cloudId, List<String> userNames){

    Criteria criteria = new Criteria();
    // Unlike getAllActiveDeviceByUserName, this requires deleted to be present and false;
    // documents lacking the field are left out.
    criteria.andOperator(Criteria.where("userName").in(userNames), Criteria.where("deleted").is(false));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
  }

  @Override
  public void blockOldDeviceBkpInfo(int cloudId, String deviceUUID) {

    Criteria criteria = new Criteria();
    criteria
        .andOperator(
            Criteria.where("deviceUUID").is(deviceUUID));
    Query query = new Query(criteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Update update = new Update();
    update.set("isDecoupled", true);
    // Every info record for the device is flagged, not just the newest. getLatestDeviceBkpInfo
    // filters on isDecoupled false, so it finds nothing until a fresh record is saved.
    mongoTemplate.updateMulti(query, update, LatestDeviceBackupInfo.class);
  }

  @Override
  public void saveLatestDeviceBkpInfo(
      int cloudId, LatestDeviceBackupInfo latestDeviceBackupInfo) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // save inserts a new record or replaces the one with the same id.
    mongoTemplate.save(latestDeviceBackupInfo);
  }

  @Override
  public LatestDeviceBackupInfo getLatestDeviceBkpInfo(int cloudId, String deviceUUID) {

    Criteria criteria = new Criteria();
    // Records without an isDecoupled field do not match is(false) and are never returned here.
    criteria.andOperator(
        Criteria.where("deviceUUID").is(deviceUUID),
        Criteria.where("isDecoupled").is(false));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // There is no sort, so if several undecoupled records exist, any one of them may come back;
    // null if none.
    return (LatestDeviceBackupInfo)
        mongoTemplate.findOne(query, LatestDeviceBackupInfo.class);
  }

  @Override
  public List<LatestDeviceBackupInfo> getAllLatestDeviceBkpInfo(int cloudId, String deviceUUID) {

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, LatestDeviceBackupInfo.class);
  }

  @Override
  public void deleteLatestBkpInfoBuDeviceUUID(int cloudId, String deviceUUID) {

    // This is a regex match, so every deviceUUID containing the given value as a pattern is
    // removed, not only exact matches.
    Query query = new Query(Criteria.where("deviceUUID").regex(deviceUUID));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.findAllAndRemove(query, LatestDeviceBackupInfo.class);
  }

  @Override
  public Device getOneDriveDeviceforUser(int cloudId, String userName) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(
        Criteria.where("userName").is(userName), Criteria.where("osType").is("ONEDRIVE"));
    final Query query = new Query(criteria);
    // Returns the first ONEDRIVE device for the user by osType, or null.
    Device device = (Device) mongoTemplate.findOne(query, Device.class);

    return device;
  }

  @Override
  public Object[] getODBCloudOverView(int cloudId, String productType) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // The read preference is set on this template object and stays on it after the method returns;
    // reads here may come from a secondary, so totals can lag recent writes.
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

    long noOfSuccessfulBakcups = 0;
    long noOfSuccessfulRestores = 0;
    long noOfCompletedInitialBakcups = 0;
    long storageUtilzed = 0;
    long storageUtilzedInCloud = 0;
    long currentlyBackingUpDevCount = 0;
    long activeDevicesWithFullBackupsCompleted = 0;
    long activeUsersWithFullBackupsCompleted = 0;
    // Result slots are positional, so reordering them changes the meaning for every reader. 0 is
    // storage, 1 successful backups, 2 restores, 3 device count, 4 completed initial backups, 5
    // cloud plus Pg storage, 6 backing up now, 7 to 9 come from getNoOfUsersProtected, 10 active
    // devices and 11 active users with full backups.
    Object[] arr = new Object[12];

    Criteria productCriteria = null;

    productCriteria = new Criteria();

    // ONEDRIVE and Sharepoint are compared ignoring case, OUTLOOK is compared exactly, and
    // anything else selects BACKUP devices.
    if (Device.TYPE.ONEDRIVE.getProduct().equalsIgnoreCase(productType)) {
      productCriteria.andOperator(Criteria.where("osType").is("ONEDRIVE"));
    } else if (Device.TYPE.OUTLOOK.getProduct().equals(productType)) {
      productCriteria.andOperator(Criteria.where("osType").is("OUTLOOK"));
    } else if ("Sharepoint".equalsIgnoreCase(productType)) {
      productCriteria.andOperator(Criteria.where("osType").is("SHAREPOINT"));
    } else {
      productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
    }

    List<DeviceBackupOverView> overViewList =
        mongoTemplate.find(new Query(productCriteria), DeviceBackupOverView.class);
    List<BackupOverviewElement> backupOverviewElementsList = new ArrayList<>();
    List<DeviceBackupOverView> backupOverviewElementsListWithFullBackupsCompleted = new ArrayList<>();

    for (DeviceBackupOverView deviceBackupOverView : overViewList) {
      if (!StringUtils.isEmpty(deviceBackupOverView.getDeviceType())) {
        // Only ONEDRIVE, OUTLOOK and SHAREPOINT overviews feed the totals and the element list;
        // documents with an empty deviceType are skipped.
        if (deviceBackupOverView
                .getDeviceType()
                .equals(Device.TYPE.ONEDRIVE.toString())
            || deviceBackupOverView.getDeviceType().equals(Device.TYPE.OUTLOOK.toString())
            || deviceBackupOverView.getDeviceType().equals(Device.TYPE.SHAREPOINT.toString())) {
          storageUtilzed = storageUtilzed + deviceBackupOverView.getStorageUtilized();

          // Cloud storage here also includes storage in Pg.
          storageUtilzedInCloud =
              storageUtilzedInCloud
                  + (deviceBackupOverView.getStorageUtilizedInCloud()
                      + deviceBackupOverView.getStorageUtilizedInPg());

          noOfSuccessfulBakcups = noOfSuccessfulBakcups + deviceBackupOverView.getNoOfSuccessfulBackups();

          noOfSuccessfulRestores =
              noOfSuccessfulRestores + deviceBackupOverView.getNoOfSuccessfulRestores();
          // An initial backup counts as done if either a first backup end time or a last
          // successful backup is recorded.
          if (!StringUtils.isEmpty(deviceBackupOverView.getFirstBkpEndTime()) || !StringUtils.isEmpty(deviceBackupOverView.getLastSuccessfulBkp())) {
            noOfCompletedInitialBakcups = noOfCompletedInitialBakcups + 1;
            // Active means the device is not blocked and its user is active. Such overviews are
            // kept for the per-user count below.
            if(!deviceBackupOverView.isDeviceBolcked() && deviceBackupOverView.isUserActive()){
              activeDevicesWithFullBackupsCompleted = activeDevicesWithFullBackupsCompleted + 1;
              backupOverviewElementsListWithFullBackupsCompleted.add(deviceBackupOverView);
            }

          }
          // These statuses count as in progress, compared without regard to case; STARTED is
          // matched as a literal string.
          if (StringUtils.isNotEmpty(deviceBackupOverView.getLastBkpStatus())
              && (deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase("STARTED")
                  || deviceBackupOverView
                      .getLastBkpStatus()
                      .equalsIgnoreCase(BackupBatch.STATUS.QUEUED.toString())
                  || deviceBackupOverView
                      .getLastBkpStatus()
                      .equalsIgnoreCase(BackupBatch.STATUS.SCANNING.toString())
                  || deviceBackupOverView
                      .getLastBkpStatus()
                      .equalsIgnoreCase(BackupBatch.STATUS.WAITING_FOR_BACKUP.toString()))) {
            currentlyBackingUpDevCount = currentlyBackingUpDevCount + 1;
          }
          BackupOverviewElement element = new BackupOverviewElement();
          // Properties with matching names are copied; userId, deviceActive and
          // currentBkpStartTime have different names or meanings, so they are set explicitly.
          BeanUtils.copyProperties(deviceBackupOverView, element);
          element.setUserId(deviceBackupOverView.getUserName());
          element.setDeviceActive(!deviceBackupOverView.isDeviceBolcked());
	     element.setCurrentBkpStartTime(deviceBackupOverView.getLastBkpStartTime());
          backupOverviewElementsList.add(element);
        }
      }
    }

    // Overviews with a null userName are dropped, because groupingBy rejects null keys.
    Map<String, List<DeviceBackupOverView>> entry = backupOverviewElementsListWithFullBackupsCompleted
            .stream()
            .filter(p -> p.getUserName() != null)
            .collect(Collectors.groupingBy(DeviceBackupOverView::getUserName));

    // The set counts each user once. A user with two fully backed-up active devices adds 2 to slot
    // 10 but 1 to slot 11.
    Set<String> activeUsersFullBkpCompSet = new HashSet<>();
    for(Map.Entry<String, List<DeviceBackupOverView>> ss : entry.entrySet()){
      for(DeviceBackupOverView deviceBackupOverView : ss.getValue()) {
        if (deviceBackupOverView.isUserActive()) {
          activeUsersFullBkpCompSet.add(deviceBackupOverView.getUserName());
        }
      }
    }
    activeUsersWithFullBackupsCompleted = activeUsersFullBkpCompSet.size();

    final Object[] usrAndDev = getNoOfUsersProtected(backupOverviewElementsList);

    // With no overview documents every slot is zero, and getODBDeviceCount is not queried.
    if (!CollectionUtils.isEmpty(overViewList)) {
      logger.debug(storageUtilzedInCloud + "..sissszzeees..."+productType + "... ..." + storageUtilzed);
	  arr[0] = storageUtilzed;
      arr[1] = noOfSuccessfulBakcups;
      arr[2] = noOfSuccessfulRestores;
      arr[3] = getODBDeviceCount(cloudId, false, productType);
      arr[4] = noOfCompletedInitialBakcups;
      arr[5] = storageUtilzedInCloud;
      arr[6] = currentlyBackingUpDevCount;
      arr[7] = usrAndDev[0];
      arr[8] = usrAndDev[1];
      arr[9] = usrAndDev[2];
      arr[10] = activeDevicesWithFullBackupsCompleted;
      arr[11] = activeUsersWithFullBackupsCompleted;
      logger.debug(activeDevicesWithFullBackupsCompleted + "..fullbkp complet ..." + activeUsersWithFullBackupsCompleted);
    } else {

      // These are boxed Integer zeros, while the branch above stores Long totals. A reader that
      // casts a slot to Long meets a different type when no overviews exist.
      arr[0] = 0;
      arr[1] = 0;
      arr[2] = 0;
      arr[3] = 0;
      arr[4] = 0;
      arr[5] = 0;
      arr[6] = 0;
      arr[7] = 0;
      arr[8] = 0;
      arr[9] = 0;
      arr[10] = 0;
      arr[11] = 0;
    }
    return arr;
  }

}
