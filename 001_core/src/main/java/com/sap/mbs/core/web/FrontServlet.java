package com.sap.mbs.core.web;

import com.sap.ip.me.api.runtime.jsp.AbstractMEHttpServlet;
import com.sap.mbs.core.api.Application;
import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.Context;
import com.sap.mbs.core.api.NamingService;
import com.sap.mbs.core.api.ViewInfo;
import com.sap.mbs.core.control.StateMachine;
import com.sap.mbs.core.util.EncodingUtils;
import com.sap.mbs.core.util.ExceptionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The base front servlet for the framework. All application servlets should extends this class.
 *
 */
public abstract class FrontServlet extends AbstractMEHttpServlet
{
  /**
   * Initial parameter name for the application.
   */
  final static public String INIT_PARAM_APPLICATION = "application";

  /**
   * Initial parameter name for a single configure file.
   */
  final static public String INIT_PARAM_CONFIG = "config";

  /**
   * Initial parameter name for the MicroEdition resource bundle.
   */
  final static public String INIT_PARAM_RESOURCE = "resource";

  /**
   * HttpServletRequest attribute name for the context.
   */
  final static public String ATTR_CONTEXT = "ct";

  /**
   * HttpServletRequest attribute name for the view helper.
   */
  final static public String ATTR_VIEW_HELPER = "helper";

  /**
   * HttpServletRequest parameter name for events.
   */
  final static public String PARAM_EVENT = "event";

  /**
   * Encoding for web server.
   */
  final private static String ENCODING_WEB_SERVER = "ISO8859_1";

  /**
   * Encoding for web page.
   */
  final private static String ENCODING_WEB_PAGE = "UTF8";

  /**
   * The state machine class name.
   */
  final private static String STATE_MACHINE_NAME = StateMachine.class.getName ();

  /**
   * The view helper class name.
   */
  final private static String VIEW_HELPER_NAME = ViewHelper.class.getName ();

  /**
   * The file name for the default deployment configure.
   */
  final private static String SYSTEM_DEPLOY_CONFIG = "com/sap/mbs/core/config/Implementation.properties";

  /**
   * The application name - webapps directory details.
   */
  private String appName;

  /**
   * Return the application name.
   *
   * This is based on the name of the webapps directory.
   * @return the application name.
   */
  public String getApplicationName ()
  {
    // The name is cached only once detection succeeds. If "webapps" is absent, appName stays null
    // and detection runs again on every call.
    if (appName == null) {
      String root = this.getServletContext ().getRealPath ("/");
      String webappsFile = "webapps" + File.separator;

      int idx = root.indexOf (webappsFile);

      if (idx == -1) {
        System.out.println ("Cannot automatically detect application name: " + this.getServletContext ().getRealPath ("/"));
      } else {
        idx += webappsFile.length ();
        int idx2 = root.indexOf (File.separator, idx);

        // With a root of "/srv/webapps/shop/" this gives "shop". Without a separator after the
        // name, the rest of the path is taken.
        appName = root.substring (idx, idx2 != -1 ? idx2 : root.length ());
      }
    }

    return appName;
  }

  /**
   * Implement for abstract method in ME http servlet.
   *
   * The front servlet controller does the following in that order:
   *
   * <ol>
   * <li> call pre-process method before the framework action to make any additional but application specific configuration changes.
   * <li> do encoding changes on the request/response.
   * <li> set content type for the response.
   * <li> set no-cache headers for the response.
   * <li> Obtain the view information from the request.
   * <li> Shift the data from the requests to the view information (context).
   * <li> post the event to the state machine.
   * <li> Obtain the view information from state machine.
   * <li> Store the view information (context) and the view helper for application page.
   * <li> call post-process method after the framework action to make any additional but application specific configuration changes.
   * <li> return the result screen to the http servlet.
   * </ol>
   *
   * @param event the event from the client.
   * @param request the servlet request.
   * @param response the servlet response.
   * @return the JSP screen to forward to.
   * @throws ServletException throws in case of error for the servlet.
   * @throws IOException throws in case of error for I/O operation.
   */
  public String doHandleEvent (String event, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    // When doPreprocess returns false, no other step runs and null is returned.
    if (doPreprocess (request, response))
    {
      // Encoding runs before mapContext copies the parameters into the context.
      processEncoding (request, response);
      processContent (request, response);
      processNoCache (request, response);
      ViewInfo info = getViewInfo (request);

      // The context is cleared and refilled from this request before the event reaches the state
      // machine.
      mapContext (info.getController ().getContext (), request);
      // The state machine may return a different ViewInfo. The context, helper view and screen all
      // come from the returned one.
      info = state.process (info, event);

      storeContext (request, info.getController ().getContext ());

      // Each request gets a helper of its own, so concurrent requests keep their own URL and view.
      ViewHelper helper = (ViewHelper) naming.create (VIEW_HELPER_NAME);
      helper.setApplicationURL (request.getContextPath ());
      helper.setView (info);

      storeViewHelper (request, helper);

      // If doPostprocess returns false, null is returned even though the request attributes are
      // already stored.
      if (doPostprocess (request, response))
        return info.getScreen ();
    }
    return null;
  }

