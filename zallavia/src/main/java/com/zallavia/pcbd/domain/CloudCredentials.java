/*
 * Holds one cloud connection record as a plain mutable bean that Spring Data MongoDB maps to and
 * from a stored document: a provider, an identity/credential pair, endpoint and container
 * settings, client redirect, resource and token URLs, a throttle limit and a default flag. Every
 * field is read and written only through its getter and setter, with no checks or derived values.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "CLOUD_CREDENTIALS")
public class CloudCredentials {

  /**
   * Marks id as the document's _id; if it is null when saved, Spring Data MongoDB assigns a new
   * ObjectId.
   */
  @Id
  @Field
  private ObjectId id;

  @Field
  private String cloudCredentialName;

  @Field
  private String cloudName;

  @Field
  private String provider;

  @Field
  private String identity;

  @Field
  private String credential;

  @Field
  private String endPointUrl;

  @Field
  private String containerName;

  /**
   * Boxed Long, so a document without this field reads back as null rather than 0; callers
   * unboxing it must allow for that.
   */
  @Field
  private Long throttleLimit;

  @Field
  private String clientRedirectUri;

  @Field
  private String clientResourceUrl;

  @Field
  private String clientTokenUrl;

  /**
   * Primitive boolean, so a stored document lacking this field reads back as false.
   */
  @Field
  private boolean defaultCloudCredentials;

  public String getContainerName() {
    return containerName;
  }

  public void setContainerName(String containerName) {
    this.containerName = containerName;
  }

  public ObjectId getId() {
    return id;
  }

  public void setId(ObjectId id) {
    this.id = id;
  }

  public String getCloudName() {
    return cloudName;
  }

  public void setCloudName(String cloudName) {
    this.cloudName = cloudName;
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public String getIdentity() {
    return identity;
  }

  public void setIdentity(String identity) {
    this.identity = identity;
  }

  public String getCredential() {
    return credential;
  }

  public void setCredential(String credential) {
    this.credential = credential;
  }

  public String getEndPointUrl() {
    return endPointUrl;
  }

  public void setEndPointUrl(String endPointUrl) {
    this.endPointUrl = endPointUrl;
  }

  public Long getThrottleLimit() {
    return throttleLimit;
  }

  public void setThrottleLimit(Long throttleLimit) {
    this.throttleLimit = throttleLimit;
  }

  public String getClientRedirectUri() {
    return clientRedirectUri;
  }

  public void setClientRedirectUri(String clientRedirectUri) {
    this.clientRedirectUri = clientRedirectUri;
  }

  public String getClientResourceUrl() {
    return clientResourceUrl;
  }

  public void setClientResourceUrl(String clientResourceUrl) {
    this.clientResourceUrl = clientResourceUrl;
  }

  public String getClientTokenUrl() {
    return clientTokenUrl;
  }

  public void setClientTokenUrl(String clientTokenUrl) {
    this.clientTokenUrl = clientTokenUrl;
  }

  public String getCloudCredentialName() {
    return cloudCredentialName;
  }

  public void setCloudCredentialName(String cloudCredentialName) {
    this.cloudCredentialName = cloudCredentialName;
  }

  /**
   * Uses the JavaBeans "is" prefix for a boolean, so the property name stays
   * defaultCloudCredentials for mapping and queries.
   */
  public boolean isDefaultCloudCredentials() {
    return defaultCloudCredentials;
  }

  public void setDefaultCloudCredentials(boolean defaultCloudCredentials) {
    this.defaultCloudCredentials = defaultCloudCredentials;
  }

}
