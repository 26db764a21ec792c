/*
 * Controller that is bound to a component and owns a context for its variables.
 */
package com.sap.mbs.core.api;

public interface Controller {
  public Component getComponent();
  public void setComponent(Component pComponent);
  
  public Context getContext();
}
