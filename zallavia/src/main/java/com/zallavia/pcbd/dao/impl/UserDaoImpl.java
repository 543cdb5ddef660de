/*
 * Reads and writes the user documents of each cloud's MongoDB database with Spring Data criteria
 * queries, along with the blacklist, policy, comment, consent, settings and failed-reason records
 * stored beside them. Nearly every method asks the factory for the cloud's MongoTemplate, builds
 * one Criteria, and runs a single find, count, update or remove. The later methods share the
 * helpers query, page, findUsers, countUsers and updateUser, and productFields maps a product type
 * code to its backup flag and policy field. Paged reads treat skipValue as a page index multiplied
 * by the report display record count; -99, and in one method 555, turn paging off. Some methods
 * chain steps: updateTargetStatus reads a blacklist entry and then creates or moves it, and the
 * create-if-missing methods look a record up before they save one.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.ReadPreference;
import com.mongodb.client.DistinctIterable;
import com.mongodb.client.result.UpdateResult;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.constant.CPHelperConstant.ZALLAVIA_PRODUCT_TYPE;
import com.zallavia.paracloud.constant.PCHelperConstant;
import com.zallavia.paracloud.element.GraphUserElement;
import com.zallavia.paracloud.element.SiteElement;
import com.zallavia.pcbd.dao.MiniCloudDao;
import com.zallavia.pcbd.dao.UserDao;
import com.zallavia.pcbd.domain.AuditHistory;
import com.zallavia.pcbd.domain.BackupPolicy;
import com.zallavia.pcbd.domain.BlackListUser;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.FailedLogin;
import com.zallavia.pcbd.domain.FailedReason;
import com.zallavia.pcbd.domain.GmailBackupPolicy;
import com.zallavia.pcbd.domain.GmailProperties;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSGTokens;
import com.zallavia.pcbd.domain.MSGraphUserProperties;
import com.zallavia.pcbd.domain.O365BlackListUser;
import com.zallavia.pcbd.domain.OfficeBackupPolicy;
import com.zallavia.pcbd.domain.PciAuthorizationTokens;
import com.zallavia.pcbd.domain.PstBatch;
import com.zallavia.pcbd.domain.PstBatchDetail;
import com.zallavia.pcbd.domain.SharePointProperties;
import com.zallavia.pcbd.domain.TenantConsentStatus;
import com.zallavia.pcbd.domain.User;
import com.zallavia.pcbd.domain.UserDeviceComments;
import com.zallavia.pcsd.domain.SyncPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * Data access for user documents plus the blacklist, policy, audit and failed-login records. Every
 * call picks the template for the given cloud id from the factory, except the PST batch saves,
 * which use mongoOps. Arguments of the contract that a method here does not need are not read.
 */
public class UserDaoImpl implements UserDao {

  /**
   * Hands out the MongoTemplate for a cloud id. Every per-cloud method below calls it first, so it
   * must be set before any of them runs; in this class only the setter assigns it.
   */
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  /**
   * Used for debug traces of queries and results, and for the errors that the distinct lookups
   * catch and swallow.
   */
  Logger logger = LogManager.getLogger(UserDaoImpl.class);

  /**
   * Field names of the user documents, kept in one place so the queries, the updates and the
   * helpers at the end all name the same fields. SITE also serves as the backup flag for the
   * SharePoint product type in productFields.
   */
  private static final String DELETED = "deleted";
  private static final String ACTIVE = "active";
  private static final String USER_NAME = "userName";
  private static final String USER_ID = "userId";
  private static final String EMAIL_ID = "emailId";
  private static final String LOCAL_USER = "localUser";
  private static final String GUEST = "guest";
  private static final String USER_NAME_LOWER_CASE = "userNameLowerCase";
  /**
   * The backup policy field on users. It is also the key field of the policy documents read by
   * getBackupPolicyByPolicyName, getSyncPolicyByPolicyName and getOfficeBackupPolicyByPolicyName.
   */
  private static final String POLICY_NAME = "policyName";
  private static final String SITE = "site";
  private static final String SITE_ID = "siteId";
  private static final String LEGAL_HOLD_ENABLED = "legalHoldEnabled";

  /** Where the sync collections of the users are chosen. */
  @Autowired
  private MiniCloudDao miniCloudDao;

  /**
   * Not tied to any cloud. It serves the PST batch saves and getCloudByName, so it must be set
   * before those calls.
   */
  private MongoOperations mongoOps;

  public MongoOperations getMongoOps() {
    return mongoOps;
  }

