/*
 * Runs Start -b on the example metadata, compiles the generated BO layer into a class loader of
 * its own, and drives it through reflection against the example SmartSync data. Setup runs once.
 * It generates and compiles the code, copies the name list resource, and sets system properties
 * that point the runtime at the data file and each interface at its Impl class. The tests then
 * check the written files, reading, changing and deleting through the managers, and that a
 * read-only BO has no writing methods.
 */
package com.sap.mbs.util.bogenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ip.me.api.smartsync.SmartSyncRuntime;
import com.sap.mbs.core.api.NamingService;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

/** Start -b on the example, and the generated BO layer compiled and run on the example data. */
public class GeneratedBoTest {
  /**
   * The first entry becomes a directory under the save directory (MAM/java holds the sources); the
   * other three are the packages of the generated code.
   */
  static final String[] PACKAGES = {"MAM", "com.acme", "com.acme.bo", "com.acme.bo.impl"};
  static File saveDir;
  static ClassLoader loader;

  @BeforeClass
  public static void generateAndCompile() throws Exception {
    // A nested path that does not exist yet, so generation has to create it.
    saveDir = new File(Files.createTempDirectory("bo").toFile(), "not/yet/there");
    Start.execute("-b", StartTest.META, "ACME", saveDir.getPath(), PACKAGES[0], PACKAGES[1], PACKAGES[2], PACKAGES[3]);
    File classes = new File(saveDir, "classes");
    loader = compile(new File(saveDir, "MAM/java"), classes);
    // javac writes only class files, so the name list is copied next to the compiled impl classes
    // for the loader.
    Files.copy(new File(saveDir, "MAM/java/com/acme/bo/impl/syncbonamelist.properties").toPath(),
        new File(classes, "com/acme/bo/impl/syncbonamelist.properties").toPath());
    // The data file path is relative to the working directory.
    System.setProperty(SmartSyncRuntime.DATA_FILE_PROPERTY, new File("../example/syncdata.xml").getAbsolutePath());
    // Maps each BO and manager interface to its Impl class, the kind of system property by which
    // the naming service finds implementations.
    for (String bo : new String[] {"Customer", "CustomerItemAddr", "CustomerItemOrder", "Product", "CustomerManager", "ProductManager"}) {
      System.setProperty("com.acme.bo." + bo, "com.acme.bo.impl." + bo + "Impl");
    }
  }

