/*
 * Reads and writes authorization tokens and OTP records for one cloud, picking that cloud's
 * MongoTemplate from the injected Mongo factory by cloudId on each call. The single exception is
 * getAllValidTokensForUser, which runs native SQL through the injected session factory. Queries
 * that want a user's or device's current token sort by modifiedTime descending and cap the result
 * with limitOne. Token removal matches the user either by the whole User value or by the
 * "user.$id" reference id. OTP tokens are encrypted on save and decrypted on read, so the stored
 * form is never the plain OTP.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.helper.otp.helper.OTPEncryptionService;
import com.zallavia.pcbd.dao.AuthorizationDao;
import com.zallavia.pcbd.domain.AuthorizationTokens;
import com.zallavia.pcbd.domain.OTPValidation;
import com.zallavia.pcbd.domain.User;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class AuthorizationDaoImpl implements AuthorizationDao {

	Logger logger = LogManager.getLogger(AuthorizationDaoImpl.class);

	/**
	 * Limit used by every "latest token" query; with the descending modifiedTime sort it keeps
	 * only the newest match.
	 */
	int limitOne = 1;
	/**
	 * Both factories are set through the setters and must be set before any DAO method runs, since
	 * every method dereferences one of them.
	 */
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	private static final String MODIFIED_TIME = "modifiedTime";
	private static final String CLIENT_TYPE = "clientType";
	private static final String TOKEN = "token";

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void updateTokenForDevice(int cloudId, String cloudName, final AuthorizationTokens authorizationTokens) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(authorizationTokens);
		
	}

	@Override
	public AuthorizationTokens getAuthorizationTokenForDevice(int cloudId, String cloudName, String devUUId) {
		// A one-criterion andOperator matches the same documents as a plain where on uniqueId. If
		// several tokens share the device id, the newest by modifiedTime wins.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("uniqueId").is(devUUId));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, AuthorizationTokens.class);
	}

	@Override
	public AuthorizationTokens getAuthorizationTokenForUserName(int cloudId, String cloudName, String userName) {
		// Stays null when no user has the name, so callers get null both for an unknown user and
		// for a user without tokens.
		AuthorizationTokens authorizationTokens = null;
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Pattern.quote makes regex characters in the name literal, and the anchors plus the "i"
		// flag give a case-insensitive exact match: "Bob.Smith" matches "bob.smith" but not
		// "BobXSmith". String.valueOf turns a null name into the text "null".
		Criteria criteria = Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i");
		Query query = new Query(criteria);
		User user = mongoTemplate.findOne(query, User.class);
		if (user != null) {
			// The second lookup matches tokens on the whole stored user value rather than the user
			// id.
			criteria = Criteria.where("user").is(user);
			query = new Query(criteria);
			query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
			query.limit(limitOne);
			authorizationTokens = mongoTemplate.findOne(query, AuthorizationTokens.class);
		}
		return authorizationTokens;
	}

	@Override
	public List<AuthorizationTokens> getAuthorizationTokensForUserName(int cloudId, String cloudName, String userName) {
		// Returns null, not an empty list, when the user name matches no user.
		List<AuthorizationTokens> authorizationTokens = null;
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = Criteria.where("userName").regex("^" + Pattern.quote(String.valueOf(userName)) + "$", "i");
		Query query = new Query(criteria);
		User user = mongoTemplate.findOne(query, User.class);
		if (user != null) {
			criteria = Criteria.where("user").is(user);
			query = new Query(criteria);
			query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
			authorizationTokens = mongoTemplate.find(query, AuthorizationTokens.class);
		}
		return authorizationTokens;
	}

	@Override
	public void deleteRowFromTable(int cloudId, String cloudName, final AuthorizationTokens authorizationTokens) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.remove(authorizationTokens);
		
	}

	@Override
	public void deleteRowsFromTable(int cloudId, String cloudName, final List<AuthorizationTokens> authorizationTokensList) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Issues one remove per element; an empty list removes nothing.
		for (AuthorizationTokens authorizationTokens : authorizationTokensList) {
			mongoTemplate.remove(authorizationTokens);
		}
		
	}

	@Override
	public List<AuthorizationTokens> getLimitedValiditoryTokens(int cloudId, String cloudName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Tokens with a positive validitoryPeriod; documents with zero, a negative value or no
		// such field are not returned.
		Criteria criteria = Criteria.where("validitoryPeriod").gt(0);
		Query query = new Query(criteria);
		return mongoTemplate.find(query, AuthorizationTokens.class);
	}

	@Override
	public AuthorizationTokens getAuthorizationTokenDetailsForToken(int cloudId, String cloudName, String token) {
		Criteria criteria = Criteria.where(TOKEN).is(token);
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// read from primary
		mongoTemplate.setReadPreference(ReadPreference.primary());
		return mongoTemplate.findOne(query, AuthorizationTokens.class);
	}

	@Override
	public void deleteAllTokensForUser(int cloudId, String cloudName, final User user) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// "user.$id" matches the id stored inside the token's user reference, so every token of
		// that user is removed whatever its client type.
		Criteria criteria = Criteria.where("user.$id").is(user.getUserId());
		Query query = new Query(criteria);
		mongoTemplate.remove(query, AuthorizationTokens.class);

	}

	@Override
	public List<AuthorizationTokens> getAuthorizationTokenByUser(int cloudId, String cloudName, User user) {
		Criteria criteria = Criteria.where("user.$id").is(user.getUserId());
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, AuthorizationTokens.class);
	}

	@Override
	public AuthorizationTokens getLatestAuthorizationTokenByUserAndType(int cloudId, String cloudName, User user, int clientType) {
		// Same filter as getLatestAuthorizationTokenByUserAndType below: tokens with both the user
		// and the client type, the newest one returned, or null when none exist.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("user").is(user), Criteria.where(CLIENT_TYPE).is(clientType));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, AuthorizationTokens.class);
	}

	@Override
	public AuthorizationTokens getLatestAuthorizationTokenByUserAndType(int cloudId, String cloudName, User user, int clientType, int row) {
		
		// The row argument takes no part in the query, so this overload returns the same token as
		// the four-argument one.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("user").is(user), Criteria.where(CLIENT_TYPE).is(clientType));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, AuthorizationTokens.class);
	}

	@Override
	public List<AuthorizationTokens> getAllValidTokensForUser(int cloudId, String cloudName, User user) {
		// For each CLIENT_TYPE of the user, the subquery finds the largest MODIFIED_TIME, and the
		// join keeps the rows carrying that time. For example, type 1 tokens at times 5 and 9 plus
		// a type 2 token at 7 yield the rows at 9 and 7. Two tokens of one type tied at the
		// maximum are both returned.
		String sqlQuery = "select a.* from AUTHORIZATION_TOKENS a INNER JOIN "
				+ "(select max(MODIFIED_TIME) as MAX_SERVER_TIMESTAMP,CLIENT_TYPE from AUTHORIZATION_TOKENS where USER_FK=:userId1 group by CLIENT_TYPE) "
				+ "amax on a.USER_FK=:userId2 and a.MODIFIED_TIME=amax.MAX_SERVER_TIMESTAMP and a.CLIENT_TYPE=amax.CLIENT_TYPE";
		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createSQLQuery(sqlQuery)
				.addEntity(AuthorizationTokens.class);
		// The user id is bound twice because the SQL names it once in the subquery and once in the
		// join condition.
		query.setParameter("userId1", user.getUserId());
		query.setParameter("userId2", user.getUserId());
		return (List<AuthorizationTokens>) query.list();
	}

	@Override
	public List<AuthorizationTokens> getLatestAuthorizationTokensByUserAndType(int cloudId, String cloudName, User user, int clientType,
			int offset) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("user").is(user), Criteria.where(CLIENT_TYPE).is(clientType));
		Query query = new Query(criteria);
		query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
		// offset acts as the maximum count: with offset 3 the three newest tokens of that user and
		// client type are returned, and a limit of 0 puts no cap on the result.
		query.limit(offset);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.find(query, AuthorizationTokens.class);
	}

	@Override
	public Long getLatestValidTokenDate(int cloudId, String cloudName) {
		// With no criteria, the newest token in the whole collection gives the date; the method
		// returns null when the collection is empty.
		Query query = new Query();
		query.with(Sort.by(Direction.DESC, MODIFIED_TIME));
		query.limit(limitOne);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<AuthorizationTokens> tokensList = mongoTemplate.find(query, AuthorizationTokens.class);
		if (!CollectionUtils.isEmpty(tokensList)) {
			AuthorizationTokens authorizationTokens = tokensList.get(0);
			return authorizationTokens.getModifiedTime();
		}
		return null;
	}

	@Override
	public void saveNewDeviceToTable(int cloudId, String cloudName, AuthorizationTokens authorizationTokens) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		logger.debug(".... Inside daving new Auth token......");
		// For client type 2 with a user set, every earlier client-type-2 token of that user is
		// removed first, so after the save the user holds one such token.
		if (authorizationTokens != null && authorizationTokens.getClientType() == 2
				&& authorizationTokens.getUser() != null) {
			try {
				Criteria criteria = new Criteria();
				criteria.andOperator(Criteria.where("user.$id").is(authorizationTokens.getUser().getUserId()),
						Criteria.where(CLIENT_TYPE).is(2));
				Query query = new Query(criteria);
				// The count is only logged; the remove below uses the same query.
				long count = mongoTemplate.count(query, AuthorizationTokens.class);
				logger.debug(authorizationTokens.getUser().getUserName() + "....token to be deleted .... " + count);
				mongoTemplate.remove(query, AuthorizationTokens.class);
				logger.debug(" .. end of deleting .....");
			} catch (Exception e) {
				logger.error("...error deleting old tokens......");
				logger.trace("...error deleting old tokens......" + e.getMessage());
			}
		} else
			logger.error(authorizationTokens + ".....not able to delete tokens.... ");

		// Runs on both branches: the token is saved whether or not old tokens were deleted.
		mongoTemplate.save(authorizationTokens);
	}

	@Override
	public void deleteAllLimitedValiditoryPeriodTokens(int cloudId) {
		Integer clientType = 2;
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Criteria criteria = new Criteria();
		long currentTimeMillis = System.currentTimeMillis();
		logger.debug(clientType + "....inside deleteAllLimitedValiditoryPeriodTokens .... " + currentTimeMillis);
		// validitoryPeriod is compared with the current epoch milliseconds. A client-type-2 token
		// with validitoryPeriod 1000 is removed when the clock reads 2000. A value of 0 is also
		// below the current time, so such tokens are removed as well.
		criteria.andOperator(Criteria.where("validitoryPeriod").lt(currentTimeMillis),
				Criteria.where(CLIENT_TYPE).is(clientType));
		Query query = new Query(criteria);
		List<AuthorizationTokens> list = mongoTemplate.find(query, AuthorizationTokens.class);
		if (!CollectionUtils.isEmpty(list)) {
			logger.debug(currentTimeMillis + " AuthorizationTokens cleaner list is not empty .... " + list.size());
			for (AuthorizationTokens authorizationTokens : list) {
				// Each matched token is removed by its own id, one call per document.
				mongoTemplate.remove(authorizationTokens);
			}
		} else
			logger.debug(currentTimeMillis + " AuthorizationTokens cleaner list is  empty .... ");
	}

	@Override
	public void deleteToken(int cloudId, User user, int clientType) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where("user").is(user), Criteria.where(CLIENT_TYPE).is(clientType));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// findAllAndRemove deletes every match, not just the first; the returned documents are
		// discarded.
		mongoTemplate.findAllAndRemove(query, AuthorizationTokens.class);

	}

	@Override
	public void deleteAuthTokenByUserAndUniqueID(int cloudId, User user, String devUUId) {
		Criteria criteria = new Criteria();
		// Removes only the tokens carrying both the device id and the user, so other devices of
		// the same user keep theirs.
		criteria.andOperator(Criteria.where("uniqueId").is(devUUId), Criteria.where("user").is(user));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.findAllAndRemove(query, AuthorizationTokens.class);
		
	}

	@Override
	public void updateOTPForUniqueId(int cloudId, OTPValidation otpValidataion) {
		try {
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			
			String token = otpValidataion.getToken();
			
			// The caller's OTPValidation is changed in place: after this call its token holds the
			// encrypted value.
			token = OTPEncryptionService.encryptOTP(token);
			
			otpValidataion.setToken(token);
			
			mongoTemplate.save(otpValidataion);
		} catch (Exception e) {
			logger.error("...error updateOTPForUniqueId......" + e.getMessage());
		}
	}

	@Override
	public OTPValidation getOTPForUniqueId(int cloudId, String uniqueId) {
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("uniqueId").is(uniqueId));
			Query query = new Query(criteria);
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			// Returns null when no record has the id; otherwise the first match has its token
			// decrypted in place.
			OTPValidation otpValidation = mongoTemplate.findOne(query, OTPValidation.class);
			try {
				if (otpValidation == null) {
					return otpValidation;
				} else {
					String token = otpValidation.getToken();
					token = OTPEncryptionService.decryptOTP(token);
					otpValidation.setToken(token);
				}
			} catch (Exception e) {
				logger.error("...error getOTPForUniqueId......" + e.getMessage());
			}
			return otpValidation;
	}

	@Override
	public void deleteOTPForUniqueId(int cloudId, String uniqueId) {
			Criteria criteria = new Criteria();
			criteria.andOperator(Criteria.where("uniqueId").is(uniqueId));
			Query query = new Query(criteria);
			MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
			// The query form of remove deletes every OTP record with the id, not just one.
			mongoTemplate.remove(query, OTPValidation.class);
		
	}

	@Override
	public void deleteToken(int cloudId, String token) {
		Criteria criteria = new Criteria();
		// Removes every token document whose token field equals the given value.
		criteria.andOperator(Criteria.where(TOKEN).is(token));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.findAllAndRemove(query, AuthorizationTokens.class);
	}
}
