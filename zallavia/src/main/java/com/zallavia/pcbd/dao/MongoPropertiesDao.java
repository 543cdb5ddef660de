/*
 * Declares reading and updating MongoProperties per cloudId, plus a boolean hosted-setup check.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.MongoProperties;

import java.util.List;

public interface MongoPropertiesDao {

	public List<MongoProperties> getAllMongoProperties(int cloudId);

	public void updateMongoProperties(int cloudId, MongoProperties element);

	public boolean checkHostedSetup(int cloudId);

}
