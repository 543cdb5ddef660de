/*
 * Declares a single method, so a lambda can store a cloud's login statistics.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.LoginStatistic;

@FunctionalInterface
public interface LoginStatisticDao {
	public void saveLoginStatistic(int cloudId, String cloudName, LoginStatistic loginStatistic);
}
