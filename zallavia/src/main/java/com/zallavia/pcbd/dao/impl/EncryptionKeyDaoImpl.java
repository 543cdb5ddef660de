/*
 * Keeps per-product encryption keys in a per-cloud MongoDB template. A key with endTimestamp 0 is
 * the active one for its product; saving a new key first closes the active one by stamping its end
 * time, then stores the new key with a start time of now. getKeyForDecrypt picks the key whose
 * start to end window covers a given timestamp, so data encrypted under an older key can still
 * find it.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.EncryptionKeyDao;
import com.zallavia.pcbd.domain.EncryptionKey;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;

public class EncryptionKeyDaoImpl implements EncryptionKeyDao {

	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	/**
	 * Zero in this field marks the currently active key; any other value is the time the key was
	 * retired.
	 */
	private static final String END_TIME_STAMP = "endTimestamp";
	private static final String PRODUCT_TYPE = "productType";

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void saveEncryptionKey(int cloudId, EncryptionKey encryptionKey) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		// Must run before the save: the new key has end 0 too, and closing afterwards could stamp
		// the new key instead of the old one.
		getPreviousKeyAndUpdateEndTimeStamp(cloudId, encryptionKey.getProductType());

		// Taken by a second clock call, so it equals or follows the end time just given to the
		// previous key; when both read 200, timestamps up to 199 decrypt with the old key and 200
		// onward with the new one.
		encryptionKey.setStartTimestamp(System.currentTimeMillis());

		mongoTemplate.save(encryptionKey);

	}

	/**
	 * Closes the active key of one product by setting its end to now; does nothing when no active
	 * key exists.
	 */
	public void getPreviousKeyAndUpdateEndTimeStamp(int cloudId,
			String productType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(END_TIME_STAMP).is(0),
				Criteria.where(PRODUCT_TYPE).is(productType));
		Query query = new Query(criteria);
		Update update = new Update();
		update.set(END_TIME_STAMP, System.currentTimeMillis());

		// updateFirst changes only one matching document, so this relies on a product having at
		// most one active key.
		mongoTemplate.updateFirst(query, update, EncryptionKey.class);

	}

	@Override
	public List<EncryptionKey> getAllEncryptionKeys(int cloudId, String productType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		Criteria criteria = new Criteria();
		criteria.andOperator(Criteria.where(PRODUCT_TYPE).is(productType));
		Query query = new Query(criteria);

		// Newest key first, by start time.
		query.with(Sort.by(Sort.Direction.DESC, "startTimestamp"));

		return mongoTemplate.find(query, EncryptionKey.class);
	}

	@Override
	public EncryptionKey getEncryptionKey(int cloudId, String productType) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		Criteria criteria = new Criteria();
		// Same active-key filter used when closing keys, so this returns the key a new encryption
		// should use, or null.
		criteria.andOperator(Criteria.where(END_TIME_STAMP).is(0),
				Criteria.where(PRODUCT_TYPE).is(productType));
		Query query = new Query(criteria);
		return mongoTemplate.findOne(query, EncryptionKey.class);
	}

	@Override
	public EncryptionKey getKeyForDecrypt(int cloudId, long timeStamp, String productType) {
		Criteria criteria = new Criteria();
		List<Criteria> list = new ArrayList<Criteria>();
		// Adds the time-window conditions to the list, then productType joins them, and all are
		// ANDed together.
		addStartAndEndDateBetweenCriteria(timeStamp, list);

		list.add(Criteria.where(PRODUCT_TYPE).is(productType));
		criteria.andOperator(list.toArray(new Criteria[list.size()]));
		Query query = new Query(criteria);
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		return mongoTemplate.findOne(query, EncryptionKey.class);
	}

	/**
	 * Creating query criteria for date range conditions.
	 * 
	 * @param timeStamp
	 * @param list
	 */
	private void addStartAndEndDateBetweenCriteria(Long timeStamp,
			List<Criteria> list) {

		// The start bound is inclusive and the end bound exclusive. A key from 100 to 200 serves
		// timestamps 100 through 199, and an active key (end 0) serves any timestamp from its start onward.
		Criteria criteria2 = Criteria.where("startTimestamp").lte(timeStamp);
		Criteria criteria3 = new Criteria().orOperator(Criteria.where(
				"endTimestamp").gt(timeStamp), Criteria.where("endTimestamp")
				.is(0));
		// Appended to the caller's list rather than returned, so the caller decides how the
		// conditions are combined.
		list.add(criteria2);
		list.add(criteria3);

	}

	@Override
	public List<EncryptionKey> getAllProductEncryptionKeys(int cloudId) {
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		List<EncryptionKey> keys = mongoTemplate.findAll(EncryptionKey.class);
		// Callers get null, not an empty list, when no keys exist.
		if(CollectionUtils.isEmpty(keys)){
			return null;
		} else {
			return keys;
		}
	}

}
