package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.C2CAppSettings;
import com.zallavia.pcbd.domain.EWSAppSetting;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSStorageAPISetting;
import com.zallavia.pcbd.domain.ODBConnectorSetting;

import java.util.List;

/**
 * Stores connector and Microsoft app settings per configId. Lookups by configId alone and lookups
 * that also take a business name or landing page are separate methods.
 */
public interface ODBConnectorSettingDao {

  public void saveODBConnectorSettingsToDB(int configId, ODBConnectorSetting odbConnectorSetting);

  public ODBConnectorSetting getConnectorSettingByConfigId(int configId, String businessName);

  public List<ODBConnectorSetting> getAllConnectorSettingImages(int configId);

  public MSAppSetting getMSAppSettingsDetailsByConfigId(int configId, String landingPage);

  public void saveMSAppSettingsDetails(int configId, MSAppSetting msAppSetting);

  public MSAppSetting getMSAppSettingsDetails(int configId);

  public EWSAppSetting getEwsAppSettingDetail(int configId);

  public void saveEWSAppSettingsDetails(int configId, EWSAppSetting ewsAppSetting);

  public EWSAppSetting getEWAppSettingsDetailsByConfigId(int configId, String landingPage);

  /**
   * Takes an MSAppSetting, while getC2CAppSettingsDetails returns C2CAppSettings.
   */
  public void saveC2CAppSettingsDetails(int configId, MSAppSetting msAppSetting);
  
  public C2CAppSettings getC2CAppSettingsDetails(int configId);
  
  public MSStorageAPISetting getMSStorageAPISetting(int configId);
  
  public void saveMSStorageAPISettingDetails(int configId, MSStorageAPISetting msStorageAPISetting);

}
