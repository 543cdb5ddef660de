/*
 * Stores and queries device containers in the MongoDB template for a given cloud. Every method
 * first gets that cloud's template from the injected factory, builds a Criteria query on
 * containerName, containerType, deviceUUID, group or id, and runs a save, find, findOne or remove
 * against the DeviceContainer mapping. isContainerUnique checks the same name and type fields that
 * getDeviceContainer uses, but it does not filter by device, so uniqueness holds across all
 * devices in the cloud.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.paracloud.element.DeviceContainerElement;
import com.zallavia.pcbd.dao.DeviceContainerDao;
import com.zallavia.pcbd.domain.DeviceContainer;
import com.zallavia.pcbd.domain.Group;

import jakarta.annotation.Resource;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class DeviceContainerDaoImpl implements DeviceContainerDao {

	Logger logger = LogManager.getLogger(DeviceContainerDaoImpl.class);

	/**
	 * Document field used by the device lookups, so the device filters in every query stay on the
	 * same stored field.
	 */
	private static final String DEVICE_UUID = "deviceUUID";

	/**
	 * Injected by the container; every data method reads this field, so it must be set before the
	 * first call.
	 */
	@Resource
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	/**
	 * Lets wiring or a test replace the factory; a null value makes every method below fail when
	 * it asks for a template.
	 */
	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public void registerDeviceContainer(DeviceContainer deviceContainer,
			int cloudId) {
		logger.debug("registerDeviceContainer(DeviceContainer deviceContainer, int cloudId) > BEGIN");

		// The template is chosen per call by cloudId, so the same container object can be saved
		// into different clouds; save inserts it, or replaces the stored document with the same
		// id.
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		mongoTemplate.save(deviceContainer);

		logger.debug("registerDeviceContainer(DeviceContainer deviceContainer, int cloudId) > END");
	}

	@Override
	public List<DeviceContainer> getAllDeviceContainers(String deviceUUID,
			int cloudId) {
		logger.debug("List<DeviceContainer> getAllDeviceContainers(String deviceUUID, int cloudId) > BEGIN");

		// Exact match on the device field; a null deviceUUID matches documents where the field is
		// null or absent.
		Query query = new Query(Criteria.where(DEVICE_UUID).is(deviceUUID));
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		List<DeviceContainer> deviceContainers = mongoTemplate.find(query,
				DeviceContainer.class);

		// find returns an empty list rather than null when nothing matches, so size() is safe here
		// and callers get an empty list.
		logger.debug("List<DeviceContainer> getAllDeviceContainers(String deviceUUID, int cloudId) > BEFORE RETURN >"
				+ deviceContainers.size());

		return deviceContainers;
	}

	@Override
	public DeviceContainer getDeviceContainer(int cloudId, String deviceUUID,
			String containerName, String containerType) {
		logger.debug("DeviceContainer getDeviceContainer(int cloudId, String deviceUUID, String containerName,\tString containerType) > BEGIN");

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		// All three fields must match; findOne returns null when none do, and an arbitrary one
		// when several do.
		Criteria criteria = Criteria.where(DEVICE_UUID).is(deviceUUID)
				.and("containerName").is(containerName).and("containerType")
				.is(containerType);

		Query query = new Query(criteria);

		DeviceContainer deviceContainer = mongoTemplate.findOne(query,
				DeviceContainer.class);

		logger.debug("DeviceContainer getDeviceContainer(int cloudId, String deviceUUID, String containerName,\tString containerType) > BEFORE RETURN");

		return deviceContainer;
	}

	@Override
	public boolean deleteContainer(int cloudId,
			DeviceContainerElement deviceContainerElement) {
		logger.debug("boolean deleteContainer(int cloudId, String deviceUUID, String containerName, String containerType) > BEGIN");

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		// The element carries the id as a hex string; ObjectId throws IllegalArgumentException for
		// a null or malformed value, before any delete runs.
		ObjectId id = new ObjectId(deviceContainerElement.getId());
		Criteria criteria = Criteria.where("id").is(id);
		Query query = new Query(criteria);

		// The result of remove is not inspected, so the method returns true whether zero or one
		// document was deleted.
		mongoTemplate.remove(query, DeviceContainer.class);
		return true;
	}

	@Override
	public List<DeviceContainer> getAllDeviceContainersForGroup(int cloudId,
			Group group) {
		logger.debug("List<DeviceContainer> getAllDeviceContainersForGroup(int cloudId, Group group) > BEGIN");

		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		// Matches documents whose group field equals the converted Group value, so every field of
		// the stored group must match.
		Criteria criteria = Criteria.where("group").is(group);
		Query query = new Query(criteria);
		List<DeviceContainer> containers = mongoTemplate.find(query,
				DeviceContainer.class);

		logger.debug("List<DeviceContainer> getAllDeviceContainersForGroup(int cloudId, Group group) > BEFORE RETURN");

		return containers;
	}

	@Override
	public List<DeviceContainer> getAllDeviceContainersByGroup(int cloudId,
			String deviceUUID, Group group) {
		logger.debug("List<DeviceContainer> getAllDeviceContainersByGroup(int cloudId, String deviceUUID, Group group) > BEGIN");
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);

		// Same filter as above narrowed to one device; both conditions must hold.
		Criteria criteria = Criteria.where(DEVICE_UUID).is(deviceUUID).and(
				"group").is(group);
		Query query = new Query(criteria);

		List<DeviceContainer> deviceContainers = mongoTemplate.find(query,
				DeviceContainer.class);

		logger.debug("List<DeviceContainer> getAllDeviceContainersByGroup(int cloudId, String deviceUUID, Group group) > BEFORE RETURN");
		return deviceContainers;
	}

	@Override
	public DeviceContainer getDeviceContainerByID(int cloudId, ObjectId objectId) {
		logger.debug("DeviceContainer getDeviceContainerByID(int cloudId, ObjectId objectId) > BEGIN");
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Spring Data maps the "id" property to the document _id, so this is a primary-key lookup
		// returning null when absent.
		Criteria criteria = Criteria.where("id").is(objectId);
		Query query = new Query(criteria);
		DeviceContainer container = mongoTemplate.findOne(query,
				DeviceContainer.class);
		logger.debug("DeviceContainer getDeviceContainerByID(int cloudId, ObjectId objectId) > BEFORE RETURN");
		return container;
	}

	@Override
	public boolean isContainerUnique(int cloudId,
			DeviceContainerElement deviceContainerElement) {
		logger.debug("DeviceContainer isContainerUnique(int cloudId, ObjectId objectId) > BEGIN");
		boolean isContainerUnique = true;
		MongoTemplate mongoTemplate = paracloudMongoFactoryUtils
				.getParacloudMongoTemplate(cloudId);
		// Name and type are checked across the whole cloud's collection, not per device.
		Criteria criteria = Criteria.where("containerName").is(
				deviceContainerElement.getContainerName()).and("containerType")
				.is(deviceContainerElement.getContainerType());
		
		// When editing an existing container its own document must not count as a clash. Example:
		// container X renamed to "A"/"T" is unique only if no document other than X has name "A"
		// and type "T"; for a new container with an empty id every match counts.
		if (StringUtils.isNotEmpty(deviceContainerElement.getId())) {
			ObjectId oid = new ObjectId(deviceContainerElement.getId());
			criteria.and("id").ne(oid);
		}
		
		Query query = new Query(criteria);
		
		DeviceContainer dc = mongoTemplate.findOne(query,
				DeviceContainer.class);
		// Any single match is enough to make the name and type pair non-unique.
		if (dc != null) {
			isContainerUnique = false;
		}
		logger.debug("DeviceContainer isContainerUnique(int cloudId, ObjectId objectId) > END > isContainerUnique > "
				+ isContainerUnique);
		return isContainerUnique;
	}

}
