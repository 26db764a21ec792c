/*
 * Looks up navigation targets by forward name.
 */
package com.sap.mbs.core.api;

public interface Forwards {
  public Forward findForward(String pName);
}
