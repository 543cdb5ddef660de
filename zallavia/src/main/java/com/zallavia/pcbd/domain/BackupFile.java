/*
 * Describes one backed-up file as a mutable bean with an embedded list of its chunks. The class
 * carries no @Document, so no default collection applies, and every save or query must pass a
 * collection name. The accessors pass values through, and the getter hands out the chunk list
 * itself.
 */
package com.zallavia.pcbd.domain;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A file backed up through the privacy gateway. Stored in per-cloud, per-user collections
 * (PRIVACY_GATEWAY_OD_<cloud>_<user>) and per-cloud sync collections (PRIVACY_GATEWAY_SYNC_<cloud>),
 * which callers always name. deleted marks a soft delete.
 */
public class BackupFile {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String userName;

	@Field
	private String filePath;

	@Field
	private String fileName;

	@Field
	private String dedupBackupId;

	/**
	 * Primitive boolean, so a document missing the key reads back false, the same as a file that
	 * is not deleted.
	 */
	@Field
	private boolean deleted;

	/**
	 * Not initialised, so a new instance or a document without the key yields null rather than an
	 * empty list.
	 */
	@Field
	private List<ChunkFile> chunkFiles;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDedupBackupId() {
		return dedupBackupId;
	}

	public void setDedupBackupId(String dedupBackupId) {
		this.dedupBackupId = dedupBackupId;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public List<ChunkFile> getChunkFiles() {
		return chunkFiles;
	}

	public void setChunkFiles(List<ChunkFile> chunkFiles) {
		this.chunkFiles = chunkFiles;
	}
}
