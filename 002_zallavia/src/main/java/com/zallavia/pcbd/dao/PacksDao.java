package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Pack;

import java.util.List;

public interface PacksDao {

	/**
	 * Both methods declare a checked Exception, so every caller must catch it or rethrow it.
	 */
	public List<Pack> getPacks(int customerId, String productPackCollection, String packType,String productType) throws Exception;
	
	public Pack getPack(int customerId, String collection, String packId, String productType, String collectionType ) throws Exception;
	
	
}
