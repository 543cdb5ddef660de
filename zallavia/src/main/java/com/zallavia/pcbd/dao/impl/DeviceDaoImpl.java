/*
 * Keeps the device side of a multi-tenant backup service in MongoDB. Most methods first get the
 * MongoTemplate for the cloud or tenant id from ParacloudMongoFactoryUtils, then build Spring Data
 * Criteria queries against Device, DeviceBackupOverView, LatestDeviceBackupInfo and related
 * collections. Writes either save whole objects or apply targeted Update operations, and several
 * device writes are repeated on the matching overview documents by deviceUUID. Paged reports take
 * their page size from CloudConfigRegistry and multiply the caller's page index by it. The
 * dashboard methods fold overview documents into twelve-slot Object arrays, with
 * getNoOfUsersProtected supplying three of the slots.
 */
package com.zallavia.pcbd.dao.impl;
import com.mongodb.BasicDBObject;
import com.mongodb.DBRef;
import com.mongodb.ReadPreference;
import com.mongodb.client.DistinctIterable;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.constant.PCHelperConstant1;
import com.zallavia.paracloud.element.BackupOverviewElement;
import com.zallavia.paracloud.element.DeviceElement;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.dao.UserDao;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.CMBackUpImage;
import com.zallavia.pcbd.domain.CollectionDetails;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.EventHub;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.GmailBlackListUser;
import com.zallavia.pcbd.domain.LatestDeviceBackupInfo;
import com.zallavia.pcbd.domain.MailBackupBatch;
import com.zallavia.pcbd.domain.O365BlackListUser;
import com.zallavia.pcbd.domain.OdbFolderNameTODeviceUUIDMapping;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGateway;
import com.zallavia.pcbd.domain.ReportQueryElement;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserDeviceAccessControl;

import jakarta.annotation.Resource;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * DAO for Device records kept in MongoDB, one database per cloudId. Most readers swap deviceName
 * and displayName on the objects they return, so callers see the display name as deviceName.
 * Beside the devices it keeps their backup overviews and latest backup info, the user device
 * access controls, the Office 365 and Gmail black-listed users and the privacy gateway settings.
 * Report queries page through the registry's reportDisplayRecords for the cloud.
 */
public class DeviceDaoImpl implements DeviceDao {

	/**
	 * The value is the overview field name that the queries below also write and read as a plain
	 * literal, so changing it here alone would put it out of step with those literals and with
	 * stored documents.
	 */
	public static final String IS_DEVICE_BOLCKED = "isDeviceBolcked";
	public static final String ID = "id";
	private static final String USER_ID = "userId";
	/**
	 * Result cap for the single-device finders that call find with a limit and then take the first
	 * element. It is a mutable instance field, so every such finder uses whatever value it holds
	 * at the time.
	 */
	int limitOne=1;
	Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

	/**
	 * Source of Hibernate sessions per cloud id, used only by getActiveDeviceByName and
	 * getActiveDeviceByNameAndUser. It has no injection annotation and is filled through its
	 * setter.
	 */
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

	/**
	 * Resolves the MongoTemplate for a cloud or tenant id. Nearly every data method calls it
	 * first, and like the session source it is filled only through its setter, so it must be set
	 * before any query runs.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	@Resource
	private UserDao  userDao;
	
	/**
	 * Used only by register, which has it build the shared indexes and the indexes of the device's
	 * destination collection before the device is saved.
	 */
	@Autowired
	IndexCreatorService indexCreatorService;
	
	/**
	 * Per-cloud configuration. register reads entitiesAllowedPerCollection from it, and the paged
	 * queries read reportDisplayRecords as their page size.
	 */
	@Autowired
	CloudConfigRegistry registry;

