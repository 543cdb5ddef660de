package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.MailPreview;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class BackUpImageDaoImpl implements BackUpImageDao {
    Logger logger =  LogManager.getLogger(BackUpImageDaoImpl.class);
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;  

    /**
     * Splits the images into folders and files, keeps the latest folder per name (sorted by name)
     * followed by the latest version of each file that is no longer present (sorted by sent date, newest first).
     */
    private List<BackUpImage> getFilteredBackupImageListByGroupingForMailForDeleted(
            List<BackUpImage> backUpImages, boolean restoreDeletedFiles) {
        logger.debug(restoreDeletedFiles+"...Inside getFilteredBackupImageListByGroupingForMailForDeleted..."+backUpImages.size());
        List<BackUpImage> folderBackUpImages = new ArrayList<BackUpImage>();
        folderBackUpImages = backUpImages.stream().filter(f -> f.isFolder())
                .collect(Collectors.toList());  
        List<BackUpImage> fileBackUpImages = new ArrayList<BackUpImage>();
        fileBackUpImages = backUpImages.stream().filter(f -> !f.isFolder())
                .collect(Collectors.toList());  
    
        backUpImages= fileBackUpImages;
    
        Comparator<BackUpImage> compareByName = new Comparator<BackUpImage>() {
            @Override
            public int compare(BackUpImage o1, BackUpImage o2) { 
                return o1.getFileName().compareTo(o2.getFileName());
            }
        };

        // groupingBy throws on a null key, so every folder needs a fileName. Folders are not
        // filtered by present, unlike files.
        Map<String, List<BackUpImage>> foldermap = folderBackUpImages.stream()
                .filter(p -> p.isFolder())
                .collect(Collectors.groupingBy(BackUpImage::getFileName));

        List<BackUpImage> filteredFolderBackUpImages = new ArrayList<BackUpImage>();

        foldermap.entrySet().stream()
                .forEach(p -> filteredFolderBackUpImages.add(p.getValue()
                        .stream()
                        .sorted(Comparator
                                .comparing(BackUpImage::getLastServerModifiedTime)
                                .reversed())
                        .findFirst().get()));

        List<BackUpImage> filteredfolderBackUpImages = new ArrayList<BackUpImage>();
        for (BackUpImage filteredBackUpImage : filteredFolderBackUpImages) {
            filteredfolderBackUpImages.add(filteredBackUpImage);
        }

        Collections.sort(filteredfolderBackUpImages, compareByName);
        List<BackUpImage> filteredBackUpImages = new ArrayList<BackUpImage>();
        List<BackUpImage> filteredBackUpImagesList = new ArrayList<BackUpImage>();
        List<BackUpImage> allBackUpImagesList = new ArrayList<BackUpImage>();
        List<BackUpImage> deletedBackUpImagesList = new ArrayList<BackUpImage>();
        
        // Files with a null devicePath are dropped. A null odItemId would make groupingBy throw,
        // so every remaining file needs one.
        Map<String, List<BackUpImage>> map = backUpImages.stream()
                .filter(p -> p.getDevicePath() != null)
                .collect(Collectors.groupingBy(BackUpImage::getOdItemId));
        
        int i=0;
        // Each group is non-empty, so get() cannot fail; only the version with the newest
        // lastServerModifiedTime is kept per item.
        map.entrySet().stream()
        .forEach(p -> filteredBackUpImages.add(p.getValue()
                .stream()
                .sorted(Comparator
                        .comparing(BackUpImage::getLastServerModifiedTime)
                        .reversed())
                .findFirst().get()));
        //keep only the records that are no longer present
        for (BackUpImage filteredBackUpImage : filteredBackUpImages) {
            
            if(!filteredBackUpImage.isPresent()) {
                i++;
                
                filteredBackUpImagesList.add(filteredBackUpImage);
            }
        }
      
        logger.debug(deletedBackUpImagesList.size()+"...filtered list ..."+filteredBackUpImagesList.size());
        Comparator<BackUpImage> reverseComparator = (c1, c2) -> {
            // Compare based on the sentDate field in descending order
            if (c1.getSentDate() != null && c2.getSentDate() != null) {
                return c2.getSentDate().compareTo(c1.getSentDate());
            }
            // A missing sentDate on either side counts as equal
            return 0;
        };
        Collections.sort(filteredBackUpImagesList,reverseComparator);

        List<BackUpImage> overAllList = new ArrayList<BackUpImage>();
        // Folders (by name) always come before files (newest sent date first). An empty input
        // gives an empty list.
        overAllList.addAll(filteredfolderBackUpImages);
        overAllList.addAll(filteredBackUpImagesList);
        return overAllList;
    }

    /**
     * A method to get a page of the folders directly under the given path, sorted by name.
     */
    private List<BackUpImage> getFolderForMail(String folderPath, Device device,
            int skipValue, int recordsCount, MongoTemplate mongoTemplate,
            boolean isrestoreDeletedFile) {

        List<BackUpImage> backupImageFolderList = new ArrayList<BackUpImage>();
        Criteria criteria = new Criteria();
        logger.debug(skipValue + "...getFolderForMail........"+isrestoreDeletedFile);
        // When deleted items are wanted, folders are matched whatever their present flag;
        // otherwise only folders still present are returned.
        if (isrestoreDeletedFile) {
            criteria.andOperator(Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                    Criteria.where("devicePath").is(folderPath),
                    Criteria.where("folder").is(true));
        } 
        else {
            criteria.andOperator(
                    Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                    Criteria.where("devicePath").is(folderPath),
                    Criteria.where("folder").is(true),
                    Criteria.where("present").is(true));
        }
        Query query1 = new Query(criteria);
        if (skipValue != 0) {
            // skipValue is a page index, not a record offset: skipValue 2 with recordsCount 50
            // skips 100 folders and returns the next 50. A skipValue of 0 starts at the first
            // record.
            query1.skip(skipValue * recordsCount);
        }
        // A recordsCount of 0 means no limit, so every matching folder comes back in one call.
        if (recordsCount != 0) {
            query1.limit(recordsCount);
        }
        List<BackUpImage> list = mongoTemplate.find(query1, BackUpImage.class,
                device.getDestCollection());

        if (!CollectionUtils.isEmpty(list)) {
            backupImageFolderList.addAll(list);
        }
        if (!CollectionUtils.isEmpty(backupImageFolderList)) {
            // Sorting happens after the page is fetched, so it orders only the folders within this
            // page.
            if (backupImageFolderList.size() == recordsCount) {
                backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));
                return backupImageFolderList;
            } else {
                logger.debug("...more folders to process....");
                backupImageFolderList.sort(Comparator.comparing(BackUpImage::getFileName));
            }
        }
        logger.debug(skipValue + "...getFolderForMail1........"+backupImageFolderList);
        return backupImageFolderList;

    }
    
    @Override
    public long getCountOfBackupFilesForGivenPathfromBackupImageForExchange(int cloudId,
            String cloudName,  String folderPath, Device device, boolean restoreDeletedFiles, long restoreDataBefore) {
        long totalCount = 0L;

        logger.debug(folderPath + "..gettign total count for  .................... ");
        try {
            logger.debug("RESTORE-QUERY ..getBackupFilesForGivenPathfromBackupImage..........");
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
            // secondaryPreferred lets the count come from a secondary, which may lag behind recent
            // writes.
            mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
            Criteria criteria = new Criteria();
            String status = "ADDED";
            // restoreDeletedFiles true counts records with status ADDED; false counts status
            // DELETED.
            if (!restoreDeletedFiles) {
                status = "DELETED";
            }
        
            // A restoreDataBefore of 0 means no time bound; otherwise the bound is inclusive
            // (lte).
            if (restoreDataBefore != 0) {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("devicePath").is(folderPath),
                        Criteria.where("lastServerModifiedTime").lte(restoreDataBefore),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            } else {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("devicePath").is(folderPath),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            }
            Query query = new Query(criteria);
            //get the collection list
            List<String> queryTablesList = getBackupCollectionList(device);

            // The same query is counted in every collection in the list and the counts are summed.
            for (String dest : queryTablesList) {
                long count  = mongoTemplate.count(query,
                    BackUpImage.class, dest);
                //get the count from different collections
                totalCount = count + totalCount;
                
            }
            logger.debug("....count of list..."+totalCount);
            logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");

            return totalCount;
        } catch (Exception e) {
            logger.trace("" + e);
            logger.error(" Exception while getting filefrom backupimage:", e);
            return 0;
        }
    }

    /**
     * A method to get count of mails by filtering date and label
     */
    @Override
    public long getCountOfBackupFilesForGivenPathfromBackupImageForGmail(int cloudId,
            String cloudName,  String labelId, Device device, boolean restoreDeletedFiles, long restoreDataBefore) {
        long totalCount = 0L;
        logger.debug(labelId + "..gettign total count for  .................... ");
        try {
            logger.debug("RESTORE-QUERY ..getBackupFilesForGivenPathfromBackupImage..........");
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
            mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
            Criteria criteria = new Criteria();
            String status = "ADDED";
            if (!restoreDeletedFiles) {
                status = "DELETED";
            }
        
            // Same rules as the path-based count, but the item only has to carry labelId among its
            // labelIds.
            if (restoreDataBefore != 0) {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("labelIds").in(labelId),
                        Criteria.where("lastServerModifiedTime").lte(restoreDataBefore),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            } else {
                criteria.andOperator(
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("labelIds").in(labelId),
                        Criteria.where("folder").is(false),
                        Criteria.where("status").is(status));
            }
            Query query = new Query(criteria);
            //get the collection list
            List<String> queryTablesList = getBackupCollectionList(device);

            for (String dest : queryTablesList) {
                long count  = mongoTemplate.count(query,
                    BackUpImage.class, dest);
                //get the count from different collections
                totalCount = count + totalCount;
                
            }
            logger.debug("....count of list..."+totalCount);
            logger.error("##End getBackupFilesForGivenPathfromBackupImage ..........");

            return totalCount;
        } catch (Exception e) {
            logger.trace("" + e);
            logger.error(" Exception while getting filefrom backupimage:", e);
            return 0;
        }
    }

    /**
     * A method to get mailpreview
     */
    @Override
    public MailPreview getMailPreviewById(int cloudId, ObjectId mailPreviewId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        Criteria criteria = Criteria.where("id").is(mailPreviewId);
        Query query = new Query(criteria);

        // A null mailPreviewId throws here; a missing preview gives null.
        logger.debug("Querying mailPreviewId with id: {}", mailPreviewId.toString());
        return mongoTemplate.findOne(query, MailPreview.class, "MailPreview");
    }
    
    @Override
    public MailPreview getMailPreviewByMd5(int cloudId, String mailPreviewMd5) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        // No collection name is given, so the collection mapped for MailPreview is searched. If
        // several previews share the hash, findOne returns just one of them.
        Query query = new Query(Criteria.where("md5Hash").is(mailPreviewMd5));

        logger.debug("Querying MailPreview with md5Hash: {}", mailPreviewMd5);
        return mongoTemplate.findOne(query, MailPreview.class);
    }

    @Override
    public BackUpImage getLabelIdsByFileNameAndDeviceUUID(Device device, String fileName,
            int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        // fileName must be a valid ObjectId hex string, or the ObjectId constructor throws
        // IllegalArgumentException. Only folders of this device match.
        Criteria criteria = new Criteria()
                .andOperator(Criteria.where("_id").is(new ObjectId(fileName)),
                        Criteria.where("deviceUUID").is(device.getDeviceUUID()),
                        Criteria.where("folder").is(true));

        Query query = new Query(criteria);
        // Only odItemId, devicePath and fileName (plus _id) are loaded; other fields of the result
        // stay unset.
        query.fields().include("odItemId");
        query.fields().include("devicePath");
        query.fields().include("fileName");

        logger.debug("Querying getLabelIdsByFileNameAndDeviceUUID: {}", query.toString());
        BackUpImage results = mongoTemplate.findOne(query, BackUpImage.class,
                device.getDestCollection());
        if (results != null) {
            logger.debug("Querying getLabelIdsByFileNameAndDeviceUUID: {}", results.getOdItemId());
            logger.debug("Querying getLabelIdsByFileNameAndDeviceUUID : {} ", results.getOdItemId());
        }
        return results;
    }


    @Override
    public BackUpImage getBackupImageByObjId(Device device, String backupImageObjId,
            int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
        // backupImageObjId must be a valid ObjectId hex string. The lookup is by _id alone, within
        // the device's dest collection.
        Criteria criteria = Criteria.where("_id").is(new ObjectId(backupImageObjId));
        Query query = new Query(criteria);

        logger.info("Querying get fileName by ObjectId: {}", query.toString());
        BackUpImage results = mongoTemplate.findOne(query, BackUpImage.class,
                device.getDestCollection());
        return results;
    }

    /**
     * Returns the part after the last '/': "a/b.txt" gives "b.txt", "a/b/" gives "". A null path
     * throws.
     */
    public static String getFileName(String filePath) {
        int lastSlashIndex = filePath.lastIndexOf('/');
        if (lastSlashIndex == -1) {
            // If no '/' is found, the entire filePath is the fileName
            return filePath;
        } else {
            // Extract the substring from the last '/' to the end of the string
            return filePath.substring(lastSlashIndex + 1);
        }
    }

  
}
