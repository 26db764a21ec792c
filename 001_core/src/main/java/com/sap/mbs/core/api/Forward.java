/*
 * Named navigation target that gives a component, a view and an event to fire.
 */
package com.sap.mbs.core.api;

public interface Forward {
  public String getName();
  public String getComponent();
  public String getView();
  public String getEvent();
}
