/*
 * Wraps one row definition of a sync BO and derives names for generated code from it. The
 * constructor stores the row and then builds two formatters. The manager-name formatter takes the
 * row's sync BO name. The BO-name formatter takes that name, the row name and the isChild flag,
 * which the Top subclass passes as false and Item as true. The UserProperty instance sits in a
 * static field that each construction refreshes. The name getters read only these formatters and
 * that property, and rethrow any failure unchanged.
 */
package com.sap.mbs.util.bogenerator.builder.sample.api;

import com.sap.mbs.util.bogenerator.UserProperty;
import com.sap.mbs.util.bogenerator.formatter.BoNameFormatter;
import com.sap.mbs.util.bogenerator.formatter.MgrNameFormatter;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;

import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractRow {

	public RowDefinition row_ = null;

	public MgrNameFormatter mnf_ = null;

	public BoNameFormatter bnf_ = null;

	/**
	 * Static, so every row shares whichever value UserProperty.getInstance() returned at the
	 * latest construction.
	 */
	public static UserProperty property_ = null;

	public AbstractRow(RowDefinition row, boolean isChild) throws Exception {
		row_ = row;
		try {
			_init(isChild);
		} catch (Exception e) {
			throw e;
		}
	}

	public UserProperty getUserProperty() {
		return property_;
	}

	public MgrNameFormatter getMgrNameFormatter() {
		return mnf_;
	}

	public BoNameFormatter getBoNameFormatter() {
		return bnf_;
	}

    private void _init(boolean isChild) throws Exception {
		try {
			// Runs only from the constructor, after row_ is set, because both formatters read the
			// sync BO name from the row.
			property_ = UserProperty.getInstance();
			mnf_ = new MgrNameFormatter(property_, row_.getSyncBoName());
			bnf_ =
				new BoNameFormatter(
					property_,
					row_.getSyncBoName(),
					row_.getRowName(),
					isChild);
		} catch (Exception e) {
			throw e;
		}
	}

	public Enumeration getFieldElements() throws Exception {
		Vector list = null;
		try {
			list = row_.getFieldDefinitionList();
		} catch (Exception e) {
			throw e;
		}
		// Enumerates the row's field definitions in the order the Vector holds them.
		return list.elements();
	}

	//Common methods:-----------------------------------------------------------------------------------------
	public String getComponentName() throws Exception {
		String name = null;
		try {
			name = mnf_.getTopBusinessObjectName();
		} catch (Exception e) {
			throw e;
		}
		// Lower-cased so it can serve as a directory and package segment, e.g. Order gives order.
		return name.toLowerCase();
	}

	public String getBoInterfacePackage() throws Exception {
		String name = null;
		try {
			name = property_.getInterfacePackageName();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getBoImplPackage() throws Exception {
		String name = null;
		try {
			name = property_.getImplPackageName();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getManagerJavaName() throws Exception {
		String name = null;
		try {
			name = mnf_.getMgrInterfaceClassName();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getAbstractJavaName() throws Exception {
		String name = null;
		try {
			// Built from the manager formatter's top object name, so all rows of one sync BO get
			// the same value, e.g. Order gives OrderAbstract.
			name =
				new StringBuffer()
					.append(mnf_.getTopBusinessObjectName())
					.append("Abstract")
					.toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

}
