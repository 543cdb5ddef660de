package com.zallavia.pcbd.dao.impl;

import com.zallavia.pcbd.dao.RecoveryAuthDao;
import com.zallavia.pcbd.domain.RecoveryAuth;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Recovery auth records are kept in the main database: save and delete take no cloud id. The
 * latest record of a user is the one with the newest id.
 */
public class RecoveryAuthDaoImpl  implements RecoveryAuthDao{

	private MongoOperations mongoOps;

	public MongoOperations getMongoOps() {
		return mongoOps;
	}

	public void setMongoOps(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	@Override
	public void saveRecoveryAuth(RecoveryAuth recoveryAuth) {
		mongoOps.save(recoveryAuth);
	}

	@Override
	public RecoveryAuth getLatestRecoveryAuth(int userId) {
		Query query = new Query(Criteria.where("userId").is(userId));
		query.with(Sort.by(Sort.Direction.DESC, "id"));
		return mongoOps.findOne(query, RecoveryAuth.class);
	}

	@Override
	public void deleteRecoveryAuth(RecoveryAuth recoveryAuth) {
		mongoOps.remove(recoveryAuth);
	}

}
