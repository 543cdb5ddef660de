/*
 * Models one backed-up file or folder as a MongoDB document in the BACKUP collection, and stores
 * the fields inherited from MailInfo in that same document. Most members are plain accessors over
 * the persisted fields, which are the annotated ones plus the chunkFiles list. In Java
 * collections, equals and hashCode decide identity, and both use only the folder flag, devicePath,
 * fileName and md5Checksum. Two records with different ids but the same four values are therefore
 * treated as the same entry. The owning Device is held as a reference to another document rather
 * than copied in.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.pcbd.util.mongodb.CascadeSave;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Spring Data MongoDB writes every saved instance to the BACKUP collection, together with the
 * persistent fields of its superclasses.
 */
@Document(collection = "BACKUP")
@CompoundIndexes({
        // Ascending compound index on deviceUUID, then devicePath, then fileName. It is not
        // declared unique, so several documents may share all three values. MongoDB can also use
        // it for queries on deviceUUID alone or on deviceUUID plus devicePath, because those are
        // prefixes of the key.
        @CompoundIndex(name = "deviceUUID_1_devicePath_1_fileName_1", def = "{'deviceUUID' : 1, 'devicePath':1, 'fileName':1}") })
public class BackUpImage extends MailInfo implements Serializable {

    // Maps to the document's _id. It stays null on a new object until Spring Data assigns an
    // ObjectId when the object is first saved.
    @Id
    @Field
    private ObjectId id;

    private static final long serialVersionUID = -8783897421809089413L;

    // Single-field index, so queries that filter or sort by server modification time need not scan
    // the whole collection.
    @Field
    @Indexed
    private long lastServerModifiedTime;

    @Field
    private long lastClientModifiedTime;

    // Indexed for lookups by content checksum; it is also one of the four values that equals and
    // hashCode compare.
    @Field
    @Indexed
    private String md5Checksum;

    @Field
    private CPHelperConstant.BackupImageType backupImageType;

    // Starts at 0 and is separate from sizeInBytes; nothing in this class keeps the two values in
    // step.
    @Field
    private long size = 0;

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

  // Stored as a DBRef, a pointer to a document in the Device collection rather than an embedded
  // copy. It is also marked with the project's CascadeSave annotation.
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

    // Kept as a String rather than a number; it stays null until setSharedTimeStamp is called.
    @Field
    private String sharedTimeStamp = null;

    @Field
    private String sharedBy;

    @Field
    @Indexed
    private String odItemId;

    @Field
    private String versionId;

    @Field
    private long lastCloudUploadedTime;

    @Field
    boolean isMail;

    @Field
    private boolean busy;
    // Also starts at 0, and is set only through setSizeInBytes, independently of size.
    @Field
    private long sizeInBytes = 0;

    @Field
    private long crawlStartTimestamp;

    // Indexed boolean, so queries can split records on this flag without a full scan.
    @Field
    @Indexed
    private boolean miniCloud;

    @Field
    private boolean fileInfected;

    @Field
    private boolean isSync;
    
    @Field
    private String comment;
    
    @Field
    private boolean isFileEncrypted;
    
    // Defaults to false; it changes only through setLinkDeleted.
    @Field
    private boolean linkDeleted = false;
    
    @Field
    @Indexed
    private String mailPreviewMd5;

    // Has no initializer, so getLabelIds returns null until a list is set.
    @Field
    private List<String> labelIds;
    
    @Field
    private long eventStartTimeStamp;
    
    @Field
    private long eventEndTimeStamp;

    @Field
    private long todoCreatedDateTimestamp;

    @Field
    private long todoDueDateTimestamp;

    @Field
    private long todoStartDateTimestamp;

    @Field
    private long todoReminderDateTimestamp;

    @Field
    private String todoImportance;

	// Returns the stored list itself, so changes the caller makes to it change this object.
	public List<String> getLabelIds()
	{
		return labelIds;
	}
	
	public void setLabelIds(List<String> labelIds)
	{
		this.labelIds = labelIds;
	}
    
	public boolean isLinkDeleted() {
		return linkDeleted;
	}
		
	public void setLinkDeleted(boolean linkDeleted) {
		this.linkDeleted = linkDeleted;
	}	

	public long getSizeInBytes() {
		return sizeInBytes;
	}

	public void setSizeInBytes(long sizeInBytes) {
		this.sizeInBytes = sizeInBytes;
	}

	public boolean isMail() {
        return isMail;
    }

    public void setMail(boolean isMail) {
        this.isMail = isMail;
    }

    public String getOdItemId() {
        return odItemId;
    }

