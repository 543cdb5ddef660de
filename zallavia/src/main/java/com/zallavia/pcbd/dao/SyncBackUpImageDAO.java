/*
 * Declares the data-access contract for BackUpImage records, where every method takes an int
 * cloudId first and most also take userName and cloudName strings plus User and MiniCloud objects.
 * Lookups return single records, lists, ObjectId lists paged by skip, counts as long or a total as
 * double. Writes go through saveToBackUpImageDB, updateDeletedFolder, deleteBackUpImage and
 * deleteBackUpImageRevision, each of which has two overloads. SyncOverView and DailySyncOverView
 * reads and saves sit beside them, keyed by cloudId alone. The interface holds no state and fixes
 * no call order.
 */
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
 * Most lookups take cloudId and two separate strings, userName and cloudName,
 * plus a User and MiniCloud pair. Every argument must be passed even when values repeat.
 */
public interface SyncBackUpImageDAO {

	/**
	 * The long here is named currentTimeStamp, while the next method calls it curTimeStamp, but
	 * both sit in the same position after cloudName.
	 */
	List<BackUpImage> getAllRecordsBeforeCurrentTimeStamp(int cloudId, String userName, String cloudName,
			long currentTimeStamp, String folderPath, User user, MiniCloud miniCloud);

	/**
	 * Has no folderPath, User or MiniCloud, so beyond cloudId and the two names its only filter
	 * argument is the timestamp.
	 */
	List<BackUpImage> getAllPresentRecords(int cloudId, String userName, String cloudName,
			long curTimeStamp);

	/**
	 * Has the same parameter types as getAllRecordsBeforeCurrentTimeStamp,
	 * getAllPresentRecordsForBasePath, getAllExistingRecordsBeforeCurrentTimeStamp and
	 * getLatestExistingRecordsBeforeCurrentTimeStampForPath, so only the method name picks among
	 * them and a wrong choice still compiles.
	 */
	List<BackUpImage> getLatestExistingFileRecordsBeforeCurrentTimeStamp(int cloudId, String userName,
			String cloudName, long curTimeStamp, String folderPath, User user, MiniCloud miniCloud);

	/**
	 * final on interface parameters is not part of the signature and places no constraint on
	 * implementations.
	 */
	BackUpImage getBackUpImageDBRecordByDevicePathForMiniCloud(int cloudId, String cloudName,
			final String devicePath, final String fileName);

	List<BackUpImage> getAllPresentRecordsForBasePath(int cloudId, String userName, String cloudName,
			long curTimeStamp, String folderPath, User user, MiniCloud miniCloud);

	/**
	 * Takes a User and a list of miniclouds to exclude, with no
	 * MiniCloud argument.
	 */
	List<BackUpImage> getAllPresentRecordsForBasePathExceptMiniclouds(int cloudId, String userName,
			String cloudName, long curTimeStamp, String folderPath, List<String> miniClouds,
			User user);

	/**
	 * The timestamps run startTimeStamp then endTimeStamp. Both are long, so swapping
	 * them still compiles.
	 */
	List<BackUpImage> getRecordsBetweenTimeStampsForFolder(int cloudId, String userName, String cloudName,
			long startTimeStamp, long endTimeStamp, String regID, String foldersToSyncList,
			boolean exist, User user, MiniCloud miniCloud);

	/**
	 * Here miniClouds comes before the boolean exist and User is last with no MiniCloud, unlike
	 * the single-folder variant. regID and foldersToSyncList are adjacent Strings, so swapping
	 * them compiles.
	 */
	List<BackUpImage> getRecordsBetweenTimeStampsForFoldersExceptMiniClouds(int cloudId, String userName,
			String cloudName, long startTimeStamp, long endTimeStamp, String regID,
			String foldersToSyncList, List<String> miniClouds, boolean exist, User user);

	/**
	 * Puts cloudName before the BackUpImage and takes no userName. The overload further down drops
	 * cloudName as well.
	 */
	void saveToBackUpImageDB(int cloudId, String cloudName, BackUpImage backUpImage, User user,
			MiniCloud miniCloud);

	/**
	 * Shares its exact parameter list with the ForRestore, Existing, ExistingForFolder and
	 * WithoutRegex lookups. The name alone selects the query, and the list-returning variant just
	 * below takes the same arguments.
	 */
	BackUpImage getBackUpImageDBRecordByDevicePath(int cloudId, String userName, String cloudName, String devicePath,
			String fileName, User user, MiniCloud miniCloud);

	List<BackUpImage> getBackUpImageDBRecordsByDevicePathAndFileName(int cloudId, String userName,
			String cloudName, String devicePath, String fileName, User user, MiniCloud miniCloud);

