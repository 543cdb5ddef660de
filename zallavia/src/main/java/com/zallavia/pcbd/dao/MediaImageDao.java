/*
 * Declares storage and queries for media image records keyed by cloud id and name: saving, lookup
 * by file name, device, media type and group, a total size figure, and removal.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.MediaImage;

import java.util.List;

public interface MediaImageDao {

	void saveImage(int cloudId, String cloudName, MediaImage mediaImage);

	List<MediaImage> getFilesAlreadyPresentFromUploadList(int cloudId, String cloudName, List<String> fileNames);

	List<MediaImage> getAllMediaForDevice(int cloudId, String cloudName, Device device);

	List<MediaImage> getAllMediaForMediaType(int cloudId, String cloudName, String mediaType);

	/**
	 * Returns a boxed Double, so unboxing it into a double throws if an implementation returns
	 * null.
	 */
	Double getTotalSizeUsed(int cloudId, String cloudName);

	List<MediaImage> getAllMediaForMediaTypeAndGroup(int cloudId, String cloudName, String mediaType, String mediaGroup);

	MediaImage getMediaImageForFile(int cloudId, String cloudName, String fileName);

	void removeEntryFromTable(int cloudId, String cloudName, MediaImage mediaImage);

}
