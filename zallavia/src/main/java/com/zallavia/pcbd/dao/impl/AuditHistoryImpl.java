/*
 * Stores and reads audit records in per-cloud MongoDB databases, reaching each cloud's database
 * through a MongoTemplate that the Mongo factory returns for a cloudId. It handles three record
 * types: ordinary AuditHistory entries, UnusualDataActivityHistory events, and
 * SuperAdminAuditHistory copies. Audit saves check the actor against super admin names cached in a
 * static map shared by every instance, and send matching records to a separate MongoOperations.
 * Queries build Criteria, sort newest first on timestamp and apply optional skip and limit. Date
 * range queries turn "MM/dd/yyyy" strings into start-of-day and end-of-day millisecond bounds.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.AuditHistoryDao;
import com.zallavia.pcbd.domain.AuditHistory;
import com.zallavia.pcbd.domain.SuperAdminAuditHistory;
import com.zallavia.pcbd.domain.UnusualDataActivityHistory;
import com.zallavia.pcbd.domain.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

/**
 * Each DAO method fetches its template from paracloudMongoFactoryUtils on every call. Both that
 * factory and mongoAuditOps are injected through setters and have to be set before use; the saves
 * need both.
 */
public class AuditHistoryImpl implements AuditHistoryDao {

    private static Logger logger = LogManager.getLogger(AuditHistoryImpl.class);
    private static final String MM_DD_YYY = "MM/dd/yyyy";
    /**
     * Page size used by getLatestTimeStampEntry, which needs only the single newest document.
     */
    int limitOne = 1;
    ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
    ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
    /**
     * These constants are field names in the stored documents, so a rename in the domain mapping
     * must be matched here or the queries will silently match nothing.
     */
    private static final String TIME_STAMP = "timestamp";
    private static final String ACTION_BY_USER_NAME = "actionByUserName";
    private static final String ACTIONUSINGOBJECT = "actionUsingObject";
    private static final String ACTION = "action";
    private static final String ACTIONTYPE = "actiontype";
    private static final String ACTIONTONOBJECT = "actionOnObject";
    private static final String USERNAME = "userName";
    private static final String DEVICENAME="deviceName";
    private static final String DELETED = "deleted";
    
    /**
     * Holds one entry per cloud, under the key "superAdminMap" followed by the cloudId. It is built
     * lazily by initialiseMap.
     */
    private static HashMap<String, Set<String>> superAdminMap = null;
    /**
     * Target for every audit whose actor is a super admin. It is separate from the per-cloud
     * templates, so those records do not appear in the AuditHistory queries below.
     */
    private MongoOperations mongoAuditOps;

