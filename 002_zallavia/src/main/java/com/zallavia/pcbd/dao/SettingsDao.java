package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.GoogleDriveSettings;
import com.zallavia.pcbd.domain.IdentityProviderSettings;
import com.zallavia.pcbd.domain.Proxy;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.util.List;

public interface SettingsDao {

	/**
	 * The isEdit flag chooses edit or add in one call. editProxy below is a separate edit path.
	 */
	boolean saveProxy(int companyId, Proxy proxy, boolean isEdit);

	Proxy getProxy(int companyId);

	void saveODBFolderName(int companyId, String oneDriveSampleBackupFolderName);

	/**
	 * Returns an int, not a boolean as editProxy does.
	 */
	public int removeProxy(int companyId, String name);

	public boolean editProxy(int companyId, Proxy proxy);

	public List<Proxy> getAllProxy(int companyId);

	public Proxy getSpecificProxy(int companyId, String proxName);

	void saveDedupStartTime(int companyId, long dedupStartTime);

	/**
	 * Gets the Google Drive settings with the given id.
	 */
	GoogleDriveSettings getGoogleDriveSettingsId(int companyId, String googleDriveSettingId);

	GoogleDriveSettings getGoogleDriveSettings(int companyId);

	void saveGoogleDriveSettings(int companyId, GoogleDriveSettings gdSettings);

	/**
	 * Google Workspace Methods
	 */
	void saveGoogleWorkspaceSettings(int companyId, IdentityProviderSettings googleWorkspaceSettings);

	IdentityProviderSettings getGoogleWorkspaceSettings(int companyId);

	/**
	 * Removal goes by settings name, while the getter takes only companyId.
	 */
	void removeGoogleWorkspaceSettings(int companyId, String googleWorkspaceSettingsName);

	/**
	 * Returns a long, while PortalPropertiesDao's method of the same name returns a list.
	 */
	long getRWSampleFilesCount(int companyId);

	void saveRWSampleFiles(int companyId, RwSampleFileInfo info);

}
