package com.zallavia.pcbd.dao.impl;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.dao.UserDao;
import com.zallavia.pcbd.domain.CollectionDetails;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.User;

import jakarta.annotation.Resource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

/**
 * DAO for Device records kept in MongoDB, one database per cloudId. Most readers swap deviceName
 * and displayName on the objects they return, so callers see the display name as deviceName.
 */
public class DeviceDaoImpl implements DeviceDao {

	public static final String IS_DEVICE_BOLCKED = "isDeviceBolcked";
	public static final String ID = "id";
	private static final String USER_ID = "userId";
	int limitOne=1;
	Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	@Resource
	private UserDao  userDao;
	
	@Autowired
	IndexCreatorService indexCreatorService;
	
	@Autowired
	CloudConfigRegistry registry;

	private static final String DEVICE_UUID = "deviceUUID";
	private static final String POLICY_NAME = "policyName";
	private static final String BLOCKED = "blocked";
	private static final String USER_NAME = "userName";
	private static final String DEVICE_NAME = "deviceName";
	private static final String COUNT = "count";
	private static final String DELETED = "deleted";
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

	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAll(int cloudId, String cloudName, String policyType) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> devicelist;
		logger.debug(" ...device getALL..... ");
		Criteria policyCriteria = new Criteria();
		// Office policy types match on osType, case-insensitively. Any other value, including
		// null, falls through to backup devices by deviceType.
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
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAll(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> devicelist;
		logger.debug(" ...device getALL..... ");
		devicelist = mongoTemplate.findAll(Device.class);
		return devicelist;
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAllQuarantinedDevices(int cloudId, String cloudName) {
		
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		Criteria criteria=new Criteria();
		// The query wraps the same Criteria object, so the conditions added to it below are still
		// part of the query when it runs.
		Query query = new Query(criteria);
		List<Device> devicelist;
		
		Criteria deletedCriteria = new Criteria();
		// A missing deleted field counts as not deleted, as in the other user queries here.
		deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		criteria.andOperator(Criteria.where("quarantineDevice").is(true), deletedCriteria);

		logger.debug(" ...device getALL Quarantined..... ");
		devicelist = mongoTemplate.find(query, Device.class);
		return devicelist;
	}

	@Override
	public Device register(int cloudId, String cloudName, Device device) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String destinationCollectionName;
		long count;

		// Upper bound on entityCount per backup collection; a collection stays selectable while
		// its count is strictly below this.
		long entitiesAllowed = registry.get(cloudId).getEntitiesAllowedPerCollection();

		// Pick a backup collection that still has room, or create the next one
		CollectionDetails collectionDetails = mongoTemplate.findOne(
				new Query(Criteria.where("entityCount").lt(entitiesAllowed)), CollectionDetails.class);
		if (collectionDetails == null) {
			count = mongoTemplate.count(new Query(), CollectionDetails.class);

			// New collections are named from the existing count plus 2, e.g. 3 collections already
			// recorded gives "BACKUP_5".
			count += 2;
			destinationCollectionName = "BACKUP" + "_" + count;
			collectionDetails = new CollectionDetails();
			collectionDetails.setCollectionName(destinationCollectionName);
			// Starts at 1 because this device is the first entity placed in the new collection.
			collectionDetails.setEntityCount(1L);
			mongoTemplate.save(collectionDetails);
		} else {
			destinationCollectionName = collectionDetails.getCollectionName();
			collectionDetails.setEntityCount(collectionDetails.getEntityCount() + 1);
			mongoTemplate.save(collectionDetails);
		}
		// Set before the save so the stored device always records which backup collection it was
		// assigned.
		device.setDestCollection(destinationCollectionName);

		if (StringUtils.isEmpty(device.getDisplayName())) {
			device.setDisplayName(device.getDeviceName());
		}
		
		logger.info("...Calling to indexCreatorService -> create indexes...");
		// Indexes for the chosen collection are created before the device is saved, so it never
		// points at a collection without them.
		indexCreatorService.createIndexes(mongoTemplate);
		indexCreatorService.createIndexForDevice(mongoTemplate, destinationCollectionName);
		
		
		mongoTemplate.save(device);

		return device;

	}

	@Override
	public Device blockUnblockDevice(int cloudId, String cloudName, Device device, boolean isBlocked) {
		device.setBlocked(isBlocked);
		// Bumping the timestamp makes the change visible to getAllSinceTimeStamp.
		device.setLastModifiedTimestamp(System.currentTimeMillis());
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(device);
		// The overview takes an active flag, so it receives the inverse of blocked.
		updateDeviceStatusInOverview(cloudId, device.getDeviceUUID(), !(device.isBlocked()));
		return getDeviceFormDisplayName(device);

	}

