/*
 * Tests how Start handles wrong arguments and bad or missing meta files, how XmlToObjTransformer
 * reads the example meta file into SyncBO, row, field and relation definitions, and how
 * TemplateParser fills values and repeats loops. mainOutput captures what Start.main prints by
 * swapping System.out for a buffer and restoring it in a finally block. META is also used by
 * SampleAppTest.
 */
package com.sap.mbs.util.bogenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.mbs.util.bogenerator.meta.FieldDefinition;
import com.sap.mbs.util.bogenerator.meta.RelationDefinition;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;
import com.sap.mbs.util.bogenerator.template.TemplateParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The generator's start, its meta parser and its template parser. */
public class StartTest {
  /**
   * Resolved against the working directory, like the example data the host reads.
   */
  static final String META = new File("../example/meRepMeta.xml").getAbsolutePath();

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void wrongArgumentsShowMessageAndHelp() throws Exception {
    // These are seven arguments, one short of the eight Start expects, so main prints the message
    // and the help instead of generating.
    String out = mainOutput("-b", META, "ACME", tmp.getRoot().getPath(), "MAM", "com.acme", "com.acme.bo");
    assertTrue(out, out.contains("Message: args.length should be 8"));
    assertTrue(out, out.contains("# 2.COMMAND HELP"));
    // Eight arguments but an unknown option gives the option message instead.
    out = mainOutput("-x", META, "ACME", tmp.getRoot().getPath(), "MAM", "com.acme", "com.acme.bo", "com.acme.bo.impl");
    assertTrue(out, out.contains("Message: option should be -b || -a || -s"));
    assertTrue(out, out.contains("# 2.COMMAND HELP"));
    // Neither rejected call created anything in the save folder.
    assertEquals(0, tmp.getRoot().list().length);
  }

  @Test
  public void badMetaFilesStopTheRun() throws Exception {
    File meta = tmp.newFile("bad.xml");
    // Removes the first length="30" attribute, leaving a Field without a length. The expected
    // message names the tag Field and the attribute length.
    Files.write(meta.toPath(), new String(Files.readAllBytes(new File(META).toPath()), "UTF-8")
        .replaceFirst(" length=\"30\"", "").getBytes("UTF-8"));
    File out = new File(tmp.getRoot(), "out");
    try {
      Start.execute("-a", meta.getPath(), "ACME", out.getPath(), "MAM", "com.acme", "com.acme.bo", "com.acme.bo.impl");
      fail();
    } catch (Exception exc) {
      assertEquals("tag/name/value:Field/length/", exc.getMessage());
    }
    try {
      // A missing meta file surfaces as FileNotFoundException itself, not wrapped in another
      // exception.
      Start.execute("-a", tmp.getRoot() + "/missing.xml", "ACME", out.getPath(), "MAM", "com.acme", "com.acme.bo", "com.acme.bo.impl");
      fail();
    } catch (FileNotFoundException exc) {
      // expected
    }
    // Neither failed run created the output folder.
    assertFalse(out.exists());
  }

  @Test
  public void metaFileGivesSyncBosRowsFieldsAndRelations() throws Exception {
    // The Hashtable is keyed by SyncBO name, and the example defines two: CUSTOMER and PRODUCT.
    Hashtable meta = new XmlToObjTransformer().createMetaDataFromFile(new FileInputStream(META));
    assertEquals(2, meta.size());
    SyncBoDefinition customer = (SyncBoDefinition) meta.get("CUSTOMER");
    SyncBoDefinition product = (SyncBoDefinition) meta.get("PRODUCT");
    assertTrue(customer.isAllowedCreate());
    assertFalse(product.isAllowedModify());
    assertEquals(2, customer.getRowDefinitionList().size());
    assertFalse(product.hasChildRow());
    RowDefinition top = customer.getTopRowDefinition();
    assertTrue(top.isTopRow());
    assertEquals(6, top.getFieldDefinitionList().size());
    FieldDefinition id = top.getFieldDefinition("CUSTOMER_ID");
    assertTrue(id.isCreate());
    assertFalse(id.isModify());
    FieldDefinition limit = top.getFieldDefinition("CREDIT_LIMIT");
    assertEquals("P", limit.getFieldType());
    assertEquals(2, limit.getDecimals());
    RowDefinition order = customer.getRowDefinition("ORDER");
    // A row refers back to the SyncBO definition that owns it.
    assertSame(customer, order.getSyncBoDefinition());
    FieldDefinition productKey = order.getFieldDefinition("PRODUCT_KEY");
    // The relation leads from CUSTOMER's ORDER row to PRODUCT's TOP row through its SYNC_KEY
    // field.
    RelationDefinition relation = productKey.getRelationDefinition();
    assertEquals("CUSTOMER", relation.getFromBoName());
    assertEquals("ORDER", relation.getFromRowName());
    assertEquals("PRODUCT", relation.getToBoName());
    assertEquals("TOP", relation.getToRowName());
    assertEquals("SYNC_KEY", relation.getToFieldName());
    assertEquals("dependent", relation.getDependency());
    assertTrue(customer.hasRelation());
  }

  @Test
  public void templateFillsValuesAndRepeatsLoops() throws Exception {
    // ${name} is filled from the parameters. The Loop body repeats once per Hashtable in the
    // Vector under rows, and ${row} is read from that Hashtable.
    String template = "Hello ${name}:<Loop name=rows>[${row}]</Loop>!";
    TemplateParser parser = new TemplateParser(new ByteArrayInputStream(template.getBytes()));
    Hashtable params = new Hashtable();
    params.put("name", "World");
    Vector rows = new Vector();
    for (String value : new String[] {"a", "b"}) {
      Hashtable row = new Hashtable();
      row.put("row", value);
      rows.add(row);
    }
    params.put("rows", rows);
    parser.setParameter(params);
    // parse ends its output with the platform line separator.
    assertEquals("Hello World:[a][b]!" + System.lineSeparator(), parser.parse());
    // An empty Vector renders the loop body zero times. A fresh parser reads the template from a
    // new stream.
    params.put("rows", new Vector());
    parser = new TemplateParser(new ByteArrayInputStream(template.getBytes()));
    parser.setParameter(params);
    assertEquals("Hello World:!" + System.lineSeparator(), parser.parse());
  }

  static String mainOutput(String... args) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // The autoflushing stream sends all of main's output to the buffer.
    System.setOut(new PrintStream(buffer, true));
    try {
      Start.main(args);
    } finally {
      // Restored even when main throws, so later tests print to the console again.
      System.setOut(out);
    }
    return buffer.toString();
  }
}
