/*
 * Reads, writes and deletes BackUpImage records, along with share entries and sync overview
 * documents, in a MongoDB database picked per cloud through a factory that hands out a
 * MongoTemplate for each cloud id. Most lookups build a Criteria in which a given user name must
 * match the whole stored name, ignoring case. They then run it against the collections chosen by
 * getCollectionsForSyncQuery: the user's sync destination, else the mini cloud's, else BACKUP when
 * the cloud's registry entry asks for it. Many list queries then collapse versions, keeping only
 * the newest record for each device path and file name and judging deletion by that record's
 * status. The factory must be set through its setter, and the registry injected, before any query
 * runs.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.result.UpdateResult;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.element.MiniCloudElementList;
import com.zallavia.pcbd.dao.SyncBackUpImageDAO;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.DailySyncOverView;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.SyncOverView;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UsersSharedFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * Apart from the two collaborators and the logger, no state is kept between calls. Every method
 * asks the factory for the cloud's template anew, so one instance can serve many cloud ids, and no
 * results are cached.
 */
public class SyncBackUpImageDAOImpl implements SyncBackUpImageDAO {

  /**
   * Name of the collection searched when neither the user nor the mini cloud gives a sync
   * destination and the cloud's registry entry requires the backup collection.
   */
  private static final String BACKUP="BACKUP";
  private static final String DEVICE_PATH = "devicePath";

  private static final String FILE_NAME = "fileName";

  private static final String USER_NAME = "userName";

  /**
   * Records are ordered newest first by this field, and the in-memory version collapse uses it to
   * pick the newest record in each path and name group.
   */
  private static final String MODIFIED_TIME = "lastServerModifiedTime";
  private static final String FOLDER = "folder";

  private static final String PRESENT = "present";

  private static final String MINI_CLOUD = "miniCloud";
  
  /**
   * Crawl time of a record. The time-window queries compare it with strict bounds, so a record
   * stamped exactly at a bound is left out.
   */
  private static final String CRAWL_START_TIME_STAMP = "crawlStartTimestamp";

  /**
   * Compared with the regID argument. Records whose value equals regID are excluded from the
   * time-window queries, and because MongoDB's not-equal also matches documents without the field,
   * records lacking it are kept.
   */
  private static final String REG_ID = "deviceUUID";
  private static final String CONSOLIDATED_IMAGE_ID = "consolidatedImage.$id";

  private static final String LAST_SERVER_MODIFIED_TIME = "lastServerModifiedTime";

  /**
   * Status values are compared with equalsIgnoreCase in the in-memory filters but exactly in
   * server-side criteria. A stored lower-case deleted is therefore dropped by the stream filters,
   * yet not matched by Criteria.where(STATUS).is(DELETED).
   */
  private static final String STATUS = "status";
  private static final String DELETED = "DELETED";
  private static final String RESTORED = "RESTORED";
  /**
   * Limit for single-record queries. It applies to each collection queried separately, so a merged
   * list built from several collections could hold more than one record.
   */
  int limitOne = 1;

  Logger logger = LogManager.getLogger(SyncBackUpImageDAOImpl.class);
  /**
   * Source of the per-cloud MongoTemplate. It is set through the setter rather than autowired, so
   * every query throws a NullPointerException until setParacloudMongoFactoryUtils has run.
   */
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  /**
   * Read only when choosing a fallback collection, in getCollectionsForSyncQuery and in the
   * deleteBackUpImageRevision overload that takes a user and a mini cloud.
   */
  @Autowired
  CloudConfigRegistry registry;

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  /**
   * Wraps the value so the server's regular expression engine reads it literally; dots, brackets
   * and plus signs in names match themselves. String.valueOf turns a null into the four letters
   * null, so a null name matches only a record literally named null instead of throwing.
   */
  private static String quoteForRegex(String value) {
    return Pattern.quote(String.valueOf(value));
  }

  /** The folder itself or any folder under it; the part below the folder ignores case. */
  private static Criteria folderPathCriteria(String folderPath) {
    // For /docs, the path /docs matches the first branch, and /docs/a or /DOCS/a match the second
    // because the i flag covers the whole pattern. /docsx matches neither branch, since the slash
    // after the folder is required.
    return new Criteria().orOperator(Criteria.where(DEVICE_PATH).is(folderPath),
        Criteria.where(DEVICE_PATH).regex("^" + quoteForRegex(folderPath) + "/", "i"));
  }
  
  /**
   * Picks at most one collection, in this order: a non-empty user destination wins even when the
   * mini cloud also has one, then the mini cloud's destination, then BACKUP if the registry flag
   * is set. When none applies, the list is empty. Every caller's loop then runs zero times, so
   * list lookups return an empty list and single lookups return null or false. The mapped default
   * collection is never searched through this chooser.
   */
  private List<String> getCollectionsForSyncQuery(int cloudId,User user,MiniCloud miniCloud) {
    
    List<String> queryTablesList = new ArrayList<>();
   
    if (user != null && StringUtils.isNotEmpty(user.getSyncDestinationCollection())) {
      queryTablesList.add(user.getSyncDestinationCollection());
    } else if (miniCloud != null
        && StringUtils.isNotEmpty(miniCloud.getSyncDestinationCollection())) {      
      queryTablesList.add(miniCloud.getSyncDestinationCollection());
    }else {
      if(registry.get(cloudId).isBackupCollectionQueryRequired()) {
        queryTablesList.add(BACKUP);
      } 
    } 
    
    return queryTablesList;
  }