    public void setOdItemId(String odItemId) {
        this.odItemId = odItemId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    // Has no @Field annotation, but Spring Data MongoDB still maps it under its field name. It
    // starts as an empty list, so getChunkFiles returns null only if null was passed to
    // setChunkFiles.
    private List<ChunkFile> chunkFiles = new ArrayList<>();

    public String getSharedTimeStamp() {
        return sharedTimeStamp;
    }

    public void setSharedTimeStamp(String sharedTimeStamp) {
        this.sharedTimeStamp = sharedTimeStamp;
    }

    public String getSharedBy() {
        return sharedBy;
    }

    public void setSharedBy(String sharedBy) {
        this.sharedBy = sharedBy;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    // Returns the live list, so callers can add chunks directly without calling the setter.
    public List<ChunkFile> getChunkFiles() {
        return chunkFiles;
    }

    public void setChunkFiles(List<ChunkFile> chunkFiles) {
        this.chunkFiles = chunkFiles;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Uses the same four values as equals, so equal objects hash alike. HashCodeBuilder starts at
    // 19 and multiplies by 31 at each step. A false boolean adds 1, a true one adds 0, and a null
    // value adds nothing. Example: folder false and three null values gives 19*31+1 = 590, then
    // 18290, 566990 and 17576690.
    @Override
    public int hashCode() {
        return new HashCodeBuilder(19, 31).append(folder).append(getDevicePath()).append(getFileName())
                .append(md5Checksum).toHashCode();
    }

    // Ignores id, the device and all other fields, including inherited ones. Two rows for the same
    // folder flag, devicePath, fileName and checksum compare equal even if they were saved
    // separately.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Uses instanceof rather than an exact class check, so an instance of a subclass can equal
        // a plain BackUpImage.
        if (!(obj instanceof BackUpImage)) {
            return false;
        }

        final BackUpImage backUpImage = (BackUpImage) obj;
        // EqualsBuilder compares the Strings with equals and treats two nulls as equal. For
        // example, two folders with null checksums, the same devicePath and the same fileName are
        // equal.
        return new EqualsBuilder().append(this.isFolder(), backUpImage.isFolder())
                .append(this.getDevicePath(), backUpImage.getDevicePath())
                .append(this.getFileName(), backUpImage.getFileName())
                .append(this.getMd5Checksum(), backUpImage.getMd5Checksum()).isEquals();
    }

    public String getfSPath() {
        return fSPath;
    }

    public void setfSPath(String fSPath) {
        this.fSPath = fSPath;
    }

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public boolean isExternalStorage() {
        return externalStorage;
    }

    public void setExternalStorage(boolean externalStorage) {
        this.externalStorage = externalStorage;
    }

    public long getLastServerModifiedTime() {
        return lastServerModifiedTime;
    }

    public void setLastServerModifiedTime(long lastServerModifiedTime) {
        this.lastServerModifiedTime = lastServerModifiedTime;
    }

    public long getLastClientModifiedTime() {
        return lastClientModifiedTime;
    }

    public void setLastClientModifiedTime(long lastClientModifiedTime) {
        this.lastClientModifiedTime = lastClientModifiedTime;
    }

    public void setBackupImageType(CPHelperConstant.BackupImageType backupImageType) {
        this.backupImageType = backupImageType;
    }

    public CPHelperConstant.BackupImageType getBackupImageType() {
        return backupImageType;
    }

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public void setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isBaseBackup() {
        return baseBackup;
    }

    public void setBaseBackup(boolean baseBackup) {
        this.baseBackup = baseBackup;
    }

    // Static accessor that returns the class's serialization version constant.
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStoragePlace() {
        return storagePlace;
    }

    public void setStoragePlace(String storagePlace) {
        this.storagePlace = storagePlace;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getContainerType() {
        return containerType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    // Returns whatever Device the mapping layer resolved from the stored reference, or the object
    // last passed to setDevice.
    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public long getLastCloudUploadedTime() {
        return lastCloudUploadedTime;
    }

    public void setLastCloudUploadedTime(long lastCloudUploadedTime) {
        this.lastCloudUploadedTime = lastCloudUploadedTime;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public long getCrawlStartTimestamp() {
        return crawlStartTimestamp;
    }

    public void setCrawlStartTimestamp(long crawlStartTimestamp) {
        this.crawlStartTimestamp = crawlStartTimestamp;
    }

    public boolean isMiniCloud() {
        return miniCloud;
    }

    public void setMiniCloud(boolean miniCloud) {
        this.miniCloud = miniCloud;
    }

    public boolean isFileInfected() {
        return fileInfected;
    }

    public void setFileInfected(boolean fileInfected) {
        this.fileInfected = fileInfected;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

	  public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	
	
    
    public boolean isFileEncrypted() {
		return isFileEncrypted;
	}

	public void setFileEncrypted(boolean isFileEncrypted) {
		this.isFileEncrypted = isFileEncrypted;
	}
	
	 public String getMailPreviewMd5() {
		return mailPreviewMd5;
	}

	public void setMailPreviewMd5(String mailPreviewMd5) {
		this.mailPreviewMd5 = mailPreviewMd5;
	}
	
	public long getEventStartTimeStamp() {
		return eventStartTimeStamp;
	}

	public void setEventStartTimeStamp(long eventStartTimeStamp) {
		this.eventStartTimeStamp = eventStartTimeStamp;
	}

	public long getEventEndTimeStamp() {
		return eventEndTimeStamp;
	}

	public void setEventEndTimeStamp(long eventEndTimeStamp) {
		this.eventEndTimeStamp = eventEndTimeStamp;
	}

	public long getTodoCreatedDateTimestamp() {
		return todoCreatedDateTimestamp;
	}

	public void setTodoCreatedDateTimestamp(long todoCreatedDateTimestamp) {
		this.todoCreatedDateTimestamp = todoCreatedDateTimestamp;
	}

	public long getTodoDueDateTimestamp() {
		return todoDueDateTimestamp;
	}

	public void setTodoDueDateTimestamp(long todoDueDateTimestamp) {
		this.todoDueDateTimestamp = todoDueDateTimestamp;
	}

	public long getTodoStartDateTimestamp() {
		return todoStartDateTimestamp;
	}

	public void setTodoStartDateTimestamp(long todoStartDateTimestamp) {
		this.todoStartDateTimestamp = todoStartDateTimestamp;
	}

	public long getTodoReminderDateTimestamp() {
		return todoReminderDateTimestamp;
	}

	public void setTodoReminderDateTimestamp(long todoReminderDateTimestamp) {
		this.todoReminderDateTimestamp = todoReminderDateTimestamp;
	}

	public String getTodoImportance() {
		return todoImportance;
	}

	public void setTodoImportance(String todoImportance) {
		this.todoImportance = todoImportance;
	}
}
