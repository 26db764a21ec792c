/*
 * Ordered collection of business objects that can be read or removed either by index or by key.
 */
package com.sap.mbs.core.api;

public interface BOList {
  public int size();
  public boolean contains(String pKey);
  public BusinessObject get(int pIndex);
  public BusinessObject get(String pKey);
  public void add(BusinessObject pBo);
  public void remove(int pIndex);
  public void remove(String pKey);
  public void clear();
}
