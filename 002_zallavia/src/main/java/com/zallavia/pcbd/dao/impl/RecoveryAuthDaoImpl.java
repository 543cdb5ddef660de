package com.zallavia.pcbd.dao.impl;

import com.zallavia.pcbd.dao.RecoveryAuthDao;
import com.zallavia.pcbd.domain.RecoveryAuth;

public class RecoveryAuthDaoImpl  implements RecoveryAuthDao{

	@Override
	public void saveRecoveryAuth(RecoveryAuth recoveryAuth) {
		
	}

	@Override
	public RecoveryAuth getLatestRecoveryAuth(int userId) {
		return null;
	}

	@Override
	public void deleteRecoveryAuth(RecoveryAuth recoveryAuth) {
		
	}

}
