/*
 * Keeps business objects in two structures at once: a Vector holds them in insertion order and a
 * Hashtable holds them by key, so lookups by index and by key are both direct. Each add, remove
 * and clear updates both structures.
 */
package com.sap.mbs.core.bo;

import com.sap.mbs.core.api.BOList;
import com.sap.mbs.core.api.BusinessObject;

import java.util.Hashtable;
import java.util.Vector;

public final class DefaultBOList implements BOList {
  private final Hashtable mappings = new Hashtable();
  private final Vector list = new Vector();
  
  public final int size() {
    return list.size();
  }
  
  public final boolean contains(String pKey) {
    return mappings.containsKey(pKey);
  }
  
  public final BusinessObject get(int pIndex) {
    return (BusinessObject)list.elementAt(pIndex);
  }
  
  public final BusinessObject get(String pKey) {
    return (BusinessObject)mappings.get(pKey);
  }
  
  public final void add(BusinessObject pBo) {
    // Adding a second object whose key already exists keeps both objects in the list, but the map
    // then points only at the newer one.
    String key = pBo.getKey();
    list.addElement(pBo);
    mappings.put(key, pBo);
  }
  
  public final void remove(int pIndex) {
    BusinessObject bo = (BusinessObject)list.elementAt(pIndex);
    mappings.remove(bo.getKey());
    list.removeElementAt(pIndex);
  }

  public final void remove(String pKey) {
    if (mappings.containsKey(pKey)) {
      Object bo = mappings.get(pKey);
      // removeElement drops the first list element that is equal to the mapped object.
      list.removeElement(bo);
      mappings.remove(pKey);
    }
  }
  
  public final void clear() {
    list.removeAllElements();
    mappings.clear();
  }
}
