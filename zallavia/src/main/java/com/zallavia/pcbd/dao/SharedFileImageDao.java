/*
 * Declares storage for shared file images, their share history and external restore images. Images
 * are found in four ways: by cloud name with a device path and file name, by keyed fields, by
 * ObjectId, or by user. History reads take a skip value. The getAllShareAH overloads that return a
 * long give one number rather than a list of history entries.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExternalRestoreFileImage;
import com.zallavia.pcbd.domain.SharedFileImage;
import com.zallavia.pcbd.domain.SharedFileImageHistory;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Most methods take no cloudId. Tenant, user and cloud names carry the scope instead.
 */
public interface SharedFileImageDao {

	public void saveFileImage(SharedFileImage fileImage);

	/**
	 * Includes key20. getSharedFileImageByCloud is the same lookup without it.
	 */
	public SharedFileImage getSharedFileImage(String cloudName, String key12, String key14, String key18,String key20);

	public SharedFileImage getSharedFileImageById(ObjectId sharedFileImageId, String cloudName);

	public SharedFileImage getSharedFileImageByCloud(String cloudName, String miniCloudName, String devicePath, String fileName);
	
	public void deleteFileImage(SharedFileImage fileImage);

	/**
	 * Overloaded. This form also takes a list of miniclouds.
	 */
	public List<SharedFileImage> getAllSharedFileImages(String cloudName, String userName, List<String> miniclouds);
	
	public List<SharedFileImage> getAllSharedFileImages(String cloudName, String userName);
	
	public void deleteSharedFileImage(String cloudName, String fileName,String devicePath);
	
	public void saveExternalRestoreFileImage(ExternalRestoreFileImage externalRestoreFileImage);
	
	/**
	 * Deletes many images by id list, while deleteFileImage takes a whole image.
	 */
	void deleteSharedFileImages(List<ObjectId> idList);

	public void saveShareAH(SharedFileImageHistory sharedFileImageHistory);

	public List<SharedFileImageHistory> getAllShareAH(int cloudId, String cloudName, String devicePath, String fileName,String userName, int skipValue);
	
	public void updateSharedFileImage(SharedFileImage sharedFileImage);
	
	public List<SharedFileImage> getAllMySharedFileImages(String cloudName, String userName);

	/**
	 * startDay and endDay bound this history read by two long values, besides cloud and user.
	 */
	public List<SharedFileImageHistory> getAllShareAH(String cloudName, String userName, long startDay,
			long endDay, int skipValue);
	
	
	public List<SharedFileImageHistory> getAllShareAH(int cloudId, String cloudName, String userName, int skipValue);
	
	/**
	 * Same lookup as getSharedFileImageByCloud, but it matches on a device UUID in place of a
	 * minicloud name.
	 */
	public SharedFileImage getSharedFileImageByCloudAndDeviceUUID(String cloudName, String deviceUUID, String devicePath, String fileName);

	/**
	 * Shares its name with the history list readers, but it returns a long, not a list.
	 */
	public long getAllShareAH(String cloudName, String devicePath, String fileName, String userName);

	public long getAllShareAH(String cloudName, String userName);

	public void updateSharedFileImageTOMailList(SharedFileImage sharedFileImage);
	
	public List<SharedFileImage> getAllSharedFilesWithLinkExpiry();
}
