/*
 * Generates business-object source code from parsed sync BO definitions, then writes one property
 * file that lists them all. execute walks every definition in the table, and for each one
 * _buildSyncBoClassObj runs the implementation and interface class builders. They run over the top
 * row first, then over each child row, and then the manager interface and implementation builders
 * run. Every builder receives the same UserProperty instance, which is captured at construction,
 * so UserProperty.buildInstance must run before this class is created.
 */
package com.sap.mbs.util.bogenerator;

import com.sap.mbs.util.bogenerator.builder.bo.implclass.BoImplClassBuilder;
import com.sap.mbs.util.bogenerator.builder.bo.interfaceclass.BoInterfaceClassBuilder;
import com.sap.mbs.util.bogenerator.builder.bo.property.BoPropertyFileBuilder;
import com.sap.mbs.util.bogenerator.builder.bomanager.implclass.ManagerImplClassBuilder;
import com.sap.mbs.util.bogenerator.builder.bomanager.interfaceclass.ManagerInterfaceClassBuilder;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class BusinessObjectBuildController {
/**
 * Taken from the singleton in the constructor; it is null if UserProperty.buildInstance has not
 * yet been called.
 */
private UserProperty property_ = null;
public BusinessObjectBuildController() {
	super();
	property_ = UserProperty.getInstance();
}
/**
 * Hashtable enumeration order is unspecified, so the order of generation and of boList follows the
 * table's hashing, not the order of the metadata.
 */
public void execute(Hashtable params) throws Exception {
	try {
		Vector boList = new Vector();
		Enumeration e = params.elements();
		while (e.hasMoreElements()) {
			SyncBoDefinition bo = (SyncBoDefinition) e.nextElement();
			_buildSyncBoClassObj(bo);
			boList.add(bo);
		}
		// Runs only after every BO has been generated; an exception from any BO ends execute
		// before the property file is written.
		_buildSyncBoPropertyFile(boList);
	} catch (Exception e) {
		throw e;
	}
}
/**
 * Builds the property file listing all SyncBos.
 */
private void _buildSyncBoPropertyFile(Vector boList) throws Exception {
	try {
		BoPropertyFileBuilder builder = new BoPropertyFileBuilder(boList);
		builder.createBoProperty(property_);
	} catch (Exception e) {
		throw e;
	}
}
/**
 * SyncBo
 */
private void _buildSyncBoClassObj(SyncBoDefinition syncBo) throws Exception {
	try {
		RowDefinition top = syncBo.getTopRowDefinition();
		// The false flag marks the top row; child rows below are built with true.
		BoImplClassBuilder boImplBuilder = new BoImplClassBuilder(top, false);
		boImplBuilder.createBoClasses(property_);
		BoInterfaceClassBuilder boInterfaceBuilder =
			new BoInterfaceClassBuilder(top, false);
		boInterfaceBuilder.createBoClasses(property_);
		if (syncBo.hasChildRow()) {
			Hashtable list = syncBo.getRowDefinitionList();
			Enumeration e = list.elements();
			while (e.hasMoreElements()) {
				RowDefinition child = (RowDefinition) e.nextElement();
				boImplBuilder = new BoImplClassBuilder(child, true);
				boImplBuilder.createBoClasses(property_);
				boInterfaceBuilder = new BoInterfaceClassBuilder(child, true);
				boInterfaceBuilder.createBoClasses(property_);
			}
		}
		// Manager classes are built from the whole definition, after all of its row classes.
		ManagerInterfaceClassBuilder mgrInterfaceBuilder =
			new ManagerInterfaceClassBuilder(syncBo);
		mgrInterfaceBuilder.createManagerClasses(property_);
		ManagerImplClassBuilder mgrImplBuilder =
			new ManagerImplClassBuilder(syncBo);
		mgrImplBuilder.createManagerClasses(property_);
	} catch (Exception e) {
		throw e;
	}
}
}
