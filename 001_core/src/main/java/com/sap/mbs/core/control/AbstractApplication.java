/*
 * Base application that holds its name, its root and a table of components keyed by component
 * name; the name and root start as empty strings.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Application;
import com.sap.mbs.core.api.Component;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractApplication implements Application {
  private String root = "";
  private String name = "";
  private final Hashtable components = new Hashtable();
  
  public String getName() {
    return name;
  }
  
  public void setName(String pName) {
    name = pName;
  }
  
  public String getRoot() {
    return root;
  }
  
  public void setRoot(String pRoot) {
    root = pRoot;
  }
  
  public Component getComponent(String pName) {
    return (Component)components.get(pName);
  }
  
  /**
   * Registers the component under its own name, replacing any earlier component with that name. It
   * also links the component back to this application, so DefaultStateMachine can resolve forwards
   * into other components.
   */
  public void addComponent(Component pComponent) {
    components.put(pComponent.getName(), pComponent);
    pComponent.setApplication(this);
  }
  
  /**
   * Copies the table's values into a new array whose order follows the Hashtable's enumeration,
   * not the order of insertion.
   */
  public Component[] getComponents() {
    Vector vect = new Vector();
    for (Enumeration iter = components.elements(); iter.hasMoreElements(); ) {
      vect.addElement(iter.nextElement());
    }
    Component array[] = new Component[vect.size()];
    vect.copyInto(array);
    return array;
  }
}