  @Override
  public List<BackUpImage> getAllRecordsBeforeCurrentTimeStamp(int cloudId, String userName,
      String cloudName, long currentTimeStamp, String folderPath,User user,MiniCloud miniCloud) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    
    // An empty or null user name drops the user filter, so records of every user at the folder
    // path are returned.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(currentTimeStamp));
    } else {
      // The user name is anchored at both ends and compared ignoring case, so alice matches Alice
      // but not alice2. Only records directly at folderPath match; records in subfolders would
      // need folderPathCriteria.
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
          Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(currentTimeStamp));
    }

    // Create query object using criteria object
    Query query = new Query(criteria);
    // The sort applies within each collection. Lists from separate collections are concatenated,
    // not re-sorted, although the chooser never yields more than one collection.
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<BackUpImage> backUpImageList = new ArrayList<>();
    
    // When no destination applies and the registry does not ask for BACKUP, this list is empty and
    // the method returns an empty list without querying anything.
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }

    return backUpImageList;
  }


  @Override
  public List<BackUpImage> getAllPresentRecords(int cloudId, String userName, String cloudName,
      long curTimeStamp) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // A user name is required here, and a null one becomes the literal text null through
    // quoteForRegex. Unlike the collection-aware lookups, this query reads only the collection
    // mapped for BackUpImage.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
        Criteria.where(PRESENT).is(true));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackUpImage.class);

  }
  

  


  @Override
  public List<BackUpImage> getLatestExistingFileRecordsBeforeCurrentTimeStamp(int cloudId,
      String userName, String cloudName, long curTimeStamp, String folderPath, User user,MiniCloud miniCloud) {
    
    //Query using paracloud find query
    Criteria criteria = new Criteria();

    // Only non-folder records that are present and were crawled before curTimeStamp qualify, at
    // folderPath or anywhere below it. So the newest version chosen below is a file's newest
    // present version, not necessarily its newest version overall.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(FOLDER).is(false), Criteria.where(PRESENT).is(true),
        Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
        folderPathCriteria(folderPath));
    
    //Create query object using criteria object	
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    
    //Getting mongo template
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    
    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId, user, miniCloud);
  
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class, dest));
    }
    
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
    
    // Collapses versions: records are grouped by device path, then by file name, and each group
    // keeps the record with the greatest lastServerModifiedTime. For /a with x.txt at times 10, 20
    // and 30, only the time-30 record survives. groupingBy rejects null keys, so every record
    // needs a device path and a file name. The groups are hash maps, so the newest-first order of
    // the query is lost in the result.
    backUpImageList
        .stream()
        .collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName))).forEach((key1, value1) -> value1
            .forEach((key2, value2) -> {
              filteredList.add(value2
                  .stream()
                  .max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
                  .get());
            }));


    // Drops groups whose newest version is DELETED. equalsIgnoreCase is called on the status, so
    // every surviving record must carry one. Combined with the present filter above, a file whose
    // newest present version has status DELETED disappears from the result.
    return filteredList.stream()
        .filter(filteredImage -> !filteredImage.getStatus().equalsIgnoreCase(DELETED))
        .collect(Collectors.toList());

  }


  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePathForMiniCloud(int cloudId, String cloudName,
      String devicePath, String fileName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
        Criteria.where(MINI_CLOUD).is(true));

    // andOperator and orOperator write separate $and and $or keys into one criteria document. A
    // record must therefore match the path and the mini cloud flag, and also one of the name
    // branches. The whole-name regex lets Photos match photos.
    criteria.orOperator(Criteria.where(FILE_NAME).regex("^" + quoteForRegex(fileName) + "$", "i"),
        Criteria.where(FILE_NAME).is(fileName));
    // Create query object using criteria object
    Query query = new Query(criteria);
    // There is no sort, so when several records match, which one is returned follows the server's
    // natural order.
    query.limit(limitOne);

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // Reads only the mapped default collection, whatever destinations a user or mini cloud might
    // have.
    return mongoTemplate.findOne(query, BackUpImage.class);
  }

 
  @Override
  public List<BackUpImage> getAllPresentRecordsForBasePath(int cloudId, String userName,
      String cloudName, long curTimeStamp, String folderPath,User user,MiniCloud miniCloud) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // No present filter is applied on the server. Whether a file counts as live is decided
    // afterwards from the status of its newest version.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
          Criteria.where(DEVICE_PATH).is(folderPath));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp),
          Criteria.where(DEVICE_PATH).is(folderPath));
    }


    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredListTemp = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();

    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }

    // Same version collapse as elsewhere: keep the newest record per path and name, then drop
    // those whose newest status is DELETED. Versions ADDED at 5 and DELETED at 9 give no entry,
    // while ADDED at 9 and DELETED at 5 keep the time-9 record.
    Map<String, Map<String, List<BackUpImage>>> groupResult =
        backUpImageList.stream().collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName)));

    groupResult.forEach((key1, value1) -> value1.forEach((key2, value2) -> {
      filteredListTemp
          .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
              .get());
    }));

    filteredList = filteredListTemp.stream()
        .filter(filteredImage -> !filteredImage.getStatus().equalsIgnoreCase(DELETED))
        .collect(Collectors.toList());

    return filteredList;
  }

 
  @Override
  public List<BackUpImage> getAllPresentRecordsForBasePathExceptMiniclouds(int cloudId,
      String userName, String cloudName, long curTimeStamp, String folderPath, List<String> miniClouds,
      User user) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Excludes records whose file name is one of the given mini cloud names, matched exactly and
    // case-sensitively unlike the user name, as well as any record flagged as mini cloud. No sort
    // is set because the newest version is picked in memory below.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
        Criteria.where(FILE_NAME).nin(miniClouds), Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(MINI_CLOUD).is(false), Criteria.where(CRAWL_START_TIME_STAMP).lt(curTimeStamp));
    // Create query object using criteria object
    Query query = new Query(criteria);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredListTemp = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();

    // Only the user's destination is consulted. With a null mini cloud, the chooser goes straight
    // to the registry fallback when the user has no destination.
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,null);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }

    Map<String, Map<String, List<BackUpImage>>> groupResult =
        backUpImageList.stream().collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName)));

    groupResult.forEach((key1, value1) -> value1.forEach((key2, value2) -> {
      filteredListTemp
          .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
              .get());
    }));

    filteredList = filteredListTemp.stream()
        .filter(filteredImage -> !filteredImage.getStatus().equalsIgnoreCase(DELETED))
        .collect(Collectors.toList());

    return filteredList;
  }

  @Override
  public List<BackUpImage> getRecordsBetweenTimeStampsForFolder(int cloudId, String userName,
      String cloudName, long startTimeStamp, long endTimeStamp, String regID,
      String foldersToSyncList, boolean exist,User user,MiniCloud miniCloud) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();

    Criteria pathLikeCriteria = new Criteria();
    // An $or with a single branch is the same as that branch alone, so this is an exact match on
    // one device path, whatever the parameter's name suggests.
    pathLikeCriteria.orOperator( Criteria.where(DEVICE_PATH).is(foldersToSyncList));

    if (StringUtils.isEmpty(userName)) {
      // Both bounds are strict: with start 100 and end 200, records crawled at 101 through 199
      // count, while those at 100 and 200 do not. Records whose device id equals regID are
      // excluded.
      criteria.andOperator(Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp), pathLikeCriteria,
          Criteria.where(REG_ID).ne(regID));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp), pathLikeCriteria,
          Criteria.where(REG_ID).ne(regID));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredListTemp = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();

    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    

    Map<String, Map<String, List<BackUpImage>>> groupResult =
        backUpImageList.stream().collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName)));

    groupResult.forEach((key1, value1) -> value1.forEach((key2, value2) -> {
      filteredListTemp
          .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
              .get());
    }));

    // exist chooses which files to keep by the status of their newest version. true returns files
    // whose newest version is not DELETED, and false returns only those whose newest version is
    // DELETED. Versions at 150 ADDED and 180 DELETED give nothing for true and the time-180 record
    // for false.
    if (exist) {
      filteredList = filteredListTemp.stream()
          .filter(filteredImage -> !filteredImage.getStatus().equalsIgnoreCase(DELETED))
          .collect(Collectors.toList());
    } else {
      filteredList = filteredListTemp.stream()
          .filter(filteredImage -> filteredImage.getStatus().equalsIgnoreCase(DELETED))
          .collect(Collectors.toList());
    }


    return filteredList;
  }

  @Override
  public List<BackUpImage> getRecordsBetweenTimeStampsForFoldersExceptMiniClouds(int cloudId,
      String userName, String cloudName, long startTimeStamp, long endTimeStamp, String regID,
      String foldersToSyncList, List<String> miniClouds, boolean exist, User user) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();

    // Combines in one $and the exact path, the excluded mini cloud names, the required user, the
    // strict crawl window, the mini cloud flag and the device exclusion. No sort is set because
    // the newest version is chosen in memory.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(foldersToSyncList),
        Criteria.where(FILE_NAME).nin(miniClouds), Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
        Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp), Criteria.where(MINI_CLOUD).is(false),
        Criteria.where(REG_ID).ne(regID));

    // Create query object using criteria object
    Query query = new Query(criteria);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredListTemp = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();

    // Only the user's destination counts here; the mini cloud argument to the chooser is fixed at
    // null.
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,null);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    

    Map<String, Map<String, List<BackUpImage>>> groupResult =
        backUpImageList.stream().collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName)));

    groupResult.forEach((key1, value1) -> value1.forEach((key2, value2) -> {
      filteredListTemp
          .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
              .get());
    }));

    // Same split as in the single-folder variant: true keeps files whose newest version is live,
    // false keeps only those whose newest version is DELETED.
    if (exist) {
      filteredList = filteredListTemp.stream()
          .filter(filteredImage -> !filteredImage.getStatus().equalsIgnoreCase(DELETED))
          .collect(Collectors.toList());
    } else {
      filteredList = filteredListTemp.stream()
          .filter(filteredImage -> filteredImage.getStatus().equalsIgnoreCase(DELETED))
          .collect(Collectors.toList());
    }

    return filteredList;
  }

  /**
   * Persist a back-up image record in the database.
   * @param cloudId
   * @param cloudName
   * @param backUpImage
   */
  @Override
  public void saveToBackUpImageDB(int cloudId, String cloudName, BackUpImage backUpImage,User user,MiniCloud miniCloud)  {
    // MongoTemplate.save inserts when the record has no id and replaces the document with the same
    // id otherwise. The target follows the same user-then-mini-cloud precedence as the lookups.
    // The last branch writes to the mapped default collection; there is no BACKUP branch here.
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);      
    if(user != null && StringUtils.isNotEmpty(user.getSyncDestinationCollection())) {      
      mongoTemplate.save(backUpImage,user.getSyncDestinationCollection());
    } else if (miniCloud != null && StringUtils.isNotEmpty(miniCloud.getSyncDestinationCollection())) {    
      mongoTemplate.save(backUpImage,miniCloud.getSyncDestinationCollection());
    }else {
      mongoTemplate.save(backUpImage);    
    } 
  
  }

  /**
   * Returns a back-up image record from the database for the given device path.
   * @param cloudId
   * @param cloudName
   * @param devicePath
   * @return
   */
  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePath(int cloudId, String userName,
      String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    // Newest first with a limit of one per collection, so get(0) below is the newest version of
    // this path and name, whatever its status.
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
  //Merge backupimage for all user collections
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }   
    
    // An empty merged list yields null, and that includes the case where the chooser picked no
    // collection.
    if (!backUpImageList.isEmpty())
      return backUpImageList.get(0);
    else
      return null;
  }




  @Override
  public List<BackUpImage> getBackUpImageDBRecordsByDevicePathAndFileName(int cloudId,
      String userName, String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    // Returns every version of this path and name, newest first, DELETED ones included. The list
    // is empty when nothing matches or no collection is chosen.
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
    //Merge backupimage for all user collections 
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    
    return backUpImageList;
  }


  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePathForRestore(int cloudId, String userName,
      String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      // Only records that are not present and not flagged as mini cloud qualify. The newest of
      // these is returned, which is the latest version that was marked absent.
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(MINI_CLOUD).is(false), Criteria.where(PRESENT).is(false),
          Criteria.where(FILE_NAME).is(fileName));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(MINI_CLOUD).is(false),
          Criteria.where(PRESENT).is(false), Criteria.where(FILE_NAME).is(fileName));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
  //Merge backupimage for all user collections
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    if (!backUpImageList.isEmpty())
      return backUpImageList.get(0);
    else
      return null;

  }



  @Override
  public BackUpImage getExistingBackUpImageDBRecordByDevicePath(int cloudId, String userName,
      String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName));
    }

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // Each iteration replaces the list instead of adding to it, so only the last chosen
    // collection's result is kept. The chooser yields at most one collection.
    List<BackUpImage> backUpImageList = null;
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList = mongoTemplate.find(query, BackUpImage.class,dest);
    }

    // Only the newest version is checked. If it is DELETED the method returns null and does not
    // fall back to an older live version. A null status throws here.
    if (backUpImageList != null && !backUpImageList.isEmpty()) {
      BackUpImage backUpImage = backUpImageList.get(0);
      if (!backUpImage.getStatus().equalsIgnoreCase(DELETED))
        return (backUpImage);
      else
        return null;
    } else {
      return null;
    }
  }

  /**
   * check back-up image record is present or not for the given device path.
   * @param cloudId
   * @param userName
   * @param cloudName
   * @param devicePath
   * @return
   */
  @Override
  public BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolder(int cloudId, String userName,
      String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {

    Criteria criteria = new Criteria();
    // Pattern.quote is called directly, so unlike quoteForRegex a null file name throws instead of
    // becoming the text null.
    fileName = Pattern.quote(fileName);

    // The name must match whole, ignoring case, and only present records count. So Docs finds a
    // present docs entry at the same device path.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).regex("^" + fileName + "$", "i"),
          Criteria.where(PRESENT).is(true));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).regex("^" + fileName + "$", "i"),
          Criteria.where(PRESENT).is(true));
    }

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    
    BackUpImage backUpImage = null;
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    // Collections are tried in order, and the first hit ends the search. The result is null when
    // no collection is chosen or none matches.
    for(String dest:queryTablesList) {
      
      backUpImage = mongoTemplate.findOne(query, BackUpImage.class,dest);
      
      if(backUpImage != null) {
        break;
      }
    }
    return backUpImage;
  }

  @Override
  public List<BackUpImage> getAllBackUpImageDBRecordsByDevicePaths(int cloudId, String userName,
      String cloudName, List<String> completePathList) {
    return null;
  }

  
 /*
  * backupImageDBRecord fetched based on devicePath and fileName & present = true
  */
  @Override
  public BackUpImage getExistingDBRecordByDevicePath(int cloudId, String userName, String cloudName,
      String devicePath, String fileName) {
    Criteria criteria = new Criteria();
    // Exact, case-sensitive name match with present set to true. Unlike the user-aware variants,
    // this reads only the mapped default collection.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName), Criteria.where(PRESENT).is(true));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName),
          Criteria.where(PRESENT).is(true));
    }
    
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(query, BackUpImage.class);
  }
 

 

 

  @Override
  public double getTotalSizeByPath(int cloudId, String userName, String cloudName, String path) {
  
   
    return 0;
  }

  
  @Override
  public List<BackUpImage> getRecordsBetweenTimeStampsExceptFolder(int cloudId, String userName,
      String cloudName, long startTimeStamp, long endTimeStamp, String regID,String folderToSyncList) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();

    Criteria pathCriteria = Criteria.where(DEVICE_PATH).ne(folderToSyncList);
   
    Criteria pathLikeCriteria = Criteria.where(DEVICE_PATH).not().regex("^" + quoteForRegex(folderToSyncList) + "/", "i");
    // The path must differ from the folder and must not start with the folder followed by a slash,
    // ignoring case. For /docs, both /docs and /Docs/a are excluded while /docs2 is kept. Calling
    // orOperator on pathCriteria with a single branch just adds that branch to it. The user is
    // required and the crawl window is strict.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^"+quoteForRegex(userName)+"$", "i"),
        Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
        Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp), Criteria.where(REG_ID).ne(regID),
        pathCriteria.orOperator(pathLikeCriteria));
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackUpImage.class);
  }


  @Override
  public List<BackUpImage> getAllPresentRecordsWithGivenFileName(int cloudId, String userName,
      String cloudName, String fileName, boolean isPresent) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // fileName is not quoted here, so it acts as a case-sensitive regular expression that may
    // match anywhere in the name; passing jpg returns every name containing jpg. isPresent selects
    // present or absent records.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(PRESENT).is(isPresent), Criteria.where(FILE_NAME).regex(fileName));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackUpImage.class);
  }

  @Override
  public List<BackUpImage> getAllDeletedFilesBetweenTimeStamps(int cloudId, String userName,
      String cloudName, long lastSuccessfulDeleteTimeStamp, long currentDeleteTimeStamp) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Deleted here means present is false; status is not checked. The window is strict at both
    // ends, so a record crawled exactly at lastSuccessfulDeleteTimeStamp is not returned.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^"+quoteForRegex(userName)+"$", "i"),
        Criteria.where(PRESENT).is(false),
        Criteria.where(CRAWL_START_TIME_STAMP).gt(lastSuccessfulDeleteTimeStamp),
        Criteria.where(CRAWL_START_TIME_STAMP).lt(currentDeleteTimeStamp));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // return the list after mongo query
    return mongoTemplate.find(query, BackUpImage.class);

  }


  @Override
  public long getFileCountOfFileType(int cloudId, String cloudName, String fileType) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // fileType is an unanchored, case-sensitive pattern over the file name. Only present records
    // in the mapped default collection are counted, across all users.
    criteria.andOperator(Criteria.where(PRESENT).is(true),
        Criteria.where(FILE_NAME).regex(fileType));
    
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // return the count after mongo query
    return mongoTemplate.count(query, BackUpImage.class);
  }


  @Override
  public List<BackUpImage> getLatestChildrenByFolder(int cloudId, String userName, String cloudName,
      String folderPath, int skip,User user,MiniCloud miniCloud, boolean showDeletedFiles) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Mini cloud records are excluded. There is no present or status filter on the server, so
    // every version at the exact folder path is loaded and then collapsed in memory.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
          Criteria.where(MINI_CLOUD).is(false));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(folderPath), Criteria.where(MINI_CLOUD).is(false));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    List<BackUpImage> filteredListTemp = new ArrayList<BackUpImage>();
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
    List<BackUpImage> resultList = new ArrayList<BackUpImage>();
    
    

    Map<String, Map<String, List<BackUpImage>>> groupResult =
        backUpImageList.stream().collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName)));

    groupResult.forEach((key1, value1) -> value1.forEach((key2, value2) -> {
      filteredListTemp
          .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
              .get());
    }));
    
    //To send deleted files also
    filteredList=filteredListTemp;
    
    // When deleted files are hidden, groups whose newest version is DELETED are dropped here, so
    // only RESTORED files reach the substitution below.
    if(!showDeletedFiles)
    {
    filteredList = filteredListTemp.stream()
        .filter(filteredImage -> !filteredImage.getStatus().equalsIgnoreCase(DELETED))
        .collect(Collectors.toList());
    }
    
    // Non-folder files whose newest version is DELETED or RESTORED are replaced by their newest
    // version with any other status; folders and other files pass through unchanged. Versions
    // ADDED at 10, ADDED at 20 and DELETED at 30 yield the time-20 record with present set to
    // false. A file with no such older version is left out of the result entirely.
    for(BackUpImage image: filteredList)
    {
      if(!image.isFolder() && (image.getStatus().equalsIgnoreCase(DELETED)||image.getStatus().equalsIgnoreCase(RESTORED)))
      {
        
        // The group is taken from the map built above, using the same device path and file name as
        // the image, so the lookup always finds the group it came from.
        List<BackUpImage> groupedFiles = groupResult.get(image.getDevicePath()).get(image.getFileName());
        
       
        BackUpImage latestImage = groupedFiles.stream()
         .sorted(Comparator.comparing(BackUpImage::getLastServerModifiedTime).reversed()).filter(f-> (!f.getStatus().equalsIgnoreCase(DELETED)&&!f.getStatus().equalsIgnoreCase(RESTORED))).findFirst()
         .orElse(null);
        if(latestImage!=null) {       
          // setPresent changes only the object returned to the caller; nothing is written back to
          // the database. When the newest version is RESTORED, the older record keeps whatever
          // present value it already had.
          if (image.getStatus().equalsIgnoreCase(DELETED))
            latestImage.setPresent(false);
          resultList.add(latestImage);
        }
        
      }
      else  
        resultList.add(image);
    }

    return resultList;
  }

  @Override
  public List<ObjectId> getChildrenIdByFolder(int cloudId, String userName, String cloudName,
      String folderPath, int skip) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
          Criteria.where(PRESENT).is(true));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(folderPath), Criteria.where(PRESENT).is(true));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    // Paging uses fixed pages of 5000: skip 0 reads the first page, and skip 2 skips 10000
    // records. The sort is newest first, then by path and name, all descending, so the first
    // record seen for a user, path and name is its newest present version.
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME, DEVICE_PATH, FILE_NAME));
    query.limit(5000);
    if (skip != 0) {
      query.skip(skip * 5000);
    }
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);
    List<ObjectId> consolidatedList = new ArrayList<ObjectId>();
    List<ObjectId> deleteConsolidatedList = new ArrayList<ObjectId>();
    // keep one record per user, path and file name; the other ids are removed below
    Map map = new HashedMap();
    logger.debug(userName + "...." + folderPath + ".....getChildrenIdByFolder..." + list.size());
    for (BackUpImage backUpImage : list) {
      String uniqueUserPath =
          backUpImage.getUserName() + backUpImage.getDevicePath() + backUpImage.getFileName();
      // containsValue scans the map's values, which are the keys built so far, while the id is the
      // map key. For three present versions of one file, the newest id is returned and the other
      // two are queued for removal.
      if (!map.containsValue(uniqueUserPath)) {
        map.put(backUpImage.getId(), uniqueUserPath);
        consolidatedList.add(backUpImage.getId());
      } else {
        deleteConsolidatedList.add(backUpImage.getId());
      }
    }
    // Each duplicate is removed by id with its own findAndRemove, in the mapped default
    // collection. A call made to read ids therefore also deletes records, and the returned page no
    // longer lists them.
    if (!CollectionUtils.isEmpty(deleteConsolidatedList)) {
      for (ObjectId objectId : deleteConsolidatedList) {
        logger.debug("....delete id..... " + objectId);
        criteria = new Criteria();
        criteria.andOperator(Criteria.where("id").in(objectId));
        query = new Query(criteria);
        mongoTemplate.findAndRemove(query, BackUpImage.class);
      }
    }
  
    return consolidatedList;
  }

  @Override
  public List<ObjectId> getChildrenIdByFolder(int cloudId, String userName, String cloudName,
      String folderPath, List<String> miniCloudNames, int skip) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Restricted to one user's present records whose file name is one of the given mini cloud
    // names. Nothing is deduplicated or sorted, so which records fall on each 5000-record page
    // follows the server's natural order.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(DEVICE_PATH).is(folderPath), Criteria.where(PRESENT).is(true),
        Criteria.where(FILE_NAME).in(miniCloudNames));
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.limit(5000);
    if (skip != 0) {
      logger.debug(" check skip is working");
      query.skip(skip * 5000);
    }
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);
    List<ObjectId> consolidatedList = new ArrayList<ObjectId>();
    for (BackUpImage backUpImage : list) {
      consolidatedList.add(backUpImage.getId());
    }
    return consolidatedList;
  }


  @Override
  public List<BackUpImage> getAllExistingRecordsBeforeCurrentTimeStamp(int cloudId, String userName,
      String cloudName, long currentTimeStamp, String folderPath,User user,MiniCloud miniCloud)  {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Covers the folder and everything below it. All present versions are returned without
    // collapsing, so one file can appear several times, newest first.
    Criteria pathCriteria = folderPathCriteria(folderPath);
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(PRESENT).is(true),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(currentTimeStamp), pathCriteria);
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(PRESENT).is(true), Criteria.where(CRAWL_START_TIME_STAMP).lt(currentTimeStamp),
          pathCriteria);
    }

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    //Merge backupimage for all user collections
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    

    return backUpImageList;
  }


  @Override
  public List<BackUpImage> getRecordsBetweenTimeStampsByPath(int cloudId, String userName,
      String cloudName, long startTimeStamp, long endTimeStamp, boolean present,
      String folderPath) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();


    // present selects live or absent records. The crawl window is strict, the folder and its
    // descendants are covered, and only the mapped default collection is read.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
        Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp), Criteria.where(PRESENT).is(present),
        folderPathCriteria(folderPath));
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackUpImage.class);
  }



  @Override
  public List<BackUpImage> getSearchResultForFile(int cloudId, String userName, String cloudName,
      String fileName, String filePath,int start,int rows,MiniCloudElementList miniCloudElementList) {
   
   
    
   
    return null;
  }


  @Override
  public List<ObjectId> getSearchResultIdsForFile(int cloudId, String userName, String cloudName,
      String fileName, String filePath, int start, int rows, MiniCloudElementList miniCloudElementList) {
    logger.debug(filePath+" $%@#$%@#%#%@#%@#@# inside search filter ...."+fileName);
	List<ObjectId> objectIdList = new ArrayList<>();
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    Criteria pathLikeCriteria = Criteria.where(DEVICE_PATH).regex(quoteForRegex(filePath));
    Criteria fileNameLikeCriteria = Criteria.where(FILE_NAME).regex(quoteForRegex(fileName));
    // Path and name are quoted but not anchored, so they match as case-sensitive substrings: a
    // filePath of /a matches /a/b and also /x/a. Only the user's present records count, read from
    // the mapped default collection with no sort or limit.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(PRESENT).is(true), pathLikeCriteria,fileNameLikeCriteria);
    // Getting mongo template
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    	List<BackUpImage>list =  mongoTemplate.find(Query.query(criteria),BackUpImage.class);
    for (BackUpImage backUpImage : list) {
    	logger.debug(backUpImage.getId()+" output list  ... "+backUpImage.getFileName());
    	objectIdList.add(backUpImage.getId());
    
}
    
    logger.debug("END OF  $%@#$%@#%#%@#%@#@# inside search filter ...."+objectIdList.size());
	  return objectIdList;
  }
  
  @Override
  public List<BackUpImage> getAllSharedFilesByDevicePath(int cloudId, String userName,
      String cloudName, String folderPath, boolean sharedByMe) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // A file counts as shared when it has a sharedTimeStamp field at all, whatever its value. Only
    // present, non-folder records at the folder or below are returned.
    Criteria pathLikeCriteria = folderPathCriteria(folderPath);
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(FOLDER).is(false), Criteria.where("sharedTimeStamp").exists(true),
        Criteria.where(PRESENT).is(true), pathLikeCriteria);
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
   
    return mongoTemplate.find(query, BackUpImage.class);
  }

  @Override
  public List<BackUpImage> getAllSharedFilesInBaseFolder(int cloudId, String userName,
      String cloudName, String folderPath) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Returns every present, non-folder record directly in the folder. No sharing field is
    // checked, so files in subfolders are excluded but unshared files are not.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(DEVICE_PATH).is(folderPath), Criteria.where(FOLDER).is(false),
        Criteria.where(PRESENT).is(true));
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackUpImage.class);
  }

  @Override
  public List<BackUpImage> getDeletedChildrenByFolder(int cloudId, String userName,
      String cloudName, String folderPath,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();

    // Only absent, non-folder records with status exactly DELETED are loaded. After collapsing,
    // each path and name yields its newest deleted version, even when a newer live version exists.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
          Criteria.where(PRESENT).is(false),
          Criteria.where(STATUS).is(DELETED), Criteria.where(FOLDER).is(false));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(folderPath), Criteria.where(PRESENT).is(false),
          Criteria.where(STATUS).is(DELETED), Criteria.where(FOLDER).is(false));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    
    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    //Merge backupimage for all user collections    
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
    backUpImageList
        .stream()
        .collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName))).forEach((key1, value1) -> value1
            .forEach((key2, value2) -> {
              filteredList.add(value2
                  .stream()
                  .max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
                  .get());
            }));

    return filteredList;
  }



  @Override
  public Boolean isDestinationPathExists(int cloudId, String userName, String cloudName,
      String path, User user,MiniCloud miniCloud) {

    BackUpImage backUpImage = null;
    Criteria criteria = new Criteria();
    // The result is true when at least one present record has exactly this device path in the
    // chosen collection. The returned Boolean is never null.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(PRESENT).is(true), Criteria.where(DEVICE_PATH).is(path));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(PRESENT).is(true), Criteria.where(DEVICE_PATH).is(path));
    }
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    
    //Merge backupimage for all user collections
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      
      backUpImage = mongoTemplate.findOne(query, BackUpImage.class,dest);
      
      if(backUpImage != null) {
        break;
      }
    }
    

    return (backUpImage != null) ? true : false;
  }



  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePathForDeletedRecord(int cloudId, String userName,
      String cloudName, String devicePath, String fileName, boolean present) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      // present selects which side to search. The newest matching version from the mapped default
      // collection is returned, or null if there is none.
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName), Criteria.where(PRESENT).is(present));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName),
          Criteria.where(PRESENT).is(present));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.findOne(query, BackUpImage.class);
  }

  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePathForPresentRecord(int cloudId, String userName,
      String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      // The newest present version from the chosen sync collection, or null when nothing matches
      // or no collection is chosen.
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName), Criteria.where(PRESENT).is(true));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName),
          Criteria.where(PRESENT).is(true));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    
    if(!backUpImageList.isEmpty())
      return backUpImageList.get(0);
    else
      return null;

  }


  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePathIsPresent(int cloudId, String userName,
      String cloudName, String devicePath, String fileName) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();

    // findOne applies its own limit of one, so with this sort the result is the newest present
    // version in the default collection. The user name is required.
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName),
        Criteria.where(PRESENT).is(true));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.findOne(query, BackUpImage.class);
  }


  @Override
  public List<BackUpImage> getAllMySharedFiles(int cloudId, String cloudName,
      String userName,User user,MiniCloud miniCloud) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // sharedBy is compared exactly and case-sensitively, unlike the userName matches elsewhere.
    // Every present version is returned, without collapsing.
    criteria.andOperator(Criteria.where("sharedBy").exists(true), Criteria.where("sharedBy").is(userName),
        Criteria.where(PRESENT).is(true));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    

    return backUpImageList;
  }

 
  @Override
  public List<ObjectId> getChildrenIdByFolderForMC(int cloudId, String cloudName, String folderPath,
      List<String> miniCloudNames, int skip) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Same paging as the per-user variant but with no user filter, so ids of every user's mini
    // cloud entries at this path are collected.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
        Criteria.where(PRESENT).is(true),
        Criteria.where(FILE_NAME).in(miniCloudNames));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.limit(5000);
    if (skip != 0) {
      logger.debug(" check skip is working");
      query.skip(skip * 5000);
    }
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);
    List<ObjectId> consolidatedList = new ArrayList<ObjectId>();
    for (BackUpImage backUpImage : list) {
      consolidatedList.add(backUpImage.getId());
    }
    return consolidatedList;
  }
  
  
  @Override
  public List<BackUpImage> getLatestChildrenByFolderForMC(int cloudId, String cloudName,
      String folderPath, List<String> miniCloudNames, List<String> destinationCollections , int skip) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Collections come from the caller rather than the chooser, so several can be merged. The
    // collapse below then keeps the newest record for each path and name across all of them.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(folderPath),
        Criteria.where(PRESENT).is(true),
        Criteria.where(FILE_NAME).in(miniCloudNames));

    // Create query object using criteria object
    Query query = new Query(criteria);
   
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    for(String dest:destinationCollections) {
    backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
    backUpImageList
        .stream()
        .collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName))).forEach((key1, value1) -> value1
            .forEach((key2, value2) -> {
              filteredList.add(value2
                  .stream()
                  .max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
                  .get());
            }));

    return filteredList;
  }

  /**
   * Deletes the mini cloud back-up image record for the given device path and file name.
   * @param cloudId
   * @param devicePath
   * @param fileName
   */
  @Override
  public void deleteBackUpImage(int cloudId, String devicePath, String fileName) {
    Criteria criteria = new Criteria();
    // findAndRemove deletes at most one document, the first match, even when several mini cloud
    // records share this path and name.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
        Criteria.where(MINI_CLOUD).is(true));
    criteria.orOperator(Criteria.where(FILE_NAME).regex("^" + quoteForRegex(fileName) + "$", "i"),
        Criteria.where(FILE_NAME).is(fileName));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.findAndRemove(query, BackUpImage.class);
  }
  
  @Override
  public List<BackUpImage> getLatestExistingRecordsBeforeCurrentTimeStampForPath(int cloudId,
      String userName, String cloudName, long currentTimeStamp, String folderPath,User user,MiniCloud miniCloud) {
    logger.debug("Current Timestamp : " + currentTimeStamp);
    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Exact path only, non-folder records, and no present filter. The collapse and the DELETED
    // filter below decide which files count as live.
    Criteria pathLikeCriteria = Criteria.where(DEVICE_PATH).is(folderPath);

    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(CRAWL_START_TIME_STAMP).lt(currentTimeStamp),
          Criteria.where(FOLDER).is(false), pathLikeCriteria);
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(currentTimeStamp),
          Criteria.where(FOLDER).is(false), pathLikeCriteria);
    }

    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Query.toString renders the criteria only for debugging; nothing depends on its output.
    logger.debug("Query : " + query.toString());
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    logger.debug("Query Tables : " + Arrays.toString(queryTablesList.toArray()));
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    
   
    List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
    backUpImageList
        .stream()
        .collect(
            Collectors.groupingBy(BackUpImage::getDevicePath,
                Collectors.groupingBy(BackUpImage::getFileName))).forEach((key1, value1) -> value1
            .forEach((key2, value2) -> {
              filteredList.add(value2
                  .stream()
                  .max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
                  .get());
            }));
    return filteredList.stream()
        .filter(filteredImage -> !filteredImage.getStatus().equalsIgnoreCase(DELETED))
        .collect(Collectors.toList());
  }

  /**
   * Deletes the given back-up image record from its sync destination collection.
   * @param cloudId
   * @param backUpImage
   */
  @Override
  public void deleteBackUpImage(int cloudId, BackUpImage backUpImage,User user,MiniCloud miniCloud) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);  
    
    // Removal by entity deletes by its id. With neither destination set, the mapped default
    // collection is used, whereas deleteBackUpImageRevision with a user and a mini cloud falls
    // back to BACKUP when the registry asks for it.
    if(user != null && StringUtils.isNotEmpty(user.getSyncDestinationCollection())) {
      mongoTemplate.remove(backUpImage,user.getSyncDestinationCollection());
    } else if (miniCloud != null && StringUtils.isNotEmpty(miniCloud.getSyncDestinationCollection())) {      
      mongoTemplate.remove(backUpImage,miniCloud.getSyncDestinationCollection());
    }else {
      mongoTemplate.remove(backUpImage);    
    }
   
  }

  @Override
  public boolean isPathMiniCloud(int cloudId, String fileName,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();
    // The device path must be the fixed root literal, the record must be flagged as mini cloud,
    // and the name must match either exactly or whole while ignoring case.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is("ZallaVia"),
        Criteria.where(MINI_CLOUD).is(true));

    criteria.orOperator(Criteria.where(FILE_NAME).regex("^" + quoteForRegex(fileName) + "$", "i"),
        Criteria.where(FILE_NAME).is(fileName));
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.limit(limitOne);

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    BackUpImage backUpImage = null;
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      
      backUpImage = mongoTemplate.findOne(query, BackUpImage.class,dest);
      
      if(backUpImage != null) {
        break;
      }
    }
    
    return (backUpImage != null) ? true : false;
  }


  @Override
  public List<BackUpImage> getRecordsBetweenTimeStampsForFolderForMC(int cloudId,
      long startTimeStamp, long endTimeStamp, String regID, String folderToSyncList,
      boolean exists) {
    // Query using paracloud find query
    Criteria criteria = new Criteria();

    Criteria pathLikeCriteria = folderPathCriteria(folderToSyncList);
   
    // Mini cloud records only, at the folder or below, with present equal to exists, a strict
    // crawl window and the device exclusion. The mapped default collection is read in natural
    // order.
    criteria.andOperator(Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
        Criteria.where(MINI_CLOUD).is(true), Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
        Criteria.where(REG_ID).ne(regID), Criteria.where(PRESENT).is(exists), pathLikeCriteria);

    // Create query object using criteria object
    Query query = new Query(criteria);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackUpImage.class);
  }
  
  @Override
  public List<BackUpImage> getRecordsBetweenTimeStampsForFolderForSync(int cloudId, String userName,
      String cloudName, long startTimeStamp, long endTimeStamp, String regID,
      String folderToSyncList, boolean exists) {
    // Query using paracloud find query
    
    Criteria criteria = new Criteria();   
    Criteria pathLikeCriteria = folderPathCriteria(folderToSyncList);
    // Same shape as the mini cloud variant but without the mini cloud flag. The user filter is
    // dropped when the user name is empty, and results come newest first from the default
    // collection.
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
          Criteria.where(REG_ID).ne(regID),Criteria.where(PRESENT).is(exists), pathLikeCriteria);
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(CRAWL_START_TIME_STAMP).gt(startTimeStamp),
          Criteria.where(CRAWL_START_TIME_STAMP).lt(endTimeStamp),
          Criteria.where(REG_ID).ne(regID), Criteria.where(PRESENT).is(exists), pathLikeCriteria);
    }
   
   
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.find(query, BackUpImage.class);
  }
  
  @Override
  public void deleteUserSharedFileImage(int cloudId,String fileName,String devicePath) {
	   
	    //Query using paracloud find query
	    Criteria criteria = new Criteria();
	    // Finds every image record with this exact name and path, across all users, in the mapped
	    // default collection; only their ids are kept.
	    criteria.andOperator(Criteria.where(FILE_NAME).is(fileName),Criteria.where(DEVICE_PATH).is(devicePath));	    
	    
	    //Getting mongo template
	    MongoTemplate mongoTemplate =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	    Query query = new Query(criteria);
	    List<BackUpImage> fileImages = mongoTemplate.find(query, BackUpImage.class);
	    Set<ObjectId> imageObjectIds = new HashSet<ObjectId>();
	    for (BackUpImage backUpImage : fileImages) {
	      imageObjectIds.add(backUpImage.getId());
	    }	    
	    logger.debug(" deleteUserSharedFileImages .............. "	+ imageObjectIds.size());	    
	    // Removes UsersSharedFile entries whose consolidatedImageId is one of those ids; the image
	    // records themselves stay. Errors from the removal are logged and swallowed, so the caller
	    // gets no sign of failure.
	    if (!CollectionUtils.isEmpty(imageObjectIds))
	    {
	      try
	      {
		    
			criteria = new Criteria();		    
			criteria.andOperator(Criteria.where("consolidatedImageId").in(imageObjectIds));		    	    
			query = new Query(criteria);
			mongoTemplate.remove(query, UsersSharedFile.class);
	      } 
		    catch (Exception e) 
		    {
		    	logger.trace(" Exception  :"+e);
		    	logger.error(" Exception  :"+e.getMessage());
			}
	    }
	    
  }
  
  @Override
  public SyncOverView getSyncOverView(int cloudId) {

    SyncOverView syncOverView = null;

    Query query = new Query();
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // An empty query with findOne returns one document from the collection, whichever the server
    // yields first, or null when the collection is empty.
    syncOverView = mongoTemplate.findOne(query, SyncOverView.class);

    return syncOverView;
  }

  @Override
  public void saveSyncOverView(int cloudId, SyncOverView syncOverView) {

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // save inserts when the object has no id and otherwise replaces the stored document with the
    // same id.
    mongoTemplate.save(syncOverView);
  }

  @Override
  public List<DailySyncOverView> getDailySyncOverView(int cloudId, long fromDate, long endDate) {
    List<DailySyncOverView> dailySyncOverViewList = null;
    Criteria criteria = new Criteria();
    // Both ends are inclusive: fromDate 100 and endDate 200 include documents dated 100 and 200.
    criteria.andOperator(Criteria.where("overViewDate").gte(fromDate),
        Criteria.where("overViewDate").lte(endDate));
    // Create query object using criteria object
    Query query = new Query(criteria);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    dailySyncOverViewList = mongoTemplate.find(query, DailySyncOverView.class);
    return dailySyncOverViewList;
  }

  
  @Override
  public BackUpImage getMiniCloudRecordIfExists(int cloudId, String fileName) {

    // Elements for verification
    BackUpImage backUpImage = null;

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Matches any present folder whose name equals fileName, ignoring case, at any device path and
    // without checking the mini cloud flag.
    criteria.andOperator(Criteria.where(FILE_NAME).regex("^" + quoteForRegex(fileName) + "$", "i"),
        Criteria.where(FOLDER).is(true), Criteria.where(PRESENT).is(true));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    backUpImage = mongoTemplate.findOne(query, BackUpImage.class);

    return backUpImage;
  }

  
  @Override
  public List<BackUpImage> getAllBackUpImages(int cloudId, List<ObjectId> backUpImagesIdList) {
    
    Criteria criteria = new Criteria();
    // Spring Data maps the id property to the _id key. An empty id list matches nothing.
    criteria.andOperator(Criteria.where("id").in(backUpImagesIdList));    
 
    Query query = new Query(criteria);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    
    return mongoTemplate.find(query, BackUpImage.class);
  }
  
  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePathForMiniCloudWithoutRegex(int cloudId,
      String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
        Criteria.where(MINI_CLOUD).is(true));

    // The single-branch $or is an exact, case-sensitive name match that sits beside the $and of
    // path and mini cloud flag.
    criteria.orOperator(Criteria.where(FILE_NAME).is(fileName));
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.limit(limitOne);

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    
    BackUpImage backUpImage = null;
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      
      backUpImage = mongoTemplate.findOne(query, BackUpImage.class,dest);
      
      if(backUpImage != null) {
        break;
      }
    }
    return backUpImage;
  }

  
  @Override
  public BackUpImage getBackUpImageDBRecordByDevicePathWithoutRegex(int cloudId, String userName,
      String cloudName, String devicePath, String fileName,User user,MiniCloud miniCloud) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName));
    } else {
      // Here the user name is compared exactly and case-sensitively, not with the anchored
      // case-insensitive regex used elsewhere.
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
          Criteria.where(FILE_NAME).is(fileName), Criteria.where(USER_NAME).is(userName));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    
    BackUpImage backUpImage = null;
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      
      backUpImage = mongoTemplate.findOne(query, BackUpImage.class,dest);
      
      if(backUpImage != null) {
        break;
      }
    }
    return backUpImage;   
      
  }

  
  @Override
  public BackUpImage getMiniCloudRecordIfExistsWithoutRegex(int cloudId, String fileName) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    // Exact-name counterpart of getMiniCloudRecordIfExists: any present folder with this exact
    // name, from the default collection.
    criteria.andOperator(Criteria.where(FILE_NAME).is(fileName),
        Criteria.where(FOLDER).is(true), Criteria.where(PRESENT).is(true));

    // Create query object using criteria object
    Query query = new Query(criteria);
    query.limit(limitOne);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    return mongoTemplate.findOne(query, BackUpImage.class);
  }

  @Override
  public List<BackUpImage> getBackUpImageDBRecordByOnlyDevicePath(int cloudId, String userName,
      String cloudName, String devicePath,User user,MiniCloud miniCloud,boolean isFolder) {

    // Query using paracloud find query
    Criteria criteria = new Criteria();
    if (StringUtils.isEmpty(userName)) {
      // Every version at the exact device path with the given folder flag, newest first. There is
      // no present or status filter and no collapsing.
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FOLDER).is(isFolder));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FOLDER).is(isFolder));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();    
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    logger.debug("Query Tables : " + Arrays.toString(queryTablesList.toArray()));
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    return backUpImageList;
  }

  @Override
  public BackUpImage getBackUpImageById(int cloudId, String backUpImageId,User user,MiniCloud miniCloud) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(backUpImageId));
    // Create query object using criteria object
    Query query = new Query(criteria);
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    BackUpImage backUpImage = null;
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId, user, miniCloud);
    // The first chosen collection holding a record with this id wins; the result is null if none
    // does.
    for (String dest : queryTablesList) {
      backUpImage = mongoTemplate.findOne(query, BackUpImage.class, dest);
      if (backUpImage != null) {
        break;
      }
    }
    return backUpImage;
  }

