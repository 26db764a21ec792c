package com.sap.mbs.core.web;

import com.sap.mbs.core.api.ViewInfo;

public class DefaultViewHelper implements ViewHelper
{
  /**
   * the current view information
   */
  private ViewInfo view = null;

  /**
   * the application server path
   */
  private String path = null;

  /**
   * the submitURL javascript function start point
   */
  private static final String SUBMIT_JAVASCRIPT_START = "javascript:submitURL('";

  /**
   * the submitURL javascript function end point
   */
  private static final String SUBMIT_JAVASCRIPT_END = "')";

  public String eventURL ()
  {
    StringBuffer url = new StringBuffer ();
    // The view and the application path must be set before any URL is built. A null view throws
    // NullPointerException, and a null path is appended as the text "null".
    url.append (this.path);
    url.append ("/");
    url.append (this.view.getComponent ().getName ());
    url.append ("/");
    url.append (this.view.getName ());
    url.append (".do");
    return url.toString ();
  }

  public String eventURL (String name)
  {
    // Builds on the base URL. With path "/app", component "sales", view "list", name "save" and
    // counter 0 this gives "/app/sales/list.do?uq=0&event=save".
    StringBuffer url = new StringBuffer (eventURL ());
    url.append ("?");
    url.append ("uq=");
    url.append (retrieveUniqueID ());
    url.append ("&");
    url.append (FrontServlet.PARAM_EVENT);
    url.append ("=");
    url.append (name);
    return url.toString ();
  }

  public String eventURL (String name, String key, String value)
  {
    StringBuffer url = new StringBuffer (eventURL (name));
    url.append ("&");
    url.append (key);
    url.append ("=");
    url.append (value);
    return url.toString ();
  }

  public String eventURL (String name, String[] keys, String[] values)
  {
    StringBuffer url = new StringBuffer (eventURL (name));
    // Stops at the shorter array, so keys without a value, or values without a key, are dropped.
    for (int i = 0; i < keys.length && i < values.length; i++)
    {
      url.append ("&");
      url.append (keys[i]);
      url.append ("=");
      url.append (values[i]);
    }
    return url.toString ();
  }

  public String submitEventURL (String name)
  {
    StringBuffer url = new StringBuffer (SUBMIT_JAVASCRIPT_START);
    url.append (eventURL (name));
    url.append (SUBMIT_JAVASCRIPT_END);
    return url.toString ();
  }

  public String submitEventURL (String name, String key, String value)
  {
    StringBuffer url = new StringBuffer (SUBMIT_JAVASCRIPT_START);
    url.append (eventURL (name, key, value));
    url.append (SUBMIT_JAVASCRIPT_END);
    return url.toString ();
  }

  public String submitEventURL (String name, String[] keys, String[] values)
  {
    StringBuffer url = new StringBuffer (SUBMIT_JAVASCRIPT_START);
    url.append (eventURL (name, keys, values));
    url.append (SUBMIT_JAVASCRIPT_END);
    return url.toString ();
  }

  public ViewInfo getView ()
  {
    return view;
  }

  public void setView (ViewInfo view)
  {
    this.view = view;
  }

  public String getApplicationURL ()
  {
    return path;
  }

  public void setApplicationURL (String path)
  {
    this.path = path;
  }

  /**
   * counter of unique id
   */
  private static int uniqueIdCounter = 0;

  /**
   * Generate unique ID.
   */
  private static synchronized final int retrieveUniqueID ()
  {
    // Returns the current count and then increments it. The first URL gets uq=0 and later URLs
    // differ, across the helpers of all requests. Past Integer.MAX_VALUE the int wraps to a negative value.
    return uniqueIdCounter++;
  }

}
