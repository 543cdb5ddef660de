package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.RecoveryAuth;

public interface RecoveryAuthDao {
	/**
	 * Neither save nor delete takes a cloudId. Only the latest lookup is scoped by one.
	 */
	public void saveRecoveryAuth(RecoveryAuth recoveryAuth);

	public RecoveryAuth getLatestRecoveryAuth(int userId);

	public void deleteRecoveryAuth(RecoveryAuth recoveryAuth);
}
