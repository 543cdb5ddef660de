package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.mongodb.DBRef;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.BackupOverviewElement;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.User;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class DeviceDaoImpl implements DeviceDao {

	Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	@Autowired
	CloudConfigRegistry registry;

	@Override
	public Object[] getCloudOverView(int cloudId, boolean isMSPEnv, List<String> policyNames, String productType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Secondary-preferred reads may return data that lags the primary slightly.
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
		// With MSP and at least one policy name, overviews are filtered by policy; otherwise they
		// are filtered by product type, which defaults to BACKUP.
		if (isMSPEnv && policyNames != null && policyNames.size() > 0) {
			overViewList = getAllDeviceBkpOverviewsForPolicyNames(cloudId, policyNames);
		} else {
			overViewList = getAllOverviewsBasedOnProductType(cloudId, productType);
		}

		List<BackupOverviewElement> backupOverviewElementsList = new CopyOnWriteArrayList<>();

		Queue<DeviceBackupOverView> backupOverviewElementsListWithFullBackupsCompleted = new ConcurrentLinkedQueue<>();

		// Runs in parallel, so every counter is an AtomicLong and both collections are concurrent;
		// the order of elements in backupOverviewElementsList is not fixed.
		overViewList.parallelStream().forEach(deviceBackupOverView -> {
			// skip OneDrive, Outlook and SharePoint device types
			if(StringUtils.isNotEmpty(deviceBackupOverView.getDeviceType())
					&& (deviceBackupOverView.getDeviceType().equals(Device.TYPE.ONEDRIVE.toString())
							|| deviceBackupOverView.getDeviceType().equals(Device.TYPE.OUTLOOK.toString())
							|| deviceBackupOverView.getDeviceType().equals(Device.TYPE.SHAREPOINT.toString()))) {
				return;
			}

			totalDiskSpaceUsed.addAndGet(deviceBackupOverView.getStorageUtilized());
			totalActualSpaceUsed
					.addAndGet(deviceBackupOverView.getStorageUtilizedInCloud() + deviceBackupOverView.getStorageUtilizedInPg());
			noOfBackupsDone.addAndGet(deviceBackupOverView.getNoOfSuccessfulBackups());
			noOfRestoresDone.addAndGet(deviceBackupOverView.getNoOfSuccessfulRestores());
			// Counts as a full backup once either the first backup end time or the last successful
			// backup is recorded.
			if (!StringUtils.isEmpty(deviceBackupOverView.getFirstBkpEndTime())
					|| !StringUtils.isEmpty(deviceBackupOverView.getLastSuccessfulBkp())) {
				noOfFullBackupsDone.incrementAndGet();
				// List Of device with Full Backups
				if (!deviceBackupOverView.isDeviceBolcked() && deviceBackupOverView.isUserActive()) {
					activeDevicesWithFullBackupsCompleted.incrementAndGet();
					backupOverviewElementsListWithFullBackupsCompleted.add(deviceBackupOverView);
				}

			}

			// A device is counted as running only while its last status is STARTED or SCANNING and
			// it is not blocked.
			if (StringUtils.isNotEmpty(deviceBackupOverView.getLastBkpStatus()) && !deviceBackupOverView.isDeviceBolcked()
					&& (deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase("STARTED")
							|| deviceBackupOverView.getLastBkpStatus().equalsIgnoreCase("SCANNING"))) {
				currentlyRunningBackupCount.incrementAndGet();
			}

			// getNoOfUsersProtected reads userId, deviceActive and currentBkpStartTime, so these
			// must be set after copyProperties or they would be overwritten.
			BackupOverviewElement element = new BackupOverviewElement();
			BeanUtils.copyProperties(deviceBackupOverView, element);
			element.setUserId(deviceBackupOverView.getUserName());
			element.setDeviceActive(!deviceBackupOverView.isDeviceBolcked());
			element.setCurrentBkpStartTime(deviceBackupOverView.getLastBkpStartTime());
			backupOverviewElementsList.add(element);
		});

		Object[] usrAndDevArr = getNoOfUsersProtected(backupOverviewElementsList);

		// grouping active user and full backups completed
		Map<String, List<DeviceBackupOverView>> map = backupOverviewElementsListWithFullBackupsCompleted.stream()
				.filter(p -> p != null && p.getUserName() != null).collect(Collectors.groupingBy(DeviceBackupOverView::getUserName));

		// filter to get active users from the given list of devices with full backup
		// completed
		map.entrySet().parallelStream().filter(entry -> entry.getValue().stream().anyMatch(overview -> overview.isUserActive()))
				.forEach(entry -> activeUsersWithFullBackupsCompleted.incrementAndGet());

		// Index layout: 0 disk used, 1 backups, 2 restores, 3 device count, 4 full backups, 5
		// cloud plus PG space, 6 running, 7 to 9 from getNoOfUsersProtected, 10 active devices
		// with a full backup, 11 active users with a full backup.
		if (!CollectionUtils.isEmpty(overViewList)) {
			arr[0] = totalDiskSpaceUsed.get();
			arr[1] = noOfBackupsDone.get();
			arr[2] = noOfRestoresDone.get();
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
			// These zeros are boxed as Integer, whereas the populated branch stores Long values.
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
	 * Returns [users protected, active devices not protected, active devices considered]. Blocked
	 * devices and inactive users are skipped before anything is counted.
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
					// SimpleDateFormat is not thread-safe, so each parallel task and each helper
					// call builds its own instead of sharing one.
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
					DateTime dt1 = null;
					DateTime dt2 = new DateTime();
					Date yourDate = null;

					int daysDifferenceCurr = 999;
					int lastBkpEndDiff = 999;
					int firstBkpEndDiff = 999;

					// Interrupted backups with reason "543" are left out of every count here,
					// including the total in arr[2].
					if (!StringUtils.isEmpty(element.getLastBkpStatus()) && "INTERRUPTED".equals(element.getLastBkpStatus())
							&& !StringUtils.isEmpty(element.getReason()) && "543".equals(element.getReason())) {
						return;
					}
					if (!element.isDeviceActive() || !element.isUserActive()) {
						return;
					}
					totalNoOfDeviceBkpOverviews.incrementAndGet();
					if (!StringUtils.isEmpty(element.getCurrentBkpStartTime())) {
						String currentBkpStarted = element.getCurrentBkpStartTime();
						yourDate = getDateByString(currentBkpStarted);
						dt1 = new DateTime(yourDate);
						daysDifferenceCurr = Days.daysBetween(dt1, dt2).getDays();
					} else {
						// With no current start time, the EPA installation date is used instead.
						// It is parsed as epoch milliseconds, formatted, then parsed back so it
						// goes through the same midnight truncation.
						String currentBkpStarted = element.getEpaInstallationDate();
						yourDate = getDateByString(getDate(Long.valueOf(currentBkpStarted)));
						dt1 = new DateTime(yourDate);
						daysDifferenceCurr = Days.daysBetween(dt1, dt2).getDays();

					}
					if (!StringUtils.isEmpty(element.getLastBkpEndTime())) {
						yourDate = getDateByString(element.getLastBkpEndTime());
						dt1 = new DateTime(yourDate);
						lastBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();
					} else {
						yourDate = getDateByString(getDate(Long.valueOf(element.getEpaInstallationDate())));
						dt1 = new DateTime(yourDate);
						lastBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();
					}
					if (!StringUtils.isEmpty(element.getFirstBkpEndTime())) {
						yourDate = getDateByString(element.getFirstBkpEndTime());
						dt1 = new DateTime(yourDate);
						firstBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();
					} else {
						yourDate = getDateByString(getDate(Long.valueOf(element.getEpaInstallationDate())));
						dt1 = new DateTime(yourDate);
						firstBkpEndDiff = Days.daysBetween(dt1, dt2).getDays();

					}
					// A device is protected when any one of the three day gaps is under 30. For
					// example, gaps of 40, 40 and 10 days make it protected.
					if ((daysDifferenceCurr == 999 && lastBkpEndDiff == 999 && firstBkpEndDiff == 999)) {
						noOfDevicesNotProtected.incrementAndGet();
					} else if (daysDifferenceCurr >= noOfDays && lastBkpEndDiff >= noOfDays && firstBkpEndDiff >= noOfDays) {
						noOfDevicesNotProtected.incrementAndGet();
					} else {
						// A user is counted once however many protected devices they have. A user
						// with one protected and one unprotected device adds 1 here and 1 to
						// noOfDevicesNotProtected.
						if (usersSet.add(element.getUserId())) {
							noOfUsersProtected.incrementAndGet();
						}
					}
				} catch (ParseException e1) {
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
	 * Clears hours and minutes so Days.daysBetween compares from the start of the day. A backup
	 * that ended at 23:10 counts as 1 day old at 08:00 the next morning, not 0. Seconds and
	 * milliseconds are kept.
	 */
	private static Date getDateByString(String currentBkpStarted) throws ParseException {
		DateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		Date yourDate = format.parse(currentBkpStarted);
		yourDate.setHours(0);
		yourDate.setMinutes(0);
		return yourDate;
	}

	/**
	 * Formats epoch milliseconds in the JVM default time zone with the same pattern
	 * getDateByString parses.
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
	
	public Object[] getBackupRestoreCount(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Object[] arr = new Object[2];

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("status").is("COMPLETED"));

		// Groups completed batches by jobType; the group key comes back in "_id".
		TypedAggregation<BackupBatch> aggregation = Aggregation.newAggregation(BackupBatch.class,
				Aggregation.match(criteria), Aggregation.group("jobType").count().as("count"),Aggregation.project("count", "jobType") ) ;
		
		AggregationResults<BasicDBObject> result = mongoTemplate.aggregate(aggregation, BasicDBObject.class);

		List<BasicDBObject> countDetailList = result.getMappedResults();

		// If results exist but one job type has no completed batches, its slot stays null rather
		// than 0.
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

	@Override
	public List<Device> getAllActiveDevices(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
	}

	@Override
	public List<Device> getAllDevices(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deleted").is(false));
		Query query = new Query(criteria);
		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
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

	@Override
	public void updateClientVersion(int cloudId, String productVersion, String deviceUUID) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);

		Update update = new Update();
		update.set("clientVersion", productVersion);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Upsert inserts a new Device holding only deviceUUID and clientVersion when no device
		// matches.
		mongoTemplate.upsert(query, update, Device.class);
	}

	@Override
	public void updateDevDisplayName(int cloudId, String displayName, String deviceUUID) {
		Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("displayName", displayName);
		logger.debug("....displayName...." + displayName);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Upsert inserts a new Device holding only deviceUUID and displayName when no device
		// matches.
		mongoTemplate.upsert(query, update, Device.class);
	}

	@Override
	public List<Device> getAllDevicesByName(int cloudId, String deviceName) {
		Query query = new Query(Criteria.where("deviceName").is(deviceName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> list = mongoTemplate.find(query, Device.class);
		return getDevicesFormDisplayName(list);
	}

	@Override
	public List<Device> getAllActiveDevices(int cloudId, int skipValue) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("blocked").is(false));
		Query query = new Query(criteria);

		logger.debug("   Skip value in getDevicesElement ...... " + skipValue);
		// -99 means no paging. Otherwise a page holds getReportDisplayRecords() devices: with 50
		// per page, skipValue 2 skips 100 and returns up to 50.
		if (skipValue != -99)
			query.limit(registry.get(cloudId).getReportDisplayRecords());
		if (skipValue != 0 && skipValue != -99)
			query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());

		return getDevicesFormDisplayName(mongoTemplate.find(query, Device.class));
	}

	// delete the backup overviews of all devices of the given user
	public void deleteAllDeviceOverViewByUser(int cloudId, String cloudName, User user) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").is(user.getUserName()));

		Query query = new Query(criteria);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		List<Device> devices = mongoTemplate.find(query, Device.class);

		List<ObjectId> objectIds = new ArrayList<>();

		// Devices with no backup overview add no id; an empty id list removes nothing.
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
		// "id" maps to the Mongo "_id" field.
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
			addValues(device.getUserName(), getDeviceFormDisplayName(device), userAndDevices);
		}
		return userAndDevices;
	}

	@Override
	public void markAllDevicesAsInActiveForUser(int cloudId, String cloudName, User user) {
		Criteria criteria = Criteria.where("userName").is(user.getUserName());
		Query query = new Query(criteria);

		Update update = new Update();
		// Sets only blocked, so these devices drop out of getAllActiveDevices but still appear in
		// getAllDevices.
		update.set("blocked", true);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		mongoTemplate.updateMulti(query, update, Device.class);
	}

	@Override
	public void markAllDevicesAsDeletedForUser(int cloudId, String cloudName, User user) {
		Criteria criteria = Criteria.where("userName").is(user.getUserName());
		Query query = new Query(criteria);

		Update update = new Update();
		// Sets blocked along with deleted, so deleted devices also drop out of the blocked-based
		// queries.
		update.set("blocked", true);
		update.set("deleted", true);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		mongoTemplate.updateMulti(query, update, Device.class);
	}

}
