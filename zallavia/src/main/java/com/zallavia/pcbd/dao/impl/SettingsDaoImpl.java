/*
 * Reads and writes per-cloud settings documents: proxies, an ODB folder name, a dedup start time,
 * Google Drive and identity provider settings, and RW sample file records. Each method fetches the
 * MongoDB template for the cloud id from paracloudMongoFactoryUtils. Proxies are handled two ways:
 * saveProxy and getProxy act on a single first proxy, while editProxy, removeProxy and
 * getSpecificProxy select one by host. Several getters use an empty query and so return whichever
 * document the store yields first.
 */
package com.zallavia.pcbd.dao.impl;

import com.mongodb.client.result.DeleteResult;
import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.SettingsDao;
import com.zallavia.pcbd.domain.CloudSettings;
import com.zallavia.pcbd.domain.GoogleDriveSettings;
import com.zallavia.pcbd.domain.IdentityProviderSettings;
import com.zallavia.pcbd.domain.OdbFolderName;
import com.zallavia.pcbd.domain.Proxy;
import com.zallavia.pcbd.domain.RwSampleFileInfo;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.CollectionUtils;

public class SettingsDaoImpl implements SettingsDao {
	/**
	 * Injected by the setter; every method dereferences it, so a call before injection throws
	 * NullPointerException.
	 */
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;

	}

	@Override
	public boolean saveProxy(int cloudId, Proxy proxy, boolean isUpdate) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Relies on getProxy's first-document rule, so any stored proxy counts as existing.
		Proxy oldProxy = getProxy(cloudId);
		// No proxy yet: the new one is stored as is and the call succeeds whatever isUpdate says.
		if (oldProxy == null) {
			mongoTemplate.save(proxy);
			return true;
		} else {
			// Copying the four fields onto the loaded document keeps its id, so save overwrites it
			// instead of adding a second proxy; e.g. stored host A, incoming host B with isUpdate
			// true leaves one proxy, now host B.
			if (isUpdate) {
				oldProxy.setUserName(proxy.getUserName());
				oldProxy.setPassword(proxy.getPassword());
				oldProxy.setPort(proxy.getPort());
				oldProxy.setHost(proxy.getHost());
				mongoTemplate.save(oldProxy);
				return true;
			} else {
				// A proxy exists and no update was asked for, so nothing is written and false
				// tells the caller the save was refused.
				return false;
			}
		}
	}

	@Override
	public Proxy getProxy(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Loads every proxy only to return the first one, in whatever order the store yields them.
		List<Proxy> proxies = mongoTemplate.findAll(Proxy.class);
		if (CollectionUtils.isEmpty(proxies)) {
			return null;
		} else {
			return proxies.get(0);
		}
	}

	@Override
	public void saveODBFolderName(int cloudId, String folderName) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		OdbFolderName odbFolderName = new OdbFolderName();
		odbFolderName.setFolderName(folderName);
		// Each call stores a new OdbFolderName stamped with the current epoch milliseconds rather
		// than editing an earlier one.
		odbFolderName.setUpdatedTime((Long) (System.currentTimeMillis()));
		mongoTemplate.save(odbFolderName);
	}

	@Override
	public int removeProxy(int cloudId, String host) {
		Query query = new Query(Criteria.where("host").is(host));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		DeleteResult remove = mongoTemplate.remove(query, Proxy.class);
		// getDeletedCount is a long cast to int; it counts every proxy with that host, so all
		// duplicates are removed together.
		return (int) remove.getDeletedCount();
	}

	@Override
	public boolean editProxy(int cloudId, Proxy proxy) {
		// The host is both the lookup key and one of the copied fields, so this changes
		// credentials and port of an existing host but cannot change the host itself.
		Query query = new Query(Criteria.where("host").is(proxy.getHost()));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Proxy oldProxy = mongoTemplate.findOne(query, Proxy.class);
		if (oldProxy == null) {
			return false;
		} else {
			oldProxy.setUserName(proxy.getUserName());
			oldProxy.setPassword(proxy.getPassword());
			oldProxy.setPort(proxy.getPort());
			oldProxy.setHost(proxy.getHost());
			mongoTemplate.save(oldProxy);
			return true;
		}
	}

	@Override
	public List<Proxy> getAllProxy(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		List<Proxy> proxies = mongoTemplate.findAll(Proxy.class);
		// Returns null, not an empty list, when no proxy exists, so callers must check for null.
		if (CollectionUtils.isEmpty(proxies)) {
			return null;
		} else {
			return proxies;
		}
	}

	@Override
	public Proxy getSpecificProxy(int cloudId, String host) {
		Query query = new Query(Criteria.where("host").is(host));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, Proxy.class);
	}

	@Override
	public void saveDedupStartTime(int cloudId, long dedupStartTime) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// A fresh CloudSettings carrying only the start time is saved, so whether it replaces an
		// earlier document depends on the id the new object starts with.
		CloudSettings cloudSettings = new CloudSettings();
		cloudSettings.setDedupStartTime(dedupStartTime);
		mongoTemplate.save(cloudSettings);
	}

	@Override
	public GoogleDriveSettings getGoogleDriveSettingsId(int cloudId, String id) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Compares _id with the string itself, whereas removeGoogleWorkspaceSettings converts its
		// id to an ObjectId first.
		Criteria criteria = Criteria.where("_id").is(id);
		Query query = new Query(criteria);
		return mongoTemplate.findOne(query, GoogleDriveSettings.class);
	}

	@Override
	public GoogleDriveSettings getGoogleDriveSettings(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// An empty query makes findOne return the first settings document, or null when none is
		// stored; getGoogleWorkspaceSettings works the same way.
		Query query = new Query();
		return mongoTemplate.findOne(query, GoogleDriveSettings.class);
	}

	@Override
	public void saveGoogleDriveSettings(int cloudId, GoogleDriveSettings googleDriveSettings) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(googleDriveSettings);
	}

	@Override
	public IdentityProviderSettings getGoogleWorkspaceSettings(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		Query query = new Query();
		return mongoTemplate.findOne(query, IdentityProviderSettings.class);
	}

	@Override
	public void saveGoogleWorkspaceSettings(int cloudId, IdentityProviderSettings googleWorkspaceSettings) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(googleWorkspaceSettings);
	}

	@Override
	public void removeGoogleWorkspaceSettings(int cloudId, String id) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// new ObjectId throws IllegalArgumentException when id is not a 24-character hex string,
		// before any delete is sent.
		Query query = new Query(Criteria.where("_id").is(new ObjectId(id)));
		mongoTemplate.remove(query, IdentityProviderSettings.class);
	}

	@Override
	public long getRWSampleFilesCount(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Counts by loading every record into memory and taking the list size.
		List<RwSampleFileInfo> list = mongoTemplate.findAll(RwSampleFileInfo.class);
		return list.size();
	}

	@Override
	public void saveRWSampleFiles(int cloudId, RwSampleFileInfo rwSampleFileInfo) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
		// Writes into the collection named RW_SAMPLE_FILES explicitly instead of the one derived
		// from the class mapping.
		mongoTemplate.save(rwSampleFileInfo, "RW_SAMPLE_FILES");
	}
}
