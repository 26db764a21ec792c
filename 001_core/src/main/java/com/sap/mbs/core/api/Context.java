/*
 * Store of named variables, where each name holds an ordered list of values that can be counted,
 * read by index, appended to, replaced or deleted. map and getNodeList expose the underlying table
 * so that variables can pass from one context to another.
 */
package com.sap.mbs.core.api;

import java.util.Enumeration;
import java.util.Hashtable;

public interface Context {
  public int getCount(String pName);
  public Object getValue(String pName);
  public Object getValue(String pName, int pIndex);
  public Enumeration getNames();
  public Object[] getValues(String pName);
  
  public void addValue(String pName, Object pNode);
  public void setValues(String pName, Object[] pNode);
  public void setValue(String pName, Object pNode);
  public void setValue(String pName, Object pNode, int pIndex);
  
  public void delete(String pName);
  public void clear();
  
  public void map(Context pContext);
  
  public Hashtable getNodeList();
}
