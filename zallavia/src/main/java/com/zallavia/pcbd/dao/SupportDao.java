/*
 * Declares storage for support log files and server logs. Server logs are saved per cloud, read
 * back by cloud id and timestamp, and deleted by ObjectId, while support logs are deleted by a
 * String id.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ServerLogs;
import com.zallavia.pcbd.domain.Support;

import java.util.List;

import org.bson.types.ObjectId;

public interface SupportDao {

	List<Support> getAllLogFiles();

	void deleteLogFile(String id);

	List<ServerLogs> getAllServerLogFiles();

	public ServerLogs getServerLogFilesBytimeStamp(int cloudId, long timeSTamp);

	String saveServerLogs(int cloudId, String cloudName, ServerLogs serverLogs);

	boolean deleteServerLogsFromDBById(ObjectId id);

}
