/*
 * Maps a FIXED_LENGTH_BLOCK_EXTENSIONS MongoDB document that holds a single string under an
 * ObjectId key.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "FIXED_LENGTH_BLOCK_EXTENSIONS")
public class FixedLengthBlockExtensions {

  @Id
  @Field
  private ObjectId id;
  
  @Field
  private String fixedLengthBlockExtensions;

  public ObjectId getId()
  {
    return id;
  }

  public void setId(ObjectId id)
  {
    this.id = id;
  }

  public String getFixedLengthBlockExtensions()
  {
    return fixedLengthBlockExtensions;
  }

  public void setFixedLengthBlockExtensions(String fixedLengthBlockExtensions)
  {
    this.fixedLengthBlockExtensions = fixedLengthBlockExtensions;
  }
  
}
