/*
 * Stores and queries file revisions, the consolidated images they point to, chunk details and sync
 * overviews, choosing the store for each call from cloudId. Most methods fetch a MongoTemplate
 * from paracloudMongoFactoryUtils for that cloud on every call, while the SQL and HQL methods run
 * through the current Hibernate session from paracloudSessionFactoryUtils. The "latest revision
 * per image" methods share one aggregation on the REVISIONS collection: match, group by the
 * consolidatedImage reference keeping a revision id and time, sort newest first, then project that
 * revision id back into _id. Those ids then go to getAllLatestRevision, which loads the full
 * FileRevision documents in a second round trip. Both factory fields must be set through their
 * setters before any query method runs; the class holds no other state.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.DBRef;
import com.mongodb.client.AggregateIterable;
import com.mongodb.client.MongoCollection;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.PCHelperConstant;
import com.zallavia.paracloud.constant.PCHelperConstant.REVISION_STATUS;
import com.zallavia.pcbd.dao.FileRevisionDao;
import com.zallavia.pcbd.domain.BackupFile;
import com.zallavia.pcbd.domain.ChunkDetail;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.DailySyncOverView;
import com.zallavia.pcbd.domain.FileRevision;
import com.zallavia.pcbd.domain.SyncOverView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class FileRevisionDaoImpl implements FileRevisionDao {

	Logger logger = LoggerFactory.getLogger(FileRevisionDaoImpl.class);
	
	/**
	 * Supplies the Hibernate session for a cloud id. Only the methods that build SQL or HQL
	 * strings use it; every other method goes through paracloudMongoFactoryUtils.
	 */
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	
	/**
	 * Supplies the MongoTemplate for a cloud id. No method keeps the template, so each call asks
	 * for it again and always works against the cloud named by its own cloudId argument.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	/**
	 * The consolidatedImage field of a revision holds a DBRef, so this path reaches the referenced
	 * image's id and lets queries match by image id without loading the image.
	 */
	private static final String CONSOLIDATED_IMAGE_ID = "consolidatedImage.$id";
	private static final String LAST_MODIFIED_TIME="lastModifiedTime";	
	
	private static final String STATUS = "status";
	private static final String DELETED = "DELETED";
	private static final String ADDED = "ADDED";
	private static final String DEVICE_ID = "deviceId";
	
	private static final String DOLLAR_MATCH = "$match";
	private static final String REVISIONS ="REVISIONS";
	private static final String DOLLAR_CONSOLIDATED_IMAGE ="$consolidatedImage";	
	
	private static final String DOC_ID = "docId";
	private static final String DOLLAR_LAST = "$last";
	/**
	 * A field reference, not a field name: with the leading $, the aggregation reads the value of
	 * lastModifiedTime from each document.
	 */
	private static final String DOLLLAR_LAST_MODIFIED_TIME ="$lastModifiedTime";
	
	private static final String DOLLAR_GROUP ="$group";
	private static final String DOLAR_SORT = "$sort";
	/**
	 * Refers to the docId field built by the group stage, not to the _id of the original revision;
	 * the project stage uses it to put the kept revision id back into _id.
	 */
	private static final String DOLLAR_ID = "$docId";
	private static final String CONSOLIDATED_IMAGE ="consolidatedImage";
	private static final String DOLLAR_PROJECT = "$project";
	private static final String DEVICE_PATH="devicePath";
	private static final String MODIFIED_TIME="modifiedTime";
	private static final String USER_NAME="userName";
	
	
	
	/**
	 * Closes the grouped subquery and names it rmax, so the fragment that follows can join on rmax
	 * columns. The SQL methods concatenate these fragments in a fixed order.
	 */
	private static final String GROUP_BY_CONSOLIDATED_IMAGE_FK_RAMX ="group by CONSOLIDATED_IMAGE_FK) rmax ";
	
	private static final String ON_R_CONSOLIDATED_IMAGE_FK_RMAX_CONSOLIDATED_IMAGE_FK ="on r.CONSOLIDATED_IMAGE_FK=rmax.CONSOLIDATED_IMAGE_FK ";
	
	/**
	 * One name used three ways in the aggregations: as a match key, as the group key through
	 * "$fSPath", and as the projected output field that getFSPAths reads back.
	 */
	private static final String F_SPATH ="fSPath";
	
	/**
	 * Yields the newest timestamp per image inside the grouped subquery; the outer join then
	 * compares each row with it.
	 */
	private static final String MAX_LAST_MODIFIED_TIME_STAMP ="max(LAST_MODIFIED_TIMESTAMP)";
	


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

	/**
	 * Must run before any Mongo method is called, since each of them calls
	 * getParacloudMongoTemplate on this field.
	 */
	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public FileRevision getLatestRevision(int cloudId, String cloudName,
			ObjectId consolidateImageId) {
		// Sorting by lastModifiedTime descending and limiting to one makes findOne return the
		// newest revision of the image, or null when the image has no revisions.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));
		query.limit(1);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, FileRevision.class);
	}
	
	@Override
	public FileRevision getLatestPresentRevision(int cloudId, String cloudName,
			ObjectId consolidateImageId) {
		Criteria criteria = new Criteria();
		// The status is compared with the enum's string form, so it matches only when revisions
		// store exactly that text; any other status, including a missing one, passes the ne test.
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId),Criteria.where(STATUS).ne(REVISION_STATUS.DELETED.toString()));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));
		query.limit(1);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, FileRevision.class);
	}

	@Override
	public List<FileRevision> getAllRevisions(int cloudId, String cloudName,
			ObjectId consolidateImageId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId));
		Query query = new Query(criteria);
		// There is no limit, so every revision of the image comes back, newest first; an image
		// with no revisions gives an empty list.
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, FileRevision.class);
	}

	@Override
	public void saveRevision(int cloudId, String cloudName,
			FileRevision fileRevision) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// save inserts the revision when it has no id yet and replaces the stored document with
		// the same id otherwise.
		mongoTemplate.save(fileRevision);		
	}

	@Override
	public List<FileRevision> getLatestByRevisionsByConsoIds(int cloudId,
			String cloudName, List<ObjectId> consoIdList, String userName) {
		
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		//1...match
		List<Bson> pipeline = new ArrayList<Bson>();
		BasicDBObject match = null;
		BasicDBObject inQuery = new BasicDBObject();
		// Keeps only revisions whose referenced image id is in consoIdList; an empty list matches
		// nothing, so the method then returns an empty list.
		inQuery.put(CONSOLIDATED_IMAGE_ID, new BasicDBObject("$in",consoIdList));
		
		List<String> statusList = new ArrayList<String>();
		statusList.add("RESTORED");
		statusList.add(DELETED);
		// $nin drops revisions whose status is RESTORED or DELETED; revisions with any other
		// status, or no status field, still enter the group.
		inQuery.put(STATUS, new BasicDBObject("$nin",statusList));		
		match = new BasicDBObject(DOLLAR_MATCH, inQuery);
		
		MongoCollection<BasicDBObject> collection = mongoTemplate.getCollection(REVISIONS).withDocumentClass(BasicDBObject.class);
		
		//2... GROUP
		BasicDBObject groupFields = new BasicDBObject("_id", DOLLAR_CONSOLIDATED_IMAGE);
		groupFields.put(DOC_ID, new BasicDBObject(DOLLAR_LAST,"$_id"));
		// Both $last accumulators read from the same last-arriving document, so docId and
		// lastModifiedTime always describe one revision.
		groupFields.put(LAST_MODIFIED_TIME, new BasicDBObject(DOLLAR_LAST,DOLLLAR_LAST_MODIFIED_TIME));	
		BasicDBObject group = new BasicDBObject(DOLLAR_GROUP, groupFields);
		
		//3... Sort
		DBObject sortFields = new BasicDBObject(LAST_MODIFIED_TIME, -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		// BasicDBObject is a map, so this put replaces the 0 set in the constructor; the projected
		// _id becomes the docId value, meaning the id of the kept revision rather than the image
		// reference.
		projectFields.put("_id", DOLLAR_ID);
		projectFields.put(CONSOLIDATED_IMAGE, "$_id");
		projectFields.put(LAST_MODIFIED_TIME, DOLLLAR_LAST_MODIFIED_TIME);
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);
		
		
		pipeline.add(match);
		pipeline.add(group);
		pipeline.add(sort);
		pipeline.add(project);
		
		AggregateIterable<BasicDBObject> aggregate = collection.aggregate(pipeline);
		List<ObjectId> listOfRevisionIds = new ArrayList<ObjectId>();
		
		// Each output _id is a revision id. Going through toString and new ObjectId rebuilds it as
		// an ObjectId; a value that is not a 24-digit hex string would make the constructor throw.
		for (DBObject obj : aggregate) {
			Object revisionId = obj.get("_id");
			 listOfRevisionIds.add(new ObjectId(revisionId.toString()));

		}
		// The aggregation yields only ids, so this second query loads the full revisions. Its
		// result follows the order the database returns for $in, not the newest-first order built
		// above.
		List<FileRevision> revisionList = getAllLatestRevision(mongoTemplate, listOfRevisionIds);
		
		logger.debug(" SIZE OF NEW LIST " + revisionList.size());

		return revisionList;
	}
	
