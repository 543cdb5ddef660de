/*
 * Stores and removes records of backup chunk files that are queued for deletion, using the Mongo
 * database of the given cloud. Callers can save a ready-made record or build one from a file name,
 * user and md5. They can read every queued record and remove a single record by its id. Both
 * factories are injected through setters, and every shown method uses only the Mongo factory.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.DeleteExternalStorageDao;
import com.zallavia.pcbd.domain.DeletedBackUpImage;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class DeleteExternalStorageDaoImpl implements DeleteExternalStorageDao {

  ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
    return paracloudSessionFactoryUtils;
  }

  public void setParacloudSessionFactoryUtils(
      ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
    this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
  }

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public void saveImageToBackUpDao(int cloudId, String cloudName,DeletedBackUpImage backUpImage) {
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // MongoTemplate.save inserts when the object has no id and otherwise replaces the document
    // that has the same id.
    mongoTemplate.save(backUpImage);
  }

  @Override
  public List<DeletedBackUpImage> getAllDeletedBackupImages(int cloudId) {
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Returns the whole collection with no filter or limit, so its size grows with the number of
    // queued deletions.
    return mongoTemplate.findAll(DeletedBackUpImage.class);
  }

  @Override
  public void insertBackupFileForDeletion(int cloudId, String chunkFileName, String userName, String md5) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // The new record has no id, so save always inserts. Calling this twice with the same file name
    // creates two separate records.
    DeletedBackUpImage backUpImage = new DeletedBackUpImage();
    backUpImage.setFileName(chunkFileName);
    backUpImage.setUserName(userName);
    backUpImage.setMd5(md5);
    mongoTemplate.save(backUpImage);
  }

  @Override
  public void deleteBackupFile(int cloudId,DeletedBackUpImage backUpImage) {
    Criteria criteria = new Criteria();
    // Only the id of the passed record is used to match; its other fields play no part in the
    // delete.
    criteria = criteria.andOperator(Criteria.where("id").is(backUpImage.getId()));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.remove(query,DeletedBackUpImage.class);
  }
}
