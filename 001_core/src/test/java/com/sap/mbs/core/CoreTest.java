/*
 * Tests the core runtime types directly, without a servlet. The types covered are a context of
 * named value lists, a BO list found by index or key, a business object reading fields and sync
 * status from a SmartSync row, the naming service, and the view helper's event URLs. Business
 * objects come from the bo helper, and the view helper runs against dynamic proxies standing in
 * for a component and a view.
 */
package com.sap.mbs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ip.me.api.smartsync.FieldDescriptor;
import com.sap.ip.me.api.smartsync.RowDescriptor;
import com.sap.ip.me.api.smartsync.StatusType;
import com.sap.ip.me.api.smartsync.SyncBo;
import com.sap.ip.me.api.smartsync.SyncBoDescriptor;
import com.sap.mbs.core.api.BusinessObject;
import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.ViewInfo;
import com.sap.mbs.core.bo.AbstractBO;
import com.sap.mbs.core.bo.DefaultBOList;
import com.sap.mbs.core.control.DefaultContext;
import com.sap.mbs.core.naming.DefaultNamingService;
import com.sap.mbs.core.web.DefaultViewHelper;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** Context, BO list, business object over a row, naming service and view helper URLs. */
public class CoreTest {
  /**
   * An empty concrete subclass, so tests can create instances of the abstract base.
   */
  static class Bo extends AbstractBO { }

  @Test
  public void contextKeepsValuesByNameAndIndexAndSharesOnMap() {
    DefaultContext context = new DefaultContext();
    context.setValues("list", new Object[] {"a", "b"});
    // addValue appends to the two entries from setValues, giving three; index 3 is one past the
    // end and reads as null rather than failing.
    context.addValue("list", "c");
    assertEquals(3, context.getCount("list"));
    assertEquals("b", context.getValue("list", 1));
    assertNull(context.getValue("list", 3));
    context.setValue("list", "z", 2);
    assertEquals("z", context.getValue("list", 2));
    // Setting by index under a name with no values leaves no list behind, as getValues on it stays
    // null.
    context.setValue("other", "x", 1);
    assertNull(context.getValues("other"));
    DefaultContext next = new DefaultContext();
    // After map the two contexts share their storage. A value set on next is read back from
    // context, and deleting a name on context empties it for next.
    next.map(context);
    next.setValue("late", "v");
    assertEquals("v", context.getValue("late"));
    context.delete("list");
    assertEquals(0, next.getCount("list"));
  }

  @Test
  public void boListFindsByIndexAndKeyAndRemoves() {
    DefaultBOList list = new DefaultBOList();
    Bo first = bo("K1", StatusType.GLOBAL);
    Bo second = bo("K2", StatusType.LOCAL);
    list.add(first);
    list.add(second);
    assertSame(second, list.get("K2"));
    assertSame(first, list.get(0));
    // Removing index 0 shifts the second BO down to index 0. Removing an unknown key leaves the
    // list unchanged, so only the K2 removal brings the size to 0.
    list.remove(0);
    assertFalse(list.contains("K1"));
    assertSame(second, list.get(0));
    list.remove("unknown");
    list.remove("K2");
    assertEquals(0, list.size());
  }

  @Test
  public void businessObjectReadsItsRow() throws Exception {
    Bo bo = bo("K1", StatusType.GLOBAL);
    FieldDescriptor name = bo.getRow().getRowDescriptor().getFieldDescriptor("NAME");
    bo.getRow().setFieldValue(name, "Miller");
    assertEquals("K1", bo.getKey());
    assertEquals("Miller", bo.getField("NAME"));
    // An unknown field name yields an empty string, not null.
    assertEquals("", bo.getField("UNKNOWN"));
    assertEquals(BusinessObject.STATUS_GLOBAL, bo.getSyncStatus());
    assertEquals(BusinessObject.STATUS_LOCAL, bo("K", StatusType.LOCAL).getSyncStatus());
    assertEquals(BusinessObject.STATUS_UNLINKED, bo("K", StatusType.UNLINKED).getSyncStatus());
    assertEquals(BusinessObject.STATUS_IN_SYNC, bo("K", StatusType.IN_SYNC).getSyncStatus());
    // Each SmartSync status maps to its BusinessObject constant; a row with a null status reports
    // STATUS_INITIAL.
    assertEquals(BusinessObject.STATUS_INITIAL, bo("K", null).getSyncStatus());
  }

  @Test
  public void namingServiceBindsOnLookupAndCreatesAnew() {
    // The naming service finds the implementation class through a system property of the same
    // name.
    System.setProperty("test.Context", DefaultContext.class.getName());
    DefaultNamingService naming = new DefaultNamingService();
    Object bound = naming.lookup("test.Context");
    // lookup binds the first instance and returns it again. create builds a new one without
    // touching the binding, and after unbind the next lookup builds afresh.
    assertSame(bound, naming.lookup("test.Context"));
    assertNotSame(bound, naming.create("test.Context"));
    naming.unbind("test.Context");
    assertNotSame(bound, naming.lookup("test.Context"));
    try {
      naming.lookup("test.Unknown");
      fail();
    } catch (RuntimeException exc) {
      assertEquals("Cannot find implementation for: test.Unknown", exc.getMessage());
    }
  }

  @Test
  public void viewHelperBuildsEventUrls() {
    // Every method of this proxy answers "sales", so the component part of the URLs is sales.
    Component component = (Component) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {Component.class}, (proxy, method, args) -> "sales");
    ViewInfo view = (ViewInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {ViewInfo.class}, (proxy, method, args) ->
            method.getName().equals("getComponent") ? component : "list");
    DefaultViewHelper helper = new DefaultViewHelper();
    helper.setApplicationURL("/app");
    helper.setView(view);
    // URLs are application URL, component, view and ".do", then a uq counter that grows by one per
    // call (0, 1, 2 here), the event and the parameters.
    assertEquals("/app/sales/list.do?uq=0&event=save&id=7", helper.eventURL("save", "id", "7"));
    // With two names and one value only the pair a=1 is written; the name b without a value is
    // dropped.
    assertEquals("/app/sales/list.do?uq=1&event=go&a=1", helper.eventURL("go", new String[] {"a", "b"}, new String[] {"1"}));
    assertEquals("javascript:submitURL('/app/sales/list.do?uq=2&event=go')", helper.submitEventURL("go"));
  }

  /**
   * Builds a BO over the top row of a CUSTOMER SyncBo with the given key and status, whose row has
   * the single field NAME and no child rows.
   */
  private static Bo bo(String key, StatusType status) {
    RowDescriptor descriptor = new RowDescriptor("TOP", new FieldDescriptor[] {new FieldDescriptor("NAME", "C")});
    Bo bo = new Bo();
    bo.setRow(new SyncBo(new SyncBoDescriptor("CUSTOMER", descriptor, new RowDescriptor[0]), key, status).getTopRow());
    return bo;
  }
}
