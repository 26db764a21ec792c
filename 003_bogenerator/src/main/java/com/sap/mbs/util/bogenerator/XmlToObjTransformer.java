/*
 * Builds an in-memory model of SyncBO metadata from an XML stream and returns it as a Hashtable
 * keyed by each SyncBO's name. Parsing runs as a chain of handlers (SyncBO, then TopStructure and
 * ChildStructure, then Field, then Relation), where each handler checks its element's tag, reads
 * the attributes and hands child elements to the handler it takes from its rotating list. After
 * every SyncBO is parsed, a second pass links each field's relation to the target field it names.
 * That pass must run last because a relation may name any SyncBO in the stream, including one that
 * appears later.
 */
package com.sap.mbs.util.bogenerator;

import com.sap.mbs.util.bogenerator.meta.FieldDefinition;
import com.sap.mbs.util.bogenerator.meta.RelationDefinition;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;
import com.sap.mbs.util.bogenerator.util.XMLParser;
import com.sap.mbs.util.bogenerator.util.XMLUtil;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class XmlToObjTransformer extends XMLParser
{
	/**
	 * Root node of the MetaData XML
	 */
	final static String ROOT = "SyncBO";

	/**
	 * One SyncBoHandler is reused for every SyncBO element, which works only because its execute
	 * leaves the handler rotation where it started. A later SyncBO with the same name replaces the
	 * earlier entry, since Hashtable.put overwrites.
	 */
	public Hashtable createMetaDataFromFile(InputStream xmlAsByteArray) throws Exception 
	{
		Hashtable syncBoDefinitionList = new Hashtable();
		try 
		{
			Element root = XMLUtil.getRootElement(xmlAsByteArray);	
			Element[] syncBOs = XMLParser.getChildElements(root,ROOT);	

			SyncBoHandler handler = new SyncBoHandler();
			for(int i=0;i<syncBOs.length;i++) 
			{
				Element syncBO = syncBOs[i];
				SyncBoDefinition bo = (SyncBoDefinition ) handler.execute(syncBO);
				String  syncName = bo.getSyncBoName(); 
				syncBoDefinitionList.put(syncName,bo);
			} 
			
			// Relations are resolved only after the whole table is filled, so lookups by name can
			// find any SyncBO.
			syncBoDefinitionList  = _buildRelationDefinition(syncBoDefinitionList);
			return syncBoDefinitionList;
		} catch (Exception ex)
		{ 
  			throw ex;
		}
	}
		
	/**
	 * Resolves a relation's names in three steps: SyncBO name to definition, row name to row,
	 * field name to field. If the named SyncBO is absent, Hashtable.get returns null and the next
	 * call throws a NullPointerException, which propagates to the caller.
	 */
	private FieldDefinition _getFieldDefinition(Hashtable list,RelationDefinition re)throws Exception {
   		FieldDefinition field = null;
  		try { 
  			 String boName = re.getBoName();
  			 String rowName = re.getRowName();
  			 String fieldName = re.getFieldName();
		     SyncBoDefinition bo = (SyncBoDefinition) list.get(boName);
		     RowDefinition row = bo.getRowDefinition(rowName);
			 field =  row.getFieldDefinition(fieldName);
			 return field;


  		} catch (Exception ex)
  		{  
  			throw ex;
  		}
	} 

	/**
	 * Walks the fields of each SyncBO's top row, then the fields of every row in its row list. For
	 * each field with a relation, it records that field as the source and the looked-up field as
	 * the target. The table is changed in place and returned as the same object.
	 */
	private Hashtable _buildRelationDefinition(Hashtable list) throws Exception { 
		try {
			FieldDefinition field = null;
			for (Enumeration all1 = list.elements(); all1.hasMoreElements();) 
			{
				SyncBoDefinition bo = (SyncBoDefinition ) all1.nextElement();
				RowDefinition row = bo.getTopRowDefinition();
			    Vector fields = row.getFieldDefinitionList();
			    for (Enumeration all2 = fields.elements(); all2.hasMoreElements();) {
					field=  (FieldDefinition ) all2.nextElement();
					 if (field.hasRelation()) {
						 RelationDefinition re = field.getRelationDefinition();
						 // The source is set before the field variable is reused below to hold the
						 // target field; reassigning it does not disturb the enumeration.
						 re.setFromFieldDefinition(field);

						 field = _getFieldDefinition(list,re);
						 re.setToFieldDefinition(field);
					 }
				}
				Hashtable rows = bo.getRowDefinitionList();
			    for (Enumeration all5 = rows.elements(); all5.hasMoreElements();) {
					row=  (RowDefinition ) all5.nextElement();
			    	fields = row.getFieldDefinitionList();
				    for (Enumeration all3 = fields.elements(); all3.hasMoreElements();) {
						field =  (FieldDefinition ) all3.nextElement();
						 if (field.hasRelation()) {
	 					 	RelationDefinition re = field.getRelationDefinition();
							re.setFromFieldDefinition(field);
							field = _getFieldDefinition(list,re);
							re.setToFieldDefinition(field);
						 }
					}	
    			}				
			} 
			return list;
		} catch (Exception ex) {
			throw ex;
		}	
	}

	/**
	 * Base for the element handlers. Each one validates its element against the root name given to
	 * setRoot and keeps a queue of handlers for child elements.
	 */
	abstract class Handler {

		/**
		 * Root node name in the MetaData XML data file
		 */
		private String rootName_ = null;
		
		/**
		 * List of the continuation handlers *
		 */
		private Vector next_ = new Vector(); 

		public void setRoot(String rootName) {
			rootName_ = rootName;
		} 

		/**
		 * setRoot must be called first, because a null rootName_ makes the equals call throw. A
		 * Field handler given a Relation element fails with the message "Invalid Root
		 * Name:Expected:FieldGiven:Relation".
		 */
		public void validateRoot(Element root) throws Exception {
			try {
				String name = null;
				if (root == null) {
					throw new Exception("root is null");
				}
				name = root.getTagName();
				if (!rootName_.equals(name)) {
					String msg = "Invalid Root Name:Expected:"+rootName_ + "Given:" +name;
					throw new Exception (msg);
				}

			} catch (Exception ex) {
				throw ex;
			}
		} 

		public abstract Object execute(Element root) throws Exception;
		
		//
		// Add next hander
		//
		public void addHandler(Handler next) {

			// Both branches append at the end, because inserting at index 0 of an empty Vector is
			// the same as inserting at its size.
			if (next_.isEmpty()) {
				next_.insertElementAt(next,0);
			} else {
				next_.insertElementAt(next,next_.size());
			} 

		}
		
		//
		// Get the next handler.This call moves the
		// handler to the end of the Vector .
		//
		public Handler nextHandler() {

			// Rotates round-robin. With [Top, Child], the first call returns Top and leaves
			// [Child, Top]. The second returns Child and restores [Top, Child]. Callers must
			// therefore ask for handlers the same number of times on each execute to see the same
			// order next time.
			if (next_.isEmpty()) {
				return null;
			}  
			Handler handler = (Handler) next_.elementAt(0);
			next_.removeElementAt(0);
			addHandler(handler);
			return handler;
		}
	}
	
	/**
	 * Turns one SyncBO element into a SyncBoDefinition, with a top row and the child rows nested
	 * inside the top structure.
	 */
	private class SyncBoHandler  extends Handler {

  		public final String ROOT_NODE = "SyncBO";
		public final String ROOT_ATTR1 = "id";
		public final String ROOT_ATTR2 = "version"; 	
		public final String ROOT_ATTR3 = "type"; 	
		
		public final String ROOT_ATTR4 = "allowCreate"; 	
		public final String ROOT_ATTR5 = "allowModify"; 	
		public final String ROOT_ATTR6 = "allowDelete"; 	
		
		public final String ROOT_ATTR7 = "reqDirectSync"; 	
		public final String ROOT_ATTR8 = "multiLangSupport"; 	
				
		public final String CHILD_NODE1 = "TopStructure";
		public final String GRANDCHILD_NODE1 = "ChildStructure";
		

    	public SyncBoHandler() {
			super();
			// Uses the outer ROOT constant, which has the same value as ROOT_NODE.
			setRoot(ROOT);
			// Registration order fixes rotation order: the first nextHandler call in execute
			// returns the TopStructure handler, the second the ChildStructure handler.
			addHandler(new TopStructureHandler()); 	
			addHandler(new ChildStructureHandler()); 	
		} 
    	public Object execute(Element root) throws Exception {

    		SyncBoDefinition syncbo = null;
  			try {
  		    	validateRoot(root);

 				/******************* Root Attributes *****************/
 				String id = XMLParser.getAttrAsString(root,ROOT_ATTR1);
 				// A version that is missing or unreadable leaves -1. Failures on the other
 				// attributes are not caught and abort the whole parse.
 				int version = -1;
 				try {
 					version = XMLParser.getAttrAsInt(root,ROOT_ATTR2);
	 			} catch (Exception ex) {
 					//do nothing there is no value supplied.
 				}
 				String type = XMLParser.getAttrAsString(root,ROOT_ATTR3);
 				boolean allowCreate = XMLParser.getAttrAsBoolean(root,ROOT_ATTR4);
 				boolean allowModify = XMLParser.getAttrAsBoolean(root,ROOT_ATTR5);
 				boolean allowDelete = XMLParser.getAttrAsBoolean(root,ROOT_ATTR6);
 				boolean reqDirectSync = XMLParser.getAttrAsBoolean(root,ROOT_ATTR7);
 				boolean multiLangSupport = XMLParser.getAttrAsBoolean(root,ROOT_ATTR8);
 				
 
 				syncbo = new SyncBoDefinition(id,version,type,
 						allowCreate,allowModify,allowDelete,
 						reqDirectSync,multiLangSupport);

 				Handler handler = null;
				RowDefinition row = null;
				Element []  childStructures = null;
				
				//Process the TopStructure
				handler = nextHandler();
				Element topStructure= XMLParser.getChildElement(root,CHILD_NODE1);
				row = (RowDefinition) handler.execute(topStructure);
				// Each row gets a link back to its SyncBO before it is stored on it.
				row.setSyncBoDefinition(syncbo);
				syncbo.setTopRowDefinition(row);

				//Process the ChildStructures
				handler = nextHandler();
				// ChildStructure elements are looked up under the TopStructure element, not under
				// the SyncBO element.
				childStructures= XMLParser.getChildElements(topStructure,GRANDCHILD_NODE1);
				for(int j = 0;j<childStructures.length;j++) {
					row = (RowDefinition) handler.execute(childStructures[j]);	
					row.setSyncBoDefinition(syncbo);
					syncbo.addRowDefinition(row);
				} 

     		} catch (Exception ex) {
    			throw ex;
   			} 
   			return syncbo;
    	} 
	}
	/**
	 * Turns the TopStructure element into a top RowDefinition holding its fields.
	 */
	private class TopStructureHandler  extends Handler {

  		public final String ROOT_NODE = "TopStructure";
		public final String ROOT_ATTR1 = "name";
		public final String ROOT_ATTR2 = "mandatory"; 	
		public final String CHILD_NODE1 = "Field";
		public final String CHILD_NODE2 = "ChildStructure";


    	public TopStructureHandler() {
			super();
			setRoot(ROOT_NODE);
			addHandler(new FieldHandler()); 	
		} 

		public Object execute(Element root) throws Exception {
    		RowDefinition top = null;
  			try {
  				validateRoot(root);
  				// With a single FieldHandler registered, every rotation returns that same handler.
  				Handler handler = nextHandler();

				//Process Attributes
				String name = XMLParser.getAttrAsString(root,ROOT_ATTR1);
				// A mandatory attribute that is missing or unreadable leaves false; the name
				// attribute is not guarded.
				boolean isMandantory = false;
				try { 
					isMandantory = XMLParser.getAttrAsBoolean(root,ROOT_ATTR2);
				} catch (Exception ex) {
					// Attribute is not available So isMandantory will be false
				}
				boolean thisIsTopRow = true;
				// The three-argument constructor with true marks this row as the top row.
				top = new RowDefinition(name,isMandantory,thisIsTopRow);
 
				// Process the fields for the top Structure
				Element [] fields = XMLParser.getChildElements(root,CHILD_NODE1);

				for(int i=0;i<fields.length;i++) {
					FieldDefinition field = (FieldDefinition) handler.execute(fields[i]);
					field.setRowDefinition(top);					
					top.addFieldDefinition(field);
				}
  			} catch (Exception ex) {
    			throw ex;
   			} 
   			return top;
		}
	} 


	/**
	 * Builds a child RowDefinition from a ChildStructure element with the two-argument
	 * constructor. Its field handling matches the top structure's, using this handler's own
	 * FieldHandler instance.
	 */
	private class ChildStructureHandler  extends Handler {

  		public final String ROOT_NODE = "ChildStructure";
		public final String ROOT_ATTR1 = "name";
		public final String ROOT_ATTR2 = "mandatory"; 	
		public final String CHILD_NODE1 = "Field";
		
    	public ChildStructureHandler() {
			super();
			setRoot(ROOT_NODE);
			addHandler(new FieldHandler()); 	
		} 

		public Object execute(Element root) throws Exception {
    		RowDefinition child = null;
  			try {
  				validateRoot(root);
  				Handler handler = nextHandler();

 				//Process Attributes 
				String name = XMLParser.getAttrAsString(root,ROOT_ATTR1);
				// An unreadable or missing mandatory attribute leaves false, as the existing
				// comment notes.
				boolean mandatory = false;
				try {
					mandatory = XMLParser.getAttrAsBoolean(root,ROOT_ATTR2);
				} catch (Exception ex) {
					//This is Optional
				}
				child = new RowDefinition(name, mandatory);
				
				//Process the child Structure
				Element [] fields = XMLParser.getChildElements(root,CHILD_NODE1);
				for (int i =0;i<fields.length;i++) {
					FieldDefinition field =  (FieldDefinition) handler.execute(fields[i]);
					field.setRowDefinition(child);
					child.addFieldDefinition(field);
				}
  			} catch (Exception ex) {
    			throw ex;
   			}
   			return child; 
		}
	}

	/**
	 * Turns a Field element into a FieldDefinition, including its input flags and any relation.
	 */
	private class FieldHandler  extends Handler {

		public final String ROOT_NODE = "Field";
		public final String ROOT_ATTR1 = "name";
		public final String ROOT_ATTR2 = "type";
		public final String ROOT_ATTR3 = "description";
		public final String ROOT_ATTR4 = "length";
		public final String ROOT_ATTR5 = "decimalLength";
		public final String ROOT_ATTR6 = "signed";
		public final String ROOT_ATTR7 = "isKey";
		public final String ROOT_ATTR8 = "isIndex";
		public final String ROOT_ATTR9 = "isMultiLangText";
		
		public final String CHILD_NODE1 = "Relation";
		public final String CHILD_NODE2 = "Input";
		public final String CHILD_NODE2_ATTR1= "type";


		
		
		public FieldHandler() {
			super();
			setRoot(ROOT_NODE);
			addHandler(new RelationHandler()); 	
		}

		public Object execute(Element root) throws Exception {
    		FieldDefinition field = null;
  			try {
  				validateRoot(root);

				// Process the attributes
				String name = XMLParser.getAttrAsString(root,ROOT_ATTR1);
				String type = XMLParser.getAttrAsString(root,ROOT_ATTR2);
				String description = XMLParser.getAttrAsString(root,ROOT_ATTR3);
				// length and decimalLength are not guarded, so a Field without a readable integer
				// there stops the parse.
				int length = XMLParser.getAttrAsInt(root,ROOT_ATTR4);
				int decimalLength = XMLParser.getAttrAsInt(root,ROOT_ATTR5);
				boolean signed = XMLParser.getAttrAsBoolean(root,ROOT_ATTR6);
				boolean isKey = XMLParser.getAttrAsBoolean(root,ROOT_ATTR7);
				boolean isIndex = XMLParser.getAttrAsBoolean(root,ROOT_ATTR8);
				boolean isMultiLangText = XMLParser.getAttrAsBoolean(root,ROOT_ATTR9);
				
				
				// Process the Input Nodes
				// A field is creatable/modifiable unless an input node of
				// that type has the value false
				boolean isCreate = true;
				boolean isModify = true;
				
				Element [] inputList = XMLParser.getChildElements(root,CHILD_NODE2);
				// Input types other than "modify" or "create" are ignored. Once a flag is cleared
				// it stays cleared: inputs modify=true then modify=false leave isModify false.
				for(int i =0;i<inputList.length;i++) {
					String inputType = XMLParser.getAttrAsString(inputList[i],CHILD_NODE2_ATTR1);
					boolean inputValue = XMLParser.getValueAsBoolean(inputList[i]);
					if(("modify".equals(inputType)) && !inputValue) {
						isModify = false;				
					}
					
					if(("create".equals(inputType)) && !inputValue) {
						isCreate = false;						
					}
					
				}
				
				field = new FieldDefinition(name,type,description,length,decimalLength,signed,
											isKey,isIndex,isMultiLangText,isModify,isCreate);
				
				
				// Process the Relation Nodes
				Handler creator = nextHandler();
				RelationDefinition re = null;
				Element []  relationList = XMLParser.getChildElements(root,CHILD_NODE1);
				// Each parsed relation is passed to setRelation in document order. Target fields
				// are resolved later by _buildRelationDefinition, not here.
				for (int i = 0;i<relationList.length;i++) {
					re = (RelationDefinition) creator.execute(relationList[i]);
					field.setRelation(re);
				}

  			} catch (Exception ex) {
    			throw ex;
   			} 
   			return field;
		}
	}
	/**
	 * Reads a Relation element into a RelationDefinition that holds only names. The type attribute
	 * is stored as the dependency, and the BaseSyncBO, BaseStructure and BaseField child texts are
	 * the keys _getFieldDefinition later uses to find the target field.
	 */
	private class RelationHandler  extends Handler {

  		public final String ROOT_NODE = "Relation";
		public final String ROOT_ATTR1 = "type";
		public final String CHILD_NODE1 = "BaseSyncBO";
		public final String CHILD_NODE2 = "BaseStructure";
		public final String CHILD_NODE3 = "BaseField";


    	public RelationHandler() {
			super();
			setRoot(ROOT_NODE);
		} 

		public Object execute(Element root) throws Exception {
    		RelationDefinition relation = null;
  			try {
				validateRoot(root);
	 			String dependency  = XMLParser.getAttrAsString(root,ROOT_ATTR1);
				String syncboName  = XMLParser.getChildAsString(root,CHILD_NODE1);
				String rowName = XMLParser.getChildAsString(root,CHILD_NODE2);
				String fieldName  = XMLParser.getChildAsString(root,CHILD_NODE3);
				relation = new RelationDefinition(syncboName,rowName,fieldName,dependency);
  			} catch (Exception ex) {
    			throw ex;
   			} 
   			return relation;
		}
	} 
}
