package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.PCHelperConstant1;
import com.zallavia.paracloud.element.BackupOverviewElement;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.CMBackUpImage;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.GmailBlackListUser;
import com.zallavia.pcbd.domain.PrivacyGateway;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

// Data access implementation for devices, backup overviews, black-listed users
// and privacy gateway settings stored in MongoDB.
public class DeviceDaoImpl implements DeviceDao {

  Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  @Override
  public Object[] getGmailCloudOverView(int cloudId,String productType) {
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Reads go to a secondary when one is available, so these totals may lag behind very recent
    // writes.
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    long noOfRestoresDone = 0;
    long noOfBackupsDone = 0;
    long noOfFullBackupsDone = 0;
    long totalDiskSpaceUsed = 0;
    long totalActualSpaceUsed = 0;
    long currentlyRunningBackupCount = 0;
    long activeDevicesWithFullBackupsCompleted = 0;
    long activeUsersWithFullBackupsCompleted = 0;
    // Result slots: 0 disk used, 1 backups, 2 restores, 3 device count, 4 full backups, 5 cloud
    // plus gateway space, 6 running, 7 to 9 from getNoOfUsersProtected, 10 active devices with
    // full backup, 11 active users with full backup.
    Object[] arr = new Object[12];

    Criteria productCriteria = null;
    productCriteria = new Criteria();
    if ("Gmail".equalsIgnoreCase(productType)) {
      productCriteria.andOperator(
          Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
    }else if("Google Drive".equalsIgnoreCase(productType)){
      productCriteria.andOperator(
          Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
    }else {
      productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
    }
    List<DeviceBackupOverView> overViewList = mongoTemplate.find(new Query(productCriteria),
        DeviceBackupOverView.class);
    List<BackupOverviewElement> backupOverviewElementsList = new ArrayList<>();
    List<DeviceBackupOverView> backupOverviewElementsListWithFullBackupsCompleted = new ArrayList<>();
    for (DeviceBackupOverView deviceBackupOverView : overViewList) {

      // Only Gmail and Google Drive rows add to the totals and the element list. Rows fetched
      // under the "BACKUP" filter fail this test and are skipped.
      if (!StringUtils.isEmpty(deviceBackupOverView.getDeviceType()) && ((deviceBackupOverView.getDeviceType().equals(Device.TYPE.GMAIL.getProduct())
          || deviceBackupOverView.getDeviceType().equals(Device.TYPE.GOOGLEDRIVE.getProduct())))) {
        totalDiskSpaceUsed=totalDiskSpaceUsed + deviceBackupOverView.getStorageUtilized();
        totalActualSpaceUsed = totalActualSpaceUsed
            + (deviceBackupOverView.getStorageUtilizedInCloud()
            + deviceBackupOverView.getStorageUtilizedInPg());
        noOfBackupsDone = noOfBackupsDone + deviceBackupOverView.getNoOfSuccessfulBackups();
        noOfRestoresDone = noOfRestoresDone + deviceBackupOverView.getNoOfSuccessfulRestores();
        // A device counts as fully backed up when either the first backup end time or the last
        // successful backup is set.
        if (!StringUtils.isEmpty(deviceBackupOverView.getFirstBkpEndTime())
        ||!StringUtils.isEmpty(deviceBackupOverView.getLastSuccessfulBkp())) {
          noOfFullBackupsDone = noOfFullBackupsDone + 1;
          // An active device must be unblocked and belong to an active user. Only such rows feed
          // slots 10 and 11.
          if(!deviceBackupOverView.isDeviceBolcked() && deviceBackupOverView.isUserActive()) {
            activeDevicesWithFullBackupsCompleted = activeDevicesWithFullBackupsCompleted +1;
            backupOverviewElementsListWithFullBackupsCompleted.add(deviceBackupOverView);
          }
        }
        // A backup counts as running when its last status is STARTED, QUEUED or SCANNING, compared
        // case-insensitively.
        if (StringUtils.isNotEmpty(deviceBackupOverView.getLastBkpStatus())
            && (deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase("STARTED")
            || (deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase(BackupBatch.STATUS.QUEUED.toString()))
            || deviceBackupOverView.getLastBkpStatus()
            .equalsIgnoreCase(BackupBatch.STATUS.SCANNING.toString()))) {
          currentlyRunningBackupCount = currentlyRunningBackupCount + 1;
        }
        BackupOverviewElement element = new BackupOverviewElement();
        // Copies matching properties first, and the lines below then fill the fields whose names
        // differ.
        BeanUtils.copyProperties(deviceBackupOverView, element);
        element.setUserId(deviceBackupOverView.getUserName());
        element.setDeviceActive(!deviceBackupOverView.isDeviceBolcked());
        element.setCurrentBkpStartTime(deviceBackupOverView.getLastBkpStartTime());
        backupOverviewElementsList.add(element);
      }
    }
    
    // Groups by user so that a user with several devices counts once. For example, two devices of
    // user a and one of user b give 3 devices but 2 users. Rows with a null userName are dropped
    // here.
    Map<String, List< DeviceBackupOverView>> entry = backupOverviewElementsListWithFullBackupsCompleted
        .stream().filter(p -> p.getUserName() != null).collect(Collectors.groupingBy(DeviceBackupOverView::getUserName));

    Set<String> activeUsersFullBkpCompSet = new HashSet<>();
    for (Map.Entry<String, List<DeviceBackupOverView>> ss : entry.entrySet()) {
      for (DeviceBackupOverView deviceBackupOverView : ss.getValue()) {
        if (deviceBackupOverView.isUserActive()) {
          activeUsersFullBkpCompSet.add(deviceBackupOverView.getUserName());
        }
      }
    }
    activeUsersWithFullBackupsCompleted = activeUsersFullBkpCompSet.size();
    
    Object[] usrAndDev = getNoOfUsersProtected(backupOverviewElementsList);
    if (!CollectionUtils.isEmpty(overViewList)) {
      logger.debug(totalActualSpaceUsed + "..sissszzeees ..." + totalDiskSpaceUsed);
      arr[0] = totalDiskSpaceUsed;
      arr[1] = noOfBackupsDone;
      arr[2] = noOfRestoresDone;
      arr[3] = getODBDeviceCount(cloudId, false,productType);
      arr[4] = noOfFullBackupsDone;
      arr[5] = totalActualSpaceUsed;
      arr[6] = currentlyRunningBackupCount;
      arr[7] = usrAndDev[0];
      arr[8] = usrAndDev[1];
      arr[9] = usrAndDev[2];
      arr[10] = activeDevicesWithFullBackupsCompleted;
      arr[11] = activeUsersWithFullBackupsCompleted;
      logger.debug(activeDevicesWithFullBackupsCompleted + "..fullbkp complet ..." + activeUsersWithFullBackupsCompleted);
    } else {
      // With no rows, every slot holds a boxed Integer zero, while the other branch stores Long
      // values. Callers should read slots as Number rather than casting to Long.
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


  @Override
  public void updateGmailPolicyNameInDeviceBkpOverview(int cloudId,String userName, String policyName,String policyType) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(userName));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Update update = new Update();
    // A Gmail policy change also clears firstBkpStartTime, while a Google Drive change only
    // renames. If policyType matches neither, the update is empty.
    if(GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
      update.set("gmailPolicyName", policyName);
      update.set("firstBkpStartTime", null);
    }
    if(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
      update.set("gdrivePolicyName", policyName);
    }
    // Applies to every overview row of this user, one per device.
    mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
  }
  
  @Override
  public Device getUsersWithoutDevicesBasedOnProductType(int cloudId,String userName, String deviceType) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(userName),
        Criteria.where("osType").is(deviceType));
    Query query = new Query(criteria);
    // Returns null when nothing matches, and an arbitrary first match when several devices do.
    Device device = mongoTemplate.findOne(query, Device.class);
    return device;
  }

