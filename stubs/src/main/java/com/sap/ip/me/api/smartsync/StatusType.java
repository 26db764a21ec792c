/*
 * Stand-in for the mobile client's sync store API (not available outside the client): the sync
 * status of a SyncBO.
 */
package com.sap.ip.me.api.smartsync;

public enum StatusType {
  GLOBAL, LOCAL, UNLINKED, IN_SYNC
}
