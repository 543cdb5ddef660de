/*
 * Declares a single lookup of an EtisalatUser by cloudId and user name.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.EtisalatUser;

public interface EtisalatUserDao {
	
  EtisalatUser getUserInfoByName(int cloudId, String userName);

}
