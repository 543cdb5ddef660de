/*
 * Declares storage for device containers, which are looked up by device UUID, by container name
 * and type, by Group, or by BSON ObjectId. The cloud id comes first in most calls, but
 * registerDeviceContainer takes it last, after the container.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.DeviceContainerElement;
import com.zallavia.pcbd.domain.DeviceContainer;
import com.zallavia.pcbd.domain.Group;

import java.util.List;

import org.bson.types.ObjectId;

public interface DeviceContainerDao
{
    public void registerDeviceContainer(final DeviceContainer deviceContainer, int cloudId);
    
    /**
     * The customer id comes last here as well, after the device UUID.
     */
    public List<DeviceContainer> getAllDeviceContainers(String deviceUUID, int cloudId);
    
    public DeviceContainer getDeviceContainer(int cloudId, String deviceUUID, String containerName, String containerType);

    /**
     * Both deleteContainer and isContainerUnique work from a DeviceContainerElement rather than a
     * stored DeviceContainer, and both answer with a boolean.
     */
    public boolean deleteContainer(int cloudId, DeviceContainerElement deviceContainerElement);
    
    public List<DeviceContainer> getAllDeviceContainersForGroup(int cloudId, Group group);

    List<DeviceContainer> getAllDeviceContainersByGroup(int cloudId, String deviceUUID, Group group);
    
    public DeviceContainer getDeviceContainerByID( int cloudId,ObjectId objectId);
    
    public boolean isContainerUnique(int cloudId, DeviceContainerElement deviceContainerElement);
}
