/*
 * Maps one FAILED_LOGIN MongoDB document that pairs a user name with a login timestamp under an
 * ObjectId key.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "FAILED_LOGIN")
public class FailedLogin {

  @Id
  @Field
  private ObjectId id;
  
  @Field
  private String   userName;
  
  /**
   * A boxed Long, so it reads as null, not zero, when the stored document has no timestamp.
   */
  @Field
  private Long     loginTimestamp;

  public ObjectId getId()
  {
    return id;
  }

  public void setId(ObjectId id)
  {
    this.id = id;
  }

  public Long getLoginTimestamp()
  {
    return loginTimestamp;
  }

  public void setLoginTimestamp(Long loginTimestamp)
  {
    this.loginTimestamp = loginTimestamp;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }
  
}
