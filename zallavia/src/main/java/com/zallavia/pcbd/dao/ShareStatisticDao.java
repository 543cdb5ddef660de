/*
 * Declares a single save call for share statistics, scoped by customer id and customer name.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ShareStatistic;

@FunctionalInterface
public interface ShareStatisticDao {

  void saveShareStatistic(int customerId, String customerName, ShareStatistic shareStatistic);

}
