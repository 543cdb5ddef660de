package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeviceCrawlHistory;

/**
 * Interface that have methods for saving the crawl historical details for a
 * client
 *
 */
public interface DeviceCrawlHistoryDao
{
    /**
     * Method to save the crawl history.
     * 
     * @param dch
     *            : {@link DeviceCrawlHistory}: Server historical crawl details
     */
    public void registerDeviceForCrawl(int cloudId,String cloudName, final DeviceCrawlHistory dch);

    /**
     * Method to return the Server historical details for the given time stamp
     * 
     * @param miniCloudId
     *            : {@link String}: Server historical time stamp
     * 
     * @return {@link DeviceCrawlHistory}: Server details
     */
    DeviceCrawlHistory getServerDetailsForTimeStamp(int cloudId,String cloudName, String crawlTime, String regID, String miniCloudId);

    /**
     * Method to return the last server historical crawl details for the registered id
     * 
     * @param cloudName
     *            : {@link String}: Device unique id
     * @param miniCloudId
     *            : {@link Integer}: Crawl registration id
     * @return {@link DeviceCrawlHistory}: Server details
     */
    DeviceCrawlHistory getServerLastCrawlServerTimeStampForRegID(int cloudId,String cloudName, String regID, int miniCloudId);

    /**
     * Returns a count, so zero means no crawl requests since prevTimeStamp.
     */
    long getCrawlRequestCountSinceTimeStamp(int cloudId,String cloudName, long prevTimeStamp);

    /**
     * The arguments run cloudName, serverTimeStamp, devUUID, miniCloudId, which is not the order used
     * by the other lookups here; callers must match it.
     */
    DeviceCrawlHistory getLastServerDetailExcludingCurrentTimeStamp(int cloudId, String cloudName, long serverTimeStamp,
            String devUUID, String miniCloudId);

    /**
     * Returns a boxed Long rather than a long.
     */
    Long getLatestServerCrawlTimestamp(int cloudId, String cloudName);

}
