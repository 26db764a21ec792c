/*
 * Read access to a keyed record's fields and to its synchronization state, which is reported as
 * one of the status flags below; each flag is a distinct power of two.
 */
package com.sap.mbs.core.api;

public interface BusinessObject {
  public static final int STATUS_INITIAL = 0x1;
  public static final int STATUS_UNLINKED = 0x2;
  public static final int STATUS_LOCAL = 0x4; 
  public static final int STATUS_GLOBAL = 0x8; 
  public static final int STATUS_IN_SYNC = 0x10;
  
  public String getKey();
  public Object getField(String pName);
  public int getSyncStatus();
}
