/*
 * Stores and looks up the mapping between a device and its backup policy in the Mongo database of
 * a given cloud. The factory that picks each cloud's MongoTemplate is injected by the container.
 * Callers can save one mapping, find the mapping for a given device, or list every mapping in the
 * cloud.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.DeviceBackupPolicyMappingDao;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupPolicyMapping;

import jakarta.annotation.Resource;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class DeviceBackupPolicyMappingDaoImpl implements DeviceBackupPolicyMappingDao {

  private static Logger logger = LogManager.getLogger(DeviceBackupPolicyMappingDaoImpl.class);

  @Resource
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  @Override
  public void saveDeviceBackupPolicyMapping(int cloudId,
      DeviceBackupPolicyMapping deviceBackupPolicyMapping) {
    logger.debug("saveDeviceBackupPolicyMapping > BEGIN");
    // save inserts a mapping that has no id and replaces the stored one when the id is set.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(deviceBackupPolicyMapping);
    logger.debug("saveDeviceBackupPolicyMapping > END");
  }

  @Override
  public DeviceBackupPolicyMapping getDevicePolicyMap(int cloudId, Device device) {
    logger.debug("getDevicePolicyMap > BEGIN");
    // The device field is compared against the Device object as the Mongo mapping converts it, so
    // the stored value must equal that converted form for a match.
    Criteria criteria = Criteria.where("device").is(device);
    Query query = new Query(criteria);
    DeviceBackupPolicyMapping devicePolicyMap =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
            .findOne(query, DeviceBackupPolicyMapping.class);
    logger.debug("getDevicePolicyMap > queried and returning devicePolicyMap > " + devicePolicyMap);
    return devicePolicyMap;
  }

  @Override
  public List<DeviceBackupPolicyMapping> getAllDeviceBackupPolicyMapings(int cloudId) {
    logger.debug("getAllDeviceBackupPolicyMapings > BEGIN > cloudId : " + cloudId);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // No filter is applied, so every mapping in the cloud is loaded into memory at once. The
    // result is an empty list, not null, when there are none.
    List<DeviceBackupPolicyMapping> deviceBackupPolicyMappings =  mongoTemplate.findAll(DeviceBackupPolicyMapping.class);
    logger.debug("getAllDeviceBackupPolicyMapings > END > returning DeviceBackupPolicyMapping size : " + deviceBackupPolicyMappings.size());
    return deviceBackupPolicyMappings;
  }

}
