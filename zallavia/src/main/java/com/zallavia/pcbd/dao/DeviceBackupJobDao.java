/*
 * Declares storage for device backup jobs, which are fetched by device UUID and a BSON ObjectId.
 * Most calls take the cloud id first, but registerJob takes it last.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DeviceBackupJob;

import java.util.List;

import org.bson.types.ObjectId;

public interface DeviceBackupJobDao
{
    public void registerJob( final DeviceBackupJob deviceBackupJob, int cloudId);

    DeviceBackupJob getDeviceBackupJob(int cloudId, String deviceUUID, ObjectId jobId );
    
    List<DeviceBackupJob> getAllOngoingBackupJobs(int cloudId,String deviceUUID, int skipValue, String status);
    
    long getRawDataUsage(int cloudId);

}
