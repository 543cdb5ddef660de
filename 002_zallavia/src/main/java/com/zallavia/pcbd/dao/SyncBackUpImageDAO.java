package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.MiniCloudElementList;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.DailySyncOverView;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.SyncOverView;
import com.zallavia.pcbd.domain.User;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Most lookups take companyId and two separate tenant strings, currentTenant and currentTenant2,
 * plus a User and MiniCloud pair. Every argument must be passed even when values repeat.
 */
public interface SyncBackUpImageDAO {

	List<BackUpImage> getAllRecordsBeforeCurrentTimeStamp(int companyId, String currentTenant, String currentTenant2,
			long currentTimeStamp, String path, User user, MiniCloud miniCloud);

	List<BackUpImage> getAllPresentRecords(int companyId, String currentTenant, String currentTenant2,
			long currentTimeStamp);

	List<BackUpImage> getLatestExistingFileRecordsBeforeCurrentTimeStamp(int companyId, String currentTenant,
			String currentTenant2, long currentTimeStamp, String path, User user, MiniCloud miniCloud);

	/**
	 * final on interface parameters is not part of the signature and places no constraint on
	 * implementations.
	 */
	BackUpImage getBackUpImageDBRecordByDevicePathForMiniCloud(int companyId, String currentTenant,
			final String devicePath, final String fileName);

	List<BackUpImage> getAllPresentRecordsForBasePath(int companyId, String currentTenant, String currentTenant2,
			long currentTimeStamp, String path, User user, MiniCloud miniCloud);

	/**
	 * Takes a User named miniCloudSyncEngine and a list of miniclouds to exclude, with no
	 * MiniCloud argument.
	 */
	List<BackUpImage> getAllPresentRecordsForBasePathExceptMiniclouds(int companyId, String currentTenant,
			String currentTenant2, long currentTimeStamp, String path, List<String> excludedMiniClouds,
			User miniCloudSyncEngine);

	/**
	 * The timestamps run replicationTimeStamp then currentTimeStamp. Both are long, so swapping
	 * them still compiles.
	 */
	List<BackUpImage> getRecordsBetweenTimeStampsForFolder(int companyId, String currentTenant, String currentTenant2,
			long replicationTimeStamp, long currentTimeStamp, String basePath, String recentFolderPath,
			boolean included, User user, MiniCloud miniCloud);

	List<BackUpImage> getRecordsBetweenTimeStampsForFoldersExceptMiniClouds(int companyId, String currentTenant,
			String currentTenant2, long replicationTimeStamp, long currentTimeStamp, String basePath,
			String recentFolderPath, List<String> exceptPathList, boolean included, User miniCloudSyncEngine);

	void saveToBackUpImageDB(int companyId, String currentTenant, BackUpImage backUpImage, User user,
			MiniCloud miniCloud);

	BackUpImage getBackUpImageDBRecordByDevicePath(int companyId, String currentTenant, String userName, String path,
			String fileName, User user, MiniCloud miniCloud);

	List<BackUpImage> getBackUpImageDBRecordsByDevicePathAndFileName(int companyId, String currentTenant,
			String userName, String path, String fileName, User user, MiniCloud miniCloud);

	BackUpImage getBackUpImageDBRecordByDevicePathForRestore(int companyId, String currentTenant,
			String userName, String path, String fileName, User user, MiniCloud miniCloud);
	
	BackUpImage getExistingBackUpImageDBRecordByDevicePath(int companyId, String currentTenant, String userName,
			String path, String fileName, User user, MiniCloud miniCloud);

	BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolder(int companyId, String currentTenant,
			String userName, String path, String foldername, User user, MiniCloud miniCloud);

	List<BackUpImage> getAllBackUpImageDBRecordsByDevicePaths(int companyId, String currentTenant, String userName,
			List<String> devicePaths);

	BackUpImage getExistingDBRecordByDevicePath(int companyId, String currentTenant, String userName, String path,
			String fileName);

	/**
	 * Returns the total size as a double.
	 */
	double getTotalSizeByPath(int companyId, String currentTenant, String userName, String path);

	List<BackUpImage> getRecordsBetweenTimeStampsExceptFolder(int companyId, String currentTenant,
			String currentTenant2, long replicationTimeStamp, long currentTimeStamp, String basePath,
			String recentFolderPath);

	List<BackUpImage> getAllPresentRecordsWithGivenFileName(int companyId, String currentTenant, String currentTenant2,
			String path, boolean included);

	List<BackUpImage> getAllDeletedFilesBetweenTimeStamps(int companyId, String currentTenant, String currentTenant2,
			long fromTimeStamp, long toTimeStamp);

