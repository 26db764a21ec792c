/*
 * Base for manager builders, answering questions about the single SyncBoDefinition held in bo_.
 * Plain getters delegate straight to it. The isAllowToAdd checks combine the BO's create, modify
 * and delete flags and its child rows, deciding which manager methods a subclass should generate.
 */
package com.sap.mbs.util.bogenerator.builder.bomanager;

import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;

import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractManagerClassBuilder {

	//** member ********************************************************
	SyncBoDefinition bo_ = null;
	
	
	//** constructor ***************************************************
	public AbstractManagerClassBuilder( SyncBoDefinition bo ) throws Exception{
		// Every query below reads bo_, so a null bo makes each of them throw NullPointerException.
		this.bo_ = bo;
	}
	
	//** getter/setter *************************************************
	public String getBoName(){
		return this.bo_.getSyncBoName();
	}
	
	
	public boolean hasChildRow(){
		return this.bo_.hasChildRow();
	}
	
	
	public Enumeration getChildRowNames(){
		// The keys of the BO's row definitions serve as the child row names.
		return this.bo_.getRowDefinitionKeys();
	}
	
	
	/**
	 * create/insertを生成するかチェックする。
	 * @return boolean:true=生成する、false=生成しない。
	 */
	public boolean isAllowToAddCreateInsertMethods(){
		return this.isAllowCreateSyncBo();
	}
	
	
	/**
	 * insert/update/delete/createを生成するかチェックする。
	 * @return boolean:true=生成する、false=生成しない。
	 */
	public boolean isAllowToAddCreateInsertUpdateDeleteMethods(){
		// True when create or modify is allowed: with create false and modify true this gives
		// true, while isAllowToAddCreateInsertMethods gives false.
		if( !this.isAllowCreateSyncBo() &&
		    !this.isAllowModifySyncBo() ){
			return false;
		}
		return true;
	}
	
	
	/**
	 * update方法を生成するかチェックする。
	 * @return boolean:true=生成する、false=生成しない。
	 */
	public boolean isAllowToAddUpdateMethod(){
		return this.isAllowModifySyncBo();
	}
	
	
	/**
	 * delete方法を生成するかチェックする。
	 * @return boolean:true=生成する、false=生成しない。
	 */
	public boolean isAllowToAddDeleteMethod(){
		return this.isAllowDeleteSyncBo();
	}
	
	
	/**
	 * copy方法を生成するかチェックする。
	 * @return boolean:true=生成する、false=生成しない。
	 */
	public boolean isAllowToAddCopyMethod(){
		// Copy needs modify permission and child rows together; a modifiable BO without child rows
		// gives false.
		if( this.isAllowModifySyncBo() &&
			this.hasChildRow() ){
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * 同期ＢＯへ新規を許可するかチェックする。
	 * @return boolean:true==create属性をもっている
	 */
	public boolean isAllowCreateSyncBo(){
		return this.bo_.isAllowedCreate();
	}
	
	
	/**
	 * 同期ＢＯへ修正を許可するかチェックする。
	 * @return boolean:true=modify属性をもっている
	 */
	public boolean isAllowModifySyncBo(){
		return this.bo_.isAllowedModify(); 
	}

	
	/**
	 * 同期ＢＯへ削除を許可するかチェックする。
	 * @return boolean:true=delete属性をもっている
	 */
	public boolean isAllowDeleteSyncBo(){
		return this.bo_.isAllowedDelete();
	}
	
	
	/**
	 * 同期ＢＯがリレーションをもっているか？
	 * @return boolean:true=もっている、false=もたない。
	 */
	public boolean hasRelation() throws Exception{
		try{
			return this.bo_.hasRelation(); 
		}
		catch( Exception e ){
			throw e;
		}
	}

	
	/**
	 * ＢＯが持っているリレーション項目をVectorで返す。
	 * @return Vector：リレーション項目。
	 * @throws Exception：
	 */
	public Vector getRelations() throws Exception{
		try{
			return this.bo_.getRelations();
		}
		catch( Exception e ){
			throw e;
		}
	}
}
