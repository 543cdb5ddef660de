package com.zallavia.pcbd.dao.impl;

import com.mongodb.DBRef;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.KeyValueElement;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.User;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class BackUpImageDaoImpl implements BackUpImageDao {

	Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);

	@Autowired
	CloudConfigRegistry registry;

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	
	@Override
	public List<BackUpImage> getBackedUpFolders(int cloudId, String cloudName,ObjectId deviceId) {
		Device device = getDeviceForId(cloudId,deviceId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("device").is(device));
		Query query = new Query(criteria);
		List<BackUpImage> backupList;
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		backupList = mongoTemplate.find(query, BackUpImage.class);
		backupList = getFilteredBackupImageListWithoutFolders(backupList);
		return backupList;
	}

	@Override
	public List<BackUpImage> getAllFilesForUserName(int cloudId, String cloudName,String userName,String dest) {
		Criteria criteria = new Criteria();
		// Pattern.quote keeps regex characters in the name literal, and the anchors with the "i"
		// flag make this an exact, case-insensitive match. A null name becomes the string "null".
		criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
		Query query = new Query(criteria);
		// At most 500 images are returned.
		query.limit(500);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// A non-empty dest names the collection to read; otherwise the collection mapped for
		// BackUpImage is used.
		if(StringUtils.isNotEmpty(dest)){
			return mongoTemplate.find(query, BackUpImage.class,dest);
		}
		return mongoTemplate.find(query, BackUpImage.class);
	}

	/**
	 * Returns names of active users, leaving out those in existingUserNames. A null or empty list
	 * applies only the active filter.
	 */
	public List<String> getAllActiveUsers(int cloudId,List<String> existingUserNames) {
		Criteria criteria = new Criteria();
		if (!CollectionUtils.isEmpty(existingUserNames))
			criteria.andOperator(Criteria.where("active").is(true),
					Criteria.where("userName").nin(existingUserNames));
		else
			criteria.andOperator(Criteria.where("active").is(true));

		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<User> list = mongoTemplate.find(query, User.class);
		List<String> userNames = new ArrayList<String>();
		for (User user : list) {
			userNames.add(user.getUserName());
		}
		return userNames;
	}

	public List<String> getAllActiveUsers(int cloudId,List<String> existingUserNames,
			int skipValue) {
		Criteria criteria = new Criteria();
		if (!CollectionUtils.isEmpty(existingUserNames))
			criteria.andOperator(Criteria.where("active").is(true),
					Criteria.where("userName").nin(existingUserNames));
		else
			criteria.andOperator(Criteria.where("active").is(true));

		Query query = new Query(criteria);
		// -99 means no paging
		if(skipValue!=-99)
			query.limit(registry.get(cloudId).getReportDisplayRecords());
		if (skipValue != 0  && skipValue !=-99)
			query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<User> list = mongoTemplate.find(query, User.class);
		List<String> userNames = new ArrayList<String>();
		for (User user : list) {
			userNames.add(user.getUserName());
		}
		return userNames;
	}

	@Override
	public List<Object[]> getDeviceHistoryElement(int cloudId,String cloudName,String userName,String deviceName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		List<Criteria> list = new ArrayList<Criteria>();
		if (!StringUtils.isEmpty(userName)) {
			Criteria userCriteria = Criteria.where("userName").regex(
					"^" + Pattern.quote(userName) + "$", "i");
			list.add(userCriteria);
		}
		if (!StringUtils.isEmpty(deviceName)) {

			List<ObjectId> idList = getDeviceIDsForName(cloudId,deviceName);
			// device.$id matches the id stored inside the device DBRef, so images of every device
			// with that name are included.
			Criteria deviceIdCriteria = Criteria.where("device.$id").in(idList);
			list.add(deviceIdCriteria);
		}
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device").sum("size").as("size"),
				Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
				Aggregation.project("size", "userName", "device","present"),
				Aggregation.sort(Sort.Direction.ASC, "userName"));

		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		List<String> existingUserNames = new ArrayList<String>();
		List<ObjectId> existingDeviceIds = new ArrayList<ObjectId>();
		for (Document dbObject : stateStatsList) {
			// Row layout: [0] summed size, [1] device name, [2] user name.
			Object[] arr = new Object[3];
			boolean isPresent = false;
			// A missing present value, or any value other than "true" ignoring case, leaves
			// isPresent false and the row is skipped.
			if(dbObject.get("present") != null)
				isPresent = Boolean.parseBoolean(dbObject.get("present").toString());
			if(!isPresent)
				continue;
			arr[0] = dbObject.get("size");
			String rowUserName = dbObject.get("userName").toString();
			arr[2] = rowUserName;
			DBRef dbRef = (DBRef) dbObject.get("device");
			String deviceId = dbRef.getId().toString();
			Device device = getDeviceForId(cloudId,deviceId);
			String rowDeviceName = device.getDeviceName();
			arr[1] = rowDeviceName;
			// Seen users and devices are collected only in the unfiltered case, so the fill-in
			// below can exclude them.
			if (StringUtils.isEmpty(deviceName)
					&& StringUtils.isEmpty(userName)){
				existingDeviceIds.add(device.getId());
				existingUserNames.add(rowUserName);
			}

			resultList.add(arr);
		}

		// without filters, also list active users and devices that have no backups
		if (StringUtils.isEmpty(deviceName)
				&& StringUtils.isEmpty(userName)) {
			// Active users not seen above get a row with size 0 and an empty device name.
			List<String> userNames = getAllActiveUsers(cloudId,existingUserNames);
			for (String userNameVal : userNames) {
				Object[] arr = new Object[3];
				arr[0] = new Long(0);
				arr[2] = userNameVal;
				arr[1] = "";
				resultList.add(arr);
			}

			// Unblocked devices not seen above get a row with size 0 under their own user name.
			List<Device> devices = getActiveDeviceNames(cloudId,existingDeviceIds);
			for (Device deviceNameVal : devices) {
				Object[] arr = new Object[3];
				arr[0] = new Long(0);
				arr[2] = deviceNameVal.getUserName();
				arr[1] = deviceNameVal.getDeviceName();
				resultList.add(arr);
			}
		}
		return resultList;
	}
	
	
	@Override
	public List<Object[]> getDeviceHistoryElement(int cloudId,String cloudName,String deviceName) {
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		if (!StringUtils.isEmpty(deviceName)) {
			// Blocked devices are always excluded. The device name is matched exactly, ignoring
			// case, when given.
			criteria.andOperator(
					Criteria.where("deviceName").regex("^" + Pattern.quote(deviceName) + "$",
							"i"), Criteria.where("blocked").is(false));
		}else{
			criteria.andOperator(Criteria.where("blocked").is(false));
		}
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Device> deviceList = mongoTemplate.find(query, Device.class);
		for (Device device : deviceList) {
			if (device != null && !StringUtils.isEmpty(device.getUserName())) {
				// Row layout: [0] always 0, [1] device name, [2] user name, [3] device creation
				// date. Devices without a user name are skipped.
				Object[] arr = new Object[4];
				arr[0] = new Long(0);
				arr[2] = device.getUserName();
				arr[1] = device.getDeviceName();
				arr[3] = device.getDeviceCreatedDate();
				resultList.add(arr);
			}
		}
		return resultList;

	}

	@Override
	public List<Object[]> getUserHistoryElement(int cloudId,String cloudName,String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		List<Criteria> list = new ArrayList<Criteria>();
		if (!StringUtils.isEmpty(userName)) {
			Criteria userCriteria = Criteria.where("userName").regex(
					"^" + Pattern.quote(userName) + "$", "i");
			list.add(userCriteria);
		}

		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device", "present").sum("size")
						.as("size"),
				Aggregation.project("size", "userName", "device","present"));

		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		List<String> existingUserNames = new ArrayList<String>();

		for (Document dbObject : stateStatsList) {
			Object[] arr = new Object[4];
			boolean isPresent = false;
			logger.debug("present object.."+dbObject.get("present"));
			if(dbObject.get("present") != null)
				isPresent = Boolean.parseBoolean(dbObject.get("present").toString());
			if(!isPresent)
				continue;
			arr[0] = dbObject.get("size");
			String rowUserName = dbObject.get("userName").toString();
			arr[2] = rowUserName;
			DBRef dbRef = (DBRef) dbObject.get("device");
			// Images with no device reference are left out.
			if (dbRef == null)
				continue;
			String deviceId = dbRef.getId().toString();
			Device device = getDeviceForId(cloudId,deviceId);
			User user = getUserInfoByName(cloudId,cloudName,rowUserName);
			// getUserInfoByName only returns active users, so rows for inactive users, unknown
			// devices or blocked devices are dropped.
			if (user == null || device == null || device.isBlocked())
				continue;
			String rowDeviceName = device.getDeviceName();
			arr[1] = rowDeviceName;
			if (StringUtils.isEmpty(userName))
				existingUserNames.add(rowUserName);
			arr[3] = device.getDeviceCreatedDate();
			resultList.add(arr);
		}

		if (StringUtils.isEmpty(userName)) {
			List<String> userNames = getAllActiveUsers(cloudId,existingUserNames);
			for (String userNameVal : userNames) {
				Object[] arr = new Object[4];
				arr[0] = new Long(0);
				arr[2] = userNameVal;
				arr[1] = "";
				// Users without devices get an empty string where the creation date would be.
				arr[3] = "";
				resultList.add(arr);
			}
		}
		return resultList;
	}
	
	
	@Override
	public List<Object[]> getUserHistoryElement(int cloudId,String cloudName,String userName,Map<String,User> userMap,Map<String,Device> deviceIdMap) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		List<Criteria> list = new ArrayList<Criteria>();
		// The list is always empty here, so userName does not narrow the aggregation; it only
		// decides whether active users with no rows are appended.
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device", "present").sum("size")
						.as("size"),
				Aggregation.project("size", "userName", "device","present"));

		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		List<String> existingUserNames = new ArrayList<String>();

		for (Document dbObject : stateStatsList) {
			boolean isPresent= false;
			if (dbObject.get("present") != null)
				isPresent = Boolean.parseBoolean(dbObject.get("present")
						.toString());
			if (!isPresent)
				continue;
			Object[] arr = new Object[4];
			arr[0] = dbObject.get("size");
			String rowUserName = dbObject.get("userName").toString();
			arr[2] = rowUserName;
			DBRef dbRef = (DBRef) dbObject.get("device");
			if (dbRef == null)
				continue;
			String deviceId = dbRef.getId().toString();
			Device device = deviceIdMap.get(deviceId);
			User user = userMap.get(rowUserName);
			if (user == null || device == null || device.isBlocked())
				continue;
			String rowDeviceName = device.getDeviceName();
			arr[1] = rowDeviceName;
			if (StringUtils.isEmpty(userName))
				existingUserNames.add(rowUserName);
			arr[3] = device.getDeviceCreatedDate();
			resultList.add(arr);
		}

		if (StringUtils.isEmpty(userName)) {
			List<String> userNames = getAllActiveUsers(cloudId,existingUserNames);
			for (String userNameVal : userNames) {
				Object[] arr = new Object[4];
				arr[0] = new Long(0);
				arr[2] = userNameVal;
				arr[1] = "";
				arr[3] = "";
				resultList.add(arr);
			}
		}
		return resultList;
	}

	/**
	 * Matches the name ignoring case and returns an active user only, or null when none is found.
	 */
	public User getUserInfoByName(int cloudId,String cloudName,String userName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("userName").regex(
				"^" + Pattern.quote(String.valueOf(userName)) + "$", "i"), Criteria.where("active").is(true));
		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.findOne(query, User.class);

	}

	private List<Device> getActiveDeviceNames(int cloudId,List<ObjectId> existingIds) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria deviceCriteria = new Criteria();
		// With no ids to exclude, only the blocked filter is applied.
		if (CollectionUtils.isEmpty(existingIds))
			deviceCriteria.andOperator(Criteria.where("blocked").is(false));
		else
			deviceCriteria.andOperator(Criteria.where("blocked").is(false),
					Criteria.where("id").nin(existingIds));
		Query query = new Query(deviceCriteria);
		return mongoTemplate.find(query, Device.class);

	}

	@Override
	public List<Object[]> getTotalSizeUsed(int cloudId,String cloudName,String userName, String deviceName,int skipValue) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Object[]> resultList = new ArrayList<Object[]>();
		Criteria criteria = new Criteria();
		// Images with status DELETED never count toward the totals.
		Criteria statusCriteria = Criteria.where("status").ne("DELETED");
		List<Criteria> list = new ArrayList<Criteria>();
		list.add(statusCriteria);
		if (!StringUtils.isEmpty(userName)) {
			Criteria userCriteria = Criteria.where("userName").regex(
					"^" + Pattern.quote(userName) + "$", "i");
			list.add(userCriteria);
		}
		if (!StringUtils.isEmpty(deviceName)) {
			List<ObjectId> idList = getDeviceIDsForName(cloudId,deviceName);
			Criteria deviceIdCriteria = Criteria.where("device.$id").in(idList);
			list.add(deviceIdCriteria);
		}
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(
				BackUpImage.class,
				Aggregation.match(criteria),
				Aggregation.group("userName", "device").sum("size").as("size"),
				Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
				Aggregation.project("size", "userName", "device"),
				Aggregation.sort(Sort.Direction.ASC, "userName"));
		// Paging applies only when neither user nor device filter is given. It comes after the
		// sorts, so pages follow userName order.
		if (StringUtils.isEmpty(deviceName)
				&& StringUtils.isEmpty(userName)) {
			aggregation = Aggregation.newAggregation(
					BackUpImage.class,
					Aggregation.match(criteria),
					Aggregation.group("userName", "device").sum("size").as(
							"size"),
					Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
					Aggregation.project("size", "userName", "device"),
					Aggregation.sort(Sort.Direction.ASC, "userName"),
					Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));
		}
		// The skip is counted in pages: with 25 records per page, skipValue 2 skips 50 groups and
		// returns groups 51 to 75. skipValue 0 keeps the first-page pipeline above.
		if (skipValue !=0 && StringUtils.isEmpty(deviceName)
				&& StringUtils.isEmpty(userName)) {
			aggregation = Aggregation.newAggregation(
					BackUpImage.class,
					Aggregation.match(criteria),
					Aggregation.group("userName", "device").sum("size").as(
							"size"),
					Aggregation.sort(Sort.Direction.ASC, "userName", "device"),
					Aggregation.project("size", "userName", "device"),
					Aggregation.sort(Sort.Direction.ASC, "userName"),
					Aggregation.skip(skipValue* registry.get(cloudId).getReportDisplayRecords()),
					Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));
		}
		AggregationResults<Document> result = mongoTemplate.aggregate(
				aggregation, Document.class);

		List<Document> stateStatsList = result.getMappedResults();
		for (Document dbObject : stateStatsList) {
			// Row layout differs from the history methods: [0] summed size, [1] user name, [2]
			// device name.
			Object[] arr = new Object[3];
			arr[0] = dbObject.get("size");
			arr[1] = dbObject.get("userName");
			DBRef dbRef = (DBRef) dbObject.get("device");
			String deviceId = dbRef.getId().toString();
			Device device = getDeviceForId(cloudId,deviceId);
			// Groups whose device can no longer be found are dropped.
			if(device == null)
				continue;
			arr[2] = device.getDeviceName();
			resultList.add(arr);
		}
		return resultList;

	}

	@Override
	public Long getTotalSizeUsedForUser(int cloudId,String userName) {
		return 0L;
	}

	private Device getDeviceForDeviceId(int cloudId,ObjectId deviceId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(deviceId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return (Device) mongoTemplate.findOne(query, Device.class);

	}

	@Override
	public void deleteBackupFile(int cloudId,String cloudName,ObjectId backupId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupId));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Removes at most one image; nothing happens when the id matches none.
		mongoTemplate.findAndRemove(query, BackUpImage.class);
	}

	@Override
	public ObjectId getBackupIDForDedupifiedFile(int cloudId, String cloudName, String userName,
			String md5checksum) {
		Criteria criteria = new Criteria();
		// Only present images of this user, matched ignoring case, with the exact checksum
		// qualify. The first one the query returns is used, and null means no match.
		criteria.andOperator(Criteria.where("present").is(true),Criteria.where("userName")
				.regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),Criteria.where("md5Checksum").is(md5checksum));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);

		if (!CollectionUtils.isEmpty(list)) {
			BackUpImage backUpImage = list.get(0);
			return backUpImage.getId();
		}

		return null;
	}

	@Override
	public List<BackUpImage> getBackupImageForMd5s(int cloudId,String userName, List<String> md5checksums) {
		return getBackupFileForMd5s(cloudId,userName, md5checksums);
	}

	
	@Override
	public List<KeyValueElement> getBackupImageForDedupifiedFiles(int cloudId, String cloudName,String userName,
			List<String> md5checksums) {
		List<BackUpImage> list = getBackupFileForMd5s(cloudId,userName, md5checksums);
		List<KeyValueElement> md5AndBackupIds = new ArrayList<KeyValueElement>();
		for (BackUpImage backUpImage : list) {
			// Folders are skipped. Each remaining image yields one md5-to-id entry, so repeated
			// checksums give repeated keys.
			if(backUpImage.isFolder())
				continue;
			KeyValueElement element = new KeyValueElement();
			element.setKey(backUpImage.getMd5Checksum());
			element.setValue(backUpImage.getId().toString());
			md5AndBackupIds.add(element);
		}
		return md5AndBackupIds;
	}

}
