/*
 * Holds the metadata of one field: its name, type, length and decimal count, sign, key, index and
 * multi-language flags, and its create and modify permissions. It also holds links to its owning
 * row and an optional relation. The row and relation are not constructor arguments; the setters
 * attach them later, so their getters return null until then. toXMLString writes the values as
 * bracketed name:value pairs inside Field tags and adds the relation's own text when one is set.
 */
package com.sap.mbs.util.bogenerator.meta;

public class FieldDefinition {
	/**
	 * These initial values are replaced by the constructor, which assigns every field except row_
	 * and relation_.
	 */
	private int length_ = -1;
	private int decimalLength_ = -1;
	private String name_ = null;
	private String description_ = null;
	private boolean signed_ = false;
	private boolean isKey_ = false;
	private boolean isIndex_ = false;
	private boolean isMultiLangText_ = false;
	private String type_ = null;
	private boolean isModify_ = true;
	private boolean isCreate_ = true;
	/**
	 * RelationDefinition goes from a field through this link to reach row names and BO names, so
	 * it must be set before those lookups.
	 */
	private RowDefinition row_ = null;
	private RelationDefinition relation_ = null;
	
	public FieldDefinition(String name, String type, String description, int length, int decimalLength, boolean signed, boolean isKey, boolean isIndex, boolean isMultiLangText, boolean isModify, boolean isCreate){
		this.name_ = name;
		this.type_ = type;
		this.description_ = description;
		this.length_ = length;
		this.decimalLength_ = decimalLength;
		this.signed_ = signed;
		this.isKey_ = isKey;
		this.isIndex_ = isIndex;
		this.isMultiLangText_ = isMultiLangText;
		this.isModify_ = isModify;
		this.isCreate_ = isCreate;
	}
	
	public boolean isCreate(){
		return this.isCreate_;
	}
	
	public boolean isModify(){
		return this.isModify_;
	}
	
	public void setRowDefinition(RowDefinition row){
		this.row_ = row;
	}
	
	public RowDefinition getRowDefinition(){
		return this.row_;
	}
	
	public String getFieldName(){
		return this.name_;
	}
	
	public String getFieldType(){
		return this.type_;
	}
	
	public String getDescription(){
		return this.description_;
	}
	
	public int getLength(){
		return this.length_;
	}
	
	public int getDecimals(){
		return this.decimalLength_;
	}
	
	public boolean isSigned(){
		return this.signed_;
	}
	
	public boolean isKey(){
		return this.isKey_;	
	}
	
	public boolean isIndexed(){
		return this.isIndex_;
	}
	
	public boolean isMultiLangText(){
		return this.isMultiLangText_;
	}
	
	public void setRelation(RelationDefinition relation){
		this.relation_ = relation;
	}
	
	public RelationDefinition getRelationDefinition(){
		return this.relation_;
	}
	
	/**
	 * Becomes true once setRelation has been given a non-null relation; RowDefinition uses this
	 * test when it collects relations.
	 */
	public boolean hasRelation(){
		if(this.relation_ == null){
			return false;
		}
		return true;
	}
	
	/**
	 * String concatenation turns a null name, description or type into the text "null". Example:
	 * length 10, decimalLength 0 and name ID give "<Field>[length:10][decimalLength:0][name:ID]"
	 * and so on. isModify_ and isCreate_ are not written.
	 */
	public String toXMLString() throws Exception{
		StringBuffer buf = new StringBuffer();
		
		try{
			buf.append( "<Field>");
			
			//attribute
			buf.append("["+"length:"+this.length_+"]");
			buf.append("["+"decimalLength:"+this.decimalLength_+"]");
			buf.append("["+"name:"+this.name_+"]");
			buf.append("["+"description:"+this.description_+"]");
			buf.append("["+"signed:"+this.signed_+"]");
			buf.append("["+"isKey:"+this.isKey_+"]");
			buf.append("["+"isIndex:"+this.isIndex_+"]");
			buf.append("["+"isMultiLangText:"+this.isMultiLangText_+"]");
			buf.append("["+"type:"+this.type_+"]");
		
			// Relation text is nested inside this field's Field element, after all the field's
			// attributes.
			if(this.relation_ != null){
				//serialize relation
				buf.append(this.relation_.toXMLString());		
			}
			
			buf.append( "</Field>");
		}
		catch( Exception e ){
			throw e;
		}
	
		return buf.toString();
	}

}
