/*
 * Dispatches an event to the public method of the concrete subclass whose name matches the event
 * and which takes one Forwards argument, and returns that method's Forward. Method lookups are
 * cached for each instance, misses included, so reflection runs only once per event name. An event
 * that has no handler yields null. Failures inside the handler, and failures to access it, are
 * rethrown as RuntimeException.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Forward;
import com.sap.mbs.core.api.Forwards;
import com.sap.mbs.core.api.ViewController;
import com.sap.mbs.core.util.ExceptionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

public abstract class AbstractViewController
      extends AbstractController
      implements ViewController {
  // Cached in place of a handler method that does not exist, so the lookup is not repeated
  private static final Object METHOD_NOT_FOUND = new Object();
  /**
   * The signature every handler needs, for example public Forward onLoad(Forwards f).
   */
  private static final Class[] ARGUMENT_TYPES = {Forwards.class};
  
  private final Hashtable methods = new Hashtable();
  private final Class thisClass = getClass();
  
  private Object[] arguments = {null};
  
  public final Forward process(String pEventName, Forwards pForwards) {
    Forward forward = null;
    
    // A null result means the name has not been looked up yet; METHOD_NOT_FOUND means it was
    // looked up and no handler exists.
    Object objmtd = methods.get(pEventName);
    
    if (objmtd != METHOD_NOT_FOUND) {
      Method method = (Method)objmtd;
      
      if (method == null) {
        method = loadMethod(pEventName);
        if (method != null) {
          methods.put(pEventName, method);
        } else {
          methods.put(pEventName, METHOD_NOT_FOUND);
        }
      }
      
      if (method != null) {
        try {
          arguments[0] = pForwards;
          // The result is cast to Forward, so a handler that returns another type raises a
          // ClassCastException.
          forward = (Forward)method.invoke(this, arguments);
          
        } catch (InvocationTargetException exc) {
          String msg = ""
              + "Failed calling event handler " + pEventName
              + " in " + thisClass.getName() + "."
              + "\r\n";
          throw new RuntimeException(
              msg + ExceptionUtils.getStackTrace(exc.getTargetException())
          );
          
        } catch (IllegalAccessException exc) {
          String msg = ""
              + "Failed calling event handler " + pEventName
              + " in " + thisClass.getName() + "."
              + "\r\n";
          throw new RuntimeException(
              msg + ExceptionUtils.getStackTrace(exc)
          );
        }
      }
    }
    
    return forward;
  }
  
  private final Method loadMethod(String pName) {
    Method method = null;
    try {
      // getMethod matches only public methods, whether declared or inherited, that have exactly
      // the Forwards parameter.
      method = thisClass.getMethod(pName, ARGUMENT_TYPES);
      
    } catch (NoSuchMethodException exc) {
      // A missing handler is logged and returned as null, which process then caches as
      // METHOD_NOT_FOUND.
      System.out.println("Event handler not found, ignored: " + pName);
    } catch (SecurityException exc) {
      String msg = ""
          + "Failed loading event handler " + pName
          + " in " + thisClass.getName() + "."
          + "\r\n";
      throw new RuntimeException(msg + ExceptionUtils.getStackTrace(exc));
    }
    
    return method;
  }
}
