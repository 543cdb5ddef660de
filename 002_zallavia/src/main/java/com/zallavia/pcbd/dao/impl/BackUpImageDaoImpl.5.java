package com.zallavia.pcbd.dao.impl;

import com.mongodb.DBRef;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.BackUpImageDao;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackUpImageStatistics;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.User;
import java.util.ArrayList;
import java.util.List;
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
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class BackUpImageDaoImpl implements BackUpImageDao {
    
    Logger logger = LogManager.getLogger(BackUpImageDaoImpl.class);
    @Autowired
    CloudConfigRegistry registry;
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
    
    int limitOne = 1;

    private List<BackUpImage> getBackupFileForMd5s(int cloudId, String userName, List<String> md5checksums) {
        logger.debug(md5checksums.size() + " @@@@STARTMD5 getBackupFileForMd5s without username  ");
        
        Criteria criteria = new Criteria();
        
        // Anchored, quoted and case-insensitive, so "Alice" matches only "alice" or "ALICE", never
        // "alice2", and regex characters in the name match literally. A null userName becomes the
        // text "null".
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"), Criteria.where("md5Checksum").in(md5checksums),
                Criteria.where("status").ne("DELETED"));
        
        // Reduces each checksum to its earliest lastServerModifiedTime among non-deleted records.
        // Five copies of one checksum give one row.
        TypedAggregation<BackUpImage> aggregation = Aggregation.newAggregation(BackUpImage.class,
                Aggregation.match(criteria), Aggregation.group("md5Checksum")
                .min("lastServerModifiedTime").as("lastServerModifiedTime"),
                Aggregation.project("md5Checksum", "lastServerModifiedTime"));
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        
        AggregationResults<Document> result = mongoTemplate.aggregate(aggregation,
                Document.class);
        List<Document> stateStatsList = result.getMappedResults();
        
        List<Long> listOfObjectIds = new ArrayList<Long>();
        
        for (Document dbObject : stateStatsList) {
            // The cast requires lastServerModifiedTime to be stored as a 64-bit integer. A value
            // stored as a 32-bit int or a double throws ClassCastException here.
            listOfObjectIds.add((Long) dbObject.get("lastServerModifiedTime"));
        }
        logger.debug("TOTAL deduped files Size ..... " + listOfObjectIds.size());
        
        criteria = new Criteria();
        // Full records are fetched by the earliest times found above, matching on time alone. If
        // no checksum matched, the $in list is empty and nothing is returned.
        criteria.andOperator(Criteria.where("lastServerModifiedTime").in(listOfObjectIds));
        
        Query query = new Query(criteria);
        
        List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);
        
        if (CollectionUtils.isEmpty(list)) {
            logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username " + 0);
        } else {
            logger.debug(" @@@@ENDMD5 getBackupFileForMd5s without username " + list.size());
        }
        return list;
    }
    
    @Override
    public List<BackUpImage> getBackupImageForMd5WithUserName(int cloudId, String userName, List<String> md5checksums) {
        logger.debug(" @@@@STARTMD5 with username !!!!! ");
        
        Criteria criteria = new Criteria();
        // Unlike getBackupFileForMd5s, records with status DELETED are included.
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"), Criteria.where("md5Checksum").in(md5checksums));
        
        Query query = new Query(criteria);
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        
        List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class);
        logger.debug(" @@@@ENDMD5 with username !!!!! ");
        return list;
    }
    
    @Override
    public BackUpImage getBackupImageForDeviceUUID(int cloudId, String cloudName, String fileName, String devicePath,
            String deviceUUID) {
        
        // With no device for the UUID, no backup collection is queried and null is returned.
        Device device = getDeviceForDeviceUUID(cloudId, deviceUUID);
        logger.debug(deviceUUID + "......" + devicePath + "..." + fileName + "....." + device);
        Criteria criteria;
        Query query;
        if (device != null) {
            criteria = new Criteria();
            criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(devicePath),
                    Criteria.where("fileName").is(fileName));
            
            query = new Query(criteria);
            
            // Newest version first with a limit of one, so only the latest backup of this path and
            // name is read from each collection.
            query.with(Sort.by(Sort.Direction.DESC, "lastServerModifiedTime"));
            query.limit(limitOne);
            
            List<String> bkpCollectionList = getBackupCollectionList(device);
            
            // Collections are searched in the order getBackupCollectionList gives them. The first
            // collection holding a match decides the result, even if a later one has a newer
            // version.
            for (String dest : bkpCollectionList) {
                MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
                BackUpImage backUpImage = mongoTemplate.findOne(query, BackUpImage.class, dest);
                if (backUpImage != null)
                    return backUpImage;
            }
        }
        
        return null;
    }
    
    /**
     * If several devices share the UUID, findOne returns one of them. If there are none, it
     * returns null.
     */
    private Device getDeviceForDeviceUUID(int cloudId, String deviceUUID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.findOne(query, Device.class);
    }
    
    private List<Device> getDeviceForDeviceNameAndUserName(int cloudId, String deviceName, String userName) {
        
        User user = getUserInfoByName(cloudId, "", userName);
        
        Criteria criteria = new Criteria();
        
        // If the user is not found, devices of this name are matched for every user. Blocked
        // devices are always excluded.
        if (user != null) {
            criteria.andOperator(Criteria.where("deviceName").is(deviceName), Criteria.where("userName").is(user.getUserName()),
                    Criteria.where("blocked").is(false));
        } else {
            criteria.andOperator(Criteria.where("deviceName").is(deviceName), Criteria.where("blocked").is(false));
        }
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, Device.class);
    }
    
    private Device getDeviceForId(int cloudId, String deviceID) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("id").is(deviceID));
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.findOne(query, Device.class);
    }
    
    @Override
    public long getStorageUsedForDevice(int cloudId, String cloudName, String deviceName, String userName) {
        
        Long total = 0L;
        
        List<Device> list = getDeviceForDeviceNameAndUserName(cloudId, deviceName, userName);
        
        // Sums the stored storage figure of each device's backup overview. Devices without an
        // overview add nothing.
        for (Device device : list) {
            if (device != null) {
                DeviceBackupOverView backupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, device.getDeviceUUID());
                if (backupOverView != null) {
                    total = total + backupOverView.getStorageUtilized();
                }
                
            }
        }
        return total;
        
    }
    
    @Override
    public void saveBackupStatistics(int cloudId, String cloudName, BackUpImageStatistics imageStatistics) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.save(imageStatistics);
    }
    
    @Override
    public void deleteStatisticsForUser(int cloudId, String cloudName, String userName) {
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Case-insensitive, so statistics of every case variant of the name are removed. An
        // unmatched name removes nothing.
        mongoTemplate.findAllAndRemove(query, BackUpImageStatistics.class);
        
    }
    
    @Override
    public List<Object[]> getStatisticsForBackup(int cloudId, String cloudName, String userName, String deviceName) {
        List<Criteria> list = new ArrayList<Criteria>();
        if (!StringUtils.isEmpty(userName)) {
            Criteria userCriteria = Criteria.where("userName").regex("^" + Pattern.quote(userName) + "$", "i");
            list.add(userCriteria);
        }
        if (!StringUtils.isEmpty(deviceName)) {
            Criteria deviceCriteria = Criteria.where("deviceName").is(deviceName);
            list.add(deviceCriteria);
        }
        
        Criteria criteria = new Criteria();
        // With neither filter given, the empty criteria match every statistics record.
        if (!list.isEmpty()) {
            criteria.andOperator(list.toArray(new Criteria[list.size()]));
        }
        
        // One row per user, extension and device, with sizes summed and records counted.
        TypedAggregation<BackUpImageStatistics> aggregation = Aggregation.newAggregation(BackUpImageStatistics.class,
                Aggregation.match(criteria),
                Aggregation.group("userName", "fileExtension", "deviceName").sum("size").as("size").count()
                .as("count"),
                Aggregation.project("userName", "fileExtension", "size", "deviceName", "count"));
        
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        AggregationResults<Document> result = mongoTemplate
                .aggregate(aggregation, Document.class);
        List<Document> stateStatsList = result.getMappedResults();
        
        List<Object[]> objectList = new ArrayList<Object[]>();
        for (Document dbObject : stateStatsList) {
            // Callers read by position: 0 user, 1 extension, 2 summed size, 3 device, 4 record
            // count.
            Object[] arr = new Object[5];
            arr[0] = dbObject.get("userName");
            arr[1] = dbObject.get("fileExtension");
            arr[2] = dbObject.get("size");
            arr[3] = dbObject.get("deviceName");
            arr[4] = dbObject.get("count");
            objectList.add(arr);
        }
        return objectList;
    }
    
    private List<ObjectId> getDeviceIDsForName(int cloudId, String deviceName) {
        
        Criteria criteria = new Criteria();
        // An empty device name leaves the criteria empty, so ids of all devices are returned.
        if (!StringUtils.isEmpty(deviceName)) {
            criteria.andOperator(Criteria.where("deviceName").is(deviceName));
        }
        
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        List<Device> devices = mongoTemplate.find(query, Device.class);
        
        List<ObjectId> objectIds = new ArrayList<ObjectId>();
        
        for (Device device : devices) {
            objectIds.add(device.getId());
        }
        return objectIds;
    }
    
    @Override
    public void updateAzureFileStatusinBackupImageTable(int cloudId, String cloudName, ObjectId backupId, String storagePlace) {
        
        Criteria criteria = Criteria.where("id").is(backupId);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("storagePlace", storagePlace);
        // Bumping lastServerModifiedTime moves this record's time key. Exact-time lookups by its
        // old value in getBackUpImageForFile and getBackUpImageForFileForRoot will then miss it,
        // and it can stop being the earliest copy of its checksum in getBackupFileForMd5s.
        update.set("lastServerModifiedTime", System.currentTimeMillis());
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Only the first record with this id is changed. An unknown id changes nothing.
        mongoTemplate.updateFirst(query, update, BackUpImage.class);
        
    }
    
    private BackUpImage getBackUpImageForFile(int cloudId, Device device, MongoTemplate mongoTemplate, String fileName,
            String devicePath, Long serverModifiedTime) {
        BackUpImage backUpImage = null;
        
        String deviceUUID = device.getDeviceUUID();
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").is(devicePath),
                Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime));
        
        Query query = new Query(criteria);
        // The limit applies per collection, so the list can hold one hit per collection from each
        // pass. The first UUID-based hit from the earliest collection in the list is returned.
        query.limit(limitOne);
        
        List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
        
        List<String> bkpCollectionList = getBackupCollectionList(device);
        
        for (String dest : bkpCollectionList) {
            List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class, dest);
            
            if (!CollectionUtils.isEmpty(list)) {
                backUpImageList.addAll(list);
            }
        }
        
        // also match records that reference the device itself and carry no deviceUUID
        boolean isDeviceQueryCheckEnabled = isDeviceQueryCheckEnabled(cloudId);
        if (isDeviceQueryCheckEnabled) {
            logger.debug("Inside device query.........");
            criteria = new Criteria();
            criteria.andOperator(Criteria.where("device").is(device), Criteria.where("devicePath").is(devicePath),
                    Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime),
                    Criteria.where("deviceUUID").exists(false));
            query = new Query(criteria);
            query.limit(limitOne);
            
            for (String dest : bkpCollectionList) {
                List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class, dest);
                
                if (!CollectionUtils.isEmpty(list)) {
                    backUpImageList.addAll(list);
                }
            }
        }
        
        if (!CollectionUtils.isEmpty(backUpImageList)) {
            backUpImage = backUpImageList.get(0);
        }
        return backUpImage;
    }
    
    private BackUpImage getBackUpImageForFileForRoot(int cloudId, MongoTemplate mongoTemplate, String fileName,
            Device device, Long serverModifiedTime) {
        
        Criteria criteria = new Criteria();
        String deviceUUID = device.getDeviceUUID();
        // The root of a device is a record with no devicePath field at all. $exists false does not
        // match a devicePath stored as explicit null.
        criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID), Criteria.where("devicePath").exists(false),
                Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime));
        
        Query query = new Query(criteria);
        query.limit(limitOne);
        
        List<BackUpImage> backUpImageList = new ArrayList<BackUpImage>();
        
        List<String> bkpCollectionList = getBackupCollectionList(device);
        
        for (String dest : bkpCollectionList) {
            List<BackUpImage> result = mongoTemplate.find(query, BackUpImage.class, dest);
            if (!CollectionUtils.isEmpty(result)) {
                backUpImageList.addAll(result);
            }
        }
        
        logger.debug("getBackUpImageForFileForRoot backUpImageList size :" + backUpImageList.size());
        
        // also match records that reference the device itself and carry no deviceUUID
        boolean isDeviceQueryCheckEnabled = isDeviceQueryCheckEnabled(cloudId);
        if (isDeviceQueryCheckEnabled) {
            logger.debug("Inside getBackUpImageForFileForRoot for device QUERY");
            criteria = new Criteria();
            criteria.andOperator(Criteria.where("device").is(device), Criteria.where("devicePath").exists(false),
                    Criteria.where("fileName").is(fileName), Criteria.where("lastServerModifiedTime").is(serverModifiedTime),
                    Criteria.where("deviceUUID").exists(false));
            query = new Query(criteria);
            query.limit(limitOne);
            
            for (String dest : bkpCollectionList) {
                List<BackUpImage> list = mongoTemplate.find(query, BackUpImage.class, dest);
                
                if (!CollectionUtils.isEmpty(list)) {
                    backUpImageList.addAll(list);
                }
            }
        }
        
        if (!CollectionUtils.isEmpty(backUpImageList)) {
            logger.debug("<<<<<<<>>>>>>>>>>>>>>>>>>>>>" + backUpImageList.size());
            
            return backUpImageList.get(0);
        }
        return null;
        
    }
    
    @Override
    public long getStorageUsedByUser(int cloudId, String userName) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Long totalSizeUsed = 0L;
        
        // get total size used for exisitng user
        User user = getUserInfoByName(cloudId, "", userName);
        // An unknown user yields 0. Only devices that are not blocked are summed.
        if (user != null) {
            Criteria criteria = new Criteria();
            criteria.andOperator(Criteria.where("blocked").is(false), Criteria.where("userName").is(user.getUserName()));
            Query query = new Query(criteria);
            List<Device> list = mongoTemplate.find(query, Device.class);
            
            for (Device device : list) {
                DeviceBackupOverView backupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, device.getDeviceUUID());
                if (backupOverView != null) {
                    totalSizeUsed = totalSizeUsed + backupOverView.getStorageUtilized();
                }
                
            }
        }
        
        return totalSizeUsed;
        
    }

    @Override
    public long getTotalSizeUsedByUserForDevice(int cloudId, String userName, ObjectId deviceId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        long totalSizeUsed = 0L;

        Criteria criteria = Criteria.where("id").is(deviceId);
        Query query = new Query(criteria);
        Device device = mongoTemplate.findOne(query, Device.class);

        // Returns 0 when the device or its backup overview is missing.
        if (device != null) {
            DeviceBackupOverView backupOverView = getDeviceBkpOverviewForDeviceUUID(cloudId, device.getDeviceUUID());
            if (backupOverView != null) {
                totalSizeUsed = backupOverView.getStorageUtilized();
            }
        }

        return totalSizeUsed;
    }
    
    @Override
    public List<Object[]> getDeviceHistoryElement(int cloudId, String cloudName, String deviceName, int skipValue) {
        MongoTemplate mongoTemplate = null;

        List<Object[]> list1 = new ArrayList<Object[]>();
        
        Criteria criteria = new Criteria();
        if (!StringUtils.isEmpty(deviceName)) {
            // Exact name match regardless of case. Blocked devices are never listed.
            criteria.andOperator(Criteria.where("deviceName").regex("^" + Pattern.quote(deviceName) + "$", "i"), Criteria.where("blocked").is(false));
        } else {
            criteria.andOperator(Criteria.where("blocked").is(false));
        }
        Query query = new Query(criteria);
        
        logger.debug("   Skip value in getDeviceHistoryElement ... aggregation ... " + skipValue);
        // -99 means no paging, so every matching device is returned. Otherwise skipValue is a page
        // number: with 50 report records, skipValue 2 skips 100 and returns records 101 to 150.
        // Page 0 skips nothing.
        if (skipValue != -99) {
            query.limit(registry.get(cloudId).getReportDisplayRecords());
        }
        if (skipValue != 0 && skipValue != -99) {
            query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
        }
        
        mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        List<Device> deviceList = mongoTemplate.find(query, Device.class);
        
        for (Device device : deviceList) {
            if (device != null) {
                if (!StringUtils.isEmpty(device.getUserName())) {
                    // Row layout is 0 size (always zero here), 1 device name, 2 user name, 3
                    // creation date. Devices without a user name are skipped.
                    Object[] str = new Object[4];
                    str[0] = new Long(0);
                    str[2] = device.getUserName();
                    str[1] = device.getDeviceName();
                    str[3] = device.getDeviceCreatedDate();
                    list1.add(str);
                }
            }
            
        }
        
        return list1;
    }
    
    @Override
    public List<Object[]> getUserHistoryElement(int cloudId, String cloudName, String userName, int skipValue) {

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        List<Object[]> list1 = new ArrayList<Object[]>();

        Criteria criteria = new Criteria();

        List<Criteria> list = new ArrayList<Criteria>();
        TypedAggregation<BackUpImage> aggregation;
        if (!StringUtils.isEmpty(userName)) {
            Criteria criteria2 = Criteria.where("userName").regex("^" + Pattern.quote(userName) + "$", "i");
            list.add(criteria2);
        }

        criteria.andOperator(list.toArray(new Criteria[list.size()]));

        // This default pipeline serves skipValue 0 and -1 alike and returns only the first page.
        // Unlike device history, there is no mode that returns all rows.
        aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
                Aggregation.group("userName", "device").sum("size").as("size"),
                Aggregation.project("size", "userName", "device"),
                Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));

        logger.debug("   Skip value in getUserHistoryElement ... aggregation ... " + skipValue);
        
        if (skipValue != 0 && skipValue != -1) {
            aggregation = Aggregation.newAggregation(BackUpImage.class, Aggregation.match(criteria),
                    Aggregation.group("userName", "device").sum("size").as("size"),
                    Aggregation.project("size", "userName", "device", "present"),
                    Aggregation.skip(skipValue * registry.get(cloudId).getReportDisplayRecords()),
                    Aggregation.limit(registry.get(cloudId).getReportDisplayRecords()));
        }

        AggregationResults<Document> result = mongoTemplate.aggregate(aggregation,
                Document.class);
        List<Document> stateStatsList = result.getMappedResults();

        List<String> existingUserNames = new ArrayList<String>();
        
        for (Document dbObject : stateStatsList) {
            boolean isPresent = false;
            // Rows without a present field are treated as not present and left out of the result.
            if (dbObject.get("present") != null) {
                isPresent = Boolean.parseBoolean(dbObject.get("present").toString());
            }
            if (isPresent) {
                Object[] str = new Object[4];
                str[0] = dbObject.get("size");
                String userName2 = dbObject.get("userName").toString();
                str[2] = userName2;
                
                // Grouping on device keys by the stored reference. Its id is used to reload the
                // device so blocked or removed devices can be dropped.
                DBRef dbRef = (DBRef) dbObject.get("device");
                
                if (dbRef != null) {
                    String deviceId = dbRef.getId().toString();
                    Device device = getDeviceForId(cloudId, deviceId);
                    
                    User user = getUserInfoByName(cloudId, cloudName, userName2);
                    
                    if (user != null) {
                        if (device != null) {
                            if (!device.isBlocked()) {
                                String deviceName2 = device.getDeviceName();
                                str[1] = deviceName2;
                                // Names are collected only when listing all users, then handed to
                                // getAllActiveUsers together with the page number.
                                if (StringUtils.isEmpty(userName)) {
                                    existingUserNames.add(userName2);
                                }
                                str[3] = device.getDeviceCreatedDate();
                                list1.add(str);
                            }
                        }
                    }
                }
            }
            
        }
        
        if (StringUtils.isEmpty(userName)) {
            List<String> userNames = getAllActiveUsers(cloudId, existingUserNames, skipValue);
            
            for (String string : userNames) {
                // Rows added here hold zero size and empty device name and date. They use the same
                // positions as the rows above: 0 size, 1 device, 2 user, 3 date.
                Object[] str = new Object[4];
                str[0] = new Long(0);
                str[2] = string;
                str[1] = "";
                str[3] = "";
                list1.add(str);
            }
        }
        return list1;
    }
    
    @Override
    public void deleteBackupImagesForUser(int cloudId, String cloudName, String userName) {
        
        Criteria criteria = new Criteria();
        // Removes every backup image whose user name matches case-insensitively, across all of
        // that user's devices.
        criteria.andOperator(Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.findAllAndRemove(query, BackUpImage.class);
    }
    
}
