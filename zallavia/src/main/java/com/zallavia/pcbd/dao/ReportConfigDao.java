/*
 * Declares report configuration storage per cloudId, with lookup by scheduler name.
 * saveReportConfig takes cloudId last rather than first.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ReportConfig;

import java.util.List;

public interface ReportConfigDao {

	public List<ReportConfig> getReportConfig(int cloudId);

	public void saveReportConfig(ReportConfig reportConfig,int cloudId);

	public ReportConfig getReportConfigBySchedulerName(int cloudId,String schedulerName);
}
