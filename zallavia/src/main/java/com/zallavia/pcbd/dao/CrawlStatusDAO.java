/*
 * Declares storage for crawl status records keyed by cloudId, cloudName and pollId: save a record,
 * read its status string or full result, and purge entries older than a timestamp.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CrawlStatus;

public interface CrawlStatusDAO {

	public String getCrawlStatus(int cloudId, String cloudName, String pollId);

	public void saveCrawlStatusToDB(int cloudId, String cloudName,
			CrawlStatus crawlStatus);

	public CrawlStatus getCrawlResult(int cloudId, String cloudName,
			String pollId);

	public void deleteCrawlStatusListBeforeTimestamp(int cloudId,
			long timestamp);
	
}
