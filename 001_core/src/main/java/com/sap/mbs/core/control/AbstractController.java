/*
 * Base controller that keeps its component and a context obtained from the naming service under
 * the Context interface name.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.Context;
import com.sap.mbs.core.api.Controller;
import com.sap.mbs.core.api.NamingService;

public abstract class AbstractController implements Controller {
  private static final NamingService naming = NamingService.getInstance();
  private static final String CONTEXT_NAME = Context.class.getName();
  
  private Component component = null;
  /**
   * Each controller instance does its own lookup; whether instances share one context depends on
   * what the naming service returns for this name.
   */
  private Context context = (Context)naming.lookup(CONTEXT_NAME);
  
  public Component getComponent() {
    return component;
  }
  
  public void setComponent(Component pComponent) {
    component = pComponent;
  }
  
  public Context getContext() {
    return context;
  }
}