  /**
   * Initialize the servlet.
   *
   * The servlet initialization controller does the following in that order:
   *
   * <ol>
   * <li> initialize application server deploy configuration
   * <li> obtain and initialize application (component container)
   * <li> obtain the state machine
   * <li> initialize resource bundle for the servlet
   * <li> obtain the view helper
   * </ol>
   *
   * @throws ServletException is throws in case of initialization error.
   */
  public void doInitialize () throws ServletException
  {
    naming = NamingService.getInstance ();

    // Configuration goes into the system properties before any lookup through the naming service.
    String path = getServletContext ().getRealPath ("WEB-INF");
    processConfigure (path);

    String application = getServletConfig ().getInitParameter (INIT_PARAM_APPLICATION);
    // Missing init parameters stop initialization with a RuntimeException, not a ServletException.
    if (application == null)
      throw new RuntimeException ("application not configured in web.xml");

    this.application = (Application) naming.lookup (application);
    this.application.setName (getApplicationName ());
    this.application.setRoot (path);

    // The lookup key is the class name resolved when the class was initialized.
    state = (StateMachine) naming.lookup (STATE_MACHINE_NAME);

    String resource = getServletConfig ().getInitParameter (INIT_PARAM_RESOURCE);
    if (resource == null)
      throw new RuntimeException ("resource not configured in web.xml");

    this.setResourceBundle (resource);

    helper = (ViewHelper) naming.lookup (VIEW_HELPER_NAME);
  }

  /**
   * Initial method for destroy the servlet.
   *
   * The method should be overriden to make adjustments in application itself.
   *
   */
  public void doDestroy ()
  {
  }

  /**
   * Topic for the pre-processes in the servlet.
   *
   * The method should be overriden to make adjustments in application itself.
   *
   * @param request the servlet request.
   * @param response the servlet response.
   * @return true for continuing servlet normal processing and false for stopping.
   */
  public boolean doPreprocess (HttpServletRequest request, HttpServletResponse response)
  {
    return true;
  }

  /**
   * Topic for the post-processes in the servlet.
   *
   * The method should be overriden to make adjustments in application itself.
   *
   * @param request the servlet request.
   * @param response the servlet response.
   * @return true for continuing servlet normal processing and false for stopping.
   */
  public boolean doPostprocess (HttpServletRequest request, HttpServletResponse response)
  {
    return true;
  }

  /**
   * Conversion for the request inputs from ISO-8859-1 to UTF-8.
   *
   * @param request the servlet request.
   * @param response the servlet response.
   */
  public void processEncoding (HttpServletRequest request, HttpServletResponse response)
  {
    // Each parameter is converted on its own. If the encoding is unsupported, that parameter is
    // left as it was and the loop continues.
    Enumeration e = request.getParameterNames ();
    while (e.hasMoreElements ())
    {
      String paramValues[] = request.getParameterValues ((String) e.nextElement ());
      try
      {
        EncodingUtils.convert (paramValues, ENCODING_WEB_SERVER, ENCODING_WEB_PAGE);
      }
      catch (UnsupportedEncodingException exception_ue)
      {
        // do nothing with this encoding
      }
    }
  }

  /**
   * Method for setting the content type.
   *
   * @param request the servlet request.
   * @param response the servlet response.
   */
  public void processContent (HttpServletRequest request, HttpServletResponse response)
  {
    response.setContentType ("text/html");
  }

  /**
   * Method for no caching the screen.
   *
   * @param request the servlet request.
   * @param response the servlet response.
   */
  public void processNoCache (HttpServletRequest request, HttpServletResponse response)
  {
    response.setHeader ("Pragma", "No-cache");
    response.setHeader ("Cache-Control", "no-cache");
    // One millisecond after the epoch, a date already past, so the page counts as expired.
    response.setDateHeader ("Expires", 1);
  }

  /**
   * Method to load the deployment configuration initially.
   *
   * The combined configuration is
   *
   * <ul>
   * <li>com/sap/mbs/core/config/Implementation.properties
   * <li>the file in WEB-INF named by the config init parameter
   * </ul>
   */
  private final void processConfigure (String path)
  {
    // System defaults load first, then the application file. Properties.load overwrites existing
    // keys, so application values win.
    processSystemConfigure ();
    processApplicationConfigure (path);
  }

