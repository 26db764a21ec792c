/*
 * Generates the Java interface source for one BO row. createBoClasses first runs _init to build a
 * BuildHelper and a BoNameFormatter from the user properties. It then renders a getter/setter
 * block from the row's field definitions, fills template.txt with package, author, date and class
 * name, and saves the class. _getMethodBlock reads formatter_ and helper_, which stay null until
 * _init has run, so it depends on createBoClasses being the entry point.
 */
package com.sap.mbs.util.bogenerator.builder.bo.interfaceclass;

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

public class BoInterfaceClassBuilder
extends AbstractBoClassBuilder
implements IClassBuilder{

	//** member ********************************************************
	private BuildHelper helper_ = null;
	/**
	 * Set together with helper_ in _init; both are null after construction, and _getMethodBlock
	 * fails with a NullPointerException if called before _init.
	 */
	private BoNameFormatter formatter_ = null;
	
	
	//** constructor ***************************************************
	public BoInterfaceClassBuilder( RowDefinition row , boolean isChild ) throws Exception{
		super( row , isChild );
	}
	
	
	//** initialization ************************************************
	private void _init( UserProperty property ) throws Exception{
		try{
			this.helper_ = new BuildHelper(this);
			// Source directories are created here, before saveClass is reached at the end of
			// createBoClasses.
			this.helper_.mkJavaSrcDirs();
			// The formatter combines the naming patterns from the properties with this builder's
			// BO name, row name and child flag, and later supplies the interface class name, the
			// sync key and the field name forms.
			this.formatter_ = new BoNameFormatter( property.getBoPattern() , 
			                                       property.getRowPattern() ,
			                                       property.getFieldPattern() ,
			                                       this.getBoName() ,
			                                       this.getRowName() ,
			                                       this.isChildRow() );
		}
		catch( Exception e ){
			throw e;
		}		
	}
	
	
	//** main **********************************************************
	/**
	 * bo.xmlで定義されたboのインターフェースを生成する。
	 * @throws Exception：
	 */
	public void createBoClasses( UserProperty property ) throws Exception{
		Hashtable params = null;
		
		try{
			this._init( property );
			
			String CLASS_NAME = this.formatter_.getBoInterfaceClassName();
			String AUTHOR = property.getAuthor();
			String CURRENT_DATE = property.getCurrentDate();
			String INTERFACE_PACKAGE_NAME = property.getInterfacePackageName();
	
			
			params = new Hashtable();
			params.put( "package_name" , INTERFACE_PACKAGE_NAME );
			params.put( "author" , AUTHOR );
			params.put( "current_date" , CURRENT_DATE );
			params.put( "class_name" , CLASS_NAME );
			// The whole getter/setter text is rendered first and passed as one value, so
			// template.txt inserts it in a single place.
			params.put( "methods_block" , this._getMethodBlock() );
		
			String content = this.helper_.getParsedContent( "template.txt" , params );
			this.helper_.saveClass( INTERFACE_PACKAGE_NAME , CLASS_NAME , content );
		}
		catch( Exception e ){
			throw e;
		}
	}
	
	
	/**
	 * public目のメソッドを生成する
	 * @return String：
	 * @throws Exception：
	 */
	String _getMethodBlock() throws Exception{
		String getInfile = "method_get.txt";
		String setInfile = "method_set.txt";		
		StringBuffer buf = new StringBuffer();
		
		try{

			// One pass over the row's fields; each field yields a getter, optionally a setter,
			// then a blank line.
			Vector list = this.getFieldElements();
			Enumeration e = list.elements();
			while( e.hasMoreElements() ){
				FieldDefinition field = (FieldDefinition)e.nextElement();
				String name = field.getFieldName();
				String type = field.getFieldType();
				String desc = field.getDescription();
				// The field matching the formatter's sync key gets no accessor at all, neither
				// getter nor setter.
				if( name.equals( this.formatter_.getSyncKey() )){
					//同期キーの場合はskip
					continue;
				}
				
				String JAVA_TYPE = BoNameFormatter.getJavaType( type );
				// Two case forms of the same field name: MEMBER_NAME goes only to the setter
				// template, FIELD_METHOD_NAME to both.
				String MEMBER_NAME = this.formatter_.field2xxYy( name );
				BoNameFormatter.convertDefaultType( type );
				String FIELD_METHOD_NAME = this.formatter_.field2XxYy( name );
				// Stays empty unless the field has a relation, so the templates always receive
				// this key.
				String RELATION_DESC = "";
				if( field.hasRelation() ){
					//子行にもつこの項目は、親項目へリレーションあり。
					RelationDefinition re = field.getRelationDefinition();
					RELATION_DESC = this.createRelationMessage( name , re );
				}
				
				Hashtable params = new Hashtable();
				params.put( "field_type" , JAVA_TYPE );
				params.put( "field_name" , name );				
				params.put( "field_name_for_method" , FIELD_METHOD_NAME );
				// An empty description becomes a fixed text; a null one is put as-is, and
				// Hashtable rejects null values with a NullPointerException.
				params.put( "field_description" , ( "".equals( desc ) ? "no description available" : desc ));
				
				params.put( "relation_description" , RELATION_DESC );
				buf.append( this.helper_.getParsedContent( getInfile , params ));
				// A setter needs both the builder's permission and a modify or create flag; a
				// field with only create still gets one, a field with neither gets only the
				// getter. The same params table is reused, so the setter template sees every
				// getter key plus member_name.
				if( this.isAllowToAddSetMethods() &&
				    ( field.isModify() || field.isCreate() ) ){
					//modifyまたはcreate属性をもっていなければsetterは出力しない。
					params.put( "member_name" , MEMBER_NAME );
					buf.append( this.helper_.getParsedContent( setInfile , params ));
				}
				
				buf.append( "\n" );
			}
		}
		catch( Exception e ){
			throw e;
		}
	
		// An empty string results when the row has no fields, or only the sync key.
		return buf.toString();
	}
}
