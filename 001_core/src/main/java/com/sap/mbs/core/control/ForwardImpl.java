/*
 * Value holder for a forward's name and its target component, view and event. In
 * DefaultStateMachine, a null component keeps the current component, a null component together
 * with a null view keeps the current view, and a null or empty event means onLoad.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Forward;

final class ForwardImpl implements Forward {
  private String name;
  private String component;
  private String view;
  private String event;
  
  public ForwardImpl(String pName, String pComponent, String pView, String pEvent) {
    name = pName;
    component = pComponent;
    view = pView;
    event = pEvent;
  }

  public final String getName() {
    return name;
  }
  
  public final String getComponent() {
    return component;
  }
  
  public final String getView() {
    return view;
  }
  
  public final String getEvent() {
    return event;
  }
}
