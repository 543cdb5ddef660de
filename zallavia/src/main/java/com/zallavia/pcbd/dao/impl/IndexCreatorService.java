/*
 * Creates the MongoDB indexes the backup collections need without building the same key twice.
 * createIndexes holds a fixed map from collection name to index key specs. For each collection it
 * creates the collection if missing, reads the key document of each existing index, and creates
 * only the specs whose keys are not already present. createIndexForDevice does the same for one
 * caller-named collection with its own fixed list. Both methods catch and log exceptions instead
 * of rethrowing them.
 */
package com.zallavia.pcbd.dao.impl;

import static com.mongodb.client.model.Indexes.ascending;
import static com.mongodb.client.model.Indexes.compoundIndex;

import com.mongodb.MongoClientSettings;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.IndexOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.BsonDocument;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
public class IndexCreatorService {
	
	private static final Logger logger = LoggerFactory.getLogger(IndexCreatorService.class);
	
	public void createIndexes(MongoTemplate mongoTemplate) {
	    logger.info("...Starting index creation process...");
	    // HashMap gives no iteration order, so the collections are processed in an unspecified
	    // order.
	    Map<String, List<Bson>> indexMap = new HashMap<>();

	    // Each ascending(field) entry is a separate single-field index, e.g. {batchId: 1}. These
	    // four entries make four indexes, not one compound index.
	    indexMap.put("BACKUP_ATTEMPT", List.of(
	            ascending("batchId"),
	            ascending("userName"),
	            ascending("deviceName"),
	            ascending("deviceUUID")
	    ));
	    // compoundIndex(ascending(a, b, c)) makes one index on the fields in that order, e.g.
	    // {userName: 1, deviceName: 1, jobType: 1}. Field order is part of the key and of the
	    // duplicate check below.
	    indexMap.put("BACKUP_BATCH", List.of(
	            compoundIndex(ascending("userName", "deviceName", "jobType")),
	            compoundIndex(ascending("jobType", "status")),
	            compoundIndex(ascending("jobType", "status", "deviceType", "underProcessing")),
	            ascending("userName"),
	            ascending("deviceName"),
	            ascending("deviceUUID"),
	            ascending("deviceType"),
	            ascending("underProcessing"),
	            ascending("scanCompleted")
	    ));
	    indexMap.put("CHUNK_DETAIL", List.of(
	            ascending("md5"),
	            ascending("deviceUUID")
	    ));
	    indexMap.put("DEVICE", List.of(            
	            ascending("deviceName"),
	            ascending("blocked"),
	            ascending("deviceUUID"),
	            ascending("userName"),
	            ascending("filesDelStorageIssue")
	    ));
	    indexMap.put("DEVICE_BACKUP_OVERVIEW", List.of(
	            ascending("userName"),
	            ascending("deviceUUID")
	    ));
	    indexMap.put("RESTORE_PROGRESS_EVENT", List.of(
	            ascending("userName")
	    ));
	    indexMap.put("MAIL_PREVIEW", List.of(
	            ascending("sentDate"),
	            ascending("md5Hash")
	    ));
	    indexMap.put("DELTA_PATH", List.of(
	            compoundIndex(ascending("userName", "type", "path")),
	            compoundIndex(ascending("userName", "type", "userEmailId")),
	            compoundIndex(ascending("userName", "type", "driveId"))
	    ));

	    indexMap.forEach((collectionName, indexList) -> {
	        try {
	            // A newly created collection starts with only the default _id index, which none of
	            // the specs here equals.
	            if (!mongoTemplate.collectionExists(collectionName)) {
	                mongoTemplate.createCollection(collectionName);
	                logger.info("Created collection: {}", collectionName);
	            }

	            MongoCollection<Document> collection = mongoTemplate.getCollection(collectionName);
	            List<BsonDocument> existingIndexKeys = new ArrayList<>();

	            try (MongoCursor<Document> cursor = collection.listIndexes().iterator()) {
	                while (cursor.hasNext()) {
	                    Document indexDoc = cursor.next();
	                    // Only the key document is kept. Index names and options such as partial
	                    // filters are ignored, so an index with the same keys but different
	                    // options counts as existing and is left unchanged.
	                    Document keyDoc = indexDoc.get("key", Document.class);
	                    if (keyDoc != null) {
	                    	// Converting with the default codec registry puts existing keys in the
	                    	// same form as the new specs, so equals compares field names, field
	                    	// order and directions.
	                    	BsonDocument bsonKeyDoc = keyDoc.toBsonDocument(Document.class, MongoClientSettings.getDefaultCodecRegistry());
	                    	existingIndexKeys.add(bsonKeyDoc);
	                    }
	                }
	            }

	            for (Bson indexKey : indexList) {
	            	
	                BsonDocument newIndexKey = indexKey.toBsonDocument(Document.class, MongoClientSettings.getDefaultCodecRegistry());
	                // The match is exact: {userName: 1, type: 1} does not equal {type: 1,
	                // userName: 1}, so a reordered spec would be created as a new index.
	                boolean exists = existingIndexKeys.stream().anyMatch(existing -> existing.equals(newIndexKey));
	                
	                if (!exists) {
	                	 // DELTA_PATH indexes are partial, each limited to one source type
	                	 if ("DELTA_PATH".equals(collectionName)) {
	                		 IndexOptions options = new IndexOptions();
	                         // The last key field decides the options: path gives the EXCHANGE
	                         // index, userEmailId the GMAIL index, and driveId the GOOGLE_DRIVE
	                         // index. A key with none of these fields would be created with
	                         // default options.
	                         if (indexKey.toBsonDocument().containsKey("path")) {
	                             options.name("idx_user_type_path").partialFilterExpression(Filters.eq("type", "EXCHANGE"));
	                         } else if (indexKey.toBsonDocument().containsKey("userEmailId")) {
	                             options.name("idx_user_type_userEmailId").partialFilterExpression(Filters.eq("type", "GMAIL"));
	                         } else if (indexKey.toBsonDocument().containsKey("driveId")) {
	                             options.name("idx_user_type_driveId").partialFilterExpression(Filters.eq("type", "GOOGLE_DRIVE"));
	                         }
	                         // A partial index covers only documents whose type matches its
	                         // filter. For example, a DELTA_PATH document with type GMAIL is
	                         // indexed in idx_user_type_userEmailId but not in idx_user_type_path.
	                         collection.createIndex(indexKey, options);
	                     }else {
	                    	 collection.createIndex(indexKey);
	                     }	                    
	                }
	            }

	        } catch (Exception e) {
	            // The exception is caught inside the lambda, so one failing collection is logged
	            // and the remaining collections are still processed.
	            logger.error("Error creating indexes for collection '{}': {}", collectionName, e.getMessage(), e);
	        }
	    });

	    logger.info("...Completed index creation process for collections: {}", indexMap.keySet());
	}
	
