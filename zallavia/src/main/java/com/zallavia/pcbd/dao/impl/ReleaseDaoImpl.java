/*
 * Keeps product release records in the main MongoDB database, keyed by their productMinorGroup
 * value, and reads or changes them by that key. Whole records are written with save, while the two
 * update methods change only chosen fields of a record found by its minor group.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.pcbd.dao.ReleaseDao;
import com.zallavia.pcbd.domain.Release;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public class ReleaseDaoImpl implements ReleaseDao{
	Logger logger = LogManager.getLogger(ReleaseDaoImpl.class);
	/**
	 * Injected main-database operations; every method uses it, so it must be set first.
	 */
	private org.springframework.data.mongodb.core.MongoOperations mongoOps; 

	public MongoOperations getMongoOps() {
		return mongoOps;
	}

	public void setMongoOps(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	@Override
	public void updateRelease(Release release) {
	    // save replaces the record with the same id, or inserts it when it has none, so
	    // updateRelease and saveRelease behave alike.
	    mongoOps.save(release);
	}

	@Override
	public void saveRelease(Release release) {
	    mongoOps.save(release);
		
	}

	@Override
	public List<Release> getAllCurrentVersions() {
		return mongoOps.findAll(Release.class);
	}
	
	@Override
	public Release getReleaseFromReleaseMinorVersion(String productMinorType) {
		// Returns the first release of this minor group, or null.
		return mongoOps.findOne(new Query(Criteria.where("productMinorGroup").is(productMinorType)),Release.class);
	}
	
	@Override
	public void updateServerUpgradeVersion(String productVersion,String productMinorVersion){
		logger.debug(" inside updte release table  .............................................................. ");
		final Criteria criteria =Criteria.where("productMinorGroup").is(productMinorVersion);
        final Query query = new Query(criteria);
        Update update = new Update();
        update.set("productVersion", productVersion);
        // updateFirst changes productVersion on the first match only and inserts nothing when no
        // record has this minor group.
        mongoOps.updateFirst(query, update,Release.class);
	}

	@Override
	public void saveProductTable(Release productElement) {
		logger.debug("inside update product table.......");
		final Criteria criteria = Criteria.where("productMinorGroup").is(productElement.getProductMinorGroup());
        final Query query = new Query(criteria);
        Update update = new Update();
        
        // Empty or null strings are skipped so the stored values stay; for example, a blank
        // signedURL leaves the saved URL untouched.
        if(!StringUtils.isEmpty(productElement.getProductVersion())){
        update.set("productVersion",productElement.getProductVersion());
        }
        if(!StringUtils.isEmpty(productElement.getProductMinorGroup())){
        update.set("productMinorGroup", productElement.getProductMinorGroup());
        }
        // String.valueOf of a boolean is "true" or "false", never empty, so updateAgent is always
        // written, just as downloadAgent is.
        if(!StringUtils.isEmpty(String.valueOf(productElement.isUpdateAgent()))){
        update.set("updateAgent", productElement.isUpdateAgent());
        }
        update.set("downloadAgent", productElement.isDownloadAgent());
        if(!StringUtils.isEmpty(productElement.getSignedURL())){
        update.set("signedURL", productElement.getSignedURL());
        }
        // upsert updates the first matching record or, when none matches, inserts one built from
        // the minor group criterion and the set fields.
        mongoOps.upsert(query, update,Release.class);
	}

}