  /** Compiles every generated source against mbscore and the stand-ins into a loader of its own. */
  static ClassLoader compile(File sources, File classes) throws Exception {
    List<String> args = new ArrayList<String>();
    // The generated code compiles against the locations of the core API and the SmartSync runtime.
    String classPath = location(NamingService.class) + File.pathSeparator + location(SmartSyncRuntime.class);
    args.addAll(List.of("-nowarn", "-d", classes.getPath(), "-cp", classPath));
    // try-with-resources closes the directory walk.
    try (Stream<Path> files = Files.walk(sources.toPath())) {
      args.addAll(files.map(Path::toString).filter(name -> name.endsWith(".java")).collect(Collectors.toList()));
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    // javac returns 0 on success.
    assertEquals("generated sources compile", 0, javac.run(null, null, null, args.toArray(new String[0])));
    // A null parent leaves only the bootstrap loader above, so core and runtime classes load anew
    // here, apart from the test's own copies. The tests therefore reach them through reflection
    // and compare exception classes by name.
    return new URLClassLoader(new URL[] {classes.toURI().toURL(), new File(location(NamingService.class)).toURI().toURL(),
        new File(location(SmartSyncRuntime.class)).toURI().toURL()}, null);
  }

  static String location(Class<?> type) throws Exception {
    // The directory or jar the class was loaded from.
    return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }

  @Test
  public void writesTheBoLayerUnderAbsoluteAndRelativeSaveDirectories() throws Exception {
    String bo = "MAM/java/com/acme/bo/";
    for (String name : new String[] {"Customer", "CustomerItemAddr", "CustomerItemOrder", "Product", "CustomerManager",
        "ProductManager", "impl/CustomerImpl", "impl/CustomerItemAddrImpl", "impl/CustomerItemOrderImpl",
        "impl/ProductImpl", "impl/CustomerManagerImpl", "impl/ProductManagerImpl"}) {
      assertTrue(name, new File(saveDir, bo + name + ".java").isFile());
    }
    String names = new String(Files.readAllBytes(new File(saveDir, bo + "impl/syncbonamelist.properties").toPath()));
    assertTrue(names, names.contains("CUSTOMER=CUSTOMER") && names.contains("PRODUCT=PRODUCT"));

    // A second run in a child JVM with the relative save directory gen, resolved against its
    // working directory work; java here comes from PATH.
    File work = Files.createTempDirectory("rel").toFile();
    Process process = new ProcessBuilder("java", "-cp", location(Start.class), Start.class.getName(), "-b",
        StartTest.META, "ACME", "gen", PACKAGES[0], PACKAGES[1], PACKAGES[2], PACKAGES[3])
        .directory(work).inheritIO().start();
    assertEquals(0, process.waitFor());
    assertTrue(new File(work, "gen/" + bo + "Customer.java").isFile());
  }

  @Test
  public void managersReadTheStore() throws Exception {
    Object customers = manager("Customer");
    Object list = call(customers, "lookupCustomer");
    assertEquals(2, call(list, "size"));
    // The example data holds two customers, 1001 having two addresses and at least one order.
    Object customer = call(customers, "getCustomer", "1001");
    assertEquals("Miller Tools", call(customer, "getName"));
    assertEquals("5000.00", call(customer, "getCreditLimit").toString());
    assertEquals(12, call(customer, "getVisits"));
    // An unknown key yields null.
    assertNull(call(customers, "getCustomer", "9999"));
    Object addresses = call(customers, "lookupCustomerItemAddr", customer);
    assertEquals(2, call(addresses, "size"));
    Object address = call(customers, "getCustomerItemAddr", customer, "2002");
    assertEquals("Bremen", call(address, "getCity"));
    assertEquals("1001", call(call(customers, "getCustomerOf", address), "getKey"));
    Object order = call(call(customers, "lookupCustomerItemOrder", customer), "get", 0);
    // The product of an order is found through the order's product key.
    Object product = call(customers, "getProductByProductKey", order);
    assertEquals("Hammer", call(product, "getName"));
  }

  @Test
  public void managersChangeTheStore() throws Exception {
    Object customers = manager("Customer");
    Object created = call(customers, "createCustomer");
    call(created, "setName", "New Shop");
    call(customers, "insertCustomer", created);
    // The key is read after insert.
    String key = (String) call(created, "getKey");
    assertEquals("New Shop", call(call(customers, "getCustomer", key), "getName"));
    assertEquals(3, call(call(customers, "lookupCustomer"), "size"));

    Object loaded = call(customers, "getCustomer", key);
    call(loaded, "setName", "Renamed");
    call(customers, "updateCustomer", loaded);
    assertEquals("Renamed", call(call(customers, "getCustomer", key), "getName"));
    // Copying customer 1001 brings its two addresses with it.
    Object copy = call(customers, "copyCustomer", call(customers, "getCustomer", "1001"));
    assertEquals(2, call(call(customers, "lookupCustomerItemAddr", copy), "size"));
    Object address = call(customers, "createCustomerItemAddr", loaded);
    call(address, "setCity", "Lübeck");
    call(customers, "insertCustomerItemAddr", address);
    assertEquals(1, call(call(customers, "lookupCustomerItemAddr", loaded), "size"));

    call(customers, "deleteCustomer", loaded);
    assertNull(call(customers, "getCustomer", key));
    try {
      // A second delete of the same BO throws BOException, which arrives wrapped in
      // InvocationTargetException by reflection. Its class is compared by name because it comes
      // from the other loader.
      call(customers, "deleteCustomer", loaded);
      fail();
    } catch (InvocationTargetException exc) {
      assertEquals("com.sap.mbs.core.api.BOException", exc.getTargetException().getClass().getName());
    }
  }

  @Test
  public void readOnlySyncBoHasNoWritingMembers() throws Exception {
    List<String> methods = new ArrayList<String>();
    for (String name : new String[] {"com.acme.bo.Product", "com.acme.bo.impl.ProductImpl", "com.acme.bo.ProductManager"}) {
      // getDeclaredMethods lists only members declared on each type, not inherited ones.
      for (Method method : loader.loadClass(name).getDeclaredMethods()) {
        methods.add(method.getName());
      }
    }
    assertTrue(methods.toString(), methods.contains("getPrice") && methods.contains("getProduct"));
    for (String method : methods) {
      assertFalse(method, method.startsWith("set") || method.equals("write") || method.startsWith("create")
          || method.startsWith("insert") || method.startsWith("update") || method.startsWith("delete"));
    }
  }

  static Object manager(String bo) throws Exception {
    // NamingService is loaded through the generated loader, and its static getInstance supplies
    // the instance for lookup.
    Object naming = loader.loadClass(NamingService.class.getName()).getMethod("getInstance").invoke(null);
    return call(naming, "lookup", "com.acme.bo." + bo + "Manager");
  }

  /** Calls the public method of that name and number of arguments. */
  static Object call(Object target, String name, Object... args) throws Exception {
    // Takes the first public method with that name and argument count whose first parameter
    // accepts the first argument. An int parameter also matches, because boxed arguments such as
    // the 0 passed to get never match int.class. Only the first parameter is checked.
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(name) && method.getParameterCount() == args.length
          && (args.length == 0 || method.getParameterTypes()[0].isInstance(args[0])
              || method.getParameterTypes()[0] == int.class)) {
        // Lifts the access check, which a public method declared in a non-public class would
        // otherwise fail.
        method.setAccessible(true);
        return method.invoke(target, args);
      }
    }
    // Reached when no method matched.
    throw new NoSuchMethodException(name);
  }
}
