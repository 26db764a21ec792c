/*
 * Runs a view's controller for an event and follows the returned forward to the next view and
 * event, recursing until a controller returns no forward or the forward leads back to the same
 * view and event. The last view reached is returned. Before each step, the next view's context is
 * mapped onto the current controller's context, so variables carry over. Missing or empty event
 * names become onLoad.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.Forward;
import com.sap.mbs.core.api.Forwards;
import com.sap.mbs.core.api.ViewController;
import com.sap.mbs.core.api.ViewInfo;

public class DefaultStateMachine implements StateMachine {
  public static final String DEFAULT_EVENT = "onLoad";
  
  public ViewInfo process(ViewInfo pView, String pEvent) {
    System.out.println(
        "process: "
          + pView.getName()
          + ", " + pView.getScreen()
          + ", " + pView.getController()
          + ", " + pEvent
    );
    
    String currentEvent = getDefaultEvent(pEvent);
    Forwards forwards = pView.getForwards(currentEvent);
    ViewController controller = pView.getController();
    Forward forward = controller.process(currentEvent, forwards);
    
    if (forward != null) {
      String nextEvent;
      ViewInfo nextView = findForwardView(pView, forward);
      
      nextEvent = forward.getEvent();
      nextEvent = getDefaultEvent(nextEvent);
      
      // Recursion stops at a target that is the same view object with the same event, for example
      // view A handling onLoad and forwarding to itself with no event.
      if (nextView != null
            && (nextView != pView
                  || !nextEvent.equals(currentEvent))
      ) {        
        // Values set while handling this event become visible to the next view's handler.
        nextView.getController().getContext().map(controller.getContext());
        pView = process(nextView, nextEvent);
      }
    }
    
    return pView;
  }

  private final static ViewInfo findForwardView(ViewInfo pView, Forward pForward) {
    ViewInfo view = null;

    if (pForward != null) {
      String componentName = pForward.getComponent();
      String viewName = pForward.getView();
      
      Component curComp = pView.getComponent();
      
      // No component and no view keeps the current view; no component with a view name picks that
      // view in the current component; a component name resolves the view in that component of the
      // application.
      if (componentName == null) {
        if (viewName == null) {
          view = pView;
        } else {
          view = curComp.getViewInfo(viewName);
        }
        
      } else {
        Component component = curComp.getApplication().getComponent(componentName);
        
        if (component == null) {
          String msg = "Component "
              + componentName
              + " not found.  Check whether it has been added to the application.";
          throw new RuntimeException(msg);
        }
        
        view = component.getViewInfo(viewName);
      }
    }

    return view;
  }

  private final static String getDefaultEvent(String pEvent) {
    if (pEvent == null || pEvent.length() == 0) {
      pEvent = DEFAULT_EVENT;
    }
    return pEvent;
  }
}
