package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DailyUserBackupOverView;

import java.util.List;

public interface DailyUserBackupOverviewDao {

	/**
	 * A bare null second argument is ambiguous with the String overload at 563 and will not
	 * compile without a cast.
	 */
	public List<DailyUserBackupOverView> getDailyUserBackupOverview(int orgId, List<String> list);

	public void deleteDailyUserBackupOverviewByUserName(int orgId, String mongoDbName);

	public void deleteDailyUserBackupOverviewByDeviceUUID(int orgId, String mongoDbName);

	public List<DailyUserBackupOverView> getDailyUserAndDeviceBackupOverview(int orgId, String mongoDbName, String uuid);

	public List<DailyUserBackupOverView> getDailyUserBackupOverview(int orgId, String mongoDbName);
}
