/*
 * Wraps one row definition together with its owning SyncBo definition and a child flag, and
 * answers what concrete builders ask while generating code. That covers the BO and row names, the
 * row's field list, and whether the BO permits create, modify or delete. Set methods count as
 * allowed when the BO permits either creation or modification.
 */
package com.sap.mbs.util.bogenerator.builder.bo;

import com.sap.mbs.util.bogenerator.meta.RelationDefinition;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;

import java.util.Vector;

abstract public class AbstractBoClassBuilder {
	SyncBoDefinition bo_ = null;
	RowDefinition row_ = null;
	boolean  isChild_ = false;
	public AbstractBoClassBuilder(RowDefinition row, boolean isChild)
	{
	    bo_ = row.getSyncBoDefinition();
	    row_ = row;
	    isChild_ = isChild;
	    
	}
	
	public String getBoName()
	{
		return bo_.getSyncBoName();
	}
	public String getRowName()
	{
		return row_.getRowName();
	}
	
	public boolean isChildRow()
	{
		return isChild_;
	}

	public boolean isAllowToAddSetMethods()
	{
		if ( !isAllowCreateSyncBo() && !isAllowModifySyncBo() ) {
			return false;
		}
		return true;
	}

	public boolean isAllowCreateSyncBo()
	{
		return bo_.isAllowedCreate();
	}
	
	public boolean isAllowModifySyncBo()
	{
		return bo_.isAllowedModify();
	}

	public boolean isAllowDeleteSyncBo()
	{
		return bo_.isAllowedDelete();
	}

	public Vector getFieldElements()
	{
	  	return row_.getFieldDefinitionList();
	}

	/**
	 * Builds a one-line foreign-key note from the relation's target and dependency. For field X
	 * related to B.R.F with dependency D, it gives "This X is a foreign key to B.R.F(Dependency:
	 * D)".
	 */
	public String createRelationMessage(String fieldName, RelationDefinition re)
	{
	    String relatedBo = re.getToBoName();
	    String relatedRow = re.getToRowName();
	    String relatedField = re.getToFieldName();
	    String dependency = re.getDependency();
	    String msg = "This " + fieldName + " is a foreign key to " + 
					    relatedBo + "." + relatedRow + "." + relatedField + 
					    "(Dependency: "+dependency+")";
	    return msg;
	}
	
}
