/*
 * Maps one document of the EXTERNAL_STORAGE_FILE_IMAGE MongoDB collection through Spring Data
 * annotations. It holds a file's id, name and source, its backup file name and file-system path,
 * and the ObjectId of a device. The authorization tokens and the backup image are kept as DBRef
 * references to documents in other collections rather than embedded, and both carry the project's
 * CascadeSave marker. The constructors fill only the file identity fields, optionally with tokens
 * and device, and the remaining fields are set through setters.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.pcbd.util.mongodb.CascadeSave;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "EXTERNAL_STORAGE_FILE_IMAGE")
public class ExternalStorageFileImage {
  
  @Id
  @Field
  private ObjectId id;
  
  @Field
  private String  fileId;
  
  @Field
  private String  fileName;
  
  @Field
  private String  fileSource;
  
  /**
   * Stored as a DBRef, so this document keeps only the referenced document's collection and id,
   * and the tokens are read from their own collection when this document is loaded.
   */
  @DBRef
  @CascadeSave
  private PciAuthorizationTokens pciAuthorizationTokens;
  
  @Field
  private String backupFileName;
  
  @Field
  private String fSPath;
  
  @Field
  private ObjectId deviceId;
  
  @DBRef
  @CascadeSave
  private BackUpImage backUpImage;
  
  public ExternalStorageFileImage(){
    
  }
  
  /**
   * Leaves id null, so an ObjectId is assigned when the document is first saved; tokens, device
   * and all backup fields also stay null.
   */
  public ExternalStorageFileImage(String fileId, String fileName, String fileSource){
    this.fileId=fileId;
    this.fileName=fileName;
    this.fileSource=fileSource;
  }
  
  /**
   * Still leaves backupFileName, fSPath and backUpImage null; they must be set separately.
   */
  public ExternalStorageFileImage(String fileId, String fileName, String fileSource, PciAuthorizationTokens pciAuthorizationTokens, ObjectId deviceId){
    this.fileId=fileId;
    this.fileName=fileName;
    this.fileSource=fileSource;
    this.pciAuthorizationTokens = pciAuthorizationTokens; 
    this.deviceId = deviceId;
  }

  public ObjectId getId() {
    return id;
  }

  public void setId(ObjectId id) {
    this.id = id;
  }

  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getFileSource() {
    return fileSource;
  }

  public void setFileSource(String fileSource) {
    this.fileSource = fileSource;
  }

  public PciAuthorizationTokens getPciAuthorizationTokens() {
    return pciAuthorizationTokens;
  }

  public void setPciAuthorizationTokens(PciAuthorizationTokens pciAuthorizationTokens) {
    this.pciAuthorizationTokens = pciAuthorizationTokens;
  }

  public String getBackupFileName() {
    return backupFileName;
  }

  public void setBackupFileName(String backupFileName) {
    this.backupFileName = backupFileName;
  }

  public ObjectId getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(ObjectId deviceId) {
    this.deviceId = deviceId;
  }

  public BackUpImage getBackUpImage() {
    return backUpImage;
  }

  public void setBackUpImage(BackUpImage backUpImage) {
    this.backUpImage = backUpImage;
  }

  public String getfSPath() {
    return fSPath;
  }

  public void setfSPath(String fSPath) {
    this.fSPath = fSPath;
  }

  /**
   * Prints only id and fileSource; names, paths, device and both referenced documents are left out
   * of the text.
   */
  @Override
  public String toString() {
    return "ExternalStorageFileImage [id=" + id + ", fileSource=" + fileSource + "]";
  }
  
  
  
}
