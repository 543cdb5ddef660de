/*
 * Declares storage calls for report schedulers, each scoped by an int cloud id. Records are found
 * by scheduler name, by a list of names, or by ObjectId.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ReportScheduler;

import java.util.List;

import org.bson.types.ObjectId;

public interface ReportSchedulerDao {

    /**
     * Returns a list, so one schedulerName can match several records.
     */
    public List<ReportScheduler> getReportScheduler(int cloudId, String schedulerName);

    public void saveReportScheduler(int cloudId, ReportScheduler reportScheduler);

    public ReportScheduler getReportSchedulerById(int cloudId, ObjectId objectId);

    /**
     * Deletes by the same ObjectId that getReportSchedulerById reads with.
     */
    public void deleteReportSchedulerById(int cloudId, ObjectId objectId);

    public List<ReportScheduler> getAllReportScheduler(int cloudId);

    public List<ReportScheduler> getReportSchedulerNames(int cloudId,
            List<String> schedulerNames);

    /**
     * Returns one record, so schedulerName and displayName together act as the lookup key within the
     * company.
     */
    public ReportScheduler getReportSchedulerByDisplyName(int cloudId, String schedulerName,
            String displayName);
}
