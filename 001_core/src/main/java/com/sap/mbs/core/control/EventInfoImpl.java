/*
 * Holds an event name together with the forwards available for that event; the class is visible
 * only inside its package.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Forwards;

final class EventInfoImpl {
  private String name;
  private Forwards forwards;
  
  public EventInfoImpl(String pName, Forwards pForwards) {
    name = pName;
    forwards = pForwards;
  }
  
  public final String getName() {
    return name;
  }
  
  public final Forwards getForwards() {
    return forwards;
  }
}
