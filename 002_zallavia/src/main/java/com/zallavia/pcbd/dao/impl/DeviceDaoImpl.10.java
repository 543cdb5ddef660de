package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.ReportQueryElement;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * Data access for Device and DeviceBackupOverView documents. Every call resolves its MongoTemplate
 * from the cloudId.
 */
public class DeviceDaoImpl implements DeviceDao {
    
	Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

    /**
     * type must not be null. An unrecognised type falls back to BACKUP devices.
     */
    @Override
    public List<Device> getAllDevicesForReadOnlyWithOutPaginationForType(int cloudId, String type) {
        Criteria typeCriteria = new Criteria();
        if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
        } else {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
        }

        Criteria criteria1 = new Criteria();
        // Documents lacking the deleted field are treated as not deleted.
        criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
        Criteria criteria2 = new Criteria();
        criteria2.andOperator(typeCriteria, criteria1);
        
        Query query = new Query(criteria2);
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        
        return mongoTemplate.find(query, Device.class);

    }

    /**
     * Unlike the read-only variant, this has no deleted filter, so deleted devices are returned
     * too.
     */
    @Override
    public List<Device> getAllDevicesWithOutPaginationForType(int cloudId, String type) {

        Criteria typeCriteria = new Criteria();
        if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
        } else {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
        }

        Query query = new Query(typeCriteria);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.find(query, Device.class);

    }

    /**
     * No deleted filter is applied. An unrecognised type falls back to BACKUP devices for the
     * user.
     */
    @Override
    public List<Device> getDevicesForUserWithOutPaginationForType(int cloudId, String userName, String type) {
        Criteria typeCriteria = new Criteria();

        if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
            typeCriteria.andOperator(Criteria.where("userName").is(userName),
                    Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())) {
            typeCriteria.andOperator(Criteria.where("userName").is(userName),
                    Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())) {
            typeCriteria.andOperator(Criteria.where("userName").is(userName),
                    Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
        } else {
            typeCriteria.andOperator(Criteria.where("userName").is(userName),
                    Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
        }

        Query query = new Query(typeCriteria);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.find(query, Device.class);

    }

    @Override
    public void updateOsVersion(int cloudId, String osType, String osVersion, String deviceUUID) {
        Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("osType", osType);
        update.set("osVersion", osVersion);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Upsert: if no device has this UUID, a new Device document is inserted holding only
        // deviceUUID, osType and osVersion. Only the first matching device is changed.
        mongoTemplate.upsert(query, update, Device.class);
    }

    @Override
    public void updateOsVersionInOverview(int cloudId, String osType, String osVersion, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("osType", osType);
        update.set("osVersion", osVersion);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Every overview row for the UUID is updated. No row is created when none matches.
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    @Override
    public List<Device> getAllDevices(int cloudId, String type) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // The read preference is set on the template itself, so reads through it may go to a
        // secondary and miss very recent writes.
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

        Criteria typeCriteria = new Criteria();

        if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
            // deleted must be exactly false here; documents without the field are excluded, unlike
            // getAllDevicesForReadOnlyWithOutPaginationForType.
            typeCriteria.andOperator(Criteria.where("deleted").is(false),
                    Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())) {
            typeCriteria.andOperator(Criteria.where("deleted").is(false),
                    Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())) {
            typeCriteria.andOperator(Criteria.where("deleted").is(false),
                    Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
        } else if (type.equalsIgnoreCase(Device.TYPE.GMAIL.getProduct())) {
            typeCriteria.andOperator(Criteria.where("deleted").is(false),
                    Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
        } else if (type.equalsIgnoreCase(Device.TYPE.GOOGLEDRIVE.getProduct())) {
            typeCriteria.andOperator(Criteria.where("deleted").is(false),
                    Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
        } else {
            typeCriteria.andOperator(Criteria.where("deleted").is(false),
                    Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
        }
        
        Query query = new Query(typeCriteria);
        return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
    }

    @Override
    public void deleteODToken(int cloudId, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        Update update = new Update();
        // The tokens are blanked to empty strings rather than removed, on every device with this
        // UUID.
        update.set("deltaToken", "");
        update.set("prevDeltaToken", "");

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateMulti(query, update, Device.class);
    }

    /**
     * Returns the distinct user names owning at least one live, unblocked device of an active user
     * that has finished a backup. An empty productType applies no product filter, and an empty
     * policy list applies no policy filter. Any exception is logged and null is returned, so
     * callers must check for null.
     */
    @Override
	public Set<String> getFullBkpCompletedByProductType(int cloudId, List<String> policyNameList, String productType) {
		try {
			Criteria productCriteria = null;
			if (!StringUtils.isEmpty(productType)) {
				productCriteria = new Criteria();
				// Case-sensitive match on "office". It filters on osType, not deviceType, and
				// covers ONEDRIVE and OUTLOOK but not SharePoint. Any other non-empty productType
				// selects BACKUP devices.
				if("office".equals(productType)){
					productCriteria.orOperator(Criteria.where("osType").is("ONEDRIVE"),Criteria.where("osType").is("OUTLOOK"));
				}else{
					productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
				}
				
			}
			Criteria criteria = new Criteria();
			Criteria orCriteria = new Criteria();;
			Criteria orCriteria1 = new Criteria();
			// A full backup counts as completed if firstBkpEndTime is set or
			// lastSuccessfulBackupEndTime is not 0. A $ne on a missing field matches, so rows
			// without lastSuccessfulBackupEndTime pass this test.
			orCriteria.orOperator(Criteria.where("firstBkpEndTime").ne(null),Criteria.where("lastSuccessfulBackupEndTime").ne(0L));
			if(CollectionUtils.isEmpty(policyNameList)){
				if(productCriteria == null)
					criteria.andOperator(Criteria.where("isDeviceDeleted").is(false), Criteria.where("isUserActive").is(true),Criteria.where("isDeviceBolcked").is(false),orCriteria);
				else
					criteria.andOperator(Criteria.where("isDeviceDeleted").is(false), Criteria.where("isUserActive").is(true),Criteria.where("isDeviceBolcked").is(false),orCriteria,productCriteria);
			}else{
				orCriteria1 = new Criteria();
				// A row matches if either its policyName or its odbPolicyName is in the list.
				orCriteria1.orOperator(Criteria.where("policyName").in(policyNameList),Criteria.where("odbPolicyName").in(policyNameList));
				if(productCriteria == null)
					criteria.andOperator(Criteria.where("isDeviceDeleted").is(false), Criteria.where("isUserActive").is(true),Criteria.where("isDeviceBolcked").is(false),orCriteria,orCriteria1);
				else
					criteria.andOperator(Criteria.where("isDeviceDeleted").is(false), Criteria.where("isUserActive").is(true),Criteria.where("isDeviceBolcked").is(false),orCriteria,productCriteria,orCriteria1);
			}
			Query query = new Query(criteria);
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			List<DeviceBackupOverView> overViews = mongoTemplate.find(query, DeviceBackupOverView.class);
			Set<String> userSet = new HashSet<>();
			Set<DeviceBackupOverView> deviceBackupOverView = new HashSet<>();
			for(DeviceBackupOverView overView : overViews){
				userSet.add(overView.getUserName());
				deviceBackupOverView.add(overView);
			}
			return userSet;
		} catch (Exception e) {
			logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
			logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
			return null;

		}

	}
    /**
     * No skip or limit is applied; all matches are returned. An empty userNames list makes $in
     * match nothing, so the result is empty.
     */
    @Override
    public List<Device> getAllDevicesForReadOnlyWithPaginationForTypeForUser(int cloudId, String type,
            List<String> userNames) {
        Criteria typeCriteria = new Criteria();
        if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
        } else if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
        } else if (type.equalsIgnoreCase(BackupPolicy.TYPE.SERVER.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SERVER.getProduct()));
        } else if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GMAIL.getProductType())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
        } else if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
        } else {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
        }

        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deleted").is(false), typeCriteria,
                Criteria.where("userName").in(userNames));
        
        Query query = new Query(criteria);
        logger.debug("...query...." + query.toString());
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.find(query, Device.class);

    }
    /**
     * Lists overview rows for live users and devices of one Office product. Policy names are
     * matched on a per-product field: oneDrivePolicyName, exchangePolicyName or spPolicyName.
     */
    @Override
    public List<DeviceBackupOverView> getCPMgmtDeviceBkpOverviews(int cloudId, ReportQueryElement reportQueryElement,
            String productType) {
        Criteria searchcriteria = new Criteria();
        Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
        Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);

        Criteria typeCriteria = new Criteria();

        if (productType.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()));
            if (!CollectionUtils.isEmpty(reportQueryElement.getPolicyNames())) {

                // A fresh Criteria is built rather than adding to the one above, because Spring
                // Data refuses a second $and on the same Criteria object.
                typeCriteria = new Criteria();
                typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.ONEDRIVE.getProduct()),
                        Criteria.where("oneDrivePolicyName").in(reportQueryElement.getPolicyNames()));
            }
        } else if (productType.equalsIgnoreCase(OfficeBackupPolicy.TYPE.EXCHANGE.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()));
            if (!CollectionUtils.isEmpty(reportQueryElement.getPolicyNames())) {

                typeCriteria = new Criteria();
                typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.OUTLOOK.getProduct()),
                        Criteria.where("exchangePolicyName").in(reportQueryElement.getPolicyNames()));
            }
        } else if (productType.equalsIgnoreCase(OfficeBackupPolicy.TYPE.SHAREPOINT.toString())) {
            typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()));
            if (!CollectionUtils.isEmpty(reportQueryElement.getPolicyNames())) {
                typeCriteria = new Criteria();
                typeCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SHAREPOINT.getProduct()),
                        Criteria.where("spPolicyName").in(reportQueryElement.getPolicyNames()));
            }
        }

        logger.debug("....producttype...." + productType);
        // When policy names are given they replace the user and device name filters entirely;
        // userName and deviceName are then ignored.
        if (!CollectionUtils.isEmpty(reportQueryElement.getPolicyNames())) {
            searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, typeCriteria);
        } else {
            if (!StringUtils.isEmpty(reportQueryElement.getUserName())) {
                // The device name only narrows the query when a user name is also present.
                if (StringUtils.isNotEmpty(reportQueryElement.getDeviceName())) {
                    searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted,
                            Criteria.where("userName").is(reportQueryElement.getUserName()),
                            Criteria.where("deviceName").is(reportQueryElement.getDeviceName()), typeCriteria);
                } else {
                    searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted,
                            Criteria.where("userName").is(reportQueryElement.getUserName()), typeCriteria);
                }
            } else {
                searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, typeCriteria);
            }
        }
        Query query = new Query(searchcriteria);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewsFormDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
    }

}
