/*
 * Holds a chunk's hash, owner, reference count and lifecycle flags as a mutable bean with
 * pass-through accessors. The @Document collection is only the default: calls that omit a
 * collection name read and write CHUNK_DETAIL and never reach other collections of the same shape.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps CHUNK_DETAIL, the deduplication record of one chunk. Chunks are also saved to the hashed
 * buckets CHUNK_DETAIL_n and to DELETE_CHUNK_DETAIL under explicit collection names.
 * refCount is boxed, so a record without it reads back as null.
 */
@Document(collection = "CHUNK_DETAIL")
public class ChunkDetail {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String md5;

	@Field
	private String userName;

	@Field
	private String deviceUUID;

	@Field
	private String driveId;

	/**
	 * Boxed Integer, so unboxing a null, as in refCount + 1, throws NullPointerException; check
	 * for null or treat it as 0 first.
	 */
	@Field
	private Integer refCount;

	/**
	 * preEntry and deleteProcessStarted are primitive booleans, so a document without these keys
	 * reads back false for both flags.
	 */
	@Field
	private boolean preEntry;

	@Field
	private boolean deleteProcessStarted;

	/**
	 * Primitive long, 0 when the key is absent.
	 */
	@Field
	private long chunkCreatedTime;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getDriveId() {
		return driveId;
	}

	public void setDriveId(String driveId) {
		this.driveId = driveId;
	}

	public Integer getRefCount() {
		return refCount;
	}

	public void setRefCount(Integer refCount) {
		this.refCount = refCount;
	}

	public boolean isPreEntry() {
		return preEntry;
	}

	public void setPreEntry(boolean preEntry) {
		this.preEntry = preEntry;
	}

	public boolean isDeleteProcessStarted() {
		return deleteProcessStarted;
	}

	public void setDeleteProcessStarted(boolean deleteProcessStarted) {
		this.deleteProcessStarted = deleteProcessStarted;
	}

	public long getChunkCreatedTime() {
		return chunkCreatedTime;
	}

	public void setChunkCreatedTime(long chunkCreatedTime) {
		this.chunkCreatedTime = chunkCreatedTime;
	}
}