  public void setMongoOps(MongoOperations mongoOps) {
    this.mongoOps = mongoOps;
  }

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  /**
   * Returns every user not marked deleted, with no sort and no limit. On a large cloud this loads
   * the whole user collection into memory in one call.
   */
  @Override
  public List<User> getAllUsers(int cloudId, String cloudName) {
    Criteria criteria = new Criteria();
    // A user counts as not deleted when the flag is false or missing entirely. Queries that test
    // only deleted == false leave out documents that lack the field.
    criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }
  /**
   * Unlike the overloads that take a cloud name, this one does not sort. Without a sort the
   * server's natural order decides which users fall on which page, so pages may overlap or skip
   * users between calls when documents move.
   */
  @Override
  public List<User> getAllUsers(int cloudId ,int skipValue, int limit) {
    Criteria criteria = new Criteria();
    criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false));
    Query query = new Query(criteria);
    // The page size is always the report display record count. With 25 per page, skipValue 2 skips
    // 50 and returns records 51 to 75; 0 or a negative value starts at the first record.
    query.limit(PCHelperConstant.getReportDisplayRecords());
    
    // A skipValue of 0 or below adds no skip, so negative values behave like the first page.
    if(skipValue > 0) {
      query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());
    }
    
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }


  /**
   * Only an explicit active true qualifies. The deleted flag is not tested, so a user marked
   * deleted but still active is returned.
   */
  @Override
  public List<User> getAllActiveUsers(int cloudId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(ACTIVE).is(true));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }
  
  /**
   * Same filter as the one-argument form, but returns one page sorted by user name. For example,
   * with 10 records per page, skipValue 4 skips 40 users and returns the 41st to the 50th in name
   * order.
   */
  @Override
  public List<User> getAllActiveUsers(int cloudId, int skipValue) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(ACTIVE).is(true));
    Query query = new Query(criteria);
    query.limit(PCHelperConstant.getReportDisplayRecords());
    if (skipValue > 0) {
      query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());
    }
    query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * The deleted test is strict here: a document without a deleted field is left out, unlike in
   * getAllUsers(cloudId, cloudName). The sort is always ascending by user name, whatever orderBy
   * holds.
   */
  @Override
  public List<User> getAllUsers(int cloudId, String cloudName, int skipValue, boolean active,
      String orderBy) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DELETED).is(false));
    Query query = new Query(criteria);
    // Paging rule: -99 returns every matching user, 0 gives the first page, and any other value v
    // skips v times the report page size.
    if (skipValue != -99) {
      query.limit(PCHelperConstant.getReportDisplayRecords());
    }
    if (skipValue != 0 && skipValue != -99) {
      query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());// skip
                                                                         // records
    }
    // Sorting on a field before skipping keeps page boundaries stable between calls, as long as no
    // names are added or changed in between.
    query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return paracloudMongoTemplate.find(query, User.class);
  }
  
  /**
   * Paging follows the same -99 and 0 rules as the overload above. Only the optional policy filter
   * differs.
   */
  @Override
  public List<User> getAllUsers(int cloudId, String cloudName, int skipValue,List<String> policyNames) {
	  Criteria criteria = new Criteria();
	  // A null or empty policy list means no policy filter; otherwise the user's backup policy
	  // must be one of the names.
	  if(CollectionUtils.isEmpty(policyNames)) {
		  criteria.andOperator(Criteria.where(DELETED).is(false));
	  }else {
		  Criteria criteriaForDelete = Criteria.where(DELETED).is(false);
		  // in() matches a user whose policyName equals any one of the names exactly. For example,
		  // ['Gold','Silver'] matches 'Silver' but not 'silver'.
		  Criteria criteriaForPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
		  criteria.andOperator(criteriaForDelete,criteriaForPolicyName);
	  }
	  
	  Query query = new Query(criteria);
	  // -99 leaves the query without a limit, so every matching user comes back in one sorted
	  // list.
	  if (skipValue != -99) {
      query.limit(PCHelperConstant.getReportDisplayRecords());
	  }
	  if (skipValue != 0 && skipValue != -99) {
      query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());// skip
	    // records
	  }
	  query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
	  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
			  .getParacloudMongoTemplate(cloudId);
	  return paracloudMongoTemplate.find(query, User.class);
  }
  
  
  /**
   * Same filter and sort as the paged policy overload, but it returns every match at once, however
   * many there are.
   */
  @Override
  public List<User> getAllUsersWithoutPagination(int cloudId, String cloudName,
          List<String> policyNames) {
      Criteria criteria = new Criteria();
      if (CollectionUtils.isEmpty(policyNames)) {
          criteria.andOperator(Criteria.where(DELETED).is(false));
      } else {
          Criteria criteriaForDelete = Criteria.where(DELETED).is(false);
          Criteria criteriaForPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
          
          criteria.andOperator(criteriaForDelete, criteriaForPolicyName);
      }

      Query query = new Query(criteria);

      // Ascending user-name order, so callers can show the list without sorting it again.
      query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
      MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
              .getParacloudMongoTemplate(cloudId);
      return paracloudMongoTemplate.find(query, User.class);
  }
  
  
  

  /**
   * Matches through the stored lower-case name, so 'Alice' and 'ALICE' find the same document. A
   * null userName throws NullPointerException at toLowerCase. Deleted users are returned too.
   */
  @Override
  public User getUserInfoByName(int cloudId, String userName) {
    Query query = new Query(
        Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase()));
    // The read preference is set on the template object the factory returned. Later operations
    // that go through the same object also use it.
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    // Reads through this template may be served by a secondary member, so a user written just
    // before can be briefly missing from the result.
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.findOne(query, User.class);

  }

  /**
   * Returns true when a user has the given name (ignoring case) or the given email. A null
   * userName throws at toLowerCase. A null emailId makes the email test match documents whose
   * emailId is null or missing.
   */
  @Override
  public boolean checkUserExistByUserNameOrEmail(int cloudId, String userName,String emailId) {
    Criteria criteria = new Criteria();
    // The user name is compared in lower case against the stored lower-case copy, while the email
    // is compared exactly, so an email that differs only in case does not count as existing.
    Criteria criteriaUserName = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
    Criteria criteriaEmailId = Criteria.where(EMAIL_ID).is(emailId);

    criteria.orOperator(criteriaUserName, criteriaEmailId);
    Query query = new Query(criteria);
    // findOne stops at the first match, so at most one document is read to answer the question.
    if(paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(query, User.class) != null)
    {
    	return true;
    }
    return false;
  }

  @Override
  public List<User> getAllUsers(int cloudId) {
    // findAll returns every user, deleted ones included.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findAll(User.class);
  }

  /**
   * Returns the first document that passes either test. If one user's name equals another user's
   * email, which of the two is returned is not fixed, because no sort is applied.
   */
  @Override
  public User getUserByUserNameOrEmail(int cloudId, String userName) {
    Criteria criteria = new Criteria();
    // The one argument is tried two ways: lower-cased against the user name, and unchanged, so
    // case-sensitive, against the email id.
    Criteria criteriaUserName = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
    Criteria criteriaEmailId = Criteria.where(EMAIL_ID).is(userName);
    
    criteria.andOperator(criteria.orOperator(criteriaUserName, criteriaEmailId));
    
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate
        .findOne(query, User.class);
  }

	/**
	 * Only the regex branch is escaped. The user-name branch compares the raw value, lower-cased,
	 * for equality.
	 */
	@Override
	public User getUserByUserNameOrAADLoginId(int cloudId, String userName) {
		Criteria criteria = new Criteria();
		String escapedUserName = escapeMetaCharacters(userName);
		// The plain lower-case equality needs no escaping, because no regex is involved there.
		Criteria criteriaUserName = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
		// A prefix match that ignores case: "ann" also matches an aadLoginId starting with
		// "annette". Escaping keeps dots and other symbols in the name literal.
		Criteria criteriaEmailId = Criteria.where("aadLoginId")
				.regex(Pattern.compile("^" + escapedUserName, Pattern.CASE_INSENSITIVE));

		criteria.andOperator(criteria.orOperator(criteriaUserName, criteriaEmailId));

		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
		return paracloudMongoTemplate.findOne(query, User.class);
	}
	@Override
	public User getUserByUserNameOrEmail(int cloudId, String userName, String emailId) {
	    Criteria criteria = new Criteria();
	    // Either argument may identify the user, and each is tried as a lower-case user name and
	    // as an exact email. That gives four alternatives, and the first matching document wins.
	    Criteria criteriaUserNameWithUserName = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
	    Criteria criteriaEmailIdWithUserName = Criteria.where(EMAIL_ID).is(userName);

	    // A null emailId throws here at toLowerCase, so both arguments must be non-null even when
	    // only one identifies the user.
	    Criteria criteriaEmailIdWithEmail = Criteria.where(EMAIL_ID).is(emailId);
	    Criteria criteriaUserNameWithEmail = Criteria.where(USER_NAME_LOWER_CASE).is(emailId.toLowerCase());

	    criteria.orOperator(
	        new Criteria().orOperator(criteriaUserNameWithUserName, criteriaEmailIdWithUserName),
	        new Criteria().orOperator(criteriaUserNameWithEmail, criteriaEmailIdWithEmail)
	    );
	    // No sort is given, so when the name and the email belong to two different users, either
	    // one may be returned.
	    Query query = new Query(criteria);
	    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	    paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());

	    return paracloudMongoTemplate.findOne(query, User.class);
	}

  /**
   * Exact equality on userId. Deleted and inactive users are returned too, and the result is null
   * when no document matches.
   */
  @Override
  public User getUserInfo(int cloudId, String userId) {
    Query query = new Query(Criteria.where(USER_ID).is(userId));
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(query, User.class);
  }

  /**
   * save replaces the whole stored document with the object's fields when the object has an id, or
   * inserts it with a new id when it has none. A partly filled User therefore drops the stored
   * fields it does not hold.
   */
  @Override
  public User updateUser(int cloudId, String cloudName, User user) {
      MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
              .getParacloudMongoTemplate(cloudId);
      // Unlike saveUser, this does not touch lastModifiedTimestamp.
      paracloudMongoTemplate.save(user);
      return user;
  }

  /**
   * remove(Object) deletes by the object's id, so the User must come from a load or a save. Its
   * other fields are not compared.
   */
  @Override
  public void deleteUser(int cloudId, String cloudName, User user) {
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .remove(user);
  }

  @Override
  public void deleteUsers(int cloudId, String cloudName, List<String> userIdList) {
		Criteria criteria = new Criteria();
		// Removes every user whose id is in the list; an empty list removes nothing.
		criteria.andOperator(Criteria.where(USER_ID).in(userIdList));
		Query query = new Query(criteria);
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).remove(query, User.class);
	}

  /**
   * Counts active users that are not in the name list. userNamesList works as an exclusion list,
   * such as users already handled elsewhere.
   */
  @Override
  public long getUsersCountInPolicyNames(int cloudId, List<String> userNamesList,
          List<String> policyNames) {
      Criteria criteria = new Criteria();

      if (CollectionUtils.isEmpty(policyNames)) {
          // userNamesList is compared with the lower-case name field, so entries must already be
          // lower case to be excluded. A null or empty policy list drops the policy filter.
          criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).nin(userNamesList),
                  Criteria.where(ACTIVE).is(true));
      } else {
          Criteria orCriteria = new Criteria();
          orCriteria.orOperator(Criteria.where(POLICY_NAME).in(policyNames),
                  Criteria.where("odbPolicyName").in(policyNames));

          criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).nin(userNamesList),
                  Criteria.where(ACTIVE).is(true), orCriteria);
      }

      Query query = new Query(criteria);

      // count returns the number of matches as a long without loading them. An empty userNamesList
      // excludes no one, because nin over an empty list matches every document.
      return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).count(query,
              User.class);
  }

  /**
   * Ids without a document are silently missing from the result, and so are users marked deleted.
   * The list can therefore be shorter than userIdlist, and its order follows the database, not the
   * input.
   */
  @Override
  public List<User> getAllUsers(int cloudId, String cloudName, List<String> userIdlist) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(USER_ID).in(userIdlist),
        criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
    Query query = new Query(criteria);
    // Deleted may be false or missing, the same rule as the one-argument getAllUsers.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * Loads the first user with this lower-case name and then tests the deleted flag in Java rather
   * than in the query.
   */
  @Override
  public User getUserInfoByName(int cloudId, String cloudName, String userName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase()));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    User user = paracloudMongoTemplate.findOne(query, User.class);
    // Only the first document with this lower-case name is checked. If that document is marked
    // deleted, null is returned as though no user existed.
    if (user != null && !user.isDeleted()) {
      return user;
    }
    return null;
  }

  /**
   * Guests and deleted users are excluded by equality on false. A document lacking either field is
   * not counted.
   */
  @Override
  public long countOfPresentUsers(int cloudId, String cloudName) {
    Criteria criteria = new Criteria();
    // Only documents with deleted explicitly false and guest explicitly false are counted.
    criteria.andOperator(Criteria.where(DELETED).is(false),Criteria.where(GUEST).is(false));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .count(query, User.class);
  }

  /**
   * With active true this counts active non-guest users. Deleted users are not excluded.
   */
  @Override
  public long countOfPresentUsers(int cloudId, String cloudName, boolean active) {
    Criteria criteria = new Criteria();
    // Guests are never counted. With active false this counts blocked non-guest users.
    criteria.andOperator(Criteria.where(ACTIVE).is(active),Criteria.where(GUEST).is(false));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.count(query, User.class);
  }
  
  
  /**
   * With true, a user counts only when both active and syncEnabled are true, so an active user
   * with sync off is not counted in either call.
   */
  @Override
  public long countOfPresentSyncUsers(int cloudId, String cloudName, boolean active) {
    Criteria criteria = new Criteria();
    // The flag is applied to both active and syncEnabled. With false, only users who are inactive
    // and also sync-disabled are counted, not every inactive user.
    criteria.andOperator(Criteria.where(ACTIVE).is(active),Criteria.where("syncEnabled").is(active),Criteria.where(GUEST).is(false));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.count(query, User.class);
  }
  
  
  /**
   * The same two-flag rule as the sync count, applied to backupEnabled.
   */
  @Override
  public long countOfPresentBackupUsers(int cloudId, String cloudName, boolean active,
      boolean isLargeCustomer) {
    Criteria criteria = new Criteria();
    // As above, false counts only users who are both inactive and backup-disabled.
    criteria.andOperator(Criteria.where(ACTIVE).is(active),Criteria.where("backupEnabled").is(active),Criteria.where(GUEST).is(false));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.count(query, User.class);
  }

  /**
   * Admins are users with admin true whose deleted flag is false or missing. Inactive admins are
   * included.
   */
  @Override
  public List<User> getAllAdmins(int cloudId, String cloudName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("admin").is(true),criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * The same shape as getAllAdmins, tested on readOnlyAdmin instead of admin.
   */
  @Override
  public List<User> getAllReadOnlyAdmins(int cloudId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where("readOnlyAdmin").is(true),criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * Active users with sharing switched on. The deleted state is not tested.
   */
  @Override
  public List<User> getAllShareEnabledActiveUsers(int cloudId, String cloudName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(ACTIVE).is(true),
        Criteria.where("shareEnabled").is(true));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * save inserts a new failed-login record when the object has no id, so each call normally adds
   * one entry.
   */
  @Override
  public void saveFailedLogin(int cloudId, String cloudName, FailedLogin failedLogin) {
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .save(failedLogin);

  }

  @Override
  public User saveUser(int cloudId, String cloudName, User user) {
    // The timestamp is stored as a string of epoch milliseconds and is set on the passed object
    // before the save.
    user.setLastModifiedTimestamp(Long.toString(System.currentTimeMillis()));
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .save(user);
    return user;
  }

  /**
   * Each term runs its own query against the same template, so a list of n terms costs n round
   * trips.
   */
  @Override
  public List<User> searchUsers(int cloudId, List<String> list, boolean report) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    List<User> userList = new ArrayList<User>();
    for (String userName : list) {
      // trim removes spaces around each term. A null entry in the list throws NullPointerException
      // here.
      userName = userName.trim();
      Criteria criteria = new Criteria();
      // No anchors, so any user whose name contains the term, in any case, is returned. Results
      // are collected per term, and a user matching two terms appears twice.
      criteria.andOperator(Criteria.where(USER_NAME)
              .regex(Pattern.compile(escapeMetaCharacters(userName), Pattern.CASE_INSENSITIVE)),criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
      List<User> userDbList = mongoTemplate.find(Query.query(criteria),User.class);
      // find returns an empty list when nothing matches, so this test only guards the loop.
      // Matches are appended term by term, in the order the database returns them.
      if (userDbList != null) {
        for (User userObj : userDbList) {
          userList.add(userObj);
        }
      }
    }
    return userList;
  }

  /**
   * One exact query per name, so the result keeps the order of the input names. For example,
   * ['bob','amy'] returns bob's documents before amy's.
   */
  @Override
  public List<User> searchUsersForReport(int cloudId, List<String> list) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    List<User> userList = new ArrayList<User>();
    for (String userName : list) {
      userName = userName.trim();
      Criteria criteria = new Criteria();
      // Exact, case-sensitive match on each trimmed name. Names that are not found add nothing to
      // the result.
      criteria.andOperator(Criteria.where(USER_NAME).is(userName),criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
      List<User> userDbList = mongoTemplate.find(Query.query(criteria),
          User.class);
      if (userDbList != null) {
        for (User userObj : userDbList) {
          userList.add(userObj);
        }
      }
    }
    return userList;
  }

  /**
   * Results are collected per term without removing duplicates. A user whose name and email both
   * start with the term still appears once per term, because the three tests are ORed within one
   * query.
   */
  @Override
  public List<User> searchUserbyUsernameOrDisplaynameOrEmailId(int cloudId, List<String> list,
      boolean report) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    List<User> userList = new ArrayList<User>();
    for (String userName : list) {
      userName = userName.trim();
      Criteria criteria = new Criteria();
      // Each term is a case-insensitive prefix on user name, display name or email. Only documents
      // with deleted explicitly false qualify.
      Criteria criteriaUserName = Criteria.where(USER_NAME).regex(Pattern.compile("^" +escapeMetaCharacters(userName), Pattern.CASE_INSENSITIVE));
      Criteria criteriaDisplayName = Criteria.where("displayName").regex(Pattern.compile("^" +escapeMetaCharacters(userName), Pattern.CASE_INSENSITIVE));
      Criteria criteriaEmailId = Criteria.where(EMAIL_ID).regex(Pattern.compile("^" +escapeMetaCharacters(userName), Pattern.CASE_INSENSITIVE));
      Criteria criteriaDeleted = Criteria.where(DELETED).is(false);
      // The prefix regexes use the escaped term, so 'a.b' matches 'a.bc' but not 'axb'.
      criteria.andOperator( criteria.orOperator(criteriaUserName,criteriaDisplayName,criteriaEmailId), criteriaDeleted);
      List<User> userDbList = mongoTemplate.find(Query.query(criteria),
          User.class);
      if (userDbList != null) {
        for (User userObj : userDbList) {
          userList.add(userObj);
        }
      }
    }
    return userList;
  }

  /**
   * Returns users whose id is not in the list, that are active, and whose backupEnabled equals
   * backup. With backup false, only an explicit false qualifies.
   */
  @Override
  public List<User> getUsersNotConnectedToDevice(int cloudId,
      List<ObjectId> existingUserIDList,boolean backup) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(USER_ID).nin(existingUserIDList),Criteria.where(ACTIVE).is(true),Criteria.where("backupEnabled").is(backup));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }
  
  /**
   * Returns users outside the list that have Exchange backup on or any stored onedriveBkpEnabled
   * value. Active and deleted states are not tested.
   */
  @Override
  public List<User> getOfficeUsersNotConnectedToDevice(int cloudId,
      List<ObjectId> existingUserIDList, String productType) {
    Criteria criteria = new Criteria();
    Criteria orCriteria = new Criteria();
    orCriteria.orOperator(Criteria.where("exchangeBkpEnabled").is(true),
                      Criteria.where("onedriveBkpEnabled").exists(true));
    criteria.andOperator(Criteria.where(USER_ID).nin(existingUserIDList),orCriteria);
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * The policy name is written without checking that such a policy exists.
   */
  @Override
  public void updateUserPolicy(int cloudId, String policyName, ObjectId userId,String policyType,long updatedTimeStamp) {
	  Criteria criteria = Criteria.where(USER_ID).is(userId);
	  Query query = new Query(criteria);
	  Update update = new Update();
	  // A policyType of "backupPolicy", in any case, sets the backup policy. Any other value,
	  // including null, sets the sync policy. The modified time is always the current clock.
	  if("backupPolicy".equalsIgnoreCase(policyType)) {
		  update.set(POLICY_NAME, policyName);
	  }else {
		  update.set("syncPolicyName", policyName);
	  }
	  update.set("policyModifiedTime", System.currentTimeMillis());
	  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
	  // updateFirst changes at most one document. If no user has this id, nothing changes and no
	  // error is raised.
	  paracloudMongoTemplate.updateFirst(query, update, User.class);
  }

  /**
   * Paging rules match getAllUsers(cloudId, skipValue): -99 removes the limit and 0 gives the
   * first page. There is no sort, and no active or deleted test.
   */
  @Override
  public List<User> getUsersNotConnectedToDevice(int cloudId, List<ObjectId> existingUserIdList, int skipValue) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(USER_ID).nin(existingUserIdList));
    Query query = new Query(criteria);
    if(skipValue != -99) {
      query.limit(PCHelperConstant.getReportDisplayRecords());
    }
    if (skipValue != 0 && skipValue != -99) {
      query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());// skip
                                                                         // records
    }
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  @Override
  public List<User> getAllDeletedUsersById(int cloudId, String cloudName,
      List<ObjectId> userIds) {
    Criteria criteria = new Criteria();
    // Matches on userId only; the deleted state is not filtered.
    criteria.andOperator(Criteria.where("userId").in(userIds));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * Only an explicit deleted true qualifies.
   */
  @Override
  public List<User> getAllDeletedUsers(int cloudId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DELETED).is(true));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * The deleted and active states are not tested. Every id with a document yields that document.
   */
  @Override
  public List<User> getAllUsers(int cloudId, List<ObjectId> userIds) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(USER_ID).in(userIds));
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
  }

  /**
   * Any match, deleted or not, makes the answer true.
   */
  @Override
  public boolean checkIfEmailAlreadyExists(int cloudId, String emailId) {
    Criteria criteria = new Criteria();
    // An exact, case-sensitive email comparison.
    criteria.andOperator(Criteria.where(EMAIL_ID).is(emailId));
    Query query = new Query(criteria);
    // find loads every match only to test whether the list is empty, so many users sharing one
    // email means more documents read.
    List<User> list =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
    if(!CollectionUtils.isEmpty(list)) {
    	return true;
    }
    return false;
  }

  /**
   * Checks whether the email would collide with an existing user name. A null emailId throws at
   * toLowerCase.
   */
  @Override
  public boolean checkIfEmailAlreadyExistsAsUserName(int cloudId, String emailId) {
    Criteria criteria = new Criteria();
    // The email is lower-cased to match the stored lower-case user name.
    criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).is(emailId.toLowerCase()));
    Query query = new Query(criteria);
    List<User> list =  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, User.class);
    if(!CollectionUtils.isEmpty(list)) {
      return true;
    }
    return false;
  }

	/**
	 * Names match exactly and case-sensitively. Deleted users are included.
	 */
	@Override
	public List<User> getAllUsersForNames(int cloudId, List<String> usersNames) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).in(usersNames));
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, User.class);
	}

  /**
   * The escaped name replaces the argument, so the debug log shows the escaped form.
   */
  @Override
  public User getUserByName(int cloudId, String userName) {
    Criteria criteria = new Criteria();
    userName = escapeMetaCharacters(userName);
    logger.debug("special characters..."+userName);
    // Anchored at both ends, so this is a whole-value, case-insensitive match. After escaping,
    // "j.doe" becomes "^j\.doe$" and does not match "jxdoe".
    criteria.andOperator(Criteria.where(USER_NAME).regex(Pattern.compile("^" +userName+"$",Pattern.CASE_INSENSITIVE)));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    return paracloudMongoTemplate.findOne(query, User.class);
  }
  
  
  /**
   * Escapes every character in the list with a backslash so the value matches literally inside a
   * regex. The backslash must be handled first; otherwise the backslashes added for later
   * characters would be escaped again. For example "a.b*" becomes "a\.b\*", and "x\y" becomes
   * "x\\y". A null input returns null, and a string with none of these characters comes back
   * unchanged.
   */
  public static String escapeMetaCharacters(String inputString){
	    // A null input is returned unchanged before the loop, so callers that pass null build the
	    // pattern "^null".
	    if (inputString == null) {
	        return null;
	    }
	    // A backslash before any of these non-letter characters is read as that character itself.
	    // Escaping characters that are not special, such as '%' or '&', therefore does no harm.
	    final String[] metaCharacters = {"\\","^","$","{","}","[","]","(",")",".","*","+","?","|","<",">","-","&","%"};
	    
	    // String.replace swaps every occurrence, not just the first. For example, "a.b.c" becomes
	    // "a\.b\.c" in the pass for "." alone.
	    for (int i = 0 ; i < metaCharacters.length ; i++){
	        if(inputString.contains(metaCharacters[i])){
	            inputString = inputString.replace(metaCharacters[i],"\\"+metaCharacters[i]);
	        }
	    }
	    return inputString;
	}

  /**
   * Returns the first user that is active, an admin and has server backup on, or null when no user
   * has all three.
   */
  @Override
  public User getAdminUserWithServerBackupEnabled(int cloudId) {
    logger.debug("User getAdminUserWithServerBackupEnabled(int cloudId) > BEGIN");
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    Criteria criteria = new Criteria();
    User user = null;
    // The chained and() calls put all three equality tests on one criteria, so a user must pass
    // every test.
    criteria.andOperator( Criteria.where(ACTIVE).is(true).and("admin").is(true).and("serverBackupEnabled").is(true)
            );
        Query query = new Query(criteria);
     user = paracloudMongoTemplate.findOne(query, User.class);
     logger.debug("User getAdminUserWithServerBackupEnabled(int cloudId) > BEFORE RETURN > USER OBJ > "+user);
    return user;
  }

  /**
   * Runs one query per term, each a case-insensitive prefix match on the email.
   */
  @Override
  public List<User> searchUsersByEmail(int cloudId, List<String> list) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    List<User> userList = new ArrayList<User>();
    for (String email : list) {
      email = email.trim();
      Criteria criteria = new Criteria();
      // The email prefix is escaped, so characters such as "." and "+" are matched literally. As
      // in searchUsers, a user can appear once per matching term.
      criteria.andOperator(Criteria.where(EMAIL_ID)
              .regex(Pattern.compile("^" +escapeMetaCharacters(email), Pattern.CASE_INSENSITIVE)),criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
      List<User> userDbList = mongoTemplate.find(Query.query(criteria),User.class);
      if (userDbList != null) {
        for (User userObj : userDbList) {
          userList.add(userObj);
        }
      }
    }
    return userList;
  }

    /**
     * Exact, case-sensitive email. Returns the first match or null, including deleted users.
     */
    @Override
    public User getUserDetailsForEmail(int cloudId, String email) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where(EMAIL_ID).is(email));
        Query query = new Query(criteria);
        return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
                    .findOne(query, User.class);
    }
    
    @Override
    public void updateUserLoggedInTime(int cloudId, String userName) {
    	Criteria criteria = new Criteria();
        // Whole-name, case-insensitive match, and only the first matching user gets the login
        // time.
        criteria.andOperator(Criteria.where(USER_NAME).regex(Pattern.compile("^" +escapeMetaCharacters(userName)+"$",Pattern.CASE_INSENSITIVE)));
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("lastLoggedInTime", System.currentTimeMillis());
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        // Stores epoch milliseconds as a number. An unknown name changes nothing and raises no
        // error.
        paracloudMongoTemplate.updateFirst(query, update, User.class);
    }

	/**
	 * Returns active users whose localUser flag is explicitly false. A missing localUser field
	 * does not count.
	 */
	@Override
	public List<User> getAllActiveLdapUser(int cloudId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(ACTIVE).is(true),Criteria.where(LOCAL_USER).is(false));
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.find(query, User.class);
	}


	@Override
	public User getOneADUser(int cloudId, String cloudName) {
		Criteria criteria = new Criteria();
		// Checks only that active exists, so an inactive non-local user can be returned.
		criteria.andOperator(Criteria.where(LOCAL_USER).is(false),Criteria.where(ACTIVE).exists(true));
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.findOne(query, User.class);
	}

	/**
	 * In both branches, the policy names may match the backup or the sync policy field. The Office
	 * branch also checks odbPolicyName.
	 */
	@Override
    public List<User> getAllUsersByPolicyNames(int cloudId, List<String> policyNames,
		String productType) {
	    // The Office products also match the office policy.
	    boolean isODBBackupEnabled = "office".equalsIgnoreCase(productType)
	        || isProduct(ZALLAVIA_PRODUCT_TYPE.ODB, productType)
	        || isProduct(ZALLAVIA_PRODUCT_TYPE.EXCHANGE, productType)
	        || isProduct(ZALLAVIA_PRODUCT_TYPE.SHAREPOINT, productType);
	    Criteria criteria = new Criteria();
	    // Logs the list and the chosen branch before the query is built.
	    logger.debug(policyNames+"....getAllUsersByPolicyNames...."+isODBBackupEnabled);
            if(isODBBackupEnabled){
            Criteria criteriaForDelete = Criteria.where(DELETED).is(false);
            Criteria criteriaForBkpPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
            Criteria criteriaForOdbPolicyName = Criteria.where("odbPolicyName").in(policyNames);
            Criteria criteriaForSyncPolicyName = Criteria.where("syncPolicyName").in(policyNames);
            Criteria orCriteria = new Criteria();
            orCriteria.orOperator(criteriaForOdbPolicyName,criteriaForSyncPolicyName);
            // orOperator adds its $or to criteriaForDelete and returns that same criteria. A user
            // must therefore have deleted false and a name found in policyName, odbPolicyName or
            // syncPolicyName.
            criteria.andOperator(criteriaForDelete.orOperator(criteriaForBkpPolicyName,orCriteria));
            }else {
            // Without an Office product type, only the backup and sync policy fields are checked.
            Criteria criteriaForDelete = Criteria.where(DELETED).is(false);
            Criteria criteriaForPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
            Criteria criteriaForSyncPolicyName = Criteria.where("syncPolicyName").in(policyNames);
            Criteria orCriteria = new Criteria();
            orCriteria.orOperator(criteriaForPolicyName,criteriaForSyncPolicyName);
            criteria.andOperator(criteriaForDelete,orCriteria);
            }
	    
	    Query query = new Query(criteria);
	    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        	    .getParacloudMongoTemplate(cloudId);
	    return paracloudMongoTemplate.find(query, User.class);
	}
	/**
	 * Returns only active users. The deleted state is not tested on either branch.
	 */
	@Override
    public List<User> getAllUsersByPolicyNames(int cloudId, List<String> policyNames,
		boolean isODBBackupEnabled,int skipValue,int limit) {
	    Criteria criteria = new Criteria();
	    Criteria orCriteria = new Criteria();
	    orCriteria.orOperator(Criteria.where("onedriveBkpEnabled").is(true),
		    Criteria.where("exchangeBkpEnabled").is(true));
	    // With the ODB flag the user must have Office backup enabled and a matching office policy;
	    // otherwise only the backup policy is matched. Both require active users.
	    if(isODBBackupEnabled){
		criteria.andOperator(Criteria.where(ACTIVE).is(true),orCriteria,
			Criteria.where("odbPolicyName").in(policyNames));
	    }else{
		criteria.andOperator(Criteria.where(ACTIVE).is(true),Criteria.where(POLICY_NAME).in(policyNames));
	    }
	    
	    Query query = new Query(criteria);
	    // The page size always comes from the report setting. For example, skipValue 2 with 10 per
	    // page skips 20 users.
	    query.limit(PCHelperConstant.getReportDisplayRecords());
            logger.debug(" SKIP VALUE .... "+skipValue);
	    // There is no -99 case here: every non-zero skipValue is a page index, and a limit is
	    // always set.
	    if (skipValue != 0) {
                query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());
            }
	    
	    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        	    .getParacloudMongoTemplate(cloudId);
	    return paracloudMongoTemplate.find(query, User.class);
	}
	
	
	/**
	 * Counts with the same filters as getAllUsersByPolicyNames, taking the flag directly instead
	 * of a product type.
	 */
	@Override
	public long getAllUsersCountByPolicyNames(int cloudId, List<String> policyNames,
		boolean isODBBackupEnabled) {
	    Criteria criteria = new Criteria();
	    // A null or empty list counts every non-deleted user, whatever the ODB flag.
	    if(CollectionUtils.isEmpty(policyNames)) {
		  criteria= Criteria.where(DELETED).is(false);
	      }else if(isODBBackupEnabled){
	            Criteria criteriaForDelete = Criteria.where(DELETED).is(false);
	            Criteria criteriaForBkpPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
	            Criteria criteriaForOdbPolicyName = Criteria.where("odbPolicyName").in(policyNames);
	            Criteria criteriaForSyncPolicyName = Criteria.where("syncPolicyName").in(policyNames);
	            Criteria orCriteria = new Criteria();
	            orCriteria.orOperator(criteriaForOdbPolicyName,criteriaForSyncPolicyName);
	            // This is the same combined filter as the list method: deleted false and a match
	            // in any one of the three policy fields.
	            criteria.andOperator(criteriaForDelete.orOperator(criteriaForBkpPolicyName,orCriteria));
	      }else {
	            	// Without the flag, only the backup and sync policy fields are checked.
	            	Criteria criteriaForDelete = Criteria.where(DELETED).is(false);
			            Criteria criteriaForPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
			            Criteria criteriaForSyncPolicyName = Criteria.where("syncPolicyName").in(policyNames);
			            Criteria orCriteria = new Criteria();
			            orCriteria.orOperator(criteriaForPolicyName,criteriaForSyncPolicyName);
			            criteria.andOperator(criteriaForDelete,orCriteria);
	      }

	    Query query = new Query(criteria);
	    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        	    .getParacloudMongoTemplate(cloudId);
	    return paracloudMongoTemplate.count(query, User.class);
	}
	
	/**
	 * An empty policy list returns an empty name list, because in() over nothing matches nothing.
	 */
	@Override
	public List<String> getUserNamesByBackupPoliciesAdmin(int cloudId,
	        List<String> backupPoliciesAdmin) {
	    List<String> userNameList = new ArrayList<String>();
	    Criteria criteria = new Criteria();
	    criteria.andOperator(Criteria.where(POLICY_NAME).in(backupPoliciesAdmin),Criteria.where(ACTIVE).is(true));
            Query query = new Query(criteria);
            List<User> userDbList = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
                    .find(query, User.class);
            // Names are added in the order the database returns users. Two documents sharing a
            // name add it twice.
            if(!CollectionUtils.isEmpty(userDbList)){
        	for(User userObj: userDbList){
        	    userNameList.add(userObj.getUserName());
        	}
            }
	    return userNameList;
	}
	/**
	 * The same as the backup-policy variant, on odbPolicyName.
	 */
	@Override
	public List<String> getUserNamesByOfficePoliciesAdmin(int cloudId,
		List<String> officePoliciesAdmin) {
	    List<String> userNameList = new ArrayList<String>();
	    Criteria criteria = new Criteria();
	    criteria.andOperator(Criteria.where("odbPolicyName").in(officePoliciesAdmin),Criteria.where(ACTIVE).is(true));
	    Query query = new Query(criteria);
	    List<User> userDbList = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
		    .find(query, User.class);
	    if(!CollectionUtils.isEmpty(userDbList)){
		for(User userObj: userDbList){
		    userNameList.add(userObj.getUserName());
		}
	    }
	    return userNameList;
	}

  /**
   * One query per term. A user that matches several terms is added once for each of them.
   */
  @Override
  public List<User> searchUsersForPolicyAdmin(int cloudId, List<String> list,
      List<String> backupPoliciesAdmin) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    List<User> userList = new ArrayList<User>();
    for (String userName : list) {
      userName = userName.trim();
      Criteria criteria = new Criteria();
      // The user must belong to one of the given backup policies and have a name starting with the
      // term, ignoring case. An empty policy list matches no one.
      criteria.andOperator(Criteria.where(POLICY_NAME).in(backupPoliciesAdmin),
          Criteria.where(USER_NAME)
          .regex(Pattern.compile("^" +escapeMetaCharacters(userName),  Pattern.CASE_INSENSITIVE)),
          criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
      List<User> userDbList = mongoTemplate.find(Query.query(criteria), User.class);
      if (userDbList != null) {
        for (User userObj : userDbList) {
          userList.add(userObj);
        }
      }
    }
    return userList;
  }

  /**
   * Deleted users do not count as a mapping, so a policy used only by deleted users reports false.
   */
  @Override
	public boolean checkPolicyMappedToUsers(int cloudId, String policyName,String policyType) {
	  Criteria criteria = new Criteria();
	  // Same policyType rule as updateUserPolicy: anything other than "backupPolicy" is checked
	  // against the sync policy field.
	  if("backupPolicy".equalsIgnoreCase(policyType)) {
		  criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName),
				  Criteria.where(DELETED).is(false));
	  }else {
		  criteria.andOperator(Criteria.where("syncPolicyName").is(policyName),
				  Criteria.where(DELETED).is(false));
	  }
	  
	  Query query = new Query(criteria);
	  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	  // One matching document is enough to report the policy as in use.
	  User user = paracloudMongoTemplate.findOne(query, User.class);
	  if(user != null) {
		  return true;
	  }
		return false;
	}

	/**
	 * Returns nothing. The removed documents are loaded and then discarded.
	 */
	@Override
	public void deleteUsersByName(int cloudId, List<String> userNames) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).in(userNames));
		Query query = new Query(criteria);
		// findAllAndRemove loads the matching users before deleting them. Names match exactly and
		// case-sensitively.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.findAllAndRemove(query, User.class);
	}
	
	
	
	@Override
	public void updateAADUserInfo(int cloudId, String userName, Boolean bkpEnabled, Boolean syncEnabled) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(USER_NAME).is(userName),Criteria.where(LOCAL_USER).is(false));
		Query query = new Query(criteria);
		Update update = new Update();
	    
		// A null flag leaves that field unchanged. Only non-local users with this exact,
		// case-sensitive name are updated, and only the first match.
		if(bkpEnabled != null) {
			update.set("backupEnabled", bkpEnabled.booleanValue() );
		}
		if(syncEnabled != null) {
			update.set("syncEnabled", syncEnabled);
		}
		// If both flags are null the update is empty. It is still sent to the database.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).updateFirst(query, update, User.class);
	}

	/**
	 * save inserts the audit record when it has no id and replaces it when it has one.
	 */
	@Override
	public void saveAudit(int cloudId, String cloudName, AuditHistory audit) {
	    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	    mongoTemplate.save(audit);
	}

	/**
	 * Returns active users with OneDrive backup on. Reads may go to a secondary member.
	 */
	@Override
	public List<User> getAllOneDriveBkpEnabledUsers(int cloudId) {
		List<Criteria> list = new ArrayList<>();
		Criteria criteria = new Criteria();
		Criteria criteriaActive = Criteria.where(ACTIVE).is(true);
		Criteria criteriaODBBKpEnabled = Criteria.where("onedriveBkpEnabled").is(true);
		list.add(criteriaActive);
		list.add(criteriaODBBKpEnabled);
		// Gathering the conditions in a list and converting it to an array gives one $and with
		// both tests.
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		paracloudMongoTemplate
				.setReadPreference(ReadPreference.secondaryPreferred());
		return paracloudMongoTemplate.find(query, User.class);
	}
	
	/**
	 * Always writes odbPolicyName, whatever productType holds, and stamps policyModifiedTime with
	 * the current clock. The user is matched by exact, case-sensitive name.
	 */
	@Override
	public void updateODBUserPolicy(int cloudId, String policyName, String userName,
	    String productType) {
	  Criteria criteria = Criteria.where(USER_NAME).is(userName);
	  Query query = new Query(criteria);
	  Update update = new Update();
    update.set("odbPolicyName", policyName);
	  update.set("policyModifiedTime", System.currentTimeMillis());
	  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
	      .getParacloudMongoTemplate(cloudId);
	  paracloudMongoTemplate.updateFirst(query, update, User.class);
	}
	
	/**
	 * With true, a user counts when active, not a guest, and at least one of the two Office flags
	 * is true.
	 */
	@Override
	public long countOfPresentODBBackupUsers(int cloudId, String cloudName, boolean active) {
	  Criteria orCriteria = new Criteria();
	  // The flag applies to active and to either Office product. With false, it counts inactive
	  // users with OneDrive or Exchange backup off.
	  orCriteria.orOperator(Criteria.where("onedriveBkpEnabled").is(active)
	  ,Criteria.where("exchangeBkpEnabled").is(active));
	  Criteria criteria1 = new Criteria();
	  criteria1.andOperator(Criteria.where(ACTIVE).is(active),orCriteria,Criteria.where(GUEST).is(false));
	  Query query = new Query(criteria1);
	  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
	  .getParacloudMongoTemplate(cloudId);
	  paracloudMongoTemplate
	  .setReadPreference(ReadPreference.secondaryPreferred());
	  return paracloudMongoTemplate.count(query, User.class);
	}
	
	/**
	 * An empty Criteria gives an empty filter, so every blacklist entry of the cloud is returned.
	 */
	@Override
	public List<BlackListUser> getAllBlockedListUser(int cloudId) {
	    Criteria criteria = new Criteria();
	    Query query = new Query(criteria);
	    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
	        .find(query, BlackListUser.class);
	}
	
	/**
	 * As with the other blacklist, every O365 entry of the cloud is returned.
	 */
	@Override
    public List<O365BlackListUser> getAllO365BlockedListUser(int cloudId) {
        Criteria criteria = new Criteria();
        Query query = new Query(criteria);
        return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
            .find(query, O365BlackListUser.class);
    }
	
	/**
	 * Returns every user with localUser explicitly false, active or not, deleted or not.
	 */
	@Override
	public List<User> getAllLdapUser(int cloudId) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(LOCAL_USER).is(false));
		Query query = new Query(criteria);
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.find(query, User.class);
	}

	/**
	 * Returns the first backup policy whose policyName equals the argument exactly, or null.
	 */
	@Override
	public BackupPolicy getBackupPolicyByPolicyName(int cloudId, String policyName) {
		Criteria criteria = new Criteria();
	    criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName));
	    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
	            .getParacloudMongoTemplate(cloudId);
	    return mongoTemplate.findOne(new Query(criteria), BackupPolicy.class);
	}

  /**
   * The same lookup, run against the sync policy documents.
   */
  @Override
  public SyncPolicy getSyncPolicyByPolicyName(int cloudId, String policyName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(new Query(criteria), SyncPolicy.class);
  }

	/**
	 * Returns every backup policy of the cloud, unsorted.
	 */
	@Override
	public List<BackupPolicy> getAllBackupPolicies(int cloudId) {
	    Criteria criteria = new Criteria();
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, BackupPolicy.class);
	}

	/**
	 * Matches every user holding this backup policy name, deleted or not.
	 */
	@Override
	public void updateBackupPolicyModifiedTime(int cloudId, String policyName) {
		Criteria criteria = Criteria.where(POLICY_NAME).is(policyName);
		Query query = new Query(criteria);
		 MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
           .getParacloudMongoTemplate(cloudId);
		Update update = new Update();
		update.set("policyModifiedTime", System.currentTimeMillis());
		// Every user mapped to the policy gets the new time, so all of them see the policy as
		// changed.
		paracloudMongoTemplate.updateMulti(query, update, User.class);
	}

  /**
   * Each user of the sync policy is stamped with the same millisecond value.
   */
  @Override
  public void updateSyncPolicyModifiedTime(int cloudId, String policyName) {
    Criteria criteria = Criteria.where("syncPolicyName").is(policyName);
    Query query = new Query(criteria);
     MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
           .getParacloudMongoTemplate(cloudId);
    Update update = new Update();
    update.set("syncPolicyModifiedTime", System.currentTimeMillis());
    // Sets syncPolicyModifiedTime, a separate field from the backup one, on every user of the sync
    // policy.
    paracloudMongoTemplate.updateMulti(query, update, User.class);
  }

	/**
	 * Exact match on the backup policy. Deleted and inactive users are included.
	 */
	@Override
	public List<User> getUsersByBackupPolicyName(int cloudId, String policyName) {
		Criteria criteria = Criteria.where(POLICY_NAME).is(policyName);
		Query query = new Query(criteria);
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
	        .getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.find(query, User.class);
	}

  /**
   * Exact match on the sync policy. Deleted and inactive users are included.
   */
  @Override
  public List<User> getUsersBySyncPolicyName(int cloudId, String policyName) {
    Criteria criteria = Criteria.where("syncPolicyName").is(policyName);
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
          .getParacloudMongoTemplate(cloudId);
    return paracloudMongoTemplate.find(query, User.class);
  }

	/**
	 * Only users with deleted explicitly false are counted.
	 */
	@Override
	public long getBackupPolicyMappedUserCountbyPolicyName(int cloudId,
			String policyName) {
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(DELETED).is(false),Criteria.where(POLICY_NAME).is(policyName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
		            .getParacloudMongoTemplate(cloudId);
		return mongoTemplate.count(new Query(criteria), User.class);
		}

  /**
   * The same count, taken on odbPolicyName.
   */
  @Override
  public long getODBBackupPolicyMappedUserCountbyPolicyName(int cloudId,
      String policyName, String productType) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DELETED).is(false),Criteria.where("odbPolicyName").is(policyName));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(new Query(criteria), User.class);
  }

  /**
   * The same count, taken on syncPolicyName.
   */
  @Override
  public long getSyncPolicyMappedUserCountbyPolicyName(int cloudId,
      String policyName) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DELETED).is(false),Criteria.where("syncPolicyName").is(policyName));
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    return mongoTemplate.count(new Query(criteria), User.class);
  }

  @Override
  public List<User> getAllUsers(int cloudId, int skipValue) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(DELETED).is(false));
    Query query = new Query(criteria);
    // skipValue is a page index, not a record offset. -99 means no limit and no skip; 0 means the
    // first page. With 20 records per page, skipValue 3 skips 60 records and returns records 61 to
    // 80.
    if (skipValue != -99) {
      query.limit(PCHelperConstant.getReportDisplayRecords());
    }
    if (skipValue != 0 && skipValue != -99) {
      query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());// skip
                                                                         // records
    }
    query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    return paracloudMongoTemplate.find(query, User.class);
  }

  /**
   * Performs the same lookup as getUserInfoByName(cloudId, userName): lower-case name,
   * secondary-preferred reads, and deleted users included.
   */
  @Override
  public User getUserByUserName(int cloudId, String userName) {
    Query query = new Query(
        Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase()));
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.findOne(query, User.class);
  }

  @Override
  public User getUserByAADLoginId(int cloudId, String aadLoginId) {
    Criteria criteria = new Criteria();
    // The aadLoginId check is a case-insensitive prefix match, but the userName check is exact and
    // case-sensitive.
    Criteria criteriaUserName = Criteria.where("aadLoginId").regex(Pattern.compile("^" +  escapeMetaCharacters(aadLoginId), Pattern.CASE_INSENSITIVE));
    Criteria criteriaEmailId = Criteria.where(USER_NAME).is(aadLoginId);
    
    criteria.andOperator(criteria.orOperator(criteriaUserName, criteriaEmailId));
    
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate
        .findOne(query, User.class);
  }

  /**
   * Returns the first Office policy with this exact name, or null.
   */
  @Override
  public OfficeBackupPolicy getOfficeBackupPolicyByPolicyName(int cloudId,
      String policyName) {
    Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where(POLICY_NAME).is(policyName));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return mongoTemplate.findOne(new Query(criteria),
                OfficeBackupPolicy.class);
  }

    /**
     * Performs the same write as updateUserPolicy, keyed by userId, but always on odbPolicyName.
     */
    @Override
    public void updateODBUserPolicy(int cloudId, String policyName, ObjectId userId,
            String policyType, long updatedTimeStamp) {
        Criteria criteria = Criteria.where(USER_ID).is(userId);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("odbPolicyName", policyName);
        // The stored time is the current clock, not the updatedTimeStamp argument.
        update.set("policyModifiedTime", System.currentTimeMillis());
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        paracloudMongoTemplate.updateFirst(query, update, User.class);
    }

    /**
     * Returns true when at least one user not marked deleted holds this Office policy.
     */
    @Override
    public boolean checkOfficePolicyMappedToUsers(int cloudId, String policyName,
            String productType) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("odbPolicyName").is(policyName),
                Criteria.where(DELETED).is(false));

        Query query = new Query(criteria);
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        User user = paracloudMongoTemplate.findOne(query, User.class);
        if (user != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns users whose migration is in progress, deleted or not, with no paging.
     */
    @Override
    public List<User> getUsersForDataMigration(int cloudId) {
        Criteria criteria = Criteria.where("migrationStatus")
                .is(User.MIGRATION_STATUS.IN_PROGRESS);
        Query query = new Query(criteria);
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return paracloudMongoTemplate.find(query, User.class);
    }

    /**
     * Returns users that can still be migrated, paged with the -99 and 0 rules and sorted by name.
     */
    @Override
    public List<User> getUsersForDataMigration(int cloudId, int skipValue) {
        Criteria criteria = new Criteria();
        // ne() also matches documents without a migrationStatus field, so users never migrated
        // qualify. So do users whose migration has completed.
        criteria.andOperator(Criteria.where(DELETED).is(false), Criteria.where(ACTIVE).is(false),
                Criteria.where("migrationStatus").ne(User.MIGRATION_STATUS.IN_PROGRESS));
        Query query = new Query(criteria);
        if (skipValue != -99) {
            query.limit(PCHelperConstant.getReportDisplayRecords());
        }
        if (skipValue != 0 && skipValue != -99) {
            query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());// skip
            // records
        }
        query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return paracloudMongoTemplate.find(query, User.class);
    }

    @Override
    public boolean startMigration(int cloudId, String userName, String destOdbId) {
        Criteria criteria = Criteria.where(USER_NAME).is(userName);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("destOdbLoginId", destOdbId);
        // Both fields are set in one update, so the destination and the status change together on
        // one document.
        update.set("migrationStatus", User.MIGRATION_STATUS.IN_PROGRESS);

        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        // Matched by exact, case-sensitive name. Only the first document with that name is
        // changed.
        UpdateResult updateFirst = paracloudMongoTemplate.updateFirst(query, update, User.class);

        logger.debug("... update user data migration .... " + updateFirst.getModifiedCount() + "...."
                + updateFirst.wasAcknowledged());
        // modifiedCount counts only documents whose values actually changed. Repeating a start
        // with the same destination on a user already IN_PROGRESS therefore returns false, and so
        // does an unknown user name.
        if (updateFirst.getModifiedCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Marks the first user with this exact name as COMPLETED and records the folder.
     */
    @Override
    public void updateMigrationStatusAndFolderName(int cloudId, String userName,
            String migratedFolderName) {
        Criteria criteria = Criteria.where(USER_NAME).is(userName);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("migratedFolderName", migratedFolderName);
        update.set("migrationStatus", User.MIGRATION_STATUS.COMPLETED);
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        // The result is only logged, so the caller cannot tell whether any user matched.
        UpdateResult updateFirst = paracloudMongoTemplate.updateFirst(query, update, User.class);

        logger.debug("... update user data migration .... " + updateFirst.getModifiedCount() + "...."
                + updateFirst.wasAcknowledged());
    }
    
    /**
     * Returns active users flagged as new OneDrive users.
     */
    @Override
    public List<User> getAllNewUserForOnedrive(int cloudId) {
        Criteria criteria = new Criteria();
	    criteria.andOperator(Criteria.where(ACTIVE).is(true),
	    	    Criteria.where("isNewOdbUser").is(true));
	    Query query = new Query(criteria);
        return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
                .find(query, User.class);
    }

    /**
     * Returns active users whose mailbox is flagged as failed.
     */
    @Override
    public List<User> getAllFailedMailBox(int cloudId) {
        Criteria criteria = new Criteria();
	    criteria.andOperator(Criteria.where(ACTIVE).is(true),
	    	    Criteria.where("failedMailBox").is(true));
	    Query query = new Query(criteria);
        return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
                .find(query, User.class);
    }

    /**
     * Sets failedMailBox on the first user with this exact, case-sensitive name.
     * updateUserfailedMailBox does the same by lower-case name.
     */
    @Override
    public void updateMailBoxFailStatus(int cloudId, String userName, boolean failMailBox,
            int mailCount) {
        Criteria criteria = Criteria.where(USER_NAME).is(userName);
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("failedMailBox", failMailBox);
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        paracloudMongoTemplate.updateFirst(query, update, User.class);
    }

  /**
   * Returns all users, not just the first, whose odbLoginId or emailId equals the id exactly.
   */
  @Override
  public List<User> getUserByODBLoginIdOrEmailId(int cloudId, String odbLoginId) {
    Criteria criteria = new Criteria();
    Criteria criteriaOdbLoginId = Criteria.where("odbLoginId").is(odbLoginId);
    Criteria criteriaEmailIdWithEmail = Criteria.where(EMAIL_ID).is(odbLoginId);

    // orOperator on a fresh criteria gives a plain $or of the two equality tests.
    criteria.orOperator(criteriaOdbLoginId, criteriaEmailIdWithEmail);
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.find(query, User.class);
  }

  /**
   * Returns every user with this OneDrive login id. Reads may go to a secondary member.
   */
  @Override
  public List<User> getUserByODBLoginId(int cloudId, String odbLoginId) {
    Criteria criteriaOdbLoginId = Criteria.where("odbLoginId").is(odbLoginId);
    Query query = new Query(criteriaOdbLoginId);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate.setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.find(query, User.class);
  }

  @Override
  public void updateUserBkpTargetStatus(int cloudId, String userName, int backupTargetErrorCode,
      boolean backupTargetAssigned, String odbLoginId) {
    // Matched through the lower-case name. lastModifiedTimestamp is stamped here together with the
    // target status.
    Criteria criteria = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
    Query query = new Query(criteria);
    Update update = new Update();
    update.set("backupTargetErrorCode", backupTargetErrorCode);
    update.set("backupTargetAssigned", backupTargetAssigned);
    // Stored as a number here, while saveUser stores lastModifiedTimestamp as a string, so the
    // field's type depends on which method wrote it last.
    update.set("lastModifiedTimestamp", System.currentTimeMillis());
    update.set("odbLoginId", odbLoginId);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
          .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate.updateFirst(query, update, User.class);
    
  }
  
    @Override
    public void updateUserfailedMailBox(int cloudId, String userName, boolean failedMailBox) {
        // Matched through the lower-case name, and lastModifiedTimestamp is refreshed.
        Criteria criteria = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("failedMailBox", failedMailBox);
        update.set("lastModifiedTimestamp", System.currentTimeMillis());
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        paracloudMongoTemplate.updateFirst(query, update, User.class);
    }
    
    /**
     * Returns users whose backup target is explicitly unassigned and whose deleted flag is false
     * or missing.
     */
    @Override
    public List<User> getAllBackupTargetNotAssignedUser(int cloudId) {
    	Criteria criteria = new Criteria();
    	 // in(false) matches the same documents as is(false): only an explicit false, not a
    	 // missing field.
    	 criteria.andOperator(Criteria.where("backupTargetAssigned").in(false),
	    	criteria.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false)));
 	    Query query = new Query(criteria);
    	return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, User.class);
    }
    
    /**
     * Only active users with backupTargetAssigned explicitly false are included.
     */
    @Override
    public List<String> getAllUnMapedUserNames(int cloudId) {
      List<String>distStrList = new ArrayList<>();
	 try {
	    Criteria criteria = new Criteria();
	    criteria.andOperator(Criteria.where(ACTIVE).is(true),Criteria.where("backupTargetAssigned").is(false));
  	    Query query = new Query(criteria);
  	    // distinct runs on the raw "USER" collection with the query's filter document. Any failure
  	    // is logged, and an empty list is returned instead of an exception.
  	    DistinctIterable<String> distStr = paracloudMongoFactoryUtils
  		    .getParacloudMongoTemplate(cloudId).getCollection("USER").distinct(USER_NAME, query.getQueryObject(),String.class);
  	    if(distStr !=null) {
  		// IteratorUtils.toList drains the cursor into a new list. Each distinct name appears once.
  		distStrList = IteratorUtils.toList(distStr.iterator());
  	    }
  	    logger.debug(distStr+"..... "+distStrList.size());
  	    // Returns inside the try. The return after the catch runs only when something above
  	    // throws.
  	    return distStrList;
	}catch (Exception e) {
	    logger.trace("Error failed to loadAllUsersEmailIds ..."+e);
	    logger.error("Error failed to loadAllUsersEmailIds  ..."+e.getMessage());
	}
	   return distStrList;
    }

  /**
   * distStrList is the empty fallback. The success path returns its own list.
   */
  @Override
    public List<String> loadAllUsersEmailIds(int cloudId) {
        List<String> distStrList = new ArrayList<>();
        try {
            Criteria criteria = new Criteria();
            criteria.andOperator(Criteria.where(ACTIVE).is(true),Criteria.where("admin").is(true));
            Query query = new Query(criteria);
            
            // Distinct email ids of active admins; a failure yields an empty list.
            DistinctIterable<String> distStr = paracloudMongoFactoryUtils
                    .getParacloudMongoTemplate(cloudId).getCollection("USER").distinct(EMAIL_ID, query.getQueryObject(),String.class);
              
            List<String> userNames = new ArrayList<>();
            if(distStr !=null) {
                userNames = IteratorUtils.toList(distStr.iterator());
            }
            logger.debug(distStr + "..... " + userNames.size());
            return userNames;
        }catch (Exception e) {
            logger.trace("Error failed to loadAllUsersEmailIds ..." + e);
            logger.error("Error failed to loadAllUsersEmailIds  ..." + e.getMessage());
        }
        return distStrList;
    }

    @Override
    public boolean updateODBId(int cloudId, String userName, String destOdbId) {
        Criteria criteria = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
        Query query = new Query(criteria);
        Update update = new Update();
        update.set("odbLoginId", destOdbId);

        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        // Matched through the lower-case name. Only the first document is changed.
        UpdateResult updateFirst = paracloudMongoTemplate.updateFirst(query, update, User.class);

        logger.debug("... update user data migration .... " + updateFirst.getModifiedCount() + "...."
                + updateFirst.wasAcknowledged());
        // As in startMigration, this returns false both when no user matches and when the stored
        // id already equals destOdbId.
        if (updateFirst.getModifiedCount() > 0) {
            return true;
        }
        return false;
    }
    
  /**
   * Only policyNames shapes the count. The other lists are passed in but play no part in the
   * filter.
   */
  @Override
  public long getAllUsersCount(int cloudId, List<String> policyNames, List<String> userNames,
      List<String> emailIds, List<String> deviceNames, List<String> policyTypes) {
    Criteria criteria = new Criteria();
    // The policy name may match the backup, sync or office policy field; a null or empty list
    // counts all non-deleted users.
    if(CollectionUtils.isEmpty(policyNames)) {
          criteria.andOperator(Criteria.where(DELETED).is(false));
    }else {
      Criteria criteriaForDelete = Criteria.where(DELETED).is(false);
      Criteria criteriaForPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
      Criteria criteriaForSyncPolicyName = Criteria.where("syncPolicyName").in(policyNames);
      Criteria criteriaForOfficePolicyName = Criteria.where("odbPolicyName").in(policyNames);
      Criteria orCriteria = new Criteria();
      // A user matches when any one of the three policy fields holds one of the names.
      orCriteria.orOperator(criteriaForPolicyName,criteriaForSyncPolicyName,criteriaForOfficePolicyName);
      criteria.andOperator(criteriaForDelete,orCriteria);
    }
    
    Query query = new Query(criteria);
    logger.debug("......."+query.toString());
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
	    .getParacloudMongoTemplate(cloudId);
    return paracloudMongoTemplate.count(query, User.class);
  }

  /**
   * Unlike blockOrUnblockUser, this leaves softBlockEnabled unchanged.
   */
  @Override
  public void blockUnblockUser(int cloudId, String userName, boolean blockOrUnblock) {
    Criteria criteria = new Criteria();
    // true makes the user active and false blocks them. Only the first match is updated.
    criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase()));
    Query query = new Query(criteria);
    Update update = new Update();
    update.set(ACTIVE, blockOrUnblock);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
            .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate.updateFirst(query, update, User.class);
    
  }

  @Override
  public List<String> getUsersCountInNames(int cloudId, List<String> userNamesList) {
    List<String> userNames = new ArrayList<>();
    Criteria criteria = new Criteria();
    // Despite the name, this returns the distinct stored user names, in their stored case, of
    // active users whose lower-case name is in the list. The list entries must be lower case to
    // match.
    criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).in(userNamesList),
    		Criteria.where(ACTIVE).is(true));
    Query query = new Query(criteria);
    DistinctIterable<String> distStr = paracloudMongoFactoryUtils
	    .getParacloudMongoTemplate(cloudId).getCollection("USER").distinct(USER_NAME, query.getQueryObject(),String.class);
    if(distStr !=null) {
	userNames = IteratorUtils.toList(distStr.iterator());
    }
   return userNames;
  }

  @Override
  public long countOfPresentBackupUsersByPolicy(int cloudId, String cloudName, boolean active,
      List<String> policyNames) {
    Criteria criteria = new Criteria();
    // A null or empty policy list counts users regardless of policy; otherwise backup or office
    // policy must match.
    if (CollectionUtils.isEmpty(policyNames)) {
      criteria.andOperator(Criteria.where(ACTIVE).is(active),Criteria.where(GUEST).is(false));
    } else {
      Criteria orCriteria = new Criteria();
      // Sync policies are not checked here, only the backup and Office fields.
      orCriteria.orOperator(Criteria.where(POLICY_NAME).in(policyNames),
              Criteria.where("odbPolicyName").in(policyNames));

      criteria.andOperator(Criteria.where(ACTIVE).is(active),
      Criteria.where(GUEST).is(false),orCriteria);
    }
    
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.count(query, User.class);
  }
  
  /**
   * Performs the same query and name collection as getUserNamesByBackupPoliciesAdmin.
   */
  @Override
  public List<String> getBkpUserNamesByBackupPolicies(int cloudId,
          List<String> backupPoliciesAdmin) {
      List<String> userNameList = new ArrayList<String>();
      Criteria criteria = new Criteria();
      criteria.andOperator(Criteria.where(POLICY_NAME).in(backupPoliciesAdmin),
              Criteria.where(ACTIVE).is(true));
      Query query = new Query(criteria);
      List<User> userDbList = paracloudMongoFactoryUtils
              .getParacloudMongoTemplate(cloudId).find(query, User.class);
      if (!CollectionUtils.isEmpty(userDbList)) {
          for (User userObj : userDbList) {
              userNameList.add(userObj.getUserName());
          }
      }
      return userNameList;
  }

    @Override
    public List<User> getAllUsers(int cloudId, boolean backupEnabled, boolean syncEnabled,
	    boolean isODBBackupEnabled, int skipValue) {
	Criteria criteria1 = new Criteria();
	Criteria criteria = new Criteria();
	// criteria1 is the not-deleted test shared by all three branches. With all flags false it is
	// not used.
	criteria1.orOperator(Criteria.where(DELETED).is(false),Criteria.where(DELETED).exists(false));
  // The flags are checked in order and the first true one wins. If all three are false the
  // criteria stay empty and every user is paged through.
  if (backupEnabled) {
    criteria.andOperator(Criteria.where(ACTIVE).is(true),
      Criteria.where("backupEnabled").is(true),criteria1);
  } else if (syncEnabled) {
    criteria.andOperator(Criteria.where(ACTIVE).is(true),
      Criteria.where("syncEnabled").is(true),criteria1);
  } else if (isODBBackupEnabled) {
    Criteria orCriteria = new Criteria();
      // Only presence of onedriveBkpEnabled is tested here as well, so a stored false still
      // qualifies.
      orCriteria.orOperator(Criteria.where("exchangeBkpEnabled").is(true),
          Criteria.where("onedriveBkpEnabled").exists(true));
          criteria.andOperator(Criteria.where(ACTIVE).is(true), orCriteria,criteria1);
    }
	Query query = new Query(criteria);
	// A limit always applies, so the all-false case still returns one page, not every user.
	query.limit(PCHelperConstant.getReportDisplayRecords());

	if (skipValue > 0) {
	    query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());
	}

	return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, User.class);
    }
    
    /**
     * Returns active users with Exchange backup on. Reads may go to a secondary member.
     */
    @Override
    public List<User> getAllExchangeBkpEnabledUsers(int cloudId) {
	Criteria criteria = new Criteria();
	criteria.andOperator(Criteria.where(ACTIVE).is(true),
		Criteria.where("exchangeBkpEnabled").is(true));
	Query query = new Query(criteria);
	MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        	    .getParacloudMongoTemplate(cloudId);
	paracloudMongoTemplate
	  .setReadPreference(ReadPreference.secondaryPreferred());
	return paracloudMongoTemplate.find(query, User.class);
    }

    @Override
    public void disabledOfficeLicense(int cloudId, String userName, boolean onedriveEnabled,
	    boolean exchangeEnabled, boolean sharepointEnabled) {
	Criteria criteria = Criteria.where(USER_NAME).is(userName);
	Query query = new Query(criteria);
	Update update = new Update();

	// A true argument turns that product off, and false leaves it as it is.
	if(onedriveEnabled) {
		update.set("onedriveBkpEnabled", false);
	}if(exchangeEnabled) {
		update.set("exchangeBkpEnabled", false);
	}
	MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	// With both flags false the update is empty. It is still sent to the database.
	paracloudMongoTemplate.updateFirst(query, update, User.class);
    }

    @Override
    public List<User> getAllSoftBlockUsers(int cloudId, String cloudName, int skipValue) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where(DELETED).is(false),
                Criteria.where(ACTIVE).is(true),
                Criteria.where("softBlockEnabled").is(true));
        Query query = new Query(criteria);
        // 555 and -99 both turn paging off completely, so the whole sorted list is returned. 0
        // gives the first page, and any other value v skips v full pages.
        if (skipValue != 555) {
            if (skipValue != -99) {
                query.limit(PCHelperConstant.getReportDisplayRecords());
            }
            if (skipValue != 0 && skipValue != -99) {
                query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());// skip
                                                                                   // records
            }
        }
        query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return paracloudMongoTemplate.find(query, User.class);
    }

    @Override
    public long getAllSoftBlockUsersCount(int cloudId, List<String> policyNames) {
        Criteria criteria = new Criteria();
        // The soft-block conditions always apply; policies, when given, may match any of the three
        // policy fields.
        if (CollectionUtils.isEmpty(policyNames)) {
            criteria.andOperator(Criteria.where(DELETED).is(false),
                    Criteria.where(ACTIVE).is(true),
                    Criteria.where("softBlockEnabled").is(true));
        } else {
            Criteria criteriaForDelete = new Criteria();
            criteriaForDelete.andOperator(Criteria.where(DELETED).is(false),
                    Criteria.where(ACTIVE).is(true),
                    Criteria.where("softBlockEnabled").is(true));
            Criteria criteriaForPolicyName = Criteria.where(POLICY_NAME).in(policyNames);
            Criteria criteriaForSyncPolicyName = Criteria.where("syncPolicyName")
                    .in(policyNames);

            Criteria orCriteria = new Criteria();
            orCriteria.orOperator(criteriaForPolicyName, criteriaForSyncPolicyName,
                    Criteria.where("odbPolicyName").in(policyNames));
            // The soft-block conditions are grouped in their own $and and then combined with the
            // policy alternatives.
            criteria.andOperator(criteriaForDelete, orCriteria);
        }

        Query query = new Query(criteria);
        logger.debug("......." + query.toString());
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return paracloudMongoTemplate.count(query, User.class);
    }

    @Override
    public List<User> getAllUsersForReadOnlyWithPagination(int cloudId, List<String> policyNames,
            List<String> userNames, List<String> deviceNames, List<String> emailIds,
            List<String> policyTypes, int skipValue, boolean active, String orderBy) {
        Criteria criteria = new Criteria();
        Criteria criteriaUserDeleted = Criteria.where(DELETED).is(false);

        // With policies, the user may match them through the backup, office or sync policy field.
        if (!CollectionUtils.isEmpty(policyNames)) {
            
            Criteria  criteriaForPolicyName = new  Criteria();
            criteriaForPolicyName
                    .orOperator(Criteria.where(POLICY_NAME).in(policyNames),
                            Criteria.where("odbPolicyName").in(policyNames),
                            Criteria.where("syncPolicyName").in(policyNames));
            
            criteria.andOperator(criteriaUserDeleted, criteriaUserDeleted, criteriaForPolicyName);
           
        } else {
            criteria.andOperator(criteriaUserDeleted);
        }
        Query query = new Query(criteria);

        logger.debug(" No of records ... " + PCHelperConstant.getReportDisplayRecords());
        query.limit(PCHelperConstant.getReportDisplayRecords());
        // Unlike the overloads with -99, every value other than 0 is a page index here, and paging
        // cannot be turned off.
        if (skipValue != 0) {
            query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());// skip records
        }
        query.with(Sort.by(Sort.Direction.ASC, USER_NAME));

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);

        return mongoTemplate.find(query, User.class);
    }

    /**
     * Returns one page of active users on the given sync policies, unsorted.
     */
    @Override
    public List<User> getAllUsersBySyncPolicyNames(int cloudId, List<String> policyNames,
            int skipValue, int limit) {
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where(ACTIVE).is(true),
                Criteria.where("syncPolicyName").in(policyNames));

        Query query = new Query(criteria);
        query.limit(PCHelperConstant.getReportDisplayRecords());
        logger.debug(" SKIP VALUE .... " + skipValue);
        if (skipValue != 0) {
            query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());
        }

        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
        return paracloudMongoTemplate.find(query, User.class);
    }

	/**
	 * Counts active users on any of the sync policies. Deleted users are not excluded.
	 */
	@Override
	public long loadAllSyncPoliciesMappingCount(int cloudId, List<String> policyNames) {
		Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where(ACTIVE).is(true),
                Criteria.where("syncPolicyName").in(policyNames));
        Query query = new Query(criteria);
        MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
                .getParacloudMongoTemplate(cloudId);
	    return paracloudMongoTemplate.count( query,User.class);
	}

  @Override
  public long countOfPresentBackupUsersByPolicyByProductType(int cloudId, String cloudName,
    boolean active, List<String> policyNames, String productType) {

    Criteria productCriteria = null;
    // StringUtils.isEmpty is true for null and for "", so both skip the product filter.
    if(!StringUtils.isEmpty(productType)) {
      productCriteria = new Criteria();
      // "office" means Exchange or OneDrive backup is on; any other non-empty value means endpoint
      // backup is on; a null or empty productType adds no product filter.
      if("office".equals(productType)) {
        productCriteria.orOperator(Criteria.where("exchangeBkpEnabled").is(true), Criteria.where("onedriveBkpEnabled").is(true));
      }else {
        productCriteria.andOperator(Criteria.where("backupEnabled").is(true));
      }
    }
    // Four combinations arise from an empty or non-empty policy list and an empty or non-empty
    // product type. Each adds only the conditions that apply.
    Criteria criteria = new Criteria();
    if (CollectionUtils.isEmpty(policyNames)) {
      if(!StringUtils.isEmpty(productType)) {
        criteria.andOperator(Criteria.where(ACTIVE).is(active),
        Criteria.where(GUEST).is(false), productCriteria);
      }else {
        criteria.andOperator(Criteria.where(ACTIVE).is(active), Criteria.where(GUEST).is(false));
      }
    }
    else {
      Criteria orCriteria = new Criteria();
      orCriteria.orOperator(Criteria.where(POLICY_NAME).in(policyNames),
              Criteria.where("odbPolicyName").in(policyNames));

      if (!StringUtils.isEmpty(productType)) {
        criteria.andOperator(Criteria.where(ACTIVE).is(active),
            Criteria.where(GUEST).is(false), orCriteria, productCriteria);
      } else {
        criteria.andOperator(Criteria.where(ACTIVE).is(active),
            Criteria.where(GUEST).is(false), orCriteria);

      }
    }

    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.count(query, User.class);
  }

  @Override
  public long getUsersCountInPolicyNamesByProductType(int cloudId, List<String> userNamesList,
      List<String> policyNames, String productType) {
    Criteria productCriteria = null;
    if(!StringUtils.isEmpty(productType)) {
      productCriteria = new Criteria();
      // productType works as in countOfPresentBackupUsersByPolicyByProductType: "office" selects
      // Office backup, any other non-empty value selects backupEnabled, and empty adds nothing.
      if("office".equals(productType)) {
        productCriteria.orOperator(Criteria.where("exchangeBkpEnabled").is(true), Criteria.where("onedriveBkpEnabled").is(true));
      }else {
        productCriteria.andOperator(Criteria.where("backupEnabled").is(true));
      }
    }
    Criteria criteria = new Criteria();
    if (CollectionUtils.isEmpty(policyNames)) {
      // productCriteria is non-null only when productType is non-empty, which is why it is added
      // only under the same test.
      if(!StringUtils.isEmpty(productType)) {
        criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).nin(userNamesList),
            Criteria.where(ACTIVE).is(true), productCriteria);
      }else {
        criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).nin(userNamesList),
            Criteria.where(ACTIVE).is(true));
      }
    } else {
      Criteria orCriteria = new Criteria();
      orCriteria.orOperator(Criteria.where(POLICY_NAME).in(policyNames),
          Criteria.where("odbPolicyName").in(policyNames));

      
      if(!StringUtils.isEmpty(productType)) {
        criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).nin(userNamesList),
            Criteria.where(ACTIVE).is(true), orCriteria,productCriteria);
      }else {
      criteria.andOperator(Criteria.where(USER_NAME_LOWER_CASE).nin(userNamesList),
          Criteria.where(ACTIVE).is(true), orCriteria);
      }

    }

    Query query = new Query(criteria);

    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).count(query,
        User.class);
  }

