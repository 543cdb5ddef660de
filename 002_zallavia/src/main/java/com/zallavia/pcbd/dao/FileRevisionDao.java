package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackupFile;
import com.zallavia.pcbd.domain.ChunkDetail;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.DailySyncOverView;
import com.zallavia.pcbd.domain.FileRevision;
import com.zallavia.pcbd.domain.SyncOverView;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Every method except derefrenaceChunks takes the customer id first.
 */
public interface FileRevisionDao {

	public FileRevision getLatestRevision(int customerId,String userName, ObjectId fileId);
	
	public FileRevision getLatestPresentRevision(int customerId,String userName, ObjectId fileId);
	
	public FileRevision getPresentRevisionByRevisionNumber(int customerId,String userName, ObjectId fileId, int revisionNumber);
	
	/**
	 * There are three overloads of getAllRevisions: by file id, by file id with a limit, and by a
	 * list of revision numbers given as Long.
	 */
	public List<FileRevision> getAllRevisions(int customerId,String userName, ObjectId fileId);
	
	public List<FileRevision> getAllRevisions(int customerId,String userName, ObjectId fileId, int limit);

	public void saveRevision(int customerId,String userName, FileRevision fileRevision);
	
	public List<FileRevision> getLatestByRevisionsByConsoIds(int customerId,String userName,List<ObjectId> consolidatedImageIds, String instanceId);
	
	public List<FileRevision> getLatestMCByRevisionsByConsoIds(int customerId,String userName,List<ObjectId> consolidatedImageIds, String instanceId);
	
	public List<FileRevision> getAllRevisionsImagesByPathAndStatus(int customerId,String collectionName,String filePath,long lastBackUpTimestamp,String instanceId);
	
	public List<FileRevision> getAllRevisionsImagesByPathAndStatusForMC(int customerId,String collectionName,String filePath,long lastBackUpTimestamp,String instanceId);
	
	public List<FileRevision> getAllRevisionsImagesByPath(int customerId,String collectionName,String filePath,long lastBackUpTimestamp);
	
	public List<FileRevision> getAllLatestFileRevisionsImagesByIndexes(int customerId,String collectionName, String instanceId, long lastBackUpTimestamp, int startIndex, int endIndex);

	public List<FileRevision> getAllLatestFileRevisionsImagesByIndexesForUser(int customerId, String collectionName, String filePath, long lastBackUpTimestamp, int startIndex, int endIndex, String userName);

	/**
	 * Returns a boxed Double, and the counts below return boxed Long, so the type permits null and
	 * unboxing without a check can throw NullPointerException.
	 */
	public Double getTotalSumOfFileSize(int customerId,String collectionName);

	public List<FileRevision> getAllOlderRevisionsExcludingCurrentRevision(int customerId,String collectionName,String filePath,long lastBackUpTimestamp);

	public Long getCountOfAllFileRevisionsHavingStatus(int customerId,String instanceId, String status);

	public List<ObjectId> getLatestFileRevisionConsolidatedIds(int customerId,String collectionName, String instanceId, int startIndex, int endIndex);
	
	public List<FileRevision> getAllFileRevisionsForIds(int customerId,String userName,List<ObjectId> consolidatedIds);
	
	public Long getCountOfAllLatestFileRevisions(int customerId, String collectionName, String instanceId, long currentBackUpTime);

	public List<FileRevision> getAllLatestFileRevisions(int customerId, String collectionName);
	
	public List<FileRevision> getAllLatestFileRevisions(int customerId,String collectionName, String instanceId, long currentBackUpTime,int startIndex, int endIndex);
	
	public List<FileRevision> getAllRevisions(int customerId,String userName, List<Long> revisions);

	/**
	 * Rows come back as untyped Object arrays, so the element order is set by the implementation,
	 * not by this signature.
	 */
	public List<Object[]> getAllRevisionsExcludingStatusStartingFrom(int customerId,String collectionName, List<ObjectId> original, String status,int limit);

	public List<Object[]> getAllRevisionsWithStatusStartingFrom(int customerId,String collectionName, List<ObjectId> original, String status,int limit);
	
