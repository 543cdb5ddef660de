/*
 * Describes one backup batch run for a user's device: the user and device, start and end
 * timestamps, file counts and sizes, a job type, a status string, an error code and a crawl
 * timestamp. The class has no @Document annotation, so its collection name is not set here. Its
 * two compound indexes declare ascending keys, one for lookups by user, device and job type and
 * one by job type and status. Two fields are @Transient and exist only on the in-memory object.
 * Callers fill every field through plain setters, and nothing here enforces status changes or
 * keeps the counts consistent with each other.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Field;

@CompoundIndexes({
        @CompoundIndex(name = "user_1_device_1_jobType_1", def = "{'user' : 1, 'device':1, 'jobType':1}"),
        @CompoundIndex(name = "jobType_1_status_1", def = "{'jobType':1, 'status':1}") })
public class ODBBackupBatch {

    // Lists the batch states, but the status field below is a plain String and this class never
    // converts between the two, so callers choose the text that is stored.
    public enum STATUS {
        STARTED, COMPLETED, FAILED, INTERRUPTED
    }

    @Id
    @Field
    private ObjectId id;

    @Field
    @Indexed
    private String userName;

    @Field
    @Indexed
    private String deviceName;

    @Field
    @Indexed
    private String deviceUUID;

    // Start and end are primitive longs, so a batch whose end timestamp was never set reads as 0,
    // not null.
    @Field
    private long batchStartTimestamp;

    @Field
    private long batchEndTimestamp;

    @Field
    private long noOfFiles;

    // Uploaded size, uploaded file count and total file count are kept as Strings, while noOfFiles
    // and totalSizeToUpload are longs, so callers must parse the String values before doing
    // arithmetic on them.
    @Field
    private String uploadedSize;

    @Field
    private String uploadedFiles;

    @Field
    private String totalNoOfFiles;

    @Field
    private String status;

    @Field
    private String jobType;

    @Field
    private String errorCode;

    @Field
    private String crawlTimestamp;

    @Field
    private long totalSizeToUpload;

    // Not persisted. After a batch is loaded from the database, this name and the policy below
    // stay null until a caller sets them.
    @Transient
    private String odbPolicyName;

    @Transient
    private OfficeBackupPolicy oneDriveBackupPolicy;

    // A primitive boolean, so a batch that never sets it reads as false.
    @Field
    private boolean isFullBackup;

    public boolean isFullBackup() {
        return isFullBackup;
    }

    public void setFullBackup(boolean isFullBackup) {
        this.isFullBackup = isFullBackup;
    }

    // Named for OfficeBackupPolicy but reads and writes the oneDriveBackupPolicy field, which is
    // transient like the policy name.
    public OfficeBackupPolicy getOfficeBackupPolicy() {
        return oneDriveBackupPolicy;
    }

    public void setOfficeBackupPolicy(OfficeBackupPolicy oneDriveBackupPolicy) {
        this.oneDriveBackupPolicy = oneDriveBackupPolicy;
    }

    public String getOdbPolicyName() {
        return odbPolicyName;
    }

    public void setOdbPolicyName(String odbPolicyName) {
        this.odbPolicyName = odbPolicyName;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId id) {
        this.id = id;
    }

    public long getBatchStartTimestamp() {
        return batchStartTimestamp;
    }

    public void setBatchStartTimestamp(long batchStartTimestamp) {
        this.batchStartTimestamp = batchStartTimestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getBatchEndTimestamp() {
        return batchEndTimestamp;
    }

    public void setBatchEndTimestamp(long batchEndTimestamp) {
        this.batchEndTimestamp = batchEndTimestamp;
    }

    public long getNoOfFiles() {
        return noOfFiles;
    }

    public void setNoOfFiles(long noOfFiles) {
        this.noOfFiles = noOfFiles;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getUploadedSize() {
        return uploadedSize;
    }

    public void setUploadedSize(String uploadedSize) {
        this.uploadedSize = uploadedSize;
    }

    public String getUploadedFiles() {
        return uploadedFiles;
    }

    public void setUploadedFiles(String uploadedFiles) {
        this.uploadedFiles = uploadedFiles;
    }

    public String getTotalNoOfFiles() {
        return totalNoOfFiles;
    }

    public void setTotalNoOfFiles(String totalNoOfFiles) {
        this.totalNoOfFiles = totalNoOfFiles;
    }

    @Override
    public String toString() {
        // Prints only the id, so log lines from this method cannot tell batches apart by user,
        // device or status.
        StringBuilder sb = new StringBuilder("BackupBatch: \n");
        sb.append("\t backupBatchId\t\t").append(this.id);
        return sb.toString();
    }

    public String getCrawlTimestamp() {
        return crawlTimestamp;
    }

    public void setCrawlTimestamp(String crawlTimestamp) {
        this.crawlTimestamp = crawlTimestamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public long getTotalSizeToUpload() {
        return totalSizeToUpload;
    }

    public void setTotalSizeToUpload(long totalSizeToUpload) {
        this.totalSizeToUpload = totalSizeToUpload;
    }

}
