package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.PGInfoElement;
import com.zallavia.pcbd.domain.PGInfo;

import java.util.List;

public interface PGInfoDao {

	/**
	 * The date bounds are long millisecond values. The OD and blob storage reads below take the
	 * same form.
	 */
	public List<PGInfo> getPGInfo(int tenantId, String userName, long fromDateMilliSeconds, long toDateMilliSeconds);

	public PGInfo getTotalStoragePerPg(int tenantId, String userName, String pgName);

	List<PGInfo> getODInfo(int tenantId, String userName, long fromDateMilliSeconds, long toDateMilliSeconds);

	public List<PGInfo> getBlobStorageInfo(int tenantId, String userName, long fromDateMilliSeconds,
			long toDateMilliSeconds);

	void savePGInfo(int tenantId, String userName,PGInfoElement pginfo);

}
