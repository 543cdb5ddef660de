package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ServerLogs;
import com.zallavia.pcbd.domain.Support;

import java.util.List;

import org.bson.types.ObjectId;

public interface SupportDao {

	List<Support> getAllLogFiles();

	/**
	 * Takes the id as a String, whereas deleteServerLogsFromDBById takes an ObjectId.
	 */
	void deleteLogFile(String fileId);

	List<ServerLogs> getAllServerLogFiles();

	public ServerLogs getServerLogFilesBytimeStamp(int companyId, long timeStamp);

	/**
	 * Returns a String for the saved entry rather than the ServerLogs object.
	 */
	String saveServerLogs(int companyId, String currentTenant, ServerLogs serverLogs);

	boolean deleteServerLogsFromDBById(ObjectId fileObjId);

}
