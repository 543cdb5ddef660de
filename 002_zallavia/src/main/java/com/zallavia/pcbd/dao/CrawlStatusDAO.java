package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CrawlStatus;

/**
 * Crawl state is looked up by batch id.
 */
public interface CrawlStatusDAO {

	/**
	 * Returns a String for the batch, while getCrawlResult returns the whole CrawlStatus.
	 */
	public String getCrawlStatus(int orgId, String mongoDbName, String batchId);

	public void saveCrawlStatusToDB(int orgId, String mongoDbName,
			CrawlStatus crawlStatus);

	public CrawlStatus getCrawlResult(int orgId, String mongoDbName,
			String batchId);

	/**
	 * Takes only a timestamp and no database name or batch id.
	 */
	public void deleteCrawlStatusListBeforeTimestamp(int orgId,
			long totimestamp);
	
}
