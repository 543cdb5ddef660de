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

/**
 * Backup image store keyed by tenant and, for most methods, a user UUID. Many methods are
 * overloads that differ only in trailing flags or paging, so argument count and types decide which
 * query runs.
 */
public interface BackUpImageDao {
	
	void saveImageToBackUpDao(int tenentId ,String userUUID, BackUpImage backUpImage, Device device);
	void saveImageToBackUp(int tenentId, BackUpImage backUpImage, boolean isAddFlage);
	List<BackUpImage> getBaseChildrenByDevice(int tenentId ,String userUUID, Device device,boolean isAdmin);
	/**
	 * Paged overload of getBaseChildrenByDevice. It adds startIndex, maxResults, dashboardFlag and
	 * crossDevice, which the four-argument form lacks.
	 */
	List<BackUpImage> getBaseChildrenByDevice(int tenentId ,String userUUID, Device currentDevice,int startIndex, int maxResults,boolean isAdmin,boolean dashboardFlag, boolean crossDevice); 
	List<BackUpImage> getChildrenByFolder(int tenentId ,String userUUID, String path, Device device,boolean isAdmin);
	List<BackUpImage> getChildrenByFolder(int tenentId ,String userUUID, String path, Device device,int startIndex, int maxResults,boolean dashboardFlag,boolean crossDevice);
	
	/**
	 * getLatestFiles has four overloads: an ObjectId with a size, an ObjectId with path and file
	 * name, user only, and a Device with an admin flag.
	 */
	List<BackUpImage> getLatestFiles(int tenentId ,String userUUID, ObjectId id,int size); 
	List<BackUpImage> getLatestFiles(int tenentId ,String userUUID, ObjectId id,String path,String fileName,boolean isSystemLibrary);
	List<BackUpImage> getLatestFiles(int tenantId, String userUUID);
	List<BackUpImage> getLatestFiles(int tenentId ,String userUUID, Device device,boolean isAdmin);
	/**
	 * Boxed Long return, so the type allows null. Check before unboxing.
	 */
	Long getCountOfAllLatestRevisions(int tenentId ,String userUUID, String path, long lastPolledTime);
	List<BackUpImage> getAllLatestFiles(int tenentId ,String userUUID, ObjectId id);
	List<BackUpImage> getAllLatestFiles(int tenantId, String userUUID);
	List<BackUpImage> getAllLatestFiles(int tenentId ,String userUUID, String path, long lastPolledTime, int inPageNo, int inPageSize);
	List<BackUpImage> getBaseFolders(int tenentId ,String userUUID, ObjectId deviceId);
	List<BackUpImage> getBackedUpFolders(int tenentId ,String userUUID, ObjectId bkpId);
	void removeListOfEntriesFromTable(int tenentId ,String userUUID, List<String> fileMd5s, Device device);
	void removeEntryFromTable(int tenentId ,String userUUID, BackUpImage backUpImage);
	List<BackUpImage> getAllBackUpDataForDevice(int tenentId ,String userUUID,Device device);
	List<BackUpImage> getListOfEntriesExceptGivenListFromTable(int tenentId ,String userUUID, List<String> otherDeviceMd5s, Device device);
	BackUpImage getBackUpImageForFile(int tenentId ,String userUUID, String path, String fileName, String md5,boolean isSystemLibrary);
	BackUpImage getBackUpImageForFileWithNullPath(int tenentId ,String userUUID, String fileName, String md5);
	List<BackUpImage> getVersions(int tenentId ,String userUUID, String path,String fileName,Device device,boolean isAdmin);
	List<BackUpImage> getVersionsForNullPath(int tenentId ,String userUUID, String fileName, ObjectId device);
	/**
	 * Boxed Long here. The getTotalSizeUsed overloads that also take deviceName and optionSelected
	 * return List<Object[]> rows instead.
	 */
	Long getTotalSizeUsed(int tenentId ,String userUUID);
	void deleteRevision(int tenentId ,String userUUID, BackUpImage backUpImage);
	List<BackUpImage> getAllOlderRevisionsExcludingCurrentRevision(int tenentId ,String userUUID, String path, long maxTimeStamp);
	List<Device> getAllBackedUpDevice(int tenentId ,String userUUID);
	List<BackUpImage> getAllBackups(int tenentId ,String userUUID, List<Long> serialNumber);
	/**
	 * Rows come back as Object[], so callers read columns by position and the compiler cannot
	 * check their types.
	 */
	List<Object[]> getAllRevisionsStartingFrom(int tenentId ,String userUUID, List<String> serial, List<String> fileName,
			List<String> path, boolean status, int count);
	List<BackUpImage> getAllVersionsOfChildren(int tenentId ,String userUUID, String path, ObjectId id);
	long getCountOfBackupDevices(int tenentId, String userUUID);
	/**
	 * Integer return type allows null. Unboxing to int without a check throws.
	 */
	Integer validateBackupDevice(int tenentId, String userUUID, String deviceUUID);
	List<BackUpImage> getAllFilesForDeviceId(int tenentId ,String userUUID, ObjectId id);
	List<BackUpImage> getAllFilesForExternalStorageUpload(int tenentId ,String userUUID, ObjectId id,List<Long> serialNumber);
	List<BackUpImage> getAllFilesForUserName(int tenentId ,String userUUID, String date,String userName);
	/**
	 * getDeviceHistoryElement has three overloads: this one, one without deviceName, and one
	 * taking dateBefore with an int sizeCheck.
	 */
	List<Object[]> getDeviceHistoryElement(int tenentId ,String userUUID, String optionSelected, String deviceName);
	List<Object[]> getUserHistoryElement(int tenentId ,String userUUID, String optionSelected,
			Map<String, User> userLdapIdMap,
			Map<String, Device> userDeviceUUIDMap);
	List<Object[]> getUserHistoryElement(int tenentId ,String userUUID, String optionSelected);
	List<Object[]> getDeviceHistoryElement(int tenentId ,String userUUID, String optionSelected);
	List<Object[]> getTotalSizeUsed(int tenentId ,String userUUID, String deviceName, String optionSelected, int limit);
	List<Object[]> getTotalSizeUsed(int tenentId ,String userUUID, String deviceName, String optionSelected);
	void deleteBackupFile(int tenentId ,String userUUID, ObjectId objectId);
	ObjectId getBackupIDForDedupifiedFile(int tenentId ,String userUUID, String folderPath, String fileName);
	BackUpImage getBackupImageForDeviceUUID(int tenentId ,String userUUID, String deviceUUID,
			String path, String fileName);
	void saveBackupStatistics(int tenentId ,String userUUID, BackUpImageStatistics backupImageStatistics);
	List<Object[]> getStatisticsForBackup(int tenentId, String userUUID, String deviceName, String date);
	void deleteStatisticsForUser(int tenentId, String userUUID, String deviceUUID);
	Long getTotalSizeUsedForUser(int tenentId, String userUUID);
	void updateAzureFileStatusinBackupImageTable(int tenentId,String userName, ObjectId id, String fileStatus);
    long getStorageUsedForDevice(int tenantId, String userUUID, String dateBefore, String deviceUUID);
    List<KeyValueElement> getBackupImageForDedupifiedFiles(int tenentId ,String userUUID, String devUUID, List<String> md5s);
    public long getStorageUsedByUser(int tenantId, String userUUID);
    long getTotalSizeUsedByUserForDevice(int tenentId, String userUUID, ObjectId id);
    List<Object[]> getDeviceHistoryElement(int tenentId, String userUUID, String dateBefore, int sizeCheck);
    List<Object[]> getUserHistoryElement(int tenentId, String userUUID, String dateBefore, int sizeCheck);
    List<BackUpImage> getBackupImageForMd5s(int tenantId, String userUUID, List<String> md5s);
	/**
	 * Takes two user UUID Strings, userUUID and userUUID2. Swapping them still compiles.
	 */
	void deleteBackupImagesForUser(int tenantId, String userUUID, String userUUID2);
	List<BackUpImage> getChildrenByFolderForAgent(int tenantId, String userUUID, String folderPath,
			Device device, boolean isAdmin, boolean addOnSourceFlag);
	void saveBackupImageInBatch(int tenantId, List<BackUpImage> backupImages, String userUUID);
	/**
	 * Scoped by tenant only; no user UUID narrows the lookup.
	 */
	List<BackUpImage> getBackupImageForServerModifiedTime(int tenantId, List<Long> serverModifiedTimes);
	List<BackUpImage> getBackupImageForMd5WithUserName(int tenantId, String userUUID, List<String> md5s);
	
