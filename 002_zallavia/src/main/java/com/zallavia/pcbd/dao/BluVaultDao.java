package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BluVault;

import java.util.List;

public interface BluVaultDao {
	public void saveBluVault(int orgId, String mongoDbName, BluVault bluVault);
	/**
	 * The second argument is named collectionName here, where the other methods take mongoDbName.
	 */
	public void deleteBluVault(int orgId, String collectionName, String bluVaultName);
	public List<BluVault> getAllBluVaults(int orgId, String mongoDbName);	
	public boolean isBluVaultNameExist(int orgId, String mongoDbName);
}
