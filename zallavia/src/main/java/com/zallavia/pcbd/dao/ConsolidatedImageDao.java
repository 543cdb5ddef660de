/*
 * Declares the queries, saves and deletes for ConsolidatedImage records, plus sync overview
 * totals. Many calls are scoped by a numeric id, a user name and a cloudName string, but some drop
 * one or both strings. Most lookups come in families that differ by one extra filter: a present
 * flag, a time window given by start and end timestamps, a folder path, or a list of minicloud
 * names. Many variants share identical parameter lists, so with several String arguments in a row,
 * a call that names the wrong variant or swaps two strings still compiles.
 */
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

	/**
	 * getAllExistingFileRecordsBeforeCurrentTimeStamp, getAllExistingRecordsBeforeCurrentTimeStamp
	 * and getAllRecordsBeforeCurrentTimeStampForPath take exactly this parameter list, so only the
	 * method name chooses among the four.
	 */
	public List<ConsolidatedImage> getAllRecordsBeforeCurrentTimeStamp(int cloudId,
			String userName, String cloudName, long curTimeStamp,
			String folderPath);

	public List<ConsolidatedImage> getAllExistingFileRecordsBeforeCurrentTimeStamp(int cloudId, String userName,
			String cloudName, long curTimeStamp, String folderPath);
	
	/**
	 * Takes no folder argument, unlike getAllPresentRecordsForBasePath just below, which adds a
	 * folderPath after the timestamp.
	 */
	public List<ConsolidatedImage> getAllPresentRecords(int cloudId, String userName,
			String cloudName, long curTimeStamp);
	
	/**
	 * Unlike getConsolidatedImageDBRecordByDevicePath, this takes no user name.
	 * getConsolidatedImageDBRecordByDevicePathForMiniCloudWithOutRegex takes the same arguments.
	 */
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForMiniCloud(int cloudId, String cloudName,
			String devicePath, String fileName);
	
	public List<ConsolidatedImage> getAllPresentRecordsForBasePath(int cloudId, String userName,
			String cloudName, long curTimeStamp, String folderPath);
	
	/**
	 * Takes the same arguments as getAllPresentRecordsForBasePath, with a list of minicloud names
	 * added at the end.
	 */
	public List<ConsolidatedImage> getAllPresentRecordsForBasePathExceptMiniclouds(int cloudId, String userName,
			String cloudName, long curTimeStamp, String folderPath, List<String> miniclouds);
	
	/**
	 * The window is bounded by startTimeStamp and endTimeStamp.
	 * getRecordsBetweenTimeStampsForFolderForSync declares this identical parameter list,
	 * including the trailing exists flag.
	 */
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolder(int cloudId,
			String userName, String cloudName, long startTimeStamp, long endTimeStamp,
			String regID, String folderToSyncList, boolean exists);
	
	/**
	 * The minicloud list comes between folderToSyncList and the boolean, and the boolean is named
	 * exist here but exists in the sibling methods.
	 */
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderExceptMiniclouds(int cloudId,
			String userName, String cloudName, long startTimeStamp, long endTimeStamp,
			String regID, String folderToSyncList, List<String> miniclouds, boolean exist);
	
	/**
	 * Returns void, so no id or status comes back to the caller from a save.
	 */
	public void saveToConsolidatedImageDB(int cloudId,
			String cloudName, ConsolidatedImage consolidatedImage);
	
	/**
	 * Returns one record. The ForRestore, getExisting..., ForPresentRecord, ISPresent,
	 * WithoutRegex and ForFolderLatest lookups all take this same five-argument list, so the
	 * method name alone selects the lookup. The final modifiers on parameters have no effect on
	 * callers.
	 */
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePath(int cloudId,
			String userName, String cloudName, final String devicePath, final String fileName);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForRestore(int cloudId, String userName,
			String cloudName, String devicePath, final String fileName);
	
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePath(int cloudId, String userName,
			String cloudName, final String devicePath, final String fileName);
	
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePathForFolder(int cloudId, String userName,
			String cloudName, final String devicePath, final String fileName);
	
	/**
	 * Takes complete paths as one list instead of a separate device path and file name, and
	 * returns a list rather than a single record.
	 */
	public List<ConsolidatedImage> getAllConsolidatedImageDBRecordByDevicePaths(int cloudId, String userName,
			String cloudName, final List<String> completePathList);
	
	public ConsolidatedImage getExistingDBRecordByDevicePath(int cloudId, String userName,
			String cloudName, final String devicePath, final String fileName);
	
	/**
	 * A double holds whole numbers exactly only up to 2^53.
	 */
	public double getTotalSizeByPath(int cloudId, String userName, String cloudName, String path);

	/**
	 * Same arguments as getRecordsBetweenTimeStampsForFolder, minus the trailing boolean.
	 */
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsExceptFolder(int cloudId, String userName,
			String cloudName, long startTimeStamp, long endTimeStamp, String regID,
			String folderToSyncList);

	/**
	 * The isPresent flag is passed through as given. No time window or folder narrows this query.
	 */
	public List<ConsolidatedImage> getAllPresentRecordsWithGivenFileName(int cloudId, String userName,
			String cloudName, String fileName, boolean isPresent);
	
	/**
	 * The window is two long timestamps, and there is no folder argument.
	 */
	public List<ConsolidatedImage> getAllDeletedFilesBetweenTimeStamps(int cloudId, String userName, String cloudName,
			long lastSuccessfulDeleteTimeStamp, long currentDeleteTimeStamp);

	/**
	 * Scoped by cloudId and cloudName only, with no user name. It returns a primitive long, so it
	 * cannot come back null.
	 */
	public long getFileCountOfFileType(int cloudId, String cloudName, String fileType);

	/**
	 * Returns full records with no paging argument, unlike getChildrenIdByFolder, which takes a
	 * skip offset and returns ids.
	 */
	public List<ConsolidatedImage> getChildrenByFolder(int cloudId, String userName, String cloudName,
			String folderPath);
	
	/**
	 * Returns ids for one page. Pass them to getAllConsolidatedImages at 506 to load the records.
	 */
	public List<ObjectId> getChildrenIdByFolder(int cloudId, String userName,
			String cloudName, final String folderPath, int skip);
	
	/**
	 * Same as the previous overload, with a list of miniCloudNames as an extra argument.
	 */
	public List<ObjectId> getChildrenIdByFolder(int cloudId, String userName,
			String cloudName, final String folderPath, List<String> miniCloudNames, int skip);
	
	public List<ConsolidatedImage> getAllExistingRecordsBeforeCurrentTimeStamp(int cloudId,
			String userName, String cloudName, long curTimeStamp,
			String folderPath);

	/**
	 * Here the boolean comes before folderPath, while in getRecordsBetweenTimeStampsForFolder it
	 * comes last.
	 */
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsByPath(int cloudId, String userName,
			String cloudName, long startTimeStamp, long endTimeStamp, boolean present, String folderPath);
	
	/**
	 * Takes the same arguments as getSearchResultIdsForFile at 449, which returns ObjectIds
	 * instead of records.
	 */
	public List<ConsolidatedImage> getSearchResultForFile(int cloudId, String userName,
			String cloudName, String fileName, String filePath, int start, int rows,
			MiniCloudElementList cloudElementList);
	
	/**
	 * start and rows are adjacent ints, so swapping them at a call site still compiles.
	 */
	public List<ObjectId> getSearchResultIdsForFile(int cloudId, String userName,
			String cloudName, String fileName, String filePath, int start, int rows,
			MiniCloudElementList cloudElementList);
	
	/**
	 * The sharedByMe flag is the only argument that separates this from the other folder-scoped
	 * reads.
	 */
	public List<ConsolidatedImage> getAllSharedFilesByDevicePath(int cloudId, String userName,
			String cloudName, String folderPath, boolean sharedByMe);

	public List<ConsolidatedImage> getAllSharedFilesInBaseFolder(int cloudId, String userName,
			String cloudName, final String folderPath);
	
	public List<ConsolidatedImage> getDeletedChildrenByFolder(int cloudId, String userName, String cloudName,
			String folderPath);

	/**
	 * Returns a boxed Boolean, which throws on unboxing if null.
	 */
	public Boolean isDestinationPathExists(int cloudId, String userName, String cloudName,
			String path);
	
	/**
	 * Takes an explicit present flag, which
	 * getConsolidatedImageDBRecordByDevicePathForPresentRecord just below does not.
	 */
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForDeletedRecord(int cloudId,
			String userName, String cloudName, final String devicePath, final String fileName, final boolean present);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForPresentRecord(int cloudId,
			String userName, String cloudName, final String devicePath, final String fileName);

	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathISPresent(int cloudId, String userName,
			String cloudName, final String devicePath, final String fileName);
	
	/**
	 * Takes cloudName before userName, the reverse of most methods here and of
	 * FileRevisionDao.getAllMySharedFiles. Both are Strings, so a swapped call compiles.
	 */
	public List<ConsolidatedImage> getAllMySharedFiles(int cloudId, String cloudName, String userName);
	
	/**
	 * Takes no user name, unlike the two getChildrenIdByFolder overloads. The minicloud list and
	 * skip keep the same order as in those overloads.
	 */
	public List<ObjectId> getChildrenIdByFolderForMC(int cloudId, String cloudName,
			String folderPath, List<String> miniCloudNames, int skip);

	/**
	 * This overload deletes by a device path string. The one at 485 takes the record itself.
	 */
	public void deleteConsolidatedImage(int cloudId, String devicePath, String fileName);
	
	public List<ConsolidatedImage> getAllRecordsBeforeCurrentTimeStampForPath(int cloudId,
			String userName, String cloudName, long curTimeStamp,
			String folderPath);

	public void deleteConsolidatedImage(int cloudId, ConsolidatedImage consolidatedImage);
	
	/**
	 * Takes only cloudId and one string, with no user or cloudName, and answers with a primitive
	 * boolean.
	 */
	public boolean isPathMiniCloud(int cloudId, String fileName);
	
	/**
	 * Has no user name or cloudName, unlike the neighbouring time-window queries that otherwise
	 * take the same trailing arguments.
	 */
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderForMC(int cloudId, long startTimeStamp,
			long endTimeStamp, String regID, String folderToSyncList, boolean exists);
	
	public List<ConsolidatedImage> getRecordsBetweenTimeStampsForFolderForSync(int cloudId,
			String userName, String cloudName, long startTimeStamp, long endTimeStamp,
			String regID, String folderToSyncList, boolean exists);
	
	/**
	 * Takes fileName before devicePath, the reverse of deleteConsolidatedImage(cloudId,
	 * devicePath, fileName). Both are Strings, so a swapped call compiles.
	 */
	public void deleteUserSharedFileImage(int cloudId, String fileName, String devicePath) ;

	/**
	 * Keyed by cloudId alone. FileRevisionDao declares getSyncOverview and saveSyncOverview with
	 * the same signatures.
	 */
	public SyncOverView getSyncOverview(int cloudId);

	public void saveSyncOverview(int cloudId, SyncOverView syncOverview);
	
	/**
	 * The bounds are boxed Long, so a caller can pass null. This signature does not say what a
	 * null bound means.
	 */
	public List<DailySyncOverView> getDailySyncOverView(int cloudId, Long fromDate, Long endDate);

	public ConsolidatedImage getMiniCloudRecordIfExists(int cloudId, String fileName);

	public List<ConsolidatedImage> getAllConsolidatedImages(int cloudId, List<ObjectId> consIdList);

	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathForMiniCloudWithOutRegex(int cloudId, String cloudName,
			String devicePath, String fileName);
	
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePathWithoutRegex(int cloudId, String userName,
			String cloudName, String devicePath, final String fileName);
	
	public ConsolidatedImage getMiniCloudRecordIfExistsWithoutRegex(int cloudId, String fileName);
	
	/**
	 * Takes a device path without a file name and returns a list, unlike the single-record
	 * device-path lookups.
	 */
	public List<ConsolidatedImage> getConsolidatedImageDBRecordByOnlyDevicePath(int cloudId, String userName,
			String cloudName, String devicePath);
	
	/**
	 * Despite getAll in its name, this returns a single record for one ObjectId.
	 */
	public ConsolidatedImage getAllConsolidatedImageById(int cloudId, ObjectId consId);
	
	public ConsolidatedImage getExistingConsolidatedImageDBRecordByDevicePathForFolderLatest(int cloudId, String userName,
			String cloudName, String devicePath, String fileName);
	
	/**
	 * Updates by ObjectId alone and returns nothing.
	 */
	public void updateDeletedFolder(int cloudId, ObjectId consId);

}
