package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.NoBkpSchedule;
import com.zallavia.pcbd.domain.Schedule;

import java.math.BigInteger;
import java.util.List;

import org.bson.types.ObjectId;

public interface SchedulesDao {

	void saveSchedule(int companyId, String currentTenant, Schedule schedule);

	Schedule getSchedule(int companyId, String currentTenant, String scheduleName);

	List<Schedule> getAllSchedules(int companyId, String currentTenant);
	
	List<Schedule> getSchedules(int companyId, String currentTenant, List<String> scheduleNames);

	List<BigInteger> getBackupPolicyMappedValue(int companyId, String currentTenant, ObjectId scheduleId);
	
	/**
	 * Takes no currentTenant, unlike saveSchedule and getSchedule. Removal goes by companyId and
	 * scheduleName alone, as in removeNoBkpSchedule.
	 */
	boolean removeSchedule(int companyId, String scheduleName);

	NoBkpSchedule getNobkpSchedule(int companyId, String currentTenant, String scheduleName);

	void saveNoBkpSchedule(int companyId, String currentTenant, NoBkpSchedule noBkpSchedule);

	List<NoBkpSchedule> getAllNoBkpSchedules(int companyId, String currentTenant);

	boolean removeNoBkpSchedule(int companyId, String scheduleName);

	List<NoBkpSchedule> getNoBKPSchedules(int companyId, String currentTenant, List<String> names);

	/**
	 * Takes no tenant. The lookup is by the id list within companyId.
	 */
	List<Schedule> getSchedulesByIds(int companyId, List<ObjectId> oIds);

	/**
	 * Unlike saveSchedule, this returns a Schedule, so callers that need the result back use this
	 * one.
	 */
	Schedule saveScheduleData(int companyId, String currentTenant, Schedule schedule);
}
