/*
 * Declares the storage operations for synced files: consolidated images, file revisions, backup
 * files and images, mini-clouds and file info. Most methods take a tenant id, and many also take a
 * device UUID, to choose whose data they touch. The revision methods link revisions to a shared
 * file image by its ObjectId and select a revision by number.
 */
package com.zallavia.pcsd.dao;

import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackupFile;
import com.zallavia.pcbd.domain.ConsolidatedImage;
import com.zallavia.pcbd.domain.FileInfo;
import com.zallavia.pcbd.domain.FileRevision;
import com.zallavia.pcbd.domain.MiniCloud;
import com.zallavia.pcbd.domain.User;

import java.util.List;

import org.bson.types.ObjectId;

public interface SyncFileDao {

	/**
	 * The final modifiers on devicePath and fileName do not bind implementations, which may
	 * declare those parameters without final.
	 */
	public ConsolidatedImage getConsolidatedImageDBRecordByDevicePath(int tenantId, String deviceUUID, String miniCloudId, final String devicePath, 

			final String fileName);
	
	public void saveToConsolidatedImageDB(int tenantId, String deviceUUID, ConsolidatedImage consolidatedImage);	
	
	public void saveRevision(int tenantId, String deviceUUID, FileRevision fileRevision);
	
	/**
	 * An overload further down, with the same name, deletes by device path instead of by a
	 * revision object.
	 */
	public void deleteRevision(int tenantId, String deviceUUID, FileRevision fileRevision);
	
	public FileRevision getPresentRevisionByRevisionNumber(int tenantId, String deviceUUID,ObjectId sharedFileImageId, int currentRevision);
	
	public List<MiniCloud> getAllMiniClouds(int tenantId);
	
	public FileRevision getLatestRevision(int tenantId, String deviceUUID, ObjectId sharedFileImageId);
	
	BackupFile getLastSyncFile(int tenantId, String deviceUUID, String devicePath);
	
	public int getChunkFileCountForGivenPath(int tenantId, String deviceUUID, String devicePath);
	
	/**
	 * Another overload with this name returns a BackUpImage and takes a User and a MiniCloud
	 * instead of path strings.
	 */
	BackupFile getSyncFileForId(int tenantId, String deviceUUID, String chunkFileDeviceName, String deviceName, String devicePath);
	
	BackupFile getSyncFileForMd5(int tenantId, String deviceUUID, String userName, String deviceName, String md5);
	
	void deleteRevision(int tenantId, String deviceUUID, String devicePath);
	
	ConsolidatedImage getConsolidatedImageDBRecordByDevicePathWithoutRegex(int tenantId, String deviceUUID,
			String userName, String devicePath, String deviceName);
	MiniCloud getMiniCloudByName(int tenantId, String miniCloudName);	
	
	MiniCloud getMiniCloudById(int tenantId, String miniCloudId);
	
	/**
	 * This variant takes the user and device names beside the FileInfo, which saveFileInfoInMongo
	 * does not.
	 */
	public boolean saveFileInfoForSync(FileInfo fileInfo, String userName, String deviceName);

	boolean saveFileInfoInMongo(FileInfo fileInfo);

	void removeBackupFromTempDb(int tenantId, String userName, ObjectId deviceName, boolean revision);
	
	void removeSyncBackUpImageFile(int tenantId,String deviceName);
	
	public BackUpImage getSyncFileForId(int tenantId, String userName, User user, MiniCloud miniCloud);

	BackUpImage getBackUpImageByObjectId(int tenantId, String userName, MiniCloud miniCloud);
	
}
