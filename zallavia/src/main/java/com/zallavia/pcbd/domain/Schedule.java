/*
 * Stores a named schedule in the SCHEDULE collection: a time string, a time zone name, a list of
 * day numbers and a backup type. No field is parsed or validated here. toString prints only time
 * and timeZone.
 */
package com.zallavia.pcbd.domain;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "SCHEDULE")
public class Schedule {

	@Id
	@Field
	private ObjectId id;

	/**
	 * The index is not unique, so two schedules may share a name.
	 */
	@Field
	@Indexed
	private String scheduleName;

	@Field
	private String time;

	@Field
	private String timeZone;
	
	@Field
	private List<Integer> dayArray;
	
	/**
	 * With no access modifier this field is package-private, so other classes in the same package
	 * can read or write it without going through setBackupType.
	 */
	@Field
	String backupType;
	
	public String getBackupType() {
		return backupType;
	}

	public void setBackupType(String backupType) {
		this.backupType = backupType;
	}

	public ObjectId getId() {

		return id;

	}

	public void setId(ObjectId scheduleId) {

		this.id = scheduleId;

	}

	public String getTime() {

		return time;

	}

	public void setTime(String time) {

		this.time = time;

	}

	public String getTimeZone() {

		return timeZone;

	}

	public void setTimeZone(String timeZone) {

		this.timeZone = timeZone;

	}

	public String getScheduleName() {

		return scheduleName;

	}

	public void setScheduleName(String scheduleName) {

		this.scheduleName = scheduleName;

	}
   

	@Override
	public String toString() {
		// With time 10:00 and timeZone UTC, the result is the header line and then both
		// tab-separated pairs on one line. No newline separates the two pairs.
		StringBuilder sb = new StringBuilder("Schedule: \n");
		sb.append("\t time\t\t").append(this.time);
		sb.append("\t timeZone\t\t").append(this.timeZone);
		return sb.toString();
	}

	public List<Integer> getDayArray() {
		return dayArray;
	}

	/**
	 * The caller's list is stored by reference and not copied, so later changes to that list
	 * change this schedule.
	 */
	public void setDayArray(List<Integer> dayArray) {
		this.dayArray = dayArray;
	}
	
}
