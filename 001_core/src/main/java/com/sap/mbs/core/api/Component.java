/*
 * Named part of an application that hands out view descriptions by view name.
 */
package com.sap.mbs.core.api;

public interface Component {
  public String getName();
  
  public Application getApplication();
  public void setApplication(Application pApp);
  
  public ViewInfo getViewInfo(String pName);
}
