/*
 * Reads and deletes support log records in SUPPORT_LOGS and server log records in SERVER_LOGS
 * through the MongoOperations set by setsupportMongoOps. The two list reads catch any failure, log
 * it and return an empty list instead of throwing. The single-record read, the save and the
 * deletes let failures reach the caller.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.result.DeleteResult;
import com.zallavia.pcbd.dao.SupportDao;
import com.zallavia.pcbd.domain.ServerLogs;
import com.zallavia.pcbd.domain.Support;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class SupportDaoImpl implements SupportDao {
	private static Logger logger = LogManager.getLogger(SupportDaoImpl.class);
	private MongoOperations supportMongoOps;
	private static final String TABLE_NAME = "SUPPORT_LOGS";
	private static final String SERVER_LOGS_COLLECTION = "SERVER_LOGS";

	public MongoOperations getMongoOps() {
		return supportMongoOps;
	}

	public void setsupportMongoOps(MongoOperations supportMongoOps) {
		this.supportMongoOps = supportMongoOps;
	}

	@Override
	public List<Support> getAllLogFiles() {

		List<Support> list = new ArrayList<Support>();
		try {
			// The collection is created on the first read when it does not exist yet, so the read
			// that follows finds it even when it is empty.
			if (!supportMongoOps.collectionExists(TABLE_NAME))
				supportMongoOps.createCollection(TABLE_NAME);

			list = supportMongoOps.findAll(Support.class, TABLE_NAME);
			return list;
		} catch (Exception e) {
			logger.trace("Exception  :" + e);
			logger.error("Exception  :" + e.getMessage());
		}
		return list;
	}

	@Override
	public void deleteLogFile(String id) {
		// The id is matched as the string given.
		Query query = new Query(Criteria.where("_id").is(id));
		supportMongoOps.remove(query, Support.class, TABLE_NAME);
	}

	@Override
	public List<ServerLogs> getAllServerLogFiles() {

		List<ServerLogs> list = new ArrayList<ServerLogs>();
		try {
			list = supportMongoOps.findAll(ServerLogs.class,
					SERVER_LOGS_COLLECTION);
			return list;
		} catch (Exception e) {
			logger.trace("Exception  :" + e);
			logger.error("Exception  :" + e.getMessage());
		}
		return list;
	}

	@Override
	public ServerLogs getServerLogFilesBytimeStamp(int cloudId,
			long timeSTamp) {
		// Returns the first record with exactly this timestamp, or null when none has it.
		Query query = new Query(Criteria.where("timeStamp").is(timeSTamp));
		return supportMongoOps.findOne(query, ServerLogs.class,
				SERVER_LOGS_COLLECTION);
	}

	@Override
	public String saveServerLogs(int cloudId, String cloudName,
			ServerLogs serverLogs) {
		// save inserts the record when it has no id, giving it one, and replaces the stored record
		// with the same id otherwise.
		supportMongoOps.save(serverLogs);
		// The id set on the saved record is returned as text. The result is null
		// when no id was set.
		if (serverLogs.getId() != null) {
			return serverLogs.getId().toString();
		}
		return null;
	}

	@Override
	public boolean deleteServerLogsFromDBById(ObjectId id) {

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("_id").is(id));
		Query query = new Query(criteria);
		DeleteResult deleteResult = supportMongoOps.remove(query,
				ServerLogs.class);
		// The result is true only when the server acknowledged the delete and a document was
		// removed.
		return deleteResult.wasAcknowledged()
				&& deleteResult.getDeletedCount() > 0;

	}
}
