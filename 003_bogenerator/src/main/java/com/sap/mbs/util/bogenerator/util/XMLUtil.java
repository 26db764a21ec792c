/*
 * Parses XML from a byte stream or a string into a DOM Document with a non-validating builder that
 * loads no external entities or DTDs, and writes a Document or Node to a file through a
 * transformer. Both parse paths take a fresh builder from _getDocumentBuilder and attach a
 * MyErrorHandler that prints each problem to standard output and then throws, so a parse either
 * completes or throws. The getRootElement overloads wrap parsing and return the document element.
 */
package com.sap.mbs.util.bogenerator.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class defines util methods for XML.
 */
public class XMLUtil {
    
    /**
     * Gets DocumentBuilder.
     */
    public static DocumentBuilder _getDocumentBuilder() throws Exception{
        DocumentBuilder builder = null;
        try{
            // A new factory and builder on every call, so no builder or error handler is shared
            // between parses.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setValidating(false);
            // do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Stops the DTD named in a DOCTYPE from being fetched even with validation off;
            // setFeature throws ParserConfigurationException on a parser that does not support a
            // feature.
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // create a DocumentBuilder
            builder = dbf.newDocumentBuilder();
        }catch(IllegalArgumentException e){
            // Every catch here and in the methods below rethrows unchanged, so callers receive the
            // original exception type; FactoryConfigurationError is an Error and is not covered by
            // the throws clause.
            throw e;
        }catch(FactoryConfigurationError e){
            throw e;
        }catch(ParserConfigurationException e){
            throw e;
        }catch(Exception e){
            throw e;
        }
        return builder;
    }
    
    /**
     * Gets Document conerted from an XML bytes.
     * @param xmlAsByteArray xml from bytes array
     */
    public static Document _getDocument(InputStream xmlAsByteArray) throws Exception{
        Document doc = null;
        
        try{
            DocumentBuilder builder = _getDocumentBuilder();
            // The handler throws on warnings as well as errors, so even a warning ends the parse
            // with a SAXException.
            builder.setErrorHandler(new MyErrorHandler());
            
            // Reading bytes lets the parser detect the character encoding from the XML declaration
            // or byte order mark; this method does not close the stream.
            InputSource source = new InputSource(xmlAsByteArray);
            // parse and get Document
            doc = builder.parse(source);            
            
        }catch(SAXException e){
            throw e;
        }catch(IllegalArgumentException e){
            throw e;
        }catch(IOException e){
            throw e;
        }catch(Exception e){
            throw e;
        }
        
        return doc; 
    }
    	
	/**
	 * Gets Document conerted from an XML string.
	 * @param xmlAsString xml as string
	 */
	public static Document _getDocument(String xmlAsString) throws Exception{
 	   Document doc = null;
 	   StringReader reader = null;

 	   try{
        	DocumentBuilder builder = _getDocumentBuilder();
        	// Input given as characters is read as is, so an encoding named in the string's XML
        	// declaration does not change how it is decoded.
        	builder.setErrorHandler(new MyErrorHandler());
	        
	        // Setup some resources
	        reader = new StringReader(xmlAsString);
	        
	  	    // 2. Create Document from reader
	  	    InputSource source = new InputSource(reader);
  	        // 3. parse and get Document
  	        doc = builder.parse(source);
	        
 	   }catch(SAXException e){
 	        throw e;
 	   }catch(IllegalArgumentException e){
 	        throw e;
 	   }catch(IOException e){
 	        throw e;
 	   }catch(Exception e){
 	        throw e;
 	   }finally{
 	   		// Closing in finally releases the reader on both success and failure; a failure while
 	   		// closing is swallowed so it cannot replace the parse exception.
 	   		try{
				if(reader != null){
					reader.close();    
				}
 	   		}catch(Exception e){}
 	   }
 	   return doc;	
 	}

    /**
     * Gets root element.
     * @param xmlAsByteArray xml from bytes array
     */
    public static Element getRootElement(InputStream xmlAsByteArray) throws Exception{
        Element root = null;
        try{
	        Document doc = _getDocument(xmlAsByteArray);
	        // Reached only after a successful parse, since _getDocument throws on any parse
	        // problem.
	        root = doc.getDocumentElement();
        }catch(Exception e){
            throw e;
        }
        return root;
    }
    
