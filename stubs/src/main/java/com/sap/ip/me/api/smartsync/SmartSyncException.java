/*
 * Stand-in for the mobile client's sync store API (not available outside the client): a failure of
 * the sync store.
 */
package com.sap.ip.me.api.smartsync;

public class SmartSyncException extends Exception {
  public SmartSyncException(String message) {
    super(message);
  }
}
