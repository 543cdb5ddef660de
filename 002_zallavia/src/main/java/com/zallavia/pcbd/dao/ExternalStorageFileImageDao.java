package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExternalStorageFileImage;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * File images per tenant and cloud UUID. The reads are further narrowed by an upload id.
 */
public interface ExternalStorageFileImageDao {

	void saveExternalStorageImage(int tenantId, String cloudUUID, ExternalStorageFileImage image);

	void saveExternalStorageImages(int tenantId, String cloudUUID, List<ExternalStorageFileImage> images);

	List<ExternalStorageFileImage> getExternalStorageFileImages(int tenantId, String cloudUUID, ObjectId uploadId);

	/**
	 * Backup ids come back as boxed Long values for the images of one upload.
	 */
	List<Long> getBackupIdForExternalStorageFileImages(int tenantId, String cloudUUID, ObjectId uploadId);

	ExternalStorageFileImage getExternalStorageFileImage(int tenantId, String cloudUUID, String path, String fileName, ObjectId uploadId);

}
