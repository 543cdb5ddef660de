package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.GoogleDriveSettings;
import com.zallavia.pcbd.domain.IdentityProviderSettings;
import com.zallavia.pcbd.domain.Proxy;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.util.List;

public interface SettingsDao {

	/**
	 * The isUpdate flag chooses edit or add in one call. editProxy below is a separate edit path.
	 */
	boolean saveProxy(int cloudId, Proxy proxy, boolean isUpdate);

	Proxy getProxy(int cloudId);

	void saveODBFolderName(int cloudId, String folderName);

	/**
	 * Returns an int, not a boolean as editProxy does.
	 */
	public int removeProxy(int cloudId, String host);

	public boolean editProxy(int cloudId, Proxy proxy);

	public List<Proxy> getAllProxy(int cloudId);

	public Proxy getSpecificProxy(int cloudId, String host);

	void saveDedupStartTime(int cloudId, long dedupStartTime);

	/**
	 * Gets the Google Drive settings with the given id.
	 */
	GoogleDriveSettings getGoogleDriveSettingsId(int cloudId, String id);

	GoogleDriveSettings getGoogleDriveSettings(int cloudId);

	void saveGoogleDriveSettings(int cloudId, GoogleDriveSettings googleDriveSettings);

	/**
	 * Google Workspace Methods
	 */
	void saveGoogleWorkspaceSettings(int cloudId, IdentityProviderSettings googleWorkspaceSettings);

	IdentityProviderSettings getGoogleWorkspaceSettings(int cloudId);

	/**
	 * Removal goes by settings name, while the getter takes only cloudId.
	 */
	void removeGoogleWorkspaceSettings(int cloudId, String id);

	/**
	 * Returns a long, while PortalPropertiesDao's method of the same name returns a list.
	 */
	long getRWSampleFilesCount(int cloudId);

	void saveRWSampleFiles(int cloudId, RwSampleFileInfo rwSampleFileInfo);

}
