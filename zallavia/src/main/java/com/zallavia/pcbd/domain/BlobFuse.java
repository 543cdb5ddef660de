/*
 * Maps a document in BLOB_FUSE_DETAILS holding a mounted flag and the long timestamp of its last
 * update, with plain accessors and no logic.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "BLOB_FUSE_DETAILS")
public class BlobFuse {

	@Id
	@Field
	private ObjectId id;
		
	@Field
	private boolean mounted;
	
	/**
	 * 0 when unset; setMounted does not touch it, so callers must update the two together.
	 */
	@Field
	private long lastUpdatedTimestamp;
	
	
	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}
	
	public boolean isMounted() {
		return mounted;
	}

	public void setMounted(boolean mounted) {
		this.mounted = mounted;
	}

	public long getLastUpdatedTimestamp() {
		return lastUpdatedTimestamp;
	}

	public void setLastUpdatedTimestamp(long lastUpdatedTimestamp) {
		this.lastUpdatedTimestamp = lastUpdatedTimestamp;
	}
	
	
	
	

}
