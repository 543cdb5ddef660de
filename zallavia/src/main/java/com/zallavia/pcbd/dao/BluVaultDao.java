/*
 * Declares storage operations for BluVault records, each scoped by the organisation id passed
 * first.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BluVault;

import java.util.List;

public interface BluVaultDao {
	public void saveBluVault(int cloudId, String cloudName, BluVault bluVaultMapping);
	public void deleteBluVault(int cloudId, String cloudName, String ebmsId);
	public List<BluVault> getAllBluVaults(int cloudId, String cloudName);	
	/**
	 * Unlike the other methods here, this name check takes no database name.
	 */
	public boolean isBluVaultNameExist(int cloudId, String bluVaultName);
}
