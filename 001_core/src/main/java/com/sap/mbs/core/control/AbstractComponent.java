/*
 * Base component that builds each view description on its first request, using a ViewInfoLoader
 * taken from the naming service, and then caches it by view name. The loader is looked up once,
 * when this class is initialized, so it must be bound before that happens.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Application;
import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.NamingService;
import com.sap.mbs.core.api.ViewInfo;

import java.util.Hashtable;

public abstract class AbstractComponent implements Component {
  private static final NamingService naming = NamingService.getInstance();
  private static final String VIEW_INFO_LOADER_NAME = ViewInfoLoader.class.getName();
  private static final ViewInfoLoader loader =
      (ViewInfoLoader)naming.lookup(VIEW_INFO_LOADER_NAME);
  
  private Application application;
  private final Hashtable views = new Hashtable();
  
  public abstract String getName();
  
  public Application getApplication() {
    return application;
  }
  
  public void setApplication(Application pApp) {
    application = pApp;
  }
  
  /**
   * A newly loaded view is attached to this component before it is cached, so every later request
   * returns the same instance with its component already set.
   */
  public ViewInfo getViewInfo(String pName) {
    ViewInfo view = (ViewInfo)views.get(pName);
    
    if (view == null) {
      view = createViewInfo(pName);
      view.setComponent(this);
      views.put(pName, view);
    }
    
    return view;
  }
  
  private final ViewInfo createViewInfo(String pName) {
    return loader.load(this, pName);
  }
}
