package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.MongoProperties;

import java.util.List;

public interface MongoPropertiesDao {

	public List<MongoProperties> getAllMongoProperties(int customerId);

	public void updateMongoProperties(int customerId, MongoProperties mongoProperties);

	/**
	 * Reports the hosted setup check for the customer as a plain boolean.
	 */
	public boolean checkHostedSetup(int customerId);

}
