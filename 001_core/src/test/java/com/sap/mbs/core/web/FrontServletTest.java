/*
 * Drives FrontServlet through init and service, using proxy servlet objects over a temporary web
 * root that holds view descriptors and a configure file. A request names component and view in its
 * servlet path, and the view's controller runs the event method. A returned forward leads to
 * another view, possibly in another component, whose onLoad runs in turn. The chain ends when a
 * controller returns null or an event has no handler. The test reads the final screen from the
 * dispatcher path, and the context and helper from request attributes.
 */
package com.sap.mbs.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.mbs.core.api.Context;
import com.sap.mbs.core.api.Forward;
import com.sap.mbs.core.api.Forwards;
import com.sap.mbs.core.control.AbstractApplication;
import com.sap.mbs.core.control.AbstractComponent;
import com.sap.mbs.core.control.AbstractViewController;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The request cycle of FrontServlet as the host calls it, over a small app of this test's own. */
public class FrontServletTest {

  /**
   * Registers both components, so forwards can cross from sales to stock.
   */
  public static class App extends AbstractApplication {
    public App() {
      addComponent(new Sales());
      addComponent(new Stock());
    }
  }

  public static class Sales extends AbstractComponent {
    public String getName() { return "sales"; }
  }

  public static class Stock extends AbstractComponent {
    public String getName() { return "stock"; }
  }

  /**
   * Copies request parameter x into the context as seen; the list view maps forward next of event
   * go to the detail view.
   */
  public static class ListController extends AbstractViewController {
    public Forward go(Forwards forwards) {
      getContext().setValue("seen", getContext().getValue("x"));
      return forwards.findForward("next");
    }
  }

  /**
   * Its forward out leads to view main of component stock, so the chain crosses components.
   */
  public static class DetailController extends AbstractViewController {
    public Forward onLoad(Forwards forwards) {
      return forwards.findForward("out");
    }
  }

  /**
   * Returning null ends the chain, leaving main's screen as the result.
   */
  public static class MainController extends AbstractViewController {
    public Forward onLoad(Forwards forwards) {
      getContext().setValue("done", "yes");
      return null;
    }
  }

  /**
   * Initialised once by startServlet and shared by every test.
   */
  private static FrontServlet servlet;

  @BeforeClass
  public static void startServlet() throws Exception {
    File root = Files.createTempDirectory("app").toFile();
    File webInf = new File(root, "WEB-INF");
    // View descriptors sit under WEB-INF/<component>/<view>.view and name the screen JSP, the
    // controller class and, per event, the forwards.
    write(new File(webInf, "sales/list.view"), "<view screen=\"/sales/list.jsp\" controller=\""
        + ListController.class.getName() + "\"><event name=\"go\"><forward name=\"next\" view=\"detail\"/></event></view>");
    write(new File(webInf, "sales/detail.view"), "<view screen=\"/sales/detail.jsp\" controller=\""
        + DetailController.class.getName() + "\"><event name=\"onLoad\"><forward name=\"out\" component=\"stock\" view=\"main\"/></event></view>");
    write(new File(webInf, "stock/main.view"), "<view screen=\"/stock/main.jsp\" controller=\""
        + MainController.class.getName() + "\"/>");
    // The application init parameter names the key test.Application, which this configure file
    // maps to App.
    write(new File(webInf, "core.configure"), "test.Application=" + App.class.getName() + "\n");

    Map<String, String> init = new HashMap<String, String>();
    init.put("application", "test.Application");
    init.put("config", "core.configure");
    init.put("resource", "testres");
    // getRealPath resolves against the temporary root; every other call answers null, or a
    // zero-like primitive by way of mock.
    ServletContext context = mock(ServletContext.class, (name, args) ->
        name.equals("getRealPath") ? new File(root, (String) args[0]).getPath() : null);
    ServletConfig config = mock(ServletConfig.class, (name, args) ->
        name.equals("getServletContext") ? context : name.equals("getInitParameter") ? init.get(args[0]) : null);
    servlet = new FrontServlet() { };
    servlet.init(config);
  }

