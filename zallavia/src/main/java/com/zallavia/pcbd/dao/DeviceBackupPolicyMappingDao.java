/*
 * Declares storage for device-to-backup-policy mappings, each call taking the cloud id first: save
 * one, fetch the one for a Device, or list all.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupPolicyMapping;

import java.util.List;

public interface DeviceBackupPolicyMappingDao
{
    public void saveDeviceBackupPolicyMapping(int cloudId,DeviceBackupPolicyMapping deviceBackupPolicyMapping);

    public DeviceBackupPolicyMapping getDevicePolicyMap(int cloudId,Device device);
    
    public List<DeviceBackupPolicyMapping> getAllDeviceBackupPolicyMapings(int cloudId);

}
