/*
 * Gives the startup check a lookup of one device by its UUID.
 */
package com.zallavia.pcbd.repository;

import com.zallavia.pcbd.domain.Device;

import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DeviceRepository extends MongoRepository<Device, String> {
	
	/**
	 * Spring Data derives this query from the method name, matching the deviceUUID property; the
	 * Optional is empty when nothing matches.
	 */
	public Optional<Device> findByDeviceUUID(String deviceUUID);
	
}
