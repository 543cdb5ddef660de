/*
 * Maps one named schedule to a document in the NOBACKUPSCHEDULE collection. Each schedule holds a
 * window given by from and to times as strings, a time zone string, a list of day numbers and a
 * backup type. The class only stores and returns these values: it parses no times, checks no
 * ranges and does not require fromTime to come before toTime, so callers decide how to read them.
 */
package com.zallavia.pcbd.domain;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/*
 * This entity refers to a no backup schedule
 */
@Document(collection = "NOBACKUPSCHEDULE")
public class NoBkpSchedule {

    @Id
    @Field
    private ObjectId id;

    /**
     * Indexed but not unique, so the store accepts two schedules with the same name.
     */
    @Field
    @Indexed
    private String scheduleName;

    @Field
    private String fromTime;

    @Field
    private String timeZone;

    @Field
    private List<Integer> dayArray;

    @Field
    String backupType;

    @Field
    private String toTime;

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
        // The text covers only the two times and the time zone, so two schedules with different
        // names or days can print the same way.
        StringBuilder sb = new StringBuilder("Schedule: \n");
        sb.append("\t time\t\t").append(this.fromTime);
        sb.append("\t totime\t\t").append(this.toTime);
        sb.append("\t timeZone\t\t").append(this.timeZone); 
        return sb.toString();
    }

    public List<Integer> getDayArray() {
        return dayArray;
    }

    /**
     * Keeps the list reference it is given rather than a copy, so later changes to the caller's
     * list also show up here.
     */
    public void setDayArray(List<Integer> dayArray) {
        this.dayArray = dayArray;
    }
  
    public String getFromTime() {
        return fromTime;
    }
    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }
    public String getToTime() {
        return toTime;
    }
    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
