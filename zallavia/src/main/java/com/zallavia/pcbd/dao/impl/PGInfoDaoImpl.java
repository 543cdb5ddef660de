/*
 * Reads storage-trend records, sums per-gateway storage from per-cloud MongoDB collections, and
 * writes new trend entries. Each method gets the MongoTemplate for the cloudId from the shared
 * factory. For reads it normalises the fixed collection name through getConvertDBCharacters and
 * upper-casing. The three trend readers share one shape: an inclusive timeStamp range filter, a
 * cursor over the matching raw documents, and conversion of each into PGInfo with the template's
 * converter. getTotalStoragePerPg instead runs an aggregation that sums sizeInMB for one gateway.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.element.PGInfoElement;
import com.zallavia.pcbd.dao.PGInfoDao;
import com.zallavia.pcbd.domain.PGInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;

public class PGInfoDaoImpl implements PGInfoDao {

    private static Logger logger = LogManager.getLogger(PGInfoDaoImpl.class);

    /**
     * Injected through the setter; every method uses it to reach the per-cloud template.
     */
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
    
    /**
     * Field names shared by the range filters, the gateway match and the aggregation grouping.
     */
    private static final String TIME_STAMP = "timeStamp";
    private static final String GATEWAY_NAME = "gatewayName";

    public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
        return paracloudMongoFactoryUtils;
    }

    public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
        this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
    }

    @Override
    public List<PGInfo> getPGInfo(int cloudId, String cloudName, long startTime, long endTime) {
        List<PGInfo> pgInfo = new ArrayList<PGInfo>();

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        String dbName = "pginfo_trends";
        // Dots and at-signs become underscores and the result is upper-cased, so "pginfo_trends"
        // yields "PGINFO_TRENDS".
        dbName = getConvertDBCharacters(dbName).toUpperCase();

        MongoCollection<Document> coll = mongoTemplate.getCollection(dbName);

        // Filters.eq encodes as timeStamp: {$gte: startTime, $lte: endTime}, which the server
        // treats as an inclusive range, so a record stamped exactly at endTime is included.
        Bson matchQuery = Filters.and(Filters.eq(TIME_STAMP, new Document("$gte", startTime).append("$lte", endTime)));
        // try-with-resources closes the server cursor even if conversion throws; a range with no
        // records returns an empty list.
        try (MongoCursor<Document> iterator = coll.find(matchQuery).iterator()) {

            while (iterator.hasNext()) {

                // The template's converter maps each raw Document to PGInfo with the same mapping
                // rules as typed queries.
                PGInfo info = mongoTemplate.getConverter().read(PGInfo.class, iterator.next());
                pgInfo.add(info);
            }
        }
        
        return pgInfo;
    }

    @Override
    public PGInfo getTotalStoragePerPg(int cloudId, String cloudName, String gatewayName) {
        PGInfo pgInfo = new PGInfo();

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        // Stays 0 when the gateway has no documents, so an unknown gateway reports 0 MB rather
        // than failing.
        float totalSizeUsed = 0;
        Criteria criteria = Criteria.where(GATEWAY_NAME).is(gatewayName);
        String dbName = "pginfo_trends";
        dbName = getConvertDBCharacters(dbName).toUpperCase();

        logger.debug(" DB NAME ..... " + dbName);
        // Matching one gatewayName and then grouping by it gives at most one row; for example, two
        // documents for the gateway with sizeInMB 10.5 and 4.5 give a single row with size 15.0.
        TypedAggregation<PGInfoElement> aggregation = Aggregation.newAggregation(PGInfoElement.class,
                Aggregation.match(criteria), Aggregation.group(GATEWAY_NAME).sum("sizeInMB").as("size"),
                Aggregation.sort(Sort.Direction.ASC, GATEWAY_NAME),
                Aggregation.project("size", GATEWAY_NAME),
                Aggregation.sort(Sort.Direction.ASC, GATEWAY_NAME));

        // Runs against the upper-cased collection name given here, and each result row is read as
        // a BasicDBObject.
        AggregationResults<BasicDBObject> result = mongoTemplate.aggregate(aggregation, dbName,
                BasicDBObject.class);

        List<BasicDBObject> stateStatsList = result.getMappedResults();
        // With at most one group, the loop just picks up that row's sum, and the cast narrows it
        // from double to float.
        for (BasicDBObject dbObject : stateStatsList) {
            logger.debug("&&&&&&Instance");
            totalSizeUsed = (float) dbObject.getDouble("size");
        }
        pgInfo.setSizeInMB(totalSizeUsed);
        pgInfo.setGatewayName(gatewayName);

        logger.debug(
                " SDASSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS     .............. " + totalSizeUsed);
        return pgInfo;
    }

    private static String getConvertDBCharacters(String dbName) {
        // Plain character replacement; for example, "a.b@c" becomes "a_b_c".
        String replacedDbName = dbName.replace(".", "_");
        replacedDbName = replacedDbName.replace("@", "_");
        return replacedDbName;
    }

    /**
     * Same inclusive range read as getPGInfo, over ODINFO_TRENDS, logging each record's size.
     */
    @Override
    public List<PGInfo> getODInfo(int cloudId, String cloudName, long startTime, long endTime) {
        List<PGInfo> pgInfo = new ArrayList<PGInfo>();
        logger.debug("Start time..:" + startTime + "endTime" + endTime);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        String dbName = "odinfo_trends";
        dbName = getConvertDBCharacters(dbName).toUpperCase();
        MongoCollection<Document> coll = mongoTemplate.getCollection(dbName);

        Bson matchQuery = Filters.and(Filters.eq(TIME_STAMP, new Document("$gte", startTime).append("$lte", endTime)));
        try (MongoCursor<Document> iterator = coll.find(matchQuery).iterator()) {

            while (iterator.hasNext()) {

                PGInfo info = mongoTemplate.getConverter().read(PGInfo.class, iterator.next());
                pgInfo.add(info);
                logger.debug("Size..:" + info.getSizeInMB());
            }
        }

        return pgInfo;
    }

    /**
     * Same inclusive range read as getPGInfo, over BLOBINFO_TRENDS, logging each record's size.
     */
    @Override
    public List<PGInfo> getBlobStorageInfo(int cloudId, String cloudName, long startTime, long endTime) {
        logger.debug("Start time..:" + startTime + "endTime" + endTime);
        List<PGInfo> pgInfo = new ArrayList<PGInfo>();
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        String dbName = "blobinfo_trends";
        dbName = getConvertDBCharacters(dbName).toUpperCase();
        MongoCollection<Document> coll = mongoTemplate.getCollection(dbName);
        Bson matchQuery = Filters.and(Filters.eq(TIME_STAMP, new Document("$gte", startTime).append("$lte", endTime)));
        try (MongoCursor<Document> iterator = coll.find(matchQuery).iterator()) {

            while (iterator.hasNext()) {

                PGInfo info = mongoTemplate.getConverter().read(PGInfo.class, iterator.next());
                pgInfo.add(info);
                logger.debug("Size..:" + info.getSizeInMB());
            }
        }
        return pgInfo;
    }

    @Override
    public void savePGInfo(int cloudId, String tableName, PGInfoElement pgInfoElement) {
        try {
            MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
            // Only upper-casing is applied here, without the dot and at-sign replacement the
            // readers use; a null tableName throws here and is caught below.
            tableName = tableName.toUpperCase();

            // The collection is created on the first insert for a given name and reused
            // afterwards.
            if (!mongoTemplate.collectionExists(tableName)) {
                mongoTemplate.createCollection(tableName);
            }
            mongoTemplate.insert(pgInfoElement, tableName);

        } catch (Exception e) {
            // Every failure is logged and not rethrown, so the caller gets no signal that the
            // insert did not happen.
            logger.trace(" Exception  :" + e);
            logger.error(" Exception  :" + e.getMessage());
        }

    }
}
