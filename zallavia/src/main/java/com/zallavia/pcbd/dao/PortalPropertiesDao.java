/*
 * Declares reading and saving one PortalProperties per cloudId and listing and removing
 * RwSampleFileInfo entries by id. It also declares branding item storage addressed by file name,
 * where deleteBrandingItem returns a boolean.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.PortalProperties;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.util.List;

public interface PortalPropertiesDao {

	public PortalProperties getPortalProperties(int cloudId);

	public void savePortalProperties(int cloudId, PortalProperties portalPropertes);

	public List<RwSampleFileInfo> getRWSampleFilesCount(int cloudId);
	
	public void removeRWSampleFilesCount(int cloudId,String id);

	public List<PortalBrandingItem> getBrandingItems(int cloudId);
	
	public boolean deleteBrandingItem(int cloudId, String fileName);

	public void saveBrandingItem(int cloudId, PortalBrandingItem brandingItems);

	public PortalBrandingItem getBrandingItem(int cloudId, String fileName);
}
