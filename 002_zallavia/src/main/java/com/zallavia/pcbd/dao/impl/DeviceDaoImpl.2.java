package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.DistinctIterable;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
	public void updateDeviceDecoupled(int accId, String cloudName, String deviceUUID) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("decoupled", true);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		// The same query and flag are applied to both the device and its overview record.
		// updateFirst changes at most one document in each collection.
		mongoTemplate.updateFirst(query, update, Device.class);
		mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);

	}

	@Override
	public void updateDeviceName(int accId, String deviceUUID, String deviceName) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("deviceName", deviceName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		// Only the device document is renamed; the overview record keeps its old name.
		mongoTemplate.updateFirst(query, update, Device.class);

	}

	

	@Override
	public List<Device> getActiveDevicesForNoBackup(int accId, String cloudName, int skipValue) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		// device ids that already have a backup batch
		DistinctIterable<ObjectId> list = mongoTemplate.getCollection("BACKUP_BATCH").distinct("device.$id",	ObjectId.class);
		List<ObjectId> listofDeviceIds = new ArrayList<ObjectId>();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			ObjectId objectId = (ObjectId) iterator.next();
			listofDeviceIds.add(objectId);
		}
		Criteria criteria = new Criteria();
		// Devices that appear in any BACKUP_BATCH are excluded. "blocked" must be stored as false,
		// so documents without the field never match.
		criteria.andOperator(Criteria.where("id").nin(listofDeviceIds), Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		// The skip value is a page index, not a row offset. With 50 display records and skipValue
		// 2, rows 101 to 150 are returned; page 0 skips nothing.
		query.limit(registry.get(accId).getReportDisplayRecords());
		if (skipValue != 0) {
			query.skip(skipValue * registry.get(accId).getReportDisplayRecords());
		}
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
	}

	@Override
	public List<Device> getActiveDevicesForNoBackup(int accId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		DistinctIterable<ObjectId> list = mongoTemplate.getCollection("BACKUP_BATCH").distinct("device.$id", ObjectId.class);
		List<ObjectId> listofDeviceIds = new ArrayList<ObjectId>();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			ObjectId objectId = (ObjectId) iterator.next();
			listofDeviceIds.add(objectId);
		}
		Criteria criteria = new Criteria();
		// Same exclusion as the paged variant, but unbounded, so every unblocked device without a
		// backup batch is loaded at once.
		criteria.andOperator(Criteria.where("id").nin(listofDeviceIds), Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
	}

	@Override
	public Device getDeviceByName(int accId, String cloudName, String deviceName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceName").is(deviceName));
		Query query = new Query(criteria);
		// Only the first document with this exact name is used; null is returned when none
		// matches.
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		List<Device> list = mongoTemplate.find(query, Device.class);
		if (!CollectionUtils.isEmpty(list)) {
			return getDeviceFormDisplayName(list.get(0));
		}
		return null;

	}

	@Override
	public Device getDeviceByNameAndUser(int accId, String deviceName, String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		// An empty or null userName returns null without querying.
		if (StringUtils.isNotEmpty(userName)) {
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceName").is(deviceName), Criteria.where("userName").is(userName),
					Criteria.where("blocked").is(false));
			Query query = new Query(criteria);
			// Only the first matching unblocked device for this user is returned.
			query.limit(limitOne);
			List<Device> list = mongoTemplate.find(query, Device.class);
			if (!CollectionUtils.isEmpty(list)) {
				return getDeviceFormDisplayName(list.get(0));
			}
		}
		return null;
	}

	@Override
	public void blockUnblockDevice(int accId, String cloudName, String deviceUUID, boolean toBlock) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("blocked", toBlock);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		mongoTemplate.updateFirst(query, update, Device.class);
		// The overview gets the inverse flag: blocking passes false and unblocking passes true.
		updateDeviceStatusInOverview(accId, deviceUUID, !toBlock);

	}

	@Override
	public List<Device> getAllWithPagination(int accId, int skipValue, String policyType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		Criteria policyCriteria = new Criteria();
		// Office policy types filter on osType, while server and Google types filter on
		// deviceType. Any other value, including null, falls through to backup devices.
		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.getProduct()));
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.OUTLOOK.getProduct()));
		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.SHAREPOINT.getProduct()));
		}else if (BackupPolicy.TYPE.SERVER.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.SERVER.getProduct()));
		} else if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
		}else if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
			
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
		} 
		else {
			// Backup devices also include documents with no deviceType field at all.
			policyCriteria.orOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()),Criteria.where("deviceType").exists(false));
		}
		Criteria criteria1 = new Criteria();
		// A device counts as not deleted when "deleted" is false or absent.
		criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		Criteria criteria = new Criteria();
		criteria.andOperator(policyCriteria, criteria1);
		Query query = new Query(criteria);
		logger.debug(" No of records ... "+registry.get(accId).getReportDisplayRecords()+".....");
		query.limit(registry.get(accId).getReportDisplayRecords());
		if (skipValue != 0){
			query.skip(skipValue * registry.get(accId).getReportDisplayRecords());
		}
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
	}

	@Override
	public long getAllDeviceCount(int accId,String policyType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		Criteria policyCriteria = new Criteria();
		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.getProduct()));
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.OUTLOOK.getProduct()));
		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.SHAREPOINT.getProduct()));
		}
		else if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GMAIL.getProduct()));
		}else if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
			
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
		} else {
			// There is no server branch here, so a server policy type is counted as backup
			// devices.
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
		}
		Criteria criteria = new Criteria();
		// "ALL" drops the policy filter entirely, so the branch chosen above is ignored. The count
		// still requires "deleted" to be stored as false.
		if ("ALL".equalsIgnoreCase(policyType)) {
			criteria.andOperator(Criteria.where("deleted").is(false));
		} else {
			criteria.andOperator(Criteria.where("deleted").is(false), policyCriteria);
		}
		Query query = new Query(criteria);
		return mongoTemplate.count(query, Device.class);
	}

	@Override
	public List<Device> findDeviceByNames(int accId, List<String> deviceName, String policyType) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		Criteria policyCriteria = new Criteria();
		String addOnName = "";
		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.getProduct()));
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.OUTLOOK.getProduct()));
		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.SHAREPOINT.getProduct()));
			addOnName = " (Microsoft SharePoint)";
		} else if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.GMAIL.getProduct()));
		} else if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
		} else {
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
		}

		List<Device> devList = new ArrayList<Device>();
		// Each name runs its own query, and results are appended in order. A device matched by two
		// names appears twice. A null list or a null entry throws NullPointerException.
		for (String dev : deviceName) {
			
			dev = dev.trim();
			logger.debug(policyType+"....device name vaa....."+dev);
			// match the device name literally, including any regex characters it contains
			String devPattern = Pattern.quote(dev);
			logger.debug("....device name vaa after....."+devPattern);
		
			Criteria criteriaForDeviceName = new Criteria();
			// The pattern is unanchored and case-insensitive, so it matches anywhere in
			// displayName or deviceName. For example, "lap" matches both "Laptop-01" and
			// "mylaptop".
			criteriaForDeviceName.orOperator(Criteria.where("displayName").regex(Pattern.compile(devPattern, Pattern.CASE_INSENSITIVE)),Criteria.where("deviceName").regex(Pattern.compile(devPattern, Pattern.CASE_INSENSITIVE)));
			Criteria devCriteriaTemp = new Criteria();
			devCriteriaTemp.andOperator(criteriaForDeviceName,policyCriteria) ;
			
			List<Device> devicelist = mongoTemplate.find(Query.query(devCriteriaTemp), Device.class);
			if (!CollectionUtils.isEmpty(devicelist)) {
				logger.debug("....check1...");
				for (Device deviceObj : devicelist) {
					logger.debug("....check1nnna..." + deviceObj.getDeviceName());
					devList.add(deviceObj);
				}
				// Once the policy-filtered search finds anything for a name, the fallbacks below
				// are skipped.
				continue;
			}
			// Only an empty or null policy type retries the same match without the policy filter.
			if (StringUtils.isEmpty(policyType)) {
				logger.debug("....check2 empty polictytype..like new ..");
				devCriteriaTemp = new Criteria();
				
				criteriaForDeviceName = new Criteria();
				criteriaForDeviceName.orOperator(Criteria.where("displayName").regex(Pattern.compile(devPattern, Pattern.CASE_INSENSITIVE)),Criteria.where("deviceName").regex(Pattern.compile(devPattern, Pattern.CASE_INSENSITIVE)));
				devCriteriaTemp.andOperator(criteriaForDeviceName);
				
				devicelist = mongoTemplate.find(Query.query(devCriteriaTemp), Device.class);
				if (devicelist != null) {
					for (Device deviceObj : devicelist) {
						logger.debug("..ss.." + deviceObj.getDeviceName());
						devList.add(deviceObj);
					}
				}
				continue;
			}
			// With a policy type set and no partial match, the name is tried by exact,
			// case-sensitive equality within the policy.
			logger.debug("....check3...");
			criteriaForDeviceName = new Criteria();
			criteriaForDeviceName.orOperator(Criteria.where("displayName").is(dev),Criteria.where("deviceName").is(dev));
			devCriteriaTemp = new Criteria();
			devCriteriaTemp.andOperator(criteriaForDeviceName,policyCriteria) ;
			devicelist = mongoTemplate.find(Query.query(devCriteriaTemp), Device.class);
			if (devicelist != null) {
				for (Device deviceObj : devicelist) {
					devList.add(deviceObj);
				}
			}
		}
		return getDevicesFormDisplayName(devList);
	}
		

	@Override
	public List<Device> getAllDeviceByUserName(int accId, String userName, List<String> deviceName, String policyType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		Criteria policyCriteria = new Criteria();
		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.getProduct()));
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.OUTLOOK.getProduct()));
		}  else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.SHAREPOINT.getProduct()));
		}else {
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
		}

		List<Device> devList = new ArrayList<Device>();
		// An empty or null userName returns an empty list without querying.
		if (StringUtils.isNotEmpty(userName)) {
			for (String dev : deviceName) {
				dev = dev.trim();
				logger.debug(userName + " dev name in dao ... " + dev);
				Criteria criteria = new Criteria();
				// The pattern is anchored with "^", so this is a case-insensitive prefix match.
				// "lap" matches "Laptop-01" but not "mylaptop". Regex characters in the name are
				// taken literally.
				criteria.andOperator(Criteria.where("deviceName").regex(Pattern.compile("^" + Pattern.quote(dev), Pattern.CASE_INSENSITIVE)), policyCriteria, Criteria.where("userName").is(userName));
				Query query = new Query(criteria);
				List<Device> devicelist = mongoTemplate.find(query, Device.class);
				if (devicelist != null) {
					for (Device deviceObj : devicelist) {
						devList.add(deviceObj);
					}
				}
			}
		}
		return getDevicesFormDisplayName(devList);
	}

	@Override
	public void updateDevice(int accId, Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		// save inserts the device, or replaces the whole stored document with the same id.
		mongoTemplate.save(device);
	}
	
	@Override
	public Map<String, List<Device>> getAllDevicesByUser(int accId, int skipValue) {
		 
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		Map<String, List<Device>> userAndDevices = new HashMap<String, List<Device>>();
		Criteria criteria = new Criteria();
		// Devices with no "blocked" field are excluded as well as blocked ones.
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		// Pages are taken over devices, not users, so one user's devices can be split across
		// pages.
		query.limit(registry.get(accId).getReportDisplayRecords());
		if (skipValue != 0) {
			query.skip(skipValue * registry.get(accId).getReportDisplayRecords());
		}
		List<Device> list = mongoTemplate.find(query, Device.class);
		for (Device device : list) {
			if(device==null)
				continue;
			// Devices are grouped under their userName as map keys.
			addValues(device.getUserName(), getDeviceFormDisplayName(device), userAndDevices);
		}
		return userAndDevices;
	}

}