private List<FileRevision> getAllLatestRevision(MongoOperations mongoTemplate,
			List<ObjectId> revisionIds) {
		Criteria criteria = new Criteria();
		// In Spring Data mapping, "id" maps to the document's _id. An empty id list gives an $in
		// over nothing, and the result is an empty list.
		criteria.andOperator(Criteria.where("id").in(revisionIds));
		Query query = new Query(criteria);		
		return mongoTemplate.find(query, FileRevision.class);				
	}

	@Override
	public List<FileRevision> getAllRevisionsImagesByPathAndStatus(int cloudId,
			String cloudName, String path, long timestamp,String status) {
		Criteria criteria = new Criteria();	
		// The path is passed to regex unquoted and unanchored, so it matches anywhere inside
		// devicePath, and characters such as '.' or '(' act as pattern syntax. "/a.b" would also
		// match "/aXb/c".
		Criteria pathLikeCriteria = Criteria.where("devicePath").regex(path);
		// The time test is strict: a revision whose lastModifiedTime equals timestamp is left out.
		// All three conditions must hold together.
		criteria.andOperator(pathLikeCriteria,Criteria.where("status").is(status),Criteria.where("lastModifiedTime").gt(timestamp));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, "modifiedTime"));		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, FileRevision.class);
	}
	
	@Override
	public List<FileRevision> getAllRevisionsImagesByPathAndStatusForMC(
			int cloudId, String cloudName, String path, long timestamp,
			String status) {
		Criteria criteria = new Criteria();	
		Criteria pathLikeCriteria = Criteria.where("devicePath").regex(path);
		criteria.andOperator(pathLikeCriteria,Criteria.where("status").is(status),Criteria.where("lastModifiedTime").gt(timestamp));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, "modifiedTime"));		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// This runs the same query as getAllRevisionsImagesByPathAndStatus; the mini cloud
		// narrowing happens afterwards in memory, not in the query.
		List<FileRevision> list= mongoTemplate.find(query, FileRevision.class);
		List<FileRevision> minicloudList=new ArrayList<FileRevision>();
		for(FileRevision revision: list ){
			// Each returned revision needs its consolidatedImage loaded, because it is
			// dereferenced here with no null check; only revisions whose image reports
			// isMiniCloud() are kept, in the query's order.
			if(!revision.getConsolidatedImage().isMiniCloud()){
				continue;
				}else {
					minicloudList.add(revision);
				}
		}
		
		return minicloudList;
	}
	

	@Override
	public List<FileRevision> getAllRevisionsImagesByPath(int cloudId,
			String cloudName, String path, long timestamp) {
		Criteria criteria = new Criteria();	
		Criteria pathLikeCriteria = Criteria.where("devicePath").regex(path);
		criteria.andOperator(pathLikeCriteria,Criteria.where("lastModifiedTime").gt(timestamp));
		Query query = new Query(criteria);
		// This is the path query without a status condition, so revisions of every status newer
		// than timestamp come back, ordered by modifiedTime descending.
		query.with(Sort.by(Direction.DESC, "modifiedTime"));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, FileRevision.class);
	}

	@Override
	public Long getCountOfAllFileRevisionsHavingStatus(int cloudId,
			String cloudName, String status) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		//1...match
		List<Bson> pipeline = new ArrayList<Bson>();
		BasicDBObject match = null;
		BasicDBObject newQuery = new BasicDBObject();
		// Unlike getLatestByRevisionsByConsoIds, the match is an exact status equality with no
		// image filter, so every image that has a revision with this status takes part.
		newQuery.put(STATUS,status);
		// The debug text carries no data; it only marks that the status aggregation is being
		// built.
		logger.debug(" SDASDA SD WS");
		match = new BasicDBObject(DOLLAR_MATCH, newQuery);
		
		MongoCollection<BasicDBObject> collection = mongoTemplate.getCollection(REVISIONS).withDocumentClass(BasicDBObject.class);
		
		//2... GROUP
		BasicDBObject groupFields = new BasicDBObject("_id", DOLLAR_CONSOLIDATED_IMAGE);
		groupFields.put(DOC_ID, new BasicDBObject(DOLLAR_LAST,"$_id"));
		groupFields.put(LAST_MODIFIED_TIME, new BasicDBObject(DOLLAR_LAST,DOLLLAR_LAST_MODIFIED_TIME));	
		BasicDBObject group = new BasicDBObject(DOLLAR_GROUP, groupFields);
		
		//3... Sort
		DBObject sortFields = new BasicDBObject(LAST_MODIFIED_TIME, -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		projectFields.put("_id", DOLLAR_ID);
		projectFields.put(CONSOLIDATED_IMAGE, "$_id");
		projectFields.put(LAST_MODIFIED_TIME, DOLLLAR_LAST_MODIFIED_TIME);
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);
		
		pipeline.add(match);
		pipeline.add(group);
		pipeline.add(sort);
		pipeline.add(project);
		
		AggregateIterable<BasicDBObject> aggregate = collection.aggregate(pipeline);
		List<ObjectId> listOfRevisionIds = new ArrayList<ObjectId>();
		
		for (DBObject obj : aggregate) {
			Object revisionId = obj.get("_id");
			 listOfRevisionIds.add(new ObjectId(revisionId.toString()));

		}
		// The count comes from the loaded revisions: one per image that has at least one revision
		// with the status. For example, image1 with two such revisions and image2 with one give 2,
		// not 3.
		List<FileRevision> revisionList = getAllLatestRevision(mongoTemplate, listOfRevisionIds);
		
		if(revisionList!=null)
		{
			int size=revisionList.size();
			return (long)size;
		}
		else
		return 0L;
	}
	
	
	
	@Override
	public List<ObjectId> getLatestFileRevisionConsolidatedIds(int cloudId,
			String cloudName, String status, int offset, int rows) {
		BasicDBObject newQuery = new BasicDBObject();
		newQuery.put(STATUS,status);
		// The status match is handed to the shared helper, which returns image ids rather than
		// revisions.
		return getLatestFileRevisionConsolidatedIds(cloudId, newQuery);
	}

	/**
	 * The ids of the images whose revisions match newQuery, the image of the newest revision first.
	 */
	private List<ObjectId> getLatestFileRevisionConsolidatedIds(int cloudId, BasicDBObject newQuery) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
				
		//1...match
		List<Bson> pipeline = new ArrayList<Bson>();
		BasicDBObject match = null;
		match = new BasicDBObject(DOLLAR_MATCH, newQuery);
		
		MongoCollection<BasicDBObject> collection = mongoTemplate.getCollection(REVISIONS).withDocumentClass(BasicDBObject.class);
		
		//2... GROUP
		BasicDBObject groupFields = new BasicDBObject("_id", DOLLAR_CONSOLIDATED_IMAGE);
		groupFields.put(DOC_ID, new BasicDBObject(DOLLAR_LAST,"$_id"));
		groupFields.put(LAST_MODIFIED_TIME, new BasicDBObject(DOLLAR_LAST,DOLLLAR_LAST_MODIFIED_TIME));	
		BasicDBObject group = new BasicDBObject(DOLLAR_GROUP, groupFields);
		
		//3... Sort
		DBObject sortFields = new BasicDBObject(LAST_MODIFIED_TIME, -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		projectFields.put("_id", DOLLAR_ID);
		projectFields.put(CONSOLIDATED_IMAGE, "$_id");
		projectFields.put(LAST_MODIFIED_TIME, DOLLLAR_LAST_MODIFIED_TIME);
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);
		
		pipeline.add(match);
		pipeline.add(group);
		pipeline.add(sort);
		pipeline.add(project);
		
		AggregateIterable<BasicDBObject> aggregate = collection.aggregate(pipeline);
		List<ObjectId> listOfConsIds = new ArrayList<ObjectId>();
		
		for (DBObject obj : aggregate) {
			// This reads the projected consolidatedImage, which is the group key, so each matched
			// revision must store that field as a DBRef; any other stored type makes the cast
			// fail. The DBRef's id becomes the image id that is returned.
			DBRef dbRef=(DBRef) obj.get(CONSOLIDATED_IMAGE);
			listOfConsIds.add(new ObjectId(dbRef.getId().toString()));
		}
		return listOfConsIds;
	}

	@Override
	public List<FileRevision> getAllFileRevisionsForIds(int cloudId,
			String cloudName, List<ObjectId> consoIds) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).in(consoIds));
		Query query = new Query(criteria);
		// The sort runs across all the requested images together, so revisions of different images
		// are interleaved by time rather than grouped by image.
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, FileRevision.class);
	}

	@Override
	public List<FileRevision> getAllLatestFileRevisionsImagesByIndexes(
			int cloudId, String cloudName, String status, long timestamp, int offset, int rows) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		//1...match
		List<Bson> pipeline = new ArrayList<Bson>();
		BasicDBObject match = null;
		BasicDBObject newQuery = new BasicDBObject();
		newQuery.put(STATUS,status);
		// Besides the status, only revisions strictly newer than timestamp enter the group, so an
		// image whose newest match is older than that is left out entirely.
		newQuery.put(LAST_MODIFIED_TIME, new BasicDBObject("$gt",timestamp));
		match = new BasicDBObject(DOLLAR_MATCH, newQuery);
		
		MongoCollection<BasicDBObject> collection = mongoTemplate.getCollection(REVISIONS).withDocumentClass(BasicDBObject.class);
		
		//2... GROUP
		BasicDBObject groupFields = new BasicDBObject("_id", DOLLAR_CONSOLIDATED_IMAGE);
		groupFields.put(DOC_ID, new BasicDBObject(DOLLAR_LAST,"$_id"));
		groupFields.put(LAST_MODIFIED_TIME, new BasicDBObject(DOLLAR_LAST,DOLLLAR_LAST_MODIFIED_TIME));	
		BasicDBObject group = new BasicDBObject(DOLLAR_GROUP, groupFields);
		
		//3... Sort
		DBObject sortFields = new BasicDBObject(LAST_MODIFIED_TIME, -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		projectFields.put("_id", DOLLAR_ID);
		projectFields.put(CONSOLIDATED_IMAGE, "$_id");
		projectFields.put(LAST_MODIFIED_TIME, DOLLLAR_LAST_MODIFIED_TIME);
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);		
		
		pipeline.add(match);
		pipeline.add(group);
		pipeline.add(sort);
		pipeline.add(project);
		
		AggregateIterable<BasicDBObject> aggregate = collection.aggregate(pipeline);
		List<ObjectId> listOfRevisionIds = new ArrayList<ObjectId>();		
		for (DBObject obj : aggregate) {
			Object revisionId = obj.get("_id");
			 listOfRevisionIds.add(new ObjectId(revisionId.toString()));

		}
		return getAllLatestRevision(mongoTemplate, listOfRevisionIds);	
		
	}
	
	@Override
	public List<FileRevision> getAllLatestFileRevisionsImagesByIndexesForUser(
			int cloudId, String cloudName, String status, long timestamp,
			int offset, int rows,String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);		
		//1...match
		List<Bson> pipeline = new ArrayList<Bson>();
		BasicDBObject match = null;		
		BasicDBObject newQuery = new BasicDBObject();
		newQuery.put(STATUS,status);
		// The user name is an exact, case-sensitive equality here, unlike userQuery, which matches
		// names case-insensitively.
		newQuery.put(USER_NAME, userName);
		newQuery.put(LAST_MODIFIED_TIME, new BasicDBObject("$gt",timestamp));		
		match = new BasicDBObject(DOLLAR_MATCH, newQuery);
		
		MongoCollection<BasicDBObject> collection = mongoTemplate.getCollection(REVISIONS).withDocumentClass(BasicDBObject.class);
		
		//2... GROUP
		BasicDBObject groupFields = new BasicDBObject("_id", DOLLAR_CONSOLIDATED_IMAGE);
		groupFields.put(DOC_ID, new BasicDBObject(DOLLAR_LAST,"$_id"));
		groupFields.put(LAST_MODIFIED_TIME, new BasicDBObject(DOLLAR_LAST,DOLLLAR_LAST_MODIFIED_TIME));	
		BasicDBObject group = new BasicDBObject(DOLLAR_GROUP, groupFields);
		
		//3... Sort
		DBObject sortFields = new BasicDBObject(LAST_MODIFIED_TIME, -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		projectFields.put("_id", DOLLAR_ID);
		projectFields.put(CONSOLIDATED_IMAGE, "$_id");
		projectFields.put(LAST_MODIFIED_TIME, DOLLLAR_LAST_MODIFIED_TIME);
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);		
		
		pipeline.add(match);
		pipeline.add(group);
		pipeline.add(sort);
		pipeline.add(project);
		
		AggregateIterable<BasicDBObject> aggregate = collection.aggregate(pipeline);
		List<ObjectId> listOfRevisionIds = new ArrayList<ObjectId>();		
		for (DBObject obj : aggregate) {
			Object revisionId = obj.get("_id");
			 listOfRevisionIds.add(new ObjectId(revisionId.toString()));

		}
		return getAllLatestRevision(mongoTemplate, listOfRevisionIds);
	}

	@Override
	public Double getTotalSumOfFileSize(int cloudId, String cloudName) {
		Criteria criteria = Criteria.where(STATUS).ne(DELETED);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The value returned is the number of revisions whose status is not DELETED, converted to
		// a Double; no size field is read.
		long count = mongoTemplate.count(query, FileRevision.class);
		return new Double(count);
	}

	@Override
	public List<FileRevision> getAllOlderRevisionsExcludingCurrentRevision(
			int cloudId, String cloudName, String deletedStatus, long timestamp) {
		
		// Native SQL. The rmax subquery finds each image's newest LAST_MODIFIED_TIMESTAMP; the
		// join then keeps rows of the same image that are not at that maximum and are older than
		// :timestamp. For an image with rows at 5, 8 and 12 and a timestamp of 10, rows 5 and 8
		// are returned and 12 is not.
		String sql = "select r.* from REVISIONS r INNER JOIN (select "
				+ "CONSOLIDATED_IMAGE_FK,STATUS"
				+ ","
				+ MAX_LAST_MODIFIED_TIME_STAMP
				+ " as MAX_SERVER_TIMESTAMP from REVISIONS "
				+ GROUP_BY_CONSOLIDATED_IMAGE_FK_RAMX
				+ ON_R_CONSOLIDATED_IMAGE_FK_RMAX_CONSOLIDATED_IMAGE_FK
				+ " and r."
				+ "LAST_MODIFIED_TIMESTAMP"
				+ " != rmax.MAX_SERVER_TIMESTAMP "
				+ "  and r."
				+ "LAST_MODIFIED_TIMESTAMP"
				+ " <:timestamp ;";
		// addEntity maps each result row onto FileRevision. getCurrentSession only works where a
		// session is bound to the current context, so callers must run these Hibernate methods
		// inside that context.
		org.hibernate.Query query = paracloudSessionFactoryUtils
				.getParacloudSession(cloudId).getCurrentSession()
				.createSQLQuery(sql).addEntity(FileRevision.class);
		query.setParameter("timestamp", timestamp);
		return query.list();
	}

	@Override
	public List<String> getRevisionsAccordingToFilePath(int cloudId, String cloudName, List<String> fsPaths, long timestamp) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		//1..QUERY
		BasicDBObject query = new BasicDBObject();
		// Only revisions whose fSPath is one of the given paths and whose lastModifiedTime is
		// strictly after timestamp are matched.
		query.put(F_SPATH, new BasicDBObject("$in",fsPaths));
		query.put(LAST_MODIFIED_TIME, new BasicDBObject("$gt",timestamp));
		BasicDBObject match = new BasicDBObject(DOLLAR_MATCH, query);
		
		List<Bson> pipeline = new ArrayList<Bson>();		
		
		//2... GROUP
		BasicDBObject groupFields = new BasicDBObject("_id", "$fSPath");
		BasicDBObject group = new BasicDBObject(DOLLAR_GROUP, groupFields);
		
		//3... Sort
		DBObject sortFields = new BasicDBObject("lastServerModifiedTime", -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		// The project stage renames the group key back to fSPath, because getFSPAths reads that
		// field.
		projectFields.put(F_SPATH, "$_id");		
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);
		
		pipeline.add(match);
		pipeline.add(group);
		pipeline.add(sort);
		pipeline.add(project); 
		
		return getFSPAths(mongoTemplate, pipeline);
		
	}

	/**
	 * Runs the pipeline on REVISIONS and collects each output's fSPath as a string, skipping
	 * outputs that lack it. Shared by both getRevisionsAccordingToFilePath overloads.
	 */
	private List<String> getFSPAths(MongoOperations mongoTemplate,
			List<Bson> pipeline) {
		
		MongoCollection<BasicDBObject> collection = mongoTemplate.getCollection(REVISIONS).withDocumentClass(BasicDBObject.class);
		
		List<String> listOfBackupIds = new ArrayList<String>();

		AggregateIterable<BasicDBObject> aggregate = null;
		try
		{
			// The try covers both the aggregate call and the iteration, so a failure partway
			// through returns the paths gathered so far, possibly none, instead of throwing; the
			// error is only logged.
			aggregate = collection.aggregate(pipeline);
			for (DBObject obj : aggregate) {
				logger.debug(obj.get(F_SPATH)+" ##### "+obj);
				Object object = obj.get(F_SPATH);
				if(object!=null)
				{
				listOfBackupIds.add(object.toString());
				}
			}

		}
		catch(Exception e)
		{
			logger.trace(" Exception  :" +e);
			logger.error(" Exception  :" +e.getMessage());
		}
		return listOfBackupIds;
	}
	
	@Override
	public List<String> getRevisionsAccordingToFilePath(int cloudId,String cloudName,List<String> fsPaths,List<ObjectId> revisionIds) {
		
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		//1..QUERY
		BasicDBObject query = new BasicDBObject();
		query.put(F_SPATH, new BasicDBObject("$in",fsPaths));
		// Revisions whose _id is in revisionIds are left out. An empty list excludes nothing.
		query.put("_id", new BasicDBObject("$nin",revisionIds));
		BasicDBObject match = new BasicDBObject(DOLLAR_MATCH, query);
		
		List<Bson> pipeline = new ArrayList<Bson>();	
		
		//3... Sort
		DBObject sortFields = new BasicDBObject(LAST_MODIFIED_TIME, -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		projectFields.put(F_SPATH, 1);		
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);
		
		// With no group stage, each matching revision gives one entry, so a path with three
		// revisions appears three times, newest first.
		pipeline.add(match);		
		pipeline.add(sort);
		pipeline.add(project);
		
		return getFSPAths(mongoTemplate, pipeline);
	}

	@Override
	public List<String> getRevisionAccordingToFilePathExcludingCurrentRevision(
			int cloudId, String cloudName, String fsPath, long timestamp, long revisionId) {
		// HQL, not SQL. LIKE applies fsPath as given, so it acts as a pattern only where the
		// caller put % or _ in it. The revision with the given id is excluded, and the time test
		// is strict.
		String sql = "select fr.fSPath from FileRevision fr where fr.fSPath Like :fSPath and fr."+LAST_MODIFIED_TIME+" > :"+LAST_MODIFIED_TIME+" and fr.id!=:id";
		org.hibernate.Query  query =paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession()
				.createQuery(sql);
		query.setParameter("fSPath", fsPath);
		query.setParameter(LAST_MODIFIED_TIME, timestamp);
		query.setParameter("id", revisionId);
		return query.list();
	}

	@Override
	public List<String> getRevisionsAccordingToFilePathExcludingMiniCloud(int cloudId, String cloudName, 
			List<String> fsPaths,long timestamp,String miniCloudPath) {
		// Excludes revisions whose image devicePath is the mini cloud folder itself or lies below
		// it, and keeps only the given fsPaths newer than the timestamp.
		String hqlQuery = "select fr.fSPath from FileRevision fr where (fr."+CONSOLIDATED_IMAGE+".consolidatedImageUQ.devicePath NOT like :path "
				+ "AND fr."+CONSOLIDATED_IMAGE+".consolidatedImageUQ.devicePath !=:exactPath) and fr.fSPath in (:fSPath) and fr."+LAST_MODIFIED_TIME+" >:"+LAST_MODIFIED_TIME;
		
		org.hibernate.Query query = paracloudSessionFactoryUtils
				.getParacloudSession(cloudId).getCurrentSession().createQuery(hqlQuery);
		// The two parameters split the exclusion: "/mc/%" removes descendants such as "/mc/x", and
		// exactPath removes "/mc" itself, while a sibling such as "/mcx" is kept because of the
		// slash.
		query.setParameter("path", miniCloudPath+"/%");
		query.setParameter("exactPath", miniCloudPath);
		// setParameterList expands the list into the IN clause, one bound value per path.
		query.setParameterList(F_SPATH, fsPaths);
		query.setParameter(LAST_MODIFIED_TIME, timestamp);
		
		return query.list();
	}

	@Override
	public List<FileRevision> getAllRevisionsAccordingToFilePath(int cloudId,
			String cloudName, String path) {		
		List<FileRevision> revisionList = new ArrayList<FileRevision>();		
		Criteria criteria = new Criteria();
		// The quoted, case-insensitive prefix regex matches the path and everything starting with
		// it, with no separator required: "/docs" matches "/docs", "/DOCS/a" and also "/docs2".
		// The exact-equality branch is a case the regex already covers.
		criteria.orOperator(Criteria.where(DEVICE_PATH).regex("^"+Pattern.quote(path), "i"),Criteria.where(DEVICE_PATH).is(path));
		logger.debug(" OR  CRITERIA****************** ");
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);		
		// First step: find the images under the path. Revisions are looked up only by those image
		// ids, so the method returns an empty list when no image matches.
		List<ConsolidatedImage> list = mongoTemplate.find(query, ConsolidatedImage.class);
		if(!CollectionUtils.isEmpty(list))
		{
			List<ObjectId> consIds = new ArrayList<ObjectId>();
			for (ConsolidatedImage image : list) {
				consIds.add(image.getId());
			}
			if(!CollectionUtils.isEmpty(consIds))
			{
				criteria = new Criteria();
				criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).in(consIds));
				query = new Query(criteria);
				revisionList = mongoTemplate.find(query, FileRevision.class);
			}
		}
		return revisionList;		
	}

	@Override
	public void deleteRevision(int cloudId, String cloudName,
			FileRevision fileRevision) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// remove(entity) deletes by the entity's id, so the revision must carry the id it was
		// stored with.
		mongoTemplate.remove(fileRevision);
	}

	@Override
	public long getRevisionCountOfFilePathExcludingCurrentRevision(int cloudId, String cloudName, String fsPath,
			long timestamp, ObjectId revisionId) {
		// Uses the same filter as getRevisionAccordingToFilePathExcludingCurrentRevision but
		// returns only how many revisions match.
		String sql = "select count(fr.id) from FileRevision fr where fr.fSPath Like :fSPath and fr."+LAST_MODIFIED_TIME+" > :"+LAST_MODIFIED_TIME+" and fr.id!=:id";
		org.hibernate.Query  query =paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession()
				.createQuery(sql);
		query.setParameter("fSPath", fsPath);
		query.setParameter(LAST_MODIFIED_TIME, timestamp);
		query.setParameter("id", revisionId);
		// An HQL count yields a Long, so the cast holds; the result is 0 when nothing matches.
		return (Long) query.uniqueResult();
	}
	
	@Override
	public FileRevision getPresentRevisionByRevisionNumber(int cloudId,
			String cloudName, ObjectId consolidateImageId, int revisionNumber) {
		String status = REVISION_STATUS.DELETED.toString();
		Criteria criteria = new Criteria();
		// The result is the newest revision of the image whose status is not DELETED, the same
		// rule getLatestPresentRevision applies.
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId),Criteria.where("status").ne(status));		
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, "lastModifiedTime"));
		query.limit(1);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, FileRevision.class);	
	}
	
	@Override
	public FileRevision getFirstOldRevisionByRevisionNumber(
			int cloudId, ObjectId consolidateImageId, int revisionNumber) {
		String status = REVISION_STATUS.DELETED.toString();
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId),Criteria.where("status").ne(status));		
		Query query = new Query(criteria);
		// The ascending sort with limit 1 returns the oldest revision of the image that is not
		// DELETED, or null.
		query.with(Sort.by(Direction.ASC, "lastModifiedTime"));
		query.limit(1);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, FileRevision.class);	

	}


	@Override
	public Long getCountOfAllLatestFileRevisions(int cloudId,
			String cloudName, String status, long revisionCount) {
		// Counts rows that sit at their image's newest timestamp, for images having more than
		// revisionCount rows whose STATUS differs from :status. For example, an image with four
		// such rows and revisionCount 3 is counted, while one with three is not. Rows tied at the
		// maximum timestamp are each counted.
		String sql = "select count(*) from REVISIONS r INNER JOIN (select REVISION_ID,CONSOLIDATED_IMAGE_FK,"+MAX_LAST_MODIFIED_TIME_STAMP+" as MAX_SERVER_TIMESTAMP,count(REVISION_ID) as REVISION_COUNT from REVISIONS where STATUS!=:status group by CONSOLIDATED_IMAGE_FK) rmax on r.CONSOLIDATED_IMAGE_FK=rmax.CONSOLIDATED_IMAGE_FK  and r.LAST_MODIFIED_TIMESTAMP = rmax.MAX_SERVER_TIMESTAMP and rmax.REVISION_COUNT>:revisionCount";
		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(
				sql);
		query.setParameter("status", status);
		query.setParameter("revisionCount", revisionCount);
		// A native count arrives as a BigInteger from this driver, so it is cast and narrowed to
		// long.
		return ((BigInteger) query.uniqueResult()).longValue();
	}
	
	@Override
	public List<FileRevision> getAllLatestFileRevisions(int cloudId, String cloudName) {
		// Returns, for every image, the rows whose LAST_MODIFIED_TIMESTAMP equals that image's
		// maximum; two rows tied at the maximum both come back.
		String sql = "select r.* from REVISIONS r INNER JOIN (select CONSOLIDATED_IMAGE_FK,"+MAX_LAST_MODIFIED_TIME_STAMP+" as MAX_SERVER_TIMESTAMP from REVISIONS "+GROUP_BY_CONSOLIDATED_IMAGE_FK_RAMX+ON_R_CONSOLIDATED_IMAGE_FK_RMAX_CONSOLIDATED_IMAGE_FK+" and r.LAST_MODIFIED_TIMESTAMP = rmax.MAX_SERVER_TIMESTAMP  ;";
		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(
				sql).addEntity(FileRevision.class);
		return query.list();
	}

	@Override
	public List<FileRevision> getAllLatestFileRevisions(int cloudId, String cloudName,
			String status,long revisionCount,int offset,int limit) {
		String sql = "select r.* from REVISIONS r INNER JOIN (select REVISION_ID,CONSOLIDATED_IMAGE_FK,"+MAX_LAST_MODIFIED_TIME_STAMP+" as MAX_SERVER_TIMESTAMP,count(REVISION_ID) as REVISION_COUNT from REVISIONS where STATUS!=:status group by CONSOLIDATED_IMAGE_FK) rmax on r.CONSOLIDATED_IMAGE_FK=rmax.CONSOLIDATED_IMAGE_FK  and r.LAST_MODIFIED_TIMESTAMP = rmax.MAX_SERVER_TIMESTAMP and rmax.REVISION_COUNT>:revisionCount";
		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(
				sql).addEntity(FileRevision.class);
		query.setParameter("status", status);
		query.setParameter("revisionCount", revisionCount);
		// Paging is applied to the joined result: setFirstResult skips offset rows and
		// setMaxResults caps the page at limit rows.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<Object[]> getAllRevisionsExcludingStatusStartingFrom(int cloudId,
			String cloudName, List<ObjectId> consolidateImageIds,
			String status, int offset) {
		// The doubled backslash leaves \: in the SQL, which keeps Hibernate from reading := as a
		// named parameter. The MySQL variables make the CASE count up while consecutive rows share
		// an image and restart when the image changes, so rows are ordered by image and then by
		// revision id descending.
		String sql = "select b.REVISION_ID, (CASE b.CONSOLIDATED_IMAGE_FK "
				+ "when @consoId THEN @curRev\\:=@curRev + 1 "
				+ "ELSE @curRev \\:= 1 AND @consoId \\:=b.CONSOLIDATED_IMAGE_FK END ) "
				+ "AS RANK "
				+ "from REVISIONS b,(SELECT @curRev \\:= 0) a "
				+ " where b.CONSOLIDATED_IMAGE_FK in "
				+ "(:consoIdList) and b.STATUS!=:status order by b.CONSOLIDATED_IMAGE_FK,b.REVISION_ID desc";

		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(
				sql);
		query.setParameterList("consoIdList", consolidateImageIds);
		query.setParameter("status", status);
		// Each result row is an Object[] of revision id and rank, not a mapped entity, because no
		// addEntity call is made.
		return query.list();
	}

	@Override
	public List<Object[]> getAllRevisionsWithStatusStartingFrom(int cloudId,
			String cloudName, List<ObjectId> consolidateImageIds,
			String status, int offset) {
		// Matches rows whose STATUS equals :status instead of differing from it; it uses the same
		// ranking technique and returns the same row shape.
		String sql = "select REVISION_ID, (CASE CONSOLIDATED_IMAGE_FK "
				+ "when @consoId THEN @curRev\\:=@curRev + 1 "
				+ "ELSE @curRev \\:= 1 AND @consoId \\:=CONSOLIDATED_IMAGE_FK END ) "
				+ "AS RANK "
				+ "from REVISIONS b,(SELECT @curRev \\:= 0) a "
				+ "where CONSOLIDATED_IMAGE_FK in (:consoIdList) and "
				+ "STATUS=:status order by CONSOLIDATED_IMAGE_FK,REVISION_ID desc ";
		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(
				sql);
		query.setParameterList("consoIdList", consolidateImageIds);
		query.setParameter("status", status);		
		return query.list();
	}

	@Override
	public List<FileRevision> getAllRevisions(int cloudId, String cloudName,List<Long> revisionIds) {
		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId)
				.getCurrentSession().createQuery("from FileRevision fr where fr.id in (:revisionIds)");
		query.setParameterList("revisionIds",revisionIds);		
		return query.list();
	}

	@Override
	public List<FileRevision> getAllRevisions(int cloudId, String cloudName,ObjectId consolidateImageId, int noOfRevisions) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));
		// -1 means no limit. Any other value caps the newest-first list, so 3 gives the three
		// newest revisions; a limit of 0 also means no limit in Spring Data.
		if(noOfRevisions!=-1)
		{
			query.limit(noOfRevisions);
		}
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, FileRevision.class);
	}

	@Override
	public FileRevision getRevision(int cloudId, String cloudName,
			String revisionId) {
		Criteria criteria = new Criteria();
		// The string id is converted to an ObjectId when it is a valid hex id. The sort has no
		// effect on a unique id; findOne returns null when the id is absent.
		criteria.andOperator(Criteria.where("id").is(revisionId));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, FileRevision.class);
	}
	
	@Override
	public void updateExternalStorageStatusOfFile(int cloudId, String cloudName, ObjectId syncRevisionId,String storagePlace) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Query query = criteriaForRevision(syncRevisionId);
		// The revision is loaded first only to learn its image; if the revision or its image is
		// missing, nothing is updated.
		FileRevision fileRevision = mongoTemplate.findOne(query, FileRevision.class);
		if (fileRevision != null && fileRevision.getConsolidatedImage() != null) {
			ConsolidatedImage consolidatedImage = fileRevision.getConsolidatedImage();
			// The revision gets storagePlace and a new lastModifiedTime. Once storagePlace exists
			// on a revision, isFilesInBlukrypt no longer counts it.
			updateRevision(storagePlace, mongoTemplate, query);
			// The same id query builder is reused with the image's id so the image can be touched
			// as well.
			query = criteriaForRevision(consolidatedImage.getId());
			updateConsolidatedImage(storagePlace, mongoTemplate, query);
		}

	}
	
	private void updateRevision(String storagePlace, MongoTemplate mongoTemplate, Query query) {
		Update update = new Update();
		update.set("storagePlace", storagePlace);
		// The time is written as epoch milliseconds, which are the units the lastModifiedTime
		// range queries above compare against.
		update.set(LAST_MODIFIED_TIME, System.currentTimeMillis());
		mongoTemplate.updateFirst(query, update, FileRevision.class);
	}

	private void updateConsolidatedImage(String storagePlace, MongoTemplate mongoTemplate, Query query) {
		Update update = new Update();
		update.set("crawlStartTimestamp", System.currentTimeMillis());
		// modifiedTime is written as a decimal string while crawlStartTimestamp is a long; the
		// storagePlace argument is not written to the image.
		update.set("modifiedTime", Long.toString(System.currentTimeMillis()));
		mongoTemplate.updateFirst(query, update, ConsolidatedImage.class);
	}
	
	/**
	 * Builds a query on "id" that works for any mapped class, so it serves both the revision and
	 * the image lookups.
	 */
	private Query criteriaForRevision(ObjectId syncRevisionId) {
		Criteria criteria = Criteria.where("id").is(syncRevisionId);
		return new Query(criteria);
	}
	@Override
	public FileRevision getLatestRevisionForDownload(int cloudId,
			String cloudName, ObjectId consolidateImageId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId));
		Query query = new Query(criteria);
		// This gives the same result as getLatestRevision: the newest revision of any status, or
		// null.
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));
		query.limit(1);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, FileRevision.class);
	}

	@Override
	public List<FileRevision> getLatestMCByRevisionsByConsoIds(int cloudId,
			String cloudName, List<ObjectId> consoIdList, String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		//1...match
		List<Bson> pipeline = new ArrayList<Bson>();
		BasicDBObject match = null;
		BasicDBObject inQuery = new BasicDBObject();
		inQuery.put(CONSOLIDATED_IMAGE_ID, new BasicDBObject("$in",consoIdList));
		// Unlike getLatestByRevisionsByConsoIds, this match applies no status filter and keeps
		// only revisions whose userName differs from the given one.
		inQuery.put(USER_NAME, new BasicDBObject("$ne",userName));		
		match = new BasicDBObject(DOLLAR_MATCH, inQuery);
		
		MongoCollection<BasicDBObject> collection = mongoTemplate.getCollection(REVISIONS).withDocumentClass(BasicDBObject.class);
		
		//2... GROUP
		BasicDBObject groupFields = new BasicDBObject("_id", DOLLAR_CONSOLIDATED_IMAGE);
		groupFields.put(DOC_ID, new BasicDBObject(DOLLAR_LAST,"$_id"));
		groupFields.put(LAST_MODIFIED_TIME, new BasicDBObject(DOLLAR_LAST,DOLLLAR_LAST_MODIFIED_TIME));	
		BasicDBObject group = new BasicDBObject(DOLLAR_GROUP, groupFields);
		
		//3... Sort
		DBObject sortFields = new BasicDBObject(LAST_MODIFIED_TIME, -1);
		BasicDBObject sort = new BasicDBObject(DOLAR_SORT, sortFields);
		
		//4... PROJECTS
		DBObject projectFields = new BasicDBObject("_id", 0);
		projectFields.put("_id", DOLLAR_ID);
		projectFields.put(CONSOLIDATED_IMAGE, "$_id");
		projectFields.put(LAST_MODIFIED_TIME, DOLLLAR_LAST_MODIFIED_TIME);
		BasicDBObject project = new BasicDBObject(DOLLAR_PROJECT, projectFields);
		
		pipeline.add(match);
		pipeline.add(group);
		pipeline.add(sort);
		pipeline.add(project);
		
		AggregateIterable<BasicDBObject> aggregate = collection.aggregate(pipeline);
		List<ObjectId> listOfRevisionIds = new ArrayList<ObjectId>();
		
		for (DBObject obj : aggregate) {
			Object revisionId = obj.get("_id");
			 listOfRevisionIds.add(new ObjectId(revisionId.toString()));

		}
		List<FileRevision> revisionList = getAllLatestRevision(mongoTemplate, listOfRevisionIds);
		
		logger.debug(" SIZE OF NEW LIST " + revisionList.size());

		return revisionList;
	}
	
	@Override
	public void deleteAllRevisionsAccordingToFilePath(int cloudId,String path) {
		Criteria criteria = new Criteria();
		// Anchoring at both ends with a quoted, case-insensitive pattern makes this an exact match
		// ignoring case: "/Docs/a.txt" matches "/docs/A.TXT" but not "/docs/a.txt.bak".
		criteria.orOperator(Criteria.where(DEVICE_PATH).regex("^"+Pattern.quote(path)+"$", "i"),Criteria.where(DEVICE_PATH).is(path));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<ConsolidatedImage> list = mongoTemplate.find(query, ConsolidatedImage.class);
		if(!CollectionUtils.isEmpty(list))
		{
			List<ObjectId> consIds = new ArrayList<ObjectId>();
			for (ConsolidatedImage image : list) {
				consIds.add(image.getId());
			}
			if(!CollectionUtils.isEmpty(consIds))
			{
				criteria = new Criteria();
				criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).in(consIds));
				query = new Query(criteria);
				// The revisions of the matched images are removed before the images themselves.
				mongoTemplate.remove(query, FileRevision.class);			
			}	
		}

		// The images are removed one by one by id. When nothing matched, the list is empty and the
		// loop does nothing.
		for (ConsolidatedImage consolidatedImage : list) {
			mongoTemplate.remove(consolidatedImage);			
		}		
	}

	@Override
	public boolean isFilesInBlukrypt(int cloudId, String userName, String path,
			String fileName) {
		Criteria criteria = new Criteria();
		Criteria andCriteria = new Criteria();
		Criteria folderFalseCriteria = Criteria.where("folder").is(false);
		// StringUtils.isEmpty treats null and "" alike, so either one selects the folder branch.
		if(!StringUtils.isEmpty(fileName))
		{
			logger.debug("File name>>>>>>>>>>>"+fileName+"File Path>>>>>>"+path);
			// With a file name, the image must have exactly this devicePath and fileName, both
			// case-sensitive.
			criteria.andOperator(Criteria.where(DEVICE_PATH).is(path),Criteria.where("fileName").is(fileName));			
		}
			
			else
			{	
				logger.debug(" NO Filename ........... ");
				// Without a file name, the path itself and anything under "path/" match, ignoring
				// case: for "/a", images at "/a", "/a/x" and "/A/b/c" match, but not "/ab".
				criteria.orOperator(Criteria.where(DEVICE_PATH).regex("^"+Pattern.quote(path+"/"), "i"),Criteria.where(DEVICE_PATH).is(path));
	
			}
		if(!StringUtils.isEmpty(userName))
			andCriteria.andOperator(folderFalseCriteria,criteria,Criteria.where(USER_NAME).regex("^"+Pattern.quote(userName)+"$", "i"));
		else
			andCriteria.andOperator(folderFalseCriteria,criteria);
			
		
		Query query = new Query(andCriteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<ConsolidatedImage> list = mongoTemplate.find(query, ConsolidatedImage.class);
		if(!CollectionUtils.isEmpty(list))
		{
			List<ObjectId> consIds = new ArrayList<ObjectId>();
			for (ConsolidatedImage image : list) {
				consIds.add(image.getId());
			}
			if(!CollectionUtils.isEmpty(consIds))
			{
				criteria = new Criteria();
				// folderFalseCriteria is applied to the revisions as well. A revision counts only
				// when it has no storagePlace field and is not DELETED.
				criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).in(consIds),Criteria.where("storagePlace").exists(false),folderFalseCriteria,Criteria.where(STATUS).ne(DELETED));
				query = new Query(criteria);
				long count = mongoTemplate.count(query, FileRevision.class);
				// Any single revision that passes the filter is enough to return true.
				if(count > 0)
				{
					logger.debug(" Files in Blukrypt........."+count);
					logger.debug(path+" Files in Blukrypt........."+userName);
					return true;
				}
			}	
		}
		return false;
	}

	@Override
	public long getCountOfVersionsForFile(int cloudId, ObjectId consId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		// Counts the image's revisions whose status is not DELETED, so a file with two present
		// revisions and one deleted revision gives 2.
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consId),Criteria.where(STATUS).ne(DELETED));
		Query query= new Query(criteria);
		return mongoTemplate.count(query, FileRevision.class);
	}

	@Override
	public List<FileRevision> getAllFilesTobeDeleted(int cloudId,long filesExpiredDate) {
		Criteria criteria = new Criteria();
		// The comparison is strict and ignores status, so revisions of every status dated before
		// filesExpiredDate are returned.
		criteria.andOperator(Criteria.where(LAST_MODIFIED_TIME).lt(filesExpiredDate));
		Query query= new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, FileRevision.class);
	}

	@Override
	public void saveSyncOverview(int cloudId, SyncOverView syncOverview) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Saved to the collection mapped for SyncOverView.
		mongoTemplate.save(syncOverview);
	}

	@Override
	public SyncOverView getSyncOverview(int cloudId) {
		// An empty query with no sort returns whichever SyncOverView the database yields first, or
		// null.
		Query query = new Query();
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, SyncOverView.class);
	}

	@Override
	public void saveDailySyncOverview(int cloudId, DailySyncOverView dailySyncOverView) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(dailySyncOverView);
	}

	@Override
	public DailySyncOverView getDailySyncOverview(int cloudId,long currentMillisSeconds) {
		Criteria criteria = new Criteria();
		// An exact equality, so the caller must pass the same millisecond value that was stored as
		// overViewDate; any other time on the same day finds nothing.
		criteria.andOperator(Criteria.where("overViewDate").is(currentMillisSeconds));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, DailySyncOverView.class);
	}
	
	@Override
	public void deleteOldSyncOverView(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		logger.debug(" no of months old record to delete ......... "+PCHelperConstant.getNoOfMonthsOldRecordToDelete());
		// The cutoff is midnight today, moved back the configured number of months.
		long fromDayToDelete = getDayToDelete(PCHelperConstant.getNoOfMonthsOldRecordToDelete());
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("overViewDate").lte(fromDayToDelete));
		Query query = new Query(criteria);		
		// findAndRemove deletes only the first DailySyncOverView at or before the cutoff on each
		// call.
		mongoTemplate.findAndRemove(query, DailySyncOverView.class);		
	}
	
	private static long getDayToDelete(int noOfMonths) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		// Calendar is lenient, so a negative month rolls back into the previous year: on 15 March
		// with noOfMonths 4 this gives 15 November of the year before. A day that does not exist
		// rolls forward, so 31 May minus 3 months gives 31 February, which becomes early March.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - noOfMonths);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * The status aggregation of the five-argument overload, narrowed to the revisions of one
	 * device. As there, offset and rows are not applied.
	 */
	@Override
	public List<ObjectId> getLatestFileRevisionConsolidatedIds(int cloudId, String cloudName, String status,
			String deviceId, int offset, int rows) {
		BasicDBObject newQuery = new BasicDBObject(STATUS, status);
		// The device id is an exact equality added to the status match.
		newQuery.put(DEVICE_ID, deviceId);
		return getLatestFileRevisionConsolidatedIds(cloudId, newQuery);
	}

	/**
	 * The newest revision of the image, or null when it has none.
	 */
	@Override
	public FileRevision getAllFileRevisionsForConsoId(int cloudId, String cloudName, ObjectId consolidateImageId) {
		return getLatestRevision(cloudId, cloudName, consolidateImageId);
	}

	/**
	 * The first sync file of the user in the given sync collection, or null.
	 */
	@Override
	public BackupFile getSyncFile(int cloudId, String userName, String syncCollection) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The collection is named by the caller. With no sort, any one of the user's documents in
		// it may come back.
		return mongoTemplate.findOne(new Query(Criteria.where(USER_NAME).is(userName)), BackupFile.class,
				syncCollection);
	}

	/**
	 * The user's chunk with this md5 in the given chunk collection, or null.
	 */
	@Override
	public ChunkDetail getChunkDetailForSyncFiles(int cloudId, String userName, String collection, String md5) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("md5").is(md5), Criteria.where(USER_NAME).is(userName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Both md5 and userName must match exactly, in the collection the caller names.
		return mongoTemplate.findOne(new Query(criteria), ChunkDetail.class, collection);
	}

	@Override
	public void saveChunkDetail(int cloudId, ChunkDetail chunkDetail) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// save writes to the collection mapped for ChunkDetail, not to a caller-named collection
		// as the lookups above use.
		mongoTemplate.save(chunkDetail);
	}

	/**
	 * Takes one reference off the user's chunk that holds the revision's content, found by the
	 * md5 of the revision's image. Nothing changes when the revision has no image or no chunk
	 * matches.
	 */
	@Override
	public void derefrenaceChunks(String userName, Cloud cloud, FileRevision fileRevision) {
		if (fileRevision.getConsolidatedImage() == null) {
			return;
		}
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("md5").is(fileRevision.getConsolidatedImage().getMD5()),
				Criteria.where(USER_NAME).is(userName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloud.getCloudId());
		// The decrement runs as an atomic $inc on the server, so concurrent calls do not overwrite
		// each other. updateFirst changes at most one chunk, and it searches the ChunkDetail
		// mapped collection.
		mongoTemplate.updateFirst(new Query(criteria), new Update().inc("refCount", -1), ChunkDetail.class);
	}

	/**
	 * The newest ADDED revision of the image, or null when it has none.
	 */
	@Override
	public FileRevision getLatestAddedStateRevision(int cloudId, String cloudName, ObjectId consolidateImageId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CONSOLIDATED_IMAGE_ID).is(consolidateImageId),
				Criteria.where(STATUS).is(ADDED));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, LAST_MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, FileRevision.class);
	}

	/**
	 * Removes every revision of the user's images, matching the user name case-insensitively.
	 */
	@Override
	public void removeRevisionsByConsId(int cloudId, String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<ObjectId> consIds = new ArrayList<ObjectId>();
		// Image ids are gathered first because revisions reference images and store no user field
		// for this match. With no images, the $in list is empty and no revision is removed.
		for (ConsolidatedImage image : mongoTemplate.find(userQuery(userName), ConsolidatedImage.class)) {
			consIds.add(image.getId());
		}
		mongoTemplate.remove(new Query(Criteria.where(CONSOLIDATED_IMAGE_ID).in(consIds)), FileRevision.class);
	}

	/**
	 * Removes every image of the user, matching the user name case-insensitively.
	 */
	@Override
	public void removeConsolidatedImagebyId(int cloudId, String userName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(userQuery(userName), ConsolidatedImage.class);
	}

	/**
	 * Removes the listed revisions that belong to the user.
	 */
	@Override
	public void removeRevisionsByUserName(int cloudId, String userName, List<ObjectId> revisionIds) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// addCriteria adds the id condition to the user name condition, and both must hold, so ids
		// belonging to other users are left alone.
		mongoTemplate.remove(userQuery(userName).addCriteria(Criteria.where("id").in(revisionIds)),
				FileRevision.class);
	}

	/**
	 * Removes the listed images that belong to the user.
	 */
	@Override
	public void removeConsolidatedImagebyUserName(int cloudId, String userName, List<ObjectId> consolidatedImageIds) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(userQuery(userName).addCriteria(Criteria.where("id").in(consolidatedImageIds)),
				ConsolidatedImage.class);
	}

	private static Query userQuery(String userName) {
		// Quoting and anchoring give a case-insensitive equality: "Bob" matches "bob" and "BOB"
		// but not "bob2". String.valueOf turns a null name into the text "null".
		return new Query(Criteria.where(USER_NAME).regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i"));
	}

	/**
	 * The present images that the user shared, newest first.
	 */
	@Override
	public List<ConsolidatedImage> getAllMySharedFiles(int cloudId, String userName, String cloudName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("sharedBy").is(userName), Criteria.where("present").is(true));
		Query query = new Query(criteria);
		// modifiedTime is written as a decimal string by updateConsolidatedImage, so the sort
		// compares text; millisecond strings of equal length order the same as their numbers.
		query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, ConsolidatedImage.class);
	}

	/**
	 * The mini cloud image with this id, or null when there is none or it is not a mini cloud
	 * image.
	 */
	@Override
	public ConsolidatedImage getConsolidatedImageForMC(int cloudId, String id) {
		Criteria criteria = new Criteria();
		// Both conditions must hold, so an image that exists but is not a mini cloud image gives
		// null.
		criteria.andOperator(Criteria.where("id").is(id), Criteria.where("miniCloud").is(true));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(new Query(criteria), ConsolidatedImage.class);
	}

	/**
	 * The non-folder images directly in the folder whose present flag equals status.
	 */
	@Override
	public List<ConsolidatedImage> getAllChildFilesOfFolder(int cloudId, String filePath, String cloudName,
			boolean status) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(childFilesQuery(filePath, status), ConsolidatedImage.class);
	}

	/**
	 * As getAllChildFilesOfFolder, for mini cloud images only.
	 */
	@Override
	public List<ConsolidatedImage> getAllChildFilesOfFolderMC(int cloudId, String filePath, String cloudName,
			boolean status) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// The mini cloud condition is added to the shared child query.
		return mongoTemplate.find(childFilesQuery(filePath, status).addCriteria(Criteria.where("miniCloud").is(true)),
				ConsolidatedImage.class);
	}

	private static Query childFilesQuery(String filePath, boolean status) {
		Criteria criteria = new Criteria();
		// "Directly in the folder" means devicePath equals filePath exactly and case-sensitively,
		// so files in deeper subfolders are not returned.
		criteria.andOperator(Criteria.where(DEVICE_PATH).is(filePath), Criteria.where("folder").is(false),
				Criteria.where("present").is(status));
		return new Query(criteria);
	}
}
