package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.ExternalRestoreFileImage;
import com.zallavia.pcbd.domain.SharedFileImage;
import com.zallavia.pcbd.domain.SharedFileImageHistory;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Most methods take no companyId. Tenant, user and cloud names carry the scope instead.
 */
public interface SharedFileImageDao {

	public void saveFileImage(SharedFileImage fileImage);

	/**
	 * Includes versionId. getSharedFileImageByCloud is the same lookup without it.
	 */
	public SharedFileImage getSharedFileImage(String userName, String cloudName, String path, String shareName,String versionId);

	public SharedFileImage getSharedFileImageById(ObjectId sharedFileId, String currentTenant);

	public SharedFileImage getSharedFileImageByCloud(String userName, String cloudName, String path, String shareName);
	
	public void deleteFileImage(SharedFileImage fileImage);

	/**
	 * Overloaded. This form also takes an emailList.
	 */
	public List<SharedFileImage> getAllSharedFileImages(String currentTenant, String userName, List<String> emailList);
	
	public List<SharedFileImage> getAllSharedFileImages(String currentTenant, String userName);
	
	public void deleteSharedFileImage(String currentTenant, String userName,String path);
	
	public void saveExternalRestoreFileImage(ExternalRestoreFileImage filerestoreImage);
	
	void deleteSharedFileImages(List<ObjectId> sharedFileImageIds);

	public void saveShareAH(SharedFileImageHistory sfiHistory);

	public List<SharedFileImageHistory> getAllShareAH(int compId, String tenantName, String cloud, String path,String fileName, int status);
	
	public void updateSharedFileImage(SharedFileImage sharedFileImage);
	
	public List<SharedFileImage> getAllMySharedFileImages(String currentTenant, String userName);

	/**
	 * getAllShareAH has five overloads. The list forms take long timestamps with an offset. The
	 * long-returning counts take String timestamps or none.
	 */
	public List<SharedFileImageHistory> getAllShareAH(String clientName, String cloudName, long fromTimeStamp,
			long toTimeStamp, int offSet);
	
	
	public List<SharedFileImageHistory> getAllShareAH(int companyId, String currentTenant, String userName, int offset);
	
	public SharedFileImage getSharedFileImageByCloudAndDeviceUUID(String userName, String cloudName, String path, String fileName);

	/**
	 * This count takes its timestamps as Strings, unlike the list overload above that takes longs,
	 * so passing longs here does not compile.
	 */
	public long getAllShareAH(String clientName, String cloudName, String fromTimeStamp, String toTimeStamp);

	public long getAllShareAH(String clientName, String cloudName);

	public void updateSharedFileImageTOMailList(SharedFileImage sharedFileImage);
	
	public List<SharedFileImage> getAllSharedFilesWithLinkExpiry();
}
