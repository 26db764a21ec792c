/*
 * Resolves names to objects through system properties: each name is a property key whose value is
 * the implementation class name. lookup returns a cached instance per name, creating and binding
 * one on the first request, while create always returns a new instance. Loaded classes are cached
 * per name, so the property is read only the first time a name is created.
 */
package com.sap.mbs.core.naming;

import com.sap.mbs.core.api.NamingService;
import com.sap.mbs.core.util.ExceptionUtils;

import java.util.Hashtable;

public final class DefaultNamingService extends NamingService {
  private final Hashtable objectCache;
  private final Hashtable classCache;
  
  public DefaultNamingService() {
    this.objectCache = new Hashtable();
    this.classCache = new Hashtable();
  }  

  public final void bind(String name, Object object) {
    if(name == null) {
      throw new IllegalArgumentException("Cannot bind to a null name.");
    }
    // Hashtable rejects null values, so binding a null object throws NullPointerException.
    objectCache.put(name, object);
  }

  public final void unbind(String name) {
    if(name == null) {
      throw new IllegalArgumentException("Cannot unbind an object with name null.");
    }
    objectCache.remove(name);
  }

  public final Object lookup(String name) {
    if(name == null) {
      throw new IllegalArgumentException("Cannot lookup an object with name null.");
    }
    // Once created, the object stays bound, and every later lookup of that name returns the same
    // instance until unbind is called.
    Object object = objectCache.get(name);
    if(object == null) {
      object = create(name);
      bind(name, object);
    }
    return object;
  }

  public final Object create(String name) {
    if(name == null) {
      throw new IllegalArgumentException("Cannot create an object for name null");
    }
    Object object = null;
    // The class is cached separately from objects, so unbind drops the instance but a later lookup
    // reuses the class found earlier.
    Class clazz = (Class)classCache.get(name);
    if(clazz == null) {
      clazz = loadClass(name);
      classCache.put(name, clazz);
    }
    try {
      object = clazz.newInstance();
    } catch(InstantiationException ex) {
      String exceptionMsg = "Failed creating instance: " + clazz + ".\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    } catch(IllegalAccessException ex) {
      String exceptionMsg = "Failed creating instance: " + clazz + ".\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    }
    return object;
  }

  /**
   * Load and return a class according to the J2SE property.
   *
   * @param name Name of the interface which helps locating the class.
   * @return The class named by that property.
   * @exception RuntimeException if the loading fails.
   */
  private final Class loadClass(String name) {
    Class clazz = null;
    // Example: with -Da.b.Api=a.b.ApiImpl, the name a.b.Api loads class a.b.ApiImpl; an unset
    // property fails here.
    String className = System.getProperty(name);
    if(className == null) {
      throw new RuntimeException("Cannot find implementation for: " + name);
    }
    try {
      clazz = Class.forName(className);      
    } catch(ClassNotFoundException ex) {
      String exceptionMsg = "Cannot load class: " + className + ".\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    }
    return clazz;
  }
};