	long getFileCountOfFileType(int companyId, String currentTenant, String fileType);

	/**
	 * Pages by offset only. The page size is not a parameter.
	 */
	List<BackUpImage> getLatestChildrenByFolder(int companyId, String currentTenant, String currentTenant2,
			String folderPath, int offset, User user, MiniCloud miniCloud, boolean included);

	List<ObjectId> getChildrenIdByFolder(int companyId, String currentTenant, String currentTenant2, String folderPath,
			int offset);

	/**
	 * This overload adds a List<String> named isEmpty. The int offset stays last.
	 */
	List<ObjectId> getChildrenIdByFolder(int companyId, String currentTenant, String currentTenant2, String folderPath,
			List<String> isEmpty, int offset);

	List<BackUpImage> getAllExistingRecordsBeforeCurrentTimeStamp(int companyId, String currentTenant,
			String currentTenant2, long currentTimeStamp, String path, User user, MiniCloud miniCloud);

	/**
	 * The order here is currentTimeStamp then timeStamp, unlike the replicationTimeStamp-first
	 * methods. Both are long, so a swap compiles unnoticed.
	 */
	List<BackUpImage> getRecordsBetweenTimeStampsByPath(int companyId, String currentTenant, String currentTenant2,
			long currentTimeStamp, long timeStamp, boolean included, String path);

	/**
	 * Takes both offset and limit. getSearchResultIdsForFile has the same parameters but returns
	 * only ObjectIds.
	 */
	List<BackUpImage> getSearchResultForFile(int companyId, String currentTenant, String currentTenant2, String path,
			String searchString, int offset, int limit, MiniCloudElementList list);

	List<ObjectId> getSearchResultIdsForFile(int companyId, String currentTenant, String currentTenant2, String path,
			String searchString, int offset, int limit, MiniCloudElementList list);

	List<BackUpImage> getAllSharedFilesByDevicePath(int companyId, String currentTenant, String currentTenant2,
			String path, boolean included);

	List<BackUpImage> getAllSharedFilesInBaseFolder(int companyId, String currentTenant, String currentTenant2,
			String path);

	List<BackUpImage> getDeletedChildrenByFolder(int companyId, String currentTenant, String currentTenant2,
			String folderPath, User user, MiniCloud miniCloud);

	/**
	 * Returns a boxed Boolean. Unboxing a null result at a call site throws NullPointerException.
	 */
	Boolean isDestinationPathExists(int companyId, String currentTenant, String currentTenant2, String destinationPath,
			User user, MiniCloud miniCloud);

	BackUpImage getBackUpImageDBRecordByDevicePathForDeletedRecord(int companyId, String currentTenant,
			String userName, final String devicePath, final String fileName, boolean isDeleted);

	BackUpImage getBackUpImageDBRecordByDevicePathForPresentRecord(int companyId, String currentTenant,
			String userName, final String devicePath, final String fileName, User user, MiniCloud miniCloud);

	BackUpImage getBackUpImageDBRecordByDevicePathIsPresent(int companyId, String currentTenant, String userName,
			final String devicePath, final String fileName);

	List<BackUpImage> getAllMySharedFiles(int companyId, String currentTenant, String currentTenant2, User user,
			MiniCloud miniCloud);

	List<ObjectId> getChildrenIdByFolderForMC(int companyId, String currentTenant, String currentTenant2,
			List<String> folderPath, int offset);

	List<BackUpImage> getLatestChildrenByFolderForMC(int companyId, String currentTenant, String currentTenant2,
			List<String> folderPaths, List<String> excludePaths, int offset);

	/**
	 * Overloaded. This form deletes by path string within a tenant. The other takes a BackUpImage
	 * with User and MiniCloud.
	 */
	void deleteBackUpImage(int companyId, String currentTenant, String path);

	List<BackUpImage> getLatestExistingRecordsBeforeCurrentTimeStampForPath(int companyId, String currentTenant,
			String currentTenant2, long currentTimeStamp, String devicePath, User user, MiniCloud miniCloud);
	
	void deleteBackUpImage(int companyId, BackUpImage backUpImage, User user, MiniCloud miniCloud);

	boolean isPathMiniCloud(int companyId, final String devicePath, User user, MiniCloud miniCloud);

	List<BackUpImage> getRecordsBetweenTimeStampsForFolderForMC(int companyId, long replicationTimeStamp,
			long currentTimeStamp, String basePath, String recentFolderPath, boolean included);