@Override
public BackUpImage getBackUpImageByIdAndDestinationCollection(int cloudId, ObjectId backUpImageId,
    String destinationCollection) {
  Criteria criteria = new Criteria();
  criteria.andOperator(Criteria.where("id").is(backUpImageId));
  // Create query object using criteria object
  Query query = new Query(criteria);
  // Getting mongo template
  MongoTemplate mongoTemplate =
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  // Reads only the named collection, bypassing the destination chooser.
  return mongoTemplate.findOne(query, BackUpImage.class,destinationCollection);

}

@Override
public BackUpImage getLatestBackUpImageVersionByDevicePathAndFileNameAndDestCollection(int cloudId,
      String devicePath, String fileName, String destinationCollection) {
    

    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),Criteria.where(FILE_NAME).is(fileName));
    Query query = new Query(criteria);    
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    query.limit(limitOne);
    
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Newest version of this path and name in the named collection, across all users and
    // regardless of status; null when none exists.
    List<BackUpImage> versionLists = mongoTemplate.find(query, BackUpImage.class,destinationCollection);
    
    return (versionLists != null && !versionLists.isEmpty()) ?  versionLists.get(0) : null;
    

  }

@Override
public BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolderLatest(int cloudId,
    String userName, String cloudName, String devicePath, String fileName) {

  Criteria criteria = new Criteria();
  if (StringUtils.isEmpty(userName)) {
    // Whole-name match ignoring case, with no present or status filter, newest first, from the
    // mapped default collection. The overload taking a user and a mini cloud matches the name
    // exactly and reads the sync collection instead.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
        Criteria.where(FILE_NAME).regex("^" + quoteForRegex(fileName) + "$", "i"));
  } else {
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(DEVICE_PATH).is(devicePath),
        Criteria.where(FILE_NAME).regex("^" + quoteForRegex(fileName) + "$", "i"));
  }

  // Create query object using criteria object
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
  query.limit(limitOne);
  // Getting mongo template
  MongoTemplate mongoTemplate =
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

  return mongoTemplate.findOne(query, BackUpImage.class);

}