@Override
public void updateTargetStatus(int cloudId, boolean targetAssigned,int backupTargetErrorCode,String userName) {
    // The user documents are matched by lower-case name. The blacklist below is matched by a
    // whole-name, case-insensitive regex, so both ignore case.
    Criteria criteria = Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase());
    Query query = new Query(criteria);
    Update update = new Update();
    update.set("backupTargetErrorCode", backupTargetErrorCode);
    update.set("backupTargetAssigned", targetAssigned);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Every user document whose lower-case name matches gets the new status, not just the first
    // one.
    paracloudMongoTemplate.updateMulti(query, update, User.class);
    // Only a positive error code touches the blacklist. Zero or a negative code updates the user
    // fields and stops there.
    if (backupTargetErrorCode > 0) {
        // There are three outcomes: no entry for this user and component host means one is created
        // with response code "404"; an entry with another code is moved to "404"; an entry already
        // at "404" is left as it is.
        BlackListUser blackListUserObj = getBlackListUserbyName(cloudId, userName,
                PCHelperConstant.getPropertyValueComponentName());
        // getBlackListUserbyName returns null when this user has no entry for this component host.
        if (blackListUserObj == null) {
            BlackListUser blackListUser = new BlackListUser();
            blackListUser.setResponseCode("404");
            blackListUser.setUserName(userName);
            blackListUser.setLocalHost(PCHelperConstant.getPropertyValueComponentName());
            // saveBlackListUser stamps blackListedTime, so a new entry carries the time of this
            // call, and a moved entry gets a fresh time through updateBlackListUserWithCode.
            saveBlackListUser(cloudId, blackListUser);
        } else if (!(blackListUserObj.getResponseCode().equalsIgnoreCase("404"))) {
            // The same host value is used for the lookup and the update, so the entry that was
            // read is the entry that changes.
            updateBlackListUserWithCode(cloudId, userName, PCHelperConstant.getPropertyValueComponentName(),
                    "404");
        }
    }
}