	List<BackUpImage> getRecordsBetweenTimeStampsForFolderForSync(int companyId, String currentTenant,
			String currentTenant2, long replicationFromTimeStamp, long replicationToTimeStamp, String basePath,
			String recentFolderPath, boolean included);

	void deleteUserSharedFileImage(int companyId, String currentTenant, String path);

	SyncOverView getSyncOverView(int companyId);

	void saveSyncOverView(int companyId, SyncOverView syncOverView);

	List<DailySyncOverView> getDailySyncOverView(int companyId, long startTime, long endTime);

	/**
	 * Returns the record itself, not a boolean.
	 */
	public BackUpImage getMiniCloudRecordIfExists(int companyId, String path);

	List<BackUpImage> getAllBackUpImages(int companyId, List<ObjectId> objectIds);

	BackUpImage getBackUpImageDBRecordByDevicePathForMiniCloudWithoutRegex(int companyId,
			String currentTenant, String currentTenant2, String devicePath, User user, MiniCloud miniCloud);
	
	BackUpImage getBackUpImageDBRecordByDevicePathWithoutRegex(int companyId, String currentTenant,
			String userName, String path, String fileName, User user, MiniCloud miniCloud);

	public BackUpImage getMiniCloudRecordIfExistsWithoutRegex(int companyId, String path);
	
	List<BackUpImage> getBackUpImageDBRecordByOnlyDevicePath(int companyId, String currentTenant,
			String userName, String path, User user, MiniCloud miniCloud, boolean included);
	
	BackUpImage getBackUpImageById(int companyId, String currentTenant, User user, MiniCloud miniCloud);
	
	BackUpImage getBackUpImageByIdAndDestinationCollection(int companyId, ObjectId imageId, String destinationCollection);
	
	BackUpImage getLatestBackUpImageVersionByDevicePathAndFileNameAndDestCollection(int companyId, String path, String fileName, String destinationCollection);
	
	BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolderLatest(int companyId, String currentTenant, String userName,
			String path, String filename);

	public void updateDeletedFolder(int companyId, ObjectId fileId);

	/**
	 * Takes a limit but no fileName argument, unlike getVersions below.
	 */
	List<BackUpImage> getBackUpImageVersionsByDevicePathAndFileName(int companyId, String currentTenant,
			String userName, String path, int limit, User user, MiniCloud miniCloud);
	
	/**
	 * Returns a long, not a boolean.
	 */
	public long areFilesInBlukrypt(int companyId, String currentTenant,
			String userName, String devicePath, User user,MiniCloud miniCloud );
	
	
	/**
	 * Returns the version count as a long.
	 */
	public long getCountOfVersionsForFile(int companyId, BackUpImage backUpImage, User user, MiniCloud miniCloud);

	public BackUpImage getOldestRevision(int companyId, BackUpImage backUpImage, User user, MiniCloud miniCloud);
	
	public void deleteBackUpImageRevision(int companyId, BackUpImage revision);

	List<BackUpImage> getDeletedBackupImagesByUser(int companyId, String currentTenant, User user);

	List<BackUpImage> getDeletedBackupImagesByMiniCloud(int companyId,  String currentTenant, MiniCloud miniCloud);

	
	public BackUpImage getBackUpImageForMC(int companyId, final String folderName, MiniCloud miniCloud);

	List<BackUpImage> getAllChildFilesOfFolderMC(int companyId, String currentTenant, String folderPath,
			boolean included, MiniCloud miniCloud);

	BackUpImage getLatestPresentRecordForFileNameAndDevicePath(int companyId, String currentTenant, String userName,
			String path, User user, MiniCloud miniCloud);

	List<BackUpImage> getVersions(int companyId, String currentTenant, String userName, String path, String fileName,
			User user, MiniCloud miniCloud);
	/**
	 * Overload of saveToBackUpImageDB without the currentTenant argument.
	 */
	void saveToBackUpImageDB(int companyId, BackUpImage backUpImage, User user, MiniCloud miniCloud);

	/**
	 * Overload of updateDeletedFolder that adds User and MiniCloud.
	 */
	void updateDeletedFolder(int companyId, ObjectId fileId, User user, MiniCloud miniCloud);
	
	/**
	 * Overload adding User and MiniCloud to the same path and filename lookup.
	 */
	BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolderLatest(int companyId, String currentTenant, String userName,
			String path, String filename, User user, MiniCloud miniCloud);
	
	/**
	 * Overload of deleteBackUpImageRevision that adds User and MiniCloud.
	 */
	void deleteBackUpImageRevision(int companyId, BackUpImage revision, User user, MiniCloud miniCloud);
}
