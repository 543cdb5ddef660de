package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ReportScheduler;

import java.util.List;

import org.bson.types.ObjectId;

public interface ReportSchedulerDao {

    public List<ReportScheduler> getReportScheduler(int id, String name);

    public void saveReportScheduler(int companyId, ReportScheduler reportScheduler);

    public ReportScheduler getReportSchedulerById(int companyId, ObjectId reportId);

    public void deleteReportSchedulerById(int companyId, ObjectId reportId);

    public List<ReportScheduler> getAllReportScheduler(int companyId);

    /**
     * Filters by a list of creator names and returns whole ReportScheduler records, not just
     * names.
     */
    public List<ReportScheduler> getReportSchedulerNames(int companyId,
            List<String> creatorNames);

    /**
     * Returns one record, so createdBy and displayName together act as the lookup key within the
     * company.
     */
    public ReportScheduler getReportSchedulerByDisplyName(int companyId, String createdBy,
            String displayName);
}