@Override
public void updateDeletedFolder(int cloudId,ObjectId backUpImageId) {

  //Query using Spring Data MongoDB find query
  Criteria criteria = Criteria.where("id").is(backUpImageId);
  Query query = new Query(criteria);

  Update update = new Update();     
  // Only present is set, and status is left as it was; the overload taking a user also sets status
  // to ADDED. updateFirst changes at most one document, in the mapped default collection.
  update.set(PRESENT,true);
    
  //Getting mongo template
  MongoTemplate paracloudMongoTemplate =paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  UpdateResult updateFirst = paracloudMongoTemplate.updateFirst(query, update, BackUpImage.class);
       
  // getModifiedCount is zero both when no record has this id and when present was already true.
  logger.debug("updateDeletedFolder.. "+updateFirst.getModifiedCount()+".."+updateFirst.wasAcknowledged());
 }

@Override
public List<BackUpImage> getBackUpImageVersionsByDevicePathAndFileName(int cloudId, String userName,
    String devicePath, String fileName, int numberOfVersions,User user,MiniCloud miniCloud) {
  
  Criteria criteria = new Criteria();
  if (StringUtils.isEmpty(userName)) {
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
        Criteria.where(FILE_NAME).is(fileName));
  } else {
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName));
  }
  // Create query object using criteria object
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
  // -1 means all versions. Any other value caps each collection's result, so 3 returns at most the
  // three newest; MongoDB also treats a limit of zero as no limit.
  if (numberOfVersions != -1) {
    query.limit(numberOfVersions);
  }
  // Getting mongo template
  MongoTemplate mongoTemplate =
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

  List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
  for(String dest:queryTablesList) {
    backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
  }
  return backUpImageList;
}

