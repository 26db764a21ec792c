package com.sap.mbs.core.api;

public interface ViewController extends Controller {
  /**
   * A null result keeps the state machine on the current view.
   */
  public Forward process(String pEventName, Forwards pForwards);
}
