package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ReportConfig;

import java.util.List;

public interface ReportConfigDao {

	public List<ReportConfig> getReportConfig(int customerId);

	/**
	 * The customer id comes second here, unlike the other methods, so check the argument order at
	 * call sites.
	 */
	public void saveReportConfig(ReportConfig reportconfig,int customerId);

	public ReportConfig getReportConfigBySchedulerName(int customerId,String SchedulerName);
}
