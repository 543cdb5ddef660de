/*
 * Holds a MongoDB id together with a list of BackupHistoryFileInfo entries. It has no @Document
 * annotation of its own, so it is shaped for storage inside another document or for use on its
 * own.
 */
package com.zallavia.pcbd.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Field;

public class BackupAHBatch implements Serializable {
  private static final long serialVersionUID = -8783897421809089413L;

  /**
   * Marked as the id field, so it maps to _id when this object is stored as a top-level document.
   */
  @Id
  @Field
  private ObjectId backupAHBatchId;

  /**
   * Starts as an empty list. The getter hands out this same list, so callers can append to it
   * directly.
   */
  private List<BackupHistoryFileInfo> backUpHistoryFileInfosList = new ArrayList<>();

  public ObjectId getBackupAHBatchId() {
    return backupAHBatchId;
  }

  public void setBackupAHBatchId(ObjectId backupAHBatchId) {
    this.backupAHBatchId = backupAHBatchId;
  }

  public List<BackupHistoryFileInfo> getBackUpHistoryFileInfosList() {
    return backUpHistoryFileInfosList;
  }

  public void setBackUpHistoryFileInfosList(List<BackupHistoryFileInfo> backUpHistoryFileInfosList) {
    this.backUpHistoryFileInfosList = backUpHistoryFileInfosList;
  }

}
