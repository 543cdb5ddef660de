/*
 * Declares the data-access contract for backup and sync file records, their chunk details, backup
 * images and cloud settings. Every method takes an int cloudId first. File-record methods are
 * further scoped by cloudName and userName. Chunk methods are keyed instead by md5, a backup
 * ObjectId or a list of ObjectIds. The two REQUIRES_NEW methods run in their own Spring
 * transaction, separate from any transaction the caller holds.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackupFile;
import com.zallavia.pcbd.domain.ChunkDetail;
import com.zallavia.pcbd.domain.ChunkFile;
import com.zallavia.pcbd.domain.CloudSettings;
import com.zallavia.pcbd.domain.FileRevision;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Tracks the backups done on external storage.
 */
public interface ExternalStorageBackupFileDao {

	public void saveBackupFileInfo(int cloudId,String cloudName,String userName, BackupFile backupFile);
	
	public BackupFile getBackupFile(int cloudId, String cloudName,String userName, String id);
	
	public void saveSyncFileInfo(int cloudId,String cloudName,String userName, BackupFile backupFile);
	
	public BackupFile getSyncFile(int cloudId, String cloudName,String userName, String id);
	
	public void deleteBackupFile(int cloudId, String cloudName,String userName, String id);
	
	public void deleteTableForUser(int cloudId,String cloudName,String userName);
	
	public List<BackupFile> getBackupFilesForGivenPathAndFileName(int cloudId,String cloudName,String userName,String folderPath,String fileName);
	
	public void markBackupFiletoDelete(int cloudId,String cloudName,String userName, String id);
	
	/**
	 * Pages through the user's records by skipping skipValue of them. getCountOfTheTable returns
	 * the total for the same scope, so a caller can stop once skipValue reaches it.
	 */
	public List<BackupFile> getBackupFiles(int cloudId,String cloudName,String userName, int skipValue);
	
	public long getCountOfTheTable(int cloudId,String cloudName,String userName);

	public BackupFile getBackupFileForDedupBackupId(int cloudId,String cloudName,String userName, String dedupBackupId);
	
	public BackupFile getLastBackupFile(int cloudId,String cloudName,String userName);

	public int getchunkFileCountForGivenPath(int cloudId,String cloudName,String userName, String cloudStoragePath);

	/**
	 * Unlike the path-based methods, this takes no collection name or instance id; the backup id
	 * and the isCompressed flag are the only context given.
	 */
	public void saveChunksForBackup(int cloudId,ObjectId backupId, List<ChunkFile> chunkFiles, boolean isCompressed);

	/**
	 * REQUIRES_NEW suspends any transaction the caller has open and commits this save in a new
	 * one. The chunk detail therefore persists even if the caller's transaction later rolls back.
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public void saveChunkDetail(int cloudId, ChunkDetail chunkDetail);
   
    /**
     * Also REQUIRES_NEW, so this md5 lookup runs in a fresh transaction rather than joining the
     * caller's, the same way saveChunkDetail does.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public ChunkDetail getChunkDetailForMd5(int cloudId, String md5);

	public BackUpImage getBackupImageForId(int cloudId, String id);

	/**
	 * This form takes only cloudId, so the implementation alone picks which chunks go. The
	 * ObjectId-list overload below lets a caller delete exactly the ids it chose, such as those of
	 * the chunks getUnReferencedChunks returned.
	 */
	public void deleteUnReferencedChunks(int cloudId);

	public void deleteRevision(int cloudId,String cloudName,FileRevision fileRevision);

	public BackUpImage getLastBackupImageFile(int cloudId,String userName);

	public List<ChunkDetail> getUnReferencedChunks(int cloudId);

	public void deleteUnReferencedChunks(int cloudId,List<ObjectId> objectIds);

	public List<BackupFile> getAllSyncFiles(int cloudId,String cloudName, String userName,
			List<ObjectId> sharedIds);
	
	public void deleteSyncFiles(int cloudId,List<ObjectId> objectIds, String cloudName);

	/**
	 * checkWithUserCaseSensitive is a caller-chosen switch for how userName is compared. The same
	 * flag appears on each md5-and-user lookup below.
	 */
	public ChunkDetail getChunkDetailForMd5AndUserName(int cloudId,String md5, String userName, boolean checkWithUserCaseSensitive);
	
	public FileRevision getSyncFileByUserName(int cloudId,String cloudName, String userName, List<ObjectId> allMySharedFilesIds);
	
	public BackupFile getSyncFileByUserNameFileNameandFilePath(int cloudId,String cloudName, String userName,
			                                                          String fileName,String filePath);
	
	public void updateChunkDetail(int cloudId, ChunkDetail chunkDetail);
	
	/**
	 * Overload of the two-argument lookup above, with a userName and the isUpload and
	 * checkWithUserCaseSensitive flags added; this one is not marked transactional.
	 */
	public ChunkDetail getChunkDetailForMd5(int cloudId, String md5, String dedupType, String userName, boolean isUpload, boolean checkWithUserCaseSensitive);

	public ChunkDetail getChunkDetailForMd5ForRestore(int cloudId, String md5, String dedupType,
			String userName, boolean isUpload,
			boolean checkWithUserCaseSensitive);

	/**
	 * Takes the same arguments as the single-result lookups but returns a List, for callers that
	 * need every matching chunk detail.
	 */
	public List<ChunkDetail> getChunkDetailListForMd5(int cloudId, String md5, String dedupType,
			String userName, boolean isUpload, boolean checkWithUserCaseSensitive);

	public CloudSettings getCloudSettings(int cloudId);
}
