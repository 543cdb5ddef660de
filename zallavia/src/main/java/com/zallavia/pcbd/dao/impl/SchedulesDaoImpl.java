/*
 * Persists and queries backup schedules and no-backup schedules in a per-customer MongoDB
 * database, and reads schedule-to-policy links from a relational table. Every Mongo method first
 * asks paracloudMongoFactoryUtils for the template of the given customer or cloud id, so that id
 * alone picks the database. The SQL lookup does the same through paracloudSessionFactoryUtils.
 * Both utilities are injected by setters and must be set before any call. Name lookups, removals
 * and name-based lists all match on the scheduleName field, and those lists come back sorted by it
 * ascending; the id lookup is unsorted.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.SchedulesDao;
import com.zallavia.pcbd.domain.NoBkpSchedule;
import com.zallavia.pcbd.domain.Schedule;

import java.math.BigInteger;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class SchedulesDaoImpl implements SchedulesDao {
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	/**
	 * Mongo field name shared by every name filter and sort below, so a rename of the stored field
	 * needs changing only here.
	 */
	private static final String SCHEDULE_NAME = "scheduleName";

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
	public void saveSchedule(int customerId, String customername, Schedule schedule) {
		// MongoTemplate.save inserts when the document has no id and replaces the stored document
		// with the same id otherwise.
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).save(schedule);
	}

	/**
	 * Same insert-or-replace as saveSchedule, but returns the saved object, which carries the id
	 * assigned on insert.
	 */
	@Override
	public Schedule saveScheduleData(int customerId, String customername, Schedule schedule) {

		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).save(schedule);
	}

	@Override
	public Schedule getSchedule(int customerId, String customerName, String scheduleName) {
		// findOne returns the first document whose scheduleName matches, or null when none does;
		// any further duplicates are not seen.
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId)
				.findOne(new Query(Criteria.where(SCHEDULE_NAME).is(scheduleName)), Schedule.class);
	}

	@Override
	public boolean removeSchedule(int customerId, String scheduleName) {
		// findAndRemove deletes only the first matching document and returns it, so true means one
		// schedule was removed and false means no schedule had that name.
		if (paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId)
				.findAndRemove(new Query(Criteria.where(SCHEDULE_NAME).is(scheduleName)), Schedule.class) != null)
			return true;
		else
			return false;
	}

	@Override
	public List<Schedule> getAllSchedules(int customerId, String customerName) {
		// An empty query matches every schedule in the customer's collection; the sort fixes the
		// order by name, e.g. "daily", "monthly", "weekly".
		Query query = new Query();
		query.with(Sort.by(Sort.Direction.ASC, SCHEDULE_NAME));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).find(query, Schedule.class);
	}

	@Override
	public List<Schedule> getSchedules(int customerId, String customerName, List<String> scheduleNames) {
		// The $in filter keeps only schedules whose name is in the list; names with no schedule
		// are skipped, and an empty list yields an empty result.
		Query query = new Query(Criteria.where(SCHEDULE_NAME).in(scheduleNames));
		query.with(Sort.by(Sort.Direction.ASC, SCHEDULE_NAME));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).find(query, Schedule.class);
	}

	@Override
	public List<BigInteger> getBackupPolicyMappedValue(int customerId, String customername, ObjectId scheduleId) {
		String sqlQuery = "select BKP_POLICY_ID  from BACKUP_POLICY_SCHEDULE_MAPPING where SCHEDULE_ID =:scheduleId ";
		// getCurrentSession needs a session bound to the current context, so this must run where
		// the customer's session context is active.
		org.hibernate.Query query = paracloudSessionFactoryUtils.getParacloudSession(customerId).getCurrentSession()
				.createSQLQuery(sqlQuery);
		query.setParameter("scheduleId", scheduleId);
		// One value per mapping row for the schedule id; the generic type is not checked at
		// runtime, so the elements are whatever the driver returns for BKP_POLICY_ID.
		return query.list();
	}

	@Override
	public void saveNoBkpSchedule(int customerId, String customername, NoBkpSchedule schedule) {
		paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).save(schedule);
	}

	@Override
	public NoBkpSchedule getNobkpSchedule(int customerId, String customername, String scheduleName) {
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId)
				.findOne(new Query(Criteria.where(SCHEDULE_NAME).is(scheduleName)), NoBkpSchedule.class);
	}

	@Override
	public List<NoBkpSchedule> getAllNoBkpSchedules(int customerId, String customername) {
		Query query = new Query();
		query.with(Sort.by(Sort.Direction.ASC, SCHEDULE_NAME));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).find(query, NoBkpSchedule.class);
	}

	@Override
	public boolean removeNoBkpSchedule(int customerId, String scheduleName) {
		// Same single-document removal rule as removeSchedule, applied to no-backup schedules.
		if (paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId)
				.findAndRemove(new Query(Criteria.where(SCHEDULE_NAME).is(scheduleName)), NoBkpSchedule.class) != null)
			return true;
		else
			return false;
	}

	@Override
	public List<NoBkpSchedule> getNoBKPSchedules(int customerId, String customerName, List<String> scheduleNames) {
		Query query = new Query(Criteria.where(SCHEDULE_NAME).in(scheduleNames));
		query.with(Sort.by(Sort.Direction.ASC, SCHEDULE_NAME));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(customerId).find(query, NoBkpSchedule.class);
	}

	@Override
	public List<Schedule> getSchedulesByIds(int cloudId, List<ObjectId> scheduleIds) {
		// Matches on the document id and applies no sort, so the result order follows the store,
		// not the order of scheduleIds.
		Query query = new Query(Criteria.where("_id").in(scheduleIds));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query, Schedule.class);
	}

}
