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

	/**
	 * Every method here takes the customer id first; the collection name and instance id follow
	 * where the call needs them.
	 */
	public void saveBackupFileInfo(int customerId,String collectionName,String instanceId, BackupFile backup);
	
	public BackupFile getBackupFile(int customerId, String collectionName,String instanceId, String filePath);
	
	public void saveSyncFileInfo(int customerId,String collectionName,String instanceId, BackupFile backup);
	
	public BackupFile getSyncFile(int customerId, String collectionName,String instanceId, String filePath);
	
	public void deleteBackupFile(int customerId, String collectionName,String instanceId, String filePath);
	
	public void deleteTableForUser(int customerId,String collectionName,String instanceId);
	
	public List<BackupFile> getBackupFilesForGivenPathAndFileName(int customerId,String collectionName,String instanceId,String filePath,String fileName);
	
	public void markBackupFiletoDelete(int customerId,String collectionName,String instanceId, String filePath);
	
	public List<BackupFile> getBackupFiles(int customerId,String collectionName,String instanceId, int noOfDays);
	
	/**
	 * Returns a primitive long, so unlike the boxed counts in FileRevisionDao it cannot come back
	 * null.
	 */
	public long getCountOfTheTable(int customerId,String collectionName,String instanceId);

	public BackupFile getBackupFileForDedupBackupId(int customerId,String collectionName,String instanceId, String dedupBackupId);
	
	public BackupFile getLastBackupFile(int customerId,String collectionName,String instanceId);

	public int getchunkFileCountForGivenPath(int customerId,String collectionName,String instanceId, String filePath);

	/**
	 * Unlike the path-based methods, this takes no collection name or instance id; the backup id
	 * and the dedup flag are the only context given.
	 */
	public void saveChunksForBackup(int customerId,ObjectId backupId, List<ChunkFile> chunkFiles, boolean dedup);

	/**
	 * REQUIRES_NEW makes Spring suspend any caller transaction and commit this save on its own, so
	 * it stays even if the caller's transaction rolls back. Spring applies it only to calls made
	 * through its proxy.
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public void saveChunkDetail(int customerId, ChunkDetail chunkDetail);
   
    /**
     * This read also runs in a fresh transaction of its own rather than joining the caller's. The
     * six-argument overload further down carries no such annotation.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public ChunkDetail getChunkDetailForMd5(int customerId, String md5);

	public BackUpImage getBackupImageForId(int customerId, String id);

	/**
	 * Overloaded: this form takes only the customer id, while the form further down also takes an
	 * explicit list of ids to delete.
	 */
	public void deleteUnReferencedChunks(int customerId);

	public void deleteRevision(int customerId,String collectionName,FileRevision fileRevision);

	public BackUpImage getLastBackupImageFile(int customerId,String collectionName);

	public List<ChunkDetail> getUnReferencedChunks(int customerId);

	public void deleteUnReferencedChunks(int customerId,List<ObjectId> deleteList);

	public List<BackupFile> getAllSyncFiles(int customerId,String collectionName, String instanceId,
			List<ObjectId> objectIdList);
	
	public void deleteSyncFiles(int customerId,List<ObjectId> objectIdList, String instanceId);

	public ChunkDetail getChunkDetailForMd5AndUserName(int customerId,String userName, String md5, boolean encryption);
	
	public FileRevision getSyncFileByUserName(int customerId,String collectionName, String instanceId, List<ObjectId> objectIdList);
	
	public BackupFile getSyncFileByUserNameFileNameandFilePath(int customerId,String collectionName, String instanceId,
			                                                          String fileName,String filePath);
	
	public void updateChunkDetail(int customerId, ChunkDetail chunkDetail);
	
	/**
	 * Overload of the two-argument lookup above, with user names and encryption and compression
	 * flags added; this one is not marked transactional.
	 */
	public ChunkDetail getChunkDetailForMd5(int customerId, String userName, String loggedInUser, String md5, boolean encryption, boolean compressed);

	public ChunkDetail getChunkDetailForMd5ForRestore(int customerId, String userName, String loggedInUser,
			String chunkMD5, boolean isBluKryptEnabled,
			boolean isCompressionOpted);

	public List<ChunkDetail> getChunkDetailListForMd5(int customerId, String collection, String instanceId,
			String fileMd5, boolean isBluKryptEnabled, boolean isCompressionOpted);

	public CloudSettings getCloudSettings(int customerId);
}
