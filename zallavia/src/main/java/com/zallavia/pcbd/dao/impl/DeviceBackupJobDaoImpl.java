/*
 * Saves and queries device backup jobs in the Mongo database of a given cloud. The per-cloud page
 * size for job listings comes from the injected config registry. Jobs can be fetched one at a time
 * by device and id, or listed by status a page at a time, newest update first. Raw data usage is
 * the sum of on-disk backup bytes over jobs whose status is completed.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.DeviceBackupJobDao;
import com.zallavia.pcbd.domain.DeviceBackupJob;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class DeviceBackupJobDaoImpl implements DeviceBackupJobDao {

  private static Logger logger = LogManager.getLogger(DeviceBackupJobDaoImpl.class);

  @Autowired
  CloudConfigRegistry registry;

  @Resource
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }


  @Override
  public void registerJob(DeviceBackupJob deviceBackupJob, int cloudId) {
    logger.debug("registerJob(DeviceBackupJob deviceBackupJob, int cloudId) > BEGIN");
    // Through MongoTemplate.save, a job without an id is inserted, and a job with an id replaces
    // the stored job.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(deviceBackupJob);
    logger.debug("registerJob(DeviceBackupJob deviceBackupJob, int cloudId) > END");
  }

  @Override
  public DeviceBackupJob getDeviceBackupJob(int cloudId, String deviceUUID, ObjectId jobId) {
    logger.debug(
        "DeviceBackupJob getDeviceBackupJob(int cloudId, String deviceUUID, String containerName) > BEGIN");
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Both conditions must hold, so a job id that belongs to a different device gives null from
    // findOne.
    Criteria criteria = Criteria.where("deviceUUID").is(deviceUUID).and("id").is(jobId);
    Query query = new Query(criteria);
    DeviceBackupJob deviceBackupJob =
        mongoTemplate.findOne(query, DeviceBackupJob.class);
    logger.debug(
        "DeviceBackupJob getDeviceBackupJob(int cloudId, String deviceUUID, String containerName) > BEFORE RETURN > deviceBackupJob > "
            + deviceBackupJob);
    return deviceBackupJob;
  }

  @Override
  public List<DeviceBackupJob> getAllOngoingBackupJobs(int cloudId, String deviceUUID,
      int skipValue, String status) {
    logger.debug(
        "getAllOngoingBackupJobs(int cloudId, String deviceUUID, int skipValue) > BEGIN");
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // The status text is compiled as an unanchored regex, so it matches any status that contains
    // it, ignoring case. Regex characters inside status keep their regex meaning.
    Criteria criteria = Criteria.where("status").regex(Pattern.compile(status, Pattern.CASE_INSENSITIVE));
    // The value "all", in any case, lists jobs for every device; any other value limits the list
    // to that device.
    if (!"all".equalsIgnoreCase(deviceUUID)) {
      criteria = criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
    }
    Query query = new Query(criteria);
    query.limit(registry.get(cloudId).getReportDisplayRecords());
    // skipValue is a page index rather than a record count. With a page size of 20, skipValue 2
    // skips 40 records and returns records 41 to 60, and 0 returns the first page.
    if (skipValue != 0) {
        query.skip(skipValue * registry.get(cloudId).getReportDisplayRecords());
    }
    query.with(Sort.by(Sort.Direction.DESC, "lastUpdatedTimeStamp"));
    List<DeviceBackupJob> deviceBackupJobs = mongoTemplate.find(query, DeviceBackupJob.class);
    logger.debug(
        "getAllOngoingBackupJobs(int cloudId, String deviceUUID, int skipValue) > BEFORE RETURN");
    return deviceBackupJobs;
  }

  @Override
  public long getRawDataUsage(int cloudId) {
    
    logger.debug("long getRawDataUsage(int cloudId) > BEGIN > cloudID > " + cloudId);
    long size = 0;
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    TypedAggregation<DeviceBackupJob> aggregation = Aggregation.newAggregation(DeviceBackupJob.class,
        Aggregation.group("status").sum("backupSizeOnDiskInBytes").as("rawDataSize"));
    AggregationResults<BasicDBObject> aggResult =
        mongoTemplate.aggregate(aggregation, BasicDBObject.class);
    for (BasicDBObject basicDBObject : aggResult) {
      String jobType = (String) basicDBObject.get("_id");
      // Only the completed group counts. Because the grouping is case-sensitive, "Completed" and
      // "completed" form separate rows, and the first one to match here is returned alone.
      if ("completed".equalsIgnoreCase(jobType)) {
        logger.debug("getRawDataUsage(int cloudId) > jobType > " + jobType);
        // Converting through toString accepts the sum whether the driver returns it as an Integer
        // or a Long. For example, completed jobs of 100 and 50 bytes give 150.
        size = Long.valueOf(basicDBObject.get("rawDataSize").toString());
        logger.debug("getRawDataUsage(int cloudId) > Size > " + size);
        return size;
      }
    }
    logger.debug("long getRawDataUsage(int cloudId) > BEFORE RETURN  > size > " + size);
    // Reached when no completed group exists, including when there are no jobs at all, so the
    // result is 0.
    return size;
  }
}
