package com.zallavia.pcbd.dao.impl;
import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

/**
 * Mongo reads of BackUpImage records for paged mail listing. The template comes per cloudId and
 * the collection per device destCollection.
 */
public class BackUpImageDaoImpl implements BackUpImageDao {
  
  Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
  
  /**
   * Returns one page of mail entries directly under folderPath, plus folder entries on the first
   * page. skipValue is the offset and recordsCount the page size. curOperation is "first", "last",
   * "next" or "prev". nextCur and prevCur are read, then set to the offsets for the following
   * calls.
   */
  @Override
  public List<BackUpImage> getMailChildrenByFolder(int cloudId, String cloudName,
      String folderPath, Device device, int skipValue, int recordsCount, boolean isrestoreDeletedFile,
      AtomicInteger nextCur, AtomicInteger prevCur, boolean desc, boolean incre12, String curOperation,
      boolean isSortDisabled)
  {
    MongoTemplate mongoTemplate = null;
    mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // secondaryPreferred lets reads go to a secondary, so documents written just before may not
    // appear yet.
    mongoTemplate.setReadPreference(com.mongodb.ReadPreference.secondaryPreferred());
    int orgSkipValue = skipValue;
    logger.debug(".....getchildrenByFolder...." + skipValue);
    boolean prev = "prev".equalsIgnoreCase(curOperation);
    boolean next = "next".equalsIgnoreCase(curOperation);

    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    // A skip of 0 or less is treated as the start. There, prev becomes "first" and next becomes
    // "last".
    if (skipValue <= 0)
    {
      skipValue = 0;
      if (prev)
      {
        curOperation = "first";
        prev = false;
      }
      if (next)
      {
        curOperation = "last";
        next = false;
      }
    }
    // When desc is false the paging moves are swapped: "prev" is handled as "next" and "next" as
    // "prev".
    if (!desc)
    {
      if (prev)
      {
        curOperation = "next";
        next = true;
        prev = false;
      }
      else if (next)
      {
        next = false;
        prev = true;
        curOperation = "prev";
      }
    }
    int orgNextCur = nextCur.get();
    logger.debug(skipValue + ".....operation...." + curOperation + "...." + desc + "...reccoubnt..." + recordsCount);
    // prev steps back one page: skip 40 with recordsCount 20 gives 20.
    if (prev)
      skipValue = skipValue - recordsCount;
    logger.debug(isrestoreDeletedFile + ".....after cond prev...." + curOperation + "...." + desc);
    // "first" always reads newest first and "last" always reads oldest first, whatever desc was
    // passed.
    if ("first".equalsIgnoreCase(curOperation))
      desc = true;
    if ("last".equalsIgnoreCase(curOperation))
      desc = false;
    logger.debug(skipValue + "###################Latest#############backupImageFolderList set to null test latest######################" + desc);
    List<BackUpImage> backupImageList = new ArrayList<BackUpImage>();
    Criteria criteria = new Criteria();
    // device must be non-null. Its UUID and destCollection select the documents.
    String deviceUUID = device.getDeviceUUID();
    
    // When restoring deleted files, only non-folder entries with present false match. Otherwise
    // all non-folder entries at folderPath match.
    if(isrestoreDeletedFile){  
      Criteria fileCriteria = new Criteria();
      fileCriteria.andOperator(Criteria.where("folder").is(false),Criteria.where("present").is(false));
      if (!desc) {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),fileCriteria);
      } else {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),fileCriteria
           );
      }
    } else {   
      if (!desc) {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),Criteria.where("folder").is(false)
           );
      } else {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("devicePath").is(folderPath),Criteria.where("folder").is(false)
           );
      }
    }
   
    
    
    
    List<BackUpImage> folderList= new ArrayList<>();
    
    // Folder entries are added only when the effective skip is 0, i.e. on the first page. A prev
    // that lands on 0 also gets them, e.g. skip 20 with recordsCount 20.
    if(skipValue==0){
 
        folderList = getFolderForMail(folderPath,device,orgSkipValue,recordsCount,mongoTemplate,isrestoreDeletedFile);
    
  }
    
    Query query = new Query(criteria);
    
    // With sorting disabled, only "last" gets an explicit sort. Other operations use the
    // collection's natural order.
    if(!isSortDisabled){
      logger.debug(isSortDisabled+"...isSortDisabled.."+device.getDestCollection());
      if (desc) {
        query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
       
      } else {
        query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
       
      }
    }else
    {
      logger.debug(isSortDisabled+"...isSortDisabled.."+device.getDestCollection());
      if ("last".equalsIgnoreCase(curOperation))
      {
        if (desc)
        {
          query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
         
        }
        else
        {
          query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
        
        }
      }
      
    }
  
    
   
    if (skipValue > 0){ 
      query.skip(skipValue);
    }
    // The page size caps the first fetch. The top-up below asks only for the shortfall.
    query.limit(recordsCount);
    logger.debug(isSortDisabled+"...beforequery.."+device.getDestCollection());
    backupImageList = mongoTemplate.find(query, BackUpImage.class,
        device.getDestCollection());
   
    logger.debug("...endquery");
    // This is the raw count before grouping. Later checks use it to tell a full page from the
    // last, short one.
    int totalCount = backupImageList.size();
    logger.debug(skipValue + "..without sort.immmediate bakuplist ...." + backupImageList.size());
  
    
    if(isrestoreDeletedFile) { 
      backupImageList = getFilteredBackupImageListByGroupingForMailForDeleted(backupImageList,isrestoreDeletedFile);
    } else {
      backupImageList = getFilteredBackupImageListByGroupingForMail(backupImageList,isrestoreDeletedFile);
    }
   
    if(isrestoreDeletedFile) {
      
      folderList = getFilteredBackupImageListByGroupingForMailForDeleted(folderList,isrestoreDeletedFile);
    } else { 
      folderList = getFilteredBackupImageListByGroupingForMail(folderList,isrestoreDeletedFile);
    }

    boolean allRecordsFound = false;
    int limit = recordsCount-backupImageList.size();
   
    logger.debug("..incre and order lat..."+desc+"...folder.before limits..."+limit+"...."+recordsCount+"...."+backupImageList.size());
    logger.debug(totalCount+"..incre and order..."+recordsCount+"..."+limit);

    // The top-up runs only when the raw page was full, so more documents may follow, and grouping
    // dropped some. Example: 20 requested, 20 fetched and 15 kept gives limit 5.
    if (totalCount == recordsCount  && limit>0)
    {
      
      // Skip 0 means the first page was just read, so the top-up starts right after it.
      if(skipValue <= 0){
        skipValue = recordsCount;

      }
      if(prev){
        skipValue = skipValue-limit;
      }
      
      logger.debug("....Before retrying assignedskip...."+skipValue+"...lim.."+limit);
    
      // Each pass fetches up to limit more documents from the current skip, groups them and
      // appends what is kept. The loop stops when a fetch returns nothing or the kept count equals
      // recordsCount exactly.
      do
      {
        List<BackUpImage> rembackupImageList;

        Query queryObj = new Query();
        queryObj.addCriteria(criteria);
        if(!isSortDisabled){
        if (desc)
        {
            queryObj.with(Sort.by(Sort.Direction.DESC, "sentDate"));
        }
        else
        {
          queryObj.with(Sort.by(Sort.Direction.ASC, "sentDate"));
        }
        }      
        if (skipValue > 0)
        {
          queryObj.skip(skipValue);
        }
      

        queryObj.limit(limit);

        logger.debug(backupImageList.size() + "..before rembackupImageList..limitvalue.." + limit);
      
      
        rembackupImageList = mongoTemplate.find(queryObj, BackUpImage.class, device.getDestCollection());
            
      
        logger.debug(desc + "......after querying...rembackupImageList..." + limit + ".....limit..." + rembackupImageList.size() + "...." + skipValue);
        
        List<BackUpImage> filteredRembackupImageList = getFilteredBackupImageListByGroupingForMail(rembackupImageList,isrestoreDeletedFile);
        logger.debug(backupImageList.size() + "......filteredRembackupImageList......" + filteredRembackupImageList.size());
        backupImageList.addAll(filteredRembackupImageList);
        logger.debug("....Before retrying ...."+skipValue+"...lim.."+limit);
        // Skip moves forward by the amount just requested on next, first and last. On prev it
        // moves further back while the page is still short.
        if("next".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        else if(prev && backupImageList.size()!=recordsCount){
          
          skipValue = skipValue-limit;
        }
        else if("first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        
        if (!CollectionUtils.isEmpty(rembackupImageList)
            && backupImageList.size() != recordsCount )
        {
          
          // limit shrinks by what this pass kept, so the next pass asks only for the remaining
          // shortfall.
          limit = limit-filteredRembackupImageList.size();
                  
        }
        else
        {
          allRecordsFound = true;
        }
        logger.debug(desc + "......inside remaining list...." + limit + "....filterd...." + filteredRembackupImageList.size() + "...." + skipValue);

      } while (!allRecordsFound);
    }
    
    else
    {
      logger.debug(totalCount + ".&&&&&&&&&&&&&&&&&&&&&&& records found &&&&&&&&&&&&&&&&&&&" + recordsCount + "..im..." + backupImageList.size() + "..." + curOperation);
      // A short raw page means nothing follows, so the next cursor stays at the incoming skip.
      if(totalCount < recordsCount){
        logger.debug("set same skip...."+skipValue);
        nextCur.set(orgSkipValue);
      }
      // A full page that needed no top-up advances skip by one page for next, first and last.
      if(backupImageList.size() == recordsCount && ("next".equalsIgnoreCase(curOperation) || "first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)))
        skipValue = skipValue+recordsCount;
    }
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);
    logger.debug( "...query order..."+desc+"...next..."+nextCur.get());
   
    
    // nextCur takes the final skip when anything was kept, but a short raw page resets it to the
    // incoming skip.
    if(!CollectionUtils.isEmpty(backupImageList)){
      nextCur.set(skipValue);
    }
    if(totalCount < recordsCount){
      logger.debug("set same skip...."+skipValue);
      nextCur.set(orgSkipValue);
    }
    // prevCur gets the final skip on prev and the incoming nextCur otherwise. On prev, nextCur is
    // put back to its incoming value.
    if(prev)
      prevCur.set(skipValue);
    else
      prevCur.set(orgNextCur);
      
    if(prev)
      nextCur.set(orgNextCur);
    
    logger.debug(nextCur.get()+ "...query result after filtering...." + backupImageList.size()+"...skip..."+skipValue+"..."+recordsCount);
    
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& after CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);

    logger.debug(nextCur.get()+"...query result prev and next .....");
      
    List<BackUpImage> overAllList = new ArrayList<>();
     overAllList.addAll(folderList);
     overAllList.addAll(backupImageList);
     
     // Orders by sentDate, newest first. If either side has a null sentDate, the pair compares as
     // equal.
     Comparator<BackUpImage> reverseComparator = (c1, c2) ->{
      if(c1.getSentDate() == null || c2.getSentDate() == null){
          return 0;
      }
      return c2.getSentDate().compareTo(c1.getSentDate());
     };
     
     // The returned list, with folders and messages mixed, is always newest first, whatever order
     // the query used.
     Collections.sort(overAllList, reverseComparator);
 
    return overAllList;
  }
  
  
  /**
   * Same paging and cursor rules as getMailChildrenByFolder, but messages are selected by label id
   * instead of devicePath.
   */
  @Override
  public List<BackUpImage> getMailChildrenByFolderForGmail(int cloudId, String cloudName,
      String folderPath, Device device, int skipValue, int recordsCount, boolean isrestoreDeletedFile,
      AtomicInteger nextCur, AtomicInteger prevCur, boolean desc, boolean incre12, String curOperation,
      boolean sortDisabled )
  {
    MongoTemplate mongoTemplate = null;
    mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.setReadPreference(com.mongodb.ReadPreference.secondaryPreferred());
    int orgSkipValue = skipValue;
    logger.debug(".....getchildrenByFolder...." + skipValue);
    boolean prev = "prev".equalsIgnoreCase(curOperation);
    boolean next = "next".equalsIgnoreCase(curOperation);

    mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    if (skipValue <= 0)
    {
      skipValue = 0;
      if (prev)
      {
        curOperation = "first";
        prev = false;
      }
      if (next)
      {
        curOperation = "last";
        next = false;
      }
    }
    if (!desc)
    {
      if (prev)
      {
        curOperation = "next";
        next = true;
        prev = false;
      }
      else if (next)
      {
        next = false;
        prev = true;
        curOperation = "prev";
      }
    }
    int orgNextCur = nextCur.get();
    logger.debug(skipValue + ".....operation...." + curOperation + "...." + desc + "...reccoubnt..." + recordsCount);
    if (prev)
      skipValue = skipValue - recordsCount;
    logger.debug(isrestoreDeletedFile + ".....after cond prev...." + curOperation + "...." + desc);
    if ("first".equalsIgnoreCase(curOperation))
      desc = true;
    if ("last".equalsIgnoreCase(curOperation))
      desc = false;
    logger.debug(skipValue + "###################Latest#############backupImageFolderList set to null test latest######################" + desc);
    List<BackUpImage> backupImageList = new ArrayList<BackUpImage>();
    Criteria criteria = new Criteria();
    String deviceUUID = device.getDeviceUUID();
    // The folder's own record must exist, since it is dereferenced here. Its odItemId is the label
    // matched against each message's labelIds.
    BackUpImage labelBackupImage = getLabelIdsByFileNameAndDeviceUUID(device,folderPath,cloudId);
    String labelIds = labelBackupImage.getOdItemId();
    
    if(isrestoreDeletedFile){  
      Criteria fileCriteria = new Criteria();
      fileCriteria.andOperator(Criteria.where("folder").is(false),Criteria.where("present").is(false));
      if (!desc) {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("labelIds").in(labelIds),fileCriteria);
      } else {
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("labelIds").in(labelIds),fileCriteria
           );
      }
    } else {   
      criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID),
            Criteria.where("labelIds").in(labelIds),Criteria.where("folder").is(false)
           );

    }
   
    
    
    
    List<BackUpImage> folderList= new ArrayList<>();
    
    if(skipValue==0){
 
        // The folder path is devicePath + "/" + fileName, or just fileName when devicePath is null
        // or empty. For example, devicePath "Mail" with fileName "Inbox" gives "Mail/Inbox".
        String devicePath = "";
        if(labelBackupImage.getDevicePath() != null && !labelBackupImage.getDevicePath().isEmpty()) {
          devicePath = labelBackupImage.getDevicePath()+"/"+labelBackupImage.getFileName();
        } else {
          devicePath = labelBackupImage.getFileName();
        }
        folderList = getFolderForMail(devicePath,device,orgSkipValue,recordsCount,mongoTemplate, isrestoreDeletedFile);
    
  }
    
    Query query = new Query(criteria);
    if(!sortDisabled){
      if (desc) {
        query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
       
      } else {
        query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
       
      }
    }else
    {
      // With sorting disabled, the direction is the reverse of desc.
      if (desc) 
        query.with(Sort.by(Sort.Direction.ASC, "sentDate"));
      else
      query.with(Sort.by(Sort.Direction.DESC, "sentDate"));
     
    }
  
    
   
    if (skipValue > 0){ 
      query.skip(skipValue);
    }
    query.limit(recordsCount);
    logger.debug("...beforequery.."+device.getDestCollection());
    backupImageList = mongoTemplate.find(query, BackUpImage.class,
        device.getDestCollection());
   
    logger.debug("...endquery");
    int totalCount = backupImageList.size();
    logger.debug(skipValue + "..without sort.immmediate bakuplist ...." + backupImageList.size());
  
    
    if(isrestoreDeletedFile) { 
      backupImageList = getFilteredBackupImageListByGroupingForMailForDeleted(backupImageList,isrestoreDeletedFile);
    } else {
      backupImageList = getFilteredBackupImageListByGroupingForMail(backupImageList,isrestoreDeletedFile);
    }
   
    if(isrestoreDeletedFile) {
      
      folderList = getFilteredBackupImageListByGroupingForMailForDeleted(folderList,isrestoreDeletedFile);
    } else { 
      folderList = getFilteredBackupImageListByGroupingForMail(folderList,isrestoreDeletedFile);
    }

    boolean allRecordsFound = false;
    int limit = recordsCount-backupImageList.size();
   
    logger.debug("..incre and order lat..."+desc+"...folder.before limits..."+limit+"...."+recordsCount+"...."+backupImageList.size());
    logger.debug(totalCount+"..incre and order..."+recordsCount+"..."+limit);

    if (totalCount == recordsCount  && limit>0)
    {
      
      if(skipValue <= 0){
        skipValue = recordsCount;

      }
      if(prev){
        skipValue = skipValue-limit;
      }
      
      logger.debug("....Before retrying assignedskip...."+skipValue+"...lim.."+limit);
    
      do
      {
        List<BackUpImage> rembackupImageList;

        Query queryObj = new Query();
        queryObj.addCriteria(criteria);
        
        // The top-up sorts by folder, then sentDate, in the same direction. It does so even when
        // sortDisabled is set.
        if (desc)
        {
            queryObj.with(Sort.by(Sort.Direction.DESC, "folder").
                and(Sort.by(Sort.Direction.DESC, "sentDate")));
        }
        else
        {
          queryObj.with(Sort.by(Sort.Direction.ASC, "folder").
              and(Sort.by(Sort.Direction.ASC, "sentDate")));
        }
              
        if (skipValue > 0)
        {
          queryObj.skip(skipValue);
        }
      

        queryObj.limit(limit);

        logger.debug(backupImageList.size() + "..before rembackupImageList..limitvalue.." + limit);
      
      
        rembackupImageList = mongoTemplate.find(queryObj, BackUpImage.class, device.getDestCollection());
            
      
        logger.debug(desc + "......after querying...rembackupImageList..." + limit + ".....limit..." + rembackupImageList.size() + "...." + skipValue);
        
        List<BackUpImage> filteredRembackupImageList = getFilteredBackupImageListByGroupingForMail(rembackupImageList,isrestoreDeletedFile);
        logger.debug(backupImageList.size() + "......filteredRembackupImageList......" + filteredRembackupImageList.size());
        backupImageList.addAll(filteredRembackupImageList);
        logger.debug("....Before retrying ...."+skipValue+"...lim.."+limit);
        if("next".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        else if(prev && backupImageList.size()!=recordsCount){
          
          skipValue = skipValue-limit;
        }
        else if("first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)){
          skipValue = skipValue+limit;
        }
        
        if (!CollectionUtils.isEmpty(rembackupImageList)
            && backupImageList.size() != recordsCount )
        {
          
          limit = limit-filteredRembackupImageList.size();
                  
        }
        else
        {
          allRecordsFound = true;
        }
        logger.debug(desc + "......inside remaining list...." + limit + "....filterd...." + filteredRembackupImageList.size() + "...." + skipValue);

      } while (!allRecordsFound);
    }
    
    else
    {
      logger.debug(totalCount + ".&&&&&&&&&&&&&&&&&&&&&&& records found &&&&&&&&&&&&&&&&&&&" + recordsCount + "..im..." + backupImageList.size() + "..." + curOperation);
      if(totalCount < recordsCount){
        logger.debug("set same skip...."+skipValue);
        nextCur.set(orgSkipValue);
      }
      if(backupImageList.size() == recordsCount && ("next".equalsIgnoreCase(curOperation) || "first".equalsIgnoreCase(curOperation) || "last".equalsIgnoreCase(curOperation)))
        skipValue = skipValue+recordsCount;
    }
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);
    logger.debug( "...query order..."+desc+"...next..."+nextCur.get());
   
    
    if(!CollectionUtils.isEmpty(backupImageList)){
      nextCur.set(skipValue);
    }
    if(totalCount < recordsCount){
      logger.debug("set same skip...."+skipValue);
      nextCur.set(orgSkipValue);
    }
    if(prev)
      prevCur.set(skipValue);
    else
      prevCur.set(orgNextCur);
      
    if(prev)
      nextCur.set(orgNextCur);
    
    logger.debug(nextCur.get()+ "...query result after filtering...." + backupImageList.size()+"...skip..."+skipValue+"..."+recordsCount);
    
    logger.debug(".&&&&&&&&&&&&&&&&&&&&&&& after CHANGE VALUES &&&&&&&&&&&&&&&&&&&" + skipValue);

    logger.debug(nextCur.get()+"...query result prev and next .....");
      
    List<BackUpImage> overAllList = new ArrayList<>();
     overAllList.addAll(folderList);
     overAllList.addAll(backupImageList);
     
     Comparator<BackUpImage> reverseComparator = (c1, c2) ->{
      if(c1.getSentDate() == null || c2.getSentDate() == null){
          return 0;
      }
      return c2.getSentDate().compareTo(c1.getSentDate());
     };
     
     Collections.sort(overAllList, reverseComparator);
 
    return overAllList;
  }
  
  
}
