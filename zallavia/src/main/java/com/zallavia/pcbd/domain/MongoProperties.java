/*
 * Maps a settings document in the MONGO_PROPERTIES collection, holding the Mongo host address,
 * proxy host, port and credentials, and backup and archive directories. It also stores Backblaze
 * account, key and bucket values, a customer name, and text flags for backup, encryption and
 * hosted setups. Every field is a String with a plain getter and setter, so any parsing of ports,
 * paths or flags is left to the code that reads them.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "MONGO_PROPERTIES")
public class MongoProperties {

  @Id @Field private ObjectId id;

  @Field private String mongoIp;

  @Field private String proxyUserName;

  /**
   * The port is kept as text, so converting it to a number and handling a bad value is up to the
   * caller.
   */
  @Field private String proxyPort;

  @Field private String proxyHost;

  @Field private String proxyPassword;

  @Field private String backupdir;

  @Field private String archivedir;

  /**
   * Underscored field names are stored under the same underscored keys, because only the two
   * fields with an explicit value override the key.
   */
  @Field private String backblaze_id;

  @Field private String application_key;

  @Field private String backblaze_bucket;

  @Field private String customer_name;

  /**
   * These flags are Strings, not booleans, so the class neither restricts nor interprets the
   * accepted values.
   */
  @Field private String backblaze_backup;

  @Field private String encrypt_backup;
  /**
   * The explicit value sets the stored key to the capitalised name, so documents must use
   * "HostedNginixSetup" and "HostedSetup" as written for these fields to load.
   */
  @Field(value = "HostedNginixSetup") private String hostedNginixSetup;
  @Field(value = "HostedSetup") private String hostedSetup;




  public ObjectId getId() {
    return id;
  }

  public void setId(ObjectId id) {
    this.id = id;
  }

  public String getProxyUserName() {
    return proxyUserName;
  }

  public void setProxyUserName(String proxyUserName) {
    this.proxyUserName = proxyUserName;
  }

  public String getProxyPort() {
    return proxyPort;
  }

  public void setProxyPort(String proxyPort) {
    this.proxyPort = proxyPort;
  }

  public String getProxyHost() {
    return proxyHost;
  }

  public void setProxyHost(String proxyHost) {
    this.proxyHost = proxyHost;
  }

  public String getProxyPassword() {
    return proxyPassword;
  }

  public void setProxyPassword(String proxyPassword) {
    this.proxyPassword = proxyPassword;
  }

  public String getMongoIp() {
    return mongoIp;
  }

  public void setMongoIp(String mongoIp) {
    this.mongoIp = mongoIp;
  }

  public String getBackupdir() {
    return backupdir;
  }

  public void setBackupdir(String backupdir) {
    this.backupdir = backupdir;
  }

  public String getArchivedir() {
    return archivedir;
  }

  public void setArchivedir(String archivedir) {
    this.archivedir = archivedir;
  }

  public String getBackblaze_id() {
    return backblaze_id;
  }

  public void setBackblaze_id(String backblaze_id) {
    this.backblaze_id = backblaze_id;
  }

  public String getApplication_key() {
    return application_key;
  }

  public void setApplication_key(String application_key) {
    this.application_key = application_key;
  }

  public String getBackblaze_bucket() {
    return backblaze_bucket;
  }

  public void setBackblaze_bucket(String backblaze_bucket) {
    this.backblaze_bucket = backblaze_bucket;
  }

  public String getCustomer_name() {
    return customer_name;
  }

  public void setCustomer_name(String customer_name) {
    this.customer_name = customer_name;
  }

  public String getBackblaze_backup() {
    return backblaze_backup;
  }

  public void setBackblaze_backup(String backblaze_backup) {
    this.backblaze_backup = backblaze_backup;
  }

  public String getEncrypt_backup() {
    return encrypt_backup;
  }

  public void setEncrypt_backup(String encrypt_backup) {
    this.encrypt_backup = encrypt_backup;
  }

  public String getHostedSetup() {
    return hostedSetup;
  }

  public void setHostedSetup(String hostedSetup) {
    this.hostedSetup = hostedSetup;
  }

  public String getHostedNginixSetup() {
    return hostedNginixSetup;
  }

  public void setHostedNginixSetup(String hostedNginixSetup) {
    this.hostedNginixSetup = hostedNginixSetup;
  }
  
}
