/*
 * Process-wide registry that binds, looks up and creates objects by name, with the concrete
 * implementation chosen on first use. getInstance creates the single instance lazily through
 * createInstance. createInstance reads a system property keyed by this class's fully qualified
 * name and falls back to the default implementation's class name. It then instantiates that class
 * reflectively through its no-argument constructor. Each reflection failure it catches is rethrown
 * as a RuntimeException that holds the class name and the cause's stack trace.
 */
package com.sap.mbs.core.api;

import com.sap.mbs.core.util.ExceptionUtils;

public abstract class NamingService {
  private static final String INTERFACE_NAME = NamingService.class.getName();
  private static NamingService instance = null;
  
  public abstract void bind(String pName, Object pObject);
  public abstract void unbind(String pName);
  public abstract Object lookup(String pName);
  public abstract Object create(String pName);
  
  /**
   * The property is read only when no instance exists yet; later calls return the stored instance.
   */
  public static final NamingService getInstance() {
    if (instance == null) {
      instance = createInstance();
    }
    return instance;
  }
  
  private static final NamingService createInstance() {
    NamingService instance = null;
    
    // Setting this property before the first getInstance call selects another implementation.
    String className = System.getProperty(
        INTERFACE_NAME,
        "com.sap.mbs.core.naming.DefaultNamingService"
    );
    
    try {
      // A class that does not extend NamingService fails this cast with a ClassCastException,
      // which is not caught here.
      instance = (NamingService)Class.forName(className).newInstance();
      
    } catch (ClassNotFoundException exc) {
      String msg = ""
          + "Naming service instantiation error: "
          + className + "."
          + "\r\n";
      throw new RuntimeException(msg + ExceptionUtils.getStackTrace(exc));

    } catch (InstantiationException exc) {
      String msg = ""
          + "Naming service instantiation error: "
          + className + "."
          + "\r\n";
      throw new RuntimeException(msg + ExceptionUtils.getStackTrace(exc));
      
    } catch (IllegalAccessException exc) {
      String msg = ""
          + "Naming service instantiation error: "
          + className + "."
          + "\r\n";
      throw new RuntimeException(msg + ExceptionUtils.getStackTrace(exc));
    }
    
    return instance;
  }

  protected NamingService() {
    ;
  }
}
