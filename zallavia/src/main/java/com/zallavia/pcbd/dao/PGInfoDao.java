/*
 * Declares retrieval of PGInfo statistics for a cloud over a start and end time window, a storage
 * total for one gateway, and saving a PGInfoElement.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.PGInfoElement;
import com.zallavia.pcbd.domain.PGInfo;

import java.util.List;

public interface PGInfoDao {

	public List<PGInfo> getPGInfo(int cloudId, String cloudName, long startTime, long endTime);

	public PGInfo getTotalStoragePerPg(int cloudId, String cloudName, String gatewayName);

	List<PGInfo> getODInfo(int cloudId, String cloudName, long startTime, long endTime);

	public List<PGInfo> getBlobStorageInfo(int cloudId, String cloudName, long startTime,
			long endTime);

	/**
	 * Takes a table name where the other methods take the cloud name.
	 */
	void savePGInfo(int cloudId, String tableName,PGInfoElement pgInfoElement);

}