    public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
        return paracloudSessionFactoryUtils;
    }

    public void setParacloudSessionFactoryUtils(ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
        this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
    }

    public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
        return paracloudMongoFactoryUtils;
    }

    /**
     * Every overridden method here calls getParacloudMongoTemplate on this object first, so it
     * must be set before any query or save.
     */
    public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
        this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
    }
     
    /**
     * Returns every AuditHistory document of the cloud, newest first, with no limit.
     */
    @Override
    public List<AuditHistory> getAllAuditsInDesc(int cloudId, String cloudName) {
        Query query = new Query();
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }

    /*
     * To save audit history records for each device
     */
    @Override
    public void saveAudit(int cloudId, String cloudName, AuditHistory audit) {
        // Routes one audit record. If the actor matches a super admin of the cloud, a
        // SuperAdminAuditHistory copy goes to mongoAuditOps; otherwise the record itself is saved
        // in the cloud's own template.
        boolean isSuperAdmin = Boolean.FALSE;
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        
        /*
         * Initialize super admin map
         */
        if (superAdminMap == null || !superAdminMap.containsKey("superAdminMap" + cloudId)) {
            initialiseMap(cloudId);
        }
        /*
         * Set all the superadmin to superadmin set. If actionByUser is
         * superadmin, then store the record in superadmin collection
         */
        Set<String> superAdminNames = superAdminMap.get("superAdminMap" + cloudId);
        // An actor counts as a super admin when the name matches exactly, or when it is the name
        // followed by "@". With a super admin "admin", the actors "admin" and "admin@site" match,
        // but "administrator" does not. The loop stops at the first hit.
        if (!CollectionUtils.isEmpty(superAdminNames)) {
            outer: for (String superAdminName : superAdminNames) {
                if (audit.getActionByUserName().equals(superAdminName)
                        || audit.getActionByUserName().startsWith(superAdminName + "@")) {
                    isSuperAdmin = Boolean.TRUE;
                    break outer;
                }
            }
        }
        // Only one of the two stores receives the record, never both.
        if (isSuperAdmin) {
            SuperAdminAuditHistory superAdminAudit = new SuperAdminAuditHistory();
            // Copies the bean properties whose names and types match into the super admin type
            // before saving, so any field missing from that type is dropped.
            BeanUtils.copyProperties(audit, superAdminAudit);
            mongoAuditOps.save(superAdminAudit);
        } else {
            mongoTemplate.save(audit);
        }

    }

    /**
     * Bulk purge with a strict less-than, so a record whose timestamp equals the cutoff is kept.
     */
    @Override
    public void deleteRecordsBasedOnTimeStamp(int cloudId, String cloudName, long timeStamp) {
        Query query = new Query(Criteria.where(TIME_STAMP).lt(timeStamp));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.remove(query, AuditHistory.class);
    }

    /**
     * Same strict cutoff as the audit purge, applied to the unusual activity records of the cloud.
     */
    @Override
    public void deleteUnusualActivityRecordsBasedOnTimeStamp(int cloudId, String cloudName, long timeStamp) {
        Query query = new Query(Criteria.where(TIME_STAMP).lt(timeStamp));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.remove(query, UnusualDataActivityHistory.class);
    }

    /**
     * Pages through all audits, newest first. For example, offset 20 and rows 10 return the 21st
     * to 30th newest records.
     */
    @Override
    public List<AuditHistory> getAuditsByIndex(int cloudId, String cloudName, int offset, int rows) {
        Query query = new Query();
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        // A zero or negative offset means start at the newest, and a zero or negative rows value
        // means no limit. So rows 0 returns everything after the offset.
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }

    /**
     * Exact, case-sensitive match on actionByUserName, unlike the case-insensitive match in
     * getAllAuditsForUsersAndDuration. It uses the same paging rules as getAuditsByIndex.
     */
    @Override
    public List<AuditHistory> getAllAuditsByUser(int cloudId, String cloudName, String user, int offset, int rows) {
        Query query = new Query(Criteria.where(ACTION_BY_USER_NAME).is(user));
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }

    /**
     * Matches the device against actionUsingObject exactly, with the same newest-first paging.
     */
    @Override
    public List<AuditHistory> getAllAuditsByDevice(int cloudId, String cloudName, String device, int offset, int rows) {
        Query query = new Query(Criteria.where(ACTIONUSINGOBJECT).is(device));
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }

    /**
     * Both the user and the device must match. The count for the same pair comes from
     * getAllAuditsCountByDeviceAndUser.
     */
    @Override
    public List<AuditHistory> getAllAuditsByDeviceAndUser(int cloudId, String cloudName, String device, String user, int offset, int rows) {
        Criteria criteria = new Criteria();
        
        criteria.andOperator(Criteria.where(ACTION_BY_USER_NAME).is(user),Criteria.where(ACTIONUSINGOBJECT).is(device));

        Query query = new Query(criteria);
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }
    
    /**
     * Lists "Failed to upload" audits, newest first. For example, device "d1" and user "u1" select
     * u1's failed uploads recorded against either "d1" or "PORTAL".
     * getAuditHistoryTotalCountForSyncFailedFiles builds the same filter for the total count.
     */
    @Override
    public List<AuditHistory> getAuditsByDeviceAndUserForSyncFailedFiles(int cloudId, String cloudName, String device, String user, int offset, int rows) 
    {
    	Criteria criteria1 = new Criteria();
    	Criteria criteria = new Criteria();
    	// The device-or-"PORTAL" condition is filled in only when a device is given. Otherwise
    	// criteria1 stays empty, but it is still passed into the AND below.
    	if(StringUtils.isNotEmpty(device))
    	{
    		criteria1.orOperator(Criteria.where(ACTIONUSINGOBJECT).is(device),Criteria.where(ACTIONUSINGOBJECT).is("PORTAL"));
    	}
    	
    	// The user filter is added only for a non-empty user. The action text has to equal "Failed
    	// to upload" exactly.
    	if(StringUtils.isNotEmpty(user))
    	{
    		criteria.andOperator(Criteria.where(ACTION_BY_USER_NAME).is(user),Criteria.where(ACTION).is("Failed to upload"),criteria1);
    	}
    	else
    	{
    		criteria.andOperator(Criteria.where(ACTION).is("Failed to upload"),criteria1);
    	}   
    	
        Query query = new Query(criteria);

        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }
    
	/**
	 * Finds the newest audit by sorting descending and taking one document.
	 */
	@Override
	public Long getLatestTimeStampEntry(int cloudId, String cloudName) {

        Query query = new Query();
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        query.limit(limitOne);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        List<AuditHistory> ahList = mongoTemplate.find(query, AuditHistory.class);
        // An empty collection gives null rather than zero, so callers must handle null.
        if (CollectionUtils.isEmpty(ahList)) {
            return null;
        } else {
        	AuditHistory auditHistory = ahList.get(0);
            return auditHistory.getTimestamp();
        }

	}
	
	/**
	 * Removes every AuditHistory by this exact actor name from the cloud's template. Copies
	 * already saved to mongoAuditOps are not touched.
	 */
	@Override
	public void deleteRecordsForUser(int cloudId, String cloudName, String userName) {
		
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where(ACTION_BY_USER_NAME).is(userName));
        Query query = new Query(criteria);
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        mongoTemplate.remove(query, AuditHistory.class);
		
	}
	
	
	
	/**
	 * Reports whether the pattern compiles. A syntax error is logged at debug level and returns
	 * false instead of throwing.
	 */
	public static boolean validateRegex(String regex) {
        
        boolean validRegex = false;
        try {
        	
            Pattern.compile(regex);
            validRegex = true;
            
        } catch (PatternSyntaxException e) {
        	
        	logger.debug("..invalid regex....");
        	
        }
        
        return validRegex;
        
	}
	
	/**
	 * Returns one page of up to 1000 audits for a user between startDate and endDate in epoch
	 * milliseconds, newest first.
	 */
	@Override
	public List<AuditHistory> getAllAuditsForUsersAndDuration(int cloudId, String user, long startDate, long endDate, int skipValue){

		List<AuditHistory> audits = new ArrayList<>();
		
		
		List<Criteria> list = new ArrayList<>();
		
		// Pattern.quote makes every character literal, and the "i" option ignores case. For
		// example, "Bob.Smith" matches "bob.smith", but not "bobXsmith" or "Bob.Smith2".
		if(validateRegex("^"+Pattern.quote(user)+"$")){
			
			list.add(Criteria.where(ACTION_BY_USER_NAME).regex("^"+Pattern.quote(user)+"$", "i"));
			
		}else{
			
			logger.debug("...invalid regex....");
			list.add(Criteria.where(ACTION_BY_USER_NAME).is(user));
			
		}
		
		// Both bounds are inclusive, so a record at exactly startDate or endDate is returned.
		list.add(Criteria.where(TIME_STAMP).gte(startDate));
		list.add(Criteria.where(TIME_STAMP).lte(endDate));

		
		Criteria criteria = new Criteria();
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
			
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		
		logger.debug("skip value>>>>>>>>>>" + skipValue);
		// skipValue is a page number of 1000-record pages. skipValue 2 skips 2000 and returns
		// records 2001 to 3000; 0 returns the first 1000.
		if (skipValue != 0) {
			query.skip(skipValue * 1000);
			query.limit(1000);
		} else {
			query.limit(1000);
		}

		List<AuditHistory> queryList = mongoTemplate.find(query, AuditHistory.class);

		audits.addAll(queryList);
		
		return audits;


	}
	
	
	/**
	 * Unusual activity counterpart of getAllAuditsForUsersAndDuration. It matches userName instead
	 * of actionByUserName, keeps only action type 112, and uses the same inclusive bounds and
	 * 1000-record pages.
	 */
	@Override
	public List<UnusualDataActivityHistory> getAllAuditsForUAD(int cloudId, String user, long startDate, long endDate,
			int skipValue) {

		List<UnusualDataActivityHistory> audits = new ArrayList<>();

		List<Criteria> list = new ArrayList<>();

		// This path has no validateRegex check; the quoted pattern is used directly.
		list.add(Criteria.where(USERNAME).regex("^" + Pattern.quote(user) + "$", "i"));
		list.add(Criteria.where(TIME_STAMP).gte(startDate));
		list.add(Criteria.where(TIME_STAMP).lte(endDate));
		list.add(Criteria.where(ACTIONTYPE).is(112));

		Criteria criteria = new Criteria();
		criteria.andOperator(list.toArray(new Criteria[list.size()]));

		Query query = new Query(criteria);
		query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));

		logger.debug("criteria>>>>>>>>>>" + criteria);
		logger.debug("query>>>>>>>>>>" + query);

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

		logger.debug("skip value>>>>>>>>>>" + skipValue);
		if (skipValue != 0) {
			query.skip(skipValue * 1000);
			query.limit(1000);
		} else {
			query.limit(1000);
		}

		List<UnusualDataActivityHistory> queryList = mongoTemplate.find(query, UnusualDataActivityHistory.class);

		audits.addAll(queryList);

		return audits;
	}
    
    
    /**
     * Count that goes with getAllAuditsByDeviceAndUser, with the same exact match on both fields.
     */
    @Override
    public long getAllAuditsCountByDeviceAndUser(int cloudId,String cloudName,String device,String user) {
        Criteria criteria = new Criteria();
        
        criteria.andOperator(Criteria.where(ACTION_BY_USER_NAME).is(user),Criteria.where(ACTIONUSINGOBJECT).is(device));

        Query query = new Query(criteria);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.count(query, AuditHistory.class);
    }
    
    /**
     * Total that goes with getAuditsByDeviceAndUserForSyncFailedFiles, built from the same
     * branches, so a paged list and its count agree.
     */
    @Override
    public long getAuditHistoryTotalCountForSyncFailedFiles(int cloudId, String cloudName, String device, String user) 
    {
    	Criteria criteria1 = new Criteria();
    	Criteria finalCriteria = new Criteria();
    	
    	// The branches decide which filters join "Failed to upload". A device adds the
    	// device-or-"PORTAL" condition, and a user adds the user. A user alone adds only the user.
    	// Neither adds neither.
    	if(StringUtils.isNotEmpty(device))
    	{
    		criteria1.orOperator(Criteria.where(ACTIONUSINGOBJECT).is(device),Criteria.where(ACTIONUSINGOBJECT).is("PORTAL"));
    	}
    	if(StringUtils.isNotEmpty(user))
    	{
    		finalCriteria.andOperator(Criteria.where(ACTION_BY_USER_NAME).is(user),Criteria.where(ACTION).is("Failed to upload"),criteria1);
    	}
    	else
    	{
    		finalCriteria.andOperator(Criteria.where(ACTION).is("Failed to upload"),criteria1);
    	}
    	
        Query query = new Query(finalCriteria);

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.count(query, AuditHistory.class);
    }
    

    /**
     * Count that goes with getAllAuditsByUser, with an exact, case-sensitive match.
     */
    @Override
    public long getAllAuditsCountByUser(int cloudId, String cloudName, String user) {
        Query query = new Query(Criteria.where(ACTION_BY_USER_NAME).is(user));

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.count(query, AuditHistory.class);
    }

    /**
     * Count that goes with getAllAuditsByDevice.
     */
    @Override
    public long getAllAuditsCountByDevice(int cloudId, String cloudName, String device) {
        Query query = new Query(Criteria.where(ACTIONUSINGOBJECT).is(device));

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.count(query, AuditHistory.class);
    }

    /**
     * Counts every AuditHistory of the cloud. The sort does not affect the number.
     */
    @Override
    public long getAuditsCountByIndex(int cloudId, String cloudName) {
        Query query = new Query();
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));

        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        return mongoTemplate.count(query, AuditHistory.class);
    }

    /**
     * Same super admin routing as saveAudit, for callers that have only a cloudId.
     */
    @Override
    public void saveAuditHistory(int cloudId, AuditHistory audit) {
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

        boolean isSuperAdmin = Boolean.FALSE;
        /* Set the superadmin to superadmin map
         * and compare the superadmins with the user who executed the activity
         */
        if (superAdminMap == null || !superAdminMap.containsKey("superAdminMap" + cloudId)) {
            initialiseMap(cloudId);
        }
        Set<String> superAdminNames = superAdminMap.get("superAdminMap" + cloudId);
        if (!CollectionUtils.isEmpty(superAdminNames)) {
            outer: for (String superAdminName : superAdminNames) {
                if (audit.getActionByUserName().equals(superAdminName)
                        || audit.getActionByUserName().startsWith(superAdminName + "@")) {
                    isSuperAdmin = Boolean.TRUE;
                    break outer;
                }
            }
        }
        if (isSuperAdmin) {
            SuperAdminAuditHistory superAdminAudit = new SuperAdminAuditHistory();
            BeanUtils.copyProperties(audit, superAdminAudit);
            mongoAuditOps.save(superAdminAudit);
        } else {
            mongoTemplate.save(audit);
        }
    }

    /**
     * Lists mini-cloud audits between the start of startDate and the end of toDate, both
     * "MM/dd/yyyy" in the default time zone, newest first, with the usual skip and limit rules.
     */
    @Override
    public List<AuditHistory> getAllAuditsByMC(int cloudId, List<String> mcList, String startDate, String toDate, int offset, int rows) {
        Criteria criteria = new Criteria();
        long startDateMills = getStartDateNew(startDate);
        long endDateMills = getEndOfDayNew(toDate);
        logger.debug("....timee..." + startDateMills + "..." + endDateMills);
        // A null or empty mcList drops the mcName filter, so every mini-cloud record in the range
        // is returned.
        if (!CollectionUtils.isEmpty(mcList)) {
            criteria.andOperator(Criteria.where("mcName").in(mcList),Criteria.where("isMiniCloud").is(true),
            		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
           	
        } else {
            criteria.andOperator(Criteria.where("isMiniCloud").is(true),
            		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
           	
        }
        Query query = new Query(criteria);
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }

    /**
     * Same date range and isMiniCloud filter as getAllAuditsByMC, with no mcName filter at all.
     */
    @Override
    public List<AuditHistory> getAuditsByMCIndex(int cloudId, String startDate, String toDate, int offset, int rows) {
    	long startDateMills = getStartDateNew(startDate);
        long endDateMills = getEndOfDayNew(toDate);
        logger.debug("....timee..." + startDateMills + "..." + endDateMills);
        
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("isMiniCloud").is(true),
        		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
       	
        
        Query query = new Query(criteria);
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }

    /**
     * Count that goes with getAllAuditsByMC; its branches are identical, so the totals match the
     * pages.
     */
    @Override
    public long getAllAuditsCountByMC(int cloudId, List<String> mcList, String startDate, String toDate) {
        Criteria criteria = new Criteria();
        long startDateMills = getStartDateNew(startDate);
        long endDateMills = getEndOfDayNew(toDate);
        if (!CollectionUtils.isEmpty(mcList)) {
        	 criteria.andOperator(Criteria.where("mcName").in(mcList),Criteria.where("isMiniCloud").is(true),
             		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
           	
       } else {
    	   criteria.andOperator(Criteria.where("isMiniCloud").is(true),
           		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
          	
       }
        Query query = new Query(criteria);
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.count(query, AuditHistory.class);
    }

    /**
     * Count that goes with getAuditsByMCIndex.
     */
    @Override
    public long getAuditsCountByMCIndex(int cloudId, String startDate, String toDate) {
    	long startDateMills = getStartDateNew(startDate);
        long endDateMills = getEndOfDayNew(toDate);
        Criteria criteria = new Criteria();
        criteria.andOperator(Criteria.where("isMiniCloud").is(true),
        		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
        Query query = new Query(criteria);
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.count(query, AuditHistory.class);
    }

    /**
     * Rounds up to the next midnight, then steps back one millisecond. A time of 14:30 becomes the
     * next midnight minus 1 ms, which is 23:59:59.999 on the same day.
     */
    public static Date atEndOfDay(Date date) {

        return DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.DATE), -1);

    }

    /**
     * Drops the time of day, giving midnight at the start of the same day in the default time
     * zone.
     */
    public static Date atStartOfDay(Date date) {

        return DateUtils.truncate(date, Calendar.DATE);

    }

    /**
     * Parses an "MM/dd/yyyy" string and returns the last millisecond of that day, for use as an
     * inclusive upper bound.
     */
    public static long getEndOfDayNew(String endDate) {

        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(MM_DD_YYY);
        Date date = null;
        try {
            date = sdf.parse(endDate);
        } catch (ParseException e) {
            logger.debug("........." + e.getMessage());
        }
        Date atEndOfDay = atEndOfDay(date);
        logger.debug(atEndOfDay + "...enddate..." + atEndOfDay.getTime());

        return atEndOfDay.getTime();

    }

    /**
     * Parses an "MM/dd/yyyy" string and returns midnight of that day in milliseconds, for use as
     * an inclusive lower bound.
     */
    public static long getStartDateNew(String startDate) {

        SimpleDateFormat sdf = new SimpleDateFormat(MM_DD_YYY);
        Date date = null;
        try {
            date = sdf.parse(startDate);
        } catch (ParseException e) {
            // As in getEndOfDayNew, a parse failure is only logged, and the null date goes on to
            // atStartOfDay.
            logger.debug("........." + e.getMessage());
        }
        Date atStartOfDay = atStartOfDay(date);
        logger.debug(atStartOfDay + ".....startdate..." + atStartOfDay.getTime());

        return atStartOfDay.getTime();

    }
    
    /**
     * Same filter as getAllAuditsByMC, but with no skip or limit, so every matching mini-cloud
     * record is returned at once.
     */
    @Override
    public List<AuditHistory> getAllMCAuditHistory(int cloudId, List<String> mcList, String fromDate, String toDate) {
        Criteria criteria = new Criteria();
        long startDateMills = getStartDateNew(fromDate);
        long endDateMills = getEndOfDayNew(toDate);
        if (!CollectionUtils.isEmpty(mcList)) {
            criteria.andOperator(Criteria.where("mcName").in(mcList),Criteria.where("isMiniCloud").is(true),
            		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
           	
        } else {
            criteria.andOperator(Criteria.where("isMiniCloud").is(true),
            		Criteria.where(TIME_STAMP).gte(startDateMills),Criteria.where(TIME_STAMP).lte(endDateMills));
           	
        }
        Query query = new Query(criteria);
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, AuditHistory.class);
    }
    
    /**
     * Looks up one unusual activity event by id. findOne gives null when there is no match.
     */
    @Override
    public UnusualDataActivityHistory getEventBasedOnId(String id,int cloudId) {
    	 Criteria criteria = new Criteria();
         criteria.andOperator(Criteria.where("id").is(id));
         Query query = new Query(criteria);
         MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    	return mongoTemplate.findOne(query, UnusualDataActivityHistory.class);
    }
    
    /**
     * Sets the active flag on the first event with this id. No other field is changed.
     */
    @Override
    public void updateUnusualActivityaction(String id,int cloudId,boolean active) {
    	   Criteria criteria = new Criteria();
           criteria.andOperator(Criteria.where("id").is(id));
           Query query = new Query(criteria);
           MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
           Update update = new Update();
           update.set("active", active);
           mongoTemplate.updateFirst(query, update, UnusualDataActivityHistory.class); 
    }

    /**
     * Sets the active flag on every event of the device in one updateMulti call.
     */
    @Override
    public void updateAllUnusualActivities(String deviceUUID,int cloudId,boolean active) {
    	   Criteria criteria = new Criteria();
           criteria.andOperator(Criteria.where("deviceUUID").is(deviceUUID));
           Query query = new Query(criteria);
           MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
           Update update = new Update();
           update.set("active", active);
           mongoTemplate.updateMulti(query, update, UnusualDataActivityHistory.class); 
    }

    /**
     * Lists unusual activity events with action type 112, newest first. The boolean flags add
     * filters, and the usual skip and limit rules apply.
     */
    @Override
    public List<UnusualDataActivityHistory> getAllUnusualActivitiesForDevice(int cloudId, String cloudName,
            String device,String user,int offset, int rows,boolean isActiveDetailsOnly,boolean OnlyRansomewarepossibilities,boolean isAuditHistory) {
    	
    	// Time window of the last seven days, applied unless the full audit history is requested
    	Calendar cal = Calendar.getInstance();
    	cal.add(Calendar.DAY_OF_YEAR, -7);
    	long fromDate = cal.getTimeInMillis();
    	long endDate = System.currentTimeMillis();
    	 Criteria criteria = new Criteria();
    	 Criteria criteria3 = new Criteria();
    	 Criteria criteria4 = new Criteria();
    	// With the ransomware flag set, every branch also requires possibleRansomeware to be true.
    	// The other branch leaves that field unfiltered.
    	if(OnlyRansomewarepossibilities){
    		
    		// The user and device filters are applied only when both are non-empty. If either one
    		// is missing, both are dropped rather than only the missing one.
    		if(StringUtils.isNotEmpty(user) && StringUtils.isNotEmpty(device)){
    			if(isActiveDetailsOnly){
    				criteria.andOperator(Criteria.where(USERNAME).is(user),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(device),Criteria.where("active").is(isActiveDetailsOnly),Criteria.where("possibleRansomeware").is(OnlyRansomewarepossibilities));

    			}else{
    				criteria.andOperator(Criteria.where(USERNAME).is(user),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(device),Criteria.where("possibleRansomeware").is(OnlyRansomewarepossibilities));

    			}
    			
    		}else if(isActiveDetailsOnly){
    			criteria.andOperator(Criteria.where(ACTIONTYPE).is(112),Criteria.where("active").is(isActiveDetailsOnly),Criteria.where("possibleRansomeware").is(OnlyRansomewarepossibilities));
       		 Query query = new Query(criteria);

    		}else{
    			criteria.andOperator(Criteria.where(ACTIONTYPE).is(112),Criteria.where("possibleRansomeware").is(OnlyRansomewarepossibilities));
    		}
    		
    	}else
    	{
    		if(StringUtils.isNotEmpty(user) && StringUtils.isNotEmpty(device)){
    			if(isActiveDetailsOnly){
    				criteria.andOperator(Criteria.where(USERNAME).is(user),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(device),Criteria.where("active").is(isActiveDetailsOnly));

    			}else{
    				criteria.andOperator(Criteria.where(USERNAME).is(user),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(device));

    			}
    			
    		}else if(isActiveDetailsOnly){
    			criteria.andOperator(Criteria.where(ACTIONTYPE).is(112),Criteria.where("active").is(isActiveDetailsOnly));
       		 Query query = new Query(criteria);

    		}else{
    			criteria.andOperator(Criteria.where(ACTIONTYPE).is(112));
    		}
    	}
    	
    	// When isAuditHistory is true, criteria3 stays empty and there is no time bound. Otherwise
    	// only events from the last seven days up to now are kept.
    	if(!isAuditHistory){
    		
    		Criteria criteria1 = Criteria.where(TIME_STAMP).gte(fromDate);
    	  	Criteria criteria2 = Criteria.where(TIME_STAMP).lte(endDate);
    	  	criteria3.andOperator(criteria1, criteria2);
    	} 
    	// Joins the branch filters and the optional time window. It is built the same way in
    	// getUnusualActivityCount.
    	criteria4.andOperator(criteria,criteria3);
        Query query = new Query(criteria4);
        query.with(Sort.by(Sort.Direction.DESC, TIME_STAMP));
        if (offset > 0) {
            query.skip(offset);
        }
        if (rows > 0) {
            query.limit(rows);
        }
        logger.debug("query string...."+query.toString());
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        return mongoTemplate.find(query, UnusualDataActivityHistory.class);
    }
    
    /**
     * Count that goes with getAllUnusualActivitiesForDevice. Here active plays the role of
     * isActiveDetailsOnly, and when set it requires active to be true.
     */
    @Override
    public long getUnusualActivityCount(int cloudId, String cloudName, String deviceName, String userName,boolean active,boolean onlyRansomewarepossibilities,boolean isAuditHistory) {
    	// Time window of the last seven days, applied unless the full audit history is requested
    	Calendar cal = Calendar.getInstance();
    	cal.add(Calendar.DAY_OF_YEAR, -7);
    	long fromDate = cal.getTimeInMillis();
    	long endDate = System.currentTimeMillis();
    	 Criteria criteria3 = new Criteria();
    	 Criteria criteria4 = new Criteria();
    	Query query = new Query();
    	Criteria andCriteria = new Criteria();
    	// The filters are those of getAllUnusualActivitiesForDevice, so the count matches its list:
    	// user and device only when both are given, action type 112 always.
    	if(onlyRansomewarepossibilities){

    		// The !active and active tests split the case where both user and device are given;
    		// when either is missing, only the active flag still matters.
    		if(StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(deviceName) && !active){
    			andCriteria.andOperator(Criteria.where(USERNAME).is(userName),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(deviceName),Criteria.where("possibleRansomeware").is(onlyRansomewarepossibilities));
    			
    		}else if(StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(deviceName) && active) {
    			
    			andCriteria.andOperator(Criteria.where(USERNAME).is(userName),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(deviceName),Criteria.where("active").is(true),Criteria.where("possibleRansomeware").is(onlyRansomewarepossibilities));

    		}else if(active)
        	{
    			andCriteria.andOperator(Criteria.where(ACTIONTYPE).is(112),Criteria.where("active").is(true),Criteria.where("possibleRansomeware").is(onlyRansomewarepossibilities));

        	}else{
    			andCriteria.andOperator(Criteria.where(ACTIONTYPE).is(112),Criteria.where("possibleRansomeware").is(onlyRansomewarepossibilities));
        	}
    		
    	}else{
    	
	    	if(StringUtils.isNotEmpty(deviceName) && StringUtils.isNotEmpty(userName) && !active){
	    		andCriteria.andOperator(Criteria.where(USERNAME).is(userName),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(deviceName));
	    		
	    	}else if(StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(deviceName) && active) {
	    		
	    		andCriteria.andOperator(Criteria.where(USERNAME).is(userName),Criteria.where(ACTIONTYPE).is(112),Criteria.where(DEVICENAME).is(deviceName),Criteria.where("active").is(true));
	
	    	}else if(active)
	    	{
	    		andCriteria.andOperator(Criteria.where(ACTIONTYPE).is(112),Criteria.where("active").is(true));
	    	}else{
	    		andCriteria.andOperator(Criteria.where(ACTIONTYPE).is(112));
	    	}
    	}
    	// Same seven-day window as the list method, computed from the current time on each call.
    	if(!isAuditHistory){
    		
    		Criteria criteria1 = Criteria.where(TIME_STAMP).gte(fromDate);
    	  	Criteria criteria2 = Criteria.where(TIME_STAMP).lte(endDate);
    	  	criteria3.andOperator(criteria1, criteria2);
    	} 
    	criteria4.andOperator(andCriteria,criteria3);
    	query.addCriteria(criteria4);
 
        MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);

    	return mongoTemplate.count(query, UnusualDataActivityHistory.class);
    }
    
    /**
     * Unusual activity events skip the super admin check and always go to the cloud's own
     * template.
     */
    @Override
    public void saveAudit(int cloudId, String cloudName, UnusualDataActivityHistory audit) {
    	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    	mongoTemplate.save(audit);
    }
    
    /**
     * Loads super admin names into the static map under the key "superAdminMap" plus cloudId. On an
     * empty result it returns without putting the key, so callers see an empty or missing set and
     * save to the per-cloud template.
     */
    private synchronized void initialiseMap(int cloudId) {
		// The map is created before the lookup, so callers can call get on it even when no names
		// are stored.
		logger.debug("INITIALIZE cloud map............");
		if (superAdminMap == null) {
			superAdminMap = new HashMap<String, Set<String>>();
        }
        Set<String> superAdminNames = getAllSuperAdmins(cloudId);
        // An empty result leaves no key behind, so the next save for this cloud calls this method
        // again.
        if (superAdminNames == null || superAdminNames.isEmpty()) {
            return;
        }if (!CollectionUtils.isEmpty(superAdminNames)) {
            superAdminMap.put("superAdminMap" + cloudId, superAdminNames);
            logger.debug("INITIALIZE superAdminNames ............" + superAdminNames);
        }
	}
    
    @Override
    public Set<String> getAllSuperAdmins(int cloudId ) {
        Set<String> superAdminNames = new HashSet<>();
        Criteria criteria = new Criteria();
        // Asks for users flagged superAdmin whose deleted field is false or absent.
        criteria.andOperator(Criteria.where("superAdmin").is(true),
        				criteria.orOperator(Criteria.where(DELETED).is(false),
   							Criteria.where(DELETED).exists(false)));
 
        Query query = new Query(criteria);
        List<User> superAdmins = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, User.class);
        // Names go into a HashSet, so duplicate user names collapse. With no matches, the result
        // is an empty set, never null.
        if (!CollectionUtils.isEmpty(superAdmins)) {
            for (User user : superAdmins) {
                superAdminNames.add(user.getUserName());
            }
        }
        return superAdminNames;
    }

	public MongoOperations getMongoAuditOps() {
		return mongoAuditOps;
	}

	/**
	 * Only the super admin branch of the two audit saves writes to this store.
	 */
	public void setMongoAuditOps(MongoOperations mongoAuditOps) {
		this.mongoAuditOps = mongoAuditOps;
	}
	
}