	// Swaps the device name and the display name when a display name is set
	private Device getDeviceFormDisplayName(Device device) {
		if (device != null && StringUtils.isNotEmpty(device.getDisplayName())) {
			String dispalyName = device.getDisplayName();
			device.setDisplayName(device.getDeviceName());
			device.setDeviceName(dispalyName);
		}
		return device;

	}

	/**
	 * The swapped devices are removed and appended, so in the result they follow the unswapped
	 * ones. The input devices are mutated as well, not only the copy.
	 */
	private List<Device> getDevicesFormDisplayName(List<Device> devices) {
		List<Device> devs = new ArrayList<>();
		devs.addAll(devices);
		for (Device dev : devices) {
			if (dev != null && StringUtils.isNotEmpty(dev.getDisplayName())) {
				devs.remove(dev);
				devs.add(getDeviceFormDisplayName(dev));
			}
		}
		return devs;

	}

	private DeviceBackupOverView getDeviceBkpOverviewFormDisplayName(DeviceBackupOverView devicebkp) {
		if (devicebkp != null && StringUtils.isNotEmpty(devicebkp.getDeviceDisplayName())) {
			devicebkp.setDeviceName(devicebkp.getDeviceDisplayName());
		}
		return devicebkp;

	}

	/**
	 * Mutates the given overviews in place and returns that same list; each element is touched
	 * independently, so the parallel stream shares no state.
	 */
	private List<DeviceBackupOverView> getDeviceBkpOverviewsFormDisplayName(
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

	@Override
	public Device updateDeviceInfo(int cloudId, String cloudName, Device device) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		if (device != null && StringUtils.isEmpty(device.getDisplayName())) {
			device.setDisplayName(device.getDeviceName());
		}
		// Saved before the swap so the stored document keeps the real deviceName; only the
		// returned object shows the display name as deviceName.
		mongoTemplate.save(device);
		return getDeviceFormDisplayName(device);
	}