 List<ObjectId> getListOfDeletedBackupIds(int tenantId,String userUUID,	List<ObjectId> backedupFileIds);
 BackUpImage getParentBackupFileForMd5(int tenantId, String userUUID,
			String deduplicationMd5);
	/**
	 * Unlike most methods here, userUUID comes after the ObjectId. The overload that takes a
	 * Device is chosen by that last argument's type.
	 */
	BackUpImage getBackupFileForID(int tenantId, ObjectId backedupFileId,
			String userUUID);
	List<ChunkFile> getChunkFileNamesForId(int tenantId, String userUUID, String path, String fileName);
	String getBackupIDForMd5(int tenantId, String userUUID,	String deduplicationMd5);
	List<BackUpImage> getContainerChildren(int tenantId, String userUUID,
			Device device);
	void bulkDeleteBackupFiles(int tenantId, String userUUID,
			List<ObjectId> emailIdsToDelete,Device device,String deviceUUID);
	List<BackUpImage> getAllFilesForDevice(int tenantId, String userUUID,
			Device device);
	BackUpImage getBackupImageForDevice(int tenantId, String userUUID,
			Device backupimgdev);
	BackUpImage getBackupImageForDevicePath(int tenantId, String userUUID,
			String path, String fileName);
	
	List<BackUpImage> getAllMyBackupSharedFiles(int tenantId, String userUUID,
			 String searchStr, List<Device> deviceList);
	List<ReBackUpImage> getFilesForReBackup(int tenantId, String userUUID);
	
