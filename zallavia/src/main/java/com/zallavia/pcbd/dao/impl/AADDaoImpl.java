/*
 * Reads and writes identity-provider credentials, authorization tokens, app settings and Google
 * service-account JSON files in a per-cloud MongoDB database. Every method first asks
 * paracloudMongoFactoryUtils for the MongoTemplate of the given cloudId, so
 * setParacloudMongoFactoryUtils must be called before any other method. Most lookups and updates
 * use an empty query, which matches every document of the mapped collection, so they act on
 * whichever document MongoDB returns first. Service-account files live in a GridFS bucket named
 * GOOGLE_SERVICE_ACCOUNTS: saveJsonFile uploads a local file into it and getServiceAccountJson
 * writes a stored file back to disk.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.model.GridFSFile;
import com.mongodb.client.gridfs.model.GridFSUploadOptions;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.AADDao;
import com.zallavia.pcbd.domain.AADAuthorizationToken;
import com.zallavia.pcbd.domain.IdentityProviderSettings;
import com.zallavia.pcbd.domain.MSAppSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class AADDaoImpl implements AADDao {

  private static Logger logger = LogManager.getLogger(AADDaoImpl.class);

  /**
   * Source of the per-cloud MongoTemplate; it is only set through the setter and stays null until
   * then, so any call before injection throws NullPointerException.
   */
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  private static final String ZALLAVIA_DB = "zallavia";

  private static final String ZALLAVIA001_DB = "zallavia001";

  @Override
  public IdentityProviderSettings getAADCredentials(int cloudId) {
    logger.debug("......................getAADCredentials.................");
    // A Criteria with no conditions gives a query matching every IdentityProviderSettings
    // document, so findOne returns the first in natural order, or null when the collection is
    // empty.
    Criteria criteria = new Criteria();
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(query, IdentityProviderSettings.class);

  }

  @Override
  public IdentityProviderSettings getCrashPlanIDPCredentials(int cloudId) {
    logger.debug("......................getAADCredentials.................");
    Criteria criteria = new Criteria();
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    IdentityProviderSettings aadCredentials =
        mongoTemplate.findOne(query, IdentityProviderSettings.class);
    // Reads from the CRASHPLAN_IDP_CRED collection instead of the class's mapped collection, with
    // the same match-all query.
    return mongoTemplate.findOne(query, IdentityProviderSettings.class,"CRASHPLAN_IDP_CRED");

  }

  @Override
  public void removeAADCredentials(int cloudId) {
    logger.debug("......................removeAADCredentials.................");
    Criteria criteria = new Criteria();
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Because the criteria is empty, this deletes every IdentityProviderSettings document of the
    // cloud, not just one.
    mongoTemplate.findAllAndRemove(query, IdentityProviderSettings.class);

  }

  @Override
  public void saveAADCredentials(int cloudId, IdentityProviderSettings aadCredentials) {
    logger.debug("......................saveAADCredentials.................");
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // save inserts and assigns an id when the object has none, and replaces the document with the
    // same id otherwise, so saving two objects without ids creates two records.
    mongoTemplate.save(aadCredentials);

  }

  @Override
  public void saveAADAuthorizationtoken(int cloudId, AADAuthorizationToken aadAuthorizationToken) {
    logger.debug(
        "......................saveAADAuthorizationtoken................." + aadAuthorizationToken.toString());
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Same insert-or-replace behaviour as saveAADCredentials.
    mongoTemplate.save(aadAuthorizationToken);

  }

  @Override
  public AADAuthorizationToken getAADAuthorizationtoken(int cloudId) {
    logger.debug("......................getAADAuthorizationtoken.................");
    Criteria criteria = new Criteria();
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    // Returns the first token document or null; updateRefreshToken changes the first document
    // matched by the same kind of empty query.
    return mongoTemplate.findOne(query, AADAuthorizationToken.class);

  }

  @Override
  public void updateRefreshToken(int cloudId, String refreshToken, String accessToken) {
    logger.debug("......................updateRefreshToken.................");

    Query query = new Query();
    Update update = new Update();
    update.set("access_token", accessToken);
    update.set("refresh_token", refreshToken);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // updateFirst changes only one document and, without upsert, does nothing when no token has
    // been saved yet, so saveAADAuthorizationtoken must run first. The keys must match the token's
    // stored field names.
    mongoTemplate.updateFirst(query, update, AADAuthorizationToken.class);

  }

  @Override
  public void updateGroupDeltaNextLink(int cloudId, String groupDeltaNextLink) {
    logger.debug("......................updateGroupDeletLink.................");

    Query query = new Query();
    Update update = new Update();
    update.set("groupDeltaNextLink", groupDeltaNextLink);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Same first-document rule: with several IdentityProviderSettings records only one of them
    // receives the new delta link, and with none nothing is written.
    mongoTemplate.updateFirst(query, update, IdentityProviderSettings.class);

  }

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public List<IdentityProviderSettings> getAllAADCredentials(int cloudId) {
    logger.debug("......................getAllAADCredentials.................");
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findAll(IdentityProviderSettings.class);

  }

  @Override
  public void removeAADCredentials(int cloudId, ObjectId id) {
    logger.debug("......................removeAADCredentials................." + id);
    Criteria criteria = new Criteria();
    // Spring Data maps the id property to MongoDB's _id, so at most one document matches and
    // findAllAndRemove deletes it or nothing.
    criteria.andOperator(Criteria.where("id").is(id));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.findAllAndRemove(query, IdentityProviderSettings.class);

  }

  @Override
  public IdentityProviderSettings getAADCredentials(int cloudId, String aadCredId) {
    logger.debug("......................getAADCredentials................." + aadCredId);
    Criteria criteria = new Criteria();
    // Here the id arrives as a String, unlike the ObjectId overload of removeAADCredentials.
    criteria.andOperator(Criteria.where("id").is(aadCredId));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(query, IdentityProviderSettings.class);
  }

  @Override
  public void deleteAADCredentials(int cloudId, String aadCredId) {
    logger.debug("......................deleteAADCredentials.................");
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("id").is(aadCredId));
    Query query = new Query(criteria);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.findAllAndRemove(query, IdentityProviderSettings.class);
    logger.debug("...........end of deleteAADCredentials.................");
  }

  /**
   * Uploads filePath/fileName into the GridFS bucket under the name fileName, storing
   * lastModifiedTime in the file's metadata. Returns true on success and false on any exception,
   * which is logged rather than thrown.
   */
  @Override
  public boolean saveJsonFile(int cloudId, String fileName, String filePath,
      long lastModifiedTime) {

    logger.debug("..filePath....." + filePath + "..........fileName....ss...." + fileName);

    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    MongoDatabase db = mongoTemplate.getDb();

    String collectionName = "GOOGLE_SERVICE_ACCOUNTS";

    GridFSBucket gridFSBucket = GridFSBuckets.create(db, collectionName);
    // Uploading a file to GridFS
    logger.debug("...saving..Coll. new chnages .." + collectionName);
    File jsonFile = new File(filePath + "/" + fileName);

    // The old copy is deleted after the new upload so that each name maps to one GridFS file. If
    // the local file fails to open, the old copy is kept and false is returned.
    GridFSFile existingFile =
        gridFSBucket.find(new Document("filename", fileName)).first();
    try (FileInputStream streamToUploadFrom = new FileInputStream(jsonFile)) {
      Document metadata = new Document("lastModifiedTime", lastModifiedTime);
      GridFSUploadOptions options = new GridFSUploadOptions().metadata(metadata);

      ObjectId fileId = gridFSBucket.uploadFromStream(fileName, streamToUploadFrom, options);
      // existingFile was looked up before the upload, so it is the old copy and never the file
      // just stored; only that one match is removed, even if more files share the name.
      if (existingFile != null) {
        gridFSBucket.delete(existingFile.getObjectId());
        logger.debug("Existing file deleted: " + fileName);
      }

      logger.debug("File uploaded with id: " + fileId);
      return true;
    } catch (IOException e) {
      logger.error("failed to save license key file......" + e.getMessage());
      return false;
    } catch (Exception e) {
      logger.error("failed to save license key file......" + e.getMessage());
      return false;
    }
  }

  /**
   * Copies the GridFS file named fileName to destinationPath/fileName, overwriting a local file of
   * that name. Returns false when no stored file has that name or on most errors; a missing-chunk
   * error or an exception without a message is rethrown as FileNotFoundException.
   */
  @Override
  public boolean getServiceAccountJson(int cloudId, String destinationPath, String fileName)
      throws FileNotFoundException {
    try {
      MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
      MongoDatabase db = mongoTemplate.getDb();

      String collectionName = "GOOGLE_SERVICE_ACCOUNTS";
      GridFSBucket gridFSBucket = GridFSBuckets.create(db, collectionName);

      GridFSFile gridFSFile = gridFSBucket.find(new Document("filename", fileName)).first();
      logger.debug(".......fileName" + fileName + "..." + destinationPath + "..." + collectionName);
      if (gridFSFile != null) {
        // The whole file is buffered in memory before the local file is opened, so a failed
        // download leaves no partial file on disk.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        gridFSBucket.downloadToStream(gridFSFile.getObjectId(), outputStream);
        try (FileOutputStream fileOutputStream =
            new FileOutputStream(destinationPath + "/" + fileName)) {
          outputStream.writeTo(fileOutputStream);
        }
        return true;
      } else {
        logger.debug("No file found with the given name.");
        return false;
      }

    } catch (Exception e) {
      e.printStackTrace();
      logger.error("failed to get Google account json Key File......" + e.getMessage());
      // String.valueOf turns a null message into the text null, so the equalsIgnoreCase check
      // catches exceptions that carry no message.
      if (String.valueOf(e.getMessage()).contains("Can't find a chunk")
          || String.valueOf(e.getMessage()).equalsIgnoreCase("null")) {
        logger.error("not null.......");
        throw new FileNotFoundException("File not found");
      }
      return false;
    }
  }

  @Override
  public IdentityProviderSettings getGworkspaceSettings(int cloudId) {
    logger.debug("......................getAllAADCredentials.................");

    MongoTemplate mongoTemplate =
        this.paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    Criteria criteria = new Criteria();

    Query query = new Query(criteria);
    // Same match-all lookup as getAADCredentials(int), so both return the same first
    // IdentityProviderSettings document.
    return mongoTemplate.findOne(query, IdentityProviderSettings.class);
  }

  @Override
  public MSAppSetting getMSAppSettingsDetails(int cloudId) {
    MongoTemplate mongoTemplate =
        this.paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Returns the first MSAppSetting document of the cloud, or null if none is stored.
    return mongoTemplate.findOne(new Query(), MSAppSetting.class);
  }
}
