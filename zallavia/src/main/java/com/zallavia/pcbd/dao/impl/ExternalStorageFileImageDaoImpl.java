/*
 * Writes external storage file images to a cloud's Mongo database and reads them back, either by
 * device alone or by path, name and device together. Each call gets the template for the cloudId
 * from paracloudMongoFactoryUtils. The collection used is the one mapped to
 * ExternalStorageFileImage.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.ExternalStorageFileImageDao;
import com.zallavia.pcbd.domain.ExternalStorageFileImage;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Images are saved to the cloud's Mongo database and found there by their device. No stored field
 * holds a backup id of type Long, so getBackupIdForExternalStorageFileImages returns null.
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
		 paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(externalStorageFileImage);
	}

	@Override
	public void saveExternalStorageImages(int cloudId, String bkpCollectionName, List<ExternalStorageFileImage> externalStorageFileImages) 
	{
		// Images are saved one at a time, so an exception stops the loop with the earlier images
		// already stored.
		for (ExternalStorageFileImage externalStorageFileImage : externalStorageFileImages) 
		{
			paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(externalStorageFileImage);
		}

	}

	@Override
	public List<ExternalStorageFileImage> getExternalStorageFileImages(int cloudId, String bkpCollectionName, ObjectId deviceId) 
	{
		// Returns every image whose deviceId equals the given ObjectId, or an empty list when
		// there are none.
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId)
				.find(new Query(Criteria.where("deviceId").is(deviceId)), ExternalStorageFileImage.class);
	}

	@Override
	public List<Long> getBackupIdForExternalStorageFileImages(int cloudId, String bkpCollectionName, ObjectId deviceId) 
	{
		return null;
	}

	@Override
	public ExternalStorageFileImage getExternalStorageFileImage(int cloudId, String bkpCollectionName, String filePath, String fileName, ObjectId deviceId) {
		Criteria criteria = new Criteria();
		// All three conditions must hold. The stored path field is named fSPath, and findOne
		// returns null when there is no match, or only the first document when several match.
		criteria.andOperator(Criteria.where("fSPath").is(filePath), Criteria.where("fileName").is(fileName),
				Criteria.where("deviceId").is(deviceId));
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(new Query(criteria),
				ExternalStorageFileImage.class);
	}	
}
