package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.DeviceElement;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

/**
 * Data access for device records. Every method resolves its MongoTemplate from the cloudId, so
 * each query runs against that cloud's database only.
 */
@SuppressWarnings("static-access")
public class DeviceDaoImpl implements DeviceDao {

  Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
  
  
  @Autowired
  CloudConfigRegistry registry;
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#updatedeviceToken(int, java.lang.String)
   */
  @Override
  public void updatedeviceToken(int cloudId, String deviceUUID) {

    // Matches on deviceUUID alone. Because updateFirst changes at most one document, only the
    // first device with this UUID has its tokens reset. If no device matches, nothing changes.
    Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
    Query query = new Query(criteria);

    Update update = new Update();
    // Both tokens are cleared in the same update, so the two never hold values from different
    // states.
    update.set("deltaToken", "");
    update.set("prevDeltaToken", "");
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    mongoTemplate.updateFirst(query, update, Device.class);

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#getAllBlockedDevices(int)
   */
  @Override
  public List<DeviceElement> getAllBlockedDevices(final int cloudId){
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    // Reads may be served by a secondary, so a device blocked moments ago might not appear yet.
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

    Criteria criteria = new Criteria();
    // Only documents whose blocked field is exactly true are returned. A missing field does not
    // match.
    criteria.andOperator(Criteria.where("blocked").is(true));

    Query query = new Query(criteria);
    List<Device> blockedDevices = mongoTemplate.find(query, Device.class);
    List<DeviceElement> blockedDeviceElements = new ArrayList<DeviceElement>();

    for (Device blockedDevice : blockedDevices) {
      DeviceElement deviceElement = new DeviceElement();
      // Only properties with the same name on both types are copied. DeviceElement properties with
      // no counterpart keep their defaults.
      BeanUtils.copyProperties(blockedDevice, deviceElement);
      blockedDeviceElements.add(deviceElement);

    }
    
    return blockedDeviceElements;

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#getAllBlockedNotDeletedDevices(int)
   */
  @Override
  public List<Device> getAllBlockedNotDeletedDevices(final int cloudId){
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    Criteria criteria = new Criteria();
    // Here deleted must be exactly false. Devices with no deleted field are left out, unlike the
    // paginated read-only query below.
    criteria.andOperator(Criteria.where("blocked").is(true),
        Criteria.where("deleted").is(false));
    Query query = new Query(criteria);
    return mongoTemplate.find(query, Device.class);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.zallavia.pcbd.dao.DeviceDao#getSPDeviceforUser(int,
   * java.lang.String)
   */
  @Override
  public Device getSPDeviceforUser(int cloudId, String userName) {
    MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    // findOne returns the first match in store order, or null when the user has no device with
    // this osType.
    criteria.andOperator(Criteria.where("userName").is(
        userName),Criteria.where("osType").is(
            "SHAREPOINT"));
    Query query = new Query(criteria);
    Device device = mongoTemplate.findOne(query, Device.class);
    return device;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#getAllOverviewsForProductType(int,
   * java.lang.String)
   */
  @Override
  public List<DeviceBackupOverView> getAllOverviewsForProductType(final int cloudId, String productType) {
    Criteria criteriaProductType = new Criteria();
    criteriaProductType = null;
    List<DeviceBackupOverView> deviceBkpOverviews =  new ArrayList<>();
    List<Criteria> list = new ArrayList<Criteria>();
    // With an empty or null productType, no deviceType filter is added and overviews of every type
    // are returned. A non-empty value that matches none of the branches also adds no filter.
    if (!StringUtils.isEmpty(productType)) {
      criteriaProductType = new Criteria();
      if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equals(productType)) {
         list.add(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct())); 
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equals(productType)) {
        list.add(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct())); 
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equals(productType)) {
        list.add(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct())); 
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().equals(productType)) {
        list.add(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct())); 
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType().equals(productType)) {
        list.add(Criteria.where("deviceType").is(Device.TYPE.SERVER.getProduct())); 
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType().equals(productType)) {
        list.add(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct())); 
      } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType().equals(productType)) {
        list.add(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct())); 
      } 
    }

    Criteria criteria = new Criteria();
    // These two filters are always added, so the array passed to andOperator is never empty.
    // Removed users and removed devices are always excluded.
    list.add(Criteria.where("isUserDeleted").is(false));
    list.add(Criteria.where("isDeviceDeleted").is(false));
    logger.debug("...all device overviews for product type.." + productType);
    criteria.andOperator(list.toArray(new Criteria[list.size()]));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    deviceBkpOverviews = mongoTemplate.find(query,
        DeviceBackupOverView.class);
    deviceBkpOverviews = getDeviceBkpOverviewsFormDisplayName(deviceBkpOverviews);
    return deviceBkpOverviews;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#getAllDevicesForReadOnlyWithPaginationForType(int,
   * int, java.lang.String, java.lang.String)
   */
  @Override
  public List<Device> getAllDevicesForReadOnlyWithPaginationForType(
      final int cloudId, int skipValue, String type ,String pagination) {
    Criteria criteriaDeviceType = new Criteria() ;
    // type must not be null. The comparison ignores case, and any value that matches no branch
    // falls through to BACKUP devices.
    if(type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())){
        criteriaDeviceType.andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
    }else if(type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())){
        criteriaDeviceType.andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
    }else if(type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())){
        criteriaDeviceType.andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
    }else if(type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GMAIL.getProductType())){
        criteriaDeviceType.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
    }else if(type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType())){
        criteriaDeviceType.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
    }else {
        criteriaDeviceType.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
    }

    Criteria criteriaDeviceisDeleted = new Criteria();
    // Devices with no deleted field count as not deleted, so older documents without that field
    // are still listed.
    criteriaDeviceisDeleted.orOperator(Criteria.where("deleted")
        .is(false),
        Criteria.where("deleted").exists(false));

    Criteria criteria = new Criteria();
    criteria.andOperator(criteriaDeviceType, criteriaDeviceisDeleted);
    Query query = new Query(criteria);
    
    if("true".equals(pagination)){
      // The page size comes from the cloud's registry entry. Without pagination set to "true", no
      // limit is applied.
      query.limit(registry.get(cloudId).getReportDisplayRecords());
    }
    // The skip is the page index times the page size, and it applies even when no limit is set.
    // For example, with skipValue 3 and 50 records per page, 150 devices are skipped.
    if(skipValue != 0)
    query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, Device.class);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.zallavia.pcbd.dao.DeviceDao#getAllDevicesWithPaginationForType(int,
   * int, java.lang.String, java.lang.String)
   */
  @Override
  public List<Device> getAllDevicesWithPaginationForType(final int cloudId,
      int skipValue, String type, String pagination) {

    // type must not be null. A value that matches none of the branches selects BACKUP devices.
    // Deleted devices are not filtered out here.
    Criteria criteriaDeviceType = new Criteria();
    if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.ONEDRIVE.getProduct()));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE
        .toString())) {
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.OUTLOOK.getProduct()));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT
        .toString())) {
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.SHAREPOINT.getProduct()));
    } else if (type.equalsIgnoreCase(BackupPolicy.TYPE.SERVER.toString())) {
        criteriaDeviceType.andOperator(Criteria
            .where("deviceType")
            .is(Device.TYPE.SERVER.getProduct()));
    } else if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GMAIL.getProductType())) {
        criteriaDeviceType.andOperator(Criteria
            .where("deviceType")
            .is(Device.TYPE.GMAIL.getProduct()));
    }else if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType())) {
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.GOOGLEDRIVE.getProduct()));
  }else {
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.BACKUP.getProduct()));
    }

    Query query = new Query(criteriaDeviceType);
    // pagination must not be null here, since equals is called on it directly.
    if (pagination.equals("true")) {
      query.limit(registry.get(cloudId).getReportDisplayRecords());
      // Here the skip applies only when paginating. For example, skipValue 2 with 20 records per
      // page skips 40 devices.
      if (skipValue != 0)
        query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    }
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, Device.class);
  }

 

  /*
   * (non-Javadoc)
   * 
   * @see com.zallavia.pcbd.dao.DeviceDao#getDevicesForUserForType(int, java.lang.String, int, java.lang.String, java.lang.String)
   */
  @Override
  public List<Device> getDevicesForUserForType(final int cloudId,
      final String userName, int skipValue, String type, String pagination) {

    Criteria criteriaDeviceType = new Criteria();
    // Most branches filter on both userName and deviceType. An unmatched type selects the user's
    // BACKUP devices.
    if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
      criteriaDeviceType.andOperator(Criteria
          .where("userName").is(userName),Criteria
          .where("deviceType")
          .is(Device.TYPE.ONEDRIVE.getProduct()));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE
        .toString())) {
      criteriaDeviceType.andOperator(Criteria
          .where("userName").is(userName),Criteria
          .where("deviceType")
          .is(Device.TYPE.OUTLOOK.getProduct()));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT
        .toString())) {
      criteriaDeviceType.andOperator(Criteria
          .where("userName").is(userName),Criteria
          .where("deviceType")
          .is(Device.TYPE.SHAREPOINT.getProduct()));
    } else if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GMAIL.getProductType())) {
      // This branch and the GOOGLEDRIVE branch filter on deviceType only. userName is not part of
      // the criteria, so devices of all users are returned.
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.GMAIL.getProduct()));
    } else  if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType())) {
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.GOOGLEDRIVE.getProduct()));
  }else {
      criteriaDeviceType.andOperator(Criteria
          .where("userName").is(userName),Criteria
          .where("deviceType")
          .is(Device.TYPE.BACKUP.getProduct()));
    }

    Query query = new Query(criteriaDeviceType);
    if ("true".equals(pagination)) {
      query.limit(registry.get(cloudId).getReportDisplayRecords());
    }
    // The skip is applied whether or not pagination is "true". It is skipValue times the page
    // size.
    if (skipValue != 0)
      query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, Device.class);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.zallavia.pcbd.dao.DeviceDao#getAllReadOnlyAdminDeviceCountForType(int, java.lang.String)
   */
  @Override
  public long getAllReadOnlyAdminDeviceCountForType(final int cloudId,String type) {
    
    // The count covers every device of the matching type, including deleted and blocked ones. An
    // unmatched type counts BACKUP devices.
    Criteria criteriaDeviceType = new Criteria();
    if(type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())){
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.ONEDRIVE.getProduct()));
    }else if(type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())){
       criteriaDeviceType.andOperator(Criteria
           .where("deviceType")
           .is(Device.TYPE.OUTLOOK.getProduct()));
    }else if(type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())){
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.SHAREPOINT.getProduct()));
    }else if(type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GMAIL.getProductType())){
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.GMAIL.getProduct()));
    }else if(type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType())){
      criteriaDeviceType.andOperator(Criteria
          .where("deviceType")
          .is(Device.TYPE.GOOGLEDRIVE.getProduct()));
  
  }else {
    criteriaDeviceType.andOperator(Criteria
        .where("deviceType")
        .is(Device.TYPE.BACKUP.getProduct()));
  }
     
    Query query = new Query(criteriaDeviceType);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(query, Device.class);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.zallavia.pcbd.dao.DeviceDao#getAllDeviceCountForType(int, java.lang.String)
   */
  @Override
  public long getAllDeviceCountForType(final int cloudId, String type) {

    // Same type mapping as the read-only count. Deleted and blocked devices are included, and an
    // unmatched type counts BACKUP devices.
    Criteria criteriaDeviceType = new Criteria();
    if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
      criteriaDeviceType.andOperator(Criteria.where(
          "deviceType").is(
          Device.TYPE.ONEDRIVE.getProduct()));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE
        .toString())) {
      criteriaDeviceType.andOperator(Criteria.where(
          "deviceType").is(
          Device.TYPE.OUTLOOK.getProduct()));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT
        .toString())) {
      criteriaDeviceType.andOperator(Criteria.where(
          "deviceType").is(
          Device.TYPE.SHAREPOINT.getProduct()));
    }else if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GMAIL.getProductType())) {
      criteriaDeviceType.andOperator(Criteria.where(
          "deviceType").is(
          Device.TYPE.GMAIL.getProduct()));
    }else if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType())) {
      criteriaDeviceType.andOperator(Criteria.where(
          "deviceType").is(
          Device.TYPE.GOOGLEDRIVE.getProduct()));
  }else {
      criteriaDeviceType.andOperator(Criteria.where(
          "deviceType").is(
          Device.TYPE.BACKUP.getProduct()));
    }

    Query query = new Query(criteriaDeviceType);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(query, Device.class);
  }
  /*
   * (non-Javadoc)
   * 
   * @see com.zallavia.pcbd.dao.DeviceDao#getAllDeviceByUserIdAndPolicyName(int,
   * org.bson.types.ObjectId, java.lang.String)
   */
  @Override
  public long getAllDeviceByUserIdAndPolicyName(final int cloudId,
      ObjectId userId, String type) {
    // Counts one user's devices of the given type that have deleted and blocked both exactly
    // false. Documents missing either field are not counted.
    Criteria criteriaDeviceType = new Criteria();
    if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
      criteriaDeviceType
          .andOperator(Criteria.where("deviceType").is(
              Device.TYPE.ONEDRIVE.getProduct()), Criteria.where(
              "userId").is(userId), Criteria.where(
              "deleted").is(false), Criteria.where(
              "blocked").is(false));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE
        .toString())) {
      criteriaDeviceType
          .andOperator(Criteria.where("deviceType").is(
              Device.TYPE.OUTLOOK.getProduct()), Criteria.where(
              "userId").is(userId), Criteria.where(
              "deleted").is(false), Criteria.where(
              "blocked").is(false));
    } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT
        .toString())) {
      criteriaDeviceType
          .andOperator(Criteria.where("deviceType").is(
              Device.TYPE.SHAREPOINT.getProduct()), Criteria.where(
              "userId").is(userId), Criteria.where(
              "deleted").is(false), Criteria.where(
              "blocked").is(false));
    } else if (type.equalsIgnoreCase(Device.TYPE.SERVER.getProduct())) {
      criteriaDeviceType
          .andOperator(Criteria.where("deviceType").is(
              Device.TYPE.SERVER.getProduct()), Criteria.where(
              "userId").is(userId), Criteria.where(
              "deleted").is(false), Criteria.where(
              "blocked").is(false));
    } else {
      criteriaDeviceType
          .andOperator(Criteria.where("deviceType").is(
              Device.TYPE.BACKUP.getProduct()), Criteria.where(
              "userId").is(userId), Criteria.where(
              "deleted").is(false), Criteria.where(
              "blocked").is(false));
    }
    Query query = new Query(criteriaDeviceType);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(query, Device.class);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#getSPDeviceForUserName(int,
   * java.lang.String)
   */
  @Override
  public Device getSPDeviceForUserName(int cloudId,String userName) {
    Criteria policyCriteria;
    Device device = null;
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    policyCriteria = new Criteria();
    // Matches osType against the SharePoint product string, combined with userName below.
    policyCriteria.andOperator(Criteria.where("osType").is(
        Device.TYPE.SHAREPOINT.getProduct()));

    Criteria criteria1 = new Criteria();
    criteria1.andOperator(policyCriteria,
        Criteria.where("userName").is(userName));
    Query query = new Query(criteria1);
    // No sort is applied, so "last" means last in the order the store returns. The method returns
    // null when nothing matches.
    List<Device> devicelist = mongoTemplate.find(query, Device.class);

    // the last matching device wins
    if (devicelist != null)
      for (Device deviceObj : devicelist) {
        device = deviceObj;
      }
    return device;
  }
  
  
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#getDeviceFromDbInfoByUUID(int,
   * java.lang.String, java.lang.String)
   */
  @Override
  public Device getDeviceFromDbInfoByUUID(int cloudId,String cloudName,
      String deviceUUID) {
    Query query;
    Device device;
    
    // Looks up the device by deviceUUID alone. findOne returns the first match or null when no
    // device has this UUID.
    query = new Query(Criteria.where("deviceUUID").is(
        deviceUUID));
    
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
          .getParacloudMongoTemplate(cloudId);
      device = mongoTemplate.findOne(query, Device.class);
    return device;
  }

  


}
