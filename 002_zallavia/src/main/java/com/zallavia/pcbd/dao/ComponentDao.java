package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Components;
import com.zallavia.pcbd.domain.MSAppSetting;

/**
 * Reads and writes Components per configId. Only getComponentProperties also takes a cloudId.
 */
public interface ComponentDao {

  Components getComponentProperties(String cloudId, int configId);

  void updateComponentProperties(Components components, int configId);
  
  void saveComponentProperties(Components components, int configId);

  public MSAppSetting getMSAppSettingsDetails(int configId);

  Components getPrivacyGatewayComponents(int configId);

}
