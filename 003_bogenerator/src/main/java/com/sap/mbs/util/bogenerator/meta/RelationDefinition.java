/*
 * Describes a link between two fields. The constructor records a BO name, row name, field name and
 * dependency as plain strings, and setFromFieldDefinition and setToFieldDefinition attach the
 * resolved field objects. The From and To getters go from the field to its row and then to its BO.
 * They therefore need the setters called, and each field attached to a row that belongs to a BO;
 * otherwise they throw NullPointerException.
 */
package com.sap.mbs.util.bogenerator.meta;

public class RelationDefinition {
	/**
	 * These three names come only from the constructor and stay independent of the from_ and to_
	 * objects set later.
	 */
	private String boName_ = null;
	private String rowName_ = null;
	private String fieldName_ = null;
	private String dependency_ = null;
	private FieldDefinition from_ = null;
	private FieldDefinition to_ = null;
	
	
	public RelationDefinition(String boName, String rowName, String fieldName, String dependency){
		
		this.boName_ = boName;
		this.rowName_ = rowName;
		this.fieldName_ = fieldName;
		this.dependency_ = dependency;
	}
	
	public RowDefinition getFromRowDefinition(){
		return this.from_.getRowDefinition();
	}
	
	public String getBoName(){
		return this.boName_;
	}
	
	public String getRowName(){
		return this.rowName_;
	}
	
	public String getFieldName(){
		return this.fieldName_;
	}
	
	public void setToFieldDefinition(FieldDefinition to){
		this.to_ = to;
	}
	
	public void setFromFieldDefinition(FieldDefinition from){
		this.from_ = from;
	}
	
	public String getFromFieldName(){
		return this.from_.getFieldName();
	}
	
	public String getFromRowName(){
		return this.from_.getRowDefinition().getRowName();
	}
	
	public String getFromBoName(){
		return this.from_.getRowDefinition().getSyncBoDefinition().getSyncBoName();
	}
	
	public String getToFieldName(){
		return this.to_.getFieldName();
	}
	
	public String getToRowName(){
		return this.to_.getRowDefinition().getRowName();
	}
	
	public String getToBoName(){
		return this.to_.getRowDefinition().getSyncBoDefinition().getSyncBoName();
	}
	
	public String getDependency(){
		return this.dependency_;
	}

	/**
	 * Nests the target field's text in To tags and the source field's text in From tags, then adds
	 * the dependency; both fields must be set, or it throws NullPointerException.
	 */
	public String toXMLString() throws Exception{
		StringBuffer buf = new StringBuffer();
		
		try{
			buf.append( "<Relation>");
				
				buf.append(" <To>");
				
				buf.append(this.to_.toXMLString());
				
				buf.append(" </To>");	
			
				buf.append(" <From>");
							
				buf.append(this.from_.toXMLString());
				
				buf.append(" </From>");	
				
				buf.append("["+"dependency:"+this.dependency_+"]");
			
			buf.append( "</Relation>");
		}
		catch( Exception e ){
			throw e;
		}
	
		return buf.toString();
	}

}