   @Override
   public void saveGmailBlackListUser(int cloudId,GmailBlackListUser gmailBlackListUser) {
     // Runs before the save, so the removal step always happens first.
     removeO365BlackListUser(cloudId,gmailBlackListUser.getUserName());
     MongoTemplate mongoTemplate =
         paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
     mongoTemplate.save(gmailBlackListUser);

   }


  
  @Override
  public void deleteCapacitySavingsEntriesByDeviceUUID(int cloudId, Device device) {
    String dbName = "";
    String productType = device.getDeviceType();
    if (productType.equalsIgnoreCase(Device.TYPE.SHAREPOINT.name())) {
      dbName = "CAPACITY_MGMT_BACKUP_SP";
    } else if (productType.equalsIgnoreCase(Device.TYPE.ONEDRIVE.name())) {
      dbName = "CAPACITY_MGMT_BACKUP_ODB";
    } else if (productType.equalsIgnoreCase(Device.TYPE.OUTLOOK.name())) {
      dbName = "CAPACITY_MGMT_BACKUP_OUTLOOK";
    }
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    Criteria criteria = Criteria.where("deviceUUID").is(device.getDeviceUUID());
    // Each round fetches at most 50 matching entries. Removed entries no longer match, so the same
    // query returns the next batch. The loop ends when a fetch comes back empty.
    Query query = new Query(criteria).limit(50);
    long totalDeleted = 0;
    List<CMBackUpImage> batch;

    // remove the device's entries in batches of 50 until none are left
    do {
      batch = mongoTemplate.find(query, CMBackUpImage.class, dbName);
      if (!batch.isEmpty()) {
        for (CMBackUpImage doc : batch) {
          Query deleteQuery = new Query(Criteria.where("_id").is(doc.getId()));
          mongoTemplate.remove(deleteQuery, CMBackUpImage.class, dbName);
          totalDeleted++;
        }
      }
    } while (!batch.isEmpty());

    logger.debug(" Deleted {} records for deviceUUID: {} from {}", totalDeleted,
        device.getDeviceUUID(), dbName);
  }