	 /**
	  * Takes the file id as a String, not an ObjectId, and no user UUID.
	  */
	 BackUpImage  getBackupFileForIDForValidate(int tenantId, String fileId);
	
	void deleteFileInRebackupAndBackup(int tenantId, ObjectId id);
	List<BackUpImage> getLatestFoldersRecursive(int tenantId, String userUUID,
			Device device, String tempPath);
	 /**
	  * This deleteBackupFile overload takes a user name, image and Device. The other one takes a
	  * user UUID and ObjectId.
	  */
	 void deleteBackupFile(int tenantId, String userName ,BackUpImage backupimg, Device device);
	 void saveDeletedBackupFileInDB(int tenentId, String userName, DeletedBackupFile delete, Device device); 
	 List<BackUpImage> getVersionsForAllFolder(int tenentId, String userName, Device device);
	 DeletedBackupFile getDeletedBkpFileByUserAndDeviceUUID(int tenentId, String userName, String deviceUuid);
	 BackUpImage getBackupimgaeByUserNameAndDevice(int tenentId, String userName, Device device);
     DeletedBackupFile getDeletedBkpFileByUserName(int tenentId, String userName);
     List<BackUpImage> getVersionsFilesToDelete(int tenentId ,String userUUID, String path,String fileName,Device bkpDev);
     List<BackUpImage> getBaseChildrenByDeviceandTimeStamp(int tenentId ,String userUUID, Device device,String timeStamp);
     List<BackUpImage> getChildrenByFolderandModifiedTimeStampForAgent(int tenentId, String userUUID, String path, Device device, boolean isAdmin,String timeStamp);
	 BackUpImage getMailBackUpImageInfo(int tenentId, Device device, ObjectId backedUpId);
	 long  getTotalMails(int tenentId, String userUUID, Device device);
	List<BackUpImage> getLatestFoldersRecursiveWithoutStatus(int tenentId,
						String userUUID, Device device, String tempPath);
	List<BackUpImage> getAllChildFilesOfFolder(int tenantId, String userUUID,
						Device device, List<ObjectId> backedUpFileId);
	
	void removeReBkpByIds(int tenentId, List<ObjectId> objectIds);
	 BackUpImage getBackupFileForID(int tenantId, ObjectId backedupFileId,Device bkpDev);
	 List<BackUpImage> getRestBackupFilesForGivenPathfromBackupImage(int tenantId, String userUUID, String path,
				Device device,boolean grpByPath,String subFolderCriteriaStr, boolean isMoreSearchCriteriaAdded);
	 List<BackUpImage> getFilesForSearchStr(int tenantId, String userUUID, String fileExtensions,
				Device device, int startIndex, int pageSize);
	 /**
	  * atomInt and removeCount are AtomicInteger holders, so the callee can change values the
	  * caller then sees. Reusing one instance across calls shares its value.
	  */
	 List<BackUpImage> getMailChildrenByFolder(int tenantId, String userUUID, String tempPath, Device device, int inPageNo, int inPageSize,
		        boolean isFromSourceFolderNode, AtomicInteger atomInt,AtomicInteger removeCount, boolean isDashboardFlag, 
		        boolean isGetAllDevices,String searchNodes,boolean isFromSearchEmails);
	 List<BackUpImage> getLatestFoldersRecursiveWithoutStatusAll(int tenantId,
						String userUUID, Device device, String tempPath);
	 long getCountOfBackupFilesForGivenPathfromBackupImageForExchange(int tenantId, String userUUID, String path,
				Device device,boolean grpByPath, long timeStamp);
	 long getCountOfBackupFilesForGivenPathfromBackupImageForGmail(int tenantId, String userUUID, String path,
				Device device,boolean grpByPath, long timeStamp);
	 List<BackUpImage> getLatestFoldersRecursiveForExchange(int tenantId, String userUUID,
				Device device, String tempPath,boolean isEmailSearchOnly);
	 MailPreview getMailPreviewById(int tenentId, ObjectId backedUpId);
	 MailPreview getMailPreviewByMd5(int tenentId, String md5Value);
	 BackUpImage getBackupImageForFileName(int tenentId, String userUUID, String path, String fileName, String deviceUUID,
				String md5);
	 
	 /**
	  * Gmail counterpart with exactly the same parameter list as getMailChildrenByFolder, so only
	  * the method name selects the variant.
	  */
	 List<BackUpImage> getMailChildrenByFolderForGmail(int tenantId, String userUUID, String tempPath, Device device, int inPageNo, int inPageSize,
		        boolean isFromSourceFolderNode, AtomicInteger atomInt,AtomicInteger removeCount, boolean isDashboardFlag, 
		        boolean isGetAllDevices,String searchNodes,boolean isFromSearchEmails);
	 
	 /**
	  * The parameter named deviceUUID is a Device object, and tenantId comes last rather than
	  * first as in the rest of this interface.
	  */
	 public BackUpImage getLabelIdsByFileNameAndDeviceUUID(Device deviceUUID,String fileName, int tenantId);
	 
	 /**
	  * tenantId is last here too, after the Device and labelId.
	  */
	 public BackUpImage getBackupImageByObjId(Device device, String labelId, int tenantId);
}