	/**
	 * Field-name constants. Most queries below spell the same names as string literals, so
	 * renaming a stored field means changing both the constants and the literals.
	 */
	private static final String DEVICE_UUID = "deviceUUID";
	private static final String POLICY_NAME = "policyName";
	private static final String BLOCKED = "blocked";
	private static final String USER_NAME = "userName";
	private static final String DEVICE_NAME = "deviceName";
	private static final String COUNT = "count";
	private static final String DELETED = "deleted";
	/**
	 * Public copy of the date pattern. getNoOfUsersProtected, getDateByString and getDate build
	 * their formats from the same literal, not from this constant.
	 */
	public static final String DD_MMM_YYYY_HH_MM_SS = "dd-MMM-yyyy HH:mm:ss";
	public static final String SHARE_POINT = "Sharepoint";
	public static final String GMAIL = "Gmail";
	public static final String GDRIVE = "Google Drive";
	public static final String ODB = "ODB";
	public static final String OSTYPE = "osType";

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(
			ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}
	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * Maps the policy type to one filter. ODB, EXCHANGE and SHAREPOINT, compared
	 * case-insensitively, select by osType; any other value, null included, selects deviceType
	 * BACKUP. Deleted devices are not excluded, and the names come back unswapped, unlike most
	 * readers here.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAll(int cloudId, String cloudName, String policyType) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> devicelist;
		logger.debug(" ...device getALL..... ");
		Criteria policyCriteria = new Criteria();
		if(OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)){
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.getProduct()));
		}else if(OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)){
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.OUTLOOK.getProduct()));
		}else if(OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)){
			policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.SHAREPOINT.getProduct()));
		}else{
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
		}
		Query query = new Query(policyCriteria);
		devicelist = mongoTemplate.find(query, Device.class);
		return devicelist;
		
	}
	
	/**
	 * Returns every Device document of the cloud, deleted and blocked ones included, without the
	 * display-name swap.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAll(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> devicelist;
		logger.debug(" ...device getALL..... ");
		devicelist = mongoTemplate.findAll(Device.class);
		return devicelist;
		
	}

	/**
	 * Returns quarantined devices that are not deleted. The nested OR accepts both deleted=false
	 * and documents that never had the field, because a plain is(false) would skip the latter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAllQuarantinedDevices(int cloudId, String cloudName) {
		
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		Criteria criteria=new Criteria();
		Query query = new Query(criteria);
		List<Device> devicelist;
		
		Criteria deletedCriteria = new Criteria();
		deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		criteria.andOperator(Criteria.where("quarantineDevice").is(true), deletedCriteria);

		logger.debug(" ...device getALL Quarantined..... ");
		devicelist = mongoTemplate.find(query, Device.class);
		return devicelist;
	}

	/**
	 * Assigns the device to a backup collection with spare capacity and raises that collection's
	 * entity count. It then defaults the display name, makes sure the indexes exist and saves the
	 * device. The returned object is the saved one, with its names unswapped.
	 */
	@Override
	public Device register(int cloudId, String cloudName, Device device) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String destinationCollectionName;
		long count;

		// Capacity of one backup collection. A CollectionDetails record whose entityCount is below
		// this value still has room.
		long entitiesAllowed = registry.get(cloudId).getEntitiesAllowedPerCollection();

		// Pick a backup collection that still has room, or create the next one
		CollectionDetails collectionDetails = mongoTemplate.findOne(
				new Query(Criteria.where("entityCount").lt(entitiesAllowed)), CollectionDetails.class);
		// No collection has room, so the next name comes from how many CollectionDetails records
		// exist. With 3 records, count becomes 5 and the new collection is BACKUP_5; its entity
		// count starts at 1 for this device.
		if (collectionDetails == null) {
			count = mongoTemplate.count(new Query(), CollectionDetails.class);

			count += 2;
			destinationCollectionName = "BACKUP" + "_" + count;
			collectionDetails = new CollectionDetails();
			collectionDetails.setCollectionName(destinationCollectionName);
			collectionDetails.setEntityCount(1L);
			mongoTemplate.save(collectionDetails);
		} else {
			destinationCollectionName = collectionDetails.getCollectionName();
			collectionDetails.setEntityCount(collectionDetails.getEntityCount() + 1);
			mongoTemplate.save(collectionDetails);
		}
		// Set before the save below, so the stored device carries the name of its collection.
		device.setDestCollection(destinationCollectionName);

		// Readers swap deviceName and displayName only when displayName is non-empty. Defaulting
		// it here gives a new device a display name whenever deviceName is set.
		if (StringUtils.isEmpty(device.getDisplayName())) {
			device.setDisplayName(device.getDeviceName());
		}
		
		logger.info("...Calling to indexCreatorService -> create indexes...");
		// Index creation runs on every registration and before the save, so the destination
		// collection has its indexes even when it was created just above.
		indexCreatorService.createIndexes(mongoTemplate);
		indexCreatorService.createIndexForDevice(mongoTemplate, destinationCollectionName);
		
		
		mongoTemplate.save(device);

		return device;

	}

	/**
	 * Writes the blocked flag and a fresh lastModifiedTimestamp by saving the whole object, then
	 * applies the flag to the overview. It returns the same instance with its names swapped, so
	 * the caller's object no longer has the stored layout; saving it again would store the swapped
	 * names.
	 */
	@Override
	public Device blockUnblockDevice(int cloudId, String cloudName, Device device, boolean isBlocked) {
		device.setBlocked(isBlocked);
		device.setLastModifiedTimestamp(System.currentTimeMillis());
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(device);
		// The overview's isDeviceBolcked follows the device's blocked flag.
		updateDeviceStatusInOverview(cloudId, device.getDeviceUUID(), device.isBlocked());
		return getDeviceFromDisplayName(device);

	}

	// Swaps the device name and the display name when a display name is set
	private Device getDeviceFromDisplayName(Device device) {
		// Changes the given object in place instead of copying it. With deviceName "PC-17" and
		// displayName "Finance laptop", the result has deviceName "Finance laptop" and displayName
		// "PC-17". A null device or an empty display name passes through unchanged.
		if (device != null && StringUtils.isNotEmpty(device.getDisplayName())) {
			String displayName = device.getDisplayName();
			device.setDisplayName(device.getDeviceName());
			device.setDeviceName(displayName);
		}
		return device;

	}

	/**
	 * Swaps every element and returns a new list that holds the same objects. Each swapped device
	 * is removed and appended again, so devices with a display name end up after those without.
	 * For example, [A without a display name, B with one, C without] becomes [A, C, B].
	 */
	private List<Device> getDevicesFromDisplayName(List<Device> devices) {
		List<Device> devs = new ArrayList<>();
		devs.addAll(devices);
		for (Device dev : devices) {
			if (dev != null && StringUtils.isNotEmpty(dev.getDisplayName())) {
				devs.remove(dev);
				devs.add(getDeviceFromDisplayName(dev));
			}
		}
		return devs;

	}

	/**
	 * Unlike the device swap, this only copies deviceDisplayName into deviceName. The original
	 * device name is not kept in the returned overview.
	 */
	private DeviceBackupOverView getDeviceBkpOverviewFromDisplayName(DeviceBackupOverView devicebkp) {
		if (devicebkp != null && StringUtils.isNotEmpty(devicebkp.getDeviceDisplayName())) {
			devicebkp.setDeviceName(devicebkp.getDeviceDisplayName());
		}
		return devicebkp;

	}

	/**
	 * Rewrites deviceName on each overview in a parallel loop and returns the caller's own list.
	 * Each element is changed on its own, so the loop shares no state between threads.
	 */
	private List<DeviceBackupOverView> getDeviceBkpOverviewsFromDisplayName(
			List<DeviceBackupOverView> deviceBkpOverviews) {
		List<DeviceBackupOverView> devs = new ArrayList<>();
		devs.addAll(deviceBkpOverviews);
		deviceBkpOverviews.parallelStream().forEach((overView) -> {
			if (StringUtils.isNotEmpty(overView.getDeviceDisplayName())) {
				overView.setDeviceName(overView.getDeviceDisplayName());
			}
		});
		return deviceBkpOverviews;

	}

	/**
	 * Saves the whole device, defaulting its display name, and returns it swapped. The passed
	 * object is the one that gets swapped, so hand in a freshly loaded or unswapped Device.
	 */
	@Override
	public Device updateDeviceInfo(int cloudId, String cloudName, Device device) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		if (device != null && StringUtils.isEmpty(device.getDisplayName())) {
			device.setDisplayName(device.getDeviceName());
		}
		mongoTemplate.save(device);
		return getDeviceFromDisplayName(device);
	}

	/**
	 * Same save as updateDeviceInfo, but the device comes back unswapped.
	 */
	@Override
	public Device saveUUID(int cloudId, String cloudName, Device device) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		if (device != null && StringUtils.isEmpty(device.getDisplayName())) {
			device.setDisplayName(device.getDeviceName());
		}
		mongoTemplate.save(device);
		return device;

	}

	/**
	 * Returns the first device with this deviceUUID, swapped. It returns null when none matches,
	 * because the swap helper passes null through.
	 */
	@Override
	public Device getDeviceInfoByUUID(int cloudId, String cloudName, String deviceUUID) {
		Query query = new Query(Criteria.where(DEVICE_UUID).is(deviceUUID));
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDeviceFromDisplayName(mongoTemplate.findOne(query, Device.class));

	}
	
	/**
	 * Returns all devices that share the deviceUUID, deleted and blocked ones included, each
	 * swapped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAllDevicesByUUID(int cloudId, String cloudName, String deviceUUID) {
		Query query = new Query(Criteria.where(DEVICE_UUID).is(deviceUUID));
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));

	}

	/**
	 * Counts unblocked devices of every type. A document without a blocked field is not counted,
	 * because is(false) needs the field to be present.
	 */
	@Override
	public long getDeviceCount(int cloudId, String cloudName) {
		Criteria criteria=new Criteria();
		criteria.andOperator(Criteria.where(BLOCKED).is(false));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, Device.class);
		
	}

	/**
	 * Returns devices changed strictly after timeStamp, compared with lastModifiedTimestamp in
	 * epoch milliseconds as blockUnblockDevice writes it. A device modified at exactly timeStamp
	 * is left out.
	 */
	@Override
	public List<Device> getAllSinceTimeStamp(int cloudId, String cloudName, long timeStamp) {

		Criteria criteria=new Criteria();
		criteria.andOperator(Criteria.where("lastModifiedTimestamp").gt(timeStamp));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
		
	}

	/**
	 * Counts BACKUP devices whose blocked flag equals the argument. The type value here comes from
	 * the enum name, while the other queries use getProduct.
	 */
	@Override
	public long getDeviceCount(int cloudId, String cloudName, boolean blocked) {
		Criteria criteria=new Criteria();
		criteria.andOperator(Criteria.where(BLOCKED).is(blocked),Criteria.where("deviceType").is(Device.TYPE.BACKUP.name()));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, Device.class);
		
	}

	/**
	 * Removes the user's overviews first, because that helper finds them through the user's Device
	 * documents. It then removes the devices that are not marked deleted, so devices already
	 * marked deleted stay in the collection.
	 */
	@Override
	public void deleteAllDeviceByUser(int cloudId, String cloudName, User user) {
		deleteAllDeviceOverViewByUser(cloudId, cloudName, user);
		Criteria criteria=new Criteria();
		Criteria deletedCriteria = new Criteria();
		deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		criteria.andOperator(Criteria.where("userName").is(user.getUserName()), deletedCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query, Device.class);
	}

	/**
	 * Returns the user's devices that are not deleted, whether the flag is false or absent,
	 * swapped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAllDeviceByUser(int cloudId, String cloudName, User user) {
		Criteria criteria=new Criteria();
		Criteria deletedCriteria = new Criteria();
		deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		criteria.andOperator(Criteria.where("userName").is(user.getUserName()), deletedCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
		
	}

	/**
	 * Same filter using a plain user name. An empty or null name skips the query and yields an
	 * empty list.
	 */
	@Override
	public List<Device> getAllDeviceByUserName(int cloudId, String userName) {
		List<Device> list =new ArrayList<>();
		if(StringUtils.isNotEmpty(userName)){
			MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			Criteria criteria=new Criteria();
			Criteria deletedCriteria = new Criteria();
			deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			criteria.andOperator(Criteria.where("userName").is(userName), deletedCriteria);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		
		return getDevicesFromDisplayName(list);

	}
	
	/**
	 * Adds an exact osType match to the user-name filter. osType is compared as given, so its case
	 * must match the stored value.
	 */
	@Override
	public List<Device> getAllDeviceByUserNameAndOstype(int cloudId, String userName, String osType) {
		List<Device> list =new ArrayList<>();
		if(StringUtils.isNotEmpty(userName)){
			MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			Criteria criteria=new Criteria();
			Criteria deletedCriteria = new Criteria();
			deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			criteria.andOperator(Criteria.where("userName").is(userName), Criteria.where("osType").is(osType), deletedCriteria);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		
		return getDevicesFromDisplayName(list);

	}


	/**
	 * Builds a map from userName to devices for the given users in one query. Null users are
	 * skipped, only unblocked devices are fetched, and users with no devices get no key. Devices
	 * reach the map already swapped.
	 */
	@Override
	public Map<String, List<Device>> getAllDeviceByUser(int cloudId, List<User> users) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Map<String, List<Device>> userAndDevices = new HashMap<>();
		List<String> userNameList = new ArrayList<>();
		for (User user : users) {
			if (user == null)
				continue;
			userNameList.add(user.getUserName());
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(BLOCKED).is(false), Criteria.where("userName").in(userNameList));

		Query query = new Query(criteria);
		List<Device> list = getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
		for (Device device : list) {
			if (device == null)
				continue;
			addValues(device.getUserName(), device, userAndDevices);
		}
		return userAndDevices;

	}

	/**
	 * Groups every unblocked device of the cloud by userName, swapping each device as it is added.
	 */
	@Override
	public Map<String, List<Device>> getAllDevicesByUser(int cloudId) {

		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Map<String, List<Device>> userAndDevices = new HashMap<>();

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(BLOCKED).is(false));

		Query query = new Query(criteria);

		List<Device> list = mongoTemplate.find(query, Device.class);
		if (!CollectionUtils.isEmpty(list)) {
			logger.debug(" getAllDevicesByUser ........ " + list.size());
		}
		for (Device device : list) {
			if (device == null)
				continue;
			addValues(device.getUserName(), getDeviceFromDisplayName(device), userAndDevices);
		}

		return userAndDevices;

	}

	/**
	 * Appends the device to the list under key, creating the list when the key is absent or maps
	 * to null. A null key is valid in a HashMap, so devices without a user name are grouped
	 * together under it.
	 */
	public static void addValues(String key, Device device, Map<String, List<Device>> hashMap) {
		List tempList = null;

		if (hashMap.containsKey(key)) {
			tempList = hashMap.get(key);
			if (tempList == null)
				tempList = new ArrayList();
			tempList.add(device);
		} else {
			tempList = new ArrayList();
			tempList.add(device);
		}
		hashMap.put(key, tempList);
	}

	/**
	 * Matches deviceName and userName exactly and returns the first hit swapped, or null when
	 * nothing matches.
	 */
	@Override
	public Device getDeviceByName(int cloudId, String cloudName, String deviceName, String userName,String deviceUUID) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria=new Criteria();
				criteria.andOperator(Criteria.where("deviceName").is(deviceName),Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		query.limit(limitOne);
		List<Device> list = mongoTemplate.find(query, Device.class);
		if (!CollectionUtils.isEmpty(list)) {
			return getDeviceFromDisplayName(list.get(0));
		} else {
			return null;
		}

	}

	/**
	 * Finds the owning User by its userId field, then matches on that user's name plus the
	 * deviceUUID, or the device name when the UUID is empty. The User must exist, because a null
	 * from the first lookup is dereferenced.
	 */
	@Override
	public Device getDeviceByNameForUserId(int cloudId, String cloudName, String deviceName, ObjectId userId, String deviceUUID) {
		Query query1 = new Query(Criteria.where(USER_ID).is(userId));
		MongoTemplate mongoTemplate1=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		User user = mongoTemplate1.findOne(query1, User.class);

	
		Criteria criteria=new Criteria();
		
		if (StringUtils.isEmpty(deviceUUID)) {
			criteria.andOperator(Criteria.where("deviceName").is(deviceName), Criteria.where("userName").is(user.getUserName()));

		}
		else {
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("userName").is(user.getUserName()));
		}
		
		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> list = mongoTemplate.find(query, Device.class);
		if (!CollectionUtils.isEmpty(list)) {
			return getDeviceFromDisplayName(list.get(0));
		} else {
			return null;
		}

	}

	/**
	 * Exact name and user match capped at one result. It returns a list of zero or one swapped
	 * devices.
	 */
	@Override
	public List<Device> getDeviceByNameForBackup(int cloudId, String cloudName, String deviceName, String userName) {
		
		Criteria criteria=new Criteria();
				criteria.andOperator(Criteria.where("deviceName").is(deviceName),Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));

	}

	/**
	 * Counts every device of the user, whatever its blocked or deleted state.
	 */
	@Override
	public long getDeviceCountOfUser(int cloudId, String cloudName, User user) {

		Criteria criteria = Criteria.where("userName").is(user.getUserName());
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, Device.class);
	}

	/**
	 * HQL through the Hibernate session of the cloud. It returns unblocked devices with this name
	 * that belong to any other user.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getActiveDeviceByName(int cloudId, String cloudName, String deviceName, String userName) {
		org.hibernate.Query query =paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession()
				.createQuery("from Device d where d.deviceName=:deviceName and d.userName!=:userName and d.blocked=:blocked");

				query.setParameter("deviceName", deviceName);
				query.setParameter("userName", userName);
				query.setParameter("blocked", false);
		return getDevicesFromDisplayName(query.list());

	}

	/**
	 * The reverse of the previous query: the same user's unblocked devices whose name differs from
	 * deviceName.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getActiveDeviceByNameAndUser(int cloudId, String cloudName, String deviceName, String userName) {
		org.hibernate.Query query =paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession()
				.createQuery("from Device d where d.deviceName!=:deviceName and d.userName=:userName and d.blocked=:blocked");
				query.setParameter("deviceName", deviceName);
				query.setParameter("userName", userName);
				query.setParameter("blocked", false);
		return getDevicesFromDisplayName(query.list());

	}

	/**
	 * Sets decoupled on the first Device and the first overview with this deviceUUID. updateFirst
	 * leaves any further matches unchanged.
	 */
	@Override
	public void updateDeviceDecoupled(int accId, String cloudName, String deviceUUID) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("decoupled", true);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		mongoTemplate.updateFirst(query, update, Device.class);
		mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);

	}

	/**
	 * Overwrites deviceName only. displayName is untouched, so readers that swap still show the
	 * display name when one is set.
	 */
	@Override
	public void updateDeviceName(int accId, String deviceUUID, String deviceName) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("deviceName", deviceName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		mongoTemplate.updateFirst(query, update, Device.class);

	}

	

	/**
	 * Returns unblocked devices that no backup batch references, one report page at a time.
	 * BACKUP_BATCH stores the device as a DBRef, so distinct on device.$id yields the referenced
	 * device ids, which then become a nin filter.
	 */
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
		criteria.andOperator(Criteria.where("id").nin(listofDeviceIds), Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		// With reportDisplayRecords 50 and skipValue 3, the query skips 150 and returns records
		// 151 to 200. skipValue 0 returns the first page.
		query.limit(registry.get(accId).getReportDisplayRecords());
		if (skipValue != 0) {
			query.skip(skipValue * registry.get(accId).getReportDisplayRecords());
		}
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
	}

	/**
	 * Unpaged form of the query above. The full list of referenced ids is read into memory and
	 * sent as one nin array.
	 */
	@Override
	public List<Device> getActiveDevicesForNoBackup(int accId, int durationInMin) {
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
		// backup batch is loaded at once; durationInMin does not narrow it.
		criteria.andOperator(Criteria.where("id").nin(listofDeviceIds), Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
	}

	/**
	 * Exact name match across all users of the cloud. The first device found comes back swapped,
	 * or null when none matches.
	 */
	@Override
	public Device getDeviceByName(int accId, String cloudName, String deviceName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceName").is(deviceName));
		Query query = new Query(criteria);
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		List<Device> list = mongoTemplate.find(query, Device.class);
		if (!CollectionUtils.isEmpty(list)) {
			return getDeviceFromDisplayName(list.get(0));
		}
		return null;

	}

	/**
	 * Returns the unblocked device with this exact name for a non-empty user name. An empty name
	 * returns null without querying.
	 */
	@Override
	public Device getDeviceByNameAndUser(int accId, String deviceName, String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		if (StringUtils.isNotEmpty(userName)) {
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceName").is(deviceName), Criteria.where("userName").is(userName),
					Criteria.where("blocked").is(false));
			Query query = new Query(criteria);
			query.limit(limitOne);
			List<Device> list = mongoTemplate.find(query, Device.class);
			if (!CollectionUtils.isEmpty(list)) {
				return getDeviceFromDisplayName(list.get(0));
			}
		}
		return null;
	}

	/**
	 * Sets only the blocked field on the first Device with the UUID. The object form instead saves
	 * the whole document and also updates lastModifiedTimestamp.
	 */
	@Override
	public void blockUnblockDevice(int accId, String cloudName, String deviceUUID, boolean toBlock) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("blocked", toBlock);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		mongoTemplate.updateFirst(query, update, Device.class);
		// The overview gets the same flag: blocking passes true and unblocking passes false.
		updateDeviceStatusInOverview(accId, deviceUUID, toBlock);

	}

	/**
	 * Returns one report page of non-deleted devices for a policy type. Office types filter on
	 * osType; SERVER, Gmail and Google Drive filter on deviceType; any other value takes BACKUP
	 * devices or devices with no deviceType at all.
	 */
	@Override
	public List<Device> getAllWithPagination(int accId, int skipValue, String policyType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		Criteria policyCriteria = new Criteria();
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
			policyCriteria.orOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()),Criteria.where("deviceType").exists(false));
		}
		Criteria criteria1 = new Criteria();
		criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		Criteria criteria = new Criteria();
		criteria.andOperator(policyCriteria, criteria1);
		Query query = new Query(criteria);
		logger.debug(" No of records ... "+registry.get(accId).getReportDisplayRecords()+".....");
		// The page index is multiplied by the page size. With 25 records per page, skipValue 1
		// skips 25 records and skipValue 0 skips none.
		query.limit(registry.get(accId).getReportDisplayRecords());
		if (skipValue != 0){
			query.skip(skipValue * registry.get(accId).getReportDisplayRecords());
		}
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
	}

	/**
	 * Counts devices with deleted=false for a policy type, and "ALL" drops the type filter. Unlike
	 * the paged listing, is(false) here leaves out documents that have no deleted field, and the
	 * fallback type is BACKUP only.
	 */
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
			policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));
		}
		Criteria criteria = new Criteria();
		if ("ALL".equalsIgnoreCase(policyType)) {
			criteria.andOperator(Criteria.where("deleted").is(false));
		} else {
			criteria.andOperator(Criteria.where("deleted").is(false), policyCriteria);
		}
		Query query = new Query(criteria);
		return mongoTemplate.count(query, Device.class);
	}

	/**
	 * Looks each trimmed name up in up to three passes and stops at the first pass that finds
	 * anything. Pass one is a case-insensitive substring match on displayName or deviceName within
	 * the policy type. Pass two, only when policyType is empty, repeats that match without the
	 * type filter. Otherwise pass three tries an exact match within the type.
	 */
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
		for (String dev : deviceName) {
			
			dev = dev.trim();
			logger.debug(policyType+"....device name vaa....."+dev);
			// match the device name literally, including any regex characters it contains
			String devPattern = Pattern.quote(dev);
			logger.debug("....device name vaa after....."+devPattern);
		
			Criteria criteriaForDeviceName = new Criteria();
			criteriaForDeviceName.orOperator(Criteria.where("displayName").regex(Pattern.compile(devPattern, Pattern.CASE_INSENSITIVE)),Criteria.where("deviceName").regex(Pattern.compile(devPattern, Pattern.CASE_INSENSITIVE)));
			Criteria devCriteriaTemp = new Criteria();
			devCriteriaTemp.andOperator(criteriaForDeviceName,policyCriteria) ;
			
			// Results are appended without removing duplicates, so a device matched by two names
			// appears twice. For example, the names "lap" and "laptop" both match "Laptop-01".
			List<Device> devicelist = mongoTemplate.find(Query.query(devCriteriaTemp), Device.class);
			if (!CollectionUtils.isEmpty(devicelist)) {
				logger.debug("....check1...");
				for (Device deviceObj : devicelist) {
					logger.debug("....check1nnna..." + deviceObj.getDeviceName());
					devList.add(deviceObj);
				}
				continue;
			}
			// An empty policyType maps to deviceType BACKUP above, so this pass widens the search
			// to every type.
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
		return getDevicesFromDisplayName(devList);
	}
		

	/**
	 * For a non-empty user name, collects that user's devices whose deviceName starts with each
	 * trimmed name, case-insensitively and with regex characters quoted. The type filter uses the
	 * same ODB, EXCHANGE, SHAREPOINT or BACKUP mapping as getAll. A prefix that fits several
	 * devices returns them all.
	 */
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
		if (StringUtils.isNotEmpty(userName)) {
			for (String dev : deviceName) {
				dev = dev.trim();
				logger.debug(userName + " dev name in dao ... " + dev);
				Criteria criteria = new Criteria();
				// The ^ anchor makes this a prefix test: "Work" matches "workstation-2" but not
				// "my-work-pc".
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
		return getDevicesFromDisplayName(devList);
	}

	/**
	 * Saves the whole object as given, with no display-name default and no swap. A swapped
	 * instance from one of the readers would therefore be stored swapped.
	 */
	@Override
	public void updateDevice(int accId, Device device) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		mongoTemplate.save(device);
	}
	
	/**
	 * Returns one report page of unblocked devices grouped by user. Paging cuts the device list,
	 * not the user list, so one user's devices can be split across pages.
	 */
	@Override
	public Map<String, List<Device>> getAllDevicesByUser(int accId, int skipValue) {
		 
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(accId);
		Map<String, List<Device>> userAndDevices = new HashMap<String, List<Device>>();
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		query.limit(registry.get(accId).getReportDisplayRecords());
		if (skipValue != 0) {
			query.skip(skipValue * registry.get(accId).getReportDisplayRecords());
		}
		List<Device> list = mongoTemplate.find(query, Device.class);
		for (Device device : list) {
			if(device==null)
				continue;
			addValues(device.getUserName(), getDeviceFromDisplayName(device), userAndDevices);
		}
		return userAndDevices;
	}

	/**
	 * Builds the dashboard totals from the backup overviews. MSP calls with policy names read the
	 * overviews of those policies; other calls read the overviews of the product type. Slots 0 to
	 * 11 hold: disk space used, successful backups, successful restores, unblocked BACKUP devices,
	 * devices with a completed full backup, cloud plus gateway space, running backups, the three
	 * getNoOfUsersProtected values, active devices with a full backup and active users with a full
	 * backup.
	 */
	@Override
	public Object[] getCloudOverView(int cloudId, boolean isMSPEnv, List<String> policyNames, String productType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The read preference is set on the template object returned for this cloud, so it stays
		// on that object for any later operation through it.
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		if (StringUtils.isEmpty(productType)) {
			productType = CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.toString();
		}
		AtomicLong noOfRestoresDone = new AtomicLong(0);
		AtomicLong noOfBackupsDone = new AtomicLong(0);
		AtomicLong noOfFullBackupsDone = new AtomicLong(0);
		AtomicLong totalDiskSpaceUsed = new AtomicLong(0);
		AtomicLong totalActualSpaceUsed = new AtomicLong(0);
		AtomicLong currentlyRunningBackupCount = new AtomicLong(0);

		AtomicLong activeDevicesWithFullBackupsCompleted = new AtomicLong(0);
		AtomicLong activeUsersWithFullBackupsCompleted = new AtomicLong(0);

		List<DeviceBackupOverView> overViewList = new ArrayList<>();

		Object[] arr = new Object[12];
		if (isMSPEnv && policyNames != null && policyNames.size() > 0) {
			overViewList = getAllDeviceBkpOverviewsForPolicyNames(cloudId, policyNames);
		} else {
			overViewList = getAllOverviewsBasedOnProductType(cloudId, productType);
		}

		List<BackupOverviewElement> backupOverviewElementsList = new CopyOnWriteArrayList<>();

		Queue<DeviceBackupOverView> backupOverviewElementsListWithFullBackupsCompleted = new ConcurrentLinkedQueue<>();

		// The parallel loop only touches atomics and concurrent collections, so the order in which
		// overviews are handled does not matter. Each kept overview adds its figures and is copied
		// into a BackupOverviewElement for the protection check.
		overViewList.parallelStream().forEach(deviceBackupOverView -> {
			// skip OneDrive, Outlook and SharePoint device types
			if(StringUtils.isNotEmpty(deviceBackupOverView.getDeviceType())
					&& (deviceBackupOverView.getDeviceType().equals(Device.TYPE.ONEDRIVE.toString())
							|| deviceBackupOverView.getDeviceType().equals(Device.TYPE.OUTLOOK.toString())
							|| deviceBackupOverView.getDeviceType().equals(Device.TYPE.SHAREPOINT.toString()))) {
				return;
			}

			// Actual space adds cloud and gateway usage together: 40 in the cloud and 10 in the
			// gateway add 50.
			totalDiskSpaceUsed.addAndGet(deviceBackupOverView.getStorageUtilized());
			totalActualSpaceUsed
					.addAndGet(deviceBackupOverView.getStorageUtilizedInCloud() + deviceBackupOverView.getStorageUtilizedInPg());
			noOfBackupsDone.addAndGet(deviceBackupOverView.getNoOfSuccessfulBackups());
			noOfRestoresDone.addAndGet(deviceBackupOverView.getNoOfSuccessfulRestores());
			// An overview counts as a completed full backup when it has either a first backup end
			// time or a last successful backup.
			if (!StringUtils.isEmpty(deviceBackupOverView.getFirstBkpEndTime())
					|| !StringUtils.isEmpty(deviceBackupOverView.getLastSuccessfulBkp())) {
				noOfFullBackupsDone.incrementAndGet();
				// List Of device with Full Backups
				if (!deviceBackupOverView.isDeviceBolcked() && deviceBackupOverView.isUserActive()) {
					activeDevicesWithFullBackupsCompleted.incrementAndGet();
					backupOverviewElementsListWithFullBackupsCompleted.add(deviceBackupOverView);
				}

			}

			// Only unblocked devices whose last status is STARTED or SCANNING count as running.
			if (StringUtils.isNotEmpty(deviceBackupOverView.getLastBkpStatus()) && !deviceBackupOverView.isDeviceBolcked()
					&& (deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase("STARTED")
							|| deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase("SCANNING"))) {
				currentlyRunningBackupCount.incrementAndGet();
			}

			// copyProperties matches properties by name, and the three setters after it fill the
			// fields whose names differ. The user name becomes userId, the blocked flag is
			// inverted into deviceActive, and the last start time stands in as the current one.
			BackupOverviewElement element = new BackupOverviewElement();
			BeanUtils.copyProperties(deviceBackupOverView, element);
			element.setUserId(deviceBackupOverView.getUserName());
			element.setDeviceActive(!deviceBackupOverView.isDeviceBolcked());
			element.setCurrentBkpStartTime(deviceBackupOverView.getLastBkpStartTime());
			backupOverviewElementsList.add(element);
		});

		// getNoOfUsersProtected receives every kept overview, blocked devices and inactive users
		// included, and filters them itself.
		Object[] usrAndDevArr = getNoOfUsersProtected(backupOverviewElementsList);

		// grouping active user and full backups completed
		Map<String, List<DeviceBackupOverView>> map = backupOverviewElementsListWithFullBackupsCompleted.stream()
				.filter(p -> p != null && p.getUserName() != null).collect(Collectors.groupingBy(DeviceBackupOverView::getUserName));

		// filter to get active users from the given list of devices with full backup
		// completed
		map.entrySet().parallelStream().filter(entry -> entry.getValue().stream().anyMatch(overview -> overview.isUserActive()))
				.forEach(entry -> activeUsersWithFullBackupsCompleted.incrementAndGet());

		// Only overviews with isUserActive were queued, so every group passes the anyMatch filter,
		// and slot 11 equals the number of distinct user names among them. An empty overview list
		// yields twelve Integer zeros, while the filled branch stores Long values, so readers of
		// the array must handle both boxed types.
		if (!CollectionUtils.isEmpty(overViewList)) {
			arr[0] = totalDiskSpaceUsed.get();
			arr[1] = noOfBackupsDone.get();
			arr[2] = noOfRestoresDone.get();
			// Slot 3 comes from a separate count query on the Device collection, not from the
			// overviews.
			arr[3] = getDeviceCount(cloudId, "", false);
			arr[4] = noOfFullBackupsDone.get();
			arr[5] = totalActualSpaceUsed.get();
			arr[6] = currentlyRunningBackupCount.get();

			arr[7] = usrAndDevArr[0];
			arr[8] = usrAndDevArr[1];
			arr[9] = usrAndDevArr[2];
			arr[10] = activeDevicesWithFullBackupsCompleted.get();
			arr[11] = activeUsersWithFullBackupsCompleted.get();
		} else {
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

	/**
	 * Classifies each overview element as protected or not by its recent activity. Elements
	 * interrupted with reason "543", and those whose device is blocked or whose user is inactive,
	 * are skipped; the rest count in slot 2. An element is unprotected when it has no usable date
	 * or when all three ages are at least 30 days. Otherwise its user id joins a set, so slot 0
	 * counts each protected user once, while slot 1 counts unprotected elements.
	 */
	private Object[] getNoOfUsersProtected(List<BackupOverviewElement> backupOverviewElementsList) {
		AtomicLong noOfUsersProtected = new AtomicLong(0);
		int noOfDays = 30;
		AtomicLong noOfDevicesNotProtected = new AtomicLong(0);
		AtomicLong totalNoOfDeviceBkpOverviews = new AtomicLong(0);
		Object[] arr = new Object[3];
		final Set<String> usersSet = ConcurrentHashMap.newKeySet();
		try {
			backupOverviewElementsList.parallelStream().forEach(element -> {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
					DateTime dt1 = null;
					DateTime dt2 = new DateTime();
					Date yourDate = null;

					// 999 marks an age that could not be taken from any date. An element keeps it
					// only when both its own timestamp and the install date are missing.
					int daysDifferenceCurr = 999;
					int lastBkpEndDiff = 999;
					int firstBkpEndDiff = 999;

					if (!StringUtils.isEmpty(element.getLastBkpStatus()) && "INTERRUPTED".equals(element.getLastBkpStatus())
							&& !StringUtils.isEmpty(element.getReason()) && "543".equals(element.getReason())) {
						return;
					}
					if (!element.isDeviceActive() || !element.isUserActive()) {
						return;
					}
					totalNoOfDeviceBkpOverviews.incrementAndGet();
					// Each age prefers the overview's own timestamp and falls back to
					// epaInstallationDate. That is an epoch-millisecond value, which is formatted
					// and parsed again so it goes through the same midnight truncation.
					if (!StringUtils.isEmpty(element.getCurrentBkpStartTime())) {
						String currentBkpStarted = element.getCurrentBkpStartTime();
						yourDate = getDateByString(currentBkpStarted);
						dt1 = new DateTime(yourDate);
						// Days.daysBetween counts whole days between the truncated date and now. A
						// backup started 3 days and 5 hours ago gives 3.
						daysDifferenceCurr = Days.daysBetween(dt1, dt2).getDays();
					} else if (StringUtils.isNotEmpty(element.getEpaInstallationDate())) {
						String currentBkpStarted = element.getEpaInstallationDate();
						// A non-numeric install date throws NumberFormatException, which the inner
						// catch does not handle. It leaves the parallel loop and reaches the outer
						// catch, so the counts returned are whatever the other elements had added
						// by then.
						yourDate = getDateByString(getDate(Long.valueOf(currentBkpStarted)));
						dt1 = new DateTime(yourDate);
						daysDifferenceCurr = Days.daysBetween(dt1, dt2).getDays();

					}
					if (!StringUtils.isEmpty(element.getLastBkpEndTime())) {
						yourDate = getDateByString(element.getLastBkpEndTime());
						dt1 = new DateTime(yourDate);
						lastBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();
					} else if (StringUtils.isNotEmpty(element.getEpaInstallationDate())) {
						yourDate = getDateByString(getDate(Long.valueOf(element.getEpaInstallationDate())));
						dt1 = new DateTime(yourDate);
						lastBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();
					}
					if (!StringUtils.isEmpty(element.getFirstBkpEndTime())) {
						yourDate = getDateByString(element.getFirstBkpEndTime());
						dt1 = new DateTime(yourDate);
						firstBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();
					} else if (StringUtils.isNotEmpty(element.getEpaInstallationDate())) {
						yourDate = getDateByString(getDate(Long.valueOf(element.getEpaInstallationDate())));
						dt1 = new DateTime(yourDate);
						firstBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();

					}
					// Worked case with the 30-day limit: ages 45, 5 and 60 keep the element
					// protected, because the last backup ended 5 days ago. Ages 45, 31 and 60 mark
					// it unprotected.
					if ((daysDifferenceCurr == 999 && lastBkpEndDiff == 999 && firstBkpEndDiff == 999)) {
						noOfDevicesNotProtected.incrementAndGet();
					} else if (daysDifferenceCurr >= noOfDays && lastBkpEndDiff >= noOfDays && firstBkpEndDiff >= noOfDays) {
						noOfDevicesNotProtected.incrementAndGet();
					} else {
						// The set is concurrent, and add returns true only for the first element
						// of a user, so parallel threads never count one user twice.
						if (usersSet.add(element.getUserId())) {
							noOfUsersProtected.incrementAndGet();
						}
					}
				} catch (ParseException e1) {
					// A parse failure is logged after the element was already counted in the
					// total, so that element ends up in neither the protected nor the unprotected
					// count.
					logger.error("exeptin in parsig date:", e1);
				}

			});
		} catch (Exception e) {
			logger.debug("Exception......", e);
			logger.trace(" Exception :" + e);
			logger.error("Exception while getting " + e.getMessage());
		}
		logger.debug(noOfDevicesNotProtected + "...users protected..." + noOfUsersProtected + "...." + totalNoOfDeviceBkpOverviews);
		arr[0] = noOfUsersProtected.get();
		arr[1] = noOfDevicesNotProtected.get();
		arr[2] = totalNoOfDeviceBkpOverviews.get();
		return arr;
	}

	/**
	 * Parses the dd-MMM-yyyy HH:mm:ss text with the default locale's month names and zeroes the
	 * hours and minutes, leaving the seconds. Ages are therefore measured from just after midnight
	 * of that day.
	 */
	private static Date getDateByString(String currentBkpStarted) throws ParseException {
		DateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		Date yourDate = format.parse(currentBkpStarted);
		yourDate.setHours(0);
		yourDate.setMinutes(0);
		return yourDate;
	}

	/**
	 * Formats epoch milliseconds into the same text pattern, so install dates can go through
	 * getDateByString.
	 */
	private String getDate(long dateVal) {
		String date = "";
		try {
			SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
			Date dateD = new Date(dateVal);
			date = df2.format(dateD);

		} catch (NumberFormatException e) {
			logger.trace("NUMBER_FORMAT_EXCEPTION......." + e);
			logger.error("NUMBER_FORMAT_EXCEPTION......." + e.getMessage());
		}
		return date;
	}
	
	/**
	 * Counts COMPLETED backup batches per jobType in one aggregation; the group stage puts the
	 * jobType into _id, which is read back. Slot 0 holds RESTORE and slot 1 BACKUP, both as Long.
	 * An empty result makes both Integer 0, but when only one type has rows the other slot stays
	 * null.
	 */
	public Object[] getBackupRestoreCount(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[2];

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("status").is("COMPLETED"));

		TypedAggregation<BackupBatch> aggregation = Aggregation.newAggregation(BackupBatch.class,
				Aggregation.match(criteria), Aggregation.group("jobType").count().as("count"),Aggregation.project("count", "jobType") ) ;
		
		AggregationResults<BasicDBObject> result = mongoTemplate.aggregate(aggregation, BasicDBObject.class);

		List<BasicDBObject> countDetailList = result.getMappedResults();

		if (!CollectionUtils.isEmpty(countDetailList)) {
			for (BasicDBObject dbObject : countDetailList) {
				String jobType = (String)dbObject.get("_id");
				if("RESTORE".equalsIgnoreCase(jobType))
					arr[0]= Long.valueOf(dbObject.get("count").toString());
				if("BACKUP".equalsIgnoreCase(jobType))
					arr[1]= Long.valueOf(dbObject.get("count").toString());
			}
		}else {
			arr[0]= 0;
			arr[1]= 0;
		}
		return arr;
	}

	/**
	 * Returns all unblocked devices, read from secondaries where possible, swapped.
	 */
	@Override
	public List<Device> getAllActiveDevices(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
	}

	/**
	 * Returns devices with deleted exactly false. Documents that lack the field are excluded,
	 * unlike the nested OR filters used elsewhere.
	 */
	@Override
	public List<Device> getAllDevices(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deleted").is(false));
		Query query = new Query(criteria);
		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
	}

	public List<Device> getDevices(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		TypedAggregation<Device> aggregation = Aggregation.newAggregation(Device.class,
				Aggregation.match(Criteria.where("blocked").is(false)), Aggregation.group("blocked", "user"),
				Aggregation.project("blocked", "user"));
		AggregationResults<BasicDBObject> result = mongoTemplate.aggregate(aggregation, BasicDBObject.class);

		List<BasicDBObject> overViewList = result.getMappedResults();
		int i = 0;
		for (BasicDBObject dbObject : overViewList) {
			logger.debug("  **************  " + dbObject);
			DBRef dbRef = (DBRef) dbObject.get("user");
			if (dbRef == null) {
				i++;
			}
		}

		logger.debug(i + " ***************** #$@#$@#$@# ************* " + overViewList.size());

		return new ArrayList<>();
	}

	/**
	 * upsert inserts a new Device holding only deviceUUID and clientVersion when no document has
	 * this UUID; otherwise it updates only the first match.
	 */
	@Override
	public void updateClientVersion(int cloudId, String productVersion, String deviceUUID) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);

		Update update = new Update();
		update.set("clientVersion", productVersion);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.upsert(query, update, Device.class);
	}

	/**
	 * Same upsert for displayName. The overview keeps its own copy, which
	 * updateDevDisplayNameInOverview updates separately.
	 */
	@Override
	public void updateDevDisplayName(int cloudId, String displayName, String deviceUUID) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("displayName", displayName);
		logger.debug("....displayName...." + displayName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.upsert(query, update, Device.class);
	}

	/**
	 * Exact deviceName match across users, swapped.
	 */
	@Override
	public List<Device> getAllDevicesByName(int cloudId, String deviceName) {
		Query query = new Query(Criteria.where("deviceName").is(deviceName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> list = mongoTemplate.find(query, Device.class);
		return getDevicesFromDisplayName(list);
	}

	/**
	 * -99 means no paging: neither limit nor skip is set, and every unblocked device comes back.
	 * Other values page as usual, with 0 giving the first page.
	 */
	@Override
	public List<Device> getAllActiveDevices(int cloudId, int skipValue) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);

		logger.debug("   Skip value in getDevicesElement ...... " + skipValue);
		if (skipValue != -99)
			query.limit(registry.get(cloudId).getReportDisplayRecords());
		if (skipValue != 0 && skipValue != -99)
			query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());

		return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
	}

	// delete the backup overviews of all devices of the given user
	public void deleteAllDeviceOverViewByUser(int cloudId, String cloudName, User user) {
		// Devices are read without a blocked or deleted filter, so the overviews of every device
		// the user ever had are collected. Only the overview that findOne returns for each UUID is
		// gathered, and one remove by the id list deletes them; an empty list removes nothing.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(user.getUserName()));

		Query query = new Query(criteria);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		List<Device> devices = mongoTemplate.find(query, Device.class);

		List<ObjectId> objectIds = new ArrayList<>();

		for (Device device : devices) {
			if (device == null) {
				continue;
			}
			DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, device.getDeviceUUID());

			if (deviceBackupOverView != null) {
				objectIds.add(deviceBackupOverView.getId());
			}
		}

		Criteria criteria11 = new Criteria();
		criteria11.andOperator(Criteria.where("id").in(objectIds));
		Query query1 = new Query(criteria11);
		mongoTemplate.remove(query1, DeviceBackupOverView.class);
	}

	// method to get all devices based on user name
	@Override
	public Map<String, List<Device>> getAllDevicesByUserName(final int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		Map<String, List<Device>> userAndDevices = new HashMap<>();
		List<Device> list = mongoTemplate.findAll(Device.class);

		if (list != null) {
			logger.debug(" getAllDevicesByUserName ........ " + list.size());
		}

		for (Device device : list) {
			if (device == null) {
				continue;
			}
			addValues(device.getUserName(), getDeviceFromDisplayName(device), userAndDevices);
		}
		return userAndDevices;
	}

	/**
	 * Blocks all of the user's devices in one updateMulti. The overview flags are not touched
	 * here, so isDeviceBolcked has to be changed through the overview methods.
	 */
	@Override
	public void markAllDevicesAsInActiveForUser(int cloudId, String cloudName, User user) {
		Criteria criteria = Criteria.where("userName").is(user.getUserName());
		Query query = new Query(criteria);

		Update update = new Update();
		update.set("blocked", true);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		mongoTemplate.updateMulti(query, update, Device.class);
	}

	/**
	 * Marks every device of the user as blocked and deleted while keeping the documents.
	 */
	@Override
	public void markAllDevicesAsDeletedForUser(int cloudId, String cloudName, User user) {
		Criteria criteria = Criteria.where("userName").is(user.getUserName());
		Query query = new Query(criteria);

		Update update = new Update();
		update.set("blocked", true);
		update.set("deleted", true);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		mongoTemplate.updateMulti(query, update, Device.class);
	}

    /**
     * Looks the User up with a case-insensitive exact match on the quoted name, then deletes by
     * the stored spelling, so "USER1" removes the devices of "user1". A missing user yields null,
     * which the next call dereferences.
     */
    @Override
    public void deleteAllDeviceByUserName(int cloudId, String cloudName, String userName) {
        // deleting all the device under user based on userName
        Query query = new Query(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));        
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        User user = mongoTemplate.findOne(query, User.class);
        // Overviews go first because the helper finds them through the devices that are about to
        // be removed.
        deleteAllDeviceOverViewByUser(cloudId, cloudName, user);
        Criteria criteria = new Criteria(); 
        criteria.andOperator(Criteria.where("userName").is(user.getUserName()));
        Query query1 = new Query(criteria);
        mongoTemplate.remove(query1, Device.class);
    }

    /**
     * Reads from secondaries when available, so a device saved moments earlier may not be visible
     * yet. The hit comes back swapped.
     */
    @Override
    public Device getDeviceById(int cloudId, ObjectId deviceId) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("id").is(deviceId));
        Query query = new Query(criteria);
        query.limit(limitOne);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        List<Device> list =  mongoTemplate.find(query,
                Device.class);
        if (!CollectionUtils.isEmpty(list)) {
            return getDeviceFromDisplayName(list.get(0));
        } else {
            return null;
        }
    }

    /**
     * Returns every device of the user, in any state, swapped.
     */
    @Override
    public List<Device> getAllDevicesByUser(int cloudId, User user) {   	
        Criteria criteria = Criteria.where("userName").is(user.getUserName());
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDevicesFromDisplayName(mongoTemplate.find(query,
                Device.class));
    }

    /**
     * The overview is removed first, because the helper must still find the Device through the
     * same query to get its UUID.
     */
    @Override
    public void deleteDeviceByDeviceUUID(int cloudId, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
       
        deleteDeviceBackupOverViewByDeviceUUID(cloudId,query, mongoTemplate);
         
        mongoTemplate.remove(query, Device.class);

    }

    /**
     * Finds the first device matching the query and removes the first overview of its UUID by id.
     * Nothing happens when either one is missing.
     */
    private void deleteDeviceBackupOverViewByDeviceUUID(int cloudId,Query query, MongoTemplate mongoTemplate) {

        Device device = mongoTemplate.findOne(query, Device.class);

        if (device != null) {
            DeviceBackupOverView deviceBackupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId,device.getDeviceUUID());
            if (deviceBackupOverView != null) {
                deleteDeviceBackupOverviewById(cloudId,deviceBackupOverView.getId());
            }
        }
    }

    /**
     * Removes one overview by its _id.
     */
    @Override
    public void deleteDeviceBackupOverviewById(int cloudId, ObjectId objectId) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("_id").is(objectId));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.remove(query, DeviceBackupOverView.class);
    }

    /**
     * Returns all soft-deleted devices, swapped.
     */
    @Override
    public List<Device> getAllDeletedDevices(int cloudId,String cloudName) {
        Criteria criteria = Criteria.where("deleted").is(true);
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  		return getDevicesFromDisplayName(mongoTemplate.find(
                query, Device.class));    
    }

    /**
     * Upserts clientServiceVersion. Like updateClientVersion, it creates a bare Device document
     * when the UUID is unknown.
     */
    @Override
    public void updateClientServiceVersion(int cloudId,String serviceVersion,String deviceUUID) {
        Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("clientServiceVersion", serviceVersion);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.upsert(query, update, Device.class);

    }

    /*     *************************************
     * DeviceBkpOverview related queries
     * 
     */

    @Override
    public void updateLastHeardTime(int cloudId,ObjectId overviewId) {

        // Stamps lastHeardTime on the overview with this id, using this server's current epoch
        // milliseconds.
        Criteria criteria = Criteria.where("id").is(overviewId);
        Query query = new Query(criteria);

        Update update = new Update();
        update.set("lastHeardTime", System.currentTimeMillis());
        
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);
    }

    /**
     * Same stamp, plus the policy modification time supplied by the caller.
     */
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

    /**
     * Returns the first overview for the UUID, with deviceName replaced by the display name when
     * one is set, or null when none exists.
     */
    @Override
    public DeviceBackupOverView getDeviceBkpOverviewForDeviceUUID(int cloudId,String deviceUUID) {

        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewFromDisplayName(mongoTemplate.findOne(query, DeviceBackupOverView.class));
        
    }

    /**
     * Limits the lookup to overviews whose policyName is in the list. An empty list matches
     * nothing.
     */
    @Override
    public DeviceBackupOverView getDeviceBkpOverviewForDeviceUUIDAndPolicy(int cloudId,String deviceUUID, List<String> policyNames) {

        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),Criteria.where("policyName").in(policyNames));
        Query query = new Query(criteria);
        logger.debug("Query for Device BkpOverview For DeviceUUID And Policy={}", query);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewFromDisplayName(mongoTemplate.findOne(query, DeviceBackupOverView.class));
    }

    /**
     * Copies the user's status, contact, location and policy fields onto every overview of that
     * user name, so these copies follow the User after each change. Null values on the User
     * overwrite the stored ones with null.
     */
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
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    /**
     * Replaces policyName on all of the user's overviews; the per-product policy fields stay as
     * they are.
     */
    @Override
	public void updatePolicyNameInDeviceBkpOverview(int cloudId, String userName, String policyName) {
    	Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(userName));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Update update = new Update();
        update.set("policyName", policyName);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);		
	}
    
    /**
     * Copies the device's version, its blocked, deleted and decoupled flags and its displayName
     * into every overview of the UUID. Pass the Device as stored: a swapped instance from this
     * class would write the raw device name into deviceDisplayName.
     */
    @Override
    public void updatedeviceInfoInDeviceBkpOverview(int cloudId,Device device) {

        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()));
        Query query = new Query(criteria);
      
        Update update = new Update();
        update.set("clientVersion", device.getClientVersion());
        update.set("isDeviceBolcked", device.isBlocked());
        update.set("isDeviceDeleted", device.isDeleted());
        update.set("decoupled", device.isDecoupled());
        update.set("deviceDisplayName", device.getDisplayName());
       
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    /**
     * Deletes every overview of the user. findAllAndRemove also loads and returns the removed
     * documents.
     */
    @Override
    public void deleteAllDeviceBkpoverviewByUser(int cloudId,User user) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(user.getUserName()));
        Query query = new Query(criteria);

        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.findAllAndRemove(query, DeviceBackupOverView.class);
    }

    /**
     * Returns one report page of overviews whose user and device are both flagged as not deleted.
     * The page size comes from the registry.
     */
    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId, int skipValue, int limit) {
        Criteria criteria = new Criteria();
        Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
        Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
        criteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted);

        Query query = new Query(criteria);
        query.limit(registry.get(cloudId).getReportDisplayRecords());

        logger.debug(" SKIP VALUE .... "+skipValue);
        if (skipValue != 0) {
            query.skip(skipValue*registry.get(cloudId).getReportDisplayRecords());
        }
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  		return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.find(
                query, DeviceBackupOverView.class));    
    }

    /**
     * Counts non-deleted overviews for a product type. With policy names, policyName or
     * odbPolicyName must also be one of them; without names, every policy counts.
     */
    @Override
    public long getCountAllOverviews(int cloudId, List<String> policyNames, String policyType) {
        Criteria criteria = new Criteria();
        Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
        Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
        Criteria policyCriteria = new Criteria();
        if(OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)){
            policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.getProduct()));
        }else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)){
            policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.OUTLOOK.getProduct()));
        }else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)){
        	policyCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.SHAREPOINT.getProduct()));
        }else{
            policyCriteria.andOperator(Criteria.where("deviceType").is(Device.TYPE.BACKUP.getProduct()));          
        }
               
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

    /**
     * Returns every overview of the cloud, with display names copied into deviceName.
     */
    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId) {
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.findAll(DeviceBackupOverView.class));

    }

    /**
     * Returns all overviews of one user name, in any state.
     */
    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId, String userName) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(userName));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
    }

    /**
     * Marks every overview of the user as blocked, inactive and user-deleted. isDeviceDeleted
     * keeps its value, but the not-deleted filters still drop these overviews through
     * isUserDeleted.
     */
    @Override
    public void markUserAndDeviceAsDeleteInDeviceBkpOverview(int cloudId, User user) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(user.getUserName()));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Update update = new Update();
        update.set("isDeviceBolcked", true);
        update.set("isUserActive", false);
        update.set("isUserDeleted", true);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
        
    }

    /**
     * Unfiltered page of overviews. Any skipValue of zero or below gives the first page.
     */
    @Override
    public List<DeviceBackupOverView> getAllOverviews(int cloudId, int skipValue) {
        MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        Criteria criteria = new Criteria();
        Query query = new Query(criteria);
        logger.debug(registry.get(cloudId).getReportDisplayRecords()+"   Skip value in getDeviceBackupOverViewElement ...... "+skipValue);
        query.limit(registry.get(cloudId).getReportDisplayRecords());
        if (skipValue > 0) {
               query.skip(skipValue*registry.get(cloudId).getReportDisplayRecords());
        }
       return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));

    }

	/**
	 * Writes isDeviceBolcked to every overview of the UUID. Unblocking also clears
	 * firstBkpStartTime and, for an active owner, sets isUserActive to true; blocking never
	 * changes isUserActive.
	 */
	@Override
	public void updateDeviceStatusInOverview(int cloudId,String deviceUUID, boolean isBlocked) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
		Query query = new Query(criteria);		
		// For an active user, mark the user active in the overview when the device flag is false
		Device device = getDeviceInfoByUUID(cloudId,"", deviceUUID);
		Update update = new Update();
		if(device!=null) {
			// The device comes back swapped, but userName is not part of the swap, so the owner
			// lookup is unaffected.
			User user = getUserByName(cloudId,device.getUserName());
			if (user != null && user.isActive()) {
				if (!isBlocked) {
					update.set("isUserActive", !isBlocked);
				} 
			}
		}
		update.set("isDeviceBolcked", isBlocked);
		if(!isBlocked) {
		    update.set("firstBkpStartTime", null);
		}
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);		
	}

	/**
	 * Returns all overviews of the user, with display names copied into deviceName.
	 */
	@Override
	public List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int cloudId, String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
	}

    /**
     * Adds a deviceType match for a recognised product type. An empty productType leaves only the
     * user filter.
     */
    @Override
    public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameForProductType(int cloudId, String userName,
            String productType) {
        Criteria criteria = new Criteria();
        Criteria productCriteria = null;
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
        return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
    }

	/**
	 * Copies clientVersion into every overview of the UUID; it is the overview counterpart of
	 * updateClientVersion.
	 */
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

	
	/**
	 * Copies a new display name into deviceDisplayName, which the overview readers then copy into
	 * deviceName.
	 */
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

	/**
	 * Exact user and device name match on overviews. The readers overwrite deviceName with the
	 * display name, so the query matches the stored deviceName, not the one that is returned.
	 */
	@Override
	public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceName(int cloudId, String userName,
			String deviceName) {
		Criteria criteria = new Criteria();
	    criteria.andOperator(Criteria.where("userName").is(userName),Criteria.where("deviceName").is(deviceName));
	    Query query = new Query(criteria);
	    MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));	
	}

  /**
   * Same lookup, with the product's deviceType added for recognised product types.
   */
  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNameAndDeviceNameForProductType(
      int cloudId, String userName, String deviceName, String productType) {

    Criteria criteria = new Criteria();

    Criteria productCriteria = new Criteria();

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
    return getDeviceBkpOverviewsFromDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  /**
   * Each product keeps its policy in its own overview field, so the type decides which field the
   * names are matched against. SharePoint uses spPolicyName, Exchange exchangePolicyName, ODB
   * oneDrivePolicyName, Gmail gmailPolicyName, Google Drive gdrivePolicyName, and BACKUP and
   * SERVER use policyName. An empty productType means BACKUP devices by policyName. Both paths
   * require that neither the user nor the device is deleted.
   */
  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(
      int cloudId, List<String> policyNames, String productType) {

    Criteria fullcriteria = new Criteria();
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
    return getDeviceBkpOverviewsFromDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  /**
   * Paged variant. With ODB backup enabled, a match on either policyName or odbPolicyName is
   * enough; otherwise only policyName counts.
   */
  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForPolicyNames(
      int cloudId, List<String> policyNames, boolean isODBBackupEnabled, int skipValue, int limit) {

    Criteria criteria = new Criteria();
    if (isODBBackupEnabled) {
      criteria.orOperator(
          Criteria.where("policyName").in(policyNames), Criteria.where("odbPolicyName").in(policyNames));
    } else {
      criteria.andOperator(Criteria.where("policyName").in(policyNames));
    }
    Criteria criteria1 = new Criteria();
    Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
    Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
    criteria1.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, criteria);
    final Query query = new Query(criteria1);
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    logger.debug(" SKIP VALUE .... " + skipValue);
    if (skipValue > 0) {
      query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    }

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFromDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  /**
   * Returns all overviews whose user name is in the list. An empty list matches none.
   */
  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForUserNames(int cloudId, List<String> userNames){
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").in(userNames));
    final Query query = new Query(criteria);
    MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFromDisplayName(
            mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  /**
   * Count counterpart of the previous query.
   */
  @Override
  public long getDeviceBkpOverviewCountForUserNames(int cloudId, List<String> userNames) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").in(userNames));
    final Query query = new Query(criteria);
    MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(query, DeviceBackupOverView.class);
  }

  /**
   * Returns the user's devices that are unblocked and not deleted, a missing deleted field
   * included. An empty name yields an empty list.
   */
  @Override
  public List<Device> getAllActiveDeviceByUserName(int cloudId, String userName) {
    List<Device> list = new ArrayList<>();
    if (StringUtils.isNotEmpty(userName)) {
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

      Criteria criteria = new Criteria();

      Criteria criteria1 = new Criteria();
      criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
      criteria.andOperator(Criteria.where("userName").is(userName), 
              Criteria.where("blocked").is(false), criteria1);

      Query query = new Query(criteria);
      list = mongoTemplate.find(query, Device.class);
    }
    return getDevicesFromDisplayName(list);
  }

  /**
   * Returns null instead of an empty list when the name is empty or nothing matches, so callers
   * must check for null.
   */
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
      return getDevicesFromDisplayName(list);
    }
    return null;
  }

  /**
   * Returns the first device of the user, or null.
   */
  @Override
  public Device getDevicebyUserName(int cloudId, String userName) {
    List<Device> list = getDeviceByUserName(cloudId, userName);
    if (!CollectionUtils.isEmpty(list)) {
      return list.get(0);
    }
    return null;
  }

  /**
   * Returns devices of any of the listed users with deleted exactly false, swapped.
   */
  @Override
  public List<Device> findDeviceByUserNames(int cloudId, List<String> userNames){

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").in(userNames), Criteria.where("deleted").is(false));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
  }

  /**
   * Marks every latest-backup record of the UUID as decoupled. That hides them from
   * getLatestDeviceBkpInfo, while getAllLatestDeviceBkpInfo still returns them.
   */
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
    mongoTemplate.updateMulti(query, update, LatestDeviceBackupInfo.class);
  }

  /**
   * Saves the record as given. Whether getLatestDeviceBkpInfo can find it depends on its
   * isDecoupled value.
   */
  @Override
  public void saveLatestDeviceBkpInfo(
      int cloudId, LatestDeviceBackupInfo latestDeviceBackupInfo) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.save(latestDeviceBackupInfo);
  }

  /**
   * Returns one record of the UUID with isDecoupled=false. If several qualify, findOne returns
   * whichever comes first.
   */
  @Override
  public LatestDeviceBackupInfo getLatestDeviceBkpInfo(int cloudId, String deviceUUID) {

    Criteria criteria = new Criteria();
    criteria.andOperator(
        Criteria.where("deviceUUID").is(deviceUUID),
        Criteria.where("isDecoupled").is(false));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(query, LatestDeviceBackupInfo.class);
  }

  @Override
  public List<LatestDeviceBackupInfo> getAllLatestDeviceBkpInfo(int cloudId, String deviceUUID) {

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, LatestDeviceBackupInfo.class);
  }

  /**
   * The UUID is used as an unanchored regular expression, so every record whose deviceUUID
   * contains it is removed.
   */
  @Override
  public void deleteLatestBkpInfoBuDeviceUUID(int cloudId, String deviceUUID) {

    Query query = new Query(Criteria.where("deviceUUID").regex(deviceUUID));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.findAllAndRemove(query, LatestDeviceBackupInfo.class);
  }

  /**
   * Returns the user's first device whose osType is exactly "ONEDRIVE", or null when none exists.
   */
  @Override
  public Device getOneDriveDeviceforUser(int cloudId, String userName) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(
        Criteria.where("userName").is(userName), Criteria.where("osType").is("ONEDRIVE"));
    final Query query = new Query(criteria);
    return mongoTemplate.findOne(query, Device.class);
  }

  /**
   * Office counterpart of getCloudOverView, computed in a plain loop. Overviews are selected by
   * osType for OneDrive, Outlook or SharePoint, and otherwise by deviceType BACKUP. Only those
   * whose deviceType is one of the three Office types feed the totals. The twelve slots mean the
   * same as in getCloudOverView, except that slot 3 comes from getODBDeviceCount.
   */
  @Override
  public Object[] getODBCloudOverView(int cloudId, String productType) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

    long noOfSuccessfulBakcups = 0;
    long noOfSuccessfulRestores = 0;
    long noOfCompletedInitialBakcups = 0;
    long storageUtilzed = 0;
    long storageUtilzedInCloud = 0;
    long currentlyBackingUpDevCount = 0;
    long activeDevicesWithFullBackupsCompleted = 0;
    long activeUsersWithFullBackupsCompleted = 0;
    Object[] arr = new Object[12];

    Criteria productCriteria = null;

    productCriteria = new Criteria();

    // OneDrive is compared case-insensitively but Outlook with equals, so a product name that
    // differs from Outlook only in case falls through to the later branches.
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
        if (deviceBackupOverView
                .getDeviceType()
                .equals(Device.TYPE.ONEDRIVE.toString())
            || deviceBackupOverView.getDeviceType().equals(Device.TYPE.OUTLOOK.toString())
            || deviceBackupOverView.getDeviceType().equals(Device.TYPE.SHAREPOINT.toString())) {
          storageUtilzed = storageUtilzed + deviceBackupOverView.getStorageUtilized();

          storageUtilzedInCloud =
              storageUtilzedInCloud
                  + (deviceBackupOverView.getStorageUtilizedInCloud()
                      + deviceBackupOverView.getStorageUtilizedInPg());

          noOfSuccessfulBakcups = noOfSuccessfulBakcups + deviceBackupOverView.getNoOfSuccessfulBackups();

          noOfSuccessfulRestores =
              noOfSuccessfulRestores + deviceBackupOverView.getNoOfSuccessfulRestores();
          if (!StringUtils.isEmpty(deviceBackupOverView.getFirstBkpEndTime()) || !StringUtils.isEmpty(deviceBackupOverView.getLastSuccessfulBkp())) {
            noOfCompletedInitialBakcups = noOfCompletedInitialBakcups + 1;
            if(!deviceBackupOverView.isDeviceBolcked() && deviceBackupOverView.isUserActive()){
              activeDevicesWithFullBackupsCompleted = activeDevicesWithFullBackupsCompleted + 1;
              backupOverviewElementsListWithFullBackupsCompleted.add(deviceBackupOverView);
            }

          }
          // Running here covers STARTED, QUEUED, SCANNING and WAITING_FOR_BACKUP. Blocked devices
          // are counted too.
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
          BeanUtils.copyProperties(deviceBackupOverView, element);
          element.setUserId(deviceBackupOverView.getUserName());
          element.setDeviceActive(!deviceBackupOverView.isDeviceBolcked());
	     element.setCurrentBkpStartTime(deviceBackupOverView.getLastBkpStartTime());
          backupOverviewElementsList.add(element);
        }
      }
    }

    // Only active-user overviews were added to this list, so the set ends up holding the distinct
    // user names of active devices with a completed full backup.
    Map<String, List<DeviceBackupOverView>> entry = backupOverviewElementsListWithFullBackupsCompleted
            .stream()
            .filter(p -> p.getUserName() != null)
            .collect(Collectors.groupingBy(DeviceBackupOverView::getUserName));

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

	/**
	 * Counts devices with the given blocked flag for a product. The Office, Gmail and Google Drive
	 * names select by osType, and anything else selects deviceType BACKUP. Matching is
	 * case-insensitive except for the Outlook product.
	 */
	public long getODBDeviceCount(int tenantId, boolean blocked, String productType) {

		Criteria productCriteria = null;
		productCriteria = new Criteria();
		if (Device.TYPE.ONEDRIVE.getProduct().equalsIgnoreCase(productType)) {
			productCriteria.andOperator(Criteria.where("osType").is("ONEDRIVE"));
		} else if (Device.TYPE.OUTLOOK.getProduct().equals(productType)) {
			productCriteria.andOperator(Criteria.where("osType").is("OUTLOOK"));
		} else if ("Sharepoint".equalsIgnoreCase(productType)) {
			productCriteria.andOperator(Criteria.where("osType").is("SHAREPOINT"));
		} else if ("Gmail".equalsIgnoreCase(productType)) {
			productCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.GMAIL.getProduct()));
		} else if ("Google Drive".equalsIgnoreCase(productType)) {
			productCriteria.andOperator(Criteria.where("osType").is(Device.TYPE.GOOGLEDRIVE.getProduct()));
		} else {
			productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(blocked), productCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoTemplate.count(query, Device.class);
	}

	/**
	 * in with a single UUID works as an equality match, so the count shows how many overviews
	 * share that UUID.
	 */
	@Override
	public long getDeviceBackupOverviewCountByDeviceUUID(int tenantId, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("deviceUUID").in(deviceUUID) });
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoTemplate.count(query, DeviceBackupOverView.class);
	}

	/**
	 * Writes the policy into the matching per-product field of every overview of the user.
	 */
	@Override
	public void updateODBPolicyNameInDeviceBkpOverview(int tenantId, String userName, String policyName,
			String policyType) {
		Criteria criteria = new Criteria();

		criteria.andOperator(new Criteria[] { Criteria.where("userName").is(userName) });
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		Update update = new Update();
		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			update.set("oneDrivePolicyName", policyName);
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			update.set("exchangePolicyName", policyName);
		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			update.set("spPolicyName", policyName);
		}
		mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
	}

	/**
	 * Returns the non-deleted devices of every user that carry this exact name. An empty name
	 * yields an empty list.
	 */
	@Override
	public List<Device> getAllUserByDeviceName(int tenantId, String deviceName) {
		List<Device> list = new ArrayList<>();
		if (StringUtils.isNotEmpty(deviceName)) {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			Criteria criteria = new Criteria();
			Criteria criteria1 = new Criteria();
			criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			criteria.andOperator(Criteria.where("deviceName").is(deviceName), criteria1);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		return getDevicesFromDisplayName(list);
	}

	/**
	 * Both names are matched as case-insensitive prefixes, so device "PC" for user "ann" also hits
	 * "pc-02" of user "annabel". findOne returns the first hit, swapped. A null argument becomes
	 * the text "null" through String.valueOf.
	 */
	@Override
	public Device getDeviceByUserNameAndDeviceName(int tenantId, String userName, String deviceName) {
		Criteria criteria = new Criteria();
		// case-insensitive prefix match on the literal names
		criteria.andOperator(
				Criteria.where("deviceName").regex(
						Pattern.compile("^" + Pattern.quote(String.valueOf(deviceName)), Pattern.CASE_INSENSITIVE)),
				Criteria.where("userName").regex(
						Pattern.compile("^" + Pattern.quote(String.valueOf(userName)), Pattern.CASE_INSENSITIVE)));

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return getDeviceFromDisplayName(mongoTemplate.findOne(query, Device.class));
	}

	/**
	 * Removes any existing entries for the user before saving, so one black-list entry per
	 * userName remains as long as saves go through here.
	 */
	@Override
	public void saveO365BlackListUser(int tenantId, O365BlackListUser o365BlackListUser) {
		removeO365BlackListUser(tenantId, o365BlackListUser.getUserName());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.save(o365BlackListUser);
	}

	/**
	 * Removes all Office 365 black-list entries of the exact user name.
	 */
	@Override
	public void removeO365BlackListUser(int tenantId, String userName) {
		Query query = new Query(Criteria.where("userName").is(userName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.findAllAndRemove(query, O365BlackListUser.class);
	}

	/**
	 * Returns the access-control rows that point at the device through deviceFK.
	 */
	@Override
	public List<UserDeviceAccessControl> getUserDeviceAccessControl(int tenantId, ObjectId deviceID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("deviceFK").is(deviceID) });
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.find(query, UserDeviceAccessControl.class);
	}

	/**
	 * Returns every access-control row of the tenant, unfiltered.
	 */
	@Override
	public List<UserDeviceAccessControl> getAllDeviceAccessControl(int tenantId) {
		Criteria criteria = new Criteria();
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.find(query, UserDeviceAccessControl.class);
	}

	/**
	 * Counts every access-control row of the tenant.
	 */
	@Override
	public long getCountDeviceAccessControl(int tenantId) {
		Criteria criteria = new Criteria();
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.count(query, UserDeviceAccessControl.class);
	}

	/**
	 * Returns the rows of one user, found through userFK.
	 */
	@Override
	public List<UserDeviceAccessControl> getUserDeviceAccessControlByUserID(int tenantId, ObjectId userId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("userFK").is(userId) });
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.find(query, UserDeviceAccessControl.class);
	}

	/**
	 * Saves the row as given; a row whose id already exists is updated.
	 */
	@Override
	public void saveUserDeviceAccessControl(int tenantId, UserDeviceAccessControl UserDeviceAccessControl) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.save(UserDeviceAccessControl);
	}

	/**
	 * Removes the rows that link this device to this user; other users' access to the device
	 * stays.
	 */
	@Override
	public void deleteUserDeviceAccess(int tenantId, ObjectId deviceId, ObjectId userId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("deviceFK").is(deviceId),
				Criteria.where("userFK").is(userId) });
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.remove(query, UserDeviceAccessControl.class);
	}

	@Override
	public List<Device> getAllDevicesByIds(int tenantId, List<String> deviceIdlist) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("id").in(deviceIdlist), criteria.orOperator(
				new Criteria[] { Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false) }) });

		Query query = new Query(criteria);

		return getDevicesFromDisplayName(
				paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId).find(query, Device.class));
	}

	/**
	 * Returns every device of the user, unswapped.
	 */
	@Override
	public List<Device> getDevicesByUserName(int tenantId, String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("userName").is(userName) });
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoTemplate.find(query, Device.class);
	}

	/**
	 * Returns the user's device with osType "OUTLOOK", or null when the user has none.
	 */
	@Override
	public Device getUsersWithoutOutlookDevices(int tenantId, String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("userName").is(userName),
				Criteria.where("osType").is("OUTLOOK") });
		Query query = new Query(criteria);
		return mongoTemplate.findOne(query, Device.class);
	}

	/**
	 * Returns unblocked OneDrive and Outlook overviews, without the display-name copy. An empty
	 * result becomes a new empty list.
	 */
	@Override
	public List<DeviceBackupOverView> getAllODBOverviews(int tenantId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		Criteria criteria1 = new Criteria();
		criteria1.orOperator(Criteria.where("osType").is("ONEDRIVE"), Criteria.where("osType").is("OUTLOOK"));
		Criteria criteria2 = new Criteria();
		criteria2.andOperator(Criteria.where("isDeviceBolcked").is(false), criteria1);
		Query query = new Query(criteria2);

		List<DeviceBackupOverView> overViewList = mongoTemplate.find(query, DeviceBackupOverView.class);
		if (CollectionUtils.isEmpty(overViewList)) {
			return new ArrayList<>();
		} else {
			return overViewList;
		}
	}

	/**
	 * Adds storageUtilized to the first overview of the UUID with $inc, so a negative value
	 * shrinks it. The same Update object is then used for the current latest-backup record, which
	 * therefore gets the storage increment together with latestVersionsSize. Nothing is written
	 * when storageUtilized is null, even if a version change is given.
	 */
	@Override
	public void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long storageUtilized,
			Long latestVersionChange) {

		if (storageUtilized != null) {
			Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
			Query query = new Query(criteria);
			Update update = new Update();
			if (storageUtilized != null)
				update.inc("storageUtilized", storageUtilized);
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);

			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("isDecoupled").is(false));
			query = new Query(criteria);
			if (latestVersionChange != null)
				update.inc("latestVersionsSize", latestVersionChange);
			mongoTemplate.updateFirst(query, update, LatestDeviceBackupInfo.class);
		}
	}

	/**
	 * Increments only the sizes that are non-null. For example, 1000 in the gateway and 400 in the
	 * cloud raise storageUtilized by 1000 and storageUtilizedInCloud by 400. The same Update
	 * object carries those increments into the current LatestDeviceBackupInfo as well, together
	 * with latestVersionsSize.
	 */
	@Override
	public void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long storageInPG, Long sizeInCloud,
			Long latestVersionChange, Long pgCompressedSize) {
		if (storageInPG != null || sizeInCloud != null || latestVersionChange != null || pgCompressedSize != null) {
			Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
			Query query = new Query(criteria);
			Update update = new Update();

			if (storageInPG != null) {
				update.inc("storageUtilized", storageInPG);
			}

			if (sizeInCloud != null) {
				update.inc("storageUtilizedInCloud", sizeInCloud);
			}
			if (pgCompressedSize != null) {
				update.inc("storageUtilizedInPg", pgCompressedSize);
			}

			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);

			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("isDecoupled").is(false));
			query = new Query(criteria);
			if (latestVersionChange != null)
				update.inc("latestVersionsSize", latestVersionChange);
			mongoTemplate.updateFirst(query, update, LatestDeviceBackupInfo.class);
		}
	}

	/**
	 * This method will return all the Backup Devices (Note: This Method wont return
	 * any office devices (Outlook & OneDrive))
	 */
	@Override
	public List<Device> getAllBackupDeviceByUserName(int tenantId, String userName) {
		// The exclusion compares osType with the ONEDRIVE and OUTLOOK enum names, so SharePoint,
		// Gmail and devices without an osType are still returned. Names are not swapped.
		List<Device> list = new ArrayList<>();
		if (StringUtils.isNotEmpty(userName)) {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			Criteria criteria = new Criteria();
			Criteria criteria1 = new Criteria();
			Criteria criteria2 = new Criteria();
			criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			criteria2.andOperator(criteria1, Criteria.where("osType").ne(Device.TYPE.ONEDRIVE.name()),
					Criteria.where("osType").ne(Device.TYPE.OUTLOOK.name()));
			criteria.andOperator(Criteria.where("userName").is(userName), criteria2);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		return list;
	}

	/**
	 * The devices listed for deletion include SharePoint as well as OneDrive and Outlook, unlike
	 * getAllOfficeDevicesByUserName.
	 */
	@Override
	public List<Device> getAllOfficeDevicesByUserNameForDelete(int tenantId, String userName) {
		List<Device> list = new ArrayList<>();
		if (!StringUtils.isEmpty(userName)) {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			Criteria criteria = new Criteria();
			Criteria criteria1 = new Criteria();
			Criteria criteria2 = new Criteria();
			Criteria offcriteria = new Criteria();

			offcriteria.orOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.name()),
					Criteria.where("osType").is(Device.TYPE.OUTLOOK.name()),
					Criteria.where("osType").is("SHAREPOINT"));
			criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			criteria2.andOperator(criteria1, offcriteria);

			criteria.andOperator(Criteria.where("userName").is(userName), criteria2);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		return list;
	}

	/**
	 * Returns the user's OneDrive and Outlook devices that are not deleted, unswapped.
	 */
	@Override
	public List<Device> getAllOfficeDevicesByUserName(int tenantId, String userName) {
		List<Device> list = new ArrayList<>();
		if (!StringUtils.isEmpty(userName)) {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			Criteria criteria = new Criteria();
			Criteria criteria1 = new Criteria();
			Criteria criteria2 = new Criteria();
			Criteria offcriteria = new Criteria();
			criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			offcriteria.orOperator(Criteria.where("osType").is(Device.TYPE.ONEDRIVE.name()),
					Criteria.where("osType").is(Device.TYPE.OUTLOOK.name()));
			criteria2.andOperator(criteria1, offcriteria);
			criteria.andOperator(Criteria.where("userName").is(userName), criteria2);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		return list;
	}

	/**
	 * Saves the batch and then the event as two separate writes.
	 */
	@Override
	public void saveMailBackupBatch(int tenantId, MailBackupBatch backupBatch, EventHub eventHub) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.save(backupBatch);
		mongoTemplate.save(eventHub);
	}

	/**
	 * Returns the STARTED mail batch for the device UUID, or null. When several batches are
	 * started, the first one found wins.
	 */
	@Override
	public MailBackupBatch getMailBackupBatch(int tenantId, String actionToDeviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(actionToDeviceUUID),
				Criteria.where("status").is("STARTED"));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId).findOne(new Query(criteria),
				MailBackupBatch.class);
	}

	/**
	 * Returns the user's OneDrive devices that are not deleted.
	 */
	@Override
	public List<Device> getAllOneDriveDeviceByUserName(int tenantId, String userName) {
		List<Device> list = new ArrayList<>();
		if (StringUtils.isNotEmpty(userName)) {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			Criteria criteria = new Criteria();
			Criteria criteria1 = new Criteria();
			Criteria criteria2 = new Criteria();
			criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			criteria2.andOperator(criteria1, Criteria.where("osType").is(Device.TYPE.ONEDRIVE.name()));
			criteria.andOperator(Criteria.where("userName").is(userName), criteria2);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		return list;
	}

	/**
	 * Returns the distinct userId values from the DEVICE collection among devices with
	 * deleted=false. With showBlockedDevicesBol true only blocked devices count; otherwise blocked
	 * and unblocked count alike. A failure is logged and an empty list is returned.
	 */
	@Override
	public List<ObjectId> loadAllDeviceUserIds(int tenantId, boolean showBlockedDevicesBol) {
		List<ObjectId> userIds = new ArrayList<ObjectId>();
		try {
			Criteria criteria = new Criteria();
			if (showBlockedDevicesBol)
				criteria.andOperator(Criteria.where("deleted").is(false),
						Criteria.where("blocked").is(showBlockedDevicesBol));
			else
				criteria.andOperator(Criteria.where("deleted").is(false));
			Query query = new Query(criteria);
			// getQueryObject turns the Criteria into the filter document that the driver's
			// distinct call takes.
			DistinctIterable<ObjectId> distStr = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId)
					.getCollection("DEVICE").distinct("userId", query.getQueryObject(), ObjectId.class);

			List<ObjectId> userNames = new ArrayList<ObjectId>();
			if (distStr != null)
				userNames = IteratorUtils.toList(distStr.iterator());

			logger.debug(distStr + "..... " + userNames.size());
			return userNames;

		} catch (Exception e) {
			logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
			logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
		}
		return userIds;
	}

  /**
   * Returns the distinct user names in DEVICE_BACKUP_OVERVIEW for devices that are not deleted or
   * blocked and whose user is active. A non-empty list also limits them to policyName or
   * odbPolicyName values in that list. Failures are logged and an empty list is returned.
   */
  @Override
  public List<String> getUniqueUserNamesInDevice(int cloudId, List<String> policyNameList) {

    List<String> userNames = new ArrayList<String>();
    try {
      Criteria criteria = new Criteria();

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
   * Same distinct query without the policy filter.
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
   * Counts distinct user names among overviews with a completed full backup whose device is
   * neither deleted nor blocked and whose user is active. Under MongoDB semantics ne(0L) also
   * matches documents that lack lastSuccessfulBackupEndTime, while ne(null) needs firstBkpEndTime
   * to be present and non-null. Errors return 0.
   */
  @Override
  public long getCountFullBkpCompleted(int cloudId, List<String> policyNameList) {
    try {

      Criteria criteria = new Criteria();
      Criteria orCriteria = new Criteria();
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

      Set<String> userSet = new HashSet<>();
      for (DeviceBackupOverView overView : overViews) {
        userSet.add(overView.getUserName());
      }
      return userSet.size();
    } catch (Exception e) {
      logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
      logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
    }

    return 0;
  }

  /**
   * Returns overviews whose osType is not "ONEDRIVE", those without osType included, without the
   * display-name copy.
   */
  @Override
  public List<DeviceBackupOverView> getAllBkpOverviews(int cloudId) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    Criteria criteria = new Criteria();

    criteria.andOperator(Criteria.where("osType").ne("ONEDRIVE"));

    Query query = new Query(criteria);

    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  /**
   * Returns one report page of active-user overviews for a product. Filters are tried in order:
   * policy names (policyName or odbPolicyName), then user and device name together, then user name
   * alone, else all users. Office products filter on osType and BACKUP or SERVER on deviceType; an
   * empty type means BACKUP.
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
    // The page index is multiplied by the page size as elsewhere. Results keep their stored
    // deviceName.
    if (reportQueryElement.getSkipValue() != 0) {
      query.skip(reportQueryElement.getSkipValue() * registry.get(cloudId).getReportDisplayRecords());
    }

    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  /**
   * Paged exact user and device match, with the page index multiplied as in the other reports.
   */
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
    return getDeviceBkpOverviewsFromDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  /**
   * Here skipValue is a raw record offset, not multiplied by the page size: skipValue 20 skips 20
   * overviews whatever the page size.
   */
  @Override
  public List<DeviceBackupOverView> getDeviceBkpOverviewForUserName(int cloudId, String userName,
      int skipValue) {

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(userName));
    Query query = new Query(criteria);
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    if (skipValue != 0) {
      query.skip(skipValue);
    }

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return getDeviceBkpOverviewsFromDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  /**
   * Unpaged overview list for the agent report. The type filter compares the Office policy types
   * with deviceType, and any other type takes BACKUP overviews or overviews without a deviceType.
   * Policy names, when given, take precedence over the user and device filters and are matched
   * against the product's own policy field.
   */
  @Override
  public List<DeviceBackupOverView> getLastAgentHeardDeviceBkpOverviews(int cloudId,
      ReportQueryElement reportQueryElement) {

    Criteria searchcriteria = new Criteria();
    Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
    Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
    String productType = reportQueryElement.getProductType();
    Criteria policyCriteria = new Criteria();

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
    return getDeviceBkpOverviewsFromDisplayName(
        mongoTemplate.find(query, DeviceBackupOverView.class));
  }

  /**
   * Unpaged and without a product filter. Only the all-users branch requires isUserActive, so
   * policy or user queries also return the overviews of inactive users.
   */
  @Override
  public List<DeviceBackupOverView> getAllDeviceBackupOVerviewList(int cloudId,
      ReportQueryElement reportQueryElement) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    Criteria criteria = new Criteria();

    List<String> policyNames = reportQueryElement.getPolicyNames();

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
   * Counts with the same branch order as getDeviceBackupOVerviewList but without the product
   * filter, requiring an active user in every branch.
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

  /**
   * Returns all overviews of the UUID, without the display-name copy.
   */
  @Override
  public List<DeviceBackupOverView> getAllDeviceBkpOverviewsForDeviceUUID(int cloudId,
      String deviceUUID) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
    Query query = new Query(criteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  /**
   * Returns overviews whose policyName is in the list, in any state; getCloudOverView uses it for
   * MSP calls.
   */
  @Override
  public List<DeviceBackupOverView> getAllDeviceBkpOverviewsForPolicyNames(int cloudId,
      List<String> policyNames) {

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("policyName").in(policyNames));
    Query query = new Query(criteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, DeviceBackupOverView.class);
  }

  /**
   * Returns the User whose userId field equals the given value, or null.
   */
  public User getUserInfo(int cloudId, String userId) {
    Query query = new Query(Criteria.where("userId").is(userId));
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, User.class);
  }

  /**
   * Regex characters in the name are quoted, so "a.b" matches only "a.b" and "A.B", not "axb". A
   * null userName cannot be quoted, so callers must pass a name.
   */
  public User getUserByName(int cloudId, String userName) {
    Criteria criteria = new Criteria();
    // exact, case-insensitive match on the literal user name
    criteria.andOperator(Criteria.where("userName")
        .regex(Pattern.compile("^" + Pattern.quote(userName) + "$", Pattern.CASE_INSENSITIVE)));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return paracloudMongoTemplate.findOne(query, User.class);
  }

    /**
     * Goes through every access-control row, loads its device by deviceFK, and keeps the devices
     * that are blocked and whose owner still exists as a User. The map keyed by device id drops
     * repeats when several rows point at one device. It runs one device query per row plus one
     * user query per blocked device.
     */
    @Override
    public List<Device> getAllUserDeviceAccessControl(int cloudId) {
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        MongoOperations mongoForCloud = (MongoOperations) paracloudMongoTemplate;
        List<UserDeviceAccessControl> accessControls = mongoForCloud
                .findAll(UserDeviceAccessControl.class);
        Device device = null;
        User user = null;
        Map<String, Device> map = new HashMap<String, Device>();
        if (CollectionUtils.isEmpty(accessControls)) {
            return new ArrayList<Device>();
        }
        for (UserDeviceAccessControl userDeviceAccessControl : accessControls) {
            device = getDeviceById(cloudId, userDeviceAccessControl.getDeviceFK());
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
        return new ArrayList<Device>(map.values());
    }

    /**
     * Sets isUserActive on every overview of the user; a null Boolean is stored as null.
     */
    @Override
    public void updateUserStatusInDeviceBkpOverview(int cloudId, String userName,
            Boolean isActive) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").is(userName));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        Update update = new Update();
        update.set("isUserActive", isActive);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    /**
     * Returns paged overviews that are not deleted, optionally limited to policyName or
     * odbPolicyName values in the list, without the display-name copy.
     */
    @Override
    public List<DeviceBackupOverView> getAllOverViewWithPagination(int cloudId, int skipValue,
            List<String> policyNames) {
        Criteria criteria = new Criteria();
        Criteria criteriaUserDeleted = Criteria.where("isUserDeleted").is(false);
        Criteria criteriaDeviceDeleted = Criteria.where("isDeviceDeleted").is(false);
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
            query.skip((skipValue) * registry.get(cloudId).getReportDisplayRecords());
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, DeviceBackupOverView.class);
    }

    /**
     * Inserts the mapping only when none exists for its deviceUUID. An existing mapping is kept
     * unchanged and the new one is not stored.
     */
    @Override
    public void saveOdbFolderNameTODeviceUUIDMapping(int cloudId, OdbFolderNameTODeviceUUIDMapping odb) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(odb.getDeviceUUID()));
        Query query = new Query(criteria);
        OdbFolderNameTODeviceUUIDMapping deviceUUIDMapping = mongoTemplate.findOne(query,OdbFolderNameTODeviceUUIDMapping.class);
        if(deviceUUIDMapping==null) {
        	mongoTemplate.save(odb);
        }
    }

    /**
     * Returns the distinct user names of overviews whose device is not deleted or blocked and
     * whose user is active, narrowed by product. Office products narrow by osType; BACKUP, SERVER,
     * Gmail and Google Drive by deviceType; an empty type applies no product filter. Failures are
     * logged and an empty list is returned.
     */
    @Override
    public List<String> getUniqueUserNamesInDeviceByProductType(int cloudId, String productType) {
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
            if (productCriteria == null) {
                criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                        Criteria.where("isUserActive").is(true),
                        Criteria.where("isDeviceBolcked").is(false));
            } else {
                criteria.andOperator(Criteria.where("isDeviceDeleted").is(false),
                        Criteria.where("isUserActive").is(true),
                        Criteria.where("isDeviceBolcked").is(false), productCriteria);
            }
            Query query = new Query(criteria);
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
     * As above, but policy names are matched against the product's own policy field. For SERVER
     * the names must be in policyName and the deviceType must be SERVER.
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
     * Counts the distinct users of overviews with a completed full backup whose device is not
     * deleted or blocked and whose user is active. It narrows by product and by that product's
     * policy field in the same way as getUniqueUserNamesInDeviceByProductType. Errors give 0.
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
            Set<String> userSet = new HashSet<String>();
            for (DeviceBackupOverView overView : overViews) {
                userSet.add(overView.getUserName());
            }
            return userSet.size();
        } catch (Exception e) {
            logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
            logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
            return 0;
        }
    }

	/**
	 * Maps product names case-insensitively to a deviceType: SHAREPOINT, OUTLOOK, ODB to ONEDRIVE,
	 * SERVER, and any other non-empty value to BACKUP. An empty type returns every overview. No
	 * deleted filter applies, and display names are copied into deviceName.
	 */
	@Override
	public List<DeviceBackupOverView> getAllOverviewsBasedOnProductType(int cloudId, String productType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		Criteria productCriteria = null;
		List<DeviceBackupOverView> overviews= new ArrayList<DeviceBackupOverView>();
		if(!StringUtils.isEmpty(productType)){
			productCriteria = new Criteria();
			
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
			overviews = mongoTemplate.findAll(DeviceBackupOverView.class);	
		}
		
		
		return getDeviceBkpOverviewsFromDisplayName(overviews);
	}

 

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.zallavia.pcbd.dao.DeviceDao#updatedeviceToken(int, java.lang.String)
   */
  @Override
  public void updatedeviceToken(int cloudId, String deviceUUID) {

    // Sets deltaToken and prevDeltaToken to empty strings on the first device of the UUID;
    // deleteODToken does the same for every matching device.
    Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
    Query query = new Query(criteria);

    Update update = new Update();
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
    // Returns blocked devices, read from secondaries where possible and copied into DeviceElement
    // by matching property names. Names are not swapped.
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("blocked").is(true));

    Query query = new Query(criteria);
    List<Device> blockedDevices = mongoTemplate.find(query, Device.class);
    List<DeviceElement> blockedDeviceElements = new ArrayList<DeviceElement>();

    for (Device blockedDevice : blockedDevices) {
      DeviceElement deviceElement = new DeviceElement();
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
    // Returns blocked devices with deleted exactly false, unswapped.
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    Criteria criteria = new Criteria();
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
    // Returns the user's first device with osType "SHAREPOINT", or null.
    MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(
        userName),Criteria.where("osType").is(
            "SHAREPOINT"));
    Query query = new Query(criteria);
    return mongoTemplate.findOne(query, Device.class);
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
    // Collects the conditions in a list: the product's deviceType for a recognised type, plus user
    // and device not deleted. An empty or unknown type therefore returns every overview that is
    // not deleted. Display names are copied into deviceName.
    Criteria criteriaProductType = new Criteria();
    criteriaProductType = null;
    List<DeviceBackupOverView> deviceBkpOverviews =  new ArrayList<>();
    List<Criteria> list = new ArrayList<Criteria>();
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
    list.add(Criteria.where("isUserDeleted").is(false));
    list.add(Criteria.where("isDeviceDeleted").is(false));
    logger.debug("...all device overviews for product type.." + productType);
    criteria.andOperator(list.toArray(new Criteria[list.size()]));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    deviceBkpOverviews = mongoTemplate.find(query,
        DeviceBackupOverView.class);
    deviceBkpOverviews = getDeviceBkpOverviewsFromDisplayName(deviceBkpOverviews);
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
    // Returns non-deleted devices of a type for the read-only view. The limit applies only when
    // pagination is "true", but a non-zero skipValue skips whole pages either way; skipValue 2
    // without pagination still drops the first two pages of records. type must not be null.
    Criteria criteriaDeviceType = new Criteria() ;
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
    criteriaDeviceisDeleted.orOperator(Criteria.where("deleted")
        .is(false),
        Criteria.where("deleted").exists(false));

    Criteria criteria = new Criteria();
    criteria.andOperator(criteriaDeviceType, criteriaDeviceisDeleted);
    Query query = new Query(criteria);
    
    if("true".equals(pagination)){
      query.limit(registry.get(cloudId).getReportDisplayRecords());
    }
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

    // Returns devices of a type with no deleted filter. Here both limit and skip apply only when
    // pagination equals "true", and neither pagination nor type may be null.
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
    if (pagination.equals("true")) {
      query.limit(registry.get(cloudId).getReportDisplayRecords());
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

    // Returns the user's devices of a type, paged like the read-only listing: the limit depends on
    // pagination and the skip does not.
    Criteria criteriaDeviceType = new Criteria();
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
      // This branch and the GOOGLEDRIVE branch filter on userName and deviceType, like the
      // other branches.
      criteriaDeviceType.andOperator(Criteria
          .where("userName").is(userName),Criteria
          .where("deviceType")
          .is(Device.TYPE.GMAIL.getProduct()));
    } else  if (type.equalsIgnoreCase(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType())) {
      criteriaDeviceType.andOperator(Criteria
          .where("userName").is(userName),Criteria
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
    
    // Counts devices of a type, deleted ones included.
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

    // Counts devices of a type with no state filter. The mapping matches
    // getAllDevicesWithPaginationForType except for SERVER, which falls through to BACKUP here.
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
    // Counts the user's devices of a type, selected by userId, with deleted and blocked both
    // exactly false. SERVER is compared with the device type's product name.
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
    // Unlike getSPDeviceforUser, which takes the first match, this loads every SharePoint-osType
    // device of the user.
    Criteria policyCriteria;
    Device device = null;
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    policyCriteria = new Criteria();
    policyCriteria.andOperator(Criteria.where("osType").is(
        Device.TYPE.SHAREPOINT.getProduct()));

    Criteria criteria1 = new Criteria();
    criteria1.andOperator(policyCriteria,
        Criteria.where("userName").is(userName));
    Query query = new Query(criteria1);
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
    // Returns the same first match by UUID as getDeviceInfoByUUID, but with the names exactly as
    // stored.
    Query query;
    Device device;
    
    query = new Query(Criteria.where("deviceUUID").is(
        deviceUUID));
    
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
          .getParacloudMongoTemplate(cloudId);
      device = mongoTemplate.findOne(query, Device.class);
    return device;
  }

  

    /**
     * Returns all non-deleted devices of an Office type, or of BACKUP for any other type, in one
     * read.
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
        criteria1.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
        Criteria criteria2 = new Criteria();
        criteria2.andOperator(typeCriteria, criteria1);
        
        Query query = new Query(criteria2);
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        
        return mongoTemplate.find(query, Device.class);

    }

    /**
     * Returns devices of a type with no deleted filter and no paging.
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
     * Returns the user's devices of a type, in all states, unpaged.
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

    /**
     * Upserts osType and osVersion; an unknown UUID produces a new Device holding only these
     * fields and the UUID. Several type queries filter on osType, so this write decides which of
     * them find the device.
     */
    @Override
    public void updateOsVersion(int cloudId, String osType, String osVersion, String deviceUUID) {
        Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("osType", osType);
        update.set("osVersion", osVersion);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.upsert(query, update, Device.class);
    }

    /**
     * Copies osType and osVersion into every overview of the UUID.
     */
    @Override
    public void updateOsVersionInOverview(int cloudId, String osType, String osVersion, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("osType", osType);
        update.set("osVersion", osVersion);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
    }

    /**
     * Returns devices of a type with deleted exactly false, read from secondaries where possible,
     * swapped.
     */
    @Override
    public List<Device> getAllDevices(int cloudId, String type) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

        Criteria typeCriteria = new Criteria();

        if (type.equalsIgnoreCase(OfficeBackupPolicy.TYPE.ODB.toString())) {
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
        return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
    }

    /**
     * Clears both delta tokens on every device of the UUID.
     */
    @Override
    public void deleteODToken(int cloudId, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("deltaToken", "");
        update.set("prevDeltaToken", "");

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.updateMulti(query, update, Device.class);
    }

    /**
     * Returns the set of user names, not a count, for overviews with a completed full backup whose
     * device is not deleted or blocked and whose user is active. "office" means OneDrive or
     * Outlook by osType, and any other non-empty type means BACKUP. Errors return null, while the
     * counting variants return 0.
     */
    @Override
	public Set<String> getFullBkpCompletedByProductType(int cloudId, List<String> policyNameList, String productType) {
		try {
			Criteria productCriteria = null;
			if (!StringUtils.isEmpty(productType)) {
				productCriteria = new Criteria();
				if("office".equals(productType)){
					productCriteria.orOperator(Criteria.where("osType").is("ONEDRIVE"),Criteria.where("osType").is("OUTLOOK"));
				}else{
					productCriteria.andOperator(Criteria.where("deviceType").is("BACKUP"));
				}
				
			}
			Criteria criteria = new Criteria();
			Criteria orCriteria = new Criteria();;
			Criteria orCriteria1 = new Criteria();
			orCriteria.orOperator(Criteria.where("firstBkpEndTime").ne(null),Criteria.where("lastSuccessfulBackupEndTime").ne(0L));
			if(CollectionUtils.isEmpty(policyNameList)){
				if(productCriteria == null)
					criteria.andOperator(Criteria.where("isDeviceDeleted").is(false), Criteria.where("isUserActive").is(true),Criteria.where("isDeviceBolcked").is(false),orCriteria);
				else
					criteria.andOperator(Criteria.where("isDeviceDeleted").is(false), Criteria.where("isUserActive").is(true),Criteria.where("isDeviceBolcked").is(false),orCriteria,productCriteria);
			}else{
				orCriteria1 = new Criteria();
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
     * No limit or skip is applied. Every non-deleted device of the type owned by one of the listed
     * users comes back.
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
     * Returns overviews for the Office management view. With policy names, the product's own
     * policy field is matched and the user and device filters are ignored; otherwise user and
     * device names narrow the result. Display names are copied into deviceName.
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
        if (!CollectionUtils.isEmpty(reportQueryElement.getPolicyNames())) {
            searchcriteria.andOperator(criteriaUserDeleted, criteriaDeviceDeleted, typeCriteria);
        } else {
            if (!StringUtils.isEmpty(reportQueryElement.getUserName())) {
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
        return getDeviceBkpOverviewsFromDisplayName(mongoTemplate.find(query, DeviceBackupOverView.class));
    }

  /**
   * Gmail and Google Drive counterpart of the dashboard totals, built in a plain loop with the
   * same twelve slots. Only overviews whose deviceType is Gmail or Google Drive feed the sums.
   * Running means STARTED, QUEUED or SCANNING, blocked devices included.
   */
  @Override
  public Object[] getGmailCloudOverView(int cloudId,String productType) {
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    long noOfRestoresDone = 0;
    long noOfBackupsDone = 0;
    long noOfFullBackupsDone = 0;
    long totalDiskSpaceUsed = 0;
    long totalActualSpaceUsed = 0;
    long currentlyRunningBackupCount = 0;
    long activeDevicesWithFullBackupsCompleted = 0;
    long activeUsersWithFullBackupsCompleted = 0;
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

      if (!StringUtils.isEmpty(deviceBackupOverView.getDeviceType()) && ((deviceBackupOverView.getDeviceType().equals(Device.TYPE.GMAIL.getProduct())
          || deviceBackupOverView.getDeviceType().equals(Device.TYPE.GOOGLEDRIVE.getProduct())))) {
        totalDiskSpaceUsed=totalDiskSpaceUsed + deviceBackupOverView.getStorageUtilized();
        totalActualSpaceUsed = totalActualSpaceUsed
            + (deviceBackupOverView.getStorageUtilizedInCloud()
            + deviceBackupOverView.getStorageUtilizedInPg());
        noOfBackupsDone = noOfBackupsDone + deviceBackupOverView.getNoOfSuccessfulBackups();
        noOfRestoresDone = noOfRestoresDone + deviceBackupOverView.getNoOfSuccessfulRestores();
        if (!StringUtils.isEmpty(deviceBackupOverView.getFirstBkpEndTime())
        ||!StringUtils.isEmpty(deviceBackupOverView.getLastSuccessfulBkp())) {
          noOfFullBackupsDone = noOfFullBackupsDone + 1;
          if(!deviceBackupOverView.isDeviceBolcked() && deviceBackupOverView.isUserActive()) {
            activeDevicesWithFullBackupsCompleted = activeDevicesWithFullBackupsCompleted +1;
            backupOverviewElementsListWithFullBackupsCompleted.add(deviceBackupOverView);
          }
        }
        if (StringUtils.isNotEmpty(deviceBackupOverView.getLastBkpStatus())
            && (deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase("STARTED")
            || (deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase(BackupBatch.STATUS.QUEUED.toString()))
            || deviceBackupOverView.getLastBkpStatus()
            .equalsIgnoreCase(BackupBatch.STATUS.SCANNING.toString()))) {
          currentlyRunningBackupCount = currentlyRunningBackupCount + 1;
        }
        BackupOverviewElement element = new BackupOverviewElement();
        BeanUtils.copyProperties(deviceBackupOverView, element);
        element.setUserId(deviceBackupOverView.getUserName());
        element.setDeviceActive(!deviceBackupOverView.isDeviceBolcked());
        element.setCurrentBkpStartTime(deviceBackupOverView.getLastBkpStartTime());
        backupOverviewElementsList.add(element);
      }
    }
    
    // Grouping and then keeping users with isUserActive gives the distinct user names, since only
    // active users were added.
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


  /**
   * A Gmail policy change also clears firstBkpStartTime on the user's overviews, while a Google
   * Drive change sets only gdrivePolicyName.
   */
  @Override
  public void updateGmailPolicyNameInDeviceBkpOverview(int cloudId,String userName, String policyName,String policyType) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(userName));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Update update = new Update();
    if(GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
      update.set("gmailPolicyName", policyName);
      update.set("firstBkpStartTime", null);
    }
    if(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
      update.set("gdrivePolicyName", policyName);
    }
    mongoTemplate.updateMulti(query, update, DeviceBackupOverView.class);
  }
  
  /**
   * Returns the user's first device whose osType equals deviceType, or null.
   */
  @Override
  public Device getUsersWithoutDevicesBasedOnProductType(int cloudId,String userName, String deviceType) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").is(userName),
        Criteria.where("osType").is(deviceType));
    Query query = new Query(criteria);
    return mongoTemplate.findOne(query, Device.class);
  }

   @Override
   public void saveGmailBlackListUser(int cloudId,GmailBlackListUser gmailBlackListUser) {
     // The old entries are removed before the save, so one black-list entry is kept per userName.
     removeGmailBlackListUser(cloudId,gmailBlackListUser.getUserName());
     MongoTemplate mongoTemplate =
         paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
     mongoTemplate.save(gmailBlackListUser);

   }


  
  /**
   * Picks the capacity collection from the device type name (SharePoint, OneDrive or Outlook) and
   * removes that device's entries. The device type must not be null, since equalsIgnoreCase is
   * called on it.
   */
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
    Query query = new Query(criteria).limit(50);
    long totalDeleted = 0;
    List<CMBackUpImage> batch;

    // remove the device's entries in batches of 50 until none are left
    do {
      // Each pass runs the same limited query again. Because the previous batch was removed, it
      // returns the next 50, and the loop ends once a pass finds nothing. For example, 120 entries
      // take three passes with data plus one empty pass.
      batch = mongoTemplate.find(query, CMBackUpImage.class, dbName);
      if (!batch.isEmpty()) {
        for (CMBackUpImage doc : batch) {
          Query deleteQuery = new Query(Criteria.where("_id").is(doc.getId()));
          // Documents are removed one at a time by _id, and totalDeleted counts these removals for
          // the log.
          mongoTemplate.remove(deleteQuery, CMBackUpImage.class, dbName);
          totalDeleted++;
        }
      }
    } while (!batch.isEmpty());

    logger.debug(" Deleted {} records for deviceUUID: {} from {}", totalDeleted,
        device.getDeviceUUID(), dbName);
  }


  /**
   * Removes every Gmail black-list entry of the exact user name.
   */
  @Override
  public void removeGmailBlackListUser(int cloudId, String userName) {
    Query query = new Query(Criteria.where("userName").is(userName));
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.findAllAndRemove(query, GmailBlackListUser.class);

  }


  /**
   * In multi-tenancy mode, soft-deleted devices with any of the four listed osType values are left
   * out, and nin keeps devices with no osType. Otherwise every deleted device is returned,
   * swapped.
   */
  @Override
  public List<Device> getAllDeletedDevicesOsTypeNotLikeGmailGdrive(int cloudId, String cloudName) {
    Criteria criteria = null;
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
    return getDevicesFromDisplayName(mongoTemplate.find(query, Device.class));
  }


  /**
   * Returns the user's devices whose osType is none of the four listed values, deleted ones
   * included.
   */
  @Override
  public List<Device> getDeviceByUserNameAndOsTypeNotLikeGmailGdrive(int cloudId, String userName) {
    List<Device> list=new ArrayList<>();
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
    return getDevicesFromDisplayName(list);
  }

  /**
   * The opposite set: the user's devices whose osType is one of those four values.
   */
  @Override
  public List<Device> getDeviceByUserNameAndOsType(int cloudId, String userName) {
    List<Device> list=new ArrayList<>();
    if (StringUtils.isNotEmpty(userName)) {
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
      Criteria criteria = Criteria.where("userName").is(userName).and("osType")
          .in(Arrays.asList(
              "Gmail",
              "Google Drive",
              "OUTLOOK",
              "ONEDRIVE"));
      Query query = new Query(criteria);
      list = mongoTemplate.find(query, Device.class);
    }
    return getDevicesFromDisplayName(list);
  }

  /**
   * An empty criteria matches every PrivacyGateway document, so all gateways of the cloud get the
   * same overload limit in their nested componentsProperties.
   */
  @Override
  public void updatePgOverLoadLimit(int cloudId, String overLoadLimit) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    Query query = new Query(criteria);
    Update update =new Update();
    update.set("componentsProperties.pgOverloadLimit", overLoadLimit);
    mongoTemplate.updateMulti(query, update, PrivacyGateway.class);
  }

}
