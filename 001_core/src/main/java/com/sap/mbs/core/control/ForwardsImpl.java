/*
 * Table of forwards keyed by each forward's own name. Adding a forward whose name is already
 * present replaces the earlier one, and an unknown name returns null.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Forward;
import com.sap.mbs.core.api.Forwards;

import java.util.Hashtable;

final class ForwardsImpl implements Forwards {
  private final Hashtable forwards = new Hashtable();
  
  public ForwardsImpl() {
    ;
  }
  
  public final Forward findForward(String pName) {
    return (Forward)forwards.get(pName);
  }
  
  public final void addForward(Forward pForward) {
    forwards.put(pForward.getName(), pForward);
  }
}
