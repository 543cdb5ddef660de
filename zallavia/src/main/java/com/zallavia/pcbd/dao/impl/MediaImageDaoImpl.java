/*
 * Stores, looks up, removes and sums media image records for one cloud per call. The cloud ID
 * selects both the Mongo template and the Hibernate session factory. Each factory utility comes in
 * through its setter. The Mongo methods need only the Mongo utility, and the HQL lookups need only
 * the session utility. Lookups call getCurrentSession, so a current session must be available from
 * that factory when they run. No method uses the cloud name argument.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.BasicDBObject;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.MediaImageDao;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.MediaImage;

import java.util.List;

import org.hibernate.Query;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.TypedAggregation;
import org.springframework.data.mongodb.core.query.Criteria;

/**
 * Writes, removals and the size sum go through the per-cloud MongoTemplate. Lookups run HQL on
 * the current Hibernate session of the same cloud.
 */
public class MediaImageDaoImpl implements MediaImageDao {

	ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
		return paracloudSessionFactoryUtils;
	}

	public void setParacloudSessionFactoryUtils(
			ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
		this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
	}
	
	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}
	@Override
	public void saveImage(int cloudId, String cloudName, MediaImage mediaImage) {

		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(mediaImage);
		
	}
	@Override
	public List<MediaImage> getFilesAlreadyPresentFromUploadList(int cloudId, String cloudName, List<String> fileNames) {
		// The list is bound as a collection parameter, so one query returns every stored image
		// whose file name appears among the given names. Names that are not stored produce no row.
		String namedQuery = "from MediaImage mediaImage where (mediaImage.fileName) in (:fileNameList)";
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createQuery(
				namedQuery);
		query.setParameterList("fileNameList", fileNames);
		return query.list();
	}

	@Override
	public List<MediaImage> getAllMediaForDevice(int cloudId, String cloudName, Device device) {

		String namedQuery = "from MediaImage mediaImage where mediaImage.device.deviceId=:device";
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createQuery(
				namedQuery);
		// The device must not be null. Its getId() value is compared with the deviceId of each
		// image's device association.
		query.setParameter("device", device.getId());
		return query.list();

	}
	
	@Override
	public List<MediaImage> getAllMediaForMediaType(int cloudId, String cloudName, String mediaType) {

		String namedQuery = "from MediaImage mediaImage where mediaImage.mediaType=:mediaType";
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createQuery(
				namedQuery);
		query.setParameter("mediaType", mediaType);
		return query.list();

	}
	
	@Override
	public List<MediaImage> getAllMediaForMediaTypeAndGroup(int cloudId, String cloudName, String mediaType,
			String mediaGroup) {

		// Both conditions must hold. The group argument is compared with the image's metaData
		// field.
		String namedQuery = "from MediaImage mediaImage where mediaImage.mediaType=:mediaType and mediaImage.metaData=:mediaGroup";
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createQuery(
				namedQuery);
		query.setParameter("mediaType", mediaType);
		query.setParameter("mediaGroup", mediaGroup);
		return query.list();

	}

	@Override
	public MediaImage getMediaImageForFile(int cloudId, String cloudName, String fileName) {
		
		String namedQuery = "from MediaImage mediaImage where mediaImage.fileName=:fileName";
		Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession().createQuery(
				namedQuery);
		query.setParameter("fileName", fileName);
		// uniqueResult returns null when no image has this file name, and throws when more than
		// one does. File names are therefore expected to be unique within a cloud.
		return (MediaImage) query.uniqueResult();
	}
	
	@Override
	public void removeEntryFromTable(int cloudId, String cloudName, MediaImage mediaImage) {
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// remove deletes by the id of the given object, so the object must carry the id it was
		// stored with.
		mongoTemplate.remove(mediaImage);
		
	}
	
	@Override
	public Double getTotalSizeUsed(int cloudId, String cloudName) {

		// Documents whose size is zero, negative or missing are left out of the sum.
		Criteria criteria=Criteria.where("size").gt(0);
		// The group stage has no key, so all matching documents fold into one result. For example,
		// sizes 10, 0 and 5 pass the match as 10 and 5, giving a single document whose size is 15.
		TypedAggregation<MediaImage> aggregation = Aggregation.newAggregation(MediaImage.class,
				Aggregation.match(criteria), Aggregation.group().sum("size").as("size"));
		MongoTemplate mongoTemplate=paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// getUniqueMappedResult is null when nothing matched, because the group stage then emits
		// no document.
		BasicDBObject total = mongoTemplate.aggregate(aggregation, BasicDBObject.class).getUniqueMappedResult();
		
		// The sum of the sizes of images with a positive size; 0.0 when there is none.
		return total == null ? 0.0 : total.getDouble("size");
	}


}
