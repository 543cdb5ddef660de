/*
 * Maps a DEL_RESTORE_BATCH document that ties a generated ObjectId to one device UUID, which is
 * indexed for queries by device.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "DEL_RESTORE_BATCH")
public class DeleteRestoreBatch {

	@Id
	@Field
	private ObjectId id;
	
	@Field
	@Indexed
	private String deviceUUID;


	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Only the id goes into the text: the header line, then a tab, the label backupBatchId,
		// two tabs and the id value. The device UUID is left out.
		StringBuilder sb = new StringBuilder("DeleteRestoreBatch: \n");
		sb.append("\t backupBatchId\t\t").append(this.id);
		return sb.toString();
	}
	
	/**
	 * @return the deviceUUID
	 */
        public String getDeviceUUID() {
	    return deviceUUID;
	}

	/**
	 * @param deviceUUID
	 *            the deviceUUID to set
	 */
	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

}