/**
 * Matches the user name as a whole value, ignoring case, after escaping, and also requires the
 * given host. Every matching entry gets the code and a fresh blacklist time.
 */
public void updateBlackListUserWithCode(int cloudId, String userName, String gateWayName, String code) {
    Criteria criteria = new Criteria();
    Criteria criteriaUserName = Criteria.where(USER_NAME)
            .regex(Pattern.compile("^" + escapeMetaCharacters(userName) + "$", Pattern.CASE_INSENSITIVE));
    Criteria criteriaLocalHost = Criteria.where("localHost").is(gateWayName);
    // Both tests must hold. The same user on another host keeps its own code.
    criteria.andOperator(criteriaUserName, criteriaLocalHost);
    Query query = new Query(criteria);
    Update update = new Update();
    // Every matching entry changes, so duplicate entries for one user and host stay consistent.
    update.set("responseCode", code);
    update.set("blackListedTime", System.currentTimeMillis());
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).updateMulti(query, update,
            BlackListUser.class);
}

/**
 * The blacklist time is stamped here, just before the save, so callers never need to set it.
 */
public void saveBlackListUser(int cloudId, BlackListUser blackListUser) {
    // The stamp overwrites any time already on the object.
    blackListUser.setBlackListedTime(System.currentTimeMillis());
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(blackListUser);
}

