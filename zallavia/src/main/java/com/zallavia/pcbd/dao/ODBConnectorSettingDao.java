/*
 * Declares per-cloud persistence for connector and app settings: ODB connector, MS, EWS, C2C and
 * MS storage API settings. Each method takes a cloudId. The getters ending in ByConfigId also take
 * a configId to select one setting within that cloud.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.C2CAppSettings;
import com.zallavia.pcbd.domain.EWSAppSetting;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSStorageAPISetting;
import com.zallavia.pcbd.domain.ODBConnectorSetting;

import java.util.List;

public interface ODBConnectorSettingDao {

  public void saveODBConnectorSettingsToDB(int cloudId, ODBConnectorSetting odbConnectorSetting);

  public ODBConnectorSetting getConnectorSettingByConfigId(int cloudId, String configId);

  /**
   * Returns a list, unlike the single-setting getters.
   */
  public List<ODBConnectorSetting> getAllConnectorSettingImages(int cloudId);

  public MSAppSetting getMSAppSettingsDetailsByConfigId(int cloudId, String configId);

  public void saveMSAppSettingsDetails(int cloudId, MSAppSetting msAppSetting);

  public MSAppSetting getMSAppSettingsDetails(int cloudId);

  public EWSAppSetting getEwsAppSettingDetail(int cloudId);

  public void saveEWSAppSettingsDetails(int cloudId, EWSAppSetting ewsAppSetting);

  public EWSAppSetting getEWAppSettingsDetailsByConfigId(int cloudId, String configId);

  /**
   * C2C settings are saved from an MSAppSetting, but the matching getter returns C2CAppSettings,
   * so the save type and the read type differ.
   */
  public void saveC2CAppSettingsDetails(int cloudId, MSAppSetting msAppSetting);
  
  public C2CAppSettings getC2CAppSettingsDetails(int cloudId);
  
  public MSStorageAPISetting getMSStorageAPISetting(int cloudId);
  
  public void saveMSStorageAPISettingDetails(int cloudId, MSStorageAPISetting msStorageAPISetting);

}
