/*
 * Declares queries and updates for backed-up file records (BackUpImage) and their side tables:
 * statistics, deleted-file entries, re-backup entries, chunk files and mail previews. Records are
 * scoped by cloudId and usually cloudName, then narrowed by Device or deviceId, folder or device
 * path, file name, user name or MD5 checksum. Many lookups come as unpaged and paged overloads,
 * the paged ones taking skipValue and recordsCount, and the mail listings can hand cursor values
 * back through AtomicInteger holders. Overloads differ only by parameter types and counts, so a
 * dropped or retyped argument can quietly select a different method.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.KeyValueElement;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackUpImageStatistics;
import com.zallavia.pcbd.domain.ChunkFile;
import com.zallavia.pcbd.domain.DeletedBackupFile;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.MailPreview;
import com.zallavia.pcbd.domain.ReBackUpImage;
import com.zallavia.pcbd.domain.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.bson.types.ObjectId;

public interface BackUpImageDao {
	
	/**
	 * Takes cloudName and a Device; saveImageToBackUp below takes neither and adds a write-concern
	 * flag.
	 */
	void saveImageToBackUpDao(int cloudId ,String cloudName, BackUpImage backUpImage, Device device);
	void saveImageToBackUp(int cloudId, BackUpImage backUpImage, boolean isWriteConcernReplicaSafe);
	List<BackUpImage> getBaseChildrenByDevice(int cloudId ,String cloudName, Device device,boolean isrestoreDeletedFile);
	/**
	 * Paged overload of getBaseChildrenByDevice. It adds skipValue, recordsCount, isMail and
	 * isSortDisabled, which the four-argument form lacks.
	 */
	List<BackUpImage> getBaseChildrenByDevice(int cloudId ,String cloudName, Device device,int skipValue, int recordsCount,boolean isrestoreDeletedFile,boolean isMail, boolean isSortDisabled); 
	/**
	 * Unpaged folder listing; the paged overload below adds skipValue, recordsCount and isMail.
	 */
	List<BackUpImage> getChildrenByFolder(int cloudId ,String cloudName, String folderPath, Device device,boolean restoreDeletedFile);
	/**
	 * isMail comes before isrestoreDeletedFile here, the reverse of the paged
	 * getBaseChildrenByDevice; both are booleans, so mixing them up still compiles.
	 */
	List<BackUpImage> getChildrenByFolder(int cloudId ,String cloudName, String folderPath, Device device,int skipValue, int recordsCount,boolean isMail,boolean isrestoreDeletedFile);
	
	/**
	 * getLatestFiles has four overloads: an ObjectId with an isExternalStorage flag, an ObjectId with path and file
	 * name, user only, and a Device with an admin flag.
	 */
	List<BackUpImage> getLatestFiles(int cloudId ,String cloudName, ObjectId deviceId,int isExternalStorage); 
	List<BackUpImage> getLatestFiles(int cloudId ,String cloudName, ObjectId deviceId,String devicePath,String fileName,boolean isExtrnalStorage);
	List<BackUpImage> getLatestFiles(int cloudId, String cloudName);
	/**
	 * Overload chosen by its Device argument and boolean present flag; the others take an ObjectId
	 * or nothing beyond cloudName.
	 */
	List<BackUpImage> getLatestFiles(int cloudId ,String cloudName, Device device,boolean present);
	/**
	 * Takes the same status and revisionCount filters as the paged getAllLatestFiles, and returns
	 * a boxed Long.
	 */
	Long getCountOfAllLatestRevisions(int cloudId ,String cloudName, String status, long revisionCount);
	List<BackUpImage> getAllLatestFiles(int cloudId ,String cloudName, ObjectId deviceId);
	List<BackUpImage> getAllLatestFiles(int cloudId, String cloudName);
	/**
	 * Pages with offset and limit, where the paged folder and device listings use skipValue and
	 * recordsCount.
	 */
	List<BackUpImage> getAllLatestFiles(int cloudId ,String cloudName, String status, long revisionCount, int offset, int limit);
	List<BackUpImage> getBaseFolders(int cloudId ,String cloudName, ObjectId deviceId);
	List<BackUpImage> getBackedUpFolders(int cloudId ,String cloudName, ObjectId deviceId);
	/**
	 * Takes the same path list and Device as getListOfEntriesExceptGivenListFromTable.
	 */
	void removeListOfEntriesFromTable(int cloudId ,String cloudName, List<String> backUpImagePathList, Device device);
	void removeEntryFromTable(int cloudId ,String cloudName, BackUpImage backUpImage);
	List<BackUpImage> getAllBackUpDataForDevice(int cloudId ,String cloudName,Device inputDevice);
	List<BackUpImage> getListOfEntriesExceptGivenListFromTable(int cloudId ,String cloudName, List<String> backUpImagePathList, Device device);
	/**
	 * readPreferenceStamus is a per-call boolean; getVersions below takes a similar readPreference
	 * flag.
	 */
	BackUpImage getBackUpImageForFile(int cloudId ,String cloudName, String fileName, String devicePath, String deviceUUID,boolean readPreferenceStamus);
	/**
	 * Has no devicePath parameter; getBackUpImageForFile above takes one plus a read-preference
	 * flag.
	 */
	BackUpImage getBackUpImageForFileWithNullPath(int cloudId ,String cloudName, String fileName, String deviceUUID);
	List<BackUpImage> getVersions(int cloudId ,String cloudName, String fileName,String devicePath,Device device,boolean readPreference);
	/**
	 * Identifies the device by ObjectId, where getVersions takes a whole Device.
	 */
	List<BackUpImage> getVersionsForNullPath(int cloudId ,String cloudName, String fileName, ObjectId deviceId);
	/**
	 * Boxed Long here. The getTotalSizeUsed overloads that also take userName and deviceName
	 * return List<Object[]> rows instead.
	 */
	Long getTotalSizeUsed(int cloudId ,String cloudName);
	void deleteRevision(int cloudId ,String cloudName, BackUpImage backUpImage);
	List<BackUpImage> getAllOlderRevisionsExcludingCurrentRevision(int cloudId ,String cloudName, String deletedStatus, long timestamp);
	List<Device> getAllBackedUpDevice(int cloudId ,String cloudName);
	List<BackUpImage> getAllBackups(int cloudId ,String cloudName, List<Long> backupIds);
	/**
	 * deviceUUIDs, fileNames and devicePaths are all List<String>, so passing them in another
	 * order still compiles; rows come back as Object arrays.
	 */
	List<Object[]> getAllRevisionsStartingFrom(int cloudId ,String cloudName, List<String> deviceUUIDs, List<String> fileNames,
			List<String> devicePaths, boolean present, int versionOffset);
	List<BackUpImage> getAllVersionsOfChildren(int cloudId ,String cloudName, String devicePath, ObjectId deviceId);
	long getCountOfBackupDevices(int cloudId, String cloudName);
	/**
	 * Returns a boxed Integer rather than a boolean or a primitive.
	 */
	Integer validateBackupDevice(int cloudId, String cloudName, String deviceUUID);
	List<BackUpImage> getAllFilesForDeviceId(int cloudId ,String cloudName, ObjectId deviceId);
	/**
	 * alreadyBackedUpIds holds Long values, as in getAllBackups, while bulkDeleteBackupFiles and
	 * getListOfDeletedBackupIds take ObjectId lists.
	 */
	List<BackUpImage> getAllFilesForExternalStorageUpload(int cloudId ,String cloudName, ObjectId deviceId,List<Long> alreadyBackedUpIds);
	List<BackUpImage> getAllFilesForUserName(int cloudId ,String cloudName, String userName,String dest);
	/**
	 * getDeviceHistoryElement has three overloads: this one, one without userName, and one
	 * taking deviceName with an int skipValue.
	 */
	List<Object[]> getDeviceHistoryElement(int cloudId ,String cloudName, String userName, String deviceName);
	/**
	 * The caller supplies userMap and deviceIdMap alongside userName; the three-argument overload
	 * below has no maps.
	 */
	List<Object[]> getUserHistoryElement(int cloudId ,String cloudName, String userName,
			Map<String, User> userMap,
			Map<String, Device> deviceIdMap);
	List<Object[]> getUserHistoryElement(int cloudId ,String cloudName, String userName);
	List<Object[]> getDeviceHistoryElement(int cloudId ,String cloudName, String deviceName);
	/**
	 * The trailing skipValue is the only difference from the four-argument getTotalSizeUsed below.
	 */
	List<Object[]> getTotalSizeUsed(int cloudId ,String cloudName, String userName, String deviceName, int skipValue);
	List<Object[]> getTotalSizeUsed(int cloudId ,String cloudName, String userName, String deviceName);
	/**
	 * Removes by ObjectId alone; the later deleteBackupFile overload takes a BackUpImage and a
	 * Device instead.
	 */
	void deleteBackupFile(int cloudId ,String cloudName, ObjectId backupId);
	/**
	 * Returns an ObjectId, while getBackupIDForMd5, with the same user name and checksum but no
	 * cloudName, returns a String.
	 */
	ObjectId getBackupIDForDedupifiedFile(int cloudId ,String cloudName, String userName, String md5checksum);
	BackUpImage getBackupImageForDeviceUUID(int cloudId ,String cloudName, String fileName,
			String devicePath, String deviceUUID);
	/**
	 * Statistics records have their own save, an Object-array read by user and device name in
	 * getStatisticsForBackup, and a per-user delete.
	 */
	void saveBackupStatistics(int cloudId ,String cloudName, BackUpImageStatistics imageStatistics);
	List<Object[]> getStatisticsForBackup(int cloudId, String cloudName, String userName, String deviceName);
	void deleteStatisticsForUser(int cloudId, String cloudName, String userName);
	/**
	 * Returns a boxed Long; getStorageUsedByUser takes the same cloudId and userName but returns a
	 * primitive long.
	 */
	Long getTotalSizeUsedForUser(int cloudId, String userName);
	void updateAzureFileStatusinBackupImageTable(int cloudId,String cloudName, ObjectId backupId, String storagePlace);
    /**
     * deviceName precedes userName here, the reverse of getTotalSizeUsed; both are Strings, so
     * swapping them compiles unnoticed.
     */
    long getStorageUsedForDevice(int cloudId, String cloudName, String deviceName, String userName);
    List<KeyValueElement> getBackupImageForDedupifiedFiles(int cloudId ,String cloudName, String userName, List<String> md5checksums);
    public long getStorageUsedByUser(int cloudId, String userName);
    long getTotalSizeUsedByUserForDevice(int cloudId, String userName, ObjectId deviceId);
    List<Object[]> getDeviceHistoryElement(int cloudId, String cloudName, String deviceName, int skipValue);
    List<Object[]> getUserHistoryElement(int cloudId, String cloudName, String userName, int skipValue);
    /**
     * Same parameter list as getBackupImageForMd5WithUserName, so only the method name tells them
     * apart.
     */
    List<BackUpImage> getBackupImageForMd5s(int cloudId, String userName, List<String> md5checksums);
	/**
	 * Takes cloudName and userName, both Strings. Swapping them still compiles.
	 */
	void deleteBackupImagesForUser(int cloudId, String cloudName, String userName);
	List<BackUpImage> getChildrenByFolderForAgent(int cloudId, String cloudName, String folderPath,
			Device device, boolean isExternalStorage, boolean restoreDeletedFiles);
	/**
	 * Takes a list and a destCollection String but no cloudName.
	 */
	void saveBackupImageInBatch(int cloudId, List<BackUpImage> backUpImages, String destCollection);
	/**
	 * Matches on a List<Long> of modified times, where the TimeStamp listings take
	 * serverModifiedTime as a String.
	 */
	List<BackUpImage> getBackupImageForServerModifiedTime(int cloudId, List<Long> serverModifiedTimes);
	List<BackUpImage> getBackupImageForMd5WithUserName(int cloudId, String userName, List<String> md5checksums);
	
 /**
  * Takes and returns lists of ObjectId, with userName placed before the input list.
  */
 List<ObjectId> getListOfDeletedBackupIds(int cloudId,String userName,	List<ObjectId> backupIds);
 BackUpImage getParentBackupFileForMd5(int cloudId, String userName,
			String md5checksum);
	/**
	 * Unlike most methods here, userName comes after the ObjectId. The overload that takes a
	 * Device is chosen by that last argument's type.
	 */
	BackUpImage getBackupFileForID(int cloudId, ObjectId backupId,
			String userName);
	/**
	 * backupId is a String here, not an ObjectId as in getBackupFileForID.
	 */
	List<ChunkFile> getChunkFileNamesForId(int cloudId, String cloudName, String userName, String backupId);
	String getBackupIDForMd5(int cloudId, String userName,	String md5checksum);
	List<BackUpImage> getContainerChildren(int cloudId, String containerName,
			Device device);
	/**
	 * Takes a trailing dest String, as getAllFilesForUserName does.
	 */
	void bulkDeleteBackupFiles(int cloudId, String cloudName,
			List<ObjectId> backupIds,Device device,String dest);
	List<BackUpImage> getAllFilesForDevice(int cloudId, String cloudName,
			Device device);
	BackUpImage getBackupImageForDevice(int cloudId, String backupID,
			Device device);
	BackUpImage getBackupImageForDevicePath(int cloudId, String cloudName,
			String fileName, String devicePath);
	
	List<BackUpImage> getAllMyBackupSharedFiles(int cloudId, String cloudName,
			 String userName, List<Device> deviceList);
	/**
	 * deviceId is a String here, while the other methods with a deviceId parameter take an
	 * ObjectId.
	 */
	List<ReBackUpImage> getFilesForReBackup(int cloudId, String deviceId);
	
	 /**
	  * Takes only cloudId and a String id, without the user name or Device that the
	  * getBackupFileForID overloads require.
	  */
	 BackUpImage  getBackupFileForIDForValidate(int cloudId, String backupId);
	
	void deleteFileInRebackupAndBackup(int cloudId, ObjectId backupId);
	List<BackUpImage> getLatestFoldersRecursive(int cloudId, String cloudName,
			Device device, String devicePath);
	 void deleteBackupFile(int cloudId, String cloudName ,BackUpImage backupImage, Device device);
	 void saveDeletedBackupFileInDB(int cloudId, String cloudName, DeletedBackupFile deletedBackupFile, Device device); 
	 List<BackUpImage> getVersionsForAllFolder(int cloudId, String folderName, Device device);
	 /**
	  * Both DeletedBackupFile lookups take userName; this one also narrows by deviceUUID.
	  */
	 DeletedBackupFile getDeletedBkpFileByUserAndDeviceUUID(int cloudId, String userName, String deviceUUID);
	 BackUpImage getBackupimgaeByUserNameAndDevice(int cloudId, String userName, Device device);
     DeletedBackupFile getDeletedBkpFileByUserName(int cloudId, String userName);
     List<BackUpImage> getVersionsFilesToDelete(int cloudId ,String cloudName, String fileName,String devicePath,Device device);
     List<BackUpImage> getBaseChildrenByDeviceandTimeStamp(int cloudId ,String cloudName, Device device,String serverModifiedTime);
     List<BackUpImage> getChildrenByFolderandModifiedTimeStampForAgent(int cloudId, String cloudName, String folderPath, Device device, boolean isExternalStorage,String serverModifiedTime);
	 BackUpImage getMailBackUpImageInfo(int cloudId, Device device, ObjectId backupId);
	 /**
	  * Counts by devicePath and Device without cloudName and returns a primitive long.
	  */
	 long  getTotalMails(int cloudId, String devicePath, Device device);
	List<BackUpImage> getLatestFoldersRecursiveWithoutStatus(int cloudId,
						String cloudName, Device device, String devicePath);
	List<BackUpImage> getAllChildFilesOfFolder(int cloudId, String devicePath,
						Device device, List<ObjectId> ids);
	
	/**
	 * The parameter shares the method's name but is a list of ObjectId values.
	 */
	void removeReBkpByIds(int cloudId, List<ObjectId> removeReBkpByIds);
	 BackUpImage getBackupFileForID(int cloudId, ObjectId backupId,Device device);
	 List<BackUpImage> getRestBackupFilesForGivenPathfromBackupImage(int cloudId, String cloudName, String folderPath,
				Device device,boolean isExternalStorage,String serverModifiedTime, boolean isrestoreDeletedFile);
	 /**
	  * Pages by recordsCount and pageNumber, unlike the skipValue paging of getChildrenByFolder.
	  */
	 List<BackUpImage> getFilesForSearchStr(int cloudId, String cloudName, String folderPath,
				Device device, int recordsCount, int pageNumber);
	 /**
	  * nextCur and prevCur are AtomicInteger holders, so the callee can change values the
	  * caller then sees. Reusing one instance across calls shares its value.
	  */
	 List<BackUpImage> getMailChildrenByFolder(int cloudId, String cloudName, String folderPath, Device device, int skipValue, int recordsCount,
		        boolean isrestoreDeletedFile, AtomicInteger nextCur,AtomicInteger prevCur, boolean desc, 
		        boolean incre12,String curOperation,boolean isSortDisabled);
	 List<BackUpImage> getLatestFoldersRecursiveWithoutStatusAll(int cloudId,
						String cloudName, Device device, String devicePath);
	 /**
	  * The Exchange count filters by folderPath, while the Gmail count below takes a labelId; both
	  * add a restoreDataBefore long bound.
	  */
	 long getCountOfBackupFilesForGivenPathfromBackupImageForExchange(int cloudId, String cloudName, String folderPath,
				Device device,boolean restoreDeletedFiles, long restoreDataBefore);
	 long getCountOfBackupFilesForGivenPathfromBackupImageForGmail(int cloudId, String cloudName, String labelId,
				Device device,boolean restoreDeletedFiles, long restoreDataBefore);
	 List<BackUpImage> getLatestFoldersRecursiveForExchange(int cloudId, String cloudName,
				Device device, String devicePath,boolean present);
	 /**
	  * Looked up by ObjectId; getMailPreviewByMd5 below takes an MD5 String instead.
	  */
	 MailPreview getMailPreviewById(int cloudId, ObjectId mailPreviewId);
	 MailPreview getMailPreviewByMd5(int cloudId, String mailPreviewMd5);
	 /**
	  * devicePath comes before fileName here, the reverse of getBackUpImageForFile; both are
	  * Strings, so the mix-up compiles.
	  */
	 BackUpImage getBackupImageForFileName(int cloudId, String cloudName, String devicePath, String fileName, String deviceUUID,
				String destCollection);
	 
	 /**
	  * Same parameter types and order as getMailChildrenByFolder, including the AtomicInteger
	  * cursors.
	  */
	 List<BackUpImage> getMailChildrenByFolderForGmail(int cloudId, String cloudName, String folderPath, Device device, int skipValue, int recordsCount,
		        boolean isrestoreDeletedFile, AtomicInteger nextCur,AtomicInteger prevCur, boolean desc, 
		        boolean incre12,String curOperation,boolean sortDisabled);
	 
	 /**
	  * The Device comes first, and cloudId comes last rather than
	  * first as in the rest of this interface.
	  */
	 public BackUpImage getLabelIdsByFileNameAndDeviceUUID(Device device,String fileName, int cloudId);
	 
	 /**
	  * cloudId is last here too, after the Device and backupImageObjId.
	  */
	 public BackUpImage getBackupImageByObjId(Device device, String backupImageObjId, int cloudId);
}
