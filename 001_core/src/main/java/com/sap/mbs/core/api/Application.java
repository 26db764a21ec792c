/*
 * Describes an application that has a name, a root string and a set of components that can be
 * looked up by name.
 */
package com.sap.mbs.core.api;

public interface Application {
  public String getName();
  public void setName(String pName);
  
  public String getRoot();
  public void setRoot(String pRoot);
  
  public Component getComponent(String pName);
  public Component[] getComponents();
}
