package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.ChunkFile;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.LatestDeviceBackupInfo;
import com.zallavia.pcbd.domain.ReBackUpImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class BackUpImageDaoImpl implements BackUpImageDao {

  Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  /**
   * Reads go to a secondary when one is available, so images written moments ago may not be
   * returned yet. The device type must be non-null: OUTLOOK devices, matched case-insensitively,
   * get the mail grouping and all others the file grouping.
   */
  @Override
  public List<BackUpImage> getChildrenByFolderForAgent(int cloudId, String cloudName,
      String folderPath, Device device, boolean isExternalStorage, boolean restoreDeletedFiles) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    List<BackUpImage> backupImageList = this.getAggregatedBackupImages(cloudId, mongoTemplate,
        folderPath, device, restoreDeletedFiles);
    logger.debug(".....DeviceType......." + device.getDeviceType());
    if (device.getDeviceType().equalsIgnoreCase("OUTLOOK"))
      backupImageList = getFilteredBackupImageListByGroupingForMail(backupImageList,
          restoreDeletedFiles);
    else
      backupImageList = getFilteredBackupImageListByGrouping(backupImageList, restoreDeletedFiles);
    return backupImageList;
  }

  /**
   * Collects ids for one folder of a device from every backup collection of that device, first by
   * deviceUUID and then, if enabled, by the embedded device for records that have no deviceUUID.
   */
  private List<ObjectId> getAggregatedBackupIdsForAgentRestore(int cloudId,
      MongoTemplate mongoTemplate, String folderPath, Device device, boolean isExternalStorage,
      boolean restoreDeletedFiles) {
    String deviceUUID = device.getDeviceUUID();
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath")
        .is(folderPath));
    Query query = new Query(criteria);
    List<BackUpImage> backupList = new ArrayList<>();
    List<String> bkpCollectionList = this.getBackupCollectionList(device);
    for (String dest : bkpCollectionList) {
      List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
      backupList.addAll(result);
    }
    List<ObjectId> listOfObjectIds = new ArrayList<>();
    for (BackUpImage dbObject : backupList) {
      String fileName = dbObject.getFileName();
      String devicePath = dbObject.getDevicePath();
      Long lastServerModifiedTime = dbObject.getLastServerModifiedTime();
      BackUpImage backUpImage =
          getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
              lastServerModifiedTime);
      if (backUpImage != null) {
        listOfObjectIds.add(backUpImage.getId());
      }
    }

    // Legacy records are grouped by devicePath and fileName keeping the maximum
    // lastServerModifiedTime, so each file yields a single lookup for its newest version.
    if (isDeviceQueryCheckEnabled(cloudId)) {
      logger.debug("Inside device query");
      // older records reference the device itself instead of its UUID
      criteria = new Criteria();
      criteria.andOperator(Criteria.where("device").is(device),
          Criteria.where("devicePath").is(folderPath), Criteria.where("deviceUUID").exists(false));
      TypedAggregation<BackUpImage> aggregationForDeviceUUID =
          Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
              Aggregation.group("devicePath", "fileName").max("lastServerModifiedTime")
                  .as("lastServerModifiedTime"),
              Aggregation.project("devicePath", "fileName", "lastServerModifiedTime"));

      List<Document> stateStatsListForDeviceUUID = new ArrayList<Document>();
      for (String dest : bkpCollectionList) {
        AggregationResults<Document> resultForDeviceUUID =
            mongoTemplate.aggregate(aggregationForDeviceUUID, dest, Document.class);
        List<Document> list = resultForDeviceUUID.getMappedResults();
        if (!CollectionUtils.isEmpty(list)) {
          stateStatsListForDeviceUUID.addAll(list);
        }
      }
      for (Document dbObject : stateStatsListForDeviceUUID) {
        String fileName = dbObject.get("fileName").toString();
        String devicePath = dbObject.get("devicePath").toString();
        Long lastServerModifiedTime = (Long) dbObject.get("lastServerModifiedTime");
        logger.debug("   get id .... " + dbObject + "fileName..." + fileName);
        BackUpImage backUpImage =
            getBackUpImageForFile(cloudId, device, mongoTemplate, fileName, devicePath,
                lastServerModifiedTime);
        if (backUpImage != null) {
          listOfObjectIds.add(backUpImage.getId());
        }
      }
    }

    return listOfObjectIds;
  }

  private List<BackUpImage> getFilteredBackupImageList(List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if (backUpImage.isPresent()) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }

  /**
   * Keeps the newest version of each file, by lastServerModifiedTime. Files are keyed by fSPath if
   * any image lacks a devicePath, otherwise by devicePath and then fileName. The grouping keys and
   * the times must be non-null, because groupingBy rejects null keys and the comparator unboxes
   * the times.
   */
  private List<BackUpImage> getFilteredLatestVersionBackupImageList(
      List<BackUpImage> backUpImages, boolean restoreDeletedFiles) {
    logger.debug("Inside grouping backup images....");
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    List<BackUpImage> filteredBackUpImagesList = new ArrayList<>();
    List<BackUpImage> deltedBackUpImages = new ArrayList<BackUpImage>();
    List<BackUpImage> deletedBackUpImagesList = new ArrayList<>();

    boolean anyDevicePathNull =
        backUpImages.stream().anyMatch(img -> img.getDevicePath() == null);

    // In this branch every image needs a non-null fSPath, including those that do have a
    // devicePath.
    if (anyDevicePathNull) {
      Map<String, List<BackUpImage>> fsMap =
          backUpImages.stream().collect(Collectors.groupingBy(BackUpImage::getfSPath));

      fsMap
          .values()
          .forEach(
              group -> group.stream()
                  .sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime).reversed())
                  .findFirst().ifPresent(img -> {
                    // A newest version that is present is returned as is. A newest version that is
                    // not present marks the file as deleted.
                    if (img.isPresent()) {
                      filteredBackUpImagesList.add(img);
                    } else {
                      deletedBackUpImagesList.add(img);
                    }
                  }));
      // For a deleted file, its newest version that is still present is returned with present set
      // to false. Example: versions at 10 (present) and 20 (not present) return the 10 version
      // flagged as not present. A file with no present version returns nothing.
      if (restoreDeletedFiles) {
        fsMap
            .values()
            .forEach(
                group -> group
                    .stream()
                    .sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime).reversed())
                    .filter(BackUpImage::isPresent).findFirst().ifPresent(deltedBackUpImages::add));

        for (BackUpImage deleted : deletedBackUpImagesList) {
          for (BackUpImage present : deltedBackUpImages) {

            if (present != null && deleted.getFileName().equals(present.getFileName())
                && deleted.getfSPath().equals(present.getfSPath())) {
              // This changes the caller's object, not a copy.
              present.setPresent(false);
              filteredBackUpImagesList.add(present);
            }
          }
        }
      }

    } else {
      Map<String, Map<String, List<BackUpImage>>> map =
          backUpImages.stream()
              .collect(
                  Collectors.groupingBy(BackUpImage::getDevicePath,
                      Collectors.groupingBy(BackUpImage::getFileName)));

      map.values()
          .forEach(
              fileMap -> fileMap
                  .values()
                  .forEach(
                      list -> list.stream()
                          .sorted(
                              Comparator.comparing(BackUpImage::getLastServerModifiedTime)
                                  .reversed()).findFirst().ifPresent(img -> {
                            if (img.isPresent()) {
                              filteredBackUpImagesList.add(img);
                            } else {
                              deletedBackUpImagesList.add(img);
                            }
                          })));

      if (restoreDeletedFiles) {
        map.values()
            .forEach(
                fileMap -> fileMap
                    .values()
                    .forEach(
                        list -> list
                            .stream()
                            .sorted(
                                Comparator.comparing(BackUpImage::getLastServerModifiedTime)
                                    .reversed()).filter(BackUpImage::isPresent).findFirst()
                            .ifPresent(deltedBackUpImages::add)));

        for (BackUpImage deleted : deletedBackUpImagesList) {
          for (BackUpImage present : deltedBackUpImages) {
            if (present != null && deleted.getFileName().equals(present.getFileName())
                && deleted.getDevicePath().equals(present.getDevicePath())) {
              present.setPresent(false);
              filteredBackUpImagesList.add(present);
            }
          }
        }

      }
    }
 
    return filteredBackUpImagesList;
  }

  @Override
  public List<Object[]> getTotalSizeUsed(int cloudId, String cloudName, String userName,
      String deviceName) {
    return null;
  }

  /**
   * Comparing the string forms gives the same result as comparing the two booleans.
   */
  private List<BackUpImage> getFilteredBackupImageList(List<BackUpImage> backUpImages, boolean present) {
    String presentString = String.valueOf(present);
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
    	String presentVal = String.valueOf(backUpImage.isPresent());
      if (presentVal.equals(presentString)) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }
   

  private List<BackUpImage> getFilteredBackupImageListWithoutFolders(
      List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if (backUpImage.isPresent() && !backUpImage.isFolder()) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }

  private List<BackUpImage> getFilteredBackupImageListOnlyStoragePlaceExists(List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if (backUpImage.isPresent() && backUpImage.getStoragePlace() != null) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }
  
  private List<BackUpImage> getFilteredBackupImageListForStoragePlaceExists(List<BackUpImage> backUpImages) {
    List<BackUpImage> filteredBackUpImages = new ArrayList<>();
    for (BackUpImage backUpImage : backUpImages) {
      if ( backUpImage.getStoragePlace() != null) {
        filteredBackUpImages.add(backUpImage);
      }
    }
    return filteredBackUpImages;
  }

  
  /**
   * Saves run concurrently in no fixed order. A null or empty destCollection saves to the entity's
   * default collection. Each saved image lowers latestVersionsSize by its size on the first
   * non-decoupled LatestDeviceBackupInfo of its deviceUUID.
   */
  @Override
  public void saveBackupImageInBatch(int cloudId, List<BackUpImage> backUpImages,String destCollection) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    logger.debug("@@@@ INSERT in batcheslater .........."+backUpImages.size()+"..coll..."+destCollection);
    backUpImages.parallelStream().forEach(bkpImage->{
      if(StringUtils.isEmpty(destCollection)) {
        mongoTemplate.save(bkpImage);
      }else {
        mongoTemplate.save(bkpImage,destCollection);
      }
    
      Criteria criteria = new Criteria();
      criteria.andOperator( Criteria.where("deviceUUID").is(bkpImage.getDeviceUUID()),
              Criteria.where("isDecoupled").is(false));

      Query query = new Query(criteria);
      Update update = new Update();

      update.inc("latestVersionsSize", -bkpImage.getSize());

      mongoTemplate.updateFirst(query, update, LatestDeviceBackupInfo.class);
    });
  }

  @Override
  public List<BackUpImage> getBackupImageForServerModifiedTime(int cloudId,
      List<Long> serverModifiedTimes) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("lastServerModifiedTime").in(serverModifiedTimes));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.find(query, BackUpImage.class);
  }

  /**
   * Removes from the given ids those that still have a latest backup image and returns the rest.
   */
  @Override
  public List<ObjectId> getListOfDeletedBackupIds(int cloudId,String userName,List<ObjectId> backupIds){
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    logger.debug("backup ids List>>>>>>>>>>"+backupIds.size());
    List<BackUpImage> backupFileList = getAllLatestBackup(mongoTemplate, backupIds);
    logger.debug("backupFileList>>>>>>>>>>"+backupFileList.size());
    List<ObjectId> backupIdListFromBackupImage =  getListOfBackupIdStrings(backupFileList);
    Collection<ObjectId> retainedList = org.apache.commons.collections.CollectionUtils.retainAll(backupIdListFromBackupImage,backupIds);
    logger.debug(" retained backupFileList size>>>>>>>>>>"+retainedList.size());
    backupIds.removeAll(retainedList);
    logger.debug("backup ids List>>>>>>>>>>#############"+backupIds.size());
    return backupIds;
  }
  
  private List<ObjectId> getListOfBackupIdStrings(List<BackUpImage> backupFileList) {
    List<ObjectId> backupIdsFromBackupImage = new ArrayList<>();
    if(backupFileList!=null){
      for(BackUpImage backUpImage : backupFileList){      
        backupIdsFromBackupImage.add(backUpImage.getId());
      }
      
    }
    return backupIdsFromBackupImage;
  }
  
  /**
   * The userName is quoted inside the pattern, so regex characters in it match literally, and the
   * match ignores case. A null userName is matched as the text "null".
   */
  @Override
  public BackUpImage getParentBackupFileForMd5(int cloudId,String userName,String md5checksum) {
    logger.debug(md5checksum+" @@@@STARTMD5 getBackupFileForMd5s without username  ");
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("userName").regex("^"+Pattern.quote(String.valueOf(userName))+"$", "i"),
        Criteria.where("md5Checksum").exists(true),
        Criteria.where("status").ne("DELETED"),
        Criteria.where("md5Checksum").is(md5checksum));    
    
    // The md5 filter leaves a single group whose time is the earliest lastServerModifiedTime among
    // the matching, non-DELETED images.
    TypedAggregation<BackUpImage> aggregation =
        Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
            Aggregation.group("md5Checksum").min("lastServerModifiedTime")
                .as("lastServerModifiedTime"),
            Aggregation.project("md5Checksum", "lastServerModifiedTime"));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    AggregationResults<Document> result = mongoTemplate.aggregate(aggregation, Document.class);
    List<Document> stateStatsList = result.getMappedResults();
    List<Long> listOfObjectIds = new ArrayList<>();
    for (Document dbObject : stateStatsList) {
      listOfObjectIds.add((Long) dbObject.get("lastServerModifiedTime"));
    }
    logger.debug("TOTAL deduped files Size ..... "+listOfObjectIds.size());
    criteria = new Criteria();
    // This lookup matches on lastServerModifiedTime alone. An empty time list matches nothing and
    // gives null.
    criteria.andOperator(Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
    Query query = new Query(criteria);
    BackUpImage list =mongoTemplate.findOne(query, BackUpImage.class);
    if(list!= null){
      logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username 0");
    }else {
      logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username "+list);
    }
    return list;
  }
  
  @Override
  public BackUpImage getBackupFileForID(int cloudId,ObjectId backupId,String userName){
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(backupId));
    Query query = new Query(criteria);
    BackUpImage backupFile = mongoTemplate.findOne(query, BackUpImage.class);
    if(backupFile != null){
      backupFile = getParentBackupFileForMd5(cloudId,userName,backupFile.getMd5Checksum());
    }
    return backupFile;
  }
  
  @Override
  public BackUpImage getBackupFileForIDForValidate(int cloudId,String backupId){
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(backupId));
    Query query = new Query(criteria);
    return mongoTemplate.findOne(query, BackUpImage.class);

  }

  @Override
  public List<ChunkFile> getChunkFileNamesForId(int cloudId,String cloudName, String userName,
      String backupId) {
    // The per-user collection name is upper-cased, so cloud and user names differing only in case
    // map to the same collection.
    String tableName = "privacy_gateway_od_" + cloudName + "_" + userName;
    tableName = tableName.toUpperCase();
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // The collection is created when it is missing, so an unknown user gets an empty list back.
    if (!mongoTemplate.collectionExists(tableName)) {
      mongoTemplate.createCollection(tableName);
    }
    List<ChunkFile> chunkFiles = new ArrayList<ChunkFile>();
    MongoCollection<Document> collection = mongoTemplate.getCollection(tableName);
    // backupId must be a valid ObjectId hex string, otherwise the ObjectId constructor throws.
    Bson searchQuery = Filters.and(
        Filters.eq("_id", new ObjectId(backupId)));
    List<BackUpImage> bkpList = new ArrayList<BackUpImage>();
    FindIterable<Document> find = collection.find(searchQuery);
    MongoCursor<Document> cursor = find.iterator();
    // Only the first matching document is read.
    if (cursor.hasNext()) {
      Document next = cursor.next();
      chunkFiles = getChunkFiles(next);
    }
    logger.debug("Converted final list ................... " + bkpList.size());
    cursor.close();
    return chunkFiles;
  }
  
  /**
   * The document must hold a chunkFiles list, and each chunk must have a fileId and a fileName.
   * fSPath, cloudStoragePath and size are optional. uploadedTimeStamp and size are cast to Long
   * and must be stored as 64-bit values.
   */
  @SuppressWarnings("unchecked")
  private static List<ChunkFile> getChunkFiles(Document dbObject) {
    List<Document> list = (List<Document>) dbObject.get("chunkFiles");
    List<ChunkFile> chunkFiles = new ArrayList<ChunkFile>();
    for (Document chunk : list) {
      Object cloudStoragePath = chunk.get("cloudStoragePath");
      Object size = chunk.get("size");      
      ChunkFile chunkFile = new ChunkFile();
      chunkFile.setFileId(chunk.get("fileId").toString());
      chunkFile.setFileName(chunk.get("fileName").toString());
      if (chunk.get("fSPath") != null){
        chunkFile.setfSPath(chunk.get("fSPath").toString());
      }
      chunkFile.setUploadedTimeStamp((Long) chunk.get("uploadedTimeStamp"));
      if (cloudStoragePath != null)
        chunkFile.setCloudStoragePath(cloudStoragePath.toString());
      if (size != null)
        chunkFile.setSize((Long) size);
      chunkFiles.add(chunkFile);
    }
    return chunkFiles;
  }

  @Override
  public void removeReBkpByIds(int cloudId, List<ObjectId> removeReBkpByIds) {    
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").in(removeReBkpByIds));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.remove(query, ReBackUpImage.class);
  }
   
  @Override
  public BackUpImage getBackupFileForID(int cloudId, ObjectId backupId, Device device) {
    logger.debug("backupImage id" + backupId);
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(backupId));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    logger.debug("device" + device.getDestCollection());
    BackUpImage backUpImage = new BackUpImage();
    // Looks up the id only in the device's destCollection.
    backUpImage = mongoTemplate.findOne(query, BackUpImage.class, device.getDestCollection());
    return backUpImage;
  }

  /**
   * Returns an empty string when no document in BACKUP has this checksum.
   */
  @Override
  public String getBackupIDForMd5(int cloudId, String userName, String md5checksum) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    String tableName = "BACKUP";
    List<BackUpImage> list = new ArrayList<BackUpImage>();
    String backupId = "";
    MongoCollection<Document> collection = mongoTemplate.getCollection(tableName);
    Bson searchQuery = Filters.and(
        Filters.eq("md5Checksum", md5checksum));

    List<BackUpImage> bkpList = new ArrayList<BackUpImage>();
    FindIterable<Document> find = collection.find(searchQuery);
    MongoCursor<Document> cursor = find.iterator();
    // Only the first matching document is converted, so the list holds at most one image.
    if (cursor.hasNext()) {
      Document next = cursor.next();
      BackUpImage backUpImage =
          (BackUpImage) mongoTemplate.getConverter().read(BackUpImage.class, next);
      if (backUpImage != null)
        list.add(backUpImage);

    }
    logger.debug("Converted final list ................... " + bkpList.size());
    cursor.close();

    if (!CollectionUtils.isEmpty(list)) {
      // Orders oldest first. Example: for times 5 and 9, compare(9-image, 5-image) returns 1, so
      // the 9 image sorts after the 5 image.
      Collections.sort(list, new Comparator<BackUpImage>() {
        @Override
        public int compare(BackUpImage c1, BackUpImage c2) {
          final long t1 = c2.getLastServerModifiedTime();
          final long t2 = c1.getLastServerModifiedTime();
          if (t1 < t2)
            return 1;
          if (t1 == t2)
            return 0;
          return -1;
        }
      });
    }

    if (!CollectionUtils.isEmpty(list)) {

      BackUpImage backupImage = list.get(0);
      backupId = backupImage.getId().toString();
    }
    return backupId;
  }

}
