package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.DeviceContainerElement;
import com.zallavia.pcbd.domain.DeviceContainer;
import com.zallavia.pcbd.domain.Group;

import java.util.List;

import org.bson.types.ObjectId;

public interface DeviceContainerDao
{
    /**
     * Takes the container first and the customer id last.
     */
    public void registerDeviceContainer(final DeviceContainer deviceContainer, int customerId);
    
    /**
     * The customer id comes last here as well, after the device UUID.
     */
    public List<DeviceContainer> getAllDeviceContainers(String deviceUUID, int customerId);
    
    public DeviceContainer getDeviceContainer(int customerId, String deviceUUID, String containerName, String deviceContainerType);

    public boolean deleteContainer(int customerId, DeviceContainerElement deviceContainerElement);
    
    public List<DeviceContainer> getAllDeviceContainersForGroup(int customerId, Group group);

    /**
     * Same as getAllDeviceContainersForGroup but also filtered by device UUID.
     */
    List<DeviceContainer> getAllDeviceContainersByGroup(int customerId, String deviceUUID, Group group);
    
    public DeviceContainer getDeviceContainerByID( int customerId,ObjectId argContainerID);
    
    /**
     * Checks a DeviceContainerElement, not a saved DeviceContainer.
     */
    public boolean isContainerUnique(int customerId, DeviceContainerElement deviceContainer);
}
