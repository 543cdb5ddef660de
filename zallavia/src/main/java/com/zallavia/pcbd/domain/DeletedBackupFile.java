package com.zallavia.pcbd.domain;

import com.zallavia.pcbd.util.mongodb.CascadeSave;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps DELETED_BACKUP_FILE. Flags default to false and size defaults to 0, so a document missing
 * those keys loads with these values.
 */
@Document(collection = "DELETED_BACKUP_FILE")
public class DeletedBackupFile implements Serializable {

	@Id
	@Field
	private ObjectId id;

	/**
	 * This value is also returned by the static getSerialversionuid accessor. Change it only when
	 * the class changes incompatibly.
	 */
	private static final long serialVersionUID = -8783897421809089413L;

	/**
	 * Indexed, as are md5Checksum and userName, while lastClientModifiedTime is not.
	 */
	@Field
	@Indexed
	private long lastServerModifiedTime;

	@Field
	private long lastClientModifiedTime;

	@Field
	@Indexed
	private String md5Checksum;

	@Field
	private long size = 0;

	// Field name has capital letter.it has to remember
	@Field
	private String fSPath;

	@Field
	private boolean folder = false;

	@Field
	private boolean present = false;

	@Field
	private boolean baseBackup = false;

	@Field
	private String status;

	@Field
	@Indexed
	private String userName;

	@Field
	private boolean externalStorage = false;

	@Field
	private String fileName;

	@Field
	private String devicePath;

	@Field
	private String storagePlace;

	@Field
	private String deviceUUID;

	/**
	 * Stored as a DBRef to a separate Device document. deviceUUID is kept as its own field
	 * alongside it.
	 */
	@DBRef
	@CascadeSave
	private Device device;

	@Field
	private String gatewayName;

	@Field
	private String containerName;

	@Field
	private String containerType;

	@Field
	private boolean compressed;

	@Field
	private String sharedTimeStamp = null;

	@Field
	private String sharedBy;

	private List<ChunkFile> chunkFiles = new ArrayList<>();

	/**
	 * @return the sharedTimeStamp
	 */
	public String getSharedTimeStamp() {
		return sharedTimeStamp;
	}

	/**
	 * @param sharedTimeStamp the sharedTimeStamp to set
	 */
	public void setSharedTimeStamp(String sharedTimeStamp) {
		this.sharedTimeStamp = sharedTimeStamp;
	}

	/**
	 * @return the sharedBy
	 */
	public String getSharedBy() {
		return sharedBy;
	}

	/**
	 * @param sharedBy the sharedBy to set
	 */
	public void setSharedBy(String sharedBy) {
		this.sharedBy = sharedBy;
	}

	/**
	 * @return the gatewayName
	 */
	public String getGatewayName() {
		return gatewayName;
	}

	/**
	 * @param gatewayName
	 *            the gatewayName to set
	 */
	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	/**
	 * @return the compressed
	 */
	public boolean isCompressed() {
		return compressed;
	}

	/**
	 * @param compressed
	 *            the compressed to set
	 */
	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public List<ChunkFile> getChunkFiles() {
		return chunkFiles;
	}

	public void setChunkFiles(List<ChunkFile> chunkFiles) {
		this.chunkFiles = chunkFiles;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the devicePath
	 */
	public String getDevicePath() {
		return devicePath;
	}

	/**
	 * @param devicePath
	 *            the devicePath to set
	 */
	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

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

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The hash covers the folder flag, device path, file name and checksum. HashCodeBuilder needs
	 * an odd, non-zero seed and multiplier, which is why 19 and 31 are used.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder(19, 31).append(folder).append(getDevicePath()).append(getFileName())
				.append(md5Checksum).toHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof DeletedBackupFile)) {
			return false;
		} else {
			DeletedBackupFile deletedBackupFile = (DeletedBackupFile) obj;
			return new EqualsBuilder().append(isFolder(), deletedBackupFile.isFolder())
					.append(getDevicePath(), deletedBackupFile.getDevicePath())
					.append(getFileName(), deletedBackupFile.getFileName())
					.append(getMd5Checksum(), deletedBackupFile.getMd5Checksum())
					.isEquals();
		}
	}

	/**
	 * @return the fSPath
	 */
	public String getfSPath() {
		return fSPath;
	}

	/**
	 * @param fSPath
	 *            the fSPath to set
	 */
	public void setfSPath(String fSPath) {
		this.fSPath = fSPath;
	}

	/**
	 * @return the present
	 */
	public boolean isPresent() {
		return present;
	}

	/**
	 * @param present
	 *            the present to set
	 */
	public void setPresent(boolean present) {
		this.present = present;
	}

	/**
	 * @return the folder
	 */
	public boolean isFolder() {
		return folder;
	}

	/**
	 * @param folder
	 *            the folder to set
	 */
	public void setFolder(boolean folder) {
		this.folder = folder;
	}

	/**
	 * @return the externalStorage
	 */
	public boolean isExternalStorage() {
		return externalStorage;
	}

	/**
	 * @param externalStorage
	 *            the externalStorage to set
	 */
	public void setExternalStorage(boolean externalStorage) {
		this.externalStorage = externalStorage;
	}

	/**
	 * @return the lastServerModifiedTime
	 */
	public long getLastServerModifiedTime() {
		return lastServerModifiedTime;
	}

	/**
	 * @param lastServerModifiedTime
	 *            the lastServerModifiedTime to set
	 */
	public void setLastServerModifiedTime(long lastServerModifiedTime) {
		this.lastServerModifiedTime = lastServerModifiedTime;
	}

	/**
	 * @return the lastClientModifiedTime
	 */
	public long getLastClientModifiedTime() {
		return lastClientModifiedTime;
	}

	/**
	 * @param lastClientModifiedTime
	 *            the lastClientModifiedTime to set
	 */
	public void setLastClientModifiedTime(long lastClientModifiedTime) {
		this.lastClientModifiedTime = lastClientModifiedTime;
	}

	/**
	 * @return the md5Checksum
	 */
	public String getMd5Checksum() {
		return md5Checksum;
	}

	/**
	 * @param md5Checksum
	 *            the md5Checksum to set
	 */
	public void setMd5Checksum(String md5Checksum) {
		this.md5Checksum = md5Checksum;
	}

	/**
	 * @return the size
	 */
	public long getSize() {
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * @return the baseBackup
	 */
	public boolean isBaseBackup() {
		return baseBackup;
	}

	/**
	 * @param baseBackup
	 *            the baseBackup to set
	 */
	public void setBaseBackup(boolean baseBackup) {
		this.baseBackup = baseBackup;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the storagePlace
	 */
	public String getStoragePlace() {
		return storagePlace;
	}

	/**
	 * @param storagePlace
	 *            the storagePlace to set
	 */
	public void setStoragePlace(String storagePlace) {
		this.storagePlace = storagePlace;
	}

	/**
	 * @return the containerName
	 */
	public String getContainerName() {
		return containerName;
	}

	/**
	 * @param containerName
	 *            the containerName to set
	 */
	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	/**
	 * @return the containerType
	 */
	public String getContainerType() {
		return containerType;
	}

	/**
	 * @param containerType
	 *            the containerType to set
	 */
	public void setContainerType(String containerType) {
		this.containerType = containerType;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}
