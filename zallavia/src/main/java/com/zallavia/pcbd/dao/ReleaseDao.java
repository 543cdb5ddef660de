/*
 * Declares release and product-version storage, and no method here takes a cloudId.
 * updateServerUpgradeVersion takes the version strings directly instead of a Release.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Release;

import java.util.List;

public interface ReleaseDao {
	public void updateRelease(Release release);

	public void saveRelease(Release release);

	public List<Release> getAllCurrentVersions();
	
	public Release getReleaseFromReleaseMinorVersion(String productMinorType);

	public void updateServerUpgradeVersion(String productVersion,String productMinorVersion);
	
	public void saveProductTable(Release productElement);
}