@Override
public long areFilesInBlukrypt(int cloudId, String userName, String path, String fileName,User user,MiniCloud miniCloud) {
  
  Criteria criteria = new Criteria();
  
  Criteria andCriteria = new Criteria();
  Criteria folderFalseCriteria = Criteria.where(FOLDER).is(false);
  Criteria finalCriteria = new Criteria();
  // With a file name, the path becomes path/fileName, so /docs and sub give /docs/sub; otherwise
  // the path is used as given. Both branches produce an exact device path match, since a
  // one-branch $or equals its branch.
  if(!StringUtils.isEmpty(fileName)) {
    path = path+"/"+fileName;
    logger.debug("Filename is present : new path : "+path);
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(path));
  }else {
    logger.debug("--- FileName not present ---");
    criteria.orOperator(Criteria.where(DEVICE_PATH).is(path));
  }
  
  if(!StringUtils.isEmpty(userName)) {
    andCriteria.andOperator(folderFalseCriteria,criteria,Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"));
  }else {    
    andCriteria.andOperator(folderFalseCriteria,criteria);
  }
  
  List<String> statusList = new ArrayList<>();
  statusList.add(RESTORED);
  statusList.add(DELETED);
  
  // Counts non-folder records at that device path that lack a storagePlace field and whose status
  // is neither RESTORED nor DELETED.
  finalCriteria.andOperator(andCriteria,Criteria.where("storagePlace").exists(false),Criteria.where(STATUS).nin(statusList));
  Query query = new Query(finalCriteria);
  
  // Getting mongo template
  MongoTemplate mongoTemplate =
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  long count = 0;
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
  for(String dest:queryTablesList) {
    // Counts are added across the chosen collections. The chooser gives at most one, so the total
    // is that single count, or zero when none is chosen.
    count = count + mongoTemplate.count(query, BackUpImage.class,dest);
  }
  
  return count;
  
}

