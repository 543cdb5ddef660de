/*
 * Maps a FILTER_TEMPLATE MongoDB document pairing a filter name with an extension name, both plain
 * strings under an ObjectId key.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "FILTER_TEMPLATE")
public class FilterTemplate {
  @Id
  @Field
  private ObjectId id;
  
  /**
   * Declares an index on filterName, so queries that select templates by name can use it instead
   * of scanning the collection.
   */
  @Field
  @Indexed
  private String filterName;
  
  @Field
  private String extensionName;

  public ObjectId getId()
  {
    return id;
  }

  public void setId(ObjectId id)
  {
    this.id = id;
  }

  public String getFilterName()
  {
    return filterName;
  }

  public void setFilterName(String filterName)
  {
    this.filterName = filterName;
  }

  public String getExtensionName()
  {
    return extensionName;
  }

  public void setExtensionName(String extensionName)
  {
    this.extensionName = extensionName;
  }
}