  @Test
  public void requestFollowsForwardsWithinAndAcrossComponents() throws Exception {
    Map<String, Object> attributes = new HashMap<String, Object>();
    // Path: list runs go and forwards to detail, whose onLoad forwards to stock main, whose onLoad
    // ends the chain. One context ends up holding both seen and done.
    String screen = request("/sales/list.do", attributes, "event", "go", "x", "1");
    assertEquals("/stock/main.jsp", screen);
    Context ct = (Context) attributes.get("ct");
    assertEquals("1", ct.getValue("seen"));
    assertEquals("yes", ct.getValue("done"));
    ViewHelper helper = (ViewHelper) attributes.get("helper");
    // The helper points at the last view reached, prefixed with the context path /shop.
    assertEquals("/shop/stock/main.do", helper.eventURL());
    // another request leaves the helper of this one as it was
    request("/sales/list.do", new HashMap<String, Object>(), "event", "unknown");
    assertEquals("/shop/stock/main.do", helper.eventURL());
  }

  @Test
  public void eventWithoutHandlerStaysOnTheView() throws Exception {
    // An event with no method on the controller keeps the current view's screen.
    assertEquals("/sales/list.jsp", request("/sales/list.do", new HashMap<String, Object>(), "event", "unknown"));
  }

  @Test
  public void unknownComponentAndMissingViewFail() throws Exception {
    assertFails("/nope/list.do", "Component nope not found.");
    assertFails("/sales/missing.do", "Failed finding view description file");
  }

  /**
   * fail throws an AssertionError, which is not a RuntimeException, so it escapes the catch and
   * fails the test.
   */
  private static void assertFails(String path, String message) throws Exception {
    try {
      request(path, new HashMap<String, Object>());
      fail("no error for " + path);
    } catch (RuntimeException exc) {
      assertTrue(exc.getMessage(), exc.getMessage().startsWith(message));
    }
  }

  /** Sends a GET through the servlet and returns the screen it forwards to (null: none). */
  private static String request(String path, Map<String, Object> attributes, String... params) throws Exception {
    // params come as name, value pairs, each stored as a one-element array.
    Map<String, String[]> values = new HashMap<String, String[]>();
    for (int i = 0; i < params.length; i += 2) {
      values.put(params[i], new String[] {params[i + 1]});
    }
    // A one-element array lets the lambda record the dispatcher path, since a lambda cannot assign
    // a local variable.
    String[] forwarded = {null};
    RequestDispatcher dispatcher = mock(RequestDispatcher.class, (name, args) -> null);
    HttpServletRequest request = mock(HttpServletRequest.class, (name, args) -> {
      switch (name) {
        case "getMethod": return "GET";
        case "getServletPath": return path;
        case "getContextPath": return "/shop";
        case "getParameterNames": return Collections.enumeration(values.keySet());
        case "getParameterValues": return values.get(args[0]);
        case "getParameter": return values.containsKey(args[0]) ? values.get(args[0])[0] : null;
        // Attributes go into the caller's map so the test can read ct and helper afterwards.
        case "setAttribute": return attributes.put((String) args[0], args[1]);
        // Each call overwrites the recorded path, so the last requested dispatcher wins.
        case "getRequestDispatcher": forwarded[0] = (String) args[0]; return dispatcher;
        default: return null;
      }
    });
    servlet.service(request, mock(HttpServletResponse.class, (name, args) -> null));
    // Null when the servlet asked for no dispatcher.
    return forwarded[0];
  }

  interface Answer {
    Object answer(String method, Object[] args);
  }

  @SuppressWarnings("unchecked")
  static <T> T mock(Class<T> type, Answer answer) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
      Object result = answer.answer(method.getName(), args);
      if (result == null && method.getReturnType() == long.class) return -1L;
      if (result == null && method.getReturnType() == int.class) return 0;
      if (result == null && method.getReturnType() == boolean.class) return false;
      return result;
    });
  }

  /**
   * Creates the parent directories first, then writes the text as UTF-8.
   */
  private static void write(File file, String text) throws Exception {
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes("UTF-8"));
  }
}
