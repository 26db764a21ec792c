package com.sap.mbs.util.bogenerator.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers that read typed values from DOM elements. On failure they throw an Exception
 * whose message has the form "tag/name/value:".
 */
public class XMLParser extends XMLUtil{
    
    /**
     * Returns specified child elements.
     * @param parent  parent element
     * @param tagName child element tag name
     */
    public static Element[] getChildElements(Element parent, String tagName) throws Exception{
        // Looks only at direct children, in document order. The result is an empty array, not
        // null, when nothing matches.
        Element[] result = null;
        try{
            Vector entry = new Vector();
    		NodeList children = parent.getChildNodes();
    		for (int i = 0; i < children.getLength(); i++) {
    		    Node node = children.item(i);
    		    if (node instanceof Element) {
    		        Element element = (Element) node;
    		        String name = element.getTagName();
    		        if (name.equals(tagName))
    		            entry.addElement(element);
    		    }
    		}
    		int size = entry.size();
    		result = new Element[size];
    		for(int i=0;i<size;i++)
    		    result[i] = (Element)entry.elementAt(i);
        }catch(Exception e){
            throw e;
        }
        return result;
    }
    
    /**
     * Returns one child element.
     * @param parent  parent element
     * @param tagName child element tag name
     */
    public static Element getChildElement(Element parent, String tagName) throws Exception{
        Element result = null;
        try{
            // Indexing an empty array throws, and that exception is caught here. So this returns
            // null when there is no match or the input is unusable.
            result = XMLParser.getChildElements(parent,tagName)[0];
        }catch(Exception e){}
        return result;
    }
    
    /**
     * Returns first child element.
     * @param root root element
     */
    public static Element getFirstChild(Element root) throws Exception{
        // Skips text, comment and whitespace nodes. Returns null if the element has no element
        // child.
        Element child = null;
        try{
	        NodeList list = root.getChildNodes();
	        for(int i=0;i<list.getLength();i++){
	            Node node = list.item(i);
	            int type = node.getNodeType();
	            if(Node.ELEMENT_NODE == type){
	                child = (Element)node;
	                break;
	            }
	        }
        }catch(Exception e){
            throw e;
        }
        return child;
    }

    /**
     * Returns element value - first child node.
     * @param element element
     */
    public static String getValue(Element element) throws Exception{
        String value = null;
        try{
            // Returns the node value of the first child untrimmed. That is the text for a text
            // child, or null if the first child is an element. An element with no children throws
            // NullPointerException.
            value = element.getFirstChild().getNodeValue();
        }catch(Exception e){
            throw e;
        }        
        return value;
    }

    /**
     * Returns element value as boolean - first child node.
     * @param element element
     */
    public static boolean getValueAsBoolean(Element element) throws Exception{
        boolean value = false;
        try{
            String flag = getValue(element);
            // Only the exact string "true" counts. "TRUE", " true" and null all give false.
            if("true".equals(flag))
                value = true;
        }catch(Exception e){
            throw e;
        }        
        return value;
    }

    /**
     * Returns whether current input type is "create".
     * @param element element
     */
    public static boolean isCreateInputQualityType(Element element, String name) throws Exception{
        try{
            // DOM returns "" for a missing attribute, so a missing attribute gives false.
            String inputType = getAttrAsString(element,name);
            if("create".equals(inputType))
                return true;
            else
                return false;
        }catch(Exception e){
            throw e;
        }
    }
    
    /**
     * Gets first child value as string if it exists.
     * 	@param element element
     */
    public static String getChildValue(Element element) throws Exception{
        String value = null;
        try{
            // Same rules as getValue: text is untrimmed, an element child gives null, and no child
            // throws.
            value = element.getFirstChild().getNodeValue();
        }catch(Exception e){
            throw e;
        }        
        return value;
    }
    
    /**
     * Gets first child value as string if it exists.
     * @param element element
     */
    public static String getChildAsString(Element element, String name) throws Exception{
        String value = null;
        try{
            // Any failure is rethrown as a generic Exception, including no such child, an empty
            // child or a null parent. value is still null in that message because the assignment
            // never completed.
            value = XMLParser.getChildElements(element,name)[0].getFirstChild().getNodeValue();
        }catch(Exception e){
            String tag = element.getTagName();
            throw new Exception("tag/name/value:"+tag+"/"+name+"/"+value);
        }        
        return value;
    }

