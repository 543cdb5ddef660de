package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeviceBackupJob;

import java.util.List;

import org.bson.types.ObjectId;

public interface DeviceBackupJobDao
{
    /**
     * Takes the job first and the customer id second, the reverse of the other methods.
     */
    public void registerJob( final DeviceBackupJob argDeviceBackupJob, int customerId);

    DeviceBackupJob getDeviceBackupJob(int customerId, String deviceId, ObjectId pbJobId );
    
    List<DeviceBackupJob> getAllOngoingBackupJobs(int customerId,String deviceId, int limit, String jobType);
    
    /**
     * Returns usage for the whole customer, with no device filter.
     */
    long getRawDataUsage(int customerId);

}
