/*
 * Declares storage of backup file image records, each call scoped by a cloud id and a backup
 * collection name, with single and batch saves, listing a collection's records, and deleting them.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExternalStorageBackupFileImage;

import java.util.List;

public interface ExternalStorageBackupFileImageDao {

	void saveExternalStorageBackupFileImage(int cloudId, String bkpCollectionName, ExternalStorageBackupFileImage externalStorageBackupFileImage);

	void saveExternalStorageBackupFileImages(int cloudId, String bkpCollectionName, List<ExternalStorageBackupFileImage> externalStorageBackupFileImages);

	List<ExternalStorageBackupFileImage> getExternalStorageBackupFileImages(int cloudId, String bkpCollectionName);

	void deleteExternalStorageBackupFileImages(int cloudId, String destCollectionName);

}
