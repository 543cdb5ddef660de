/*
 * Records deleted users in the Mongo database of a given cloud and queues per-device cleanup for
 * them. Saving a user also writes one chunk-detail entry for each of the user's device UUIDs into
 * a separate named collection. Callers can list all deleted users, or remove a batch of them by
 * user name once they have been processed.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.DeletedUserDao;
import com.zallavia.pcbd.domain.ChunkDetail;
import com.zallavia.pcbd.domain.DeletedUser;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class DeletedUserDaoImpl implements DeletedUserDao {

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public void saveDeletedUser(int cloudId, String cloudName, DeletedUser deletedUser) {
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // The user document is written before any chunk details, so it is stored even when the user
    // has no devices.
    mongoTemplate.save(deletedUser);
    // A null or empty device list skips the loop. A user with three device UUIDs gives one
    // DeletedUser document plus three ChunkDetail documents, each carrying the same user name and
    // drive id.
    if (!CollectionUtils.isEmpty(deletedUser.getDeviceUUIDs())) {
      for (String deviceUUID : deletedUser.getDeviceUUIDs()) {
        ChunkDetail chunkDetail = new ChunkDetail();
        chunkDetail.setDeviceUUID(deviceUUID);
        chunkDetail.setUserName(deletedUser.getUserName());
        chunkDetail.setDriveId(deletedUser.getOdbDriveid());
        // The collection name is given explicitly, so these entries go to DELETE_CHUNK_DETAIL
        // rather than to the collection mapped for ChunkDetail.
        mongoTemplate.save(chunkDetail, "DELETE_CHUNK_DETAIL");
      }
    }
  }

  @Override
  public List<DeletedUser> getAllDeletedUsers(int cloudId, String cloudName) {
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findAll(DeletedUser.class);
  }

  @Override
  public void removeDeletedUser(int cloudId, List<String> userNames) {
    Criteria criteria = new Criteria();
    // An empty name list produces an $in over nothing, which matches no documents, so nothing is
    // removed.
    criteria = criteria.andOperator(Criteria.where("userName").in(userNames));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // findAllAndRemove removes every match and returns the removed documents; that returned list
    // is discarded here.
    mongoTemplate.findAllAndRemove(query, DeletedUser.class);
  }

}
