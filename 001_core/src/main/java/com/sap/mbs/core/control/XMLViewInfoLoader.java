/*
 * Reads a view description from an XML file named after the view and builds a ViewInfoImpl from
 * it. The public load locates the file under the application root and component name, opens it and
 * passes the stream to the private load. That method parses the stream with DOM and hands the root
 * element to createViewInfo. createViewInfo walks the event elements, each event walks its forward
 * elements, and the results are assembled into EventInfoImpl and ForwardsImpl objects. Every
 * failure, from a missing file to a missing required attribute, surfaces as a RuntimeException
 * whose message carries the view id and, where an exception was caught, its stack trace.
 */
package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.ViewInfo;
import com.sap.mbs.core.util.ExceptionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XMLViewInfoLoader implements ViewInfoLoader {
  /**
   * Appended to the view id to form the file name, so view "list" is read from "list.view".
   */
  private static final String SUFFIX = ".view";

  private static final String ATTR_VIEW_SCREEN = "screen";
  private static final String ATTR_VIEW_CONTROLLER = "controller";

  private static final String ELEM_EVENT = "event";
  private static final String ATTR_EVENT_NAME = "name";

  private static final String ELEM_FORWARD = "forward";
  private static final String ATTR_FORWARD_NAME = "name";
  private static final String ATTR_FORWARD_COMPONENT = "component";
  private static final String ATTR_FORWARD_VIEW = "view";
  private static final String ATTR_FORWARD_EVENT = "event";

  /**
   * Returns a fully built ViewInfo or throws; it never returns null, since every failure path
   * below throws.
   */
  public final ViewInfo load(Component component, String viewId) {
    ViewInfo view = null;
    FileInputStream inputStream = null;
    try {
      File viewFile = findFile(component, viewId);
      inputStream = new FileInputStream(viewFile);
      view = load(inputStream, viewId);
    } catch(IOException ex) {
      String exceptionMsg = "Failed accessing view description xml file for component: [" + component + "] view: [" + viewId + "].\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    } finally {
      // Also closes the stream when parsing or the view description fails.
      if(inputStream != null) {
        try {
          inputStream.close();
        } catch(IOException ex) {
          // nothing left to release
        }
      }
    }
    return view;
  }

  private final ViewInfo load(FileInputStream stream, String viewId) {
    ViewInfo view = null;
    try {
      InputSource inputSource = new InputSource(stream);
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities while parsing view descriptions
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder documentBuilder = factory.newDocumentBuilder();
      Document document = documentBuilder.parse(inputSource);
      Element root = document.getDocumentElement();
      view = createViewInfo(viewId, root);
      // The caller's finally block closes the same stream again, and a second close on a
      // FileInputStream has no effect.
      stream.close();
    } catch(IOException ex) {
      String exceptionMsg = "Failed loading view description xml file for view: [" + viewId + "].\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    } catch(ParserConfigurationException ex) {
      String exceptionMsg = "Failed parsing view description xml file for view: [" + viewId + "].\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    } catch(SAXException ex) {
      String exceptionMsg = "Failed parsing view description xml file for view: [" + viewId + "].\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    }
    return view;
  }

  private final ViewInfo createViewInfo(String viewId, Element element) {
    ViewInfoImpl view = null;
    // The screen attribute is optional and may be null; only the controller attribute is required.
    String screen = getAttributeValue(element, ATTR_VIEW_SCREEN);
    String controller = getAttributeValue(element, ATTR_VIEW_CONTROLLER);
    if(controller == null) {
      throw new RuntimeException("View controller not defined in: " + viewId);
    }
    view = new ViewInfoImpl(viewId, screen, controller);
    createEvents(view, element);
    return view;
  }

  private final void createEvents(ViewInfoImpl view, Element element) {
    // getElementsByTagName matches event elements at any depth below the root, not only direct
    // children, in document order. Each event needs a name attribute, because ViewInfoImpl stores
    // events in a Hashtable, which rejects null keys.
    NodeList eventNodes = element.getElementsByTagName(ELEM_EVENT);
    for(int i=0; i<eventNodes.getLength(); i++) {
      Element eventElement = (Element)eventNodes.item(i);
      EventInfoImpl event = createEventInfo(eventElement);
      view.addEvent(event);
    }
  }

  private final EventInfoImpl createEventInfo(Element element) {
    String name = getAttributeValue(element, ATTR_EVENT_NAME);
    ForwardsImpl forwards = createForwards(element);
    EventInfoImpl event = new EventInfoImpl(name, forwards);
    return event;
  }

  private final ForwardsImpl createForwards(Element element) {
    ForwardsImpl forwards = new ForwardsImpl();
    // Like the event search, this collects forward elements from the whole subtree of this event,
    // so a forward nested deeper still belongs to it.
    NodeList forwardNodes = element.getElementsByTagName(ELEM_FORWARD);
    for(int i=0; i<forwardNodes.getLength(); i++) {
      Element forwardElement = (Element)forwardNodes.item(i);
      ForwardImpl forward = createForward(forwardElement);
      forwards.addForward(forward);
    }
    return forwards;
  }

  private final ForwardImpl createForward(Element element) {
    String name = getAttributeValue(element, ATTR_FORWARD_NAME);
    if(name == null) {
      throw new RuntimeException("Forward name is null.");
    }
    String component = getAttributeValue(element, ATTR_FORWARD_COMPONENT);
    String view = getAttributeValue(element, ATTR_FORWARD_VIEW);
    // A forward may name a view without a component, but a component without a view is rejected;
    // the event attribute is optional.
    if(component != null && view == null) {
      throw new RuntimeException("Forward view must be defined if component is defined.");
    }
    String event = getAttributeValue(element, ATTR_FORWARD_EVENT);    
    ForwardImpl forward = new ForwardImpl(name, component, view, event);
    return forward;
  }

  private final File findFile(Component component, String viewId) {
    File file = null;
    String root = "";
    // A null component, or an application that returns null, surfaces here as a
    // NullPointerException and is rethrown with the component and view in the message.
    try {
    	root = component.getApplication().getRoot();
    } catch(NullPointerException ex) {
      String exceptionMsg = "Failed finding view description xml file for component: [" + component + "] view: [" + viewId + "].\r\n";
      exceptionMsg = exceptionMsg + ExceptionUtils.getStackTrace(ex);
      throw new RuntimeException(exceptionMsg);
    }      
    String componentName = component.getName();
    // Example: root "/apps", component "orders" and view id "list" resolve to
    // /apps/orders/list.view.
    File rootFile = new File(root, componentName);
    File viewFile = new File(rootFile, viewId + SUFFIX);
    if(viewFile.exists() == false) {
      throw new RuntimeException("Failed finding view description file: " + viewFile);
    }
    file = viewFile;
    return file;
  }

  /**
   * Returns null when the node has no attribute map (non-element nodes) or lacks the named
   * attribute; callers use null to detect missing required attributes.
   */
  private final String getAttributeValue(Node node, String attrName) {
    String attrValue = null;
    NamedNodeMap map = node.getAttributes();
    if(map != null) {
      Node attrNode = map.getNamedItem(attrName);
      if(attrNode != null) {
        attrValue = attrNode.getNodeValue();  
      }      
    }
    return attrValue;
  }
};
