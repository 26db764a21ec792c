/*
 * Stand-in for the mobile client's sync store API (not available outside the client): one top or
 * child row of a SyncBO with its typed field values (String, Integer, FixedDecimal, Calendar).
 */
package com.sap.ip.me.api.smartsync;

import java.util.Calendar;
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

  /** The value must have the Java type of the field's meta type (C, N, I, P, D, T). */
  public void setFieldValue(FieldDescriptor field, Object value) throws SmartSyncException {
    Class<?> type = javaType(field.getType());
    if (value != null && !type.isInstance(value)) {
      throw new SmartSyncException("Field " + field.getName() + " takes " + type.getSimpleName()
          + ", not " + value.getClass().getSimpleName());
    }
    values.put(field.getName(), value);
  }

  static Class<?> javaType(String metaType) {
    switch (metaType) {
      case "I": return Integer.class;
      case "P": return FixedDecimal.class;
      case "D":
      case "T": return Calendar.class;
      default: return String.class;
    }
  }
}
