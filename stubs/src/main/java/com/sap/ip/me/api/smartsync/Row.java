/*
 * Stand-in for the mobile client's sync store API (not available outside the client): one top or
 * child row of a SyncBO with its typed field values (String, Integer, FixedDecimal, Calendar).
 */
package com.sap.ip.me.api.smartsync;

import java.util.HashMap;
import java.util.Map;

public class Row {
  private final SyncBo syncBo;
  private final RowDescriptor descriptor;
  private final String key;
  private final Map<String, Object> values = new HashMap<String, Object>();

  public Row(SyncBo syncBo, RowDescriptor descriptor, String key) {
    this.syncBo = syncBo;
    this.descriptor = descriptor;
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public RowDescriptor getRowDescriptor() {
    return descriptor;
  }

  public SyncBo getSyncBo() {
    return syncBo;
  }

  /** Returns null for a field that holds no value. */
  public Object getFieldValue(FieldDescriptor field) {
    return values.get(field.getName());
  }

  public void setFieldValue(FieldDescriptor field, Object value) {
    values.put(field.getName(), value);
  }
}