	/**
	 * Overloaded: this form filters by last backup time, the next one by a list of version ids.
	 */
	public List<String> getRevisionsAccordingToFilePath(int customerId,String collectionName, List<String> filePaths, long lastBackupTime);

	public List<String> getRevisionsAccordingToFilePath(int customerId,String collectionName,List<String> filePaths,List<ObjectId> versions);
	
	/**
	 * The limit here is a long, unlike the int limits elsewhere in this interface.
	 */
	public List<String> getRevisionAccordingToFilePathExcludingCurrentRevision(
			int customerId,String collectionName, String filePath, long lastBackupTime, long limit);

	public long getRevisionCountOfFilePathExcludingCurrentRevision(
			int customerId,String collectionName, String filePath, long lastBackupTime,ObjectId currentRevisionId);

	public void deleteRevision(int customerId,String collectionName,FileRevision fileRevision);
	
	public List<FileRevision> getAllRevisionsAccordingToFilePath(
			int customerId,String collectionName,String instanceId);

	public void deleteAllRevisionsAccordingToFilePath(int customerId,
			String collectionName);

	public List<String> getRevisionsAccordingToFilePathExcludingMiniCloud(int customerId,String collectionName, List<String> filePaths, long lastBackupTime, String miniCloudName);

	public FileRevision getRevision(int customerId,String deviceId, String consolidatedImageId);

	public void updateExternalStorageStatusOfFile(int customerId,String collectionName,ObjectId objectId,String status);
	
	public FileRevision getLatestRevisionForDownload(int customerId,String collectionName, ObjectId fileId);
	
	public boolean isFilesInBlukrypt(int customerId,String blukryptStatus,String reboLocation,String instanceId);
	
	public FileRevision getFirstOldRevisionByRevisionNumber(int customerId,ObjectId fileId,int revisionNumber);

	public long getCountOfVersionsForFile(int customerId,ObjectId fileId);
	
	public List<FileRevision> getAllFilesTobeDeleted(int customerId,long timeStamp);
	
	public void saveSyncOverview(int customerId, SyncOverView syncOverView);

	public SyncOverView getSyncOverview(int customerId);
	
	public void saveDailySyncOverview(int customerId, DailySyncOverView dailySyncOverview);
	
	public DailySyncOverView getDailySyncOverview(int customerId, long date);

	public void deleteOldSyncOverView(int customerId);
	
	/**
	 * Overload that adds a device id to the collection name and instance id arguments.
	 */
	public List<ObjectId> getLatestFileRevisionConsolidatedIds(int customerId,String collectionName, String instanceId, String deviceId,int startIndex, int endIndex);

	public FileRevision getAllFileRevisionsForConsoId(int customerId,String collectionName,ObjectId consolidatedImageId);
	
	public BackupFile getSyncFile(int customerId, String loggedInUser, String syncDestinationDB);
	
	public ChunkDetail getChunkDetailForSyncFiles(int customerId,String loggedInUser,String collection, String md5);
	
	public void saveChunkDetail(int customerId,ChunkDetail chunkDetail);
	
	/**
	 * The only method here that takes no customer id.
	 */
	public void derefrenaceChunks(String loggedInUser, Cloud cloud, FileRevision fileRevision);
	
	public FileRevision getLatestAddedStateRevision(int customerId,String userName, ObjectId fileId);
	
	public void removeRevisionsByConsId(int customerId,String userName);
	
	public void removeConsolidatedImagebyId(int customerId,String userName);
	
	
	public void removeRevisionsByUserName(int customerId,String userName, List<ObjectId> revisions);

	public void removeConsolidatedImagebyUserName(int customerId,String userName, List<ObjectId> consolidataedImages);
	
	public List<ConsolidatedImage> getAllMySharedFiles(int customerId,String userName, String collectionName);

	public ConsolidatedImage getConsolidatedImageForMC(int customerId, String id);
	
	public List<ConsolidatedImage> getAllChildFilesOfFolder(int customerId,String filePath,String collectionName,boolean status);

	public List<ConsolidatedImage> getAllChildFilesOfFolderMC(int customerId,String filePath,String collectionName,boolean status);

	
}
