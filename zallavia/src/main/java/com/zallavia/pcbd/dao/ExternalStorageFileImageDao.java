/*
 * Declares storage of external storage file image records, each call scoped by a cloud id and a
 * backup collection name, with single and batch saves and lookups narrowed to one device.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExternalStorageFileImage;

import java.util.List;

import org.bson.types.ObjectId;

public interface ExternalStorageFileImageDao {

	void saveExternalStorageImage(int cloudId, String bkpCollectionName, ExternalStorageFileImage externalStorageFileImage);

	void saveExternalStorageImages(int cloudId, String bkpCollectionName, List<ExternalStorageFileImage> externalStorageFileImages);

	List<ExternalStorageFileImage> getExternalStorageFileImages(int cloudId, String bkpCollectionName, ObjectId deviceId);

	/**
	 * Returns only Long backup ids for the device's records rather than the records themselves.
	 */
	List<Long> getBackupIdForExternalStorageFileImages(int cloudId, String bkpCollectionName, ObjectId deviceId);

	ExternalStorageFileImage getExternalStorageFileImage(int cloudId, String bkpCollectionName, String filePath, String fileName, ObjectId deviceId);

}
