package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.MediaImage;

import java.util.List;

public interface MediaImageDao {

	void saveImage(int tenantId, String userName, MediaImage mediaImage);

	/**
	 * Matches a whole list of file names for one user in a single call.
	 */
	List<MediaImage> getFilesAlreadyPresentFromUploadList(int tenantId, String userName, List<String> fileNameList);

	List<MediaImage> getAllMediaForDevice(int tenantId, String userName, Device device);

	List<MediaImage> getAllMediaForMediaType(int tenantId, String userName, String mediaType);

	/**
	 * Boxed Double result. Callers unboxing it must handle null.
	 */
	Double getTotalSizeUsed(int tenantId, String userName);

	List<MediaImage> getAllMediaForMediaTypeAndGroup(int tenantId, String userName, String mediaType, String groupName);

	MediaImage getMediaImageForFile(int tenantId, String userName, String fileName);

	void removeEntryFromTable(int tenantId, String userName, MediaImage fileNameList);

}
