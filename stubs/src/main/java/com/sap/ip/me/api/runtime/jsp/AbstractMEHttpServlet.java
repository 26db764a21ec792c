/*
 * Stand-in for the mobile client runtime's servlet base (not available outside the client): does
 * the host's part on a plain servlet container. init calls doInitialize, each GET or POST calls
 * doHandleEvent with the request's "event" parameter and forwards to the screen it returns, and
 * destroy calls doDestroy.
 */
package com.sap.ip.me.api.runtime.jsp;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractMEHttpServlet extends HttpServlet {
  private ResourceBundle resourceBundle;

  public abstract void doInitialize() throws ServletException;

  public abstract String doHandleEvent(String event, HttpServletRequest request,
      HttpServletResponse response) throws ServletException, IOException;

  public abstract void doDestroy();

  public void init() throws ServletException {
    doInitialize();
  }

  public void destroy() {
    doDestroy();
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    String screen = doHandleEvent(request.getParameter("event"), request, response);
    if (screen != null) {
      request.getRequestDispatcher(screen).forward(request, response);
    }
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    doGet(request, response);
  }

  /** Loads the named bundle with the servlet's class loader; a missing bundle fails the start. */
  public void setResourceBundle(String name) {
    resourceBundle = ResourceBundle.getBundle(name, java.util.Locale.getDefault(), getClass().getClassLoader());
  }
}
