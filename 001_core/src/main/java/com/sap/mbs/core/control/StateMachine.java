/*
 * Contract for turning a view and an incoming event into the view to show next.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.ViewInfo;

public interface StateMachine {
  public ViewInfo process(ViewInfo pView, String pEvent);
}