	BackUpImage getBackUpImageDBRecordByDevicePathForRestore(int cloudId, String userName,
			String cloudName, String devicePath, String fileName, User user, MiniCloud miniCloud);
	
	BackUpImage getExistingBackUpImageDBRecordByDevicePath(int cloudId, String userName, String cloudName,
			String devicePath, String fileName, User user, MiniCloud miniCloud);

	BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolder(int cloudId, String userName,
			String cloudName, String devicePath, String fileName, User user, MiniCloud miniCloud);

	/**
	 * Takes a list of complete paths with no separate fileName and no User or MiniCloud, unlike
	 * the single-path lookups.
	 */
	List<BackUpImage> getAllBackUpImageDBRecordsByDevicePaths(int cloudId, String userName, String cloudName,
			List<String> completePathList);

	/**
	 * Matches getBackUpImageDBRecordByDevicePath without the trailing User and MiniCloud.
	 */
	BackUpImage getExistingDBRecordByDevicePath(int cloudId, String userName, String cloudName, String devicePath,
			String fileName);

	/**
	 * Returns the total size as a double.
	 */
	double getTotalSizeByPath(int cloudId, String userName, String cloudName, String path);

	/**
	 * The parameters are those of getRecordsBetweenTimeStampsForFolderForSync without its trailing
	 * boolean exists.
	 */
	List<BackUpImage> getRecordsBetweenTimeStampsExceptFolder(int cloudId, String userName,
			String cloudName, long startTimeStamp, long endTimeStamp, String regID,
			String folderToSyncList);

	/**
	 * The boolean isPresent comes last, after fileName.
	 */
	List<BackUpImage> getAllPresentRecordsWithGivenFileName(int cloudId, String userName, String cloudName,
			String fileName, boolean isPresent);

	/**
	 * Both bounds are longs, the last successful delete first and the current one second, so a
	 * swap compiles.
	 */
	List<BackUpImage> getAllDeletedFilesBetweenTimeStamps(int cloudId, String userName, String cloudName,
			long lastSuccessfulDeleteTimeStamp, long currentDeleteTimeStamp);

	/**
	 * Takes no userName, so the count is scoped by cloudId, cloudName and fileType only.
	 */
	long getFileCountOfFileType(int cloudId, String cloudName, String fileType);

	/**
	 * Pages by skip only. The page size is not a parameter.
	 */
	List<BackUpImage> getLatestChildrenByFolder(int cloudId, String userName, String cloudName,
			String folderPath, int skip, User user, MiniCloud miniCloud, boolean showDeletedFiles);

	/**
	 * Returns only ObjectIds and takes no User, MiniCloud or showDeletedFiles, unlike
	 * getLatestChildrenByFolder.
	 */
	List<ObjectId> getChildrenIdByFolder(int cloudId, String userName, String cloudName, String folderPath,
			int skip);

	/**
	 * This overload adds a List<String> of miniCloudNames. The int skip stays last.
	 */
	List<ObjectId> getChildrenIdByFolder(int cloudId, String userName, String cloudName, String folderPath,
			List<String> miniCloudNames, int skip);

	List<BackUpImage> getAllExistingRecordsBeforeCurrentTimeStamp(int cloudId, String userName,
			String cloudName, long currentTimeStamp, String folderPath, User user, MiniCloud miniCloud);

	/**
	 * The timestamps run startTimeStamp then endTimeStamp. Both are long, so a swap compiles unnoticed.
	 */
	List<BackUpImage> getRecordsBetweenTimeStampsByPath(int cloudId, String userName, String cloudName,
			long startTimeStamp, long endTimeStamp, boolean present, String folderPath);

	/**
	 * Takes both start and rows. getSearchResultIdsForFile has the same parameters but returns
	 * only ObjectIds.
	 */
	List<BackUpImage> getSearchResultForFile(int cloudId, String userName, String cloudName, String fileName,
			String filePath, int start, int rows, MiniCloudElementList miniCloudElementList);

	/**
	 * start and rows are adjacent ints, so passing them in the wrong order compiles.
	 */
	List<ObjectId> getSearchResultIdsForFile(int cloudId, String userName, String cloudName, String fileName,
			String filePath, int start, int rows, MiniCloudElementList miniCloudElementList);

	/**
	 * The boolean sharedByMe is the last argument, after folderPath.
	 */
	List<BackUpImage> getAllSharedFilesByDevicePath(int cloudId, String userName, String cloudName,
			String folderPath, boolean sharedByMe);

	List<BackUpImage> getAllSharedFilesInBaseFolder(int cloudId, String userName, String cloudName,
			String folderPath);

	/**
	 * Takes no skip, unlike getLatestChildrenByFolder, and no showDeletedFiles flag.
	 */
	List<BackUpImage> getDeletedChildrenByFolder(int cloudId, String userName, String cloudName,
			String folderPath, User user, MiniCloud miniCloud);