	 public void createIndexForDevice(MongoTemplate mongoTemplate, String destCollectionName) {
	    	try {
	    		logger.debug("...Start creating index for createIndexForDevice...");
	    		// The handle is taken by name before the existence check and is then reused for
	    		// listing and creating indexes.
	    		MongoCollection<Document> bkpCollection = mongoTemplate.getCollection(destCollectionName);
	    		if (!mongoTemplate.collectionExists(destCollectionName)) {
	    			mongoTemplate.createCollection(destCollectionName);
	    			logger.info("Created collection: {}", destCollectionName);
	    		}	    		

	    		List<BsonDocument> existingIndexKeys = new ArrayList<>();
	    		try (MongoCursor<Document> cursor = bkpCollection.listIndexes().iterator()) {
	    			while (cursor.hasNext()) {
	    				Document indexDoc = cursor.next();
	    				Document keyDoc = indexDoc.get("key", Document.class);
	    				if (keyDoc != null) {
	    					existingIndexKeys.add(keyDoc.toBsonDocument(Document.class, MongoClientSettings.getDefaultCodecRegistry()));
	    				}
	    			}
	    		}

	    		// The two compound keys lead with deviceUUID and devicePath, e.g. {deviceUUID: 1,
	    		// devicePath: 1, fileName: 1}. The remaining entries are single-field ascending
	    		// indexes.
	    		List<Bson> indexesToCreate = List.of(
	    			    compoundIndex(ascending("deviceUUID", "devicePath", "fileName")),
	    			    compoundIndex(ascending("deviceUUID", "devicePath", "folder")),
	    			    ascending("lastServerModifiedTime"),
	    			    ascending("name"),
	    			    ascending("md5Checksum"),
	    			    ascending("userName"),
	    			    ascending("sharedBy"),
	    			    ascending("sentDate"),
	    			    ascending("odItemId"),
	    			    ascending("folder"),
	    			    ascending("present"),
	    			    ascending("ewsId"),
	    			    ascending("mailPreviewMd5")
	    			);

	    		for (Bson index : indexesToCreate) {
	    			BsonDocument newIndexDoc = index.toBsonDocument(Document.class, MongoClientSettings.getDefaultCodecRegistry());
	    			boolean exists = existingIndexKeys.stream().anyMatch(existing -> existing.equals(newIndexDoc));
	    			// Only missing keys are created, so running this again on the same collection
	    			// adds no duplicate indexes.
	    			if (!exists) {
	    				bkpCollection.createIndex(index);
	    			}
	    		}

	    		logger.info("....Completed creating index for destCollectionName: {}...", destCollectionName);
	    	} catch (Exception e) {
	    		// The exception is logged but not rethrown, so the caller gets no signal that some
	    		// indexes may be missing.
	    		logger.error("Exception while creating indexes for {}: {}", destCollectionName, e.getMessage(), e);
	    	}
	    }
	 

}
