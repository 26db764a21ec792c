/*
 * Implements the context as a Hashtable from each variable name to a Vector of its values. Reads
 * never create variables; they return 0 or null for unknown names and out-of-range indexes.
 * addValue and the whole-list setters create the Vector on demand through retrieveVariable. map
 * replaces this context's table with the one returned by the other context.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Context;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class DefaultContext implements Context {
  /**
   * Not final, because map swaps in another context's table.
   */
  private Hashtable variables = new Hashtable();
  
  public final int getCount(String pName) {
    int count = 0;
    Vector vect = (Vector)variables.get(pName);
    if (vect != null) {
      count = vect.size();
    }
    return count;
  }
  
  public final Object getValue(String pName) {
    return getValue(pName, 0);
  }
  
  public final Object getValue(String pName, int pIndex) {
    Object value = null;
    Vector vect = (Vector)variables.get(pName);
    
    // The index must lie between 0 and size-1; any other index, negative ones included, returns
    // null instead of throwing.
    if (vect != null && (vect.size() > pIndex && pIndex >= 0)) {
      value = vect.elementAt(pIndex);
    }
    
    return value;
  }
  
  public final Enumeration getNames() {
    return variables.keys();
  }
  
  public final Object[] getValues(String pName) {
    Object list[] = null;
    Vector vect = (Vector)variables.get(pName);
    
    // An unknown name returns null, not an empty array; a known name returns a new array.
    if (vect != null) {
      list = new Object[vect.size()];
      vect.copyInto(list);  
    }
    
    return list;
  }
  
  public final void addValue(String pName, Object pNode) {
    retrieveVariable(pName).addElement(pNode);
  }
  
  public final void setValues(String pName, Object pNode[]) {
    Vector vect = retrieveVariable(pName);
    
    vect.removeAllElements();
    for (int i = 0; i < pNode.length; ++i) {
      vect.addElement(pNode[i]);
    }
  }
  
  public final void setValue(String pName, Object pNode) {
    Vector vect = retrieveVariable(pName);
    
    vect.removeAllElements();
    vect.addElement(pNode);
  }
  
  /**
   * Only index 0 can create a new variable. For an existing variable the index must already exist,
   * because setElementAt cannot grow the Vector; for example, with two values stored, index 2 is
   * ignored.
   */
  public final void setValue(String pName, Object pNode, int pIndex) {
    Vector vect = (Vector)variables.get(pName);
    
    if (vect == null) {
      if (pIndex == 0) {
        vect = new Vector();
        variables.put(pName, vect);
        vect.addElement(pNode);
      }
      
    } else if (vect.size() > pIndex && pIndex >= 0) {
      vect.setElementAt(pNode, pIndex);
    }
  }
  
  public final void delete(String pName) {
    variables.remove(pName);
  }
  
  public final void clear() {
    variables.clear();
  }
  
  public final void map(Context pContext) {
    // For a DefaultContext argument this adopts its live table, so both contexts see the same
    // variables afterwards and this context's earlier variables are dropped.
    variables = pContext.getNodeList();
  }
  
  public final Hashtable getNodeList() {
    return variables;
  }
  
  /**
   * Returns the existing Vector, or registers an empty one, so writers never get null.
   */
  private final Vector retrieveVariable(String pName) {
    Vector vect = (Vector)variables.get(pName);
    
    if (vect == null) {
      vect = new Vector();
      variables.put(pName, vect);
    }
    
    return vect;
  }
}
