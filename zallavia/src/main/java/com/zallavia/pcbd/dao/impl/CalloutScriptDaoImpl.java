/*
 * Persists callout scripts in the Mongo database of one cloud, getting the MongoTemplate from the
 * injected factory by cloudId on each call. A script is looked up by the pair of its name and its
 * argument list. Scripts are deleted in bulk by the backupFolderId they belong to. The cloudName
 * parameters play no part in any query.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.CalloutScriptDao;
import com.zallavia.pcbd.domain.CalloutScript;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class CalloutScriptDaoImpl implements CalloutScriptDao {

    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

    public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
        return paracloudMongoFactoryUtils;
    }

    public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
        this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
    }

    @Override
    public void saveCalloutScript(int cloudId, String cloudName,CalloutScript calloutScript) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        // Inserts when the script has no id, otherwise replaces the stored script with that id.
        mongoTemplate.save(calloutScript);
    }

    @Override
    public CalloutScript getCalloutScript(int cloudId, String cloudName,String scriptName,List<String> scriptArgs) {
        Criteria criteria = new Criteria();
        // Both conditions must hold. An is on a list compares the whole stored array, so the
        // arguments must match in order and count: [a, b] does not match [b, a]. findOne returns
        // the first match or null.
        criteria.andOperator(Criteria.where("scriptName").is(scriptName),Criteria.where("scriptArgs").is(scriptArgs));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return mongoTemplate.findOne(new Query(criteria), CalloutScript.class);
    }

    @Override
    public List<CalloutScript> getAllCalloutScript(int cloudId, String cloudName) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return mongoTemplate
                .findAll(CalloutScript.class);
    }

    @Override
    public void deleteCalloutScriptForPolicyId(int cloudId, String cloudName,List<ObjectId> idList) {

        Criteria criteria = new Criteria();
        // Matches scripts whose backupFolderId is any of the given ids; an empty list matches
        // nothing.
        criteria.andOperator(Criteria.where("backupFolderId").in(idList));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        // Deletes every match; the removed documents it returns are not used.
        mongoTemplate.findAllAndRemove(new Query(criteria), CalloutScript.class);
        
    }
    
}
