package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.MiniCloudElementList;
import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.DailySyncOverView;
import com.zallavia.pcbd.domain.SyncOverView;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Every method takes the organisation id first. Record lookups are keyed by device uuid plus path
 * and file name, or by ObjectId.
 */
public interface ConsolidatedImageDao {

	public List<ConsolidatedImage> getAllRecordsBeforeCurrentTimeStamp(int orgId,
			String mongoDbName, String deviceUuid, long endDate,
			String regexVal);

	public List<ConsolidatedImage> getAllExistingFileRecordsBeforeCurrentTimeStamp(int orgId, String mongoDb,
			String mongUuid, long endTime, String destPath);
	
	public List<ConsolidatedImage> getAllPresentRecords(int orgId, String envMode,
			String selectedDeviceUuid, long timestamp);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForMiniCloud(int orgId, String envMode,
			String deviceUuid, String path);
	
	public List<ConsolidatedImage> getAllPresentRecordsForBasePath(int orgId, String envMode,
			String selectedDeviceUuid, long timestamp, String basePath);
	
	public List<ConsolidatedImage> getAllPresentRecordsForBasePathExceptMiniclouds(int orgId, String envMode,
			String selectedDeviceUuid, long timestamp, String basePath, List<String> miniCloudPaths);
	
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolder(int orgId,
			String mongoDbName, String deviceUuid, long startDate, long endDate,
			String regexVal, String recoveryFolder, boolean recursive);
	
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderExceptMiniclouds(int orgId,
			String mongoDbName, String deviceUuid, long startDate, long endDate,
			String regexVal, String recoveryFolder, List<String> miniCloudPaths, boolean recursive);
	
	public void saveToConsolidatedImageDB(int orgId,
			String mongoDbName, ConsolidatedImage image);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePath(int orgId,
			String mongoDbName, String deviceUuid, final String path, final String fileName);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForRestore(int orgId, String mongoDbName,
			String deviceUuid, String path, final String fileName);
	
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePath(int orgId, String mongoDB,
			String mongoCollectionName, final String filePath, final String fileName);
	
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePathForFolder(int orgId, String mongoDB,
			String mongoCollectionName, final String filePath, final String fileName);
	
	public List<ConsolidatedImage> getAllConsolidatedImageDBRecordByDevicePaths(int orgId, String mongoDb,
			String deviceUuid, final List<String> devicePaths);
	
	public ConsolidatedImage getExistingDBRecordByDevicePath(int orgId, String mongoDB,
			String mongoCollectionName, final String path, final String fileName);
	
	/**
	 * A double holds whole numbers exactly only up to 2^53.
	 */
	public double getTotalSizeByPath(int orgId, String mongoUUID, String envProfile, String fileName);

	public List<ConsolidatedImage> getRecordsBetweenTimeStampsExceptFolder(int orgId, String mongoDbName,
			String deviceUuid, long startDate, long endDate, String regexVal,
			String recoveryFolder);

	public List<ConsolidatedImage> getAllPresentRecordsWithGivenFileName(int orgId, String mongoDbName,
			String deviceUuid, String fileName, boolean includeChildren);
	
	public List<ConsolidatedImage> getAllDeletedFilesBetweenTimeStamps(int orgId, String mongoDbName, String deviceUuid,
			long startDate, long endDate);

	public long getFileCountOfFileType(int orgId, String mongoDbName, String fileType);

	public List<ConsolidatedImage> getChildrenByFolder(int orgId, String mongoDbName, String deviceUuid,
			String devicePath);
	
	/**
	 * Returns ids for one page. Pass them to getAllConsolidatedImages at 506 to load the records.
	 */
	public List<ObjectId> getChildrenIdByFolder(int orgId, String mongoDbName,
			String deviceUuid, final String fileName, int page);
	
	/**
	 * Same as the previous overload, with a list of miniCloudPaths as an extra argument.
	 */
	public List<ObjectId> getChildrenIdByFolder(int orgId, String mongoDbName,
			String deviceUuid, final String fileName, List<String> miniCloudPaths, int page);
	
	public List<ConsolidatedImage> getAllExistingRecordsBeforeCurrentTimeStamp(int orgId,
			String mongoDbName, String deviceUuid, long endDate,
			String regexVal);

