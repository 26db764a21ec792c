/*
 * Runs the make tools' main methods as a build would. Passing runs stay in this JVM with
 * System.out captured. Failing runs go to a child JVM on the same class path, since those tools
 * end the process with a non-zero exit value that the test then checks.
 */
package com.sap.mbs.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The make tools as run from the command line (native2ascii stand-in on PATH). */
public class MakeToolsTest {
  /**
   * A fresh folder for each test, removed afterwards.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  interface Main {
    void run() throws Exception;
  }

  /**
   * Swaps System.out for an auto-flushing buffer and restores it in finally, even when the tool
   * throws; the buffer decodes with the platform charset.
   */
  private static String output(Main main) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      main.run();
    } finally {
      System.setOut(out);
    }
    return buffer.toString();
  }

  /** Runs a tool that must fail in a JVM of its own, as a build does; returns what it said. */
  private static String failing(Class<?> tool, String... args) throws Exception {
    // Uses the running JVM's java binary and class path, with the tool class as the main class.
    List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), tool.getName()));
    command.addAll(Arrays.asList(args));
    // Standard error joins standard output so ERROR lines are captured. Reading all output before
    // waitFor keeps a full pipe from blocking the child.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String said = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertNotEquals(said, 0, process.waitFor());
    return said;
  }

  @Test
  public void execOutputWritesTheCommandsOutput() throws Exception {
    File out = new File(tmp.getRoot(), "out.txt");
    // The arguments are the command and its own arguments, with the output file last.
    String said = output(() -> ExecOutput.main(new String[] {"echo", "hello", out.getPath()}));
    assertTrue(said, said.contains("finished with exit value=0"));
    assertEquals("hello", read(out).trim());
    said = failing(ExecOutput.class, "sh", "-c", "echo partial; exit 3", out.getPath());
    assertTrue(said, said.contains("ERROR: ExecOuput finished with exit value=3"));
  }

  @Test
  public void mergeWebXmlInsertsAfterWebApp() throws Exception {
    File web = write("web.xml", "<?xml version=\"1.0\"?>\n<web-app>\n<servlet/>\n</web-app>\n");
    File inc = write("inc.xml", "<context-param/>\n");
    MergeWebXML.main(new String[] {web.getPath(), inc.getPath()});
    // The included text lands right after the <web-app> line; platform line separators are
    // normalised before comparing.
    assertEquals("<?xml version=\"1.0\"?>\n<web-app>\n<context-param/>\n<servlet/>\n</web-app>\n",
        read(web).replace(System.lineSeparator(), "\n"));
    failing(MergeWebXML.class, web.getPath(), tmp.getRoot() + "/missing.xml");
  }

  @Test
  public void native2AsciiFolderConvertsEveryPropertiesFile() throws Exception {
    write("src/res.properties", "name=caf\u00e9\n");
    write("src/notes.txt", "caf\u00e9");
    File target = tmp.newFolder("target");
    String said = output(() -> Native2AsciiFolder.main(new String[] {tmp.getRoot() + "/src", target.getPath()}));
    assertTrue(said, said.contains("finished with exit value=0"));
    assertEquals("name=caf\\u00e9", read(new File(target, "res.properties")).trim());
    // Only .properties files are converted, so notes.txt is not copied and target holds one entry.
    assertEquals(1, target.list().length);
    said = failing(Native2AsciiFolder.class, tmp.getRoot() + "/missing", target.getPath());
    assertTrue(said, said.contains("ERROR: Native2AsciiFolder finished with exit value=-1"));
    // Creates a directory named unreadable.properties, a properties entry that cannot be read as a
    // file; only a non-zero exit is checked.
    tmp.newFolder("bad", "unreadable.properties");
    said = failing(Native2AsciiFolder.class, tmp.getRoot() + "/bad", target.getPath());
    assertTrue(said, said.contains("ERROR: Native2AsciiFolder finished with exit value="));
  }

  @Test
  public void tooFewArgumentsShowUsage() throws Exception {
    // With too few arguments each tool prints its usage line.
    assertEquals("java ExecOutput command [arg1] [arg2] ... output", output(() -> ExecOutput.main(new String[] {"x"})).trim());
    assertEquals("java MergeWebXML (web.xml) (webinc.xml)", output(() -> MergeWebXML.main(new String[] {"x"})).trim());
    assertEquals("java Native2AsciiFolder [src] [target]", output(() -> Native2AsciiFolder.main(new String[0])).trim());
  }

  private File write(String name, String text) throws Exception {
    File file = new File(tmp.getRoot(), name);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }
}