	@Override
	public Device saveUUID(int cloudId, String cloudName, Device device) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		if (device != null && StringUtils.isEmpty(device.getDisplayName())) {
			device.setDisplayName(device.getDeviceName());
		}
		mongoTemplate.save(device);
		// Returned without the name swap, unlike updateDeviceInfo.
		return device;

	}

	@Override
	public Device getDeviceInfoByUUID(int cloudId, String cloudName, String deviceUUID) {
		Query query = new Query(Criteria.where(DEVICE_UUID).is(deviceUUID));
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDeviceFormDisplayName(mongoTemplate.findOne(query, Device.class));

	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAllDevicesByUUID(int cloudId, String cloudName, String deviceUUID) {
		Query query = new Query(Criteria.where(DEVICE_UUID).is(deviceUUID));
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));

	}

	@Override
	public long getDeviceCount(int cloudId, String cloudName) {
		Criteria criteria=new Criteria();
		// Blocked is the only filter, so unblocked devices of every type and deleted state are
		// counted.
		criteria.andOperator(Criteria.where(BLOCKED).is(false));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, Device.class);
		
	}

	@Override
	public List<Device> getAllSinceTimeStamp(int cloudId, String cloudName, long timeStamp) {

		Criteria criteria=new Criteria();
		// Strictly greater: a device modified exactly at timeStamp is not returned.
		criteria.andOperator(Criteria.where("lastModifiedTimestamp").gt(timeStamp));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
		
	}

	@Override
	public long getDeviceCount(int cloudId, String cloudName, boolean blocked) {
		Criteria criteria=new Criteria();
		criteria.andOperator(Criteria.where(BLOCKED).is(blocked),Criteria.where("deviceType").is(Device.TYPE.BACKUP.name()));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, Device.class);
		
	}

	@Override
	public void deleteAllDeviceByUser(int cloudId, String cloudName, User user) {
		// Overviews for the user are removed before the devices.
		deleteAllDeviceOverViewByUser(cloudId, cloudName, user);
		Criteria criteria=new Criteria();
		Criteria deletedCriteria = new Criteria();
		// Only devices not marked deleted are removed; records flagged deleted stay.
		deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		criteria.andOperator(Criteria.where("userName").is(user.getUserName()), deletedCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(query, Device.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getAllDeviceByUser(int cloudId, String cloudName, User user) {
		Criteria criteria=new Criteria();
		Criteria deletedCriteria = new Criteria();
		deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
		criteria.andOperator(Criteria.where("userName").is(user.getUserName()), deletedCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return (List<Device>) getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
		
	}

	@Override
	public List<Device> getAllDeviceByUserName(int cloudId, String userName) {
		List<Device> list =new ArrayList<>();
		// A null or empty userName returns an empty list without querying.
		if(StringUtils.isNotEmpty(userName)){
			MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			Criteria criteria=new Criteria();
			Criteria deletedCriteria = new Criteria();
			deletedCriteria.orOperator(Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false));
			criteria.andOperator(Criteria.where("userName").is(userName), deletedCriteria);
			Query query = new Query(criteria);
			list = mongoTemplate.find(query, Device.class);
		}
		
		return getDevicesFormDisplayName(list);

	}
	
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
		
		return getDevicesFormDisplayName(list);

	}


	@Override
	public Map<String, List<Device>> getAllDeviceByUser(int cloudId, List<User> users) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Map<String, List<Device>> userAndDevices = new HashMap<>();
		List<String> userNameList = new ArrayList<>();
		// Null users are skipped. Users with no unblocked device get no key in the result, and an
		// empty user list matches nothing.
		for (User user : users) {
			if (user == null)
				continue;
			userNameList.add(user.getUserName());
		}
		Criteria criteria = new Criteria();
		// Devices are filtered on blocked only, not on the deleted flag.
		criteria.andOperator(Criteria.where(BLOCKED).is(false), Criteria.where("userName").in(userNameList));

		Query query = new Query(criteria);
		List<Device> list = getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
		for (Device device : list) {
			if (device == null)
				continue;
			addValues(device.getUserName(), device, userAndDevices);
		}
		return userAndDevices;

	}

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
			addValues(device.getUserName(), getDeviceFormDisplayName(device), userAndDevices);
		}

		return userAndDevices;

	}

	/**
	 * Appends device to the list under key, creating the list when the key is absent or mapped to
	 * null. A null key is kept like any other, since HashMap allows it.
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

	@Override
	public Device getDeviceByName(int cloudId, String cloudName, String deviceName, String userName,String deviceUUID) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria=new Criteria();
				criteria.andOperator(Criteria.where("deviceName").is(deviceName),Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		// No sort is applied, so with several matches the one returned is whichever Mongo yields
		// first. deviceUUID does not take part in this lookup.
		query.limit(limitOne);
		List<Device> list = mongoTemplate.find(query, Device.class);
		if (!CollectionUtils.isEmpty(list)) {
			return getDeviceFormDisplayName(list.get(0));
		} else {
			return null;
		}

	}

	@Override
	public Device getDeviceByNameForUserId(int cloudId, String cloudName, String deviceName, ObjectId userId, String deviceUUID) {
		// The user must exist for userId; a missing user fails on getUserName below.
		Query query1 = new Query(Criteria.where(USER_ID).is(userId));
		MongoTemplate mongoTemplate1=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		User user = mongoTemplate1.findOne(query1, User.class);

	
		Criteria criteria=new Criteria();
		
		// A non-empty deviceUUID takes precedence; deviceName is matched only when no UUID is
		// given.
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
			return getDeviceFormDisplayName(list.get(0));
		} else {
			return null;
		}

	}

	@Override
	public List<Device> getDeviceByNameForBackup(int cloudId, String cloudName, String deviceName, String userName) {
		
		Criteria criteria=new Criteria();
				criteria.andOperator(Criteria.where("deviceName").is(deviceName),Criteria.where("userName").is(userName));
		Query query = new Query(criteria);
		// Returns a list, but it holds at most one device.
		query.limit(limitOne);
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));

	}

	@Override
	public long getDeviceCountOfUser(int cloudId, String cloudName, User user) {

		// Counts all of the user's devices, blocked and deleted included.
		Criteria criteria = Criteria.where("userName").is(user.getUserName());
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, Device.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getActiveDeviceByName(int cloudId, String cloudName, String deviceName, String userName) {
		// Unblocked devices with this name that belong to other users. getCurrentSession needs a
		// session already bound to the current context.
		org.hibernate.Query query =paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession()
				.createQuery("from Device d where d.deviceName=:deviceName and d.userName!=:userName and d.blocked=:blocked");

				query.setParameter("deviceName", deviceName);
				query.setParameter("userName", userName);
				query.setParameter("blocked", false);
		return getDevicesFormDisplayName(query.list());

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Device> getActiveDeviceByNameAndUser(int cloudId, String cloudName, String deviceName, String userName) {
		// The user's other unblocked devices, i.e. those whose name differs from deviceName.
		org.hibernate.Query query =paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession()
				.createQuery("from Device d where d.deviceName!=:deviceName and d.userName=:userName and d.blocked=:blocked");
				query.setParameter("deviceName", deviceName);
				query.setParameter("userName", userName);
				query.setParameter("blocked", false);
		return getDevicesFormDisplayName(query.list());

	}

}