  /**
   * Load the default system configuration.
   */
  private final void processSystemConfigure ()
  {
    try
    {
      ClassLoader classLoader = this.getClass ().getClassLoader ();
      InputStream input = classLoader.getResourceAsStream (SYSTEM_DEPLOY_CONFIG);

      // If the resource is absent, getResourceAsStream returns null and load throws
      // NullPointerException. It is caught here and only logged.
      System.getProperties ().load (input);
      input.close ();
    }
    catch (Exception ex)
    {
      System.out.println ("System configure may not be correctly loaded. \r\n" + ExceptionUtils.getStackTrace (ex));
    }
  }

  /**
   * Load the application configuration.
   */
  public void processApplicationConfigure(String path)
  {
    // The init parameter is required. The file it names, relative to WEB-INF, may be missing or
    // unreadable without failing initialization.
    String application = getServletConfig ().getInitParameter (INIT_PARAM_CONFIG);
    if (application == null)
      throw new RuntimeException ("config not configured in web.xml");

    try
    {
      File xmlFile = new File (path, application);
      InputStream input = new FileInputStream (xmlFile);
      try
      {
        System.getProperties ().load (input);
      }
      finally
      {
        input.close ();
      }
    }
    catch (IOException ex)
    {
      // ignore it since the *.properties file may not be configured
    }
  }

  /**
   * Retrieve the ViewInfo instance using request info.
   *
   * @param request the current request
   * @return the <code>ViewInfo</code> instance found
   */
  public ViewInfo getViewInfo (HttpServletRequest request)
  {
    // For the servlet path "/sales/list.do" the component is "sales" and the view is "list". An
    // unknown component throws a RuntimeException.
    String path = request.getServletPath ();
    String cKey = getComponentName (path);

    Component component = this.application.getComponent (cKey);
    if (component == null)
      throw new RuntimeException ("Component " + cKey + " not found.  Check whether it has been added to the application.");
    return component.getViewInfo (getViewName (path));
  }

  /**
   * Store the view back to the request as an attribute.
   *
   * @param request the HttpServletRequest
   * @param view the view which needs store in the request
   */
  public void storeContext (HttpServletRequest request, Context view)
  {
    request.setAttribute (ATTR_CONTEXT, view);
  }

  /**
   * Store the view helper back to the request as an attribute.
   *
   * @param request the HttpServletRequest
   * @param helper the view helper which needs store in the request
   */
  public void storeViewHelper (HttpServletRequest request, ViewHelper helper)
  {
    request.setAttribute (ATTR_VIEW_HELPER, helper);
  }

  /**
   * Retrieves the componet name from the full servlet path
   *
   * @return the ComponentName
   */
  private final static String getComponentName (String path)
  {
    String cKey = "";

    // The search starts at index 1 to skip the leading slash. A path with no second slash yields
    // the empty component name.
    int idx = path.indexOf ("/", 1);
    if (idx > -1)
      cKey = path.substring (1, idx);
    return cKey;
  }

  /**
   * Retrieves the view name from the full servlet path
   *
   * @return the ViewName
   */
  private final static String getViewName (String path)
  {
    String name = "";

    int idx = path.indexOf ("/", 1);
    // With no second slash, the name starts after the leading slash, so "/list.do" gives "list".
    if (idx <= -1)
      idx = 0;
    // The last dot ends the name, so "/a/b/c.do" gives the view "b/c".
    int end = path.lastIndexOf (".");
    if (end == -1)
      end = path.length ();
    name = path.substring (idx + 1, end);

    return name;
  }

  /**
   * Maps all http paramters with the corresponding entry in the context by name.
   *
   * Concept behind that is to have all data from web pages in the context.
   * In that case that event controller shall only care about reading/writing from/to the context.
   *
   * @param context to be filled
   * @param request with access to the paramter map
   */
  private final static void mapContext (Context context, HttpServletRequest request)
  {
    // clean up the current context
    context.clear ();

    Enumeration param = request.getParameterNames ();
    while (param.hasMoreElements ())
    {
      String key = (String) param.nextElement ();
      // All values of a key are kept, so multi-valued parameters reach the context whole.
      context.setValues (key, request.getParameterValues (key));
    }
  }

  /**
   * the naming service instance
   */
  private NamingService naming;

  /**
   * the current application instance
   */
  private Application application;

  /**
   * the current state machine
   */
  private StateMachine state;

  /**
   * view helper method instance
   */
  private ViewHelper helper;
}