	/**
	 * Returns a boxed Boolean. Unboxing a null result at a call site throws NullPointerException.
	 */
	Boolean isDestinationPathExists(int cloudId, String userName, String cloudName, String path,
			User user, MiniCloud miniCloud);

	/**
	 * Ends with a boolean present and takes no User or MiniCloud, while the ForPresentRecord
	 * method below takes User and MiniCloud instead of the boolean.
	 */
	BackUpImage getBackUpImageDBRecordByDevicePathForDeletedRecord(int cloudId, String userName,
			String cloudName, final String devicePath, final String fileName, boolean present);

	BackUpImage getBackUpImageDBRecordByDevicePathForPresentRecord(int cloudId, String userName,
			String cloudName, final String devicePath, final String fileName, User user, MiniCloud miniCloud);

	/**
	 * Same path and filename arguments as the two methods above, with neither a boolean nor User
	 * and MiniCloud.
	 */
	BackUpImage getBackUpImageDBRecordByDevicePathIsPresent(int cloudId, String userName, String cloudName,
			final String devicePath, final String fileName);

	/**
	 * cloudName comes before userName here, the reverse of most methods in this interface. Both
	 * are Strings, so a swap compiles.
	 */
	List<BackUpImage> getAllMySharedFiles(int cloudId, String cloudName, String userName, User user,
			MiniCloud miniCloud);

	/**
	 * Takes no userName. miniCloudNames comes before skip.
	 */
	List<ObjectId> getChildrenIdByFolderForMC(int cloudId, String cloudName, String folderPath,
			List<String> miniCloudNames, int skip);

	/**
	 * miniCloudNames and destinationCollections are adjacent List<String> arguments, so swapping
	 * them compiles.
	 */
	List<BackUpImage> getLatestChildrenByFolderForMC(int cloudId, String cloudName, String folderPath,
			List<String> miniCloudNames, List<String> destinationCollections, int skip);

	/**
	 * Overloaded. This form deletes by path string within a tenant. The other takes a BackUpImage
	 * with User and MiniCloud.
	 */
	void deleteBackUpImage(int cloudId, String devicePath, String fileName);

	List<BackUpImage> getLatestExistingRecordsBeforeCurrentTimeStampForPath(int cloudId, String userName,
			String cloudName, long currentTimeStamp, String folderPath, User user, MiniCloud miniCloud);
	
	/**
	 * Second deleteBackUpImage overload, taking the record itself instead of devicePath and
	 * fileName.
	 */
	void deleteBackUpImage(int cloudId, BackUpImage backUpImage, User user, MiniCloud miniCloud);

	/**
	 * Returns a primitive boolean, unlike the boxed Boolean of isDestinationPathExists.
	 */
	boolean isPathMiniCloud(int cloudId, final String fileName, User user, MiniCloud miniCloud);

	/**
	 * Takes neither userName nor cloudName. The boolean exists comes last.
	 */
	List<BackUpImage> getRecordsBetweenTimeStampsForFolderForMC(int cloudId, long startTimeStamp,
			long endTimeStamp, String regID, String folderToSyncList, boolean exists);

	List<BackUpImage> getRecordsBetweenTimeStampsForFolderForSync(int cloudId, String userName,
			String cloudName, long startTimeStamp, long endTimeStamp, String regID,
			String folderToSyncList, boolean exists);

	/**
	 * fileName comes before devicePath, the reverse of the devicePath, fileName order used
	 * elsewhere. Both are Strings, so a swap compiles.
	 */
	void deleteUserSharedFileImage(int cloudId, String fileName, String devicePath);

	/**
	 * Read by cloudId alone, and saveSyncOverView below writes with the same key.
	 */
	SyncOverView getSyncOverView(int cloudId);

	void saveSyncOverView(int cloudId, SyncOverView syncOverView);

	/**
	 * fromDate then endDate, both long, so their order is not checked by the compiler.
	 */
	List<DailySyncOverView> getDailySyncOverView(int cloudId, long fromDate, long endDate);

	/**
	 * Returns the record itself, not a boolean.
	 */
	public BackUpImage getMiniCloudRecordIfExists(int cloudId, String fileName);

	/**
	 * Looks up by an ObjectId list with no User, MiniCloud or names.
	 */
	List<BackUpImage> getAllBackUpImages(int cloudId, List<ObjectId> backUpImagesIdList);

	/**
	 * Same arguments as getBackUpImageDBRecordByDevicePathForMiniCloud plus User and MiniCloud.
	 */
	BackUpImage getBackUpImageDBRecordByDevicePathForMiniCloudWithoutRegex(int cloudId,
			String cloudName, String devicePath, String fileName, User user, MiniCloud miniCloud);
	
