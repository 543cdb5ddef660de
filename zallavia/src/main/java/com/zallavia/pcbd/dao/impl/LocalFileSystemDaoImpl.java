/*
 * Keeps one local file server record per cloud in MongoDB. Saving inserts the given record when
 * the collection is empty. Otherwise it overwrites the path, user name and password of the first
 * stored record. Reading returns that first record. Both methods load the whole collection and use
 * only its first element.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.LocalFileSystemDao;
import com.zallavia.pcbd.domain.LocalFileSystem;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class LocalFileSystemDaoImpl implements LocalFileSystemDao {

	Logger logger=LogManager.getLogger(LocalFileSystemDaoImpl.class);

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveLocalFileSystemDetails(int cloudId, LocalFileSystem localFileSystem) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<LocalFileSystem> localFileSystems=mongoTemplate.findAll(LocalFileSystem.class);
		// On the first save, the passed object is stored whole, including any fields beyond the
		// three copied in the update branch.
		if(localFileSystems.isEmpty()){
			mongoTemplate.save(localFileSystem);
		}
		else if(!localFileSystems.isEmpty()){
			LocalFileSystem lfsm=localFileSystems.get(0);
			ObjectId id=lfsm.getId();
			// The update targets the first stored record by its id. Only the three fields set
			// below are copied from the argument, and any further documents in the collection stay
			// untouched.
			Criteria criteria=Criteria.where("id").is(id);
			Query query=new Query(criteria);
			Update update=new Update();
			logger.debug("fileServerPath"+localFileSystem.getFileServerPath());
			update.set("fileServerPath", localFileSystem.getFileServerPath());
			update.set("fileServerUserName", localFileSystem.getFileServerUserName());
			update.set("fileServerPassword", localFileSystem.getFileServerPassword());
			mongoTemplate.updateFirst(query, update, LocalFileSystem.class);
		}
	}

	@Override
	public LocalFileSystem getLocalFileSystemDetails(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<LocalFileSystem> localFileSystems=mongoTemplate.findAll(LocalFileSystem.class);
		// get(0) throws IndexOutOfBoundsException when nothing has been saved yet for this cloud.
		return localFileSystems.get(0);
	}

}
