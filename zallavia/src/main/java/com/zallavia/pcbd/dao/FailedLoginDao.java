/*
 * Declares a single method, so a lambda can record a cloud's failed logins.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.FailedLogin;

@FunctionalInterface
public interface FailedLoginDao {
	 public void saveFailedLogin(int cloudId, String customerName,FailedLogin failedLogin);
}