/**
 * Uses the same whole-name, case-insensitive match as the update above, so a lookup and its later
 * update find the same entries.
 */
public BlackListUser getBlackListUserbyName(int cloudId, String userName, String localHost) {
    // Returns one entry for this user and host, or null.
    Criteria criteria = new Criteria();
    Criteria criteriaUserName = Criteria.where(USER_NAME)
            .regex(Pattern.compile("^" + escapeMetaCharacters(userName) + "$", Pattern.CASE_INSENSITIVE));
    Criteria criteriaLocalHost = Criteria.where("localHost").is(localHost);
    criteria.andOperator(criteriaUserName, criteriaLocalHost);
    Query query = new Query(criteria);
    // findOne takes the first match. With several entries for one user and host, that first one
    // decides what updateTargetStatus does.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query,
            BlackListUser.class);
}

/**
 * Returns active, non-guest users with OneDrive backup on.
 */
@Override
public List<User> getActiveOneDriveUsers(int cloudId) {
    Criteria criteria = new Criteria();
    criteria.andOperator(Criteria.where(ACTIVE).is(true),Criteria.where("onedriveBkpEnabled").is(true),Criteria.where(GUEST).is(false));
    Query query = new Query(criteria);
    MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
        .getParacloudMongoTemplate(cloudId);
    paracloudMongoTemplate
        .setReadPreference(ReadPreference.secondaryPreferred());
    return paracloudMongoTemplate.find(query, User.class);
}

