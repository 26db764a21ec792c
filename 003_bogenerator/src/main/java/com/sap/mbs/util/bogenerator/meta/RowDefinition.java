/*
 * Models one row of a business object: an ordered list of FieldDefinitions, a name, a mandatory
 * flag, a top-row flag and a link to the owning SyncBoDefinition. hasRelation and getRelations
 * build relationList_ on first call by scanning the fields for attached relations, and then cache
 * it. Fields and their relations must be in place before either method is first called, because
 * later additions are not picked up. SyncBoDefinition merges these per-row lists into its own.
 */
package com.sap.mbs.util.bogenerator.meta;

import java.util.Enumeration;
import java.util.Vector;

public class RowDefinition {
	private String name_ = null;
	private String syncBoName_ = null;
	private boolean isMandatory_ = false;
	private boolean isTopRow_ = false;
	
	private Vector fieldDefinitionList_ = null;
	private SyncBoDefinition syncBo_ = null;
	private boolean hasRelation_ = false;
	/**
	 * A null value means not yet computed; after the first scan it stays non-null, even when
	 * empty.
	 */
	private Vector relationList_ = null;
	
	public RowDefinition(String name, boolean isMandatory){
		this._init();
		this.name_ = name;
		this.isMandatory_ = isMandatory;
	}
	
	public RowDefinition(String name, boolean isMandatory, boolean isTopRow){
		this._init();
		this.name_ = name;
		this.isMandatory_ = isMandatory;
		this.isTopRow_ = isTopRow;
	}
	
	public boolean isTopRow(){
		return this.isTopRow_;
	}
	
	/**
	 * Keeps field order and skips fields with no relation. Example: with three fields where only
	 * the second has a relation, the list has one element and hasRelation_ becomes true.
	 */
	private void _initRelationList() throws Exception{
		this.relationList_ = new Vector();
		
		try{
			RelationDefinition relation = null;
			FieldDefinition field = null;
			Enumeration e= this.fieldDefinitionList_.elements();
			while(e.hasMoreElements()){
				field = (FieldDefinition)e.nextElement();
				
				if(!field.hasRelation()){
					continue;
				}
				
				relation = field.getRelationDefinition();
				this.relationList_.addElement(relation);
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
		
	public void setSyncBoDefinition(SyncBoDefinition syncBo){
			this.syncBo_ = syncBo;
	}
	
	public SyncBoDefinition getSyncBoDefinition(){
		return this.syncBo_;
	}
	
	private void _init(){
		this.fieldDefinitionList_ = new Vector();
	}

	public String getSyncBoName(){
		return this.syncBo_.getSyncBoName();
	}
	
	public void addFieldDefinition(FieldDefinition field) throws Exception{
		try{
			// Inserting at size() appends, so field order follows call order, and toXMLString and
			// the relation scan both use it.
			this.fieldDefinitionList_.insertElementAt(field, this.fieldDefinitionList_.size());
		}
		catch(Exception e){
			throw e;
		}
	}
	/**
	 * Returns the internal Vector itself, so changes made by callers alter this row.
	 */
	public Vector getFieldDefinitionList(){
		return this.fieldDefinitionList_;
	}
	public String getRowName(){
		return this.name_;
	}

	public boolean isMandatory(){
		return this.isMandatory_;
	}

	/**
	 * Linear, case-sensitive search: when names repeat, the first match is returned, and null when
	 * none matches. Each stored field needs a non-null name, because equals is called on it.
	 */
	public FieldDefinition getFieldDefinition(String fieldName){
		Enumeration e = this.fieldDefinitionList_.elements();
		FieldDefinition field = null;
		String name = null;
		while(e.hasMoreElements()){
			field = (FieldDefinition)e.nextElement();
			name = field.getFieldName();
			if(name.equals(fieldName)){
				return field;
			}
		}
		
		return null;
	}
	
	/**
	 * Writes the name and mandatory flag, then each field in list order; isTopRow_ is not written.
	 */
	public String toXMLString() throws Exception{
		StringBuffer buf = new StringBuffer();
		
		try{
			buf.append( "<Row>");
			
			//attribute
			buf.append("["+"name:"+this.name_+"]");
			buf.append("["+"isMandatory:"+this.isMandatory_+"]");
		
			FieldDefinition field = null;
			Enumeration e = this.fieldDefinitionList_.elements();
			while(e.hasMoreElements()){
				
				field = (FieldDefinition)e.nextElement();
				buf.append(field.toXMLString());		
			}
			
			
			buf.append( "</Row>");
		}
		catch( Exception e ){
			throw e;
		}
	
		return buf.toString();
	}

}
