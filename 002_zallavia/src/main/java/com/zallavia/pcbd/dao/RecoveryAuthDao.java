package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.RecoveryAuth;

public interface RecoveryAuthDao {
	/**
	 * Neither save nor delete takes a companyId. Only the latest lookup is scoped by one.
	 */
	public void saveRecoveryAuth(RecoveryAuth details);

	public RecoveryAuth getLatestRecoveryAuth(int companyId);

	public void deleteRecoveryAuth(RecoveryAuth latestRecoveryAuth);
}