/**
 * Returns active, non-guest users with Exchange backup on.
 */
@Override
public List<User> getActiveExchangeUsers(int cloudId) {
  Criteria criteria = new Criteria();
  criteria.andOperator(Criteria.where(ACTIVE).is(true),Criteria.where("exchangeBkpEnabled").is(true),Criteria.where(GUEST).is(false));
  Query query = new Query(criteria);
  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
      .getParacloudMongoTemplate(cloudId);
  paracloudMongoTemplate
      .setReadPreference(ReadPreference.secondaryPreferred());
  return paracloudMongoTemplate.find(query, User.class);
}

@Override
public long countOfPresentOnedriveUsers(int cloudId, boolean active) {
  Criteria criteria = new Criteria();
  // The flag is applied to both active and onedriveBkpEnabled, and guests are always excluded.
  criteria.andOperator(Criteria.where(ACTIVE).is(active),Criteria.where("onedriveBkpEnabled").is(active),Criteria.where(GUEST).is(false));
  Query query = new Query(criteria);
  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
      .getParacloudMongoTemplate(cloudId);
  paracloudMongoTemplate
      .setReadPreference(ReadPreference.secondaryPreferred());
  return paracloudMongoTemplate.count(query, User.class);
}

/**
 * With false, this counts inactive non-guest users whose Exchange backup is also off.
 */
@Override
public long countOfPresentExchangeUsers(int cloudId, boolean active) {
  Criteria criteria = new Criteria();
  // The flag is applied to both active and exchangeBkpEnabled, and guests are always excluded.
  criteria.andOperator(Criteria.where(ACTIVE).is(active),Criteria.where("exchangeBkpEnabled").is(active),Criteria.where(GUEST).is(false));
  Query query = new Query(criteria);
  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
      .getParacloudMongoTemplate(cloudId);
  paracloudMongoTemplate
      .setReadPreference(ReadPreference.secondaryPreferred());
  return paracloudMongoTemplate.count(query, User.class);
}

@Override
public void updateAdInfoForUser(int cloudId, String userName, boolean accountStatus, String department, String displayName, String location) {
  Criteria criteria = new Criteria();
  // Whole-name, case-insensitive match; only the first matching user is updated.
  criteria.andOperator(Criteria.where(USER_NAME).regex(Pattern.compile("^" +escapeMetaCharacters(userName)+"$",Pattern.CASE_INSENSITIVE)));
  Query query = new Query(criteria);
  Update update = new Update();
  update.set("accountStatus", accountStatus);
  update.set("department", department);
  update.set("displayName", displayName);
  update.set("location", location);
  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
      .getParacloudMongoTemplate(cloudId);
  paracloudMongoTemplate.updateFirst(query, update, User.class);
}

/**
 * Sets softBlockEnabled and active on the first user whose name matches as a whole, ignoring case.
 */
@Override
public void updateUserInfo(int cloudId,String userName, boolean softBlockEnabled,boolean active) {
  Criteria criteria = new Criteria();
  criteria.andOperator(Criteria.where(USER_NAME).regex(Pattern.compile("^" +escapeMetaCharacters(userName)+"$",Pattern.CASE_INSENSITIVE)));
  Query query = new Query(criteria);
  Update update = new Update();
  update.set("softBlockEnabled", softBlockEnabled);
  update.set("active", active);
  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
      .getParacloudMongoTemplate(cloudId);
  paracloudMongoTemplate.updateFirst(query, update, User.class);
}

/**
 * Writes both license flags on the first user whose name matches as a whole, ignoring case.
 */
