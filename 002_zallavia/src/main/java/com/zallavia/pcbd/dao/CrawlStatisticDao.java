package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CrawlStatistic;

import java.util.List;

/**
 * Crawl statistics are stored per customer and device, and every method takes both.
 */
public interface CrawlStatisticDao
{

    long getCountSinceTimeStamp(int customerId,String argDeviceId, long argTimeStamp, int argStatus);
    
    List<String> getDescFilesTypeList(int customerId,String argDeviceId);
    
    void saveEntry(int customerId,String argDeviceId, CrawlStatistic argCrawlStatistic);
    
    List<CrawlStatistic> getAllStatisticsByDesc(int customerId,String argDeviceId);

}
