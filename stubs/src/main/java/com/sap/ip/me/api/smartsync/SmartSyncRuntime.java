/*
 * Stand-in for the mobile client's sync store API (not available outside the client): an
 * in-memory sync store. At first use it is filled from the XML data file that the system property
 * smartsync.data names; that file stands in for what the client receives by synchronization:
 *
 *   <SmartSyncData>
 *     <SyncBoDescriptor name="CUSTOMER">
 *       <TopRow name="TOP"><Field name="NAME" type="C"/>...</TopRow>
 *       <ChildRow name="ADDR"><Field name="CITY" type="C"/>...</ChildRow>
 *     </SyncBoDescriptor>
 *     <SyncBo name="CUSTOMER" key="1001" status="GLOBAL">
 *       <TopRow NAME="Miller"/>
 *       <ChildRow name="ADDR" key="2001" CITY="Berlin"/>
 *     </SyncBo>
 *   </SmartSyncData>
 *
 * Field values are typed by the field's meta type: C and N text, I integer, P decimal, D date
 * (yyyy-MM-dd), T time (HH:mm:ss).
 */
package com.sap.ip.me.api.smartsync;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SmartSyncRuntime {
  public static final String DATA_FILE_PROPERTY = "smartsync.data";

  private static SmartSyncRuntime instance;

  private final Map<String, SyncBoDescriptor> descriptors = new LinkedHashMap<String, SyncBoDescriptor>();
  private final Map<SyncBoDescriptor, Map<String, SyncBo>> store = new LinkedHashMap<SyncBoDescriptor, Map<String, SyncBo>>();
  private int lastKey = 0;

  public static synchronized SmartSyncRuntime getInstance() {
    if (instance == null) {
      SmartSyncRuntime runtime = new SmartSyncRuntime();
      runtime.load(System.getProperty(DATA_FILE_PROPERTY));
      instance = runtime;
    }
    return instance;
  }

  /** Returns null for a SyncBO name the store does not know. */
  public synchronized SyncBoDescriptor getSyncBoDescriptor(String name) {
    return descriptors.get(name);
  }

  public synchronized SyncBo[] getSyncBos(SyncBoDescriptor descriptor) {
    return store.get(descriptor).values().toArray(new SyncBo[0]);
  }

  /** Returns null when no SyncBO of that kind has the key. */
  public synchronized SyncBo getSyncBo(SyncBoDescriptor descriptor, String key) {
    return store.get(descriptor).get(key);
  }

  /** A new, locally created SyncBO with a new key; it is not in the store until it is inserted. */
  public synchronized SyncBo createSyncBo(SyncBoDescriptor descriptor) {
    return new SyncBo(descriptor, newKey(), StatusType.LOCAL);
  }

  public synchronized void insertSyncBo(SyncBo syncBo) throws SmartSyncException {
    Map<String, SyncBo> syncBos = store.get(syncBo.getSyncBoDescriptor());
    if (syncBos.containsKey(syncBo.getSyncKey())) {
      throw new SmartSyncException("SyncBO " + syncBo.getSyncKey() + " is already in the store");
    }
    syncBos.put(syncBo.getSyncKey(), syncBo);
  }

  /** Marks a changed SyncBO of the store as changed locally. */
  public synchronized void modifySyncBo(SyncBo syncBo) throws SmartSyncException {
    if (stored(syncBo) != syncBo) {
      throw new SmartSyncException("SyncBO " + syncBo.getSyncKey() + " is not in the store");
    }
    syncBo.setStatus(StatusType.LOCAL);
  }

  public synchronized void deleteSyncBo(SyncBo syncBo) throws SmartSyncException {
    if (stored(syncBo) != syncBo) {
      throw new SmartSyncException("SyncBO " + syncBo.getSyncKey() + " is not in the store");
    }
    store.get(syncBo.getSyncBoDescriptor()).remove(syncBo.getSyncKey());
  }

  synchronized String newKey() {
    return "L" + (++lastKey);
  }

  private SyncBo stored(SyncBo syncBo) {
    return store.get(syncBo.getSyncBoDescriptor()).get(syncBo.getSyncKey());
  }

  private void load(String fileName) {
    if (fileName == null) {
      throw new IllegalStateException("The system property " + DATA_FILE_PROPERTY + " names no sync data file.");
    }
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
      for (Element element : children(root, "SyncBoDescriptor")) {
        List<RowDescriptor> childRows = new ArrayList<RowDescriptor>();
        for (Element child : children(element, "ChildRow")) {
          childRows.add(rowDescriptor(child));
        }
        SyncBoDescriptor descriptor = new SyncBoDescriptor(element.getAttribute("name"),
            rowDescriptor(children(element, "TopRow").get(0)), childRows.toArray(new RowDescriptor[0]));
        descriptors.put(descriptor.getName(), descriptor);
        store.put(descriptor, new LinkedHashMap<String, SyncBo>());
      }
      for (Element element : children(root, "SyncBo")) {
        SyncBoDescriptor descriptor = descriptors.get(element.getAttribute("name"));
        StatusType status = StatusType.valueOf(element.getAttribute("status"));
        SyncBo syncBo = new SyncBo(descriptor, element.getAttribute("key"), status);
        fill(syncBo.getTopRow(), children(element, "TopRow").get(0));
        for (Element child : children(element, "ChildRow")) {
          Row row = new Row(syncBo, descriptor.getRowDescriptor(child.getAttribute("name")), child.getAttribute("key"));
          fill(row, child);
          syncBo.insertRow(row);
        }
        // inserting the rows marked it as changed locally; it has the status the data file gives
        syncBo.setStatus(status);
        insertSyncBo(syncBo);
      }
    } catch (Exception exc) {
      throw new IllegalStateException("Cannot load the sync data file " + fileName + ": " + exc, exc);
    }
  }

  private static RowDescriptor rowDescriptor(Element element) {
    List<FieldDescriptor> fields = new ArrayList<FieldDescriptor>();
    for (Element field : children(element, "Field")) {
      fields.add(new FieldDescriptor(field.getAttribute("name"), field.getAttribute("type")));
    }
    return new RowDescriptor(element.getAttribute("name"), fields.toArray(new FieldDescriptor[0]));
  }

  private static void fill(Row row, Element element) throws Exception {
    for (FieldDescriptor field : row.getRowDescriptor().getFieldDescriptors()) {
      if (element.hasAttribute(field.getName())) {
        row.setFieldValue(field, value(field.getType(), element.getAttribute(field.getName())));
      }
    }
  }

  private static Object value(String type, String text) throws Exception {
    switch (type) {
      case "I": return Integer.valueOf(text.trim());
      case "P": return new FixedDecimal(text, text.length(), new BigDecimal(text.trim()).scale());
      case "D":
      case "T":
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(type.equals("D") ? "yyyy-MM-dd" : "HH:mm:ss").parse(text));
        return calendar;
      default: return text;
    }
  }

  private static List<Element> children(Element parent, String tagName) {
    List<Element> found = new ArrayList<Element>();
    NodeList nodes = parent.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      if (nodes.item(i) instanceof Element && ((Element) nodes.item(i)).getTagName().equals(tagName)) {
        found.add((Element) nodes.item(i));
      }
    }
    return found;
  }
}
