/*
 * Stand-in for the mobile client's sync store API (not available outside the client): a SyncBO
 * instance with its key and sync status.
 */
package com.sap.ip.me.api.smartsync;

public class SyncBo {
  private final String syncKey;
  private StatusType status;

  public SyncBo(String syncKey, StatusType status) {
    this.syncKey = syncKey;
    this.status = status;
  }

  public String getSyncKey() {
    return syncKey;
  }

  public StatusType getStatus() {
    return status;
  }
}
