/*
 * Declares reads and writes for FileRevision records, along with related ConsolidatedImage
 * entries, ChunkDetail entries, BackupFile sync files and sync overview totals. Revisions are
 * addressed by the ObjectId of their ConsolidatedImage, by revision number, by file path, or by
 * status and timestamp. Several list reads are paged by an int offset followed by a row count.
 * Some methods repeat names and signatures found in ConsolidatedImageDao and
 * ExternalStorageBackupFileDao, so a change to one may need the matching change in the other.
 */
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

	/**
	 * getLatestPresentRevision, getLatestRevisionForDownload and getLatestAddedStateRevision share
	 * this parameter list, so the name alone picks which single revision comes back for the
	 * consolidateImageId.
	 */
	public FileRevision getLatestRevision(int cloudId,String cloudName, ObjectId consolidateImageId);
	
	public FileRevision getLatestPresentRevision(int cloudId,String cloudName, ObjectId consolidateImageId);
	
	/**
	 * Takes the revision number as an int. getFirstOldRevisionByRevisionNumber also takes one, but
	 * without a cloudName.
	 */
	public FileRevision getPresentRevisionByRevisionNumber(int cloudId,String cloudName, ObjectId consolidateImageId, int revisionNumber);
	
	/**
	 * There are three overloads of getAllRevisions: by file id, by file id with a limit, and by a
	 * list of revision numbers given as Long.
	 */
	public List<FileRevision> getAllRevisions(int cloudId,String cloudName, ObjectId consolidateImageId);
	
	public List<FileRevision> getAllRevisions(int cloudId,String cloudName, ObjectId consolidateImageId, int noOfRevisions);

	public void saveRevision(int cloudId,String cloudName, FileRevision fileRevision);
	
	/**
	 * userName comes last here, after the id list. getLatestMCByRevisionsByConsoIds takes the same
	 * arguments.
	 */
	public List<FileRevision> getLatestByRevisionsByConsoIds(int cloudId,String cloudName,List<ObjectId> consoIdList, String userName);
	
	public List<FileRevision> getLatestMCByRevisionsByConsoIds(int cloudId,String cloudName,List<ObjectId> consoIdList, String userName);
	
	/**
	 * path, timestamp and status are the filters, and status is a plain String. The ForMC variant
	 * takes the same arguments, and getAllRevisionsImagesByPath drops the status.
	 */
	public List<FileRevision> getAllRevisionsImagesByPathAndStatus(int cloudId,String cloudName,String path,long timestamp,String status);
	
	public List<FileRevision> getAllRevisionsImagesByPathAndStatusForMC(int cloudId,String cloudName,String path,long timestamp,String status);
	
	public List<FileRevision> getAllRevisionsImagesByPath(int cloudId,String cloudName,String path,long timestamp);
	
	/**
	 * offset and rows are adjacent ints, so swapping them compiles. The ForUser variant below adds
	 * a userName at the end.
	 */
	public List<FileRevision> getAllLatestFileRevisionsImagesByIndexes(int cloudId,String cloudName, String status, long timestamp, int offset, int rows);

	public List<FileRevision> getAllLatestFileRevisionsImagesByIndexesForUser(int cloudId, String cloudName, String status, long timestamp, int offset, int rows, String userName);

	/**
	 * Returns a boxed Double, and the counts below return boxed Long, so the type permits null and
	 * unboxing without a check can throw NullPointerException.
	 */
	public Double getTotalSumOfFileSize(int cloudId,String cloudName);

	/**
	 * The status argument is a String named deletedStatus, followed by a long timestamp.
	 */
	public List<FileRevision> getAllOlderRevisionsExcludingCurrentRevision(int cloudId,String cloudName,String deletedStatus,long timestamp);

	public Long getCountOfAllFileRevisionsHavingStatus(int cloudId,String cloudName, String status);

	/**
	 * getLatestFileRevisionConsolidatedIds has a second overload that adds a deviceId String just
	 * before offset.
	 */
	public List<ObjectId> getLatestFileRevisionConsolidatedIds(int cloudId,String cloudName, String status, int offset, int rows);
	
	public List<FileRevision> getAllFileRevisionsForIds(int cloudId,String cloudName,List<ObjectId> consoIds);
	
	/**
	 * revisionCount is a long, unlike the int revisionNumber used by the single-revision lookups.
	 */
	public Long getCountOfAllLatestFileRevisions(int cloudId, String cloudName, String status, long revisionCount);

	/**
	 * This overload takes no filters. The one below adds status, revisionCount, offset and limit.
	 */
	public List<FileRevision> getAllLatestFileRevisions(int cloudId, String cloudName);
	
	public List<FileRevision> getAllLatestFileRevisions(int cloudId,String cloudName, String status, long revisionCount,int offset, int limit);
	
	/**
	 * Takes revision ids as a List of Long, while the other getAllRevisions overloads take the
	 * consolidated image ObjectId.
	 */
	public List<FileRevision> getAllRevisions(int cloudId,String cloudName, List<Long> revisionIds);

	/**
	 * Rows come back as untyped Object arrays, so the element order is set by the implementation,
	 * not by this signature.
	 */
	public List<Object[]> getAllRevisionsExcludingStatusStartingFrom(int cloudId,String cloudName, List<ObjectId> consolidateImageIds, String status,int offset);

	/**
	 * Takes the same arguments as getAllRevisionsExcludingStatusStartingFrom. Only the name tells
	 * the two apart.
	 */
	public List<Object[]> getAllRevisionsWithStatusStartingFrom(int cloudId,String cloudName, List<ObjectId> consolidateImageIds, String status,int offset);
	
	/**
	 * Overloaded: this form filters by last backup time, the next one by a list of version ids.
	 */
	public List<String> getRevisionsAccordingToFilePath(int cloudId,String cloudName, List<String> fsPaths, long timestamp);

	public List<String> getRevisionsAccordingToFilePath(int cloudId,String cloudName,List<String> fsPaths,List<ObjectId> revisionIds);
	
	/**
	 * revisionId is a long here, but an ObjectId in
	 * getRevisionCountOfFilePathExcludingCurrentRevision just below.
	 */
	public List<String> getRevisionAccordingToFilePathExcludingCurrentRevision(
			int cloudId,String cloudName, String fsPath, long timestamp, long revisionId);

	/**
	 * Returns a primitive long, so it cannot come back null, unlike the boxed Long counts above.
	 */
	public long getRevisionCountOfFilePathExcludingCurrentRevision(
			int cloudId,String cloudName, String fsPath, long timestamp,ObjectId revisionId);

	/**
	 * ExternalStorageBackupFileDao.deleteRevision has the same signature.
	 */
	public void deleteRevision(int cloudId,String cloudName,FileRevision fileRevision);
	
	public List<FileRevision> getAllRevisionsAccordingToFilePath(
			int cloudId,String cloudName,String path);

	/**
	 * Takes no cloudName, unlike getAllRevisionsAccordingToFilePath just above.
	 */
	public void deleteAllRevisionsAccordingToFilePath(int cloudId,
			String path);

	/**
	 * Takes the same arguments as the timestamp overload of getRevisionsAccordingToFilePath, with
	 * one miniCloudPath String added.
	 */
	public List<String> getRevisionsAccordingToFilePathExcludingMiniCloud(int cloudId,String cloudName, List<String> fsPaths, long timestamp, String miniCloudPath);

	/**
	 * The revision id is passed as a String rather than an ObjectId.
	 */
	public FileRevision getRevision(int cloudId,String cloudName, String revisionId);

	public void updateExternalStorageStatusOfFile(int cloudId,String cloudName,ObjectId syncRevisionId,String storagePlace);
	
	public FileRevision getLatestRevisionForDownload(int cloudId,String cloudName, ObjectId consolidateImageId);
	
	/**
	 * Takes no cloudName. It is scoped by user name, path and file name, and returns a primitive
	 * boolean.
	 */
	public boolean isFilesInBlukrypt(int cloudId,String userName,String path,String fileName);
	
	public FileRevision getFirstOldRevisionByRevisionNumber(int cloudId,ObjectId consolidateImageId,int revisionNumber);

	public long getCountOfVersionsForFile(int cloudId,ObjectId consId);
	
	/**
	 * Takes no cloudName. Its only filter is the long filesExpiredDate.
	 */
	public List<FileRevision> getAllFilesTobeDeleted(int cloudId,long filesExpiredDate);
	
	public void saveSyncOverview(int cloudId, SyncOverView syncOverview);

	public SyncOverView getSyncOverview(int cloudId);
	
	public void saveDailySyncOverview(int cloudId, DailySyncOverView dailySyncOverView);
	
	/**
	 * Looks up one DailySyncOverView by cloudId and a long millisecond value.
	 */
	public DailySyncOverView getDailySyncOverview(int cloudId, long currentMillisSeconds);

	public void deleteOldSyncOverView(int cloudId);
	
	/**
	 * Overload that adds a device id to the collection name and instance id arguments.
	 */
	public List<ObjectId> getLatestFileRevisionConsolidatedIds(int cloudId,String cloudName, String status, String deviceId,int offset, int rows);

	/**
	 * Despite getAll in its name, this returns a single FileRevision for one consolidated image
	 * id.
	 */
	public FileRevision getAllFileRevisionsForConsoId(int cloudId,String cloudName,ObjectId consolidateImageId);
	
	/**
	 * userName comes before syncCollection, and both are Strings.
	 */
	public BackupFile getSyncFile(int cloudId, String userName, String syncCollection);
	
	public ChunkDetail getChunkDetailForSyncFiles(int cloudId,String userName,String collection, String md5);
	
	/**
	 * ExternalStorageBackupFileDao.saveChunkDetail has the same signature but carries REQUIRES_NEW
	 * there, while this one has no annotation.
	 */
	public void saveChunkDetail(int cloudId,ChunkDetail chunkDetail);
	
	/**
	 * The only method here that takes no customer id.
	 */
	public void derefrenaceChunks(String userName, Cloud cloud, FileRevision fileRevision);
	
	public FileRevision getLatestAddedStateRevision(int cloudId,String cloudName, ObjectId consolidateImageId);
	
	/**
	 * Takes only a user name with no id list, as does removeConsolidatedImagebyId below. The
	 * ByUserName forms add a list of ObjectIds.
	 */
	public void removeRevisionsByConsId(int cloudId,String userName);
	
	public void removeConsolidatedImagebyId(int cloudId,String userName);
	
	
	public void removeRevisionsByUserName(int cloudId,String userName, List<ObjectId> revisionIds);

	public void removeConsolidatedImagebyUserName(int cloudId,String userName, List<ObjectId> consolidatedImageIds);
	
	/**
	 * Takes userName before cloudName, the reverse of ConsolidatedImageDao.getAllMySharedFiles.
	 * Both are Strings, so a swapped call compiles.
	 */
	public List<ConsolidatedImage> getAllMySharedFiles(int cloudId,String userName, String cloudName);

	/**
	 * The id is passed as a String rather than an ObjectId.
	 */
	public ConsolidatedImage getConsolidatedImageForMC(int cloudId, String id);
	
	/**
	 * filePath comes before cloudName here, unlike most methods in this interface, and the status
	 * flag is last. The MC variant has the same order.
	 */
	public List<ConsolidatedImage> getAllChildFilesOfFolder(int cloudId,String filePath,String cloudName,boolean status);

	public List<ConsolidatedImage> getAllChildFilesOfFolderMC(int cloudId,String filePath,String cloudName,boolean status);

	
}
