/*
 * Stand-in for the mobile client's sync store API (not available outside the client): a SyncBO
 * instance with its key, sync status, top row and child rows.
 */
package com.sap.ip.me.api.smartsync;

import java.util.ArrayList;
import java.util.List;

public class SyncBo {
  private final SyncBoDescriptor descriptor;
  private final String syncKey;
  private StatusType status;
  private final Row topRow;
  private final List<Row> rows = new ArrayList<Row>();

  public SyncBo(SyncBoDescriptor descriptor, String syncKey, StatusType status) {
    this.descriptor = descriptor;
    this.syncKey = syncKey;
    this.status = status;
    this.topRow = new Row(this, descriptor.getTopRowDescriptor(), syncKey);
  }

  public SyncBoDescriptor getSyncBoDescriptor() {
    return descriptor;
  }

  public String getSyncKey() {
    return syncKey;
  }

  public StatusType getStatus() {
    return status;
  }

  void setStatus(StatusType status) {
    this.status = status;
  }

  public Row getTopRow() {
    return topRow;
  }

  /** Every child row, in the order they were inserted. */
  public Row[] getRows() {
    return rows.toArray(new Row[0]);
  }

  /** The child rows of one kind. */
  public Row[] getRows(RowDescriptor descriptor) {
    List<Row> found = new ArrayList<Row>();
    for (Row row : rows) {
      if (row.getRowDescriptor() == descriptor) {
        found.add(row);
      }
    }
    return found.toArray(new Row[0]);
  }

  /** Returns null when no child row of that kind has the key. */
  public Row getRow(RowDescriptor descriptor, String key) {
    for (Row row : getRows(descriptor)) {
      if (row.getKey().equals(key)) {
        return row;
      }
    }
    return null;
  }

  /** A new child row with a new key, not yet part of this SyncBO. */
  public Row createRow(RowDescriptor descriptor) {
    return new Row(this, descriptor, SmartSyncRuntime.getInstance().newKey());
  }

  public void insertRow(Row row) throws SmartSyncException {
    if (row.getSyncBo() != this || rows.contains(row)) {
      throw new SmartSyncException("Row " + row.getKey() + " cannot be inserted into SyncBO " + syncKey);
    }
    rows.add(row);
    status = StatusType.LOCAL;
  }

  public void deleteRow(Row row) throws SmartSyncException {
    if (!rows.remove(row)) {
      throw new SmartSyncException("Row " + row.getKey() + " is not in SyncBO " + syncKey);
    }
    status = StatusType.LOCAL;
  }
}
