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
     * @param argHistoryOrignalFile
     *            : {@link DeviceCrawlHistory}: Server historical crawl details
     */
    public void registerDeviceForCrawl(int customerId,String deviceUUID, final DeviceCrawlHistory argHistoryOrignalFile);

    /**
     * Method to return the Server historical details for the given time stamp
     * 
     * @param crawlTimeStamp
     *            : {@link String}: Server historical time stamp
     * 
     * @return {@link DeviceCrawlHistory}: Server details
     */
    DeviceCrawlHistory getServerDetailsForTimeStamp(int customerId,String deviceUUID, String userName, String serverName, String crawlTimeStamp);

    /**
     * Method to return the last server historical crawl details for the registered id
     * 
     * @param deviceUUID
     *            : {@link String}: Device unique id
     * @param argRegId
     *            : {@link Integer}: Crawl registration id
     * @return {@link DeviceCrawlHistory}: Server details
     */
    DeviceCrawlHistory getServerLastCrawlServerTimeStampForRegID(int customerId,String deviceUUID, String userName, int argRegId);

    /**
     * Returns a count, so zero means no crawl requests since currentTS.
     */
    long getCrawlRequestCountSinceTimeStamp(int customerId,String deviceUUID, long currentTS);

    /**
     * The arguments run userName, currentTS, serverName, deviceUUID, which is not the order used
     * by the other lookups here; callers must match it.
     */
    DeviceCrawlHistory getLastServerDetailExcludingCurrentTimeStamp(int customerId, String userName, long currentTS,
            String serverName, String deviceUUID);

    /**
     * Returns a boxed Long rather than a long.
     */
    Long getLatestServerCrawlTimestamp(int customerId, String deviceUUID);

}
