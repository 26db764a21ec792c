/*
 * Stand-in for the mobile client's sync store API (not available outside the client): the name and
 * the fields of a top or child row.
 */
package com.sap.ip.me.api.smartsync;

import java.util.LinkedHashMap;
import java.util.Map;

public class RowDescriptor {
  private final String name;
  private final Map<String, FieldDescriptor> fields = new LinkedHashMap<String, FieldDescriptor>();

  public RowDescriptor(String name, FieldDescriptor[] fieldDescriptors) {
    this.name = name;
    for (FieldDescriptor field : fieldDescriptors) {
      fields.put(field.getName(), field);
    }
  }

  public String getName() {
    return name;
  }

  /** Returns null for a field this row does not have. */
  public FieldDescriptor getFieldDescriptor(String fieldName) {
    return fields.get(fieldName);
  }

  public FieldDescriptor[] getFieldDescriptors() {
    return fields.values().toArray(new FieldDescriptor[0]);
  }
}