  @Override
  public void removeGmailBlackListUser(int cloudId, String userName) {
    Query query = new Query(Criteria.where("userName").is(userName));
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Removes every black-list entry for this user name, not just the first.
    mongoTemplate.findAllAndRemove(query, GmailBlackListUser.class);

  }


  @Override
  public List<Device> getAllDeletedDevicesOsTypeNotLikeGmailGdrive(int cloudId, String cloudName) {
    Criteria criteria = null;
    // Under multi-tenancy, Gmail, Google Drive, Outlook and OneDrive devices are left out.
    // Otherwise every deleted device is returned.
    if (PCHelperConstant1.isMultiTenancy()) {
      criteria = Criteria.where("deleted").is(true).and("osType")
          .nin(Arrays.asList(
                  "Gmail",
                  "Google Drive",
                  "OUTLOOK",
                  "ONEDRIVE"
                  ));
    } else {
      criteria = Criteria.where("deleted").is(true);
    }
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
  }


  @Override
  public List<Device> getDeviceByUserNameAndOsTypeNotLikeGmailGdrive(int cloudId, String userName) {
    List<Device> list=new ArrayList<>();
    // A null or empty user name skips the query, and an empty list goes through the display-name
    // step.
    if (StringUtils.isNotEmpty(userName)) {
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
      Criteria criteria = Criteria.where("userName").is(userName).and("osType")
          .nin(Arrays.asList(
              "Gmail",
              "Google Drive",
              "OUTLOOK",
              "ONEDRIVE"));
      Query query = new Query(criteria);
      list = mongoTemplate.find(query, Device.class);
    }
    return getDevicesFormDisplayName(list);
  }

  @Override
  public List<Device> getDeviceByUserNameAndOsType(int cloudId, String userName) {
    List<Device> list=new ArrayList<>();
    if (StringUtils.isNotEmpty(userName)) {
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
      // This list is the complement of the one in getDeviceByUserNameAndOsTypeNotLikeGmailGdrive.
      // Keep the two in step.
      Criteria criteria = Criteria.where("userName").is(userName).and("osType")
          .in(Arrays.asList(
              "Gmail",
              "Google Drive",
              "OUTLOOK",
              "ONEDRIVE"));
      Query query = new Query(criteria);
      list = mongoTemplate.find(query, Device.class);
    }
    return getDevicesFormDisplayName(list);
  }

  @Override
  public void updatePgOverLoadLimit(int cloudId, String overLoadLimit) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // An empty criteria matches every PrivacyGateway document, so all gateways get the same limit.
    // The limit is stored as the given string.
    Criteria criteria = new Criteria();
    Query query = new Query(criteria);
    Update update =new Update();
    update.set("componentsProperties.pgOverloadLimit", overLoadLimit);
    mongoTemplate.updateMulti(query, update, PrivacyGateway.class);
  }

}
