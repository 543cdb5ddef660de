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
 * scoped by configId, while some take a cloudId or no key at all.
 */
public interface CloudDao {

  public List<Cloud> getAllClouds();

  public Cloud getCloudDetails(String cloudId);

  public void saveCloud(Cloud cloud);

  public void updateCloudLicense(Cloud cloud);

  public void createNewCloud(Cloud cloud);

  public void updateAmazonCloud(String cloudId);

  public void saveCloudCredentials(int configId, CloudCredentials credentials);

  public List<CloudCredentials> getAllCloudCredentials(int configId);

  public boolean deleteCloudCredentials(int configId, String customerName);

  public CloudCredentials getCloudCredentials(int configId, String customerName);

  public void saveSmtpCredentials(int configId, SmtpCredentials smtpCredentials);

  public void saveCloudProperties(int configId, CloudProperties cloudProperties);

  public SmtpCredentials getSmtpCredentials(int configId);

  public CloudProperties getCloudProperties(int configId);

  public boolean createCloudCredentials(int configId,
      CloudCredentials cloudCredentials);

  public boolean editCloudCredentials(int configId,
      CloudCredentials cloudCredentials);
  
  /**
   * Reports its result as a boolean but can also throw FileNotFoundException, so callers must
   * handle both outcomes.
   */
  public boolean getLicenseKeyFile(int configId,String filename, String applicationSoftwareId) throws FileNotFoundException;;

  public List<LicenseKeyFileElement> getLicenseKeyList(int configId);

  public boolean saveFile(int configId,String filename, String content, long size);
  
  public void addTamperDetection(String tamperDate, long systemFileCount,
      String notes, boolean marked);
  /**
   * Overloaded with updateCloud(String). This form also passes the Cloud to be written.
   */
  public boolean updateCloud(String filename,Cloud cloud);

  public List<CloudCustomisableDetails> getCloudCustomizable(int configId);

  public boolean updateCloud(String filename);

  public void saveSIEMCredentials(int configId, SIEMCredentials siemCredentials);

  /**
   * Unlike saveSIEMCredentials, this takes no configId, so the read is not scoped by configuration
   * in its signature.
   */
  public SIEMCredentials getSIEMCredentials();

  /**
   * Keyed by cloudId rather than configId, unlike the save method for the same credentials.
   */
  public boolean deleteSIEMCredentialsFromDB(String cloudId);
  
  public long getRWSampleFilesCount(int configId);

  public List<CloudCustomisableDetails> getCloudCustomisableDetails(
      String cloudId);

  void saveCloudPropertiesPolicy(int configId,
      IdentityProviderSettingsElement policyElement);

  void saveDefaultPolicyName(int configId, String policyName,
      String uploadedPolicyName);

  public BlobCredentials getBlobCredentials(int configId);
  
  public void updateLimitReached(int configId,boolean limitReached);

  public void updateUsedPercentage(int configId, double percentUsedStorage);
  
  public VaultCredential getVaultCredential();
  
  public PaddleDetails getPaddleDetails();
  
  /**
   * Overload of getCloudCredentials(int, String) without the customer name. The two differ only in
   * their arguments.
   */
  public CloudCredentials getCloudCredentials(int configId);
}
