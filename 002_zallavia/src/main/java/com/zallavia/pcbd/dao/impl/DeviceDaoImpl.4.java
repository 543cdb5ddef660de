package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.User;
import java.util.List;
import java.util.regex.Pattern;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class DeviceDaoImpl implements DeviceDao {
    int limitOne = 1;
    Logger logger = LogManager.getLogger(DeviceDaoImpl.class);
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
    @Autowired
    CloudConfigRegistry registry;

    @Override
    public void deleteAllDeviceByUserName(int cloudId, String cloudName, String userName) {
        // deleting all the device under user based on userName
        Query query = new Query(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));        
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        User user = (User)mongoTemplate.findOne(query, User.class);
        // Overview entries for the user are removed before the devices themselves.
        deleteAllDeviceOverViewByUser(cloudId, cloudName, user);
        Criteria criteria = new Criteria(); 
        // A matching user must exist here, because its stored name is read. Devices are then
        // matched on that stored spelling, so this step is case-sensitive even though the lookup
        // above was not.
        criteria.andOperator(Criteria.where("userName").is(user.getUserName()));
        Query query1 = new Query(criteria);
        mongoTemplate.remove(query1, Device.class);
    }

    @Override
    public Device getDeviceById(int cloudId, ObjectId deviceId) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("id").is(deviceId));
        Query query = new Query(criteria);
        // At most one device is read. An empty result returns null rather than throwing.
        query.limit(limitOne);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Reads may go to a secondary member, so a device written moments ago may not be visible
        // yet. The preference is set on the template instance and stays in effect for later
        // operations on it.
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        List<Device> list =  mongoTemplate.find(query,
                Device.class);
        if (!CollectionUtils.isEmpty(list)) {
            return getDeviceFormDisplayName(list.get(0));
        } else {
            return null;
        }
    }

    @Override
    public List<Device> getAllDevicesByUser(int cloudId, User user) {   	
        // Exact, case-sensitive match on userName, unlike the case-insensitive lookup in
        // deleteAllDeviceByUserName.
        Criteria criteria = Criteria.where("userName").is(user.getUserName());
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDevicesFormDisplayName(mongoTemplate.find(query,
                Device.class));
    }

    @Override
    public void deleteDeviceByDeviceUUID(int cloudId, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
       
        // Must run before the remove below. The helper looks the device up with this same query to
        // get its UUID, so removing the device first would find nothing and leave the overview
        // entry behind.
        deleteDeviceBackupOverViewByDeviceUUID(cloudId,query, mongoTemplate);
         
        mongoTemplate.remove(query, Device.class);

    }

    private void deleteDeviceBackupOverViewByDeviceUUID(int cloudId,Query query, MongoTemplate mongoTemplate) {

        // If no device or no overview matches, nothing is removed. Only the single overview
        // returned by findOne is deleted; any others with the same UUID remain.
        Device device = mongoTemplate.findOne(query, Device.class);

        if (device != null) {
            DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId,device.getDeviceUUID());
            if (deviceBackupOverView != null) {
                deleteDeviceBackupOverviewById(cloudId,deviceBackupOverView.getId());
            }
        }
    }

    @Override
    public void deleteDeviceBackupOverviewById(int cloudId, ObjectId objectId) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("_id").is(objectId));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.remove(query, DeviceBackupOverView.class);
    }

    @Override
    public List<Device> getAllDeletedDevices(int cloudId,String cloudName) {
        Criteria criteria = Criteria.where("deleted").is(true);
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  		return getDevicesFormDisplayName(mongoTemplate.find(
                query, Device.class));    
    }

    @Override
    public void updateClientServiceVersion(int cloudId,String serviceVersion,String deviceUUID) {
        Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("clientServiceVersion", serviceVersion);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Upsert: when no device has this UUID, a new document is created holding only deviceUUID
        // (taken from the equality query) and clientServiceVersion.
        mongoTemplate.upsert(query, update, Device.class);

    }

    /*     *************************************
     * DeviceBkpOverview related queries
     * 
     */

    @Override
    public void updateLastHeardTime(int cloudId,ObjectId overviewId) {

        Criteria criteria = Criteria.where("id").is(overviewId);
        Query query = new Query(criteria);

        Update update = new Update();
        // Server clock in epoch milliseconds, not a time reported by the client.
        update.set("lastHeardTime", System.currentTimeMillis());
        
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Only the first match is updated. The filter is on the document id, so at most one
        // document matches.
        mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);
    }

    @Override
    public void updateLastHeardTimeAndPolicyModifiedTime(int cloudId,ObjectId overviewId,long policyModifiedTime) {
        Criteria criteria = Criteria.where("id").is(overviewId);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("lastHeardTime", System.currentTimeMillis());
        update.set("policyUpdatedTime", policyModifiedTime);
        
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);
    }

    @Override
    public DeviceBackupOverView getDeviceBkpOverviewForDeviceUUID(int cloudId,String deviceUUID) {

        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewFormDisplayName(mongoTemplate.findOne(query, DeviceBackupOverView.class));
        
    }

    @Override
    public DeviceBackupOverView getDeviceBkpOverviewForDeviceUUIDAndPolicy(int cloudId,String deviceUUID, List<String> policyNames) {

        Criteria criteria = new Criteria();
        // An empty policyNames list matches no document. When several documents match, findOne
        // returns just one of them.
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),Criteria.where("policyName").in(policyNames));
        Query query = new Query(criteria);
        logger.debug("Query for Device BkpOverview For DeviceUUID And Policy={}", query);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewFormDisplayName(mongoTemplate.findOne(query, DeviceBackupOverView.class));
    }

    @Override
    public void updateUserInfoInDeviceBkpOverview(int cloudId,User user) {

        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(user.getUserName()));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Update update = new Update();
        update.set("isUserActive", user.isActive());
        update.set("isUserDeleted", user.isDeleted());
        update.set("emailId", user.getEmailId());
        update.set("location", user.getLocation());
        update.set("department", user.getDepartment());
        update.set("accountStatus", user.isAccountStatus());
        update.set("policyName", user.getPolicyName());

        update.set("oneDrivePolicyName", user.getOneDrivePolicyName());
        update.set("spPolicyName", user.getSpPolicyName());
        update.set("exchangePolicyName", user.getExchangePolicyName());
        // Every overview entry of the user is updated. User fields that are null are written as
        // null rather than being left unchanged.
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    @Override
	public void updatePolicyNameInDeviceBkpOverview(int cloudId, String userName, String policyName) {
    	Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(userName));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Update update = new Update();
        update.set("policyName", policyName);
        // Changes only policyName on every overview of the user. The other policy fields are left
        // as they were.
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);		
	}
    
    @Override
    public void updatedeviceInfoInDeviceBkpOverview(int cloudId,Device device) {

        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()));
        Query query = new Query(criteria);
      
        Update update = new Update();
        update.set("clientVersion", device.getClientVersion());
        // The key is kept exactly as spelled. updateDeviceStatusInOverview and
        // markUserAndDeviceAsDeleteInDeviceBkpOverview write the same key.
        update.set("isDeviceBolcked", device.isBlocked());
        update.set("isDeviceDeleted", device.isDeleted());
        update.set("decoupled", device.isDecoupled());
        update.set("deviceDisplayName", device.getDisplayName());
       
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    @Override
    public void deleteAllDeviceBkpoverviewByUser(int cloudId,User user) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(user.getUserName()));
        Query query = new Query(criteria);

        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Matching documents are loaded and removed. The returned list is not used.
        mongoTemplate.findAllAndRemove(query, DeviceBackupOverView.class);
    }

    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId, int skipValue, int limit) {
        Criteria criteria = new Criteria();
        Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
        Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
        criteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted);

        Query query = new Query(criteria);
        // skipValue is a page index, and the page size comes from the cloud's report setting.
        query.limit(registry.get(cloudId).getReportDisplayRecords());

        logger.debug(" SKIP VALUE .... "+skipValue);
        if (skipValue != 0) {
            // With a page size of 50 and skipValue 3, 150 records are skipped and records 151 to
            // 200 are returned. A skipValue of 0 gives the first page.
            query.skip(skipValue*registry.get(cloudId).getReportDisplayRecords());
        }
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  		return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.find(
                query, DeviceBackupOverView.class));    
    }

    @Override
    public long getCountAllOverviews(int cloudId, List<String> policyNames, String policyType) {
        Criteria criteria = new Criteria();
        Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
        Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
        Criteria policyCriteria = new Criteria();
        // The constant side calls equalsIgnoreCase, so a null policyType is accepted. The three
        // Office types filter on osType. Any other value, including null, falls through to
        // filtering on deviceType BACKUP.
        if(OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)){
            policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.getProduct()));
        }else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)){
            policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.OUTLOOK.getProduct()));
        }else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)){
        	policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.SHAREPOINT.getProduct()));
        }else{
            policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));          
        }
               
        // A null or empty policyNames list applies no policy filter. Otherwise an entry counts if
        // either policyName or odbPolicyName is in the list.
        if (!CollectionUtils.isEmpty(policyNames)) {
            Criteria criteriaForPolicyName = new Criteria();
            criteriaForPolicyName.orOperator(Criteria.where("policyName").in(policyNames),
                    Criteria.where("odbPolicyName").in(policyNames));
            criteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, criteriaForPolicyName,policyCriteria);
        } else {
            criteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted,policyCriteria);   
        }

        logger.debug("...criteria..." + criteria.toString());
        Query query = new Query(criteria);
        logger.debug("...query..." + query.toString());
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.count(query, DeviceBackupOverView.class);
    }

    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId) {
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Unfiltered: returns every overview, including deleted users and devices.
        return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.findAll(DeviceBackupOverView.class));

    }

    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId, String userName) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(userName));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
    }

    @Override
    public void markUserAndDeviceAsDeleteInDeviceBkpOverview(int cloudId, User user) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(user.getUserName()));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Update update = new Update();
        // Deleting a user also flags all of that user's devices as blocked in the overview.
        update.set("isDeviceBolcked", true);
        update.set("isUserActive", false);
        update.set("isUserDeleted", true);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
        
    }

    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId, int skipValue) {
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        Criteria criteria = new Criteria();
        Query query = new Query(criteria);
        logger.debug(registry.get(cloudId).getReportDisplayRecords()+"   Skip value in getDeviceBackupOverViewElement ...... "+skipValue);
        query.limit(registry.get(cloudId).getReportDisplayRecords());
        // A skipValue of zero or below gives the first page. There is no deleted-flag filter, so
        // deleted users and devices are included.
        if (skipValue > 0) {
               query.skip(skipValue*registry.get(cloudId).getReportDisplayRecords());
        }
       return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));

    }

	@Override
	public void updateDeviceStatusInOverview(int cloudId,String deviceUUID, boolean isDeviceActive) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
		Query query = new Query(criteria);		
		// For an active user, mark the user active in the overview when the device flag is false
		Device device = getDeviceInfoByUUID(cloudId,"", deviceUUID);
		Update update = new Update();
		if(device!=null) {
			User user = getUserByName(cloudId,device.getUserName());
			// isUserActive is written (as true) only when the user is active and the device flag
			// is false. In every other case the stored isUserActive is left as it was.
			if (user.isActive()) {
				if (!isDeviceActive) {
					update.set("isUserActive", !isDeviceActive);
				} 
			}
		}
		// The incoming flag is stored unchanged under this key.
		update.set("isDeviceBolcked", isDeviceActive);
		if(!isDeviceActive) {
		    // The field is set to null rather than removed, so it stays in the document.
		    update.set("firstBkpStartTime", null);
		}
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);		
	}

	@Override
	public List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int cloudId, String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
	}

    @Override
    public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameForProductType(int cloudId, String userName,
            String productType) {
        Criteria criteria = new Criteria();
        Criteria productCriteria = null;
        // A null or empty productType, or a value matching none of the known types, filters by
        // user name alone. This method filters on deviceType for every product.
        if (!StringUtils.isEmpty(productType)) {
            productCriteria = new Criteria();
            if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType().equals(productType)) {
                productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
            }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType().equals(productType)){
                productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
            }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType().equals(productType)){
                productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
            }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().equals(productType)){
                productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
            }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType().equals(productType)){
                productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
            }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType().equals(productType)){
                productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
            }
        }
        if (productCriteria != null) {
            criteria.andOperator(Criteria.where("userName").is(userName),productCriteria);
        } else {
            criteria.andOperator(Criteria.where("userName").is(userName));
        }
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
    }

	@Override
	public void updateClientVersionInOverview(int cloudId,String deviceUUID, String productVersion) {
		 Criteria criteria = new Criteria();
		 criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
		 Query query = new Query(criteria);
		 Update update = new Update();
		 update.set("clientVersion", productVersion);
		 MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		 mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
	}

	
	@Override
	public void updateDevDisplayNameInOverview(int cloudId, String deviceUUID, String displayName) {
		 Criteria criteria = new Criteria();
		 criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
		 Query query = new Query(criteria);
		 Update update = new Update();
		 update.set("deviceDisplayName", displayName);
		 MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		 mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class); 
	}

	@Override
	public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceName(int cloudId, String userName,
			String deviceName) {
		Criteria criteria = new Criteria();
	    // Both userName and deviceName must match exactly.
	    criteria.andOperator(Criteria.where("userName").is(userName),Criteria.where("deviceName").is(deviceName));
	    Query query = new Query(criteria);
	    MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));	
	}

}
