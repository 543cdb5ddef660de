package com.zallavia.pcbd.dao.impl;
import com.mongodb.client.DistinctIterable;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.OdbFolderNameTODeviceUUIDMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserDeviceAccessControl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class DeviceDaoImpl implements DeviceDao {

    Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

    ParacloudMongoFactoryUtils         paracloudMongoFactoryUtils;

    @Autowired
    CloudConfigRegistry                registry;

    /**
     * Builds the list of blocked devices referenced by user device access-control entries for one
     * cloud. Each device lookup and each user lookup is a separate query.
     */
    @Override
    public List<Device> getAllUserDeviceAccessControl(int cloudId) {
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        MongoOperations mongoForCloud = (MongoOperations) paracloudMongoTemplate;
        List<UserDeviceAccessControl> findAll = mongoForCloud
                .findAll(UserDeviceAccessControl.class);
        Device device = null;
        User user = null;
        Map<String, Device> map = new HashMap<String, Device>();
        // A null or empty access-control collection returns an empty list, never null.
        if (CollectionUtils.isEmpty(findAll)) {
            return new ArrayList<Device>();
        }
        for (UserDeviceAccessControl userDeviceAccessControl : findAll) {
            device = getDeviceById(cloudId, userDeviceAccessControl.getDeviceFK());
            // Only blocked devices whose owner name resolves to a user are kept. Devices that
            // cannot be found by their foreign key are skipped.
            if (device != null && device.isBlocked()) {
                logger.debug(
                        device.isBlocked() + "....device assigned.... " + device.getUserName()
                                + "....." + device.getDeviceName());
                user = getUserByName(cloudId, device.getUserName());
                if (user != null && device != null) {
                    map.put(device.getId().toString(), device);
                }
            }
        }
        // The map is keyed by device id, so a device that appears in several access-control
        // entries is returned only once. The order of the result is not defined.
        return new ArrayList<Device>(map.values());
    }

    @Override
    public void updateUserStatusInDeviceBkpOverview(int cloudId, String userName,
            Boolean isActive) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(userName));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        Update update = new Update();
        // updateMulti changes every overview row with this userName, which is one row per device
        // of that user. A null isActive is written as null.
        update.set("isUserActive", isActive);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    /**
     * Returns one report page of overview rows for the given cloud, optionally limited to the
     * given policies.
     */
    @Override
    public List<DeviceBackupOverView> getAllOverViewWithPagination(int cloudId, int skipValue,
            List<String> policyNames) {
        Criteria criteria = new Criteria();
        // Rows for deleted users or deleted devices are always excluded from the report page.
        Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
        Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
        // A null or empty policy list means no policy filter. Otherwise a row matches if either
        // policyName or odbPolicyName is in the list.
        if (!CollectionUtils.isEmpty(policyNames)) {
            Criteria criteriaForPolicyName = new Criteria();
            criteriaForPolicyName.orOperator(Criteria.where("policyName").in(policyNames),
                    Criteria.where("odbPolicyName").in(policyNames));
            criteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, criteriaForPolicyName);
        } else {
            criteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted);
        }
        Query query = new Query(criteria);
        logger.debug(
                " No of records ... " + registry.get(cloudId).getReportDisplayRecords());
        query.limit(registry.get(cloudId).getReportDisplayRecords());
        if ((skipValue) != 0) {
            // The page size comes from the per-cloud registry and skipValue is a zero-based page
            // index. For example, with a page size of 50 and skipValue 2, the first 100 records
            // are skipped and records 101 to 150 are returned. A skipValue of 0 returns the first
            // page.
            query.skip((skipValue) * registry.get(cloudId).getReportDisplayRecords());
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, DeviceBackupOverView.class);
    }

    @Override
    public void saveOdbFolderNameTODeviceUUIDMapping(int cloudId, OdbFolderNameTODeviceUUIDMapping odb) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(odb.getDeviceUUID()));
        Query query = new Query(criteria);
        // A mapping is saved only when none exists yet for this deviceUUID. An existing mapping is
        // left as it is, even if the other fields of odb differ.
        OdbFolderNameTODeviceUUIDMapping deviceUUIDMapping = mongoTemplate.findOne(query,OdbFolderNameTODeviceUUIDMapping.class);
        if(deviceUUIDMapping==null) {
        	mongoTemplate.save(odb);
        }
    }

    /**
     * Returns distinct user names from the overview collection for one product type, limited to
     * active users with undeleted, unblocked devices.
     */
    @Override
    public List<String> getUniqueUserNamesInDeviceByProductType(int cloudId, String productType) {
        List<String> userNames = new ArrayList<String>();
        try {
            Criteria productCriteria = null;
            // An empty productType means no product filter. Mail, OneDrive and SharePoint products
            // are matched on osType, and the rest on deviceType. A value not listed here leaves
            // productCriteria as an empty Criteria.
            if (!StringUtils.isEmpty(productType)) {
                productCriteria = new Criteria();
                if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("OUTLOOK"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("ONEDRIVE"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("SHAREPOINT"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is("SERVER"));
                }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
                }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
                }
            }
            Criteria criteria = new Criteria();
            if (productCriteria == null) {
                // Every query here keeps only devices that are not deleted, not blocked, and whose
                // user is active. The field name isDeviceBolcked must match the stored field
                // exactly.
                criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                        Criteria.where("isUserActive").is(true),
                        Criteria.where("isDeviceBolcked").is(false));
            } else {
                criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                        Criteria.where("isUserActive").is(true),
                        Criteria.where("isDeviceBolcked").is(false), productCriteria);
            }
            Query query = new Query(criteria);
            // The raw query document is sent straight to the DEVICE_BACKUP_OVERVIEW collection.
            // Field names are therefore used exactly as written, with no mapping through
            // DeviceBackupOverView.
            DistinctIterable<String> distStr = paracloudMongoFactoryUtils
                    .getParacloudMongoTemplate(cloudId).getCollection("DEVICE_BACKUP_OVERVIEW")
                    .distinct("userName", query.getQueryObject(), String.class);
            if (distStr != null) {
                userNames = IteratorUtils.toList(distStr.iterator());
            }
            logger.debug(distStr + "..... " + userNames.size());
            return userNames;
        } catch (Exception e) {
            logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
            logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
            return userNames;
        }
    }

    /**
     * Same as the single-product version, with an optional policy filter whose field depends on
     * the product type.
     */
    @Override
    public List<String> getUniqueUserNamesInDeviceByProductType(int cloudId,
            List<String> policyNameList, String productType) {
        List<String> userNames = new ArrayList<String>();
        try {
            Criteria productCriteria = null;
            if (!StringUtils.isEmpty(productType)) {
                productCriteria = new Criteria();
                if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("OUTLOOK"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("ONEDRIVE"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("SHAREPOINT"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is("SERVER"));
                }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
                }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
                }
            }
            Criteria criteria = new Criteria();
            if (CollectionUtils.isEmpty(policyNameList)) {
                if (productCriteria == null) {
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false));
                } else {
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false), productCriteria);
                }
            } else {
                // With a policy list, the policy field that is checked depends on the product
                // type. SERVER also requires a SERVER deviceType. An unlisted product type leaves
                // orCriteria empty.
                Criteria orCriteria = new Criteria();
                if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
                        .equals(productType)) {
                    orCriteria.orOperator(Criteria.where("spPolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType()
                        .equals(productType)) {
                    orCriteria.orOperator(Criteria.where("oneDrivePolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
                        .equals(productType)) {
                    orCriteria.orOperator(Criteria.where("exchangePolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType()
                        .equals(productType)) {
                    orCriteria.orOperator(Criteria.where("policyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
                        .equals(productType)) {
                    orCriteria.andOperator(Criteria.where("policyName").in(policyNameList), Criteria.where("deviceType").in(Device.TYPE.SERVER.getProduct()));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()
                        .equals(productType)) {
                    orCriteria.orOperator(Criteria.where("gmailPolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
                        .equals(productType)) {
                    orCriteria.orOperator(Criteria.where("gdrivePolicyName").in(policyNameList));
                } 
                if (productCriteria == null) {
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false), orCriteria);
                } else {
                    // Both the product filter and the policy filter must hold, on top of the base
                    // device and user conditions.
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false), orCriteria, productCriteria);
                }
            }
            Query query = new Query(criteria);
            DistinctIterable<String> distStr = paracloudMongoFactoryUtils
                    .getParacloudMongoTemplate(cloudId).getCollection("DEVICE_BACKUP_OVERVIEW")
                    .distinct("userName", query.getQueryObject(), String.class);
            if (distStr != null) {
                userNames = IteratorUtils.toList(distStr.iterator());
            }
            logger.debug(distStr + "..or... " + userNames.size());
            return userNames;
        } catch (Exception e) {
            logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
            logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
            return userNames;
        }
    }

    /**
     * Counts users who have at least one device whose first full backup is complete, limited by
     * product type and, optionally, by policy.
     */
    @Override
    public long getCountFullBkpCompletedByProductType(int cloudId, List<String> policyNameList,
            String productType) {
        try {
            Criteria productCriteria = null;
            if (!StringUtils.isEmpty(productType)) {
                productCriteria = new Criteria();
                if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("OUTLOOK"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("SHAREPOINT"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType()
                        .equals(productType)) {
                    productCriteria.orOperator(Criteria.where("osType").is("ONEDRIVE"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is("SERVER"));
                }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
                }else if(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
                        .equals(productType)) {
                    productCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
                } 
            }
            Criteria criteria = new Criteria();
            // orCriteria1 is used only when a policy list is given, and it is rebuilt in that
            // branch.
            Criteria orCriteria = new Criteria();
            Criteria orCriteria1 = new Criteria();
            // a full backup counts as completed once either end time is set
            orCriteria.orOperator(Criteria.where("firstBkpEndTime").ne(null), Criteria.where("lastSuccessfulBackupEndTime").ne(0L));
            if (CollectionUtils.isEmpty(policyNameList)) {
                if (productCriteria == null) {
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false), orCriteria);
                } else {
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false), orCriteria, productCriteria);
                }
            } else {
                orCriteria1 = new Criteria();
                if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
                        .equals(productType)) {
                    orCriteria1.orOperator(Criteria.where("spPolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType()
                        .equals(productType)) {
                    orCriteria1.orOperator(Criteria.where("oneDrivePolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
                        .equals(productType)) {
                    orCriteria1.orOperator(Criteria.where("exchangePolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType()
                        .equals(productType)) {
                    orCriteria1.orOperator(Criteria.where("policyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
                        .equals(productType)) {
                    orCriteria1.orOperator(Criteria.where("policyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()
                        .equals(productType)) {
                    orCriteria1.andOperator(Criteria.where("gmailPolicyName").in(policyNameList));
                } else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
                        .equals(productType)) {
                    orCriteria1.andOperator(Criteria.where("gdrivePolicyName").in(policyNameList));
                } 
                // Each row must match the completion condition, the policy filter and, when a
                // product type is given, the product filter.
                if (productCriteria == null) {
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false), orCriteria, orCriteria1);
                } else {
                    criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                            Criteria.where("isUserActive").is(true),
                            Criteria.where("isDeviceBolcked").is(false), orCriteria,productCriteria, orCriteria1);
                }
            }
            Query query = new Query(criteria);
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                    .getParacloudMongoTemplate(cloudId);
            List<DeviceBackupOverView> overViews = mongoTemplate.find(query,
                    DeviceBackupOverView.class);
            // This counts distinct user names, not devices. For example, three completed overviews
            // belonging to two users give a count of 2. Every matching document is loaded into
            // memory to do this.
            Set<String> userSet = new HashSet<String>();
            for (DeviceBackupOverView overView : overViews) {
                userSet.add(overView.getUserName());
            }
            return userSet.size();
        } catch (Exception e) {
            logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
            logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
            // On failure this returns 0, which looks the same as a result with no completed
            // backups.
            return 0;
        }
    }

	/**
	 * Loads overview rows for one product type, or all rows when no type is given.
	 */
	@Override
	public List<DeviceBackupOverView> getAllOverviewsBasedOnProductType(int cloudId, String productType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		Criteria productCriteria = null;
		List<DeviceBackupOverView> overviews= new ArrayList<DeviceBackupOverView>();
		if(!StringUtils.isEmpty(productType)){
			productCriteria = new Criteria();
			
			// Unlike the other queries, this one compares the raw productType text
			// case-insensitively and filters only on deviceType. Any other non-empty value,
			// including an unknown one, falls through to BACKUP.
			if("SHAREPOINT".equalsIgnoreCase(productType))
			productCriteria.andOperator(Criteria.where("deviceType").is("SHAREPOINT"));
			else if("OUTLOOK".equalsIgnoreCase(productType))
			productCriteria.andOperator(Criteria.where("deviceType").is("OUTLOOK"));
			else if("ODB".equalsIgnoreCase(productType))
			productCriteria.andOperator(Criteria.where("deviceType").is("ONEDRIVE"));
			else if("SERVER".equalsIgnoreCase(productType))
			productCriteria.andOperator(Criteria.where("deviceType").is("SERVER"));
			else
			productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
			overviews= mongoTemplate.find(new Query(productCriteria), DeviceBackupOverView.class);
		} else {
			// An empty productType returns every overview row, deleted ones included, because no
			// deletion or status filter is applied here.
			overviews = mongoTemplate.findAll(DeviceBackupOverView.class);	
		}
		
		
		// The display-name step is applied to both the filtered result and the unfiltered result.
		return getDeviceBkpOverviewsFormDisplayName(overviews);
	}

 
}
