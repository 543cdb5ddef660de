package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExternalStorageBackupFileImage;

import java.util.List;

/**
 * Backup file images keyed by tenant and cloud UUID. The list save takes several images in one
 * call.
 */
public interface ExternalStorageBackupFileImageDao {

	void saveExternalStorageBackupFileImage(int tenantId, String cloudUUID, ExternalStorageBackupFileImage image);

	void saveExternalStorageBackupFileImages(int tenantId, String cloudUUID, List<ExternalStorageBackupFileImage> images);

	List<ExternalStorageBackupFileImage> getExternalStorageBackupFileImages(int tenantId, String cloudUUID);

	void deleteExternalStorageBackupFileImages(int tenantId, String cloudUUID);

}
