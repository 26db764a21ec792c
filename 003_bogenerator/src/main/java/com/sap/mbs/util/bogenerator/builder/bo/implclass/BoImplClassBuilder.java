/*
 * Generates the Java implementation class for one BO row. createBoClasses prepares a BuildHelper
 * and a BoNameFormatter, then builds four code blocks from per-field templates. It fills those
 * blocks, along with class, package and author values, into template.txt and saves the result as a
 * .java source in the implementation package. Each block method walks the row's field list and
 * fills a small template per field; two of them then wrap the joined fragments in an outer
 * template. The block methods read helper_ and formatter_, so they only work after _init has run.
 */
package com.sap.mbs.util.bogenerator.builder.bo.implclass;

import com.sap.mbs.util.bogenerator.UserProperty;
import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.bo.AbstractBoClassBuilder;
import com.sap.mbs.util.bogenerator.formatter.BoNameFormatter;
import com.sap.mbs.util.bogenerator.meta.FieldDefinition;
import com.sap.mbs.util.bogenerator.meta.RelationDefinition;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class BoImplClassBuilder extends AbstractBoClassBuilder implements IClassBuilder {

	/**
	 * Both fields are set by _init and stay null until createBoClasses has been called.
	 */
	private BuildHelper helper_ = null;
	private BoNameFormatter formatter_ = null;
	
	public BoImplClassBuilder(RowDefinition row, boolean isChild) throws Exception
	{
		super(row, isChild);
	}

	
	/**
	 * Also creates root/java so that later package directories have a parent. The formatter is
	 * built from the user's name patterns plus this row's BO name, row name and child flag.
	 */
	private void _init(UserProperty property) throws Exception
	{
		try {
			helper_ = new BuildHelper(this);
			helper_.mkJavaSrcDirs();
			formatter_ = new BoNameFormatter(property.getBoPattern(), property.getRowPattern(), property.getFieldPattern(), getBoName(), getRowName(), isChildRow());
		} catch (Exception e) {
			throw e;
		}
	}

	public void createBoClasses(UserProperty property) throws Exception
	{
		Hashtable params = null;
		try {
			// This must come first, because every block method below dereferences helper_ and
			// formatter_.
			_init(property);
			String CLASS_NAME = formatter_.getBoImplClassName();
			String INTERFACE_CLASS_NAME = formatter_.getBoInterfaceClassName();
			String AUTHOR = property.getAuthor();
			String CURRENT_DATE = property.getCurrentDate();
			String IMPL_PACKAGE_NAME = property.getImplPackageName();
			String INTERFACE_PACKAGE_NAME = property.getInterfacePackageName();
			String PROPERTY_NAME = property.getPropertyFileName();
			String SYNCBO_NAME =  getBoName();
			String ROW_NAME = getRowName();
			// Stays empty unless the BO permits create or modify; in that case the template's
			// writable_bo placeholder receives ", WritableBO".
			String WRITABLE_BO = "";
			if ( isAllowToAddSetMethods() ) WRITABLE_BO = ", WritableBO";

			// Hashtable rejects null keys and values, so each value put here must be non-null or
			// put throws NullPointerException.
			params = new Hashtable();
			params.put("package_name", IMPL_PACKAGE_NAME);
			params.put("class_name",   CLASS_NAME);
			params.put("author",       AUTHOR);
			params.put("current_date", CURRENT_DATE);
			params.put("interface_class_name", INTERFACE_CLASS_NAME);
			params.put("interface_package_name", INTERFACE_PACKAGE_NAME);
			params.put("impl_package_name", IMPL_PACKAGE_NAME);
			params.put("writable_bo", WRITABLE_BO);
			params.put("property_file_name", PROPERTY_NAME);
			params.put("syncbo_name", SYNCBO_NAME);
			params.put("row_name", ROW_NAME);
			// The block builders run in this order while the table is filled, and each returns
			// complete text; the write block may be an empty string.
			params.put("member_block", _getMemberBlock());
			params.put("methods_block", _getGetSetMethodBlock());
			params.put("write_method_block", _getWriteMethodBlock());
			params.put("toString_method_block", _getToStringBufferMethodBlock());
			// template.txt resolves in this class's package, because the helper looks up resources
			// through this builder's class.
			String content = helper_.getParsedContent("template.txt", params);
			helper_.saveClass(IMPL_PACKAGE_NAME, CLASS_NAME , content);

		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Emits one member.txt fragment per field, each followed by a newline, and skips the field
	 * whose name equals the formatter's sync key. relation_desc stays empty unless the field has a
	 * relation, in which case it carries the foreign-key note.
	 */
	String _getMemberBlock() throws Exception
	{
    	StringBuffer buf = new StringBuffer();
		String infile = "member.txt";
		try {
					//get all fields 
					Vector list = getFieldElements();
					Enumeration e = list.elements();
					while ( e.hasMoreElements() ){
						
						FieldDefinition field = (FieldDefinition)e.nextElement();
						String name = field.getFieldName();	//Kunde_id
						String type = field.getFieldType();	//VBAP.XXX
						
						if ( name.equals( formatter_.getSyncKey() ) ){
							continue;
						}
	                        
						String JAVA_TYPE = BoNameFormatter.getJavaType(type);
						String MEMBER_NAME = formatter_.field2xxYy( name );
						String FIELD_DESC_NAME = formatter_.field2FIELD_DESC_XX_YY( name );
	                    
						String RELATION_DESC = "";
						if ( field.hasRelation() ){
							
							RelationDefinition re = field.getRelationDefinition();
							RELATION_DESC = createRelationMessage( name, re );
						}

						Hashtable params = new Hashtable();
						params.put("return_type",JAVA_TYPE);
						params.put("member_name",MEMBER_NAME);
						params.put("field_descriptor_name",FIELD_DESC_NAME);
						params.put("field_name",name );
						params.put("relation_desc", RELATION_DESC );
	                    
						buf.append( helper_.getParsedContent(infile, params) + "\n");
					}
				} catch (Exception e){
					throw e;
				}

    	return buf.toString();
	}

	
	/**
	 * For every field except the sync key, appends a getter from method_get.txt and then a
	 * newline. A setter from method_set.txt goes between them only if the BO permits create or
	 * modify and the field itself is marked modify or create. For example, if the BO allows modify
	 * but a field has neither flag, only that field's getter is emitted.
	 */
	String _getGetSetMethodBlock() throws Exception
	{
    	StringBuffer buf = new StringBuffer();
		String getInfile = "method_get.txt";
		String setInfile = "method_set.txt";
		try {

			Vector list = getFieldElements();
			Enumeration e = list.elements();
			while ( e.hasMoreElements() ){
				
				FieldDefinition field = (FieldDefinition)e.nextElement();
				String name = field.getFieldName();	//Kunde_id
				String type = field.getFieldType();	//VBAP.XXX
				String desc = field.getDescription();
				
				if ( name.equals( formatter_.getSyncKey() ) ){
					continue;
				}
                        
				String JAVA_TYPE = BoNameFormatter.getJavaType(type);
				String MEMBER_NAME = formatter_.field2xxYy( name );                     // kunde_id --> customerId
				// default_type is derived from the raw field type, while field_type holds the
				// mapped Java type.
				String DEFAULT_TYPE = BoNameFormatter.convertDefaultType( type );
				String FIELD_DESC_NAME = formatter_.field2FIELD_DESC_XX_YY( name );
				String FIELD_METHOD_NAME = formatter_.field2XxYy( name );
                    
				Hashtable params = new Hashtable();
				params.put("field_type",JAVA_TYPE);
				params.put("member_name",MEMBER_NAME);
				params.put("field_name", name);
				params.put("field_name_for_method",FIELD_METHOD_NAME );
				params.put("field_descriptor_name",FIELD_DESC_NAME);
				params.put("default_type",DEFAULT_TYPE);
				// An empty description is replaced with fixed text, so this placeholder never
				// receives an empty string.
				params.put("field_description", ("".equals(desc)?"no description available":desc));
	                    
				//NAME_XX_YY(){ return NAME_XX_YY.getValue()}
				buf.append(helper_.getParsedContent( getInfile, params ));

				//public void setXxYy(BoType value) {_xxYy.setValue(value);}
				if ( isAllowToAddSetMethods() ){
					if ( field.isModify() || field.isCreate() ){
						buf.append(helper_.getParsedContent(setInfile, params));
					}
				}

				buf.append( "\n");                      
			}

		} catch (Exception e){
			throw e;
		}

    	return buf.toString();
	}
	

	/**
	 * Builds the write method from one method_write1.txt fragment per writable, non-key field,
	 * collected as set_block and wrapped in method_write.txt. When the BO permits neither create
	 * nor modify, it returns an empty string and no write method is produced at all.
	 */
	String _getWriteMethodBlock() throws Exception
	{
		StringBuffer buf = new StringBuffer();
		Hashtable params = null;

		String infile = "method_write.txt";
		String infile1 = "method_write1.txt";
		try {
			
			/*** add write() method to Impl Class ***/
			/** ex        public Result write( Field field )
						{
							Result result = null;
							_kundeId.attachField(field);
							_orderId.attachField(field);
							result = field.append();
							return result;
						}
			**/
			if ( !isAllowToAddSetMethods() ){
				return "";
			}

			Vector list = getFieldElements();
			Enumeration e = list.elements();
			while ( e.hasMoreElements() ){
				
				FieldDefinition field = (FieldDefinition)e.nextElement();
				String name = field.getFieldName();		   //Kunde_id
				String type = field.getFieldType();		   //VBAP.XXX
				
				// only fields that may be modified or created are written
				if ( !(field.isModify() || field.isCreate() ) ){
					continue;
				}

				if ( name.equals( formatter_.getSyncKey() ) ){
					continue;
				}
                        
				String MEMBER_NAME = formatter_.field2xxYy( name );                     // kunde_id --> customerId
				String DEFAULT_TYPE = BoNameFormatter.convertDefaultType( type );       //VBAP.XXX -->  "XXX"
				String FIELD_DESC_NAME = formatter_.field2FIELD_DESC_XX_YY( name );
                    
				params = new Hashtable();
				params.put("member_name",MEMBER_NAME);
				params.put("field_descriptor_name",FIELD_DESC_NAME);
				params.put("default_type",DEFAULT_TYPE);
	                    
				//customerDesc.attachField(field);
				buf.append(helper_.getParsedContent( infile1, params ));                    
				buf.append( "\n");                      
			}
                
			// The fragments are read out before buf is replaced, so the outer template receives
			// them and buf then holds only the wrapped result. With no writable fields, set_block
			// is empty but the outer template is still parsed.
			params = new Hashtable();
			params.put("set_block", buf.toString() );
			buf = new StringBuffer();
			buf.append(helper_.getParsedContent(infile, params));
                
		} catch (Exception e){
			throw e;
		}
		return buf.toString();
	}
	
	
	/**
	 * Builds the formatting method from method_tobuffer1.txt fragments, joined as append_block and
	 * wrapped in method_tobuffer.txt. Unlike the other blocks, this one includes the sync key
	 * field, so every field contributes one fragment and a newline.
	 */
	String _getToStringBufferMethodBlock() throws Exception
	{
    	StringBuffer buf = new StringBuffer();
		Hashtable params = null;
		String infile = "method_tobuffer.txt";
		String infile1 = "method_tobuffer1.txt";
		try {
			/** ex        public String format()
				{
					return  "\n********BO=CUSTOMER ROW="+Customer+"********"+
							"\n_kundeId.getName()"+"="+_kundeId.getValue()+
							"\n_kundenTyp.getName()"+"="+_kundenTyp.getValue()+
							"\n_kundenName.getName()"+"="+_kundenName.getValue()+
							"\n_kundenStrasse1.getName()"+"="+_kundenStrasse1.getValue()+
							"\n********BO=CUSTOMER ROW="+Customer+"********"+
							"\n";
				}
			**/
			Vector list = getFieldElements();
			Enumeration e = list.elements();
			while ( e.hasMoreElements() ){
				FieldDefinition field = (FieldDefinition)e.nextElement();
            
				String name = field.getFieldName();
				String type = field.getFieldType();
                
				String JAVA_TYPE       = BoNameFormatter.getJavaType(type);
				String MEMBER_NAME     = formatter_.field2xxYy( name );
				String FIELD_METHOD_NAME = formatter_.field2XxYy( name );

				// For the key field, the method name placeholder gets formatter_.getKey() instead
				// of the name derived from the field name.
				if ( name.equals( formatter_.getSyncKey() ) ){
					FIELD_METHOD_NAME = formatter_.getKey();
				}
                    
				params = new Hashtable();
				params.put("field_type",JAVA_TYPE);
				params.put("member_name",MEMBER_NAME);
				params.put("field_name_for_method",FIELD_METHOD_NAME);
                    
				buf.append(helper_.getParsedContent( infile1, params ));                    
				buf.append( "\n");                      
			}
                
			params = new Hashtable();
			params.put("append_block", buf.toString() );
			buf = new StringBuffer();
			buf.append(helper_.getParsedContent(infile, params));
                
		} catch (Exception e){
			throw e;
		}
		return buf.toString();
	}
	
	
	
	
}
