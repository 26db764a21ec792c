/*
 * Stand-in for the mobile client's sync store API (not available outside the client): the name
 * and the row structure of a kind of SyncBO.
 */
package com.sap.ip.me.api.smartsync;

import java.util.LinkedHashMap;
import java.util.Map;

public class SyncBoDescriptor {
  private final String name;
  private final RowDescriptor topRow;
  private final Map<String, RowDescriptor> childRows = new LinkedHashMap<String, RowDescriptor>();

  public SyncBoDescriptor(String name, RowDescriptor topRow, RowDescriptor[] childRows) {
    this.name = name;
    this.topRow = topRow;
    for (RowDescriptor row : childRows) {
      this.childRows.put(row.getName(), row);
    }
  }

  public String getName() {
    return name;
  }

  public RowDescriptor getTopRowDescriptor() {
    return topRow;
  }

  /** Returns null for a child row this SyncBO does not have. */
  public RowDescriptor getRowDescriptor(String rowName) {
    return childRows.get(rowName);
  }
}
