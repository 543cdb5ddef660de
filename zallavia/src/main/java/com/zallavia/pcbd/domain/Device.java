/*
 * Spring Data MongoDB entity for one DEVICE document, together with the TYPE enum of product
 * strings a device can carry. Each persistent field is stored under its own property name, and
 * each accessor only reads or writes its field. The class therefore enforces no rule of its own;
 * flags, ids and names are whatever callers set.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A device of a cloud: a computer, a server, or a mailbox, drive or site backed up for a user.
 */
@Document(collection = "DEVICE")
public class Device {

	/**
	 * The product is the value stored in deviceType (and osType for the Office devices). It equals
	 * the name except for the two Google products.
	 */
	public enum TYPE {
		/**
		 * TYPE.valueOf matches the constant name, so valueOf("Gmail") or valueOf("Google Drive")
		 * throws IllegalArgumentException. To map a stored string back to a constant, compare it
		 * with getProduct() of each constant.
		 */
		BACKUP("BACKUP"), SERVER("SERVER"), OUTLOOK("OUTLOOK"), EXCHANGE("EXCHANGE"), ONEDRIVE("ONEDRIVE"),
		SHAREPOINT("SHAREPOINT"), GMAIL("Gmail"), GOOGLEDRIVE("Google Drive");

		/**
		 * Final and set once in the constructor, so a constant's product string cannot change at
		 * run time.
		 */
		private final String product;

		TYPE(String product) {
			this.product = product;
		}

		public String getProduct() {
			return product;
		}
	}

	@Id
	@Field
	private ObjectId id;

	/**
	 * The index is not unique, so this mapping does not stop two documents from sharing a
	 * deviceUUID.
	 */
	@Field
	@Indexed
	private String deviceUUID;

	/**
	 * Holds a TYPE product string rather than the enum, so case differs between types, as in
	 * "BACKUP" against "Gmail".
	 */
	@Field
	private String deviceType;

	@Field
	private String userName;

	@Field
	private String deviceName;

	/**
	 * Set from deviceName on registration when empty. The DAO readers swap the two on the objects
	 * they return.
	 */
	@Field
	private String displayName;

	/**
	 * The owning user's ObjectId, kept beside userName; each has its own setter, so callers must
	 * keep the two in step.
	 */
	@Field
	private ObjectId userId;

	@Field
	private String osType;

	@Field
	private String osVersion;

	/**
	 * These flags are primitives, so a document without the key reads as false.
	 */
	@Field
	private boolean blocked;

	@Field
	private boolean deleted;

	@Field
	private boolean decoupled;

	@Field
	private boolean quarantineDevice;

	/**
	 * The BACKUP_n collection that holds this device's backup images, chosen on registration.
	 */
	@Field
	private String destCollection;

	/**
	 * A primitive long, so it reads as 0 when absent from the stored document.
	 */
	@Field
	private long lastModifiedTimestamp;

	/**
	 * Kept as a string, so any date format a caller writes is stored unparsed, and sorting on it
	 * is textual.
	 */
	@Field
	private String deviceCreatedDate;

	@Field
	private String clientVersion;

	@Field
	private String clientServiceVersion;

	/**
	 * deltaToken and prevDeltaToken are independent fields; nothing here copies one into the
	 * other, so a caller moving to a new token must set both.
	 */
	@Field
	private String deltaToken;

	@Field
	private String prevDeltaToken;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public ObjectId getUserId() {
		return userId;
	}

	public void setUserId(ObjectId userId) {
		this.userId = userId;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isDecoupled() {
		return decoupled;
	}

	public void setDecoupled(boolean decoupled) {
		this.decoupled = decoupled;
	}

	public boolean isQuarantineDevice() {
		return quarantineDevice;
	}

	public void setQuarantineDevice(boolean quarantineDevice) {
		this.quarantineDevice = quarantineDevice;
	}

	public String getDestCollection() {
		return destCollection;
	}

	public void setDestCollection(String destCollection) {
		this.destCollection = destCollection;
	}

	public long getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	public void setLastModifiedTimestamp(long lastModifiedTimestamp) {
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public String getDeviceCreatedDate() {
		return deviceCreatedDate;
	}

	public void setDeviceCreatedDate(String deviceCreatedDate) {
		this.deviceCreatedDate = deviceCreatedDate;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getClientServiceVersion() {
		return clientServiceVersion;
	}

	public void setClientServiceVersion(String clientServiceVersion) {
		this.clientServiceVersion = clientServiceVersion;
	}

	public String getDeltaToken() {
		return deltaToken;
	}

	public void setDeltaToken(String deltaToken) {
		this.deltaToken = deltaToken;
	}

	public String getPrevDeltaToken() {
		return prevDeltaToken;
	}

	public void setPrevDeltaToken(String prevDeltaToken) {
		this.prevDeltaToken = prevDeltaToken;
	}
}
