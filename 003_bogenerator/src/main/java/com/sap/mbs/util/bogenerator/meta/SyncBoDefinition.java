/*
 * Root of a business-object description. The constructor takes identity, version, sync-processing
 * mode and the create, modify, delete, direct-sync and multi-language flags. The top row is set
 * separately, and child rows are kept in a Hashtable keyed by row name. hasRelation and
 * getRelations merge the top row's and each child row's relations into one cached Vector on first
 * call, so the top row must be set and every row complete beforehand. getRowDefinition checks the
 * top row first, then the child map.
 */
package com.sap.mbs.util.bogenerator.meta;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SyncBoDefinition {
	private String id_ = null;
	private int version_ = -1;
	private String syncProcessing_ = null;
	private boolean allowCreate_ = false;
	private boolean allowModify_ = false;
	private boolean allowDelete_ = false;
	private boolean reqDirectSync_ = false;
	private boolean multiLangSupport_ = false;
	private RowDefinition topRowDefinition_ = null;
	/**
	 * Holds only the rows passed to addRowDefinition; the top row is held in topRowDefinition_.
	 */
	private Hashtable rowDefinitionList_ = null;
	private Vector relationList_ = null;
	private boolean hasRelation_ = false;
	
	public SyncBoDefinition(String id, int version, String syncProcessing, boolean allowCreate, boolean allowModify, boolean allowDelete, boolean reqDirectSync, boolean multiLangSupport){
		this._init();
		this.id_ = id;
		this.version_ = version;
		this.syncProcessing_ = syncProcessing;
		this.allowCreate_ = allowCreate;
		this.allowModify_ = allowModify;
		this.allowDelete_ = allowDelete;
		this.reqDirectSync_ = reqDirectSync;
		this.multiLangSupport_ = multiLangSupport;
	}
	
	private void _init(){
		this.rowDefinitionList_ = new Hashtable();
	}
	
	/**
	 * The top row's relations come first, then the child rows' relations in Hashtable enumeration
	 * order, which is not insertion order. It throws NullPointerException if setTopRowDefinition
	 * has not been called. Once built, the list is not rebuilt.
	 */
	private void _initRelationList() throws Exception{
		RowDefinition row = null;
		this.relationList_ = new Vector();
		
		try{
			if(this.topRowDefinition_.hasRelation()){
				this.relationList_.addAll(this.topRowDefinition_.getRelations());
			}
			
			Enumeration e = this.rowDefinitionList_.elements();
			while(e.hasMoreElements()){
				row = (RowDefinition)e.nextElement();
				
				if(!row.hasRelation()){
					continue;
				}
				
				this.relationList_.addAll(row.getRelations());
			}
			
			if(!this.relationList_.isEmpty()){
				this.hasRelation_ = true;
			}
		}
		catch(Exception e){
			throw e;
		}
	}
	
	public boolean hasRelation() throws Exception{
		try{
			if(this.relationList_ == null){
				this._initRelationList();
			}
		}
		catch(Exception e){
			throw e;
		}
		
		return this.hasRelation_;
	}
	
	public Vector getRelations() throws Exception{
		try{
			if(this.relationList_ == null){
				this._initRelationList();
			}
		}
		catch(Exception e){
			throw e;
		}
		
		return this.relationList_;
	}
	
	public void setTopRowDefinition(RowDefinition topRowDefinition) throws Exception{
		try{
			this.topRowDefinition_ = topRowDefinition;
		}
		catch(Exception e){
			throw e;
		}
	}
	
	public void addRowDefinition(RowDefinition rowDefinition) throws Exception{
		try{
			// Rows are keyed by name, so a second row with the same name replaces the first, and a
			// null name makes Hashtable.put throw NullPointerException.
			String key = rowDefinition.getRowName();
			this.rowDefinitionList_.put(key, rowDefinition);
		}
		catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * The top row never counts here; only the rows added through addRowDefinition do.
	 */
	public boolean hasChildRow(){
		
		if(this.rowDefinitionList_ == null || this.rowDefinitionList_.isEmpty()){
			return false;
		}
		
		return true;
	}
	
	public String getSyncBoName(){
		return this.id_;
	}
	
	public String getSyncProcessing(){
		return this.syncProcessing_;
	}
	
	/**
	 * When a child row shares the top row's name, the top row wins. Unknown names give null, and
	 * the top row must already be set.
	 */
	public RowDefinition getRowDefinition(String rowName){
		
		if(this.topRowDefinition_.getRowName().equals(rowName)){
			return this.topRowDefinition_;
		}
		
		return (RowDefinition)this.rowDefinitionList_.get(rowName);
	}
	
	public Hashtable getRowDefinitionList(){
		return this.rowDefinitionList_;
	}
	
	/**
	 * Keys come in Hashtable order, which differs from the order rows were added.
	 */
	public Enumeration getRowDefinitionKeys(){
		return this.rowDefinitionList_.keys();
	}
	
	public boolean isRequiredDirectSync(){
		return this.reqDirectSync_;
	}
	
	public boolean isAllowedCreate(){
		return this.allowCreate_;
	}
	
	public boolean isAllowedModify(){
		return this.allowModify_;
	}
	
	public boolean isAllowedDelete(){
		return this.allowDelete_;
	}
	
	public boolean isMultiLangSupport(){
		return this.multiLangSupport_;
	}
	
	public int getVersionUid(){
		return this.version_;
	}
	
	public RowDefinition getTopRowDefinition(){
		return this.topRowDefinition_;
	}
	
	/**
	 * Example: a BO with id ORDER and no child rows gives SyncBo tags around its attributes and a
	 * TopRow section, with no ChildRows element. Child rows, when present, appear in Hashtable
	 * order.
	 */
	public String toXMLString() throws Exception{
		StringBuffer buf = new StringBuffer();
		
		try{
			buf.append( "<SyncBo>");
			
			//attribute
			buf.append("["+"id:"+this.id_+"]");
			buf.append("["+"version:"+this.version_+"]");
			buf.append("["+"syncProcessing:"+this.syncProcessing_+"]");
			buf.append("["+"allowCreate:"+this.allowCreate_+"]");
			buf.append("["+"allowModify:"+this.allowModify_+"]");
			buf.append("["+"allowDelete:"+this.allowDelete_+"]");
			buf.append("["+"reqDirectSync:"+this.reqDirectSync_+"]");
			buf.append("["+"multiLangSuppor:"+this.multiLangSupport_+"]");
			
			//topRow
			buf.append( "<TopRow>");
			
			
			// It needs setTopRowDefinition to have been called first, or this line throws
			// NullPointerException.
			buf.append(this.topRowDefinition_.toXMLString());
			
			buf.append( "</TopRow>");
			
			//childRow
			if( !(this.rowDefinitionList_.isEmpty()) ){
				
				buf.append( "<ChildRows>");
		
				RowDefinition row = null;
				Enumeration e = this.rowDefinitionList_.elements();
				while(e.hasMoreElements()){
					row = (RowDefinition)e.nextElement();
					
					buf.append(row.toXMLString());	
				}
				
				buf.append( "</ChildRows>");
			}
			
			buf.append( "</SyncBo>");
		}
		catch( Exception e ){
			throw e;
		}
			
		return buf.toString();
	}
	
	
}