@Override
public long getCountOfVersionsForFile(int cloudId, BackUpImage backUpImage,User user,MiniCloud miniCloud) {
  
  Criteria criteria = new Criteria();
  // Create query object using criteria object
  List<String> statusList = new ArrayList<>();
  statusList.add(RESTORED);
  statusList.add(DELETED);
  // Counts the versions stored for the given record's path and name, across users, leaving out
  // RESTORED and DELETED ones.
  criteria.andOperator(Criteria.where(DEVICE_PATH).is(backUpImage.getDevicePath()), Criteria.where(FILE_NAME).is(backUpImage.getFileName()), Criteria.where(STATUS).nin(statusList));
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
 
  // Getting mongo template
  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

  long count = 0;
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
  for(String dest:queryTablesList) {
    count  = count + mongoTemplate.count(query, BackUpImage.class,dest);
  }
  return count;
}

@Override
public BackUpImage getOldestRevision(int cloudId, BackUpImage backUpImage,User user,MiniCloud miniCloud) {
  
  Criteria criteria = new Criteria();
  // Create query object using criteria object
  criteria.andOperator(Criteria.where(DEVICE_PATH).is(backUpImage.getDevicePath()), Criteria.where(FILE_NAME).is(backUpImage.getFileName()), Criteria.where(STATUS).ne(DELETED));
  Query query = new Query(criteria);
  // An ascending sort with a limit of one gives the oldest version. Only DELETED is excluded, so a
  // RESTORED version can be returned, unlike the count above, which also skips RESTORED.
  query.with(Sort.by(Sort.Direction.ASC, MODIFIED_TIME));
  query.limit(limitOne);
 
  // Getting mongo template
  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

  BackUpImage backUpImageResult = null;
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
  for(String dest:queryTablesList) {
    backUpImageResult = mongoTemplate.findOne(query, BackUpImage.class,dest);
    if(backUpImageResult != null) {
      break;
    }
  }   
    
  return backUpImageResult;
}

