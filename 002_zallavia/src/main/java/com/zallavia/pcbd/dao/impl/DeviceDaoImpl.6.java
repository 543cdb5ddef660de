package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.DistinctIterable;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.DeviceDao;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.EventHub;
import com.zallavia.pcbd.domain.LatestDeviceBackupInfo;
import com.zallavia.pcbd.domain.MailBackupBatch;
import com.zallavia.pcbd.domain.O365BlackListUser;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.UserDeviceAccessControl;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * MongoDB data access methods for devices, device backup overviews, access controls,
 * and O365 blacklist entries.
 */
public class DeviceDaoImpl implements DeviceDao {

	Logger logger = LogManager.getLogger(DeviceDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	/**
	 * Unmatched or null product types fall through to counting devices whose deviceType is BACKUP.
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

	@Override
	public long getDeviceBackupOverviewCountByDeviceUUID(int tenantId, String deviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("deviceUUID").in(deviceUUID) });
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoTemplate.count(query, DeviceBackupOverView.class);
	}

	/**
	 * Changes every overview row of the user. An unrecognised policyType adds no field to the
	 * Update.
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
	 * A null or empty name returns an empty list without querying. A missing deleted field counts
	 * as not deleted.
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
		return getDevicesFormDisplayName(list);
	}

	/**
	 * String.valueOf turns a null argument into the text "null", so it matches names that start
	 * with "null". With several prefix matches, findOne returns just one of them.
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
		return getDeviceFormDisplayName(mongoTemplate.findOne(query, Device.class));
	}

	@Override
	public void saveO365BlackListUser(int tenantId, O365BlackListUser o365BlackListUser) {
		// The old entries are removed before the save, so this path leaves one blacklist entry per
		// userName.
		removeO365BlackListUser(tenantId, o365BlackListUser.getUserName());
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.save(o365BlackListUser);
	}

	@Override
	public void removeO365BlackListUser(int tenantId, String userName) {
		Query query = new Query(Criteria.where("userName").is(userName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.findAllAndRemove(query, O365BlackListUser.class);
	}

	@Override
	public List<UserDeviceAccessControl> getUserDeviceAccessControl(int tenantId, ObjectId deviceID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("deviceFK").is(deviceID) });
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.find(query, UserDeviceAccessControl.class);
	}

	/**
	 * The empty Criteria matches every access-control record of the tenant.
	 */
	@Override
	public List<UserDeviceAccessControl> getAllDeviceAccessControl(int tenantId) {
		Criteria criteria = new Criteria();
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.find(query, UserDeviceAccessControl.class);
	}

	@Override
	public long getCountDeviceAccessControl(int tenantId) {
		Criteria criteria = new Criteria();
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.count(query, UserDeviceAccessControl.class);
	}

	@Override
	public List<UserDeviceAccessControl> getUserDeviceAccessControlByUserID(int tenantId, ObjectId userId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("userFK").is(userId) });
		Query query = new Query(criteria);
		MongoOperations mongoForCloud = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		return mongoForCloud.find(query, UserDeviceAccessControl.class);
	}

	@Override
	public void saveUserDeviceAccessControl(int tenantId, UserDeviceAccessControl UserDeviceAccessControl) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.save(UserDeviceAccessControl);
	}

	/**
	 * Removes every record linking this device and user, not only one.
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

	/**
	 * Matches ids in the list and, through the or-clause, devices whose deleted flag is false or
	 * missing.
	 */
	@Override
	public List<Device> getAllDevicesByIds(int tenantId, List<String> deviceIdlist) {
		Criteria criteria = new Criteria();
		criteria.andOperator(new Criteria[] { Criteria.where("id").in(deviceIdlist), criteria.orOperator(
				new Criteria[] { Criteria.where("deleted").is(false), Criteria.where("deleted").exists(false) }) });

		Query query = new Query(criteria);

		return getDevicesFormDisplayName(
				paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId).find(query, Device.class));
	}

	/**
	 * Unlike the other user lookups, this returns deleted devices too.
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
	 * Returns the user's OUTLOOK device, or null when the user has none.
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
	 * The field name isDeviceBolcked must match the stored field spelling. The result is never
	 * null.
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

	@Override
	public void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long storageUtilized,
			Long latestVersionChange) {

		// With a null storageUtilized nothing is written, not even latestVersionChange.
		if (storageUtilized != null) {
			Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID);
			Query query = new Query(criteria);
			Update update = new Update();
			if (storageUtilized != null)
				update.inc("storageUtilized", storageUtilized);
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
			// updateFirst changes only one overview, even if several share this deviceUUID.
			mongoTemplate.updateFirst(query, update, DeviceBackupOverView.class);

			criteria = new Criteria();
			criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("isDecoupled").is(false));
			query = new Query(criteria);
			if (latestVersionChange != null)
				update.inc("latestVersionsSize", latestVersionChange);
			// The Update built for the overview is reused here, so this record also gets the
			// storageUtilized increment. Only the first non-decoupled record for the UUID is
			// changed.
			mongoTemplate.updateFirst(query, update, LatestDeviceBackupInfo.class);
		}
	}

	@Override
	public void updateSizeDeviceBackupOverView(int tenantId, String deviceUUID, Long storageInPG, Long sizeInCloud,
			Long latestVersionChange, Long pgCompressedSize) {
		// Any one non-null delta triggers both writes. The LatestDeviceBackupInfo write reuses the
		// same Update, so it carries every storage increment as well as latestVersionsSize.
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
	 * Unlike getAllOfficeDevicesByUserName, this also includes SHAREPOINT devices. A null or empty
	 * userName returns an empty list.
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
	 * The two saves are separate writes. If the second fails, the batch stays saved without its
	 * event.
	 */
	@Override
	public void saveMailBackupBatch(int tenantId, MailBackupBatch backupBatch, EventHub eventHub) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId);
		mongoTemplate.save(backupBatch);
		mongoTemplate.save(eventHub);
	}

	/**
	 * Only a batch in STARTED status is found. With several, findOne returns one of them.
	 */
	@Override
	public MailBackupBatch getMailBackupBatch(int tenantId, String actionToDeviceUUID) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("deviceUUID").is(actionToDeviceUUID),
				Criteria.where("status").is("STARTED"));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(tenantId).findOne(new Query(criteria),
				MailBackupBatch.class);
	}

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
	 * Returns the distinct userId values of the matching devices.
	 */
	@Override
	public List<ObjectId> loadAllDeviceUserIds(int tenantId, boolean showBlockedDevicesBol) {
		List<ObjectId> userIds = new ArrayList<ObjectId>();
		try {
			Criteria criteria = new Criteria();
			// When the flag is true, only blocked devices count. When it is false, blocked and
			// unblocked devices both count. Here deleted must be stored as false, so a device with
			// no deleted field is left out.
			if (showBlockedDevicesBol)
				criteria.andOperator(Criteria.where("deleted").is(false),
						Criteria.where("blocked").is(showBlockedDevicesBol));
			else
				criteria.andOperator(Criteria.where("deleted").is(false));
			Query query = new Query(criteria);
			// Queries the raw DEVICE collection, so the field names here are the stored names and
			// are not mapped through the Device class.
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

}
