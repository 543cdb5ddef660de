/*
 * Declares the storage operations for clouds and the data attached to them: cloud, SMTP, SIEM,
 * blob and vault credentials, cloud properties and policies, license key files with tamper
 * records, customisable details and usage limits. Several names are overloaded with different
 * keys.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.IdentityProviderSettingsElement;
import com.zallavia.paracloud.element.LicenseKeyFileElement;
import com.zallavia.pcbd.domain.BlobCredentials;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.CloudCredentials;
import com.zallavia.pcbd.domain.CloudCustomisableDetails;
import com.zallavia.pcbd.domain.CloudProperties;
import com.zallavia.pcbd.domain.PaddleDetails;
import com.zallavia.pcbd.domain.SIEMCredentials;
import com.zallavia.pcbd.domain.SmtpCredentials;
import com.zallavia.pcbd.domain.VaultCredential;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Persistence contract for cloud records and the settings stored with them. Most methods are
 * scoped by cloudId, while some take a cloud name or no key at all.
 */
public interface CloudDao {

  public List<Cloud> getAllClouds();

  public Cloud getCloudDetails(String cloudName);

  /**
   * This method returns void and has no throws clause, so a failure can only reach the caller as
   * an unchecked exception. The same holds for the other void writers.
   */
  public void saveCloud(Cloud cloud);

  public void updateCloudLicense(Cloud cloud);

  public void createNewCloud(Cloud cloud);

  public void updateAmazonCloud(String cloudName);

  /**
   * This returns void, whereas createCloudCredentials and editCloudCredentials report their
   * outcome as a boolean.
   */
  public void saveCloudCredentials(int cloudId, CloudCredentials cloudCredentials);

  public List<CloudCredentials> getAllCloudCredentials(int cloudId);

  public boolean deleteCloudCredentials(int cloudId, String identity);

  /**
   * It is overloaded by a form that takes only cloudId and no identity.
   */
  public CloudCredentials getCloudCredentials(int cloudId, String identity);

  public void saveSmtpCredentials(int cloudId, SmtpCredentials smtpCredentials);

  public void saveCloudProperties(int cloudId, CloudProperties cloudProperties);

  public SmtpCredentials getSmtpCredentials(int cloudId);

  public CloudProperties getCloudProperties(int cloudId);

  public boolean createCloudCredentials(int cloudId,
      CloudCredentials cloudCredentials);

  public boolean editCloudCredentials(int cloudId,
      CloudCredentials cloudCredentials);
  
  /**
   * It declares the checked FileNotFoundException, so each caller must catch or rethrow it as well
   * as read the boolean result.
   */
  public boolean getLicenseKeyFile(int cloudId,String destinationPath, String fileName) throws FileNotFoundException;;

  public List<LicenseKeyFileElement> getLicenseKeyList(int cloudId);

  public boolean saveFile(int cloudId,String fileName, String filePath, long lastModifiedTime);
  
  /**
   * Keyed by license key file name rather than cloudId; it carries both the detection time and a
   * boolean flag.
   */
  public void addTamperDetection(String licensekeyFileName, long tamperDetectedTime,
      String modifiedFields, boolean tamperDetected);
  /**
   * Overloaded by updateCloud(String), which takes no Cloud object. Both forms return a boolean.
   */
  public boolean updateCloud(String cloudName,Cloud cloud);

  public List<CloudCustomisableDetails> getCloudCustomizable(int cloudId);

  public boolean updateCloud(String cloudName);

  public void saveSIEMCredentials(int cloudId, SIEMCredentials siemCredentials);

  /**
   * Unlike saveSIEMCredentials, this takes no cloudId, so the read is not scoped by cloud
   * in its signature.
   */
  public SIEMCredentials getSIEMCredentials();

  /**
   * Keyed by id rather than cloudId, unlike the save method for the same credentials.
   */
  public boolean deleteSIEMCredentialsFromDB(String id);
  
  public long getRWSampleFilesCount(int cloudId);

  /**
   * It has the same return type as getCloudCustomizable but selects by cloud name instead of
   * cloudId.
   */
  public List<CloudCustomisableDetails> getCloudCustomisableDetails(
      String cloudName);

  /**
   * There is no public modifier, but interface methods are implicitly public, so access matches
   * the rest of the interface.
   */
  void saveCloudPropertiesPolicy(int cloudId,
      IdentityProviderSettingsElement aadCredentials);

  void saveDefaultPolicyName(int cloudId, String policyName,
      String updatekey);

  public BlobCredentials getBlobCredentials(int cloudId);
  
  public void updateLimitReached(int cloudId,boolean limitReached);

  /**
   * The used percentage and the limit flag are written by separate calls. Nothing in the interface
   * ties their values together.
   */
  public void updateUsedPercentage(int cloudId, double usedPercentage);
  
  public VaultCredential getVaultCredential();
  
  public PaddleDetails getPaddleDetails();
  
  public CloudCredentials getCloudCredentials(int cloudId);
}
