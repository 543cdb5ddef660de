package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.NoBkpSchedule;
import com.zallavia.pcbd.domain.Schedule;

import java.math.BigInteger;
import java.util.List;

import org.bson.types.ObjectId;

public interface SchedulesDao {

	void saveSchedule(int customerId, String customername, Schedule schedule);

	Schedule getSchedule(int customerId, String customerName, String scheduleName);

	List<Schedule> getAllSchedules(int customerId, String customerName);
	
	List<Schedule> getSchedules(int customerId, String customerName, List<String> scheduleNames);

	List<BigInteger> getBackupPolicyMappedValue(int customerId, String customername, ObjectId scheduleId);
	
	/**
	 * Takes no customerName, unlike saveSchedule and getSchedule. Removal goes by customerId and
	 * scheduleName alone, as in removeNoBkpSchedule.
	 */
	boolean removeSchedule(int customerId, String scheduleName);

	NoBkpSchedule getNobkpSchedule(int customerId, String customername, String scheduleName);

	void saveNoBkpSchedule(int customerId, String customername, NoBkpSchedule schedule);

	List<NoBkpSchedule> getAllNoBkpSchedules(int customerId, String customername);

	boolean removeNoBkpSchedule(int customerId, String scheduleName);

	List<NoBkpSchedule> getNoBKPSchedules(int customerId, String customerName, List<String> scheduleNames);

	/**
	 * Takes no tenant. The lookup is by the id list within cloudId.
	 */
	List<Schedule> getSchedulesByIds(int cloudId, List<ObjectId> scheduleIds);

	/**
	 * Unlike saveSchedule, this returns a Schedule, so callers that need the result back use this
	 * one.
	 */
	Schedule saveScheduleData(int customerId, String customername, Schedule schedule);
}