	BackUpImage getBackUpImageDBRecordByDevicePathWithoutRegex(int cloudId, String userName,
			String cloudName, String devicePath, String fileName, User user, MiniCloud miniCloud);

	/**
	 * Same signature as getMiniCloudRecordIfExists, and it also returns the record.
	 */
	public BackUpImage getMiniCloudRecordIfExistsWithoutRegex(int cloudId, String fileName);
	
	List<BackUpImage> getBackUpImageDBRecordByOnlyDevicePath(int cloudId, String userName,
			String cloudName, String devicePath, User user, MiniCloud miniCloud, boolean isFolder);
	
	/**
	 * Takes the id as a String, while getBackUpImageByIdAndDestinationCollection takes an
	 * ObjectId.
	 */
	BackUpImage getBackUpImageById(int cloudId, String backUpImageId, User user, MiniCloud miniCloud);
	
	BackUpImage getBackUpImageByIdAndDestinationCollection(int cloudId, ObjectId backUpImageId, String destinationCollection);
	
	/**
	 * devicePath, fileName and destinationCollection are three adjacent Strings, so their order is
	 * not checked by the compiler.
	 */
	BackUpImage getLatestBackUpImageVersionByDevicePathAndFileNameAndDestCollection(int cloudId, String devicePath, String fileName, String destinationCollection);
	
	BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolderLatest(int cloudId, String userName, String cloudName,
			String devicePath, String fileName);

	/**
	 * The overload further down adds User and MiniCloud to this same id-based update.
	 */
	public void updateDeletedFolder(int cloudId, ObjectId backUpImageId);

	/**
	 * Takes a numberOfVersions limit, unlike getVersions below.
	 */
	List<BackUpImage> getBackUpImageVersionsByDevicePathAndFileName(int cloudId, String userName,
			String devicePath, String fileName, int numberOfVersions, User user, MiniCloud miniCloud);
	
	/**
	 * Returns a long, not a boolean.
	 */
	public long areFilesInBlukrypt(int cloudId, String userName,
			String path, String fileName, User user,MiniCloud miniCloud );
	
	
	/**
	 * Returns the version count as a long.
	 */
	public long getCountOfVersionsForFile(int cloudId, BackUpImage backUpImage, User user, MiniCloud miniCloud);

	/**
	 * Takes a whole BackUpImage rather than path strings, as do the version count and revision
	 * delete methods.
	 */
	public BackUpImage getOldestRevision(int cloudId, BackUpImage backUpImage, User user, MiniCloud miniCloud);
	
	public void deleteBackUpImageRevision(int cloudId, BackUpImage backUpImage);

	/**
	 * Takes a User but no MiniCloud. The next method takes a MiniCloud and devicePath but no
	 * userName or User.
	 */
	List<BackUpImage> getDeletedBackupImagesByUser(int cloudId, String userName, User user);

	List<BackUpImage> getDeletedBackupImagesByMiniCloud(int cloudId,  String devicePath, MiniCloud miniCloud);

	
	public BackUpImage getBackUpImageForMC(int cloudId, final String fileName, MiniCloud miniCloud);

	/**
	 * The boolean isFolder follows devicePath, and there is no User argument.
	 */
	List<BackUpImage> getAllChildFilesOfFolderMC(int cloudId, String userName, String devicePath,
			boolean isFolder, MiniCloud miniCloud);

	BackUpImage getLatestPresentRecordForFileNameAndDevicePath(int cloudId, String userName, String devicePath,
			String fileName, User user, MiniCloud miniCloud);

	/**
	 * cloudName precedes userName, and fileName precedes fileCompletePath. All four are Strings,
	 * so misordering any of them compiles.
	 */
	List<BackUpImage> getVersions(int cloudId, String cloudName, String userName, String fileName, String fileCompletePath,
			User user, MiniCloud miniCloud);
	/**
	 * Overload of saveToBackUpImageDB without the cloudName argument.
	 */
	void saveToBackUpImageDB(int cloudId, BackUpImage backUpImage, User user, MiniCloud miniCloud);

	/**
	 * Overload of updateDeletedFolder that adds User and MiniCloud.
	 */
	void updateDeletedFolder(int cloudId, ObjectId backUpImageId, User user, MiniCloud miniCloud);
	
	/**
	 * Overload adding User and MiniCloud to the same path and filename lookup.
	 */
	BackUpImage getExistingBackUpImageDBRecordByDevicePathForFolderLatest(int cloudId, String userName, String cloudName,
			String devicePath, String fileName, User user, MiniCloud miniCloud);
	
	/**
	 * Overload of deleteBackUpImageRevision that adds User and MiniCloud.
	 */
	void deleteBackUpImageRevision(int cloudId, BackUpImage backUpImage, User user, MiniCloud miniCloud);
}
