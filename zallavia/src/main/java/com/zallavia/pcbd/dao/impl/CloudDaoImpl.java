/*
 * Persists cloud records and their settings in MongoDB through two stores: the MongoOperations set
 * on this object, and a MongoTemplate looked up per cloud id from the factory utility. Credential
 * writes first change the MongoOperations store, then replace the per-cloud credential collection
 * with one document, and finally rebuild the Cloud document's embedded credential list from every
 * credential in the MongoOperations store. License key files live in a GridFS bucket in the
 * per-cloud database: saveFile uploads from local disk, getLicenseKeyFile writes back to disk, and
 * getLicenseKeyList reads names and modification times. Both mongoOps and
 * paracloudMongoFactoryUtils must be set through their setters before any call, as methods
 * dereference them unchecked.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.GridFSFindIterable;
import com.mongodb.client.gridfs.model.GridFSFile;
import com.mongodb.client.gridfs.model.GridFSUploadOptions;
import com.mongodb.client.result.DeleteResult;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.IdentityProviderSettingsElement;
import com.zallavia.paracloud.element.LicenseKeyFileElement;
import com.zallavia.pcbd.dao.CloudDao;
import com.zallavia.pcbd.domain.BlobCredentials;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.CloudCredentials;
import com.zallavia.pcbd.domain.CloudCustomisableDetails;
import com.zallavia.pcbd.domain.CloudPluginDetails;
import com.zallavia.pcbd.domain.CloudProperties;
import com.zallavia.pcbd.domain.PaddleDetails;
import com.zallavia.pcbd.domain.PrivacyGateway;
import com.zallavia.pcbd.domain.RwSampleFileInfo;
import com.zallavia.pcbd.domain.SIEMCredentials;
import com.zallavia.pcbd.domain.SmtpCredentials;
import com.zallavia.pcbd.domain.TamperDetails;
import com.zallavia.pcbd.domain.VaultCredential;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class CloudDaoImpl implements CloudDao {

	private static final String ZALLAVIA_DB = "zallavia";
	
	/**
	 * Store for Cloud, plugin, customisable, credential, SIEM, tamper, vault and paddle documents;
	 * distinct from the per-cloud templates resolved by cloud id.
	 */
	private MongoOperations mongoOps;

	private static final String CLOUD_NAME = "cloudName";
	private static final String IDENTITY = "identity";
	private static final String CLOUD_ID = "cloudId";
	/**
	 * GridFS bucket name, so file entries sit in the LICENSEKEY.files and LICENSEKEY.chunks
	 * collections of the per-cloud database.
	 */
	private static final String LICENSEKEY = "LICENSEKEY";
	
	
	@Autowired
	CloudConfigRegistry registry;

	private static Logger logger = LogManager.getLogger(CloudDaoImpl.class);
	
	/**
	 * Resolves the MongoTemplate for a given cloud id; every per-cloud read or write in this class
	 * goes through it.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * @return the mongoOps
	 */
	public MongoOperations getMongoOps() {
		return mongoOps;
	}

	/**
	 * @param mongoOps
	 *            the mongoOps to set
	 */
	public void setMongoOps(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	@Override
	public Cloud getCloudDetails(String cloudName) {
		// The name is lower-cased before matching, so "AWS" finds a stored "aws" but not a stored
		// "AWS"; a null name throws NullPointerException, and no match returns null.
		Criteria criteria = Criteria.where(CLOUD_NAME).is(cloudName.toLowerCase());
		Query query = new Query(criteria);
		return mongoOps.findOne(query, Cloud.class);
	}

	@Override
	public void saveCloud(Cloud cloud) {
		mongoOps.save(cloud);
	}

	@Override
	public void updateCloudLicense(Cloud cloud) {
		// Same full save as saveCloud: Spring Data inserts when the id is absent and replaces the
		// whole document otherwise.
		mongoOps.save(cloud);
	}

	@Override
	public List<Cloud> getAllClouds() {
		return mongoOps.findAll(Cloud.class);
	}

	@Override
	public void createNewCloud(Cloud cloud) {
		// Plugins and customisables are resolved before the save so the Cloud is written with the
		// stored instances rather than duplicates.
		addCloudPlugins(cloud);
		addCloudCustomizable(cloud);
		mongoOps.save(cloud);
	}

	/**
	 * Deduplicates by pluginName: a name already stored is swapped for the stored document, a new
	 * one is saved first. If the incoming list holds "a" twice, the first is saved and the second
	 * lookup then finds it, so both entries become that stored document.
	 */
	private void addCloudPlugins(Cloud cloud) {
		List<CloudPluginDetails> cloudPluginDetailsList = cloud.getCloudPluginDetails();
		List<CloudPluginDetails> newCloudPluginDetailsList = new ArrayList<>();
		for (CloudPluginDetails cloudPluginDetails : cloudPluginDetailsList) {
			Criteria criteria = Criteria.where("pluginName").is(cloudPluginDetails.getPluginName());
			Query query = new Query(criteria);
			CloudPluginDetails existingPluginDetails = mongoOps.findOne(query, CloudPluginDetails.class);
			if (existingPluginDetails == null) {
				mongoOps.save(cloudPluginDetails);
				newCloudPluginDetailsList.add(cloudPluginDetails);
			} else {
				newCloudPluginDetailsList.add(existingPluginDetails);
			}
		}
		// The result is built in a separate list because changing the list during the loop would
		// throw ConcurrentModificationException; clear and addAll then mutate the Cloud's own
		// list, which must be modifiable.
		cloud.getCloudPluginDetails().clear();
		cloud.getCloudPluginDetails().addAll(newCloudPluginDetailsList);
	}

	/**
	 * Same resolve-or-save pass as addCloudPlugins, keyed on the "name" field.
	 */
	private void addCloudCustomizable(Cloud cloud) {
		List<CloudCustomisableDetails> cloudCustomisableDetailsList = cloud.getCloudCustomisableDetails();
		List<CloudCustomisableDetails> newCloudCustomisableDetailsList = new ArrayList<>();
		for (CloudCustomisableDetails cloudCustomizableDetails : cloudCustomisableDetailsList) {
			Criteria criteria = Criteria.where("name").is(cloudCustomizableDetails.getName());
			Query query = new Query(criteria);
			CloudCustomisableDetails existingPluginDetails = mongoOps.findOne(query, CloudCustomisableDetails.class);
			if (existingPluginDetails == null) {
				mongoOps.save(cloudCustomizableDetails);
				newCloudCustomisableDetailsList.add(cloudCustomizableDetails);
			} else {
				newCloudCustomisableDetailsList.add(existingPluginDetails);
			}
		}
		cloud.getCloudCustomisableDetails().clear();
		cloud.getCloudCustomisableDetails().addAll(newCloudCustomisableDetailsList);
	}
	@Override
	public List<CloudCustomisableDetails> getCloudCustomizable(int cloudId) {
		// Returns every CloudCustomisableDetails in the MongoOperations store; cloudId does not
		// narrow the query.
		List<CloudCustomisableDetails> cloudCustomisableDetailsList = mongoOps.findAll(CloudCustomisableDetails.class);
		logger.debug( " ...device getALL..... ");

		return cloudCustomisableDetailsList;

	}
	@Override
	public void updateAmazonCloud(String cloudName) {
		// Only the first Cloud whose cloudName is the empty string gets the lower-cased name; if
		// none matches, nothing changes.
		Criteria criteria = Criteria.where(CLOUD_NAME).is("");
		Query query = new Query(criteria);
		Update update = new Update();
		update.set(CLOUD_NAME, cloudName.toLowerCase());
		mongoOps.updateFirst(query, update, Cloud.class);
	}

	@Override
	public void saveCloudCredentials(int cloudId, CloudCredentials cloudCredentials) {
		Criteria criteria = Criteria.where("cloudId").is(cloudId);
		Query query = new Query(criteria);
		// The Cloud is read first but only used at the end, so if no Cloud has this cloudId the
		// credential writes still happen and saveCredentialsToCloud then throws
		// NullPointerException.
		Cloud cloud = mongoOps.findOne(query, Cloud.class);
		criteria = Criteria.where(IDENTITY).is(cloudCredentials.getIdentity());
		query = new Query(criteria);
		CloudCredentials credentials = mongoOps.findOne(query, CloudCredentials.class);

		// A known identity keeps its stored document and only credential, endpoint and provider
		// change; the per-cloud copy, however, is the incoming object as passed.
		if (credentials != null) {
			credentials.setCredential(cloudCredentials.getCredential());
			credentials.setEndPointUrl(cloudCredentials.getEndPointUrl());
			credentials.setProvider(cloudCredentials.getProvider());
			mongoOps.save(credentials);
			addCloudCredentialsInTenants(cloudId, cloudCredentials);
			saveCredentialsToCloud(cloud);
		} else {
			query = new Query();
			// An empty Query matches every document, so for a new identity all earlier credentials
			// are removed and this one becomes the only one in the MongoOperations store.
			mongoOps.findAllAndRemove(query, CloudCredentials.class);
			mongoOps.save(cloudCredentials);
			addCloudCredentialsInTenants(cloudId, cloudCredentials);
			saveCredentialsToCloud(cloud);
		}
	}

	/**
	 * The embedded list becomes a snapshot of all credentials in the MongoOperations store, so it
	 * must run after the credential writes for the snapshot to include them.
	 */
	private void saveCredentialsToCloud(Cloud cloud) {
		List<CloudCredentials> allCredentials = mongoOps.findAll(CloudCredentials.class);
		cloud.getCloudCredentials().clear();
		cloud.getCloudCredentials().addAll(allCredentials);
		mongoOps.save(cloud);

	}

	@Override
	public List<CloudCredentials> getAllCloudCredentials(int cloudId) {
		 MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		  // Reads the per-cloud store only, unlike the credential writes, which go to both stores.
		  return mongoTemplate.findAll(CloudCredentials.class);

	}

	@Override
	public boolean deleteCloudCredentials(int cloudId, String identity) {
		// Removes only the matching identity from the MongoOperations store, then empties the
		// per-cloud credential collection whatever the identity; true is returned whether or not
		// anything matched.
		Criteria criteria = Criteria.where(IDENTITY).is(identity);
		Query query = new Query(criteria);
		CloudCredentials credentials = mongoOps.findOne(query, CloudCredentials.class);
		if (credentials != null) {
			mongoOps.remove(credentials);
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(new Query(), CloudCredentials.class);
		
		
		
		
		return true;
	}

	@Override
	public CloudCredentials getCloudCredentials(int cloudId, String identity) {
		MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(IDENTITY).is(identity));
		// The per-cloud store is tried first and the MongoOperations store only when that yields
		// null; a single-criterion andOperator matches the same documents as the plain identity
		// condition.
		CloudCredentials cloudCredentials = mongoTemplate.findOne(new Query(criteria), CloudCredentials.class);
		if(cloudCredentials == null) {
			cloudCredentials = mongoOps.findOne(new Query(criteria), CloudCredentials.class);
		
		}
		return cloudCredentials;
	}

	@Override
	public void saveSmtpCredentials(int cloudId, SmtpCredentials smtpCredentials) {
		MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// save inserts when the object has no id and replaces the matching document otherwise.
		mongoTemplate.save(smtpCredentials);

	}

	@Override
	public void saveCloudProperties(int cloudId, CloudProperties cloudProperties) {
		MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(cloudProperties);
	}

	/**
	 * Results are cached in "getSmtpCred" keyed by cloudId, so repeat calls for the same id skip
	 * the query and do not see later saves until that cache entry is evicted.
	 */
	@Override
	@Cacheable(value = "getSmtpCred")
	public SmtpCredentials getSmtpCredentials(int cloudId) {
		MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<SmtpCredentials> smtpCreds = mongoTemplate.findAll(SmtpCredentials.class);
		// Only the first document in natural order is used when several exist; an empty collection
		// gives null.
		if (smtpCreds != null && !smtpCreds.isEmpty()) {
			return smtpCreds.get(0);
		}
		return null;
	}

	@Override
	@Cacheable(value = "getCloudProps")
	public CloudProperties getCloudProperties(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<CloudProperties> cloudProps = mongoTemplate.findAll(CloudProperties.class);
		logger.debug("......cloudid......" +cloudId);
		// An empty first read is followed by one more identical read; null is returned only if
		// both are empty. Results are cached in "getCloudProps" keyed by cloudId.
		if (CollectionUtils.isEmpty(cloudProps)) {
			cloudProps = mongoTemplate.findAll(CloudProperties.class);

		}
		if (cloudProps != null && !cloudProps.isEmpty()) {
			return cloudProps.get(0);
		}
		return null;
	}

	@Override
	public boolean createCloudCredentials(int cloudId, CloudCredentials cloudCredentials) {
		Criteria criteria = Criteria.where("cloudId").is(cloudId);
		Query query = new Query(criteria);
		Cloud cloud = mongoOps.findOne(query, Cloud.class);
		criteria = Criteria.where(IDENTITY).is(cloudCredentials.getIdentity());
		query = new Query(criteria);
		CloudCredentials credentials = mongoOps.findOne(query, CloudCredentials.class);
		// Creation happens only for an identity absent from the MongoOperations store; a duplicate
		// returns false with no writes. Unlike saveCloudCredentials, other stored credentials are
		// kept there, though the per-cloud collection is still reduced to this one.
		if (credentials == null) {
			mongoOps.save(cloudCredentials);
			addCloudCredentialsInTenants(cloudId, cloudCredentials);
			saveCredentialsToCloud(cloud);
			return true;
		}
		return false;
	}

	@Override
	public boolean editCloudCredentials(int cloudId, CloudCredentials cloudCredentials) {
		Criteria criteria = Criteria.where("cloudId").is(cloudId);
		Query query = new Query(criteria);
		Cloud cloud = mongoOps.findOne(query, Cloud.class);
		criteria = Criteria.where(IDENTITY).is(cloudCredentials.getIdentity());
		query = new Query(criteria);
		CloudCredentials credentials = mongoOps.findOne(query, CloudCredentials.class);
		// An unknown identity returns false with no writes; here the merged stored document, not
		// the incoming one, is copied to the per-cloud store.
		if (credentials != null) {
			credentials.setCredential(cloudCredentials.getCredential());
			credentials.setEndPointUrl(cloudCredentials.getEndPointUrl());
			credentials.setProvider(cloudCredentials.getProvider());
			mongoOps.save(credentials);
			addCloudCredentialsInTenants(cloudId, credentials);
			saveCredentialsToCloud(cloud);
			return true;
		}
		return false;
	}

	// Replaces all credentials in the tenant database with the given one
	private void addCloudCredentialsInTenants(int cloudId, CloudCredentials credentials) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Removal must come before the save, or the new document would be deleted with the rest.
		mongoTemplate.remove(new Query(), CloudCredentials.class);
		mongoTemplate.save(credentials);
	}

	@Override
	public boolean updateCloud(String cloudName, Cloud cloud) {
		Criteria criteria = Criteria.where(CLOUD_NAME).is(cloudName);
		Query query = new Query(criteria);
		// The save matches on the Cloud's own id, so cloudName does not pick the document written.
		mongoOps.save(cloud);
		logger.debug(".....updatecloud....."+cloud.getIsUnlimited());

		// When isUnlimited is 1, every PrivacyGateway in the per-cloud store gets pgOverloadLimit
		// set to the string "50"; the empty Query with updateMulti reaches all of them.
		if (cloud.getIsUnlimited() == 1) {

			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloud.getCloudId());

			Update update = new Update();
			query = new Query();
			update.set("componentsProperties.pgOverloadLimit", "50");
			mongoTemplate.updateMulti(query, update, PrivacyGateway.class);
		}
		return true;

	}

	@Override
	public boolean saveFile(int cloudId, String fileName, String filePath, long lastModifiedTime) {
		logger.debug("..filePath....."+filePath+"..........fileName....ss...."+fileName);
		MongoTemplate mt = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		MongoDatabase db = mt.getDb();
		String collectionName = LICENSEKEY;

		GridFSBucket gridFSBucket = GridFSBuckets.create(db, collectionName);
		logger.debug("...saving..Coll. new chnages .."+collectionName);
     // Open the file to be uploaded as a stream
		File brandingFile = new File(filePath + "/" + fileName);

		// The local file is opened before touching GridFS, so a missing file ends in
		// FileNotFoundException, caught as IOException, returning false with stored entries
		// intact.
		try (FileInputStream streamToUploadFrom = new FileInputStream(brandingFile)) { 
			GridFSFindIterable gridFSFindIterable = gridFSBucket.find(new Document("filename", fileName));
			Iterator iterator = gridFSFindIterable.iterator();
			// All entries with the same filename are deleted before the upload, so the bucket
			// keeps one file per name; if the upload then fails, the old one is already gone.
			while (iterator.hasNext()) {
					GridFSFile existingFile = (GridFSFile) iterator.next();
					logger.debug("delete existing file" + fileName);
					gridFSBucket.delete(existingFile.getObjectId());

				}
				
				// getLicenseKeyList reads this metadata key back as a long.
				Document metadata = new Document("lastModifiedTime", lastModifiedTime);
				GridFSUploadOptions options = new GridFSUploadOptions().metadata(metadata);

				ObjectId fileId = gridFSBucket.uploadFromStream(fileName, streamToUploadFrom, options);
				logger.debug("File uploaded with id: " + fileId);
				return true;
		}   catch (IOException e) {
			logger.error("failed to save license key file......" + e.getMessage());
			return false;
		} catch (Exception e) {
			logger.error("failed to save license key file......" + e.getMessage());
			return false;
		}
	}

	@Override
	public boolean getLicenseKeyFile(int cloudId, String destinationPath, String fileName)
			throws FileNotFoundException {
		try {
			MongoTemplate mt = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

			MongoDatabase db = mt.getDb();
			String collectionName = LICENSEKEY;

			GridFSBucket gridFSBucket = GridFSBuckets.create(db, collectionName);
			GridFSFindIterable gridFSFindIterable = gridFSBucket.find(new Document("filename", fileName));
			// When several entries share the name, only the first found is written out.
			GridFSFile gridFSFile = gridFSFindIterable.first();
			logger.debug(".......fileName" + fileName +"..." +destinationPath +"..." +collectionName);
			// The whole file is downloaded into memory before the output file is opened, so a
			// failed download never creates or truncates the local file; an existing file at the
			// destination is overwritten.
			if (gridFSFile != null) {
				// Buffer the GridFSFile content in memory
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				// Read the file content from MongoDB and write it to the OutputStream
				gridFSBucket.downloadToStream(gridFSFile.getObjectId(), outputStream);
				// Save the buffered content to a file in the local system
				try (FileOutputStream fileOutputStream = new FileOutputStream(
						destinationPath + "/" + fileName)) {
					outputStream.writeTo(fileOutputStream);
				}
				return true;
			} else {
				logger.debug("No file found with the given name.");
			}
			return false;
		} catch (Exception e) {
			logger.error("failed to get License Key File......" + e.getMessage());
			// A message containing "Can't find a chunk" or equal to the text "null" is turned into
			// FileNotFoundException; any other failure returns false.
			if (e.getMessage().contains("Can't find a chunk") || e.getMessage().equalsIgnoreCase("null")) {
				logger.error("not null.......");
				throw new FileNotFoundException("File not found");
			} else
				return false;
		}
	}

	@Override
	public List<LicenseKeyFileElement> getLicenseKeyList(int cloudId) {

		logger.debug("....getLicenseKeyList.....");
		List<LicenseKeyFileElement> licenseKeyFileElementList = new ArrayList<>();

		try {
			MongoTemplate mt = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

			MongoDatabase db = mt.getDb();
			String collectioName = LICENSEKEY;

			GridFSBucket gridFSBucket = GridFSBuckets.create(db, collectioName);
			// These lines print the runtime class of the find result and the class loaders of the
			// GridFS and cursor types to standard output.
			Object filesObject = gridFSBucket.find();
			System.out.println("filesObject class: dev....... " + filesObject.getClass());
			System.out.println("GridFSFindIterableImpl class loader: " + GridFSFindIterable.class.getClassLoader());
			System.out.println("MongoCursor class loader: " + MongoCursor.class.getClassLoader());
			GridFSFindIterable files = gridFSBucket.find();
			MongoCursor<GridFSFile> cursor = files.iterator();
			logger.debug("Files in GridFS:");
			while (cursor.hasNext()) {
				GridFSFile file = cursor.next();
				logger.debug("File ID: " + file.getObjectId() + ", Filename: " + file.getFilename());
				Document fileMetadata = file.getMetadata();
				// Files uploaded without metadata report a modified time of 0; metadata missing
				// the lastModifiedTime key yields a null that fails when unboxed, and the catch
				// then returns only the entries gathered so far.
				long modifiedTime = 0;
				if (fileMetadata != null) {
					modifiedTime = fileMetadata.getLong("lastModifiedTime");
					logger.debug("modifiedTime" + modifiedTime);
				}
				LicenseKeyFileElement licenseKeyFileElement = new LicenseKeyFileElement();
				licenseKeyFileElement.setFileName(file.getFilename());
				licenseKeyFileElement.setLastModifiedTime(modifiedTime);
				logger.debug(modifiedTime + "  lates time stamp");
				logger.debug(file.getFilename() + "  file name");

				licenseKeyFileElementList.add(licenseKeyFileElement);

			}

		} catch (Exception e) {
			logger.error("failed to get LicenseKey List......" + e.getMessage());
		
		}
		return licenseKeyFileElementList;
	}

	@Override
	public void addTamperDetection(String licensekeyFileName, long tamperDetectedTime, String modifiedFields,
			boolean tamperDetected) {

		Criteria criteria = new Criteria();
		Query query = new Query(criteria);
		// An empty Criteria matches any document, so one TamperDetails record is updated in place
		// if present and created otherwise; every field is overwritten with the new values.
		TamperDetails tamperDetails = mongoOps.findOne(query, TamperDetails.class);

		if (tamperDetails != null) {
			logger.debug("inside tamper details not  nulll");
			tamperDetails.setLicensekeyFileName(licensekeyFileName);
			tamperDetails.setModifiedFields(modifiedFields);
			tamperDetails.setTamperDetected(tamperDetected);
			tamperDetails.setTamperDetectedTime(tamperDetectedTime);
			mongoOps.save(tamperDetails);

		} else {
			logger.debug("inside tamper details nulll");
			TamperDetails tamperDetails1 = new TamperDetails();
			tamperDetails1.setLicensekeyFileName(licensekeyFileName);
			tamperDetails1.setModifiedFields(modifiedFields);
			tamperDetails1.setTamperDetected(tamperDetected);
			tamperDetails1.setTamperDetectedTime(tamperDetectedTime);
			mongoOps.save(tamperDetails1);
		}

	}

	@Override
	public boolean updateCloud(String cloudName) {
		// Unlike getCloudDetails, the name is matched exactly without lower-casing; validityPeriod
		// becomes the current epoch milliseconds and true is returned even when nothing matched.
		Criteria criteria = Criteria.where(CLOUD_NAME).is(cloudName);
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("validityPeriod", System.currentTimeMillis());
		mongoOps.updateFirst(query, update, Cloud.class);

		return true;
	}

	@Override
	public void saveSIEMCredentials(int cloudId, SIEMCredentials siemCredentials) {

		// Upserts by identity in the MongoOperations store; cloudId does not take part, and an
		// existing document keeps its id while credential, endpoint and provider are replaced.
		Criteria criteria = Criteria.where(IDENTITY).is(siemCredentials.getIdentity());
		Query query = new Query(criteria);
		SIEMCredentials credentialsFromDB = mongoOps.findOne(query, SIEMCredentials.class);

		if (credentialsFromDB != null) {
			credentialsFromDB.setCredential(siemCredentials.getCredential());
			credentialsFromDB.setEndPointUrl(siemCredentials.getEndPointUrl());
			credentialsFromDB.setProvider(siemCredentials.getProvider());
			mongoOps.save(credentialsFromDB);
		} else {
			mongoOps.save(siemCredentials);
		}
	}

	@Override
	public SIEMCredentials getSIEMCredentials() {

		// Any one SIEMCredentials document, or null if none is stored.
		return mongoOps.findOne(new Query(), SIEMCredentials.class);
	}

	/**
	 * True means the delete was acknowledged and a document was removed.
	 */
	@Override
	public boolean deleteSIEMCredentialsFromDB(String id) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(id));
		Query query = new Query(criteria);
		DeleteResult deleteResult = mongoOps.remove(query, SIEMCredentials.class);
		return deleteResult.wasAcknowledged()
				&& deleteResult.getDeletedCount() > 0;
	}

	@Override
	public long getRWSampleFilesCount(int cloudId) {
		Criteria criteria = new Criteria();
		Query query = new Query();
		// Counts by loading every RwSampleFileInfo in the MongoOperations store and taking the
		// list size, so the cost grows with the collection; cloudId does not narrow it.
		List<RwSampleFileInfo> list = mongoOps.findAll(RwSampleFileInfo.class);
		return list.size();
	}

	@Override
	public List<CloudCustomisableDetails> getCloudCustomisableDetails(String cloudName) {
		Criteria criteria = Criteria.where(CLOUD_NAME).is(cloudName.toLowerCase());
		logger.debug("process=making a call to get the CLOUD details");
		Query query = new Query(criteria);
		Cloud cloud = mongoOps.findOne(query, Cloud.class);
		// No Cloud for the lower-cased name yields null rather than an empty list.
		if (cloud != null) {
			return cloud.getCloudCustomisableDetails();
		} else
			return null;
	}

	@Override
	public void saveCloudPropertiesPolicy(int cloudId, IdentityProviderSettingsElement aadCredentials) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The empty Query makes updateFirst change whichever CloudProperties document comes first;
		// seven default policy names are set, and a null getter stores null in that field.
		Query query = new Query();
		Update update = new Update();
		update.set("defaultBkpPolicyName", aadCredentials.getDefaultBkpPolicyName());
		update.set("defaultExchangePolicyName", aadCredentials.getDefaultExchangePolicyName());
		update.set("defaultOdbPolicyName", aadCredentials.getDefaultOdbPolicyName());
		update.set("defaultSharepointPolicyName", aadCredentials.getDefaultSharepointPolicyName());
		update.set("defaultSyncPolicyName", aadCredentials.getDefaultSyncPolicyName());
		update.set("defaultGmailPolicyName", aadCredentials.getDefaultGmailPolicyName());
		update.set("defaultGdrivePolicyName", aadCredentials.getDefaultGdrivePolicyName());
		mongoTemplate.updateFirst(query, update, CloudProperties.class);

	}

	@Override
	public void saveDefaultPolicyName(int cloudId, String policyName, String updatekey) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Query query = new Query();
		Update update = new Update();
		// updatekey is used as the field path as given, so the caller decides which field of the
		// first CloudProperties document changes.
		update.set(updatekey, policyName);
		mongoTemplate.updateFirst(query, update, CloudProperties.class);

	}

	@Override
	public BlobCredentials getBlobCredentials(int cloudId) {
		MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		// Returns the first BlobCredentials document in the per-cloud store, or null if there is
		// none.
		return mongoTemplate.findOne(new Query(criteria), BlobCredentials.class);
		
	}

	@Override
	public void updateLimitReached(int cloudId, boolean limitReached) {
		Criteria criteria = new Criteria();
		// updateFirst changes only the first Cloud with this cloudId; no match leaves the data
		// unchanged without error.
		criteria.andOperator(Criteria.where(CLOUD_ID).is(cloudId));
		Query query = new Query(criteria);
		Update update = new Update();
		update.set("cloudSizeLimitReached", limitReached);
		mongoOps.updateFirst(query, update, Cloud.class);
	}

	@Override
	public void updateUsedPercentage(int cloudId, double usedPercentage) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CLOUD_ID).is(cloudId));
		Query query = new Query(criteria);
		Update update = new Update();
		// Stored as given; this method applies no range check to the percentage.
		update.set("usedPercentage", usedPercentage);
		mongoOps.updateFirst(query, update, Cloud.class);
	}
	
	@Override
	public VaultCredential getVaultCredential() {
		Query query = new Query();
		// Any one VaultCredential document, or null when the collection is empty.
		return mongoOps.findOne(query, VaultCredential.class);
	}
	
	@Override
	public PaddleDetails getPaddleDetails() {
		Query query = new Query();
		// Any one PaddleDetails document, or null when the collection is empty.
		return mongoOps.findOne(query, PaddleDetails.class);
	}

	@Override
	public CloudCredentials getCloudCredentials(int cloudId) {
		Criteria criteria = new Criteria();
		MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Unlike the identity overload, this reads only the per-cloud store and returns whichever
		// credential comes first.
		return mongoTemplate.findOne(new Query(criteria), CloudCredentials.class);
	}

	
}
