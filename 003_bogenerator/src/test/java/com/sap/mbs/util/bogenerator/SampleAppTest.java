/*
 * Runs the generator end to end on the example meta file. One test runs the -s option into a temp
 * folder, then checks the written files, the meta XML and the configure mapping, and checks that
 * the meta file was closed afterwards. The other test runs -a and builds the generated app with
 * Ant in a child JVM. It then serves the app from a Jetty runner child process and walks menu,
 * list, detail, child rows and back over HTTP with get and link. The host process is stopped in
 * the finally block even when an assertion fails.
 */
package com.sap.mbs.util.bogenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.mbs.util.bogenerator.util.UtilsTest;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Main;
import org.apache.tools.ant.launch.AntMain;
import org.junit.Test;

/** Start -s and -a on the example; the generated app built with its build.xml and run in the host. */
public class SampleAppTest {
  /**
   * Resolved against the working directory when the class loads. jetty-runner.jar and stubs.jar
   * are read from here, and the same folder is passed to the Ant build as host.lib.
   */
  static final File HOST = new File("../stubs/target/host").getAbsoluteFile();

  @Test
  public void sampleOptionWritesTheApp() throws Exception {
    File save = Files.createTempDirectory("sample").toFile();
    // APP becomes the folder under the save directory. com.acme, com.acme.bo and com.acme.bo.impl
    // show up as package prefixes in the expected paths and in core.configure.
    Start.execute("-s", StartTest.META, "ACME", save.getPath(), "APP", "com.acme", "com.acme.bo", "com.acme.bo.impl");
    String[] files = {"java/com/acme/app/web/FrontServlet.java", "java/com/acme/app/AppApplication.java",
        "java/com/acme/app/impl/AppApplicationImpl.java", "java/com/acme/app/control/Menu.java",
        "java/com/acme/app/control/AppAppComponent.java", "java/com/acme/app/control/impl/AppAppComponentImpl.java",
        "java/com/acme/customer/control/CustomerAbstract.java", "java/com/acme/customer/control/CustomerList.java",
        "java/com/acme/customer/control/CustomerDetail.java", "java/com/acme/customer/control/CustomerItemAddrList.java",
        "java/com/acme/customer/control/CustomerItemOrderDetail.java", "java/com/acme/customer/control/CustomerComponent.java",
        "java/com/acme/customer/control/impl/CustomerComponentImpl.java", "java/com/acme/customer/control/CustomerCustom.java",
        "java/com/acme/customer/control/impl/CustomerCustomImpl.java", "java/com/acme/product/control/ProductDetail.java",
        "app-root/index.jsp", "app-root/include/common.inc", "app-root/include/encoding.inc", "app-root/include/message.inc",
        "app-root/include/navigation.inc", "app-root/appapp/Menu.jsp", "app-root/customer/CustomerList.jsp",
        "app-root/customer/CustomerDetail.jsp", "app-root/customer/CustomerItemAddrList.jsp",
        "app-root/customer/CustomerItemOrderDetail.jsp", "app-root/product/ProductList.jsp",
        "app-root/WEB-INF/web.xml", "app-root/WEB-INF/core.configure", "app-root/WEB-INF/appapp/Menu.view",
        "app-root/WEB-INF/customer/CustomerList.view", "app-root/WEB-INF/customer/CustomerDetail.view",
        "app-root/WEB-INF/customer/CustomerItemAddrList.view", "app-root/WEB-INF/customer/CustomerItemAddrDetail.view",
        "app-root/WEB-INF/product/ProductDetail.view", "app-root/WEB-INF/res/resource.properties",
        "app-root/WEB-INF/lib/mbscore.jar", "app-root/WEB-INF/lib/mbsmake.jar", "cfg/build.xml"};
    for (String file : files) {
      // Each path is relative to save/APP, and the path is the assertion message, so a failure
      // names the missing file.
      assertTrue(file, new File(save, "APP/" + file).isFile());
    }
    String meta = read(new File(save, "APP/app-root/meRepMeta.xml"));
    assertTrue(meta.contains("<MeRepApplication id=\"APP\" version=\"1\">"));
    assertTrue(meta.contains("<SyncBO id=\"CUSTOMER\""));
    String configure = read(new File(save, "APP/app-root/WEB-INF/core.configure"));
    // core.configure maps a BO interface in the bo package to its class in the impl package, for
    // example CustomerItemOrder to CustomerItemOrderImpl.
    assertTrue(configure, configure.contains("com.acme.bo.CustomerItemOrder=com.acme.bo.impl.CustomerItemOrderImpl"));
    // openFiles reads /proc/self/fd, so this check only works on Linux. It fails if the generator
    // left its stream on the meta file open.
    assertFalse(UtilsTest.openFiles().contains(new File(StartTest.META).getCanonicalPath()));
  }

