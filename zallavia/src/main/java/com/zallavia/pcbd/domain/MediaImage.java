/*
 * Maps a file or folder entry in the MEDIA collection: names and paths on the client and server, a
 * thumbnail path, modification times, metadata, a checksum, a size and its owning user. The Device
 * is held as a reference to a separate document. equals and hashCode are built from the same five
 * fields: folder flag, media type, file name, server path and checksum. Because id, size, times,
 * device and user are not part of that set, two entries agree for hash-based collections whenever
 * those five fields match.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.pcbd.util.mongodb.CascadeSave;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "MEDIA")
public class MediaImage implements Serializable {

  /**
   * Explicit serialization version; changing it makes previously serialized MediaImage objects
   * unreadable.
   */
  private static final long serialVersionUID = -2718008411684909468L;

  @Id
  @Field
  private ObjectId id;

  @Field
  private String fileName;

  @Field
  private String clientFilePath;

  @Field
  private String clientData;

  @Field
  private String mediaType;

  @Field
  private String extension;

  @Field
  private String fileSystemPath;

  @Field
  private String thumbNailPath;

  @Field
  private long lastServerModifiedTime;

  @Field
  private long lastClientModifiedTime;

  @Field
  private String metaData;

  @Field
  private String md5Checksum;

  /**
   * Defaults to 0.0 and folder to false, so a document missing either field loads with these
   * values.
   */
  @Field
  private double size = 0.0;

  @Field
  private boolean folder = false;

  @DBRef @CascadeSave private Device device;

  @Field
  private String userName;



  /**
   * HashCodeBuilder needs two odd numbers (19 and 31 here) and uses the same fields in the same
   * order as equals, so equal objects always hash alike.
   */
  @Override
  public int hashCode() {
    return new HashCodeBuilder(19, 31)
        .append(folder)
        .append(mediaType)
        .append(fileName)
        .append(fileSystemPath)
        .append(md5Checksum)
        .toHashCode();
  }

  /**
   * No this == obj shortcut, so even self-comparison runs all five field checks.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    // instanceof also accepts subclasses and makes the null check above redundant; any
    // non-MediaImage object is unequal.
    if (!(obj instanceof MediaImage)) {
      return false;
    }

    final MediaImage mediaImage = (MediaImage) obj;

    // EqualsBuilder compares null-safely, so two entries with a null checksum and otherwise
    // matching fields are equal. For example, two entries with the same name, type, path and
    // checksum but different ids and sizes compare equal.
    return new EqualsBuilder()
        .append(this.isFolder(), mediaImage.isFolder())
        .append(this.mediaType, mediaImage.getMediaType())
        .append(this.fileName, mediaImage.getFileName())
        .append(this.fileSystemPath, mediaImage.getFileSystemPath())
        .append(this.getMd5Checksum(), mediaImage.getMd5Checksum())
        .isEquals();
  }

  public String getMediaType() {
    return mediaType;
  }

  public boolean isFolder() {
    return folder;
  }

  public void setFolder(boolean folder) {
    this.folder = folder;
  }

  public ObjectId getId() {
    return id;
  }

  public void setId(ObjectId id) {
    this.id = id;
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

  public String getMetaData() {
    return metaData;
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }

  public String getMd5Checksum() {
    return md5Checksum;
  }

  public void setMd5Checksum(String md5Checksum) {
    this.md5Checksum = md5Checksum;
  }

  public double getSize() {
    return size;
  }

  public void setSize(double size) {
    this.size = size;
  }


  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getClientFilePath() {
    return clientFilePath;
  }


  public void setClientFilePath(String clientFilePath) {
    this.clientFilePath = clientFilePath;
  }

  public String getClientData() {
    return clientData;
  }

  public void setClientData(String clientData) {
    this.clientData = clientData;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public String getFileSystemPath() {
    return fileSystemPath;
  }


  public void setFileSystemPath(String fileSystemPath) {
    this.fileSystemPath = fileSystemPath;
  }

  public String getThumbNailPath() {
    return thumbNailPath;
  }

  public void setThumbNailPath(String thumbNailPath) {
    this.thumbNailPath = thumbNailPath;
  }

  public Device getDevice() {
    return device;
  }

  public void setDevice(Device device) {
    this.device = device;
  }

  public void setMediaType(String mediaType) {
    this.mediaType = mediaType;
  }

  /**
   * @return the userName
   */
  public String getUserName() {
    return userName;
  }

  /**
   * @param userName the userName to set
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }
}