	public List<ConsolidatedImage> getRecordsBetweenTimeStampsByPath(int orgId, String mongoDbName,
			String deviceUuid, long startDate, long endDate, boolean isFolder, String path);
	
	/**
	 * Takes the same arguments as getSearchResultIdsForFile at 449, which returns ObjectIds
	 * instead of records.
	 */
	public List<ConsolidatedImage> getSearchResultForFile(int orgId, String mongoDbName,
			String deviceUuid, String searchParam, String basePath, int currentPage, int pageSize,
			MiniCloudElementList miniCloudElementList);
	
	public List<ObjectId> getSearchResultIdsForFile(int orgId, String mongoDbName,
			String deviceUuid, String searchParam, String basePath, int currentPage, int pageSize,
			MiniCloudElementList miniCloudElementList);
	
	public List<ConsolidatedImage> getAllSharedFilesByDevicePath(int orgId, String mongoDbName,
			String deviceUuid, String regExPath, boolean recursive);

	public List<ConsolidatedImage> getAllSharedFilesInBaseFolder(int orgId, String mongoDbName,
			String deviceUuid, final String filePath);
	
	public List<ConsolidatedImage> getDeletedChildrenByFolder(int orgId, String mongoDbName, String deviceUuid,
			String devicePath);

	/**
	 * Returns a boxed Boolean, which throws on unboxing if null.
	 */
	public Boolean isDestinationPathExists(int orgId, String mongoDbName, String deviceUuid,
			String destPath);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForDeletedRecord(int orgId,
			String mongoDbName, String deviceUuid, final String path, final String fileName, final boolean isFile);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForPresentRecord(int orgId,
			String mongoDbName, String deviceUuid, final String path, final String fileName);

	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathISPresent(int orgId, String mongoDbName,
			String deviceUuid, final String path, final String fileName);
	
	public List<ConsolidatedImage> getAllMySharedFiles(int orgId, String dbName, String uuid);
	
	public List<ObjectId> getChildrenIdByFolderForMC(int orgId, String mongoDbName,
			String deviceUuid, List<String> miniCloudPaths, int page);

	/**
	 * This overload deletes by a device path string. The one at 485 takes the record itself.
	 */
	public void deleteConsolidatedImage(int orgId, String mongoDbName, String devicePath);
	
	public List<ConsolidatedImage> getAllRecordsBeforeCurrentTimeStampForPath(int orgId,
			String mongoDbName, String deviceUuid, long endDate,
			String regexVal);

	public void deleteConsolidatedImage(int orgId, ConsolidatedImage item);
	
	public boolean isPathMiniCloud(int orgId, String path);
	
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderForMC(int orgId, long startDate,
			long endDate, String deviceUUID, String path, boolean isFolder);
	
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderForSync(int orgId,
			String mongoDbName, String deviceUuid, long startDate, long endDate,
			String regexVal, String recoveryFolder, boolean recursive);
	
	public void deleteUserSharedFileImage(int orgId, String dbName, String uuid) ;

	public SyncOverView getSyncOverview(int orgId);

	public void saveSyncOverview(int orgId, SyncOverView syncOverView);
	
	public List<DailySyncOverView> getDailySyncOverView(int orgId, Long startTime, Long endTime);

	public ConsolidatedImage getMiniCloudRecordIfExists(int orgId, String devicePath);

	public List<ConsolidatedImage> getAllConsolidatedImages(int orgId, List<ObjectId> consolidatedIds);

	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForMiniCloudWithOutRegex(int orgId, String mongoDbName,
			String deviceUuid, String devicePath);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathWithoutRegex(int orgId, String mongoDbName,
			String deviceUuid, String path, final String fileName);
	
	public ConsolidatedImage getMiniCloudRecordIfExistsWithoutRegex(int orgId, String devicePath);
	
	public List<ConsolidatedImage> getConsolidatedImageDBRecordByOnlyDevicePath(int orgId, String mongoDbName,
			String deviceUuid, String path);
	
	public ConsolidatedImage getAllConsolidatedImageById(int orgId, ObjectId consolidatedId);
	
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePathForFolderLatest(int orgId, String mongoDbName,
			String deviceUuid, String recoveryPath, String fileName);
	
	public void updateDeletedFolder(int orgId, ObjectId imageId);

}
