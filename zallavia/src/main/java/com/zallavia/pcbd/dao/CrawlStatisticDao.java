/*
 * Declares storage calls for crawl statistic entries, and every call takes both a numeric cloud id
 * and a cloud name to scope it.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.CrawlStatistic;

import java.util.List;

public interface CrawlStatisticDao
{

    long getCountSinceTimeStamp(int cloudId,String cloudName, long prevTimeStamp, int requestType);
    
    List<String> getDescFilesTypeList(int cloudId,String cloudName);
    
    void saveEntry(int cloudId,String cloudName, CrawlStatistic crawlStatistic);
    
    List<CrawlStatistic> getAllStatisticsByDesc(int cloudId,String cloudName);

}
