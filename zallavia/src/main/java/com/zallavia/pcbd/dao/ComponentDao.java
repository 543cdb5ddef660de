package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Components;
import com.zallavia.pcbd.domain.MSAppSetting;

/**
 * Reads and writes Components per cloudId. Only getComponentProperties also takes a component name.
 */
public interface ComponentDao {

  Components getComponentProperties(String componetName, int cloudId);

  void updateComponentProperties(Components components, int cloudId);
  
  void saveComponentProperties(Components components, int cloudId);

  public MSAppSetting getMSAppSettingsDetails(int cloudId);

  Components getPrivacyGatewayComponents(int cloudId);

}
