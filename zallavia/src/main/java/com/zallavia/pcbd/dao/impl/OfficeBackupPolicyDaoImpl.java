/*
 * Stores and loads backup-policy documents in MongoDB, one database per cloud id, through the
 * template that paracloudMongoFactoryUtils returns for that id. Office policies (ODB, Exchange,
 * SharePoint) and Google policies (Gmail, Google Drive) get a type prefix on their name when
 * saved. Queries map the caller's type string to the value stored in the policyType field and AND
 * it with isBlocked false, and the paged variants take their page size from the registry. The
 * remaining methods cover generic BackupPolicy documents, a per-cloud OPWS settings collection
 * holding a thread size, and a device-to-user-to-SharePoint-policy lookup chain.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.OfficeBackupPolicyDao;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.OPWS;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PrivacyGatewayBackupPolicyMapping;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * @category OfficeBackupPolicyDao interface methods implementation which contains
 *           Office and Google backup policy related methods
 * @see       OfficeBackupPolicyDao
 * 
 */
public class OfficeBackupPolicyDaoImpl implements OfficeBackupPolicyDao {

	/**
	 * Class-wide log4j logger; only the Gmail save and the device policy lookup write debug
	 * messages to it.
	 */
	private static Logger logger = LogManager.getLogger(OfficeBackupPolicyDaoImpl.class);
	/**
	 * Page size for getDeviceInfoByUUID, which needs only the first matching device.
	 */
	int limitOne = 1;
	/**
	 * Field holding the user name already lower-cased, so name lookups can ignore case with a
	 * plain equality match.
	 */
	private static final String USER_NAME_LOWER_CASE = "userNameLowerCase";

	/**
	 * Field name of the device UUID in Device documents.
	 */
	public static final String DEVICEUUID = "deviceUUID";

	/**
	 * Supplies a MongoTemplate per cloud id; it is injected only through the setter, so every data
	 * method throws NullPointerException until setParacloudMongoFactoryUtils has been called.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	/**
	 * Field name shared by BackupPolicy, SyncPolicy and the Office and Gmail policy documents.
	 */
	private static final String POLICY_NAME = "policyName";

	/**
	 * Per-cloud settings; only the paginated methods read it, for the number of records per page.
	 */
	@Autowired
	CloudConfigRegistry registry;
	

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	/**
	 * Must run before any query method, because no other code path assigns this field.
	 */
	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * The passed policy is changed in place when its name gets a prefix, so the caller sees the
	 * final stored name afterwards. A null policyType matches no branch and the name is kept; a
	 * null policyName throws once a branch is entered.
	 */
	@Override
	public void saveOfficeBackupPolicy(int cloudId, OfficeBackupPolicy backupPolicy) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String policyType = backupPolicy.getPolicyType();

