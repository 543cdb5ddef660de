package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.PortalProperties;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.util.List;

public interface PortalPropertiesDao {

	public PortalProperties getPortalProperties(int customerId);

	public void savePortalProperties(int customerId, PortalProperties portalProperties);

	public List<RwSampleFileInfo> getRWSampleFilesCount(int customerId);
	
	/**
	 * Removal takes the record id as a String.
	 */
	public void removeRWSampleFilesCount(int customerId,String rwFileCountId);

	/**
	 * Branding items are read, saved and deleted by locale; deleteBrandingItem reports its outcome
	 * as a boolean.
	 */
	public List<PortalBrandingItem> getBrandingItems(int customerId);
	
	public boolean deleteBrandingItem(int customerId, String locale);

	public void saveBrandingItem(int customerId, PortalBrandingItem brandingItem);

	public PortalBrandingItem getBrandingItem(int customerId, String locale);
}
