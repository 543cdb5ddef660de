/*
 * Stores named cloud credentials in the MongoTemplate that paracloudMongoFactoryUtils returns for
 * each cloud id, with cloudCredentialName as the lookup key. saveCloudCredentials upserts and can
 * clear the default flag on other names. createCloudCredentials inserts only when no match exists,
 * and deleteCloudCredentials reports whether a document was removed. Each call dereferences the
 * factory field, so it must be set through its setter first.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.MongoException;
import com.mongodb.client.result.DeleteResult;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.CloudCredentialDao;
import com.zallavia.pcbd.domain.CloudCredentials;

import java.util.List;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class CloudCredentialDaoImpl implements CloudCredentialDao {

	private static final String CLOUD_CREDENTIAL_NAME = "cloudCredentialName";
	/**
	 * Supplies the MongoTemplate for a given cloud id; it stays null until
	 * setParacloudMongoFactoryUtils is called.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	/**
	 * Upserts by name. When a document with this name exists, only its credential, endpoint URL
	 * and provider are replaced and the stored document is saved, so its id and other fields stay;
	 * otherwise the given object is saved as is.
	 */
	@Override
	public void saveCloudCredentials(int cloudId,
			CloudCredentials cloudCredentials) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		Criteria criteria = Criteria.where(CLOUD_CREDENTIAL_NAME).is(
				cloudCredentials.getCloudCredentialName());
		Query query = new Query(criteria);
		CloudCredentials credentials = mongoTemplate.findOne(query,
				CloudCredentials.class);

		if (credentials != null) {
			credentials.setCredential(cloudCredentials.getCredential());
			credentials.setEndPointUrl(cloudCredentials.getEndPointUrl());
			credentials.setProvider(cloudCredentials.getProvider());
			mongoTemplate.save(credentials);
		} else {
			mongoTemplate.save(cloudCredentials);
		}
		// When the given credentials are marked default, the flag is cleared on every document
		// with a different name, so no other name stays marked default; the document for this name
		// is not touched by this update.
		if(cloudCredentials.isDefaultCloudCredentials()) {
			Update update = new Update();
			update.set("defaultCloudCredentials", false);
			mongoTemplate.updateMulti(new Query(Criteria.where(CLOUD_CREDENTIAL_NAME).ne(
					cloudCredentials.getCloudCredentialName())), update, CloudCredentials.class);
		}
	}

	@Override
	public CloudCredentials getCloudCredentials(int cloudId,
			String cloudCredentialName) throws MongoException {

		// An andOperator with one clause matches the same documents as the bare where clause;
		// findOne returns null when no name matches.
		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(CLOUD_CREDENTIAL_NAME).is(
				cloudCredentialName));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		return mongoTemplate
				.findOne(new Query(criteria), CloudCredentials.class);

	}


	@Override
	public boolean deleteCloudCredentials(int cloudId,
			String cloudCredentialName) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		Criteria criteria = Criteria.where(CLOUD_CREDENTIAL_NAME).is(
				cloudCredentialName);
		Query query = new Query(criteria);
		CloudCredentials credentials = mongoTemplate.findOne(query, CloudCredentials.class);

		// Removes the found document itself and returns true only when the driver reports at least
		// one deletion; an unknown name returns false without any remove call.
		if (credentials != null) {
			DeleteResult deleteResult = mongoTemplate.remove(credentials);
			if (0 < deleteResult.getDeletedCount()) {
				return true;
			}
		}

		return false;

	}


	@Override
	public List<CloudCredentials> getAllCloudCredentials(int cloudId) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		return mongoTemplate.findAll(CloudCredentials.class);
	
	}


	@Override
	public boolean createCloudCredentials(int cloudId, CloudCredentials cloudCredentials) {

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		// Matches the cloudCredentialName field against getIdentity(). The object is saved and
		// true returned only when nothing matches; otherwise it returns false and writes nothing.
		Criteria criteria = Criteria.where(CLOUD_CREDENTIAL_NAME).is(
				cloudCredentials.getIdentity());
		Query query = new Query(criteria);
		CloudCredentials credentials = mongoTemplate.findOne(query, CloudCredentials.class);

		if (credentials == null) {
			mongoTemplate.save(cloudCredentials);
			return true;
		}

		return false;
	
	
	}

}
