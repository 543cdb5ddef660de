/*
 * Reads and writes per-cloud application settings in MongoDB, and each call first gets the
 * MongoTemplate for its cloudId from the shared factory. The MS, EWS and C2C settings are each
 * kept as a single document. A save looks up the current document with an unfiltered findOne,
 * removes it, and gives its ObjectId to the new object, so the id stays the same across saves.
 * Saving MS settings also writes a copy into C2C_APP_SETTING and copies its tenantId onto any
 * existing EWS setting. The storage API setting is stored under the fixed id in CONFIG_ID, so a
 * plain save overwrites it.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.ODBConnectorSettingDao;
import com.zallavia.pcbd.domain.C2CAppSettings;
import com.zallavia.pcbd.domain.EWSAppSetting;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSStorageAPISetting;
import com.zallavia.pcbd.domain.ODBConnectorSetting;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class ODBConnectorSettingDaoImpl implements ODBConnectorSettingDao {

    /**
     * Fixed _id under which the storage API setting is both written and looked up, so those two
     * methods only ever touch one document.
     */
    private static final String CONFIG_ID = "singleton";

    /**
     * Injected through the setter; every method dereferences it, so it must be set before any DAO
     * call.
     */
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

    public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
        return paracloudMongoFactoryUtils;
    }

    public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
        this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
    }

    /**
     * Spring's save inserts when the object has no id and replaces the stored document when it has
     * one; no prior lookup is done here.
     */
    @Override
    public void saveODBConnectorSettingsToDB(int cloudId, ODBConnectorSetting odbConnectorSetting) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.save(odbConnectorSetting);

    }

    @Override
    public ODBConnectorSetting getConnectorSettingByConfigId(int cloudId, String configId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Compares _id with the given string as is; findOne returns null when nothing matches.
        Criteria criteria = Criteria.where("_id").is(configId);
        Query query = new Query(criteria);
        return mongoTemplate.findOne(query, ODBConnectorSetting.class);
    }

    @Override
    public List<ODBConnectorSetting> getAllConnectorSettingImages(int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Returns every document mapped to ODBConnectorSetting, or an empty list when there are
        // none.
        return mongoTemplate.findAll(ODBConnectorSetting.class);
    }

    @Override
    public MSAppSetting getMSAppSettingsDetailsByConfigId(int cloudId, String configId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Criteria criteria = Criteria.where("_id").is(configId);
        Query query = new Query(criteria);
        return mongoTemplate.findOne(query, MSAppSetting.class);

    }

    @Override
    public void saveMSAppSettingsDetails(int cloudId, MSAppSetting msAppSetting) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // The empty-query findOne picks the first stored document, if any, and its id is carried
        // over so the replacement keeps the same _id. With no existing document, save assigns a
        // new id, which the C2C copy below then reuses.
        MSAppSetting msSetting = getMSAppSettingsDetails(cloudId);
        if (msSetting != null && msSetting.getId() != null) {
            ObjectId id = msSetting.getId();
            mongoTemplate.remove(msSetting);
            msAppSetting.setId(id);
        }
        mongoTemplate.save(msAppSetting);
        // Second copy goes to C2C_APP_SETTING under the same id, replacing whatever document that
        // collection already holds.
        mongoTemplate.remove(new Query(Criteria.where("_id").ne(msAppSetting.getId())), "C2C_APP_SETTING");
        mongoTemplate.save(msAppSetting, "C2C_APP_SETTING");
        // The tenant id is only copied when an EWS document already exists with an id; none is
        // created here.
        EWSAppSetting ewsAppSetting = getEwsAppSettingDetail(cloudId);
        if (ewsAppSetting != null && ewsAppSetting.getId() != null) {
            ewsAppSetting.setTenantId(msAppSetting.getTenantId());
            mongoTemplate.save(ewsAppSetting);
        }

    }

    @Override
    public MSAppSetting getMSAppSettingsDetails(int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Unfiltered findOne returns the first document found, or null when the collection is
        // empty.
        return mongoTemplate.findOne(new Query(), MSAppSetting.class);

    }

    @Override
    public EWSAppSetting getEwsAppSettingDetail(int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Query query = new Query();
        return mongoTemplate.findOne(query, EWSAppSetting.class);
    }

    @Override
    public void saveEWSAppSettingsDetails(int cloudId, EWSAppSetting ewsAppSetting) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Same replace-and-keep-id pattern as the MS save, but nothing is mirrored into other
        // collections.
        EWSAppSetting msSetting = getEwsAppSettingDetail(cloudId);
        if (msSetting != null && msSetting.getId() != null) {
            ObjectId id = msSetting.getId();
            mongoTemplate.remove(msSetting);
            ewsAppSetting.setId(id);
        }
        mongoTemplate.save(ewsAppSetting);

    }

    @Override
    public EWSAppSetting getEWAppSettingsDetailsByConfigId(int cloudId, String configId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        Criteria criteria = Criteria.where("_id").is(configId);
        Query query = new Query(criteria);
        return mongoTemplate.findOne(query, EWSAppSetting.class);
    }

    @Override
    public void saveC2CAppSettingsDetails(int cloudId, MSAppSetting msAppSetting) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // The id comes from the existing C2CAppSettings document, but the object written to
        // C2C_APP_SETTING is the MSAppSetting passed in.
        C2CAppSettings c2cAppSetting = getC2CAppSettingsDetails(cloudId);
        if (c2cAppSetting != null && c2cAppSetting.getId() != null) {
            ObjectId id = c2cAppSetting.getId();
            mongoTemplate.remove(c2cAppSetting);
            msAppSetting.setId(id);
        }
        mongoTemplate.save(msAppSetting, "C2C_APP_SETTING");

    }

    @Override
    public C2CAppSettings getC2CAppSettingsDetails(int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.findOne(new Query(), C2CAppSettings.class);
    }

    @Override
    public MSStorageAPISetting getMSStorageAPISetting(int cloudId) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        // Looks up the fixed id and returns null until a save has written that document.
        return mongoTemplate.findById(CONFIG_ID, MSStorageAPISetting.class);
    }

    @Override
    public void saveMSStorageAPISettingDetails(int cloudId, MSStorageAPISetting msStorageAPISetting) {
        // Setting the id first makes every save target the same document, replacing it instead of
        // adding a new one.
        msStorageAPISetting.setId(CONFIG_ID);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.save(msStorageAPISetting);
    }

}
