/*
 * Keeps nothing from its arguments: the constructor only writes the user name to the debug log,
 * and the private helper logs its argument and returns it unchanged.
 */
package com.zallavia.pcbd.dao.impl;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UserCredentials {
	Logger logger = LogManager.getLogger(UserCredentials.class);
	public UserCredentials(String username, String password) {
		logger.debug("..username......" + username);

	}

	@SuppressWarnings("unused")
	private String decrypt(String encryptedStr) {

		logger.debug("..encryptedStr......" + encryptedStr);
		return encryptedStr;

	}
}
