package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.ExternalStorageFileImageDao;
import com.zallavia.pcbd.domain.ExternalStorageFileImage;

import java.util.List;

import org.bson.types.ObjectId;

/**
 * Images are saved to the cloud's Mongo database. The lookups below return null rather than an
 * empty list, so callers must check for null.
 */
public class ExternalStorageFileImageDaoImpl implements ExternalStorageFileImageDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveExternalStorageImage(int cloudId, String bkpCollectionName,
			ExternalStorageFileImage externalStorageFileImage)
	{
		 // save inserts when there is no id and replaces the stored document otherwise.
		 paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(externalStorageFileImage);
	}

	@Override
	public void saveExternalStorageImages(int cloudId, String bkpCollectionName, List<ExternalStorageFileImage> externalStorageFileImages) 
	{
		// Each image is a separate write, so a failure partway leaves the earlier images saved.
		for (ExternalStorageFileImage externalStorageFileImage : externalStorageFileImages) 
		{
			paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(externalStorageFileImage);
		}

	}

	@Override
	public List<ExternalStorageFileImage> getExternalStorageFileImages(int cloudId, String bkpCollectionName, ObjectId deviceId) 
	{
		return null;
	}

	@Override
	public List<Long> getBackupIdForExternalStorageFileImages(int cloudId, String bkpCollectionName, ObjectId deviceId) 
	{
		return null;
	}

	@Override
	public ExternalStorageFileImage getExternalStorageFileImage(int cloudId, String bkpCollectionName, String filePath, String fileName, ObjectId deviceId) {
		return null;
	}	
}