    /**
     * Gets first child value as int if it exists.
     * @param element element
     */
    public static int getChildAsInt(Element element, String name) throws Exception{
        String value = null;
        try{
            value = getChildAsString(element,name);
            // The text is not trimmed here, unlike getAttrAsInt, so " 5" fails and is reported as
            // tag/name/value.
            return Integer.parseInt(value);
        }catch(NumberFormatException e){
            String tag = element.getTagName();
            throw new Exception("tag/name/value:"+tag+"/"+name+"/"+value);
        }catch(Exception e){
            throw e;
        }        
    }

    /**
     * Gets child value as boolean.
     * @param element element
     */
    public static boolean getChildAsBoolean(Element element, String name) throws Exception{
        String value = null;
        boolean ret  = false;
        try{
            // A missing child raises an exception rather than giving false. A present value other
            // than exactly "true" gives false.
            value = getChildAsString(element,name);
            if("true".equals(value))
                ret = true;
            else
                ret = false;
        }catch(Exception e){
            String tag = element.getTagName();
            throw new Exception("tag/name/value:"+tag+"/"+name+"/"+value);
        }       
        return ret; 
    }

    /**
     * Gets element attribute as string if it exists.
     * @param element element
     */
    public static String getAttrAsString(Element element, String name) throws Exception{
        String value = null;
        try{
            // Per DOM, an absent attribute yields "" rather than null.
            value = element.getAttribute(name);
        }catch(Exception e){
            String tag = element.getTagName();
            throw new Exception("tag/name/value:"+tag+"/"+name+"/"+value);
        }        
        return value;
    }

    /**
     * Gets element attribute as int if it exists.
     * @param element element
     */
    public static int getAttrAsInt(Element element, String name) throws Exception{
        String value = null;
        try{
            value = getAttrAsString(element,name);
            // Trimmed before parsing. A missing attribute ("") fails parsing and is reported as
            // tag/name/value.
            value = value.trim();
            return Integer.parseInt(value);
        }catch(NumberFormatException e){
            String tag = element.getTagName();
            throw new Exception("tag/name/value:"+tag+"/"+name+"/"+value);
        }catch(Exception e){
            throw e;
        }        
    }

    /**
     * Gets element attribute as Date object.
     * @param element element
     */
    public static Date getAttrAsDate(Element element, String name) throws Exception{
        String value = null;
        try{
            value = getAttrAsString(element,name);
            // Expects digits in the form yyyyMMdd: four for the year, two for the month, and the
            // rest for the day. Values shorter than six chars throw
            // StringIndexOutOfBoundsException, which is rethrown unwrapped.
            String year  = value.substring(0,4);
            String month = value.substring(4,6);
            String day   = value.substring(6);
            // Only the date fields are set, so the time of day comes from the current clock.
            Calendar cal = Calendar.getInstance();
            // Calendar months are 0-based, hence -1. The default lenient Calendar rolls an
            // out-of-range day into the next month.
            cal.set(Calendar.MONTH,new Integer(month).intValue()-1);
            cal.set(Calendar.DAY_OF_MONTH,new Integer(day).intValue());
            cal.set(Calendar.YEAR,new Integer(year).intValue());
            return cal.getTime();
        }catch(NumberFormatException e){
            String tag = element.getTagName();
            throw new Exception("tag/name/value:"+tag+"/"+name+"/"+value);
        }catch(Exception e){
            throw e;
        }        
    }

    /**
     * Gets element attribute as boolean.
     * @param element element
     */
    public static boolean getAttrAsBoolean(Element element, String name) throws Exception{
        String value = null;
        boolean ret  = false;
        try{
            value = getAttrAsString(element,name);
            // A missing attribute reads as "" and so gives false.
            if("true".equals(value))
                ret = true;
            else
                ret = false;
        }catch(Exception e){
            String tag = element.getTagName();
            throw new Exception("tag/name/value:"+tag+"/"+name+"/"+value);
        }       
        return ret; 
    }

	
}
