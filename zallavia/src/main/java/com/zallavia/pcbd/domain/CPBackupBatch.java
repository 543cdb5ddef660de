/*
 * A mutable bean mapped by Spring Data MongoDB. Apart from productType, each of its properties has
 * a property of the same name and type in BackupBatch. A copy into BackupBatch by property name
 * therefore fills those and leaves that class's user, device and file-count fields null.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A capacity savings run for one product (productType is the Device.TYPE name), planning or
 * applying (jobType is a CAPACITY_SAVINGS_JOBTYPE name). Its properties are copied into a
 * BackupBatch by name for the history lists.
 */
@Document(collection = "CP_BACKUP_BATCH")
public class CPBackupBatch {

	@Id
	@Field
	private ObjectId id;

	/**
	 * No BackupBatch property has this name, so a copy by name drops it, and the target keeps no
	 * record of the product unless the caller sets one itself.
	 */
	@Field
	private String productType;

	@Field
	private String jobType;

	@Field
	private String status;

	@Field
	private String errorCode;

	/**
	 * Primitive long, like the end time, so an unset start or end copies over as 0, not null.
	 */
	@Field
	private long batchStartTimestamp;

	@Field
	private long batchEndTimestamp;

	@Field
	private String uploadedSize;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public long getBatchStartTimestamp() {
		return batchStartTimestamp;
	}

	public void setBatchStartTimestamp(long batchStartTimestamp) {
		this.batchStartTimestamp = batchStartTimestamp;
	}

	public long getBatchEndTimestamp() {
		return batchEndTimestamp;
	}

	public void setBatchEndTimestamp(long batchEndTimestamp) {
		this.batchEndTimestamp = batchEndTimestamp;
	}

	public String getUploadedSize() {
		return uploadedSize;
	}

	public void setUploadedSize(String uploadedSize) {
		this.uploadedSize = uploadedSize;
	}
}
