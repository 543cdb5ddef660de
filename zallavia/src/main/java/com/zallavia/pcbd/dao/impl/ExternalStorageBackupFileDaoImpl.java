/*
 * Stores and looks up backup and sync file records, backup images and chunk-detail records in
 * MongoDB, using the template that paracloudMongoFactoryUtils returns for each cloudId. Backup
 * files go into one collection per cloud and user, named PRIVACY_GATEWAY_OD_ plus cloud name, "_"
 * and user name, in upper case. Sync files go into one collection per cloud, PRIVACY_GATEWAY_SYNC_
 * plus cloud name, and each query picks the user through the userName field. Chunk details are
 * spread over numbered bucket collections chosen by hashing the md5, plus an optional CHUNK_DETAIL
 * collection, and the writers and readers here must use the same hash to agree on a bucket. The
 * registry supplies the bucket count and that optional collection per cloud, and
 * paracloudMongoFactoryUtils must be set through its setter before any data method runs.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Indexes;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.ExternalStorageBackupFileDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackupFile;
import com.zallavia.pcbd.domain.ChunkDetail;
import com.zallavia.pcbd.domain.ChunkFile;
import com.zallavia.pcbd.domain.CloudSettings;
import com.zallavia.pcbd.domain.FileRevision;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class ExternalStorageBackupFileDaoImpl implements ExternalStorageBackupFileDao {
	/**
	 * Per-cloud configuration read by the chunk methods for the bucket count and for whether the
	 * CHUNK_DETAIL collection is also searched.
	 */
	@Autowired
	CloudConfigRegistry registry;
	public static final String USER_NAME = "userName";
	Logger logger = LogManager.getLogger(ExternalStorageBackupFileDaoImpl.class);
	/**
	 * Row limit used by the "last" lookups so that each fetches a single newest document.
	 */
	int limitOne = 1;
	/**
	 * Source of the MongoTemplate for a cloudId; every data method dereferences it, so it must be
	 * injected through the setter first.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	private static final String PRIVACY_GATEWAY_OD = "privacy_gateway_od_";
	private static final String EXCEPTION = " Exception  :";
	private static final String PRIVACY_GATEWAY_SYNC = "privacy_gateway_sync_";
	private static final String CLOUD_NAME = "cloudName>>>:";
	private static final String CLOUD_ID = "cloud id>>>";
	private static final String CHUNCK_FILES = "chunkFiles";
	private static final String MAC = "Macintosh";
	public static final String CHUNK_DETAIL = "CHUNK_DETAIL";
	/**
	 * Dedup modes; callers pass them as strings, which are compared with the enum names ignoring
	 * case, and a null or empty string is treated as GLOBAL.
	 */
	enum DEDUP {
		DISABLED, USER, GLOBAL
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	
	@Override
	public void saveBackupFileInfo(int cloudId, String cloudName, String userName, BackupFile backupFile) {

		// Per-user collection name, for example cloud "cloudA" and user "user1" give
		// PRIVACY_GATEWAY_OD_CLOUDA_USER1; every per-user method builds the same name and
		// upper-cases it.
		String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
		tableName = tableName.toUpperCase();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		createCollectionIfNotExists(tableName, mongoTemplate);
		// insert rather than save, so a record whose id already exists gives a duplicate-key error
		// instead of replacing it; that error is not caught here.
		mongoTemplate.insert(backupFile, tableName);

	}

	/**
	 * Check-then-create step used before most reads and writes; any failure, such as the
	 * collection being created by another call between the check and the create, is only logged,
	 * and the caller carries on.
	 */
	private void createCollectionIfNotExists(String tableName, MongoTemplate mongoTemplate) {
		try {
			if (!mongoTemplate.collectionExists(tableName)) {
				mongoTemplate.createCollection(tableName);
			}
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
	}
	

	
	/**
	 * Returns null when nothing matches or when anything fails, including an id that is not a
	 * valid ObjectId hex string, because the constructor's exception is caught below.
	 */
	@Override
	public BackupFile getBackupFile(int cloudId, String cloudName, String userName, String id) {

		BackupFile backupFile = null;
		try {
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			// The id is turned into an ObjectId here, unlike the sync and delete lookups, which
			// pass the raw string.
			Query query = new Query(Criteria.where("id").is(new ObjectId(id)));
			backupFile = mongoTemplate.findOne(query, BackupFile.class, tableName);
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
		return backupFile;
	}

	/**
	 * Unlike saveBackupFileInfo, this uses save, which replaces a document with the same id or
	 * inserts a new one; userName takes no part because the sync collection is shared by all users
	 * of the cloud.
	 */
	@Override
	public void saveSyncFileInfo(int cloudId, String cloudName, String userName, BackupFile backupFile) {
		String tableName = PRIVACY_GATEWAY_SYNC + cloudName;
		tableName = tableName.toUpperCase();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		createCollectionIfNotExists(tableName, mongoTemplate);
		logger.debug("before saving to sync db>>>>>>>>>>>");
		mongoTemplate.save(backupFile, tableName);
	}

	/**
	 * Looks in the cloud-wide sync collection by the string id as given; returns null if not found
	 * or on error.
	 */
	@Override
	public BackupFile getSyncFile(int cloudId, String cloudName, String userName, String id) {
		BackupFile backupFile = null;
		try {
			String tableName = PRIVACY_GATEWAY_SYNC + cloudName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			Query query = new Query(Criteria.where("id").is(id));
			backupFile = mongoTemplate.findOne(query, BackupFile.class, tableName);
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
		return backupFile;
	}

	/**
	 * Removes the record from the per-user collection; errors are logged and swallowed, so the
	 * caller cannot tell a failed delete from a successful one.
	 */
	@Override
	public void deleteBackupFile(int cloudId, String cloudName, String userName, String id) {
		try {
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			Query query = new Query(Criteria.where("id").is(id));
			mongoTemplate.remove(query, BackupFile.class, tableName);
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
	}

	/**
	 * Drops the whole per-user backup collection; there is no catch here, so driver errors reach
	 * the caller, and a missing collection is a no-op.
	 */
	@Override
	public void deleteTableForUser(int cloudId, String cloudName, String userName) {
		String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
		tableName = tableName.toUpperCase();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug("Deleting the table for user....." + userName);
		if (mongoTemplate.collectionExists(tableName)) {
			mongoTemplate.dropCollection(tableName);
		}
	}

	/**
	 * Returns every record whose filePath and fileName both match exactly, an empty list if none,
	 * and null if an error occurs (a null folderPath also ends here).
	 */
	@Override
	public List<BackupFile> getBackupFilesForGivenPathAndFileName(int cloudId, String cloudName, String userName,
			String folderPath, String fileName) {

		List<BackupFile> backupFiles = null;
		try {
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);

			// Paths not starting with "Macintosh" are stored with backslashes, so "C:/docs/a"
			// becomes "C:\docs\a" before matching; Macintosh paths keep their forward slashes.
			if (!folderPath.startsWith(MAC)) {
				String devicePathSeparator = "\\";
				folderPath = folderPath.replace("/", devicePathSeparator);
			}
			logger.debug("FolderPATH>>>>>>>>>>>" + folderPath);

			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("filePath").is(folderPath), Criteria.where("fileName").is(fileName));
			Query query = new Query(criteria);

			backupFiles = mongoTemplate.find(query, BackupFile.class, tableName);
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
		return backupFiles;
	}

	/**
	 * Soft delete: the record stays in place with deleted set to true; the document that
	 * findAndModify returns is ignored.
	 */
	@Override
	public void markBackupFiletoDelete(int cloudId, String cloudName, String userName, String id) {

		try {
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			Query query = new Query(Criteria.where("id").is(id));
			Update update = new Update();
			update.set("deleted", true);
			mongoTemplate.findAndModify(query, update, BackupFile.class, tableName);
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
	}

	
	/**
	 * Plain paged listing of all records, 300 per page, with no chunk filter; returns null on
	 * error, unlike getBackupFiles.
	 */
	public List<BackupFile> getBackupFiles1(int cloudId, String cloudName, String userName, int skipValue) {

		List<BackupFile> backupFiles = null;
		try {
			logger.debug(CLOUD_ID + cloudId + CLOUD_NAME + cloudName + "skipValue>>" + skipValue);
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			tableName = tableName.toUpperCase();
			Query query = new Query();

			// Both 0 and -1 mean the first page; page n skips n*300 rows, so page 1 starts at the
			// 301st document.
			if (skipValue == 0 || skipValue == -1) {
				query.limit(300);
			} else {
				query.skip(skipValue * 300);
				query.limit(300);
			}
			backupFiles = mongoTemplate.find(query, BackupFile.class, tableName);
		} catch (Exception e) {
			logger.trace(" !!!!! ERROR TRYING TO getBackupFile ...." + e);
			logger.error("  !!!!! ERROR TRYING TO getBackupFile ...." + e.getMessage());
		}
		return backupFiles;
	}

	/**
	 * Reads one page of up to 300 records whose chunkFiles list has exactly one element, using the
	 * driver collection directly and mapping each raw Document back to BackupFile.
	 */
	@Override
	public List<BackupFile> getBackupFiles(int cloudId, String cloudName, String userName, int skipValue) {
		List<BackupFile> backupFiles = new ArrayList<>();
		try {
			logger.debug(CLOUD_ID + cloudId + CLOUD_NAME + cloudName + "skipValue>>" + skipValue);
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			tableName = tableName.toUpperCase();
			MongoCollection<Document> collection = mongoTemplate.getCollection(tableName);
			logger.debug("Collection mycol selected successfully");
			
			FindIterable<Document> iterable = null;
			// only files stored as exactly one chunk
			Bson searchQuery =  Filters.and(Filters.eq("chunkFiles",new Document("$exists",true)),Filters.eq("chunkFiles",new Document("$size",1)));
			// Paging as in getBackupFiles1: skipValue 2 skips 600 matches and returns at most the
			// 601st to 900th; 0 and -1 both give the first page.
			if (skipValue == 0 || skipValue == -1) {
				 iterable = collection.find(searchQuery).limit(300);
			} else {
				 iterable = collection.find(searchQuery).skip(skipValue * 300).limit(300);
			}

			// try-with-resources closes the cursor even if mapping a document throws.
			try (MongoCursor<Document> cursor = iterable.iterator()) {
				while (cursor.hasNext()) {
					Document next = cursor.next();
					// Uses the template's converter so the raw Document is mapped with the same
					// field rules as the template-based queries.
					BackupFile backupFile = mongoTemplate.getConverter().read(BackupFile.class, next);
					backupFiles.add(backupFile);

				}
			}
		} catch (Exception e) {
			logger.trace(" !!!!! ERROR TRYING TO getBackupFile ...." + e);
			logger.error("  !!!!! ERROR TRYING TO getBackupFile ...." + e.getMessage());
			// Any failure discards the rows already read, so the caller gets either a full page or
			// an empty list, never a partial one.
			backupFiles.clear();
		}
		return backupFiles;
	}

	/**
	 * Counts every document in the per-user collection; returns 0 both for an empty collection and
	 * on error.
	 */
	@Override
	public long getCountOfTheTable(int cloudId, String cloudName, String userName) {
		long count = 0;
		try {

			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			tableName = tableName.toUpperCase();
			MongoCollection<Document> collection = mongoTemplate.getCollection(tableName);
			count = collection.countDocuments();
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
		return count;
	}

	/**
	 * First record with the given dedupBackupId, or null if none matches or an error occurs; with
	 * several matches the one returned is not chosen by any sort.
	 */
	@Override
	public BackupFile getBackupFileForDedupBackupId(int cloudId, String cloudName, String userName,
			String dedupBackupId) {
		BackupFile backupFile = null;
		try {
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			Query query = new Query(Criteria.where("dedupBackupId").is(dedupBackupId));
			backupFile = mongoTemplate.findOne(query, BackupFile.class, tableName);
		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
		return backupFile;
	}

	

	/**
	 * Newest record by descending id, or null when the collection is empty or on error.
	 */
	@Override
	public BackupFile getLastBackupFile(int cloudId, String cloudName, String userName) {
		BackupFile backupFile = null;
		try {
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			Query query = new Query();
			query.with(Sort.by(Sort.Direction.DESC, "id"));
			query.limit(limitOne);
			backupFile = mongoTemplate.findOne(query, BackupFile.class, tableName);

		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
		return backupFile;
	}

	

	/**
	 * Searches the collection mapped to BackUpImage rather than a named one, so cloudName plays no
	 * part.
	 */
	@Override
	public BackUpImage getLastBackupImageFile(int cloudId , String userName) {
		BackUpImage backupFile = null;
		try {
		    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

			Criteria criteria = new Criteria();
			 // Exact user-name match ignoring case: the name is quoted so regex characters in it
			 // are literal and anchored at both ends; a null userName becomes the text "null".
			 // Only images that have a storagePlace field qualify.
			 criteria.andOperator(Criteria.where(USER_NAME)
	    					.regex(Pattern.compile("^" + Pattern.quote(String.valueOf(userName)) + "$", Pattern.CASE_INSENSITIVE)),
	    					Criteria.where("storagePlace").exists(true));
			Query query = new Query(criteria);
		
			// The newest image is the one with the greatest lastServerModifiedTime.
			query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));

			query.limit(limitOne);
			backupFile = mongoTemplate.findOne(query, BackUpImage.class);

		} catch (Exception e) {
			logger.trace(EXCEPTION + e);
			logger.error(EXCEPTION + e.getMessage());
		}
		return backupFile;
	}

	/**
	 * Count of backup files in the per-user collection that reference the given storage path in
	 * any chunk entry.
	 */
	@Override
	public int getchunkFileCountForGivenPath(int cloudId, String cloudName, String userName,
			String cloudStoragePath) {

		long fileCount = 0;
		try {
			logger.debug(CLOUD_ID + cloudId + CLOUD_NAME + cloudName);
			String tableName = PRIVACY_GATEWAY_OD + cloudName + "_" + userName;
			tableName = tableName.toUpperCase();
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			createCollectionIfNotExists(tableName, mongoTemplate);
			tableName = tableName.toUpperCase();
			MongoCollection<Document> collection = mongoTemplate.getCollection(tableName);
			logger.debug("Collection mycol selected successfully");

			// Counts backup files that have at least one chunkFiles element with this exact
			// cloudStoragePath. Throws on any error.
			Bson statusQuery = Filters.eq("cloudStoragePath", cloudStoragePath);
			Bson fields = Filters.eq("$elemMatch", statusQuery);
			Bson query = Filters.eq(CHUNCK_FILES, fields);

			long count = collection.countDocuments(query);

			fileCount = count;

			logger.debug("Collection chunkfile success AND COUNT>>>>" + fileCount);
		} catch (Exception e) {
			logger.trace(" !!!!! ERROR TRYING TO get chunkfile count ...." + e);
			logger.error(" !!!!! ERROR TRYING TO get chunkfile count ...." + e.getMessage());
			throw new IllegalStateException("chunk file count failed", e);
		}
		// The long count is narrowed to int, so a count above Integer.MAX_VALUE would wrap.
		return (int) fileCount;
	}

	/**
	 * Does nothing when no BackUpImage has backupId; otherwise the image's chunk list is replaced
	 * by the given chunks, not appended to, and the whole image is saved back.
	 */
	@Override
	public void saveChunksForBackup(int cloudId, ObjectId backupId, List<ChunkFile> chunkFiles, boolean isCompressed) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(backupId));

		Query query = new Query(criteria);
		BackUpImage bkpImage = mongoTemplate.findOne(query, BackUpImage.class);
		if (bkpImage != null) {
			// A fresh list is built and filled so the image holds its own list rather than the
			// caller's chunkFiles instance.
			bkpImage.setChunkFiles(new ArrayList<>());
			bkpImage.getChunkFiles().addAll(chunkFiles);

			bkpImage.setCompressed(isCompressed);
			mongoTemplate.save(bkpImage);
		}
	}

	/**
	 * Decides where the chunk detail lives before saving: the CHUNK_DETAIL collection if it
	 * already holds a detail with the same md5 and the given detail has an id, else the md5 bucket
	 * collection.
	 */
	@Override
	public void saveChunkDetail(int cloudId, ChunkDetail chunkDetail) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		String collectionName = StringUtils.EMPTY;
		// A detail without an id always goes to a bucket, even when CHUNK_DETAIL already has its
		// md5.
		if (chunkDetail.getId() != null) {
			Query query = new Query(Criteria.where("md5").is(chunkDetail.getMd5()));
			ChunkDetail chunkDetailObj = mongoTemplate.findOne(query, ChunkDetail.class, CHUNK_DETAIL);
			if (chunkDetailObj != null) {
				collectionName = CHUNK_DETAIL;
			}
		}
		if (StringUtils.isEmpty(collectionName)) {
			collectionName = getChunkNewCollectionName(cloudId, chunkDetail);
			// The md5 index is requested on every bucket save; asking again for an index with the
			// same key is accepted by MongoDB without building a second one.
			createChunkIndex(mongoTemplate, collectionName);
		}
		logger.debug(collectionName + "...." + chunkDetail.getId());
		// save upserts by id, so saving the same detail twice updates it in whichever collection
		// was chosen above.
		mongoTemplate.save(chunkDetail, collectionName);
	}
	
	/**
	 * Writes only the refCount field, to the CHUNK_DETAIL collection if a detail with this id is
	 * there, else to the md5 bucket; the id query is shared by the lookup and the update.
	 */
	@Override
    public void updateChunkDetail(int cloudId, ChunkDetail chunkDetail) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        String collectionName = StringUtils.EMPTY;
        Query query = new Query(Criteria.where("id").is(chunkDetail.getId()));
        if(chunkDetail.getId() != null) {
            
            ChunkDetail chunkDetailObj = mongoTemplate.findOne(query, ChunkDetail.class,CHUNK_DETAIL);
            if(chunkDetailObj != null) {
                collectionName = CHUNK_DETAIL;
            }
        }
        if(StringUtils.isEmpty(collectionName)) {
            collectionName = getChunkNewCollectionName(cloudId, chunkDetail);
            createChunkIndex(mongoTemplate, collectionName);
        }
        Update update = new Update();
        update.set("refCount", chunkDetail.getRefCount());
        // updateFirst changes at most one document and does nothing when no document has that id.
        mongoTemplate.updateFirst(query, update, ChunkDetail.class,collectionName);
    }

	/**
	 * Ensures an ascending md5 index on the given collection so that md5 lookups in it can use an
	 * index.
	 */
	private void createChunkIndex(MongoTemplate mongoTemplate, String collectionName) {
		MongoCollection<Document> chunkCollection = mongoTemplate.getCollection(collectionName);
		chunkCollection.createIndex(Indexes.ascending("md5"));
	}

	// bucket collection chosen by hashing the md5 over the configured bucket count
	private String getChunkNewCollectionName(int cloudId, ChunkDetail chunkDetail) {
		// Arrays.hashCode of the md5 bytes, taken modulo the bucket count and made positive: a
		// hash of -7 with 4 buckets gives -3, then 3, so CHUNK_DETAIL_3. getChunkDetailCollections
		// uses the same formula, and the two must stay identical.
		int hashCode = Arrays.hashCode(chunkDetail.getMd5().getBytes());
		int chunkDetailDest = Math.abs(hashCode % registry.get(cloudId).getChunkTotalBuckets());
		return CHUNK_DETAIL + "_" + chunkDetailDest;
	}

	/**
	 * Returns the first detail with this md5 from the collections in getChunkDetailCollections
	 * order, so a hit in CHUNK_DETAIL wins over the bucket; null if none has it.
	 */
	@Override
	public ChunkDetail getChunkDetailForMd5(int cloudId, String md5) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug("MD5 for searching in chunk table is>>" + md5);
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("md5").is(md5));

		Query query = new Query(criteria);

		List<String> queryTablesList = getChunkDetailCollections(cloudId, md5);
		ChunkDetail chunkDetail = null;

		for (String dest : queryTablesList) {
			chunkDetail = mongoTemplate.findOne(query, ChunkDetail.class, dest);
			if (chunkDetail != null) {
				break;
			}
		}
		if (chunkDetail == null) {
			logger.debug("Chunk Detail is nulll>>>>>>inside dao impl");
		}
		return chunkDetail;
	}

	/**
	 * Finds a chunk detail with this md5 owned by userName, matched exactly or ignoring case, that
	 * is still usable for dedup; null if none.
	 */
	@Override
	public ChunkDetail getChunkDetailForMd5AndUserName(int cloudId, String md5, String userName, boolean checkWithUserCaseSensitive) {
		ChunkDetail chunkDetail = null;

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug("MD5 for searching in chunk table is>>" + md5 + " and userName" + userName);
		Criteria criteria = new Criteria();
		if(checkWithUserCaseSensitive) {
			logger.debug(".................Inside new chunk query with userName case insensitive..........");
			criteria.andOperator(Criteria.where("md5").is(md5), Criteria.where("userName")
					 .regex(Pattern.compile("^" + Pattern.quote(String.valueOf(userName)) + "$", Pattern.CASE_INSENSITIVE)));
		}else {
			logger.debug(".................Inside old chunk query ..........");
			criteria.andOperator(Criteria.where("md5").is(md5), Criteria.where("userName")
					 . is(userName));
		}

		Query query = new Query(criteria);
		// Results from all collections are collected before filtering, so a usable entry in the
		// bucket is found even if CHUNK_DETAIL only holds unusable ones.
		List<String> queryTablesList = getChunkDetailCollections(cloudId, md5);
		List<ChunkDetail> chunkDetailList = new ArrayList<>();
		for (String dest : queryTablesList) {
			List<ChunkDetail> chunkDetailByDB = mongoTemplate.find(query, ChunkDetail.class, dest);
			if (!CollectionUtils.isEmpty(chunkDetailByDB)) {
				chunkDetailList.addAll(chunkDetailByDB);
			}

		}

		if (CollectionUtils.isEmpty(chunkDetailList)) {
			logger.debug("chunkDetailList is null");
			return chunkDetail;
		} else {
			logger.debug("chunkDetailList fount :" + chunkDetailList.size());
			
			// Usable means its delete process has not started, it is not a pre-entry, and its
			// refCount is present and above zero; the first such entry in collection order wins.
			chunkDetail = chunkDetailList.stream()
					.filter(chunk -> !chunk.isDeleteProcessStarted() && !chunk.isPreEntry()
							&& Objects.nonNull(chunk.getRefCount()) && chunk.getRefCount() > 0)
					.findFirst().orElse(null);
			
			if(chunkDetail == null) {
				logger.debug("chunk detail is null....");
				return chunkDetail;
			}
		
		}
		return chunkDetail;
	}

	/**
	 * Lists the collections that may hold a given md5: CHUNK_DETAIL first when the cloud's
	 * configuration asks for it, then the one bucket the md5 hashes to, computed as in
	 * getChunkNewCollectionName.
	 */
	private List<String> getChunkDetailCollections(int cloudId, String md5) {
		List<String> queryTablesList = new ArrayList<>();
		if (registry.get(cloudId).isChunkCollectionQueryRequired()) {
			queryTablesList.add(CHUNK_DETAIL);
		}
		int hashCode = Arrays.hashCode(md5.getBytes());
		int chunkDetailDest = Math.abs(hashCode % registry.get(cloudId).getChunkTotalBuckets());
		queryTablesList.add(CHUNK_DETAIL + "_" + chunkDetailDest);
		return queryTablesList;
	}

	

	/**
	 * Loads a BackUpImage by id from the collection mapped to that class; returns null if absent,
	 * and errors reach the caller.
	 */
	@Override
	public BackUpImage getBackupImageForId(int cloudId, String id) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("id").is(id));

		Query query = new Query(criteria);

		return mongoTemplate.findOne(query, BackUpImage.class);
	}
	
	
	/**
	 * Removes every chunk detail with refCount 0 from the one collection mapped to ChunkDetail;
	 * the numbered bucket collections that other lookups name explicitly are not part of this
	 * call.
	 */
	@Override
    public void deleteUnReferencedChunks(int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("refCount").is(0));

        Query query = new Query(criteria);

        mongoTemplate.remove(query,ChunkDetail.class);
    }
    
    /**
     * Removes the given revision from the collection mapped to FileRevision, matched by its id;
     * cloudName is not used.
     */
    @Override
    public void deleteRevision(int cloudId, String cloudName,FileRevision fileRevision) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
        mongoTemplate.remove(fileRevision);
    }

    /**
     * Returns at most 500 chunk details with refCount 0 from the collection mapped to ChunkDetail,
     * so callers wanting all of them must call repeatedly as they delete.
     */
    @Override
    public List<ChunkDetail> getUnReferencedChunks(int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("refCount").is(0));

        Query query = new Query(criteria);
        query.limit(500);
      return  mongoTemplate.find(query,ChunkDetail.class);
    }

    /**
     * Removes the chunk details whose ids are in the list, again only from the collection mapped
     * to ChunkDetail.
     */
    @Override
    public void deleteUnReferencedChunks(int cloudId, List<ObjectId> objectIds) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("id").in(objectIds));

        Query query = new Query(criteria);

        mongoTemplate.remove(query,ChunkDetail.class);
    }

    /**
     * Up to 500 sync records of this user, matched ignoring case, whose ids are not in sharedIds;
     * returns null on error, which is only logged at trace level.
     */
    @Override
    public List<BackupFile> getAllSyncFiles(int cloudId, String cloudName, String userName,
            List<ObjectId> sharedIds) {
        List<BackupFile> backupFiles = null;
        try {
            String tableName = PRIVACY_GATEWAY_SYNC + cloudName;
            tableName = tableName.toUpperCase();
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
            createCollectionIfNotExists(tableName, mongoTemplate);
            Criteria criteria = new Criteria();
            criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"),
                    Criteria.where("id").nin(sharedIds));

            Query query = new Query(criteria);
            query.limit(500);
            backupFiles = mongoTemplate.find(query, BackupFile.class, tableName);
        } catch (Exception e) {
            logger.trace("get sync file:"+e);
        }
        return backupFiles;
    }

    /**
     * Removes the listed ids from the cloud's sync collection; errors reach the caller.
     */
    @Override
    public void deleteSyncFiles(int cloudId, List<ObjectId> objectIds,String cloudName) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
        String tableName = PRIVACY_GATEWAY_SYNC + cloudName;
        tableName = tableName.toUpperCase();
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("id").in(objectIds));

        Query query = new Query(criteria);

        mongoTemplate.remove(query,BackupFile.class,tableName);
        
        
    }

    /**
     * First sync record of the user, matched exactly and case-sensitively, whose id is not one of
     * the given shared ids, mapped as a FileRevision; null if none or on error.
     */
    @Override
    public FileRevision getSyncFileByUserName(int cloudId, String cloudName, String userName,
            List<ObjectId> allMySharedFilesIds) {
        FileRevision fileRevision = null;
        try {
            String tableName = PRIVACY_GATEWAY_SYNC + cloudName;
            tableName = tableName.toUpperCase();
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
            createCollectionIfNotExists(tableName, mongoTemplate);


            Criteria criteria = new Criteria();
            criteria.andOperator(Criteria.where("userName").is(userName),
                    Criteria.where("id").nin(allMySharedFilesIds));
            Query query = new Query(criteria);
            fileRevision = mongoTemplate.findOne(query, FileRevision.class, tableName);
            
        } catch (Exception e) {
            logger.trace("get sync file:"+e);
        }
        return fileRevision;
    }
    
    /**
     * Single sync record matching user name, file path and file name exactly; unlike
     * getBackupFilesForGivenPathAndFileName, the path is not rewritten here.
     */
    @Override
    public BackupFile getSyncFileByUserNameFileNameandFilePath(int cloudId, String cloudName, String userName,String fileName, String filePath) {
        BackupFile backupFile = null;
        try {
            String tableName = PRIVACY_GATEWAY_SYNC + cloudName;
            tableName = tableName.toUpperCase();
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
            createCollectionIfNotExists(tableName, mongoTemplate);


            Criteria criteria = new Criteria();
            criteria.andOperator(Criteria.where("userName").is(userName),
                    Criteria.where("filePath").is(filePath),Criteria.where("fileName").is(fileName));
            Query query = new Query(criteria);
            backupFile = mongoTemplate.findOne(query, BackupFile.class, tableName);
            
        } catch (Exception e) {
            logger.trace("get sync file:"+e);
        }
        return backupFile;
    }

    /**
     * Dedup lookup used for uploads: returns null at once when dedup is DISABLED, otherwise a
     * usable chunk detail with this md5, limited to the user's chunks in USER mode, created after
     * the cloud's dedup start time when one is set.
     */
    @Override
    public ChunkDetail getChunkDetailForMd5(int cloudId, String md5, String dedupType,String userName, boolean isUpload, boolean checkWithUserCaseSensitive) {

    	if(!StringUtils.isEmpty(dedupType) && dedupType.equalsIgnoreCase(DEDUP.DISABLED.toString())) {
    		return null;
    	}
    	
    	String dedupTypeVal = StringUtils.isEmpty(dedupType) ? DEDUP.GLOBAL.toString() : dedupType;
    	
    	ChunkDetail chunkDetail = null;
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Sets the read preference on the template for this cloud, so reads through it may be
        // served by secondaries and can lag behind the latest writes.
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Criteria criteria = new Criteria();
        // USER mode requires the chunk to belong to userName, exactly or ignoring case; GLOBAL
        // mode below matches any owner.
        if (DEDUP.USER.toString().equalsIgnoreCase(dedupTypeVal)) {
            if(checkWithUserCaseSensitive) {
                logger.debug(".................Inside new chunk query with userName case insensitive..........");
                criteria.andOperator(Criteria.where("md5").is(md5),
                        Criteria.where("userName").regex(Pattern.compile("^" + Pattern.quote(String.valueOf(userName)) + "$", Pattern.CASE_INSENSITIVE)));
            }else {
                logger.debug(".................Inside old chunk query ..........");
                criteria.andOperator(Criteria.where("md5").is(md5), Criteria.where("userName").is(userName));
            }
        }
        if (DEDUP.GLOBAL.toString().equalsIgnoreCase(dedupTypeVal))
            criteria.andOperator(Criteria.where("md5").is(md5));
        Query query = new Query(criteria);
        long timeMillisec = System.currentTimeMillis();
        logger.debug("#####Before Getting chunk details for MD5###"+md5);
		List<String> queryTablesList = getChunkDetailCollections(cloudId, md5);
		 List<ChunkDetail> chunkDetailList = new ArrayList<>();
		for (String dest : queryTablesList) {
		    List<ChunkDetail> chunkDetailByDB = mongoTemplate.find(query,ChunkDetail.class,dest);
		    if(!CollectionUtils.isEmpty(chunkDetailByDB)) {
		        chunkDetailList.addAll(chunkDetailByDB);
		    }

		}
		if(CollectionUtils.isEmpty(chunkDetailList)) {
		    logger.debug("chunkDetailList is null");
		    return chunkDetail;
		}
		// A dedupStartTime of 0 or missing settings turn the time filter off; otherwise only
		// chunks created strictly after it count, so with a start time of 1000 a chunk created at
		// 1000 is dropped.
		CloudSettings cloudSettings = getCloudSettings(cloudId);
		 if(cloudSettings != null && cloudSettings.getDedupStartTime() != 0) {
			 chunkDetailList =  chunkDetailList.stream().filter(chunkDetail1 -> chunkDetail1.getChunkCreatedTime()> cloudSettings.getDedupStartTime()).collect(Collectors.toList());
		 }
				

		logger.debug("chunkDetailList found :" + chunkDetailList.size());
		// Same usability test as getChunkDetailForMd5AndUserName: not being deleted, not a
		// pre-entry, refCount present and above zero.
		chunkDetail = chunkDetailList.stream().filter(chunk -> !chunk.isDeleteProcessStarted() && !chunk.isPreEntry()
                    && Objects.nonNull(chunk.getRefCount()) && chunk.getRefCount() > 0).findFirst().orElse(null);
		
        long afterTimeMillisec = System.currentTimeMillis();
        logger.debug(
                chunkDetail + "... findone query MD5 for searching in chunk table is>>" + md5 + "...."+(afterTimeMillisec-timeMillisec) );
        
        return chunkDetail;
    }
    
    /**
     * Lookup used for restore: DISABLED mode is searched like USER, by md5 and owner, and GLOBAL
     * by md5 alone; the result comes from getChunkDetailByFilteringDedupStrtTime.
     */
    @Override
    public ChunkDetail getChunkDetailForMd5ForRestore(int cloudId, String md5, String dedupType,String userName, boolean isUpload, boolean checkWithUserCaseSensitive) {

    	if(!StringUtils.isEmpty(dedupType) && dedupType.equalsIgnoreCase(DEDUP.DISABLED.toString())) {
    		DEDUP.DISABLED.toString();
    	}
    	
    	String dedupTypeVal = StringUtils.isEmpty(dedupType) ? DEDUP.GLOBAL.toString() : dedupType;
    	
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Criteria criteria = new Criteria();
        if (DEDUP.USER.toString().equalsIgnoreCase(dedupTypeVal) ||DEDUP.DISABLED.toString().equalsIgnoreCase(dedupTypeVal)) {
            if(checkWithUserCaseSensitive) {
                logger.debug(".................Inside new chunk query with userName case insensitive..........");
                criteria.andOperator(Criteria.where("md5").is(md5),
                        Criteria.where("userName").regex(Pattern.compile("^" + Pattern.quote(String.valueOf(userName)) + "$", Pattern.CASE_INSENSITIVE)));
            }else {
                logger.debug(".................Inside old chunk query ..........");
                criteria.andOperator(Criteria.where("md5").is(md5), Criteria.where("userName").is(userName));
            }
        }
        if (DEDUP.GLOBAL.toString().equalsIgnoreCase(dedupTypeVal))
            criteria.andOperator(Criteria.where("md5").is(md5));
        Query query = new Query(criteria);
        long timeMillisec = System.currentTimeMillis();
        logger.debug("#####Before Getting chunk details for MD5###"+md5);
		List<String> queryTablesList = getChunkDetailCollections(cloudId, md5);
		
		// Unlike the upload lookup, no refCount, deletion or pre-entry filter is applied on this
		// path.
		return getChunkDetailByFilteringDedupStrtTime( cloudId, md5, mongoTemplate,
				 query ,timeMillisec,  queryTablesList,isUpload);
    }
   
	/**
	 * Returns the first CloudSettings document for the cloud, found with an empty query, or null
	 * if there is none; the dedup lookups read its dedupStartTime.
	 */
	@Override
	public CloudSettings getCloudSettings(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Criteria criteria = new Criteria();
        return mongoTemplate.findOne(new Query(criteria), CloudSettings.class);
	}

	/**
	 * Gathers matches from every listed collection in order and picks one: with isUpload and a
	 * nonzero dedup start time, the first created after it; otherwise simply the first match; null
	 * when nothing matches or nothing passes the time filter.
	 */
	private ChunkDetail getChunkDetailByFilteringDedupStrtTime(int cloudId, String md5, MongoTemplate mongoTemplate, Query query ,long timeMillisec, List<String> queryTablesList,boolean isUpload) {

		 ChunkDetail chunkDetail = null;
		List<ChunkDetail> chunkDetailList = new ArrayList<>();
		for (String dest : queryTablesList) {
		    List<ChunkDetail> chunkDetailByDB = mongoTemplate.find(query,ChunkDetail.class,dest);
		    if(!CollectionUtils.isEmpty(chunkDetailByDB)) {
		        chunkDetailList.addAll(chunkDetailByDB);
		    }

		}
		if(!CollectionUtils.isEmpty(chunkDetailList)) {

			CloudSettings cloudSettings = getCloudSettings(cloudId);
			if(isUpload && cloudSettings != null && cloudSettings.getDedupStartTime() != 0) {
				 chunkDetail =  chunkDetailList.stream().filter(chunkDetail1 -> chunkDetail1.getChunkCreatedTime()> cloudSettings.getDedupStartTime()).findFirst().orElse(null);
			 }else {
				 // With isUpload false the dedup start time is ignored, so chunks older than it
				 // can still be returned for restore.
				 chunkDetail = chunkDetailList.get(0);
			 }
			 				

		}
        long afterTimeMillisec = System.currentTimeMillis();
        logger.debug(
                chunkDetail + "... findone query MD5 for searching in chunk table is>>" + md5 + "...."+(afterTimeMillisec-timeMillisec) );
		return chunkDetail;
	}

	/**
	 * Returns every matching chunk detail that is not a pre-entry, across all candidate
	 * collections, with no refCount or deletion filter; null when dedup is DISABLED, an empty list
	 * when nothing matches.
	 */
	@Override
	public List<ChunkDetail> getChunkDetailListForMd5(int cloudId, String md5, String dedupType, String userName,boolean isUpload, boolean checkWithUserCaseSensitive) {

    	if(!StringUtils.isEmpty(dedupType) && dedupType.equalsIgnoreCase(DEDUP.DISABLED.toString())) {
    		return null;
    	}
    	String dedupTypeVal = StringUtils.isEmpty(dedupType) ? DEDUP.GLOBAL.toString() : dedupType;
    	
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Criteria criteria = new Criteria();
        if (DEDUP.USER.toString().equalsIgnoreCase(dedupTypeVal)) {
            if(checkWithUserCaseSensitive) {
                logger.debug(".................Inside new chunk query with userName case insensitive..........");
                criteria.andOperator(Criteria.where("md5").is(md5),
                        Criteria.where("userName").regex(Pattern.compile("^" + Pattern.quote(String.valueOf(userName)) + "$", Pattern.CASE_INSENSITIVE)));
            }else {
                logger.debug(".................Inside old chunk query ..........");
                criteria.andOperator(Criteria.where("md5").is(md5), Criteria.where("userName").is(userName));
            }
        }
        if (DEDUP.GLOBAL.toString().equalsIgnoreCase(dedupTypeVal))
            criteria.andOperator(Criteria.where("md5").is(md5));
        // The preEntry condition wraps the mode criteria in an outer AND, so it applies in both
        // USER and GLOBAL mode.
        Criteria clientDedupCri = Criteria.where("preEntry").is(false);
        Criteria andCriteria = new Criteria();
        andCriteria.andOperator(clientDedupCri,criteria);
        Query query = new Query(andCriteria);
        logger.debug("#####Before Getting chunk details for MD5###"+md5);
		List<String> queryTablesList = getChunkDetailCollections(cloudId, md5);
		 List<ChunkDetail> chunkDetailList = new ArrayList<>();
		for (String dest : queryTablesList) {
		    List<ChunkDetail> chunkDetailByDB = mongoTemplate.find(query,ChunkDetail.class,dest);
		    if(!CollectionUtils.isEmpty(chunkDetailByDB)) {
		        chunkDetailList.addAll(chunkDetailByDB);
		    }

		}
		return chunkDetailList;
	}

	
}
