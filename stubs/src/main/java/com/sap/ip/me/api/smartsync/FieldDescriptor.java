/*
 * Stand-in for the mobile client's sync store API (not available outside the client): the name and
 * meta type (C, N, I, P, D, T) of a row's field.
 */
package com.sap.ip.me.api.smartsync;

public class FieldDescriptor {
  private final String name;
  private final String type;

  public FieldDescriptor(String name, String type) {
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }
}