    /**
     * Gets root element.
     * @param xmlAsString xml as string
     */
    public static Element getRootElement(String xmlAsString) throws Exception{
        Element root = null;
        try{
	        	Document doc = _getDocument(xmlAsString);
	        root = doc.getDocumentElement();
        }catch(Exception e){
            throw e;
        }
        return root;
    }

    /**
     * Gets root element.
     * @param doc a Document object
     */
    public static Element getRootElement(Document doc) throws Exception{
        Element root = null;
        try{
	        // A null doc raises NullPointerException, which the catch rethrows.
	        root = doc.getDocumentElement();
        }catch(Exception e){
            throw e;
        }
        return root;
    }

	/**
	 * Saves an xml to a file.
	 * @param doc 		 a Document object
	 * @param file_name  file name 
	 */
	public static void save2File(Document doc, String file_name) throws Exception{
		try{
            // The cast selects the Node overload; without it the call would resolve to this
            // Document overload and recurse until the stack overflows.
            save2File((Node)doc,file_name);
		}catch(Exception e){
			throw e;
		}
	}	

	/**
	 * Saves an xml to a file.
	 * @param node 		 a Node object
	 * @param file_name  file name 
	 */
	public static void save2File(Node node, String file_name) throws Exception{
	    try{
	        TransformerFactory tfactory = TransformerFactory.newInstance();
            // A fresh transformer per call; the source may be a whole Document or any subtree
            // node.
            Transformer tformer = tfactory.newTransformer();
            Source source = new DOMSource(node);
            // The identity transformer writes the node as is, as bytes in the encoding its XML
            // declaration names (UTF-8). FileOutputStream replaces any existing file.
            FileOutputStream out = new FileOutputStream(file_name);
            try{
                Result result = new StreamResult(out);
                tformer.transform(source, result);
            }finally{
                out.close();
            }
		}catch(Exception e){
			throw e;
		}
	}


    /**
     * Maps each DOM node type code to the name of its interface, e.g. ELEMENT_NODE gives
     * "Element"; a code outside the twelve checked types gives "Obscure", and a null node throws
     * NullPointerException.
     */
    public static String getNodeType(Node node){
        if(node.getNodeType() == Node.ATTRIBUTE_NODE)
            return "Attr";
        else if(node.getNodeType() == Node.CDATA_SECTION_NODE)
            return "CDATASection";
        else if(node.getNodeType() == Node.COMMENT_NODE)
            return "Comment";
        else if(node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE)
            return "DocumentFragment";
        else if(node.getNodeType() == Node.DOCUMENT_NODE)
            return "Document";
        else if(node.getNodeType() == Node.DOCUMENT_TYPE_NODE)
            return "DocumentType";
        else if(node.getNodeType() == Node.ELEMENT_NODE)
            return "Element";
        else if(node.getNodeType() == Node.ENTITY_NODE)
            return "Entity";
        else if(node.getNodeType() == Node.ENTITY_REFERENCE_NODE)
            return "EntityReference";
        else if(node.getNodeType() == Node.NOTATION_NODE)
            return "Notation";
        else if(node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE)
            return "ProcessingInstruction";
        else if(node.getNodeType() == Node.TEXT_NODE)
            return "Text";
        else
            return "Obscure";
    }   
		
	// --------------------------------------------------------------------------------	
	//
	// inner class: 
	//     MyErrorHandler
	//
	// --------------------------------------------------------------------------------
	static class MyErrorHandler implements ErrorHandler{
		
		/**
		 * Prints the warning with its location to standard output, then throws, so the parser
		 * stops on warnings too instead of continuing.
		 */
		public void warning(SAXParseException e) throws SAXException{
			System.out.println("**Parsing Warning**"+_getMessage(e));
			throw new SAXException("Warning encountered");
		}

		public void error(SAXParseException e) throws SAXException{
			System.out.println("**Parsing Error**"+_getMessage(e));
			// Throwing makes recoverable errors end the parse; the SAXParseException is not
			// chained, so callers see only this generic message and the printed details.
			throw new SAXException("Error encountered");
		}
		
		public void fatalError(SAXParseException e) throws SAXException{
			System.out.println("**Parsing Fatal Error**"+_getMessage(e));
			throw new SAXException("Fatal Error encountered");
		}
		
		private String _getMessage(SAXParseException e){
			// getLineNumber gives -1 when the position is unknown, and the system ID is null for
			// input supplied without one.
			String msg = 
				" Line:"+e.getLineNumber()+
				" URI:"+e.getSystemId()+
				" Message: "+e.getMessage(); 
			return msg;
		}
	
	}		

}