@Override
public void updateUserInfoLicense(int cloudId, String userName, boolean backupEnabled,
    boolean syncEnabled) {
  Criteria criteria = new Criteria();
  criteria.andOperator(Criteria.where(USER_NAME).regex(Pattern.compile("^" +escapeMetaCharacters(userName)+"$",Pattern.CASE_INSENSITIVE)));
  Query query = new Query(criteria);
  Update update = new Update();
  update.set("backupEnabled", backupEnabled);
  update.set("syncEnabled", syncEnabled);
  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils
      .getParacloudMongoTemplate(cloudId);
  paracloudMongoTemplate.updateFirst(query, update, User.class);
}

  @Override
  public String savePstBatch(PstBatch pstBatch) {
    // Uses mongoOps rather than a per-cloud template. The save fills in the id when it is absent,
    // so the id is read only after it.
    mongoOps.save(pstBatch);
    logger.debug("....pstbatchid..." + pstBatch.getId());
    return pstBatch.getId().toString();
  }
  
  /**
   * The save inserts a new detail record when the object has no id.
   */
  @Override
  public void savePstBatchDetail(PstBatchDetail pstBatchDetail) {
    mongoOps.save(pstBatchDetail);
  }

  // The methods below complete the UserDao contract. The product type codes are those of
  // CPHelperConstant.ZALLAVIA_PRODUCT_TYPE; each product has a backup flag and a policy field on
  // the user (see productFields).

  @Override
  public List<User> getAllUsers(int cloudId, String productType, boolean report) {
    // With an empty productType, productEnabled gives null, which query() drops, so every user not
    // marked deleted is returned. With 'office', only users with Exchange or OneDrive backup on
    // are returned.
    return findUsers(cloudId, notDeleted(), productEnabled(productType));
  }

  @Override
  public User getUserDetailsbyMail(int cloudId, String userName, String emailId) {
    // Delegates to the four-way lookup, so both arguments must be non-null. The first user
    // matching either argument as a name or an email is returned.
    return getUserByUserNameOrEmail(cloudId, userName, emailId);
  }

  @Override
  public long countOfPresentServerUsers(int cloudId, String cloudName, boolean active) {
    // The flag applies to both active and serverBackupEnabled, so false counts non-guest users
    // that are inactive and also have server backup off.
    return countUsers(cloudId, Criteria.where(ACTIVE).is(active),
        Criteria.where("serverBackupEnabled").is(active), Criteria.where(GUEST).is(false));
  }

  /**
   * With active true, a user counts when active and either backup flag is true. For example, an
   * active user with backupEnabled false and serverBackupEnabled true is counted.
   */
  @Override
  public long countOfPresentBackupServerUsers(int cloudId, String cloudName, boolean active,
      boolean isLargeCustomer) {
    // Users with the endpoint or the server backup in the given state.
    return countUsers(cloudId, Criteria.where(ACTIVE).is(active),
        new Criteria().orOperator(Criteria.where("backupEnabled").is(active),
            Criteria.where("serverBackupEnabled").is(active)),
        Criteria.where(GUEST).is(false));
  }

  @Override
  public List<User> getAllDelegatedAdmins(int cloudId, String cloudName) {
    // Delegated admins: delegatedAdmin true, with deleted false or missing.
    return findUsers(cloudId, Criteria.where("delegatedAdmin").is(true), notDeleted());
  }

  @Override
  public List<User> searchUsersForPolicyAdmin(int cloudId, List<String> list,
      List<String> backupPoliciesAdmin, boolean report) {
    // The extra report flag is dropped and the three-argument search runs, so results are the same
    // either way.
    return searchUsersForPolicyAdmin(cloudId, list, backupPoliciesAdmin);
  }

  @Override
  public List<User> getAllUsersByBackupPoliciesAdmin(int cloudId, List<String> backupPoliciesAdmin) {
    // Returns full User objects for the filter that getUserNamesByBackupPoliciesAdmin reduces to
    // names.
    return findUsers(cloudId, Criteria.where(POLICY_NAME).in(backupPoliciesAdmin),
        Criteria.where(ACTIVE).is(true));
  }

  @Override
  public List<User> getAllReadOnlyAdminsForPolicyName(int cloudId, List<String> policyNames) {
    // Read-only admins on the given backup policies. An empty list matches nobody.
    return findUsers(cloudId, Criteria.where("readOnlyAdmin").is(true),
        Criteria.where(POLICY_NAME).in(policyNames), notDeleted());
  }

  @Override
  public List<User> getAllUsersForProductType(int cloudId, String productType) {
    // Same filter as getAllUsers(cloudId, productType, report). A non-empty code that is not a
    // known product, other than 'office', tests backupEnabled through productFields.
    return findUsers(cloudId, notDeleted(), productEnabled(productType));
  }

  /**
   * productFields(policyType)[1] picks the policy field: gmailPolicyName for the GMAIL constant's
   * code, and policyName for an unknown or empty type. Only active users qualify, one page per
   * call.
   */
  @Override
  public List<User> getAllUsersByPolicyNamesAndPolicyType(int cloudId, List<String> policyNames,
      boolean report, int skipValue, int limit, String policyType) {
    // Pages as getAllUsersByPolicyNames does, on the policy field of the product.
    Query query = query(Criteria.where(ACTIVE).is(true),
        Criteria.where(productFields(policyType)[1]).in(policyNames));
    // page() sets the limit and the skip on the query built above. No sort is applied.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(page(query, skipValue), User.class);
  }

  @Override
  public List<User> getAllUsersByPolicyType(int cloudId, boolean backupEnabled,
      boolean syncEnabled, boolean isODBBackupEnabled, int skipValue, String productType) {
    // Without a product type the flags choose the users, as in getAllUsers.
    if (StringUtils.isEmpty(productType)) {
      // The flags and skipValue pass straight through, so the paging and flag rules are those of
      // that overload.
      return getAllUsers(cloudId, backupEnabled, syncEnabled, isODBBackupEnabled, skipValue);
    }
    // With a product type the three flags are ignored. Users must be active, have that product's
    // backup on, and not be deleted.
    Query query = query(Criteria.where(ACTIVE).is(true), productEnabled(productType), notDeleted());
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(page(query, skipValue), User.class);
  }

  @Override
  public List<User> getUsers(int cloudId, String productType) {
    // Returns active users with the product's backup on. With an empty type, every active user is
    // returned.
    return findUsers(cloudId, Criteria.where(ACTIVE).is(true), productEnabled(productType));
  }

  @Override
  public List<User> getBlockedOneDriveUsers(int cloudId) {
    // Only an explicit false counts. Users without the field are not returned, and neither are
    // users lacking an explicit guest false.
    return findUsers(cloudId, Criteria.where("onedriveBkpEnabled").is(false),
        Criteria.where(GUEST).is(false));
  }

  @Override
  public List<User> getBlockedExchangeUsers(int cloudId) {
    // The same rule as the OneDrive variant, applied to the Exchange flag.
    return findUsers(cloudId, Criteria.where("exchangeBkpEnabled").is(false),
        Criteria.where(GUEST).is(false));
  }

  @Override
  public List<User> getBackupPolicyMappedUserSbyPolicyName(int cloudId, String policyName) {
    // Strict deleted test: documents without a deleted field are left out, unlike notDeleted().
    return findUsers(cloudId, Criteria.where(DELETED).is(false),
        Criteria.where(POLICY_NAME).is(policyName));
  }

  @Override
  public List<User> getAllBlockedUsers(int cloudId) {
    // Returns every explicitly inactive user, deleted ones included.
    return findUsers(cloudId, Criteria.where(ACTIVE).is(false));
  }

  @Override
  public List<User> getSyncPolicyMappedUsersbyPolicyName(int cloudId, String policyName) {
    // Users on the sync policy with deleted explicitly false.
    return findUsers(cloudId, Criteria.where(DELETED).is(false),
        Criteria.where("syncPolicyName").is(policyName));
  }

  @Override
  public long countOfUsersWithSpecifiedCollectionName(int cloudId, String collectionName) {
    // Counts users of any state whose syncDestinationCollection equals the name. A null name
    // counts users where the field is null or missing.
    return countUsers(cloudId, Criteria.where("syncDestinationCollection").is(collectionName));
  }

  @Override
  public String findDestinationCollection(int cloudId) {
    // Passes the call through to miniCloudDao. No user document is read here.
    return miniCloudDao.findDestinationCollection(cloudId);
  }

  @Override
  public User getSiteByName(int cloudId, String siteName) {
    // Sites are user documents with site true that keep their name in the user name field,
    // compared exactly and case-sensitively.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(query(Criteria.where(SITE).is(true), Criteria.where(USER_NAME).is(siteName)), User.class);
  }

  @Override
  public List<User> getExistingSites(int cloudId) {
    // Returns every site document not marked deleted, active or blocked.
    return findUsers(cloudId, Criteria.where(SITE).is(true), notDeleted());
  }

  @Override
  public void createSite(int cloudId, User siteUser) {
    // The flag is forced before the save, so any User passed in is stored as a site. saveUser also
    // stamps lastModifiedTimestamp.
    siteUser.setSite(true);
    saveUser(cloudId, null, siteUser);
  }

  @Override
  public long counofPresentActiveSites(int cloudId) {
    // Counts only active sites. The deleted state is not tested.
    return countOfPresentSite(cloudId, true);
  }

  @Override
  public List<User> getExistingSites(int cloudId, int skipValue) {
    // The Query holds the limit, skip and sort together, so the order of these calls does not
    // change the result. For example, skipValue 1 with 20 per page returns sites 21 to 40 by name.
    Query query = page(query(Criteria.where(SITE).is(true), notDeleted()), skipValue);
    query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, User.class);
  }

  /**
   * Returns the site of that name, created (active) first if there is none yet.
   */
  @Override
  public User createUserSite(int cloudId, String siteDisplayName, String parentGroupLoginId) {
    // The exact-name lookup comes first. Only when it finds nothing is a new site built, so a
    // second call with the same name returns the stored site.
    User site = getSiteByName(cloudId, siteDisplayName);
    if (site == null) {
      site = new User();
      site.setUserName(siteDisplayName);
      site.setDisplayName(siteDisplayName);
      site.setGroupLoginId(parentGroupLoginId);
      site.setActive(true);
      // After the save, the object carries the id the save assigned, and it is returned as the
      // site.
      createSite(cloudId, site);
    }
    // An existing site is returned as stored. The parent group id passed in is not applied to it.
    return site;
  }

  @Override
  public List<User> getActiveSPSites(int cloudId) {
    return findUsers(cloudId, Criteria.where(SITE).is(true), Criteria.where(ACTIVE).is(true));
  }

  @Override
  public List<User> getBlockedSPSites(int cloudId) {
    return findUsers(cloudId, Criteria.where(SITE).is(true), Criteria.where(ACTIVE).is(false));
  }

  @Override
  public void updateSiteMapping(int cloudId, String siteName, String siteId) {
    // Only the first site with this exact name gets the siteId. getUserBySiteId later finds it by
    // that id.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).updateFirst(
        query(Criteria.where(SITE).is(true), Criteria.where(USER_NAME).is(siteName)),
        new Update().set(SITE_ID, siteId), User.class);
  }

  @Override
  public void updateUserPolicyMapping(int cloudId, String userName, String policyName) {
    // Matched through the lower-case name by updateUser. The time is the current clock, as in
    // updateUserPolicy.
    updateUser(cloudId, userName,
        new Update().set(POLICY_NAME, policyName).set("policyModifiedTime", System.currentTimeMillis()));
  }

  @Override
  public void removeUserbyID(int cloudId, String id) {
    // new ObjectId(id) throws IllegalArgumentException when id is not a 24-digit hex string,
    // before anything is removed.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .remove(query(Criteria.where(USER_ID).is(new ObjectId(id))), User.class);
  }

  /**
   * block makes the user inactive; softBlock sets the soft block.
   */
  @Override
  public void blockOrUnblockUser(int cloudId, String userName, boolean block, boolean softBlock) {
    // For example, block true with softBlock false gives active false and softBlockEnabled false.
    // block false with softBlock true keeps the user active but soft blocked.
    updateUser(cloudId, userName, new Update().set(ACTIVE, !block).set("softBlockEnabled", softBlock));
  }

  @Override
  public List<User> getUsersByOneDrivePolicyName(int cloudId, String policyName) {
    // Deleted and inactive users are included.
    return findUsers(cloudId, Criteria.where("odbPolicyName").is(policyName));
  }

  /**
   * The cloud keeps one SharePoint settings document; it is created on the first save.
   */
  @Override
  public void saveSPProperties(int cloudId, SiteElement siteElement) {
    // Reusing the stored document keeps its id, so the save below replaces that document instead
    // of adding a second one.
    SharePointProperties properties = getSPProperties(cloudId);
    if (properties == null) {
      properties = new SharePointProperties();
    }
    properties.setDefaultSPPolicyName(siteElement.getDefaultSPPolicyName());
    properties.setAutoMigrationEnabled(siteElement.isAutoMigrationEnabled());
    // The time is stamped on every save, whether or not the values changed.
    properties.setPropertiesModifiedTime(System.currentTimeMillis());
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(properties);
  }

  @Override
  public SharePointProperties getSPProperties(int cloudId) {
    // An empty Query returns the first settings document. The result is null until
    // saveSPProperties has run once.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(new Query(), SharePointProperties.class);
  }

  /**
   * The UUID of the device of the site with that id, or null.
   */
  @Override
  public String getDeviceIdForUserSite(int cloudId, String siteId) {
    User site = getUserBySiteId(cloudId, siteId);
    // The device is found by the site's user name, exactly and case-sensitively. Without a site,
    // no device lookup runs.
    Device device = site == null ? null : paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(query(Criteria.where(USER_NAME).is(site.getUserName())), Device.class);
    // Null when either the site or its device is missing.
    return device == null ? null : device.getDeviceUUID();
  }

  @Override
  public void updateUserInfo(int cloudId, boolean softBlockEnabled, boolean active, String userName,
      boolean exchangeEnabled, boolean onedriveEnabled) {
    // Two separate writes: first the soft-block and active flags, matched by a whole-name regex,
    // then the two Office flags, matched by lower-case name. If the second write fails, the first
    // stays applied.
    updateUserInfo(cloudId, userName, softBlockEnabled, active);
    // Both Office flags are written every time, so a false argument turns that product off.
    updateUser(cloudId, userName, new Update().set("exchangeBkpEnabled", exchangeEnabled)
        .set("onedriveBkpEnabled", onedriveEnabled));
  }

  @Override
  public User getUserById(int cloudId, ObjectId id) {
    // findById looks up the mapped id of the User class and returns null when none matches.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findById(id, User.class);
  }

  @Override
  public List<User> getAllBackupUsersForNamesForPolicyMap(int cloudId, List<String> userNames,
      String productType) {
    // Names are compared exactly and case-sensitively. With an empty productType, only the name
    // and deleted tests apply.
    return findUsers(cloudId, Criteria.where(USER_NAME).in(userNames), notDeleted(),
        productEnabled(productType));
  }

  @Override
  public List<User> getAllUsersForDelegatedAdminWithNamesAndPolicyMap(int cloudId,
      List<String> userNames, List<String> policyNames, String productType) {
    // The policy field follows productType, for example odbPolicyName for the ODB constant's code.
    // The product's backup flag is not tested.
    return findUsers(cloudId, Criteria.where(USER_NAME).in(userNames), notDeleted(),
        Criteria.where(productFields(productType)[1]).in(policyNames));
  }

  @Override
  public long getAllUsersCount(int cloudId) {
    // With all five lists null, the empty-policy branch applies, and only users with deleted
    // explicitly false are counted.
    return getAllUsersCount(cloudId, null, null, null, null, null);
  }

  @Override
  public long countOfPresentSite(int cloudId, boolean active) {
    // Counts sites in the given active state. counofPresentActiveSites passes true.
    return countUsers(cloudId, Criteria.where(SITE).is(true), Criteria.where(ACTIVE).is(active));
  }

  @Override
  public Set<String> getAllSuperAdmins(int cloudId) {
    Set<String> superAdminNames = new HashSet<>();
    // A Set, so two documents with the same user name give one entry. No order is kept.
    for (User user : findUsers(cloudId, Criteria.where("superAdmin").is(true), notDeleted())) {
      superAdminNames.add(user.getUserName());
    }
    return superAdminNames;
  }

  /**
   * Removes the user's own authorization tokens.
   */
  @Override
  public void deleteSPToken(int cloudId, String userName) {
    // The user is resolved through the lower-case name, with reads that may go to a secondary
    // member. An unknown user removes nothing.
    User user = getUserByUserName(cloudId, userName);
    if (user != null) {
      // Every token document with this userId is removed, not only the first.
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
          .remove(query(Criteria.where(USER_ID).is(user.getUserId())), PciAuthorizationTokens.class);
    }
  }

  @Override
  public List<User> getAllSPSites(int cloudId) {
    return findUsers(cloudId, Criteria.where(SITE).is(true));
  }

  @Override
  public List<User> getAllSPSitesForDelegatedAdmin(int cloudId, List<String> siteNames) {
    return findUsers(cloudId, Criteria.where(SITE).is(true), Criteria.where(USER_NAME).in(siteNames));
  }

  /**
   * Removes the user's Microsoft Graph tokens.
   */
  @Override
  public void deleteMailToken(int cloudId, String userName) {
    // Uses the same lookup as deleteSPToken, but the tokens removed are of the MSGTokens type.
    User user = getUserByUserName(cloudId, userName);
    if (user != null) {
      // Every matching token document goes, so the user has no stored Graph tokens afterwards.
      paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
          .remove(query(Criteria.where(USER_ID).is(user.getUserId())), MSGTokens.class);
    }
  }

  /**
   * Sets the user's Exchange and OneDrive backup in the cloud of that name; an unknown cloud
   * changes nothing.
   */
  @Override
  public void checkandChangePolicyRelatedBackup(String cloudName, String userName,
      boolean isExchangeEnabled, boolean isOneDriveEnabled) {
    // The cloud is looked up by name through mongoOps. The user update then runs on that cloud's
    // own template.
    Cloud cloud = getCloudByName(cloudName);
    if (cloud != null) {
      // Both flags go in one update to the first user matching the lower-case name.
      updateUser(cloud.getCloudId(), userName, new Update().set("exchangeBkpEnabled", isExchangeEnabled)
          .set("onedriveBkpEnabled", isOneDriveEnabled));
    }
  }

  /**
   * Turns the product's backup on when the user has a policy of the product and off when not.
   */
  @Override
  public void checkandChangePolicyRelatedBackup(String cloudName, String userName,
      String productType) {
    // An unknown cloud name ends the call before any user is read.
    Cloud cloud = getCloudByName(cloudName);
    if (cloud == null) {
      return;
    }
    // fields[0] is the product's backup flag and fields[1] its policy field. For example, the
    // EXCHANGE constant's code gives exchangeBkpEnabled and exchangePolicyName.
    String[] fields = productFields(productType);
    // nin("", null) keeps only a user whose policy field holds a non-empty value. In MongoDB, a
    // null in nin also excludes documents without the field.
    User user = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloud.getCloudId()).findOne(
        query(Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase()),
            Criteria.where(fields[1]).nin("", null)), User.class);
    // The new flag value is whether a user was found: a user with a policy turns backup on, and a
    // missing or empty policy turns it off. An unknown user name matches nothing to update.
    updateUser(cloud.getCloudId(), userName, new Update().set(fields[0], user != null));
  }

  @Override
  public List<User> getAllBlockedNotDeletedUsers(int cloudId) {
    // Inactive users with deleted explicitly false.
    return findUsers(cloudId, Criteria.where(ACTIVE).is(false), Criteria.where(DELETED).is(false));
  }

  @Override
  public User getUserBySiteId(int cloudId, String siteId) {
    // Returns the first user whose siteId equals the id, or null.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(query(Criteria.where(SITE_ID).is(siteId)), User.class);
  }

  @Override
  public FailedReason getFailedReason(int cloudId, String userName, String productType) {
    // One reason per user and product type, as written by updateGsuiteDeviceFailStatus. The user
    // name is matched exactly and case-sensitively.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(
        query(Criteria.where(USER_NAME).is(userName), Criteria.where("productType").is(productType)),
        FailedReason.class);
  }

  @Override
  public List<User> getActiveGmailUsers(int cloudId, String cloudName) {
    // Active users with Gmail backup on and guest explicitly false.
    return findUsers(cloudId, Criteria.where(ACTIVE).is(true),
        Criteria.where("gmailBkpEnabled").is(true), Criteria.where(GUEST).is(false));
  }

  @Override
  public List<User> getBlockedGmailUsers(int cloudId, String cloudName) {
    // Users with Gmail backup explicitly off, active or not.
    return findUsers(cloudId, Criteria.where("gmailBkpEnabled").is(false),
        Criteria.where(GUEST).is(false));
  }

  @Override
  public long getGmailBackupPolicyMappedUserCountbyPolicyName(int cloudId, String policyName,
      String productType) {
    // gsuitePolicyField picks gdrivePolicyName for the GOOGLEDRIVE constant's code and
    // gmailPolicyName otherwise, so any other type counts Gmail policy users.
    return countUsers(cloudId, Criteria.where(DELETED).is(false),
        Criteria.where(gsuitePolicyField(productType)).is(policyName));
  }

  @Override
  public long countOfPresentGmailBackupUsers(int cloudId, String cloudName, boolean active) {
    // The flag applies to both active and gmailBkpEnabled. Guests are always excluded.
    return countUsers(cloudId, Criteria.where(ACTIVE).is(active),
        Criteria.where("gmailBkpEnabled").is(active), Criteria.where(GUEST).is(false));
  }

  @Override
  public void updateGmailUserPolicy(int cloudId, String policyName, String userName,
      String productType) {
    // Matched by exact, case-sensitive name. Only the first user is changed, and the policy time
    // is the current clock.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).updateFirst(
        query(Criteria.where(USER_NAME).is(userName)), new Update()
            .set(gsuitePolicyField(productType), policyName)
            .set("policyModifiedTime", System.currentTimeMillis()), User.class);
  }

  @Override
  public GmailBackupPolicy getGmailBackupPolicy(int cloudId, String policyName, String policyType) {
    // With an empty policyType the second condition is null and query() drops it, so only the name
    // is matched. getGoogleWorkspaceBackupPolicyByPolicyName relies on this by passing null.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(
        query(Criteria.where(POLICY_NAME).is(policyName), StringUtils.isEmpty(policyType) ? null
            : Criteria.where("policyType").is(policyType)), GmailBackupPolicy.class);
  }

  @Override
  public boolean checkGmailPolicyMappedToUsers(int cloudId, String policyName, String productType) {
    // Counts every mapped user only to test for at least one. The deleted test is strict, as in
    // the count.
    return getGmailBackupPolicyMappedUserCountbyPolicyName(cloudId, policyName, productType) > 0;
  }

  @Override
  public void updateGmailUserPolicy(int cloudId, String policyName, ObjectId userId,
      String productType, long updatedTimeStamp) {
    // The same write as the name overload, matched by userId. The stored time is the current
    // clock.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).updateFirst(
        query(Criteria.where(USER_ID).is(userId)), new Update()
            .set(gsuitePolicyField(productType), policyName)
            .set("policyModifiedTime", System.currentTimeMillis()), User.class);
  }

  @Override
  public long countOfPresentGdriveBackupUsers(int cloudId, String cloudName, boolean active) {
    // The flag applies to both active and gdriveBkpEnabled. Guests are always excluded.
    return countUsers(cloudId, Criteria.where(ACTIVE).is(active),
        Criteria.where("gdriveBkpEnabled").is(active), Criteria.where(GUEST).is(false));
  }

  @Override
  public GmailProperties getGmailProperties(int cloudId) {
    // The first Gmail settings document, or null when none exists.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(new Query(), GmailProperties.class);
  }

  @Override
  public List<User> getUsersByBackupGmailPolicyName(int cloudId, String policyName) {
    // Users on the Gmail policy, deleted or not.
    return findUsers(cloudId, Criteria.where("gmailPolicyName").is(policyName));
  }

  /**
   * Keeps the last failure of the user's Gmail backup, one entry per user, read back through
   * getFailedReason with the GMAIL product type.
   */
  @Override
  public void updateGsuiteDeviceFailStatus(int cloudId, String userName, int failCount,
      String reason) {
    // The product code comes from the GMAIL constant, so getFailedReason given the same code finds
    // this entry.
    String productType = ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType();
    // upsert updates the entry that matches both fields, or inserts one built from the two
    // equality conditions plus failCount and reason when none exists. Repeated failures therefore
    // overwrite the previous count and reason.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).upsert(
        query(Criteria.where(USER_NAME).is(userName), Criteria.where("productType").is(productType)),
        new Update().set("failCount", failCount).set("reason", reason), FailedReason.class);
  }

  @Override
  public List<User> getAllBkpEnabledUsersBasedOntype(int cloudId, String productType) {
    // Uses the same filter as getUsers: active users with the product's backup on.
    return findUsers(cloudId, Criteria.where(ACTIVE).is(true), productEnabled(productType));
  }

  /**
   * Users found through Microsoft Graph are directory users, not local ones.
   */
  @Override
  public List<User> getExistingGraphUsers(int cloudId, String productType) {
    return findUsers(cloudId, Criteria.where(LOCAL_USER).is(false), notDeleted(),
        productEnabled(productType));
  }

  @Override
  public void createGraphUser(int cloudId, User user, String productType) {
    // localUser is forced false before the save, so getExistingGraphUsers finds the user.
    user.setLocalUser(false);
    saveUser(cloudId, null, user);
    // The flag is set in a second write, matched by lower-case name, so the user must be saved
    // first. For an unknown type the flag is backupEnabled.
    updateUser(cloudId, user.getUserName(), new Update().set(productFields(productType)[0], true));
  }

  /**
   * The cloud keeps one such settings document; it is created on the first save.
   */
  @Override
  public void saveMSGraphUserProperties(int cloudId, GraphUserElement graphUserElement) {
    // Loading the stored document first keeps its id, so the save replaces it instead of adding
    // another.
    MSGraphUserProperties properties = getMSGraphUserProperties(cloudId);
    if (properties == null) {
      properties = new MSGraphUserProperties();
    }
    properties.setDefaultOdbPolicyName(graphUserElement.getDefaultOdbPolicyName());
    properties.setDefaultExchangePolicyName(graphUserElement.getDefaultExchangePolicyName());
    properties.setOdbAutoMigrationEnabled(graphUserElement.isOdbAutoMigrationEnabled());
    properties.setExAutoMigrationEnabled(graphUserElement.isExAutoMigrationEnabled());
    properties.setPropertiesModifiedTime(System.currentTimeMillis());
    // Only the four setting fields and the time are taken from the element. Other stored fields
    // are kept as loaded.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(properties);
  }

  /**
   * Returns the user of that login id, made (active, with the product's backup on) first if there
   * is none yet.
   */
  @Override
  public User createUserFromMSGraph(int cloudId, String loginId, String displayName,
      String productType) {
    // The check uses the lower-case name. An existing user is left untouched, even if that
    // product's flag is off.
    if (getUserByUserName(cloudId, loginId) == null) {
      User user = new User();
      user.setUserName(loginId);
      // The login id is stored as both the user name and the email id.
      user.setEmailId(loginId);
      user.setDisplayName(displayName);
      user.setActive(true);
      createGraphUser(cloudId, user, productType);
    }
    // The user just saved is read back from the primary; the template's own preference stays.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(
        query(Criteria.where(USER_NAME_LOWER_CASE).is(loginId.toLowerCase()))
            .withReadPreference(ReadPreference.primary()), User.class);
  }

  @Override
  public MSGraphUserProperties getMSGraphUserProperties(int cloudId) {
    // The first settings document, or null until saveMSGraphUserProperties has run.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(new Query(), MSGraphUserProperties.class);
  }

  /**
   * Newest first, one page of report display records.
   */
  @Override
  public List<UserDeviceComments> getComments(int cloudId, String deviceId, String commentType,
      int skipValue) {
    // page() limits the result to one report page. For example, skipValue 2 with 10 per page skips
    // the 20 newest comments.
    Query query = page(query(Criteria.where("deviceId").is(deviceId),
        Criteria.where("commentType").is(commentType)), skipValue);
    query.with(Sort.by(Sort.Direction.DESC, "timestamp"));
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query, UserDeviceComments.class);
  }

  @Override
  public boolean saveComments(int cloudId, UserDeviceComments comment) {
    // A timestamp of 0 is treated as unset and replaced by the current clock. Any other value is
    // kept.
    if (comment.getTimestamp() == 0) {
      comment.setTimestamp(System.currentTimeMillis());
    }
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(comment);
    // Always returns true. A failed save throws instead of returning false.
    return true;
  }

  @Override
  public List<User> getUsersByBackupGDrivePolicyName(int cloudId, String policyName) {
    // Users on the Google Drive policy, deleted or not.
    return findUsers(cloudId, Criteria.where("gdrivePolicyName").is(policyName));
  }

  /**
   * Records the consents given (Exchange through the EWS app, SharePoint through the Microsoft
   * app) and saves the status.
   */
  @Override
  public TenantConsentStatus saveTenantStatus(int cloudId, TenantConsentStatus tenantStatus,
      boolean isExchConsent, boolean isSharepointConsent) {
    // Flags are only raised here, never cleared. resetTenantStatus is the method that clears them.
    if (isExchConsent) {
      tenantStatus.setEwsAppConsented(true);
    }
    if (isSharepointConsent) {
      tenantStatus.setMsAppConsented(true);
    }
    // The save inserts or replaces by the object's id. The same object, now saved, is returned.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(tenantStatus);
    return tenantStatus;
  }

  @Override
  public TenantConsentStatus findTenantConsentStatus(int cloudId) {
    // The first consent document, or null when none exists.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(new Query(), TenantConsentStatus.class);
  }

  @Override
  public boolean isDeviceRegistered(int cloudId) {
    // Counts every Device document of the cloud. One is enough for true.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .count(new Query(), Device.class) > 0;
  }

  @Override
  public void removeMSGraphFromDiscovery(int cloudId, String primaryMail, String graphType) {
    // productFields(graphType)[0] names the flag turned off, for example onedriveBkpEnabled for
    // the ODB constant's code. The user is matched by lower-case primary mail.
    updateUser(cloudId, primaryMail, new Update().set(productFields(graphType)[0], false));
  }

  @Override
  public void updateSMBUserLicense(int cloudId, User user) {
    // Four flags are copied from the passed User in one update to the first user with that
    // lower-case name. Other fields of the object are not written.
    updateUser(cloudId, user.getUserName(), new Update().set("backupEnabled", user.isBackupEnabled())
        .set("syncEnabled", user.isSyncEnabled())
        .set("exchangeBkpEnabled", user.isExchangeBkpEnabled())
        .set("onedriveBkpEnabled", user.isOnedriveBkpEnabled()));
  }

  @Override
  public List<OfficeBackupPolicy> getAllLegalHoldOfficePolicies(int cloudId) {
    // Office policies with legal hold switched on.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query(Criteria.where(LEGAL_HOLD_ENABLED).is(true)), OfficeBackupPolicy.class);
  }

  @Override
  public List<GmailBackupPolicy> getAllLegalHoldGmailBkpPolicies(int cloudId) {
    // Gmail policies with legal hold switched on.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query(Criteria.where(LEGAL_HOLD_ENABLED).is(true)), GmailBackupPolicy.class);
  }

  @Override
  public List<BackupPolicy> getAllLegalHoldBackupPolicies(int cloudId) {
    // Backup policies with legal hold switched on.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .find(query(Criteria.where(LEGAL_HOLD_ENABLED).is(true)), BackupPolicy.class);
  }

  /**
   * With more users than licences, the active users past the licence count (in user name order)
   * are soft blocked and the others released; otherwise all are released.
   */
  @Override
  public void updateExcessSMBLicense(Cloud cloud, long total, long license, String azureAdId) {
    // The user list comes from the cloud of the Cloud object passed in.
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloud.getCloudId());
    // Active, non-guest users not marked deleted, sorted by name, decide who is over the limit.
    Query query = query(Criteria.where(ACTIVE).is(true), Criteria.where(GUEST).is(false), notDeleted());
    query.with(Sort.by(Sort.Direction.ASC, USER_NAME));
    List<User> users = mongoTemplate.find(query, User.class);
    // Each user is written, so users under the limit are actively released even if they were never
    // blocked.
    for (int i = 0; i < users.size(); i++) {
      // For example, with total 12 and license 10, the users at positions 10 and 11 are soft
      // blocked and positions 0 to 9 are released. With total 10 and license 10, everyone is
      // released.
      boolean excess = total > license && i >= license;
      // One update per user, keyed by userId. A soft-blocked user stays active, so it is still in
      // the list on the next run and can be released there.
      mongoTemplate.updateFirst(query(Criteria.where(USER_ID).is(users.get(i).getUserId())),
          new Update().set("softBlockEnabled", excess), User.class);
    }
  }

  @Override
  public MSAppSetting getMSAppSettingsDetails(int cloudId) {
    // The first app-settings document, or null when none exists.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
        .findOne(new Query(), MSAppSetting.class);
  }

  @Override
  public GmailBackupPolicy getGoogleWorkspaceBackupPolicyByPolicyName(int cloudId, String policyName) {
    // A null policy type drops the type condition, so only the policy name is matched.
    return getGmailBackupPolicy(cloudId, policyName, null);
  }

  @Override
  public void updateTenantStatusDeviceConfigured(int cloudId) {
    // An empty query makes the first consent document get assetsConfigured true. With no document,
    // nothing is written, because this is not an upsert.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).updateFirst(new Query(),
        new Update().set("assetsConfigured", true), TenantConsentStatus.class);
  }

  /**
   * Clears the consents and the configured flag and saves the status in the cloud.
   */
  @Override
  public void resetTenantStatus(Cloud cloud, TenantConsentStatus consentStatus) {
    // All four flags are cleared on the object before the single save.
    consentStatus.setMsAppConsented(false);
    consentStatus.setEwsAppConsented(false);
    consentStatus.setSsoAppConsented(false);
    consentStatus.setAssetsConfigured(false);
    // The save runs on the template of the Cloud passed in, not through mongoOps.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloud.getCloudId()).save(consentStatus);
  }

  /** Whether productType is the code of that product, ignoring case. */
  private static boolean isProduct(ZALLAVIA_PRODUCT_TYPE product, String productType) {
    // equalsIgnoreCase returns false for null, so a null productType matches no product.
    return product.getProductType().equalsIgnoreCase(productType);
  }

  /**
   * The backup flag and the policy field of a product; any other type stands for the endpoint
   * backup.
   */
  private static String[] productFields(String productType) {
    // The product codes are tested in a fixed order, and the first match wins.
    if (isProduct(ZALLAVIA_PRODUCT_TYPE.EXCHANGE, productType)) {
      return new String[] {"exchangeBkpEnabled", "exchangePolicyName"};
    } else if (isProduct(ZALLAVIA_PRODUCT_TYPE.ODB, productType)) {
      return new String[] {"onedriveBkpEnabled", "odbPolicyName"};
    } else if (isProduct(ZALLAVIA_PRODUCT_TYPE.SHAREPOINT, productType)) {
      // For SharePoint the flag is the site field, so productEnabled for that type selects site
      // documents.
      return new String[] {SITE, "spPolicyName"};
    } else if (isProduct(ZALLAVIA_PRODUCT_TYPE.GMAIL, productType)) {
      return new String[] {"gmailBkpEnabled", "gmailPolicyName"};
    } else if (isProduct(ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE, productType)) {
      return new String[] {"gdriveBkpEnabled", "gdrivePolicyName"};
    } else if (isProduct(ZALLAVIA_PRODUCT_TYPE.SERVER, productType)) {
      return new String[] {"serverBackupEnabled", "serverBackupPolicyName"};
    }
    // The fallback covers null, empty and any code not listed above: backupEnabled and policyName.
    return new String[] {"backupEnabled", POLICY_NAME};
  }

  /** The Google Drive policy field for that product, else the Gmail one. */
  private static String gsuitePolicyField(String productType) {
    // A null type gives the Gmail field.
    return isProduct(ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE, productType) ? "gdrivePolicyName"
        : "gmailPolicyName";
  }

  /**
   * Users with the product's backup on; "office" is Exchange or OneDrive, as in the counts above.
   * An empty type gives no condition (null).
   */
  private static Criteria productEnabled(String productType) {
    // Returns null rather than an empty Criteria, so query() can drop it. For example, getUsers
    // with an empty type returns all active users.
    if (StringUtils.isEmpty(productType)) {
      return null;
    }
    // 'office' is compared case-sensitively here, while the product codes in isProduct ignore
    // case.
    if ("office".equals(productType)) {
      return new Criteria().orOperator(Criteria.where("exchangeBkpEnabled").is(true),
          Criteria.where("onedriveBkpEnabled").is(true));
    }
    // Any other type tests its backup flag for true, with the endpoint flag as the fallback.
    return Criteria.where(productFields(productType)[0]).is(true);
  }

  /** Not marked deleted: the flag false or missing. */
  private static Criteria notDeleted() {
    // A document without a deleted field counts as present. This is the same pair that several
    // older queries write inline.
    return new Criteria().orOperator(Criteria.where(DELETED).is(false),
        Criteria.where(DELETED).exists(false));
  }

  /** All the given conditions; null ones are left out. */
  private static Query query(Criteria... criteria) {
    // Null conditions are skipped, so optional conditions can be passed inline.
    List<Criteria> list = new ArrayList<>();
    for (Criteria criterion : criteria) {
      if (criterion != null) {
        list.add(criterion);
      }
    }
    // No conditions give an empty Query that matches every document. A single condition is still
    // wrapped in $and, which matches the same documents.
    return list.isEmpty() ? new Query()
        : new Query(new Criteria().andOperator(list.toArray(new Criteria[list.size()])));
  }

  /** One page of report display records; skipValue counts pages. */
  private static Query page(Query query, int skipValue) {
    // The page size comes from the report setting. A skipValue of 0 or below gives the first page;
    // 3 with 15 per page skips 45.
    query.limit(PCHelperConstant.getReportDisplayRecords());
    if (skipValue > 0) {
      query.skip(skipValue * PCHelperConstant.getReportDisplayRecords());
    }
    return query;
  }

  private List<User> findUsers(int cloudId, Criteria... criteria) {
    // Returns an empty list when nothing matches.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query(criteria), User.class);
  }

  private long countUsers(int cloudId, Criteria... criteria) {
    // Counts with the same null-dropping rule, so countUsers with only null criteria counts every
    // user.
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).count(query(criteria), User.class);
  }

  /** Updates the first user of that name, ignoring case. */
  private void updateUser(int cloudId, String userName, Update update) {
    // updateFirst means at most one user changes. A null userName throws at toLowerCase before any
    // write.
    paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).updateFirst(
        query(Criteria.where(USER_NAME_LOWER_CASE).is(userName.toLowerCase())), update, User.class);
  }

  /** The cloud of that name, from the main database. */
  private Cloud getCloudByName(String cloudName) {
    // Reads through mongoOps, not a cloud template, because the cloud id is what is being looked
    // up. Returns the first match or null.
    return mongoOps.findOne(query(Criteria.where("cloudName").is(cloudName)), Cloud.class);
  }

}
