package com.sap.mbs.core.web;

import com.sap.mbs.core.api.ViewInfo;

/**
 * Interface to define generate methods for event function
 */

public interface ViewHelper {

  /**
   * Function for generate the base url (without any event)
   *
   * @return  the baseURL without event
   */
  public String   eventURL();

  /**
   * Function for generate the url with one event
   *
   * @param   name The event name
   * @return  the baseURL with one event
   */
  public String   eventURL(String name);

  /**
   * Function for generate the url with one event and one parameter
   *
   * @param   name The event name
   * @param   key parameter name
   * @param   value parameter value
   * @return  the baseURL with one event and one parameter
   */
  public String   eventURL(String name, String key, String value);

  /**
   * Function for generate the url with one event and multiple parameters
   *
   * @param   name The event name
   * @param   keys parameter name pool
   * @param   values parameter value pool
   * @return  the baseURL with one event and multiple parameters
   */
  public String   eventURL(String name, String keys[], String values[]);

  /**
   * Function for generate the JavaScript URL with one event
   *
   * @param   name The event name
   * @return  the JavaScript URL with one event
   */
  public String   submitEventURL(String name);

  /**
   * Function for generate the JavaScript URL with one event and one parameter.
   *
   * @param   name The event name
   * @param   key parameter name
   * @param   value parameter value
   * @return  the JavaScript URL with one event and one parameter
   */
  public String   submitEventURL(String name, String key, String value);

  /**
   * Function for generate the JavaScript URL with one event and multiple parameters
   *
   * @param   name The event name
   * @param   keys parameter name pool
   * @param   values parameter value pool
   * @return  the JavaScript URL with one event and multiple parameters
   */
  public String   submitEventURL(String name, String keys[], String values[]);

  /**
   * Returns the current view information
   * 
   * @return the view object 
   */
  public ViewInfo getView();

  /**
   * Sets the current vew information
   *
   * @param   view ViewInfo instance
   */
  public void     setView(ViewInfo view);

  /**
   * Returns application the server path
   *
   * @return  application the server path
   */
  public String   getApplicationURL();

  /**
   * Sets the applicaiton server path
   *
   * @param   path the applicaiton server path
   */
  public void     setApplicationURL(String path);
}
