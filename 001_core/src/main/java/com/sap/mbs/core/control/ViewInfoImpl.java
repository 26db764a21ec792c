/*
 * Holds one view's configuration (its name, screen, controller class name and the forwards
 * configured per event) and lazily builds the view's controller from the class name on first
 * request. The loader registers events through addEvent, and getForwards resolves an event name to
 * its forwards. The component must be set before the first getController call, because the
 * controller receives the component only once, when it is created.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.Forwards;
import com.sap.mbs.core.api.ViewController;
import com.sap.mbs.core.api.ViewInfo;
import com.sap.mbs.core.util.ExceptionUtils;

import java.util.Hashtable;

final class ViewInfoImpl implements ViewInfo {
  /**
   * Returned for every event name without an entry, in every view, so it is one shared instance
   * and must stay empty.
   */
  private static final ForwardsImpl EMPTY_FORWARDS = new ForwardsImpl();

  private String name;
  private String screen;
  private String path;
  
  private ViewController controller;
  private Component component;
  
  /**
   * Maps event name to EventInfoImpl; a second event with the same name replaces the first.
   */
  private final Hashtable events = new Hashtable();
  
  public ViewInfoImpl(String name, String screen, String path) {
    this.name = name;
    this.screen = screen; 
    this.path = path;
    
    this.controller = null;
    this.component = null;
  }

  public final String getName() {
    return name;
  }

  public final String getScreen() {
    return screen;
  }

  /**
   * Creates the controller on the first call and returns that same instance afterwards; a later
   * setComponent does not reach an already created controller.
   */
  public final ViewController getController() {    
    if(controller == null) {
      controller = createController();
    }
    return controller;
  }

  /**
   * Load and instanciate the controller class for that particular view
   */
  private final ViewController createController() {
    ViewController controller = null;
    try {
      // path is a fully qualified class name, and the class needs an accessible no-argument
      // constructor for newInstance to succeed.
      Class controllerClass = Class.forName(path);
      controller = (ViewController)controllerClass.newInstance();
      controller.setComponent(getComponent());
    } catch(ClassNotFoundException ex) {
      String exceptionMsg = "Cannot find view controller class for view: ";
      exceptionMsg = exceptionMsg + getName() + ".\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    } catch(InstantiationException ex) {
      String exceptionMsg = "Failed instantiating view controller: ";
      exceptionMsg = exceptionMsg + getName() + ".\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    } catch(IllegalAccessException ex) {
      String exceptionMsg = "Failed instantiating view controller: ";
      exceptionMsg = exceptionMsg + getName() + ".\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);      
      throw new RuntimeException(exceptionMsg);
    }
    return controller;
  }

  public final Forwards getForwards(String event) {
    Forwards forwards = null;
    EventInfoImpl eventInfo = (EventInfoImpl)events.get(event);
    if(eventInfo != null) {
      forwards = eventInfo.getForwards();
    } else {
      forwards = EMPTY_FORWARDS;
    }
    return forwards;
  }

  public final void addEvent(EventInfoImpl eventInfo) {
    events.put(eventInfo.getName(), eventInfo);
  }

  public final Component getComponent() {
    return component;
  }

  public final void setComponent(Component component) {
    this.component = component;
  }  
};
