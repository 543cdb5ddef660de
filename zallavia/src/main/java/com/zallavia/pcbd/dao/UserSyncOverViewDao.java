/*
 * Declares saving and removing a user sync overview record, both scoped by customer id.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.UserSyncOverView;

public interface UserSyncOverViewDao {
	
	public void saveUserSyncOverViewToDB(int customerId, UserSyncOverView userSyncOverView);

	public void removeUserSyncOverViewToDB(int customerId, UserSyncOverView userSyncOverView);
   
}
