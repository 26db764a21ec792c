/*
 * Writes one property file that lists every sync BO name. The constructor keeps the BO list and
 * prepares source directories. createBoProperty turns each SyncBoDefinition into a table keyed
 * "boname", passes the list as "bolist" to template.txt, and saves the result under the
 * implementation package.
 */
package com.sap.mbs.util.bogenerator.builder.bo.property;

import com.sap.mbs.util.bogenerator.UserProperty;
import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class BoPropertyFileBuilder
implements IClassBuilder{

	//** member ********************************************************
	private Vector boList_ = null;
	private BuildHelper helper_ = null;

	
	//** constructor ***************************************************
	public BoPropertyFileBuilder( Vector boList ) throws Exception{
		// The Vector is kept by reference, so BOs added to it after construction still appear in
		// the generated file.
		this.boList_ = boList;
		this.helper_ = new BuildHelper( this );
		this.helper_.mkJavaSrcDirs();
	}
	
	
	/**
	 * bo.xmlに定義したbo名をリストアップして、プロパティファイルを生成する。
	 * @param :property
	 * @throws Exception:
	 */
	public void createBoProperty( UserProperty property ) throws Exception{
		Hashtable params = null;
		
		try{
			String IMPL_PACKAGE_NAME = property.getImplPackageName();
			String PROPERTY_NAME = property.getPropertyFileName();

			Vector list = new Vector();
			Enumeration e = this.boList_.elements();
			while( e.hasMoreElements() ){
				// Each element must be a SyncBoDefinition, otherwise the cast throws
				// ClassCastException.
				SyncBoDefinition bo = (SyncBoDefinition)e.nextElement();
				String name = bo.getSyncBoName();
				Hashtable obj = new Hashtable();
				obj.put( "boname" , name );
				// Entries keep the order of boList_; an empty list still reaches savePropertyFile
				// with an empty bolist.
				list.addElement( obj );
			}
			
			params = new Hashtable();
			params.put( "dummy" , "" );
			params.put( "bolist" , list );
			String content = this.helper_.getParsedContent( "template.txt" , params );
			this.helper_.savePropertyFile( IMPL_PACKAGE_NAME , PROPERTY_NAME , content );
		}
		catch( Exception e ){
			throw e;
		}
	}
}