  @Test
  public void generatedAppBuildsAndRunsInTheHost() throws Exception {
    File save = Files.createTempDirectory("app").toFile();
    Start.execute("-a", StartTest.META, "ACME", save.getPath(), "MAM", "com.acme", "com.acme.bo", "com.acme.bo.impl");
    File buildXml = new File(save, "MAM/cfg/build.xml");
    // Ant runs in its own JVM. Its classpath is the locations GeneratedBoTest.location gives for
    // Ant's Project and AntMain classes, and -Dhost.lib points the build at the host folder.
    // inheritIO shows Ant's output in the test log.
    Process ant = new ProcessBuilder("java", "-cp", GeneratedBoTest.location(Project.class) + File.pathSeparator
        + GeneratedBoTest.location(AntMain.class), Main.class.getName(),
        "-f", buildXml.getPath(), "-Dhost.lib=" + HOST.getPath()).inheritIO().start();
    assertEquals(0, ant.waitFor());
    assertTrue(new File(save, "MAM/app-root/WEB-INF/classes/resource.properties").isFile());

    int port;
    // Port 0 lets the OS pick a free port. The socket is closed before the host starts so that the
    // host can bind that port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    Process host = new ProcessBuilder("java", "-Dsmartsync.data=" + new File("../example/syncdata.xml").getAbsolutePath(),
        "-jar", new File(HOST, "jetty-runner.jar").getPath(), "--host", "127.0.0.1", "--port", String.valueOf(port),
        "--jar", new File(HOST, "stubs.jar").getPath(), new File(save, "MAM/app-root").getPath())
        .redirectErrorStream(true).redirectOutput(new File(save, "host.log")).start();
    try {
      String base = "http://127.0.0.1:" + port;
      // 60 tries one second apart give the host about a minute to start. Later requests use a
      // single try because the host is already up.
      String menu = get(base + "/", 200, 60);
      assertTrue(menu, menu.contains(">Customer</a>") && menu.contains(">Product</a>"));
      String list = get(base + link(menu, "Customer"), 200, 1);
      assertTrue(list, list.contains(">1001</a>") && list.contains(">1002</a>"));
      String detail = get(base + link(list, "1001"), 200, 1);
      // The decimal shows two places, the date shows as a timestamp, and the SYNC_KEY field must
      // not be shown.
      assertTrue(detail, detail.contains("<td>Miller Tools</td>") && detail.contains("<td>5000.00</td>")
          && detail.contains("<td>2019-04-01 00:00:00</td>") && !detail.contains("SYNC_KEY"));
      String items = get(base + link(detail, "CustomerItemAddr"), 200, 1);
      assertTrue(items, items.contains(">2001</a>") && items.contains(">2002</a>") && !items.contains(">2003</a>"));
      String item = get(base + link(items, "2002"), 200, 1);
      assertTrue(item, item.contains("<td>Bremen</td>") && item.contains("<td>Marktplatz 1</td>"));
      // Back from the address detail returns to the address list, so 2002 is listed again.
      String back = get(base + link(item, "Back"), 200, 1);
      assertTrue(back, back.contains(">2002</a>"));

      // An unknown component name gives status 500. get reads the body from the error stream
      // because the status is 400 or higher.
      String error = get(base + "/nope/Menu.do", 500, 1);
      assertTrue(error, error.contains("Component nope not found."));
    } finally {
      // waitFor after destroy makes sure the Jetty process has ended before the test returns.
      host.destroy();
      host.waitFor();
    }
  }

  /** The target of the page's link with that text. */
  static String link(String page, String text) {
    // The text is quoted so characters such as . match literally. The href must be followed
    // directly by > and the text, so a link with other attributes after href is not found. For
    // example, href="x?y">1001</a> yields x?y.
    Matcher matcher = Pattern.compile("href=\"([^\"]+)\">" + Pattern.quote(text) + "</a>").matcher(page);
    assertTrue(text + " in " + page, matcher.find());
    return matcher.group(1);
  }

  /** GETs the page, following redirects, trying once a second while the host starts. */
  static String get(String url, int status, int tries) throws Exception {
    // The loop ends only by returning or throwing. Only ConnectException, meaning the host is not
    // listening yet, is retried, so a wrong status fails at once as an AssertionError.
    for (int i = 1; ; i++) {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // HttpURLConnection follows redirects by default, so this is the status of the final page.
        assertEquals(url, status, connection.getResponseCode());
        // For status 400 and up, getInputStream would throw, so the body comes from the error
        // stream.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
          return new String(in.readAllBytes(), "UTF-8");
        }
      } catch (java.net.ConnectException exc) {
        // With tries 1 the first refused connection is rethrown. With tries 60 up to 59 one-second
        // sleeps happen before the 60th failure is rethrown.
        if (i >= tries) {
          throw exc;
        }
        Thread.sleep(1000);
      }
    }
  }

  /**
   * Reads the whole file and decodes it as UTF-8.
   */
  static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }
}