		// Example: type ODB with name Daily is saved as ODB_Daily; saving ODB_Daily again keeps
		// it, so repeated saves never stack prefixes, and the reserved STATISTICS_ODB_POLICY name
		// is never prefixed.
		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			if (!(backupPolicy.getPolicyName().startsWith("ODB_"))&& !(backupPolicy.getPolicyName().equals("STATISTICS_ODB_POLICY"))) {
				backupPolicy.setPolicyName("ODB_" + backupPolicy.getPolicyName());
			}
		}
		else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			if (!(backupPolicy.getPolicyName().startsWith("EX_"))
					&& !(backupPolicy.getPolicyName().equals("STATISTICS_EX_POLICY"))) {
				backupPolicy.setPolicyName("EX_" + backupPolicy.getPolicyName());
			}
		}
		else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {

			if (!(backupPolicy.getPolicyName().startsWith("SP_"))
					&& !(backupPolicy.getPolicyName().equals("STATISTICS_SP_POLICY"))) {
				backupPolicy.setPolicyName("SP_" + backupPolicy.getPolicyName());
			}
		}
		// save inserts when the id is new and replaces the whole document when it exists, so
		// fields missing from the object are not kept from the earlier document.
		mongoTemplate.save(backupPolicy);

	}

	/**
	 * Same prefix rule as the Office save, using GMAIL_ or GOOGLE_DRIVE_ and the product type
	 * strings of GmailBackupPolicy.TYPE; the object is changed in place before saving.
	 */
	@Override
	public void saveGmailBackupPolicy(int cloudId, GmailBackupPolicy backupPolicy) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String policyType = backupPolicy.getPolicyType();
		logger.debug("saveGmailBackupPolicy--->inside");
		if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			if (!(backupPolicy.getPolicyName().startsWith("GMAIL_"))
					&& !(backupPolicy.getPolicyName().equals("STATISTICS_GMAIL_POLICY"))) {
				backupPolicy.setPolicyName("GMAIL_" + backupPolicy.getPolicyName());
			}
		}

		if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {

			if (!(backupPolicy.getPolicyName().startsWith("GOOGLE_DRIVE_"))
					&& !(backupPolicy.getPolicyName().equals("STATISTICS_GOOGLE_DRIVE__POLICY"))) {
				backupPolicy.setPolicyName("GOOGLE_DRIVE_" + backupPolicy.getPolicyName());
			}
		}

		// Any other policyType reaches this save with its name unchanged.
		mongoTemplate.save(backupPolicy);

	}

	/**
	 * Takes the stored name, including its prefix such as ODB_, plus a type string matched
	 * case-insensitively; findOne returns the first match or null.
	 */
	@Override
	public OfficeBackupPolicy getOfficeBackupPolicy(int cloudId, String policyName, String policyType) {

		// Stays an empty Criteria when policyType matches none of the three types, so the type
		// adds no condition and only the name is matched.
		Criteria policyTypeCriteria = new Criteria();

		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			// The stored values are fixed strings in this case (ODB, Exchange, Sharepoint),
			// whatever case the caller used for policyType.
			policyTypeCriteria = Criteria.where("policyType").is("ODB");
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Exchange");

		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");

		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("policyName").is(policyName), policyTypeCriteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), OfficeBackupPolicy.class);
	}

	/**
	 * Despite its name, this returns unblocked policies of whichever Office type is given, or of
	 * all types when the type is not recognised.
	 */
	@Override
	public List<OfficeBackupPolicy> loadAllOneDriveBackupPolicies(int cloudId, String policyType) {
		Criteria policyTypeCriteria = new Criteria();

		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("ODB");
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Exchange");

		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");

		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), policyTypeCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, OfficeBackupPolicy.class);
	}

	/**
	 * No type filter: every unblocked document mapped to OfficeBackupPolicy, whatever its
	 * policyType.
	 */
	@Override
	public List<OfficeBackupPolicy> loadAllOneDriveBackupPolicies(int cloudId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, OfficeBackupPolicy.class);
	}

	@Override
	public BackupPolicy getBackupPolicyForDevice(int cloudId, String cloudName, String deviceUUID) {
		return null;
	}

	/**
	 * Returns true only when a policy has this exact name and exactly this timestamp. Because
	 * updatePolicyModifiedTime and blockPolicy both rewrite lastModifiedTimestamp, a caller
	 * holding an older timestamp gets false after either has run.
	 */
	@Override
	public Boolean getBackupPolicy(int cloudId, String cloudName, String policyName, long lastModifiedTime) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName),
				Criteria.where("lastModifiedTimestamp").is(lastModifiedTime));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		BackupPolicy backupPolicy = mongoTemplate.findOne(new Query(criteria), BackupPolicy.class);
		if (backupPolicy != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void deletePGNWTMappings(int cloudId, String cloudName, List<Integer> existIdList) {

	}

	@Override
	public List<PrivacyGatewayBackupPolicyMapping> getPrivGatewayBackupPolicyMappings(int cloudId, String cloudName,
			Long backupPolicyId) {
		return null;
	}

	/**
	 * inclusionFilter.$id is the id part of a stored DBRef, so this finds every policy whose
	 * inclusionFilter reference points at the given document id.
	 */
	@Override
	public List<BackupPolicy> getBackupPolicyForFilterId(int cloudId, String cloudName, ObjectId id) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("inclusionFilter.$id").is(id));

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(new Query(criteria), BackupPolicy.class);
	}

	/**
	 * Keeps one OPWS settings document per cloud name in a collection of its own.
	 */
	@Override
	public void saveOPWS(int cloudId, String cloudName, OPWS opws) {
		// Example: cloudName east gives collection OPWS_EAST; getThreadSize builds the same name,
		// so both methods must keep this rule in step.
		String tableName = "opws_" + cloudName;
		tableName = tableName.toUpperCase();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Creates the collection on first use, so the find below never targets a missing
		// collection.
		if (!mongoTemplate.collectionExists(tableName)) {
			mongoTemplate.createCollection(tableName);
		}
		// Loads the whole collection only to test whether any document exists yet.
		List<OPWS> list = mongoTemplate.findAll(OPWS.class, tableName);
		if (!CollectionUtils.isEmpty(list)) {
			Query query = new Query();
			Update update = new Update();
			update.set("threadSize", opws.getThreadSize());
			// The empty query matches the first document, and only its threadSize is overwritten;
			// other fields stored earlier are kept.
			mongoTemplate.updateFirst(query, update, OPWS.class, tableName);
		} else {
			// First save for this cloud name: the whole OPWS object is inserted.
			mongoTemplate.insert(opws, tableName);
		}
	}

	/**
	 * Reads threadSize from the first document of the OPWS_ collection that saveOPWS writes.
	 */
	@Override
	public long getThreadSize(int cloudId, String cloudName) {
		String tableName = "opws_" + cloudName;
		tableName = tableName.toUpperCase();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Also creates the collection when absent, so a read can leave an empty collection behind.
		if (!mongoTemplate.collectionExists(tableName)) {
			mongoTemplate.createCollection(tableName);
		}
		Query query = new Query();
		OPWS opws = mongoTemplate.findOne(query, OPWS.class, tableName);
		if (opws != null) {
			return opws.getThreadSize();
		}
		// 0 means nothing was saved for this cloud name yet.
		return 0;
	}

	/**
	 * Returns every BackupPolicy with legalHoldEnabled true, blocked or not.
	 */
	@Override
	public List<BackupPolicy> getAllLegalHoldBackupPolicies(int cloudId, String cloudName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("legalHoldEnabled").is(true));

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(new Query(criteria), BackupPolicy.class);
	}

	/**
	 * Sets lastModifiedTimestamp to the current epoch milliseconds on the policy with this id; the
	 * document findAndModify returns is not used, and an unknown id changes nothing.
	 */
	@Override
	public void updatePolicyModifiedTime(int cloudId, ObjectId objectId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(objectId));
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("lastModifiedTimestamp", System.currentTimeMillis());

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.findAndModify(query, update, BackupPolicy.class);

	}

	/**
	 * The name is compared exactly and case-sensitively, so Office and Gmail names saved with a
	 * type prefix only match when the caller passes the prefixed form.
	 */
	@Override
	public boolean checkIfBackupPolicyNameExists(int cloudId, String policyName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName));
		Query query = new Query(criteria);
		List<BackupPolicy> list = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
				BackupPolicy.class);
		// Duplicate names also give true; the method only tests that at least one document exists.
		if (!CollectionUtils.isEmpty(list)) {
			return true;
		}
		return false;
	}

	/**
	 * Marks a policy as blocked, which hides it from every query here that filters on isBlocked
	 * false, and refreshes its timestamp.
	 */
	@Override
	public void blockPolicy(int cloudId, String policyName, String policyType) {
		Criteria criteria = Criteria.where(POLICY_NAME).is(policyName);

		Query query = new Query(criteria);
		Update update = new Update();
		update.set("isBlocked", Boolean.TRUE);
		update.set("lastModifiedTimestamp", System.currentTimeMillis());
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Here policyType chooses the document class: backupPolicy, in any case, updates
		// BackupPolicy, and every other value, null included, updates SyncPolicy.
		if ("backupPolicy".equalsIgnoreCase(policyType)) {
			// updateFirst changes only the first document with this name, even if several share
			// it.
			paracloudMongoTemplate.updateFirst(query, update, BackupPolicy.class);
		} else {
			paracloudMongoTemplate.updateFirst(query, update, SyncPolicy.class);
		}

	}

	/**
	 * Unblocked BackupPolicy documents with only four fields loaded.
	 */
	@Override
	public List<BackupPolicy> loadAllBackupPolicies(int cloudId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false));
		Query query = new Query(criteria);
		// Projection: fields outside id, policyName, maxVersions and schedules come back unset on
		// the returned objects, so these results must not be saved back whole.
		query.fields().include("id");
		query.fields().include(POLICY_NAME);
		query.fields().include("maxVersions");
		query.fields().include("schedules");
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, BackupPolicy.class);
	}

	/**
	 * Looks up an MSAppBluKrypt document by its name field.
	 */
	@Override
	public MSAppBluKrypt getMSAppBluKrypt(int cloudId, String msAppBluKrypt) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("name").is(msAppBluKrypt));

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<MSAppBluKrypt> list = mongoTemplate.find(new Query(criteria), MSAppBluKrypt.class);
		// When several share the name, the first one in the result list is returned; null when
		// none match.
		if (!CollectionUtils.isEmpty(list)) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Returns one page of unblocked Office policies of the given type, counting pages from 0.
	 */
	@Override
	public List<OfficeBackupPolicy> getAllOfficePoliciesWithPagination(int cloudId, int pagNum, String policyType) {
		Criteria policyTypeCriteria = new Criteria();

		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("ODB");
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Exchange");

		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");

		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), policyTypeCriteria);
		Query query = new Query(criteria);

			// Example: pagNum 2 with 25 records per page skips 50 documents and, with the limit
			// below, returns records 51 to 75; page 0 skips nothing.
			if (pagNum != 0) {
				query.skip((pagNum) * registry.get(cloudId).getReportDisplayRecords());
			}
			// A page size of 0 means no limit, so the whole filtered set is returned from the skip
			// point on.
			if (registry.get(cloudId).getReportDisplayRecords() != 0) {
				query.limit(registry.get(cloudId).getReportDisplayRecords());
			}

			MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongotemplate.find(query, OfficeBackupPolicy.class);
	}

	/**
	 * Uses the same filter as the typed paginated query without skip or limit, so the total can be
	 * used to work out the number of pages, for example 60 policies at 25 per page give pages 0 to
	 * 2.
	 */
	@Override
	public long getOfficeBkpPoliciesCount(int cloudId, String policyType) {
		Criteria policyTypeCriteria = new Criteria();

		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("ODB");
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Exchange");

		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");

		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), policyTypeCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, OfficeBackupPolicy.class);
	}

	/**
	 * Counts unblocked policies of the given type whose names are in policyNames; an empty list
	 * matches nothing and gives 0.
	 */
	@Override
	public long getOfficeBkpPoliciesCount(int cloudId, List<String> policyNames, String policyType) {

		Criteria policyTypeCriteria = new Criteria();

		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("ODB");
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Exchange");

		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");

		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), Criteria.where(POLICY_NAME).in(policyNames),
				policyTypeCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, OfficeBackupPolicy.class);

	}

	/**
	 * Same paging rule as the typed variant, but filtered by name list only, so policies of any
	 * Office type can appear.
	 */
	@Override
	public List<OfficeBackupPolicy> getAllOfficePoliciesWithPagination(int cloudId, List<String> policyNames,
			int pagNum) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), Criteria.where(POLICY_NAME).in(policyNames));
		Query query = new Query(criteria);

			if (pagNum != 0) {
				query.skip((pagNum) * registry.get(cloudId).getReportDisplayRecords());
			}
			if (registry.get(cloudId).getReportDisplayRecords() != 0) {
				query.limit(registry.get(cloudId).getReportDisplayRecords());
			}

			MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongotemplate.find(query, OfficeBackupPolicy.class);
	}

	/**
	 * Unblocked Office policies of the given type with no paging; an unrecognised type returns all
	 * unblocked ones.
	 */
	@Override
	public List<OfficeBackupPolicy> loadAllOfficePoliciesBasedOnType(int cloudId, String policyType) {
		Criteria policyTypeCriteria = new Criteria();

		if (OfficeBackupPolicy.TYPE.ODB.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("ODB");
		} else if (OfficeBackupPolicy.TYPE.EXCHANGE.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Exchange");

		} else if (OfficeBackupPolicy.TYPE.SHAREPOINT.toString().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is("Sharepoint");

		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), policyTypeCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, OfficeBackupPolicy.class);
	}

	/**
	 * Loads the first device with the given device UUID.
	 * 
	 * @param cloudId
	 * @param deviceUUID
	 * @return the device, or null if none exists
	 */
	public Device getDeviceInfoByUUID(int cloudId, String deviceUUID) {

		// Matches the UUID exactly, so its case must be the same as the stored value.
		Query query = new Query(Criteria.where(DEVICEUUID).is(deviceUUID));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		query.limit(limitOne);
		List<Device> list = mongoTemplate.find(query, Device.class);
		if (!CollectionUtils.isEmpty(list)) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Loads a user by name, compared in lower case, reading from a secondary
	 * where available.
	 * 
	 * @param cloudId
	 * @param userName
	 * @return the user, or null if none exists
	 */
	public User getUserInfoByName(int cloudId, String userName) {

		// userName must not be null; lower-casing it lets Admin and admin find the same stored
		// userNameLowerCase value.
		Query query = new Query(Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase()));
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The read preference is set on the template returned for this cloud before the lookup
		// runs.
		paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		return paracloudMongoTemplate.findOne(query, User.class);
	}

	/**
	 * <p>
	 * Loads the SharePoint backup policy for a device: the device is looked up
	 * by its UUID, its user by the device's user name, and the policy by the
	 * user's SharePoint policy name.
	 * </p>
	 * 
	 * @param cloudId
	 * @param deviceUUID
	 * @return the SharePoint OfficeBackupPolicy, or null if the device or user is not found
	 */
	@Override
	public OfficeBackupPolicy getOfficeBackupPolicyForDeviceUUID(int cloudId, String deviceUUID) {
		// Stays null if either lookup finds nothing, which the caller must handle.
		OfficeBackupPolicy officeBackupPolicy = null;
		Device device = getDeviceInfoByUUID(cloudId, deviceUUID);
		if (device != null) {

			User user = getUserInfoByName(cloudId, device.getUserName());
			if (user != null) {
				logger.debug("....policy name...." + user.getSpPolicyName());
				// The literal is matched case-insensitively against
				// OfficeBackupPolicy.TYPE.SHAREPOINT, and when it matches the query uses the
				// stored value Sharepoint; getSpPolicyName must therefore hold the prefixed name,
				// such as SP_Daily.
				officeBackupPolicy = getOfficeBackupPolicy(cloudId, user.getSpPolicyName(), "SHAREPOINT");
			}
		}
		return officeBackupPolicy;
	}

	

	/**
	 * Same filter and paging as the Office variant, with the stored policyType equal to the
	 * product type string of GmailBackupPolicy.TYPE.
	 */
	@Override
	public List<GmailBackupPolicy> getAllGmailPoliciesWithPagination(int cloudId, int pagNum, String policyType) {
		Criteria policyTypeCriteria = new Criteria();
		// When policyType is neither Gmail nor Google Drive, the type adds no condition and every
		// unblocked Gmail-mapped policy is paged.
		if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GMAIL.getProductType());
		} else if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType());
		}
		Criteria criteria = new Criteria();

		criteria.andOperator(Criteria.where("isBlocked").is(false), policyTypeCriteria);

		Query query = new Query(criteria);
		// Example: pagNum 1 with 20 records per page skips 20 and returns at most 20.
		if (pagNum != 0) {
			query.skip((pagNum) * registry.get(cloudId).getReportDisplayRecords());
		}
		if (registry.get(cloudId).getReportDisplayRecords() != 0) {
			query.limit(registry.get(cloudId).getReportDisplayRecords());
		}

		MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongotemplate.find(query, GmailBackupPolicy.class);

	}

	/**
	 * Looks up one Gmail or Google Drive policy by its stored, prefixed name; an unknown type
	 * drops the type condition and matches by name alone.
	 */
	@Override
	public GmailBackupPolicy getGmailBackupPolicy(int cloudId, String policyName, String policyType) {
		Criteria policyTypeCriteria = new Criteria();
		if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GMAIL.getProductType());
		}
		if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType());
		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("policyName").is(policyName), policyTypeCriteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), GmailBackupPolicy.class);
	}

	/**
	 * Total for the same filter as getAllGmailPoliciesWithPagination, for working out page counts.
	 */
	@Override
	public long getGmailBkpPoliciesCount(int cloudId, String policyType) {
		Criteria policyTypeCriteria = new Criteria();
		if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GMAIL.getProductType());
		}
		if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType());
		}

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), policyTypeCriteria);

		Query query = new Query(criteria);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(query, GmailBackupPolicy.class);
	}
	
	/**
	 * All unblocked Gmail-mapped policies of the given product type, or of every type when it is
	 * not recognised, with no paging.
	 */
	@Override
	public List<GmailBackupPolicy> loadAllGmailBackupPolicies(int cloudId, String policyType) {
		Criteria policyTypeCriteria = new Criteria();
		if (GmailBackupPolicy.TYPE.GMAIL.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GMAIL.getProductType());
		}
		if (GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType().equalsIgnoreCase(policyType)) {
			policyTypeCriteria = Criteria.where("policyType").is(GmailBackupPolicy.TYPE.GOOGLEDRIVE.getProductType());
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("isBlocked").is(false), policyTypeCriteria);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, GmailBackupPolicy.class);
	}

}