@Override
public void deleteBackUpImageRevision(int cloudId, BackUpImage backUpImage) {

  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  // Removal by entity matches on its id in the mapped default collection only.
  mongoTemplate.remove(backUpImage);

}

@Override
public void deleteBackUpImageRevision(int cloudId, BackUpImage backUpImage,User user,MiniCloud miniCloud) {

  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  String destinationCollection = null;

  // The collection choice mirrors getCollectionsForSyncQuery. When that would find none, the
  // mapped default collection is used instead of skipping the delete.
  if (user != null && StringUtils.isNotEmpty(user.getSyncDestinationCollection())) {
    destinationCollection = user.getSyncDestinationCollection();
  } else if (miniCloud != null && StringUtils.isNotEmpty(miniCloud.getSyncDestinationCollection())) {
    destinationCollection = miniCloud.getSyncDestinationCollection();
  } else {
    if (registry.get(cloudId).isBackupCollectionQueryRequired()) {
      destinationCollection = BACKUP;
    }
  }
  if (destinationCollection != null) {
    mongoTemplate.remove(backUpImage, destinationCollection);
  } else {
    mongoTemplate.remove(backUpImage);
  }
}

@Override
public List<BackUpImage> getDeletedBackupImagesByUser(int cloudId, String userName,User user) {
  Criteria criteria = new Criteria();
  
  // Exact user name match. Every version belonging to the user is loaded and collapsed, and a file
  // is returned only when its newest version is DELETED.
  criteria.andOperator(Criteria.where(USER_NAME).is(userName));
  
  // Create query object using criteria object
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
 
  // Getting mongo template
  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId, user, null);
  for (String dest : queryTablesList) {
    backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class, dest));
  }

  List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
  backUpImageList.stream()
      .collect(Collectors.groupingBy(BackUpImage::getDevicePath,
          Collectors.groupingBy(BackUpImage::getFileName)))
      .forEach((key1, value1) -> value1.forEach((key2, value2) -> {
        filteredList
            .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
                .get());
      }));

  return filteredList.stream().filter(filteredImage -> filteredImage.getStatus().equalsIgnoreCase(DELETED))
      .collect(Collectors.toList());
}

