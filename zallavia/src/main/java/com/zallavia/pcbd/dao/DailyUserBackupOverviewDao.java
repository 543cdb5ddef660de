/*
 * Declares reads and deletes of daily user backup overview records scoped by cloudId; reads filter
 * by one user name, a list of names, or a user plus device UUID, and deletes go by user name or
 * device UUID.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DailyUserBackupOverView;

import java.util.List;

public interface DailyUserBackupOverviewDao {

	public List<DailyUserBackupOverView> getDailyUserBackupOverview(int cloudId, List<String> userNameList);

	public void deleteDailyUserBackupOverviewByUserName(int cloudId, String userName);

	public void deleteDailyUserBackupOverviewByDeviceUUID(int cloudId, String deviceUUID);

	public List<DailyUserBackupOverView> getDailyUserAndDeviceBackupOverview(int cloudId, String userName, String deviceUUID);

	/**
	 * A bare null as the second argument matches both this String form and the List<String> form,
	 * so such a call needs a cast to compile.
	 */
	public List<DailyUserBackupOverView> getDailyUserBackupOverview(int cloudId, String userName);
}
