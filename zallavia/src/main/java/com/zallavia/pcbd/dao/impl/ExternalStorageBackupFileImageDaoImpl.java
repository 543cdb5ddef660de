/*
 * Stores, lists and clears the image records of external storage backups for one cloud, with the
 * cloudId choosing the Mongo template. Saves and reads target the collection mapped to the
 * ExternalStorageBackupFileImage class, whatever collection name is passed. The delete runs an HQL
 * bulk delete through the cloud's Hibernate session first and then empties the Mongo collection.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.ExternalStorageBackupFileImageDao;
import com.zallavia.pcbd.domain.ExternalStorageBackupFileImage;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Saves and reads go through the cloud's Mongo template; the delete clears both the cloud's
 * Hibernate table and that Mongo collection.
 */
public class ExternalStorageBackupFileImageDaoImpl implements ExternalStorageBackupFileImageDao {

	/**
	 * Read only by the delete method, to reach the cloud's Hibernate session.
	 */
	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(
			ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}

	
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;
	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveExternalStorageBackupFileImage(int cloudId, String bkpCollectionName,ExternalStorageBackupFileImage externalStorageBackupFileImage) 
	{
		
		 // save inserts the image, or replaces the stored document if the image already carries an
		 // id.
		 paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(externalStorageBackupFileImage);
	}

	@Override
	public void saveExternalStorageBackupFileImages(int cloudId, String bkpCollectionName,
	 List<ExternalStorageBackupFileImage> externalStorageBackupFileImages) 
	 {
		// Each image is saved with its own call, so a failure partway leaves the earlier images
		// stored. An empty list writes nothing.
		for (ExternalStorageBackupFileImage externalStorageBackupFileImage : externalStorageBackupFileImages) 
		{
			paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(externalStorageBackupFileImage);
		}

	}

	@Override
	public List<ExternalStorageBackupFileImage> getExternalStorageBackupFileImages(int cloudId, String bkpCollectionName) 
	
	{
		
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return paracloudMongoTemplate.findAll(ExternalStorageBackupFileImage.class);
	}
	
	@Override
	public void deleteExternalStorageBackupFileImages(int cloudId, String destCollectionName) {
		// getCurrentSession needs a session bound to the running thread, normally by a surrounding
		// transaction. Without one, Hibernate throws before anything is deleted.
		Session currentSession = paracloudSessionFactoryUtils
				.getParacloudSession(cloudId).getCurrentSession();		
		Query query = currentSession
				.createQuery("delete from ExternalStorageBackupFileImage ext ");
		// The HQL delete has no where clause, so it removes every row of the entity, not only the
		// rows of one backup collection.
		query.executeUpdate();
		// The images saved and read through the cloud's Mongo template are removed as well.
		MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// An empty Mongo Query matches every document, so the whole mapped collection is cleared
		// regardless of destCollectionName.
		paracloudMongoTemplate.remove(new org.springframework.data.mongodb.core.query.Query(),
				ExternalStorageBackupFileImage.class);
	}

}
