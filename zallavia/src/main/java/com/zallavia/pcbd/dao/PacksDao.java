/*
 * Declares pack lookups per cloudId and cloudName, filtered by packType and packActive strings.
 * Both methods declare throws Exception, which callers must catch or propagate.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Pack;

import java.util.List;

public interface PacksDao {

	public List<Pack> getPacks(int cloudId, String cloudName, String packType,String packActive) throws Exception;
	
	public Pack getPack(int cloudId, String cloudName, String skuCode, String packActive, String packType ) throws Exception;
	
	
}
