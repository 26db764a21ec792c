/*
 * Tests that FileReader and XMLUtil close their files on success and on a bad charset, that
 * Utils.getAbsolutePath decodes a folder name with a space, and that Logger names the source file
 * when called from a thread's bottom frame. openFiles lists the files this process holds open by
 * reading /proc/self/fd, so those checks need Linux; SampleAppTest uses it too.
 */
package com.sap.mbs.util.bogenerator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The generator's file, XML, path and log utilities. */
public class UtilsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void filesAreReleasedAfterReadingAndSaving() throws Exception {
    File text = tmp.newFile("a.txt");
    // The single line comes back followed by System.lineSeparator(), not the \n in the file.
    Files.write(text.toPath(), "caf\u00e9\n".getBytes(StandardCharsets.UTF_8));
    assertEquals("caf\u00e9" + System.lineSeparator(), FileReader.readFile(text.getPath(), "UTF8"));
    try {
      // An unknown charset name throws UnsupportedEncodingException. The openFiles check below
      // shows the file was closed on this path too.
      FileReader.readFile(text.getPath(), "no-such-charset");
      fail();
    } catch (UnsupportedEncodingException expected) {
      // the file is released all the same
    }
    File xml = new File(tmp.getRoot(), "b.xml");
    // The saved file declares UTF-8 and keeps é as a literal character.
    XMLUtil.save2File(XMLUtil._getDocument("<a>caf\u00e9</a>"), xml.getPath());
    String saved = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
    assertTrue(saved, saved.contains("encoding=\"UTF-8\"") && saved.contains("<a>caf\u00e9</a>"));
    // Compared by canonical path because /proc links give resolved paths, for example when the
    // temp folder is reached through a symlink.
    List<String> open = openFiles();
    assertFalse(open.contains(text.getCanonicalPath()));
    assertFalse(open.contains(xml.getCanonicalPath()));
  }

  @Test
  public void absolutePathOfAClassInAFolderWithASpace() throws Exception {
    File dir = tmp.newFolder("with space");
    // The class file is copied into a folder whose name has a space. It is then loaded by a loader
    // with no parent, so Utils is defined from that copy, whose file URL holds %20 for the space.
    String name = Utils.class.getName().replace('.', '/') + ".class";
    File copy = new File(dir, name);
    copy.getParentFile().mkdirs();
    Files.write(copy.toPath(), Utils.class.getClassLoader().getResourceAsStream(name).readAllBytes());
    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL()}, null)) {
      // The expected path has the space decoded and ends with /.
      assertEquals(dir.getPath() + "/", Utils.getAbsolutePath(loader.loadClass(Utils.class.getName())));
    }
  }

  @Test
  public void loggerCalledFromTheBottomFrameNamesIt() throws Exception {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    Logger logger = new Logger();
    logger.setOutput(new PrintStream(buffer, true));
    Throwable[] failure = {null};
    // run is the bottom frame of the new thread's stack, and the logger must still find its caller
    // there.
    Thread thread = new Thread() {
      public void run() {
        logger.notice("started");
      }
    };
    // The handler keeps any exception thrown in the thread so the test can assert that none
    // occurred.
    thread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
    thread.start();
    thread.join();
    assertEquals(null, failure[0]);
    assertTrue(buffer.toString(), buffer.toString().startsWith("UtilsTest.java:"));
  }

  /** The files this process holds open (Linux). */
  public static List<String> openFiles() throws IOException {
    List<String> files = new ArrayList<String>();
    try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
      for (Path fd : fds) {
        try {
          // Descriptors that are not files, such as sockets or pipes, read as names like
          // socket:[n] and are kept as well.
          files.add(Files.readSymbolicLink(fd).toString());
        } catch (IOException closed) {
          // the stream's own descriptor
        }
      }
    }
    return files;
  }
}
