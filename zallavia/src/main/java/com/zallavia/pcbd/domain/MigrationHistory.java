/*
 * Records one action in the MIGRATION_HISTORY collection: who acted, the action text, the object
 * acted on and the object used, a timestamp and a file path. The class only holds values and does
 * not validate or interpret any of them.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "MIGRATION_HISTORY")
public class MigrationHistory {

  @Id @Field private ObjectId id;

  @Field private String actionByUserName;

  @Field private String action;

  @Field private String actionOnObject;
  
  @Field private String actionUsingObject;

  /**
   * Primitive long, so a record saved without a timestamp holds 0; the class fixes no unit.
   */
  @Field private long timestamp;
  
  @Field private String fileCompletePath;

  public ObjectId getId() {
    return id;
  }

  public void setId(ObjectId id) {
    this.id = id;
  }
  
  public String getActionUsingObject() {
    return actionUsingObject;
  }

  public void setActionUsingObject(String actionUsingObject) {
    this.actionUsingObject = actionUsingObject;
  }
  public String getActionByUserName() {
    return actionByUserName;
  }

  public void setActionByUserName(String actionByUserName) {
    this.actionByUserName = actionByUserName;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getActionOnObject() {
    return actionOnObject;
  }

  /**
   * The parameter name differs from the field, but the value is stored as actionOnObject and read
   * back by getActionOnObject.
   */
  public void setActionOnObject(String actionOnUserName) {
    this.actionOnObject = actionOnUserName;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
  
  public String getFileCompletePath() {
    return fileCompletePath;
  }

  public void setFileCompletePath(String fileCompletePath) {
    this.fileCompletePath = fileCompletePath;
  }

}
