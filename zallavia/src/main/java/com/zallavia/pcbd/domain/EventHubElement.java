package com.zallavia.pcbd.domain;

import java.util.List;

/**
 * Plain holder with no mapping annotations. The single device UUID and the UUID list are separate
 * fields, and nothing here keeps them consistent.
 */
public class EventHubElement {

  private String       actionToUserName; 
  
  private String       actionToDeviceUUID;
  private List<String> actions;
  private List<String> actionToDeviceUUIDs;
  
  
  public String getActionToUserName()
  {
    return actionToUserName;
  }
  public void setActionToUserName(String actionToUserName)
  {
    this.actionToUserName = actionToUserName;
  }
  /**
   * @return the actionToDeviceUUID
   */
  public String getActionToDeviceUUID()
  {
    return actionToDeviceUUID;
  }
  /**
   * @param actionToDeviceUUID
   *          the actionToDeviceUUID to set
   */
  public void setActionToDeviceUUID(String actionToDeviceUUID)
  {
    this.actionToDeviceUUID = actionToDeviceUUID;
  }
  /**
   * @return the actions
   */
  public List<String> getActions()
  {
    return actions;
  }
  /**
   * @param actions
   *          the actions to set
   */
  public void setActions(List<String> actions)
  {
    // Stores the caller's list itself, not a copy, so later changes to that list show through
    // getActions.
    this.actions = actions;
  }
  /**
   * @return the actionToDeviceUUIDs
   */
  public List<String> getActionToDeviceUUIDs()
  {
    return actionToDeviceUUIDs;
  }
  /**
   * @param actionToDeviceUUIDs
   *          the actionToDeviceUUIDs to set
   */
  public void setActionToDeviceUUIDs(List<String> actionToDeviceUUIDs)
  {
    this.actionToDeviceUUIDs = actionToDeviceUUIDs;
  }

}
