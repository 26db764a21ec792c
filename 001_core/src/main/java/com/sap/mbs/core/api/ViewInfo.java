package com.sap.mbs.core.api;

public interface ViewInfo {
  public String getName();
  public String getScreen();
  public ViewController getController();
  
  public Component getComponent();
  public void setComponent(Component pComponent);
  /**
   * Forwards for the given event, passed to the controller's handler.
   */
  public Forwards getForwards(String pEvent);
}