@Override
public List<BackUpImage> getDeletedBackupImagesByMiniCloud(int cloudId, String devicePath,
    MiniCloud miniCloud) {
  Criteria criteria = new Criteria();
  
  // Every version at this exact device path in the mini cloud's collection. After collapsing, only
  // files whose newest version is DELETED are returned.
  criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath));
  
  // Create query object using criteria object
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
 
  // Getting mongo template
  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId, null, miniCloud);
  for (String dest : queryTablesList) {
    backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class, dest));
  }

  List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
  backUpImageList.stream()
      .collect(Collectors.groupingBy(BackUpImage::getDevicePath,
          Collectors.groupingBy(BackUpImage::getFileName)))
      .forEach((key1, value1) -> value1.forEach((key2, value2) -> {
        filteredList
            .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
                .get());
      }));

  return filteredList.stream().filter(filteredImage -> filteredImage.getStatus().equalsIgnoreCase(DELETED))
      .collect(Collectors.toList());
}

@Override
public BackUpImage getBackUpImageForMC(int cloudId, String fileName,MiniCloud miniCloud) {

  // Query using paracloud find query
  Criteria criteria = new Criteria();
  // A present mini cloud folder with this exact name under the fixed root device path; the newest
  // match from the mini cloud's collection, or null.
  criteria.andOperator(Criteria.where(DEVICE_PATH).is("ZallaVia"), Criteria.where(FILE_NAME).is(fileName),
      Criteria.where(FOLDER).is(true), Criteria.where(MINI_CLOUD).is(true),Criteria.where(PRESENT).is(true));

  // Create query object using criteria object
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
  query.limit(limitOne);

  // Getting mongo template
  MongoTemplate mongoTemplate =
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

  BackUpImage backUpImageResult = null;
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId, null, miniCloud);
  for (String dest : queryTablesList) {
    backUpImageResult = mongoTemplate.findOne(query, BackUpImage.class, dest);
    if (backUpImageResult != null) {
      break;
    }
  }

  return backUpImageResult;
}

@Override
public List<BackUpImage> getAllChildFilesOfFolderMC(int cloudId, String userName, String devicePath,boolean isFolder,MiniCloud miniCloud) {
  
  Criteria criteria = new Criteria();
  if (StringUtils.isEmpty(userName)) {
    // Present records of the given folder flag, directly at devicePath, with the user name matched
    // exactly when given. The collapse keeps the newest present version per name, with no status
    // filter.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FOLDER).is(isFolder),
        Criteria.where(PRESENT).is(true));
  } else {
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FOLDER).is(isFolder),
        Criteria.where(USER_NAME).is(userName), Criteria.where(PRESENT).is(true));
  }
  // Create query object using criteria object
  
  Query query = new Query(criteria);
 
  // Getting mongo template
  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId, null, miniCloud);
  for (String dest : queryTablesList) {
    backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class, dest));
  }

  List<BackUpImage> filteredList = new ArrayList<BackUpImage>();
  backUpImageList.stream()
      .collect(Collectors.groupingBy(BackUpImage::getDevicePath,
          Collectors.groupingBy(BackUpImage::getFileName)))
      .forEach((key1, value1) -> value1.forEach((key2, value2) -> {
        filteredList
            .add(value2.stream().max(Comparator.comparing(BackUpImage::getLastServerModifiedTime))
                .get());
      }));

  return filteredList;
}

@Override
public BackUpImage getLatestPresentRecordForFileNameAndDevicePath(int cloudId, String userName,
    String devicePath, String fileName,User user,MiniCloud miniCloud) {
  
    Criteria criteria = new Criteria();
    List<String> statusList = new ArrayList<>();
    statusList.add(RESTORED);
    statusList.add(DELETED);
    if (StringUtils.isEmpty(userName)) {
      // Status must be neither RESTORED nor DELETED. No limit is set, so all matches are loaded
      // and get(0) below is the newest of them.
      criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName),Criteria.where(STATUS).nin(statusList));
    } else {
      criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
          Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName),Criteria.where(STATUS).nin(statusList));
    }
    // Create query object using criteria object
    Query query = new Query(criteria);
    query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
    // Getting mongo template
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
    
    List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
    for(String dest:queryTablesList) {
      backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
    }
    
    if (!backUpImageList.isEmpty())
      return backUpImageList.get(0);
    else
      return null;

}

@Override
public List<BackUpImage> getVersions(int cloudId, String cloudName, String userName, String fileName,
    String fileCompletePath,User user,MiniCloud miniCloud) {
  Criteria criteria = new Criteria();
  // Returns all versions, newest first, with an exact user name when one is given; status is not
  // checked.
  if (StringUtils.isEmpty(userName)) {
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(fileCompletePath),
        Criteria.where(FILE_NAME).is(fileName));
  } else {
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(fileCompletePath),
        Criteria.where(FILE_NAME).is(fileName), Criteria.where(USER_NAME).is(userName));
  }
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));

  // Getting mongo template
  MongoTemplate mongoTemplate =
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

  List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
  
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
  for(String dest:queryTablesList) {
    backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class,dest));
  }

  return backUpImageList;
}

@Override
public void saveToBackUpImageDB(int cloudId, BackUpImage backUpImage,User user,MiniCloud miniCloud) {
  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  
  // Same destination precedence as the other save overload: user, then mini cloud, then the mapped
  // default collection.
  if(user != null && StringUtils.isNotEmpty(user.getSyncDestinationCollection())) {      
    mongoTemplate.save(backUpImage,user.getSyncDestinationCollection());
  } else if (miniCloud != null && StringUtils.isNotEmpty(miniCloud.getSyncDestinationCollection())) {    
    mongoTemplate.save(backUpImage,miniCloud.getSyncDestinationCollection());
  }else {
    mongoTemplate.save(backUpImage);    
  } 
}

@Override
public void updateDeletedFolder(int cloudId, ObjectId backUpImageId,User user,MiniCloud miniCloud) {

  // Query using Spring Data MongoDB find query
  Criteria criteria = Criteria.where("id").is(backUpImageId);
  Query query = new Query(criteria);
  Update update = new Update();
  update.set(PRESENT, true);
  // Besides present, status is set to ADDED, so the record no longer reads as DELETED to the
  // in-memory filters.
  update.set(STATUS, "ADDED");
  // Getting mongo template
  MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId,user,miniCloud);
  for (String dest : queryTablesList) {
  UpdateResult updateFirst = mongoTemplate.updateFirst(query, update, BackUpImage.class ,dest);
  
  // wasAcknowledged reports whether the server acknowledged the write, not whether a document
  // matched. With the single collection the chooser yields at most, the loop runs once either way.
  if(updateFirst.wasAcknowledged()) {
    logger.debug("--- Update Deleted Folder --- "+updateFirst.getModifiedCount()+" --- "+updateFirst.wasAcknowledged());
    break;
  }
  }
}

@Override
public BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolderLatest(int cloudId,
      String userName, String cloudName, String devicePath, String fileName, User user,
      MiniCloud miniCloud) {
  
  Criteria criteria = new Criteria();
  if (StringUtils.isEmpty(userName)) {
    // Exact name, newest version first, limited per collection. get(0) below is that newest
    // version, returned without a status check.
    criteria.andOperator(Criteria.where(DEVICE_PATH).is(devicePath),
        Criteria.where(FILE_NAME).is(fileName));
  } else {
    criteria.andOperator(Criteria.where(USER_NAME).regex("^" + quoteForRegex(userName) + "$", "i"),
        Criteria.where(DEVICE_PATH).is(devicePath), Criteria.where(FILE_NAME).is(fileName));
  }

  // Create query object using criteria object
  Query query = new Query(criteria);
  query.with(Sort.by(Sort.Direction.DESC, MODIFIED_TIME));
  query.limit(limitOne);
  
  MongoTemplate mongoTemplate =
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

  List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();

  List<String> queryTablesList = getCollectionsForSyncQuery(cloudId, user, miniCloud);
  for (String dest : queryTablesList) {
    backUpImageList.addAll(mongoTemplate.find(query, BackUpImage.class, dest));
  }


  if (!backUpImageList.isEmpty()) {
    return backUpImageList.get(0);
  }

  return null;
  
  
}


}
